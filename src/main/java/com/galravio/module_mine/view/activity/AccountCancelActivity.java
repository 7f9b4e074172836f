/*
 * Shows the account-deletion screen: a warning text built at run time with the app name, a back
 * icon and a delete button. The activity itself handles both taps. The delete button is throttled
 * by ClickUtils and opens a confirm dialog. Its OK action POSTs to the account-logout endpoint
 * with no parameters. On success the local session is logged out, the push alias is removed and
 * the screen closes. On failure the server's message is toasted.
 */
package com.galravio.module_mine.view.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.AppUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_mine.R;

import java.util.HashMap;

/**
 * 描述：账户注销
 */
public class AccountCancelActivity extends BaseAppCompatActivity implements View.OnClickListener {


    private ImageView accountCancel_back;
    private TextView accountCancel_btn;
    private TextView account_cancel_desc;
    private String desc;

    @Override
    protected int getLayoutId() {

        // 状态栏字体深色-代码
        setDarkStatusBarTheme(true);

        return R.layout.activity_account_cancel;
    }

    @Override
    protected void initView() {
        accountCancel_back = (ImageView) findViewById(R.id.accountCancel_back);
        accountCancel_back.setOnClickListener(this);
        accountCancel_btn = (TextView) findViewById(R.id.accountCancel_btn);
        accountCancel_btn.setOnClickListener(this);

        account_cancel_desc = (TextView) findViewById(R.id.account_cancel_desc);

        // The app name is fetched from the installed package each of the three times it appears.
        // Newlines separate the numbered items inside one text view.
        desc = "注销账号是不可恢复的操作，注销账号后你将无法再使用本账号或找回您账号绑定的任何内容或信息"
                + "（即使您使用相同的手机号码或账号再次注册并使用），操作之前，请确认与账号相关的所有服务均已妥善处理。\n"
                + "注销账号后，您将无法再次使用该账号登录" + AppUtils.getAppName() + "客户端，您将放弃的资产和权益包括但不限于：\n"
                + "1、该账号的全部积分都将作废，却无法恢复；\n"
                + "2、该账号的全部个人资料、收藏、关注、动态、粉丝、订阅、点赞、邀请记录等都将被清空，且无法恢复；\n"
                + "3、您在" + AppUtils.getAppName() + "授权的个人信息将被删除；\n\n"
                + "请注意：注销您的" + AppUtils.getAppName() + "账号并不代表该账号注销前的所有账号行为和相关责任得到豁免或减轻。";

        account_cancel_desc.setText(desc);
    }

    @Override
    public void onClick(View v) {
        // The two checks run independently, and a given view matches at most one id.
        if (v.getId() == R.id.accountCancel_back) {
            finish();
        }
        if (v.getId() == R.id.accountCancel_btn) {
            // Going by this check, a false result from isFastClick drops the tap, and only a true
            // result opens the confirm dialog.
            if (!ClickUtils.isFastClick()){
                return;
            }
            // These three text styles are applied to the dialog after show() returns, through the
            // chained setters below.
            TextInfo buttonTextInIfno = new TextInfo();
            buttonTextInIfno.setFontColor(Color.parseColor("#BE1928"));
            TextInfo messageTextInfo = new TextInfo();
            messageTextInfo.setFontColor(Color.parseColor("#999999"));
            TextInfo titleTextInfo = new TextInfo();
            titleTextInfo.setFontColor(Color.parseColor("#333333"));
            MessageDialog.show(AccountCancelActivity.this, "提示", "确定要注销账户吗？", "确定", "取消")
                    .setOkButton(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // The request starts only after the user confirms, and no progress
                            // indicator is shown while it runs.
                            HashMap<String, String> params = new HashMap<>();
                            BaseServiceImp.getInstance().doPost(UrlConstant.AccountLogout,
                                    params, new OnLoadListener<CommonBean>() {
                                        @Override
                                        public void success(CommonBean data) {
                                            // Order on success: toast, clear the local login,
                                            // remove the push alias with sequence 1, then close
                                            // this screen.
                                            ToastUtils.show("账户注销成功");
                                            UserStatusUtils.getInstance().loginOut();
                                            //JPush 退出登录时解绑别名
                                            JPushInterface.deleteAlias(me, 1);
                                            finish();


                                        }

                                        @Override
                                        public void fail(OkHttpException error) {
                                            // A null error shows nothing, and the user stays on
                                            // this screen.
                                            if (error != null) {
                                                Toast.makeText(AccountCancelActivity.this, error.getEmsg(), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }, CommonBean.class);
                            // Returning false lets the dialog close after the tap. In this dialog
                            // library, returning true would keep it open.
                            return false;
                        }
                    })
                    .setTitleTextInfo(titleTextInfo)
                    .setButtonTextInfo(buttonTextInIfno)
                    .setMessageTextInfo(messageTextInfo);
        }
    }

    private void loginOut() {
        HashMap<String, String> param = new HashMap<>();
        BaseServiceImp.getInstance().doPost(UrlConstant.LoginOut, param, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean data) {

            }

            @Override
            public void fail(OkHttpException error) {
                if (error != null) {
                    Toast.makeText(AccountCancelActivity.this, error.getEmsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, CommonBean.class);

    }
}
