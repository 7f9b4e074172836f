/*
 * Runs a phone-number registration screen: the user types an 11-character phone number, requests a
 * 6-character SMS code, enters a password twice, and the form is posted to the register endpoint,
 * with social login through the share SDK offered as an alternative. initView binds every widget
 * and installs text watchers that restyle the submit button and clear error highlights while the
 * user types, while onClick validates the form on submit and highlights the first failing field
 * through the notice helpers. A successful code request starts a 60-second countdown in which a
 * Timer thread posts messages to a main-thread Handler; timer, codeCountdown and isCountdowning
 * are the state these three share. After a successful registration or third-party login, the user
 * is stored through UserStatusUtils, a JPush alias is set and login events are posted on EventBus.
 */
package com.galravio.module_login;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.blankj.utilcode.util.RegexUtils;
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
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_login.custom.CustomBubbleAttachPopup;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * ARouter finds this screen by the path string, so any build call with this exact path opens it.
 */
@Route(path = "/module_login/LoginRegisterActivity")
public class LoginRegisterActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private ImageView loginRegister_back;

    private EditText loginRegister_userName_input;
    private EditText loginRegister_userNick_input;
    private EditText loginRegister_userPwd_input;
    private EditText loginRegister_userPwd_Confirm_input;

    private TextView loginRegister_commit;

    private TextView loginRegister_toLoginActivity;

    private ImageView loginRegister_forWChat;
    private RelativeLayout loginRegister_forWChat_Layout;
    private ImageView loginRegister_forQQ;
    private RelativeLayout loginRegister_forQQ_Layout;

    private LinearLayout loginRegister_otherLogin_layout;

    private RelativeLayout loginRegister_agreeProtocol_Layout;
    private CheckBox loginRegister_agreeProtocol;
    private TextView loginRegister_userProtocol;
    private TextView loginRegister_PrivacyPolicy;

    private TextView loginRegister_GetSmsCode;
    private EditText loginRegister_Code;
    /**
     * Created anew by each getCodeCountdown call, then cancelled either when the countdown reaches
     * zero or in onDestroy; it stays null if no code was ever requested.
     */
    private Timer timer;
    /**
     * Seconds left in the resend countdown, set to 60 when a countdown starts and lowered by one
     * on each handler message.
     */
    private int codeCountdown;
    /**
     * True from a successful code request until the countdown ends; while it is true, tapping the
     * get-code button only shows a wait toast.
     */
    private boolean isCountdowning = false;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_login_register;
    }

    @Override
    protected void initView() {
        // Every widget is looked up here, including the notice text and underline pairs declared
        // further down, so they are assigned before any notice helper or text watcher can touch
        // them.
        loginRegister_back = findViewById(R.id.loginRegister_back);
        loginRegister_back.setOnClickListener(this);
        loginRegister_userName_input = findViewById(R.id.loginRegister_userName_input);
        loginRegister_userNick_input = findViewById(R.id.loginRegister_userNick_input);
        loginRegister_userPwd_input = findViewById(R.id.loginRegister_userPwd_input);
        loginRegister_userPwd_Confirm_input = findViewById(R.id.loginRegister_userPwd_Confirm_input);
        loginRegister_commit = findViewById(R.id.loginRegister_commit);
        loginRegister_commit.setOnClickListener(this);
        loginRegister_toLoginActivity = findViewById(R.id.loginRegister_toLoginActivity);
        loginRegister_toLoginActivity.setOnClickListener(this);
        loginRegister_forWChat = findViewById(R.id.loginRegister_forWChat);
        loginRegister_forWChat.setOnClickListener(this);
        loginRegister_forWChat_Layout = findViewById(R.id.loginRegister_forWChat_Layout);
        loginRegister_forQQ = findViewById(R.id.loginRegister_forQQ);
        loginRegister_forQQ.setOnClickListener(this);
        loginRegister_forQQ_Layout = findViewById(R.id.loginRegister_forQQ_Layout);
        loginRegister_otherLogin_layout = findViewById(R.id.loginRegister_otherLogin_layout);
        loginRegister_agreeProtocol_Layout = findViewById(R.id.loginRegister_agreeProtocol_Layout);
        loginRegister_agreeProtocol_Layout.setOnClickListener(this);
        loginRegister_agreeProtocol = findViewById(R.id.loginRegister_agreeProtocol);
        loginRegister_userProtocol = findViewById(R.id.loginRegister_userProtocol);
        loginRegister_userProtocol.setOnClickListener(this);
        loginRegister_PrivacyPolicy = findViewById(R.id.loginRegister_PrivacyPolicy);
        loginRegister_PrivacyPolicy.setOnClickListener(this);
        loginRegister_GetSmsCode = findViewById(R.id.loginRegister_userName_GetSmsCode);
        loginRegister_GetSmsCode.setOnClickListener(this);
        loginRegister_Code = findViewById(R.id.loginRegister_userName_code);

        userNameNoticeLine = findViewById(R.id.userNameNoticeLine);
        userNameNotice = findViewById(R.id.userNameNotice);

        userNickNoticeLine = findViewById(R.id.userNickNoticeLine);
        userNickNotice = findViewById(R.id.userNickNotice);

        userCodeNoticeLine = findViewById(R.id.userCodeNoticeLine);
        userCodeNotice = findViewById(R.id.userCodeNotice);

        userPasswordNoticeLine = findViewById(R.id.userPasswordNoticeLine);
        userPasswordNotice = findViewById(R.id.userPasswordNotice);

        userConfirmPasswordNoticeLine = findViewById(R.id.userConfirmPasswordNoticeLine);
        userConfirmPasswordNotice = findViewById(R.id.userConfirmPasswordNotice);

        //隐藏其他登录方式
        if (AppConstant.isSMSConfig) {
            loginRegister_otherLogin_layout.setVisibility(View.GONE);
        } else {
            loginRegister_otherLogin_layout.setVisibility(View.GONE);
        }

        //根据SDK初始化情况隐藏登录那按钮
        if (!BaseApp.isInit_UM_WX) {
            loginRegister_forWChat_Layout.setVisibility(View.GONE);
        }
        if (!BaseApp.isInit_UM_QQ) {
            loginRegister_forQQ_Layout.setVisibility(View.GONE);
        }
        //其他快捷登录都没配置的情况下，直接隐藏控件
        if (!BaseApp.isInit_UM_WX && !BaseApp.isInit_UM_QQ) {
            loginRegister_otherLogin_layout.setVisibility(View.GONE);
        }

        //初始化EditText监听
        addTextChangedListener();
    }

    //手机号
    private TextView userNameNotice;
    /**
     * Underline of the phone field, recoloured to match its state.
     */
    private View userNameNoticeLine;
    /**
     * Switches the phone field between its normal and error look: text colour, underline colour
     * and hint visibility. true restores the normal look and false shows the error; noticeNick,
     * noticePassword, noticeCode and noticeConfirmPassword do the same for their own fields.
     */
    private void noticeName(final boolean isCorrect) {
        if (isCorrect) {
            //正确
            loginRegister_userName_input.setTextColor(Color.parseColor("#333333"));
            userNameNoticeLine.setBackgroundColor(Color.parseColor("#F3F3F3"));
            userNameNotice.setVisibility(View.GONE);
        } else {
            //错误
            loginRegister_userName_input.setTextColor(Color.parseColor("#D01122"));
            userNameNoticeLine.setBackgroundColor(Color.parseColor("#D01122"));
            userNameNotice.setVisibility(View.VISIBLE);
        }
    }

    //用户昵称
    private TextView userNickNotice;
    private View userNickNoticeLine;
    /**
     * Same pattern as noticeName for the nickname field and its hint.
     */
    private void noticeNick(final boolean isCorrect) {
        if (isCorrect) {
            //正确
            loginRegister_userNick_input.setTextColor(Color.parseColor("#333333"));
            userNickNoticeLine.setBackgroundColor(Color.parseColor("#F3F3F3"));
            userNickNotice.setVisibility(View.GONE);
        } else {
            //错误
            loginRegister_userNick_input.setTextColor(Color.parseColor("#D01122"));
            userNickNoticeLine.setBackgroundColor(Color.parseColor("#D01122"));
            userNickNotice.setVisibility(View.VISIBLE);
        }
    }

    //登录密码
    private TextView userPasswordNotice;
    private View userPasswordNoticeLine;
    /**
     * Same pattern as noticeName for the password field and its hint.
     */
    private void noticePassword(final boolean isCorrect) {
        if (isCorrect) {
            //正确
            loginRegister_userPwd_input.setTextColor(Color.parseColor("#333333"));
            userPasswordNoticeLine.setBackgroundColor(Color.parseColor("#F3F3F3"));
            userPasswordNotice.setVisibility(View.GONE);
        } else {
            //错误
            loginRegister_userPwd_input.setTextColor(Color.parseColor("#D01122"));
            userPasswordNoticeLine.setBackgroundColor(Color.parseColor("#D01122"));
            userPasswordNotice.setVisibility(View.VISIBLE);
        }
    }

    //验证码
    private TextView userCodeNotice;
    private View userCodeNoticeLine;
    /**
     * Same pattern as noticeName for the SMS code field and its hint.
     */
    private void noticeCode(final boolean isCorrect) {
        if (isCorrect) {
            //正确
            loginRegister_Code.setTextColor(Color.parseColor("#333333"));
            userCodeNoticeLine.setBackgroundColor(Color.parseColor("#F3F3F3"));
            userCodeNotice.setVisibility(View.GONE);
        } else {
            //错误
            loginRegister_Code.setTextColor(Color.parseColor("#D01122"));
            userCodeNoticeLine.setBackgroundColor(Color.parseColor("#D01122"));
            userCodeNotice.setVisibility(View.VISIBLE);
        }
    }

    //重复密码
    private TextView userConfirmPasswordNotice;
    private View userConfirmPasswordNoticeLine;
    /**
     * Same pattern as noticeName for the confirm-password field and its hint.
     */
    private void noticeConfirmPassword(final boolean isCorrect) {
        if (isCorrect) {
            //正确
            loginRegister_userPwd_Confirm_input.setTextColor(Color.parseColor("#333333"));
            userConfirmPasswordNoticeLine.setBackgroundColor(Color.parseColor("#F3F3F3"));
            userConfirmPasswordNotice.setVisibility(View.GONE);
        } else {
            //错误
            loginRegister_userPwd_Confirm_input.setTextColor(Color.parseColor("#D01122"));
            userConfirmPasswordNoticeLine.setBackgroundColor(Color.parseColor("#D01122"));
            userConfirmPasswordNotice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only afterTextChanged does any work in these watchers. They swap the submit button's
     * background to reflect whether the input looks complete, and on incomplete input they call a
     * notice helper with true, which removes an error look left by an earlier failed submit.
     */
    private void addTextChangedListener() {
        loginRegister_userName_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both lengths must be right at once: typing the 11th character while the code
                // field already holds 6 enables the button. A length other than 11 disables it and
                // clears the phone error, while exactly 11 with an incomplete code leaves the
                // button as it was.
                if (s.toString().length()==11){
                    if (loginRegister_Code.getText().toString().trim().length()==6){
                        changeButStatus(loginRegister_commit, true);
                    }
                } else {
                    changeButStatus(loginRegister_commit, false);
                    noticeName(true);
                }
            }
        });
        loginRegister_userNick_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty nickname clears its error look; an empty one leaves the look
                // unchanged.
                if (!TextUtils.isEmpty(s.toString())) {
                    noticeNick(true);
                }
            }
        });
        loginRegister_Code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the phone watcher: a 6-character code together with an 11-character
                // phone enables the button, and any other code length disables it and clears the
                // code error.
                if (s.toString().length()==6){
                    if (loginRegister_userName_input.getText().toString().trim().length()==11){
                        changeButStatus(loginRegister_commit, true);
                    }
                }else {
                    changeButStatus(loginRegister_commit, false);
                    noticeCode(true);
                }
            }
        });
        loginRegister_userPwd_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The button looks enabled only when the phone is 11 characters long, the password
                // matches the passWord_Type pattern and it equals the confirm field; the SMS code
                // is not checked here, so the final gate is the validation in onClick.
                if (loginRegister_userName_input.getText().toString().trim().length()==11&&
                        RegexUtils.isMatch(AppResource.AppOther.passWord_Type, s.toString().trim())&&
                        s.toString().trim().equals(loginRegister_userPwd_Confirm_input.getText().toString().trim())){
                    changeButStatus(loginRegister_commit, true);
                }else {
                    changeButStatus(loginRegister_commit, false);
                    noticePassword(true);
                }

            }
        });
        loginRegister_userPwd_Confirm_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same three conditions as the password watcher, seen from the confirm side: the
                // password comes from the other field and s is compared against it.
                if (loginRegister_userName_input.getText().toString().trim().length()==11&&
                        RegexUtils.isMatch(AppResource.AppOther.passWord_Type, loginRegister_userPwd_input.getText().toString().trim())&&
                        loginRegister_userPwd_input.getText().toString().trim().equals(s.toString().trim())){
                    changeButStatus(loginRegister_commit, true);
                }else {
                    changeButStatus(loginRegister_commit, false);
                    noticeConfirmPassword(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each branch below tests a different view id, so exactly one of them acts for a given
        // click.
        if (v.getId() == R.id.loginRegister_back) {
            finish();
        }

        //注册：获取验证码
        if (v.getId() == R.id.loginRegister_userName_GetSmsCode) {
            // A new request is refused while a countdown is still running.
            if (isCountdowning) {
                Toast.makeText(this, "请稍后再试", Toast.LENGTH_SHORT).show();
            } else {
                // Clearing the code field also fires the code watcher, which disables the button
                // and removes any code error look.
                loginRegister_Code.setText("");
                if (loginRegister_userName_input.getText().toString().trim().length() == 11) {
                    // The agreement must be checked before a code is sent; otherwise a toast
                    // appears together with a bubble that points at the agreement row.
                    if (loginRegister_agreeProtocol.isChecked()) {
                        getCode();
                    } else {
                        Toast.makeText(me, "请同意用户协议", Toast.LENGTH_SHORT).show();
                        showNotice();
                    }
                } else {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
            }
        }

        //注册
        if (v.getId() == R.id.loginRegister_commit) {
            // Checks run in a fixed order: agreement, phone present and 11 long, code present and
            // 6 long, password present and matching passWord_Type, confirm present and equal to
            // the password. The first failure shows a toast and highlights only that field, and
            // commit runs only when every check passes; a 5-character phone, for example, stops at
            // the phone length check and the code is never read.
            if (loginRegister_agreeProtocol.isChecked()) {
                String phone = loginRegister_userName_input.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(me, "请输入手机号", Toast.LENGTH_SHORT).show();
                    noticeName(false);
                } else if (phone.length() != 11) {
                    Toast.makeText(me, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    noticeName(false);
                } else {
                    String code = loginRegister_Code.getText().toString().trim();
                    if (TextUtils.isEmpty(code)) {
                        Toast.makeText(me, "请输入验证码", Toast.LENGTH_SHORT).show();
                        noticeCode(false);
                    } else if (code.length() != 6) {
                        Toast.makeText(me, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
                        noticeCode(false);
                    } else {
                        String password = loginRegister_userPwd_input.getText().toString().trim();
                        if (TextUtils.isEmpty(password)) {
                            Toast.makeText(me, "请输入密码", Toast.LENGTH_SHORT).show();
                            noticePassword(false);
                        } else if (!RegexUtils.isMatch(AppResource.AppOther.passWord_Type, password)) {
                            Toast.makeText(me, "密码由6-16位首字母+数字组成", Toast.LENGTH_SHORT).show();
                            noticePassword(false);
                        } else {
                            String confirmPassword = loginRegister_userPwd_Confirm_input.getText().toString().trim();
                            if (TextUtils.isEmpty(confirmPassword)) {
                                Toast.makeText(me, "请输入确认密码", Toast.LENGTH_SHORT).show();
                                noticeConfirmPassword(false);
                            } else if (!confirmPassword.equals(password)) {
                                Toast.makeText(me, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                                noticeConfirmPassword(false);
                            } else {
                                commit();
                            }
                        }
                    }
                }
            } else {
                Toast.makeText(me, "请同意用户协议", Toast.LENGTH_SHORT).show();
            }
        }

        //切换同意协议勾选状态
        if (v.getId() == R.id.loginRegister_agreeProtocol_Layout) {
            // Tapping anywhere in the surrounding row flips the checkbox.
            loginRegister_agreeProtocol.setChecked(!loginRegister_agreeProtocol.isChecked());
        }
        //点击登录文字，跳转登录
        if (v.getId() == R.id.loginRegister_toLoginActivity) {
            // Opens the login screen without finishing this one.
            ARouter.getInstance().build("/module_login/LoginActivity").navigation();
        }

        //微信登录
        if (v.getId() == R.id.loginRegister_forWChat) {
            // A social login needs both an initialised SDK for that platform and the agreement
            // checked.
            if (BaseApp.isInit_UM_WX) {
                if (loginRegister_agreeProtocol.isChecked()) {
                    UMLogin(this, SHARE_MEDIA.WEIXIN);
                } else {
                    Toast.makeText(me, "请同意用户协议", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(me, "该功能正在马不停蹄的开发中~", Toast.LENGTH_SHORT).show();
            }
        }

        //QQ登录
        if (v.getId() == R.id.loginRegister_forQQ) {
            if (BaseApp.isInit_UM_QQ) {
                if (loginRegister_agreeProtocol.isChecked()) {
                    UMLogin(this, SHARE_MEDIA.QQ);
                } else {
                    Toast.makeText(me, "请同意用户协议", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(me, "该功能正在马不停蹄的开发中~", Toast.LENGTH_SHORT).show();
            }
        }

        //用户协议、服务条款
        if (v.getId() == R.id.loginRegister_userProtocol) {
            goToYHXY();
        }
        //隐私协议
        if (v.getId() == R.id.loginRegister_PrivacyPolicy) {
            goToYSZC();
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // Shows a wait dialog and posts the trimmed phone number as webUserMobile to
        // LoginGetSmsCode.
        TipDialog tipDialog = WaitDialog.show(this, "加载中...");
        HashMap<String, String> params = new HashMap<>();
        params.put("webUserMobile", loginRegister_userName_input.getText().toString().trim());
        BaseServiceImp.getInstance().doPost(
                UrlConstant.LoginGetSmsCode,
                params,
                new OnLoadListener<CommonBean>() {
                    @Override
                    public void success(CommonBean bean) {
                        // The countdown starts only on success, so after a failed request the
                        // button can be tapped again right away.
                        getCodeCountdown();
                        tipDialog.doDismiss();
                    }

                    @Override
                    public void fail(OkHttpException error) {
                        tipDialog.doDismiss();
                        // A null error closes the dialog without any message.
                        if (error != null) {
                            Toast.makeText(LoginRegisterActivity.this, error.getEmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                CommonBean.class
        );
    }

    /**
     * 获取验证码之后 倒计时
     */
    private void getCodeCountdown() {
        // The flag is set first so that clicks made during the countdown get the wait toast.
        isCountdowning = true;
        loginRegister_GetSmsCode.setTextColor(Color.parseColor("#999999"));
        codeCountdown = 60;
        timer = new Timer();
        // The task only sends message 200 because it runs on the Timer's own thread, and views may
        // be changed only on the main thread, where the handler runs.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(200);
            }
        };
        // First tick after 1 ms, then one every 1000 ms. The first message shows 59s, and the 60th
        // brings codeCountdown to 0 and ends the countdown, so the wait lasts about 59 seconds.
        timer.schedule(timerTask, 1, 1000);
    }

    //倒计时由子线程发消息，在主线程中更新界面
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                // Decrements first, then renders the number inside a coloured font span; for
                // example, 60 becomes 59 and the label reads "重新获取 59s".
                codeCountdown = codeCountdown - 1;
                String textOne = "重新获取 <font color='#BE1928'> " + codeCountdown + "s</font>";
                loginRegister_GetSmsCode.setText(Html.fromHtml(textOne));
                // At zero the timer is cancelled, the plain resend label is restored and
                // isCountdowning is cleared, which allows a new request.
                if (codeCountdown < 1) {
                    timer.cancel();
                    loginRegister_GetSmsCode.setTextColor(Color.parseColor("#999999"));
                    loginRegister_GetSmsCode.setText("重新获取");
                    isCountdowning = false;
                }
            }
        }
    };

    //打开用户协议
    private void goToYHXY() {
        // Opens the shared WebActivity with Api.PrivacyPolicy as webUrl and "privacyDialog" as
        // from.
        ARouter.getInstance().build("/module_base/WebActivity")
                .withString("webUrl", Api.PrivacyPolicy)
                .withString("from", "privacyDialog")
                .navigation();
    }

    //打开隐私政策
    private void goToYSZC() {
        // Same as goToYHXY but loads Api.privacy.
        ARouter.getInstance().build("/module_base/WebActivity")
                .withString("webUrl", Api.privacy)
                .withString("from", "privacyDialog")
                .navigation();
    }

    //U-M登录
    public void UMLogin(Context context, SHARE_MEDIA type) {
        //先清空授权信息
        umengDeleteOauth(context, type);
        //获取授权信息
        UMShareAPI.get(context).getPlatformInfo((Activity) context, type, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                //成功
                Log.d("LoginRegisterActivity", "UM登录成功回调数据 --> " + map.keySet());
                // The captured type picks the tag passed on: "QQ" for QQ and "WCheat" for WEIXIN;
                // otherLoginCheck and bindingPhone compare against these exact strings.
                if (type == SHARE_MEDIA.QQ) {
                    otherLoginCheck(map, "QQ");
                }
                if (type == SHARE_MEDIA.WEIXIN) {
                    otherLoginCheck(map, "WCheat");
                }
            }

            // Failure and cancel are only logged, and no feedback is shown to the user.
            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                //失败
                Log.d("LoginRegisterActivity", "UM登录失败回调数据 --> " + throwable.toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.d("LoginRegisterActivity", "UM登录取消回调数据 --> " + i);
            }
        });
    }

    /**
     * UM 清除授权信息
     *
     * @param context
     * @param type
     */
    private void umengDeleteOauth(Context context, SHARE_MEDIA type) {
        // Clears the stored authorization for the platform so the next getPlatformInfo authorizes
        // afresh; all four callbacks only log.
        UMShareAPI.get(context).deleteOauth((Activity) context, type, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {
                Log.e("LoginRegisterActivity", "onStart: ");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Log.e("LoginRegisterActivity", "onComplete: ");

            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Log.e("LoginRegisterActivity", "onError: ");

            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Log.e("LoginRegisterActivity", "onCancel: ");

            }
        });
    }

    /**
     * 第三方快捷登录
     *
     * @param map             U-M登录回调结果数据（openId、unionId等）
     * @param otherToginType ，判断是微信还是QQ登录
     */
    private void otherLoginCheck(Map<String, String> map, String otherToginType) {
        // Builds the quick-login request: the tag becomes tripartLoginType "0" for WCheat or "1"
        // for QQ, and the SDK's openid and unionid values become tripartId and unionId. A key
        // missing from the map gives a null value.
        HashMap<String, String> params = new HashMap<>();
        if (otherToginType.equals("WCheat")) {
            params.put("tripartLoginType", "0");
        }
        if (otherToginType.equals("QQ")) {
            params.put("tripartLoginType", "1");
        }
        params.put("tripartId", map.get("openid"));
        params.put("unionId", map.get("unionid"));

        // These log lines are diagnostics only and do not affect the request.
        if (otherToginType.equals("WCheat")) {
            Log.d("LoginActivity", "三方快捷登录 参数 type --> 1");
        }
        if (otherToginType.equals("QQ")) {
            Log.d("LoginActivity", "三方快捷登录 参数 type --> 1");
        }
        Log.d("LoginActivity", "三方快捷登录 参数 openId --> " + map.get("openid"));
        Log.d("LoginActivity", "三方快捷登录 接口 Api.Login_OtherQuickLogin --> " + Api.Login_OtherQuickLogin);

        // The request goes to UrlConstant.LoginThirdQuickLogin; the Api constant logged above is
        // not used for the request.
        BaseServiceImp.getInstance().doPost(
                UrlConstant.LoginThirdQuickLogin,
                params,
                new OnLoadListener<UserBean>() {
                    @Override
                    public void success(UserBean bean) {
                        // On success the session is stored, the push alias is set to the user id
                        // with sequence 1, and a LoginEB with status 1 plus the string
                        // "refreshPage" are posted; unlike commit, no screen is opened afterwards.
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
                            // Error code 99990 hands the tag and the SDK map to bindingPhone,
                            // while any other code only shows its message.
                            if (error.getEcode() == 99990) {
                                //绑定手机
                                bindingPhone(otherToginType, map);
                            } else {
                                ToastUtils.show(error.getEmsg());
                            }
                        }
                    }
                },
                UserBean.class
        );
    }

    /**
     * 跳转绑定手机
     *
     * @param map
     */
    private void bindingPhone(String otherLoginType, Map<String, String> map) {
        // The whole SDK map and the tag are forwarded to the bind-phone screen; with a null map, a
        // failure toast for the matching platform is shown instead.
        if (map != null) {
            ARouter.getInstance().build("/module_login/Login_BindPhoneActivity")
                    .withObject("map", map)
                    .withString("otherLoginType", otherLoginType)
                    .navigation();
        } else {
            if (otherLoginType.equals("QQ")) {
                Toast.makeText(this, "QQ登录失败", Toast.LENGTH_SHORT).show();
            }
            if (otherLoginType.equals("WCheat")) {
                Toast.makeText(this, "微信登录失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Only the background changes, between the can-click and can-not-click drawables. The click
     * listener is attached in both states, so the button always responds and onClick's validation
     * decides whether commit runs. The listener always goes on loginRegister_commit, whatever tv
     * is passed.
     */
    private void changeButStatus(TextView tv, boolean isOn) {
        if (isOn) {
            tv.setBackgroundResource(AppResource.AppDrawable.app_login_button_default_bg_canClick);
            loginRegister_commit.setOnClickListener(this);
        } else {
            tv.setBackgroundResource(AppResource.AppDrawable.app_login_button_default_bg_canNotClick);
            loginRegister_commit.setOnClickListener(this);
        }
    }

    private void commit() {
        // Posts the trimmed phone, password and SMS code as webUserMobile, password and smsCode to
        // PhoneRegister behind a wait dialog.
        TipDialog tipDialog = WaitDialog.show(this, "加载中...");
        HashMap<String, String> params = new HashMap<>();
        params.put("webUserMobile", loginRegister_userName_input.getText().toString().trim());
        params.put("password", loginRegister_userPwd_input.getText().toString().trim());
        params.put("smsCode", loginRegister_Code.getText().toString().trim());
        BaseServiceImp.getInstance().doPost(
                UrlConstant.PhoneRegister,
                params,
                new OnLoadListener<UserBean>() {
                    @Override
                    public void success(UserBean bean) {
                        tipDialog.doDismiss();
                        if (bean != null) {
                            // The session steps match the third-party success path, followed by
                            // opening MainActivity; this activity is not finished here.
                            UserStatusUtils.getInstance().loginIn(bean.getData());
                            JPushInterface.setAlias(me, 1, bean.getData().getWebUserId());
                            LoginEB loginEB = new LoginEB();
                            loginEB.setLoginStatus(1);
                            EventBus.getDefault().post(loginEB);
                            EventBus.getDefault().post("refreshPage");
                            ARouter.getInstance().build("/app/MainActivity").navigation();
                        }
                    }
                    @Override
                    public void fail(OkHttpException error) {
                        tipDialog.doDismiss();
                        if (error != null) {
                            Toast.makeText(LoginRegisterActivity.this, error.getEmsg(), Toast.LENGTH_SHORT).show();
                        }
                        // All four fields are marked wrong whatever the server rejected; typing
                        // into a field afterwards clears its mark through its watcher.
                        noticeName(false);
                        noticePassword(false);
                        noticeCode(false);
                        noticeConfirmPassword(false);
                    }
                },
                UserBean.class
        );
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no more messages reach the handler after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so it can finish the authorization flow started
        // by getPlatformInfo.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a bubble anchored to the agreement row, moved 10 dp left and 1 dp down, with a
     * translucent background and no dimmed shadow, destroyed when dismissed. Only the get-code
     * path calls it; a submit without agreement shows just a toast.
     */
    private void showNotice() {
        XPopup.Builder builder = new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .atView(loginRegister_agreeProtocol_Layout)
                .hasShadowBg(false)
                .offsetX(-XPopupUtils.dp2px(this, 10))
                .offsetY(XPopupUtils.dp2px(this, 1));

        builder.asCustom(new CustomBubbleAttachPopup(this)
                .setBubbleBgColor(Color.parseColor("#4D000000"))
                .setArrowWidth(XPopupUtils.dp2px(this, 12))
                .setArrowHeight(XPopupUtils.dp2px(this, 7))
                .setArrowRadius(XPopupUtils.dp2px(this, 1))
                .setBubbleRadius(12))
                .show();
    }

}
