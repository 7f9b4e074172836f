/*
 * Builds the settings screen and routes each tapped row from one shared click handler: profile and
 * account cancellation open their pages only for a logged-in user and send others to login, while
 * the push row opens privacy settings. Cache clearing and logout each first ask for confirmation.
 * The logout button and the push switch are read from login and notification-permission state in
 * initView and read again in every onResume, so they follow changes made on other screens. The
 * activity registers with the default EventBus in initView and unregisters in onDestroy, which
 * lets a "close" string event finish it.
 */
package com.galravio.module_mine.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.ColorUtils;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.galravio.module_base.Api.FilePath;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.litePalTable.ADCacheTable;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.customview.MySwitch;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.CacheUtil;
import com.galravio.module_base.utils.CheckNotifyPermissionUtils;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_mine.R;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * 设置页，底层会操作到缓存和获取缓存
 */
public class MineSettingActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private RelativeLayout mineSetting_PersonalInfo;
    private RelativeLayout mineSetting_AccountCancel;
    private RelativeLayout mineSetting_PushSettings;
    private RelativeLayout mineSetting_ClearCache;
    private ImageView mineSetting_back;
    private TextView mineSetting_title;
    private TextView mine_setting_get_cache_text;
    private RelativeLayout mineSetting_title_layout;
    /**
     * Mirrors whether notifications are allowed for the app, not a stored preference, so it is
     * reset from the permission check rather than from its own last value.
     */
    private MySwitch jpush_switch;
    private TextView logout_btn;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_mine_setting;
    }

    @Override
    protected void initView() {
        // EventBus throws when the same subscriber is registered twice, so registration is guarded
        // in case initView runs again on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        logout_btn = findViewById(R.id.logout_btn);
        logout_btn.setOnClickListener(this);

        // Visibility is set here and again in onResume so the button appears after a login made on
        // another page and disappears after logout.
        if (UserStatusUtils.getInstance().checkLogingStatus()){
            logout_btn.setVisibility(View.VISIBLE);
        }else{
            logout_btn.setVisibility(View.GONE);
        }

        // 初始配置,个人信息
        mineSetting_PersonalInfo = findViewById(R.id.mineSetting_PersonalInfo);
        mineSetting_PersonalInfo.setOnClickListener(this);

        mineSetting_back = findViewById(R.id.mineSetting_back);
        mineSetting_back.setOnClickListener(this);

        mineSetting_title = findViewById(R.id.mineSetting_title);

        mine_setting_get_cache_text = findViewById(R.id.mine_setting_get_cache_text);

        mineSetting_title_layout = findViewById(R.id.mineSetting_title_layout);
        // 推送设置
        mineSetting_PushSettings = findViewById(R.id.mineSetting_PushSettings);
        mineSetting_PushSettings.setOnClickListener(this);
        // 清理缓存
        mineSetting_ClearCache = findViewById(R.id.mineSetting_ClearCache);
        mineSetting_ClearCache.setOnClickListener(this);
        // 账号注销
        mineSetting_AccountCancel = findViewById(R.id.mineSetting_AccountCancel);
        mineSetting_AccountCancel.setOnClickListener(this);
        // 获取应用内的所有数据缓存
        mine_setting_get_cache_text.setText(CacheUtil.getTotalCacheSize(this));

        jpush_switch = findViewById(R.id.jpush_switch);
        //这里需要判断一下是否是开启了通知权限
        jpush_switch.setChecked(CheckNotifyPermissionUtils.checkNotifyPermission(this));
        jpush_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A checked reading after the tap leads to the custom dialog; an unchecked one
                // sends the user straight to the system notification settings, where the
                // permission itself is changed.
                if (jpush_switch.isChecked()){
                    noticeDialog();
                }else{
                    //进入到系统的通知设置页面，要让用户自己去设置
                    CheckNotifyPermissionUtils.tryJumpNotifyPage(MineSettingActivity.this);
                }
            }
        });

    }

    /**
     * Shows a full-screen, non-cancelable dialog, so back presses and outside taps do not close it
     * and only its three image buttons do. Only push_close_close opens the notification settings
     * page; the other two just dismiss.
     */
    private void noticeDialog() {

        CustomDialog customDialog = CustomDialog.show(this, R.layout.push_close_layout, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                //关闭消息通知
                ImageView pushCloseView = v.findViewById(R.id.push_close_close);
                ImageView pushLookView = v.findViewById(R.id.push_close_look); //立即查看
                ImageView pushDialogCloseView = v.findViewById(R.id.push_dialog_close);
                //关闭消息通知
                pushCloseView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //去消息权限界面
                        CheckNotifyPermissionUtils.tryJumpNotifyPage(MineSettingActivity.this);
                        dialog.doDismiss();
                    }
                });
                //立即查看
                pushLookView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.doDismiss();
                    }
                });
                //关闭弹窗
                pushDialogCloseView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.doDismiss();
                    }
                });

            }
        });
        customDialog.setFullScreen(true);
        customDialog.setAlign(BaseDialog.ALIGN.DEFAULT);
        // With cancelable false, every exit path must call doDismiss, as each listener above does.
        customDialog.setCancelable(false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        //这里需要判断一下是否是开启了通知权限
        jpush_switch.setChecked(CheckNotifyPermissionUtils.checkNotifyPermission(this));
        if (UserStatusUtils.getInstance().checkLogingStatus()){
            logout_btn.setVisibility(View.VISIBLE);
        }else{
            logout_btn.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // Each branch tests the view id separately instead of using else-if; the ids are distinct,
        // so at most one branch runs per tap.
        if (v.getId() == R.id.mineSetting_back) {
            finish();
        }
        //推送设置
        if (v.getId() == R.id.mineSetting_PushSettings) {
            //进入到隐私设置界面
            startActivity(new Intent(this, PrivacySettingActivity.class));

        }

        if (v.getId() == R.id.mineSetting_ClearCache) {
            TextInfo tiPositive = new TextInfo(); //自定义 按钮文本
            // Positive text is red, while the negative button and the message share the grey
            // TextInfo.
            tiPositive.setFontColor(Color.parseColor("#BE1928"));

            TextInfo tiNegative = new TextInfo(); //自定义 按钮文本
            tiNegative.setFontColor(Color.parseColor("#999999"));

            TextInfo tiTitle = new TextInfo(); //自定义 标题文本
            tiTitle.setFontColor(Color.parseColor("#333333"));
            MessageDialog.show(this, "提示", "确定清除应用缓存吗?",
                    "确定", "取消"
            ).setOkButton(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    //如果是主线程
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        //清理内存
                        Glide.get(MineSettingActivity.this).clearMemory();
                    }
                    //清理磁盘
                    CacheUtil.clearAllCache(MineSettingActivity.this);

                    // 清理广告缓存数据
                    deleteADData();
                    // Refreshing the size after clearing shows the user the new total, which only
                    // counts what CacheUtil measures.
                    mine_setting_get_cache_text.setText(CacheUtil.getTotalCacheSize(MineSettingActivity.this));
                    return false;
                }
            }).setTitleTextInfo(tiTitle).setButtonTextInfo(tiNegative).setButtonPositiveTextInfo(tiPositive)
                    .setMessageTextInfo(tiNegative);
        }
        //个人信息
        if (v.getId() == R.id.mineSetting_PersonalInfo) {
            // Unlogged users are sent to login instead of the profile page; the account
            // cancellation branch below uses the same guard.
            if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                LoginUtils.getInstance().toLogin(this);
            } else {
                //个人资料
                startActivity(new Intent(this, UserMsgActivity.class));
            }

        }
        //账号注销
        if (v.getId() == R.id.mineSetting_AccountCancel) {
            if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                LoginUtils.getInstance().toLogin(this);
            } else {
                //账号注销
                startActivity(new Intent(this, AccountCancelActivity.class));
            }
        }

        if (v.getId() == R.id.logout_btn) {
            // The method returns early when isFastClick reports false, so the logout menu is only
            // built when that check passes.
            if (!ClickUtils.isFastClick()){
                return;
            }

            TextInfo tiPositive = new TextInfo(); //自定义 按钮文本
            tiPositive.setFontColor(Color.parseColor("#BE1928"));

            TextInfo tiNegative = new TextInfo(); //自定义 按钮文本
            tiNegative.setFontColor(Color.parseColor("#333333"));

            BottomMenu.show(this, new String[]{"退出登录"},  new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {

                    HashMap<String, String> map = new HashMap<>();
                    // The request body is an empty map; local login state is cleared only inside
                    // success, so a failed request leaves the user logged in.
                    BaseServiceImp.getInstance().doPost(UrlConstant.LoginOut, map, new OnLoadListener<CommonBean>() {
                        @Override
                        public void success(CommonBean commonBean) {

                            UserStatusUtils.getInstance().loginOut();
                            // Removes the JPush alias under sequence number 1 so this device stops
                            // being addressed through the logged-out account's alias.
                            JPushInterface.deleteAlias(me, 1);
                            logout_btn.setVisibility(View.GONE);

                        }

                        @Override
                        public void fail(OkHttpException error) {
                            // The error is null-checked before its message is shown; a null error
                            // produces no feedback at all.
                            if (error != null){
                                Toast.makeText(MineSettingActivity.this,error.getEmsg(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, CommonBean.class);

                }
            }).setCancelButtonTextInfo(tiPositive)
                    .setMenuTextInfo(tiNegative)
                    .setTitle("退出登录");
        }

    }

    private void deleteADData() {
        // The condition "id > 0" matches every row with a positive id, which in effect deletes
        // every row LitePal has stored in the table.
        String[] where = new String[]{
                "id > 0"};
        LitePal.deleteAll(ADCacheTable.class,where);
        // Deletes the contents of the ad cache directory so cached ad files do not outlive their
        // deleted table rows.
        FileUtils.deleteAllInDir(FilePath.ADCache);
    }

    /**
     * 沉浸式状态栏
     */
    protected void setStatusBarFullTransparent() {
        Window window = getWindow();
        // From Lollipop the status bar gets a direct color and layout-fullscreen flags; on KitKat
        // only the translucent flag is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Each setSystemUiVisibility call replaces the full flag set rather than adding to it,
            // so the call chosen below replaces these flags.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        //根据背景色亮度来设置状态栏文字颜色
        if (ColorUtils.calculateLuminance(Color.parseColor("#FFFFFF")) >= 0.5) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//深色文字
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);//浅色文字
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The final color applied is opaque white, replacing the transparent color set earlier
            // in the Lollipop branch.
            window.setStatusBarColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * 收到 "close" 事件时关闭当前设置页
     *
     * @param eventType 事件的类型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String eventType) {
        // EventBus delivers every posted String to this method, so empty values are dropped and
        // only "close" finishes the page.
        if (TextUtils.isEmpty(eventType)) {
            return;
        }
        if ("close".equals(eventType)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity;
        // the guard avoids unregistering a subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
