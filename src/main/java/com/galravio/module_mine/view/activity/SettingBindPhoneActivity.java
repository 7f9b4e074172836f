/*
 * Binds a new phone number to the logged-in account by SMS verification. The user requests a code,
 * which starts a 60-step countdown run by a Timer whose ticks are posted to a Handler. bindPhone
 * checks the input locally and then posts the new number and code. On success, refreshUserData
 * reloads the user profile, updates the login state and the JPush alias, and closes the screen.
 * Two text watchers only restyle the bind button; the real input checks are in bindPhone.
 */
package com.galravio.module_mine.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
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
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_mine.R;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述: 设置手机号功能
 */
@Route(path = "/module_mine/SettingBindPhoneActivity")
public class SettingBindPhoneActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private ImageView changeBindingPhoneBack, changeBindingPhonePhoneImg, changeBindingPhoneCodeImg;
    private EditText changeBindingPhonePhoneInput, changeBindingPhoneCodeInput;
    private TextView changeBindingPhoneGetShortMsgCode, changeBindingPhoneBind;

    /**
     * Set only when a code request succeeds and never reset, so it stays true for the rest of this
     * activity's life.
     */
    private boolean isSendCode = false;// 是否点击了发送验证码
    private Timer timer;
    /**
     * Seconds left before another code may be requested; it starts at 60 and the handler
     * decrements it once per tick.
     */
    private int codeCountdown;// 验证码重新获取倒计时
    private String imgCode;
    private boolean isRefreshImgCode = false;//是否刷新 自定义图形验证码
    /**
     * While true, tapping "获取验证码" shows a toast instead of sending another request.
     */
    private boolean isCountdowning = false;// 是否在验证码倒计时中

    /**
     * The no-argument Handler is bound to the thread that creates the activity, so Timer-thread
     * ticks are handled here and can touch views safely.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // 定时时间 到了会发送200状态码
            if (msg.what == 200) {
                // Decrements before displaying. Trace: the first tick arrives after about 1 ms and
                // shows 59; the 60th tick, at about 59 s, reaches 0 and resets the button.
                codeCountdown--;
                changeBindingPhoneGetShortMsgCode.setText("获取验证码( " + codeCountdown + " )");
                if (codeCountdown < 1) {
                    // Cancelling stops further ticks; the text "( 0 )" set just above is
                    // immediately overwritten with the plain label.
                    timer.cancel();
                    changeBindingPhoneGetShortMsgCode.setTextColor(Color.parseColor("#BE1928"));
                    changeBindingPhoneGetShortMsgCode.setText("获取验证码");
                    isCountdowning = false;
                }
            }
        }

    };

    @Override
    protected int getLayoutId() {
        // Also switches the status bar to the dark theme before returning the layout id.
        setDarkStatusBarTheme(true);
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        changeBindingPhoneBack = findViewById(R.id.change_binding_phone_back);
        changeBindingPhonePhoneImg = findViewById(R.id.change_binding_phone_phone_img);
        changeBindingPhonePhoneInput = findViewById(R.id.change_binding_phone_phone_input);
        changeBindingPhoneCodeImg = findViewById(R.id.change_binding_phone_code_img);
        changeBindingPhoneGetShortMsgCode = findViewById(R.id.change_binding_phone_GetShortMsgCode);
        changeBindingPhoneCodeInput = findViewById(R.id.change_binding_phone_code_input);
        changeBindingPhoneBind = findViewById(R.id.change_binding_phone_Bind);

        changeBindingPhoneBack.setOnClickListener(this);
        changeBindingPhoneGetShortMsgCode.setOnClickListener(this);
        changeBindingPhoneBind.setOnClickListener(this);

        // The watchers are added after the views are bound, because each one reads the other input
        // field.
        addTextChangedListener();
    }

    private void addTextChangedListener() {
        //监听 手机号的输入框
        TextWatcher phoneTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The phone watcher makes the button look active only for exactly 11 characters
                // and a trimmed code of exactly 6. The code watcher below requires only a
                // non-empty code, so the last field edited decides the look.
                if (s.toString().length() == 11) {
                    if (changeBindingPhoneCodeInput.getText().toString().trim().length() == 6) {
                        changeButStatus(changeBindingPhoneBind, true);// 按钮变为可以点击状态
                    } else {
                        changeButStatus(changeBindingPhoneBind, false);// 按钮变为不可以点击状态
                    }
                } else {
                    changeButStatus(changeBindingPhoneBind, false);// 按钮变为不可点击状态
                }
            }
        };
        changeBindingPhonePhoneInput.addTextChangedListener(phoneTextWatcher);
        //监听 短信验证码的输入框
        TextWatcher messageTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    if (changeBindingPhonePhoneInput.getText().toString().trim().length() == 11) {
                        changeButStatus(changeBindingPhoneBind, true);// 按钮变为可以点击状态
                    } else {
                        changeButStatus(changeBindingPhoneBind, false);// 按钮变为不可以点击状态
                    }
                } else {
                    changeButStatus(changeBindingPhoneBind, false);// 按钮变为不可点击状态
                }
            }
        };
        // The code watcher also fires when getCode clears the code field, which makes the button
        // look inactive again.
        changeBindingPhoneCodeInput.addTextChangedListener(messageTextWatcher);
    }

    /**
     * 改变button 按钮的状态  true 变为可以点击状态, false 变为不可点击状态
     */
    private void changeButStatus(TextView changeButView, boolean canClick) {
        // Only the background drawable changes; the view is not disabled, so clicks still reach
        // bindPhone, which does its own checks.
        if (canClick) {
            changeButView.setBackgroundResource(AppResource.AppDrawable.app_login_button_default_bg_canClick);
        } else {
            changeButView.setBackgroundResource(AppResource.AppDrawable.app_login_button_default_bg_canNotClick);
        }
    }

    @Override
    public void onClick(View v) {
        //返回
        if (v.getId() == R.id.change_binding_phone_back) {
            // The later id checks still run but don't match the back button.
            finish();
        }
        //获取验证码
        if (v.getId() == R.id.change_binding_phone_GetShortMsgCode) {
            // Resending is blocked while the countdown runs.
            if (isCountdowning) {
                ToastUtils.show("请稍后再试", Gravity.CENTER);
            } else {
                // Clears the previous code before asking for a new one.
                changeBindingPhoneCodeInput.setText("");
                getCode();
            }
        }
        //确认绑定
        if (v.getId() == R.id.change_binding_phone_Bind) {
            bindPhone();
        }
    }

    /**
     * 点击获取验证码
     */
    private void getCode() {
        // The wait dialog is dismissed in both the success and the failure callback.
        TipDialog show = WaitDialog.show(this, "加载中...");
        HashMap<String, String> map = new HashMap<>();
        // The trimmed phone text is sent as typed; the length check happens only in bindPhone.
        map.put("webUserMobile", changeBindingPhonePhoneInput.getText().toString().trim());

        BaseServiceImp.getInstance().doPost(UrlConstant.LoginGetSmsCode, map, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean bean) {
                // The flag and the countdown start only on success, so a failed request leaves the
                // button ready to tap again.
                isSendCode = true;
                getCodeCountdown();
                show.doDismiss();
            }

            @Override
            public void fail(OkHttpException error) {
                show.doDismiss();
                // A toast is shown only if an error object is passed in; a null error just closes
                // the dialog.
                if (error != null) {
                    Toast.makeText(SettingBindPhoneActivity.this, error.getEmsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, CommonBean.class);
    }

    /**
     * 验证码倒计时
     */
    private void getCodeCountdown() {
        // Set before the Timer starts, so a repeat tap during the countdown is blocked at once.
        isCountdowning = true;
        changeBindingPhoneGetShortMsgCode.setTextColor(Color.parseColor("#999999"));
        codeCountdown = 60;
        // A new Timer is made for each countdown; the one before it has already been cancelled
        // when its count reached 0, since resending is blocked until then.
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread and only posts message 200; the view changes happen in
                // the handler.
                handler.sendEmptyMessage(200);
            }
        };
        // timer.schedule(TimerTask task,long delay,long period) 计时器调度程序任务以固定延迟执行。
        timer.schedule(timerTask, 1, 1000);//每次< period>间隔 发送200标识给上面的handler
    }

    /**
     * 确认绑定手机号方法
     */
    private void bindPhone() {
        // Checks run in order and stop at the first failure: empty phone, not 11 characters, no
        // code ever sent, empty code, code not 6 characters.
        if (changeBindingPhonePhoneInput.getText().toString().trim().length() == 0) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (changeBindingPhonePhoneInput.getText().toString().trim().length() != 11) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isSendCode) {
            Toast.makeText(this, "请获取验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // 从未输入验证码
        if (isSendCode && changeBindingPhoneCodeInput.getText().toString().trim().length() == 0) {
            Toast.makeText(this, "验证码已发送,请注意查收", Toast.LENGTH_SHORT).show();
            return;
        }
        // 验证码少位
        if (changeBindingPhoneCodeInput.getText().toString().trim().length() != 6) {
            Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("newMobile", changeBindingPhonePhoneInput.getText().toString().trim());
        map.put("newSmsCode", changeBindingPhoneCodeInput.getText().toString().trim());
        // The request sends the trimmed phone and code as newMobile and newSmsCode.
        BaseServiceImp.getInstance().doPost(UrlConstant.ModifySetMobile, map, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean bean) {
                // The screen is not closed here; it finishes only after refreshUserData gets the
                // updated profile.
                if (bean != null) {
                    refreshUserData();
                    ToastUtils.show("绑定成功", Gravity.CENTER);
                }
            }

            @Override
            public void fail(OkHttpException error) {
                if (error != null) {
                    Toast.makeText(SettingBindPhoneActivity.this, error.getEmsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, CommonBean.class);
    }

    /**
     * 请求接口,刷新当前用户信息
     */
    private void refreshUserData() {
        // Runs only if a non-empty userId is stored; otherwise nothing further happens and the
        // screen stays open.
        if (BaseApp.userSP.getString("userId", "").length() > 0) {
            HashMap<String, String> refreshMap = new HashMap<>();
            BaseServiceImp.getInstance().doGet(UrlConstant.RefreshUserInfo, refreshMap, new OnLoadListener<UserBean>() {
                @Override
                public void success(UserBean userBean) {
                    if (userBean != null) {
                        // Stores the fresh user data as the logged-in user, then sets the JPush
                        // alias to the user id with sequence 1 before closing.
                        UserStatusUtils.getInstance().loginIn(userBean.getData());
                        JPushInterface.setAlias(me, 1, userBean.getData().getWebUserId());
                        finish();
                    }
                }

                @Override
                public void fail(OkHttpException error) {
                    if (error != null) {
                        // For error code 99995 the alias is removed, a LoginEB with status 0 and a
                        // "refreshPage" event are posted, and the login flow is started. The error
                        // toast below is shown for every non-null error.
                        if (error.getEcode() == 99995) {
                            JPushInterface.deleteAlias(me, 1);
                            LoginEB loginEB = new LoginEB();
                            loginEB.setLoginStatus(0);
                            EventBus.getDefault().post(loginEB);
                            EventBus.getDefault().post("refreshPage");
                            LoginUtils.getInstance().toLogin(SettingBindPhoneActivity.this);
                        }
                        Toast.makeText(SettingBindPhoneActivity.this, error.getEmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }, UserBean.class);
        }
    }

    @Override
    protected void onDestroy() {
        // timer is null if no code was ever sent; cancelling stops ticks from posting to the
        // handler after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
