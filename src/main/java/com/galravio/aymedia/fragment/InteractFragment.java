/*
 * Builds a tabbed page from a server-supplied list of child columns. onCreateView inflates the
 * layout and binds the views in initView, attaching a ViewPager adapter that is handed pagesList
 * while it is still empty. It then calls initData, which posts the column request. On a successful
 * reply, each child adds a title to titlesList and a page to pagesList; the tabs are then rebuilt
 * and bound to the pager. An empty or failed load shows a placeholder image instead. A sticky
 * ChangeModuleEB event chooses the starting tab and is saved in columnIndex so the load can apply
 * it again afterwards.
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

import com.alibaba.android.arouter.facade.annotation.Route;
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

/**
 * 互动
 * 为默认主页模板
 * 上面view为tab  viewPager会随着 tab而变化
 */
@Route(path = "/app/InteractFragment")
public class InteractFragment extends Fragment {

    //视频标题 内容 的容器
    private LinearLayout fragmentInteractDefaultTitleLinear;
    //视频标题的容器
    private DslTabLayout fragmentInteractDefaultTabLayout;
    //视频内容的容器
    private ViewPager fragmentInteractDefaultViewPager;
    //无数据容器
    private RelativeLayout fragmentInteractDefaultNoValueRelative;
    //无数据图片容器
    private ImageView fragmentInteractDefaultNoValueImg;

    // 需要显示的Fragment
    private ArrayList<Fragment> pagesList = new ArrayList<>();
    //需要显示的标题集合
    private ArrayList<String> titlesList = new ArrayList<>();

    //viewPage适配器
    private FragmentViewPageAdapter fragmentViewPageAdapter;

    /**
     * Search bar container; clicking it opens the search screen through its ARouter path.
     */
    private LinearLayout ll_interact_search;

    /**
     * Tab index last requested by ChangeModuleEB, 0 until such an event arrives; after loading it
     * is applied only if it is below the title count.
     */
    private int columnIndex;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public InteractFragment() {
        // Required empty public constructor
    }

    /**
     * Order matters: initView creates the adapter and views that initData's request callback
     * fills, so it must run first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_interact, container, false);
        ARouter.getInstance().inject(this);


        initView(view);

        initData();
        return view;
    }

    /**
     * 初始化布局以及点击事件
     *
     * @param view
     */
    private void initView(View view) {


        fragmentInteractDefaultTitleLinear = (LinearLayout) view.findViewById(R.id.fragment_interact_default_title_linear);
        fragmentInteractDefaultTabLayout = (DslTabLayout) view.findViewById(R.id.fragment_interact_default_tabLayout);
        fragmentInteractDefaultViewPager = (ViewPager) view.findViewById(R.id.fragment_interact_default_viewPager);
        fragmentInteractDefaultNoValueRelative = (RelativeLayout) view.findViewById(R.id.fragment_interact_default_no_value_relative);
        fragmentInteractDefaultNoValueImg = (ImageView) view.findViewById(R.id.fragment_interact_default_no_value_img);


        //初始化viewPager的适配器
        fragmentViewPageAdapter = new FragmentViewPageAdapter(getChildFragmentManager());
        // The adapter gets pagesList before the request fills it; the success path adds the pages
        // and then calls notifyDataSetChanged.
        fragmentViewPageAdapter.setData(pagesList);
        fragmentInteractDefaultViewPager.setAdapter(fragmentViewPageAdapter);

        // onCreateView can run again for the same fragment after onDestroyView, and registering
        // twice with EventBus throws. Registering also delivers the latest sticky ChangeModuleEB,
        // so columnIndex may be set before the request returns.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        ll_interact_search = view.findViewById(R.id.ll_interact_search);
        ll_interact_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/module_base/SearchActivity").navigation();
            }
        });

        // Pushes the title bar below the status bar by the bar's height.
        setStatusBarFullTransparent(fragmentInteractDefaultTitleLinear);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        setTopData();
    }

    /**
     * 设置互动数据
     */
    private void setTopData() {

        //清除viewPage数据
        fragmentViewPageAdapter.reMoveAll();
        // Empties the adapter and both lists so that a repeated load replaces the tabs instead of
        // appending duplicates.
        fragmentViewPageAdapter.clearAll();
        titlesList.clear();
        pagesList.clear();

        Map<String, Object> map = new HashMap<String, Object>();
        // Request body: the parent column id from AppResource and a pageSize of 0.
        map.put("columnId", AppResource.AppOther.VideoColumnId);
        map.put("pageSize", 0);

        OkhttpUtils.getInstener().doPostJson(Api.Home_GetClassificationChildren, map, new OnNetListener() {
            @Override
            public void OnSuccess(String result) {

                Log.d("interactFragment", "获取视频信息 成功 --> " + result);

                try {
                    // The parsed map holds JSON numbers as doubles, hence the double casts; a
                    // missing status fails on unboxing and lands in the outer catch.
                    Map<String, Object> map = GsonUtils.getInstance().fromJson(result);
                    double status = (double) map.get("status");

                    // A status of 0 is the only case that rebuilds tabs and pages; any other
                    // status only switches between the content and placeholder views.
                    if (0.0 == status) {

                        Map dataMap = (Map) map.get("data");
                        // Each child adds one title and one page, so tab i always matches page i.
                        // columnStyle is compared with the ComponentStyle constants to pick the
                        // PageUtils factory. Web pages take columnWebUrl rather than columnId, and
                        // an unknown style still adds an empty group page with id "0" so the
                        // counts stay equal. A child without columnStyle throws and ends the loop
                        // in the outer catch.
                        List childrenList = (List) dataMap.get("children");
                        //添加tab与viewPager数据
                        for (int i = 0; i < childrenList.size(); i++) {


                            //添加标题
                            titlesList.add((String) ((Map) childrenList.get(i)).get("columnName"));

                            //根据模板不同 来初始化需要显示的Fragment
                            if ((double) ((Map) childrenList.get(i)).get("columnStyle") == ComponentStyle.ColumnStyle_ListPage) {
                                //显示首页 类型
                                pagesList.add(PageUtils.getInstance().getComponentViewFragment((String) ((Map) childrenList.get(i)).get("columnId"), 0));
                            } else if ((double) ((Map) childrenList.get(i)).get("columnStyle") == ComponentStyle.ColumnStyle_GroupPage) {
                                //模块页面类型
                                pagesList.add(PageUtils.getInstance().getComponentViewGroupFragment((String) ((Map) childrenList.get(i)).get("columnId"), 0));

                            } else if ((double) ((Map) childrenList.get(i)).get("columnStyle") == ComponentStyle.ColumnStyle_VideoGrid) {
                                //视频模板
                                pagesList.add(PageUtils.getInstance().getVideoGridFragment((String) ((Map) childrenList.get(i)).get("columnId"), 0));

                            } else if ((double) ((Map) childrenList.get(i)).get("columnStyle") == ComponentStyle.ColumnStyle_Web) {
                                //h5模板
                                pagesList.add(PageUtils.getInstance().getWebViewFragment((String) ((Map) childrenList.get(i)).get("columnWebUrl"), 0));

                            } else if ((double) ((Map) childrenList.get(i)).get("columnStyle") == ComponentStyle.ColumnStyle_AskPolitics) {
                                //互动 网上办事
                                pagesList.add(PageUtils.getInstance().getNetPoliticsFragment());

                            } else if ((double) ((Map) childrenList.get(i)).get("columnStyle") == ComponentStyle.ColumnStyle_LBS) {
                                //互动 全员巡访
                                pagesList.add(PageUtils.getInstance().getLBSFragment((String) ((Map) childrenList.get(i)).get("columnId"), 0));
                            } else if ((double) ((Map) childrenList.get(i)).get("columnStyle") == ComponentStyle.ColumnStyle_Exposed) {
                                //领导信息
                                pagesList.add(PageUtils.getInstance().getFactFragment( 0));
                            } else if ((double) ((Map) childrenList.get(i)).get("columnStyle") == ComponentStyle.ColumnStyle_Subscription) {
                                //订阅
                                pagesList.add(PageUtils.getInstance().getSubscriptionFragment());
                            } else if ((double) ((Map) childrenList.get(i)).get("columnStyle") == ComponentStyle.ColumnStyle_ExposedRecommend) {
                                //事实列表
                                pagesList.add(PageUtils.getInstance().getFactListFragment(0,"interactFragment"));

                            }else if ((double) ((Map) childrenList.get(i)).get("columnStyle") == ComponentStyle.ColumnStyle_ExposedRelation) {
                                //事实关注
                                pagesList.add(PageUtils.getInstance().getFactAttentionFragment(0));

                            } else {
                                //如果数据出错 默认显示一个空的
                                pagesList.add(PageUtils.getInstance().getComponentViewGroupFragment("0", 0));
                            }
                        }


                        //清空tab
                        fragmentInteractDefaultTabLayout.removeAllViews();

                        /**
                         * 判断列表顶部 模板展示形式 默认或者弹窗模板
                         */
                        try {

                            // Example: columnGroupStyle 0 builds the tabs with false as the last
                            // argument, while 1 builds them with true.
                            if ((double) dataMap.get("columnGroupStyle") == 0) {
                                DslTabUtils.setTabDataDefault(getActivity(), fragmentInteractDefaultTabLayout, titlesList, false);
                            } else {
                                DslTabUtils.setTabDataDefault(getActivity(), fragmentInteractDefaultTabLayout, titlesList, true);
                            }


                        } catch (Exception e) {
                            // A missing or non-numeric columnGroupStyle throws on the cast and
                            // falls back to the true style.
                            DslTabUtils.setTabDataDefault(getActivity(), fragmentInteractDefaultTabLayout, titlesList, true);
                        }
                        // Called once both lists are complete. The offscreen limit that follows
                        // equals the title count, so with 5 tabs all 5 pages stay alive; the tabs
                        // are then bound to the pager.
                        fragmentViewPageAdapter.notifyDataSetChanged();
                        //保留全部页面不销毁
                        fragmentInteractDefaultViewPager.setOffscreenPageLimit(titlesList.size());

                        //设置viewPage 跟 Tab绑定
                        ViewPager1Delegate.Companion.install(fragmentInteractDefaultViewPager, fragmentInteractDefaultTabLayout, true);

                        // An empty children list leaves no titles, so the placeholder is shown
                        // instead of empty tabs.
                        if (titlesList.size() != 0) {

                            dataProcessing();

                            // The bounds check stops a stale index from an earlier event from
                            // selecting a missing tab; for example, columnIndex 3 with 2 titles
                            // leaves the default selection.
                            if (columnIndex < titlesList.size()) {
                                // Tab selection and pager position are set together so that they
                                // agree.
                                fragmentInteractDefaultTabLayout.getDslSelector().selector(columnIndex, true, true, false, false);
                                fragmentInteractDefaultViewPager.setCurrentItem(columnIndex);
                            }
                        } else {
                            nonDataProcessing();

                        }
                    } else {
                        // titlesList was cleared before the request was sent, so this branch
                        // normally ends in nonDataProcessing.
                        if (titlesList.size() != 0) {

                            dataProcessing();
                        } else {
                            nonDataProcessing();

                        }
                    }

                } catch (Exception e) {
                    // If parsing failed after some children had been added, titlesList is
                    // non-empty and the content views stay visible.
                    if (titlesList.size() != 0) {

                        dataProcessing();
                    } else {
                        nonDataProcessing();

                    }
                    Log.d("VideoFragment", "获取视频信息 解析异常 --> " + e);
                }
            }

            @Override
            public void OnFailed(Exception errorMsg) {
                // Network failure follows the same rule: content if titles exist, otherwise the
                // placeholder.
                Log.d("VideoFragment", "获取视频信息 失败 --> " + errorMsg);
                if (titlesList.size() != 0) {
                    dataProcessing();
                } else {
                    nonDataProcessing();
                }

            }
        });
    }

    /**
     * 有数据处理
     */
    private void dataProcessing() {
        // Shows the tabs and pager and hides the placeholder, the reverse of nonDataProcessing.
        fragmentInteractDefaultTabLayout.setVisibility(View.VISIBLE);
        fragmentInteractDefaultViewPager.setVisibility(View.VISIBLE);
        fragmentInteractDefaultNoValueRelative.setVisibility(View.GONE);
    }

    /**
     * 无数据处理
     */
    private void nonDataProcessing() {
        fragmentInteractDefaultTabLayout.setVisibility(View.GONE);
        fragmentInteractDefaultViewPager.setVisibility(View.GONE);
        fragmentInteractDefaultNoValueRelative.setVisibility(View.VISIBLE);

        try {
            // The image depends on connectivity: PromptImg.wwl when there is no network,
            // PromptImg.wsj otherwise or if the check throws, for example when the fragment has no
            // context.
            if (NetUtil.getNetWorkStart(getContext()) == NetUtil.NETWORK_NONE) {
                fragmentInteractDefaultNoValueImg.setImageResource(AppResource.PromptImg.wwl);

            } else {
                fragmentInteractDefaultNoValueImg.setImageResource(AppResource.PromptImg.wsj);
            }
        } catch (Exception e) {
            fragmentInteractDefaultNoValueImg.setImageResource(AppResource.PromptImg.wsj);
        }
    }


    /**
     * 切换首页
     * 从第其它模块切换过来 需要滚动到 互动 标题位置
     *
     * @param changeModuleEB
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void changeModule(ChangeModuleEB changeModuleEB) {
        // Events for other module indexes are ignored.
        if (changeModuleEB.getModulsIndex() == AppResource.AppOther.ModuleVideoIndex) {

            // Saved so that setTopData can reselect this tab once the rebuilt tabs exist.
            columnIndex = changeModuleEB.getColumnIndex();

            fragmentInteractDefaultTabLayout.getDslSelector().selector(changeModuleEB.getColumnIndex(), true, true, false, false);
            fragmentInteractDefaultViewPager.setCurrentItem(changeModuleEB.getColumnIndex());
        }
    }


    @Override
    public void onDestroyView() {
        // Paired with the registration in initView, so the next onCreateView can register again
        // without throwing.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Adds the status bar height on top of the existing top padding. It runs once for each freshly
     * inflated view; for example, a top padding of 0 becomes exactly the status bar height.
     */
    protected void setStatusBarFullTransparent(LinearLayout view) {

        int statusHeight = getStatusBarHeight(getActivity());

        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Reads the system status_bar_height dimension. getIdentifier returns 0 when it is not found,
     * so the result stays 0 and the padding is left unchanged.
     */
    private int getStatusBarHeight(Context context) {
        int resourceId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        int result = 0;
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


}
