/*
 * Base fragment that defers loading until the fragment has a view and is visible, combining the
 * user-visible hint with onResume and onPause. Subclasses give a layout in getLayoutRes, bind
 * views in initView and load in initData, which runs on the first visible transition after each
 * view creation. Later visible transitions call onFragmentLoad, and hidden ones call
 * onFragmentLoadStop. isViewCreated gates every dispatch, and isCurrentVisibleState turns repeated
 * signals for the same state into no-ops.
 */
package com.galravio.module_base.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * 注意：setUserVisibleHint() 调用在生命周期方法之前，因此此时 rootView 可能是 null，
 * 为了保证 rootView 的 findViewById() 成功，so 必须在本类里面的 onCrateView 中初始化 rootView，而不能在子类中
 */
public abstract class LazyFragment extends Fragment {

    //初始化布局
    private View rootView = null;
    /**
     * 视图是否已经创建
     */
    private boolean isViewCreated = false;
    /**
     * 当前Fragment的可见状态
     */
    private boolean isCurrentVisibleState = false;
    /**
     * 是否初始化过数据
     */
    private boolean isInitData = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in the field and reused on later onCreateView calls, while
        // initView still runs every time.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutRes(), container, false);
        }
        ARouter.getInstance().inject(this);
        initView(rootView);
        isViewCreated = true;
        // A true hint that arrived before the view existed was dropped by the isViewCreated check,
        // so it is replayed here. For example, hint true then onCreateView dispatches true and
        // initData runs; the following onResume finds the state already true and returns.
        if (this.getUserVisibleHint()) {
            this.setUserVisibleHint(true);
            Jzvd.releaseAllVideos();
        }

        return rootView;
    }

    /**
     * setUserVisibleHint()在Fragment创建时会先被调用一次，传入false
     * 如果当前Fragment可见，那么setUserVisibleHint()会再次被调用一次，传入true
     * 下次再可见时，只会调用一次setUserVisibleHint()，传入true
     * 下次不可见时，只调用一次setUserVisibleHint()，传入false
     *
     * @param isVisibleToUser 这个boolean值表示 : 该Fragment的UI 用户是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isViewCreated) {
            return;
        }
        //如果要切换的状态（是否可见） 已经是当前的状态 那么不处理直接返回
        if (isVisibleToUser && !isCurrentVisibleState) { //切换到可见的状态  （当前不可见 切换到可见）
            dispatchUserVisibleHint(true);

        } else if (isCurrentVisibleState && !isVisibleToUser) {//切换到不可见的状态  （当前可见 切换到不可见）
            // Both video libraries are released only on a visible-to-hidden transition, before
            // subclasses are told to stop.
            Jzvd.releaseAllVideos();
            GSYVideoManager.releaseAllVideos();
            dispatchUserVisibleHint(false);
        }
    }

    /**
     * 是否是在前台显示
     */
    public boolean getShowingState() {
        return isViewCreated && getUserVisibleHint();
    }


    /**
     * @param visibleState 当期见的状态 true 可见
     */
    private void dispatchUserVisibleHint(boolean visibleState) {

        //状态未变化则不处理
        if (isCurrentVisibleState == visibleState) {
            return;
        }
        isCurrentVisibleState = visibleState;
        if (visibleState) {
            // This path always passes false to initData. isInitData is cleared in onDestroyView
            // and onDestroy, so a recreated view loads again instead of calling onFragmentLoad.
            if (!isInitData) {
                //第一次初始化则懒加载
                initData(false);
                isInitData = true;
            } else {
                //非首次可见
                onFragmentLoad();
            }

        } else {
            onFragmentLoadStop();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause only dispatch when the hint is true, so off-screen pages are not
        // reported as shown or hidden here.
        if (getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isInitData = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isInitData = false;
    }

    /**
     * 第一次显示时间调用的方法
     */
    protected abstract void initData(boolean isHide);


    /**
     * 不是第一次调用的方法
     */
    public void onFragmentLoad() {

    }

    /**
     * 不显示的时候调用
     */
    public void onFragmentLoadStop() {

    }


    protected abstract int getLayoutRes();

    protected abstract void initView(View view);
}
