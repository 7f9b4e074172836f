/*
 * Screen that links a third-party login to a phone number; the third-party profile arrives in map
 * and its kind in otherLoginType. The user types an 11-digit number and requests an SMS code,
 * which starts a 60-second countdown: a Timer ticks every second and posts to a Handler that
 * updates the label. Binding chains two requests. First the avatar URL from map["iconurl"] is
 * uploaded, and the id it returns feeds the quick-register request along with phone, code and
 * third-party ids. On success the user is logged in, a push alias is set, login and refresh events
 * are posted and the screen closes.
 */
package com.galravio.module_login;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.UploadFileCommonBean;
import com.galravio.module_base.Bean.UserBean;
import com.galravio.module_base.Bean.eventBusBean.LoginEB;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.UserStatusUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/module_login/Login_BindPhoneActivity")
public class Login_BindPhoneActivity extends BaseAppCompatActivity implements View.OnClickListener{

    /**
     * Third-party profile fields, set from the "map" intent extra by the injector.
     * uploadUserAvatar and bind read the keys iconurl, openid, unionid and name, so map must be
     * non-null before the bind button is tapped.
     */
    public Map<String, String> map;
    /**
     * bind compares this with "WCheat" to pick tripartLoginType "0"; any other value gives "1".
     * equals is called on it, so it must be non-null when binding.
     */
    public String otherLoginType;

    private ImageView loginBindPhone_back;//返回按钮
    private EditText loginBindPhone_phone_input;//手机号输入框
    private TextView loginBindPhone_GetShortMsgCode;//获取短信验证码
    private EditText loginBindPhone_code_input;//验证码输入框
    private TextView loginBindPhone_Bind;//绑定

    private String imgCode;//图形验证码
    /**
     * Set true only after a successful SMS request and never reset, so one successful send
     * satisfies the bindPhone check for the rest of this screen's life.
     */
    private boolean isSendCode = false;//是否已经发送了验证码
    private boolean isRefreshImgCode = false;//是否刷新了图形验证码

    /**
     * True from a successful send until the countdown reaches zero; while true, tapping the
     * get-code label only shows a toast.
     */
    private boolean isCountdowning = false;//验证码是否正在倒计时
    /**
     * Seconds left in the countdown: set to 60 when it starts and lowered by one on each handler
     * tick.
     */
    private int codeCountdown;//验证码倒计时
    /**
     * A new Timer is created on each countdown. Any previous timer is cancelled before a new
     * countdown starts.
     */
    private Timer timer;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_login_bind_phone;
    }

    @Override
    protected void initView() {
        loginBindPhone_back = (ImageView) findViewById(R.id.loginBindPhone_back);
        loginBindPhone_back.setOnClickListener(this);
        loginBindPhone_phone_input = (EditText) findViewById(R.id.loginBindPhone_phone_input);
        loginBindPhone_GetShortMsgCode = (TextView) findViewById(R.id.loginBindPhone_GetShortMsgCode);
        loginBindPhone_GetShortMsgCode.setOnClickListener(this);
        loginBindPhone_code_input = (EditText) findViewById(R.id.loginBindPhone_code_input);
        loginBindPhone_Bind = (TextView) findViewById(R.id.loginBindPhone_Bind);
        loginBindPhone_Bind.setOnClickListener(this);
        // The watchers are attached only after every view is found, because each watcher reads the
        // other input field.
        addTextChangedListener();
    }

    private void addTextChangedListener() {
        //监听手机号输入框
        loginBindPhone_phone_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The two watchers apply different rules to the code field. Here the trimmed code
                // must be exactly 6 characters, while the code watcher below accepts any non-empty
                // text. For example, phone "13800000000" with code "123456" gives the clickable
                // look.
                if (editable.toString().length() == 11) {
                    //判断验证码是否存在
                    if (loginBindPhone_code_input.getText().toString().trim().length() == 6) {
                        changeButStatus(loginBindPhone_Bind,true);
                    } else {
                        changeButStatus(loginBindPhone_Bind,false);
                    }
                } else {
                    changeButStatus(loginBindPhone_Bind,false);
                }
            }
        });
        //监听验证码输入框
        loginBindPhone_code_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty code counts here, so phone "13800000000" with code "1" already
                // shows the clickable look.
                if (editable.toString().length() > 0) {
                    //判断手机号是否存在
                    if (loginBindPhone_phone_input.getText().toString().trim().length() == 11) {
                        changeButStatus(loginBindPhone_Bind,true);
                    } else {
                        changeButStatus(loginBindPhone_Bind,false);
                    }
                } else {
                    changeButStatus(loginBindPhone_Bind,false);
                }
            }
        });
    }

    /**
     * 改变按钮的状态
     *
     * @param view
     * @param canClick true,可点击  false,不可点击
     */
    private void changeButStatus(TextView view, boolean canClick) {
        // Only the background changes; the click listener stays attached, so bindPhone must do its
        // own validation.
        if (canClick) {
            view.setBackgroundResource(AppResource.AppDrawable.app_login_button_default_bg_canClick);
        } else {
            view.setBackgroundResource(AppResource.AppDrawable.app_login_button_default_bg_canNotClick);
        }
    }


    @Override
    public void onClick(View view) {
        // The three id checks are independent ifs, not else-ifs; each view matches at most one of
        // them.
        if (view.getId() == R.id.loginBindPhone_back) {
            finish();
        }
        //获取短信验证码
        if (view.getId() == R.id.loginBindPhone_GetShortMsgCode) {
            //验证码已发送,且未过期
            if (isCountdowning) {
                Toast.makeText(this, "请稍后再试", Toast.LENGTH_SHORT).show();
            } else {
                //清除验证码输入框
                loginBindPhone_code_input.setText("");
                //获取短信
                getCode();
            }
        }
        if (view.getId() == R.id.loginBindPhone_Bind) {
            bindPhone();
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        final TipDialog show = WaitDialog.show(this, "加载中...");
        HashMap<String, String> map = new HashMap<>();
        // The number is sent as typed, apart from trimming; there is no length check before the
        // request.
        map.put("webUserMobile", loginBindPhone_phone_input.getText().toString().trim());
        //发送请求
        BaseServiceImp.getInstance().doPost(UrlConstant.LoginGetSmsCode, map, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean json) {
                // The flag is set and the countdown started only on success, so a failed request
                // leaves the label free to be tapped again at once.
                isSendCode = true;
                getCodeCountdown();
                show.doDismiss();
            }

            @Override
            public void fail(OkHttpException error) {
                show.doDismiss();
                // If error is null, the dialog is dismissed without any message.
                if (error != null) {
                    Toast.makeText(Login_BindPhoneActivity.this, error.getEmsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, CommonBean.class);
    }

    /**
     * 验证码已发送,验证码倒计时
     */
    private void getCodeCountdown() {
        // Set at once, so taps during the 60 seconds are refused in onClick.
        isCountdowning = true;
        loginBindPhone_GetShortMsgCode.setTextColor(Color.parseColor("#999999"));
        codeCountdown = 60;
        // Cancelling the old timer keeps two timers from both lowering codeCountdown, which would
        // make the count run twice as fast.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own background thread, so it only sends message
                // 200; all view changes happen in handleMessage.
                handler.sendEmptyMessage(200);
            }
        };
        // The first tick comes after 1 ms and then every 1000 ms. The label therefore shows 59
        // almost at once, and the 60th tick, about 59 seconds later, reaches 0.
        timer.schedule(timerTask, 1, 1000);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage can touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                // Trace: 60 becomes 59 on the first tick; when it reaches 0 the check below ends
                // the countdown.
                codeCountdown--;
                loginBindPhone_GetShortMsgCode.setText("获取验证码(" + " " + codeCountdown + " )");
                // At zero the timer is cancelled and the label's colour and text are restored.
                // isCountdowning is cleared so a new code can be requested.
                if (codeCountdown < 1) {
                    timer.cancel();
                    loginBindPhone_GetShortMsgCode.setTextColor(Color.parseColor("#5B82E4"));
                    loginBindPhone_GetShortMsgCode.setText("获取验证码");
                    isCountdowning = false;
                }
            }
        }
    };

    /**
     * 绑定手机号
     */
    private void bindPhone() {
        //检测数据是否符合规范
        if (loginBindPhone_phone_input.getText().toString().trim().length() == 0) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (loginBindPhone_phone_input.getText().toString().trim().length() != 11) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isSendCode) {
            Toast.makeText(this, "请获取验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isSendCode && loginBindPhone_code_input.getText().toString().trim().length() == 0) {
            Toast.makeText(this, "验证码已发送,请注意查收", Toast.LENGTH_SHORT).show();
            return;
        }
        if (loginBindPhone_code_input.getText().toString().trim().length() != 6) {
            Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // All checks passed; binding starts with the avatar upload, and bind runs only from its
        // success callback.
        uploadUserAvatar();
    }

    /**
     * 上传用户头像
     *
     */
    private void uploadUserAvatar() {
        // The same wait dialog is passed on to bind, which dismisses it when registration ends;
        // the fail branch here dismisses it directly.
        final TipDialog show = WaitDialog.show(this, "加载中...");
        final HashMap map = new HashMap();
        // The third-party avatar URL is sent for the server to import; if the key is absent, the
        // value put is null.
        map.put("url", this.map.get("iconurl"));
        BaseServiceImp.getInstance().doPost(UrlConstant.UrlFileImport, map, new OnLoadListener<UploadFileCommonBean>() {
            @Override
            public void success(UploadFileCommonBean data) {
                if (data != null) {
                    // The returned id is passed on as a string and parsed as a double in bind.
                    bind(data.getData().toString(), show);
                }
            }

            @Override
            public void fail(OkHttpException error) {
                if (error != null) {
                    Toast.makeText(Login_BindPhoneActivity.this, error.getEmsg(), Toast.LENGTH_SHORT).show();
                }
                show.doDismiss();
            }
        }, UploadFileCommonBean.class);
    }

    private void bind(String iconId, final TipDialog show) {
        HashMap<String, String> map = new HashMap<>();
        map.put("smsCode", loginBindPhone_code_input.getText().toString().trim());
        map.put("webUserMobile", loginBindPhone_phone_input.getText().toString().trim());
        map.put("tripartId", this.map.get("openid"));
        map.put("unionId", this.map.get("unionid"));
        map.put("tripartNick", this.map.get("name"));
        // Example: iconId "42.0" is parsed to 42.0, cast to 42, and sent as "42". An empty iconId
        // leaves webUserAvatar out of the request.
        if (!TextUtils.isEmpty(iconId)) {
            map.put("webUserAvatar", ((int) Double.parseDouble(iconId)) + "");
        }
        // Only the exact value "WCheat" maps to type "0"; every other login type is sent as "1".
        if (otherLoginType.equals("WCheat")) {
            //微信登陆的接口字段
            map.put("tripartLoginType", "0");
        } else {
            map.put("tripartLoginType", "1");
        }
        BaseServiceImp.getInstance().doPost(UrlConstant.LoginThirdQuickRegister, map, new OnLoadListener<UserBean>() {
            @Override
            public void success(UserBean userBean) {
                if (show != null) {
                    show.doDismiss();
                }
                if (userBean != null) {
                    // The user is stored first, then the push alias is set from the returned user
                    // id with sequence 1. After that the login and refresh events go out, and the
                    // screen finishes last.
                    UserStatusUtils.getInstance().loginIn(userBean.getData());
                    JPushInterface.setAlias(me, 1, userBean.getData().getWebUserId());
                    LoginEB l = new LoginEB();
                    l.setLoginStatus(1);
                    EventBus.getDefault().post(l);
                    // A plain string event, separate from the LoginEB posted just before it.
                    EventBus.getDefault().post("refreshPage");
                    finish();
                }
            }

            @Override
            public void fail(OkHttpException error) {
                if (error != null) {
                    Toast.makeText(Login_BindPhoneActivity.this, error.getEmsg(), Toast.LENGTH_SHORT).show();
                }
                if (show != null) {
                    show.doDismiss();
                }
            }
        }, UserBean.class);
    }


    @Override
    protected void onDestroy() {
        //关闭定时器
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
