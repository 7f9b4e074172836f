/*
 * Keeps the signed-in user's profile in a user SharedPreferences store and announces login changes
 * over EventBus. getInstance must be called first, since it copies the store and its editor from
 * BaseApp into the static fields every other method uses. loginIn overwrites the whole store from
 * a server user record, links any saved invitation code, posts a user-data-changed event and binds
 * the push registration id. refreshUserData fetches a fresh record and feeds it back through
 * loginIn, and loginOut wipes the store.
 */
package com.galravio.module_base.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.UserBean;
import com.galravio.module_base.Bean.eventBusBean.LoginEB;
import com.galravio.module_base.Bean.eventBusBean.UserDataChangeEB;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class UserStatusUtils {
    private static SharedPreferences userSP;
    private static UserStatusUtils instance;
    private static SharedPreferences.Editor userSPED;

    private UserStatusUtils() {
    }

    public static UserStatusUtils getInstance() {
        if (instance == null) {
            instance = new UserStatusUtils();
            userSP = BaseApp.userSP;
            userSPED = BaseApp.spUtils.getUserSPED();
        }
        return instance;
    }


    public boolean checkLogingStatus() {
        // loginIn sets isLogin to true; a missing key, as after loginOut clears the store, reads
        // as logged out.
        return userSP.getBoolean("isLogin", false);
    }

    public void loginIn(UserBean.DataBean mUserBean) {
        // Editor.clear() is applied before the puts at commit time, so keys of a previous user
        // that this record lacks do not survive.
        userSPED.clear();
        // Avatar URL is the file base URL plus the avatar path plus a transcode suffix, or empty
        // when the record has no avatar; the same value is stored under three keys.
        String headPath;
        if (TextUtils.isEmpty(mUserBean.getWebUserAvatar())) {
            headPath = "";
        } else {
            headPath = UrlConstant.FILE_BASE_URL + mUserBean.getWebUserAvatar() + UrlConstant.TYPE_TRANSCODE;
        }
        userSPED.putString("userToken", mUserBean.getToken());
        userSPED.putInt("userStatus", mUserBean.getPasswordExist());
        userSPED.putString("userNick", mUserBean.getWebUserName());
        userSPED.putString("webVolId", mUserBean.getWebUserDetailEntity().getWebVolId());
        userSPED.putString("webCivId", mUserBean.getWebUserDetailEntity().getWebCivId());
        userSPED.putString("userSign", mUserBean.getWebUserDetailEntity().getWebUserSign());
        userSPED.putInt("userSource", mUserBean.getWebUserDetailEntity().getRegisterSource());
        userSPED.putString("userHeadPath", headPath);
        userSPED.putString("userHeadLowPath", headPath);
        userSPED.putString("userPhone", mUserBean.getWebUserMobile());
        userSPED.putString("userEmail", mUserBean.getWebUserDetailEntity().getWebUserEmail());
        userSPED.putString("userInvitation", mUserBean.getWebUserDetailEntity().getWebInvCode());
        userSPED.putString("userName", mUserBean.getWebUserAccount());
        userSPED.putInt("userSex", mUserBean.getWebUserDetailEntity().getWebUserGender());
        userSPED.putString("userBirthday", mUserBean.getWebUserDetailEntity().getWebBirthday());
        userSPED.putString("userId", mUserBean.getWebUserId());
        userSPED.putString("userCreattime", mUserBean.getCreateTime());
        userSPED.putInt("userScore", mUserBean.getWebUserDetailEntity().getWebPointsNum());
        userSPED.putString("weCatOpenId", mUserBean.getWebUserDetailEntity().getWebOpenId());
        userSPED.putString("weCatUnionId", mUserBean.getWebUserDetailEntity().getWebUnionId());
        userSPED.putString("qqOpenId", mUserBean.getWebUserDetailEntity().getWebOicqOpenId());
        userSPED.putString("iconUrl", headPath);
        userSPED.putBoolean("isLogin", true);
        // commit writes synchronously, so the profile is on disk before the network calls below
        // start.
        userSPED.commit();

        //查看本地是否有未关联的【邀请人邀约码】
        if (BaseApp.AppSp.getString("InvitationCode", "").length() > 0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("invCode", BaseApp.AppSp.getString("InvitationCode", ""));
            BaseServiceImp.getInstance().doPost(UrlConstant.FillInviterCode, params, new OnLoadListener<CommonBean>() {
                @Override
                public void success(CommonBean bean) {
                    Log.d("InputInvitationCodeFrag", "关联邀请人 成功 --> " + bean.getMsg());
                    BaseApp.spUtils.getAppSPED().putString("InvitationCode", "").commit();
                }

                @Override
                public void fail(OkHttpException error) {
                }
            }, CommonBean.class);
        }

        // Tells subscribers to reload user info; it is posted on every loginIn, including the one
        // triggered by refreshUserData.
        UserDataChangeEB uEB = new UserDataChangeEB();
        uEB.setUserDataChangeType("刷新用户信息");
        EventBus.getDefault().post(uEB);

        //设置JPushId
        setJpushRegId();
    }

    private void setJpushRegId() {
        // Sends the push registration id with the stored user id; both callbacks are empty, so the
        // outcome is not checked.
        String registrationId = JPushInterface.getRegistrationID(BaseApp.mContext);
        HashMap<String, String> params = new HashMap<>();
        params.put("registrationId", registrationId);
        params.put("webUserId", BaseApp.userSP.getString("userId", ""));
        BaseServiceImp.getInstance().doPost(UrlConstant.BIND_JPUSH_REGID, params, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean success) {

            }

            @Override
            public void fail(OkHttpException error) {

            }
        }, CommonBean.class);
    }

    public void refreshUserData() {
        // Runs only when a user id is stored. A non-null reply goes to loginIn, which replaces
        // every stored field and repeats the invitation, event and push steps; failures are
        // ignored.
        if (BaseApp.userSP.getString("userId", "").length() > 0) {
            HashMap<String, String> params = new HashMap<>();
            BaseServiceImp.getInstance().doGet(UrlConstant.RefreshUserInfo, params, new OnLoadListener<UserBean>() {
                @Override
                public void success(UserBean bean) {
                    if (bean != null)
                        loginIn(bean.getData());
                }

                @Override
                public void fail(OkHttpException error) {

                }
            }, UserBean.class);
        }
    }

    public void loginOut() {
        // When no session exists, nothing is cleared and no events are posted.
        if (!getInstance().checkLogingStatus()) {
            return;
        }
        // Clearing and committing removes every user key, including isLogin, before the LoginEB
        // with status 0 and the plain "refreshPage" string are posted.
        userSPED.clear();
        userSPED.commit();
        LoginEB loginEB = new LoginEB();
        loginEB.setLoginStatus(0);
        EventBus.getDefault().post(loginEB);
        EventBus.getDefault().post("refreshPage");
    }


}
