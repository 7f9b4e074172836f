/*
 * Shows a full-screen, auto-looping start carousel built from cached JSON, then hands off to
 * MainActivity. onCreate makes the status bar transparent and inflates the layout. initView then
 * binds the views, wires the "go" button and links the progress view to the banner. setBannerData
 * reads the JSON saved under "immerseBannerData", builds one page map per entry and starts the
 * banner with click, swipe and page-change listeners. Those listeners share bannerData,
 * nowBannerPosition and oldBannerPosition. Having no pages, pressing the button, swiping up,
 * swiping right on the last page or wrapping from the last page to the first each start
 * MainActivity with no transition and finish this activity.
 */
package com.galravio.aymedia;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.Bean.ColumnBean;
import com.galravio.module_base.Bean.ColumnChildBean;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigItemBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.adapter.BannerAdapter_ML;
import com.galravio.module_base.net.OkhttpUtils;
import com.galravio.module_base.net.OnNetListener;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GsonUtils;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.utils.PathUtils;
import com.galravio.module_base.utils.StatusBarUtil;
import com.galravio.module_base.view.MyWidgetView.banner.MyBanner;
import com.galravio.module_base.view.MyWidgetView.custom.MultipleProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ML_StartActivity extends AppCompatActivity {

    /*Banner*/
    private MyBanner ML_Start_banner;


    /**
     * Segmented progress view with one segment per page, its count set from bannerData.size(). Its
     * layout height also feeds the bottom offset given to the adapter.
     */
    private MultipleProgressView ML_Start_ProgressLayout;
    private BannerAdapter_ML bannerAdapter_ml;
    /**
     * Index of the page currently selected, written only by onPageSelected and read by the
     * right-swipe and scroll-idle handlers.
     */
    private int nowBannerPosition = 0;
    /**
     * Page index saved when a drag or settle begins, so the idle handler can tell that the
     * carousel moved from the last page to page 0.
     */
    private int oldBannerPosition = 0;
    /**
     * Theme colour taken from the nested column config; it is passed to the progress view once the
     * banner is set up.
     */
    private String themeColor;

    private List<ColumnChildBean.ScriptsBean> scripts;
    /**
     * Entries parsed from the cached JSON. Each entry adds exactly one map to bannerData, in
     * order, so a banner position indexes this list directly.
     */
    private List<ScriptsBean> webPublishAppEntities;

    /**
     * One map per carousel page, with the keys "pic", "title" and "time", handed to
     * BannerAdapter_ML.
     */
    List<Map<String ,String >> bannerData;


    /*立即体验*/
    private ImageView ML_Start_go;
    private LinearLayout Ml_start_bottom_layout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.transparencyBar(this);


        // Allocated before setBannerData appends to it, so the emptiness check never sees null.
        bannerData = new ArrayList<>();
        setContentView(R.layout.activity_ml__start);

        // initView must run first: setBannerData reads ML_Start_ProgressLayout's layout params and
        // configures ML_Start_banner, and both are only bound there.
        initView();
        setBannerData();
    }

    private void setBannerData() {
            // An absent preference returns the empty default, which skips parsing and reaches the
            // empty-data branch below.
            String immerseBannerJson = BaseApp.AppSp.getString("immerseBannerData","");
            if (!TextUtils.isEmpty(immerseBannerJson)) {
                // Parsing takes two stages: the outer JSON gives the entry list plus webColConf, a
                // string that is itself JSON and is parsed again to get the theme colour.
                ColumnChildConfigBean columnChildConfigBean = new Gson().fromJson(immerseBannerJson, ColumnChildConfigBean.class);
                webPublishAppEntities = columnChildConfigBean.getWebPublishAppEntities();

                String webColConf = columnChildConfigBean.getWebColConf();
                ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);

                themeColor = columnConfigItemBean.getThemeColor();
                for (int j = 0; j < webPublishAppEntities.size(); j++) {
                    ScriptsBean scriptsBean = webPublishAppEntities.get(j);

                    Map<String, String> bannerItem = new ArrayMap<>();
                    // The "pic" value is the entry's web cone path passed through
                    // PathUtils.getFileUrl.
                    bannerItem.put("pic", PathUtils.getFileUrl(scriptsBean.getWebConePath()));
                    bannerItem.put("title", scriptsBean.getWebSrcTitle());
                    // A createTime of 0 is treated as absent and gives an empty "time". Any other
                    // value is turned into a string by concatenation with "" and then formatted by
                    // MyTimeUtil.getStandardDate.
                    if (scriptsBean.getCreateTime() != 0) {
                        bannerItem.put("time", MyTimeUtil.getStandardDate(scriptsBean.getCreateTime() + ""));
                    } else {
                        bannerItem.put("time", "");
                    }
                    bannerData.add(bannerItem);
                }
            }

            /*没有数据跳转*/
            if (bannerData.isEmpty()) {
                // With no pages, this opens MainActivity with no animation and finishes, so back
                // does not return here. The return keeps the banner from being set up with an
                // empty list.
                startActivity(new Intent(ML_StartActivity.this, MainActivity.class));
                overridePendingTransition(0, 0);
                finish();
                return;
            }

        Log.d("ML_StartActivity", "轮播图数据" + bannerData.toString());

        /*Banner 列表*/
        int progressHeight = ML_Start_ProgressLayout.getLayoutParams().height+DimenUtils.getInstance().getPX(R.dimen.dp_10);
        bannerAdapter_ml = new BannerAdapter_ML(ML_StartActivity.this, bannerData, true, true, progressHeight);
        // The banner auto-advances every 5000 ms. Each advance goes through the page-change
        // listener below, which restarts the progress animation.
        ML_Start_banner.setLoopTime(5000L);
        ML_Start_banner.setAdapter(bannerAdapter_ml, false);
        ML_Start_banner.isAutoLoop(true);
        ML_Start_banner.start();


        // Starts the progress animation for page 0 directly, because the listener only replays it
        // after a scroll settles.
        ML_Start_ProgressLayout.播放动画(nowBannerPosition);

        /*广告轮播的点击事件*/
        ML_Start_banner.setOnBannerListener(new OnBannerListener() {
            //          点击事件！！！
            @Override
            public void OnBannerClick(Object data, int position) {
                // The click continues only when ClickUtils.isFastClick() returns true; otherwise
                // it is dropped.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // The banner position is used as an index into webPublishAppEntities, which relies
                // on the one-map-per-entry order kept while building bannerData.
                PageUtils.getInstance().selectPage(ML_StartActivity.this, webPublishAppEntities.get(position), PageUtils.getInstance().PageType_Activity);
            }
        });

        /*广告轮播的滑动的事件切页事件*/
        ML_Start_banner.setOnslidingsListener(new MyBanner.OnSlidingsListener() {
            @Override
            public void onRight() {
                Log.d("ML_StartActivity", "Banner事件 右滑了");
                // A right swipe leaves only on the last page, index size−1. On earlier pages
                // nothing happens here.
                if (nowBannerPosition == bannerData.size() - 1) {
                    Log.d("ML_StartActivity", "Banner事件 最后一页右滑了");
                    startActivity(new Intent(ML_StartActivity.this, MainActivity.class));
                    overridePendingTransition(0, 0);
                    finish();
                }
            }

            @Override
            public void onUp() {
                Log.d("ML_StartActivity", "Banner事件 上滑了");
                // A swipe up leaves the carousel from any page.
                startActivity(new Intent(ML_StartActivity.this, MainActivity.class));
                overridePendingTransition(0, 0);
                finish();
            }
        });

        /*广告轮播的切页事件*/
        ML_Start_banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Log.d("ML_StartActivity", "Banner轮播 当前下标 --> " + position);
                // Recording the selection here lets the idle handler and the right-swipe check see
                // the new index.
                nowBannerPosition = position;
                /*在轮播图的指示器上显示当前的index/总数*/
                ML_Start_banner.setNowBannerPosition(nowBannerPosition);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("ML_StartActivity", "Banner轮播 当前状态 --> " + state);
                //轮播图切换时取消进度条动画
                if (state == ViewPager2.SCROLL_STATE_DRAGGING || state == ViewPager2.SCROLL_STATE_SETTLING) {
                    // When the user starts dragging or the pager starts settling, the running
                    // progress animation is cancelled and the page being left is remembered.
                    ML_Start_ProgressLayout.取消动画();
                    oldBannerPosition = nowBannerPosition;
                }
                //播放轮播图进度条动画
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // Once the pager is idle, the progress animation replays for the page now
                    // showing.
                    ML_Start_ProgressLayout.播放动画(nowBannerPosition);
                    /*最后一页往左跳会跳回MainActivity*/
                    if (nowBannerPosition == 0 && oldBannerPosition == bannerData.size() - 1) {
                        startActivity(new Intent(ML_StartActivity.this, MainActivity.class));
                        overridePendingTransition(0, 0);
                        finish();
                        return;
                    }
                    //切换后播放内页的放大缩小的动画
                    bannerAdapter_ml.notifyItemChanged(nowBannerPosition, "playZoomAnim");
                }
            }
        });

        ML_Start_ProgressLayout.设置进度条颜色(themeColor);
        // The segment count equals the number of pages built above.
        ML_Start_ProgressLayout.设置进度条个数(bannerData.size());
    }

    private void initView() {
        ML_Start_go = findViewById(R.id.ML_Start_go);
        Ml_start_bottom_layout = findViewById(R.id.Ml_start_bottom_layout);
        /*Banner*/
        ML_Start_banner = findViewById(R.id.ML_Start_banner);

        ML_Start_ProgressLayout = findViewById(R.id.ML_Start_ProgressLayout);

        ML_Start_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button continues only when ClickUtils.isFastClick() returns true, then opens
                // MainActivity with no animation and finishes.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                startActivity(new Intent(ML_StartActivity.this, MainActivity.class));
                overridePendingTransition(0, 0);
                finish();
            }
        });


        // Hands the progress view to the banner. This happens before setBannerData starts the
        // banner and its first animation.
        ML_Start_banner.setProgressView(ML_Start_ProgressLayout);
    }

    private void getColumnId() {
        Map<String, Object> columnIdParams = new HashMap<>();
        /*默认展示栏目columnId*/
        columnIdParams.put("columnId", AppResource.AppOther.Home_Default_ColumnId);
        columnIdParams.put("pageSize", 0);
        OkhttpUtils.getInstener().doPostJson(Api.Home_GetClassificationChildren, columnIdParams, new OnNetListener() {
            @Override
            public void OnSuccess(String data) {
                Map<String, Object> stringObjectMap = GsonUtils.getInstance().fromJson(data);
                //请求成功
                if (0 == ((double) stringObjectMap.get("status"))) {
                    List<Map<String, Object>> childrenMapList = (List<Map<String, Object>>) (((Map<String, Object>) stringObjectMap.get("data")).get("children"));
                    Map<String, Object> childrenMap = childrenMapList.get(0);
                    String columnId = (String) childrenMap.get("columnId");
                    initData(columnId);
                }
            }

            @Override
            public void OnFailed(Exception e) {
            }
        });
    }

    private void initData(String columnId) {
        Map<String, Object> map = new HashMap<>();
        map.put("columnId", columnId);
        map.put("pageSize", 0);
        OkhttpUtils.getInstener().doPostJson(Api.Home_GetClassificationChildren, map, new OnNetListener() {
            @Override
            public void OnSuccess(String data) {
                Log.d("ML_StartActivity", "轮播图数据" + data);
                JSONObject jsonObject = JSON.parseObject(data);
                ColumnBean columnBean = JSON.parseObject(data, ColumnBean.class);
                if (0 == jsonObject.getIntValue("status")) {
                    JSONObject classInfo = jsonObject.getJSONObject("data");
                    if (classInfo != null) {
                        JSONArray classList = classInfo.getJSONArray("children");
                        List<ColumnChildBean> children = columnBean.getData().getChildren();
                        for (int i = 0; i < classList.size(); i++) {
                            JSONObject columnChildJson = classList.getJSONObject(i);
                            ColumnChildBean columnChildBean = children.get(i);

                            if (10003 != columnChildJson.getIntValue("columnStyle")) {
                                continue;
                            }

                            JSONArray scriptArray = columnChildJson.getJSONArray("scripts");
                            scripts = columnChildBean.getScripts();
                            for (int j = 0; j < scriptArray.size(); j++) {
                                JSONObject scriptsJson = scriptArray.getJSONObject(j);


                                Map<String, String> bannerItem = new ArrayMap<>();
                                /*数据中可能有null*/
                                if (scriptsJson.getJSONArray("coverimgPathList") == null || scriptsJson.getJSONArray("coverimgPathList").size() == 0) {
                                    bannerItem.put("pic", "");
                                } else {
                                    bannerItem.put("pic", String.valueOf(scriptsJson.getJSONArray("coverimgPathList").get(0)));
                                }
                                bannerItem.put("title", scriptsJson.getString("title"));
                                bannerItem.put("time", MyTimeUtil.getStandardDate(scriptsJson.getString("releaseCreateTime")));
                                bannerData.add(bannerItem);
                            }
                            //沉浸式轮播图数据
                            break;
                        }

                        /*没有数据跳转*/
                        if (bannerData.isEmpty()) {
                            startActivity(new Intent(ML_StartActivity.this, MainActivity.class));
                            overridePendingTransition(0, 0);
                            finish();
                            return;
                        }

                        Log.d("ML_StartActivity", "轮播图数据" + bannerData.toString());

                        /*Banner 列表*/
                        int progressHeight = ML_Start_ProgressLayout.getLayoutParams().height+DimenUtils.getInstance().getPX(R.dimen.dp_10);
                        bannerAdapter_ml = new BannerAdapter_ML(ML_StartActivity.this, bannerData, true, true, progressHeight);
                        ML_Start_banner.setLoopTime(5000L);
                        ML_Start_banner.setAdapter(bannerAdapter_ml, false);
                        ML_Start_banner.isAutoLoop(true);
                        ML_Start_banner.start();


                        ML_Start_ProgressLayout.播放动画(nowBannerPosition);

                        /*广告轮播的点击事件*/
                        ML_Start_banner.setOnBannerListener(new OnBannerListener() {
                            //          点击事件！！！
                            @Override
                            public void OnBannerClick(Object data, int position) {
                                if (!ClickUtils.isFastClick()) {
                                    return;
                                }
                            }
                        });

                        /*广告轮播的滑动的事件切页事件*/
                        ML_Start_banner.setOnslidingsListener(new MyBanner.OnSlidingsListener() {
                            @Override
                            public void onRight() {
                                Log.d("ML_StartActivity", "Banner事件 右滑了");
                                if (nowBannerPosition == bannerData.size() - 1) {
                                    Log.d("ML_StartActivity", "Banner事件 最后一页右滑了");
                                    startActivity(new Intent(ML_StartActivity.this, MainActivity.class));
                                    overridePendingTransition(0, 0);
                                    finish();
                                }
                            }

                            @Override
                            public void onUp() {
                                Log.d("ML_StartActivity", "Banner事件 上滑了");
                                startActivity(new Intent(ML_StartActivity.this, MainActivity.class));
                                overridePendingTransition(0, 0);
                                finish();
                            }
                        });

                        /*广告轮播的切页事件*/
                        ML_Start_banner.addOnPageChangeListener(new OnPageChangeListener() {
                            @Override
                            public void onPageSelected(int position) {
                                Log.d("ML_StartActivity", "Banner轮播 当前下标 --> " + position);
                                nowBannerPosition = position;
                                /*在轮播图的指示器上显示当前的index/总数*/
                                ML_Start_banner.setNowBannerPosition(nowBannerPosition);
                            }

                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                                Log.d("ML_StartActivity", "Banner轮播 当前状态 --> " + state);
                                //轮播图切换时取消进度条动画
                                if (state == ViewPager2.SCROLL_STATE_DRAGGING || state == ViewPager2.SCROLL_STATE_SETTLING) {
                                    ML_Start_ProgressLayout.取消动画();
                                    oldBannerPosition = nowBannerPosition;
                                }
                                //播放轮播图进度条动画
                                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                                    ML_Start_ProgressLayout.播放动画(nowBannerPosition);
                                    /*最后一页往左跳会跳回MainActivity*/
                                    if (nowBannerPosition == 0 && oldBannerPosition == bannerData.size() - 1) {
                                        startActivity(new Intent(ML_StartActivity.this, MainActivity.class));
                                        overridePendingTransition(0, 0);
                                        finish();
                                        return;
                                    }
                                    //切换后播放内页的放大缩小的动画
                                    bannerAdapter_ml.notifyItemChanged(nowBannerPosition, "playZoomAnim");
                                }
                            }
                        });

                        ML_Start_ProgressLayout.设置进度条个数(bannerData.size());
                    }
                }
            }

            @Override
            public void OnFailed(Exception e) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        Log.d("ML_StartActivity", "页面销毁");
        super.onDestroy();
    }

}
