/*
 * Shows a city-level column as a header with the city name and the chosen county, plus a county
 * list that can be toggled open, and hosts the chosen county's page as a child fragment in
 * LBS_dataView. initView fills the route arguments, reads the county last saved in app preferences
 * and wires up the list and its toggles. initData then fetches the column config, marks the
 * restored or first county as selected and calls setPageData, which swaps the child page and posts
 * an LBSChangeEB. A county tap saves that county to preferences before calling setPageData, so the
 * next load can restore it. The header background follows ChangeTitleColorEB events, animating
 * from nowColor whenever getShowingState() is true.
 */
package com.galravio.module_base.view.fragment;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.google.gson.Gson;
import com.kongzue.baseokhttp.util.JsonMap;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.holderview.HolderView;
import com.kongzue.holderview.callback.OnRetryButtonClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.ChangeTitleColorEB;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigItemBean;
import com.galravio.module_base.Bean.eventBusBean.LBSChangeEB;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.LBSCountyRecAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.inter.ItemClickInter;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.NetUtil;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.utils.PermissionsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.galravio.module_base.constant.ComponentStyle;

/**
 * LBS 地区栏目页：展示城市下的县区列表，按所选县区加载对应的子栏目页面
 */
@Route(path = "/module_base/LBSFragment")
public class LBSFragment extends LazyFragment {
    //全局传参
    @Autowired
    public String columnId = "";
    /**
     * 1 adds a spacer of status bar height plus dp_90, 2 adds status bar height plus dp_40, and
     * any other value hides the spacer.
     */
    @Autowired
    public int isHaveFill = 0;
    private View fragment_ComponentView_Group_view;
    /**
     * 全局传参
     */
    @Autowired
    public String columnNum;
    /**
     * Overlay holding the county list. The county label toggles it, and the backdrop, the close
     * button and a completed pick all hide it.
     */
    private FrameLayout LBS_selectCounty_Layout;
    private SwipeRecyclerView LBS_county_rec;
    private AppCompatTextView LBS_cityName, LBS_countyName, LBS_selectCounty;
    private AppCompatImageView LBS_selectCounty_img;
    private FrameLayout LBS_dataView;
    private ImageView lbs_select_county_close;
    private View LBS_selectCounty_hideLayout;
    private HolderView LBS_holder_view;
    /**
     * The same list object is handed to the adapter and is only ever changed in place (clear,
     * addAll, setSelect), each time followed by notifyDataSetChanged.
     */
    private List<ColumnChildConfigBean> childrenList = new ArrayList<>();
    private LBSCountyRecAdapter adapter;
    /**
     * Read once in initView. A later county tap writes new values to preferences but does not
     * change this field or lBSSelectAreaMap.
     */
    private String lBSSelectAreaCode; // 记录当前的地区Code
    private String lBSSelectAreaMap; // 记录当前的地区Map
    /**
     * Parsed from lBSSelectAreaMap in initView, and stays null when nothing was saved or the saved
     * text is the literal "null".
     */
    private ColumnChildConfigBean spAreaMap; // 记录当前的地区Map
    @Autowired
    String homeIndex;

    /**
     * Holds "default" or "custom". updateTitleStyle compares against it, so text colors are only
     * reset when the style actually changes.
     */
    private String nowTitleStyle = "default"; //当前title的模式状态
    /**
     * Start color of the next header animation. It is replaced by the target color after each
     * transition.
     */
    private String nowColor = "#FFFFFF"; //记录当前的底色
    /**
     * 初始化View
     */
    @Override
    protected void initView(View view) {
        // Must run first, because columnId, isHaveFill, columnNum and homeIndex are used below and
        // in initData.
        ARouter.getInstance().inject(this);
        // The guard keeps a recreated view from registering twice, which EventBus rejects with an
        // exception. onDestroyView unregisters to match.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //查找用户SP中是否有本地的LBSSelectArea
        BaseApp.spUtils.getAppSP();
        lBSSelectAreaCode = BaseApp.spUtils.getAppSP().getString("LBSSelectAreaCode", "");
        lBSSelectAreaMap = BaseApp.spUtils.getAppSP().getString("LBSSelectAreaMap", "");
        // Both an empty string and the text "null" are skipped, so spAreaMap stays null unless
        // real JSON was saved.
        if (!TextUtils.isEmpty(lBSSelectAreaMap) && !"null".equals(lBSSelectAreaMap)) {
            spAreaMap = new Gson().fromJson(lBSSelectAreaMap, ColumnChildConfigBean.class);
        }

        fragment_ComponentView_Group_view = view.findViewById(R.id.fragment_ComponentView_Group_view);
        LBS_cityMsg_Layout = view.findViewById(R.id.LBS_cityMsg_Layout);
        LBS_cityName = view.findViewById(R.id.LBS_cityName);
        LBS_countyName = view.findViewById(R.id.LBS_countyName);
        LBS_selectCounty = view.findViewById(R.id.LBS_selectCounty);
        LBS_selectCounty_img = view.findViewById(R.id.LBS_selectCounty_img);
        LBS_holder_view = view.findViewById(R.id.LBS_holder_view);
        LBS_dataView = view.findViewById(R.id.LBS_dataView);
        lbs_select_county_close = view.findViewById(R.id.lbs_select_county_close);
        LBS_selectCounty_Layout = view.findViewById(R.id.LBS_selectCounty_Layout);
        LBS_county_rec = view.findViewById(R.id.LBS_county_rec);
        LBS_selectCounty_hideLayout = view.findViewById(R.id.LBS_selectCounty_hideLayout);

        /*
         * 判断填充沉浸式状态栏
         */
        if (1 == isHaveFill) {
            // The cast requires the spacer's parent to be a LinearLayout. For example, a 24px
            // status bar with isHaveFill 1 gives 24 plus the pixel size of dp_90.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fragment_ComponentView_Group_view.getLayoutParams();
            layoutParams.height = BarUtils.getStatusBarHeight() + DimenUtils.getInstance().getPX(R.dimen.dp_90);
            fragment_ComponentView_Group_view.setLayoutParams(layoutParams);
            fragment_ComponentView_Group_view.setVisibility(View.VISIBLE);
        } else if (isHaveFill == 2) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fragment_ComponentView_Group_view.getLayoutParams();
            layoutParams.height = BarUtils.getStatusBarHeight() + DimenUtils.getInstance().getPX(R.dimen.dp_40);
            fragment_ComponentView_Group_view.setLayoutParams(layoutParams);
            fragment_ComponentView_Group_view.setVisibility(View.VISIBLE);
        } else {
            fragment_ComponentView_Group_view.setVisibility(View.GONE);
        }
        LBS_county_rec.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LBSCountyRecAdapter(getActivity(), childrenList);
        adapter.setClickListener(new ItemClickInter() {
            @Override
            public void onViewClick(String tag, int position, JsonMap onjData) {
                // Only the "itemView" tag switches county. Other tags from the adapter are
                // ignored.
                if (tag.equals("itemView")) {
                    //切换
                    ColumnChildConfigBean columnChildData = childrenList.get(position);
                    LBS_countyName.setText("| " + columnChildData.getWebColName());

                    //保存当前的地址map和地区Code
                    SharedPreferences.Editor editor = BaseApp.spUtils.getAppSPED();
                    // Saves the whole child as JSON along with the colAreaId parsed from its
                    // webColConf JSON. commit() writes synchronously before the page is switched.
                    editor.putString("LBSSelectAreaMap", new Gson().toJson(columnChildData));
                    editor.putString("LBSSelectAreaCode", new Gson().fromJson(columnChildData.getWebColConf(), ColumnConfigItemBean.class).getColAreaId());
                    editor.commit();
                    // All flags are cleared first so that exactly one row ends up selected.
                    for (int i = 0; i < childrenList.size(); i++) {
                        childrenList.get(i).setSelect(false);
                    }
                    childrenList.get(position).setSelect(true);
                    adapter.notifyDataSetChanged();
                    LBS_selectCounty_Layout.setVisibility(View.GONE);
                    setPageData(columnChildData);
                }
            }
        });
        LBS_county_rec.setAdapter(adapter);

        //切换地区
        LBS_selectCounty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle does nothing until initData has loaded at least one county.
                if (!childrenList.isEmpty()) {
                    if (LBS_selectCounty_Layout.getVisibility() == View.VISIBLE) {
                        LBS_selectCounty_Layout.setVisibility(View.GONE);
                    } else {
                        LBS_selectCounty_Layout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        LBS_selectCounty_hideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LBS_selectCounty_Layout.setVisibility(View.GONE);
            }
        });

        lbs_select_county_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LBS_selectCounty_Layout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_lbs;
    }

    /**
     * 加载栏目配置数据
     *
     * @param isRefresh : 是否为刷新
     */
    @Override
    protected void initData(boolean isRefresh) {
        // Each load first posts a default title-color event tagged with homeIndex, before any
        // banner color arrives.
        ChangeTitleColorEB eb = new ChangeTitleColorEB();
        eb.setSource(eb.sourceType_PageManage);
        eb.setTabIndex(homeIndex);
        EventBus.getDefault().post(eb);

        HashMap<String, String> map = new HashMap<>();
        // The config request asks for the cached copy and identifies the column by both its id and
        // its number.
        map.put("isCache", String.valueOf(true));
        map.put("webColId", columnId);
        map.put("webColNum", columnNum);
        BaseServiceImp.getInstance().doGet(UrlConstant.COLUMN_CONFIG, map, new OnLoadListener<ColumnConfigBean>() {
            @Override
            public void success(ColumnConfigBean data) {
                if (data != null && data.getData() != null) {
                    childrenList.clear();
                    childrenList.addAll(data.getData().getChildren());
                    if (!childrenList.isEmpty()) {
                        // If either saved value is empty, the first county is selected. Otherwise
                        // the first child whose colAreaId equals the saved one is selected. For
                        // example, a saved id "A2" with children A1, A2, A3 selects index 1; with
                        // no match, no row is selected.
                        if (TextUtils.isEmpty(lBSSelectAreaCode) || TextUtils.isEmpty(lBSSelectAreaMap)) {
                            //如果没有位置信息默认展示第一个
                            childrenList.get(0).setSelect(true);
                        } else {
                            //如果有展示默认的位置信息  切换列表
                            for (int i = 0; i < childrenList.size(); i++) {
                                ColumnChildConfigBean item = childrenList.get(i);
                                ColumnConfigItemBean areaMapItem = new Gson().fromJson(item.getWebColConf(), ColumnConfigItemBean.class);
                                ColumnConfigItemBean spAreaMapItem = new Gson().fromJson(spAreaMap.getWebColConf(), ColumnConfigItemBean.class);
                                if (areaMapItem.getColAreaId().equals(spAreaMapItem.getColAreaId())) {
                                    childrenList.get(i).setSelect(true);
                                    break;
                                }
                            }
                        }
                    }
                    // Refreshes the rows after the selection flags are set, whether or not any
                    // county came back.
                    adapter.notifyDataSetChanged();
                    LBS_cityName.setText(data.getData().getWebColName());
                    if (childrenList.isEmpty()) {
                        LBS_holder_view.showEmpty();
                    } else {
                        LBS_holder_view.showSuccess();
                        //没有保存的位置信息则显示第一个
                        if (TextUtils.isEmpty(lBSSelectAreaMap)) {
                            setPageData(childrenList.get(0));
                        } else {
                            setPageData(spAreaMap);
                        }
                        // Calls getLocationData only when both location permissions are already
                        // granted. Otherwise it asks for them and does not call getLocationData
                        // here.
                        if (PermissionsUtils.getInstance().checkPermissions(getActivity(), "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")) {
                            getLocationData();
                        } else {
                            PermissionsUtils.getInstance().getPermissions(getActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
                        }

                    }

                }
            }

            @Override
            public void fail(OkHttpException failuer) {
                // With no network, it shows the bad-network view whose retry re-runs
                // initData(true). Any other failure shows the empty view.
                if (NetUtil.getNetWorkStart(getActivity()) == NetUtil.NETWORK_NONE) {
                    LBS_holder_view.showBadNet();
                    LBS_holder_view.setOnRetryButtonClickListener(new OnRetryButtonClickListener() {
                        @Override
                        public void onClick(View v) {
                            initData(true);
                        }
                    });
                } else {
                    LBS_holder_view.showEmpty();
                }
            }
        }, ColumnConfigBean.class);
    }

    public void getLocationData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // 通知子fragment处于前台
        if (getChildFragmentManager().getFragments().size() > 0) {
            // Only the fragment at index 0 gets the hint. Because setPageData replaces the single
            // page in LBS_dataView, that is normally the current county page.
            getChildFragmentManager().getFragments().get(0).setUserVisibleHint(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every Jzvd video player when this fragment pauses, before the child page is told
        // it is hidden.
        Jzvd.releaseAllVideos();
        if (getChildFragmentManager().getFragments().size() > 0) {
            getChildFragmentManager().getFragments().get(0).setUserVisibleHint(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void showChangeCityDialog(String msg, String changeButTxt, int position) {
        // Once the cancel button sets LBS_POP_SHOW to false, every later call returns here without
        // showing the dialog until the flag is set back.
        if (!AppResource.AppOther.LBS_POP_SHOW)
            return;
        TextInfo buttonText = new TextInfo().setFontColor(Color.parseColor("#BE1928"));
        TextInfo messageText = new TextInfo().setFontColor(Color.parseColor("#999999"));
        TextInfo titleText = new TextInfo().setFontColor(Color.parseColor("#333333"));
        MessageDialog.show((BaseAppCompatActivity) getActivity(), "提示", msg, changeButTxt, "取消").setOkButton(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                for (int i = 0; i < childrenList.size(); i++) {
                    childrenList.get(i).setSelect(false);
                }
                // A position of 0 or more switches to that county and saves it as the user's
                // choice. A negative position only restores the selection: the saved county if
                // there is one, otherwise the first row.
                if (position >= 0) {
                    //选择切换的栏目 保存当前用户设置的地区
                    ColumnChildConfigBean item = childrenList.get(position);
                    setPageData(item);
                    childrenList.get(position).setSelect(true);
                    //解析当前的地址中的code 保存到SP中
                    ColumnConfigItemBean itemConfigBean = new Gson().fromJson(item.getWebColConf(), ColumnConfigItemBean.class);
                    SharedPreferences.Editor editor = BaseApp.spUtils.getAppSPED();
                    editor.putString("LBSSelectAreaMap", new Gson().toJson(item));
                    editor.putString("LBSSelectAreaCode", itemConfigBean.getColAreaId());
                    editor.commit();
                } else {
                    //需要对比用户保存的Item 还原选中状态
                    if (spAreaMap != null) {
                        for (int i = 0; i < childrenList.size(); i++) {
                            ColumnChildConfigBean item = childrenList.get(i);
                            ColumnConfigItemBean areaMapItem = new Gson().fromJson(item.getWebColConf(), ColumnConfigItemBean.class);
                            ColumnConfigItemBean spAreaMapItem = new Gson().fromJson(spAreaMap.getWebColConf(), ColumnConfigItemBean.class);
                            if (areaMapItem.getColAreaId().equals(spAreaMapItem.getColAreaId())) {
                                childrenList.get(i).setSelect(true);
                                break;
                            }
                        }
                    } else {
                        childrenList.get(0).setSelect(true);
                    }
                }
                return false;
            }
        }).setCancelButton(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                //不再弹出提示框
                AppResource.AppOther.LBS_POP_SHOW = false;
                baseDialog.doDismiss();
                return false;
            }
        }).setTitleTextInfo(titleText)
                .setButtonTextInfo(buttonText)
                .setMessageTextInfo(messageText);
    }

    /**
     * 根据栏目样式加载对应的子页面
     *
     * @param data 选中的子栏目
     */
    private void setPageData(ColumnChildConfigBean data) {
        Fragment fragment;
        // Chooses the child page by column style. Any style not listed falls back to a component
        // view for column "0".
        int webColStyle = data.getWebColStyle();
        if (webColStyle == ComponentStyle.ColumnStyle_ListPage) {
            //新闻列表 第一个参数是ColId 第二个参数是ColNum
            fragment = PageUtils.getInstance().getComponentViewFragment(data.getWebColId(), data.getWebColNum(), 0, 999, "", "", new String[0]);
        } else if (webColStyle == ComponentStyle.ColumnStyle_GroupPage) {
            //分组
            fragment = PageUtils.getInstance().getComponentViewGroupFragment(data.getWebColId(), data.getWebColNum(), 0, "LBSFragment");
        } else if (webColStyle == ComponentStyle.ColumnStyle_VideoGrid) {
            //视频列表
            fragment = PageUtils.getInstance().getVideoGridFragment(data.getWebColId(), data.getWebColNum(), 0, 0);
        } else if (webColStyle == ComponentStyle.ColumnStyle_Web) {
            //url加载
            String webColConf = data.getWebColConf();
            // For web columns, the URL comes from colJumpUrl inside the webColConf JSON, not from
            // a field of the child bean.
            ColumnConfigItemBean configItem = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
            fragment = PageUtils.getInstance().getWebViewFragment(configItem.getColJumpUrl(), 0);
        } else if (webColStyle == ComponentStyle.ColumnStyle_AskPolitics) {
            //问政
            fragment = PageUtils.getInstance().getNetPoliticsFragment(0);
        } else if (webColStyle == ComponentStyle.ColumnStyle_LBS) {
            // An LBS-style child builds another LBSFragment with the same homeIndex, so the nested
            // page's color events stay tied to this tab.
            fragment = PageUtils.getInstance().getLBSFragment(data.getWebColId(), data.getWebColNum(), homeIndex, 0);
        } else {
            //默认
            fragment = PageUtils.getInstance().getComponentViewFragment("0", 0);
        }
        // replace keeps exactly one page in LBS_dataView. The commit applies later, and it is
        // allowed even after the fragment state has been saved.
        getChildFragmentManager().beginTransaction().replace(R.id.LBS_dataView, fragment).commitAllowingStateLoss();
        // The "| " prefix matches the label set by the list tap, so both paths show the same text.
        LBS_countyName.setText("| " + data.getWebColName());
        //发送消息
        LBSChangeEB lbsChangeEB = new LBSChangeEB();
        lbsChangeEB.setName(data.getWebColName());
        // The event carries the child's name but this fragment's own columnId, not the child's id.
        lbsChangeEB.setColumnId(columnId);
        EventBus.getDefault().post(lbsChangeEB);
    }

    @Override
    public void onFragmentLoad() {
        super.onFragmentLoad();
        //有接收过的颜色事件则重新发出 否则发送默认的颜色事件
        if (colorBean != null) {
            colorBean.setTabIndex(homeIndex);
            EventBus.getDefault().post(colorBean);
        } else {
            ChangeTitleColorEB eb = new ChangeTitleColorEB();
            eb.setSource(eb.sourceType_PageManage);
            eb.setTabIndex(homeIndex);
            EventBus.getDefault().post(eb);
        }
    }

    // 接收Event事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(Class eventBusBean) {

    }

    private LinearLayoutCompat LBS_cityMsg_Layout;
    private ChangeTitleColorEB colorBean;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTitleColor(ChangeTitleColorEB bean) {
        Log.d("ComponentViewFragment", "渐变色 当前分组ID --> " + columnId + "    显示状态 --> " + getShowingState());
        if (getShowingState()) {
            // Only events from the page-manage source are handled. Events are also ignored
            // entirely while getShowingState() is false, so a hidden tab keeps its header
            // unchanged.
            if (bean.getSource() == bean.sourceType_PageManage) {
                Log.d("ComponentViewFragment", "渐变色 当前分组ID --> " + columnId + "    收到来自 Banner --> " + bean.getBannerId() + " 的颜色切换通知");

                //只有当前界面显示时才处理 记录接收到的颜色事件
                colorBean = bean;
                //有色值就切有色 没有就是默认
                if (bean.getColor().length() > 0) {
                    //设置为custom
                    backGroundColorTransit(LBS_cityMsg_Layout, 200, nowColor, bean.getColor());
                    updateTitleStyle("custom");
                    nowColor = bean.getColor();
                } else {
                    backGroundColorTransit(LBS_cityMsg_Layout, 200, nowColor, "#FFFFFF");
                    updateTitleStyle("default");
                    nowColor = "#FFFFFF";
                }
            }
        }
    }

    /*
     * 切换标题栏文字样式
     * */
    private void updateTitleStyle(String titleStyle) {
        // The text colors and icon are only touched when the style actually changes between
        // "default" and "custom".
        if (!nowTitleStyle.equals(titleStyle)) {
            if (titleStyle.equals("default")) {
                // The default style uses the theme's body text color and the custom style uses
                // white. Both keep the same lbs_more arrow icon.
                LBS_cityName.setTextColor(getResources().getColor(R.color.app_theme_the_body_text_color, getActivity().getTheme()));
                LBS_countyName.setTextColor(getResources().getColor(R.color.app_theme_the_body_text_color, getActivity().getTheme()));
                LBS_selectCounty.setTextColor(getResources().getColor(R.color.app_theme_the_body_text_color, getActivity().getTheme()));
                LBS_selectCounty_img.setImageResource(R.mipmap.lbs_more);
            } else {
                LBS_cityName.setTextColor(Color.WHITE);
                LBS_countyName.setTextColor(Color.WHITE);
                LBS_selectCounty.setTextColor(Color.WHITE);
                LBS_selectCounty_img.setImageResource(R.mipmap.lbs_more);
            }
            nowTitleStyle = titleStyle;
        }
    }

    private void backGroundColorTransit(View view, int action_ms, String fromColor, String toColor) {
        // The "backgroundColor" property is applied through the view's setBackgroundColor, with
        // ArgbEvaluator blending each channel over action_ms. Color.parseColor throws
        // IllegalArgumentException on malformed input, so both colors must be "#RRGGBB" or
        // "#AARRGGBB" strings.
        ObjectAnimator objectAnimator = ObjectAnimator.ofObject(
                view,
                "backgroundColor",
                new ArgbEvaluator(),
                Color.parseColor(fromColor),
                Color.parseColor(toColor)
        );
        objectAnimator.setDuration(action_ms);
        objectAnimator.start();
    }
}
