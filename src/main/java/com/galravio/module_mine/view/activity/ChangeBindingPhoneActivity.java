/*
 * Lets the user replace the phone number bound to their account. It shows the stored number,
 * requests an SMS code for a new number, and runs a 60-second countdown before another request is
 * allowed. It then posts the new number, the code and the old number, and on success refreshes the
 * user profile and closes. Text watchers restyle the bind button from the input lengths, and the
 * click handler routes to getCode and bindPhone. The countdown state (timer, codeCountdown,
 * isCountdowning) is changed on the UI thread by handler messages that the timer thread sends.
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

@Route(path = "/module_mine/ChangeBindingPhoneActivity")
public class ChangeBindingPhoneActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private ImageView changeBindingPhoneBack, changeBindingPhonePhoneImg, changeBindingPhoneCodeImg;
    private EditText changeBindingPhonePhoneInput, changeBindingPhoneCodeInput;
    private TextView changeBindingPhoneBind, changeBindingPhoneHintText;
    /**
     * Set to true only after a code request succeeds and never reset afterwards; bindPhone refuses
     * to submit while it is false.
     */
    private boolean isSendCode = false;
    private boolean isRefreshImgCode = false;
    private String imgCode;
    private TextView changeBindingPhoneGetShortMsgCode;
    /**
     * A new Timer is created for each successful code request, and it is cancelled when the
     * countdown reaches zero or the activity is destroyed.
     */
    private Timer timer;
    /**
     * Starts at 60 and drops by one for each handler message.
     */
    private int codeCountdown;//验证码间隔时间
    /**
     * True from the start of a countdown until codeCountdown falls below 1; while true, tapping
     * the get-code label only shows a retry toast.
     */
    private boolean isCountdowning = false;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * label updates sent from the timer thread run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Worked example: from 60, the first message sets the label to 59. After 59 more
                // messages, one per second, the label is set to 0, the check below passes, the
                // timer stops, and the label returns to its red idle text.
                case 200:
                    codeCountdown--;
                    changeBindingPhoneGetShortMsgCode.setText("获取验证码( " + codeCountdown + " )");
                    if (codeCountdown < 1) {
                        timer.cancel();
                        changeBindingPhoneGetShortMsgCode.setTextColor(Color.parseColor("#BE1928"));
                        changeBindingPhoneGetShortMsgCode.setText("获取验证码");
                        isCountdowning = false;
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_change_binding_phone;
    }

    @Override
    protected void initView() {
        changeBindingPhoneBack = (ImageView) findViewById(R.id.change_binding_phone_back);
        changeBindingPhoneHintText = (TextView) findViewById(R.id.change_binding_phone_hint_text);
        changeBindingPhonePhoneImg = (ImageView) findViewById(R.id.change_binding_phone_phone_img);
        changeBindingPhonePhoneInput = (EditText) findViewById(R.id.change_binding_phone_phone_input);
        changeBindingPhoneCodeImg = (ImageView) findViewById(R.id.change_binding_phone_code_img);
        changeBindingPhoneGetShortMsgCode = (TextView) findViewById(R.id.change_binding_phone_GetShortMsgCode);
        changeBindingPhoneCodeInput = (EditText) findViewById(R.id.change_binding_phone_code_input);
        changeBindingPhoneBind = (TextView) findViewById(R.id.change_binding_phone_Bind);
        changeBindingPhoneBack.setOnClickListener(this);
        changeBindingPhoneGetShortMsgCode.setOnClickListener(this);
        changeBindingPhoneBind.setOnClickListener(this);
        // An absent or empty stored userPhone is treated as no bound number, and the hint asks the
        // user to bind one.
        if (BaseApp.userSP.getString("userPhone", "").length() > 0) {
            changeBindingPhoneHintText.setText("您的手机号: " + BaseApp.userSP.getString("userPhone", ""));
        } else {
            changeBindingPhoneHintText.setText("您未绑定手机号 ，请绑定手机号");
        }
        addTextChangedListener();
    }

    private void addTextChangedListener() {
        //手机号输入框
        changeBindingPhonePhoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an 11-character phone together with a trimmed code of exactly 6 characters
                // gives the enabled look; any other pair gives the disabled look.
                if (s.toString().length() == 11) {
                    if (changeBindingPhoneCodeInput.getText().toString().trim().length() == 6) {
                        changeButStatus(changeBindingPhoneBind, true);
                    } else {
                        changeButStatus(changeBindingPhoneBind, false);
                    }
                } else {
                    changeButStatus(changeBindingPhoneBind, false);
                }
            }
        });

        //短信验证码
        changeBindingPhoneCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty code with an 11-character trimmed phone gives the enabled look
                // here.
                if (s.toString().length() > 0) {
                    if (changeBindingPhonePhoneInput.getText().toString().trim().length() == 11) {
                        changeButStatus(changeBindingPhoneBind, true);
                    } else {
                        changeButStatus(changeBindingPhoneBind, false);
                    }
                } else {
                    changeButStatus(changeBindingPhoneBind, false);
                }
            }
        });
    }

    /**
     * Changes only the background drawable, not the enabled state, so the button stays clickable
     * and bindPhone does its own checks.
     */
    private void changeButStatus(TextView button, boolean canClick) {
        if (canClick) {
            button.setBackgroundResource(AppResource.AppDrawable.app_login_button_default_bg_canClick);
        } else {
            button.setBackgroundResource(AppResource.AppDrawable.app_login_button_default_bg_canNotClick);
        }
    }

    @Override
    public void onClick(View v) {
        // The view ids differ, so at most one of these separate if blocks runs per click.
        if (v.getId() == R.id.change_binding_phone_back) {
            finish();
        }

        //获取验证码
        if (v.getId() == R.id.change_binding_phone_GetShortMsgCode) {
            if (isCountdowning) {
                ToastUtils.show("请稍后再试", Gravity.CENTER);
            } else {
                // Clearing the code input also triggers the code watcher, which shows the bind
                // button as disabled until a new code is typed.
                changeBindingPhoneCodeInput.setText("");
                getCode();
            }
        }

        //绑定
        if (v.getId() == R.id.change_binding_phone_Bind) {
            bindPhone();
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // The wait dialog is closed in both the success and the fail callback.
        TipDialog tipDialog = WaitDialog.show(ChangeBindingPhoneActivity.this, "加载中...");
        HashMap<String, String> map = new HashMap<>();
        // The trimmed phone is sent as typed, without a length check at this point.
        map.put("webUserMobile", changeBindingPhonePhoneInput.getText().toString().trim());
        BaseServiceImp.getInstance().doPost(UrlConstant.LoginGetSmsCode, map, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean result) {
                // The countdown starts only on success, so after a failed request the user can
                // retry at once.
                isSendCode = true;
                getCodeCountdown();
                tipDialog.doDismiss();
            }

            @Override
            public void fail(OkHttpException e) {
                tipDialog.doDismiss();
                // A toast appears only when the fail callback receives a non-null exception.
                if (e != null) {
                    Toast.makeText(ChangeBindingPhoneActivity.this, e.getEmsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, CommonBean.class);
    }

    private void getCodeCountdown() {
        isCountdowning = true;
        changeBindingPhoneGetShortMsgCode.setTextColor(Color.parseColor("#999999"));
        codeCountdown = 60;
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own background thread, so it only posts a message
                // instead of touching views.
                handler.sendEmptyMessage(200);
            }
        };
        // The first tick fires after 1 ms and later ticks every 1000 ms, so the label shows 59
        // almost at once.
        timer.schedule(timerTask, 1, 1000);
    }


    /**
     * 绑定
     */
    private void bindPhone() {
        // The checks run in order: empty phone, phone length not 11, no code sent, empty code,
        // code length not 6. The first check that fails shows its toast and returns, so nothing is
        // posted.
        if (changeBindingPhonePhoneInput.getText().toString().trim().length() == 0) {
            Toast.makeText(ChangeBindingPhoneActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (changeBindingPhonePhoneInput.getText().toString().trim().length() != 11) {
            Toast.makeText(ChangeBindingPhoneActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isSendCode) {
            Toast.makeText(ChangeBindingPhoneActivity.this, "请获取验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        if (isSendCode) {
            if (changeBindingPhoneCodeInput.getText().toString().trim().length() == 0) {
                Toast.makeText(ChangeBindingPhoneActivity.this, "验证码已发送,请注意查收", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (changeBindingPhoneCodeInput.getText().toString().trim().length() != 6) {
            Toast.makeText(ChangeBindingPhoneActivity.this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("newMobile", changeBindingPhonePhoneInput.getText().toString().trim());
        map.put("newSmsCode", changeBindingPhoneCodeInput.getText().toString().trim());
        // The old number comes from stored preferences and is an empty string when none is stored.
        map.put("oldMobile", BaseApp.userSP.getString("userPhone", ""));
        BaseServiceImp.getInstance().doPost(UrlConstant.ModifySetMobile, map, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean result) {
                // A successful call with a null result shows no toast and leaves the screen open.
                if (result != null) {
                    // The profile refresh starts before the toast, and the activity closes only if
                    // that refresh succeeds.
                    refreshUserData();
                    ToastUtils.show("更改绑定成功", Gravity.CENTER);
                }
            }

            @Override
            public void fail(OkHttpException e) {
                if (e != null) {
                    Toast.makeText(ChangeBindingPhoneActivity.this, e.getEmsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, CommonBean.class);
    }

    //刷新用户数据
    private void refreshUserData() {
        // Without a stored userId no request is made, so the activity stays open after a
        // successful bind.
        if (BaseApp.userSP.getString("userId", "").length() > 0) {
            HashMap<String, String> maps = new HashMap<>();
            // The profile request is sent with an empty parameter map.
            BaseServiceImp.getInstance().doGet(UrlConstant.RefreshUserInfo, maps, new OnLoadListener<UserBean>() {
                @Override
                public void success(UserBean result) {
                    if (result != null) {
                        // Stores the fresh profile through UserStatusUtils, then sets the push
                        // alias to the returned web user id with sequence 1 before closing.
                        UserStatusUtils.getInstance().loginIn(result.getData());
                        JPushInterface.setAlias(ChangeBindingPhoneActivity.this.me, 1, result.getData().getWebUserId());
                        finish();
                    }
                }

                @Override
                public void fail(OkHttpException e) {
                    if (e != null) {
                        // For error code 99995 the handler removes the push alias, posts a LoginEB
                        // with status 0 and the "refreshPage" string event, and opens the login
                        // flow. The error message is shown as a toast for any non-null exception.
                        if (e.getEcode() == 99995) {
                            JPushInterface.deleteAlias(ChangeBindingPhoneActivity.this.me, 1);
                            LoginEB loginEB = new LoginEB();
                            loginEB.setLoginStatus(0);
                            EventBus.getDefault().post(loginEB);
                            EventBus.getDefault().post("refreshPage");
                            LoginUtils.getInstance().toLogin(ChangeBindingPhoneActivity.this);
                        }
                        Toast.makeText(ChangeBindingPhoneActivity.this, e.getEmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }, UserBean.class);
        }
    }


    @Override
    protected void onDestroy() {
        // The timer is null if no code request ever succeeded; cancelling it stops further ticks
        // from reaching the handler after the views are gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
