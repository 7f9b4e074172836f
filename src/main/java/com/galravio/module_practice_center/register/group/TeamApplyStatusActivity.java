/*
 * Shows the state of the current team application fetched from CURRENT_TEAM_INFO with webPlatType
 * 2. initView binds the three panels and their fields, then initData makes the request. Based on
 * webPlatStatus, it shows either the failure panel with its remark, the pending panel, or the
 * approved panel filled by setSuccessData. The loaded record is kept in data and passed to
 * GroupRegisterActivity as the serializable dataBean extra. This happens when a failed application
 * is resubmitted, or when approved details are edited after a dialog showing the remaining change
 * count. setSuccessData works out that count the same way, and a count of 0 disables the edit
 * link.
 */
package com.galravio.module_practice_center.register.group;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.bean.TeamCurrentInfoBean;

import java.util.Calendar;
import java.util.HashMap;

@Route(path = "/module_practice_center/TeamApplyStatusActivity")
public class TeamApplyStatusActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private ImageView back;
    private TextView title;
    private LinearLayout apply_status_fail;
    private LinearLayout apply_status_review;
    private NestedScrollView apply_status_success;
    private TextView fail_reason,fail_resubmit;
    private TextView success_name,success_idCard,success_phone,success_owner_bastion,success_team_name;
    private TextView success_service_type,success_area,success_address,success_introduction,success_modify_info;
    private ImageView success_team_logo;
    /**
     * Record from the last successful load, and null until the response arrives. Both navigation
     * paths and setSuccessData read it.
     */
    private TeamCurrentInfoBean.DataBean data;



    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_team_apply_status;
    }

    @Override
    protected void initView() {

        back=findViewById(R.id.team_apply_status_back);
        back.setOnClickListener(this);
        title=findViewById(R.id.status_title);
        apply_status_fail=findViewById(R.id.apply_status_fail);
        apply_status_review=findViewById(R.id.apply_status_review);
        apply_status_success=findViewById(R.id.apply_status_success);
        fail_reason=findViewById(R.id.apply_status_fail_reason);
        fail_resubmit=findViewById(R.id.apply_status_fail_resubmit);
        fail_resubmit.setOnClickListener(this);
        success_name=findViewById(R.id.status_success_name);
        success_idCard=findViewById(R.id.status_success_idCard);
        success_phone=findViewById(R.id.status_success_phone);
        success_owner_bastion=findViewById(R.id.status_success_owner_bastion);
        success_team_name=findViewById(R.id.status_success_team_name);
        success_service_type=findViewById(R.id.status_success_service_type);
        success_area=findViewById(R.id.status_success_area);
        success_address=findViewById(R.id.status_success_address);
        success_introduction=findViewById(R.id.status_success_introduction);
        success_team_logo=findViewById(R.id.status_success_team_logo);
        success_modify_info=findViewById(R.id.status_success_modify_info);
        success_modify_info.setOnClickListener(this);

        initData();
    }

    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("webPlatType", "2");
        BaseServiceImp.getInstance().doGet(UrlConstant.CURRENT_TEAM_INFO, map, new OnLoadListener<TeamCurrentInfoBean>() {
            @Override
            public void success(TeamCurrentInfoBean result) {
                if (result!=null&&result.getData()!=null){
                    // Stored before the status check, so the record is kept whatever the status
                    // turns out to be.
                    data = result.getData();
                    int statusCode = result.getData().getWebPlatStatus();
                    //-1 审核失败  0 待审核  1 审核通过
                    if (statusCode == -1) {
                        apply_status_fail.setVisibility(View.VISIBLE);
                        apply_status_review.setVisibility(View.GONE);
                        apply_status_success.setVisibility(View.GONE);
                        fail_reason.setText(result.getData().getRemark());
                        title.setText("志愿团队申请");
                    } else if (statusCode == 0) {
                        apply_status_fail.setVisibility(View.GONE);
                        apply_status_review.setVisibility(View.VISIBLE);
                        apply_status_success.setVisibility(View.GONE);
                        title.setText("志愿团队申请");
                    } else if (statusCode == 1) {
                        apply_status_fail.setVisibility(View.GONE);
                        apply_status_review.setVisibility(View.GONE);
                        apply_status_success.setVisibility(View.VISIBLE);
                        title.setText("身份资料");
                        setSuccessData();
                    }
                }
            }

            @Override
            public void fail(OkHttpException error) {
                // The error's own message is shown, and the panels stay as they were.
                ToastUtils.show(error.getEmsg());
            }
        }, TeamCurrentInfoBean.class);
    }


    //填充
    private void setSuccessData() {
        success_name.setText(data.getWebPerName());
        success_idCard.setText(data.getWebPerCode());
        success_phone.setText(data.getWebPerPhone());
        success_owner_bastion.setText(data.getWebBtnName());
        success_team_name.setText(data.getWebPlatName());
        success_service_type.setText(data.getWebClasName());
        success_area.setText(data.getComRegFullName());
        success_address.setText(data.getWebPlatAddr());
        success_introduction.setText(data.getWebPlatBrief());
        // The logo URL joins FILE_BASE_URL, the stored logo value and TYPE_TRANSCODE in that
        // order. It is passed to GlideUtils with perch_pic_small and dp_4 converted to pixels.
        String imgUrl= UrlConstant.FILE_BASE_URL+ data.getWebPlatLogo()+ UrlConstant.TYPE_TRANSCODE;
        GlideUtils.getInstance().setRadiusImg(this,success_team_logo, imgUrl, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_4));
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int currentYear=year*100+2;
        //计算今年剩余的修改次数，最多为 2
        int changeCount=(currentYear-(data.getWebLimit()==0?2:data.getWebLimit()))<=2?(currentYear-(data.getWebLimit()==0?2:data.getWebLimit())):2;
        // Only an exact 0 disables and greys the link. Any other value, negative included, leaves
        // it clickable and red.
        if (changeCount==0){
            success_modify_info.setClickable(false);
            success_modify_info.setTextColor(Color.parseColor("#999999"));
        }else {
            success_modify_info.setClickable(true);
            success_modify_info.setTextColor(Color.parseColor("#F93F46"));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.team_apply_status_back) {
            finish();
        } else if (v.getId() == R.id.apply_status_fail_resubmit) {
            // Opens the registration form with the loaded record and closes this screen, so going
            // back from the form does not return here.
            ARouter.getInstance().build("/module_practice_center/GroupRegisterActivity").withSerializable("dataBean", data).navigation();
            finish();
        } else if (v.getId() == R.id.status_success_modify_info) {
            // The handler continues only when ClickUtils.isFastClick() returns true.
            if (!ClickUtils.isFastClick()){
                return;
            }
            int year = Calendar.getInstance().get(Calendar.YEAR);
            int currentYear=year*100+2;
            //计算今年剩余的修改次数，最多为 2
            int changeCount=(currentYear-(data.getWebLimit()==0?2:data.getWebLimit()))<=2?(currentYear-(data.getWebLimit()==0?2:data.getWebLimit())):2;
            // Red is for the confirm button, gray for the cancel button and the message, and dark
            // for the title.
            TextInfo textInfoRed = new TextInfo();
            textInfoRed.setFontColor(Color.parseColor("#F93F46"));
            TextInfo textInfoGray=new TextInfo();
            textInfoGray.setFontColor(Color.parseColor("#999999"));
            TextInfo textInfoDark=new TextInfo();
            textInfoDark.setFontColor(Color.parseColor("#333333"));

            MessageDialog.show(this, "提示", "今年您还有" + changeCount + "次修改机会，确定修改资料吗？", "确定", "取消").setOkButton(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    // Confirming navigates the same way as resubmit, passing the loaded record and
                    // closing this screen.
                    ARouter.getInstance().build("/module_practice_center/GroupRegisterActivity").withSerializable("dataBean", data).navigation();
                    finish();
                    return false;
                }
            }).setTitleTextInfo(textInfoDark).setButtonPositiveTextInfo(textInfoRed).setButtonTextInfo(textInfoGray).setMessageTextInfo(textInfoGray);
        }

    }

}
