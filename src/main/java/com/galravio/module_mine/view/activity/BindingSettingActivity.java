/*
 * Lets the signed-in user see and change which credentials are linked to the account: user name,
 * password, phone, QQ and WeChat. Labels come from BaseApp.userSP. setInitData and initDatas fill
 * them, and refreshUserData refreshes them when a UserDataChangeEB event arrives. Tapping QQ or
 * WeChat starts Umeng authorization (UMLogin) when no id is stored, or revokes it
 * (umengDeleteOauth) when one is. Either path ends in otherLoginCheck, which posts the ids to the
 * server and, on success, writes them back to preferences, broadcasts a change event and updates
 * the button text. The other rows only route to other screens by ARouter path.
 */
package com.galravio.module_mine.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kongzue.baseframework.BaseActivity;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.eventBusBean.UserDataChangeEB;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_mine.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//绑定账号页面
@Route(path = "/module_mine/BindingSettingActivity")
public class BindingSettingActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private ImageView bindingSettingBack;
    private TextView bindingSettingTitle;
    /**
     * Container whose visibility follows AppConstant.isSMSConfig in initView.
     */
    private LinearLayout binding_setting_OtherLayout;
    private LinearLayout bindingSettingPhoneLinear;
    private LinearLayout bindingSettingForgetPasswordLinear;
    private LinearLayout bindingSettingWeChatLinear;
    /**
     * Shows the WeChat bound or unbound label; initView and the WeChat branch of otherLoginCheck
     * set its text.
     */
    private TextView bindingSettingWeChatButton;
    private LinearLayout bindingSettingQQLinear;
    private TextView bindingSettingQQButton;
    private LinearLayout bindingSettingMicroblogLinear;
    private ImageView bindingSettingMicroblogButton;
    private LinearLayout binding_setting_userName;//绑定/解绑 用户名
    private TextView binding_setting_userName_BindState;//绑定用户名
    private TextView binding_setting_password_BindState;//是否存在密码
    private TextView binding_setting_phone_BindState;//绑定的手机号


    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_binding_setting;
    }


    @Override
    protected void initView() {
        bindingSettingBack = (ImageView) findViewById(R.id.binding_setting_back);
        bindingSettingTitle = (TextView) findViewById(R.id.binding_setting_title);
        binding_setting_OtherLayout = (LinearLayout) findViewById(R.id.binding_setting_OtherLayout);
        bindingSettingPhoneLinear = (LinearLayout) findViewById(R.id.binding_setting_phone_linear);
        bindingSettingForgetPasswordLinear = (LinearLayout) findViewById(R.id.binding_setting_forget_password_linear);
        bindingSettingWeChatLinear = (LinearLayout) findViewById(R.id.binding_setting_WeChat_linear);
        bindingSettingWeChatLinear.setOnClickListener(this);
        bindingSettingWeChatButton = (TextView) findViewById(R.id.binding_setting_WeChat_button);
        bindingSettingQQLinear = (LinearLayout) findViewById(R.id.binding_setting_QQ_linear);
        bindingSettingQQLinear.setOnClickListener(this);
        bindingSettingQQButton = (TextView) findViewById(R.id.binding_setting_QQ_button);
        bindingSettingMicroblogLinear = (LinearLayout) findViewById(R.id.binding_setting_microblog_linear);
        bindingSettingMicroblogButton = (ImageView) findViewById(R.id.binding_setting_microblog_button);
        binding_setting_userName = (LinearLayout) findViewById(R.id.binding_setting_userName);
        binding_setting_userName_BindState = (TextView) findViewById(R.id.binding_setting_userName_BindState);
        binding_setting_password_BindState = (TextView) findViewById(R.id.binding_setting_password_BindState);
        binding_setting_phone_BindState = (TextView) findViewById(R.id.binding_setting_phone_BindState);

        bindingSettingBack.setOnClickListener(this);
        bindingSettingMicroblogButton.setOnClickListener(this);
        // Must run after every findViewById above, because setInitData writes to these views and
        // sets listeners on them; called earlier, it would dereference null fields.
        setInitData();
        // The container is hidden with GONE rather than emptied when the flag is false, so nothing
        // inside it can be tapped.
        if (AppConstant.isSMSConfig) {
            binding_setting_OtherLayout.setVisibility(View.VISIBLE);
        } else {
            binding_setting_OtherLayout.setVisibility(View.GONE);
        }

        //根据第三方账号是不是为空确定是按钮应该是“绑定”还是“已绑定”
        if (BaseApp.userSP.getString("qqOpenId","") == null || "".equals(BaseApp.userSP.getString("qqOpenId",""))) {
            // Reached when the stored QQ open id is absent or empty; onClick uses the same test to
            // choose between binding and unbinding, so the label and the action stay in step.
            bindingSettingQQButton.setText("去绑定");
        } else {
            bindingSettingQQButton.setText("已绑定");
        }
        // WeChat counts as bound if either the open id or the union id is non-empty; the button
        // invites binding only when both are empty.
        String weCatOpenId = BaseApp.userSP.getString("weCatOpenId", "");
        String weCatUnionId = BaseApp.userSP.getString("weCatUnionId", "");
        if (TextUtils.isEmpty(weCatOpenId) && TextUtils.isEmpty(weCatUnionId)) {
            bindingSettingWeChatButton.setText("去绑定");
        } else {
            bindingSettingWeChatButton.setText("已绑定");
        }

    }

    /**
     * Repeats the label logic of setInitData with one difference: here the user-name row gets a
     * click listener only when no user name is stored, whereas setInitData registers it in both
     * cases.
     */
    @Override
    public void initDatas(JumpParameter parameter) {
        super.initDatas(parameter);
        String userName = BaseApp.userSP.getString("userName", null);//用户名
        int userStatus = BaseApp.userSP.getInt("userStatus", 0);
        String userPhone = BaseApp.userSP.getString("userPhone", null);//用户绑定的手机号码
        bindingSettingForgetPasswordLinear.setOnClickListener(this);
        bindingSettingPhoneLinear.setOnClickListener(this);
        bindingSettingWeChatButton.setOnClickListener(this);
        bindingSettingQQButton.setOnClickListener(this);

        if (userName != null) {
            binding_setting_userName_BindState.setText(userName);
        } else {
            binding_setting_userName_BindState.setText("去绑定");
            binding_setting_userName.setOnClickListener(this);
        }
        if (userStatus != 0) {
            binding_setting_password_BindState.setText("去修改");
        } else {
            binding_setting_password_BindState.setText("去设置");
        }
        if (userPhone != null) {
            binding_setting_phone_BindState.setText(userPhone);
        } else {
            binding_setting_phone_BindState.setText("去绑定");
        }
    }



    /**
     * Each id is tested in its own if. A view has one id, so a click matches at most one branch;
     * the WeChat and QQ branches each accept two ids, the row and the button.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.binding_setting_back) {
            finish();
        }
        if (v.getId() == R.id.binding_setting_userName) {
            ARouter.getInstance().build("/module_login/BindAccountsActivity").navigation();
        }
        if (v.getId() == R.id.binding_setting_phone_linear) {
            // Null and empty both count as no phone, so the user goes straight to binding; a
            // stored number must first be confirmed in a dialog before the change screen opens.
            if(TextUtils.isEmpty(BaseApp.userSP.getString("userPhone", null))){
                ARouter.getInstance().build("/module_mine/SettingBindPhoneActivity").navigation();
            }else{
                // Font colours for the confirmation dialog's buttons, message and title, applied
                // by the setters chained onto MessageDialog.show.
                TextInfo buttonInfo = new TextInfo();
                buttonInfo.setFontColor(Color.parseColor("#BE1928"));

                TextInfo messageInfo = new TextInfo();
                messageInfo.setFontColor(Color.parseColor("#999999"));
                TextInfo titleInfo = new TextInfo();
                titleInfo.setFontColor(Color.parseColor("#333333"));

                MessageDialog.show(this, "提示", "您当前已绑定手机号，确定要更改绑定吗？", "确定", "取消")
                        .setOkButton(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                ARouter.getInstance().build("/module_mine/ChangeBindingPhoneActivity").navigation();
                                return false;
                            }
                        }).setTitleTextInfo(titleInfo).setButtonTextInfo(buttonInfo).setMessageTextInfo(messageInfo);//提示框


            }

        }
        if (v.getId() == R.id.binding_setting_forget_password_linear) {
            // userStatus 0, which is also the default when the key is absent, opens the
            // init-password screen; any other value opens the modify screen.
            if (BaseApp.userSP.getInt("userStatus", 0) == 0) {//没有设置过密码
                ARouter.getInstance().build("/module_login/Login_InitPwd_Activity").navigation();
            } else {//设置过密码
                ARouter.getInstance().build("/module_login/ModifyPasswordActivity").navigation();
            }
        }
        if(v.getId() == R.id.binding_setting_WeChat_button||v.getId() == R.id.binding_setting_WeChat_linear) {
            // When BaseApp.isInit_UM_WX is false, a toast is shown instead and nothing is bound or
            // unbound.
            if (BaseApp.isInit_UM_WX) {
                String weCatOpenId = BaseApp.userSP.getString("weCatOpenId", "");
                String weCatUnionId = BaseApp.userSP.getString("weCatUnionId", "");
                // Same both-empty test as initView: with no stored id a new authorization starts,
                // otherwise the existing binding is revoked.
                if (TextUtils.isEmpty(weCatOpenId) && TextUtils.isEmpty(weCatUnionId)) {
                    UMLogin(this, SHARE_MEDIA.WEIXIN);
                } else {
                    UMLoginOut(me, SHARE_MEDIA.WEIXIN);
                }

            } else {
                ToastUtils.show("该功能正在马不停蹄的开发中~", Gravity.CENTER);
            }

        }
        if (v.getId() == R.id.binding_setting_QQ_button||v.getId() == R.id.binding_setting_QQ_linear) {
            if (BaseApp.isInit_UM_QQ) {
                // Mirrors the WeChat branch, but tests only the single stored qqOpenId.
                if (BaseApp.userSP.getString("qqOpenId","") == null || "".equals(BaseApp.userSP.getString("qqOpenId",""))) {
                    UMLogin(this, SHARE_MEDIA.QQ);
                } else {
                    UMLoginOut(me, SHARE_MEDIA.QQ);
                }
            } else {
                ToastUtils.show("该功能正在马不停蹄的开发中~", Gravity.CENTER);
            }

        }
        // Microblog has no flow; every tap only shows the toast.
        if (v.getId() == R.id.binding_setting_microblog_button) {
            ToastUtils.show("该功能正在马不停蹄的开发中~", Gravity.CENTER);
        }

    }
    /**
     * 解绑第三方
     *
     * @param me
     * @param platform
     */
    private void UMLoginOut(BaseActivity me, SHARE_MEDIA platform) {
        // Unbinding here is only the revocation; the server is told later, in umengDeleteOauth's
        // completion callback.
        umengDeleteOauth(me, platform);
    }
    // ===========================================友盟第三方登录==========================
    public void UMLogin(final Context context, final SHARE_MEDIA share_media_type) {
        // The config is set on the shared UMShareAPI instance before getPlatformInfo, so the
        // forced-authorization setting governs this request.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);//每次都强制授权
        UMShareAPI.get(me).setShareConfig(config);
        // context is cast to Activity, so callers must pass an Activity; the platform result comes
        // back through onActivityResult, which forwards it to UMShareAPI.
        UMShareAPI.get(context).getPlatformInfo((Activity) context, share_media_type, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }
            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                // 回调数据含授权凭证，不写入日志
                Log.d("BindingSettingActivity", "UM登录成功回调数据 --> " + share_media);
                // Only the id fields and the nickname are taken from the returned map. QQ sends an
                // empty union id, while WeChat sends both ids and the type string "WCheat", which
                // otherLoginCheck handles like any other non-QQ type.
                if (share_media_type == SHARE_MEDIA.QQ) {
                    otherLoginCheck(map.get("openid"), "", "QQ", map.get("name"));
                }
                if (share_media_type == SHARE_MEDIA.WEIXIN) {
                    otherLoginCheck(map.get("openid"), map.get("unionid"), "WCheat", map.get("name"));
                }
            }
            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                Log.d("BindingSettingActivity", "UM登录失败回调数据 --> " + throwable.toString());
            }
            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                Log.d("BindingSettingActivity", "UM登录取消回调数据 --> " + action);
            }
        });
    }

    /**
     * 友盟取消授权
     */

    private void umengDeleteOauth(final Context context, final SHARE_MEDIA share_media_type) {
        // As in UMLogin, context must be an Activity.
        UMShareAPI.get(context).deleteOauth((Activity) context, share_media_type, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.d("BindingSettingActivity", "友盟 开始授权 --> " + share_media);
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                Log.d("BindingSettingActivity", "友盟 取消授权成功 --> " + share_media);
                Log.d("BindingSettingActivity", "友盟 取消授权成功 --> " + action);
                if (map != null) {
                    Log.d("BindingSettingActivity", "友盟 取消授权成功 --> " + map.toString());
                }
                // The server is updated only when action equals 1. The empty strings for id, union
                // id and nickname make otherLoginCheck store empty ids, so the labels and the
                // bind/unbind tests in initView and onClick then read as unbound.
                if (action == 1) {
                    if (share_media == SHARE_MEDIA.QQ) {
                        otherLoginCheck("", "", "QQ", "");
                    }
                    if (share_media == SHARE_MEDIA.WEIXIN) {
                        otherLoginCheck("", "", "WCheat", "");
                    }
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                Log.d("BindingSettingActivity", "友盟 授权出错 --> " + share_media);
                Log.d("BindingSettingActivity", "友盟 授权出错 --> " + action);
                Log.d("BindingSettingActivity", "友盟 授权出错 --> " + throwable);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                Log.d("BindingSettingActivity", "友盟 取消授权 --> " + share_media);
                Log.d("BindingSettingActivity", "友盟 取消授权 --> " + action);
            }
        });
    }

    /**
     * 绑定/解绑第三方账号
     *
     * @param openId
     * @param otherToginType
     * @param nickName
     */
    private void otherLoginCheck(final String openId, final String unionid, final String otherToginType, String nickName) {
        // Builds the form for UrlConstant.ModifySetThirdBindAccount: type "1" for QQ and "0" for
        // any other type, including "WCheat", plus the ids and nickname as given, so an unbind
        // sends empty values.
        HashMap<String, String> map = new HashMap<>();
        if ("QQ".equals(otherToginType)) {
            map.put("tripartLoginType", "1");//腾讯QQ
        } else {
            map.put("tripartLoginType", "0");//微信
        }
        map.put("tripartId", openId);
        map.put("unionId", unionid);
        map.put("tripartNick", nickName);
        BaseServiceImp.getInstance().doPost(UrlConstant.ModifySetThirdBindAccount, map, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean bean) {
                // Preferences change only after the server accepts. commit finishes before the
                // event is posted, so any subscriber reading the preferences sees the new id.
                SharedPreferences.Editor userSPED = BaseApp.spUtils.getUserSPED();
                if ("QQ".equals(otherToginType)) {
                    userSPED.putString("qqOpenId",openId);
                    userSPED.commit();
                    UserDataChangeEB eb = new UserDataChangeEB();
                    eb.setUserDataChangeType("qqOpenId");
                    EventBus.getDefault().post(eb);
                    // Example: after unbinding, openId is "" with length 0, so the button reverts
                    // to the bind prompt; a returned QQ id has length above 0 and gives the bound
                    // label.
                    if (openId.length() > 0) {
                        bindingSettingQQButton.setText("已绑定");
                    } else {
                        bindingSettingQQButton.setText("去绑定");
                    }
                } else {
                    userSPED.putString("weCatOpenId",openId);
                    userSPED.putString("weCatUnionId",unionid);
                    userSPED.commit();
                    UserDataChangeEB eb = new UserDataChangeEB();
                    // The event type names the changed key; refreshUserData in this class reacts
                    // only to two other types, so it ignores both of these.
                    eb.setUserDataChangeType("weCatOpenId");
                    EventBus.getDefault().post(eb);
                    if (openId.length() > 0) {
                        bindingSettingWeChatButton.setText("已绑定");
                    } else {
                        bindingSettingWeChatButton.setText("去绑定");
                    }
                }
            }

            @Override
            public void fail(OkHttpException error) {
                // On failure only a toast appears, and only when error is non-null; preferences
                // and button labels keep their previous values, so the user can retry.
                if (error != null) {
                    Toast.makeText(me, error.getEmsg(), Toast.LENGTH_SHORT).show();
                }

            }
        }, CommonBean.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so the authorization started in UMLogin or
        // umengDeleteOauth can report back to its listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    /**
     * 根据本地用户信息刷新用户名、密码、手机号的绑定状态
     */
    private void setInitData() {
        // Reads the same keys as initDatas. A missing name or phone yields the bind prompt, and
        // the user-name row is clickable either way, leading to the account binding screen.
        String userName = BaseApp.userSP.getString("userName", null);//用户名
        int userStatus = BaseApp.userSP.getInt("userStatus", 0);
        String userPhone = BaseApp.userSP.getString("userPhone", null);//用户绑定的手机号码
        // Registering again is harmless because setOnClickListener replaces any earlier listener,
        // so this method can run on every refresh event.
        bindingSettingForgetPasswordLinear.setOnClickListener(this);
        bindingSettingPhoneLinear.setOnClickListener(this);
        bindingSettingWeChatButton.setOnClickListener(this);
        bindingSettingQQButton.setOnClickListener(this);

        if (userName != null) {
            binding_setting_userName_BindState.setText(userName);
            binding_setting_userName.setOnClickListener(this);
        } else {
            binding_setting_userName_BindState.setText("去绑定");
            binding_setting_userName.setOnClickListener(this);
        }
        if (userStatus != 0) {
            binding_setting_password_BindState.setText("去修改");
        } else {
            binding_setting_password_BindState.setText("去设置");
        }
        if (userPhone != null) {
            binding_setting_phone_BindState.setText(userPhone);
        } else {
            binding_setting_phone_BindState.setText("去绑定");
        }
    }

    /**
     * 用户信息变更时刷新页面
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserData(UserDataChangeEB bean) {
        // Runs on the main thread, so views can be updated directly. The refresh type reloads all
        // three labels, while "passwordExist" only switches the password label to the modify
        // prompt without reading preferences again.
        if ("刷新用户信息".equals(bean.getUserDataChangeType())){
           setInitData();
        }else if("passwordExist".equals(bean.getUserDataChangeType())){
            binding_setting_password_BindState.setText("去修改");
        }

    }

}
