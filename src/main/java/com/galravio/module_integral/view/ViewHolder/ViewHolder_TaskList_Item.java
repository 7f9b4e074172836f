/*
 * Binds one row of the points task list and handles its two buttons. setData fills in the name,
 * points, today's finish count, an optional "/limit" suffix and the rules text. It then calls
 * getGoButText, which styles the action button and picks its label. Tasks whose category name
 * equals "日常任务" are measured against getTaskNum, and all others against getTaskAllNum. onButClick
 * uses the same split: it either shows a limit toast or starts the task by a sign-in call, by
 * navigation plus an event, or by a blacklist check. The arrow button toggles isShow, which drives
 * both the arrow rotation and the rules text visibility.
 */
package com.galravio.module_integral.view.ViewHolder;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.eventBusBean.ChangeModuleEB;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.IntegralTaskUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_integral.R;
import com.galravio.module_integral.bean.TaskBean;
import com.galravio.module_integral.view.activity.MyIntegralActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ViewHolder_TaskList_Item extends RecyclerView.ViewHolder implements View.OnClickListener {
    private Context context;

    public View itemView;

    /**
     * Entry last passed to setData. getGoButText and onButClick both read it, so taps before the
     * first matching setData do nothing.
     */
    private TaskBean.TaskDataBean.DataBean bean;

    private TextView myIntegral_TodayTask_goBut;
    private ImageView myIntegral_TodayTask_showRules;
    private TextView myIntegral_TodayTask_Name;
    private TextView myIntegral_TodayTask_TaskIntegral;
    private TextView myIntegral_TodayTask_Task_CompleteCount;
    private TextView myIntegral_TodayTask_Task_CompleteNum;
    private TextView myIntegral_TodayTask_Rules;
    private View myIntegral_TodayTask_BtLine;

    // region 一些属性
    private final ViewGroup.LayoutParams rules_lp;
    private int rulesHeight = 0;
    /**
     * Tracks whether the rules text is expanded. playAnim flips it on each arrow tap, and setData
     * never resets it, so a recycled row keeps the expanded state it had for its previous task.
     */
    private boolean isShow = false;
    // endregion

    public ViewHolder_TaskList_Item(Context context, View itemView) {
        super(itemView);
        this.context = context;

        myIntegral_TodayTask_goBut = itemView.findViewById(R.id.myIntegral_TodayTask_goBut);
        myIntegral_TodayTask_showRules = itemView.findViewById(R.id.myIntegral_TodayTask_showRules);
        myIntegral_TodayTask_Name = itemView.findViewById(R.id.myIntegral_TodayTask_Name);
        myIntegral_TodayTask_TaskIntegral = itemView.findViewById(R.id.myIntegral_TodayTask_TaskIntegral);
        myIntegral_TodayTask_Task_CompleteCount = itemView.findViewById(R.id.myIntegral_TodayTask_Task_CompleteCount);
        myIntegral_TodayTask_Task_CompleteNum = itemView.findViewById(R.id.myIntegral_TodayTask_Task_CompleteNum);
        myIntegral_TodayTask_Rules = itemView.findViewById(R.id.myIntegral_TodayTask_Rules);
        myIntegral_TodayTask_BtLine = itemView.findViewById(R.id.myIntegral_TodayTask_BtLine);

        rules_lp = myIntegral_TodayTask_Rules.getLayoutParams();

        // The holder itself listens to both buttons, and onClick tells them apart by view id.
        myIntegral_TodayTask_goBut.setOnClickListener(this);
        myIntegral_TodayTask_showRules.setOnClickListener(this);
    }

    public <T> void setData(T bean){
        if (bean == null)
            return;
        // Any other type, like null, is ignored and leaves the row as it was last bound.
        if (bean instanceof TaskBean.TaskDataBean.DataBean) {
            this.bean = (TaskBean.TaskDataBean.DataBean) bean;

            // The two branches differ only in which limit follows the count. Daily tasks use
            // getTaskNum and all others use getTaskAllNum. For example, 2 finished out of a limit
            // of 5 shows "2" and "/5".
            if(this.bean.getComIdxName().equals("日常任务")){
                this.myIntegral_TodayTask_Name.setText(this.bean.getTaskName());
                this.myIntegral_TodayTask_TaskIntegral.setText(this.bean.getTaskPoints()+"");
                this.myIntegral_TodayTask_Task_CompleteCount.setText(this.bean.getTodayFinishCount()+"");//今日完成数量

                // A limit of 0 or less hides the "/N" part. A positive limit shows it again.
                if(this.bean.getTaskNum()>0){
                    this.myIntegral_TodayTask_Task_CompleteNum.setText("/"+this.bean.getTaskNum());
                    this.myIntegral_TodayTask_Task_CompleteNum.setVisibility(View.VISIBLE);
                }else{
                    this.myIntegral_TodayTask_Task_CompleteNum.setVisibility(View.GONE);
                }
                this.myIntegral_TodayTask_Rules.setText(this.bean.getRemark());

                // Runs after the bean field is set, because getGoButText reads this.bean and also
                // restyles the button as a side effect.
                myIntegral_TodayTask_goBut.setText(getGoButText());
            }else{
                this.myIntegral_TodayTask_Name.setText(this.bean.getTaskName());
                this.myIntegral_TodayTask_TaskIntegral.setText(this.bean.getTaskPoints()+"");
                this.myIntegral_TodayTask_Task_CompleteCount.setText(this.bean.getTodayFinishCount()+"");//今日完成数量

                // Same visibility rule as the daily branch, but with the overall limit.
                if(this.bean.getTaskAllNum()>0){
                    this.myIntegral_TodayTask_Task_CompleteNum.setText("/"+this.bean.getTaskAllNum());
                    this.myIntegral_TodayTask_Task_CompleteNum.setVisibility(View.VISIBLE);
                }else{
                    this.myIntegral_TodayTask_Task_CompleteNum.setVisibility(View.GONE);
                }
                this.myIntegral_TodayTask_Rules.setText(this.bean.getRemark());

                myIntegral_TodayTask_goBut.setText(getGoButText());
            }
        }
    }

    /**
     * Hides the row's bottom divider; nothing in this class makes it visible again.
     */
    public void hideLine() {
        myIntegral_TodayTask_BtLine.setVisibility(View.GONE);
    }


    // region 点击事件
    @Override
    public void onClick(View v) {
        // The view ids are distinct, so at most one of these two checks matches per click.
        if (v.getId() == R.id.myIntegral_TodayTask_goBut) {
            // 去做任务
            onButClick();
        }
        if (v.getId() == R.id.myIntegral_TodayTask_showRules) {
            playAnim();
        }
    }
    // endregion

    // region 修改文字
    private String getGoButText() {
        // Besides returning the label, this sets the button's text color and background. A
        // finished task gets the assist text color and the not-clickable background, and an open
        // task gets white text on the theme background. The label is chosen from the suffix of
        // getComDicName.
        if (this.bean != null && this.bean.getComIdxName().equals("日常任务") ) {
            // A task counts as done once today's count reaches the daily limit. With a limit of 0
            // or less, any count is done: count 0 with limit 0 shows "已完成".
            if (this.bean.getTodayFinishCount() >= this.bean.getTaskNum()) {
                myIntegral_TodayTask_goBut.setTextColor(((AppCompatActivity) context).getResources().getColor(AppResource.AppColor.app_theme_assist_text_color));
                myIntegral_TodayTask_goBut.setBackgroundResource(R.drawable.but_back_cannot_click_radius);
                if (this.bean.getComDicName().endsWith("签到")) {
                    return "已签到";
                } else {
                    return "已完成";
                }
            } else {
                myIntegral_TodayTask_goBut.setTextColor(((AppCompatActivity) context).getResources().getColor(R.color.white));
                myIntegral_TodayTask_goBut.setBackgroundResource(R.drawable.but_back_apptheme_radius);
                // The suffix checks run in order. A name that matches none of them falls through
                // to the empty label at the end, though the open styling has already been applied.
                if (this.bean.getComDicName().endsWith("签到")) {
                    return "签到";
                } else if (this.bean.getComDicName().endsWith("阅读新闻")) {
                    return "去阅读";
                } else if (this.bean.getComDicName().endsWith("发布报料")) {
                    return "去发布";
                } else if (this.bean.getComDicName().endsWith("分享新闻")) {
                    return "去分享";
                } else if (this.bean.getComDicName().endsWith("评论")) {
                    return "去评论";
                } else if (this.bean.getComDicName().endsWith("赠送积分")) {
                    return "去赠送";
                }
            }
        }
        else if( this.bean != null){
            // Non-daily tasks compare against the overall limit. Only names ending in "邀请新用户" get
            // a label; any other name leaves the button text empty.
            if (this.bean.getTodayFinishCount() >= this.bean.getTaskAllNum()) {
                myIntegral_TodayTask_goBut.setTextColor(((AppCompatActivity) context).getResources().getColor(AppResource.AppColor.app_theme_assist_text_color));
                myIntegral_TodayTask_goBut.setBackgroundResource(R.drawable.but_back_cannot_click_radius);
                if (this.bean.getComDicName().endsWith("邀请新用户")) {
                    return "已完成";
                } else {
                    return "";
                }
            } else {
                myIntegral_TodayTask_goBut.setTextColor(((AppCompatActivity) context).getResources().getColor(R.color.white));
                myIntegral_TodayTask_goBut.setBackgroundResource(R.drawable.but_back_apptheme_radius);
                if (this.bean.getComDicName().endsWith("邀请新用户")) {
                    return "去邀请";
                }
            }
        }
        // Reached when bean is null, or when an open task's name matches no known suffix.
        return "";
    }
    // endregion

    // region 点击事件
    private void onButClick() {
        // The limit checks mirror getGoButText, so a button styled as finished shows the limit
        // toast instead of acting.
        if( this.bean != null){
            if(this.bean.getComIdxName().equals("日常任务")){
                if (this.bean.getTodayFinishCount() >= this.bean.getTaskNum()) {
                    Toast.makeText(context, "今日已达上限", Toast.LENGTH_SHORT).show();
                } else {
                    if (this.bean.getComDicName().endsWith("签到")) {
                        // Sign-in is handed to IntegralTaskUtils.add with the task's dictionary
                        // value and name, plus fixed description, success and failure texts.
                        IntegralTaskUtils.add(this.context, this.bean.getComDicValue(), "", this.bean.getComDicName(), "每日签到", true, "签到成功", "签到失败");
                    }
                    else if (this.bean.getComDicName().endsWith("阅读新闻") ) {
                        // Opens the main activity and posts a ChangeModuleEB with index 0 on the
                        // default EventBus so a subscriber can switch modules. Share and comment
                        // tasks use the same pair of steps.
                        ARouter.getInstance().build("/app/MainActivity").navigation();
                        ChangeModuleEB changeModuleEB = new ChangeModuleEB();
                        changeModuleEB.setModulsIndex(0);
                        EventBus.getDefault().post(changeModuleEB);
                    }
                    else if (this.bean.getComDicName().endsWith("发布报料")) {
                        // 1、验证黑名单
                        HashMap<String, String> map = new HashMap<>();
                        // Before publishing, the server is asked, with an empty parameter map,
                        // whether the user is blacklisted. The answer arrives later in success or
                        // fail.
                        BaseServiceImp.getInstance().doGet(UrlConstant.CHECK_USER_BLACK_LIST, map, new OnLoadListener<CommonBean>() {
                            @Override
                            public void success(CommonBean bean) {
                                if (bean != null) {
                                    // The response data is read as a Boolean. True shows a
                                    // no-permission toast. False opens the publish screen and
                                    // finishes the hosting activity, which needs context to be a
                                    // MyIntegralActivity. A null response does nothing.
                                    Boolean isBlocked = (Boolean) bean.getData();
                                    if (isBlocked) {
                                        // 提示无权限
                                        ToastUtils.show("您暂时无法发布报料，请联系客服");
                                    } else {
                                        // 跳转发表初始化
                                        ARouter.getInstance().build("/module_fact/UpFactActivity").navigation();
                                        ((MyIntegralActivity)context).finish();
                                    }
                                }
                            }

                            @Override
                            public void fail(OkHttpException error) {
                                // A network failure only shows the error message as a toast.
                                ToastUtils.show(error.getEmsg());
                            }
                        }, CommonBean.class);
                    }
                    else if (this.bean.getComDicName().endsWith("分享新闻") || this.bean.getComDicName().endsWith("评论")) {
                        ARouter.getInstance().build("/app/MainActivity").navigation();
                        ChangeModuleEB changeModuleEB = new ChangeModuleEB();
                        changeModuleEB.setModulsIndex(0);
                        EventBus.getDefault().post(changeModuleEB);
                    }
                }
            }else{
                // Non-daily tasks are limited by getTaskAllNum. Only invitation tasks have an
                // action below; other open tasks do nothing when tapped.
                if (this.bean.getTodayFinishCount() >= this.bean.getTaskAllNum() ) {
                    Toast.makeText(context, "已达上限", Toast.LENGTH_SHORT).show();
                } else {
                    if (this.bean.getComDicName().endsWith("邀请新用户")) {
                        ARouter.getInstance().build("/module_mine/MyInvitationMsgActivity").navigation();
                    }
                }
            }
        }
    }
    // endregion

    // region 显示与隐藏 规则描述
    private void playAnim() {
        // The flag is flipped first because both steps below read it.
        if (isShow) {
            isShow = false;
        } else {
            isShow = true;
        }

        showRulesAnim();

        rulesAnim();
    }

    private void showRulesAnim() {
        // Rotates the arrow over 100 ms, to -180 degrees when expanding and back to 0 when
        // collapsing.
        myIntegral_TodayTask_showRules.clearAnimation();
        ObjectAnimator objectAnimator = null;
        if (isShow) {
            objectAnimator = ObjectAnimator.ofFloat(myIntegral_TodayTask_showRules, "rotation", 0f, -180f);
        } else {
            objectAnimator = ObjectAnimator.ofFloat(myIntegral_TodayTask_showRules, "rotation", -180f, 0f);
        }
        objectAnimator.setDuration(100);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();
    }

    private void rulesAnim() {
        // The rules text is shown or hidden at once, without animation; only the arrow rotates.
        if (isShow) {
            myIntegral_TodayTask_Rules.setVisibility(View.VISIBLE);
        } else {
            myIntegral_TodayTask_Rules.setVisibility(View.GONE);
        }

    }
    // endregion
}
