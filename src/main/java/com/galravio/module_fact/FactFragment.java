/*
 * Builds a styled tab strip over a ViewPager whose pages are created from route paths passed in as
 * arguments. onCreateView injects the arguments, then initView registers with EventBus, colours
 * the title bar and pads it below the status bar, builds one child fragment per path, and links
 * the tabs to the pager. titlesList and pagePathList are expected to match index for index. A
 * ChangeModuleEB event for the fact module selects the requested column in both the tabs and the
 * pager.
 */
package com.galravio.module_fact;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.galravio.module_base.Bean.eventBusBean.ChangeModuleEB;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.adapter.FragmentViewPageAdapter;
import com.galravio.module_base.utils.DslTabUtils;
import com.galravio.module_base.utils.PageUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/module_fact/FactFragment")
public class FactFragment extends Fragment {

    //菜单标题
    @Autowired(name = "titlesList")
    public ArrayList<String> titlesList;

    @Autowired(name = "pagePathList")
    public ArrayList<String> pagePathList;

    @Autowired(name = "VideoGridColumnId")
    public String VideoGridColumnId;

    private RelativeLayout fragment_fact_title_Layout;
    private DslTabLayout fragment_fact_tabLayout;
    private ViewPager fragment_fact_viewPager;
    private RelativeLayout factNoValueRelative;
    private ImageView factNoValueImg;

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before initView, which reads the injected lists and the column id.
        ARouter.getInstance().inject(this);//注入过程
        Log.d("CustomListFrag_01生命周期", "触发 onCreateView ");
        View view = inflater.inflate(R.layout.fragment_fact, container, false);
        initView(view);
        initData();
        return view;
    }


    private void initView(View view) {
        // The check avoids the exception EventBus throws when the same subscriber registers twice,
        // which can happen when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        fragment_fact_tabLayout = view.findViewById(R.id.fragment_fact_tabLayout);
        fragment_fact_title_Layout = view.findViewById(R.id.fragment_fact_title_Layout);
        fragment_fact_viewPager = view.findViewById(R.id.fragment_fact_viewPager);
        factNoValueRelative = view.findViewById(R.id.fact_no_value_relative);
        factNoValueImg = view.findViewById(R.id.fact_no_value_img);
        fragment_fact_title_Layout.setBackgroundResource(AppResource.AppDrawable.app_color);
        // The padding grows by the status bar height on top of whatever the layout already set, so
        // the title sits below a transparent status bar.
        setStatusBarFullTransparent(fragment_fact_title_Layout);//透明沉浸式状态栏

        //此处内部加载子界面的tabFragment界面
        ArrayList<Fragment> fragments=new ArrayList<>();
        // The grid path is built through PageUtils with VideoGridColumnId and 0; any other path is
        // resolved by ARouter and cast to Fragment, keeping the page order equal to the path
        // order.
        for (int i = 0; i <pagePathList.size() ; i++) {
            if (pagePathList.get(i).equals("/module_base/VideoGridFragment")){
                fragments.add(PageUtils.getInstance().getVideoGridFragment(VideoGridColumnId,0));
            }else {
                fragments.add((Fragment) ARouter.getInstance().build(pagePathList.get(i)).navigation());
            }
        }

        FragmentViewPageAdapter adapter=new FragmentViewPageAdapter(getChildFragmentManager());
        adapter.setData(fragments);
        // No off-screen limit is set, so the ViewPager default applies, and pages farther than one
        // step away may be destroyed and rebuilt when the user switches tabs.
        fragment_fact_viewPager.setAdapter(adapter);

        DslTabUtils.setTabStyle(getActivity(), fragment_fact_tabLayout, titlesList, true,
                -1, R.dimen.dp_m_1,R.dimen.dp_10 , R.dimen.dp_5, "#FFFFFF", "#E1E1E1",
                false, false, false, 2, R.dimen.dp_18, R.dimen.dp_11, R.dimen.dp_11);
        ViewPager1Delegate.Companion.install(fragment_fact_viewPager, fragment_fact_tabLayout, true);



    }

    protected void setStatusBarFullTransparent(RelativeLayout view) {
        int statusHeight = getStatusBarHeight(getActivity());
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusHeight, view.getPaddingRight(), view.getPaddingBottom());
    }

    private int getStatusBarHeight(Context context) {
        int result = 0;
        // If the platform dimension is missing, the id is 0 and the method returns 0, adding no
        // padding.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters after the view is torn down, so changeModule no longer reaches the released
        // tab and pager views.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeModule(ChangeModuleEB changeModuleEB){
        // Only events carrying the fact module index act, and the same column index drives the tab
        // selection and the pager item.
        if (changeModuleEB.getModulsIndex()== AppResource.AppOther.ModuleFactIndex){
            fragment_fact_tabLayout.getDslSelector().selector(changeModuleEB.getColumnIndex(),true,true,false,false);
            fragment_fact_viewPager.setCurrentItem(changeModuleEB.getColumnIndex());
        }
    }
}
