/*
 * Builds a home screen whose tabs come from the server. onCreateView binds the views, registers
 * with EventBus and posts a request for the children of a configured column. On success, each
 * child becomes one tab title and one page fragment chosen by its columnStyle. The pages go into a
 * ViewPager, the tab bar is styled from columnGroupStyle, and the two are bound together. Every
 * outcome, including server errors, parse errors and network failure, ends by showing either the
 * tabs or a no-data panel, depending on whether any titles are held. While the view exists,
 * EventBus events can reload the tabs or jump to a given tab.
 */
package com.galravio.module_home;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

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
 * 首页界面
 */
public class HomeFragment_04 extends Fragment {
    /**
     * Tab captions in server order. After every request, its size decides between the tab view and
     * the no-data panel, so titles kept from an earlier load keep the tabs visible when a later
     * load fails.
     */
    final ArrayList<String> titlesList = new ArrayList<>();
    /**
     * Titles and pages are cleared and refilled on each successful setTopData response, so both
     * lists hold only the latest children; index i of one matches index i of the other.
     */
    ArrayList<Fragment> pagesList = new ArrayList<>();
    private TextView fragment_home_04_title_name;
    /**
     * Panel shown in place of the tabs and pager when no titles are held; home_no_value_img inside
     * it picks its picture by network state.
     */
    private RelativeLayout fragment_home_04_no_data_relative;
    private DslTabLayout fragment_home_04_tabLayout;
    private ViewPager fragment_home_04_viewPager;
    private ImageView home_no_value_img;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("CustomListFrag_01生命周期", "触发 onCreateView ");
        View view = inflater.inflate(R.layout.fragment_home_04, container, false);
        // Views are bound before the request starts, because the network callbacks write straight
        // into these fields.
        initView(view);
        initData();
        return view;
    }


    private void initView(View mView) {
        //EventBus注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        fragment_home_04_title_name = mView.findViewById(R.id.fragment_home_04_title_name);
        fragment_home_04_no_data_relative = mView.findViewById(R.id.fragment_home_04_no_data_relative);
        fragment_home_04_tabLayout = mView.findViewById(R.id.fragment_home_04_tabLayout);
        fragment_home_04_viewPager = mView.findViewById(R.id.fragment_home_04_viewPager);
        home_no_value_img = mView.findViewById(R.id.home_no_value_img);
    }

    private void initData() {
        setTopData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here ties event delivery to the view's lifetime, so loadData and
        // changeModule stop receiving events once the views they touch are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    //获取并设置顶部分类栏目
    private void setTopData() {
        // Each call sends the configured home column id with pageSize 0. Success replaces the
        // adapter, so a reload through loadData rebuilds every page.
        Map<String, Object> map = new HashMap<>();
        map.put("columnId", AppResource.AppOther.Home_04_ColumnId);
        map.put("pageSize", 0);
        OkhttpUtils.getInstener().doPostJson(Api.Home_GetClassificationChildren, map, new OnNetListener() {
            @Override
            public void OnSuccess(String response) {
                Log.d("HomeFragment", "获取热点信息 成功 --> " + response);
                try {
                    Map<String, Object> responseMap = GsonUtils.getInstance().fromJson(response);
                    // The double cast succeeds only if the parsed status is a Double; anything
                    // else throws into the outer catch. A status other than 0 keeps whatever tabs
                    // an earlier load left and only updates visibility.
                    if ((double) responseMap.get("status") == 0.0) {
                        // 这里有数据  正常处理
                        Map<String, Object> mapData = (Map<String, Object>) responseMap.get("data");
                        List<Map<String, Object>> children = (List<Map<String, Object>>) mapData.get("children");
                        // A null data object throws before these clears and keeps the old lists. A
                        // null children list throws only at size() below, after both lists are
                        // emptied, so that case ends on the no-data panel.
                        titlesList.clear();
                        pagesList.clear();
                        for (int i = 0; i < children.size(); i++) {
                            // One title and one page are added per child, keeping tab position and
                            // ViewPager position aligned, which changeModule relies on.
                            // columnStyle chooses the page fragment; an unmatched value gets the
                            // default component with column id "0" instead of the child's own id.
                            if ((double) children.get(i).get("columnStyle") == ComponentStyle.ColumnStyle_ListPage) {
                                // 不同组件要进行不同处理
                                pagesList.add(PageUtils.getInstance().getComponentViewFragment((String) children.get(i).get("columnId"),0));
                            } else if ((double) children.get(i).get("columnStyle") == ComponentStyle.ColumnStyle_GroupPage) {
                                // Fragment形式不同
                                pagesList.add(PageUtils.getInstance().getComponentViewGroupFragment((String) children.get(i).get("columnId"),0));
                            } else if ((double) children.get(i).get("columnStyle") == ComponentStyle.ColumnStyle_VideoGrid) {
                                // Fragment形式不同
                                pagesList.add(PageUtils.getInstance().getVideoGridFragment((String) children.get(i).get("columnId"),0));
                            } else if ((double) children.get(i).get("columnStyle") == ComponentStyle.ColumnStyle_Web) {
                                // Fragment形式不同
                                pagesList.add(PageUtils.getInstance().getWebViewFragment((String) children.get(i).get("columnWebUrl"),0));
                            } else if ((double) children.get(i).get("columnStyle") == 1000006.0) {
                                // Fragment形式不同
                                pagesList.add(PageUtils.getInstance().getBroadcastListFragment(0));
                            } else if ((double) children.get(i).get("columnStyle") == ComponentStyle.ColumnStyle_LBS) {
                                // Fragment形式不同
                                pagesList.add(PageUtils.getInstance().getLBSFragment((String) children.get(i).get("columnId"),0));
                            } else {
                                // 其他样式 使用默认组件
                                pagesList.add(PageUtils.getInstance().getComponentViewFragment("0",0));
                            }
                            // Added after the page, so both lists grow by one per child and stay
                            // the same length for the adapter and the tab styling.
                            titlesList.add((String) children.get(i).get("columnName"));
                        }

                        // The adapter uses the child fragment manager, so the page fragments
                        // belong to this fragment rather than to the activity.
                        FragmentViewPageAdapter fragmentViewPageAdapter = new FragmentViewPageAdapter(getChildFragmentManager());
                        fragmentViewPageAdapter.setData(pagesList);
                        // Setting the limit to the tab count keeps every created page alive; for
                        // example, 5 tabs give a limit of 5, so swiping never destroys a
                        // neighbouring page.
                        fragment_home_04_viewPager.setOffscreenPageLimit(titlesList.size());
                        fragment_home_04_viewPager.setAdapter(fragmentViewPageAdapter);


                        try {
                            // The value is read as a Number, so Double or Integer both work; a
                            // missing or non-numeric value throws, and the catch below falls back
                            // to the default non-split tab style.
                            if(((Number) mapData.get("columnGroupStyle")).intValue() == 0){
                                //默认模式
                                DslTabUtils.setTabStyle(getActivity(), fragment_home_04_tabLayout, titlesList, false, R.drawable.home_tab_indicator_appcolor,
                                        R.dimen.dp_0, R.dimen.dp_19, R.dimen.dp_5, "#5FABFD", "#6D6D6D",
                                        false, false, false, 2, R.dimen.sp_16, R.dimen.dp_11, R.dimen.dp_11);
                            }else {
                                //分割样式
                                DslTabUtils.setTabStyle(getActivity(), fragment_home_04_tabLayout, titlesList, true, R.drawable.home_tab_indicator_appcolor,
                                        R.dimen.dp_0, R.dimen.dp_19, R.dimen.dp_5, "#5FABFD", "#6D6D6D",
                                        false, false, false, 2, R.dimen.sp_16, R.dimen.dp_11, R.dimen.dp_11);
                            }
                        }catch (Exception e){
                            //默认模式
                            DslTabUtils.setTabStyle(getActivity(), fragment_home_04_tabLayout, titlesList, false, R.drawable.home_tab_indicator_appcolor,
                                    R.dimen.dp_0, R.dimen.dp_19, R.dimen.dp_5, "#5FABFD", "#6D6D6D",
                                    false, false, false, 2, R.dimen.sp_16, R.dimen.dp_11, R.dimen.dp_11);
                        }


                        //重点ViewPager与TabLayout绑定
                        ViewPager1Delegate.Companion.install(fragment_home_04_viewPager, fragment_home_04_tabLayout, true);

                        // 正常显示
                        if (titlesList.size() != 0) {
                            // Reached only after the adapter and tabs were rebuilt, so an empty
                            // children list gives an empty pager and the no-data panel.
                            dataProcessing();
                        } else {
                            nonDataProcessing();
                        }
                    } else {
                        // 这里有异常情况
                        if (titlesList.size() != 0) {
                            // A non-zero status leaves the previous lists and adapter untouched,
                            // so earlier tabs stay visible.
                            dataProcessing();
                        } else {
                            nonDataProcessing();
                        }
                    }

                } catch (Exception e) {
                    // Any missing field, wrong cast or parse error lands here. The lists may
                    // already have been cleared by this point, and that decides which view the
                    // check below shows.
                    Log.d("HomeFragment", "获取热点信息 解析异常 --> " + e);
                    if (titlesList.size() != 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                }
            }

            @Override
            public void OnFailed(Exception errorMsg) {
                Log.d("HomeFragment", "获取热点信息 失败 --> " + errorMsg);
                // A network failure leaves both lists as they were, so only a screen that never
                // loaded tabs shows the no-data panel.
                if (titlesList.size() != 0) {
                    dataProcessing();
                } else {
                    nonDataProcessing();
                }
            }
        });
    }

    /**
     * Called only when titlesList is non-empty. It shows the tab bar and pager and hides the
     * no-data panel.
     */
    private void dataProcessing() {
        //显示标题
        fragment_home_04_tabLayout.setVisibility(View.VISIBLE);
        fragment_home_04_viewPager.setVisibility(View.VISIBLE);
        fragment_home_04_no_data_relative.setVisibility(View.GONE);
    }

    /**
     * Hides the tabs and pager and shows the no-data panel.
     */
    private void nonDataProcessing() {
        //显示无数据相关
        fragment_home_04_tabLayout.setVisibility(View.GONE);
        fragment_home_04_viewPager.setVisibility(View.GONE);
        fragment_home_04_no_data_relative.setVisibility(View.VISIBLE);
        // The network state is read at display time, which separates having no connection from
        // having a connection but an empty result. Each case gets its own prompt image.
        if (NetUtil.getNetWorkStart(getContext()) == NetUtil.NETWORK_NONE) {
            home_no_value_img.setImageResource(AppResource.PromptImg.wwl);
        } else {
            home_no_value_img.setImageResource(AppResource.PromptImg.wsj);
        }
    }


    //更改数据源 接收事件 更改UI
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadData(DataSourceChangeBean event) {
        // 更改数据源后 重新加载当前界面
        setTopData();
    }

    //更改当前显示页 接收事件 更改UI
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeModule(ChangeModuleEB changeModuleEB) {
        // Only events carrying the home module index act here. The column index selects both the
        // tab and the pager page, which relies on tab i matching page i as built in setTopData.
        if (changeModuleEB.getModulsIndex() == AppResource.AppOther.ModuleHomeIndex) {
            // 首页界面
            // 跳转至指定栏目
            fragment_home_04_tabLayout.getDslSelector().selector(changeModuleEB.getColumnIndex(), true, true, false, false);
            fragment_home_04_viewPager.setCurrentItem(changeModuleEB.getColumnIndex());
        }
    }
}
