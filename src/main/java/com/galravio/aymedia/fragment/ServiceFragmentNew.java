/*
 * Shows the service module as a row of tabs over a ViewPager, one page per child column of the
 * service column. onCreateView binds the views, attaches the adapter to pagesList, registers for
 * EventBus and pads the title bar, then setTopData posts a JSON request. On a good response,
 * titlesList and pagesList are rebuilt in step, the tabs are redrawn and linked to the pager, and
 * the tab at columnIndex is selected; otherwise an empty-state image is shown. A sticky
 * ChangeModuleEB sets columnIndex and selects that tab, and onDestroyView unregisters the
 * subscriber.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.galravio.module_base.constant.ComponentStyle;

public class ServiceFragmentNew extends Fragment {

    private LinearLayout fragmentServiceDefaultTitleLinear;
    private DslTabLayout fragmentServiceDefaultTabLayout;
    private ViewPager fragmentServiceDefaultViewPager;
    private RelativeLayout fragmentServiceDefaultNoValueRelative;
    private ImageView fragmentServiceDefaultNoValueImg;

    /**
     * Created in initView; setTopData fills pagesList and then calls notifyDataSetChanged on this
     * adapter.
     */
    private FragmentViewPageAdapter fragmentViewPageAdapter;
    private ArrayList<Fragment> pagesList = new ArrayList<>();//每个页面
    private ArrayList<String> titlesList = new ArrayList<>();//每个tab名
    private LinearLayout ll_service_search;

    /**
     * Tab position from the last ChangeModuleEB for the service module. It starts at 0, so the
     * first tab is selected when no event has arrived, and it is applied only while it is below
     * the number of titles.
     */
    private int columnIndex;

    public ServiceFragmentNew() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_new, container, false);
        ARouter.getInstance().inject(this);//如果在父fragment中使用子fragment并使用ARouter传值，先ARouter.getInstance().inject(this)
        // initView must run first, because setTopData uses the adapter that initView creates.
        initView(view);
        initData();
        return view;
    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        fragmentServiceDefaultTitleLinear = view.findViewById(R.id.fragment_service_default_title_linear);
        fragmentServiceDefaultTabLayout = view.findViewById(R.id.fragment_service_default_tabLayout);
        fragmentServiceDefaultViewPager = view.findViewById(R.id.fragment_service_default_viewPager);
        fragmentServiceDefaultNoValueRelative = view.findViewById(R.id.fragment_service_default_no_value_relative);
        fragmentServiceDefaultNoValueImg = view.findViewById(R.id.fragment_service_default_no_value_img);

        // Uses the child fragment manager because each page is a fragment nested inside this one.
        fragmentViewPageAdapter = new FragmentViewPageAdapter(getChildFragmentManager());
        fragmentViewPageAdapter.setData(pagesList);
        fragmentServiceDefaultViewPager.setAdapter(fragmentViewPageAdapter);
        // Registration comes after the views are found, because a stored sticky ChangeModuleEB is
        // delivered to changeModule during register and touches the tab layout and pager. The
        // guard stops a second register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ll_service_search = view.findViewById(R.id.ll_service_search);
        ll_service_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen by its ARouter path.
                ARouter.getInstance().build("/module_base/SearchActivity").navigation();
            }
        });
        // Pushes the title bar down by the status bar height, so its content is not drawn under
        // the status bar.
        setStatusBarFullTransparent(fragmentServiceDefaultTitleLinear);
    }

    /**
     * 请求数据
     */
    private void initData() {
        setTopData();
    }

    /**
     * 设置头部数据
     */
    private void setTopData() {
        //先清除
        fragmentViewPageAdapter.reMoveAll();
        // Emptying the adapter and both lists first means a repeat call rebuilds the tabs instead
        // of adding to them.
        fragmentViewPageAdapter.clearAll();
        titlesList.clear();
        pagesList.clear();
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("columnId", AppResource.AppOther.ServiceColumnId);
        hashMap.put("pageSize", 0);
        // The request body carries the service column id and a pageSize of 0, and both callbacks
        // end by choosing between the pager and the empty view.
        OkhttpUtils.getInstener().doPostJson(Api.Home_GetClassificationChildren, hashMap, new OnNetListener() {
            @Override
            public void OnSuccess(String data) {
                Log.d("ServiceFragment", "获取信息 成功 --> " + data);
                try {
                    // The double casts expect numbers to be parsed as Double, as Gson does for
                    // untyped maps. A status of 0 leads to building the tabs, and any other status
                    // goes to the else branch.
                    Map<String, Object> resultMap = GsonUtils.getInstance().fromJson(data);
                    if (0d == (double) resultMap.get("status")) {
                        Map dataMap = (Map) resultMap.get("data");
                        List childrenList = (List) dataMap.get("children");
                        // Each child adds one title and then exactly one page, so both lists keep
                        // the same length and tab i shows pagesList item i. A missing columnStyle
                        // unboxes null and throws, which the outer catch handles, leaving the
                        // lists only partly filled.
                        for (int i = 0; i < childrenList.size(); i++) {//组装头部数据
                            titlesList.add((String) ((Map) childrenList.get(i)).get("columnName"));
                            //根据栏目样式选择页面
                            if ((double) ((Map) childrenList.get(i)).get("columnStyle") == ComponentStyle.ColumnStyle_ListPage) {
                                // A page type is chosen by columnStyle. For example, a child whose
                                // style is ColumnStyle_ListPage and whose columnId is "12" gets a
                                // component-view fragment for "12". The web style passes
                                // columnWebUrl instead, and some styles take no id at all.
                                pagesList.add(PageUtils.getInstance().getComponentViewFragment((String) ((Map) childrenList.get(i)).get("columnId"), 0));
                            } else if ((double) ((Map) childrenList.get(i)).get("columnStyle") == ComponentStyle.ColumnStyle_GroupPage) {
                                pagesList.add(PageUtils.getInstance().getComponentViewGroupFragment((String) ((Map) childrenList.get(i)).get("columnId"), 0));
                            } else if ((double) ((Map) childrenList.get(i)).get("columnStyle") == ComponentStyle.ColumnStyle_VideoGrid) {
                                pagesList.add(PageUtils.getInstance().getVideoGridFragment((String) ((Map) childrenList.get(i)).get("columnId"), 0));
                            } else if ((double) ((Map) childrenList.get(i)).get("columnStyle") == ComponentStyle.ColumnStyle_Web) {
                                pagesList.add(PageUtils.getInstance().getWebViewFragment((String) ((Map) childrenList.get(i)).get("columnWebUrl"), 0));
                            } else if ((double) ((Map) childrenList.get(i)).get("columnStyle") == ComponentStyle.ColumnStyle_AskPolitics) {
                                pagesList.add(PageUtils.getInstance().getNetPoliticsFragment());
                            } else if ((double) ((Map) childrenList.get(i)).get("columnStyle") == ComponentStyle.ColumnStyle_LBS) {
                                pagesList.add(PageUtils.getInstance().getLBSFragment((String) ((Map) childrenList.get(i)).get("columnId"), 0));
                            } else if ((double) ((Map) childrenList.get(i)).get("columnStyle") == ComponentStyle.ColumnStyle_Exposed) {
                                pagesList.add(PageUtils.getInstance().getFactFragment(0));
                            } else if ((double) ((Map) childrenList.get(i)).get("columnStyle") == ComponentStyle.ColumnStyle_Subscription) {
                                pagesList.add(PageUtils.getInstance().getSubscriptionFragment());
                            } else if ((double) ((Map) childrenList.get(i)).get("columnStyle") == ComponentStyle.ColumnStyle_ExposedRecommend) {
                                pagesList.add(PageUtils.getInstance().getFactListFragment(0,"serviceFragment"));
                            } else if ((double) ((Map) childrenList.get(i)).get("columnStyle") == ComponentStyle.ColumnStyle_ExposedRelation) {
                                pagesList.add(PageUtils.getInstance().getFactAttentionFragment(0));
                            } else {
                                // An unmatched style still adds a group-page fragment for id "0",
                                // so no title is left without a page.
                                pagesList.add(PageUtils.getInstance().getComponentViewGroupFragment("0", 0));
                            }
                        }
                        // Old tab views are dropped before DslTabUtils builds new ones from
                        // titlesList.
                        fragmentServiceDefaultTabLayout.removeAllViews();
                        try {
                            // A columnGroupStyle of 0 passes false. Any other number passes true,
                            // and so does a missing or non-numeric value, whose cast throws and
                            // reaches the catch below.
                            if ((double) dataMap.get("columnGroupStyle") == 0) {
                                DslTabUtils.setTabDataDefault(getActivity(), fragmentServiceDefaultTabLayout, titlesList, false);
                            } else {
                                DslTabUtils.setTabDataDefault(getActivity(), fragmentServiceDefaultTabLayout, titlesList, true);
                            }
                        } catch (Exception e) {
                            DslTabUtils.setTabDataDefault(getActivity(), fragmentServiceDefaultTabLayout, titlesList, true);
                        }
                        fragmentViewPageAdapter.notifyDataSetChanged();
                        // With the limit set to the tab count, every page stays alive once it is
                        // created; for example, 5 tabs give a limit of 5.
                        fragmentServiceDefaultViewPager.setOffscreenPageLimit(titlesList.size());
                        // Links the tab layout and the pager, so that swiping the pager and
                        // tapping a tab move each other.
                        ViewPager1Delegate.Companion.install(fragmentServiceDefaultViewPager, fragmentServiceDefaultTabLayout, true);
                        if (titlesList.size() != 0) {
                            //进行数据处理页面显示
                            dataProcessing();
                            // The tab from a ChangeModuleEB is applied again here, once the tabs
                            // exist. For example, with 3 tabs a columnIndex of 3 is skipped and
                            // the pager stays on its first page.
                            if (columnIndex < titlesList.size()) {
                                /* 设置位置（讲道理不会超出范围） */
                                fragmentServiceDefaultTabLayout.getDslSelector().selector(columnIndex, true, true, false, false);
                                fragmentServiceDefaultViewPager.setCurrentItem(columnIndex);//连接viewpager
                            }
                        } else {
                            //进行空数据处理页面显示
                            nonDataProcessing();
                        }
                    } else {
                        // The lists were cleared before the request was sent and nothing is added
                        // on this path, so this branch shows the empty state unless titles are
                        // already present.
                        if (titlesList.size() != 0) {
                            //进行数据处理页面显示
                            dataProcessing();
                            if (columnIndex < titlesList.size()) {
                                /* 设置位置（讲道理不会超出范围） */
                                fragmentServiceDefaultTabLayout.getDslSelector().selector(columnIndex, true, true, false, false);
                                fragmentServiceDefaultViewPager.setCurrentItem(columnIndex);//连接viewpager
                            }
                        } else {
                            //进行空数据处理页面显示
                            nonDataProcessing();
                        }
                    }
                } catch (Exception e) {
                    // After a parse error, whether the pager or the empty view is shown depends on
                    // whether any titles were added before the exception; no tab is selected here.
                    if (titlesList.size() != 0) {
                        //进行数据处理页面显示
                        dataProcessing();
                    } else {
                        //进行空数据处理页面显示
                        nonDataProcessing();
                    }
                    Log.d("VideoFragment", "获取视频信息 解析异常 --> " + e);
                }
            }

            @Override
            public void OnFailed(Exception errorMsg) {
                Log.d("VideoFragment", "获取视频信息 失败 --> " + errorMsg);
                // On a failed request the same choice is made from whatever titles the lists
                // already hold.
                if (titlesList.size() != 0) {
                    //进行数据处理页面显示
                    dataProcessing();
                } else {
                    //进行空数据处理页面显示
                    nonDataProcessing();
                }
            }
        });
    }

    /**
     * 进行数据处理页面显示
     */
    private void dataProcessing() {
        // Shows the tabs and pager and hides the empty view; nonDataProcessing does the reverse.
        fragmentServiceDefaultTabLayout.setVisibility(View.VISIBLE);
        fragmentServiceDefaultViewPager.setVisibility(View.VISIBLE);
        fragmentServiceDefaultNoValueRelative.setVisibility(View.GONE);
    }

    /**
     * 进行空数据处理页面显示
     */
    private void nonDataProcessing() {
        fragmentServiceDefaultTabLayout.setVisibility(View.GONE);
        fragmentServiceDefaultViewPager.setVisibility(View.GONE);
        fragmentServiceDefaultNoValueRelative.setVisibility(View.VISIBLE);
        //如果有异常则当做当前无数据
        try {
            // The network state chooses between the two prompt images. If the check throws, the
            // image used for the connected case is shown.
            if (NetUtil.getNetWorkStart(getContext()) == NetUtil.NETWORK_NONE) {
                //当前无网络
                fragmentServiceDefaultNoValueImg.setImageResource(AppResource.PromptImg.wwl);
            } else {
                //当前无数据
                fragmentServiceDefaultNoValueImg.setImageResource(AppResource.PromptImg.wsj);
            }
        } catch (Exception e) {
            //当前无数据
            fragmentServiceDefaultNoValueImg.setImageResource(AppResource.PromptImg.wsj);
        }
    }

    /**
     * 切换模块  并传递参数
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void changeModule(ChangeModuleEB changeModuleEB) {
        // Events aimed at other modules are ignored.
        if (changeModuleEB.getModulsIndex() == AppResource.AppOther.ModuleServiceIndex) {
            // The index is kept so the request can move to it once tabs
            // exist.
            columnIndex = changeModuleEB.getColumnIndex();
            /* 设置位置（讲道理不会超出范围） */
            fragmentServiceDefaultTabLayout.getDslSelector().selector(changeModuleEB.getColumnIndex(), true, true, false, false);
            // Moves the pager to the same index as the tab selector, keeping the two in step.
            fragmentServiceDefaultViewPager.setCurrentItem(changeModuleEB.getColumnIndex());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initView. Because the event is sticky, a re-created view
        // gets the last ChangeModuleEB again when it registers.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    //设置沉浸式状态栏
    protected void setStatusBarFullTransparent(LinearLayout view) {
        int statusHeight = getStatusBarHeight(getActivity());
        // The height is added to the padding the view already has. For example, a top padding of
        // 10px with a 24px status bar becomes 34px, so a second call would add the height again.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusHeight, view.getPaddingRight(), view.getPaddingBottom());
    }

    //获取状态栏高度
    private int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // Looks up the system dimension named status_bar_height. An id of 0 means it was not
        // found, and the method then returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }
}
