/*
 * Runs the app's login flow as one shared instance. It either hands off to a number-certification
 * module, opens a login page, or shows a full-screen login dialog. It then swaps panels inside
 * that dialog for forgot password, phone binding and first-time password setup, driven by LoginEB
 * events it subscribes to. Phone-code requests go through an image-captcha dialog, then an SMS
 * request, then a 60-tick countdown fed by a Timer into a Handler. The dialog's view fields, the
 * countdown state and the context stored by toLogin are shared by every flow, so toLogin and
 * openFullScreenDialog must run before any panel method touches the views.
 */
package com.galravio.module_base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.FullScreenDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.Bean.UserBean;
import com.galravio.module_base.Bean.eventBusBean.ChangeModuleEB;
import com.galravio.module_base.Bean.eventBusBean.LoginEB;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.FragmentViewPageAdapter;
import com.galravio.module_base.net.OkhttpUtils;
import com.galravio.module_base.net.OnNetListener;
import com.galravio.module_base.view.MyWidgetView.custom.VerifyCodeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
*
* 登录主类
*
* */


public class LoginUtils {

    /**
     * Created lazily by getInstance; every later call returns this same object, so all fields
     * below are shared by every screen that starts a login.
     */
    private static LoginUtils instance = null;
    private FullScreenDialog fullScreenDialog;
    /**
     * Tracks whether the forgot-password field currently shows plain text; each tap on the eye
     * icon flips it.
     */
    private boolean isShowing = false;
    /**
     * Set while a captcha refresh request is in flight so taps on the captcha image do not start
     * overlapping requests; cleared in both network callbacks of refreshImgCode.
     */
    private boolean isRefreshImgCode = false;
    /**
     * One flag for both code buttons: while either countdown runs, both "get code" handlers refuse
     * with a toast, so only one Timer is ever started through them.
     */
    private boolean isCountdowning = false;
    /**
     * Context from the last toLogin call; every toast, captcha dialog, wait dialog and JPush call
     * uses this field, not the context passed to UMLogin.
     */
    private Context context;
    /**
     * Replaced by each getCodeCountdown call and cancelled by the handler once the count reaches
     * zero.
     */
    private Timer timer;
    /**
     * Seconds left on the active countdown; set to 60 at start and decremented once per Handler
     * message.
     */
    private int codeCountdown;

    private LoginUtils() {
    }

    /**
     * Not synchronized; the first caller constructs the instance, which also creates the Handler
     * on that caller's thread, so that thread needs a Looper.
     */
    public static LoginUtils getInstance() {
        if (instance == null) {
            instance = new LoginUtils();
        }
        return instance;
    }

    //all
    public void toLogin(AppCompatActivity context) {
        // Kept so that later asynchronous callbacks (network results, captcha dialogs) have an
        // activity to show toasts and dialogs on.
        this.context = context;
        // EventBus rejects a second registration of the same subscriber, so the check lets toLogin
        // be called many times on the shared instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Log.d("initNumberCertification",BaseApp.isInit_number_certification+"");
        // When number certification is initialised, login is delegated entirely: a ChangeModuleEB
        // with index 200 carries the context to whatever subscriber handles it, and no dialog or
        // page is opened here.
        if(BaseApp.isInit_number_certification){
            ChangeModuleEB changeModuleEB = new ChangeModuleEB();
            changeModuleEB.setModulsIndex(200);
            changeModuleEB.setContext(context);
            EventBus.getDefault().post(changeModuleEB);
        }else {
            //正常登陆
            if (BaseApp.AppSp.getInt("LoginType", BaseApp.LoginType_Page) == BaseApp.LoginType_Dialog) {
                //dialog  登录
                getInstance().openFullScreenDialog(context);
            } else {
                //page 登录
                openLoginActivity();
            }
        }

    }

    //page
    public void openLoginActivity() {
        // Opens the login page by route path; the target activity must be registered under this
        // exact path.
        ARouter.getInstance().build("/module_login/LoginActivity").navigation();
    }

    //dialog
    public void openFullScreenDialog(Context mContext) {
        // A non-null field means a dialog is already showing, so repeat calls do nothing; the
        // dismiss listener below resets it to allow the next show.
        if (fullScreenDialog == null) {
            // The context must be an AppCompatActivity for this cast; the layout must contain
            // every view id looked up in onBind.
            fullScreenDialog = FullScreenDialog.show((AppCompatActivity) mContext, R.layout.dialog_login, new FullScreenDialog.OnBindView() {
                @Override
                public void onBind(FullScreenDialog dialog, View rootView) {
                    // Any exception here is swallowed, so a missing id leaves that field and all
                    // fields after it null and the tabs may never be set up.
                    try {
                        dialog_Login_backImg = rootView.findViewById(R.id.dialog_Login_backImg);
                        dialog_Login_SharpCorner_Tab = rootView.findViewById(R.id.dialog_Login_SharpCorner_Tab);
                        dialog_Login_ViewPager = rootView.findViewById(R.id.dialog_Login_ViewPager);
                        dialog_Login_layout = rootView.findViewById(R.id.dialog_Login_layout);
                        dialog_initPwd_hint_img = rootView.findViewById(R.id.dialog_initPwd_hint_img);
                        dialog_initPwd_hint_txt = rootView.findViewById(R.id.dialog_initPwd_hint_txt);
                        dialog_initPwd_pwd_img = rootView.findViewById(R.id.dialog_initPwd_pwd_img);
                        dialog_initPwd_confirmPwd_img = rootView.findViewById(R.id.dialog_initPwd_confirmPwd_img);
                        dialog_initPwd_pwd_clear = rootView.findViewById(R.id.dialog_initPwd_pwd_clear);
                        dialog_initPwd_pwd_txt = rootView.findViewById(R.id.dialog_initPwd_pwd_txt);
                        dialog_initPwd_confirmPwd_clear = rootView.findViewById(R.id.dialog_initPwd_confirmPwd_clear);
                        dialog_initPwd_confirmPwd_txt = rootView.findViewById(R.id.dialog_initPwd_confirmPwd_txt);
                        dialog_initPwd_commit = rootView.findViewById(R.id.dialog_initPwd_commit);
                        dialog_initPwd_layout = rootView.findViewById(R.id.dialog_initPwd_layout);
                        dialog_BindingPhone_layout = rootView.findViewById(R.id.dialog_BindingPhone_layout);
                        dialog_BindingPhone_phone_txt = rootView.findViewById(R.id.dialog_BindingPhone_phone_txt);
                        dialog_phone_code = rootView.findViewById(R.id.dialog_phone_code);
                        dialog_phone_code_getCode = rootView.findViewById(R.id.dialog_phone_code_getCode);
                        dialog_BindingPhone_commit = rootView.findViewById(R.id.dialog_BindingPhone_commit);
                        dialog_forgetPwd_phone_img = rootView.findViewById(R.id.dialog_forgetPwd_phone_img);
                        dialog_forgetPwd_phone_clear = rootView.findViewById(R.id.dialog_forgetPwd_phone_clear);
                        dialog_forgetPwd_phone = rootView.findViewById(R.id.dialog_forgetPwd_phone);
                        dialog_forgetPwd_code_getCode = rootView.findViewById(R.id.dialog_forgetPwd_code_getCode);
                        dialog_forgetPwd_code_img = rootView.findViewById(R.id.dialog_forgetPwd_code_img);
                        dialog_forgetPwd_code = rootView.findViewById(R.id.dialog_forgetPwd_code);
                        dialog_forgetPwd_pwd_img = rootView.findViewById(R.id.dialog_forgetPwd_pwd_img);
                        dialog_forgetPwd_pwd_show = rootView.findViewById(R.id.dialog_forgetPwd_pwd_show);
                        dialog_forgetPwd_pwd = rootView.findViewById(R.id.dialog_forgetPwd_pwd);
                        dialog_forgetPwd_commit = rootView.findViewById(R.id.dialog_forgetPwd_commit);
                        dialog_forgetPwd_layout = rootView.findViewById(R.id.dialog_forgetPwd_layout);

                        // The three submit buttons take the app theme background at runtime rather
                        // than from the layout.
                        dialog_forgetPwd_commit.setBackgroundResource(AppResource.AppDrawable.app_theme_button_bg_radius_20);
                        dialog_BindingPhone_commit.setBackgroundResource(AppResource.AppDrawable.app_theme_button_bg_radius_20);
                        dialog_initPwd_commit.setBackgroundResource(AppResource.AppDrawable.app_theme_button_bg_radius_20);

                        // Background image is loaded before the tabs are wired; both run only once
                        // per dialog instance.
                        setGifBack(dialog_Login_backImg);
                        setTab(dialog_Login_SharpCorner_Tab, dialog_Login_ViewPager);
                    } catch (Exception e) {
                    }
                }
            }).setCancelButton("取消").setTitle("登录");
            // On close, the String "2" is posted to EventBus for other subscribers, and the field
            // is cleared so openFullScreenDialog can build a fresh dialog next time.
            fullScreenDialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    EventBus.getDefault().post("2");
                    fullScreenDialog = null;
                }
            });
        }
    }

    /**
     * View references below are filled only inside the dialog's onBind; every panel method, the
     * Handler and the countdown read them, so they are valid only while a login dialog built by
     * openFullScreenDialog exists.
     */
    private SimpleDraweeView dialog_Login_backImg;
    private ImageView dialog_forgetPwd_pwd_img;
    private ImageView dialog_forgetPwd_pwd_show;
    private EditText dialog_forgetPwd_pwd;
    private Button dialog_forgetPwd_commit;
    private EditText dialog_forgetPwd_code;
    private ImageView dialog_forgetPwd_code_img;
    private TextView dialog_forgetPwd_code_getCode;
    private ImageView dialog_forgetPwd_phone_clear;
    private ImageView dialog_forgetPwd_phone_img;
    private EditText dialog_forgetPwd_phone;
    private LinearLayout dialog_forgetPwd_layout;
    private EditText dialog_phone_code;
    private TextView dialog_phone_code_getCode;
    private Button dialog_BindingPhone_commit;
    private LinearLayout dialog_BindingPhone_layout;
    private Button dialog_initPwd_commit;
    private EditText dialog_initPwd_confirmPwd_txt;
    private ImageView dialog_initPwd_confirmPwd_clear;
    private EditText dialog_initPwd_pwd_txt;
    private ImageView dialog_initPwd_pwd_clear;
    private ImageView dialog_initPwd_confirmPwd_img;
    private ImageView dialog_initPwd_pwd_img;
    private ImageView dialog_initPwd_hint_img;
    private TextView dialog_initPwd_hint_txt;
    private LinearLayout dialog_initPwd_layout;
    private DslTabLayout dialog_Login_SharpCorner_Tab;
    private RelativeLayout dialog_Login_layout;
    private ViewPager dialog_Login_ViewPager;
    private EditText dialog_BindingPhone_phone_txt;

    private void setGifBack(SimpleDraweeView dialog_Login_backImg) {
        // Builds a res URI whose path is the numeric resource id, which is the form Fresco accepts
        // for app resources.
        Uri uri = new Uri.Builder().scheme("res")
                .path(String.valueOf(AppResource.AppMipmap.login_bg))
                .build();
        // Auto-play makes an animated resource start as soon as it is attached, with no extra
        // start call.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        dialog_Login_backImg.setController(controller);
    }

    private void setTab(DslTabLayout shortcutTab, ViewPager dialog_Login_ViewPager) {
        // Tab titles and fragments are matched by position: index 0 is shortcut phone login and
        // index 1 is account/password login, so both lists must keep the same order.
        List<String> tabStringData = new ArrayList<>();
        tabStringData.add("手机号快捷登录");
        tabStringData.add("账号密码登录");

        // Both fragments come from routes, so the cast holds only if those paths resolve to
        // Fragment subclasses.
        Fragment fragment_Shortcut = (Fragment) ARouter.getInstance().build("/module_login/login/Shortcut").navigation();
        Fragment fragment_PassWord = (Fragment) ARouter.getInstance().build("/module_login/login/PassWord").navigation();

        ArrayList<Fragment> viewpageData = new ArrayList<>();
        viewpageData.add(fragment_Shortcut);
        viewpageData.add(fragment_PassWord);

        // Uses the child fragment manager of the dialog's own fragment, so the pages live and die
        // with the dialog rather than the activity.
        FragmentManager manager = fullScreenDialog.dialog.get().getChildFragmentManager();
        FragmentViewPageAdapter adapter = new FragmentViewPageAdapter(manager);
        adapter.setData(viewpageData);
        dialog_Login_ViewPager.setAdapter(adapter);

        // Styling for the two fixed-size tabs: both text colours are white, and bold, zoom and
        // colour change on selection are all off.
        DslTabUtils.setTabStyle(context, shortcutTab, tabStringData,
                true,//大小固定
                AppResource.AppDrawable.tab_loginDialog_indicator,  //指示器
                R.dimen.dp_m_1, R.dimen.dp_10, R.dimen.dp_5,//指示器高度  头尾间距
                "#FFFFFF",//正常状态文字颜色
                "#FFFFFF", //选中状态文字颜色
                false, false, false,//加粗  放大  换色
                2, //模块间距
                R.dimen.dp_18, R.dimen.dp_11, R.dimen.dp_11  //左右间距  上下间距
        );

        // Links the pager and the tab layout so swiping and tapping stay in sync.
        ViewPager1Delegate.Companion.install(dialog_Login_ViewPager, shortcutTab, true);
    }


    /**
     * Receives ticks posted from the Timer thread and runs them on this handler's Looper thread,
     * so the button text is changed there rather than on the timer thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The message code picks the button: 200 for the forgot-password code button, 201 for
            // the bind-phone code button; the same code is passed through getImgCode, getCode and
            // getCodeCountdown.
            switch (msg.what) {
                case 200:
                    codeCountdown--;
                    dialog_forgetPwd_code_getCode.setText("获取验证码( " + codeCountdown + " )");
                    // Example: starting from 60, the first tick shows 59; the sixtieth tick shows
                    // 0, then the timer is cancelled, the blue colour and plain label are
                    // restored, and new requests are allowed again.
                    if (codeCountdown < 1) {
                        timer.cancel();
                        dialog_forgetPwd_code_getCode.setTextColor(Color.parseColor("#5290F9"));
                        dialog_forgetPwd_code_getCode.setText("获取验证码");
                        isCountdowning = false;
                    }
                    break;

                // Same countdown as above but on the bind-phone button; both branches share
                // codeCountdown and isCountdowning.
                case 201:
                    codeCountdown--;
                    dialog_phone_code_getCode.setText("获取验证码( " + codeCountdown + " )");
                    if (codeCountdown < 1) {
                        timer.cancel();
                        dialog_phone_code_getCode.setTextColor(Color.parseColor("#5290F9"));
                        dialog_phone_code_getCode.setText("获取验证码");
                        isCountdowning = false;
                    }
                    break;
            }
        }
    };


    //忘记密码
    private void initForgetPwd() {
        // Reached from a LoginEB with status 102; hides the login tabs and shows the reset panel
        // in the same dialog. Listeners are re-set on every call, replacing earlier ones.
        dialog_Login_layout.setVisibility(View.GONE);
        dialog_forgetPwd_layout.setVisibility(View.VISIBLE);
        fullScreenDialog.setTitle("忘记密码");
        // Toggles between masked and plain display of the new password and swaps the eye icon to
        // match isShowing.
        dialog_forgetPwd_pwd_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing) {
                    dialog_forgetPwd_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    dialog_forgetPwd_pwd_show.setImageResource(R.mipmap.password_hide);
                    isShowing = false;
                } else {
                    dialog_forgetPwd_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    dialog_forgetPwd_pwd_show.setImageResource(R.mipmap.password_show);
                    isShowing = true;
                }
                // Changing the transformation method resets the cursor, so it is moved back to the
                // end of the text.
                Spannable EditableText = dialog_forgetPwd_pwd.getText();
                if (EditableText != null) {
                    Selection.setSelection(EditableText, EditableText.length());
                }
            }
        });

        //获取验证码
        dialog_forgetPwd_code_getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty phone, length other than 11, countdown running; only
                // when all pass is the captcha flow started with code 200.
                if (dialog_forgetPwd_phone.getText().toString().trim().length() == 0) {  //未填写手机号
                    Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (dialog_forgetPwd_phone.getText().toString().trim().length() != 11 && dialog_forgetPwd_phone.getText().toString().trim().length() > 0) {  //手机号位数不正确
                    Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else if (isCountdowning) {
                    Toast.makeText(context, "请稍后再试", Toast.LENGTH_SHORT).show();
                } else {
                    getImgCode(dialog_forgetPwd_phone.getText().toString().trim(), 200);
                }
            }
        });

        //提交
        dialog_forgetPwd_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation order: phone present and 11 characters, code present and exactly 6
                // characters, password non-empty; the first failure shows its toast and stops.
                if (dialog_forgetPwd_phone.getText().toString().trim().length() == 0) {  //未填写手机号
                    Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (dialog_forgetPwd_phone.getText().toString().trim().length() != 11 && dialog_forgetPwd_phone.getText().toString().trim().length() > 0) {  //手机号位数不正确
                    Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else if (dialog_forgetPwd_code.getText().toString().trim().length() == 0) {  //未填写验证码
                    Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else if (dialog_forgetPwd_code.getText().toString().trim().length() != 6 && dialog_forgetPwd_code.getText().toString().trim().length() > 0) {  //验证码位数不正确
                    Toast.makeText(context, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
                } else if (dialog_forgetPwd_pwd.getText().toString().trim().length() == 0) {  //未填写密码
                    Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    //调用接口
                    Map<String, Object> map = new HashMap<>();
                    // Values are trimmed before sending, so leading or trailing spaces in the
                    // password are dropped.
                    map.put("authCode", dialog_forgetPwd_code.getText().toString().trim());  //短信验证码，由服务端校验
                    map.put("phone", dialog_forgetPwd_phone.getText().toString().trim());  //手机号
                    map.put("password", dialog_forgetPwd_pwd.getText().toString().trim());  //密码
                    Log.d("LoginUtils", "忘记密码 参数 authCode --> " + dialog_forgetPwd_code.getText().toString().trim());
                    Log.d("LoginUtils", "忘记密码 参数 phone --> " + dialog_forgetPwd_phone.getText().toString().trim());
                    Log.d("LoginUtils", "忘记密码 参数 password --> ******");
                    Log.d("LoginUtils", "忘记密码 接口 Api.Login_ForgetPassword --> " + Api.Login_ForgetPassword);
                    OkhttpUtils.getInstener().doPostJson(Api.Login_ForgetPassword, map, new OnNetListener() {
                        @Override
                        public void OnSuccess(String string) {
                            Log.d("LoginUtils", "忘记密码 成功 --> " + string);
                            // The status field is unboxed from a double, so the parsed status must
                            // be a Double.
                            Map<String, Object> map = (Map<String, Object>) GsonUtils.getInstance().fromJson(string);
                            if ((double) map.get("status") == 0) {  //请求成功
                                // On success the reset panel closes and the login tabs show again,
                                // so the user can log in with the new password in the same dialog.
                                dialog_Login_layout.setVisibility(View.VISIBLE);
                                dialog_forgetPwd_layout.setVisibility(View.GONE);
                                Toast.makeText(context, "重置成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, (String) map.get("desc"), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void OnFailed(Exception errorMsg) {
                            Log.d("LoginUtils", "忘记密码 失败 --> " + errorMsg);
                            Toast.makeText(context, "重置失败，请检查网络", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

    }

    //三方登录时绑定手机号
    private void bindingPhone(String otherLoginType, Map<String, String> map, int loginType) {
        // Compared against this class's own LoginType_Dialog (1). In the dialog style the
        // bind-phone panel opens; otherwise only the Integer 4 is posted to EventBus and no
        // request is made here.
        if (loginType == LoginType_Dialog) {   //使用dialog登录时显示绑定手机号界面
            dialog_Login_layout.setVisibility(View.GONE);
            dialog_BindingPhone_layout.setVisibility(View.VISIBLE);
            fullScreenDialog.setTitle("绑定手机");

            //获取验证码
            dialog_phone_code_getCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog_BindingPhone_phone_txt.getText().toString().trim().length() == 0) {  //未填写手机号
                        Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
                    } else if (dialog_BindingPhone_phone_txt.getText().toString().trim().length() != 11 && dialog_BindingPhone_phone_txt.getText().toString().trim().length() > 0) {  //手机号位数不正确
                        Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    } else if (isCountdowning) {
                        Toast.makeText(context, "请稍后再试", Toast.LENGTH_SHORT).show();
                    } else {
                        // Code 201 routes the later countdown ticks to the bind-phone button.
                        getImgCode(dialog_BindingPhone_phone_txt.getText().toString().trim(), 201);
                    }
                }
            });

            //绑定手机号提交
            dialog_BindingPhone_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog_BindingPhone_phone_txt.getText().toString().trim().length() == 0) {  //未填写手机号
                        Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
                    } else if (dialog_BindingPhone_phone_txt.getText().toString().trim().length() != 11 && dialog_BindingPhone_phone_txt.getText().toString().trim().length() > 0) {  //手机号位数不正确
                        Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    } else if (dialog_phone_code.getText().toString().trim().length() == 0) {  //未填写验证码
                        Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
                    } else if (dialog_phone_code.getText().toString().trim().length() != 6 && dialog_phone_code.getText().toString().trim().length() > 0) {  //验证码位数不正确
                        Toast.makeText(context, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
                    } else {    //调用接口
                        // Combines the typed phone and SMS code with the profile keys openid,
                        // name, iconurl and gender returned by the third-party login.
                        Map<String, Object> map1 = new HashMap<>();
                        map1.put("authCode", dialog_phone_code.getText().toString().trim());  //短信验证码，由服务端校验
                        map1.put("phone", dialog_BindingPhone_phone_txt.getText().toString().trim());  //手机号
                        map1.put("openId", map.get("openid"));  //openId
                        map1.put("userNick", map.get("name"));  //名称
                        map1.put("iconUrl", map.get("iconurl"));  //头像
                        map1.put("userSex", map.get("gender"));  //性别

                        // The type code is "1" for WCheat and "4" for every other type; only QQ
                        // reaches here in practice, via otherLoginCheck.
                        if (otherLoginType.equals("WCheat")) {
                            map1.put("type", "1");  //type
                        } else {
                            map1.put("type", "4");  //type
                        }
                        Log.d("LoginUtils", "绑定手机号 参数 authCode --> " + dialog_phone_code.getText().toString().trim());
                        Log.d("LoginUtils", "绑定手机号 参数 phone --> " + dialog_BindingPhone_phone_txt.getText().toString().trim());
                        Log.d("LoginUtils", "绑定手机号 参数 openId --> " + map.get("openid"));
                        Log.d("LoginUtils", "绑定手机号 参数 userNick --> " + map.get("name"));
                        Log.d("LoginUtils", "绑定手机号 参数 iconUrl --> " + map.get("iconurl"));
                        Log.d("LoginUtils", "绑定手机号 参数 userSex --> " + map.get("gender"));
                        // Logs the login type name, not the numeric code that is sent.
                        Log.d("LoginUtils", "绑定手机号 参数 type --> " + otherLoginType);
                        Log.d("LoginUtils", "绑定手机号 接口 Api.Login_OtherBindingPhone --> " + Api.Login_OtherBindingPhone);

                        OkhttpUtils.getInstener().doPostJson(Api.Login_OtherBindingPhone, map1, new OnNetListener() {
                            @Override
                            public void OnSuccess(String string) {
                                Log.d("LoginUtils", "绑定手机号 成功 --> " + string);
                                // Success is judged by status 0 on the parsed UserBean; any other
                                // status shows the server's desc.
                                UserBean userBean = JSON.parseObject(string, UserBean.class);
                                if(userBean.getStatus() == 0){
                                    // Stores the logged-in user, then sets the push alias to the
                                    // user's web id with sequence 1.
                                    UserStatusUtils.getInstance().loginIn(userBean.getData());
                                    JPushInterface.setAlias(context, 1, userBean.getData().getWebUserId());
                                    // This LoginEB with status 1 also reaches this class's own
                                    // Event method, which closes the login dialog.
                                    LoginEB loginEB = new LoginEB();
                                    loginEB.setLoginStatus(1);
                                    EventBus.getDefault().post(loginEB);
                                    EventBus.getDefault().post("refreshPage");  //刷新首页
                                }else {
                                    Toast.makeText(context, userBean.getDesc(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void OnFailed(Exception errorMsg) {
                                Log.d("LoginUtils", "绑定手机号 失败 --> " + errorMsg);
                            }
                        });
                    }
                }
            });
        } else {
            //未使用Dialog登录
            EventBus.getDefault().post(4);
        }
    }

    //获取图片验证码
    public void getImgCode(String phone, int messageCode) {
        // Public entry, so the 11-character check is repeated here for callers that skip the
        // button checks.
        if (phone.length() == 11) {
            // The captcha request sends no body.
            OkhttpUtils.getInstener().doPostJson(Api.Login_GetImgCode, null, new OnNetListener() {
                @Override
                public void OnSuccess(String imgCodeString) {
                    Log.d("LoginShortcutFragment", "获取图片验证码 成功 --> " + imgCodeString);
                    try {
                        Map<String, Object> imgCodeMap = (Map<String, Object>) GsonUtils.getInstance().fromJson(imgCodeString);
                        // Only a status of 0 opens the captcha dialog; any exception while parsing
                        // or showing is swallowed silently.
                        if ((double) imgCodeMap.get("status") == 0) {  //获取验证码成功

                            //显示图片验证码对话框
                            CustomDialog.show((AppCompatActivity) context, R.layout.kz_imgcode_dialog, new CustomDialog.OnBindView() {
                                @Override
                                public void onBind(CustomDialog dialog, View v) {
                                    try {
                                        ImageView kz_verCode_Close = v.findViewById(R.id.kz_verCode_Close);  //关闭
                                        final ImageView kz_verCode_img = v.findViewById(R.id.kz_verCode_img);  //图片验证码

                                        //图片码
                                        String imgCodeBase64 = (String) imgCodeMap.get("data");
                                        // The captcha image arrives as base64 in data and is
                                        // decoded straight into a bitmap.
                                        byte[] decode = Base64.decode(imgCodeBase64, Base64.DEFAULT);
                                        kz_verCode_img.setImageBitmap(BitmapFactory.decodeByteArray(decode, 0, decode.length));

                                        //关闭
                                        kz_verCode_Close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.doDismiss();
                                            }
                                        });

                                        //图片验证码刷新
                                        kz_verCode_img.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // A tap while a refresh is running only shows a
                                                // toast, so at most one refresh request is in
                                                // flight.
                                                if (!isRefreshImgCode) {
                                                    refreshImgCode(kz_verCode_img);
                                                } else {
                                                    Toast.makeText(context, "正在加载中,请稍后", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                        //验证码输入
                                        final VerifyCodeView verifyCodeView = v.findViewById(R.id.kz_verCodeInput);
                                        // When the code view reports complete input, the captcha
                                        // dialog closes and its content is sent with the phone and
                                        // messageCode to request the SMS code.
                                        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
                                            @Override
                                            public void invalidContent() {

                                            }
                                            @Override
                                            public void inputComplete() {
                                                dialog.doDismiss();
                                                getCode(phone, verifyCodeView.getEditContent(), messageCode);
                                            }
                                        });
                                    } catch (Exception e) {
                                        // Any failure binding the captcha dialog closes it and
                                        // tells the user, instead of leaving an empty dialog open.
                                        Toast.makeText(context, "获取图片验证码失败", Toast.LENGTH_SHORT).show();
                                        dialog.doDismiss();
                                    }
                                }
                            }).setCancelable(true);

                        } else {
                            Toast.makeText(context, (String) imgCodeMap.get("desc"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void OnFailed(Exception errorMsg) {
                    Log.d("LoginShortcutFragment", "获取图片验证码 失败 --> " + errorMsg);
                }
            });
        } else {
            Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }
    }

    //刷新图片验证码
    private void refreshImgCode(final ImageView kz_verCode_img) {
        // Set before the request so a second tap during the request is refused.
        isRefreshImgCode = true;
        OkhttpUtils.getInstener().doPostJson(Api.Login_GetImgCode, null, new OnNetListener() {
            @Override
            public void OnSuccess(String imgCodeString) {
                // On a non-zero status the old image stays in place; the flag is still cleared
                // below.
                Map<String, Object> imgCodeMap = (Map<String, Object>) GsonUtils.getInstance().fromJson(imgCodeString);
                if ((double) imgCodeMap.get("status") == 0) {
                    String imgCodeBase64 = (String) imgCodeMap.get("data");
                    byte[] decode = Base64.decode(imgCodeBase64, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    kz_verCode_img.setImageBitmap(bitmap);
                }
                isRefreshImgCode = false;
            }

            @Override
            public void OnFailed(Exception errorMsg) {
                // Clearing the flag on failure lets the user tap to retry.
                isRefreshImgCode = false;
            }
        });

    }

    //获取手机号验证码
    private void getCode(String phone, String imgCode, final int messageCode) {
        // The wait dialog is dismissed in both callbacks, so it does not stay on screen whether
        // the request succeeds or fails.
        final TipDialog show = WaitDialog.show((AppCompatActivity) context, "加载中...");

        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone); //手机号
        map.put("imageCode", imgCode); //图片的验证码

        Log.d("LoginShortcutFragment", "获取短信验证码 参数 phone --> " + phone);
        Log.d("LoginShortcutFragment", "获取短信验证码 参数 imageCode --> " + imgCode);
        Log.d("LoginShortcutFragment", "获取短信验证码 接口 Api.Login_GetCode --> " + Api.Login_GetCode);

        // Sends the phone and the typed captcha text; the server checks the captcha before sending
        // the SMS.
        OkhttpUtils.getInstener().doPostJson(Api.Login_GetCode, map, new OnNetListener() {
            @Override
            public void OnSuccess(String string) {
                show.doDismiss();
                Log.d("LoginShortcutFragment", "获取短信验证码 成功 --> " + string);
                try {
                    Map<String, Object> map = (Map<String, Object>) GsonUtils.getInstance().fromJson(string);
                    // The countdown starts only after the server accepts the request, so a
                    // rejected captcha or network failure leaves the button usable at once.
                    if ((double) map.get("status") == 0) {  //获取验证码成功
                        getCodeCountdown(messageCode);
                    } else {
                        Toast.makeText(context, (String) map.get("desc"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.d("LoginShortcutFragment", "获取短信验证码 解析异常 --> " + e, e);
                }
            }

            @Override
            public void OnFailed(Exception errorMsg) {
                Log.d("LoginShortcutFragment", "获取短信验证码 失败 --> " + errorMsg);
                show.doDismiss();
            }
        });
    }

    //获取验证码倒计时
    private void getCodeCountdown(final int messageCode) {
        // Set before the timer starts so both code buttons are blocked from the first moment.
        isCountdowning = true;
        if (messageCode == 200) {
            dialog_forgetPwd_code_getCode.setTextColor(Color.parseColor("#999999"));
        } else if (messageCode == 201) {
            dialog_phone_code_getCode.setTextColor(Color.parseColor("#999999"));
        }
        // Worked timing: with a 1 ms delay and 1000 ms period, 59 shows almost at once and 0 shows
        // after about 59 seconds.
        codeCountdown = 60;
        // A new Timer is created every time; only one can start because the click handlers check
        // isCountdowning.
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(messageCode);
            }
        };
        timer.schedule(timerTask, 1, 1000);
    }

    //三方登录
    public void UMLogin(Context context, final SHARE_MEDIA share_media_type, final int loginType) {
        // Clears the stored authorization for this platform before asking for profile info; the
        // two calls are asynchronous and the second does not wait for the first to finish.
        umengDeleteOauth(context, share_media_type);
        // The context must be an Activity for this cast; results arrive in onComplete, onError or
        // onCancel.
        UMShareAPI.get(context).getPlatformInfo((Activity) context, share_media_type, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Log.d("LoginActivity三方登录", "UM登录成功回调数据 --> " + map.toString());
                // Only QQ and WEIXIN lead to a server check; any other platform's result is only
                // logged.
                if (share_media_type == SHARE_MEDIA.QQ) {
                    otherLoginCheck(map, "QQ", loginType);
                }
                if (share_media_type == SHARE_MEDIA.WEIXIN) {
                    otherLoginCheck(map, "WCheat", loginType);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.d("LoginActivity三方登录", "UM登录失败回调数据 --> " + throwable.toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.d("LoginActivity三方登录", "UM登录取消回调数据 --> " + i);
            }
        });
    }

    //取消授权
    private void umengDeleteOauth(Context context, final SHARE_MEDIA share_media_type) {
        UMShareAPI.get(context).deleteOauth((Activity) context, share_media_type, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.e("LoginActivity三方登录", "onStart: ");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Log.e("LoginActivity三方登录", "onComplete: ");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.e("LoginActivity三方登录", "onError: ");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.e("LoginActivity三方登录", "onCancel: ");
            }
        });
    }

    //检查是否是首次登录
    private void otherLoginCheck(final Map<String, String> map, final String otherLoginType, final int loginType) {
        //三方快捷登录
        Map<String, Object> map1 = new HashMap<>();
        // The numeric type sent matches bindingPhone: "1" for WCheat and "4" for QQ; any other
        // name sends no type.
        if (otherLoginType.equals("WCheat")) {
            map1.put("type", "1");  //类型
        }
        if (otherLoginType.equals("QQ")) {
            map1.put("type", "4");  //类型
        }
        // The openid from the third-party profile identifies the user to the server.
        map1.put("openId", map.get("openid"));  //openid
        if (otherLoginType.equals("WCheat")) {
            Log.d("LoginShortcutFragment", "三方快捷登录 参数 type --> " + "1");
        }
        if (otherLoginType.equals("QQ")) {
            Log.d("LoginShortcutFragment", "三方快捷登录 参数 type --> " + "4");
        }
        Log.d("LoginShortcutFragment", "三方快捷登录 参数 openId --> " + map.get("openid"));
        Log.d("LoginShortcutFragment", "三方快捷登录 接口 Api.Login_OtherQuickLogin --> " + Api.Login_OtherQuickLogin);

        OkhttpUtils.getInstener().doPostJson(Api.Login_OtherQuickLogin, map1, new OnNetListener() {
            @Override
            public void OnSuccess(String string) {
                Log.d("LoginShortcutFragment", "三方快捷登录 成功 --> " + string);
                UserBean userBean = JSON.parseObject(string, UserBean.class);
                // Status 0 means the account is already linked and login completes here; status
                // 20002 means the openid has no phone yet, so the bind-phone step follows with the
                // same profile map.
                if(userBean.getStatus() == 0){ //成功
                    UserStatusUtils.getInstance().loginIn(userBean.getData());
                    JPushInterface.setAlias(context, 1, userBean.getData().getWebUserId());
                    LoginEB loginEB = new LoginEB();
                    loginEB.setLoginStatus(1);
                    EventBus.getDefault().post(loginEB);
                    EventBus.getDefault().post("refreshPage");  //刷新首页
                }else if(userBean.getStatus() == 20002){ //跳转手机号输入
                    // Passes loginType through so bindingPhone can choose between the dialog panel
                    // and the posted event.
                    bindingPhone(otherLoginType, map, loginType);
                }else {
                    Toast.makeText(context, userBean.getDesc(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void OnFailed(Exception errorMsg) {
                Log.d("LoginShortcutFragment", "三方快捷登录 失败 --> " + errorMsg);
            }
        });
    }


    /**
     * Public instance fields; bindingPhone compares against LoginType_Dialog, while toLogin uses
     * the values on BaseApp instead.
     */
    public int LoginType_Page = 0;  //跳转到新页面登录
    public int LoginType_Dialog = 1; //使用弹窗登录

    /**
     * Delivered on the main thread, so the panel methods called here may touch the dialog views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginEB loginEB) {
        Log.d("LoginDialog","用户登录状态 --> "+loginEB.getLoginStatus());
        // Status 1 closes the dialog if one is showing; its dismiss listener then posts "2" and
        // clears the field.
        if (loginEB.getLoginStatus() == 1) {  //登录成功
            if(fullScreenDialog != null){
                fullScreenDialog.doDismiss();
            }
        }
        // Status 101 switches to first-time password setup using the user data carried in the
        // event.
        if (loginEB.getLoginStatus() == 101) { //初始化密码
            initInitPwd(loginEB.getUserData());
        }
        // Status 102 switches to the forgot-password panel.
        if (loginEB.getLoginStatus() == 102) { //忘记密码
            initForgetPwd();
        }
    }

    //首次登陆，初始化密码
    private void initInitPwd(UserBean.DataBean userData) {
        // Hides the login tabs, shows the password setup panel and retitles the dialog.
        dialog_Login_layout.setVisibility(View.GONE);
        dialog_initPwd_layout.setVisibility(View.VISIBLE);
        fullScreenDialog.setTitle("初始化密码");
        // The user is logged in and the push alias set before any password is chosen, so closing
        // the dialog here still leaves the user logged in.
        UserStatusUtils.getInstance().loginIn(userData);
        JPushInterface.setAlias(context, 1, userData.getWebUserId());
        //提交
        dialog_initPwd_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断密码
                if (!(dialog_initPwd_pwd_txt.getText().toString().trim().length() > 0)) {
                    //密码不能为空
                    Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (!dialog_initPwd_pwd_txt.getText().toString().trim().equals(dialog_initPwd_confirmPwd_txt.getText().toString().trim())) {
                    //确认密码不一致
                    Toast.makeText(context, "两次输入不一致", Toast.LENGTH_SHORT).show();
                } else {
                    // The userId comes from userSP with an empty default; the password must be
                    // non-empty and match the confirmation before this map is built.
                    Map<String, Object> map = new HashMap<>();
                    map.put("userId", BaseApp.userSP.getString("userId", ""));
                    map.put("password", dialog_initPwd_pwd_txt.getText().toString().trim());

                    Log.d("LoginUtils", "初始化密码 参数 userId --> " + BaseApp.userSP.getString("userId", ""));
                    Log.d("LoginUtils", "初始化密码 参数 password --> ******");
                    Log.d("LoginUtils", "初始化密码 接口 Api.Login_InitPassWord --> " + Api.Login_InitPassWord);
                    OkhttpUtils.getInstener().doPostJson(Api.Login_InitPassWord, map, new OnNetListener() {
                        @Override
                        public void OnSuccess(String string) {
                            Log.d("LoginUtils", "初始化密码 成功 --> " + string);
                            Map<String, Object> map = (Map<String, Object>) GsonUtils.getInstance().fromJson(string);
                            // On status 0 a LoginEB with status 1 is posted, which closes the
                            // dialog through Event, followed by the page refresh event; failures
                            // are only logged.
                            if ((double) map.get("status") == 0) {  //成功
                                LoginEB loginEB = new LoginEB();
                                loginEB.setLoginStatus(1);
                                EventBus.getDefault().post(loginEB); //登录成功
                                EventBus.getDefault().post("refreshPage");  //刷新首页
                            } else {
                                Toast.makeText(context, (String) map.get("desc"), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void OnFailed(Exception errorMsg) {
                            Log.d("LoginUtils", "初始化密码 失败 --> " + errorMsg);
                        }
                    });
                }
            }
        });
    }

}
