/*
 * Shows one column's components in a RecyclerView with pull-to-refresh and load-more. initView
 * injects routing arguments, registers for EventBus and binds the adapter to showList; initData
 * and onRefresh call initPageData, which fetches the column config into dataList, flattens it into
 * showList and diffs it against the oldDataList snapshot. Load-more calls loadData, which appends
 * content after the cursor held in finalColumnId, finalColumnNum and finalPubOrder. isLoadMore
 * decides whether finishLoadMore or finishRefresh ends each request. Banner color events are
 * cached in colorBean and reposted by onFragmentLoad.
 */
package com.galravio.module_base.view.fragment;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.google.gson.Gson;
import com.kongzue.dialog.v3.TipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.ChangeTitleColorEB;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigItemBean;
import com.galravio.module_base.Bean.column.ColumnContentBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.ComponentRecAdapter;
import com.galravio.module_base.constant.ComponentStyle;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.AddComponentUtils;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.ListUtil;
import com.galravio.module_base.utils.NetUtil;
import com.galravio.module_base.utils.RecDiffData;
import com.galravio.module_base.utils.ScrollCalculatorHelper;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under this ARouter path; the router's argument keys must match the injected field
 * names below.
 */
@Route(path = "/module_base/ComponentViewFragment")
public class ComponentViewFragment extends LazyFragment implements OnRefreshListener, OnLoadMoreListener {
    //=================================Start parameters=======================================
    //声明RecyclerView
    private RecyclerView fragment_componentView_root_Rec;
    //声明布局
    private View fragment_ComponentView_top_view;
    /**
     * Placeholder image set by nonDataProcessing: one drawable when the device is offline, when it
     * also becomes a retry button, and another when the request simply returned nothing.
     */
    private ImageView fragment_ComponentView_noValue;
    /**
     * Banner shown after a pull refresh with the number of items that differ from the previous
     * snapshot, hidden again 3000 ms later.
     */
    private TextView updateNotice;
    private SmartRefreshLayout fragment_ComponentView_SmartRefreshLayout;
    //顶部加载图片View
    private ImageView fragment_componentView_loadData_Img;
    //声明参数
    public String columnId = "";
    /**
     * Only 0 lets a successful load hide the top spacer and write the homeShowMlBanner preference;
     * any other value skips that block.
     */
    public int pageSize = 0;
    /**
     * Chooses the top spacer height in initView: 1 gives status bar plus dp_90, 2 gives status bar
     * plus dp_40, anything else hides the spacer.
     */
    public int isHaveFill = 0;
    /**
     * Sent as webColNum on the config request; unlike columnId it has no default and stays null
     * until the arguments are injected.
     */
    public String columnNum;
    /**
     * Compared with "0" after each config load; only then is immersion reported to
     * onScrollChangeListener and the homeShowMlBanner preference updated.
     */
    public String fragmentIndex = "";
    /**
     * True while a load-more request is outstanding: onLoadMore sets it, onRefresh and the offline
     * retry clear it, and the success handlers read it to pick finishLoadMore or finishRefresh.
     */
    private boolean isLoadMore = false;
    //是否隐藏列表标题
    boolean isHideListTitle;
    //声明adapter
    private ComponentRecAdapter componentRecAdapter;
    //声明布局管理器
    private LinearLayoutManager linearLayoutManager;
    //声明Bean
    private ColumnConfigBean columnBean;
    //声明集合
    private List<ColumnChildConfigBean> dataList;
    private int index = 0;
    private String[] ViewHolderPosition = new String[20];
    private String[] visibleItemPosition = new String[20];
    //声明记录旧的 第一个Holder 滑动距离 参数
    private int oldFirstHolderHeight = 0;
    //声明最后一个可见 Item position
    private int lastFirstItemPosition = 0;
    //上拉加载需要获取最后一个item的ID和pubOrder
    private String finalColumnId = "";
    /**
     * Together with finalColumnId and finalPubOrder this is the paging cursor loadData sends;
     * initPageData seeds it and each appended page moves finalPubOrder to its last entry.
     */
    private String finalColumnNum;
    private int finalPubOrder;
    /**
     * Injected argument; when fragmentIndex is also "0", a "0" here resets homeShowMlBanner to
     * false if the first component is not a full-screen banner.
     */
    String tabIndex;
    private TipDialog waitDialog;
    /**
     * Flattened rows the adapter renders; it is only ever cleared and refilled, never reassigned,
     * so the instance handed to the adapter at construction is the one that changes.
     */
    private List<ColumnChildConfigBean> showList;
    /**
     * Host callback for banner scroll offsets and immersion state; null until
     * setOnScrollChangeListener is called, and every use checks for null.
     */
    private OnScrollChangeListener onScrollChangeListener;
    //=================================End parameters=======================================

    //=================================Start Override Method=======================================

    @Override
    protected void initView(View rootView) {
        // Must run before anything below reads isHaveFill or isHideListTitle, since those fields
        // hold their defaults until the arguments are injected.
        ARouter.getInstance().inject(this);
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // it already happened; onDestroy holds the matching unregister.
        if (!EventBus.getDefault().isRegistered(ComponentViewFragment.this)) {
            EventBus.getDefault().register(ComponentViewFragment.this);
        }
        //======================findViewById===================
        fragment_componentView_root_Rec = rootView.findViewById(R.id.fragment_componentView_root_Rec);
        fragment_ComponentView_top_view = rootView.findViewById(R.id.fragment_ComponentView_top_view);
        fragment_ComponentView_noValue = rootView.findViewById(R.id.fragment_ComponentView_noValue);
        fragment_componentView_loadData_Img = rootView.findViewById(R.id.fragment_componentView_loadData_Img);
        fragment_ComponentView_SmartRefreshLayout = rootView.findViewById(R.id.fragment_ComponentView_SmartRefreshLayout);
        fragment_ComponentView_SmartRefreshLayout.setOnRefreshListener(this);
        fragment_ComponentView_SmartRefreshLayout.setOnLoadMoreListener(this);
        fragment_ComponentView_SmartRefreshLayout.setRefreshHeader(new CustomHeader(getContext()));
        fragment_ComponentView_SmartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        updateNotice = rootView.findViewById(R.id.updateNotice);
        //======================init====================
        oldDataList = new ArrayList<>();
        // All three lists start empty here, so the adapter, the refresh diff and load-more have
        // non-null lists before the first response arrives.
        dataList = new ArrayList<>();
        showList = new ArrayList<>();
        //设置RecyclerView的布局管理器
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        fragment_componentView_root_Rec.setLayoutManager(linearLayoutManager);
        // isHideListTitle is a primitive passed by value at construction, so it must already be
        // injected; later changes to the field do not reach the adapter.
        componentRecAdapter = new ComponentRecAdapter(getActivity(), showList, isHideListTitle);
        // With no item animator, the full notifyDataSetChanged rebuilds below swap rows without
        // change animations.
        fragment_componentView_root_Rec.setItemAnimator(null);
        fragment_componentView_root_Rec.setAdapter(componentRecAdapter);
        //视频滚动初始化
        int headHeight = CommonUtil.getScreenHeight(getActivity()) / 2 - CommonUtil.dip2px(getActivity(), 180);
        int bottomHeight = CommonUtil.getScreenHeight(getActivity()) / 2 + CommonUtil.dip2px(getActivity(), 180);
        // The two bounds sit 180 dp above and below the screen's vertical middle; for example a
        // 2000 px screen at density 3 gives 1000 − 540 = 460 and 1000 + 540 = 1540. They go to the
        // helper with the id of the playable video view.
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.ScriptStyle_Video_CanPlay_GSYVideo, headHeight, bottomHeight);
        //判断全机型全面屏状态
        if (1 == isHaveFill) {//摇摆
            // Both filled variants size the spacer as status bar height plus a fixed dimension and
            // make it visible; the cast assumes the spacer sits in a LinearLayout.
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) (fragment_ComponentView_top_view.getLayoutParams());
            lp1.height = BarUtils.getStatusBarHeight() + DimenUtils.getInstance().getPX(R.dimen.dp_90);
            fragment_ComponentView_top_view.setLayoutParams(lp1);
            fragment_ComponentView_top_view.setVisibility(View.VISIBLE);
        } else if (2 == isHaveFill) {//流海
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) (fragment_ComponentView_top_view.getLayoutParams());
            lp1.height = BarUtils.getStatusBarHeight() + DimenUtils.getInstance().getPX(R.dimen.dp_40);
            fragment_ComponentView_top_view.setLayoutParams(lp1);
            fragment_ComponentView_top_view.setVisibility(View.VISIBLE);
        } else {
            fragment_ComponentView_top_view.setVisibility(View.GONE);
        }
        //=======================Listener======================
        fragment_componentView_root_Rec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //第一个和最后一个可见item
            int firstVisibleItem, lastVisibleItem;

            // Below the top, scroll state changes go to the video helper; at the top, a TV
            // playbill first row resumes only when the previous idle position was past the top,
            // meaning the user has just scrolled back.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滚动状态改变
                if (linearLayoutManager.findFirstVisibleItemPosition() > 0) {
                    //下拉列表中 player 播放容错
                    scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
                } else {
                    //回到顶部时恢复首个视频的播放
                    if (showList.size() > 0 && (showList.get(0).getWebColStyle() == ComponentStyle.TVPlaybill)) {
                        // lastFirstItemPosition still holds the previous idle position because it
                        // is updated after this check; e.g. idle at 3, scroll back to 0, resume,
                        // then idle stores 0 so later state changes at the top do not resume
                        // again.
                        if (componentRecAdapter.getTvHolder() != null && lastFirstItemPosition > 0) {
                            componentRecAdapter.getTvHolder().resumePlay();
                        }
                    }
                }
                //记录滚动到哪个位置停止的
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // firstVisibleItem is the value captured by the most recent onScrolled call,
                    // not a fresh query.
                    lastFirstItemPosition = firstVisibleItem;
                }
            }

            //RecyclerView的滑动监听
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Tracks how far an immersion-banner first row has scrolled out of view and
                // reports it with a direction; any other first row, or a first visible position
                // past 0, resets the stored offset to 0.
                super.onScrolled(recyclerView, dx, dy);
                //滚动中
                //获取第一个和最后一个可见position
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                //判断当前在第几个上移
                //验证是否全面屏 全面屏Type 然后向上移 移动距离 即可到达目标
                if (firstVisibleItem == 0 && null != onScrollChangeListener && showList.size() > 0 &&
                        (showList.get(0).getWebColStyle() == ComponentStyle.ImmersionBannerStyle3 || showList.get(0).getWebColStyle() == ComponentStyle.ImmersionBannerStyle4 ||
                                showList.get(0).getWebColStyle() == ComponentStyle.ImmersionBannerStyle2 || showList.get(0).getWebColStyle() == ComponentStyle.ImmersionBannerStyle1)) {
                    // getChildAt(firstVisibleItem) is the first attached child only because
                    // firstVisibleItem is 0 in this branch; -getTop() is the pixels hidden above
                    // the list. If the offset shrank, e.g. 120 to 80, isDown is false; if it grew
                    // or stayed the same it is true.
                    if (oldFirstHolderHeight > -recyclerView.getChildAt(firstVisibleItem).getTop()) {
                        //此为上滑 距离从多到少
                        onScrollChangeListener.onScrollChange(componentRecAdapter.getFirstHolderHeight(), -recyclerView.getChildAt(firstVisibleItem).getTop(), false);
                    } else {
                        //此为下滑 距离从少到多
                        onScrollChangeListener.onScrollChange(componentRecAdapter.getFirstHolderHeight(), -recyclerView.getChildAt(firstVisibleItem).getTop(), true);
                    }
                    oldFirstHolderHeight = -recyclerView.getChildAt(firstVisibleItem).getTop();
                    Log.d("ML_Fragment_01", "列表活动 第一个item滚动距离 --> " + recyclerView.getChildAt(firstVisibleItem).getTop());
                } else {
                    //此处为Null时 表示当前是另外样式 或者不存在 此记录值置为0
                    oldFirstHolderHeight = 0;
                }
                // The visible count passed is last minus first, e.g. positions 2 to 5 give 3.
                scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_component_view;
    }

    /**
     * Runs on LazyFragment's load callback. It republishes the cached banner color when the first
     * component is still that NonImmersionBannerStyle4 banner, otherwise posts a PageManage event
     * for homeIndex and paints the refresh header white, then resumes a TV playbill first row if
     * the list last rested at the top.
     */
    @Override
    public void onFragmentLoad() {
        super.onFragmentLoad();
        Log.d("ComponentGroupViewFragm", "层级显示 当前为List 可见 当前ID --> " + columnId);
        // colorBean stays null until changeTitleColor has matched a banner change, so a page that
        // has seen no such event always takes the white branch.
        if (null != colorBean && null != dataList && dataList.size() > 0) {
            if (dataList.get(0).getWebColStyle() == ComponentStyle.NonImmersionBannerStyle4 &&
                    dataList.get(0).getWebColId().equals(colorBean.getBannerId()) &&
                    colorBean.getColor().length() > 0) {
                //显示当前ID颜色
                fragment_ComponentView_SmartRefreshLayout.getRefreshHeader().getView().setBackgroundColor(Color.parseColor(colorBean.getColor()));
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so the cached color must be in a form it accepts.
                EventBus.getDefault().post(colorBean);
            } else {
                ChangeTitleColorEB bannerEB = new ChangeTitleColorEB();
                bannerEB.setSource(bannerEB.sourceType_PageManage);
                bannerEB.setTabIndex(homeIndex);
                fragment_ComponentView_SmartRefreshLayout.getRefreshHeader().getView().setBackgroundColor(Color.parseColor("#FFFFFF"));
                EventBus.getDefault().post(bannerEB);
            }
        } else {
            ChangeTitleColorEB bannerEB = new ChangeTitleColorEB();
            bannerEB.setSource(bannerEB.sourceType_PageManage);
            bannerEB.setTabIndex(homeIndex);
            fragment_ComponentView_SmartRefreshLayout.getRefreshHeader().getView().setBackgroundColor(Color.parseColor("#FFFFFF"));
            EventBus.getDefault().post(bannerEB);
        }

        //如果是视频且可见 开启播放
        if (showList.size() > 0 && (showList.get(0).getWebColStyle() == ComponentStyle.TVPlaybill)) {
            // lastFirstItemPosition == 0 means the list last stopped with the TV row as the first
            // visible item; a list resting lower does not restart playback.
            if (componentRecAdapter.getTvHolder() != null && lastFirstItemPosition == 0) {
                componentRecAdapter.getTvHolder().resumePlay();
            }
        }
    }

    /**
     * Posts a PageManage title-color event for this tab before requesting, so the title resets
     * while the config loads; isRprefresh decides whether the result is diffed against the old
     * snapshot.
     */
    @Override
    protected void initData(boolean isRprefresh) {
        ChangeTitleColorEB bannerEB = new ChangeTitleColorEB();
        bannerEB.setSource(bannerEB.sourceType_PageManage);
        bannerEB.setTabIndex(homeIndex);
        EventBus.getDefault().post(bannerEB);
        initPageData(isRprefresh);
    }


    /**
     * 获取数据：
     * 从接口中获取数据
     */

    private void initPageData(boolean isRprefresh) {
        // Requests the column config with columnId and columnNum. On success it rebuilds dataList,
        // seeds the paging cursor, copies view and active maps onto each entry, rebuilds showList,
        // optionally shows the update count, snapshots showList into oldDataList and updates
        // immersion state and the homeShowMlBanner preference.
        HashMap<String, String> map = new HashMap<>();
        //请求参数
        map.put("isCache", String.valueOf(true));
        map.put("webColId", columnId);
        map.put("webColNum", columnNum);
        // The last argument is !isRprefresh, so the initial load passes true and a pull refresh or
        // retry passes false.
        BaseServiceImp.getInstance().doGet(UrlConstant.COLUMN_CONFIG, map, new OnLoadListener<ColumnConfigBean>() {
            @Override
            public void success(ColumnConfigBean bean) {
                // Cleared even though onRefresh already cleared it, so a load started from
                // initData also begins with an empty list.
                dataList.clear();
                fragment_componentView_loadData_Img.setVisibility(View.GONE);
                columnBean = bean;
                //列表组件
                if (columnBean.getData().getWebColStyle()!=ComponentStyle.ColumnStyle_ListPage) { //组件1000001区块结构化回来数据结构不统一
                    // Any column whose style is not ColumnStyle_ListPage skips the component path:
                    // the cursor points at the column itself with pubOrder 0 and loadData fetches
                    // its content and ends the refresh; nothing after this return runs.
                    finalColumnId = columnBean.getData().getWebColId();
                    finalColumnNum = columnBean.getData().getWebColNum();
                    finalPubOrder = 0;
                    loadData(finalColumnId);
                    return;
                }
                if (columnBean != null) {
                    if (columnBean.getData().getChildren() != null && columnBean.getData().getChildren().size() > 0) {
                        // The parent's views and active maps are handed to the first child before
                        // AddComponentUtils expands the children into dataList.
                        columnBean.getData().getChildren().get(0).setViewsMap(columnBean.getData().getViewsMap());
                        columnBean.getData().getChildren().get(0).setActiveMap(columnBean.getData().getActiveMap());
                        dataList.addAll(AddComponentUtils.getInstance().getDataList(columnBean.getData().getChildren()));
                        if (dataList != null && dataList.size() > 0) {
                            // The cursor comes from the last component: its id and num, plus the
                            // pubOrder of its last entry. If that component has no entries,
                            // finalPubOrder keeps its previous value.
                            ColumnChildConfigBean columnChildConfigBean = dataList.get(dataList.size() - 1);
                            finalColumnId = columnChildConfigBean.getWebColId();
                            finalColumnNum = columnChildConfigBean.getWebColNum();
                            if (columnChildConfigBean.getWebPublishAppEntities() != null && columnChildConfigBean.getWebPublishAppEntities().size() > 0)
                                finalPubOrder = columnChildConfigBean.getWebPublishAppEntities().get(columnChildConfigBean.getWebPublishAppEntities().size() - 1).getWebPubOrder();
                        } else {
                            // An empty expansion sets the string parts of the cursor to "0" and
                            // pubOrder to 0.
                            finalColumnId = "0";
                            finalColumnNum = "0";
                            finalPubOrder = 0;
                        }
                    } else if (columnBean != null && columnBean.getData().getWebPublishAppEntities() != null && columnBean.getData().getWebPublishAppEntities().size() > 0) {
                        //此处为新增组件样式 如果不存在则转化
                        ColumnChildConfigBean columnChildConfigBean = new ColumnChildConfigBean();
                        // With no children but direct entries, a single ColumnStyleList child is
                        // built from the column's own fields and appended to children so it
                        // expands like any other component.
                        columnChildConfigBean.setWebPublishAppEntities(columnBean.getData().getWebPublishAppEntities());
                        // The column's config JSON is parsed, changed and serialized again, so
                        // only colNameIsShow, forced to 0, differs from the parent's
                        // configuration.
                        ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(columnBean.getData().getWebColConf(), ColumnConfigItemBean.class);
                        columnConfigItemBean.setColNameIsShow(0);
                        columnChildConfigBean.setWebColConf(new Gson().toJson(columnConfigItemBean));
                        columnChildConfigBean.setWebColStyle(ComponentStyle.ColumnStyleList);
                        columnChildConfigBean.setWebColNum(columnBean.getData().getWebColNum());
                        columnChildConfigBean.setColRowCount(columnBean.getData().getColRowCount());
                        columnChildConfigBean.setComIdxType(columnBean.getData().getComIdxType());
                        columnChildConfigBean.setWebColId(columnBean.getData().getWebColId());
                        columnChildConfigBean.setWebColName(columnBean.getData().getWebColName());
                        //上拉加载需要获取最后一个item的ID和pubOrder
                        finalColumnId = columnBean.getData().getWebColId();
                        finalColumnNum = columnBean.getData().getWebColNum();
                        // Appending to the response's children list means later loadData calls
                        // find it non-empty and append to this child instead of creating another.
                        columnBean.getData().getChildren().add(columnChildConfigBean);
                        if (columnChildConfigBean.getWebPublishAppEntities() != null && columnChildConfigBean.getWebPublishAppEntities().size() > 0)
                            finalPubOrder = columnChildConfigBean.getWebPublishAppEntities().get(columnChildConfigBean.getWebPublishAppEntities().size() - 1).getWebPubOrder();
                        //============反序列化新增配置==========
                        if (columnBean != null && columnBean.getData().getChildren() != null && columnBean.getData().getChildren().size() > 0) {
                            columnBean.getData().getChildren().get(0).setViewsMap(columnBean.getData().getViewsMap());
                            columnBean.getData().getChildren().get(0).setActiveMap(columnBean.getData().getActiveMap());
                        }
                        dataList.addAll(AddComponentUtils.getInstance().getDataList(columnBean.getData().getChildren()));
                    }
                }
                //视频预加载
                if (null != listenerVideoData) {
                    // Runs only when a FirstVideoData listener is set, before the maps are copied
                    // and before showList is rebuilt.
                    getFirstVideoData();
                }
                // With pageViewShowSwitch 1 every entry gets both the views and active maps from
                // this response; otherwise only the active map is copied, and only when it is
                // non-null.
                if (AppConstant.pageViewShowSwitch == 1) {
                    if (dataList != null && dataList.size() != 0) {
                        for (int i = 0; i < dataList.size(); i++) {
                            List<ScriptsBean> scripts = dataList.get(i).getWebPublishAppEntities();
                            if (scripts != null) {
                                for (int j = 0; j < scripts.size(); j++) {
                                    scripts.get(j).setViewsMap(bean != null ? bean.getData().getViewsMap() : null);
                                    scripts.get(j).setActiveMap(bean != null ? bean.getData().getActiveMap() : null);
                                }
                            }
                        }
                    }
                } else {
                    if (bean.getData() != null && bean.getData().getActiveMap() != null && dataList != null && dataList.size() != 0) {
                        for (int i = 0; i < dataList.size(); i++) {
                            List<ScriptsBean> scripts = dataList.get(i).getWebPublishAppEntities();
                            if (scripts != null) {
                                for (int j = 0; j < scripts.size(); j++) {
                                    scripts.get(j).setActiveMap(bean != null ? bean.getData().getActiveMap() : null);
                                }
                            }
                        }
                    }
                }
                // Visibility follows dataList here, while loadData's handlers decide it from
                // showList.
                if (dataList != null && dataList.size() != 0) {
                    dataProcessing();
                } else {
                    nonDataProcessing();
                }
                Log.d("ComponentViewFragment", "组件拼接Fragment 获取数据 数据长度 --> " + dataList.size());
                showList.clear();
                //将默认数据转换成 ColumnChildConfigBean
                Log.d("ComponentViewFragment", "数据转换 daatList.size --> " + dataList.size());
                // scriptsList2ColumnChildBean turns the component list into the flat row list the
                // adapter reads.
                showList.addAll(AddComponentUtils.getInstance().scriptsList2ColumnChildBean(dataList));
                Log.d("ComponentViewFragment", "数据转换 showList.size --> " + showList.size());
                //对数据进行对比 更新列表
                if (isRprefresh) {
                    // Only a refresh compares against the snapshot from the previous load, so the
                    // initial load never shows the notice. E.g. diffNum 3 shows a count of 3 for
                    // 3000 ms; diffNum 0 hides the notice at once.
                    RecDiffData recDiffData = new RecDiffData(oldDataList, showList);
                    if (recDiffData.diffNum > 0) {
                        updateNotice.setText("成功为您更新了" + recDiffData.diffNum + "条信息");
                        updateNotice.setVisibility(View.VISIBLE);
                        updateNotice.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                updateNotice.setVisibility(View.GONE);
                            }
                        }, 3000);
                    } else {
                        updateNotice.setVisibility(View.GONE);
                    }
                }
                // A full notifyDataSetChanged is needed because showList was cleared and refilled
                // in place, with no range notifications.
                componentRecAdapter.notifyDataSetChanged();
                oldDataList.clear();
                // The snapshot is taken from showList after the rebuild, so the next refresh diffs
                // against what this load displayed.
                oldDataList = ListUtil.depCopy(showList);
                //结束刷新或加载
                if (isLoadMore) {
                    // isLoadMore picks which SmartRefreshLayout indicator to end, so the one
                    // started by the user's gesture is the one stopped.
                    fragment_ComponentView_SmartRefreshLayout.finishLoadMore();
                } else {
                    fragment_ComponentView_SmartRefreshLayout.finishRefresh();
                }
                //判断当前页面是否沉浸式
                if (!TextUtils.isEmpty(fragmentIndex) && "0".equals(fragmentIndex)) {
                    // Only the page with fragmentIndex "0" reports whether its first row is a
                    // full-screen banner.
                    boolean isHotColumn = isImmersive();
                    if (onScrollChangeListener != null)
                        //通知首页当前页面是否沉浸式
                        onScrollChangeListener.onIsImmersive(isHotColumn);
                }
                //如果首个布局类型发生改变的时候 刷新轮播状态
                SharedPreferences.Editor editor = BaseApp.AppSp.edit();
                // pageSize 0, a full-screen banner first row and a filled layout (isHaveFill 1 or
                // 2) are all required; the spacer is then hidden even though initView made it
                // visible.
                if (pageSize == 0 && showList.size() > 0 && (showList.get(0).getWebColStyle() == ComponentStyle.ImmersionBannerStyle3 || showList.get(0).getWebColStyle() == ComponentStyle.ImmersionBannerStyle4 || showList.get(0).getWebColStyle() == ComponentStyle.ImmersionBannerStyle2 || showList.get(0).getWebColStyle() == ComponentStyle.ImmersionBannerStyle1) && (isHaveFill == 1 || isHaveFill == 2)) {
                    //当前页面如果首个轮播是全面屏 则隐藏顶部占位View
                    fragment_ComponentView_top_view.setVisibility(View.GONE);
                    String webColConf = showList.get(0).getWebColConf();
                    ColumnConfigItemBean itemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
                    String isImmerse = itemBean.getIsImmerse();
                    // On the "0" page, ImmersionBannerStyle3 with isImmerse "1" stores true plus
                    // the first row as JSON under immerseBannerData; any other first banner stores
                    // false and leaves the earlier JSON in place. commit writes synchronously.
                    if (!TextUtils.isEmpty(fragmentIndex) && "0".equals(fragmentIndex)) {
                        //如果不为空 且为头条栏目
                        if (showList.get(0).getWebColStyle() == ComponentStyle.ImmersionBannerStyle3 && !TextUtils.isEmpty(isImmerse)
                                && "1".equals(isImmerse)) {
                            //当前首个样式 为 10003 ，则代表全面屏开关已开
                            editor.putBoolean("homeShowMlBanner", true);
                            //获取当前轮播列表
                            ColumnChildConfigBean child = showList.get(0);
                            //保存当前轮播图数据
                            String data = new Gson().toJson(child);
                            editor.putString("immerseBannerData", data);
                            editor.commit();
                        } else {
                            editor.putBoolean("homeShowMlBanner", false);
                            editor.commit();
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(fragmentIndex) && "0".equals(fragmentIndex)) {
                        // Outside the full-screen case the flag is cleared only for the page where
                        // both fragmentIndex and tabIndex are "0"; other pages leave it untouched.
                        if (!TextUtils.isEmpty(tabIndex) && "0".equals(tabIndex)) {
                            //当前页面为首页 首页 二级栏目 为 0 时 状态置为false
                            editor.putBoolean("homeShowMlBanner", false);
                            editor.commit();
                        }
                    }
                }
            }

            @Override
            public void fail(OkHttpException failuer) {
                // onRefresh and the offline retry clear dataList before calling, so their failures
                // show the placeholder; only a failure with components still loaded keeps the
                // list, judged by columnBean's children. The refresh indicator is the one finished
                // here.
                if (dataList.size() != 0) {
                    if (columnBean.getData().getChildren().size() != 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                } else {
                    nonDataProcessing();
                }
                fragment_ComponentView_SmartRefreshLayout.finishRefresh();
            }
        }, ColumnConfigBean.class, !isRprefresh);
    }

    /**
     * Walks components in order and, within each, stops at the first entry whose source type is
     * video, passing it to listenerVideoData for pre-buffering.
     */
    private void getFirstVideoData() {
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                List<ScriptsBean> scripts = dataList.get(i).getWebPublishAppEntities();
                if (scripts != null && scripts.size() > 0) {
                    for (int j = 0; j < scripts.size(); j++) {
                        ScriptsBean videoData = scripts.get(j);
                        //获取第一条视频数据
                        if (videoData.getWebSrcType() == ComponentStyle.SourceTypeVideo) {
                            //加载数据时回调获取的videoData 用于视频预缓冲
                            if (null != listenerVideoData) {
                                listenerVideoData.videoData(videoData);
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Null by default; set through setFirstVideoData and checked before every callback.
     */
    private FirstVideoData listenerVideoData;

    public interface FirstVideoData {
        public void videoData(ScriptsBean videoData);
    }

    public void setFirstVideoData(FirstVideoData listenerVideoData) {
        this.listenerVideoData = listenerVideoData;
    }

    /**
     * 加载更多数据
     *
     * @param columnId 栏目ID
     */

    private void loadData(String columnId) {
        // Fetches one page with pageSize 10 after the cursor: finalColumnNum and finalPubOrder go
        // into the request, while the column id comes from the argument, which is finalColumnId at
        // each shown call site.
        HashMap<String, String> param = new HashMap<>();
        //通过字段获取接口数据 上拉加载部分获取pubOrder webColId
        param.put("webColId", columnId);
        param.put("webColNum", finalColumnNum);
        // Sent as a decimal string, e.g. 0 becomes "0" for a column's first page.
        param.put("webPubOrder", finalPubOrder + "");
        param.put("isCache", String.valueOf(true));
        param.put("pageSize", "10");
        BaseServiceImp.getInstance().doGet(UrlConstant.COLUMN_CONTENT_MORE, param, new OnLoadListener<ColumnContentBean>() {
            @Override
            public void success(ColumnContentBean columnBeanLoadMore) {
                //判断刷新还是加载更多
                if (columnBeanLoadMore != null && columnBeanLoadMore.getData() != null) {
                    // Only a page with a non-empty entry list is merged; a null or empty page just
                    // refreshes visibility from the current showList.
                    if (columnBeanLoadMore.getData() != null && columnBeanLoadMore.getData().getWebPublishAppEntities() != null) {
                        if (columnBeanLoadMore.getData().getWebPublishAppEntities().size() > 0) {
                            // Same map policy as initPageData, but the maps come from this page's
                            // response.
                            if (AppConstant.pageViewShowSwitch == 1) {
                                for (int i = 0; i < columnBeanLoadMore.getData().getWebPublishAppEntities().size(); i++) {
                                    columnBeanLoadMore.getData().getWebPublishAppEntities().get(i).setViewsMap(columnBeanLoadMore.getData().getViewsMap());
                                    columnBeanLoadMore.getData().getWebPublishAppEntities().get(i).setActiveMap(columnBeanLoadMore.getData().getActiveMap());
                                }
                            } else {
                                if (columnBeanLoadMore.getData().getActiveMap() != null) {
                                    for (int i = 0; i < columnBeanLoadMore.getData().getWebPublishAppEntities().size(); i++) {
                                        columnBeanLoadMore.getData().getWebPublishAppEntities().get(i).setActiveMap(columnBeanLoadMore.getData().getActiveMap());
                                    }
                                }
                            }
                            // Columns that already have children add new entries to the entry list
                            // of dataList's last component, mutated in place, and the cursor moves
                            // to the new last entry; e.g. if the page ends at pubOrder 20, the
                            // next request sends 20.
                            if (columnBean.getData().getChildren().size() > 0) {
                                //上拉加载需要获取最后一个item的ID和pubOrder
                                List<ScriptsBean> scriptsList = dataList.get(dataList.size() - 1).getWebPublishAppEntities();
                                scriptsList.addAll(columnBeanLoadMore.getData().getWebPublishAppEntities());
                                Log.d("ComponentViewFragment", "oldDataList.size():" + oldDataList.size());
                                int length = dataList.get(dataList.size() - 1).getWebPublishAppEntities().size();
                                ScriptsBean scriptsBeanLast = dataList.get(dataList.size() - 1).getWebPublishAppEntities().get(length - 1);
                                finalPubOrder = scriptsBeanLast.getWebPubOrder();
                            } else {
                                // A column without children gets a ColumnStyleList child built
                                // from this page and the parent config; because it is appended to
                                // children, later pages take the branch above.
                                ColumnChildConfigBean columnChildConfigBean = new ColumnChildConfigBean();
                                columnChildConfigBean.setWebPublishAppEntities(columnBeanLoadMore.getData().getWebPublishAppEntities());
                                ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(columnBean.getData().getWebColConf(), ColumnConfigItemBean.class);
                                columnConfigItemBean.setColNameIsShow(0);
                                columnChildConfigBean.setWebColConf(new Gson().toJson(columnConfigItemBean));
                                columnChildConfigBean.setWebColStyle(ComponentStyle.ColumnStyleList);
                                columnChildConfigBean.setWebColNum(columnBean.getData().getWebColNum());
                                columnChildConfigBean.setColRowCount(columnBean.getData().getColRowCount());
                                columnChildConfigBean.setComIdxType(columnBean.getData().getComIdxType());
                                columnChildConfigBean.setWebColId(columnBean.getData().getWebColId());
                                columnChildConfigBean.setWebColName(columnBean.getData().getWebColName());
                                //上拉加载需要获取最后一个item的ID和pubOrder
                                columnBean.getData().getChildren().add(columnChildConfigBean);
                                if (columnChildConfigBean.getWebPublishAppEntities() != null && columnChildConfigBean.getWebPublishAppEntities().size() > 0)
                                    finalPubOrder = columnChildConfigBean.getWebPublishAppEntities().get(columnChildConfigBean.getWebPublishAppEntities().size() - 1).getWebPubOrder();
                                //============反序列化新增配置==========
                                if (columnBean != null && columnBean.getData().getChildren() != null && columnBean.getData().getChildren().size() > 0) {
                                    columnBean.getData().getChildren().get(0).setViewsMap(columnBean.getData().getViewsMap());
                                    columnBean.getData().getChildren().get(0).setActiveMap(columnBean.getData().getActiveMap());
                                }
                                // dataList is not cleared first; children held nothing before the
                                // add, so getDataList expands just the new child onto the end.
                                dataList.addAll(AddComponentUtils.getInstance().getDataList(columnBean.getData().getChildren()));
                            }
                            // showList and the snapshot are rebuilt as in initPageData, but no
                            // update count is shown for appended pages.
                            showList.clear();
                            //将默认数据转换成 ColumnChildConfigBean
                            Log.d("ComponentViewFragment", "数据转换 oldDataList.size --> " + oldDataList.size());
                            showList.addAll(AddComponentUtils.getInstance().scriptsList2ColumnChildBean(dataList));
                            Log.d("ComponentViewFragment", "数据转换 showList.size --> " + showList.size());
                            componentRecAdapter.notifyDataSetChanged();
                            oldDataList.clear();
                            oldDataList = ListUtil.depCopy(showList);
                            if (showList.size() != 0) {
                                dataProcessing();
                            } else {
                                nonDataProcessing();
                            }
                        } else {
                            if (showList.size() != 0) {
                                dataProcessing();
                            } else {
                                nonDataProcessing();
                            }
                        }
                    } else {
                        if (showList.size() != 0) {
                            dataProcessing();
                        } else {
                            nonDataProcessing();
                        }
                    }
                } else {
                    if (showList.size() != 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                }
                // Reached on every success path, including pages that added nothing.
                if (isLoadMore) {
                    fragment_ComponentView_SmartRefreshLayout.finishLoadMore();
                } else {
                    fragment_ComponentView_SmartRefreshLayout.finishRefresh();
                }
            }

            // A failed page leaves the data and the cursor unchanged, so the next load-more asks
            // for the same page.
            @Override
            public void fail(OkHttpException failuer) {
                if (isLoadMore) {
                    fragment_ComponentView_SmartRefreshLayout.finishLoadMore();
                } else {
                    fragment_ComponentView_SmartRefreshLayout.finishRefresh();
                }
                if (showList.size() != 0) {
                    dataProcessing();
                } else {
                    nonDataProcessing();
                }
            }
        }, ColumnContentBean.class);
    }

    /**
     * dataList 有数据是展示数据
     */
    private void dataProcessing() {
        // Shows the list and hides the placeholder; called whenever a request ends with rows to
        // show.
        fragment_componentView_root_Rec.setVisibility(View.VISIBLE);
        fragment_ComponentView_noValue.setVisibility(View.GONE);
    }

    /**
     * dataList无数据
     * 或是网络异常
     */
    private void nonDataProcessing() {
        // Hides the list and shows the placeholder. NetUtil decides which image; with no network
        // the placeholder also becomes a retry button that repeats onRefresh's steps.
        fragment_componentView_root_Rec.setVisibility(View.GONE);
        fragment_ComponentView_noValue.setVisibility(View.VISIBLE);
        if (NetUtil.getNetWorkStart(getActivity()) == NetUtil.NETWORK_NONE) {
            fragment_ComponentView_noValue.setImageResource(AppResource.PromptImg.wwl);
            fragment_ComponentView_noValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same order as onRefresh: reset load-more, clear components, refetch with
                    // isRprefresh true, release videos.
                    isLoadMore = false;
                    dataList.clear();
                    initPageData(true);
                    GSYVideoManager.releaseAllVideos();
                }
            });
        } else {
            fragment_ComponentView_noValue.setImageResource(AppResource.PromptImg.wsj);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // isLoadMore is reset so the success handler ends the refresh, and dataList is cleared so
        // a failure shows the placeholder; the release stops players in rows about to be rebuilt.
        isLoadMore = false;
        dataList.clear();
        initPageData(true);
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Injected tab index, copied into every PageManage title-color event this fragment posts.
     */
    String homeIndex;

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        //只有最后一个组件为可加载更多的样式时才请求下一页
        if (dataList.size() > 0) {
            Log.d("ComponentViewFragment", "child样式------->" + dataList.get(dataList.size() - 1).getWebColStyle());
            // Load-more is requested only when the last component has a pageable style (style 1 or
            // one of the listed list, grid, countdown and periodical styles); otherwise the footer
            // is closed at once. With no components yet it requests with whatever cursor is set,
            // initially an empty column id.
            if (dataList.get(dataList.size() - 1).getWebColStyle() == 1 || dataList.get(dataList.size() - 1).getWebColStyle() == ComponentStyle.ColumnStyle_ListPage ||
                    dataList.get(dataList.size() - 1).getWebColStyle() == ComponentStyle.ColumnListGrid1 || dataList.get(dataList.size() - 1).getWebColStyle() == ComponentStyle.ColumnListGrid2 ||
                    dataList.get(dataList.size() - 1).getWebColStyle() == ComponentStyle.ColumnListGrid3 || dataList.get(dataList.size() - 1).getWebColStyle() == ComponentStyle.ColumnListGrid4 ||
                    dataList.get(dataList.size() - 1).getWebColStyle() == ComponentStyle.ColumnStyleList || dataList.get(dataList.size() - 1).getWebColStyle() == ComponentStyle.LIVE_COUNTDOWN ||
                    dataList.get(dataList.size() - 1).getWebColStyle() == ComponentStyle.BookPeriodicalsStyle) {
                isLoadMore = true;
                loadData(finalColumnId);
            } else {
                fragment_ComponentView_SmartRefreshLayout.finishLoadMore();
            }
        } else {
            isLoadMore = true;
            loadData(finalColumnId);
        }
    }

    /**
     * 视频滚动播放
     */
    private ScrollCalculatorHelper scrollCalculatorHelper;

    @Override
    public void onPause() {
        super.onPause();
        // Releases players of both video libraries the rows use.
        Jzvd.releaseAllVideos();
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * 旧的列表数据 检测更新条数
     */
    private List<ColumnChildConfigBean> oldDataList;
    /**
     * Last banner color matched in changeTitleColor; kept even while hidden so onFragmentLoad can
     * republish it when the page loads again.
     */
    private ChangeTitleColorEB colorBean;

    /**
     * Handles banner color changes on the main thread. Events with any other source, including the
     * PageManage events this fragment posts itself, are ignored, so its own posts do not loop back
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTitleColor(ChangeTitleColorEB changeTitleColorEB) {
        if (changeTitleColorEB.getSource() == changeTitleColorEB.sourceType_BannerChange) {
            boolean isOpenUser = false;
            //判断当前栏目首个组件是否为发生变色的轮播图
            try {
                // Indexing into an empty dataList or calling equals on a null id throws; the catch
                // turns either case into "not this page's banner".
                if (dataList.get(0).getWebColStyle() == ComponentStyle.NonImmersionBannerStyle4 && dataList.get(0).getWebColId().equals(changeTitleColorEB.getBannerId())) {
                    isOpenUser = true;
                }
            } catch (Exception e) {

            }
            //当前栏目首个组件为该轮播图时 同步颜色并通知主栏目
            if (isOpenUser) {
                ChangeTitleColorEB bannerEB = new ChangeTitleColorEB();
                bannerEB.setSource(bannerEB.sourceType_PageManage);
                bannerEB.setBannerId(changeTitleColorEB.getBannerId());
                bannerEB.setTabIndex(homeIndex);
                //如果存在颜色 置为当前颜色 不存在置为白色
                if (changeTitleColorEB.getColor().length() > 0) {
                    //显示当前ID颜色
                    bannerEB.setColor(changeTitleColorEB.getColor());
                    fragment_ComponentView_SmartRefreshLayout.getRefreshHeader().getView().setBackgroundColor(Color.parseColor(changeTitleColorEB.getColor()));
                } else {
                    fragment_ComponentView_SmartRefreshLayout.getRefreshHeader().getView().setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
                // The event is cached before the visibility check, so a hidden page still
                // remembers the color; an empty color leaves the cached event's color unset and
                // the header white.
                colorBean = bannerEB;
                //发送切换颜色的通知
                Log.d("ComponentViewFragment", "渐变色 当前栏目ID --> " + changeTitleColorEB.getBannerId() + "    显示状态 --> " + getShowingState());
                // The inherited getShowingState gates the post, so only the visible page updates
                // the title.
                if (getShowingState()) {
                    Log.d("ComponentViewFragment", "渐变色 栏目ID --> " + changeTitleColorEB.getBannerId() + " 在 ComponentViewFragment 中发送颜色切换通知");
                    EventBus.getDefault().post(bannerEB);
                }
            }
        }
    }


    /**
     * True when the first row is any of the four ImmersionBanner styles; false for an empty list.
     */
    public boolean isImmersive() {
        return showList.size() > 0 && (showList.get(0).getWebColStyle() == ComponentStyle.ImmersionBannerStyle3 || showList.get(0).getWebColStyle() == ComponentStyle.ImmersionBannerStyle4 ||
                showList.get(0).getWebColStyle() == ComponentStyle.ImmersionBannerStyle2 || showList.get(0).getWebColStyle() == ComponentStyle.ImmersionBannerStyle1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(Class eventBusBean) {
    }

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    @Override
    public void onDestroy() {
        // Matches the guarded register in initView so the bus drops its reference when the
        // fragment is destroyed.
        EventBus.getDefault().unregister(ComponentViewFragment.this);
        super.onDestroy();
    }

    /**
     * Implemented by the host page to follow the full-screen banner's scroll and immersion state.
     */
    public interface OnScrollChangeListener {
        /**
         * oldDestination is the first holder's height from the adapter, destination the current
         * hidden offset, and isDown the direction worked out in onScrolled.
         */
        void onScrollChange(int oldDestination, int destination, boolean isDown);

        void onIsImmersive(boolean isHotColumn);
    }

}
