/*
 * Builds a tabbed home screen. It fetches a column configuration from the server and turns each
 * column shown on phones into a tab title and a child page. Those pages are bound to a ViewPager
 * linked to a DslTabLayout. When drag ordering is on, tab order and visibility come from
 * ChannelTabBean rows in LitePal, which firstEnterLoadData and upData write and showData reads
 * back; otherwise they come straight from the server list. Scroll callbacks from list pages fade
 * the title bar, and pageAlphaMap keeps one alpha per page. EventBus events reload data, switch
 * tabs, recolor the title and refresh the points label, while cached ads fill four corner slots.
 */
package com.galravio.module_home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.DslTabLayoutConfig;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.kongzue.baseframework.util.OnPermissionResponseListener;
import com.kongzue.baseokhttp.util.JsonMap;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.ChangeTitleColorEB;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigItemBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.Bean.eventBusBean.ChangeModuleEB;
import com.galravio.module_base.Bean.eventBusBean.ChangeSelectTabBean;
import com.galravio.module_base.Bean.eventBusBean.DataSourceChangeBean;
import com.galravio.module_base.Bean.eventBusBean.LBSChangeEB;
import com.galravio.module_base.Bean.eventBusBean.LoginEB;
import com.galravio.module_base.Bean.eventBusBean.UserDataChangeEB;
import com.galravio.module_base.Bean.litePalTable.ADCacheTable;
import com.galravio.module_base.Bean.litePalTable.ChannelTabBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.adapter.FragmentViewPageAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.scan.CaptureScanActivity;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.DslTabUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.NetUtil;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.utils.PermissionsUtils;
import com.galravio.module_base.utils.StatusBarUtil;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_base.view.fragment.ComponentGroupViewFragment;
import com.galravio.module_base.view.fragment.ComponentViewFragment;
import com.galravio.module_base.view.fragment.LBSFragment;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;
import com.galravio.module_base.constant.ComponentStyle;

/**
 * 首页Fragment
 */
public class HomeFragment_Default extends Fragment{

    /**
     * Column whose configuration this fragment loads. When it is null, as with the no-argument
     * constructor, setTopData sends the request without webColNum and webColId.
     */
    private ColumnChildConfigBean configBean;

    //Title自定义控件
    private LinearLayout fragmentHomeDefaultTitleLayout;
    /**
     * Layer whose background drawable alpha follows scrolling and whose background color is
     * animated by changeTitleColor.
     */
    private LinearLayout fragment_home_default_title_layout_2;//渐变色部分
    private LinearLayout ll_title_layout;
    /**
     * Header container that upDataTitleStatus fades and hides. With pageStyle 1, its height is
     * also the page height handed to child pages, and it is part of the scroll ratio.
     */
    private RelativeLayout fragment_home_default_title_back_layout;
    /**
     * Row holding the header items that setHeaderStyle switches on and off; its alpha is set
     * together with the title layout's.
     */
    private LinearLayout ll_kay_title_layout;
    /**
     * Spacer whose height initView sets to the system status bar height.
     */
    private View status_bar_view;//状态栏
    private ImageView newsTitleScanning;

    private LinearLayout ll_kay_search;//搜索框
    private ImageView fragmentHomeDefaultLogo;//logo
    private ImageView leftLogo;//logo
    private ImageView leftSearchLogo;
    private TextView fragmentHomeDefaultSearch;//搜索
    private LinearLayout home_Integral_Layout;//首页积分布局
    private TextView home_Integral;//当前首页积分
    private TextView centerName;

    private ImageView home_hot_rank_icon;//热搜
    private ImageView scan_iv;
    private TextView rightText;


    private DslTabLayout fragmentHomeDefaultTabLayout;//tab布局

    /**
     * Channel-management button. It is shown only when colOrder is 1, and it opens ChannelActivity
     * with the current counts.
     */
    private ImageView fragment_home_default_pd;
    private ImageView fragmentHomeDefaultNoValueImg;// 没有加载出来数据的展示图片

    private ViewPager fragmentHomeDefaultViewPager;//viewPager
    private FragmentViewPageAdapter fragmentViewPageAdapter;//FragmentViewPageAdapter


    //数据列表
    private ArrayList<String> titlesList = new ArrayList<>();
    /**
     * Parallel to titlesList: entry i is the column id of tab i, and pagesList entry i is its
     * page. All three are cleared and refilled together on every rebuild, so they stay the same
     * length.
     */
    private ArrayList<String> titlesIdList = new ArrayList<>();
    /**
     * Child pages in tab order. The adapter is given this list once in initView; afterwards it is
     * only refilled in place and followed by notifyDataSetChanged.
     */
    private ArrayList<Fragment> pagesList = new ArrayList<>();

    /**
     * Along with myChannelSize, counted while tabs are built and sent to ChannelActivity. Both are
     * reset to zero before a rebuild by setTopData's success path and by loadLitePalData.
     */
    private int fixSize = 0;//固定显示的栏目个数
    private int myChannelSize = 0;//我的栏目个数
    /**
     * With 0, tabs are built from the server order on every load. With 1, tabs come from the
     * stored ChannelTabBean rows once the first load has been recorded.
     */
    private int colOrder;// 栏目显示形式 0：全部显示；1：拖拽显示；
    boolean isFirst = true;

    /**
     * Last color applied through changeTitleColor; it is the start color when the title resets to
     * white.
     */
    private String nowColor = "#FFFFFF";//当前显示全局背景色
    /**
     * Start color when animating to a new custom title color.
     */
    private String nowTitleColor = "#FFFFFF";//当前标题栏颜色
    /**
     * Tab color scheme now applied, either "default" or "custom". updateTabStyle uses it to skip
     * work when the scheme does not change.
     */
    private String nowTabSelectColor = "default";//当前标签被选中的颜色
    /**
     * Keys are the page position as a string, holding the title alpha as a float, and "backColor_"
     * plus the position, holding the background alpha from 0 to 255. Every tab is reset to 1 and
     * 255 whenever tabs are rebuilt.
     */
    private JsonMap pageAlphaMap = new JsonMap();//保存每个页面的透明度
    /**
     * Updated by the ViewPager page listener. upDataTitleStatus and setViewBackgroundAlpha store
     * their values under this position.
     */
    private int nowShowPagePosition = 0;//当前显示的页面Position
    /**
     * Set from onIsImmersive and only stored here.
     */
    private boolean isImmersive = true;
    /**
     * Suffix for the first-load preference key, for the stored ChannelTabBean rows and for the
     * refresh event strings, so that several instances of this fragment stay apart.
     */
    private String tabIndex = "0";

    private ImageView fragment_home_default_AD_TL_Pic;

    //广告
    private RelativeLayout fragment_home_default_AD_TL_Layout;//广告布局
    private ImageView fragment_home_default_AD_TL_Close;//广告关闭

    private RelativeLayout fragment_home_default_AD_TR_Layout;//广告布局
    private ImageView fragment_home_default_AD_TR_Pic;
    private ImageView fragment_home_default_AD_TR_Close;//广告关闭


    private RelativeLayout fragment_home_default_AD_BL_Layout;//广告布局
    private ImageView fragment_home_default_AD_BL_Pic;
    private ImageView fragment_home_default_AD_BL_Close;//广告关闭

    private RelativeLayout fragment_home_default_AD_BR_Layout;//广告布局
    private ImageView fragment_home_default_AD_BR_Pic;
    private ImageView fragment_home_default_AD_BR_Close;//广告关闭

    /**
     * 2 when pageStyle is 1, else 1. It is passed to the list and group page factories.
     */
    private int isHaveFill = 1;
    /**
     * Pixel size of dp_40, set in setTopData. The scroll ratio rises above zero once scrollY
     * passes the title height minus this value, so a larger value starts the fade earlier.
     */
    private int scrollHeight = 0;
    /**
     * A value of 0 makes setTabDataDefault receive true as its last argument; any other value
     * gives false.
     */
    private int groupStyle = 1;
    /**
     * Header variant from the server; see setHeaderStyle. A value of 1 also chooses the title
     * layout for page heights and LBS state 2.
     */
    private int pageStyle;

    /**
     * Module index from the last matching ChangeModuleEB, with columnIndex as the column index.
     * Both start at 0, so with indexNum "0" setTopData applies its default tab choice even when no
     * event has arrived.
     */
    private int modulsIndex;
    private int columnIndex;
    /**
     * Compared with module indexes through Integer.parseInt, so when it is not empty it must hold
     * an integer.
     */
    private String indexNum;
    /**
     * Title of the selected tab, saved when the channel manager opens so the same tab can be
     * reselected after updateTabData.
     */
    private String currentTabName;

    //标题栏透明度百分比
    private String format;

    /**
     * Leaves configBean and indexNum null and tabIndex "0". The framework needs a public
     * no-argument constructor to recreate fragments.
     */
    public HomeFragment_Default() {
    }

    /**
     * Used when the host supplies the column to show, the tab key and the module index.
     */
    public HomeFragment_Default(ColumnChildConfigBean configBean, String tabIndex, String indexNum) {
        this.configBean = configBean;
        this.tabIndex = tabIndex;
        this.indexNum = indexNum;
    }

    /**
     * initView must run before initData. It finds every view and creates the scroll listener that
     * the pages built by setTopData receive.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("CustomListFrag_01生命周期", "触发 onCreateView ");
        View inflate = inflater.inflate(R.layout.fragment_home_default, container, false);
        //状态栏使用深色字体
        StatusBarUtil.setAndroidNativeLightStatusBar(getActivity(), true);
        initView(inflate);
        initData();
        return inflate;
    }

    /**
     * Title of the tab to open first: the first column whose defaultEnter is 1, picked in
     * firstEnterLoadData or showData. It is only filled while empty, so once set it is kept across
     * reloads.
     */
    private String selectTabName = "";

    /**
     * 初始化需要操作的对象
     */
    private void initView(View view) {
        // Registering first means a sticky ChangeModuleEB can arrive before any view is found;
        // changeModule returns early in that case. The check avoids a second registration when the
        // view is recreated after onDestroyView unregistered it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Must come before the click listeners below, which use the header views found here.
        initHeaderView(view);

        status_bar_view = view.findViewById(R.id.status_bar_view);
        int statusBarHeight = getStatusBarHeight(getActivity());

        // Sizing the spacer to the status bar height pushes the header below the status bar.
        ViewGroup.LayoutParams layoutParams = status_bar_view.getLayoutParams();
        layoutParams.height = statusBarHeight;
        status_bar_view.setLayoutParams(layoutParams);

        fragmentHomeDefaultTitleLayout = view.findViewById(R.id.fragment_home_default_title_layout);
        fragment_home_default_title_layout_2 = view.findViewById(R.id.fragment_home_default_title_layout_2);
        ll_title_layout = view.findViewById(R.id.ll_title_layout);
        fragment_home_default_title_back_layout = view.findViewById(R.id.fragment_home_default_title_back_layout);
        ll_kay_title_layout = view.findViewById(R.id.ll_kay_title_layout);

        newsTitleScanning = view.findViewById(R.id.news_title_Scanning);
        fragmentHomeDefaultLogo = view.findViewById(R.id.fragment_home_default_logo);
        fragmentHomeDefaultSearch = view.findViewById(R.id.fragment_home_default_search);
        home_Integral_Layout = view.findViewById(R.id.home_Integral_Layout);
        home_Integral = view.findViewById(R.id.home_Integral);
        fragmentHomeDefaultTabLayout = view.findViewById(R.id.fragment_home_default_tabLayout);

        fragment_home_default_pd = view.findViewById(R.id.fragment_home_default_pd);

        fragmentHomeDefaultViewPager = view.findViewById(R.id.fragment_home_default_viewPager);
        fragmentHomeDefaultNoValueImg = view.findViewById(R.id.fragment_home_default_no_value_img);

        //广告
        fragment_home_default_AD_TL_Layout = view.findViewById(R.id.fragment_home_default_AD_TL_Layout);
        fragment_home_default_AD_TL_Pic = view.findViewById(R.id.fragment_home_default_AD_TL_Pic);
        fragment_home_default_AD_TL_Close = view.findViewById(R.id.fragment_home_default_AD_TL_Close);

        fragment_home_default_AD_TR_Layout = view.findViewById(R.id.fragment_home_default_AD_TR_Layout);
        fragment_home_default_AD_TR_Pic = view.findViewById(R.id.fragment_home_default_AD_TR_Pic);
        fragment_home_default_AD_TR_Close = view.findViewById(R.id.fragment_home_default_AD_TR_Close);


        fragment_home_default_AD_BL_Layout = view.findViewById(R.id.fragment_home_default_AD_BL_Layout);
        fragment_home_default_AD_BL_Pic = view.findViewById(R.id.fragment_home_default_AD_BL_Pic);
        fragment_home_default_AD_BL_Close = view.findViewById(R.id.fragment_home_default_AD_BL_Close);

        fragment_home_default_AD_BR_Layout = view.findViewById(R.id.fragment_home_default_AD_BR_Layout);
        fragment_home_default_AD_BR_Pic = view.findViewById(R.id.fragment_home_default_AD_BR_Pic);
        fragment_home_default_AD_BR_Close = view.findViewById(R.id.fragment_home_default_AD_BR_Close);

        fragmentHomeDefaultSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes on only when ClickUtils.isFastClick returns true. The same guard
                // is used by the other buttons.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                ARouter.getInstance().build("/module_base/SearchActivity").navigation();//搜索页
            }
        });

        ll_kay_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                ARouter.getInstance().build("/module_base/SearchActivity").navigation();//搜索页
            }
        });

        scan_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // Scanning needs a signed-in user; otherwise the login flow opens and the click
                // ends here.
                if (!UserStatusUtils.getInstance().checkLogingStatus()){
                    LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
                    return;
                }
                openScan();
            }
        });

        leftSearchLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                ARouter.getInstance().build("/module_base/SearchActivity").navigation();//搜索页
            }
        });

        home_hot_rank_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                ARouter.getInstance().build("/module_base/HotRankActivity").navigation();//热搜榜
            }
        });

        // In debug builds the logo opens the broadcast player; release builds attach no listener
        // to it.
        if (AppResource.AppOther.Debug) {
            fragmentHomeDefaultLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/module_broadcast/PlayBroadcast2Activity").navigation();//广播播放页
                }
            });
        } else {
            Log.d("HomeFragment", "非调试模式");
        }

        // The points label shows only when the Module_Integral flag is set. Its value comes from
        // userScore and is refreshed later by refreshUserData and Event.
        if (BaseApp.AppSp.getBoolean("Module_Integral", false)) {
            home_Integral_Layout.setVisibility(View.VISIBLE);
            home_Integral.setText(BaseApp.userSP.getInt("userScore", 0) + "");
            home_Integral_Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    if (!UserStatusUtils.getInstance().checkLogingStatus()){
                        LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
                        return;
                    }
                    ARouter.getInstance().build("/module_integral/MyIntegralActivity").navigation();
                }
            });
        } else {
            home_Integral_Layout.setVisibility(View.GONE);
        }

        fragment_home_default_pd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // Passes the counts from the last build so the channel manager knows how many tabs
                // are fixed and how many are shown.
                ARouter.getInstance().build("/module_home/ChannelActivity")
                        .withInt("fixSize", fixSize)
                        .withInt("myChannelSize", myChannelSize)
                        .withString("tabIndex", tabIndex)
                        .navigation();//栏目管理页
                // Saved so the loadLitePalData handler can reselect this tab by name after the
                // manager posts updateTabData.
                int currentItemIndex = fragmentHomeDefaultTabLayout.getCurrentItemIndex();
                currentTabName = titlesList.get(currentItemIndex);
            }
        });



        // Uses the child fragment manager because the pages are nested inside this fragment.
        fragmentViewPageAdapter = new FragmentViewPageAdapter(HomeFragment_Default.this.getChildFragmentManager());
        fragmentViewPageAdapter.setData(pagesList);
        fragmentHomeDefaultViewPager.setAdapter(fragmentViewPageAdapter);


        newsTitleScanning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike scan_iv, this button skips the login check. When permissions are missing
                // it only requests them and does not open the scanner afterwards.
                if (PermissionsUtils.getInstance().checkPermissions(getActivity(), "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
                    startActivity(new Intent(getActivity(), CaptureScanActivity.class));
                } else {
                    PermissionsUtils.getInstance().getPermissions(getActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"});
                }
            }
        });

        // Created last in initView, before initData, so every list page built later receives a
        // non-null listener. Only ComponentViewFragment pages are given it.
        componentViewFragmentScrollChangeListener = new ComponentViewFragment.OnScrollChangeListener() {
            @Override
            public void onScrollChange(int bannerHeight, int scrollY, boolean isScorllUp) {
                Log.i("0000000000000000000", "onScrollChange: " + bannerHeight);
                int mBanHeight = bannerHeight / 2;
                // The ratio reduces to (scrollHeight - titleHeight + scrollY) / (bannerHeight/2 -
                // titleHeight). Example: banner 800, title 100, scrollHeight 120 and scrollY 180
                // give 200 / 300, formatted as "0.67". The result can fall below 0 or rise above
                // 1.
                float ratio = mBanHeight - fragment_home_default_title_back_layout.getHeight() - ((mBanHeight - scrollHeight) - scrollY);
                // numberFormat uses Locale.US and at most two fraction digits, so the decimal
                // separator is a dot that Float.parseFloat accepts.
                format = numberFormat.format(ratio / (mBanHeight - fragment_home_default_title_back_layout.getHeight()));

                Log.d("HomeFragment_02", "占比计算 当前剩余高度 --> " + (float) (mBanHeight - fragment_home_default_title_back_layout.getHeight() - scrollY));
                Log.d("HomeFragment_02", "占比计算 原高度 --> " + (float) mBanHeight);
                Log.d("HomeFragment_02", "占比计算 滚动距离 --> " + scrollY);
                Log.d("HomeFragment_02", "占比计算 百分比 --> " + format);
                Log.d("HomeFragment_02", "占比计算 转换 --> " + Float.parseFloat(format));
                // false means the alpha is also stored in pageAlphaMap for the current page.
                upDataTitleStatus(Float.parseFloat(format), false);

                // The background fade has its own scale: full alpha after scrolling half the
                // banner height minus 250 pixels.
                int mBarHeight = mBanHeight - 250;
                int fromAlphaNum = 0;
                int toAlphaNum = 255;
                // Outside the 0 to 1 title ratio, the background is pinned to fully clear or fully
                // opaque.
                if (Float.parseFloat(format) < 0) {
                    setViewBackgroundAlpha(fragment_home_default_title_layout_2, 0);
                } else if (Float.parseFloat(format) > 1) {
                    setViewBackgroundAlpha(fragment_home_default_title_layout_2, 255);
                } else {
                    // Linear map of scrollY onto 0 to 255 over mBarHeight pixels. Because
                    // fromAlphaNum is 0, this is scrollY * 255 / mBarHeight in integer math. With
                    // banner 800 (mBarHeight 150), scrollY 60 gives 102, and scrollY 180 gives
                    // 306, which is capped to 255.
                    int mAlpha = (scrollY - fromAlphaNum) * (toAlphaNum - fromAlphaNum) / (mBarHeight - fromAlphaNum);
                    Log.d("HomeFragment_02", "占比计算 背景mAlpha --> " + mAlpha);
                    setViewBackgroundAlpha(fragment_home_default_title_layout_2, Math.min(mAlpha, 255));
                }
            }

            @Override
            public void onIsImmersive(boolean isImmersive) {
                HomeFragment_Default.this.isImmersive = isImmersive;
                // Only the first page reapplies its stored title alpha here.
                if (nowShowPagePosition == 0) {
                    upDataTitleStatus(pageAlphaMap.getFloat(nowShowPagePosition + ""), false);
                }
            }
        };
    }


    /**
     * On success it calls itself again, so the permission check passes and the scanner starts. The
     * cast requires the host activity to be a BaseAppCompatActivity.
     */
    private void openScan() {
        if (PermissionsUtils.getInstance().checkPermissions(getActivity(), "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
            startActivity(new Intent(getActivity(), CaptureScanActivity.class));
        } else {
            ((BaseAppCompatActivity) getActivity()).requestPermission(new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"}, new OnPermissionResponseListener() {
                @Override
                public void onSuccess(String[] permissions) {
                    openScan();
                }

                @Override
                public void onFail() {
                    ToastUtils.show("请赋予权限后再试");
                }

            });
        }
    }

    /**
     * Finds the views that setHeaderStyle switches; initView calls it before setting their
     * listeners.
     */
    private void initHeaderView(View view) {
        leftLogo = view.findViewById(R.id.fragment_home_default_title_img_logo);
        leftSearchLogo = view.findViewById(R.id.fragment_home_default_title_left_search_logo);
        centerName = view.findViewById(R.id.fragment_home_default_title_name_logo);
        ll_kay_search = view.findViewById(R.id.ll_kay_search);
        home_hot_rank_icon = view.findViewById(R.id.home_hot_rank_icon);
        rightText = view.findViewById(R.id.home_title_right_text);
        scan_iv = view.findViewById(R.id.scan_iv);
    }

    /**
     * Style 2 shows the search box and right text. Style 3 shows the left search icon and center
     * name. Style 4 shows the left logo and search box, and style 5 adds the hot-rank icon to
     * that. Style 1 and any other value only hide the row and leave the items inside as they were.
     */
    private void setHeaderStyle(int pageStyle) {
        if (pageStyle == 1) {
            ll_kay_title_layout.setVisibility(View.GONE);
        } else if (pageStyle == 2) {
            ll_kay_title_layout.setVisibility(View.VISIBLE);
            ll_kay_search.setVisibility(View.VISIBLE);
            rightText.setVisibility(View.VISIBLE);
            leftLogo.setVisibility(View.GONE);
            leftSearchLogo.setVisibility(View.GONE);
            centerName.setVisibility(View.GONE);
            home_hot_rank_icon.setVisibility(View.GONE);
        } else if (pageStyle == 3) {
            ll_kay_title_layout.setVisibility(View.VISIBLE);
            leftSearchLogo.setVisibility(View.VISIBLE);
            centerName.setVisibility(View.VISIBLE);
            ll_kay_search.setVisibility(View.GONE);
            rightText.setVisibility(View.GONE);
            leftLogo.setVisibility(View.GONE);
            home_hot_rank_icon.setVisibility(View.GONE);
        } else if (pageStyle == 4) {
            ll_kay_title_layout.setVisibility(View.VISIBLE);
            leftLogo.setVisibility(View.VISIBLE);
            ll_kay_search.setVisibility(View.VISIBLE);
            leftSearchLogo.setVisibility(View.GONE);
            centerName.setVisibility(View.GONE);
            rightText.setVisibility(View.GONE);
            home_hot_rank_icon.setVisibility(View.GONE);
        } else if (pageStyle == 5) {
            ll_kay_title_layout.setVisibility(View.VISIBLE);
            leftLogo.setVisibility(View.VISIBLE);
            ll_kay_search.setVisibility(View.VISIBLE);
            home_hot_rank_icon.setVisibility(View.VISIBLE);
            leftSearchLogo.setVisibility(View.GONE);
            centerName.setVisibility(View.GONE);
            rightText.setVisibility(View.GONE);
        } else {
            ll_kay_title_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Formats the scroll ratio. It is created in initData, which runs before any page can scroll.
     */
    private NumberFormat numberFormat;

    /**
     * 初始化数据
     */
    private void initData() {
        // Starts the column request, then loads the ad slots from the local cache. The request
        // completes later through its callback.
        numberFormat = NumberFormat.getInstance(Locale.US);
        // 设置精确到小数点后2位
        numberFormat.setMaximumFractionDigits(2);
        Map<String, Object> params = new HashMap<>();
        params.put("columnId", "2586789963369310456");
        params.put("pageSize", 0);
        setTopData();


        // 存储权限判断
        checkStoragePermissions();
    }

    /**
     * Only loads the ads; no permission is checked here.
     */
    private void checkStoragePermissions() {
        loadADData();
    }

    /**
     * 加载广告数据
     */
    private void loadADData() {
        // 左上
        final List<ADCacheTable> adCacheTL = LitePal.where("webAdvertArea = ? and baseUrl = ?", "11", BaseApp.baseUrl).find(ADCacheTable.class);
        // Each of the four slots follows the same steps. It reads the cached ADCacheTable rows for
        // one webAdvertArea and the current BaseApp.baseUrl, then shows the first row's image with
        // a placeholder. A click on the image routes its link through PageUtils as webSrcType 5,
        // and the close button hides the slot until the view is rebuilt. With no rows, the slot is
        // hidden.
        if (adCacheTL != null && adCacheTL.size() > 0) {
            // Visibility is changed only when it differs from the wanted state.
            if (fragment_home_default_AD_TL_Layout.getVisibility() != View.VISIBLE) {
                fragment_home_default_AD_TL_Layout.setVisibility(View.VISIBLE);
            }
            String url = adCacheTL.get(0).getWebAdvertPath();
            GlideUtils.getInstance().setImg(getActivity(), fragment_home_default_AD_TL_Pic, url, R.mipmap.perch_pic_small);
            fragment_home_default_AD_TL_Pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    ScriptsBean scriptsBean = new ScriptsBean();
                    scriptsBean.setWebSrcLink(adCacheTL.get(0).getWebAdvertLinkurl());
                    scriptsBean.setWebSrcType(5);
                    PageUtils.getInstance().selectActivity(getActivity(), scriptsBean);
                }
            });
            fragment_home_default_AD_TL_Close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fragment_home_default_AD_TL_Layout.getVisibility() != View.GONE) {
                        fragment_home_default_AD_TL_Layout.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            if (fragment_home_default_AD_TL_Layout.getVisibility() != View.GONE) {
                fragment_home_default_AD_TL_Layout.setVisibility(View.GONE);
            }
        }

        // 右上
        final List<ADCacheTable> adCacheTR = LitePal.where("webAdvertArea = ? and baseUrl = ?", "13", BaseApp.baseUrl).find(ADCacheTable.class);
        // Same steps for area "13", shown in the top-right slot.
        if (adCacheTR != null && adCacheTR.size() > 0) {
            if (fragment_home_default_AD_TR_Layout.getVisibility() != View.VISIBLE) {
                fragment_home_default_AD_TR_Layout.setVisibility(View.VISIBLE);
            }
            String url = adCacheTR.get(0).getWebAdvertPath();
            GlideUtils.getInstance().setImg(getActivity(), fragment_home_default_AD_TR_Pic, url, R.mipmap.perch_pic_small);
            fragment_home_default_AD_TR_Pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    ScriptsBean scriptsBean = new ScriptsBean();
                    scriptsBean.setWebSrcLink(adCacheTR.get(0).getWebAdvertLinkurl());
                    scriptsBean.setWebSrcType(5);
                    PageUtils.getInstance().selectActivity(getActivity(), scriptsBean);
                }
            });
            fragment_home_default_AD_TR_Close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fragment_home_default_AD_TR_Layout.getVisibility() != View.GONE) {
                        fragment_home_default_AD_TR_Layout.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            if (fragment_home_default_AD_TR_Layout.getVisibility() != View.GONE) {
                fragment_home_default_AD_TR_Layout.setVisibility(View.GONE);
            }
        }

        // 左下
        final List<ADCacheTable> adCacheBL = LitePal.where("webAdvertArea = ? and baseUrl = ?", "12", BaseApp.baseUrl).find(ADCacheTable.class);
        // Same steps for area "12", shown in the bottom-left slot.
        if (adCacheBL != null && adCacheBL.size() > 0) {
            if (fragment_home_default_AD_BL_Layout.getVisibility() != View.VISIBLE) {
                fragment_home_default_AD_BL_Layout.setVisibility(View.VISIBLE);
            }
            String url = adCacheBL.get(0).getWebAdvertPath();
            GlideUtils.getInstance().setImg(getActivity(), fragment_home_default_AD_BL_Pic, url, R.mipmap.perch_pic_small);
            fragment_home_default_AD_BL_Pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    ScriptsBean scriptsBean = new ScriptsBean();
                    scriptsBean.setWebSrcLink(adCacheBL.get(0).getWebAdvertLinkurl());
                    scriptsBean.setWebSrcType(5);
                    PageUtils.getInstance().selectActivity(getActivity(), scriptsBean);
                }
            });
            fragment_home_default_AD_BL_Close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fragment_home_default_AD_BL_Layout.getVisibility() != View.GONE) {
                        fragment_home_default_AD_BL_Layout.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            if (fragment_home_default_AD_BL_Layout.getVisibility() != View.GONE) {
                fragment_home_default_AD_BL_Layout.setVisibility(View.GONE);
            }
        }

        // 右下
        final List<ADCacheTable> adCacheBR = LitePal.where("webAdvertArea = ? and baseUrl = ?", "14", BaseApp.baseUrl).find(ADCacheTable.class);
        // Same steps for area "14", shown in the bottom-right slot.
        if (adCacheBR != null && adCacheBR.size() > 0) {
            if (fragment_home_default_AD_BR_Layout.getVisibility() != View.VISIBLE) {
                fragment_home_default_AD_BR_Layout.setVisibility(View.VISIBLE);
            }
            String url = adCacheBR.get(0).getWebAdvertPath();
            GlideUtils.getInstance().setImg(getActivity(), fragment_home_default_AD_BR_Pic, url, R.mipmap.perch_pic_small);
            fragment_home_default_AD_BR_Pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    ScriptsBean scriptsBean = new ScriptsBean();
                    scriptsBean.setWebSrcLink(adCacheBR.get(0).getWebAdvertLinkurl());
                    scriptsBean.setWebSrcType(5);
                    PageUtils.getInstance().selectActivity(getActivity(), scriptsBean);
                }
            });
            fragment_home_default_AD_BR_Close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fragment_home_default_AD_BR_Layout.getVisibility() != View.GONE) {
                        fragment_home_default_AD_BR_Layout.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            if (fragment_home_default_AD_BR_Layout.getVisibility() != View.GONE) {
                fragment_home_default_AD_BR_Layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Children from the last successful response. The tab loaders and updateTabData read it, so it
     * must be set before they run.
     */
    private List<ColumnChildConfigBean> childrenList;

    /**
     * 获取首页数据
     */
    private void setTopData() {
        // Requests the column configuration and, on success, rebuilds every tab from scratch.
        // isCache is sent as the string "true".
        HashMap<String, String> params = new HashMap<>();
        if (configBean != null) {
            params.put("webColNum", configBean.getWebColNum());
            params.put("webColId", configBean.getWebColId());
        }
        params.put("isCache", String.valueOf(true));
        BaseServiceImp.getInstance().doGet(UrlConstant.COLUMN_CONFIG, params, new OnLoadListener<ColumnConfigBean>() {
            @Override
            public void success(ColumnConfigBean columnConfigBean) {
                // Everything built from the previous response is dropped first, so repeated
                // refreshes never stack tabs.
                fragmentViewPageAdapter.reMoveAll();
                fragmentViewPageAdapter.clearAll();
                titlesList.clear();
                titlesIdList.clear();
                pagesList.clear();
                fixSize = 0;
                myChannelSize = 0;
                if (childrenList != null) {
                    childrenList.clear();
                }
                // A null response skips the rebuild, leaving the lists empty after the clearing
                // above.
                if (columnConfigBean != null) {
                    ColumnChildConfigBean column = columnConfigBean.getData();
                    //获取默认首页配置
                    String webColConf = column.getWebColConf();

                    // webColConf is a JSON string inside the response; Gson parses it into the
                    // page-level settings.
                    ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
                    // 栏目组样式
                    groupStyle = columnConfigItemBean.getGroupStyle();
                    pageStyle = columnConfigItemBean.getPageStyle();//頭部样式
                    colOrder = columnConfigItemBean.getColOrder();//栏目显示形式 0：全部显示；1：拖拽显示；
                    indicatorStyle = columnConfigItemBean.getIndicatorStyle();//指示器样式
                    // scrollHeight gets the same value in both branches; only isHaveFill differs.
                    if (pageStyle == 1) {//头部样式1
                        isHaveFill = 2;
                        scrollHeight = DimenUtils.getInstance().getPX(R.dimen.dp_40);
                    } else {
                        isHaveFill = 1;
                        scrollHeight = DimenUtils.getInstance().getPX(R.dimen.dp_40);
                    }

                    childrenList = column.getChildren();
                    try {//实例化新闻列表显示的fragment
                        // An exception anywhere from here, including inside the loaders below,
                        // switches to the catch path. That path builds tabs straight from the
                        // server list and saves nothing.
                        setHeaderStyle(pageStyle);

                        if (columnConfigItemBean.getColOrder() == 1) {
                            fragment_home_default_pd.setVisibility(View.VISIBLE);
                        } else {
                            fragment_home_default_pd.setVisibility(View.GONE);
                        }

                        // The flag is kept per tabIndex. Until it is set, or whenever colOrder is
                        // 0, tabs follow the server order. After that, with drag ordering, they
                        // come from the stored rows merged with the server list.
                        if (!BaseApp.AppSp.getBoolean("isFirstLoad" + tabIndex, false)) {//首次进入栏目
                            firstEnterLoadData("");
                        } else {
                            if (colOrder == 0) {
                                firstEnterLoadData("");
                            } else {
                                followUpEnterLoadData();
                            }
                        }

                    } catch (Exception e) {
                        // The channel button is hidden because nothing was saved for the manager
                        // to edit.
                        fragment_home_default_pd.setVisibility(View.GONE);
                        for (int index = 0; index < childrenList.size(); index++) {
                            String webColConf1 = childrenList.get(index).getWebColConf();
                            ColumnConfigItemBean columnItemBean = new Gson().fromJson(webColConf1, ColumnConfigItemBean.class);

                            int terminalShowType = columnItemBean.getTerminalShowType();

                            // Only terminal types 0 and 1 become tabs; type 2 is skipped.
                            if (terminalShowType == 0 || terminalShowType == 1) {
                                titlesList.add(childrenList.get(index).getWebColName());
                                titlesIdList.add(childrenList.get(index).getWebColId());
                                int webColStyle = childrenList.get(index).getWebColStyle();
                                String webColId = childrenList.get(index).getWebColId();
                                String webColNum = childrenList.get(index).getWebColNum();
                                int pageHeight = 0;
                                if (pageStyle == 1) {
                                    pageHeight = fragment_home_default_title_back_layout.getHeight();
                                } else {
                                    pageHeight = ll_title_layout.getHeight();
                                }


                                // Each column style maps to one page factory in PageUtils. Unknown
                                // styles get a list page built with ids "0".
                                if (webColStyle == ComponentStyle.ColumnStyle_ListPage) {
                                    ComponentViewFragment componentViewFragment = (ComponentViewFragment) PageUtils.getInstance().getComponentViewFragment(webColId, webColNum, isHaveFill, index, indexNum, tabIndex);
                                    pagesList.add(componentViewFragment);
                                    componentViewFragment.setOnScrollChangeListener(componentViewFragmentScrollChangeListener);
                                } else if (webColStyle == ComponentStyle.ColumnStyle_GroupPage) {
                                    pagesList.add(PageUtils.getInstance().getComponentViewGroupFragment(webColId, webColNum, isHaveFill, "HomeFragment"));
                                } else if (webColStyle == ComponentStyle.ColumnStyle_VideoGrid) {
                                    pagesList.add(PageUtils.getInstance().getVideoGridFragment(webColId, webColNum, pageHeight, 1));
                                } else if (webColStyle == ComponentStyle.ColumnStyle_Web) {
                                    String columnWebUrl = childrenList.get(index).getWebColConf();
                                    ColumnConfigItemBean columnConfigItemBean1 = new Gson().fromJson(columnWebUrl, ColumnConfigItemBean.class);
                                    pagesList.add(PageUtils.getInstance().getWebViewFragment(columnConfigItemBean1.getColJumpUrl(), pageHeight, 1));
                                } else if (webColStyle == ComponentStyle.ColumnStyle_AskPolitics) {
                                    pagesList.add(PageUtils.getInstance().getNetPoliticsFragment(pageHeight));
                                } else if (webColStyle == ComponentStyle.ColumnStyle_PracticeCenter) {
                                    pagesList.add(PageUtils.getInstance().getPracticeCenterFragment(pageHeight));
                                }else if (webColStyle == ComponentStyle.ColumnStyle_LBS) {
                                    int state = 1;
                                    if (pageStyle == 1) state = 2;
                                    pagesList.add(PageUtils.getInstance().getLBSFragment(webColId, webColNum, tabIndex, state));
                                }else if (webColStyle == ComponentStyle.ColumnStyle_Exposed) {
                                    pagesList.add(PageUtils.getInstance().getFactFragment(pageHeight));
                                }else if (webColStyle == ComponentStyle.ColumnStyle_Subscription) {
                                    pagesList.add(PageUtils.getInstance().getSubscriptionFragment(pageHeight));
                                }else if (webColStyle == ComponentStyle.ColumnStyle_ExposedRecommend) {
                                    pagesList.add(PageUtils.getInstance().getFactListFragment(pageHeight, "homeFragmentDefault1"));
                                }else if (webColStyle == ComponentStyle.ColumnStyle_ExposedRelation) {
                                    pagesList.add(PageUtils.getInstance().getFactAttentionFragment(pageHeight));
                                }else {
                                    pagesList.add(PageUtils.getInstance().getComponentViewFragment("0", "0", isHaveFill, index, "", ""));
                                }

                                // Only ComponentViewFragment pages report scrolling. So when the
                                // first tab is any other page, the title is made fully opaque at
                                // once.
                                if (pagesList.size() == 1 && webColStyle != ComponentStyle.ColumnStyle_ListPage) {
                                    upDataTitleStatus(1, false);
                                }

                            }
                        }
                    }


                    // Old tab views are removed before DslTabUtils adds one per title.
                    fragmentHomeDefaultTabLayout.removeAllViews();

                    try {
                        // If the first attempt throws, it is retried with false as the last
                        // argument.
                        DslTabUtils.setTabDataDefault(getActivity(), fragmentHomeDefaultTabLayout, titlesList, columnConfigItemBean.getIndicatorStyle(), groupStyle == 0 ? true : false);
                    } catch (Exception e) {
                        DslTabUtils.setTabDataDefault(getActivity(), fragmentHomeDefaultTabLayout, titlesList, columnConfigItemBean.getIndicatorStyle(), false);
                    }

                    fragmentViewPageAdapter.notifyDataSetChanged();
                    //设置缓存界面数量为size
                    fragmentHomeDefaultViewPager.setOffscreenPageLimit(titlesList.size());

                    //滑动监听
                    fragmentHomeDefaultViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            // Tracks the shown page for the alpha bookkeeping.
                            nowShowPagePosition = i;

                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }

                    });

                    // Links the pager and the tab layout so each follows the other's selection.
                    ViewPager1Delegate.Companion.install(fragmentHomeDefaultViewPager, fragmentHomeDefaultTabLayout, true);

                    fragmentHomeDefaultViewPager.setCurrentItem(0);

                    fragmentHomeDefaultTabLayout.configTabLayoutConfig(new Function1<DslTabLayoutConfig, Unit>() {
                        @Override
                        public Unit invoke(DslTabLayoutConfig dslTabLayoutConfig) {
                            dslTabLayoutConfig.setOnSelectItemView(new Function4<View, Integer, Boolean, Boolean, Boolean>() {
                                @Override
                                public Boolean invoke(View view, Integer index, Boolean select, Boolean fromUser) {
                                    // A user tap on a list, group or LBS page sets the visibility
                                    // hint and calls onResume or onPause by hand. A tap that
                                    // selects any other page posts a ChangeTitleColorEB for this
                                    // tabIndex instead, which changeTitleColor handles.
                                    if (fromUser) {
                                        if (pagesList.get(index) instanceof ComponentGroupViewFragment || pagesList.get(index) instanceof ComponentViewFragment || pagesList.get(index) instanceof LBSFragment) {
                                            if (select) {
                                                pagesList.get(index).setUserVisibleHint(true);
                                                pagesList.get(index).onResume();
                                            } else {
                                                pagesList.get(index).setUserVisibleHint(false);
                                                pagesList.get(index).onPause();
                                            }
                                        } else {
                                            if (select) {
                                                ChangeTitleColorEB changeTitleColorEB = new ChangeTitleColorEB();
                                                changeTitleColorEB.setSource(changeTitleColorEB.sourceType_PageManage);
                                                changeTitleColorEB.setTabIndex(tabIndex);
                                                EventBus.getDefault().post(changeTitleColorEB);
                                            }
                                        }
                                    } else {
                                        // For a selection not made by a tap, the page is paused.
                                        // 50 ms later, whichever page is current is resumed;
                                        // reading the index after the delay picks up the page the
                                        // selection ended on.
                                        pagesList.get(index).setUserVisibleHint(false);
                                        pagesList.get(index).onPause();
                                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pagesList.get(fragmentHomeDefaultTabLayout.getCurrentItemIndex()).setUserVisibleHint(true);
                                                pagesList.get(fragmentHomeDefaultTabLayout.getCurrentItemIndex()).onResume();
                                            }
                                        }, 50);
                                    }
                                    return false;
                                }
                            });
                            return null;
                        }
                    });


                    // Every tab starts with a fully opaque title (1) and background (255).
                    pageAlphaMap.clear();
                    for (int i = 0; i < titlesList.size(); i++) {
                        pageAlphaMap.put(i + "", (float) 1);
                        pageAlphaMap.put("backColor_" + i, 255);
                    }

                    // With tabs present, a matching module index from changeModule picks the
                    // starting tab: for indexNum "0" it is the tab named selectTabName or else tab
                    // 1, otherwise it is columnIndex. Example: with indexNum "0", no event
                    // received and selectTabName empty, modulsIndex 0 equals 0 and columnIndex 0
                    // is in range, so tab 1 opens.
                    if (titlesList.size() != 0) {
                        dataProcessing();
                        if (!TextUtils.isEmpty(indexNum)) {
                            if (modulsIndex == Integer.parseInt(indexNum)) {
                                if (columnIndex < titlesList.size()) {//本地切换底部Tab
                                    if ("0".equals(indexNum)) {
                                        if (!TextUtils.isEmpty(selectTabName)) {
                                            int position = titlesList.indexOf(selectTabName);
                                            fragmentHomeDefaultTabLayout.getDslSelector().selector(position, true, true, false, false);
                                            fragmentHomeDefaultViewPager.setCurrentItem(position,false);
                                        } else {
                                            fragmentHomeDefaultTabLayout.getDslSelector().selector(1, true, true, false, false);
                                            fragmentHomeDefaultViewPager.setCurrentItem(1,false);
                                        }
                                    } else {
                                        fragmentHomeDefaultTabLayout.getDslSelector().selector(columnIndex, true, true, false, false);
                                        fragmentHomeDefaultViewPager.setCurrentItem(columnIndex);
                                    }
                                }
                            }
                        }
                    } else {
                        nonDataProcessing();
                    }


                    // Set after the first build, so later loads with colOrder 1 go through
                    // followUpEnterLoadData.
                    if (!BaseApp.AppSp.getBoolean("isFirstLoad" + tabIndex, false)) {//首次进入栏目
                        SharedPreferences.Editor appSPED = BaseApp.spUtils.getAppSPED();
                        appSPED.putBoolean("isFirstLoad" + tabIndex, true);
                        appSPED.commit();
                    }
                }
            }

            @Override
            public void fail(OkHttpException ex) {
                // On failure the current tabs stay; the empty-state image is shown only when there
                // are none.
                if (titlesList.size() != 0) {
                    dataProcessing();
                } else {
                    nonDataProcessing();
                }
            }
        }, ColumnConfigBean.class, true);
    }

    /**
     * 首次进入加载数据
     *
     * @param userId
     */
    private void firstEnterLoadData(String userId) {
        //非固定栏目的标题、ID和页面，追加在固定栏目之后
        ArrayList unfixedTitles = new ArrayList();
        // Builds tabs from the server list in two passes. When colOrder is not 0, it also saves
        // one ChannelTabBean per shown column for userId, each with sort "0". With columns
        // A(fixed), B, C(fixed), D and colOrder 1, fixSize ends at 2 and myChannelSize at 4,
        // because the unfixed columns are also saved as shown.
        ArrayList unfixedIds = new ArrayList();
        ArrayList unfixedPages = new ArrayList();
        //初始化第一次的栏目分类数据
        for (int index = 0; index < childrenList.size(); index++) {
            String webColConf = childrenList.get(index).getWebColConf();
            ColumnConfigItemBean columnItemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
            String webColId = childrenList.get(index).getWebColId();
            String webColNum = childrenList.get(index).getWebColNum();
            int defaultEnter = columnItemBean.getDefaultEnter();
            int terminalShowType = columnItemBean.getTerminalShowType();
            //终端显示类型 0双端显示；1手机端显示；2电视端显示
            if (terminalShowType == 0 || terminalShowType == 1) {
                // Columns that are shown at their natural position go straight into
                // titlesList/pagesList. These are every column when colOrder is 0, or only the
                // fixed ones when colOrder is 1. The rest go to unfixedTitles/unfixedIds/unfixedPages and are appended
                // at the end. Example with drag ordering and columns A(fixed), B, C(fixed), D: the
                // tabs become A, C, B, D.
                if (colOrder == 0 || (colOrder == 1 && columnItemBean.getColIsFix() == 1)) {
                    // Only columns placed here can set selectTabName, and the first match wins.
                    // defaultEnter on the set-aside columns is ignored.
                    if (defaultEnter == 1) {
                        if (TextUtils.isEmpty(selectTabName)) {
                            selectTabName = childrenList.get(index).getWebColName();
                        }
                    }

                    titlesList.add(childrenList.get(index).getWebColName());
                    titlesIdList.add(webColId);
                    // Heights are read at this moment; getHeight returns 0 before the header has
                    // been laid out.
                    int pageHeight = 0;
                    if (pageStyle == 1) {
                        pageHeight = fragment_home_default_title_back_layout.getHeight();
                    } else {
                        pageHeight = ll_title_layout.getHeight();
                    }

                    int webColStyle = childrenList.get(index).getWebColStyle();
                    if (webColStyle == ComponentStyle.ColumnStyle_ListPage) {
                        ComponentViewFragment componentViewFragment = (ComponentViewFragment) PageUtils.getInstance().getComponentViewFragment(webColId, webColNum, isHaveFill, index, indexNum, tabIndex);
                        pagesList.add(componentViewFragment);
                        componentViewFragment.setOnScrollChangeListener(componentViewFragmentScrollChangeListener);
                    } else if (webColStyle == ComponentStyle.ColumnStyle_GroupPage) {
                        pagesList.add(PageUtils.getInstance().getComponentViewGroupFragment(webColId, webColNum, isHaveFill, "HomeFragment"));
                    } else if (webColStyle == ComponentStyle.ColumnStyle_VideoGrid) {
                        pagesList.add(PageUtils.getInstance().getVideoGridFragment(webColId, webColNum, pageHeight, 1));
                    } else if (webColStyle == ComponentStyle.ColumnStyle_Web) {
                        pagesList.add(PageUtils.getInstance().getWebViewFragment(columnItemBean.getColJumpUrl(), pageHeight, 1));
                    } else if (webColStyle == ComponentStyle.ColumnStyle_AskPolitics) {
                        pagesList.add(PageUtils.getInstance().getNetPoliticsFragment(pageHeight));
                    } else if (webColStyle == ComponentStyle.ColumnStyle_PracticeCenter) {
                        pagesList.add(PageUtils.getInstance().getPracticeCenterFragment(pageHeight));
                    } else if (webColStyle == ComponentStyle.ColumnStyle_LBS) {
                        int state = 1;
                        if (pageStyle == 1) state = 2;
                        pagesList.add(PageUtils.getInstance().getLBSFragment(webColId, webColNum, tabIndex, state));
                    } else if (webColStyle == ComponentStyle.ColumnStyle_Exposed) {
                        pagesList.add(PageUtils.getInstance().getFactFragment(pageHeight));
                    } else if (webColStyle == ComponentStyle.ColumnStyle_Subscription) {
                        pagesList.add(PageUtils.getInstance().getSubscriptionFragment(pageHeight));
                    } else if (webColStyle == ComponentStyle.ColumnStyle_ExposedRecommend) {
                        pagesList.add(PageUtils.getInstance().getFactListFragment(pageHeight, "homeFragmentDefault2"));

                    } else if (webColStyle == ComponentStyle.ColumnStyle_ExposedRelation) {
                        pagesList.add(PageUtils.getInstance().getFactAttentionFragment(pageHeight));

                    } else {
                        pagesList.add(PageUtils.getInstance().getComponentViewFragment("0", "0", isHaveFill, index, "", ""));
                    }

                    if (pagesList.size() == 1 && webColStyle != ComponentStyle.ColumnStyle_ListPage) {
                        upDataTitleStatus(1, false);
                    }


                    // With colOrder 1, only fixed columns reach this point, so they are saved as
                    // shown and counted as fixed.
                    if (colOrder != 0) {
                        ChannelTabBean channelTabBean = new ChannelTabBean();
                        channelTabBean.setColumnId(webColId);
                        channelTabBean.setColumnNum(webColNum);
                        channelTabBean.setColumnName(childrenList.get(index).getWebColName());//栏目名称
                        channelTabBean.setColumnStyle(childrenList.get(index).getWebColStyle());//栏目样式
                        channelTabBean.setColumnWebUrl(columnItemBean.getColJumpUrl());//栏目跳转外链
                        channelTabBean.setColumnIsFixed(columnItemBean.getColIsFix());//是否默认固定显示
                        //0全部显示，1拖拽展示
                        if (colOrder == 1) {
                            if (1 == columnItemBean.getColIsFix()) {//是否默认固定显示 0不固定显示；1固定显示
                                channelTabBean.setIsMyChannelData(1);
                                fixSize = fixSize + 1;//累计固定
                                myChannelSize = myChannelSize + 1;
                            } else {
                                channelTabBean.setIsMyChannelData(0);
                            }
                        } else {
                            channelTabBean.setIsMyChannelData(1);
                            fixSize = fixSize + 1;//累计固定
                            myChannelSize = myChannelSize + 1;
                        }
                        // userId is "" for signed-out users. Rows are keyed by user, base URL and
                        // tabIndex.
                        channelTabBean.setUserId(userId);
                        channelTabBean.setBaseUrl(BaseApp.baseUrl);
                        channelTabBean.setTabIndex(tabIndex);
                        channelTabBean.setColumnSort("0");//默认排序
                        channelTabBean.save();
                    }
                } else {
                    // Built now but kept apart, so these pages land after every natural-position
                    // tab.
                    unfixedTitles.add(childrenList.get(index).getWebColName());
                    unfixedIds.add(webColId);
                    int pageHeight = 0;
                    if (pageStyle == 1) {
                        pageHeight = fragment_home_default_title_back_layout.getHeight();
                    } else {
                        pageHeight = ll_title_layout.getHeight();
                    }

                    int webColStyle = childrenList.get(index).getWebColStyle();
                    if (webColStyle == ComponentStyle.ColumnStyle_ListPage) {
                        ComponentViewFragment componentViewFragment = (ComponentViewFragment) PageUtils.getInstance().getComponentViewFragment(webColId, webColNum, isHaveFill, index, indexNum, tabIndex);
                        unfixedPages.add(componentViewFragment);
                        componentViewFragment.setOnScrollChangeListener(componentViewFragmentScrollChangeListener);
                    } else if (webColStyle == ComponentStyle.ColumnStyle_GroupPage) {
                        unfixedPages.add(PageUtils.getInstance().getComponentViewGroupFragment(webColId, webColNum, isHaveFill, "HomeFragment"));
                    } else if (webColStyle == ComponentStyle.ColumnStyle_VideoGrid) {
                        unfixedPages.add(PageUtils.getInstance().getVideoGridFragment(webColId, webColNum, pageHeight, 1));
                    } else if (webColStyle == ComponentStyle.ColumnStyle_Web) {
                        unfixedPages.add(PageUtils.getInstance().getWebViewFragment(columnItemBean.getColJumpUrl(), pageHeight, 1));
                    } else if (webColStyle == ComponentStyle.ColumnStyle_AskPolitics) {
                        unfixedPages.add(PageUtils.getInstance().getNetPoliticsFragment(pageHeight));
                    } else if (webColStyle == ComponentStyle.ColumnStyle_PracticeCenter) {
                        unfixedPages.add(PageUtils.getInstance().getPracticeCenterFragment(pageHeight));
                    } else if (webColStyle == ComponentStyle.ColumnStyle_LBS) {
                        int state = 1;
                        if (pageStyle == 1) state = 2;
                        unfixedPages.add(PageUtils.getInstance().getLBSFragment(webColId, webColNum, tabIndex, state));
                    } else if (webColStyle == ComponentStyle.ColumnStyle_Exposed) {
                        unfixedPages.add(PageUtils.getInstance().getFactFragment(pageHeight));
                    } else if (webColStyle == ComponentStyle.ColumnStyle_Subscription) {
                        unfixedPages.add(PageUtils.getInstance().getSubscriptionFragment(pageHeight));
                    } else if (webColStyle == ComponentStyle.ColumnStyle_ExposedRecommend) {
                        unfixedPages.add(PageUtils.getInstance().getFactListFragment(pageHeight, "homeFragmentDefault2"));
                    } else if (webColStyle == ComponentStyle.ColumnStyle_ExposedRelation) {
                        unfixedPages.add(PageUtils.getInstance().getFactAttentionFragment(pageHeight));
                    } else {
                        unfixedPages.add(PageUtils.getInstance().getComponentViewFragment("0", "0", isHaveFill, index, "", ""));
                    }
                }
            }
        }


        // Second pass over the same list, saving rows only for the columns set aside above.
        for (int index = 0; index < childrenList.size(); index++) {
            String webColConf = childrenList.get(index).getWebColConf();
            ColumnConfigItemBean columnItemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
            String webColId = childrenList.get(index).getWebColId();
            String webColNum = childrenList.get(index).getWebColNum();
            int terminalShowType = columnItemBean.getTerminalShowType();
            //终端显示类型 0双端显示；1手机端显示；2电视端显示
            if (terminalShowType == 0 || terminalShowType == 1) {
                if (colOrder == 0 || (colOrder == 1 && columnItemBean.getColIsFix() == 1)) {
                    continue;
                } else {

                    if (colOrder != 0) {
                        ChannelTabBean channelTabBean = new ChannelTabBean();
                        channelTabBean.setColumnId(webColId);
                        channelTabBean.setColumnNum(webColNum);
                        channelTabBean.setColumnName(childrenList.get(index).getWebColName());//栏目名称
                        channelTabBean.setColumnStyle(childrenList.get(index).getWebColStyle());//栏目样式
                        channelTabBean.setColumnWebUrl(columnItemBean.getColJumpUrl());//栏目跳转外链
                        channelTabBean.setColumnIsFixed(columnItemBean.getColIsFix());//是否默认固定显示
                        //0全部显示，1拖拽展示
                        if (colOrder == 1) {
                            channelTabBean.setIsMyChannelData(1);
                            myChannelSize = myChannelSize + 1;
                        } else {
                            channelTabBean.setIsMyChannelData(1);
                            fixSize = fixSize + 1;//累计固定
                            myChannelSize = myChannelSize + 1;
                        }
                        channelTabBean.setUserId(userId);
                        channelTabBean.setBaseUrl(BaseApp.baseUrl);
                        channelTabBean.setTabIndex(tabIndex);
                        channelTabBean.setColumnSort("0");//默认排序
                        channelTabBean.save();
                    }
                }
            } else {
                continue;
            }
        }

        // Appending after the loop keeps the three lists aligned index by index.
        if (unfixedTitles.size() > 0) {
            titlesList.addAll(unfixedTitles);
        }

        if (unfixedIds.size() > 0) {
            titlesIdList.addAll(unfixedIds);
        }

        if (unfixedPages.size() > 0) {
            pagesList.addAll(unfixedPages);
        }

    }

    /**
     * 二次以上进入加载数据
     */
    private void followUpEnterLoadData() {

        // A non-empty userId selects that user's rows; otherwise rows saved with an empty userId
        // are used. With stored rows, upData merges them with the server list before showData
        // reads them back. With none, firstEnterLoadData creates them for that user.
        if (!"".equals(BaseApp.userSP.getString("userId", ""))) {
            Log.d("HomeFragment_Default", "用户已登录>>>>>>>>>>>>>>>");
            List<ChannelTabBean> channelTabBeanLitePal = LitePal.where("userId = ? and baseUrl = ? and tabIndex = ?", BaseApp.userSP.getString("userId", ""), BaseApp.baseUrl, tabIndex).find(ChannelTabBean.class);
            Log.d("HomeFragment_Default", "查询数据库信息>>>>>>>>" + channelTabBeanLitePal.toString());
            if (channelTabBeanLitePal.size() != 0) {
                Log.d("HomeFragment_Default", "数据库有用户数据>>>>>>>>>>>>>>>");
                upData(BaseApp.userSP.getString("userId", ""));
                showData(BaseApp.userSP.getString("userId", ""));
            } else {
                Log.d("HomeFragment_Default", "数据库无用户数据>>>>>>>>>>>>>>>");
                firstEnterLoadData(BaseApp.userSP.getString("userId", ""));
            }
        } else {
            Log.d("HomeFragment_Default", "用户未登录>>>>>>>>>>>>>>>");
            List<ChannelTabBean> channelTabBeanLitePal = LitePal.where("userId = '' and baseUrl = ? and tabIndex = ?", BaseApp.baseUrl, tabIndex).find(ChannelTabBean.class);
            Log.d("HomeFragment_Default", "查询数据库信息>>>>>>>>" + channelTabBeanLitePal.toString());
            if (channelTabBeanLitePal.size() != 0) {
                Log.d("HomeFragment_Default", "数据库有数据>>>>>>>>>>>>>>>");
                upData("");
                showData("");
            } else {
                Log.d("HomeFragment_Default", "数据库无数据>>>>>>>>>>>>>>>");
                firstEnterLoadData("");
            }
        }
    }

    /**
     * Rewrites this user's rows to match the server list. Columns the server no longer sends are
     * dropped, and new columns get sort "999". Existing columns keep their stored place under the
     * rules in the comment below.
     */
    private void upData(String userId) {
        List<ChannelTabBean> channelTabBeanLiteData = new ArrayList<>();
        /**
         * 终端显示类型 0双端显示；1手机端显示；2电视端显示
         * 以服务器返回的栏目为准，结合数据库中已有的栏目配置重新生成栏目表：
         * 若服务器的是否固定显示值与数据库一致，则沿用数据库的显示状态和排序，
         * 否则按服务器的值修改显示状态
         */
        for (int index = 0; index < childrenList.size(); index++) {
            String webColConf = childrenList.get(index).getWebColConf();
            ColumnConfigItemBean columnItemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);

            int terminalShowType = columnItemBean.getTerminalShowType();
            if (terminalShowType == 0 || terminalShowType == 1) {

                List<ChannelTabBean> channelTabBeanLitePal = LitePal.where("userId = ? and baseUrl = ? and columnId = ? and tabIndex = ?", userId, BaseApp.baseUrl, childrenList.get(index).getWebColId(), tabIndex).find(ChannelTabBean.class);
                Log.d("HomeFragment_Default", "查询数据库里是否有跟接口数据相同的ID数据>>>>>>>>" + channelTabBeanLitePal.toString());
                ChannelTabBean channelTabBean = new ChannelTabBean();
                channelTabBean.setColumnId(childrenList.get(index).getWebColId());
                channelTabBean.setColumnNum(childrenList.get(index).getWebColNum());
                channelTabBean.setColumnName(childrenList.get(index).getWebColName());//栏目名称
                channelTabBean.setColumnStyle(childrenList.get(index).getWebColStyle());//栏目样式
                channelTabBean.setColumnWebUrl(columnItemBean.getColJumpUrl());//栏目跳转外链
                channelTabBean.setColumnIsFixed(columnItemBean.getColIsFix());//是否默认固定显示
                channelTabBean.setUserId(userId);
                channelTabBean.setBaseUrl(BaseApp.baseUrl);
                channelTabBean.setTabIndex(tabIndex);

                // For an existing row with drag ordering, fixed columns are forced to shown with
                // sort "0". Unfixed columns keep the user's shown state and sort as long as the
                // server's fixed flag is unchanged.
                if (channelTabBeanLitePal.size() != 0) {
                    if (colOrder == 1) {
                        if (1 == columnItemBean.getColIsFix()) {//是否默认固定显示 0不固定显示；1固定显示
                            channelTabBean.setIsMyChannelData(1);
                            channelTabBean.setColumnSort("0");//默认排序
                        } else {
                            //获取服务器的是否默认固定显示值 对比数据库是否默认固定显示的值   相同的值 不需要处理
                            if (channelTabBeanLitePal.get(0).getColumnIsFixed() == columnItemBean.getColIsFix()) {
                                channelTabBean.setIsMyChannelData(channelTabBeanLitePal.get(0).getIsMyChannelData());
                                channelTabBean.setColumnSort(channelTabBeanLitePal.get(0).getColumnSort());
                            } else {
                                // When the fixed flag has changed, the shown state follows the
                                // server flag and no sort is set, so the comparator treats it as
                                // 0.
                                channelTabBean.setIsMyChannelData(columnItemBean.getColIsFix());
                            }
                        }
                    } else {
                        channelTabBean.setIsMyChannelData(1);
                        channelTabBean.setColumnSort("0");//默认排序
                    }
                } else {

                    if (colOrder == 1) {
                        if (1 == columnItemBean.getColIsFix()) {//是否默认固定显示 0不固定显示；1固定显示
                            channelTabBean.setIsMyChannelData(1);
                        } else {
                            channelTabBean.setIsMyChannelData(0);
                        }
                    } else {
                        channelTabBean.setIsMyChannelData(1);
                    }
                    // Example: stored rows A "0" and B "2", plus a new server column N; after
                    // sorting, the order is A, B, N.
                    channelTabBean.setColumnSort(999 + "");//新栏目排在最后
                }
                channelTabBeanLiteData.add(channelTabBean);
            }
        }

        //按排序值升序排列
        Collections.sort(channelTabBeanLiteData, new Comparator<ChannelTabBean>() {
            @Override
            public int compare(ChannelTabBean lhs, ChannelTabBean rhs) {
                String indexLhs = lhs.getColumnSort();
                String indexRhs = rhs.getColumnSort();

                /*
                 * 判空处理
                 */

                indexLhs = TextUtils.isEmpty(indexLhs) ? "0" : indexLhs;
                indexRhs = TextUtils.isEmpty(indexRhs) ? "0" : indexRhs;

                return Integer.parseInt(indexLhs) - Integer.parseInt(indexRhs);
            }
        });

        // Old rows are deleted and the sorted list is saved one by one, so the save order follows
        // the sort order.
        LitePal.deleteAll(ChannelTabBean.class, "userId = ? and baseUrl = ? and tabIndex = ?", userId, BaseApp.baseUrl, tabIndex);
        for (int index = 0; index < channelTabBeanLiteData.size(); index++) {
            channelTabBeanLiteData.get(index).save();
        }
    }

    /**
     * Reads the saved rows back, with no explicit ordering in the query. It builds a tab for each
     * row marked shown whose column the server still sends and still shows on phones. Names,
     * styles and links come from the stored row; defaultEnter comes from the server column.
     */
    private void showData(String userId) {
        List<ChannelTabBean> channelTabBeanLiteData = LitePal.where("userId = ? and baseUrl = ? and tabIndex = ?", userId, BaseApp.baseUrl, tabIndex).find(ChannelTabBean.class);
        //channelTabBean.getIsMyChannelData(): 1首页显示
        Log.d("HomeFragment_Default", "查询数据库里要进行展示的数据>>>>>>>>" + channelTabBeanLiteData.toString());

        for (int index = 0; index < channelTabBeanLiteData.size(); index++) {

            String columnId = channelTabBeanLiteData.get(index).getColumnId();
            //过滤接口，得到终端显示类型的数据
            List<ColumnChildConfigBean> columnChildConfigBeans = childrenList.stream().filter(v -> v.getWebColId().equals(columnId)).collect(Collectors.toList());
            if (columnChildConfigBeans.size() != 0) {
                //获取默认首页配置
                String webColConf1 = columnChildConfigBeans.get(0).getWebColConf();
                ColumnConfigItemBean columnItemBean = new Gson().fromJson(webColConf1, ColumnConfigItemBean.class);
                int defaultEnter = columnItemBean.getDefaultEnter();
                int terminalShowType = columnItemBean.getTerminalShowType();
                if (terminalShowType == 0 || terminalShowType == 1) {

                    if (1 == channelTabBeanLiteData.get(index).getIsMyChannelData()) {
                        myChannelSize = myChannelSize + 1;
                        if (defaultEnter == 1) {
                            if (TextUtils.isEmpty(selectTabName)) {
                                selectTabName = columnChildConfigBeans.get(0).getWebColName();
                            }
                        }
                        titlesList.add(channelTabBeanLiteData.get(index).getColumnName());
                        titlesIdList.add(channelTabBeanLiteData.get(index).getColumnId());
                        int pageHeight = 0;
                        if (pageStyle == 1) {
                            pageHeight = fragment_home_default_title_back_layout.getHeight();
                        } else {
                            pageHeight = ll_title_layout.getHeight();
                        }

                        if (channelTabBeanLiteData.get(index).getColumnStyle() == ComponentStyle.ColumnStyle_ListPage) {
                            // index is the row position, not the tab position, because hidden rows
                            // are skipped.
                            ComponentViewFragment componentViewFragment = (ComponentViewFragment) PageUtils.getInstance().getComponentViewFragment(channelTabBeanLiteData.get(index).getColumnId(), channelTabBeanLiteData.get(index).getColumnNum(), isHaveFill, index, indexNum, tabIndex);
                            pagesList.add(componentViewFragment);
                            componentViewFragment.setOnScrollChangeListener(componentViewFragmentScrollChangeListener);
                        } else if (channelTabBeanLiteData.get(index).getColumnStyle() == ComponentStyle.ColumnStyle_GroupPage) {
                            pagesList.add(PageUtils.getInstance().getComponentViewGroupFragment(channelTabBeanLiteData.get(index).getColumnId(), channelTabBeanLiteData.get(index).getColumnNum(), isHaveFill, "HomeFragment"));
                        } else if (channelTabBeanLiteData.get(index).getColumnStyle() == ComponentStyle.ColumnStyle_VideoGrid) {
                            pagesList.add(PageUtils.getInstance().getVideoGridFragment(channelTabBeanLiteData.get(index).getColumnId(), channelTabBeanLiteData.get(index).getColumnNum(), pageHeight, 1));
                        } else if (channelTabBeanLiteData.get(index).getColumnStyle() == ComponentStyle.ColumnStyle_Web) {
                            pagesList.add(PageUtils.getInstance().getWebViewFragment(channelTabBeanLiteData.get(index).getColumnWebUrl(), pageHeight, 1));
                        } else if (channelTabBeanLiteData.get(index).getColumnStyle() == ComponentStyle.ColumnStyle_AskPolitics) {
                            pagesList.add(PageUtils.getInstance().getNetPoliticsFragment(pageHeight));
                        } else if (channelTabBeanLiteData.get(index).getColumnStyle() == ComponentStyle.ColumnStyle_PracticeCenter) {
                            pagesList.add(PageUtils.getInstance().getPracticeCenterFragment(pageHeight));
                        } else if (channelTabBeanLiteData.get(index).getColumnStyle() == ComponentStyle.ColumnStyle_LBS) {
                            int state = 1;
                            if (pageStyle == 1) state = 2;
                            pagesList.add(PageUtils.getInstance().getLBSFragment(channelTabBeanLiteData.get(index).getColumnId(), channelTabBeanLiteData.get(index).getColumnNum(), tabIndex, state));
                        } else if (channelTabBeanLiteData.get(index).getColumnStyle() == ComponentStyle.ColumnStyle_Exposed) {
                            pagesList.add(PageUtils.getInstance().getFactFragment(pageHeight));
                        } else if (channelTabBeanLiteData.get(index).getColumnStyle() == ComponentStyle.ColumnStyle_Subscription) {
                            pagesList.add(PageUtils.getInstance().getSubscriptionFragment(pageHeight));
                        } else if (channelTabBeanLiteData.get(index).getColumnStyle() == ComponentStyle.ColumnStyle_ExposedRecommend) {
                            pagesList.add(PageUtils.getInstance().getFactListFragment(pageHeight, "homeFragmentDefault3"));
                        } else if (channelTabBeanLiteData.get(index).getColumnStyle() == ComponentStyle.ColumnStyle_ExposedRelation) {
                            pagesList.add(PageUtils.getInstance().getFactAttentionFragment(pageHeight));
                        } else {
                            pagesList.add(PageUtils.getInstance().getComponentViewFragment("0", "0", isHaveFill, index, "", ""));
                        }


                        if (pagesList.size() == 1 && channelTabBeanLiteData.get(index).getColumnStyle() != ComponentStyle.ColumnStyle_ListPage) {
                            upDataTitleStatus(1, false);
                        }
                    }

                    /**
                     * 默认固定数
                     */
                    if (1 == channelTabBeanLiteData.get(index).getColumnIsFixed()) {
                        fixSize = fixSize + 1;//累计默认固定
                    }
                }
            }
        }
    }

    /**
     * 界面显示
     */
    private void dataProcessing() {
        // Shows the tabs and pager and hides the empty-state image.
        fragmentHomeDefaultTabLayout.setVisibility(View.VISIBLE);
        fragmentHomeDefaultViewPager.setVisibility(View.VISIBLE);
        fragmentHomeDefaultNoValueImg.setVisibility(View.GONE);
    }

    /**
     * 无数据显示
     */
    private void nonDataProcessing() {
        fragmentHomeDefaultTabLayout.setVisibility(View.GONE);
        fragmentHomeDefaultViewPager.setVisibility(View.GONE);
        fragmentHomeDefaultNoValueImg.setVisibility(View.VISIBLE);
        // Chooses the no-network image when there is no connection, otherwise the no-data image.
        if (NetUtil.getNetWorkStart(getContext()) == NetUtil.NETWORK_NONE) {
            fragmentHomeDefaultNoValueImg.setImageResource(AppResource.PromptImg.wwl);
        } else {
            fragmentHomeDefaultNoValueImg.setImageResource(AppResource.PromptImg.wsj);
        }
    }

    /**
     * 更新Title状态
     *
     * @param alpha               标题栏透明度
     * @param isSwitcWhenUpSelect 为true时不记录当前页面的透明度
     */
    private void upDataTitleStatus(float alpha, boolean isSwitcWhenUpSelect) {
        // An alpha above 0 shows the header and sets its alpha, clamped at 1. An alpha of 0 or
        // less hides it with INVISIBLE, which keeps its space. The value is stored for the current
        // page unless isSwitcWhenUpSelect is true, but the hidden case always stores it. Example:
        // 0.67 shows the header at 67% opacity and stores 0.67 under the current position.
        if (alpha > 0) {
            if (fragment_home_default_title_back_layout.getVisibility() != View.VISIBLE) {
                fragment_home_default_title_back_layout.setVisibility(View.VISIBLE);
                // The header-items row is shown again only for header styles other than 1.
                if (pageStyle != 1) {
                    ll_kay_title_layout.setVisibility(View.VISIBLE);
                } else {
                    ll_kay_title_layout.setVisibility(View.GONE);
                }
            }
            if (alpha >= 1) {
                fragment_home_default_title_back_layout.setAlpha(1);
                ll_kay_title_layout.setAlpha(1);
                if (!isSwitcWhenUpSelect) {
                    pageAlphaMap.put(nowShowPagePosition + "", (float) 1);
                }
            } else {
                fragment_home_default_title_back_layout.setAlpha(alpha);
                ll_kay_title_layout.setAlpha(alpha);
                if (!isSwitcWhenUpSelect) {
                    pageAlphaMap.put(nowShowPagePosition + "", alpha);
                }
            }
        } else {
            if (fragment_home_default_title_back_layout.getVisibility() != View.INVISIBLE) {
                fragment_home_default_title_back_layout.setVisibility(View.INVISIBLE);
                ll_kay_title_layout.setVisibility(View.INVISIBLE);
            }
            pageAlphaMap.put(nowShowPagePosition + "", alpha);
        }
    }

    /**
     * 设置View的背景色透明度
     *
     * @param v
     * @param alpha
     */
    public void setViewBackgroundAlpha(View v, int alpha) {
        // mutate gives this view its own drawable state, so other views sharing the same
        // background drawable are not changed. The alpha is stored only when a background exists.
        if (v == null)
            return;
        Drawable background = v.getBackground();
        if (background != null) {
            background.mutate().setAlpha(alpha);
            pageAlphaMap.put("backColor_" + nowShowPagePosition, alpha);
        }
    }

    /**
     * 设置两个颜色的比例转换计算
     *
     * @param color1
     * @param color2
     * @param ratio
     * @return
     */
    private int blendColors(int color1, int color2, float ratio) {
        // Mixes each RGB channel linearly: ratio 1 gives color1, 0 gives color2, and the result is
        // opaque. Example: white blended with black at 0.25 gives 63 per channel after truncating
        // 63.75.
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }


    //渐变组件滚动实现监听
    private ComponentViewFragment.OnScrollChangeListener componentViewFragmentScrollChangeListener;

    /**
     * 加载首页数据的订阅接口
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadData(DataSourceChangeBean dataSourceChangeBean) {
        // Refetches and rebuilds all tabs.
        setTopData();
    }

    /**
     * 加载LitePal栏目页数据的订阅接口
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadLitePalData(String data) {
        // Event strings carry tabIndex, so only the matching instance reacts. refreshPage
        // refetches from the server. updateTabData rebuilds from the stored rows and the last
        // server list without a request, then reselects the tab saved when the channel manager
        // opened.
        if (("refreshPage" + tabIndex).equals(data)) {
            fixSize = 0;
            myChannelSize = 0;

            setTopData();
        } else if (("updateTabData" + tabIndex).equals(data)) {
            fixSize = 0;
            myChannelSize = 0;
            updateTabData();
            if (!TextUtils.isEmpty(currentTabName)) {
                // Looked up by title, so the same tab is found even if the channel manager moved
                // it.
                int position = titlesList.indexOf(currentTabName);
                fragmentHomeDefaultTabLayout.getDslSelector().selector(position, true, true, false, false);
                fragmentHomeDefaultViewPager.setCurrentItem(position);
            }
        }
    }

    /**
     * 跳转到选择页
     *
     * @param changeSelectTabBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTabSelect(ChangeSelectTabBean changeSelectTabBean) {
        if (changeSelectTabBean != null) {
            String tabName = changeSelectTabBean.getTabName();
            // Switches by title; the tab layout follows through the installed delegate.
            int position = titlesList.indexOf(tabName);
            fragmentHomeDefaultViewPager.setCurrentItem(position);
        }
    }


    /**
     * Sticky, so an event posted before this fragment registered is still delivered. The indexes
     * are stored first so setTopData can apply them later.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void changeModule(ChangeModuleEB changeModuleEB) {
        // indexNum is compared numerically with the event's module index; events for other modules
        // are ignored.
        if (!TextUtils.isEmpty(indexNum)) {
            if (changeModuleEB.getModulsIndex() == Integer.parseInt(indexNum)) {
                columnIndex = changeModuleEB.getColumnIndex();
                modulsIndex = changeModuleEB.getModulsIndex();
                // Delivered during register, before initView has found the tabs and pager;
                // setTopData applies the stored indexes once they exist.
                if (fragmentHomeDefaultTabLayout == null) {
                    return;
                }

                // Module "0" opens its default-entry tab or else tab 1; other modules open the
                // requested column.
                if ("0".equals(indexNum)) {
                    if (!TextUtils.isEmpty(selectTabName)) {
                        int position = titlesList.indexOf(selectTabName);
                        fragmentHomeDefaultTabLayout.getDslSelector().selector(position, true, true, false, false);
                        fragmentHomeDefaultViewPager.setCurrentItem(position, false);
                    } else {
                        fragmentHomeDefaultTabLayout.getDslSelector().selector(1, true, true, false, false);
                        fragmentHomeDefaultViewPager.setCurrentItem(1, false);
                    }
                } else {
                    fragmentHomeDefaultTabLayout.getDslSelector().selector(columnIndex, true, true, false, false);
                    fragmentHomeDefaultViewPager.setCurrentItem(columnIndex);
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeLBSName(LBSChangeEB lbsChangeEB) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserData(UserDataChangeEB userDataChangeEB) {
        // Only the "刷新用户信息" type is handled; it reads userScore into the points label again.
        switch (userDataChangeEB.getUserDataChangeType()) {
            case "刷新用户信息":
                home_Integral.setText(BaseApp.userSP.getInt("userScore", 0) + "");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginEB loginEB) {
        // Status 1 shows the stored score and 0 shows zero; other values leave the label as it is.
        if (loginEB.getLoginStatus() == 1) {
            home_Integral.setText(BaseApp.userSP.getInt("userScore", 0) + "");
        }
        if (loginEB.getLoginStatus() == 0) {
            home_Integral.setText("0");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // After 100 ms, only the current tab's page is made visible and resumed, and every other
        // page is paused. The child pages' lifecycle calls are made by hand throughout this class.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (pagesList != null && pagesList.size() > fragmentHomeDefaultTabLayout.getCurrentItemIndex()) {
                    for (int i = 0; i < pagesList.size(); i++) {
                        if (i == fragmentHomeDefaultTabLayout.getCurrentItemIndex()) {
                            pagesList.get(i).setUserVisibleHint(true);
                            pagesList.get(i).onResume();
                        } else {
                            if (pagesList.get(i) != null) {
                                pagesList.get(i).setUserVisibleHint(false);
                                pagesList.get(i).onPause();
                            }
                        }
                    }

                }
            }
        }, 100);
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.d("HomeFragment_Default", "fragmentHomeDefaultTabLayout.getCurrentItemIndex():" + fragmentHomeDefaultTabLayout.getCurrentItemIndex());
        // Pauses only the current page; the index check covers an empty list or no selection.
        if (pagesList != null && pagesList.size() > fragmentHomeDefaultTabLayout.getCurrentItemIndex() && fragmentHomeDefaultTabLayout.getCurrentItemIndex() >= 0) {
            pagesList.get(fragmentHomeDefaultTabLayout.getCurrentItemIndex()).setUserVisibleHint(false);
            pagesList.get(fragmentHomeDefaultTabLayout.getCurrentItemIndex()).onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, which runs again when the view is recreated.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 外部活动返回时调用，接收结果和携带的数据
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only requestCode 200 with RESULT_OK and non-null data. Content wrapped in
        // "SMDL|" and "|SMDL" goes to QR login with the parsed code; anything else opens as a web
        // page.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                if (null != data) {
                    //取出扫描出来的二维码 按需求跳转到相应界面
                    String codedContent = data.getStringExtra("codedContent");
                    if (!TextUtils.isEmpty(codedContent) && codedContent.startsWith("SMDL|") && codedContent.endsWith("|SMDL")) {
                        String qrLoginCode = parseData(codedContent);
                        ARouter.getInstance().build("/module_mine/QrCodeLoginActivity")
                                .withString("code", qrLoginCode)
                                .navigation();
                    } else {
                        //其他内容按网页地址打开
                        ARouter.getInstance().build("/module_base/WebActivity")
                                .withString("webUrl", codedContent)
                                .navigation();
                    }
                }
            }
        }
    }

    /**
     * 扫码登录二维码的解析处理
     * 码内容示例---SMDL|{"code":"123"}|SMDL
     *
     * @param content
     * @return
     */
    private String parseData(String content) {
        // Splits on an escaped pipe, since a bare | means alternation in a regex, and reads the
        // middle part as JSON. Example: SMDL|{"code":"abc"}|SMDL splits into three parts, and the
        // middle one yields "abc". Returns "" when the markers are missing or the JSON has no code
        // key.
        String code = "";
        if (content.startsWith("SMDL|") && content.endsWith("|SMDL")) {
            String s = content.split("\\|")[1];
            JSONObject jsonObject = JSON.parseObject(s);
            if (jsonObject.containsKey("code")) {
                code = jsonObject.getString("code");
            }
        }
        return code;
    }

    /**
     * Indicator style from the last successful response; updateTabData reuses it.
     */
    private int indicatorStyle;

    /**
     * 改变Title颜色的订阅接口
     *
     * @param changeTitleColorEB
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTitleColor(ChangeTitleColorEB changeTitleColorEB) {
        // Acts only on PageManage events for this tabIndex. A non-empty color animates the
        // background to it over 200 ms and turns the tab text and channel icon white. An empty
        // color sets white at once and restores the default tab colors.
        if (tabIndex.equals(changeTitleColorEB.getTabIndex())) {
            if (changeTitleColorEB.getSource() == changeTitleColorEB.sourceType_PageManage) {
                if (changeTitleColorEB.getColor().length() > 0) {
                    backGroundColorTransit(fragment_home_default_title_layout_2, 200, nowTitleColor, changeTitleColorEB.getColor());
                    updateTabStyle("custom");
                    fragment_home_default_pd.setImageResource(R.mipmap.home_liebiaoo_white);

                    nowColor = changeTitleColorEB.getColor();
                    nowTitleColor = changeTitleColorEB.getColor();
                } else {
                    backGroundColorTransit(fragment_home_default_title_layout_2, 0, nowColor, "#FFFFFF");
                    updateTabStyle("default");
                    fragment_home_default_pd.setImageResource(R.mipmap.home_liebiaoo);

                    nowColor = "#FFFFFF";
                    nowTitleColor = "#FFFFFF";
                }
            }
        }
    }

    /**
     * Changes colors only when the scheme changes. "default" uses the app's tab colors; any other
     * value makes both selected and unselected tabs white. updateStyle then redraws the tabs.
     */
    private void updateTabStyle(String style) {
        if (!nowTabSelectColor.equals(style)) {
            if (style.equals("default")) {
                fragmentHomeDefaultTabLayout.getTabLayoutConfig().setTabSelectColor(Color.parseColor(AppResource.AppColor.tab_SelectColor));
                fragmentHomeDefaultTabLayout.getTabLayoutConfig().setTabDeselectColor(Color.parseColor(AppResource.AppColor.tab_UnSelectColor));

            } else {
                fragmentHomeDefaultTabLayout.getTabLayoutConfig().setTabSelectColor(Color.parseColor("#FFFFFF"));
                fragmentHomeDefaultTabLayout.getTabLayoutConfig().setTabDeselectColor(Color.parseColor("#FFFFFF"));

            }
            fragmentHomeDefaultTabLayout.getDslSelector().updateStyle();
            nowTabSelectColor = style;
        }
    }

    private void backGroundColorTransit(View targetView, int time, String fromColor, String toColor) {
        // Animates the view's backgroundColor property with ARGB interpolation between two parsed
        // hex colors.
        ObjectAnimator backgroundColor = ObjectAnimator.ofObject(targetView, "backgroundColor", new ArgbEvaluator(), Color.parseColor(fromColor), Color.parseColor(toColor));
        backgroundColor.setDuration(time);
        backgroundColor.start();
        // The animation writes whole background colors, so when it ends the current page's stored
        // title alpha and background alpha are put back.
        backgroundColor.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                upDataTitleStatus(pageAlphaMap.getFloat(nowShowPagePosition + ""), false);
                Log.d("HomeFragment_Default", "pageAlphaMap.getBackColor_:" + pageAlphaMap.getInt("backColor_" + nowShowPagePosition));
                setViewBackgroundAlpha(fragment_home_default_title_layout_2, pageAlphaMap.getInt("backColor_" + nowShowPagePosition));
            }
        });
    }

    /**
     * 更新顶部Tab
     */
    private void updateTabData() {
        // Rebuilds tabs from local state and the last server list without a request, reusing
        // colOrder, indicatorStyle and groupStyle from the last response. It does not reset the
        // counters; loadLitePalData does that before calling it.
        fragmentViewPageAdapter.reMoveAll();
        fragmentViewPageAdapter.clearAll();
        titlesList.clear();
        titlesIdList.clear();
        pagesList.clear();

        if (!BaseApp.AppSp.getBoolean("isFirstLoad" + tabIndex, false)) {//首次进入栏目
            firstEnterLoadData("");
        } else {
            if (colOrder == 0) {
                firstEnterLoadData("");
            } else {
                followUpEnterLoadData();
            }
        }


        // Same tab and pager setup as setTopData's success path, but without the module-index tab
        // selection.
        fragmentHomeDefaultTabLayout.removeAllViews();

        DslTabUtils.setTabDataDefault(getActivity(), fragmentHomeDefaultTabLayout, titlesList, indicatorStyle, groupStyle == 0 ? true : false);

        fragmentViewPageAdapter.notifyDataSetChanged();
        //设置缓存界面数量为size
        fragmentHomeDefaultViewPager.setOffscreenPageLimit(titlesList.size());

        //滑动监听
        fragmentHomeDefaultViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                nowShowPagePosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });
        ViewPager1Delegate.Companion.install(fragmentHomeDefaultViewPager, fragmentHomeDefaultTabLayout, true);
        fragmentHomeDefaultTabLayout.configTabLayoutConfig(new Function1<DslTabLayoutConfig, Unit>() {
            @Override
            public Unit invoke(DslTabLayoutConfig dslTabLayoutConfig) {
                dslTabLayoutConfig.setOnSelectItemView(new Function4<View, Integer, Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean invoke(View view, Integer index, Boolean select, Boolean fromUser) {
                        if (fromUser) {
                            if (pagesList.get(index) instanceof ComponentGroupViewFragment || pagesList.get(index) instanceof ComponentViewFragment || pagesList.get(index) instanceof LBSFragment) {
                                if (select) {
                                    pagesList.get(index).setUserVisibleHint(true);
                                    pagesList.get(index).onResume();
                                } else {
                                    pagesList.get(index).setUserVisibleHint(false);
                                    pagesList.get(index).onPause();
                                }
                            } else {
                                if (select) {
                                    ChangeTitleColorEB changeTitleColorEB = new ChangeTitleColorEB();
                                    changeTitleColorEB.setSource(changeTitleColorEB.sourceType_PageManage);
                                    changeTitleColorEB.setTabIndex(tabIndex);
                                    EventBus.getDefault().post(changeTitleColorEB);
                                }
                            }
                        } else {
                            pagesList.get(index).setUserVisibleHint(false);
                            pagesList.get(index).onPause();
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    pagesList.get(fragmentHomeDefaultTabLayout.getCurrentItemIndex()).setUserVisibleHint(true);
                                    pagesList.get(fragmentHomeDefaultTabLayout.getCurrentItemIndex()).onResume();
                                }
                            }, 50);
                        }
                        return false;
                    }
                });
                return null;
            }
        });
        pageAlphaMap.clear();
        for (int i = 0; i < titlesList.size(); i++) {
            pageAlphaMap.put(i + "", (float) 1);
            pageAlphaMap.put("backColor_" + i, 255);
        }

        if (titlesList.size() != 0) {
            dataProcessing();
        } else {
            nonDataProcessing();
        }


        if (!BaseApp.AppSp.getBoolean("isFirstLoad" + tabIndex, false)) {//首次进入栏目
            SharedPreferences.Editor appSPED = BaseApp.spUtils.getAppSPED();
            appSPED.putBoolean("isFirstLoad" + tabIndex, true);
            appSPED.commit();
        }
    }

    private int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // Looks up the platform's status_bar_height dimension by name; returns 0 if the resource
        // is not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }
}
