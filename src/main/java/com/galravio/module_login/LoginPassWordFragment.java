/*
 * Collects a phone number and password, checks them, posts them as JSON to the password-login
 * endpoint and, on a status-0 reply, stores the user, sets a push alias and broadcasts login
 * events over EventBus. initView binds the views, hides the WeChat and QQ login options whose
 * UMeng platforms were not initialised, and attaches text watchers. onClick dispatches by view id
 * to clearing the phone, toggling password visibility, toLogin, forgetPassword or third-party
 * login through LoginUtils. Results from the third-party authorisation activity return through
 * onActivityResult and are handed to UMShareAPI. The handlers share the bound view fields and the
 * isShow flag.
 */
package com.galravio.module_login;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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

import androidx.fragment.app.Fragment;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.Bean.UserBean;
import com.galravio.module_base.Bean.eventBusBean.LoginEB;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.net.OkhttpUtils;
import com.galravio.module_base.net.OnNetListener;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.UserStatusUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with ARouter under this path so other modules can obtain the fragment by route
 * instead of by class reference.
 */
@Route(path = "/module_login/login/PassWord")
public class LoginPassWordFragment extends Fragment implements View.OnClickListener {

    private View view;
    private EditText login_phone;
    private EditText login_pwd;
    private ImageView login_phone_clear;
    private Button login_login;
    private TextView login_ForgetPassword;
    private TextView login_share_to_txt;
    private LinearLayout login_share_layout;
    private RelativeLayout login_forWChat_Layout;
    private RelativeLayout login_forQQ_Layout;
    private ImageView login_forWChat;
    private ImageView login_forQQ;
    private TextView login_forWChat_txt;
    private TextView login_forQQ_txt;
    private ImageView login_phone_img;
    private ImageView login_pwd_img;
    private ImageView login_pwd_ShowOrHide;
    private int WChat = 0;
    private int QQ = 1;
    /**
     * True while the password is shown as plain text; it starts false to match a masked field, and
     * each press of the eye icon in onClick flips it.
     */
    private boolean isShow = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("VideoFragment生命周期", "触发 onCreateView ");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_login_password,container,false);
        //注解
        ARouter.getInstance().inject(this);
        // initView has to run before the view is returned, since it fills the fields that the
        // watchers and onClick read.
        initView(view);
        return view;
    }

    private void initView(View view) {
        login_phone = view.findViewById(R.id.login_phone);
        login_phone_img = view.findViewById(R.id.login_phone_img);
        login_phone_clear = view.findViewById(R.id.login_phone_clear);
        login_phone_clear.setOnClickListener(this);
        login_pwd = view.findViewById(R.id.login_pwd);
        login_pwd_img = view.findViewById(R.id.login_pwd_img);
        login_pwd_ShowOrHide = view.findViewById(R.id.login_pwd_ShowOrHide);
        login_pwd_ShowOrHide.setOnClickListener(this);
        login_login = view.findViewById(R.id.login_login);
        login_login.setOnClickListener(this);
        login_ForgetPassword = view.findViewById(R.id.login_ForgetPassword);
        login_ForgetPassword.setOnClickListener(this);

        login_share_to_txt = view.findViewById(R.id.login_share_to_txt);//第三方登录：
        login_share_layout = view.findViewById(R.id.login_share_layout);//第三方登录：
        login_forWChat_Layout = view.findViewById(R.id.login_forWChat_Layout);//微信登录布局
        login_forQQ_Layout = view.findViewById(R.id.login_forQQ_Layout);//QQ登录布局
        login_forWChat = view.findViewById(R.id.login_forWChat);//微信登录
        login_forWChat.setOnClickListener(this);
        login_forQQ = view.findViewById(R.id.login_forQQ);//QQ登录
        login_forWChat_txt = view.findViewById(R.id.login_forWChat_txt);//微信登录 文本
        login_forQQ_txt = view.findViewById(R.id.login_forQQ_txt);//QQ登录 文本
        login_forQQ.setOnClickListener(this);



        // Each third-party option is hidden on its own when its UMeng platform flag is false, and
        // the whole share layout is hidden only when both flags are false, so a single available
        // option still shows.
        if (!BaseApp.isInit_UM_WX){
            login_forWChat_Layout.setVisibility(View.GONE);
        }
        if (!BaseApp.isInit_UM_QQ){
            login_forQQ_Layout.setVisibility(View.GONE);
        }
        if (!BaseApp.isInit_UM_WX && !BaseApp.isInit_UM_QQ){
            login_share_layout.setVisibility(View.GONE);
        }

        //手机号输入事件
        login_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon follows the phone field's length: typing one character shows it,
                // and deleting the last character hides it again.
                if (editable.toString().length() > 0){
                    login_phone_clear.setVisibility(View.VISIBLE);
                }else {
                    login_phone_clear.setVisibility(View.GONE);
                }
            }
        });

        //密码输入事件
        login_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the background changes here, and the button stays clickable. The themed
                // gradient is shown when the password has at least 6 characters and the trimmed
                // phone has exactly 11, e.g. "12345678901" with "abc123". "abc12" falls back to
                // the disabled look. Only the password field has this watcher, so the background
                // is re-evaluated when the password is edited, not when the phone is.
                if (editable.toString().length() >= 6){
                    if (login_phone.getText().toString().trim().length() == 11){
                        login_login.setBackgroundResource(AppResource.AppDrawable.app_theme_button_bg_gradient_radius_8);
                    }else {
                        login_login.setBackgroundResource(R.drawable.can_not_login_butback_radius);
                    }
                }else {
                    login_login.setBackgroundResource(R.drawable.can_not_login_butback_radius);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each id is tested separately, but the ids are distinct, so a single click runs at most
        // one branch.
        if (v.getId() == R.id.login_phone_clear){
            login_phone.setText("");
        }
        if (v.getId() == R.id.login_pwd_ShowOrHide){
            // Switching between PasswordTransformationMethod and HideReturnsTransformationMethod
            // toggles masking, and the icon is swapped to match the new isShow value.
            if (isShow){
                //设置不显示
                login_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                login_pwd_ShowOrHide.setImageResource(R.mipmap.password_hide);
                isShow = false;
            }else {
                //设置显示
                login_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                login_pwd_ShowOrHide.setImageResource(R.mipmap.password_show);
                isShow = true;
            }
            // After the transformation changes, the selection is moved to the end of the text, so
            // the caret sits after the last character and further typing appends.
            Spannable spanText = login_pwd.getText();
            if(spanText != null) {
                Selection.setSelection(spanText, spanText.length());
            }
        }
        if (v.getId() == R.id.login_login){
            toLogin();
        }
        if (v.getId() == R.id.login_ForgetPassword){
            forgetPassword();
        }
        if (v.getId() == R.id.login_forWChat){
            // Third-party login is handed to LoginUtils with the dialog login type. The toast
            // branch applies when the platform is not initialised, a case in which initView has
            // already hidden this button.
            if (BaseApp.isInit_UM_WX){
                LoginUtils.getInstance().UMLogin(getActivity(),SHARE_MEDIA.WEIXIN,LoginUtils.getInstance().LoginType_Dialog);
            }else {
                Toast.makeText(getActivity(),"该功能正在马不停蹄的开发中~",Toast.LENGTH_SHORT).show();
            }
        }
        if (v.getId() == R.id.login_forQQ){
            if (BaseApp.isInit_UM_QQ){
                LoginUtils.getInstance().UMLogin(getActivity(),SHARE_MEDIA.QQ,LoginUtils.getInstance().LoginType_Dialog);
            }else {
                Toast.makeText(getActivity(),"该功能正在马不停蹄的开发中~",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 手机号密码登录
     */
    private void toLogin() {
        // The phone is checked first and must be exactly 11 characters after trimming. The
        // password only has to be non-empty here, so a password shorter than the 6 characters that
        // lights the button can still be submitted.
        if (login_phone.getText().toString().trim().length() == 11){
            if (login_pwd.getText().toString().trim().length() > 0){

                // Both values are trimmed before sending, so leading or trailing spaces in the
                // password are not part of the request.
                Map<String,Object> map = new HashMap<>();
                map.put("phone", login_phone.getText().toString().trim());
                map.put("password",login_pwd.getText().toString().trim());
                Log.d("LoginPassWordFragment","用户登录 参数 phone --> "+login_phone.getText().toString().trim());
                Log.d("LoginPassWordFragment","用户登录 接口 Api.Login_PassWord --> "+Api.Login_PassWord);

                OkhttpUtils.getInstener().doPostJson(Api.Login_PassWord, map, new OnNetListener() {
                    @Override
                    public void OnSuccess(String string) {
                        Log.d("LoginPassWordFragment","用户登录 成功 --> "+string);
                        try {
                            // A body that fastjson cannot parse throws here and goes to the catch
                            // below, which only logs, so the user sees no message in that case.
                            UserBean userBeanInfo = JSON.parseObject(string, UserBean.class);
                            // This runs before the status check, and a response whose data is null
                            // is logged as "null" so it still reaches the status check.
                            Log.d("LoginPassWordFragment","用户登录 成功 解析后的数据-->"+String.valueOf(userBeanInfo.getData()));
                            // Status 0 means success. Any other status shows the server's desc
                            // text as a toast and leaves the user logged out.
                            if (userBeanInfo.getStatus() == 0){
                                //登录成功
                                UserStatusUtils.getInstance().loginIn(userBeanInfo.getData());

                                // The push alias is set to the user's web user id, with 1 passed
                                // as the sequence number.
                                JPushInterface.setAlias(getActivity(),1,userBeanInfo.getData().getWebUserId());

                                // Reports whether the hosting activity is registered with
                                // EventBus. It is for diagnostics only and does not affect the
                                // flow.
                                Log.d("LoginPassWordFragment","用户登录 EventBus注册状态 --> "+EventBus.getDefault().isRegistered(getActivity()));
                                LoginEB loginEB = new LoginEB();
                                // A LoginEB with status 1 announces a successful login. A separate
                                // "refreshPage" string event is posted for subscribers that listen
                                // for String events.
                                loginEB.setLoginStatus(1);
                                EventBus.getDefault().post(loginEB);
                                EventBus.getDefault().post("refreshPage");

                            }else {
                                //登录失败
                                Toast.makeText(getActivity(),userBeanInfo.getDesc(),Toast.LENGTH_SHORT).show();

                            }
                        }catch (Exception e){
                            // Any exception in the success path lands here, including a status-0
                            // reply whose data is null failing at getWebUserId, and it is only
                            // logged.
                            Log.d("LoginPassWordFragment","用户登录 解析异常 --> "+e,e);
                        }
                    }

                    @Override
                    public void OnFailed(Exception errorMsg) {
                        // A network failure is logged and a short message is shown to the user.
                        Log.d("LoginPassWordFragment","用户登录 失败 --> "+errorMsg);
                        Toast.makeText(getActivity(),"网络异常，请稍后重试",Toast.LENGTH_SHORT).show();
                    }
                });

            }else {
                Toast.makeText(getActivity(),"密码不能为空",Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(getActivity(),"请输入正确的手机号",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 忘记密码
     */
    private void forgetPassword() {
        // The fragment does not navigate itself: it posts a LoginEB with status 102, then
        // "refreshPage", and leaves it to a subscriber to show the password-recovery screen.
        LoginEB loginEB = new LoginEB();
        loginEB.setLoginStatus(102);
        EventBus.getDefault().post(loginEB);
        EventBus.getDefault().post("refreshPage");
    }


    // UMeng分享、登录所需代码
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the UMeng SDK receive the outcome of the authorisation
        // activity started through LoginUtils.UMLogin.
        UMShareAPI.get( getActivity() ).onActivityResult(requestCode, resultCode, data);

    }

}
