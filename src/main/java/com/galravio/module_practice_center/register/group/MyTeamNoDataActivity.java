/*
 * Handles the two actions of a screen that has no team: applying to create one, and joining one.
 * Both actions check login first and hand off to the login flow if it is missing. Next they read
 * webVolId from userSP: "-1" shows a prompt to register as a volunteer, and any other value is
 * sent to VOLUNTEER_DETAIL. Only review status 1 proceeds; any other status shows the same prompt,
 * but its button leads to the volunteer apply-status screen. After approval, the create path asks
 * CURRENT_TEAM_INFO whether an application exists, and the join path opens the team list and
 * closes this screen.
 */
package com.galravio.module_practice_center.register.group;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.bean.IdentityDataBean;
import com.galravio.module_practice_center.bean.TeamCurrentInfoBean;

import java.util.HashMap;

/**
 * Registered with ARouter under this path for navigation from other modules.
 */
@Route(path = "/module_practice_center/MyTeamNoDataActivity")
public class MyTeamNoDataActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private ImageView back;
    private TextView apply_team,settle_team;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_my_team_no_data;
    }

    @Override
    protected void initView() {
        back = findViewById(R.id.myTeam_back);
        back.setOnClickListener(this);

        apply_team = findViewById(R.id.apply_team);
        apply_team.setOnClickListener(this);

        settle_team = findViewById(R.id.settle_team);
        settle_team.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back button closes the screen.
        if (v.getId() == R.id.myTeam_back){
            finish();
        }else if (v.getId() == R.id.apply_team){
            //未登录不能创建团队
            if (!UserStatusUtils.getInstance().checkLogingStatus()){
                // Not logged in: only the login flow starts, nothing else runs.
                LoginUtils.getInstance().toLogin(this);
            }else {
                //判断是否是志愿者
                String webVolId = BaseApp.userSP.getString("webVolId","");
                // The stored id defaults to empty; only the exact string "-1" takes the dialog
                // branch, so an empty id goes on to the detail request.
                if ("-1".equals(webVolId)){
                    // Fresh text styles for button, message and title are built on each tap and
                    // attached to the dialog below.
                    TextInfo customButton = new TextInfo();
                    customButton.setFontColor(Color.parseColor("#CB1529"));

                    TextInfo customMsg = new TextInfo();
                    customMsg.setFontColor(Color.parseColor("#999999"));

                    TextInfo customTitle = new TextInfo();
                    customTitle.setFontColor(Color.parseColor("#333333"));
                    //注册为志愿者之后才能创建团队
                    MessageDialog.show(this,"提示","请先成为志愿者","确定加入","取消")
                            .setOkButton(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    // Confirming the prompt opens volunteer registration; this
                                    // screen stays open underneath.
                                    ARouter.getInstance().build("/module_practice_center/VolunteerRegisterActivity")
                                            .navigation();
                                    return false;
                                }
                            }).setTitleTextInfo(customTitle).setButtonTextInfo(customButton)
                            .setMessageTextInfo(customMsg);
                }else {
                    //是志愿者
                    HashMap<String, String> map = new HashMap<>();
                    // Volunteer detail is looked up by the id stored in userSP.
                    map.put("webVolId",webVolId);
                    BaseServiceImp.getInstance().doGet(UrlConstant.VOLUNTEER_DETAIL, map, new OnLoadListener<IdentityDataBean>() {
                        @Override
                        public void success(IdentityDataBean bean) {
                            // A null body or null data ends here with no navigation and no
                            // message.
                            if (bean != null && bean.getData() != null) {
                                int webVolStatus = bean.getData().getWebVolStatus();
                                //审核状态 1：通过
                                if (webVolStatus == 1) {
                                    // A second, nested request, with webPlatType 2, checks whether
                                    // the user already has a team application.
                                    HashMap<String, String> map = new HashMap<String, String>();
                                    map.put("webPlatType","2");
                                    // Any success response, whatever its content, counts as an
                                    // existing application; any failure is taken as none and opens
                                    // team registration.
                                    BaseServiceImp.getInstance().doGet(UrlConstant.CURRENT_TEAM_INFO, map, new OnLoadListener<TeamCurrentInfoBean>() {
                                        @Override
                                        public void success(TeamCurrentInfoBean bean) {
                                            //已申请过，需查看申请状态
                                            ARouter.getInstance().build("/module_practice_center/TeamApplyStatusActivity")
                                                    .navigation();
                                        }
                                        //未申请过可申请
                                        @Override
                                        public void fail(OkHttpException error) {
                                            // Opens team registration and closes this screen; the
                                            // apply-status branch above leaves it on the back
                                            // stack.
                                            ARouter.getInstance().build("/module_practice_center/GroupRegisterActivity")
                                                    .navigation();
                                            finish();
                                        }
                                    }, TeamCurrentInfoBean.class);
                                }else {
                                    // Status is not 1: the same prompt text is shown, but its
                                    // button opens the volunteer apply-status screen instead of
                                    // registration.
                                    TextInfo customButton = new TextInfo();
                                    customButton.setFontColor(Color.parseColor("#CB1529"));

                                    TextInfo customMsg = new TextInfo();
                                    customMsg.setFontColor(Color.parseColor("#999999"));

                                    TextInfo customTitle = new TextInfo();
                                    customTitle.setFontColor(Color.parseColor("#333333"));
                                    //注册为志愿者之后才能创建团队
                                    MessageDialog.show(MyTeamNoDataActivity.this,"提示","请先成为志愿者","确定加入","取消")
                                            .setOkButton(new OnDialogButtonClickListener() {
                                                @Override
                                                public boolean onClick(BaseDialog baseDialog, View v) {
                                                    ARouter.getInstance().build("/module_practice_center/VolunteerApplyStatusActivity")
                                                            .navigation();
                                                    return false;
                                                }
                                            }).setTitleTextInfo(customTitle).setButtonTextInfo(customButton)
                                            .setMessageTextInfo(customMsg);
                                }
                            }
                        }
                        @Override
                        public void fail(OkHttpException error) {
                            // Shows the error message from the failed detail request; no
                            // navigation follows.
                            ToastUtils.show(error.getEmsg());
                        }
                    }, IdentityDataBean.class);

                }
            }
        }else if (v.getId() == R.id.settle_team){
            //是否登录
            if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                // Join path needs login too; without it only the login flow starts.
                LoginUtils.getInstance().toLogin(this);
            } else {
                //是否是志愿者
                String webVolId = BaseApp.userSP.getString("webVolId","");
                // Same "-1" check as the create path, with the same empty-id behaviour.
                if ("-1".equals(webVolId)){
                    TextInfo customButton = new TextInfo();
                    customButton.setFontColor(Color.parseColor("#CB1529"));

                    TextInfo customMsg = new TextInfo();
                    customMsg.setFontColor(Color.parseColor("#999999"));

                    TextInfo customTitle = new TextInfo();
                    customTitle.setFontColor(Color.parseColor("#333333"));
                    //注册为志愿者之后才能加入团队
                    MessageDialog.show(this,"提示","请先成为志愿者","确定加入","取消")
                            .setOkButton(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    ARouter.getInstance().build("/module_practice_center/VolunteerRegisterActivity")
                                            .navigation();
                                    return false;
                                }
                            }).setTitleTextInfo(customTitle).setButtonTextInfo(customButton)
                            .setMessageTextInfo(customMsg);
                }else {
                    //是志愿者
                    HashMap<String, String> map = new HashMap<>();
                    // Same detail lookup as the create path, but no team-application check
                    // follows.
                    map.put("webVolId",webVolId);
                    BaseServiceImp.getInstance().doGet(UrlConstant.VOLUNTEER_DETAIL, map, new OnLoadListener<IdentityDataBean>() {
                        @Override
                        public void success(IdentityDataBean bean) {
                            if (bean != null && bean.getData() != null){
                                int webVolStatus = bean.getData().getWebVolStatus();
                                //审核状态 1：通过
                                if(webVolStatus == 1){
                                    // Approved volunteers go straight to the team list, and this
                                    // screen closes.
                                    ARouter.getInstance().build("/module_practice_center/VolunteerTeamActivity").navigation();
                                    finish();
                                }else {
                                    // Unapproved status: same styled prompt as the create path,
                                    // leading to the apply-status screen.
                                    TextInfo customButton = new TextInfo();
                                    customButton.setFontColor(Color.parseColor("#CB1529"));

                                    TextInfo customMsg = new TextInfo();
                                    customMsg.setFontColor(Color.parseColor("#999999"));

                                    TextInfo customTitle = new TextInfo();
                                    customTitle.setFontColor(Color.parseColor("#333333"));
                                    //注册为志愿者之后才能加入团队
                                    MessageDialog.show(MyTeamNoDataActivity.this,"提示","请先成为志愿者","确定加入","取消")
                                            .setOkButton(new OnDialogButtonClickListener() {
                                                @Override
                                                public boolean onClick(BaseDialog baseDialog, View v) {
                                                    ARouter.getInstance().build("/module_practice_center/VolunteerApplyStatusActivity")
                                                            .navigation();
                                                    return false;
                                                }
                                            }).setTitleTextInfo(customTitle).setButtonTextInfo(customButton)
                                            .setMessageTextInfo(customMsg);
                                }
                            }
                        }

                        @Override
                        public void fail(OkHttpException error) {
                            // Network or server failure only shows the error text.
                            ToastUtils.show(error.getEmsg());
                        }
                    }, IdentityDataBean.class);
                }
            }
        }
    }
}
