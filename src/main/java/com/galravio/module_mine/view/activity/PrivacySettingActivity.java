/*
 * Shows the privacy and push settings screen: a push on/off row driven by JPush, plus location,
 * camera, album and microphone rows whose labels say whether the runtime permissions are granted.
 * initView binds the views, sets the listeners and the push label, and onResume re-reads every
 * permission state each time the screen comes back to the front. onClick either toggles push
 * through a confirmation dialog, or sends the user to the screen opened by
 * CheckNotifyPermissionUtils.jumpApplicationDetail, or asks for the permission in the app. The
 * album and camera requests update their labels only on success, and the onResume check corrects
 * them later.
 */
package com.galravio.module_mine.view.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.graphics.ColorUtils;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.kongzue.baseframework.util.OnPermissionResponseListener;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.galravio.module_base.Api.FilePath;
import com.galravio.module_base.Bean.litePalTable.ADCacheTable;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.utils.CheckNotifyPermissionUtils;
import com.galravio.module_mine.R;

import org.litepal.LitePal;

/**
 * Function description:设置
 */
public class PrivacySettingActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private ImageView mineSetting_back;
    private TextView mineSetting_title, mineSetting_PushSettings_status;
    private RelativeLayout mineSetting_title_layout, mineSetting_PushSettings;

    private TextView locationInfoText;
    private TextView cameraInfoText;
    private TextView albumInfoText;
    private TextView microphoneInfoText;
    private TextView location_permission_status;
    private TextView camera_permission_status;
    private TextView album_permission_status;
    private TextView microphone_permission_status;
    private LinearLayout ll_locationPermission;
    private LinearLayout ll_cameraPermission;
    private LinearLayout ll_albumPermission;
    private LinearLayout ll_microphonePermission;

    /**
     * Besides returning the layout resource, this switches the status bar to the dark theme as a
     * side effect.
     */
    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_privacy_setting;
    }

    @Override
    protected void initView() {
        mineSetting_back = findViewById(R.id.mineSetting_back);
        mineSetting_back.setOnClickListener(this);
        mineSetting_title = findViewById(R.id.mineSetting_title);
        mineSetting_PushSettings_status = findViewById(R.id.mineSetting_PushSettings_status);
        // Status labels are looked up here and filled in later, because the push label is set
        // below and the permission labels are set in onResume.
        mineSetting_title_layout = findViewById(R.id.mineSetting_title_layout);

        /**
         * 推送消息开关
         * */
        mineSetting_PushSettings = findViewById(R.id.mineSetting_PushSettings);
        mineSetting_PushSettings.setOnClickListener(this);
        // The push label reflects JPush's stopped state once, when the view is created; after that
        // only the dialog callbacks in onClick change it.
        if (!JPushInterface.isPushStopped(BaseApp.mContext)) {
            mineSetting_PushSettings_status.setText("已开启");
        } else {
            mineSetting_PushSettings_status.setText("未开启");
        }

        // 定位以及其他权限 初始化

        //定位权限
        ll_locationPermission = (LinearLayout) findViewById(R.id.locationPermission);
        ll_locationPermission.setOnClickListener(this);
        locationInfoText = findViewById(R.id.locationInfoText);
        // Each description line uses the app name at runtime, so it shows the real app name in the
        // text.
        locationInfoText.setText("允许" + AppUtils.getAppName() + "访问位置信息权限");
        location_permission_status = (TextView) findViewById(R.id.location_permission_status);

        //相机权限
        ll_cameraPermission = (LinearLayout) findViewById(R.id.cameraPermission);
        ll_cameraPermission.setOnClickListener(this);
        cameraInfoText = findViewById(R.id.cameraInfoText);
        cameraInfoText.setText("允许" + AppUtils.getAppName() + "访问相机权限");
        camera_permission_status = (TextView) findViewById(R.id.camera_permission_status);

        //相册权限
        ll_albumPermission = (LinearLayout) findViewById(R.id.albumPermission);
        ll_albumPermission.setOnClickListener(this);
        albumInfoText = findViewById(R.id.albumInfoText);
        albumInfoText.setText("允许" + AppUtils.getAppName() + "访问相册权限");
        album_permission_status = (TextView) findViewById(R.id.album_permission_status);

        //麦克风权限
        ll_microphonePermission = (LinearLayout) findViewById(R.id.microphonePermission);
        ll_microphonePermission.setOnClickListener(this);
        microphoneInfoText = findViewById(R.id.microphoneInfoText);
        microphoneInfoText.setText("允许" + AppUtils.getAppName() + "访问麦克风权限");
        microphone_permission_status = (TextView) findViewById(R.id.microphone_permission_status);
    }

    @Override
    protected void onResume() {
        // Re-checked on every resume so the labels match changes made while this screen was in the
        // background, such as in the screen opened by jumpApplicationDetail.
        super.onResume();
        //定位+相机+相册+麦克风的状态
        if (checkPermissions(  // 定位
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // Location counts as allowed only when both fine and coarse location are granted; if
            // either one is missing, the label shows "去设置".
            location_permission_status.setText("已允许");
        } else {
            location_permission_status.setText("去设置");
        }

        if (checkPermissions(  // 相机
                Manifest.permission.CAMERA)) {
            camera_permission_status.setText("已允许");
        } else {
            camera_permission_status.setText("去设置");
        }

        if (checkPermissions( // 相册
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Album uses both read and write storage, and both must be granted for "已允许".
            album_permission_status.setText("已允许");
        } else {
            album_permission_status.setText("去设置");
        }

        if (checkPermissions( // 麦克风
                Manifest.permission.RECORD_AUDIO)) {
            microphone_permission_status.setText("已允许");
        } else {
            microphone_permission_status.setText("去设置");
        }
    }

    @Override
    public void onClick(View view) {
        // After finish() the following checks still run, but none of them match the back button's
        // id.
        if (view.getId() == R.id.mineSetting_back) {
            finish();
        }
        if (view.getId() == R.id.mineSetting_PushSettings) {
            // These three text styles are shared by whichever of the two dialogs is shown below.
            TextInfo buttonTextInfo = new TextInfo();//按钮颜色
            buttonTextInfo.setFontColor(Color.parseColor("#CB1529"));
            TextInfo msgTextInfo = new TextInfo();//内容颜色
            msgTextInfo.setFontColor(Color.parseColor("#999999"));
            TextInfo titleTextInfo = new TextInfo();//标题头颜色
            titleTextInfo.setFontColor(Color.parseColor("#333333"));
            // The dialog is picked from JPush's state at click time: if push is running, the user
            // is offered "关闭"; if stopped, "开启". The OK callback changes JPush and writes the
            // label directly, without querying the state again.
            if (!JPushInterface.isPushStopped(BaseApp.mContext)) {
                MessageDialog.show(PrivacySettingActivity.this, "提示", "确认要关闭推送服务吗?服务关闭后将接收不到推送信息!", "关闭", "取消")
                        .setOkButton(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                JPushInterface.stopPush(BaseApp.mContext);
                                mineSetting_PushSettings_status.setText("未开启");
                                return false;
                            }
                        }).setTitleTextInfo(titleTextInfo)
                        .setButtonTextInfo(buttonTextInfo)
                        .setMessageTextInfo(msgTextInfo);
            } else {
                MessageDialog.show(PrivacySettingActivity.this, "提示", "开启服务后可以接收到推送的新闻信息,精彩新闻不容错过!", "开启", "取消")
                        .setOkButton(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                JPushInterface.resumePush(BaseApp.mContext);
                                mineSetting_PushSettings_status.setText("已开启");
                                return false;
                            }
                        }).setTitleTextInfo(titleTextInfo)
                        .setButtonTextInfo(buttonTextInfo)
                        .setMessageTextInfo(msgTextInfo);
            }
        } else
            //定位权限---------
            if (view.getId() == R.id.locationPermission) {
                // Location never requests permission in the app; whether or not it is granted, the
                // click always goes to jumpApplicationDetail.
                CheckNotifyPermissionUtils.jumpApplicationDetail(this);
            } else
                //相机权限---------
                if (view.getId() == R.id.cameraPermission) {
                    // If camera is already granted, the click opens the details screen, where it
                    // can be revoked; otherwise it triggers the in-app request.
                    if (checkPermissions(Manifest.permission.CAMERA)) {
                        CheckNotifyPermissionUtils.jumpApplicationDetail(this);
                    } else {
                        getCameraPermission();
                    }
                } else
                    //相册权限---------
                    if (view.getId() == R.id.albumPermission) {
                        // Same choice as camera, using the same two-permission rule as the album
                        // label in onResume.
                        if (checkPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            CheckNotifyPermissionUtils.jumpApplicationDetail(this);
                        } else {
                            getAlbumPermission();
                        }
                    } else
                        //麦克风权限--------
                        if (view.getId() == R.id.microphonePermission) {
                            // Like location, the microphone row always opens the details screen
                            // and never asks in the app.
                            CheckNotifyPermissionUtils.jumpApplicationDetail(this);
                        }
    }

    private void getAlbumPermission() {
        // Requests read and write storage together. On success only the album label changes;
        // onFail leaves the label as it was until the next onResume.
        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new OnPermissionResponseListener() {
            @Override
            public void onSuccess(String[] permission) {
                album_permission_status.setText("已允许");
            }

            @Override
            public void onFail() {

            }
        });
    }

    private void getCameraPermission() {
        // Single-permission version of getAlbumPermission for the camera row, with the same
        // success-only label update.
        requestPermission(new String[]{Manifest.permission.CAMERA}, new OnPermissionResponseListener() {
            @Override
            public void onSuccess(String[] permission) {
                camera_permission_status.setText("已允许");
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * Function description:删除数据库广告数据 以及 图片cache数据
     */
    private void deleteADData() {
        // The where clause "id > 0" matches every row with a positive id, so this removes the
        // cached ad rows. The next call then empties the ad image cache directory.
        String[] strings = {"id > 0"};
        LitePal.deleteAll(ADCacheTable.class, strings);
        FileUtils.deleteAllInDir(FilePath.ADCache);
    }

    /**
     * Function description:将安卓手机的状态栏 改成全透明
     */
    protected void setStatusBarFullTransparent() {
        // Runs one branch by API level: on 21+ the status bar is made transparent and content
        // drawn under it; on 19–20 only the translucent flag is possible.
        Window window = getWindow();
        //需要安卓5.0以上才支持透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag is cleared first so the status bar color set below takes effect
            // on 21+.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // These flags let the decor view lay out content behind the status bar while keeping a
            // stable inset size.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 状态栏颜色设置为完全透明
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // android 4.4及以上只能实现状态栏半透明
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        //设置状态栏字体颜色为暗色，如果状态栏背景色为浅色
        if (ColorUtils.calculateLuminance(Color.parseColor("#FFFFFF")) >= 0.5) {
            // White's luminance is 1.0, which is ≥ 0.5, so this branch is always taken and the
            // status bar draws dark icons suited to a light background.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        //状态栏颜色设为白色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On 21+ this last color replaces the transparent color set above, so the bar ends up
            // white.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#FFFFFF"));
        }
    }

    @Override
    public boolean checkPermissions(String... permissions) {
        // Returns true only if every permission passed in is granted, and true for an empty list.
        // All entries are checked without stopping early; e.g. (FINE granted, COARSE denied) gives
        // false.
        boolean isOK = true;
        for (int i = 0; i < permissions.length; i++) {
            if (ActivityCompat.checkSelfPermission(me, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                isOK = false;
            }
        }
        return isOK;
    }
}
