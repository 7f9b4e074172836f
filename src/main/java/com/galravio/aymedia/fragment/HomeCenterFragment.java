/*
 * Builds a tabbed page of columns loaded from the server: onCreateView binds the views, registers
 * for EventBus and then requests the children of a fixed column id. The response is parsed into
 * parallel lists of titles and child fragments, one fragment per column chosen by its columnStyle,
 * after which the tab strip is rebuilt, linked to the ViewPager and a placeholder is shown if
 * nothing loaded. A sticky ChangeModuleEB sets which tab to select, either immediately or once the
 * data arrives. On resume or when shown again, the current tab's fragment is asked to load if it
 * is one of the two component fragment types.
 */
package com.galravio.aymedia.fragment;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.galravio.aymedia.R;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.Bean.eventBusBean.ChangeModuleEB;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.adapter.FragmentViewPageAdapter;
import com.galravio.module_base.net.OkhttpUtils;
import com.galravio.module_base.net.OnNetListener;
import com.galravio.module_base.utils.DslTabUtils;
import com.galravio.module_base.utils.GsonUtils;
import com.galravio.module_base.utils.NetUtil;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.view.fragment.ComponentGroupViewFragment;
import com.galravio.module_base.view.fragment.ComponentViewFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.galravio.module_base.constant.ComponentStyle;

public class HomeCenterFragment extends Fragment {

    private LinearLayout fragmentCenterDefaultTitleLinear;
    private DslTabLayout fragmentCenterDefaultTabLayout;
    private ViewPager fragmentCenterDefaultViewPager;

    private FragmentViewPageAdapter fragmentViewPageAdapter;
    /**
     * Kept the same length as titlesList, so tab i and page i describe the same column.
     */
    private ArrayList<Fragment> pagesList = new ArrayList<>();//Fragment
    private ArrayList<String> titlesList = new ArrayList<>();//栏目标题
    //无内容提示框开始
    private RelativeLayout fragmentCenterDefaultNoValueRelative;
    private ImageView fragmentCenterDefaultNoValueImg;
    //无内容提示框结束
    private int columnIndex;
    private LinearLayout ll_center_search;
    //初始化view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_center,container,false);
        // ARouter injection runs before initView, which uses the views and adapter.
        ARouter.getInstance().inject(this);
        initView(view);
        initData();
        return view;
    }

    //初始化View内容
    private void initView(View view){
        // Registration happens before the views are looked up, so a pending sticky event is
        // delivered while the view fields are still null; changeModule checks for that.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        fragmentCenterDefaultTitleLinear=view.findViewById(R.id.fragment_center_default_title_linear);
        fragmentCenterDefaultTabLayout=view.findViewById(R.id.fragment_center_default_tabLayout);
        fragmentCenterDefaultViewPager=view.findViewById(R.id.fragment_center_default_viewPager);
        //无数据提示开始
        fragmentCenterDefaultNoValueRelative=view.findViewById(R.id.fragment_center_default_no_value_relative);
        fragmentCenterDefaultNoValueImg=view.findViewById(R.id.fragment_center_default_no_value_img);
        //无数据提示结束
        fragmentViewPageAdapter = new FragmentViewPageAdapter(getChildFragmentManager());
        // The adapter is bound to pagesList here, and setTopData later fills that list and calls
        // notifyDataSetChanged.
        fragmentViewPageAdapter.setData(pagesList);
        fragmentCenterDefaultViewPager.setAdapter(fragmentViewPageAdapter);

        ll_center_search=view.findViewById(R.id.ll_center_search);
        ll_center_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/module_base/SearchActivity").navigation();
            }
        });
        // The title bar gets extra top padding equal to the status bar height, so its content sits
        // below a transparent status bar.
        setStatusBarFullTransparent(fragmentCenterDefaultTitleLinear);
    }


    //初始化数据
    private void initData() {
        setTopData();
    }

    //栏目标题数据获取
    private void setTopData() {
        // The adapter and both lists are emptied before the request so a reload does not append to
        // old columns.
        fragmentViewPageAdapter.reMoveAll();
        fragmentViewPageAdapter.clearAll();
        titlesList.clear();
        pagesList.clear();
        Map<String,Object> map=new HashMap<>();
        map.put("columnId",AppResource.AppOther.AYRMColumnId);
        map.put("pageSize",0);
        OkhttpUtils.getInstener().doPostJson(Api.Home_GetClassificationChildren, map, new OnNetListener() {
            @Override
            public void OnSuccess(String body) {
                Log.d("HomeCenterFragment","获取视频信息 成功 --> " + body);
                try{
                    Map<String, Object> stringObjectMap = GsonUtils.getInstance().fromJson(body);
                    // Numbers in the generic map are unboxed as double; a missing key or a
                    // non-number raises an exception, which the outer catch turns into the
                    // empty-or-data display.
                    double status = (double) stringObjectMap.get("status");
                    if (0.000000 == status){
                        Map<String,Object> map = (Map<String, Object>) stringObjectMap.get("data");

                        List<Map<String,Object>> top = (List<Map<String, Object>>) map.get("children");

                        // Each child adds exactly one title and one fragment, and unrecognised
                        // styles fall back to a group page with column id "0", which keeps the two
                        // lists aligned by index.
                        for (int i=0; i<top.size(); i++){
                            titlesList.add((String) top.get(i).get("columnName"));

                            if (ComponentStyle.ColumnStyle_ListPage == (double) top.get(i).get("columnStyle")){
                                pagesList.add(PageUtils.getInstance().getComponentViewFragment((String) top.get(i).get("columnId"),0));

                            }else if(ComponentStyle.ColumnStyle_GroupPage == (double) top.get(i).get("columnStyle")){
                                pagesList.add(PageUtils.getInstance().getComponentViewGroupFragment((String) top.get(i).get("columnId"),0));

                            }else if(ComponentStyle.ColumnStyle_VideoGrid == (double) top.get(i).get("columnStyle")){
                                pagesList.add(PageUtils.getInstance().getVideoGridFragment((String) top.get(i).get("columnId"),0));

                            }else if(ComponentStyle.ColumnStyle_Web == (double) top.get(i).get("columnStyle")){
                                // Web columns are built from columnWebUrl instead of columnId.
                                pagesList.add(PageUtils.getInstance().getWebViewFragment((String) top.get(i).get("columnWebUrl"),0));

                            }else if(ComponentStyle.ColumnStyle_AskPolitics == (double) top.get(i).get("columnStyle")){
                                pagesList.add(PageUtils.getInstance().getNetPoliticsFragment());

                            }else if(ComponentStyle.ColumnStyle_LBS == (double) top.get(i).get("columnStyle")){
                                pagesList.add(PageUtils.getInstance().getLBSFragment((String) top.get(i).get("columnId"),0));

                            }else if(ComponentStyle.ColumnStyle_Exposed == (double) top.get(i).get("columnStyle")){//事实模块
                                pagesList.add(PageUtils.getInstance().getFactFragment(0));

                            }else if(ComponentStyle.ColumnStyle_Subscription == (double) top.get(i).get("columnStyle")){//订阅
                                pagesList.add(PageUtils.getInstance().getSubscriptionFragment());

                            }else if(ComponentStyle.ColumnStyle_ExposedRecommend == (double) top.get(i).get("columnStyle")){//事实
                                pagesList.add(PageUtils.getInstance().getFactListFragment(0,"homeCenterFragment"));

                            }else if(ComponentStyle.ColumnStyle_ExposedRelation == (double) top.get(i).get("columnStyle")){//关注
                                pagesList.add(PageUtils.getInstance().getFactAttentionFragment(0));

                            }else{
                                pagesList.add(PageUtils.getInstance().getComponentViewGroupFragment("0",0));
                            }
                        }
                        // Tabs are removed before DslTabUtils adds one per title, so repeated
                        // loads do not duplicate them.
                        fragmentCenterDefaultTabLayout.removeAllViews();
                        try {
                            // A columnGroupStyle of 0.0 passes false; any other value passes true,
                            // and a missing value fails the unboxing and also passes true through
                            // the catch.
                            double columnGroupStyle = (double) map.get("columnGroupStyle");
                            if (0.0 == columnGroupStyle){
                                DslTabUtils.setTabDataDefault(getActivity(),fragmentCenterDefaultTabLayout,titlesList,false);
                            }else{
                                DslTabUtils.setTabDataDefault(getActivity(),fragmentCenterDefaultTabLayout,titlesList,true);
                            }
                        }catch (Exception e){
                            DslTabUtils.setTabDataDefault(getActivity(),fragmentCenterDefaultTabLayout,titlesList,true);
                        }

                        //更新数据并通知刷新
                        fragmentViewPageAdapter.notifyDataSetChanged();
                        // The limit equals the number of columns, so with 5 columns every page
                        // stays alive after its first load.
                        fragmentCenterDefaultViewPager.setOffscreenPageLimit(titlesList.size());
                        //关联ViewPager
                        ViewPager1Delegate.Companion.install(fragmentCenterDefaultViewPager, fragmentCenterDefaultTabLayout,true);

                        if (0 != titlesList.size()){
                            dataProcessing();
                            // A stored index outside the loaded tabs is ignored, for example index
                            // 4 with 3 columns leaves the default tab selected.
                            if (columnIndex < titlesList.size()) {
                                fragmentCenterDefaultTabLayout.getDslSelector().selector(columnIndex, true, true,false,false);
                                fragmentCenterDefaultViewPager.setCurrentItem(columnIndex);
                            }
                        }else{
                            nonDataProcessing();
                        }

                    } else {
                        // The lists were cleared when the request began, so with a non-zero status
                        // the placeholder is shown unless titles were added in the meantime.
                        if (0 != titlesList.size()){
                            dataProcessing();
                        }else{
                            nonDataProcessing();
                        }
                    }
                }catch (Exception e){
                    // If parsing fails partway through the loop, titles already added make this
                    // choose the data view rather than the placeholder.
                    if (0 != titlesList.size()){
                        dataProcessing();
                    }else{
                        nonDataProcessing();
                    }
                    Log.d("VideoFragment","获取视频信息 解析异常 --> " + e);
                }
            }
            @Override
            public void OnFailed(Exception errorMsg) {
                Log.d("VideoFragment","获取视频信息 失败 --> " + errorMsg);
                // A network failure uses the same rule: data view if any titles exist, otherwise
                // the placeholder.
                if (0 != titlesList.size()){
                    dataProcessing();
                }else{
                    nonDataProcessing();
                }
            }
        });
    }
    //有数据显示
    private void dataProcessing(){
        fragmentCenterDefaultTabLayout.setVisibility(View.VISIBLE);
        fragmentCenterDefaultViewPager.setVisibility(View.VISIBLE);
        fragmentCenterDefaultNoValueRelative.setVisibility(View.GONE);
    }
    //无数据显示
    private void nonDataProcessing(){
        fragmentCenterDefaultTabLayout.setVisibility(View.GONE);
        fragmentCenterDefaultViewPager.setVisibility(View.GONE);
        fragmentCenterDefaultNoValueRelative.setVisibility(View.VISIBLE);
        try {
            // The placeholder image depends on connectivity: the wwl image when NetUtil reports no
            // network, otherwise wsj; if the check throws, wsj is used.
            int netWorkStart = NetUtil.getNetWorkStart(getContext());
            if (NetUtil.NETWORK_NONE == netWorkStart){
                fragmentCenterDefaultNoValueImg.setImageResource(AppResource.PromptImg.wwl);
            }else{
                fragmentCenterDefaultNoValueImg.setImageResource(AppResource.PromptImg.wsj);
            }
        }catch (Exception e){
            fragmentCenterDefaultNoValueImg.setImageResource(AppResource.PromptImg.wsj);
        }

    }
    /**
     * Sticky delivery on the main thread means an event posted before this fragment existed still
     * reaches it at registration, and the view calls here run on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void changeModule(ChangeModuleEB changeModuleEB){
        // Only events for the module index ModuleFactIndex change the selected tab; others are
        // ignored.
        if (changeModuleEB.getModulsIndex() == AppResource.AppOther.ModuleFactIndex){
            // The index is stored before any switch, so setTopData can apply it after the columns
            // arrive.
            columnIndex = changeModuleEB.getColumnIndex();
            // 粘性事件可能在控件初始化之前送达，此时只记录下标，待数据加载后再切换
            if (fragmentCenterDefaultTabLayout != null && fragmentCenterDefaultViewPager != null) {
                fragmentCenterDefaultTabLayout.getDslSelector().selector(columnIndex, true, true,false,false);
                fragmentCenterDefaultViewPager.setCurrentItem(columnIndex);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The selected tab index is used directly as an index into pagesList, which relies on tabs
        // and pages staying aligned.
        if (pagesList.size() > 0){
            int tabPosition = fragmentCenterDefaultTabLayout.getDslSelector().getDslSelectIndex();
            Fragment fragment = pagesList.get(tabPosition);
            // Only ComponentViewFragment and ComponentGroupViewFragment pages get onFragmentLoad;
            // other page types are not notified.
            if (fragment instanceof ComponentViewFragment){
                ComponentViewFragment componentFragment = (ComponentViewFragment)fragment;
                componentFragment.onFragmentLoad();
            }else if(fragment instanceof ComponentGroupViewFragment){
                ComponentGroupViewFragment componentGroupFragment = (ComponentGroupViewFragment)fragment;
                componentGroupFragment.onFragmentLoad();
            }

        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs the same current-page load as onResume, but only when the fragment becomes visible
        // again.
        if (!hidden){
            if (pagesList.size() > 0){
                int tabPosition = fragmentCenterDefaultTabLayout.getDslSelector().getDslSelectIndex();
                Fragment fragment = pagesList.get(tabPosition);
                if (fragment instanceof ComponentViewFragment){
                    ComponentViewFragment componentFragment = (ComponentViewFragment)fragment;
                    componentFragment.onFragmentLoad();
                }else if(fragment instanceof ComponentGroupViewFragment){
                    ComponentGroupViewFragment componentGroupFragment = (ComponentGroupViewFragment)fragment;
                    componentGroupFragment.onFragmentLoad();
                }

            }
        }
    }

    /**
     * Adds the status bar height to the existing top padding, for example 10px plus a 72px status
     * bar gives 82px; it runs once per inflated view, so the padding does not build up.
     */
    protected void setStatusBarFullTransparent(LinearLayout view) {
        int statusBarHeight = getStatusBarHeight(getActivity());
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop()+statusBarHeight,view.getPaddingRight(),view.getPaddingBottom());
    }
    //获得状态栏高度
    private int getStatusBarHeight(Context context) {
        int result = 0;
        // The height comes from the system dimension "status_bar_height"; if the lookup returns no
        // id, 0 is returned and the padding is left unchanged.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onDestroy() {
        // Unregistering here matches the registration in initView, so events are not delivered to
        // a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
