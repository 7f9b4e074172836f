/*
 * Builds a home screen with a title bar that fades in as the first tab scrolls, a vertically
 * looping text banner, a tab strip with a ViewPager built from a server column list, and a QR scan
 * entry. onCreateView binds views and listeners in initView, then initData sends the banner
 * request and calls setTopData for the tab request; both replies are handled in network callbacks.
 * The scroll callback of the first page drives upDataTitleStatus, background alpha and banner text
 * color through blendColors, with nowAlpha remembering the first tab's fade level. EventBus events
 * either rebuild the tabs or jump to a given tab, and the scan flow runs from the camera
 * permission check through the scanner activity's result.
 */
package com.galravio.module_home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.kongzue.holderview.HolderView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.Bean.ColumnBean;
import com.galravio.module_base.Bean.ColumnChildBean;
import com.galravio.module_base.Bean.eventBusBean.ChangeModuleEB;
import com.galravio.module_base.Bean.eventBusBean.DataSourceChangeBean;
import com.galravio.module_base.Helper.PermissionHandler;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.adapter.FragmentViewPageAdapter;
import com.galravio.module_base.net.OkhttpUtils;
import com.galravio.module_base.net.OnNetListener;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.DslTabUtils;
import com.galravio.module_base.utils.GsonUtils;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.utils.StatusBarUtil;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.view.fragment.ComponentViewFragment;
import com.galravio.module_home.adapter.VSTextAdapter;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.galravio.module_base.constant.ComponentStyle;

public class HomeFragment_02 extends Fragment {

    private RelativeLayout fragmentHomeTwoRootLayout;
    private LinearLayout fragmentHomeTwoTitleLayout;

    private HolderView fragment_home_two_holder_View;

    private RelativeLayout fragmentHomeTwoTitleBackLayout;
    private Banner fragment_home_two_VSText_Banner;
    private ImageView fragmentHomeTwoImgLogo;
    private ImageView fragment_home_two_title_img_logo;
    private ImageButton fragmentHomeTwoTitleSearchRead;
    private TextView fragmentHomeTwoTitleSearch;
    private ImageView newsTitleScanning;

    private DslTabLayout fragmentHomeTwoTabLayout;
    private ViewPager fragmentHomeTwoViewPager;


    /**
     * Tab titles and page fragments kept in the same order, so index i of one matches index i of
     * the other; both are cleared and refilled on each successful tab load.
     */
    private ArrayList<String> titlesList = new ArrayList<>();
    private ArrayList<Fragment> pagesList = new ArrayList<>();

    /**
     * Created anew on each successful banner load; it stays null until then, which
     * upDataTextAdapterTxtColor tolerates by catching the exception.
     */
    private VSTextAdapter vsTextAdapter;


    //当前Title阴影的Alpha值
    private float nowAlpha = 0.0f;
    //当前PagerID
    private int nowPosition = 0;

    //占比
    private String format;

    /**
     * Banner items from the last successful load; its size also bounds the positions recolored in
     * upDataTextAdapterTxtColor.
     */
    private List<ColumnChildBean.ScriptsBean> scriptsBeans = new ArrayList<>();
    //上下滚动


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("HomeFragment_02生命周期", "触发 onCreateView ");

        // The layout is inflated without attaching it to the container, as the fragment manager
        // attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_home_02, container, false);

        //设置字体颜色
        StatusBarUtil.setAndroidNativeLightStatusBar(getActivity(), true);

        // Views must be bound before initData, because its network callbacks write to the banner,
        // tab layout, pager and holder view.
        initView(view);
        initData();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the conditional register in initView, so a recreated view registers once
        // again and no stale subscription outlives the view.
        EventBus.getDefault().unregister(this);
    }


    private void initView(View view) {

        // The isRegistered check stops a second register call, which EventBus rejects for a
        // subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            //参数为当前页面的实例,在当前页面注册EventBus
            EventBus.getDefault().register(this);
        }

        fragmentHomeTwoRootLayout = view.findViewById(R.id.fragment_home_two_root_layout);
        fragmentHomeTwoTitleLayout = view.findViewById(R.id.fragment_home_two_title_layout);
        fragment_home_two_holder_View = view.findViewById(R.id.fragment_home_two_holder_View);

        fragmentHomeTwoTitleBackLayout = view.findViewById(R.id.fragment_home_two_title_back_layout);
        fragment_home_two_VSText_Banner = view.findViewById(R.id.fragment_home_two_VSText_Banner);
        fragmentHomeTwoImgLogo = view.findViewById(R.id.fragment_home_two_img_logo);
        fragment_home_two_title_img_logo = view.findViewById(R.id.fragment_home_two_title_img_logo);
        fragmentHomeTwoTitleSearchRead = view.findViewById(R.id.fragment_home_two_title_search_read);
        fragmentHomeTwoTitleSearch = view.findViewById(R.id.fragment_home_two_title_search);
        newsTitleScanning = view.findViewById(R.id.news_title_Scanning);
        fragmentHomeTwoTabLayout = view.findViewById(R.id.fragment_home_two_tabLayout);
        fragmentHomeTwoViewPager = view.findViewById(R.id.fragment_home_two_viewPager);


        // The title starts with a fully transparent background and an invisible back layer; the
        // scroll callback of the first page raises both later.
        fragmentHomeTwoTitleLayout.getBackground().setAlpha(0);
        fragmentHomeTwoTitleBackLayout.setAlpha(0.0f);


        fragmentHomeTwoImgLogo.setImageResource(AppResource.AppMipmap.home_title_icon);


        // Opens the shared web page route with a fixed address passed under the key webUrl.
        fragmentHomeTwoTitleSearchRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/module_base/WebActivity").withString("webUrl", "http://epaper.example/PAD/layout/201909/26/col01.html").navigation();
            }
        });

        newsTitleScanning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With camera permission granted the scanner starts at once with request code 200,
                // which onActivityResult matches; otherwise the permission is requested and the
                // scan starts from onRequestPermissionsResult.
                if (checkPermissions(Manifest.permission.CAMERA)) {
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    ZxingConfig config = new ZxingConfig();
                    config.setPlayBeep(true);//是否播放扫描声音
                    config.setShake(true);//是否震动
                    config.setShowbottomLayout(false);//是否显示底部布局，包括闪光灯和相册
                    config.setDecodeBarCode(true);//是否扫描条形码
                    config.setReactColor(R.color.ZXingColorLine);//设置扫描框四个角的颜色
                    config.setFrameLineColor(R.color.ZXingColorFrame);//设置扫描框边框颜色
                    config.setScanLineColor(R.color.ZXingColorLine);//设置扫描线的颜色
                    config.setFullScreenScan(false);//是否全屏扫描
                    intent.putExtra("zxingConfig", config);
                    startActivityForResult(intent, 200);
                } else {
                    getPermissions(Manifest.permission.CAMERA);
                }
            }
        });

        //点击Logo事件
        fragment_home_two_title_img_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/module_broadcast/PlayBroadcast2Activity").navigation();
            }
        });

        fragmentHomeTwoTitleSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //搜索
                ARouter.getInstance().build("/module_base/SearchActivity").navigation();
            }


        });




        // Only onPageSelected does work here, recording which banner item is showing.
        fragment_home_two_VSText_Banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                nowPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void initData() {

        //上下滚动

        Map<String, Object> params = new HashMap<>();
        // Banner request for a fixed column id; pageSize 0 is sent as given.
        params.put("columnId", "6978276824682496434");
        params.put("pageSize", 0);
        // The reply is parsed into ColumnBean; only status 0 with a non-empty script list replaces
        // the banner data, so an empty or null list leaves the banner as it was.
        OkhttpUtils.getInstener().doPostJson(Api.Home_GetClassificationChildren, params, new OnNetListener() {
            @Override
            public void OnSuccess(String string) {
                Log.d("HomeFragment_02", "上下滚动的数据" + string);
                try {
                    ColumnBean columnBean = JSON.parseObject(string, ColumnBean.class);

                    if (columnBean.getStatus() == 0) {
                        if (columnBean.getData().getScripts() != null && columnBean.getData().getScripts().size() != 0) {
                            scriptsBeans.clear();
                            scriptsBeans.addAll(columnBean.getData().getScripts());
                            // A new adapter is built over the shared scriptsBeans list, so the
                            // cleared and refilled list is what the banner shows.
                            vsTextAdapter = new VSTextAdapter(getContext(), scriptsBeans);
                            fragment_home_two_VSText_Banner.setAdapter(vsTextAdapter);

                            fragment_home_two_VSText_Banner.setTag("681719145775915278");

                            //设置自动轮播
                            fragment_home_two_VSText_Banner.isAutoLoop(true);
                            //设置轮播时间
                            fragment_home_two_VSText_Banner.setLoopTime(2000);
                            //设置轮播样式（横幅布局 or 竖幅布局）
                            //横幅布局Banner.HORIZONTAL
                            //竖幅布局Banner.VERTICAL
                            fragment_home_two_VSText_Banner.setOrientation(Banner.VERTICAL);
                            // start is called after adapter, loop, loop time and orientation are
                            // all set, so the banner begins with the full configuration.
                            fragment_home_two_VSText_Banner.start();
                        }
                    }
                } catch (Exception e) {
                    Log.e("HomeFragment_02", "上下滚动的数据 解析异常" + e);
                }
            }

            // A failed banner request is ignored, and the banner keeps whatever it showed before.
            @Override
            public void OnFailed(Exception errorMsg) {

            }
        });


        // The tab request is sent right after the banner request without waiting for it, so the
        // two replies may arrive in either order.
        setTopData();
    }

    /**
     * Loads the child columns of the default home column and rebuilds titles, pages, pager adapter
     * and tab strip from them; it runs at startup and again on each DataSourceChangeBean event.
     */
    private void setTopData() {
        //TabLayout ViewPager 数据
        Map<String, Object> params = new HashMap<>();
        params.put("columnId", AppResource.AppOther.Home_Default_ColumnId);
        params.put("pageSize", 0);
        OkhttpUtils.getInstener().doPostJson(Api.Home_GetClassificationChildren, params, new OnNetListener() {
            @Override
            public void OnSuccess(String string) {
                Log.d("HomeFragment_02", "获取热点信息 成功 --> " + string);
                try {
                    // The reply is read as a generic map; numbers in it are handled as Double,
                    // which is why status and style values are cast to double.
                    Map<String, Object> requestMap = GsonUtils.getInstance().fromJson(string);

                    // Any missing key or wrong type here throws and falls to the outer catch,
                    // which then shows success or empty depending on whether titlesList holds
                    // anything.
                    if (0.0 == ((double) requestMap.get("status"))) {
                        Map<String, Object> itemMap = (Map<String, Object>) requestMap.get("data");

                        List<Map<String, Object>> listMap = (List<Map<String, Object>>) itemMap.get("children");

                        //TabLayout ViewPager 构建
                        titlesList.clear();
                        pagesList.clear();
                        // The first child always becomes tab 0 as a ComponentViewFragment whatever
                        // its style, so its scroll can drive the title; an empty children list
                        // throws here, and the outer catch then shows the empty state because both
                        // lists were just cleared.
                        titlesList.add((String) listMap.get(0).get("columnName"));
                        //使用动态Fragment
                        ComponentViewFragment pagerFragment = (ComponentViewFragment) PageUtils.getInstance().getComponentViewFragment((String) listMap.get(0).get("columnId"), 0);
                        pagesList.add(pagerFragment);
                        //监听滚动状态
                        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
                        numberFormat.setMaximumFractionDigits(2);
                        pagerFragment.setOnScrollChangeListener(new ComponentViewFragment.OnScrollChangeListener() {
                            @Override
                            public void onScrollChange(int firstHolderHeight, int scrollY, boolean canScrollUp) {

                                // Scroll events only change the title while tab 0 is selected;
                                // other tabs set the title through the page listener further down.
                                if (fragmentHomeTwoTabLayout.getDslSelector().getDslSelectIndex() == 0) {

                                    //占比
                                    int halfHeight = firstHolderHeight / 2;
                                    // This simplifies to dp_90 plus scrollY minus the back layout
                                    // height; for example, with dp_90 at 270 px, back layout
                                    // height 150, halfHeight 600 and scrollY 0 it gives 120, so
                                    // the ratio is 120 / (600 - 150), about 0.27.
                                    float nowNumber = (float) (halfHeight - fragmentHomeTwoTitleBackLayout.getHeight() - (halfHeight - DimenUtils.getInstance().getPX(R.dimen.dp_90) - scrollY));
                                    float halfHeightFloat = (float) halfHeight;
                                    format = numberFormat.format(nowNumber / (halfHeightFloat - fragmentHomeTwoTitleBackLayout.getHeight()));

                                    //当前剩余高度
                                    Log.d("HomeFragment_02", "占比计算 当前剩余高度 --> " + (float) (halfHeight - fragmentHomeTwoTitleBackLayout.getHeight() - scrollY));
                                    Log.d("HomeFragment_02", "占比计算 原高度 --> " + halfHeightFloat);
                                    Log.d("HomeFragment_02", "占比计算 滚动距离 --> " + scrollY);
                                    Log.d("HomeFragment_02", "占比计算 百分比 --> " + format);
                                    Log.d("HomeFragment_02", "占比计算 转换 --> " + Float.parseFloat(format));


                                    // Called with isTabChange false, so the ratio also updates
                                    // nowAlpha for when the user returns to tab 0.
                                    upDataTitleStatus(Float.parseFloat(format), false);

                                    int mMaxHeight = halfHeight - 250;

                                    int mAlphaMax = 255;

                                    int mMinHeight = 0;

                                    int mAlphaMin = 0;

                                    // The ratio is clamped for text color and background: below 0
                                    // gives white text and a transparent background, above 1 gives
                                    // black text and an opaque background, and values in between
                                    // blend.
                                    if (Float.parseFloat(format) < 0) {
                                        upDataTextAdapterTxtColor(0f);
                                        setViewBackgroundAlpha(fragmentHomeTwoTitleLayout, mAlphaMin);
                                    } else if (Float.parseFloat(format) > 1) {
                                        upDataTextAdapterTxtColor(1f);
                                        setViewBackgroundAlpha(fragmentHomeTwoTitleLayout, mAlphaMax);
                                    } else {
                                        upDataTextAdapterTxtColor(Float.parseFloat(format));
                                        // Background alpha grows linearly from scrollY 0 up to halfHeight -
                                        // 250. For example, with halfHeight = 400 and scrollY = 75: 75 *
                                        // 255 / 150 = 127. Math.min caps the value at 255.
                                        int mAlpha = (scrollY - mMinHeight) * mAlphaMax / (mMaxHeight - mMinHeight);
                                        Log.d("HomeFragment_02", "占比计算 背景mAlpha --> " + mAlpha);
                                        setViewBackgroundAlpha(fragmentHomeTwoTitleLayout, Math.min(mAlpha, mAlphaMax));
                                    }

                                }
                            }

                            @Override
                            public void onIsImmersive(boolean isImmersive) {
                            }
                        });

                        // Starts at 1 because index 0 was handled above; each columnStyle value
                        // picks the page type, and an unmatched style falls back to a group
                        // component page with column id "0".
                        for (int i = 1; i < listMap.size(); i++) {
                            //加入标题数据
                            titlesList.add((String) listMap.get(i).get("columnName"));
                            //加入Fragment
                            //判断页面栏目类型
                            if ((double) listMap.get(i).get("columnStyle") == ComponentStyle.ColumnStyle_ListPage) {
                                //具有组件页面栏目
                                pagesList.add(PageUtils.getInstance().getComponentViewFragment((String) listMap.get(i).get("columnId"), 1));
                            } else if ((double) listMap.get(i).get("columnStyle") == ComponentStyle.ColumnStyle_GroupPage) {
                                //具有组组件页面栏目
                                pagesList.add(PageUtils.getInstance().getComponentViewGroupFragment((String) listMap.get(i).get("columnId"), 1));
                            } else if ((double) listMap.get(i).get("columnStyle") == ComponentStyle.ColumnStyle_VideoGrid) {
                                //视频小窗口
                                pagesList.add(PageUtils.getInstance().getVideoGridFragment((String) listMap.get(i).get("columnId"), 1));
                            } else if ((double) listMap.get(i).get("columnStyle") == ComponentStyle.ColumnStyle_Web) {
                                //链接页面栏目
                                pagesList.add(PageUtils.getInstance().getWebViewFragment((String) listMap.get(i).get("columnWebUrl"), 1));
                            } else if ((double) listMap.get(i).get("columnStyle") == 1000006) {
                                //广播
                                pagesList.add(PageUtils.getInstance().getBroadcastListFragment(1));
                            } else if ((double) listMap.get(i).get("columnStyle") == ComponentStyle.ColumnStyle_LBS) {
                                //LBS
                                pagesList.add(PageUtils.getInstance().getLBSFragment((String) listMap.get(i).get("columnId"), 1));
                            } else {
                                //默认设置为有组件页面栏目
                                pagesList.add(PageUtils.getInstance().getComponentViewGroupFragment("0", 1));
                            }
                        }

                        FragmentViewPageAdapter fragmentViewPageAdapter = new FragmentViewPageAdapter(getChildFragmentManager());
                        fragmentViewPageAdapter.setData(pagesList);
                        // A limit equal to the page count keeps every page alive once created, so
                        // switching tabs does not rebuild them.
                        fragmentHomeTwoViewPager.setOffscreenPageLimit(pagesList.size());
                        fragmentHomeTwoViewPager.setAdapter(fragmentViewPageAdapter);

                        // A missing columnGroupStyle makes the double cast throw, and the catch
                        // then applies the plain tab style, just as a value of 0 does.
                        try {
                            //判断TabLayout 风格类型
                            if ((double) itemMap.get("columnGroupStyle") == 0) {
                                //设置普通风格
                                DslTabUtils.setTabDataDefault(getActivity(), fragmentHomeTwoTabLayout, titlesList, false);
                            } else {
                                DslTabUtils.setTabDataDefault(getActivity(), fragmentHomeTwoTabLayout, titlesList, true);
                            }
                        } catch (Exception e) {
                            DslTabUtils.setTabDataDefault(getActivity(), fragmentHomeTwoTabLayout, titlesList, false);
                        }


                        // Clearing first removes listeners from an earlier setTopData call, so a
                        // reload does not stack duplicate page listeners before the tab delegate
                        // and the new listener are added.
                        fragmentHomeTwoViewPager.clearOnPageChangeListeners();
                        ViewPager1Delegate.Companion.install(fragmentHomeTwoViewPager, fragmentHomeTwoTabLayout, true);

                        fragmentHomeTwoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Returning to tab 0 restores the saved fade level, while any
                                // other tab forces a fully opaque title and black text;
                                // isTabChange true keeps nowAlpha from being overwritten by the
                                // forced 1.
                                if (position == 0) {
                                    upDataTitleStatus(nowAlpha, true);
                                    upDataTextAdapterTxtColor(nowAlpha);
                                } else {
                                    upDataTitleStatus(1f, true);
                                    upDataTextAdapterTxtColor(1f);
                                }

                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });

                        // The holder view shows the content when any tab was built and the empty
                        // state otherwise; the failure paths below apply the same rule to whatever
                        // titles remain.
                        if (titlesList.size() != 0) {
                            fragment_home_two_holder_View.showSuccess();
                        } else {
                            fragment_home_two_holder_View.showEmpty();
                        }

                    } else {
                        //失败事件

                        if (titlesList.size() != 0) {
                            fragment_home_two_holder_View.showSuccess();
                        } else {
                            fragment_home_two_holder_View.showEmpty();
                        }
                    }

                } catch (Exception e) {
                    Log.d("HomeFragment_02", "获取热点信息 解析异常 --> " + e);
                    if (titlesList.size() != 0) {
                        fragment_home_two_holder_View.showSuccess();
                    } else {
                        fragment_home_two_holder_View.showEmpty();
                    }
                }

            }

            @Override
            public void OnFailed(Exception errorMsg) {

                Log.d("HomeFragment_02", "获取热点信息 失败 --> " + errorMsg);
                if (titlesList.size() != 0) {
                    fragment_home_two_holder_View.showSuccess();
                } else {
                    fragment_home_two_holder_View.showEmpty();
                }
            }
        });
    }

    /**
     * Recolors every banner position with a payload color, from white at ratio 0 to black at ratio
     * 1; the range runs two positions past the script count, and exceptions are swallowed per
     * position so a null adapter or an out-of-range index does not stop the loop.
     */
    private void upDataTextAdapterTxtColor(float ratio) {
        for (int i = 0; i < scriptsBeans.size() + 2; i++) {
            try {
                vsTextAdapter.notifyItemChanged(i, blendColors(0xFF000000, 0xFFFFFFFF, ratio));
            } catch (Exception e) {

            }
        }
    }

    /**
     * Runs on the main thread and reloads only the tabs; the banner request is not repeated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadData(DataSourceChangeBean dataSourceChangeBean) {

        setTopData();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //扫一扫获取的URL字符串
        if (requestCode == 200 && resultCode == Activity.RESULT_OK && data != null) {
            String codedContent = data.getStringExtra("codedContent");
            Log.d("HomeFragment_02", "扫描结果为：" + codedContent);

            // Web addresses open in the web page route; any other scanned text only shows a toast.
            if (isWebUrl(codedContent)) {
                ARouter.getInstance().build("/module_base/WebActivity").withString("webUrl", codedContent).navigation();
            } else {
                ToastUtils.show("无法识别的二维码内容", Gravity.CENTER);
            }
        }
    }

    /**
     * Accepts only http or https, case-insensitive, with a non-empty host after trimming; a bare
     * host name with no scheme returns false, as does null.
     */
    private boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && uri.getHost() != null && !uri.getHost().isEmpty();
    }

    /**
     * Returns true only when every listed permission is granted, and true for an empty list, since
     * check starts true and is only ever cleared.
     */
    public boolean checkPermissions(String... permissions) {
        boolean check = true;
        for (int i = 0; i < permissions.length; i++) {
            if (ActivityCompat.checkSelfPermission(getActivity(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                check = false;
            }
        }
        return check;
    }

    /**
     * Collects only the permissions not yet granted and requests them with code 123, which
     * onRequestPermissionsResult matches; nothing is requested below API 23 or when all are
     * already granted.
     */
    private void getPermissions(String... permissions) {
        List<String> getPermissions = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ActivityCompat.checkSelfPermission(getActivity(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                getPermissions.add(permissions[i]);
            }
        }
        String[] getPermissionArr = new String[getPermissions.size()];
        for (int i = 0; i < getPermissions.size(); i++) {
            getPermissionArr[i] = getPermissions.get(i);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getPermissions.size() > 0) {
            //适配6.0，弹框
            new PermissionHandler(getActivity(), getPermissionArr, 123).requestPermissionsWithExplanation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which fits the single camera permission the scan
        // button asks for; a grant starts the scanner with the same settings and request code 200
        // as the click path.
        if (requestCode == 123) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                ZxingConfig config = new ZxingConfig();
                config.setPlayBeep(true);//是否播放扫描声音
                config.setShake(true);//是否震动
                config.setShowbottomLayout(false);//是否显示底部布局，包括闪光灯和相册
                config.setDecodeBarCode(true);//是否扫描条形码
                config.setReactColor(R.color.ZXingColorLine);//设置扫描框四个角的颜色
                config.setFrameLineColor(R.color.ZXingColorFrame);//设置扫描框边框颜色
                config.setScanLineColor(R.color.ZXingColorLine);//设置扫描线的颜色
                config.setFullScreenScan(false);//是否全屏扫描
                intent.putExtra("zxingConfig", config);
                startActivityForResult(intent, 200);
            } else {
                ToastUtils.show("拒绝权限将无法使用扫一扫", Gravity.CENTER);
            }
        }
    }

    /**
     * Acts only when the event's module index is the home module; it selects the tab without
     * animation flags set and moves the pager to the same column index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeModule(ChangeModuleEB changeModuleEB) {
        if (changeModuleEB.getModulsIndex() == AppResource.AppOther.ModuleHomeIndex) {

            fragmentHomeTwoTabLayout.getDslSelector().selector(changeModuleEB.getColumnIndex(), true, true, false, false);
            fragmentHomeTwoViewPager.setCurrentItem(changeModuleEB.getColumnIndex());
        }
    }

    /**
     * A value above 0 shows the back layer, a value of 1 or more makes it opaque with the dark
     * logo, and a partial value sets that alpha with the light logo; 0 or below hides the layer
     * without changing nowAlpha.
     */
    private void upDataTitleStatus(float newAlpha, boolean isTabChange) {
        if (newAlpha > 0) {

            if (fragmentHomeTwoTitleBackLayout.getVisibility() != View.VISIBLE) {
                fragmentHomeTwoTitleBackLayout.setVisibility(View.VISIBLE);
            }

            if (newAlpha >= 1) {
                fragmentHomeTwoTitleBackLayout.setAlpha(1f);
                // Tab switches pass isTabChange true so a forced value is not stored as the first
                // tab's fade level.
                if (!isTabChange){
                    nowAlpha = 1f;
                }
                fragment_home_two_title_img_logo.setImageResource(R.mipmap.app_home_top_logo_icon_black);


            } else {
                fragmentHomeTwoTitleBackLayout.setAlpha(newAlpha);
                if (!isTabChange){
                    nowAlpha = newAlpha;
                }
                fragment_home_two_title_img_logo.setImageResource(R.mipmap.app_home_top_logo_icon);

            }

        } else {
            if (fragmentHomeTwoTitleBackLayout.getVisibility() != View.INVISIBLE) {
                fragmentHomeTwoTitleBackLayout.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * 设置view背景色的alpha值
     *
     * @param view  需要设置背景色的view
     * @param alpha 0~255(透明度0%~100%)
     */
    public void setViewBackgroundAlpha(View view, int alpha) {
        if (view == null) {
            return;
        }
        // mutate gives this view its own drawable state, so changing alpha does not change other
        // views that share the same background resource; a view with no background is left
        // unchanged.
        Drawable background = view.getBackground();
        if (background != null) {
            background.mutate().setAlpha(alpha);
        }
    }

    /**
     * 两种颜色渲染
     *
     * @param from    初始颜色
     * @param to      变成的颜色
     * @param percent 渲染百分比
     * @return int
     */
    private int blendColors(int from, int to, float percent) {
        // percent weights the from color and its inverse the to color, so blending black to white
        // at 0.5 gives 127 per channel, since 255 × 0.5 = 127.5 is cut to 127.
        float inverse = 1 - percent;
        int redPart = (int) (Color.red(from) * percent + Color.red(to) * inverse);
        int greenPart = (int) (Color.green(from) * percent + Color.green(to) * inverse);
        int bluePart = (int) (Color.blue(from) * percent + Color.blue(to) * inverse);

        // Alpha of both inputs is dropped and the result is always opaque.
        return Color.rgb(redPart, greenPart, bluePart);
    }

}
