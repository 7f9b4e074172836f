/*
 * Splash screen that shows a launch image or ad with a countdown on a skip label. It then opens
 * ML_StartActivity or MainActivity, chosen by the homeShowMlBanner flag, and finishes. initData
 * picks the image source: cached ADCacheTable rows when AppResource.AppOther.Function_AD is on,
 * otherwise the server's advert list. A Timer thread posts message 200 on each tick, and the
 * handler updates the label, decrements the count and navigates once it falls below zero. isJump
 * and timer.cancel keep a tap and the countdown from both navigating.
 */
package com.galravio.aymedia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.AdvertDataBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.Bean.litePalTable.ADCacheTable;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.utils.StatusBarUtil;
import com.galravio.module_base.view.MyWidgetView.banner.ComponentBanner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.litepal.LitePal;

public class StartActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView start_img, bottomLogo;
    private ComponentBanner start_banner;

    /**
     * Set true when a tap on the skip label or the ad navigates; the handler checks it before
     * navigating on its own.
     */
    private boolean isJump = false;
    /**
     * Shown on the label, then decremented on each tick. It stays 0 when no countdown has started,
     * so the ad tap check rejects taps.
     */
    private int countdownSeconds;          //倒计时时间
    private TextView start_count;
    /**
     * A new Timer per countDownTime call. It is cancelled by the handler at the end, by either tap
     * and in onDestroy.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setStatusTheme(this, true, true);
        setContentView(R.layout.activity_start);
        // Must run before initData, which sets images and visibility on these views.
        initView();
        initData();
    }

    protected void initView() {
        start_img = (ImageView) findViewById(R.id.start_img);
        start_banner = (ComponentBanner) findViewById(R.id.start_banner);
        start_count = (TextView) findViewById(R.id.start_count);
        bottomLogo = (ImageView) findViewById(R.id.bottomLogo);
        start_count.setOnClickListener(this);
    }

    /**
     * 倒计时
     */
    private void countDownTime(int second) {
        // With second = 3 the ticks show 3, 2, 1 and 0. The fourth tick takes the count to -1 and
        // navigates, about 3 × 1450 ms after the start.
        countdownSeconds = second;

        timer = new Timer();

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // run executes on the Timer's own thread, so it only posts a message and leaves
                // all view work to the handler.
                handler.sendEmptyMessage(200);
            }
        };
        // The first tick comes after 1 ms, so the label shows the full count almost at once; later
        // ticks follow every 1450 ms.
        timer.schedule(task, 1, 1450);
    }

    /**
     * Created while the activity is constructed, so the no-argument Handler binds to that thread's
     * looper and runs handleMessage there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                start_count.setAlpha(1);//保持不透明
                // Once countdownSeconds has gone negative the label is held at 0 rather than showing a negative
                // count.
                if (countdownSeconds < 0) {
                    start_count.setText("  0  | 跳过  ");
                } else {
                    start_count.setText("  " + countdownSeconds + "  | 跳过  ");//设置倒计时时间
                }
                countdownSeconds--;

                // Navigates only when the count has run out and no tap has already navigated.
                if (countdownSeconds < 0 && !isJump) {
                    timer.cancel();
                    if (BaseApp.AppSp.getBoolean("homeShowMlBanner", false)) {
                        startActivity(new Intent(StartActivity.this, ML_StartActivity.class));
                    } else {
                        startActivity(new Intent(StartActivity.this, MainActivity.class));
                    }
                    finish();
                }
            }
        }
    };

    protected void initData() {

        if (AppResource.AppOther.Function_AD){
            // Only cached splash-area ("1") rows saved under the current baseUrl match, so a cache
            // from another server address is ignored.
            final List<ADCacheTable> adCacheTables
                    = LitePal.where("webAdvertArea = ? and baseUrl = ?","1", BaseApp.baseUrl)
                    .find(ADCacheTable.class);
            if (adCacheTables != null && adCacheTables.size()>0){
                // Only the first row is used. A countdown runs when its flag is non-zero and its
                // duration is positive; otherwise the next screen opens at once.
                if (adCacheTables.get(0).getWebAdvertFlag() != 0
                        && adCacheTables.get(0).getWebAdvertDuration() > 0){
                    countDownTime(adCacheTables.get(0).getWebAdvertDuration());
                }else {
                    if (BaseApp.AppSp.getBoolean("homeShowMlBanner", false)) {
                        startActivity(new Intent(StartActivity.this, ML_StartActivity.class));
                    } else {
                        startActivity(new Intent(StartActivity.this, MainActivity.class));
                    }
                    finish();
                }
                // Runs in both branches above, so the images and tap handler are set even after an
                // immediate finish.
                String webAdvertPath = adCacheTables.get(0).getWebAdvertPath();
                String webAdvertLogoId = adCacheTables.get(0).getWebAdvertLogoId();
                if (!TextUtils.isEmpty(webAdvertLogoId)){
                    bottomLogo.setVisibility(View.VISIBLE);
                    // The logo address is FILE_BASE_URL, the logo id and TYPE_RESOURCE joined as
                    // one string.
                    String fileUrl = UrlConstant.FILE_BASE_URL + webAdvertLogoId+ UrlConstant.TYPE_RESOURCE;
                    GlideUtils.getInstance().setGifAndPngImg(this,bottomLogo,fileUrl);
                }else {
                    bottomLogo.setVisibility(View.GONE);
                }
                GlideUtils.getInstance().setGifAndPngImg(this,start_img,webAdvertPath);
                start_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Accepts a tap only while the count is above 0. The skip label also
                        // accepts 0, so on the last tick only the skip works.
                        if (countdownSeconds > 0 && !isJump) {
                            // Stop ticks once the tap is accepted, so the timer cannot navigate
                            // while the ad is being opened.
                            if (timer != null) {
                                timer.cancel();
                            }
                            isJump = true;
                            // The next screen is started before the ad page, so the ad page is the
                            // last activity launched.
                            if (BaseApp.AppSp.getBoolean("homeShowMlBanner", false)) {
                                startActivity(new Intent(StartActivity.this, ML_StartActivity.class));
                            } else {
                                startActivity(new Intent(StartActivity.this, MainActivity.class));
                            }
                            try {
                                // Blocks the UI thread for 300 ms between the two launches.
                                Thread.sleep(300);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ScriptsBean webScripts = new ScriptsBean();
                            webScripts.setWebSrcLink(adCacheTables.get(0).getWebAdvertLinkurl());
                            webScripts.setWebSrcType(5);
                            PageUtils.getInstance().selectActivity(StartActivity.this, webScripts);
                            finish();
                        }

                    }
                });
            }else {
                // With no cached ad row, the bundled splash image shows for a 3-second countdown.
                countDownTime(3);
                GlideUtils.getInstance().setImg(StartActivity.this, start_img, R.mipmap.splash_icon, R.mipmap.splash_icon);
            }
        }else {
            getStartData();
        }
    }

    /**
     * 获取启动页图片
     */
    private void getStartData() {
        HashMap<String, String> stringMap = new HashMap<>();
        // Asks the server only for adverts whose status is enabled.
        stringMap.put("webAdvertStatus", "1");//广告启用状态

        BaseServiceImp.getInstance().doGet(UrlConstant.ADVERT_LIST, stringMap, new OnLoadListener<AdvertDataBean>() {
            @Override
            public void success(AdvertDataBean advertDataBean) {
                if (advertDataBean == null || advertDataBean.getData() == null
                        || advertDataBean.getData().getList() == null
                        || advertDataBean.getData().getList().size() <= 0) {

                    GlideUtils.getInstance().setImg(StartActivity.this, start_img, R.mipmap.splash_icon, R.mipmap.splash_icon);

                } else {
                    List<AdvertDataBean.DataBean.ListBean> list = advertDataBean.getData().getList();
                    // Uses the first item in the splash area ("1"); break skips any later ones.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getWebAdvertArea() == 1) {
                            String url = UrlConstant.FILE_BASE_URL + list.get(i)
                                    .getFileObjId() + UrlConstant.TYPE_TRANSCODE;
                            // A file id of 0 or less falls back to the bundled image, even though
                            // the address was already built.
                            if (list.get(i).getFileObjId() > 0) {
                                GlideUtils.getInstance().setImg(StartActivity.this, start_img, url, R.mipmap.splash_icon);
                            } else {
                                GlideUtils.getInstance().setImg(StartActivity.this, start_img, R.mipmap.splash_icon, R.mipmap.splash_icon);
                            }

                            break;
                        }
                    }
                }
                // The countdown starts whether or not the response holds a usable ad.
                countDownTime(3);
            }

            @Override
            public void fail(OkHttpException error) {
                // On a failed request the bundled image and a 3-second countdown still let the
                // screen move on.
                GlideUtils.getInstance().setImg(StartActivity.this, start_img, R.mipmap.splash_icon, R.mipmap.splash_icon);
                countDownTime(3);
            }
        }, AdvertDataBean.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_count:
                // Stopped on every tap, even when the check below rejects the skip.
                if (timer != null) {
                    timer.cancel();
                }
                // A skip is accepted while countdownSeconds >= 0, which includes the moment the label reads 0.
                if (countdownSeconds >= 0 && !isJump) {
                    isJump = true;
                    if (BaseApp.AppSp.getBoolean("homeShowMlBanner", false)) {
                        startActivity(new Intent(StartActivity.this, ML_StartActivity.class));
                    } else {
                        startActivity(new Intent(StartActivity.this, MainActivity.class));
                    }
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer and dropping queued 200 messages keeps a late tick from starting an
        // activity after this one is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

    }
}
