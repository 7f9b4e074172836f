/*
 * Displays one volunteer activity's detail page. getData fetches the activity record, fills the
 * static fields and then starts separate requests for the organising team, the enrollment strip
 * and the sign-in strip; for a logged-in user it also fetches that user's own enrollment status.
 * getData is the hub: initView calls it, and so do a successful enroll or re-enroll and a login
 * event. Each callback writes straight into views bound in initView. The fields data, type,
 * editWebEnrId, webVolPhone and volunteer carry results from those callbacks to the click handler
 * and dialogs. Enrolling runs from the bottom button to getVolunteerInfo, then a confirmation
 * dialog, then joinEnroll or editEnroll, then getData again.
 */
package com.galravio.module_practice_center.activities;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.eventBusBean.LoginEB;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.adapter.ActivitiesDetailEnrollAdapter;
import com.galravio.module_practice_center.adapter.ActivitiesDetailSignAdapter;
import com.galravio.module_practice_center.bean.ActivitiesDetailBean;
import com.galravio.module_practice_center.bean.ActivitiesEnrollInfoBean;
import com.galravio.module_practice_center.bean.ActivitiesEnrollListBean;
import com.galravio.module_practice_center.bean.ActivitiesSignListBean;
import com.galravio.module_practice_center.bean.EditEnrollRequestBean;
import com.galravio.module_practice_center.bean.TeamDetailBean;
import com.galravio.module_practice_center.bean.VolunteerCurrentInfoBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path; callers supply the activity id and logo as the "actId"
 * and "actLogo" string extras that initView reads.
 */
@Route(path = "/module_practice_center/ActivitiesDetailActivity")
public class ActivitiesDetailActivity extends BaseAppCompatActivity implements View.OnClickListener{

    private ImageView back,back2;
    private NestedScrollView scroll;
    /**
     * Pixel threshold derived from dp_200 in initView; the scroll listener compares scrollY
     * against it to swap the two title bars.
     */
    private int scrollHeight;
    private LinearLayout ll_root_title;
    private RelativeLayout rl_title1,rl_title2;
    /**
     * Activity id sent as webActId on every request made here, and forwarded as "actId" to each
     * page this screen opens.
     */
    public String actId;
    /**
     * Starts as the intent extra so a picture can load at once; getData overwrites it with the
     * server's logo, and that value is what SignDetailActivity receives.
     */
    public String actLogo;
    private ImageView picture;
    private TextView actTitle;
    private TextView serviceType;
    private TextView registration_time;
    private TextView activity_time;
    private TextView activity_address;
    private TextView sign_before_time;
    private TextView sign_after_time;
    private TextView contactText;
    private ImageView callPhone;
    private ImageView teamIcon;
    private TextView team_bastion_name;
    private TextView team_name;
    private TextView service_time;
    private TextView activity_count;
    private TextView team_member;
    private TextView activity_introduction;
    private TextView registration_count;
    private TextView sign_count;
    private RecyclerView registration_recycler;
    private LinearLayout submitBtn;
    private RecyclerView sign_recycler;

    private ActivitiesDetailEnrollAdapter enrollAdapter;
    private ActivitiesDetailSignAdapter signAdapter;
    /**
     * Last activity record returned by getData; null until the first success. It is passed
     * serialized to SignDetailActivity.
     */
    private ActivitiesDetailBean.DataBean data;

    /**
     * These three codes tell msgDialog which action its confirm button runs; the type field reuses
     * ENROLL_FAIL and JOIN_ENROLL, plus the literal 3 for the sign-in path.
     */
    private static final int JOIN_ENROLL = 2;
    private static final int EDIT_ENROLL = 3;
    private static final int ENROLL_FAIL = 1;
    /**
     * Written only in getEnrollInfo's enabled-button branches and read by onClick. It starts at 0,
     * which matches no branch there, so a logged-in user's button does nothing until a status
     * response enables it.
     */
    private int type;

    private TextView top_text,bottom_text;
    private ImageView registration_manage;

    /**
     * Contact phone from the detail response; the phone icon dials it, so it is only meaningful
     * after getData has succeeded.
     */
    private String webVolPhone;
    private ImageView time_release;
    /**
     * Enrollment id returned by getEnrollInfo; editEnroll sends it back so the server updates that
     * enrollment instead of adding a new one.
     */
    private String editWebEnrId;
    /**
     * Set only by getVolunteerInfo when the volunteer status is 1; editEnroll reads its phone,
     * name and address, so that path must run first.
     */
    private VolunteerCurrentInfoBean.DataBean volunteer;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_activities_detail;
    }

    @Override
    protected void initView() {
        // 列表页以 "actId"、"actLogo" 传入（本类没有注入器）
        actId = getIntent().getStringExtra("actId");
        actLogo = getIntent().getStringExtra("actLogo");
        // Converted once here, so the scroll listener compares raw pixel values without
        // recomputing.
        scrollHeight = DimenUtils.getInstance().getPX(R.dimen.dp_200);
        ll_root_title = findViewById(R.id.ll_root_title);
        rl_title1 = findViewById(R.id.rl_title1);
        rl_title2 = findViewById(R.id.rl_title2);
        back = findViewById(R.id.activities_detail_back);
        back.setOnClickListener(this);
        back2 = findViewById(R.id.activities_detail_back2);
        back2.setOnClickListener(this);
        scroll = findViewById(R.id.activity_detail_scroll);
        // Must come after scroll is assigned, because initScrollView attaches its listener to that
        // field.
        initScrollView();
        picture = findViewById(R.id.activities_detail_picture);
        // Loads the intent logo now so the header is not blank while the detail request is in
        // flight; getData later reloads it with the server's logo.
        String url = UrlConstant.FILE_BASE_URL +actLogo + UrlConstant.TYPE_TRANSCODE;
        GlideUtils.getInstance().setImg(this,picture,url, AppResource.AppMipmap.perch_pic_big); //加载图片

        actTitle = findViewById(R.id.activity_detail_title);
        serviceType = findViewById(R.id.activity_detail_service_type);
        registration_time = findViewById(R.id.activity_detail_registration_time);
        activity_time = findViewById(R.id.activity_detail_activity_time);
        activity_address = findViewById(R.id.activity_detail_activity_address);
        sign_before_time = findViewById(R.id.activity_detail_activity_before_time);
        sign_after_time = findViewById(R.id.activity_detail_activity_after_time);
        contactText = findViewById(R.id.activity_detail_contact);
        callPhone = findViewById(R.id.activity_detail_callPhone);
        callPhone.setOnClickListener(this);
        teamIcon = findViewById(R.id.activity_detail_team_icon);
        team_bastion_name = findViewById(R.id.activity_detail_team_bastion_name);
        team_name = findViewById(R.id.activity_detail_team_name);
        service_time = findViewById(R.id.activity_detail_team_service_time);
        activity_count = findViewById(R.id.activity_detail_team_activity_count);
        team_member = findViewById(R.id.activity_detail_team_member);
        activity_introduction = findViewById(R.id.activity_detail_activity_introduction);
        registration_count = findViewById(R.id.activity_detail_registration_count);
        registration_recycler = findViewById(R.id.activity_detail_registration_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal strip; getActivityEnrollList fills it and appends one empty trailing item.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        enrollAdapter = new ActivitiesDetailEnrollAdapter();
        registration_recycler.setLayoutManager(linearLayoutManager);
        registration_recycler.setAdapter(enrollAdapter);

        enrollAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the trailing empty item reacts to taps, opening the full enrollment list.
                // With 3 real entries the data size is 4, so only position 3 navigates.
                if (position == adapter.getData().size() - 1){
                    ARouter.getInstance().build("/module_practice_center/HaveEnrollActivity")
                            .withString("actId",actId).navigation();
                }
            }
        });

        sign_count = findViewById(R.id.activity_detail_sign_count);
        sign_recycler = findViewById(R.id.activity_detail_sign_recycler);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        signAdapter = new ActivitiesDetailSignAdapter();
        sign_recycler.setLayoutManager(linearLayoutManager1);
        sign_recycler.setAdapter(signAdapter);

        signAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Same trailing-item rule as the enrollment strip; tapping the last item opens the
                // complete sign-in list.
                if (position == adapter.getData().size() - 1){
                    ARouter.getInstance().build("/module_practice_center/ActivitiesSignListActivity")
                            .withString("actId",actId).navigation();
                }
            }
        });

        submitBtn = findViewById(R.id.activities_detail_btn);
        submitBtn.setOnClickListener(this);
        top_text = findViewById(R.id.top_text);
        bottom_text = findViewById(R.id.bottom_text);
        registration_manage = findViewById(R.id.activity_detail_registration_manage);
        registration_manage.setOnClickListener(this);
        time_release = findViewById(R.id.activity_detail_time_release);
        time_release.setOnClickListener(this);
        // Called last because its callbacks write into every view bound above.
        getData();
    }

    /**
     * Called from getData only when logged in. It receives the activity flag and the detail record
     * so the sign-in windows can be computed from the begin and end times and the minute settings.
     * The flag picks the branch. Flag 1 hides the button. Flag 2 shows a grey notice. Flag 3
     * depends on the user's enrollment status. Flags 4 and 6 open timed sign-in windows before the
     * start and after the end. Flag 5 is always disabled.
     */
    private void getEnrollInfo(int webActFlag,ActivitiesDetailBean.DataBean dataBean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("webActId",actId);
        // webVolId defaults to "" and is only added when non-empty, so a user without a stored id
        // queries with webActId alone.
        String webVolId = BaseApp.userSP.getString("webVolId", "");
        if(!TextUtils.isEmpty(webVolId)){
            map.put("webVolId",webVolId);
        }

        BaseServiceImp.getInstance().doGet(UrlConstant.ACTIVITIES_ENROLL_INFO, map, new OnLoadListener<ActivitiesEnrollInfoBean>() {
            @Override
            public void success(ActivitiesEnrollInfoBean bean) {
                if (bean != null){
                    if (bean.getData() != null){
                        ActivitiesEnrollInfoBean.DataBean data = bean.getData();
                        // Saved even if the user never re-enrolls; editEnroll needs it later to
                        // target the existing enrollment.
                        editWebEnrId = data.getWebEnrId();
                        int webEnrStatus = data.getWebEnrStatus();
                        //根据活动状态和报名状态设置底部按钮
                        submitBtn.setVisibility(View.VISIBLE);
                        if (webActFlag == 1){
                            submitBtn.setClickable(false);
                            submitBtn.setVisibility(View.GONE);
                        }else if (webActFlag == 2){
                            submitBtn.setClickable(false);
                            submitBtn.setBackgroundResource(R.drawable.submit_btn_normal_bg);
                            top_text.setText("我要报名");
                            top_text.setTextColor(Color.parseColor("#999999"));
                            bottom_text.setText("（活动未开始，请耐心等待）");
                            bottom_text.setTextColor(Color.parseColor("#999999"));
                            top_text.setVisibility(View.VISIBLE);
                            bottom_text.setVisibility(View.VISIBLE);
                        }else if (webActFlag == 3){
                            // Under flag 3, status -2 and -1 both enable enrolling. Status -1 also
                            // shows the server's remark in a failure dialog and sets type to
                            // ENROLL_FAIL, so the next press re-submits through editEnroll. Status
                            // 0 and 1 are disabled. Any other status keeps the previous look.
                            if (webEnrStatus == - 2){
                                submitBtn.setClickable(true);
                                submitBtn.setBackgroundResource(R.drawable.submit_btn_bg);
                                top_text.setText("我要报名");
                                top_text.setTextColor(Color.parseColor("#ffffff"));
                                top_text.setVisibility(View.VISIBLE);
                                bottom_text.setVisibility(View.GONE);
                                type = JOIN_ENROLL;
                            }else if (webEnrStatus == - 1){
                                submitBtn.setClickable(true);
                                submitBtn.setBackgroundResource(R.drawable.submit_btn_bg);
                                top_text.setText("我要报名");
                                top_text.setTextColor(Color.parseColor("#ffffff"));
                                top_text.setVisibility(View.VISIBLE);
                                bottom_text.setVisibility(View.GONE);
                                // Runs on every refresh while the status stays -1, so the failure
                                // dialog appears each time getData completes.
                                msgDialog("报名失败",data.getRemark(),ENROLL_FAIL);
                                type = ENROLL_FAIL;
                            }else if (webEnrStatus == 0){
                                submitBtn.setClickable(false);
                                submitBtn.setBackgroundResource(R.drawable.submit_btn_normal_bg);
                                top_text.setText("我要报名");
                                top_text.setTextColor(Color.parseColor("#999999"));
                                top_text.setVisibility(View.VISIBLE);
                                bottom_text.setVisibility(View.GONE);
                            }else if (webEnrStatus == 1){
                                submitBtn.setClickable(false);
                                submitBtn.setBackgroundResource(R.drawable.submit_btn_normal_bg);
                                top_text.setText("已报名");
                                top_text.setTextColor(Color.parseColor("#333333"));
                                top_text.setVisibility(View.VISIBLE);
                                bottom_text.setVisibility(View.GONE);
                            }
                        }else if (webActFlag == 4){
                            // Only a status-1 user can sign in under flag 4; any other status gets
                            // the closed-registration notice in the else branch.
                            if (webEnrStatus == 1){
                                long nowMills = TimeUtils.getNowMills();
                                // webSignInMin must parse as a decimal integer. Example: "30"
                                // gives 30 × 60 × 1000 = 1,800,000 ms.
                                long milsIn =Integer.parseInt(dataBean.getWebSignInMin()) * 60L * 1000L;
                                String actBeginTime = dataBean.getActBeginTime();
                                long timeStamp = getTime(actBeginTime);
                                // The window opens milsIn before the start and ends strictly
                                // before it. Example with 30 minutes: 20 minutes before the start
                                // the gap is 1,200,000 ≤ 1,800,000, so the button is enabled. 40
                                // minutes before, or at the start itself, it stays grey.
                                if (nowMills < timeStamp && (timeStamp - nowMills) <= milsIn){
                                    submitBtn.setClickable(true);
                                    submitBtn.setBackgroundResource(R.drawable.submit_btn_bg);
                                    top_text.setText("活动签到");
                                    top_text.setTextColor(Color.parseColor("#ffffff"));
                                    top_text.setVisibility(View.VISIBLE);
                                    bottom_text.setVisibility(View.GONE);
                                    // The literal 3 sends the next press in onClick to
                                    // SignDetailActivity.
                                    type = 3;
                                }else {
                                    submitBtn.setClickable(false);
                                    submitBtn.setBackgroundResource(R.drawable.submit_btn_normal_bg);
                                    top_text.setText("活动签到");
                                    top_text.setTextColor(Color.parseColor("#999999"));
                                    top_text.setVisibility(View.VISIBLE);
                                    bottom_text.setVisibility(View.GONE);
                                }
                            }else {
                                submitBtn.setClickable(false);
                                submitBtn.setBackgroundResource(R.drawable.submit_btn_normal_bg);
                                top_text.setText("我要报名");
                                top_text.setTextColor(Color.parseColor("#999999"));
                                bottom_text.setText("（报名已截止，下次请及时参与）");
                                bottom_text.setTextColor(Color.parseColor("#999999"));
                                top_text.setVisibility(View.VISIBLE);
                                bottom_text.setVisibility(View.VISIBLE);
                            }
                        }else if (webActFlag == 5){
                            // Flag 5 never enables the button: enrolled users see a grey sign-in
                            // label and everyone else sees the closed notice.
                            if (webEnrStatus == 1){
                                submitBtn.setClickable(false);
                                submitBtn.setBackgroundResource(R.drawable.submit_btn_normal_bg);
                                top_text.setText("活动签到");
                                top_text.setTextColor(Color.parseColor("#999999"));
                                top_text.setVisibility(View.VISIBLE);
                                bottom_text.setVisibility(View.GONE);
                            }else {
                                submitBtn.setClickable(false);
                                submitBtn.setBackgroundResource(R.drawable.submit_btn_normal_bg);
                                top_text.setText("我要报名");
                                top_text.setTextColor(Color.parseColor("#999999"));
                                bottom_text.setText("（报名已截止，下次请及时参与）");
                                bottom_text.setTextColor(Color.parseColor("#999999"));
                                top_text.setVisibility(View.VISIBLE);
                                bottom_text.setVisibility(View.VISIBLE);
                            }
                        }else if (webActFlag == 6) {

                            // Only a status-1 user can sign in under flag 6; any other user has
                            // the button hidden entirely.
                            if (webEnrStatus == 1){
                                long nowMills = TimeUtils.getNowMills();
                                // Example: webSignOutMin "10" gives 600,000 ms. Five minutes after
                                // the end the elapsed 300,000 is within the limit and the button
                                // is enabled; eleven minutes after it is hidden.
                                long milsOut =Integer.parseInt(dataBean.getWebSignOutMin()) * 60L * 1000L;
                                String actEndTime = dataBean.getActEndTime();
                                long timeStamp = getTime(actEndTime);
                                // Measured strictly after the end time. At the exact end instant
                                // nowMills equals timeStamp, so the button is hidden.
                                if (nowMills > timeStamp && (nowMills - timeStamp) <= milsOut){
                                    submitBtn.setClickable(true);
                                    submitBtn.setBackgroundResource(R.drawable.submit_btn_bg);
                                    top_text.setText("活动签到");
                                    top_text.setTextColor(Color.parseColor("#ffffff"));
                                    top_text.setVisibility(View.VISIBLE);
                                    bottom_text.setVisibility(View.GONE);
                                    type = 3;
                                }else {
                                    submitBtn.setClickable(false);
                                    submitBtn.setVisibility(View.GONE);
                                }
                            }else {
                                submitBtn.setClickable(false);
                                submitBtn.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            // Only a toast appears; the button keeps whatever state it had before, including its
            // layout default on the first load.
            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
            }
        }, ActivitiesEnrollInfoBean.class);
    }

    /**
     * Requests one page of up to 999 rows filtered to webEnrStatus "1". The strip and its header
     * count therefore reflect at most those 999 rows.
     */
    private void getActivityEnrollList(int webVolAmount) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum","1");
        map.put("pageSize","999");
        map.put("webActId",actId);
        map.put("webEnrStatus","1");
        BaseServiceImp.getInstance().doGet(UrlConstant.ACTIVITIES_ENROLL_LIST, map, new OnLoadListener<ActivitiesEnrollListBean>() {
            @Override
            public void success(ActivitiesEnrollListBean bean) {
                if (bean != null){
                    if (bean.getData() != null){
                        if (bean.getData().getList() != null){
                            List<ActivitiesEnrollListBean.DataBean.ListDTO> list = bean.getData().getList();
                            // Appends an empty row to the server's own list; that trailing row is
                            // the one the item-click listener treats as "open full list".
                            list.add(new ActivitiesEnrollListBean.DataBean.ListDTO());
                            enrollAdapter.setList(list);
                            // Subtracts one for the placeholder. Example: 3 returned rows become 4
                            // items, and with webVolAmount 20 the header reads "活动报名(3/20)".
                            registration_count.setText("活动报名("+ (list.size() - 1) +"/"+ webVolAmount +")");
                            registration_recycler.setVisibility(View.VISIBLE);
                        }else {
                            registration_count.setText("活动报名(0/"+ webVolAmount +")");
                            registration_recycler.setVisibility(View.GONE);
                        }
                    }else {
                        registration_count.setText("活动报名(0/"+ webVolAmount +")");
                        registration_recycler.setVisibility(View.GONE);
                    }
                }else {
                    registration_count.setText("活动报名(0/"+ webVolAmount +")");
                    registration_recycler.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
                registration_count.setText("活动报名(0/"+ webVolAmount +")");
                registration_recycler.setVisibility(View.GONE);
            }
        }, ActivitiesEnrollListBean.class);

    }

    /**
     * Same single 999-row page and trailing placeholder as the enrollment list, but with no status
     * filter. It is only reached through showSignList(true).
     */
    private void getActivitySignList(int webVolAmount) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum","1");
        map.put("pageSize","999");
        map.put("webActId",actId);
        BaseServiceImp.getInstance().doGet(UrlConstant.ACTIVITIES_SIGN_LIST, map, new OnLoadListener<ActivitiesSignListBean>() {
            @Override
            public void success(ActivitiesSignListBean bean) {
                if (bean != null){
                    if (bean.getData() != null){
                        if (bean.getData().getList() != null){
                            List<ActivitiesSignListBean.DataBean.ListDTO> list = bean.getData().getList();
                            // Placeholder row that the sign adapter's click listener uses to open
                            // ActivitiesSignListActivity.
                            list.add(new ActivitiesSignListBean.DataBean.ListDTO());
                            signAdapter.setList(list);
                            // One is subtracted for the placeholder, so 5 items read "(4/amount)".
                            // showSignList has already made the header visible; a null list hides
                            // only the strip and leaves the header showing 0.
                            sign_count.setText("活动签到("+ (list.size() - 1) +"/"+ webVolAmount +")");
                            sign_recycler.setVisibility(View.VISIBLE);
                        }else {
                            sign_count.setText("活动签到(0/"+ webVolAmount +")");
                            sign_recycler.setVisibility(View.GONE);
                        }
                    }else {
                        sign_count.setText("活动签到(0/"+ webVolAmount +")");
                        sign_recycler.setVisibility(View.GONE);
                    }
                }else {
                    sign_count.setText("活动签到(0/"+ webVolAmount +")");
                    sign_recycler.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
                sign_count.setText("活动签到(0/"+ webVolAmount +")");
                sign_recycler.setVisibility(View.GONE);
            }
        }, ActivitiesSignListBean.class);
    }

    /**
     * Fetches the activity record. On success it fills the descriptive views and decides the
     * management entries. It then launches the team, enrollment-info, enrollment-list and
     * sign-list requests, which complete independently and each touch their own views.
     */
    private void getData() {
        //查询活动详情
        HashMap<String, String> map = new HashMap<>();
        map.put("webActId",actId);
        BaseServiceImp.getInstance().doGet(UrlConstant.ACTIVITIES_DETAIL, map, new OnLoadListener<ActivitiesDetailBean>() {
            @Override
            public void success(ActivitiesDetailBean bean) {
                if (bean != null){
                    if (bean.getData() != null){
                        // Kept in the field so onClick can forward the whole record to
                        // SignDetailActivity.
                        data = bean.getData();

                        // Replaces the logo taken from the intent with the server's value and
                        // reloads the header picture.
                        actLogo = data.getWebActLogo() + "";
                        String url = UrlConstant.FILE_BASE_URL + actLogo + UrlConstant.TYPE_TRANSCODE;
                        GlideUtils.getInstance().setImg(ActivitiesDetailActivity.this,picture,url, AppResource.AppMipmap.perch_pic_big); //加载图片

                        //标题
                        actTitle.setText(data.getWebActName());
                        //服务类型
                        serviceType.setText("服务类型："+data.getWebClasName());
                        //报名时间
                        registration_time.setText(data.getRegBeginTime()+" 至 "+data.getRegEndTime());
                        //活动时间
                        activity_time.setText(data.getActBeginTime()+" 至 "+data.getActEndTime());
                        //活动地址
                        activity_address.setText(data.getWebActAddr());
                        //签到前
                        sign_before_time.setText(data.getWebSignInMin() + "分钟");
                        //签退后
                        sign_after_time.setText(data.getWebSignOutMin() + "分钟");
                        //活动联系人
                        contactText.setText(data.getWebVolName());
                        // Stored for the phone icon rather than shown; only the contact name is
                        // displayed.
                        webVolPhone = data.getWebVolPhone();
                        //活动简介
                        if (TextUtils.isEmpty(data.getWebActBrief())){
                            activity_introduction.setText("暂无简介");
                        }else {
                            activity_introduction.setText(data.getWebActBrief());
                        }

                        // Read once here and reused below for the admin entries and the sign-list
                        // decision.
                        int webActFlag = data.getWebActFlag();
                        String webAdmId = data.getWebAdmId();
                        String webVolId = BaseApp.userSP.getString("webVolId", "");
                        if (UserStatusUtils.getInstance().checkLogingStatus()){
                            // The management entries appear only when the logged-in user's stored
                            // webVolId equals the activity's webAdmId. webVolId defaults to "", so a
                            // missing stored id never matches. The time release entry additionally
                            // requires flag 6.
                            if (webVolId.equals(webAdmId)){
                                registration_manage.setVisibility(View.VISIBLE);
                                if (webActFlag == 6){
                                    time_release.setVisibility(View.VISIBLE);
                                }else {
                                    time_release.setVisibility(View.GONE);
                                }
                            }else {
                                registration_manage.setVisibility(View.GONE);
                                time_release.setVisibility(View.GONE);
                            }
                        }else {
                            registration_manage.setVisibility(View.GONE);
                            time_release.setVisibility(View.GONE);
                        }
                        //活动队伍信息
                        getTeamInfoData(data.getWebCivId());
                        //报名志愿者人数
                        int webVolAmount = data.getWebVolAmount();
                        // Logged-out users never fetch enrollment info. Their button keeps its
                        // layout state, and onClick sends them to login instead.
                        if (UserStatusUtils.getInstance().checkLogingStatus()){
                            getEnrollInfo(data.getWebActFlag(),data);//通过活动状态和登录用户id，判断活动进行状态和报名状态
                        }
                        // Runs regardless of login, so every viewer sees who has enrolled.
                        getActivityEnrollList(webVolAmount);//活动有哪些人报名
                        //获取签到列表
                        if (webActFlag == 2 || webActFlag == 3){
                            showSignList(false,webVolAmount);
                        }else if (webActFlag == 4){
                            long nowMills = TimeUtils.getNowMills();
                            // Same computation as in getEnrollInfo; webSignInMin must be numeric
                            // here as well.
                            long milsIn =Integer.parseInt(data.getWebSignInMin()) * 60L * 1000L;
                            String actBeginTime = data.getActBeginTime();
                            long timeStamp = getTime(actBeginTime);
                            if (nowMills < timeStamp && (timeStamp - nowMills) <= milsIn){
                                showSignList(true,webVolAmount);
                            }else {
                                showSignList(false,webVolAmount);
                            }
                        }else {
                            showSignList(true,webVolAmount);
                        }
                    }
                }
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
            }
        }, ActivitiesDetailBean.class);
    }

    /**
     * true shows the header and strip and fetches fresh rows; false only hides them and makes no
     * request, so earlier adapter contents remain but stay invisible.
     */
    public void showSignList(boolean isShow,int webVolAmount){
        if (isShow){
            sign_count.setVisibility(View.VISIBLE); //签到 列表
            sign_recycler.setVisibility(View.VISIBLE); //签到 列表
            getActivitySignList(webVolAmount);
        }else {
            sign_count.setVisibility(View.GONE); //签到 列表
            sign_recycler.setVisibility(View.GONE); //签到 列表
        }
    }

    /**
     * Fills the team card. The int id is sent as a string, and a null data object leaves the card
     * as it was.
     */
    private void getTeamInfoData(int webCivId) {
        HashMap map = new HashMap<>();
        map.put("webCivId", webCivId + "");
        BaseServiceImp.getInstance().doGet(UrlConstant.TEAM_DETAIL,
                map, new OnLoadListener<TeamDetailBean>() {
                    @Override
                    public void success(TeamDetailBean bean) {
                        if (bean != null) {
                            if (bean.getData() != null){
                                TeamDetailBean.DataBean data = bean.getData();
                                // The logo is loaded round, with the default head image as the
                                // placeholder.
                                String url = UrlConstant.FILE_BASE_URL+ data.getWebPlatLogo() + UrlConstant.TYPE_TRANSCODE;
                                GlideUtils.getInstance().setRoundImg(ActivitiesDetailActivity.this,teamIcon,url, AppResource.AppMipmap.userHead_default);
                                team_bastion_name.setText(data.getWebBtnName());
                                team_name.setText(data.getWebPlatName());
                                service_time.setText(data.getDurCount());
                                activity_count.setText(data.getActCount());
                                team_member.setText(data.getMemberAmount());
                            }
                        }
                    }
                    @Override
                    public void fail(OkHttpException error) {
                        ToastUtils.show(error.getEmsg());
                    }
                }, TeamDetailBean.class);
    }

    /**
     * Swaps the two header variants by scroll position. Past scrollHeight the bar turns white and
     * shows rl_title2; at or below it, it is transparent and shows rl_title1. The listener fires
     * on every scroll change and reapplies the state each time.
     */
    private void initScrollView() {
        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > scrollHeight){
                    ll_root_title.setBackgroundColor(getColor(R.color.white));
                    rl_title2.setVisibility(View.VISIBLE);
                    rl_title1.setVisibility(View.GONE);
                }else {
                    ll_root_title.setBackgroundColor(getColor(R.color.transparent));
                    rl_title1.setVisibility(View.VISIBLE);
                    rl_title2.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activities_detail_back || v.getId() == R.id.activities_detail_back2) {
            this.finish(); //返回点击监听事件
        }else if (v.getId() == R.id.activity_detail_callPhone){
            // ACTION_DIAL only opens the dialer with the number filled in; nothing is called until
            // the user confirms.
            Intent intent=new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:"+ webVolPhone));
            startActivity(intent);
        }else if (v.getId() == R.id.activities_detail_btn){
            // A logged-out press goes to login. The LoginEB subscriber then reloads the page so
            // the button reflects the new user.
            if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                LoginUtils.getInstance().toLogin(ActivitiesDetailActivity.this);
            } else {
                // After a failed enrollment, the volunteer's own details are fetched first, as
                // for a first enrollment; confirming then resubmits through editEnroll with
                // status 0, reusing the enrollment id from getEnrollInfo.
                if (type == ENROLL_FAIL){
                    getVolunteerInfo();

                }else if (type == JOIN_ENROLL){
                    getVolunteerInfo();
                }else if (type == 3){
                    String webVolId = BaseApp.userSP.getString("webVolId", "");
                    ARouter.getInstance().build("/module_practice_center/SignDetailActivity")
                            .withString("actId",actId)
                            .withString("actLogo",actLogo)
                            .withString("webVolId",webVolId)
                            .withSerializable("dataBean", data)
                            .navigation();
                }
            }
        }else if (v.getId() == R.id.activity_detail_registration_manage){
            // Reachable only when getData made the icon visible, meaning the stored webVolId
            // matches the activity's webAdmId.
            ARouter.getInstance().build("/module_practice_center/EnrollManageActivity")
                    .withString("actId",actId).navigation();
        }else if (v.getId() == R.id.activity_detail_time_release){
            ARouter.getInstance().build("/module_practice_center/TimeReleaseListActivity")
                    .withString("actId",actId).navigation();
        }

    }

    /**
     * Fetches the logged-in user's volunteer record with no parameters while a wait dialog shows.
     * Status 1 stores the record and asks for confirmation; any other status opens the
     * apply-status page.
     */
    private void getVolunteerInfo() {
        TipDialog waitDialog = WaitDialog.show(this, "加载中...");
        HashMap<String, String> map = new HashMap<>();
        BaseServiceImp.getInstance().doGet(UrlConstant.CURRENT_VOLUNTEER_INFO, map,
                new OnLoadListener<VolunteerCurrentInfoBean>() {
                    @Override
                    public void success(VolunteerCurrentInfoBean bean) {
                        // Dismissed first in both callbacks so the dialog never outlives the
                        // request.
                        waitDialog.doDismiss();
                        if (bean != null) {
                            if (bean.getData() != null){
                                VolunteerCurrentInfoBean.DataBean data = bean.getData();
                                int webVolStatus = data.getWebVolStatus();
                                //只有状态为1的志愿者才能报名，其余跳转申请状态页面
                                if (webVolStatus == 1){
                                    volunteer = data;
                                    // The current type picks the confirm action: after a failed
                                    // enrollment it re-submits through editEnroll, otherwise it
                                    // adds a new enrollment through joinEnroll.
                                    msgDialog("提示","是否确认报名参加该活动？（若取消报名需要联系管理员）",type == ENROLL_FAIL ? EDIT_ENROLL : JOIN_ENROLL);
                                }else {
                                    // The record is not stored on this path, so volunteer stays as
                                    // it was.
                                    ARouter.getInstance().build("/module_practice_center/VolunteerApplyStatusActivity").navigation();
                                }
                            }
                        }
                    }

                    @Override
                    public void fail(OkHttpException error) {
                        waitDialog.doDismiss();
                        if (99997 == error.getEcode()) {
                            //跳转到志愿者注册页面
                            ARouter.getInstance().build("/module_practice_center/VolunteerRegisterActivity").navigation();
                        } else {
                            ToastUtils.show(error.getEmsg());
                        }

                    }
                }, VolunteerCurrentInfoBean.class);
    }

    /**
     * The parameter type shadows the field and alone decides what the confirm button does; the
     * cancel button has no listener. Red colours the positive button, grey the other button and
     * the message, and dark the title.
     */
    private void msgDialog(String title,String content,int type){
        TextInfo textInfoRed = new TextInfo();
        textInfoRed.setFontColor(Color.parseColor("#F93F46"));
        TextInfo textInfoGray = new TextInfo();
        textInfoGray.setFontColor(Color.parseColor("#999999"));
        TextInfo textInfoDark = new TextInfo();
        textInfoDark.setFontColor(Color.parseColor("#333333"));

        MessageDialog.show(this, title, content, "确定", "取消").setOkButton(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                // ENROLL_FAIL dialogs only report the server's remark; confirming them triggers
                // nothing.
                if (type == ENROLL_FAIL){
                    //报名失败只做提示
                }else if (type == JOIN_ENROLL){
                    joinEnroll();
                }else if (type == EDIT_ENROLL){
                    editEnroll();
                }
                return false;
            }
        }).setTitleTextInfo(textInfoDark).setButtonPositiveTextInfo(textInfoRed).setButtonTextInfo(textInfoGray).setMessageTextInfo(textInfoGray);
    }

    /**
     * Re-submits a previous enrollment with status 0, using the volunteer's current phone, name
     * and address. It relies on editWebEnrId from getEnrollInfo and on volunteer from
     * getVolunteerInfo, and it is only reached after both have run. Success reloads the whole
     * page.
     */
    private void editEnroll() {
        EditEnrollRequestBean requestBean = new EditEnrollRequestBean();
        requestBean.setWebEnrStatus(0);
        requestBean.setWebActId(actId);
        requestBean.setWebVolPhone(volunteer.getWebVolPhone());
        requestBean.setWebVolName(volunteer.getWebVolName());
        requestBean.setWebVolAddr(volunteer.getWebVolAddr());
        requestBean.setWebEnrId(editWebEnrId);
        String webVolId = BaseApp.userSP.getString("webVolId", "");
        // As in getEnrollInfo, an empty stored webVolId is left out of the request.
        if(!TextUtils.isEmpty(webVolId)){
            requestBean.setWebVolId(webVolId);
        }
        BaseServiceImp.getInstance().doPostBodyObj(UrlConstant.ACTIVITIES_ENROLL_EDIT, requestBean, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean bean) {
                getData();
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
            }
        }, CommonBean.class);
    }

    /**
     * Sends only the activity id. On success getData refreshes everything, and getEnrollInfo then
     * restyles the button from the new status.
     */
    private void joinEnroll() {
        HashMap<String, String> map = new HashMap<>();
        map.put("webActId",actId);
        BaseServiceImp.getInstance().doPost(UrlConstant.ACTIVITIES_ENROLL_ADD, map, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean bean) {
                getData();
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
            }
        }, CommonBean.class);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone and returns epoch
     * milliseconds. On a ParseException it returns 0. Traced through the sign-in checks, 0 keeps
     * the flag 4 button grey, because now is never below 0. It hides the flag 6 button, because
     * the elapsed time far exceeds any minute window.
     */
    public long getTime(String timeString){
        long timeStamp = 0;
        // A new formatter is built on each call; SimpleDateFormat instances are not thread-safe,
        // so none is shared.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sf.parse(timeString);
            timeStamp = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStamp; //单位：毫秒
    }


    /**
     * Delivered on the main thread, so getData's callbacks can start from here. Only loginStatus 1
     * triggers a reload, which re-evaluates the admin entries and the user's enrollment state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginEB loginEB) {  //登录成功后获取状态
        if (loginEB.getLoginStatus() == 1){
            getData();
        }
    }
}
