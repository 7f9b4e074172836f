/*
 * Shows the user's liked items in a single-tab ViewPager2 with a manage button in the title bar
 * that toggles the fragment's management layout. Button text flows two ways: this activity sets it
 * after asking the fragment to toggle, and the fragment can report a new label through its
 * PageListener. A lifecycle listener skips the first onResume and afterwards reloads the fragment
 * from page 1 whenever the user returns while the first page is shown. On destroy the activity
 * posts the string "10" on the default EventBus.
 */
package com.galravio.module_mine.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate2.ViewPager2Delegate;
import com.kongzue.baseframework.interfaces.LifeCircleListener;
import com.kongzue.baseframework.util.JumpParameter;
import com.galravio.module_base.adapter.VP2FragmentAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.utils.DslTabUtils;
import com.galravio.module_mine.R;
import com.galravio.module_mine.view.fragment.LikeForMeFragment;
import com.galravio.module_mine.view.fragment.MyLikeFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的点赞页面，包含了管理按钮
 */
@Route(path = "/module_mine/MyLikeActivity")
public class MyLikeActivity extends BaseAppCompatActivity{

    private ImageView myLike_back;
    private TextView myLike_manage;
    private DslTabLayout myLike_topTab;
    private ViewPager2 myLike_VP;
    private MyLikeFragment navigation;
    private RelativeLayout myLike_title_layout;
    private MyLikeFragment myLikeFragment;
    private LikeForMeFragment likeForMeFragment;
    /**首次 onResume 时不刷新，之后每次返回页面时刷新*/
    private  boolean isCreated = false;
    /**当前显示的页面下标*/
    private int nowPageIndex = 0;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_my_like;
    }

    @Override
    protected void initView() {
        myLike_back = findViewById(R.id.myLike_back);
        myLike_manage = findViewById(R.id.myLike_manage);
        myLike_topTab = findViewById(R.id.myLike_topTab);
        myLike_title_layout = findViewById(R.id.myLike_title_layout);
        myLike_VP = findViewById(R.id.myLike_VP);

        myLike_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setLifeCircleListener(new LifeCircleListener() {
            @Override
            public void onCreate() {

            }

            @Override
            public void onResume() {
                // The first resume follows creation, when the fragment loads on its own, so only
                // later resumes reset page to 1 and call initDatas to refresh a list that may have
                // changed elsewhere.
                if (isCreated){
                    if (myLikeFragment != null && nowPageIndex == 0){
                        myLikeFragment.page = 1;
                        myLikeFragment.initDatas();
                    }
                }

                isCreated = true;
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onDestroy() {

            }

        });

    }

    @Override
    public void initDatas(JumpParameter parameter) {
        super.initDatas(parameter);
        List<String> titles;
        titles = new ArrayList<>();
        titles.add("我的点赞");

        ArrayList<Fragment> fragments;
        fragments = new ArrayList<>();
        myLikeFragment = (MyLikeFragment) ARouter.getInstance().build("/module_mine/MyLikeFragment").navigation();
        // The fragment calls this listener with the label it wants shown, for example when it
        // changes the management state itself.
        myLikeFragment.setPageListener(new MyLikeFragment.PageListener() {
            @Override
            public void onManageButChange(String msg) {
                //开始管理或者是完成
                myLike_manage.setText(msg);
            }
        });

        // Only one fragment and one title are added, so this pager has a single page and index 0
        // is the only reachable position.
        fragments.add(myLikeFragment);

        VP2FragmentAdapter fragmentAdapter = new VP2FragmentAdapter(me);
        fragmentAdapter.setData(fragments);
        myLike_VP.setAdapter(fragmentAdapter);

        DslTabUtils.setTabStyle(me, myLike_topTab, titles, true, -1, R.dimen.dp_0, R.dimen.dp_10
                , R.dimen.dp_5, "#333333", "#8A8A8A", false, true, true, 2, R.dimen.dp_16, R.dimen.dp_0, R.dimen.dp_0);
        ViewPager2Delegate.Companion.install(myLike_VP, myLike_topTab, true);

        // INVISIBLE rather than GONE keeps the button's space in the title bar, so the layout does
        // not shift between pages.
        myLike_VP.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                nowPageIndex = position;
                if (nowPageIndex == 0){
                    myLike_manage.setVisibility(View.VISIBLE);
                }else{
                    myLike_manage.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void setEvents() {
        super.setEvents();
        // Relies on myLike_manage having already been found in initView; the click is ignored
        // until the fragment exists.
        myLike_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myLikeFragment != null){
                    // A true result means the management layout is now shown, so the button offers
                    // "完成" to finish; false returns it to "管理".
                    if (myLikeFragment.changeManagementLayoutShowState()){
                        //管理布局在显示，按钮要改为完成状态
                        myLike_manage.setText("完成");
                    } else {
                        myLike_manage.setText("管理");
                    }
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //发送更新事件
        EventBus.getDefault().post("10");
    }
}
