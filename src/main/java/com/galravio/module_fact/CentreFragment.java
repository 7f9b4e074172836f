/*
 * Hosts a tab strip and a ViewPager whose pages are built from route paths passed in as arguments.
 * onCreateView injects those arguments first. initView then registers with EventBus, pads the
 * title bar down by the status bar height, creates one child fragment per path, and binds the tabs
 * and the pager together. pagePathList and titlesList are expected to line up index for index, one
 * title per page. While the view exists, a ChangeModuleEB event aimed at the fact module moves
 * both the tab strip and the pager to the requested column.
 */
package com.galravio.module_fact;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.lzx.starrysky.StarrySky;
import com.galravio.module_base.Bean.eventBusBean.ChangeModuleEB;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.adapter.FragmentViewPageAdapter;
import com.galravio.module_base.utils.DslTabUtils;
import com.galravio.module_base.utils.PageUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/module_fact/CentreFragment")
public class CentreFragment extends Fragment {


    //菜单标题
    @Autowired(name = "titlesList")
    public ArrayList<String> titlesList;

    @Autowired(name = "pagePathList")
    public ArrayList<String> pagePathList;

    @Autowired(name = "VideoGridColumnId")
    public String VideoGridColumnId;

    private LinearLayout fragmentCentreTitleLayout;
    private DslTabLayout fragmentCentreTabLayout;
    private ViewPager fragmentCentreViewPager;
    private RelativeLayout fragmentCentreNoValueRelative;//无数据展示赖以生存的东西
    private ImageView fragmentCentreNoValueImg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection has to run before initView, because initView reads pagePathList, titlesList
        // and VideoGridColumnId, and null lists would throw there.
        ARouter.getInstance().inject(this);//注入过程
        Log.d("CustomListFrag_01生命周期", "触发 onCreateView ");
        View view = inflater.inflate(R.layout.fragment_centre, container, false);
        initView(view);
        initData();
        return view;
    }


    private void initView(View view) {
        // EventBus rejects registering the same subscriber twice, so this check keeps a recreated
        // view from failing here; onDestroyView balances it with unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        fragmentCentreTitleLayout = view.findViewById(R.id.fragment_centre_title_Layout);
        fragmentCentreTabLayout = view.findViewById(R.id.fragment_centre_tabLayout);
        fragmentCentreViewPager = view.findViewById(R.id.fragment_centre_viewPager);
        fragmentCentreNoValueRelative = view.findViewById(R.id.fragment_centre_no_value_relative);
        fragmentCentreNoValueImg = view.findViewById(R.id.fragment_centre_no_value_img);

        setStatusBarFullTransparent(fragmentCentreTitleLayout);


        ArrayList<Fragment> fragments = new ArrayList<>();
        // The one grid path is built through PageUtils with VideoGridColumnId and 0, and every
        // other path is resolved by ARouter and cast to Fragment. For example, paths [grid path,
        // "/x/Y"] give pages [grid fragment, Y fragment] in that order.
        for (int i = 0; i < pagePathList.size(); i++) {
            if (pagePathList.get(i).equals("/module_base/VideoGridFragment")) {
                fragments.add(PageUtils.getInstance().getVideoGridFragment(VideoGridColumnId, 0));
            } else {
                fragments.add((Fragment) ARouter.getInstance().build(pagePathList.get(i)).navigation());
            }
        }

        FragmentViewPageAdapter adapter = new FragmentViewPageAdapter(getChildFragmentManager());
        adapter.setData(fragments);
        // An off-screen limit of titlesList.size() keeps every page alive, so switching tabs does
        // not recreate them; this relies on the titles and paths having the same count.
        fragmentCentreViewPager.setOffscreenPageLimit(titlesList.size());
        fragmentCentreViewPager.setAdapter(adapter);


        DslTabUtils.setTabDataDefault(getActivity(),fragmentCentreTabLayout,titlesList,false);
        // Links the pager and the tab strip, so a swipe or a tab tap keeps the other in step.
        ViewPager1Delegate.Companion.install(fragmentCentreViewPager, fragmentCentreTabLayout, true);


        fragmentCentreViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                StarrySky.with().pauseMusic();//切换页面时暂停音乐播放
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    protected void setStatusBarFullTransparent(LinearLayout view) {
        int statusHeight = getStatusBarHeight(getActivity());
        // The status bar height is added to the existing top padding rather than replacing it, so
        // each call pushes the title content lower by another status bar height.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusHeight, view.getPaddingRight(), view.getPaddingBottom());
    }

    private int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform dimension by name; if it is not found, the id is 0, the method
        // returns 0, and the padding stays as it was.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops changeModule from touching views that no longer exist once the
        // fragment's view is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initData() {

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(Class eventBusBean){

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeModule(ChangeModuleEB changeModuleEB){
        // Events for other modules are ignored. The column index is applied as-is, first to the
        // tab selector and then to the pager item, so both show the same column.
        if (changeModuleEB.getModulsIndex()== AppResource.AppOther.ModuleFactIndex){
            fragmentCentreTabLayout.getDslSelector().selector(changeModuleEB.getColumnIndex(),true,true,false,false);
            fragmentCentreViewPager.setCurrentItem(changeModuleEB.getColumnIndex());
        }
    }


}
