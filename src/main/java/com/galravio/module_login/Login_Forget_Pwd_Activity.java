/*
 * Runs the forgot-password screen. getCode checks the phone length, asks the server for an SMS
 * code and, on success, starts a 60-second countdown that blocks further requests. commit checks
 * the phone, code, password format and confirmation in that order, then posts all three values and
 * closes the screen on success. Request results arrive in OnLoadListener callbacks that show
 * toasts. onDestroy cancels any countdown still running.
 */
package com.galravio.module_login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.RegexUtils;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ToastUtils;

import java.util.HashMap;

/**
 * 忘记密码（LoginActivity 密码登录模式下的"找回密码"）：手机号 + 短信验证码（UrlConstant.LoginGetSmsCode）
 * + 新密码，提交到 UrlConstant.ForgetPassword，成功后回到登录页用新密码登录。
 */
@Route(path = "/module_login/Login_Forget_Pwd_Activity")
public class Login_Forget_Pwd_Activity extends BaseAppCompatActivity implements View.OnClickListener {

    private EditText forgetPwd_phone;
    private EditText forgetPwd_code;
    private TextView forgetPwd_getCode;
    private EditText forgetPwd_pwd;
    private EditText forgetPwd_pwd_confirm;
    /**
     * Non-null only while a resend countdown is running. getCode treats it as a lock, and onFinish
     * and onDestroy release it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        // Set here as a side effect, so the dark status bar applies whenever the base class asks
        // for the layout id.
        setDarkStatusBarTheme(true);
        return R.layout.activity_login_forget_pwd;
    }

    @Override
    protected void initView() {
        ImageView back = findViewById(R.id.forgetPwd_back);
        back.setOnClickListener(this);
        forgetPwd_phone = findViewById(R.id.forgetPwd_phone);
        forgetPwd_code = findViewById(R.id.forgetPwd_code);
        forgetPwd_getCode = findViewById(R.id.forgetPwd_getCode);
        forgetPwd_getCode.setOnClickListener(this);
        forgetPwd_pwd = findViewById(R.id.forgetPwd_pwd);
        forgetPwd_pwd_confirm = findViewById(R.id.forgetPwd_pwd_confirm);
        findViewById(R.id.forgetPwd_commit).setOnClickListener(this);
    }

    /**
     * These are separate ifs rather than else-if, but the three ids are distinct, so at most one
     * branch runs for each click.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.forgetPwd_back) {
            finish();
        }
        if (v.getId() == R.id.forgetPwd_getCode) {
            getCode();
        }
        if (v.getId() == R.id.forgetPwd_commit) {
            commit();
        }
    }

    /**
     * Trimmed, so leading or trailing spaces do not count toward the 11-character check in getCode
     * and commit.
     */
    private String phone() {
        return forgetPwd_phone.getText().toString().trim();
    }

    private void getCode() {
        // A running countdown blocks a new request. For example, a second tap 10 seconds after a
        // successful send shows "请稍后再试" and sends nothing.
        if (countDownTimer != null) {
            ToastUtils.show("请稍后再试");
            return;
        }
        // Only the length is checked. "12345678901" passes, while a 10-character entry is rejected
        // before any request is made.
        if (phone().length() != 11) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("webUserMobile", phone());
        BaseServiceImp.getInstance().doPost(UrlConstant.LoginGetSmsCode, map, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean bean) {
                ToastUtils.show("验证码已发送");
                // The countdown starts only after the server accepts the request, so after a
                // failed send the button can be tapped again at once.
                startCountdown();
            }

            @Override
            public void fail(OkHttpException error) {
                // A null error ends silently, with no toast.
                if (error != null) {
                    ToastUtils.show(error.getEmsg());
                }
            }
        }, CommonBean.class);
    }

    private void startCountdown() {
        // Runs 60 seconds in 1-second ticks. The label shows whole seconds left by integer
        // division; for example, 59500 ms remaining displays "重新获取(59s)".
        countDownTimer = new CountDownTimer(60_000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                forgetPwd_getCode.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                forgetPwd_getCode.setText("获取验证码");
                // Clearing the field is what lets getCode send again.
                countDownTimer = null;
            }
        }.start();
    }

    private void commit() {
        String code = forgetPwd_code.getText().toString().trim();
        String pwd = forgetPwd_pwd.getText().toString().trim();
        // The checks stop at the first failure, so each tap shows at most one toast: phone length,
        // then code length, then password format, then confirmation.
        if (phone().length() != 11) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        // The code must be exactly 6 characters after trimming; for example, "12345" is rejected
        // without a request.
        if (code.length() != 6) {
            ToastUtils.show("请输入正确的验证码");
            return;
        }
        // The password must be non-empty and match the pattern in
        // AppResource.AppOther.passWord_Type; the pattern itself is defined there.
        if (TextUtils.isEmpty(pwd) || !RegexUtils.isMatch(AppResource.AppOther.passWord_Type, pwd)) {
            ToastUtils.show("密码格式错误");
            return;
        }
        // Both entries are trimmed before they are compared, so "abc123 " and "abc123" count as
        // the same.
        if (!pwd.equals(forgetPwd_pwd_confirm.getText().toString().trim())) {
            ToastUtils.show("两次输入的密码不一致");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("webUserMobile", phone());
        map.put("smsCode", code);
        map.put("password", pwd);
        // The same trimmed phone that passed the length check is sent, together with the code and
        // the password, as form fields.
        BaseServiceImp.getInstance().doPost(UrlConstant.ForgetPassword, map, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean bean) {
                ToastUtils.show("密码已重置，请重新登录");
                // Closing returns to the previous screen without passing anything back, so the
                // user must enter the new password there again.
                finish();
            }

            @Override
            public void fail(OkHttpException error) {
                if (error != null) {
                    ToastUtils.show(error.getEmsg());
                }
            }
        }, CommonBean.class);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from writing to the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
