/*
 * Shows a server-driven home screen. It fetches the children of the default home column, turns
 * each child into a page fragment picked by columnStyle plus a tab title, and wires the pages into
 * a ViewPager linked to a DslTabLayout whose indicator follows text width. The lists of titles and
 * pages are reused across loads, and their contents decide whether the tabs or the empty-state
 * panel are visible after success, a bad status, a parse error or a network failure. EventBus
 * events trigger a reload or select a column. Registration happens in initView and is undone in
 * onDestroyView.
 */
package com.galravio.module_home;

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

public class HomeFragment_03 extends Fragment {

    private LinearLayout fragmentHomeThreeRootLayout, fragmentHomeThreeTitleLayout;
    private ImageView fragmentHomeThreeImgLogo;
    private TextView fragmentHomeThreeTitleSearch;

    private DslTabLayout fragmentHomeThreeTabLayout;
    private ViewPager fragmentHomeThreeViewPager;

    private RelativeLayout fragmentHomeThreeNoDataRelative;
    private ImageView fragmentHomeThreeNoValueImg;

    /**
     * Tab titles in the same order as pagesList. This same list is cleared and refilled on each
     * good response, and it starts empty, so a first failed load shows the empty-state panel.
     */
    private ArrayList<String> titlesList = new ArrayList<>();
    /**
     * Page fragments matching titlesList one for one; cleared in place on each good response
     * rather than replaced.
     */
    private ArrayList<Fragment> pagesList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("CustomListFrag_01生命周期", "触发 onCreateView ");
        View view = inflater.inflate(R.layout.fragment_home_03, container, false);
        StatusBarUtil.setAndroidNativeLightStatusBar(getActivity(), false);

        // Views must be bound before the request starts, because its callbacks update them.
        initView(view);
        initData();

        return view;
    }

    private void initView(View view) {
        // Guards against double registration, which EventBus throws on, since this runs each time
        // the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        fragmentHomeThreeRootLayout = (LinearLayout) view.findViewById(R.id.fragment_home_three_root_layout);
        fragmentHomeThreeTitleLayout = (LinearLayout) view.findViewById(R.id.fragment_home_three_title_layout);
        fragmentHomeThreeImgLogo = (ImageView) view.findViewById(R.id.fragment_home_three_img_logo);
        fragmentHomeThreeTitleSearch = (TextView) view.findViewById(R.id.fragment_home_three_title_search);
        fragmentHomeThreeTabLayout = (DslTabLayout) view.findViewById(R.id.fragment_home_three_tabLayout);
        fragmentHomeThreeViewPager = (ViewPager) view.findViewById(R.id.fragment_home_three_viewPager);

        fragmentHomeThreeNoDataRelative = (RelativeLayout) view.findViewById(R.id.fragment_home_three_no_data_relative);
        fragmentHomeThreeNoValueImg = (ImageView) view.findViewById(R.id.fragment_home_three_no_value_img);

        // Unlike the title background and logo size elsewhere, only the logo image is set here;
        // its layout size comes from the XML.
        fragmentHomeThreeImgLogo.setBackgroundResource(AppResource.AppMipmap.home_title_icon);

        fragmentHomeThreeTitleSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen by its ARouter path.
                ARouter.getInstance().build("/module_base/SearchActivity").navigation();

            }
        });
    }

    private void initData() {
        setTopData();
    }

    private void setTopData() {
        Map<String, Object> map = new HashMap<>();
        // Asks for the children of the default home column, sending pageSize 0.
        map.put("columnId", AppResource.AppOther.Home_Default_ColumnId);
        map.put("pageSize", 0);

        OkhttpUtils.getInstener().doPostJson(Api.Home_GetClassificationChildren, map, new OnNetListener() {
            @Override
            public void OnSuccess(String string) {
                Log.d("HomeFragment", "获取热点信息 成功 --> " + string);
                try {
                    Map<String, Object> maps = GsonUtils.getInstance().fromJson(string);
                    // Numbers in the parsed map are Doubles. A missing status throws on unboxing
                    // and is handled by the outer catch.
                    if (0 == (Double) maps.get("status")) {
                        Map<String, Object> mapData = (Map<String, Object>) maps.get("data");
                        List<Map<String, Object>> list = (List<Map<String, Object>>) mapData.get("children");

                        // Clearing before the loop means an exception partway through leaves only
                        // the entries added so far. The catch then decides visibility from that
                        // partial count, even though the adapter was not replaced.
                        titlesList.clear();
                        pagesList.clear();
                        for (int x = 0; x < list.size(); x++) {
                            // The columnStyle value picks the page type. The web style uses
                            // columnWebUrl, style 1000006 takes no id, and anything unmatched
                            // becomes a group page for column "0". Each child adds exactly one
                            // title, so titles and pages stay aligned by index.
                            if ((Double) list.get(x).get("columnStyle") == ComponentStyle.ColumnStyle_ListPage) {
                                pagesList.add(PageUtils.getInstance().getComponentViewFragment((String) list.get(x).get("columnId"), 0));
                            } else if ((Double) list.get(x).get("columnStyle") == ComponentStyle.ColumnStyle_GroupPage) {
                                pagesList.add(PageUtils.getInstance().getComponentViewGroupFragment((String) list.get(x).get("columnId"), 0));
                            } else if ((Double) list.get(x).get("columnStyle") == ComponentStyle.ColumnStyle_VideoGrid) {
                                pagesList.add(PageUtils.getInstance().getVideoGridFragment((String) list.get(x).get("columnId"), 0));
                            } else if ((Double) list.get(x).get("columnStyle") == ComponentStyle.ColumnStyle_Web) {
                                pagesList.add(PageUtils.getInstance().getWebViewFragment((String) list.get(x).get("columnWebUrl"), 0));
                            } else if ((Double) list.get(x).get("columnStyle") == 1000006) {
                                pagesList.add(PageUtils.getInstance().getBroadcastListFragment(0));
                            } else if ((Double) list.get(x).get("columnStyle") == ComponentStyle.ColumnStyle_LBS) {
                                pagesList.add(PageUtils.getInstance().getLBSFragment((String) list.get(x).get("columnId"), 0));
                            } else {
                                pagesList.add(PageUtils.getInstance().getComponentViewGroupFragment("0", 0));
                            }
                            titlesList.add((String) list.get(x).get("columnName"));

                        }

                        FragmentViewPageAdapter viewPageAdapter = new FragmentViewPageAdapter(getChildFragmentManager());
                        // All pages are kept alive, since the limit equals the number of tabs; for
                        // example, 3 tabs give a limit of 3. Zero is raised to 1 by ViewPager.
                        fragmentHomeThreeViewPager.setOffscreenPageLimit(titlesList.size());
                        viewPageAdapter.setData(pagesList);
                        fragmentHomeThreeViewPager.setAdapter(viewPageAdapter);


                        try {
                            // The boolean passed on is false for a columnGroupStyle of 0 and true
                            // for any other number. A missing key throws on unboxing, and the
                            // catch uses false.
                            if ((Double) mapData.get("columnGroupStyle") == 0) {
                                DslTabUtils.setTabDataDefaultTextWidthDslTabIndicator(getActivity(), fragmentHomeThreeTabLayout, titlesList, false);
                            } else {
                                DslTabUtils.setTabDataDefaultTextWidthDslTabIndicator(getActivity(), fragmentHomeThreeTabLayout, titlesList, true);
                            }

                        } catch (Exception e) {
                            DslTabUtils.setTabDataDefaultTextWidthDslTabIndicator(getActivity(), fragmentHomeThreeTabLayout, titlesList, false);

                        }

                        // Ties the pager and the tab strip together, so that each follows the
                        // other's selection.
                        ViewPager1Delegate.Companion.install(fragmentHomeThreeViewPager, fragmentHomeThreeTabLayout, true);
                        if (titlesList.size() != 0) {
                            dataProcessing();
                        } else {
                            nonDataProcessing();
                        }

                    } else {
                        // On a non-zero status, nothing is rebuilt; the titles from the previous
                        // load choose the visible panel.
                        if (titlesList.size() != 0) {
                            dataProcessing();
                        } else {
                            nonDataProcessing();
                        }
                    }
                } catch (Exception e) {
                    Log.d("HomeFragment", "获取热点信息 解析异常 --> " + e);
                    if (titlesList.size() != 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                }

            }

            @Override
            public void OnFailed(Exception e) {
                // On network failure, previous tabs stay visible if any were loaded; otherwise the
                // empty-state panel appears.
                Log.d("HomeFragment", "获取热点信息 失败 --> " + e);
                if (titlesList.size() != 0) {
                    dataProcessing();
                } else {
                    nonDataProcessing();
                }
            }
        });
    }

    private void dataProcessing() {
        fragmentHomeThreeTabLayout.setVisibility(View.VISIBLE);
        fragmentHomeThreeViewPager.setVisibility(View.VISIBLE);
        fragmentHomeThreeNoDataRelative.setVisibility(View.GONE);
    }

    private void nonDataProcessing() {
        fragmentHomeThreeTabLayout.setVisibility(View.GONE);
        fragmentHomeThreeViewPager.setVisibility(View.GONE);
        fragmentHomeThreeNoDataRelative.setVisibility(View.VISIBLE);

        // The prompt image is wwl when NetUtil reports NETWORK_NONE, and wsj otherwise.
        if (NetUtil.getNetWorkStart(getContext()) == NetUtil.NETWORK_NONE) {
            fragmentHomeThreeNoValueImg.setImageResource(AppResource.PromptImg.wwl);
        } else {
            fragmentHomeThreeNoValueImg.setImageResource(AppResource.PromptImg.wsj);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadData(DataSourceChangeBean bean) {
        // Delivered on the main thread, so the reload can safely lead to view updates in its
        // callbacks.
        setTopData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeModule(ChangeModuleEB changeModuleEB) {
        // Ignored unless the event targets ModuleHomeIndex. The column index then selects the tab
        // and moves the pager to the same position.
        if (changeModuleEB.getModulsIndex() == AppResource.AppOther.ModuleHomeIndex) {
            fragmentHomeThreeTabLayout.getDslSelector().selector(changeModuleEB.getColumnIndex(), true, true, false, false);
            fragmentHomeThreeViewPager.setCurrentItem(changeModuleEB.getColumnIndex());
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters only if still registered, and does so before super.onDestroyView, so no
        // events arrive while the view is being torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
