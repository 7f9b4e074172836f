/*
 * Runs the login screen, which offers SMS-code login and account/password login in one layout,
 * plus QQ and WeChat login through the UMeng share SDK. initView binds the views, hides options
 * according to AppConstant.isSMSConfig and the BaseApp third-party flags, and installs text
 * watchers that enable or disable each login button through changeButStatus. onClick dispatches
 * every tap by view id, and each login action first requires the agreement checkbox, otherwise
 * showing a bubble popup. Each of the three login routes, on success, stores the user through
 * UserStatusUtils, sets a JPush alias and posts a LoginEB with status 1, which the Event
 * subscriber answers by finishing the activity. Sending an SMS code starts a Timer whose ticks
 * pass through a main-thread Handler into the countdown fields, and onDestroy cancels that Timer.
 */
package com.galravio.module_login;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.XPopupUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.UserBean;
import com.galravio.module_base.Bean.eventBusBean.LoginEB;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.net.OkhttpUtils;
import com.galravio.module_base.net.OnNetListener;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.GsonUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_base.view.MyWidgetView.custom.VerifyCodeView;
import com.galravio.module_login.custom.CustomBubbleAttachPopup;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter opens this screen by this path string; the register, forgot-password, init-password,
 * bind-phone and web screens below are opened the same way, by path rather than by class.
 */
@Route(path = "/module_login/LoginActivity")
public class LoginActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private ImageView                   loginActivity_back;                                     //返回按钮
    private TextView                    loginActivity_loginType_Msg;                        //顶部登录说明
    private EditText                    loginActivity_loginType_ByPhone_userPhone;          //手机号码输入框
    private EditText                    loginActivity_loginType_ByPhone_code_input;         //验证码输入框
    private TextView                    loginActivity_loginType_ByPhone_GetShortMsgCode;    //获取验证码
    private LinearLayout                loginActivity_loginType_ByPhone_Layout;             //短信登录模式布局
    private TextView                    loginActivity_loginType_ByPhone_toLogin;            //短信登录模式登录按钮

    private EditText                    loginActivity_loginType_Password_userName;          //用户账号输入框
    private EditText                    loginActivity_loginType_Password_Pwd;               //用户密码输入框
    private ImageView                   loginActivity_loginType_Password_Pwd_showOrHide;    //是否显示密码
    private TextView                    loginActivity_loginType_Password_Login;             //密码登录模式登录按钮
    private LinearLayout                loginActivity_loginType_Password_Layout;            //密码登录模式布局
    private LinearLayout                ll_loginActivity_changeLoginType;                   //切换登录模式按钮布局
    private TextView                    loginActivity_changeLoginType;                      //切换登录模式按钮

    private LinearLayout                loginActivity_forgetPwd_Layout;                     //找回密码布局
    private LinearLayout                ll_loginActivity_register;                          //注册布局
    private TextView                    loginActivity_register;                             //注册按钮
    private TextView                    loginActivity_forgetPwd;                            //找回密码按钮
    private ImageView                   loginActivity_forWChat;                             //微信登录图标
    private ImageView                   loginActivity_forQQ;                                //QQ登录图标

    private LinearLayout                loginActivity_otherLogin_layout;         //第三方登录布局
    private RelativeLayout              loginActivity_forWChat_Layout;           //微信布局
    private RelativeLayout              loginActivity_forQQ_Layout;              //QQ布局

    private RelativeLayout loginActivity_agreeProtocol_Layout;                   //是否同意用户协议布局
    private CheckBox loginActivity_agreeProtocol;                                //是否同意用户协议
    private TextView loginActivity_userProtocol;                                 //用户协议文本
    private TextView loginActivity_PrivacyPolicy;                                //隐私政策文本

    /**
     * Each input has an underline view and a hint label; the noticePhone, noticeCode, noticeName
     * and noticePassword methods switch each pair between the normal grey state and the red error
     * state.
     */
    private View userPhoneNoticeLine;
    private TextView userPhoneNotice;
    private View userCodeNoticeLine;
    private TextView userCodeNotice;
    private View userNameNoticeLine;
    private TextView userNameNotice;
    private View userPasswordNoticeLine;
    private TextView userPasswordNotice;

    /**
     * These two values are the only ones nowLoginType ever takes; only the switch-login-type
     * branch of onClick reads nowLoginType, so it does not affect which request a login button
     * sends.
     */
    private int loginType_PhoneLogin = 1; //验证码登录类型
    private int loginType_PwdLogin = 2;   //密码登录类型
    private int nowLoginType = loginType_PhoneLogin; //当前登录类型,默认验证码登录
    private boolean pwdIsShow = false;//密码默认不显示,默认
    /**
     * Written only by the picture-code dialog in getImgCode, when the user finishes typing into
     * the VerifyCodeView.
     */
    private String imgCode; //图片验证码
    /**
     * Guards the picture in the picture-code dialog against overlapping refresh requests; it is
     * true only while a refreshImgCode request is in flight.
     */
    private boolean isRefreshImgCode = false; //是否正在刷新验证码
    /**
     * A new Timer is created by each getCodeCountdown call and replaces this field; the Handler
     * cancels it when the count reaches zero, and onDestroy cancels it if the screen closes first.
     */
    private Timer timer; //验证码倒计时
    /**
     * Set to 60 when an SMS code is sent and lowered by one per Handler tick; the countdown ends
     * on the tick that brings it below 1, which is 0.
     */
    private int codeCountdown; //验证码倒计时

    /**
     * While true, a tap on the get-code text only shows a try-later toast, so a second SMS request
     * cannot start during the countdown; it becomes true in getCodeCountdown and false when the
     * count ends.
     */
    private boolean isCountdowning = false; //验证码是否在倒计时
    /**
     * Built during field initialisation, so it is bound to the main thread's Looper; the TimerTask
     * runs on the Timer's own thread and only sends messages here, so all view updates for the
     * countdown happen on the main thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // 200 is the only message code the TimerTask sends; any other code is ignored.
            if (msg.what == 200) {
                codeCountdown--;
                // The count is shown inside an HTML font tag so only the number and its "s" are
                // red while the surrounding text keeps the grey colour set in getCodeCountdown;
                // with the count at 59 the text reads "重新获取 59s".
                String s = "重新获取 <font color='#BE1928'> " + codeCountdown + "s</font>";
                loginActivity_loginType_ByPhone_GetShortMsgCode.setText(Html.fromHtml(s));
                // Example: starting from 60, the sixtieth tick lowers the count to 0, the "0s"
                // text is at once replaced by "重新获取", the Timer stops and a new code may be
                // requested.
                if (codeCountdown < 1) {
                    timer.cancel();
                    loginActivity_loginType_ByPhone_GetShortMsgCode.setTextColor(Color.parseColor("#999999"));
                    loginActivity_loginType_ByPhone_GetShortMsgCode.setText("重新获取");
                    isCountdowning = false;
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        // Switches the status bar to the dark theme as a side effect before returning the layout
        // resource id.
        setDarkStatusBarTheme(true);
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        loginActivity_back = findViewById(R.id.loginActivity_back);
        loginActivity_back.setOnClickListener(this);
        loginActivity_loginType_Msg = findViewById(R.id.loginActivity_loginType_Msg);
        // Sets the welcome text to the app name as reported by AppUtils; the same text is set
        // again in the non-SMS branch and on every switch of login type.
        loginActivity_loginType_Msg.setText("欢迎使用" + AppUtils.getAppName());

        loginActivity_loginType_ByPhone_userPhone = findViewById(R.id.loginActivity_loginType_ByPhone_userPhone);
        loginActivity_loginType_ByPhone_code_input = findViewById(R.id.loginActivity_loginType_ByPhone_code_input);
        loginActivity_loginType_ByPhone_Layout = findViewById(R.id.loginActivity_loginType_ByPhone_Layout);
        loginActivity_loginType_ByPhone_GetShortMsgCode = findViewById(R.id.loginActivity_loginType_ByPhone_GetShortMsgCode);
        loginActivity_loginType_ByPhone_GetShortMsgCode.setOnClickListener(this);
        loginActivity_loginType_ByPhone_toLogin = findViewById(R.id.loginActivity_loginType_ByPhone_toLogin);
        loginActivity_loginType_ByPhone_toLogin.setOnClickListener(this);

        loginActivity_loginType_Password_userName = findViewById(R.id.loginActivity_loginType_Password_userName);
        loginActivity_loginType_Password_Pwd_showOrHide = findViewById(R.id.loginActivity_loginType_Password_Pwd_showOrHide);
        loginActivity_loginType_Password_Pwd_showOrHide.setOnClickListener(this);
        loginActivity_loginType_Password_Pwd = findViewById(R.id.loginActivity_loginType_Password_Pwd);
        loginActivity_loginType_Password_Login = findViewById(R.id.loginActivity_loginType_Password_Login);
        loginActivity_loginType_Password_Login.setOnClickListener(this);
        loginActivity_loginType_Password_Layout = findViewById(R.id.loginActivity_loginType_Password_Layout);
        ll_loginActivity_changeLoginType = findViewById(R.id.ll_loginActivity_changeLoginType);
        loginActivity_changeLoginType = findViewById(R.id.loginActivity_changeLoginType);
        ll_loginActivity_changeLoginType.setOnClickListener(this);

        loginActivity_forgetPwd_Layout = findViewById(R.id.loginActivity_forgetPwd_Layout);
        ll_loginActivity_register = findViewById(R.id.ll_loginActivity_register);
        loginActivity_register = findViewById(R.id.loginActivity_register);
        loginActivity_register.setOnClickListener(this);
        loginActivity_forgetPwd = findViewById(R.id.loginActivity_forgetPwd);
        loginActivity_forgetPwd.setOnClickListener(this);
        loginActivity_forWChat = findViewById(R.id.loginActivity_forWChat);
        loginActivity_forWChat.setOnClickListener(this);
        loginActivity_forQQ = findViewById(R.id.loginActivity_forQQ);
        loginActivity_forQQ.setOnClickListener(this);

        loginActivity_otherLogin_layout = findViewById(R.id.loginActivity_otherLogin_layout);
        loginActivity_forWChat_Layout = findViewById(R.id.loginActivity_forWChat_Layout);
        loginActivity_forQQ_Layout = findViewById(R.id.loginActivity_forQQ_Layout);

        loginActivity_agreeProtocol_Layout = findViewById(R.id.loginActivity_agreeProtocol_Layout);
        loginActivity_agreeProtocol_Layout.setOnClickListener(this);
        loginActivity_agreeProtocol = findViewById(R.id.loginActivity_agreeProtocol);
        loginActivity_userProtocol = findViewById(R.id.loginActivity_userProtocol);
        loginActivity_userProtocol.setOnClickListener(this);
        loginActivity_PrivacyPolicy = findViewById(R.id.loginActivity_PrivacyPolicy);
        loginActivity_PrivacyPolicy.setOnClickListener(this);

        userPhoneNoticeLine = findViewById(R.id.userPhoneNoticeLine);
        userPhoneNotice = findViewById(R.id.userPhoneNotice);
        userCodeNoticeLine = findViewById(R.id.userCodeNoticeLine);
        userCodeNotice = findViewById(R.id.userCodeNotice);
        userNameNoticeLine = findViewById(R.id.userNameNoticeLine);
        userNameNotice = findViewById(R.id.userNameNotice);
        userPasswordNoticeLine = findViewById(R.id.userPasswordNoticeLine);
        userPasswordNotice = findViewById(R.id.userPasswordNotice);

        // With SMS configured, the mode switch row is shown and the rest keeps the layout's
        // defaults; otherwise the screen is locked to password login with register shown and
        // forgot-password and third-party login hidden, and the switch row is gone so the mode
        // cannot change.
        if (AppConstant.isSMSConfig) {
            //走短信登录
            ll_loginActivity_changeLoginType.setVisibility(View.VISIBLE);
        }else {
            //不走短信登录
            loginActivity_loginType_ByPhone_Layout.setVisibility(View.GONE);
            loginActivity_loginType_Password_Layout.setVisibility(View.VISIBLE);
            loginActivity_loginType_Msg.setText("欢迎使用" + AppUtils.getAppName());
            ll_loginActivity_changeLoginType.setVisibility(View.GONE);
            ll_loginActivity_register.setVisibility(View.VISIBLE);
            loginActivity_forgetPwd_Layout.setVisibility(View.GONE);
            loginActivity_otherLogin_layout.setVisibility(View.GONE);
        }

        // Each third-party entry is hidden when its SDK flag in BaseApp is false, so a tap can
        // only reach onClick for a platform whose flag is set.
        if (!BaseApp.isInit_UM_WX) {loginActivity_forWChat_Layout.setVisibility(View.GONE);}//微信
        if (!BaseApp.isInit_UM_QQ) {loginActivity_forQQ_Layout.setVisibility(View.GONE);} //QQ
        // The whole third-party row is hidden only when both platforms are off; when SMS is not
        // configured the row was already hidden above, whatever these flags say.
        if (!BaseApp.isInit_UM_WX && !BaseApp.isInit_UM_QQ) { loginActivity_otherLogin_layout.setVisibility(View.GONE);}

        // Called last so that every EditText and login button the watchers touch has already been
        // bound by findViewById.
        addTextChangedListener();
    }

    /**
     * 提醒手机号输入框,true正确,false错误
     * @param isCorrect
     */
    private void noticePhone(boolean isCorrect) {
        // The error state turns the text and underline red and shows the hint label; the watchers
        // call this with true to clear it, and commitCode's failure callback calls it with false.
        if (isCorrect){
            loginActivity_loginType_ByPhone_userPhone.setTextColor(Color.parseColor("#333333"));
            userPhoneNoticeLine.setBackgroundColor(Color.parseColor("#F3F3F3"));
            userPhoneNotice.setVisibility(View.GONE);
        }else {
            loginActivity_loginType_ByPhone_userPhone.setTextColor(Color.parseColor("#D01122"));
            userPhoneNoticeLine.setBackgroundColor(Color.parseColor("#D01122"));
            userPhoneNotice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 提醒验证码输入框,true正确,false错误
     * @param isCorrect
     */
    private void noticeCode(boolean isCorrect) {
        if (isCorrect){
            loginActivity_loginType_ByPhone_code_input.setTextColor(Color.parseColor("#333333"));
            userCodeNoticeLine.setBackgroundColor(Color.parseColor("#F3F3F3"));
            userCodeNotice.setVisibility(View.GONE);
        }else {
            loginActivity_loginType_ByPhone_code_input.setTextColor(Color.parseColor("#D01122"));
            userCodeNoticeLine.setBackgroundColor(Color.parseColor("#D01122"));
            userCodeNotice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 提醒用户名输入框,true正确,false错误
     * @param isCorrect
     */
    private void noticeName(boolean isCorrect) {
        if (isCorrect){
            loginActivity_loginType_Password_userName.setTextColor(Color.parseColor("#333333"));
            userNameNoticeLine.setBackgroundColor(Color.parseColor("#F3F3F3"));
            userNameNotice.setVisibility(View.GONE);
        }else {
            loginActivity_loginType_Password_userName.setTextColor(Color.parseColor("#D01122"));
            userNameNoticeLine.setBackgroundColor(Color.parseColor("#D01122"));
            userNameNotice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 提醒密码输入框,true正确,false错误
     * @param isCorrect
     */
    private void noticePassword(boolean isCorrect) {
        if (isCorrect){
            loginActivity_loginType_Password_Pwd.setTextColor(Color.parseColor("#333333"));
            userPasswordNoticeLine.setBackgroundColor(Color.parseColor("#F3F3F3"));
            userPasswordNotice.setVisibility(View.GONE);
        }else {
            loginActivity_loginType_Password_Pwd.setTextColor(Color.parseColor("#D01122"));
            userPasswordNoticeLine.setBackgroundColor(Color.parseColor("#D01122"));
            userPasswordNotice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 输入框监听
     * 改变登录按钮状态
     */
    private void addTextChangedListener() {

        // The phone and code watchers together decide whether the SMS login button accepts clicks:
        // it is enabled only when the phone has exactly 11 characters and the trimmed code exactly
        // 6.
        loginActivity_loginType_ByPhone_userPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The phone length is taken from the raw text while the code length is trimmed;
                // when the phone reaches 11 characters but the code is not yet 6, this branch
                // leaves the button state unchanged.
                if (s.toString().length() == 11) {
                    if (loginActivity_loginType_ByPhone_code_input.getText().toString().trim().length() == 6){
                        changeButStatus(loginActivity_loginType_ByPhone_toLogin, true);
                    }
                } else {
                    // Any edit that leaves the phone at a length other than 11 disables the button
                    // and clears a red error from a failed login, e.g. deleting one digit from an
                    // 11-digit number.
                    changeButStatus(loginActivity_loginType_ByPhone_toLogin, false);
                    noticePhone(true);
                }
            }
        });

        loginActivity_loginType_ByPhone_code_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Mirror of the phone watcher: a 6-character code enables the button only if the
                // trimmed phone is exactly 11 characters; any other code length disables it and
                // clears the code's red error.
                if (s.toString().length() == 6) {
                    if (loginActivity_loginType_ByPhone_userPhone.getText().toString().trim().length() == 11){
                        changeButStatus(loginActivity_loginType_ByPhone_toLogin, true);
                    }
                } else {
                    changeButStatus(loginActivity_loginType_ByPhone_toLogin, false);
                    noticeCode(true);
                }
            }
        });

        // The account and password watchers enable the password login button only when both fields
        // are non-empty; the account text is checked raw, while the password is trimmed, so an
        // account of only spaces still counts.
        loginActivity_loginType_Password_userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Both the empty-account case and the empty-password case disable the button and
                // clear only the account's red error, so the password's red error stays until the
                // password field itself is edited.
                if (s.toString().length() > 0) {
                    if (loginActivity_loginType_Password_Pwd.getText().toString().trim().length() > 0) {
                        //用户登录
                        changeButStatus(loginActivity_loginType_Password_Login, true);
                    } else {
                        changeButStatus(loginActivity_loginType_Password_Login, false);
                        noticeName(true);
                    }
                } else {
                    changeButStatus(loginActivity_loginType_Password_Login, false);
                    noticeName(true);
                }
            }
        });
        loginActivity_loginType_Password_Pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Same rule seen from the password field: a non-empty password enables the button
                // only when the trimmed account is non-empty; otherwise the button is disabled and
                // only the password's red error is cleared.
                if (s.toString().length() > 0) {
                    if (loginActivity_loginType_Password_userName.getText().toString().trim().length() > 0) {
                        //用户登录
                        changeButStatus(loginActivity_loginType_Password_Login, true);
                    } else {
                        changeButStatus(loginActivity_loginType_Password_Login, false);
                        noticePassword(true);
                    }
                } else {
                    changeButStatus(loginActivity_loginType_Password_Login, false);
                    noticePassword(true);
                }
            }
        });
    }

    /**
     * 改变指定登录按钮的状态
     * @param view
     * @param canClick
     */
    private void changeButStatus(TextView view, boolean canClick) {
        // Enabling and disabling work by attaching or removing this activity as the click
        // listener, not by View.setEnabled, so a disabled button simply swallows taps; the
        // background drawable is swapped to show the state.
        if (canClick) {
            view.setBackgroundResource(AppResource.AppDrawable.app_login_button_default_bg_canClick);
            view.setOnClickListener(this);
        } else {
            view.setBackgroundResource(AppResource.AppDrawable.app_login_button_default_bg_canNotClick);
            // Until a watcher first fires, both login buttons keep the listener set in initView
            // and therefore accept taps.
            view.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        // Every tap on the screen arrives here and is matched by view id in a chain of separate
        // ifs; since each view has its own id, at most one branch runs for a tap.
        if (v.getId() == R.id.loginActivity_back) {
            finish();
        }

        //获取验证码
        if (v.getId() == R.id.loginActivity_loginType_ByPhone_GetShortMsgCode) {
            // During the 60-second countdown a tap only shows a toast; no request is sent and the
            // code input is left alone.
            if (isCountdowning) {
                Toast.makeText(LoginActivity.this, "请稍后再试", Toast.LENGTH_SHORT).show();
            }else {
                // The previous code is cleared before any check, which through the code watcher
                // also disables the SMS login button until a new 6-character code is typed.
                loginActivity_loginType_ByPhone_code_input.setText("");
                if (loginActivity_loginType_ByPhone_userPhone.getText().toString().trim().length() == 11) {
                    // The SMS request is sent only when the trimmed phone has 11 characters and
                    // the agreement box is ticked; a missing agreement shows a toast and the
                    // bubble hint anchored at the agreement row.
                    if (loginActivity_agreeProtocol.isChecked()) {
                        getCode();
                    }else {
                        Toast.makeText(me, "请同意用户协议", Toast.LENGTH_SHORT).show();
                        showNotice();
                    }
                } else {
                    Toast.makeText(LoginActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
            }
        }

        //验证码登录
        if (v.getId() == R.id.loginActivity_loginType_ByPhone_toLogin) {
            // The keyboard is hidden before the agreement check, so it closes whether or not the
            // login request is sent.
            KeyboardUtils.hideSoftInput(this);
            if (loginActivity_agreeProtocol.isChecked()) {
                commitCode();
            }else {
                Toast.makeText(me, "请同意用户协议", Toast.LENGTH_SHORT).show();
                showNotice();
            }
        }

        //显示或隐藏密码
        if (v.getId() == R.id.loginActivity_loginType_Password_Pwd_showOrHide) {
            // Toggling swaps the transformation method between hidden and plain text and flips the
            // eye icon; pwdIsShow tracks which one is active.
            if (pwdIsShow) {
                loginActivity_loginType_Password_Pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                loginActivity_loginType_Password_Pwd_showOrHide.setImageResource(R.mipmap.login_hidepwd);
                pwdIsShow = false;
            } else {
                loginActivity_loginType_Password_Pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                loginActivity_loginType_Password_Pwd_showOrHide.setImageResource(R.mipmap.login_showpwd);
                pwdIsShow = true;
            }
            // Changing the transformation method can move the cursor, so it is put back at the end
            // of the password text.
            Spannable text = loginActivity_loginType_Password_Pwd.getText();
            if (text != null) {
                Selection.setSelection(text, text.length());
            }
        }

        //是否同意协议按钮
        if (v.getId() == R.id.loginActivity_agreeProtocol_Layout) {
             // The whole agreement row acts as the checkbox's hit area by inverting its checked
             // state on each tap.
             loginActivity_agreeProtocol.setChecked(!loginActivity_agreeProtocol.isChecked());
        }

        //密码登录
        if (v.getId() == R.id.loginActivity_loginType_Password_Login) {
            KeyboardUtils.hideSoftInput(this);
            if (loginActivity_agreeProtocol.isChecked()) {
                passwordLogin();
            }else {
                Toast.makeText(me, "请同意用户协议", Toast.LENGTH_SHORT).show();
                showNotice();
            }
        }

        //切换登录方式
        if (v.getId() == R.id.ll_loginActivity_changeLoginType) {
            // Switching hides one form and shows the other, updates which of register and
            // forgot-password are shown, and relabels the switch text with the name of the other
            // mode.
            if (nowLoginType == loginType_PhoneLogin) {
                if (loginActivity_loginType_ByPhone_Layout.getVisibility() != View.GONE) {
                    loginActivity_loginType_ByPhone_Layout.setVisibility(View.GONE);
                }
                if (loginActivity_loginType_Password_Layout.getVisibility() != View.VISIBLE) {
                    loginActivity_loginType_Password_Layout.setVisibility(View.VISIBLE);
                }
                ll_loginActivity_register.setVisibility(View.VISIBLE);
                // The switch row is only visible when SMS is configured, so in the shown flow this
                // check repeats the initView decision for the forgot-password link.
                if (AppConstant.isSMSConfig) {
                    loginActivity_forgetPwd_Layout.setVisibility(View.VISIBLE);
                }else {
                    loginActivity_forgetPwd_Layout.setVisibility(View.GONE);
                }
                nowLoginType = loginType_PwdLogin;
                loginActivity_loginType_Msg.setText("欢迎使用" + AppUtils.getAppName());
                loginActivity_changeLoginType.setText("验证码登录");
            } else {
                if (loginActivity_loginType_ByPhone_Layout.getVisibility() != View.VISIBLE) {
                    loginActivity_loginType_ByPhone_Layout.setVisibility(View.VISIBLE);
                }
                if (loginActivity_loginType_Password_Layout.getVisibility() != View.GONE) {
                    loginActivity_loginType_Password_Layout.setVisibility(View.GONE);
                }
                ll_loginActivity_register.setVisibility(View.GONE);
                loginActivity_forgetPwd_Layout.setVisibility(View.GONE);
                nowLoginType = loginType_PhoneLogin;
                loginActivity_loginType_Msg.setText("欢迎使用" + AppUtils.getAppName());
                loginActivity_changeLoginType.setText("密码登录");
            }
        }

        //注册
        if (v.getId() == R.id.loginActivity_register) {
                // Navigation proceeds only when ClickUtils.isFastClick() returns true; otherwise
                // onClick returns at once, which is also the pattern for forgot-password, both
                // third-party logins and the two policy links.
                if (!ClickUtils.isFastClick()) { return; }
                ARouter.getInstance().build("/module_login/LoginRegisterActivity").navigation();

        }

        //忘记密码
        if (v.getId() == R.id.loginActivity_forgetPwd) { //只会显示在密码登录的时候
            if (!ClickUtils.isFastClick()) { return; }
            ARouter.getInstance().build("/module_login/Login_Forget_Pwd_Activity").navigation();
        }

        //微信登录
        if (v.getId() == R.id.loginActivity_forWChat) {
            // Three gates in order: the click check, the platform's BaseApp flag, then the
            // agreement box; only when all pass does UMLogin start the WeChat flow.
            if (!ClickUtils.isFastClick()) { return; }
            if (BaseApp.isInit_UM_WX){
                if (loginActivity_agreeProtocol.isChecked()) {
                    UMLogin(LoginActivity.this, SHARE_MEDIA.WEIXIN);
                }else {
                    Toast.makeText(me, "请同意用户协议", Toast.LENGTH_SHORT).show();
                    showNotice();
                }
            }else {
                Toast.makeText(LoginActivity.this, "该功能正在马不停蹄的开发中~", Toast.LENGTH_SHORT).show();
            }
        }

        //QQ登录
        if (v.getId() == R.id.loginActivity_forQQ) {
            if (!ClickUtils.isFastClick()) { return; }
            if (BaseApp.isInit_UM_QQ){
                if (loginActivity_agreeProtocol.isChecked()) {
                    UMLogin(LoginActivity.this, SHARE_MEDIA.QQ);
                }else {
                    Toast.makeText(me, "请同意用户协议", Toast.LENGTH_SHORT).show();
                    showNotice();
                }
            }else {
                Toast.makeText(LoginActivity.this, "该功能正在马不停蹄的开发中~", Toast.LENGTH_SHORT).show();
            }
        }

        //用户协议
        if (v.getId() == R.id.loginActivity_userProtocol) {
            if (!ClickUtils.isFastClick()) { return; }
            goToYHXY();
        }

        //隐私政策
        if (v.getId() == R.id.loginActivity_PrivacyPolicy) {
            if (!ClickUtils.isFastClick()) { return; }
            goToYSZC();
        }
    }



    /**
     * 获取图片验证码
     */
    private void getImgCode() {
        // Fetches a picture code and shows it in a dialog where the user types the characters; the
        // request is only sent when the trimmed phone has 11 characters.
        if (loginActivity_loginType_ByPhone_userPhone.getText().toString().trim().length() == 11) {
            OkhttpUtils.getInstener().doPostJson(Api.Login_GetImgCode, null, new OnNetListener() {
                @Override
                public void OnSuccess(String response) {
                    Log.d("LoginActivity", "获取图片验证码 成功 --> " + response);
                    try {
                        Map<String, Object> map = GsonUtils.getInstance().fromJson(response);
                        // GsonUtils parses the JSON into a map, where JSON numbers arrive as
                        // Double, hence the cast and the comparison with 0.0; a status of 0 opens
                        // the dialog, any other status shows the server's "desc" text.
                        if ((double)map.get("status") == 0.0) {
                            //开始输入验证码弹窗
                            CustomDialog.show(LoginActivity.this, R.layout.kz_imgcode_dialog, new CustomDialog.OnBindView() {
                                @Override
                                public void onBind(CustomDialog dialog, View v) {
                                    try {
                                        ImageView kz_verCode_Close = v.findViewById(R.id.kz_verCode_Close);
                                        ImageView kz_verCode_img = v.findViewById(R.id.kz_verCode_img);

                                        // The "data" field holds the image as Base64, decoded to
                                        // bytes and then to a Bitmap; an exception thrown here is
                                        // caught below, which shows a toast and dismisses the
                                        // dialog.
                                        byte[] bytes = Base64.decode((String) map.get("data"), Base64.DEFAULT);
                                        Bitmap bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                        kz_verCode_img.setImageBitmap(bm);

                                        kz_verCode_Close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.doDismiss();
                                            }
                                        });

                                        kz_verCode_img.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Tapping the picture reloads it unless a reload is
                                                // already running, in which case the user gets a
                                                // please-wait toast instead.
                                                if (!isRefreshImgCode) {
                                                    refreshImgCode(kz_verCode_img);
                                                }else {
                                                    Toast.makeText(LoginActivity.this, "正在加载中,请稍后", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });

                                        VerifyCodeView verifyCodeView = v.findViewById(R.id.kz_verCodeInput);
                                        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
                                            @Override
                                            public void inputComplete() {
                                                // On complete input the typed characters are kept in
                                                // imgCode and the SMS code request starts at once
                                                // through getCode.
                                                imgCode = verifyCodeView.getEditContent();
                                                getCode();
                                            }

                                            @Override
                                            public void invalidContent() {

                                            }
                                        });
                                    } catch (Exception e) {
                                        Toast.makeText(LoginActivity.this, "获取图片验证码失败", Toast.LENGTH_SHORT).show();
                                        dialog.doDismiss();
                                    }

                                }
                            }).setCancelable(true);
                        }else {
                            // Exceptions from parsing or casting the response are caught by the
                            // outer catch, which leaves no toast or log, so the user sees no
                            // dialog and no message.
                            Toast.makeText(LoginActivity.this, (String) map.get("desc"), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                    }
                }

                @Override
                public void OnFailed(Exception errorMsg) {
                    Log.d("LoginActivity", "获取图片验证码 失败 --> " + errorMsg);
                }
            });
        }else {
            Toast.makeText(LoginActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 刷新图片验证码
     * @param kz_verCode_img
     */
    private void refreshImgCode(ImageView kz_verCode_img) {
        // Set before the request and cleared when any answer or a failure arrives.
        isRefreshImgCode = true;
        OkhttpUtils.getInstener().doPostJson(Api.Login_GetImgCode, null, new OnNetListener() {
            @Override
            public void OnSuccess(String response) {
                isRefreshImgCode = false;
                Map<String, Object> map = GsonUtils.getInstance().fromJson(response);
                // Same response shape as in getImgCode: a status of 0 replaces the picture in the
                // open dialog's ImageView; any other status leaves the old picture in place
                // without a message.
                if ((double)map.get("status") == 0.0) {
                    byte[] bytes = Base64.decode((String) map.get("data"), Base64.DEFAULT);
                    Bitmap bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    kz_verCode_img.setImageBitmap(bm);
                }
            }

            @Override
            public void OnFailed(Exception errorMsg) {
                isRefreshImgCode = false;
            }
        });
    }

    /**
     * 获取短信验证码
     */
    private void getCode() {
        // Shows a wait dialog, sends the trimmed phone as webUserMobile, and starts the countdown
        // only after the server confirms, so a failed send leaves isCountdowning false and allows
        // an immediate retry.
        TipDialog show = WaitDialog.show(this, "加载中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("webUserMobile", loginActivity_loginType_ByPhone_userPhone.getText().toString().trim());

        BaseServiceImp.getInstance().doPost(UrlConstant.LoginGetSmsCode, map, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean bean) {
                // The countdown is started before the wait dialog is dismissed; both happen only
                // on success.
                getCodeCountdown();
                show.doDismiss();
            }

            @Override
            public void fail(OkHttpException error) {
                // The wait dialog is closed on every failure; the server's message is shown only
                // when an error object is passed.
                show.doDismiss();
                if (error != null) {
                    Toast.makeText(LoginActivity.this, error.getEmsg(), Toast.LENGTH_SHORT).show();

                }
            }
        }, CommonBean.class);
    }

    /**
     * 执行获取短信验证码 60s倒计时
     */
    private void getCodeCountdown() {
        // The flag is set before the Timer starts so a tap arriving in between is already blocked.
        isCountdowning = true;
        loginActivity_loginType_ByPhone_GetShortMsgCode.setTextColor(Color.parseColor("#999999"));
        // 60 is the starting count; the first tick shows 59, so the displayed values run from 59
        // down to 0.
        codeCountdown = 60; //60秒倒计时
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(200);
            }
        };
        // The first tick fires after 1 ms and then every 1000 ms, each tick only posting message
        // 200 to the Handler.
        timer.schedule(task, 1, 1000);//1000是循环执行的时间间隔
    }

    /**
     * 验证码登录
     */
    private void commitCode() {
        // Sends the trimmed phone and trimmed SMS code; the button calling this is enabled only at
        // 11 and 6 characters, though the length rule is not checked again here.
        HashMap<String, String> map = new HashMap<>();
        map.put("webUserMobile", loginActivity_loginType_ByPhone_userPhone.getText().toString().trim());
        map.put("smsCode", loginActivity_loginType_ByPhone_code_input.getText().toString().trim());
        BaseServiceImp.getInstance().doPost(UrlConstant.LoginVerificationCode, map, new OnLoadListener<UserBean>() {
            @Override
            public void success(UserBean bean) {
                if (bean != null) {
                    // The login response's data object is handed to UserStatusUtils and its user
                    // id becomes the JPush alias, with 1 as the sequence number.
                    UserStatusUtils.getInstance().loginIn(bean.getData());
                    JPushInterface.setAlias(me, 1, bean.getData().getWebUserId());
                    LoginEB loginEB = new LoginEB();
                    loginEB.setLoginStatus(1);
                    // Two events follow: a LoginEB with status 1, which the Event method below
                    // answers by finishing this screen, and the plain string "refreshPage" for any
                    // subscriber listening for strings.
                    EventBus.getDefault().post(loginEB);
                    EventBus.getDefault().post("refreshPage");

                    // A passwordExist value of 0 opens the init-password screen after the login
                    // events have been posted.
                    if (bean.getData().getPasswordExist() == 0) {
                        //未设置过密码
                        initPwd();
                    }
                }
            }

            @Override
            public void fail(OkHttpException error) {
                // A failed SMS login shows the server message and marks both the phone and code
                // fields red until the watchers clear them.
                if (error != null) {
                    Toast.makeText(LoginActivity.this, error.getEmsg(), Toast.LENGTH_SHORT).show();
                    noticePhone(false);
                    noticeCode(false);
                }
            }
        }, UserBean.class);
    }

    /**
     * 密码登录
     */
    private void passwordLogin() {

        // Only the account is checked for content here; the password's format is checked only when
        // AppResource.AppOther.LoginActivity_Pwd_Check is on, against the passWord_Type regex, and
        // a mismatch stops the login with a toast.
        if (loginActivity_loginType_Password_userName.getText().toString().trim().length() > 0) {

            //判断密码格式
            if (AppResource.AppOther.LoginActivity_Pwd_Check) {
                if (!RegexUtils.isMatch(AppResource.AppOther.passWord_Type, loginActivity_loginType_Password_Pwd.getText().toString().trim())) {
                    Toast.makeText(LoginActivity.this, "密码格式错误", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            HashMap<String, String> map = new HashMap<>();
            map.put("account", loginActivity_loginType_Password_userName.getText().toString().trim());
            // Both the regex check and the request use the trimmed password, so leading and
            // trailing spaces typed in the field are never sent.
            map.put("password", loginActivity_loginType_Password_Pwd.getText().toString().trim());
            Log.d("LoginActivity", "用户登录 参数 phone --> " + loginActivity_loginType_Password_userName.getText().toString().trim());

            BaseServiceImp.getInstance().doPost(UrlConstant.LoginPassword, map, new OnLoadListener<UserBean>() {
                @Override
                public void success(UserBean bean) {
                    if (bean != null) {
                        // Same success handling as SMS login, except there is no init-password
                        // check.
                        UserStatusUtils.getInstance().loginIn(bean.getData());
                        JPushInterface.setAlias(me, 1, bean.getData().getWebUserId());
                        LoginEB loginEB = new LoginEB();
                        loginEB.setLoginStatus(1);
                        EventBus.getDefault().post(loginEB);
                        EventBus.getDefault().post("refreshPage");
                    }
                }

                @Override
                public void fail(OkHttpException error) {
                    // Failure uses ToastUtils rather than Toast and marks both the account and
                    // password fields red.
                    if (error != null) {
                        ToastUtils.show(error.getEmsg());
                        noticeName(false);
                        noticePassword(false);
                    }
                }
            }, UserBean.class);

        }else {
            Toast.makeText(LoginActivity.this, "请输入正确的账号", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 用户协议
     */
    private void goToYHXY() {
        // Opens the shared WebActivity with Api.PrivacyPolicy as the page address and
        // "privacyDialog" as the from value.
        ARouter.getInstance().build("/module_base/WebActivity")
                .withString("webUrl", Api.PrivacyPolicy)
                .withString("from", "privacyDialog")
                .navigation();
    }

    /**
     * 隐私政策
     */
    private void goToYSZC() {
        // Same navigation as goToYHXY but with Api.privacy as the page address.
        ARouter.getInstance().build("/module_base/WebActivity")
                .withString("webUrl", Api.privacy)
                .withString("from", "privacyDialog")
                .navigation();
    }

    /**
     * UM 第三方快捷登录
     */
    public void UMLogin(Context context, SHARE_MEDIA share_media_type) {
        // The context is cast to Activity in both UMShareAPI calls, so callers must pass an
        // Activity; the two calls in onClick pass this screen.
        umengDeleteOauth(context, share_media_type);
        // getPlatformInfo returns the platform's user fields in a map, which onComplete passes to
        // otherLoginCheck tagged "QQ" or "WCheat" by the requested platform, not by the platform
        // in the callback.
        UMShareAPI.get(context).getPlatformInfo((Activity) context, share_media_type, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Log.d("LoginActivity", "UM登录成功回调数据 --> " + map.toString());
                if (share_media_type == SHARE_MEDIA.QQ) {
                    //QQ登录逻辑
                    otherLoginCheck(map, "QQ");
                }
                if (share_media_type == SHARE_MEDIA.WEIXIN) {
                    //微信登录逻辑
                    otherLoginCheck(map, "WCheat");
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Errors and cancellations from the platform are only logged, so the user gets no
                // message and can simply tap the icon again.
                Log.d("LoginActivity", "UM登录失败回调数据 --> " + throwable.toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.d("LoginActivity", "UM登录取消回调数据 --> " + i);
            }
        });
    }

    /**
     * 清除 UM 授权
     */
    private void umengDeleteOauth(Context context, SHARE_MEDIA share_media_type) {
        // Asks UMShareAPI to delete any stored authorisation for the platform; every callback only
        // logs, and the result does not gate the login request that follows in UMLogin.
        UMShareAPI.get(context).deleteOauth((Activity) context, share_media_type, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.e("LoginActivity", "onStart: ");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Log.e("LoginActivity", "onComplete: ");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.e("LoginActivity", "onError: ");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.e("LoginActivity", "onCancel: ");
            }
        });
    }

    /**
     * 三方登录状态检查
     * @param map
     */
    private void otherLoginCheck(Map<String, String> map, String otherToginType) {
        // Maps "WCheat" to tripartLoginType "0" and "QQ" to "1"; any other tag leaves the type out
        // of the request.
        HashMap<String, String> loginParams = new HashMap<>();
        if (otherToginType.equals("WCheat")) {
            loginParams.put("tripartLoginType", "0");
        }
        if (otherToginType.equals("QQ")) {
            loginParams.put("tripartLoginType", "1");
        }
        // tripartId and unionId are copied from the SDK map's "openid" and "unionid" keys; a
        // missing key puts a null value into the parameters.
        loginParams.put("tripartId", map.get("openid"));
        loginParams.put("unionId", map.get("unionid"));
        if (otherToginType.equals("WCheat")) {
            Log.d("LoginActivity", "三方快捷登录 参数 type --> " + "1");
        }
        if (otherToginType.equals("QQ")) {
            Log.d("LoginActivity", "三方快捷登录 参数 type --> " + "1");
        }
        Log.d("LoginActivity", "三方快捷登录 参数 openId --> " + map.get("openid"));
        Log.d("LoginActivity", "三方快捷登录 接口 Api.Login_OtherQuickLogin --> " + Api.Login_OtherQuickLogin);

        // On success the same login sequence runs as for SMS and password login; on failure the
        // error code decides what happens next.
        BaseServiceImp.getInstance().doPost(UrlConstant.LoginThirdQuickLogin, loginParams, new OnLoadListener<UserBean>() {
            @Override
            public void success(UserBean bean) {
                if (bean != null) {
                    UserStatusUtils.getInstance().loginIn(bean.getData());
                    JPushInterface.setAlias(me, 1, bean.getData().getWebUserId());
                    LoginEB loginEB = new LoginEB();
                    loginEB.setLoginStatus(1);
                    EventBus.getDefault().post(loginEB);
                    EventBus.getDefault().post("refreshPage");

                }
            }

            @Override
            public void fail(OkHttpException error) {
                if (error != null) {
                    // Error code 99990 opens the bind-phone screen with the SDK map and the
                    // platform tag; every other error only shows its message.
                    if (error.getEcode() == 99990) {
                        bindingPhone(otherToginType, map);
                    }else {
                        ToastUtils.show(error.getEmsg());
                    }
                }
            }
        }, UserBean.class);
    }

    /**
     * 跳转至 初始化密码 界面
     */
    private void initPwd() {
        // Opens the init-password screen by route with no extras; this screen is not finished
        // here.
        ARouter.getInstance().build("/module_login/Login_InitPwd_Activity").navigation();

    }

    /**
     * 跳转至 绑定手机号 界面
     */
    private void bindingPhone(String otherLoginType, Map<String, String> map) {
        // With a map, the bind-phone screen receives it as the "map" object plus the platform tag;
        // a null map shows a QQ or WeChat failure toast instead.
        if (map != null) {
            ARouter.getInstance().build("/module_login/Login_BindPhoneActivity")
                    .withObject("map", map)
                    .withString("otherLoginType", otherLoginType)
                    .navigation();
        }else {
            if (otherLoginType.equals("QQ")) {
                Toast.makeText(this, "QQ登录失败", Toast.LENGTH_SHORT).show();
            }
            if (otherLoginType.equals("WCheat")) {
                Toast.makeText(this, "微信登录失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * UM 权限回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // UMShareAPI needs the result of the QQ or WeChat authorisation screen passed on here to
        // deliver it to the UMAuthListener given in UMLogin and umengDeleteOauth.
        super.onActivityResult(requestCode, resultCode, data);
        /**回调结果，不要忘记**/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 用户登录状态改变
     *
     * @param loginEB
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginEB loginEB) {
        // Runs on the main thread per ThreadMode.MAIN; only status 1 finishes the screen, which is
        // how each login route's LoginEB closes this activity.
        Log.d("LoginActivity", "用户登录状态 --> " + loginEB.getLoginStatus());
        if (loginEB.getLoginStatus() == 1) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The Timer is null until the first SMS code is sent; cancelling it stops further ticks
        // from reaching the Handler after the screen is gone.
        if(timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 气泡弹窗 提示同意用户协议
     */
    private void showNotice() {
        // The bubble hint points at the agreement row, shifted 10 dp left and 1 dp down, and is
        // destroyed on dismiss so each call builds a fresh popup.
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true) // 对于只使用一次的弹窗，推荐设置这个
                .atView(loginActivity_agreeProtocol_Layout)  // 依附于所点击的View
                .hasShadowBg(false)
                .offsetX(-XPopupUtils.dp2px(this, 10)) //弹窗视图的位置偏移  向左
                .offsetY(XPopupUtils.dp2px(this,1)) //弹窗视图的位置偏移  向下
                .asCustom(new CustomBubbleAttachPopup(this)
                                .setBubbleBgColor(Color.parseColor("#4D000000")) //气泡内部背景色
                                .setArrowWidth(XPopupUtils.dp2px(this, 12)) //三角形宽度
                                .setArrowHeight(XPopupUtils.dp2px(this, 7)) //三角形高度
                                .setArrowRadius(XPopupUtils.dp2px(this, 1)) //尖尖的形状
                                .setBubbleRadius(12) //气泡圆角大小
                ).show();

    }

}
