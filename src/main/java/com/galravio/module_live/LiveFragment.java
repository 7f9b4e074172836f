/*
 * Loads the live section's child columns from the server and shows each one as a tab with a
 * matching page in a ViewPager, or a placeholder image when there are none. onCreateView builds
 * the views and the adapter, then calls setTopData, which clears the lists and posts the request;
 * the callback fills titlesList and pagesList and refreshes tabs and pager. Each result path,
 * whether success, a non-zero status, a parse exception or a network failure, ends in
 * dataProcessing or nonDataProcessing, which toggle visibility. Any DataSourceChangeBean posted on
 * EventBus runs the same reload while the view exists.
 */
package com.galravio.module_live;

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

public class LiveFragment extends Fragment {
    private LinearLayout fragmentLiveTitleLinear;
    private DslTabLayout fragmentLiveTabLayout;
    private ViewPager fragmentLiveViewPager;
    private RelativeLayout fragmentLiveNoValueRelative;
    private ImageView fragmentLiveNoValueImg;

    /**
     * Both lists grow in one loop pass, one title and one page per child column, so index i of
     * titlesList labels page i of pagesList; the adapter is given pagesList in initView.
     */
    private ArrayList<Fragment> pagesList = new ArrayList<>();
    private ArrayList<String> titlesList = new ArrayList<>();

    private FragmentViewPageAdapter fragmentViewPageAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("LiveFragment生命周期", "触发 onCreateView ");
        View view = inflater.inflate(R.layout.fragment_live, container, false);
        ARouter.getInstance().inject(this);
        initView(view);
        initData();
        return view;
    }


    private void initView(View view) {
        // EventBus throws if the same subscriber registers twice, so this guard matters when
        // onCreateView runs again for the same fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        fragmentLiveTitleLinear = (LinearLayout) view.findViewById(R.id.fragment_live_title_linear);
        fragmentLiveTabLayout = (DslTabLayout) view.findViewById(R.id.fragment_live_tabLayout);
        fragmentLiveViewPager = (ViewPager) view.findViewById(R.id.fragment_live_viewPager);
        fragmentLiveNoValueRelative = (RelativeLayout) view.findViewById(R.id.fragment_live_no_value_relative);
        fragmentLiveNoValueImg = (ImageView) view.findViewById(R.id.fragment_live_no_value_img);

        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        fragmentViewPageAdapter = new FragmentViewPageAdapter(getChildFragmentManager());
        fragmentViewPageAdapter.setData(pagesList);
        fragmentLiveViewPager.setAdapter(fragmentViewPageAdapter);
    }

    private void initData() {
        setTopData();
    }

    private void setTopData() {
        // Everything is emptied before the request, so a reload starts from nothing and the
        // failure paths below see only entries added during this pass.
        fragmentViewPageAdapter.reMoveAll();
        fragmentViewPageAdapter.clearAll();
        titlesList.clear();
        pagesList.clear();
        Map<String, Object> keyMap = new HashMap<>();
        keyMap.put("columnId", AppResource.AppOther.LiveColumnId);
        keyMap.put("pageSize", 0);
        OkhttpUtils.getInstener().doPostJson(Api.Home_GetClassificationChildren, keyMap, new OnNetListener() {
            @Override
            public void OnSuccess(String data) {
                Log.d("LiveFragment", "获取直播信息 成功 --> " + data);
                try {
                    Map<String, Object> result = GsonUtils.getInstance().fromJson(data);
                    // Parsed JSON numbers are read as Double here; a missing or non-numeric status
                    // throws and is handled by the catch below.
                    if (0 == (double) result.get("status")) {
                        List<Map<String, Object>> classList = (List<Map<String, Object>>) ((Map<String, Object>) result.get("data")).get("children");
                        for (int i = 0; i < classList.size(); i++) {
                            titlesList.add((String) classList.get(i).get("columnName"));
                            // columnStyle picks the page factory; a child whose style equals
                            // ColumnStyle_Web gets a web page built from columnWebUrl instead of
                            // columnId. A style that matches none of the branches falls through to
                            // a group fragment with id "0", so each child still yields exactly one
                            // page.
                            if ((double) classList.get(i).get("columnStyle") == ComponentStyle.ColumnStyle_ListPage) {
                                pagesList.add(PageUtils.getInstance().getComponentViewFragment((String) classList.get(i).get("columnId"), 0));
                            } else if ((double) classList.get(i).get("columnStyle") == ComponentStyle.ColumnStyle_GroupPage) {
                                pagesList.add(PageUtils.getInstance().getComponentViewGroupFragment((String) classList.get(i).get("columnId"), 0));
                            } else if ((double) classList.get(i).get("columnStyle") == ComponentStyle.ColumnStyle_VideoGrid) {
                                pagesList.add(PageUtils.getInstance().getVideoGridFragment((String) classList.get(i).get("columnId"), 0));
                            } else if ((double) classList.get(i).get("columnStyle") == ComponentStyle.ColumnStyle_Web) {
                                pagesList.add(PageUtils.getInstance().getWebViewFragment((String) classList.get(i).get("columnWebUrl"), 0));
                            } else if ((double) classList.get(i).get("columnStyle") == 1000006) {
                                pagesList.add(PageUtils.getInstance().getBroadcastListFragment(0));
                            } else if ((double) classList.get(i).get("columnStyle") == ComponentStyle.ColumnStyle_LBS) {
                                pagesList.add(PageUtils.getInstance().getLBSFragment((String) classList.get(i).get("columnId"), 0));
                            } else {
                                pagesList.add(PageUtils.getInstance().getComponentViewGroupFragment("0",0));
                            }
                        }
                        // Tabs are rebuilt from scratch on each load so titles from an earlier
                        // load do not remain.
                        fragmentLiveTabLayout.removeAllViews();
                        DslTabUtils.setTabDataDefault(getActivity(),fragmentLiveTabLayout, titlesList);
                        fragmentViewPageAdapter.notifyDataSetChanged();
                        // A limit equal to the tab count keeps every page alive once it has been
                        // created; with 4 tabs the limit is 4. With zero tabs, ViewPager raises
                        // the value to its minimum of 1.
                        fragmentLiveViewPager.setOffscreenPageLimit(titlesList.size());
                        // Links the pager and the tab layout so that tapping a tab and swiping a
                        // page stay in sync.
                        ViewPager1Delegate.Companion.install(fragmentLiveViewPager, fragmentLiveTabLayout, true);
                        if (titlesList.size() != 0) {
                            dataProcessing();
                        } else {
                            nonDataProcessing();
                        }

                    }else {
                        // On a non-zero status the lists were cleared before the request and
                        // nothing was added, so this normally shows the placeholder.
                        if (titlesList.size() != 0) {
                            dataProcessing();
                        } else {
                            nonDataProcessing();
                        }
                    }
                } catch (Exception e) {
                    // If parsing failed partway through the loop, any titles added before the
                    // error decide whether the tabs stay visible.
                    if (titlesList.size() != 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                    Log.d("LiveFragment", "获取直播信息 解析异常 --> " + e);
                }
            }

            @Override
            public void OnFailed(Exception e) {
                Log.d("LiveFragment", "获取直播信息 失败 --> " + e);
                // titlesList was cleared before the request, so a failed call normally ends on the
                // placeholder.
                if (titlesList.size() != 0) {
                    dataProcessing();
                } else {
                    nonDataProcessing();
                }
            }
        });
    }

    /**
     * Shows the tabs and pager and hides the empty-state layout.
     */
    private void dataProcessing() {
        fragmentLiveTabLayout.setVisibility(View.VISIBLE);
        fragmentLiveViewPager.setVisibility(View.VISIBLE);
        fragmentLiveNoValueRelative.setVisibility(View.GONE);
    }

    /**
     * Hides the tabs and pager and shows the empty-state layout, choosing its image by network
     * state.
     */
    private void nonDataProcessing() {
        fragmentLiveTabLayout.setVisibility(View.GONE);
        fragmentLiveViewPager.setVisibility(View.GONE);
        fragmentLiveNoValueRelative.setVisibility(View.VISIBLE);
        try {
            // With no network the wwl image is shown; otherwise, and also if the check throws, the
            // wsj image is shown.
            if (NetUtil.getNetWorkStart(getContext()) == NetUtil.NETWORK_NONE) {
                fragmentLiveNoValueImg.setImageResource(AppResource.PromptImg.wwl);
            } else {
                fragmentLiveNoValueImg.setImageResource(AppResource.PromptImg.wsj);
            }
        } catch (Exception e) {
            fragmentLiveNoValueImg.setImageResource(AppResource.PromptImg.wsj);
        }
    }

    /**
     * Runs on the main thread because it touches views; each posted DataSourceChangeBean triggers
     * a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadData(DataSourceChangeBean bean) {
        setTopData();
    }

    @Override
    public void onDestroyView() {
        // Unregisters together with the view, matching the registration made when the view is
        // created, so events do not reach a fragment whose views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
