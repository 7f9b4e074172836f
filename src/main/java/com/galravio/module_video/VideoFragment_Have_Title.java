/*
 * Loads the child categories of the video column from the server and builds one child page per
 * category. The pages are shown in a ViewPager linked to a DslTabLayout, or an empty-state image
 * is shown when no category is available. onCreateView runs initView, which registers with
 * EventBus and attaches the adapter to pagesList, and then initData starts the request. The
 * request callback fills titlesList and pagesList in step, so index i in each refers to the same
 * category. EventBus events reload the categories (DataSourceChangeBean) or jump to a given column
 * (ChangeModuleEB), and onDestroyView ends the registration.
 */
package com.galravio.module_video;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.galravio.module_base.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.galravio.module_base.constant.ComponentStyle;

//请求视频顶部信息
//视频类顶部分类存在的界面
public class VideoFragment_Have_Title extends Fragment {
    private LinearLayout fragmentVideoHaveTitleTopBg;
    private TextView fragmentVideoHaveTitleTitle;
    private DslTabLayout fragmentVideoHaveTitleTabLayout;
    private ViewPager fragmentVideoHaveTitleViewPager;

    //无数据页
    private RelativeLayout videoHaveTitleNoValueRelative;
    private ImageView videoHaveTitleNoValueImg;

    private FragmentViewPageAdapter fragmentViewPageAdapter;
    /**
     * pagesList is handed to the adapter in initView and filled later in the request callback,
     * before notifyDataSetChanged is called; titlesList holds one tab title per page, in the same
     * order.
     */
    private ArrayList<Fragment> pagesList = new ArrayList<>();
    private ArrayList<String> titlesList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("VideoFragment生命周期", "触发 onCreateView ");
        View view = inflater.inflate(R.layout.fragment_video_have_title, container, false);
        ARouter.getInstance().inject(this);
        StatusBarUtil.setAndroidNativeLightStatusBar(getActivity(), true);
        // initView must run before initData, because setTopData uses the adapter and the views
        // that initView creates.
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the registration in initView, which runs again whenever the view is
        // recreated.
        EventBus.getDefault().unregister(this);
    }

    private void initView(View view) {
        // The isRegistered check keeps a second registration from being attempted, since EventBus
        // throws when a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        fragmentVideoHaveTitleTopBg = view.findViewById(R.id.fragment_video_have_title_top_bg);
        fragmentVideoHaveTitleTitle = view.findViewById(R.id.fragment_video_have_title_title);
        fragmentVideoHaveTitleTabLayout = view.findViewById(R.id.fragment_video_have_title_tabLayout);
        fragmentVideoHaveTitleViewPager = view.findViewById(R.id.fragment_video_have_title_viewPager);

        videoHaveTitleNoValueRelative = view.findViewById(R.id.video_have_title_no_value_relative);
        videoHaveTitleNoValueImg = view.findViewById(R.id.video_have_title_no_value_img);

        fragmentVideoHaveTitleTopBg.setBackgroundColor(getResources().getColor(AppResource.AppColor.app_theme_color));
        fragmentVideoHaveTitleTitle.setText(AppResource.AppString.video_title_text);

        fragmentViewPageAdapter = new FragmentViewPageAdapter(getChildFragmentManager());
        fragmentViewPageAdapter.setData(pagesList);
        // The adapter is attached while pagesList is still empty; pages appear only after the
        // request callback appends them.
        fragmentVideoHaveTitleViewPager.setAdapter(fragmentViewPageAdapter);

    }

    private void initData() {
        setTopData();
    }

    //加载顶部信息数据
    private void setTopData() {
        // Emptying the adapter and both lists first means a reload from loadData starts with no
        // tabs, so a failed or empty response leads to the empty view rather than stale pages.
        fragmentViewPageAdapter.reMoveAll();
        fragmentViewPageAdapter.clearAll();
        pagesList.clear();
        titlesList.clear();

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("columnId", AppResource.AppOther.VideoColumnId);
        // The request asks for the children of the configured video column, with pageSize sent as
        // 0.
        params.put("pageSize", 0);

        OkhttpUtils.getInstener().doPostJson(Api.Home_GetClassificationChildren, params, new OnNetListener() {
            @Override
            public void OnSuccess(String msg) {
                Log.d("VideoFragment", "获取视频信息 成功 --> " + msg);
                try {
                    Map<String, Object> map = GsonUtils.getInstance().fromJson(msg);
                    // Numeric fields in the parsed map are read as double, so status and
                    // columnStyle are cast before comparing; a status of 0 takes the success path.
                    if (0 == (double) map.get("status")) {//请求成功
                        Map<String, Object> dataMap = (Map<String, Object>) map.get("data");
                        List<Map<String, Object>> list = (List<Map<String, Object>>) dataMap.get("children");
                        // Each child adds exactly one title and one page, which keeps the two
                        // lists aligned. For example, children styled ListPage and then Web give
                        // two titles and two pages: a list fragment for the first columnId and a
                        // web fragment for the second columnWebUrl.
                        for (int i = 0; i < list.size(); i++) {
                            titlesList.add((String) list.get(i).get("columnName"));

                            //栏目样式
                            if (ComponentStyle.ColumnStyle_ListPage == (double) list.get(i).get("columnStyle")) {
                                pagesList.add(PageUtils.getInstance().getComponentViewFragment((String) list.get(i).get("columnId"), 0));
                            } else if (ComponentStyle.ColumnStyle_GroupPage == (double) list.get(i).get("columnStyle")) {
                                pagesList.add(PageUtils.getInstance().getComponentViewGroupFragment((String) list.get(i).get("columnId"), 0));
                            } else if (ComponentStyle.ColumnStyle_VideoGrid == (double) list.get(i).get("columnStyle")) {//视频
                                pagesList.add(PageUtils.getInstance().getVideoGridFragment((String) list.get(i).get("columnId"), 0));
                            } else if (ComponentStyle.ColumnStyle_Web == (double) list.get(i).get("columnStyle")) {//网页
                                pagesList.add(PageUtils.getInstance().getWebViewFragment((String) list.get(i).get("columnWebUrl"), 0));
                            } else if (1000006 == (double) list.get(i).get("columnStyle")) {//广播
                                pagesList.add(PageUtils.getInstance().getBroadcastListFragment(0));
                            } else if (ComponentStyle.ColumnStyle_LBS == (double) list.get(i).get("columnStyle")) {//LBS
                                pagesList.add(PageUtils.getInstance().getLBSFragment((String) list.get(i).get("columnId"), 0));
                            } else {
                                // An unrecognised columnStyle still gets a group page, built with
                                // column id "0", so the page count keeps matching the title count.
                                pagesList.add(PageUtils.getInstance().getComponentViewGroupFragment("0", 0));
                            }
                        }

                        // The old tab views are removed before DslTabUtils builds new ones from
                        // titlesList; otherwise tabs from an earlier load would stay next to the
                        // new ones.
                        fragmentVideoHaveTitleTabLayout.removeAllViews();
                        fragmentViewPageAdapter.notifyDataSetChanged();
                        // The offscreen limit equals the tab count, so with 5 tabs a limit of 5
                        // keeps every page alive once it has been created.
                        fragmentVideoHaveTitleViewPager.setOffscreenPageLimit(titlesList.size());

                        boolean isHaveIconStyleColumn = false;
                        try {
                            // A missing columnGroupStyle unboxes null and throws; the empty catch
                            // swallows that, so the icon style stays false.
                            if ((double) dataMap.get("columnGroupStyle") != 0) {
                                isHaveIconStyleColumn = true;
                            }
                        } catch (Exception e) {
                        }
                        DslTabUtils.setTabStyle(getActivity(),
                                fragmentVideoHaveTitleTabLayout,
                                titlesList,
                                isHaveIconStyleColumn,
                                AppResource.AppDrawable.video_tab_indicator_style
                                , R.dimen.dp_2
                                , R.dimen.dp_10
                                , R.dimen.dp_2
                                , AppResource.AppColor.tab_SelectColor
                                , AppResource.AppColor.tab_UnSelectColor
                                , true
                                , false
                                , true
                                , 2
                                , R.dimen.dp_18
                                , R.dimen.dp_11
                                , R.dimen.dp_11);

                        // The earlier listeners are removed first, so repeated loads don't stack
                        // several delegates before install links the pager and the tab layout
                        // again.
                        fragmentVideoHaveTitleViewPager.clearOnPageChangeListeners();
                        ViewPager1Delegate.Companion.install(fragmentVideoHaveTitleViewPager, fragmentVideoHaveTitleTabLayout, true);

                        // The visible state depends on whether any category was parsed: no titles
                        // means the empty-state view.
                        if (titlesList.size() != 0) {
                            dataProcessing();
                        } else {
                            nonDataProcessing();
                        }
                    } else {
                        // On a non-zero status nothing is appended, so this choice rests only on
                        // what titlesList holds when the callback runs.
                        if (titlesList.size() != 0) {
                            dataProcessing();
                        } else {
                            nonDataProcessing();
                        }
                    }
                } catch (Exception e) {
                    // On a parse error, any partly appended tabs and pages are dropped and the
                    // adapter is told, so the empty view is shown.
                    pagesList.clear();
                    titlesList.clear();
                    fragmentViewPageAdapter.notifyDataSetChanged();
                    if (null == titlesList || titlesList.size() == 0) {
                        nonDataProcessing();
                    } else {
                        dataProcessing();
                    }
                    Log.d("VideoFragment", "获取视频信息 解析异常 --> " + e);
                }
            }

            @Override
            public void OnFailed(Exception msg) {
                Log.d("VideoFragment", "获取视频信息 失败 --> " + msg);
                // titlesList was cleared before the request, so a failed request normally shows
                // the empty view.
                if (null == titlesList || titlesList.size() == 0) {
                    nonDataProcessing();
                } else {
                    dataProcessing();
                }
            }
        });
    }

    /**
     * Shows the tabs and the pager and hides the empty-state layout; nonDataProcessing does the
     * exact reverse, so exactly one of the two is visible after every response.
     */
    private void dataProcessing() {
        fragmentVideoHaveTitleTabLayout.setVisibility(View.VISIBLE);
        fragmentVideoHaveTitleViewPager.setVisibility(View.VISIBLE);

        videoHaveTitleNoValueRelative.setVisibility(View.GONE);
    }

    private void nonDataProcessing() {
        fragmentVideoHaveTitleTabLayout.setVisibility(View.GONE);
        fragmentVideoHaveTitleViewPager.setVisibility(View.GONE);

        videoHaveTitleNoValueRelative.setVisibility(View.VISIBLE);

        // 0: no network connection
        if (0 == NetUtil.getNetWorkStart(getContext())) {
            // The prompt image tells a missing connection apart from a connected request that
            // returned no categories.
            videoHaveTitleNoValueImg.setImageResource(AppResource.PromptImg.wwl);
        } else {
            videoHaveTitleNoValueImg.setImageResource(AppResource.PromptImg.wsj);
        }
    }

    //切换数据源监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadData(final DataSourceChangeBean dataSourceChangeBean) {
        // The whole tab and page set is rebuilt from a new request, so the current selection is
        // not kept.
        setTopData();
    }

    //切换页面监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeModule(final ChangeModuleEB changeModuleEB) {
        // The event is ignored unless it targets the video module's index; the tab selector is
        // updated first and the pager is then moved to the same column index, so both show the
        // same position.
        if (changeModuleEB.getModulsIndex() == AppResource.AppOther.ModuleVideoIndex) {
            fragmentVideoHaveTitleTabLayout.getDslSelector().selector(changeModuleEB.getColumnIndex(), true, true, false, false);
            fragmentVideoHaveTitleViewPager.setCurrentItem(changeModuleEB.getColumnIndex());
        }
    }
}
