/*
 * Shows the video column's sub-columns as tabs under a title bar with a search entry, or an
 * empty-state image when there are none. onCreateView binds the views and the pager adapter in
 * initView, then setTopData posts the column id to the server. The callback turns each child entry
 * into a page fragment and a title, builds the tabs, refreshes the adapter and links the tab
 * layout to the pager. The shared titles and pages lists drive the visibility switch and the
 * onResume reload of the selected page. EventBus events either start a fresh load or select a
 * given sub-column, and are received only while the view exists.
 */
package com.galravio.module_video;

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
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.Bean.eventBusBean.ChangeModuleEB;
import com.galravio.module_base.Bean.eventBusBean.DataSourceChangeBean;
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

public class VideoFragment_Default extends Fragment {

    private DslTabLayout fragmentVideoDefaultTabLayout;
    private ViewPager fragmentVideoDefaultViewPager;
    private FragmentViewPageAdapter fragmentViewPageAdapter;
    /**
     * Page fragments in tab order; the adapter is handed this list in initView, and entry i is the
     * page for titlesList entry i and for tab i.
     */
    private ArrayList<Fragment> pagesList = new ArrayList<>();
    /**
     * Tab titles, added after the matching page in the same loop; its size decides between
     * dataProcessing and nonDataProcessing and sets the off-screen page limit.
     */
    private ArrayList<String> titlesList = new ArrayList<>();
    private LinearLayout fragmentVideoDefaultTitleLinear;
    private RelativeLayout fragmentVideoDefaultNoValueRelative;
    private ImageView fragmentVideoDefaultNoValueImg;
    /**
     * Search entry in the title bar; tapping it opens the search screen through ARouter.
     */
    private LinearLayout ll_video_search;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("VideoFragment生命周期","触发 onCreateView ");
        View view = inflater.inflate(R.layout.fragment_video_default, container,false);
        // initView must run before initData, because setTopData uses the adapter that initView
        // creates.
        ARouter.getInstance().inject(this);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view){
        //开启EventBus接收订阅
        if (! EventBus.getDefault().isRegistered(this)) {
            // Guarded because onCreateView can run again for the same fragment instance, and
            // EventBus throws if the same subscriber registers twice.
            EventBus.getDefault().register(this);
        }
        fragmentVideoDefaultTitleLinear = view.findViewById(R.id.fragment_video_default_title_linear);
        fragmentVideoDefaultTabLayout = view.findViewById(R.id.fragment_video_default_tabLayout);
        fragmentVideoDefaultViewPager = view.findViewById(R.id.fragment_video_default_viewPager);
        fragmentVideoDefaultNoValueRelative = view.findViewById(R.id.fragment_video_default_no_value_relative);
        fragmentVideoDefaultNoValueImg = view.findViewById(R.id.fragment_video_default_no_value_img);
        // The child fragment manager makes the page fragments belong to this fragment.
        fragmentViewPageAdapter = new FragmentViewPageAdapter(getChildFragmentManager());
        fragmentViewPageAdapter.setData(pagesList);
        fragmentVideoDefaultViewPager.setAdapter(fragmentViewPageAdapter);
        ll_video_search = view.findViewById(R.id.ll_video_search);
        ll_video_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates by route path; nothing is passed to the search screen.
                ARouter.getInstance().build("/module_base/SearchActivity").navigation();
            }
        });
        //设置标题栏的状态栏透明
        setStatusBarFullTransparent(fragmentVideoDefaultTitleLinear);
    }

    private void initData(){
        setTopData();
    }

    /**
     * 设置顶部标签及页面Fragment
     */
    private void setTopData(){
        // Resets the adapter before the lists are emptied, so each load starts from no tabs and no
        // pages; the lists are refilled only inside the asynchronous callback.
        fragmentViewPageAdapter.reMoveAll();
        fragmentViewPageAdapter.clearAll();
        titlesList.clear();
        pagesList.clear();

        //请求参数
        Map<String,Object> video_information_hashMap = new HashMap<>();
        // Asks for the children of the video column; pageSize is sent as 0.
        video_information_hashMap.put("columnId", AppResource.AppOther.VideoColumnId);
        video_information_hashMap.put("pageSize",0);

        // Expected reply: status 0.0 on success and data.children as a list of maps carrying
        // columnName, columnStyle, columnId and, for web pages, columnWebUrl.
        OkhttpUtils.getInstener().doPostJson(Api.Home_GetClassificationChildren, video_information_hashMap, new OnNetListener() {

            @Override
            public void OnSuccess(String string) {
                Log.d("VideoFragment","获取视频信息 成功 --> "+string);
                try{
                    Map<String,Object> video_information_success_hashMap = GsonUtils.getInstance().fromJson(string);
                    // The parsed value is cast to double, so status must arrive as a Double; a
                    // missing status or any other type throws and lands in the catch block below.
                    double video_information_success_status = (double) video_information_success_hashMap.get("status");
                    if((double) 0.0 == video_information_success_status){
                        Map video_information_success_data_map = (Map) video_information_success_hashMap.get("data");
                        List video_information_success_data_list = (List) video_information_success_data_map.get("children");

                        // Example: children holding a list-page style and a web style give pages
                        // [list page for its columnId, web page for its columnWebUrl] and their
                        // two names as titles, so the pager keeps two pages off-screen.
                        for(int i=0;i<video_information_success_data_list.size();i++){
                            // The title is added after the page, so a missing or non-numeric
                            // style ends the loop with titlesList and pagesList the same length.

                            if((double)((Map)video_information_success_data_list.get(i)).get("columnStyle") == ComponentStyle.ColumnStyle_ListPage){//文字列表
                                pagesList.add(PageUtils.getInstance().getComponentViewFragment((String) ((Map)video_information_success_data_list.get(i)).get("columnId"),0));
                            }else if((double)((Map)video_information_success_data_list.get(i)).get("columnStyle") == ComponentStyle.ColumnStyle_GroupPage){//图文列表
                                pagesList.add(PageUtils.getInstance().getComponentViewGroupFragment((String) ((Map)video_information_success_data_list.get(i)).get("columnId"),0));
                            }else if((double)((Map)video_information_success_data_list.get(i)).get("columnStyle") == ComponentStyle.ColumnStyle_VideoGrid){//视频
                                pagesList.add(PageUtils.getInstance().getVideoGridFragment((String) ((Map)video_information_success_data_list.get(i)).get("columnId"),0));
                            }else if((double)((Map)video_information_success_data_list.get(i)).get("columnStyle") == ComponentStyle.ColumnStyle_Web){//WebView
                                // Web pages are keyed by columnWebUrl instead of columnId.
                                pagesList.add(PageUtils.getInstance().getWebViewFragment((String) ((Map)video_information_success_data_list.get(i)).get("columnWebUrl"),0));
                            }else if((double)((Map)video_information_success_data_list.get(i)).get("columnStyle") == 1000006.0){//广播电台
                                // This page takes no column id.
                                pagesList.add(PageUtils.getInstance().getBroadcastListFragment(0));
                            }else if((double)((Map)video_information_success_data_list.get(i)).get("columnStyle") == ComponentStyle.ColumnStyle_LBS) {//lbs列表
                                pagesList.add(PageUtils.getInstance().getLBSFragment((String) ((Map) video_information_success_data_list.get(i)).get("columnId"),0));
                            }else{//图文列表
                                // Any style not matched above falls back to a group page for
                                // column id "0".
                                pagesList.add(PageUtils.getInstance().getComponentViewGroupFragment("0",0));
                            }
                            titlesList.add((String) ((Map)video_information_success_data_list.get(i)).get("columnName"));
                        }

                        // Drops the old tab views before DslTabUtils adds one per title.
                        fragmentVideoDefaultTabLayout.removeAllViews();
                        //设置Tab Layout样式
                        try{
                            // columnGroupStyle 0 passes false to the tab builder and any other
                            // number passes true; if the key is missing, unboxing null throws and
                            // the catch also passes true.
                            if((double)video_information_success_data_map.get("columnGroupStyle")==0){
                                DslTabUtils.setTabDataDefault(getActivity(),fragmentVideoDefaultTabLayout,titlesList,false);
                            }else{
                                DslTabUtils.setTabDataDefault(getActivity(),fragmentVideoDefaultTabLayout,titlesList,true);
                            }
                        }catch (Exception e){
                            DslTabUtils.setTabDataDefault(getActivity(),fragmentVideoDefaultTabLayout,titlesList,true);
                        }

                        //适配器数据变化
                        fragmentViewPageAdapter.notifyDataSetChanged();
                        // A limit equal to the tab count keeps every page alive once created; with
                        // zero tabs ViewPager uses its default limit of 1.
                        fragmentVideoDefaultViewPager.setOffscreenPageLimit(titlesList.size());
                        //开启绑定
                        fragmentVideoDefaultViewPager.clearOnPageChangeListeners();
                        // The listeners are cleared just before this so that each load leaves one
                        // pager listener for the tab layout, not one more per refresh.
                        ViewPager1Delegate.Companion.install(fragmentVideoDefaultViewPager, fragmentVideoDefaultTabLayout, true);
                        if(titlesList.size() != 0){
                            dataProcessing();
                        }else{
                            nonDataProcessing();
                        }
                    }else{
                        // With a non-zero status nothing was added after the clear at the start of
                        // setTopData, so this shows the empty view unless another load has filled
                        // the lists since.
                        if(titlesList.size() != 0){
                            dataProcessing();
                        }else{
                            nonDataProcessing();
                        }
                    }
                }catch (Exception e){
                    // On a parse or cast failure, any partly appended tabs and pages are dropped
                    // and the adapter is told, so the empty view is shown.
                    pagesList.clear();
                    titlesList.clear();
                    fragmentViewPageAdapter.notifyDataSetChanged();
                    // Both lists were just cleared, so this branch always ends in
                    // nonDataProcessing.
                    if(titlesList.size() != 0){
                        dataProcessing();
                    }else{
                        nonDataProcessing();
                    }
                    Log.d("VideoFragment","获取视频信息 解析异常 --> "+e);
                }
            }

            @Override
            public void OnFailed(Exception errorMsg) {
                Log.d("VideoFragment","获取视频信息 失败 --> "+errorMsg);
                // On a network failure the lists keep what they hold, which after the clear in
                // setTopData is normally nothing, so the empty view shows.
                if(titlesList.size() != 0){
                    dataProcessing();
                }else{
                    nonDataProcessing();
                }
            }
        });

    }

    /**
     * 有值时处理
     */
    private void dataProcessing(){
        // Shows tabs and pages and hides the empty-state panel; nonDataProcessing does the
        // reverse.
        fragmentVideoDefaultTabLayout.setVisibility(View.VISIBLE);
        fragmentVideoDefaultViewPager.setVisibility(View.VISIBLE);
        fragmentVideoDefaultNoValueRelative.setVisibility(View.GONE);
    }

    /**
     * 无值时处理
     */
    private void nonDataProcessing(){
        fragmentVideoDefaultTabLayout.setVisibility(View.GONE);
        fragmentVideoDefaultViewPager.setVisibility(View.GONE);
        fragmentVideoDefaultNoValueRelative.setVisibility(View.VISIBLE);

        // Picks the wwl image when NetUtil reports NETWORK_NONE and the wsj image otherwise; if
        // the network check throws, the wsj image is used as well.
        try{
            if(NetUtil.getNetWorkStart(getContext()) == NetUtil.NETWORK_NONE){//无网络
                fragmentVideoDefaultNoValueImg.setImageResource(AppResource.PromptImg.wwl);
            }else{
                fragmentVideoDefaultNoValueImg.setImageResource(AppResource.PromptImg.wsj);
            }
        }catch (Exception e){
            fragmentVideoDefaultNoValueImg.setImageResource(AppResource.PromptImg.wsj);
        }
    }

    /**
     * 改变数据源的Bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadData(DataSourceChangeBean dataSourceChangeBean){
        // Any DataSourceChangeBean reloads the sub-columns from the server; the event's content is
        // not read.
        setTopData();
    }

    //其他栏目跳转到视频栏目时，选中指定的子栏目
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeModule(ChangeModuleEB changeModuleEB){
        // Acts only on events for the video module; the column index is applied to both the tab
        // selector and the pager so they show the same sub-column, and it has to be a valid tab
        // position.
        if(changeModuleEB.getModulsIndex() == AppResource.AppOther.ModuleVideoIndex){
            fragmentVideoDefaultTabLayout.getDslSelector().selector(changeModuleEB.getColumnIndex(), true, true,false, false);
            fragmentVideoDefaultViewPager.setCurrentItem(changeModuleEB.getColumnIndex());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only once a load has produced pages; the tab layout's selected index picks the
        // page, so it has to lie within pagesList.
        if(pagesList.size() > 0 ){
            int selcectIndex = fragmentVideoDefaultTabLayout.getDslSelector().getDslSelectIndex();
            Fragment mFragment = pagesList.get(selcectIndex);
            // Only component list and component group pages get onFragmentLoad on resume; every
            // other page type is left as it is.
            if(mFragment instanceof ComponentViewFragment){
                ((ComponentViewFragment)mFragment).onFragmentLoad();
            }else if(mFragment instanceof ComponentGroupViewFragment){
                ((ComponentGroupViewFragment)mFragment).onFragmentLoad();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so the subscribers no longer touch this view's
        // widgets after it is destroyed; a later onCreateView registers again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置沉浸式状态栏
     */
    protected void setStatusBarFullTransparent(LinearLayout view) {
        // Adds the status bar height to the title bar's top padding so its content sits below the
        // status bar; it runs once per inflated view, so the padding is added once per view.
        int statueHeight = getStatusBarHeight(getActivity());
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statueHeight, view.getPaddingRight(), view.getPaddingBottom());
    }

    private int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks the platform dimension up by name; an id of 0 means it was not found, the height
        // stays 0 and the padding is left unchanged.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
