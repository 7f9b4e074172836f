/*
 * Shows the user's integral balance, the points earned today and two task lists, with entry points
 * to a more-options popup, the raffle screen and the integral mall. initView binds the views,
 * gives each RecyclerView an adapter over an empty list that this activity owns, and shows the
 * balance cached in BaseApp.userSP. initDatas then starts two independent requests: refreshData
 * fills both task lists and the points-earned-today figure, and getTotalScore fills the
 * points-claimed-today label. refreshUserData repeats refreshData and rereads the cached balance
 * when a matching event is delivered on the main thread.
 */
package com.galravio.module_integral.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kongzue.baseframework.util.JumpParameter;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.eventBusBean.UserDataChangeEB;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_integral.R;
import com.galravio.module_integral.adapter.TaskRecAdapter;
import com.galravio.module_integral.bean.MyPoints;
import com.galravio.module_integral.bean.TaskBean;
import com.galravio.module_integral.view.PopupWindow.MorePopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/module_integral/MyIntegralActivity")
public class MyIntegralActivity extends BaseAppCompatActivity implements View.OnClickListener{

    private ImageView myIntegral_back;//返回
    private ImageView myIntegral_more;//更多
    private TextView myIntegral_IntegralCount;//积分数
    private TextView myIntegral_TodayIntegral;//今日赚取积分
    private SimpleDraweeView myIntegral_AdPic;
    private RecyclerView myIntegral_TodayTask_Rec;
    private RecyclerView myIntegral_AdvancedTask_Rec;
    private Button myIntegral_AdvancedTask_goBut;
    private TextView myIntegral_AdvancedTask_Name;
    private TextView myIntegral_AdvancedTask_TaskIntegral;
    private TextView myIntegral_AdvancedTask_Task_CompleteNum,myIntegral_AdvancedTask_Task_CompleteCount,myIntegral_AdvancedTask_Rules;
    private LinearLayout ll_integral_mall;
    private TextView today_score;
    /**
     * Each adapter holds a reference to one of the two lists below, so the lists are changed in
     * place and the adapters are then notified, never replaced.
     */
    private TaskRecAdapter taskRecAdapter,advancedTaskRecAdapter;
    /**
     * Running total of today's earned points, rebuilt from zero on each task response.
     */
    private int todayEarn = 0;
    /**
     * todayTaskList holds tasks whose group name is the daily-task label, and highTaskList holds
     * every other task with status 1.
     */
    private List<TaskBean.TaskDataBean.DataBean> todayTaskList,highTaskList;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_my_integral;
    }

    @Override
    protected void initView() {
        myIntegral_back = findViewById(R.id.myIntegral_back);
        myIntegral_back.setOnClickListener(this);
        myIntegral_more = findViewById(R.id.myIntegral_more);
        myIntegral_more.setOnClickListener(this);
        myIntegral_IntegralCount = findViewById(R.id.myIntegral_IntegralCount);
        myIntegral_TodayIntegral = findViewById(R.id.myIntegral_TodayIntegral);
        myIntegral_AdPic = findViewById(R.id.myIntegral_AdPic);
        myIntegral_AdPic.setOnClickListener(this);
        myIntegral_TodayTask_Rec = findViewById(R.id.myIntegral_TodayTask_Rec);
        myIntegral_AdvancedTask_Rec = findViewById(R.id.myIntegral_AdvancedTask_Rec);
        myIntegral_AdvancedTask_goBut = findViewById(R.id.myIntegral_AdvancedTask_goBut);
        myIntegral_AdvancedTask_Name = findViewById(R.id.myIntegral_AdvancedTask_Name);
        myIntegral_AdvancedTask_TaskIntegral = findViewById(R.id.myIntegral_AdvancedTask_TaskIntegral);
        myIntegral_AdvancedTask_Task_CompleteNum = findViewById(R.id.myIntegral_AdvancedTask_Task_CompleteNum);
        myIntegral_AdvancedTask_Task_CompleteCount = findViewById(R.id.myIntegral_AdvancedTask_Task_CompleteCount);
        myIntegral_AdvancedTask_Rules = findViewById(R.id.myIntegral_AdvancedTask_Rules);
        ll_integral_mall = findViewById(R.id.ll_integral_mall);
        today_score = findViewById(R.id.today_score);
        ll_integral_mall.setOnClickListener(this);

        myIntegral_TodayTask_Rec.setLayoutManager(new LinearLayoutManager(me));
        myIntegral_AdvancedTask_Rec.setLayoutManager(new LinearLayoutManager(me));
        // The lists are created before the adapters, because the adapters are built over these
        // same instances and refreshData later fills them.
        todayTaskList = new ArrayList<>();
        highTaskList = new ArrayList<>();
        taskRecAdapter = new TaskRecAdapter(me, todayTaskList);
        advancedTaskRecAdapter = new TaskRecAdapter(me, highTaskList);
        myIntegral_TodayTask_Rec.setAdapter(taskRecAdapter);
        myIntegral_AdvancedTask_Rec.setAdapter(advancedTaskRecAdapter);

        // The int is turned into a string because TextView.setText(int) would treat the number as
        // a string resource id; a missing key shows 0.
        myIntegral_IntegralCount.setText(BaseApp.userSP.getInt("userScore",0)+"");
    }

    @Override
    public void initDatas(JumpParameter parameter) {
        super.initDatas(parameter);
        // The two requests are independent and may complete in either order, since each callback
        // updates different views.
        refreshData();
        getTotalScore();
    }

    private void getTotalScore() {
        // An empty parameter map is sent, so the request carries no query values.
        HashMap<String,String> map = new HashMap<String,String>();
        BaseServiceImp.getInstance().doGet(UrlConstant.myPoint, map, new OnLoadListener<MyPoints>() {
            @Override
            public void success(MyPoints res) {
                // Only a non-null response with code 200 updates the label; any other code or a
                // failure leaves the label unchanged.
                if(res != null && res.getCode() == 200){
                    today_score.setText("今日已领" + res.getData().getTodayPointsNum() + "分");
                }
            }

            @Override
            public void fail(OkHttpException error) {

            }
        },MyPoints.class);
    }

    /**
     * Loads the task list and splits it into the two adapters' lists, and is called both at
     * startup and on each user-data refresh event.
     */
    private void refreshData() {
        HashMap<String,String> params = new HashMap<>();
        params.put("pageNum","1");
        params.put("pageSize", "0");
        BaseServiceImp.getInstance().doGet(UrlConstant.IntegralTaskList ,params ,new OnLoadListener<TaskBean>(){
            @Override
            public void success(TaskBean bean) {
                if (bean != null) {
                    TaskBean.TaskDataBean data = bean.getData();
                    if (data != null) {
                        // The lists are emptied when the response arrives so that a refresh replaces
                        // earlier results instead of appending to them.
                        todayTaskList.clear();
                        highTaskList.clear();
                        todayEarn = 0;
                        List<TaskBean.TaskDataBean.DataBean> list = data.getList();
                        // The null check on list is part of the loop condition, so a missing list
                        // leaves both lists empty and todayEarn at 0.
                        for (int i = 0; list != null && i < list.size(); i++) {
                            TaskBean.TaskDataBean.DataBean task = list.get(i);
                            // Tasks with any taskStatus other than 1 are left out of both lists
                            // and add nothing to todayEarn.
                            if (task.getTaskStatus()==1) {
                                if ("日常任务".equals(task.getComIdxName())) {
                                    todayTaskList.add(task);
                                    // Only daily tasks count toward today's earnings: two daily
                                    // tasks worth 10 points finished 3 times and 5 points finished
                                    // 2 times give 10×3 + 5×2 = 40.
                                    todayEarn += task.getTaskPoints() * task.getTodayFinishCount();
                                } else {
                                    highTaskList.add(task);
                                }
                            }
                        }
                        // todayEarn is concatenated with an empty string so setText receives text
                        // rather than a resource id.
                        myIntegral_TodayIntegral.setText(todayEarn + "");
                        // Both adapters are notified after the loop, so each list is redrawn once
                        // per response rather than once per added task.
                        taskRecAdapter.notifyDataSetChanged();
                        advancedTaskRecAdapter.notifyDataSetChanged();
                    }
                }
            }
            @Override
            public void fail(OkHttpException error) {
                // On failure the earlier lists and today's total stay on screen; only a toast is
                // shown, and only when an error object exists.
                if (error != null) {
                    ToastUtils.show(error.getEmsg());
                }
            }
        },TaskBean.class);
    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs rather than else-if, which is harmless because a view has
        // one id and matches at most one branch.
        if(v.getId()==R.id.myIntegral_back){
            finish();
        }
        if(v.getId()==R.id.myIntegral_more){
            showMorePopupWindow();
        }
        if(v.getId()==R.id.myIntegral_AdPic){//前往抽奖页面
            ARouter.getInstance().build("/module_integral/RaffleActivity").navigation();
        }
        if (v.getId() == R.id.ll_integral_mall) {
            // The mall page opens only for a logged-in user; otherwise the login flow starts and
            // the mall is not opened afterwards by this code.
            if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                LoginUtils.getInstance().toLogin(this);
            } else {
                ARouter.getInstance().build("/module_base/WebActivity")
                        .withString("webUrl", Api.IntegrationShopPath)
                        .navigation();
            }
        }
    }

    public void showMorePopupWindow() {
        MorePopupWindow morePopupWindow = new MorePopupWindow(me);
        // Dismisses the popup once its content view loses focus, so it closes when focus moves
        // elsewhere.
        morePopupWindow.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    morePopupWindow.dismiss();
                }
            }
        });
        // The popup is made focusable before it is shown, so the focus listener above can see the
        // focus change.
        morePopupWindow.setFocusable(true);
        // Negative offsets, converted from the dimension resources to pixels, move the popup left
        // and up from its default position below the more button.
        morePopupWindow.showAsDropDown(myIntegral_more,-DimenUtils.getInstance().getPX(R.dimen.dp_42),-DimenUtils.getInstance().getPX(R.dimen.dp_8));
    }

    /**
     * EventBus delivers this on the main thread, so the view updates here need no extra thread
     * switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserData(UserDataChangeEB bean){
        String userDataChangeType = bean.getUserDataChangeType();
        // Only the one event type below is handled; any other type string falls through and
        // nothing happens. The switch dereferences the type string, so it must not be null.
        switch (userDataChangeType){
            case "刷新用户信息":
                myIntegral_IntegralCount.setText(BaseApp.userSP.getInt("userScore",0)+"");
                refreshData();
                break;
        }
    }
}
