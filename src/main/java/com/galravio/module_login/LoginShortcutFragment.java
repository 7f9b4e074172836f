/*
 * Runs a phone-number login by SMS code inside a routed fragment, with optional third-party login
 * handed off to LoginUtils. Tapping the get-code button first fetches an image captcha and shows
 * it in a CustomDialog. Completing that captcha requests an SMS code; on success the fragment
 * swaps the phone layout for the code layout and starts a 60-tick countdown that blocks resending.
 * Submitting a six-character code posts the phone and code, and the result is broadcast on
 * EventBus as a LoginEB plus a "refreshPage" string. The fields imgCode, isCountdowning, timer and
 * handler carry state between these asynchronous steps, and the back link cancels the timer that
 * getCodeCountdown created.
 */
package com.galravio.module_login;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.Bean.UserBean;
import com.galravio.module_base.Bean.eventBusBean.LoginEB;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.net.OkhttpUtils;
import com.galravio.module_base.net.OnNetListener;
import com.galravio.module_base.utils.GsonUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_base.view.MyWidgetView.custom.VerifyCodeView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers the fragment under this ARouter path so it can be looked up by the route string
 * instead of by class.
 */
@Route(path = "/module_login/login/Shortcut")
public class LoginShortcutFragment extends Fragment implements View.OnClickListener {
    private View view;
    private EditText login_phone;
    private ImageView login_phone_img;
    private ImageView login_hint_img;
    private ImageView login_phone_clear;
    private Button login_getCode;
    private TextView login_yhxy;
    private TextView login_yszc;
    private ImageView login_forWChat;
    private ImageView login_forQQ;
    private RelativeLayout login_forWChat_Layout;
    private RelativeLayout login_forQQ_Layout;
    private LinearLayout login_share_layout;
    private LinearLayout login_shortcut_layout;
    private LinearLayout login_shortcut_code_layout;
    private TextView login_shortcut_getCode_phone;
    private TextView login_shortcut_getCode;
    private EditText login_shortcut_codeMsg;
    private Button login_commitCode;
    private TextView login_shortcut_goBack;
    private TextView login_hint_txt;
    private TextView login_registered_hint;
    private TextView login_shortcut_getCode_phone_hint_txt;
    private TextView login_share_to_WChat_txt;
    private TextView login_share_to_QQ_txt;
    private TextView login_share_to_txt;
    private int WChat = 0;
    private int QQ = 1;
    /**
     * Seconds left in the resend lockout; getCodeCountdown sets it to 60 and each handler tick
     * decrements it until it reaches 0.
     */
    private int codeCountdown;
    private Timer timer;
    /**
     * Gates the resend link in onClick. It starts true and only the handler clears it, when the
     * countdown reaches zero, so a resend is refused until a full countdown has run.
     */
    private boolean isCountdowning = true;
    /**
     * Text typed into the captcha dialog; getCode sends it as imageCode for the first SMS request
     * and again for every resend made through getCode(null).
     */
    private String imgCode;
    private String code;
    /**
     * True while refreshImgCode has a request in flight, so taps on the captcha image cannot start
     * overlapping requests; both callbacks reset it.
     */
    private boolean isRefreshImgCode = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("VideoFragment生命周期", "触发 onCreateView ");
        View view = inflater.inflate(R.layout.fragment_login_shortcut, container, false);
        // Asks ARouter to inject routed arguments into this fragment before the views are set up.
        ARouter.getInstance().inject(this);
        initView(view);
        return view;
    }

    /**
     * Finds every widget in the inflated layout and registers this fragment as the click listener
     * for the clickable ones, so all taps go through onClick, which dispatches by view id.
     */
    private void initView(View view) {
        login_phone = view.findViewById(R.id.login_phone);
        login_phone_img = view.findViewById(R.id.login_phone_img);
        login_hint_img = view.findViewById(R.id.login_hint_img);
        login_phone_clear = view.findViewById(R.id.login_phone_clear);
        login_phone_clear.setOnClickListener(this);
        login_getCode = view.findViewById(R.id.login_getCode);
        login_getCode.setOnClickListener(this);
        login_yhxy = view.findViewById(R.id.login_yhxy);
        login_yhxy.setOnClickListener(this);
        login_yszc = view.findViewById(R.id.login_yszc);
        login_yszc.setOnClickListener(this);
        login_forWChat = view.findViewById(R.id.login_forWChat);
        login_forWChat.setOnClickListener(this);
        login_forQQ = view.findViewById(R.id.login_forQQ);
        login_forQQ.setOnClickListener(this);
        login_share_layout = view.findViewById(R.id.login_share_layout);
        login_forWChat_Layout = view.findViewById(R.id.login_forWChat_Layout);
        login_forQQ_Layout = view.findViewById(R.id.login_forQQ_Layout);
        login_shortcut_layout = view.findViewById(R.id.login_shortcut_layout);
        login_shortcut_getCode_phone = view.findViewById(R.id.login_shortcut_getCode_phone);
        login_shortcut_getCode = view.findViewById(R.id.login_shortcut_getCode);
        login_shortcut_getCode.setOnClickListener(this);
        login_shortcut_codeMsg = view.findViewById(R.id.login_shortcut_codeMsg);
        login_commitCode = view.findViewById(R.id.login_commitCode);
        login_commitCode.setOnClickListener(this);
        login_shortcut_goBack = view.findViewById(R.id.login_shortcut_goBack);
        login_shortcut_goBack.setOnClickListener(this);
        login_shortcut_code_layout = view.findViewById(R.id.login_shortcut_code_layout);
        login_hint_txt = view.findViewById(R.id.login_hint_txt);
        login_registered_hint = view.findViewById(R.id.login_registered_hint);
        login_share_to_WChat_txt = view.findViewById(R.id.login_share_to_WChat_txt);
        login_share_to_QQ_txt = view.findViewById(R.id.login_share_to_QQ_txt);
        login_share_to_txt = view.findViewById(R.id.login_share_to_txt);
        login_shortcut_getCode_phone_hint_txt = view.findViewById(R.id.login_shortcut_getCode_phone_hint_txt);
        // Each social login row is hidden when BaseApp reports that provider as not initialised;
        // the whole block is hidden only when neither provider is initialised.
        if (!BaseApp.isInit_UM_WX) {
            login_forWChat_Layout.setVisibility(View.GONE);
        }
        if (!BaseApp.isInit_UM_QQ) {
            login_forQQ_Layout.setVisibility(View.GONE);
        }
        if (!BaseApp.isInit_UM_WX && !BaseApp.isInit_UM_QQ) {
            login_share_layout.setVisibility(View.GONE);
        }
        login_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible whenever the field holds any text.
                if (s.toString().length() > 0) {
                    login_phone_clear.setVisibility(View.VISIBLE);
                } else {
                    login_phone_clear.setVisibility(View.GONE);
                }
                // Only restyles the button: exactly 11 characters gets the theme background and
                // any other length gets the disabled-look drawable. The button stays clickable,
                // and getImgCode repeats the length check on the trimmed text.
                if (s.toString().length() == 11) {
                    login_getCode.setBackgroundResource(AppResource.AppDrawable.app_theme_button_bg_gradient_radius_8);
                } else {
                    login_getCode.setBackgroundResource(R.drawable.can_not_login_butback_radius);
                }
            }
        });
        login_shortcut_codeMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same styling rule for the SMS code field at exactly 6 characters; the commit
                // branch in onClick enforces the length on the trimmed text.
                if (s.toString().length() == 6) {
                    login_commitCode.setBackgroundResource(AppResource.AppDrawable.app_theme_button_bg_gradient_radius_8);
                } else {
                    login_commitCode.setBackgroundResource(R.drawable.can_not_login_butback_radius);
                }
            }
        });
    }

    /**
     * Uses independent if checks on the view id; a tap has one id, so at most one branch runs.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.login_phone_clear) {
            login_phone.setText("");
        }
        if (v.getId() == R.id.login_getCode) {
            getImgCode();
        }
        if (v.getId() == R.id.login_yhxy) {
            goToYHXY();
        }
        if (v.getId() == R.id.login_yszc) {
            goToYSZC();
        }
        if (v.getId() == R.id.login_forWChat) {
            // Third-party login goes to LoginUtils with the dialog login type. If the provider is
            // not initialised a toast is shown instead, although initView normally hides that row
            // already.
            if (BaseApp.isInit_UM_WX) {
                LoginUtils.getInstance().UMLogin(getActivity(), SHARE_MEDIA.WEIXIN, LoginUtils.getInstance().LoginType_Dialog);
            } else {
                Toast.makeText(getActivity(), "该功能正在马不停蹄的开发中~", Toast.LENGTH_SHORT).show();
            }
        }
        if (v.getId() == R.id.login_forQQ) {
            if (BaseApp.isInit_UM_QQ) {
                LoginUtils.getInstance().UMLogin(getActivity(), SHARE_MEDIA.QQ, LoginUtils.getInstance().LoginType_Dialog);
            } else {
                Toast.makeText(getActivity(), "该功能正在马不停蹄的开发中~", Toast.LENGTH_SHORT).show();
            }
        }
        if (v.getId() == R.id.login_shortcut_getCode) {
            // Resend path, blocked while a countdown runs. Otherwise the commit button returns to
            // the disabled look and getCode runs with null, because no captcha dialog is open; it
            // reuses the imgCode stored from the last captcha entry.
            if (isCountdowning) {
                Toast.makeText(getActivity(), "请稍后再试", Toast.LENGTH_SHORT).show();
            } else {
                login_commitCode.setBackgroundResource(R.drawable.can_not_login_butback_radius);
                getCode(null);
            }
        }
        if (v.getId() == R.id.login_commitCode) {
            // Requires exactly 6 characters after trimming. For example, " 123456 " passes, while
            // "12345" shows the toast.
            if (login_shortcut_codeMsg.getText().toString().trim().length() == 6) {
                doLogin();
            } else {
                Toast.makeText(getActivity(), "请输入正确的验证码", Toast.LENGTH_SHORT).show();
            }
        }
        // Returns to the phone layout. It stops the running timer, restores the link text and blue
        // colour that the countdown changed, and clears the typed code.
        if (v.getId() == R.id.login_shortcut_goBack) {
            login_shortcut_code_layout.setVisibility(View.GONE);
            login_shortcut_layout.setVisibility(View.VISIBLE);
            timer.cancel();
            login_shortcut_getCode.setTextColor(Color.parseColor("#5290F9"));
            login_shortcut_getCode.setText("获取验证码");
            login_commitCode.setBackgroundResource(R.drawable.can_not_login_butback_radius);
            login_shortcut_codeMsg.setText("");
        }
    }

    /**
     * Posts the phone shown on the code layout together with the typed SMS code to
     * Api.Login_Shortcut. That phone was copied there by getCode on success and is not read again
     * from the phone field.
     */
    private void doLogin() {
        Map<String, Object> parms = new HashMap<>();
        parms.put("phone", login_shortcut_getCode_phone.getText().toString().trim());
        parms.put("authCode", login_shortcut_codeMsg.getText().toString().trim());
        Log.d("LoginPassWordFragment", "用户登录 参数 phone --> " + login_shortcut_getCode_phone.getText().toString().trim());
        Log.d("LoginPassWordFragment", "用户登录 参数 authCode --> ******");
        Log.d("LoginPassWordFragment", "用户登录 接口 Api.Login_Shortcut --> " + Api.Login_Shortcut);
        OkhttpUtils.getInstener().doPostJson(Api.Login_Shortcut, parms, new OnNetListener() {
            @Override
            public void OnSuccess(String string) {
                Log.d("LoginPassWordFragment", "用户登录 成功 --> " + string);
                try {
                    // fastjson maps the body to UserBean. A malformed body or a missing data
                    // object throws into the catch below, which only logs, so the user gets no
                    // message in that case.
                    UserBean bean = JSON.parseObject(string, UserBean.class);
                    Log.d("LoginPassWordFragment", "用户登录 成功 解析后的数据-->" + String.valueOf(bean.getData()));
                    // Status 0 means the login succeeded; any other status shows the server's desc
                    // text as a toast.
                    if (bean.getStatus() == 0) {
                        // In this branch neither UserStatusUtils.loginIn nor the JPush alias is
                        // applied; the user data travels only inside the posted event.
                        if (bean.getData().getPasswordExist() == 0) {
                            //用户未设置密码,携带用户数据发送登录状态101
                            LoginEB eb = new LoginEB();
                            eb.setLoginStatus(101);
                            eb.setUserData(bean.getData());
                            EventBus.getDefault().post(eb);
                            EventBus.getDefault().post("refreshPage");
                        } else {
                            //登录成功,记录用户数据,设置JPush别名
                            UserStatusUtils.getInstance().loginIn(bean.getData());
                            // Sets the JPush alias to the user's webUserId with sequence number 1,
                            // after loginIn has stored the user data.
                            JPushInterface.setAlias(getActivity(), 1, bean.getData().getWebUserId());
                            //发送登录成功消息
                            LoginEB eb = new LoginEB();
                            eb.setLoginStatus(1);
                            EventBus.getDefault().post(eb);
                            // Both success branches also post the plain string "refreshPage", so
                            // subscribers to String events receive it whether or not a password
                            // exists.
                            EventBus.getDefault().post("refreshPage");
                        }
                    } else {
                        Toast.makeText(getActivity(), bean.getDesc(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.d("LoginPassWordFragment", "用户登录 解析异常 --> " + e, e);
                }
            }

            @Override
            public void OnFailed(Exception errorMsg) {
                Log.d("LoginPassWordFragment", "用户登录 失败 --> " + errorMsg);
                // Network failures show a generic toast, while parse failures in OnSuccess only
                // log.
                Toast.makeText(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * First step of the SMS flow. A captcha image is requested only when the trimmed phone has 11
     * characters. The response map's data field is a Base64 string, which is decoded into a Bitmap
     * inside a CustomDialog.
     */
    private void getImgCode() {
        if (login_phone.getText().toString().trim().length() == 11) {
            OkhttpUtils.getInstener().doPostJson(Api.Login_GetImgCode, null, new OnNetListener() {
                @Override
                public void OnSuccess(String string) {
                    Log.d("LoginShortcutFragment", "获取图片验证码 成功 --> " + string);
                    try {
                        Map<String, Object> map = GsonUtils.getInstance().fromJson(string);
                        // The Gson-based parser gives JSON numbers as Double, so status is unboxed
                        // to double and compared with 0.0. A missing or non-numeric status throws,
                        // and the empty catch below drops it with no message.
                        if ((double) map.get("status") == 0.0) {
                            CustomDialog.show((AppCompatActivity) getActivity(), R.layout.kz_imgcode_dialog, new CustomDialog.OnBindView() {
                                @Override
                                public void onBind(CustomDialog dialog, View v) {
                                    try {
                                        ImageView kz_verCode_Close = v.findViewById(R.id.kz_verCode_Close);
                                        ImageView kz_verCode_img = v.findViewById(R.id.kz_verCode_img);
                                        // If data is not valid Base64, decode throws and the catch
                                        // at the end of onBind closes the dialog. If the bytes are
                                        // not an image, decodeByteArray returns null and the image
                                        // stays blank.
                                        byte[] bytes = Base64.decode((String) map.get("data"), android.util.Base64.DEFAULT);
                                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                        kz_verCode_img.setImageBitmap(bitmap);
                                        kz_verCode_Close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.doDismiss();
                                            }
                                        });
                                        kz_verCode_img.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v1) {
                                                // Tapping the image loads a new captcha into the
                                                // same ImageView, unless a refresh is already
                                                // pending.
                                                if (!isRefreshImgCode) {
                                                    refreshImgCode(kz_verCode_img);
                                                } else {
                                                    Toast.makeText(getActivity(), "正在加载中,请稍后", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                        VerifyCodeView verifyCodeView = v.findViewById(R.id.kz_verCodeInput);
                                        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
                                            @Override
                                            public void invalidContent() {
                                            }

                                            @Override
                                            public void inputComplete() {
                                                // When VerifyCodeView reports completion, the text
                                                // is stored in imgCode and the SMS request starts.
                                                // This dialog is passed along so getCode can dismiss
                                                // it on success; on a server error the dialog stays
                                                // open for another attempt.
                                                imgCode = verifyCodeView.getEditContent();
                                                getCode(dialog);

                                            }
                                        });
                                    } catch (Exception e) {
                                        // Any failure while binding the dialog shows this toast
                                        // and closes the dialog.
                                        Toast.makeText(getActivity(), "获取图片验证码失败", Toast.LENGTH_SHORT).show();
                                        dialog.doDismiss();
                                    }

                                }
                            }).setCancelable(true);
                        } else {
                            Toast.makeText(getActivity(), (String) map.get("desc"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void OnFailed(Exception errorMsg) {
                    // A network failure here only logs; the user sees no dialog and no toast.
                    Log.d("LoginShortcutFragment", "获取图片验证码 失败 --> " + errorMsg);
                }
            });
        } else {
            Toast.makeText(getActivity(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the same request as getImgCode but writes the new image into the open dialog's
     * ImageView. The flag is set before the call and is cleared first in both callbacks, so a
     * later tap can retry.
     */
    private void refreshImgCode(ImageView kz_verCode_img) {
        isRefreshImgCode = true;
        OkhttpUtils.getInstener().doPostJson(Api.Login_GetImgCode, null, new OnNetListener() {
            @Override
            public void OnSuccess(String string) {
                isRefreshImgCode = false;
                Map<String, Object> map = GsonUtils.getInstance().fromJson(string);
                // A non-zero status leaves the previous image in place.
                if ((double) map.get("status") == 0.0) {
                    byte[] bytes = Base64.decode((String) map.get("data"), android.util.Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    kz_verCode_img.setImageBitmap(bitmap);
                }
            }

            @Override
            public void OnFailed(Exception errorMsg) {
                isRefreshImgCode = false;
            }
        });
    }

    /**
     * Opens the routed WebActivity on a policy page, passing the app name as the AppName query
     * parameter; goToYSZC below does the same with another page.
     */
    private void goToYHXY() {
        ARouter.getInstance()
                .build("/module_base/WebActivity")
                .withString("webUrl", "https://policy.example/privacy.html?AppName=" + AppUtils.getAppName())
                .navigation();
    }

    private void goToYSZC() {
        ARouter.getInstance()
                .build("/module_base/WebActivity")
                .withString("webUrl", "https://policy.example/PrivacyPolicy.html?AppName=" + AppUtils.getAppName())
                .navigation();
    }

    /**
     * Starts the resend lockout: it sets the flag, greys the link and schedules a TimerTask. The
     * task runs on the Timer's background thread and only posts message 200, so handler makes all
     * view changes on its own thread. With a 1 ms delay and a 1000 ms period, the first tick shows
     * 59 almost at once, and the 60th tick, about 59 s later, reaches 0.
     */
    private void getCodeCountdown() {
        isCountdowning = true;
        login_shortcut_getCode.setTextColor(Color.parseColor("#999999"));
        codeCountdown = 60;
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(200);
            }
        };
        timer.schedule(timerTask, 1, 1000);
    }

    /**
     * Built with the no-argument constructor while the fragment is constructed, so it is bound to
     * that thread's Looper and handleMessage runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                // Each tick decrements before displaying, so 60 is shown as 59 on the first tick.
                codeCountdown--;
                login_shortcut_getCode.setText("获取验证码( " + codeCountdown + " )");
                // At 0 the timer is cancelled, the link goes back to its idle text and blue
                // colour, and the resend link works again.
                if (codeCountdown < 1) {
                    timer.cancel();
                    login_shortcut_getCode.setTextColor(Color.parseColor("#5290F9"));
                    login_shortcut_getCode.setText("获取验证码");
                    isCountdowning = false;
                }
            }
        }
    };

    /**
     * Requests an SMS code for the trimmed phone field and the last imgCode while a WaitDialog is
     * shown. Success, server error, parse exception and network failure each dismiss that wait
     * dialog. The dialog argument is the captcha dialog to close on success, or null when the
     * resend link calls this method.
     */
    private void getCode(CustomDialog dialog) {
        TipDialog show = WaitDialog.show((AppCompatActivity) getActivity(), "加载中...");
        Map<String, Object> map = new HashMap<>();
        map.put("phone", login_phone.getText().toString().trim());
        map.put("imageCode", imgCode);
        Log.d("LoginShortcutFragment", "获取短信验证码 参数 phone --> " + login_phone.getText().toString().trim());
        Log.d("LoginShortcutFragment", "获取短信验证码 参数 imageCode --> " + imgCode);
        Log.d("LoginShortcutFragment", "获取短信验证码 接口 Api.Login_GetCode --> " + Api.Login_GetCode);
        OkhttpUtils.getInstener().doPostJson(Api.Login_GetCode, map, new OnNetListener() {
            @Override
            public void OnSuccess(String string) {
                Log.d("LoginShortcutFragment", "获取短信验证码 成功 --> " + string);
                try {
                    Map<String, Object> responseMap = GsonUtils.getInstance().fromJson(string);
                    if ((double) responseMap.get("status") == 0.0) {
                        code = (String) responseMap.get("data");
                        //已获取到code,切换到输入验证码界面
                        login_shortcut_getCode_phone.setText(login_phone.getText().toString().trim());
                        // The countdown starts only after the server accepts the request, so a
                        // failed request leaves the resend state as it was.
                        getCodeCountdown();
                        login_shortcut_layout.setVisibility(View.GONE);
                        login_shortcut_code_layout.setVisibility(View.VISIBLE);
                        if (dialog != null) {
                            dialog.doDismiss();
                        }
                        show.doDismiss();
                    } else {
                        show.doDismiss();
                        // On a server error the captcha dialog stays open, and the server's desc
                        // is shown as a toast.
                        Toast.makeText(getActivity(), (String) responseMap.get("desc"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.d("LoginShortcutFragment", "获取短信验证码 解析异常 --> " + e, e);
                    show.doDismiss();
                }
            }

            @Override
            public void OnFailed(Exception errorMsg) {
                Log.d("LoginShortcutFragment", "获取短信验证码 失败 --> " + errorMsg);
                show.doDismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI, so third-party logins started through
        // LoginUtils can return their result to the Umeng SDK.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops further ticks, and removing every handler message drops any
        // tick already queued, so no tick updates views after the fragment is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
