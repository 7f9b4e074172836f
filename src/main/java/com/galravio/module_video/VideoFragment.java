/*
 * Builds a tabbed video screen whose tabs come from the server: onCreateView registers with
 * EventBus, binds a ViewPager to an adapter over pagesList, then posts a request for the children
 * of a fixed column. The success callback maps each child's columnStyle to a page fragment,
 * collects one title per page, refreshes the adapter and the tab layout, and switches between the
 * content views and an empty-state prompt. A DataSourceChangeBean event repeats the whole load,
 * and a ChangeModuleEB event jumps to a tab. EventBus registration happens in initView and is
 * undone in onDestroyView, so it follows the view's lifecycle rather than the fragment's.
 */
package com.galravio.module_video;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.galravio.module_base.constant.ComponentStyle;

/**
 * 视频模块 首页
 */
@Route(path = "/module_video/VideoFragment")
public class VideoFragment extends Fragment {

    private View view;

    private DslTabLayout fragment_video_tabLayout;
    private ViewPager fragment_video_viewPager;
    private FragmentViewPageAdapter fragmentViewPageAdapter;
    /**
     * Handed to the adapter in initView; setTopData clears and refills it, then calls
     * notifyDataSetChanged.
     */
    private ArrayList<Fragment> pagesList = new ArrayList<>();
    /**
     * Index-aligned with pagesList: each child adds one title and exactly one page, because every
     * columnStyle branch, including the final else, adds a page.
     */
    private ArrayList<String> titlesList = new ArrayList<>();
    private RelativeLayout videoNoValueRelative;
    private ImageView videoNoValueImg;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("VideoFragment生命周期", "触发 onCreateView ");
        View view = inflater.inflate(R.layout.fragment_video,container,false);
        // Injection runs before initView and initData so that any injected fields are set before
        // the views and the request use them.
        ARouter.getInstance().inject(this);
        initView(view);
        // Only starts the asynchronous request; tabs and pages appear later, when the network
        // callback runs.
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initView, so events stop reaching this fragment once its
        // views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initView(View view) {

        // onCreateView can run again on the same fragment instance after onDestroyView, and
        // EventBus throws if an object is registered twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        fragment_video_tabLayout = view.findViewById(R.id.fragment_video_tabLayout);
        fragment_video_viewPager = view.findViewById(R.id.fragment_video_viewPager);
        videoNoValueRelative = view.findViewById(R.id.video_no_value_relative);
        videoNoValueImg = view.findViewById(R.id.video_no_value_img);

        fragment_video_tabLayout.setBackgroundResource(AppResource.AppDrawable.app_color);
        // The status bar height is added to the current top padding of the newly inflated tab
        // layout, so the tabs sit below a transparent status bar.
        setStatusBarFullTransparent(fragment_video_tabLayout);

        // Pages are nested fragments, so they are managed by this fragment's child manager.
        fragmentViewPageAdapter = new FragmentViewPageAdapter(getChildFragmentManager());

        fragmentViewPageAdapter.setData(pagesList);
        fragment_video_viewPager.setAdapter(fragmentViewPageAdapter);

    }

    private void initData() {
        setTopData();
    }

    /**
     * 设置顶部 数据
     */
    private void setTopData() {
        // The adapter and both lists are emptied before the request, so a failed or empty response
        // leaves no stale tabs and titlesList.size() is 0.
        fragmentViewPageAdapter.reMoveAll();
        fragmentViewPageAdapter.clearAll();

        titlesList.clear();
        pagesList.clear();

        // The request body holds the configured video column id and a pageSize of 0.
        Map<String, Object> map = new HashMap<>();
        map.put("columnId", AppResource.AppOther.VideoColumnId);
        map.put("pageSize", 0);
        OkhttpUtils.getInstener().doPostJson(Api.Home_GetClassificationChildren, map, new OnNetListener() {
            @Override
            public void OnSuccess(String string) {
                Log.d("VideoFragment", "获取视频信息 成功 --> " + string);
                try {
                    Map<String, Object> map = GsonUtils.getInstance().fromJson(string);
                    // Numbers in the parsed map are read as double, hence the casts; status 0.0 is
                    // the only case treated as success.
                    double status = (double) map.get("status");
                    if (0.0 == status) {
                        Map dataMap = (Map) map.get("data");
                        List list = (List) dataMap.get("children");

                        for (int i = 0; i < list.size(); i++) {
                            titlesList.add((String) ((Map) list.get(i)).get("columnName"));

                            // If a child has no columnStyle, unboxing the null throws, and the
                            // outer catch drops every tab collected so far.
                            if (ComponentStyle.ColumnStyle_ListPage == (double) ((Map) list.get(i)).get("columnStyle")) {//单个view
                                pagesList.add(PageUtils.getInstance().getComponentViewFragment((String) ((Map) list.get(i)).get("columnId"),0));

                            } else if (ComponentStyle.ColumnStyle_GroupPage == (double) ((Map) list.get(i)).get("columnStyle")) {//ViewGroup
                                pagesList.add(PageUtils.getInstance().getComponentViewGroupFragment((String) ((Map) list.get(i)).get("columnId"),0));

                            } else if (ComponentStyle.ColumnStyle_VideoGrid == (double) ((Map) list.get(i)).get("columnStyle")) {//视频列表
                                pagesList.add(PageUtils.getInstance().getVideoGridFragment((String) ((Map) list.get(i)).get("columnId"),0));

                            } else if (ComponentStyle.ColumnStyle_Web == (double) ((Map) list.get(i)).get("columnStyle")) {//跳网页
                                // Web columns pass columnWebUrl instead of columnId.
                                pagesList.add(PageUtils.getInstance().getWebViewFragment((String) ((Map) list.get(i)).get("columnWebUrl"),0));

                            } else if (1000006.0 == (double) ((Map) list.get(i)).get("columnStyle")) {//直播(音视频)
                                pagesList.add(PageUtils.getInstance().getBroadcastListFragment(0));

                            }else if (ComponentStyle.ColumnStyle_LBS == (double) ((Map) list.get(i)).get("columnStyle")) {//LBS地图 点赞
                                pagesList.add(PageUtils.getInstance().getLBSFragment((String) ((Map) list.get(i)).get("columnId"),0));

                            } else {
                                // An unknown style still gets a placeholder group page with id
                                // "0", so titles and pages stay aligned.
                                pagesList.add(PageUtils.getInstance().getComponentViewGroupFragment("0",0));
                            }
                        }

                        // Removes the previous tab views so that a reload does not keep tabs from
                        // the last response.
                        fragment_video_tabLayout.removeAllViews();
                        Log.d("HomeFragment_Positionin", "pagesList.size():" + pagesList.size());
                        fragmentViewPageAdapter.notifyDataSetChanged();
                        // Sets the offscreen limit to the tab count so that every page stays
                        // alive; for example, 5 tabs means 5 pages kept on each side of the
                        // current one.
                        fragment_video_viewPager.setOffscreenPageLimit(titlesList.size());

                        // Clears earlier page listeners before the delegate is installed, so a
                        // reload does not stack listeners from the previous load.
                        fragment_video_viewPager.clearOnPageChangeListeners();
                        ViewPager1Delegate.Companion.install(fragment_video_viewPager, fragment_video_tabLayout, true);

                        boolean mIsDivider;
                        try {
                            // Example: columnGroupStyle 0.0 gives false and 2.0 gives true; if the
                            // key is missing, the null cast throws and the catch falls back to
                            // true.
                            mIsDivider = (double) dataMap.get("columnGroupStyle") != 0.0;
                        }catch (Exception e){
                            mIsDivider = true;//默认
                        }

                        DslTabUtils.setTabStyle(getActivity(),fragment_video_tabLayout,titlesList,
                                mIsDivider,R.drawable.tab_indicator_white, R.dimen.dp_2,R.dimen.dp_10,
                                R.dimen.dp_2, "#FFFFFF", "#E1E1E1",
                                true,false,true,2,R.dimen.dp_18,
                                R.dimen.dp_11,R.dimen.dp_11);

                        ViewPager1Delegate.Companion.install(fragment_video_viewPager, fragment_video_tabLayout, true);

                        if(titlesList.size() != 0){
                            dataProcessing();
                        }else{
                            nonDataProcessing();
                        }
                    }else{
                        // A non-zero status adds no titles, and the lists were cleared before the
                        // request, so this normally shows the empty view.
                        if(titlesList.size() != 0){
                            dataProcessing();
                        }else{
                            nonDataProcessing();
                        }
                    }
                } catch (Exception e) {
                    // Parsing may fail partway after some titles were already added. Those tabs and
                    // pages are dropped and the adapter is told, so the empty view is shown.
                    pagesList.clear();
                    titlesList.clear();
                    fragmentViewPageAdapter.notifyDataSetChanged();
                    if(titlesList == null || titlesList.size() == 0){
                        nonDataProcessing();
                    }else{
                        dataProcessing();
                    }
                    Log.d("VideoFragment", "获取视频信息 解析异常 --> " + e);
                }
            }

            @Override
            public void OnFailed(Exception errorMsg) {
                Log.d("VideoFragment", "获取视频信息 失败 --> " + errorMsg);
                // The lists were emptied before the request, so a network failure normally shows
                // the empty prompt with the no-network or no-data image.
                if(titlesList == null || titlesList.size() == 0){
                    nonDataProcessing();
                }else{
                    dataProcessing();
                }
            }
        });
    }

    /**
     * Shows the tabs and pager and hides the empty-state prompt; it is used whenever at least one
     * title was loaded.
     */
    private void dataProcessing(){
        fragment_video_tabLayout.setVisibility(View.VISIBLE);//数据展示方块
        fragment_video_viewPager.setVisibility(View.VISIBLE);//数据展示方块
        videoNoValueRelative.setVisibility(View.GONE);//数据提示
    }

    private void nonDataProcessing(){
        fragment_video_tabLayout.setVisibility(View.GONE);//数据展示方块
        fragment_video_viewPager.setVisibility(View.GONE);//数据展示方块
        videoNoValueRelative.setVisibility(View.VISIBLE);//数据提示

        // The prompt shows the no-network image when offline, and the no-data image otherwise.
        if (NetUtil.getNetWorkStart(getContext()) == NetUtil.NETWORK_NONE){//0表示无网络连接
            videoNoValueImg.setImageResource(AppResource.PromptImg.wwl);
        }else{
            videoNoValueImg.setImageResource(AppResource.PromptImg.wsj);
        }
    }

    /**
     * 刷新数据源 加载数据
     * @param dataSourceChangeBean 刷新数据源 映射
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadData(DataSourceChangeBean dataSourceChangeBean){
        setTopData();
    }

    protected void setStatusBarFullTransparent(DslTabLayout view) {
        // Adds 0 padding when the system status bar dimension cannot be found.
        int statusbarHeight = getStatusBarHeight(getActivity());
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusbarHeight, view.getPaddingRight(), view.getPaddingBottom());
    }

    private int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the resource does not exist, which is why only positive ids
        // are read.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 切换模块
     * @param changeModuleEB 换模块 event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeModule(ChangeModuleEB changeModuleEB){
        // Events meant for other modules are ignored; the tab selector and the pager are both
        // moved to the same column index, so the two stay in step.
        if(changeModuleEB.getModulsIndex() == AppResource.AppOther.ModuleVideoIndex){
            fragment_video_tabLayout.getDslSelector().selector(changeModuleEB.getColumnIndex(),true,true,false,false);
            fragment_video_viewPager.setCurrentItem(changeModuleEB.getColumnIndex());
        }
    }

}
