/*
 * Lets a signed-in user set an account name, proven by an SMS code sent to the phone number stored
 * in BaseApp.userSP. Two text watchers enable the bind button only when the account matches
 * AppResource.AppOther.passWord_Type and the code is exactly six characters. getCode requests the
 * SMS and, on success, starts a countdown: a Timer ticks on a background thread and hands each
 * tick to the main-thread handler, which updates the label. doCommit posts the account, phone and
 * code, refreshes user data and closes on success.
 */
package com.galravio.module_login;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.RegexUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.UserStatusUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

@Route(path = "/module_login/BindAccountsActivity")
public class BindAccountsActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private ImageView bindAccounts_back;
    private TextView bindAccounts_bind;
    private TextView bindAccounts_hint_text;
    private EditText bindAccounts_userName_input;
    private EditText bindAccounts_code_input;
    private TextView bindAccounts_getShortMsgCode;
    private TextView loginBindPhone_GetShortMsgCode;

    /**
     * timer, codeCountdown and isCountdowning are shared by getCodeCountdown, the handler and
     * onClick; isCountdowning blocks new code requests until the countdown ends.
     */
    private Timer timer;
    private int codeCountdown;
    private boolean isCountdowning = false;

    @Override
    protected int getLayoutId() {
        // The status bar theme is set here as a side effect while the base class asks for the
        // layout id.
        setDarkStatusBarTheme(true);
        return R.layout.activity_bind_accounts;
    }

    @Override
    protected void initView() {
        bindAccounts_back = (ImageView) findViewById(R.id.bindAccounts_back);
        bindAccounts_back.setOnClickListener(this);
        bindAccounts_hint_text = (TextView) findViewById(R.id.bindAccounts_hint_text);
        bindAccounts_userName_input = (EditText) findViewById(R.id.bindAccounts_userName_input);
        bindAccounts_getShortMsgCode = (TextView) findViewById(R.id.bindAccounts_GetShortMsgCode);
        bindAccounts_getShortMsgCode.setOnClickListener(this);
        bindAccounts_code_input = (EditText) findViewById(R.id.bindAccounts_code_input);
        // The bind button gets no click listener here; changeButStatus attaches one only once both
        // inputs pass the checks.
        bindAccounts_bind = (TextView) findViewById(R.id.bindAccounts_Bind);
        addTextChangedListener();
        // Shows the stored phone number, or nothing after the colon if none is stored.
        bindAccounts_hint_text.setText("您当前的手机号为 : " + BaseApp.userSP.getString("userPhone", ""));
    }

    private void addTextChangedListener() {
        bindAccounts_userName_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Account format check
                if (RegexUtils.isMatch(AppResource.AppOther.passWord_Type, s.toString().trim())) {
                    if (bindAccounts_code_input.getText().toString().trim().length() == 6) {
                        changeButStatus(bindAccounts_bind, true);
                    } else {
                        changeButStatus(bindAccounts_bind, false);
                    }
                } else {
                    changeButStatus(bindAccounts_bind, false);
                }
            }
        });

        bindAccounts_code_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() == 6) {
                    // Account format check
                    if (RegexUtils.isMatch(AppResource.AppOther.passWord_Type, bindAccounts_userName_input.getText().toString().trim())) {
                        changeButStatus(bindAccounts_bind, true);
                    } else {
                        changeButStatus(bindAccounts_bind, false);
                    }
                } else {
                    changeButStatus(bindAccounts_bind, false);
                }
            }
        });
    }

    /**
     * Enabling means a clickable background plus this activity as the listener; disabling removes
     * the listener, so taps on a disabled button do nothing.
     */
    private void changeButStatus(TextView view, boolean canClick) {
        if (canClick) {
            view.setBackgroundResource(AppResource.AppDrawable.app_login_button_default_bg_canClick);
            view.setOnClickListener(this);
        } else {
            view.setBackgroundResource(AppResource.AppDrawable.app_login_button_default_bg_canNotClick);
            view.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        // These are separate ifs rather than else-ifs, but each id matches at most one branch.
        if (v.getId() == R.id.bindAccounts_back) {
            finish();
        }
        if (v.getId() == R.id.bindAccounts_GetShortMsgCode) {
            if (isCountdowning) {
                Toast.makeText(me, "请稍后再试", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // Clearing the code fires the code watcher, which disables the bind button until a
                // new six-character code is typed.
                bindAccounts_code_input.setText("");
                getCode();
            }
        }
        if (v.getId() == R.id.bindAccounts_Bind) {
            doCommit();
        }
    }

    private void getCode() {
        final TipDialog show = WaitDialog.show(me, "加载中...");
        HashMap<String, String> keyMap = new HashMap<>();
        // The code always goes to the stored phone number, never to one the user types.
        keyMap.put("webUserMobile", BaseApp.userSP.getString("userPhone", ""));
        BaseServiceImp.getInstance().doPost(UrlConstant.LoginGetSmsCode, keyMap, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean t) {
                // The countdown starts only after the server reports success, so after a failure
                // the user can ask again at once.
                getCodeCountdown();
                show.doDismiss();
            }

            @Override
            public void fail(OkHttpException error) {
                show.doDismiss();
                if (error != null) {
                    Toast.makeText(me, error.getEmsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, CommonBean.class);
    }

    private void getCodeCountdown() {
        isCountdowning = true;
        bindAccounts_getShortMsgCode.setTextColor(Color.parseColor("#999999"));
        // The first tick runs after 1 ms and then every 1000 ms; it lowers 60 to 59 right away,
        // and the 60th tick reaches 0, about 59 seconds later.
        codeCountdown = 60;
        // A new Timer is needed for each countdown because a cancelled Timer cannot schedule
        // again. Any previous timer is cancelled first.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so it only posts message 200; the
                // view changes happen in the handler.
                handler.sendEmptyMessage(200);
            }
        };
        timer.schedule(timerTask, 1, 1000);
    }

    /**
     * Created with the no-argument constructor, so this Handler binds to the looper of the thread
     * that builds the activity and runs handleMessage there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                codeCountdown--;
                bindAccounts_getShortMsgCode.setText("获取验证码( " + codeCountdown + " )");
                // When the count reaches 0, the timer stops and the label, color and
                // isCountdowning are reset so the user can request a new code.
                if (codeCountdown < 1) {
                    timer.cancel();
                    bindAccounts_getShortMsgCode.setTextColor(Color.parseColor("#5B82E4"));
                    bindAccounts_getShortMsgCode.setText("获取验证码");
                    isCountdowning = false;
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Stopping the timer and removing queued messages keeps ticks from touching views after
        // the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void doCommit() {
        final TipDialog show = WaitDialog.show(me, "加载中...");
        HashMap<String, String> keyMap = new HashMap<>();
        // The account and code are sent trimmed, matching what the watchers checked.
        keyMap.put("account", bindAccounts_userName_input.getText().toString().trim());
        keyMap.put("webUserMobile", BaseApp.userSP.getString("userPhone", ""));
        keyMap.put("smsCode", bindAccounts_code_input.getText().toString().trim());
        BaseServiceImp.getInstance().doPost(UrlConstant.SetUserName, keyMap, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean t) {
                show.doDismiss();
                // If the call succeeds but returns a null body, the dialog closes and the screen
                // stays open with no message.
                if (t != null) {
                    // User data is refreshed before finish so other screens can pick up the new
                    // account.
                    UserStatusUtils.getInstance().refreshUserData();
                    Toast.makeText(me, "设置账号成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void fail(OkHttpException error) {
                show.doDismiss();
                if (error != null) {
                    Toast.makeText(me, error.getEmsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, CommonBean.class);
    }
}
