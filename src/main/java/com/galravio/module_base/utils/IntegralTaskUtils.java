/*
 * Reports a points-earning action to the server for a logged-in user. On a response it refreshes
 * the user's data and, for the daily sign-in type, broadcasts a sign-status refresh over EventBus.
 * Success and failure toasts are optional, and text from the caller takes precedence over the
 * server's text.
 */
package com.galravio.module_base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.eventBusBean.UserDataChangeEB;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class IntegralTaskUtils {

    public static void add(Context context,String comDicValue, String businessId, String businessName, String businessType, boolean isShowNotice ,String successfulToast, String failToast) {
        // An empty or absent userId in the user preferences counts as logged out. In that case
        // nothing is sent and no toast is shown.
        if (TextUtils.isEmpty(BaseApp.userSP.getString("userId", ""))) {
            Log.d("ViewHolder_TaskList_Ite", "添加积分 用户未登录");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("comDicValue", comDicValue);
        params.put("businessId", businessId);
        params.put("businessName", businessName);
        params.put("businessType", businessType);
        // The four arguments become the request body. The context is kept by the listener for the
        // toasts shown once the request completes.
        BaseServiceImp.getInstance().doPostBody(UrlConstant.IntegralAdd, params, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean commonBean) {
                // A null response skips everything, including the user data refresh and the event.
                if (commonBean != null) {
                    if(isShowNotice){
                        // The toast text is the caller's successfulToast if given, else the server's
                        // data field as a string, shown only when isShowNotice is true and the text
                        // is non-empty.
                        if(!TextUtils.isEmpty(successfulToast)){
                            Toast.makeText(context, successfulToast, Toast.LENGTH_SHORT).show();
                        }else if(commonBean.getData()!=null && !TextUtils.isEmpty(commonBean.getData().toString())){
                            Toast.makeText(context, commonBean.getData().toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Runs for any non-null response, whether or not isShowNotice is set.
                    UserStatusUtils.getInstance().refreshUserData();
                    // Only this exact businessType posts the event. With the constant first, a
                    // null businessType simply fails the match.
                    if("每日签到".equals(businessType)){
                        UserDataChangeEB userDataChangeEB = new UserDataChangeEB();
                        userDataChangeEB.setUserDataChangeType("refreshSignStatus");
                        EventBus.getDefault().post(userDataChangeEB);
                    }
                }
            }

            @Override
            public void fail(OkHttpException e) {
                // With isShowNotice false a failure is silent. Otherwise failToast is shown, or
                // the exception's message when failToast is empty.
                if(isShowNotice){
                    if(!TextUtils.isEmpty(failToast)){
                        Toast.makeText(context,failToast,Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(context,e.getEmsg(),Toast.LENGTH_SHORT).show();
                    }
                }

            }
        }, CommonBean.class);



    }

}
