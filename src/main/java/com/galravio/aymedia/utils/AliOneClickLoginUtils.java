/*
 * Runs a one-click phone-number login through the gateway auth SDK's PhoneNumberAuthHelper, driven
 * by EventBus. A ChangeModuleEB event with index 200 stores the event's context. On the first such
 * event it builds the helper in initOauth; on later events it opens the auth page through
 * openAliLogin and oauth. In initOauth the environment check reports back through mTokenListener,
 * and code 600024 there calls openAliLogin. That call configures a full-screen dialog page and
 * asks for a login token. On code 600000 the token is posted to the server, and the returned user
 * is logged in, aliased in JPush and announced on EventBus. Failures fall back to LoginUtils'
 * dialog or activity login. The stored context is cast to AppCompatActivity for dialogs,
 * runOnUiThread and the window manager, so it must be one.
 */
package com.galravio.aymedia.utils;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.galravio.aymedia.R;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.UserBean;
import com.galravio.module_base.Bean.eventBusBean.ChangeModuleEB;
import com.galravio.module_base.Bean.eventBusBean.LoginEB;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AliOneClickLoginUtils {
    /**
     * Eagerly created singleton; all state below is shared by every caller of getInstance.
     */
    private static AliOneClickLoginUtils instance = new AliOneClickLoginUtils();
    private AliOneClickLoginUtils(){

    }
    public static  AliOneClickLoginUtils getInstance(){
        return instance;
    }
    /** 服务类型： 登录 */
    private static final int SERVICE_TYPE_LOGIN = 2;
    /**
     * Stays null until the first index-200 event runs initOauth; changeModule uses that null to
     * choose between initialising and opening the page.
     */
    private PhoneNumberAuthHelper mAlicomAuthHelper;
    private TokenResultListener mTokenListener;
    private String token;
    /**
     * Replaced by each index-200 event whose context differs, so dialogs and the auth page use the
     * latest activity.
     */
    private Context context;
    /**
     * Created in initOauth or oauth and reused afterwards; both token callbacks dismiss it.
     */
    private TipDialog waitDialog;
    private boolean isInitAliLogin = false;

    /**
     * 初始化 阿里一键登录
     */
    public void initAliLogin () {
        // greenrobot EventBus throws when the same subscriber registers twice, so repeated init
        // calls must check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }



    /**
     * Assumes mAlicomAuthHelper is already built, which changeModule and the 600024 branch ensure.
     */
    public void openAliLogin() {
        oauth();
    }
    private void initOauth() {
        // Shown before the environment check starts; the listener below dismisses it whichever way
        // the result goes.
        waitDialog = WaitDialog.show((AppCompatActivity) context, "正在请求登录");
        mTokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String ret) {
                if(waitDialog != null) {
                    waitDialog.doDismiss();
                }
                ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("AliOneClickLoginUtils","tokenResult成功----->"+ret);
                        TokenRet tokenRet = null;
                        // A parse failure leaves tokenRet null, so none of the code branches below
                        // run.
                        try {
                            tokenRet = JSON.parseObject(ret, TokenRet.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The three checks are independent, but a result carries one code, so at
                        // most one branch fires. 600024 follows checkEnvAvailable and continues
                        // the first run into oauth.
                        if (tokenRet != null && "600024".equals(tokenRet.getCode())) {
                            Log.e("AliOneClickLoginUtils","终端自检成功:\n"+ret);
                            openAliLogin();
                        }

                        if (tokenRet != null && "600001".equals(tokenRet.getCode())) {
                            Log.e("AliOneClickLoginUtils","唤起授权页成功:\n"+ret);
                        }

                        // Closes the SDK page first, then trades the token, sent as accessToken,
                        // for a UserBean from LoginCertification.
                        if (tokenRet != null && "600000".equals(tokenRet.getCode())) {
                            Log.e("AliOneClickLoginUtils","一键登录成功:\n"+ret);
                            token = tokenRet.getToken();
                            mAlicomAuthHelper.quitLoginPage();

                            HashMap<String, String> params = new HashMap<>();
                            params.put("accessToken", token);
                            BaseServiceImp.getInstance().doPost(UrlConstant.LoginCertification, params, new OnLoadListener<UserBean>() {
                                @Override
                                public void success(UserBean data) {
                                    // On a non-null reply it stores the user, sets the JPush alias
                                    // to webUserId with sequence 1, then posts a LoginEB with
                                    // status 1 and the string event "refreshPage" for other
                                    // subscribers.
                                    if(data != null) {
                                        UserStatusUtils.getInstance().loginIn(data.getData());
                                        JPushInterface.setAlias(context, 1, data.getData().getWebUserId());
                                        LoginEB loginEB = new LoginEB();
                                        loginEB.setLoginStatus(1);
                                        EventBus.getDefault().post(loginEB);
                                        EventBus.getDefault().post("refreshPage");
                                    }
                                }

                                @Override
                                public void fail(OkHttpException failMsg) {
                                    // Server or network errors only show a centred toast; the auth
                                    // page is already closed at this point.
                                    if(failMsg != null) {
                                        ToastUtils.show(failMsg.getEmsg(), Gravity.CENTER);
                                    }
                                }
                            }, UserBean.class);
                        }
                    }
                });
            }
            @Override
            public void onTokenFailed(final String ret) {
                if(waitDialog != null) {
                    waitDialog.doDismiss();
                }
                // Clears the SDK's loading state on the page before choosing a fallback.
                mAlicomAuthHelper.hideLoginLoading();
                ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("AliOneClickLoginUtils","tokenResult失败----->"+ret);
                        TokenRet tokenRet = null;
                        try {
                            tokenRet = JSON.parseObject(ret, TokenRet.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // LoginType in shared preferences decides the fallback and defaults to
                        // LoginType_Page. In dialog mode every failure opens the full-screen login
                        // dialog. In page mode code 700000 only closes the auth page, and any
                        // other code opens the login activity.
                        if(BaseApp.AppSp.getInt("LoginType", BaseApp.LoginType_Page) == BaseApp.LoginType_Dialog) {
                            LoginUtils.getInstance().openFullScreenDialog(context);
                        }else {
                            if (tokenRet != null && "700000".equals(tokenRet.getCode())) {
                                mAlicomAuthHelper.quitLoginPage();

                            } else {
                                LoginUtils.getInstance().openLoginActivity();
                            }
                        }
                    }
                });
            }
        };
        // The listener is bound when the helper is obtained, so later getLoginToken and
        // checkEnvAvailable results all arrive in mTokenListener.
        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(context, mTokenListener);
        mAlicomAuthHelper.setAuthSDKInfo(BaseApp.numberCertificationKey);

        // Pre-fetches for the auth page with a 5000 ms timeout; its outcome is only logged and
        // does not change the flow.
        mAlicomAuthHelper.accelerateLoginPage(5000, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(final String vendor) {
                Log.e("AliOneClickLoginUtils","预取号成功" + vendor);
            }

            @Override
            public void onTokenFailed(final String vendor, final String ret) {
                Log.e("AliOneClickLoginUtils","预取号失败" + vendor + "-----" + ret);
            }
        });
        // The result arrives asynchronously in mTokenListener, where code 600024 opens the page.
        mAlicomAuthHelper.checkEnvAvailable(SERVICE_TYPE_LOGIN);
    }

    /**
     * Delivered on the main thread; only module index 200 starts the login flow, and other indices
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeModule(ChangeModuleEB changeModuleEB) {
        Log.e("AliOneClickLoginUtils", "调用阿里一键登录");
        if (200 == changeModuleEB.getModulsIndex() ) {
            if (context == null || context != changeModuleEB.getContext()) {
                context = changeModuleEB.getContext();
            }
            // The first event goes through initOauth, which reaches openAliLogin via the 600024
            // callback; later events open the page directly.
            if(mAlicomAuthHelper == null){
                initOauth();
            }else {
                openAliLogin();
            }
        }
    }
    /**
     * Dialog size in dp, filled by updateScreenSize and kept between calls when the orientation
     * check finds landscape.
     */
    private int mScreenWidthDp;
    private int mScreenHeightDp;
    /**
     * Shows the wait dialog again, rebuilds the page configuration, then requests the token with a
     * 5000 ms timeout. The result goes to mTokenListener.
     */
    private void oauth() {
        if(waitDialog != null){
            waitDialog.show();
        }else {
            waitDialog = WaitDialog.show((AppCompatActivity) context, "正在请求登录");
        }
        configLoginTokenPortDialog();
        mAlicomAuthHelper.getLoginToken(context, 5000);


    }
    private void configLoginTokenPortDialog() {
        // Clears the custom layouts added on the previous run so repeated calls do not stack
        // duplicate bars and links.
        mAlicomAuthHelper.removeAuthRegisterXmlConfig();
        mAlicomAuthHelper.removeAuthRegisterViewConfig();
        int authPageOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // Only on API 26 does the page follow the activity's orientation instead of forcing sensor
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            authPageOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        updateScreenSize(authPageOrientation);
        // The factor 1.0f keeps the full screen size, so a 360 by 780 dp screen gives a 360 by 780
        // dialog.
        int dialogWidth = (int) (mScreenWidthDp * 1.0f);
        int dialogHeight = (int) (mScreenHeightDp * 1.0f);

        // Custom top bar: the title reads the app name, and the close button only quits the SDK
        // page.
        AuthRegisterXmlConfig authRegisterXmlConfig = new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_port_dialog_action_bar, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        TextView titleView = view.findViewById(R.id.tv_title);
                        titleView.setText("欢迎使用" + AppUtils.getAppName());
                        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mAlicomAuthHelper.quitLoginPage();
                            }
                        });
                    }
                })
                .build();
        mAlicomAuthHelper.addAuthRegisterXmlConfig(authRegisterXmlConfig);
        // Link to other login methods: opens the regular login activity, then closes the SDK page.
        AuthRegisterXmlConfig authRegisterXmlConfig2 = new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.more_login_style, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        findViewById(R.id.more_login_style_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 进入其他登录方式
                                LoginUtils.getInstance().openLoginActivity();
                                mAlicomAuthHelper.quitLoginPage();
                            }
                        });
                    }
                })
                .build();
        mAlicomAuthHelper.addAuthRegisterXmlConfig(authRegisterXmlConfig2);

        int halfDialogHeight = dialogHeight / 2;
        // The privacy box starts unchecked, so the user must tick it before logging in. The SDK's
        // own button toast is hidden, so the click listener below supplies the prompt. The button
        // width is dialogWidth minus 30, so a 360-wide dialog gives 330.
        AuthUIConfig mUIConfig = new AuthUIConfig.Builder()
                .setAppPrivacyOne("《用户协议》", Api.PrivacyPolicy)
                .setAppPrivacyTwo("《隐私政策》", Api.privacy)
                .setProtocolGravity(Gravity.START)
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#BE1928"))
                .setPrivacyState(false)

                .setCheckboxHidden(false)
                .setNavHidden(true)
                .setLogBtnToastHidden(true)
                .setNavColor(Color.WHITE)
                .setStatusBarColor(Color.WHITE)
                .setWebViewStatusBarColor(Color.WHITE)
                .setLightColor(true)
                .setWebNavColor(Color.WHITE)
                .setNavReturnScaleType(ImageView.ScaleType.FIT_XY)
                .setWebNavReturnImgPath("login_close_page")
                .setNavReturnImgHeight(16)
                .setNavReturnImgWidth(16)
                .setWebNavTextColor(Color.BLACK)

                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")

                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")

                .setPrivacyOffsetY_B(48)

                .setSloganOffsetY(235)


                .setLogoHidden(true)
                .setLogoImgPath("logo")
                .setLogBtnWidth(dialogWidth - 30)
                .setLogBtnHeight(48)
                .setLogBtnMarginLeftAndRight(30)
                .setLogBtnBackgroundPath("login_btn_bg")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnText("本机号码一键登录")
                .setNavReturnHidden(true)
                .setLogoOffsetY(48)
                .setLogoWidth(42)
                .setLogoHeight(42)
                .setLogBtnOffsetY(350)
                .setSloganTextSize(11)
                .setNumFieldOffsetY(200)
                .setSwitchAccHidden(true)
                .setPageBackgroundPath("dialog_page_background")
                .setNumberSize(24)
                .setLogBtnTextSize(16)


                .setDialogWidth(dialogWidth)
                .setDialogHeight(dialogHeight)
                .setDialogBottom(false)

                .setScreenOrientation(authPageOrientation)
                .create();
        mAlicomAuthHelper.setAuthUIConfig(mUIConfig);
        // For code 700002 the JSON carries isChecked. When it is false the user is asked to read
        // and tick the agreements; other codes are ignored.
        mAlicomAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                if ("700002".equals(code)) {

                    JSONObject object = (JSONObject) JSON.parse(jsonObj);
                    if (object.containsKey("isChecked")) {
                        boolean checked = object.getBooleanValue("isChecked");
                        if (!checked) {
                            ToastUtils.show("请阅读并勾选协议");
                        }
                    }
                }
            }
        });

    }
    /**
     * 根据屏幕旋转角度，设置自定义view的宽高
     * @param authPageScreenOrientation
     */
    private void updateScreenSize(int authPageScreenOrientation) {
        // Reads the screen size in pixels and converts it with the module's px2dp helper.
        boolean isOrientationPortrait = false;
        int screenHeightDp = com.galravio.module_base.utils.AppUtils.px2dp(context,
                com.galravio.module_base.utils.AppUtils.getPhoneHeightPixels(context));
        int screenWidthDp = com.galravio.module_base.utils.AppUtils.px2dp(context,
                com.galravio.module_base.utils.AppUtils.getPhoneWidthPixels(context));

        // The current display rotation decides the orientation unless a portrait constant below
        // overrides it.
        int screenRotation = ((AppCompatActivity) context).getWindowManager().getDefaultDisplay()
                .getRotation();//获取屏幕旋转方向
        // BEHIND resolves to whatever orientation the current activity requested, which may itself
        // be a portrait constant.
        if (authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            authPageScreenOrientation = ((AppCompatActivity) context).getRequestedOrientation();
        }
        // Any portrait constant forces rotation 2 so the portrait branch runs. Otherwise the
        // display rotation decides, and 0 or 2 counts.
        if (authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                || authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT) {
            screenRotation = Surface.ROTATION_180;
        }

        if (screenRotation == Surface.ROTATION_0 || screenRotation == Surface.ROTATION_180) {
            isOrientationPortrait = true;
        }

        // Only the portrait case writes the fields. In landscape, for example rotation 90 with
        // BEHIND resolving to an unspecified orientation, the previous sizes remain, or zero
        // before any portrait call.
        if (isOrientationPortrait) {
            mScreenWidthDp = screenWidthDp;
            mScreenHeightDp = screenHeightDp;
        }
    }

}
