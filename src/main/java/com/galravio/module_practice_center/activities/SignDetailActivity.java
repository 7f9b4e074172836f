/*
 * Shows one activity's sign-in and sign-out status and lets the volunteer sign in or out. The
 * fields actId, actLogo, webVolId and dataBean come from intent extras and must be set before
 * initView runs. initView binds the views, starts a clock that ticks once per second, checks the
 * location permissions and calls getData, which loads the sign record into signDetailBean. sign()
 * needs that record: it uses dataBean's begin and end times to check the sign-in or sign-out
 * window, posts the request and reloads the record on success. Scrolling past a fixed height swaps
 * the transparent title bar for a white one.
 */
package com.galravio.module_practice_center.activities;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.TimeUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.eventBusBean.LoginEB;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.PermissionsUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.bean.ActivitiesDetailBean;
import com.galravio.module_practice_center.bean.SignDetailBean;
import com.galravio.module_practice_center.bean.SignRequestBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 签到/签退 详细页
 * */
@Route(path = "/module_practice_center/SignDetailActivity")
public class SignDetailActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private LinearLayout ll_root_title;
    private RelativeLayout rl_title1;
    private RelativeLayout rl_title2;
    private ImageView back;
    private ImageView back2;
    /**
     * Pixel value of R.dimen.dp_200, set in initView; onScrollChange compares scrollY against it.
     */
    private int scrollHeight;   //滑动的高度
    private NestedScrollView scroll;
    public ActivitiesDetailBean.DataBean dataBean;
    public String actId;  //活动id
    public String actLogo;   //活动图片路径
    private ImageView picture;
    private TextView actTitle;   //标题
    private TextView serviceType;  //服务类型
    private FrameLayout fl_sign_in;
    private TextView sign_in_time; //签到时间
    private FrameLayout fl_sign_out;
    private TextView sign_out_time; //签退时间
    private LinearLayout ll_sign_btn;     //签到按钮
    private TextView current_time;   //当前时间
    private TextView location_address;  //位置信息
    private TextView reposition_btn;  //重新定位按钮
    public String webVolId;  //志愿id

    /**
     * handleMessage adds nothing; the handler is only used to post, reschedule and remove run.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };
    /**
     * Writes the time as HH:mm:ss, then posts itself again with a 1000 ms delay, so it keeps
     * running until onDestroy removes it.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String now_time_txt = formatter.format(curDate);
            current_time.setText(now_time_txt);
            //每隔1s循环执行run方法
            mHandler.postDelayed(run, 1000);
        }
    };

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_sign_detail;

    }

    @Override
    protected void initView() {
        scrollHeight = DimenUtils.getInstance().getPX(R.dimen.dp_200);
        ll_root_title = findViewById(R.id.ll_root_title);
        rl_title1 = findViewById(R.id.rl_title1);
        rl_title2 = findViewById(R.id.rl_title2);
        back = findViewById(R.id.sign_detail_back);
        back.setOnClickListener(this);
        back2 = findViewById(R.id.sign_detail_back2);
        back2.setOnClickListener(this);
        scroll = findViewById(R.id.sign_detail_scroll);
        initScrollView();
        //图片
        picture = findViewById(R.id.sign_detail_picture);
        // The image URL is FILE_BASE_URL, then actLogo, then TYPE_TRANSCODE, joined with no
        // separator; perch_pic_big is passed as the fallback image.
        String imgUrl = UrlConstant.FILE_BASE_URL + actLogo + UrlConstant.TYPE_TRANSCODE;
        GlideUtils.getInstance().setImg(SignDetailActivity.this, picture, imgUrl, AppResource.AppMipmap.perch_pic_big);
        //标题
        actTitle = findViewById(R.id.sign_detail_title);
        serviceType = findViewById(R.id.sign_detail_service_type);
        // dataBean must be non-null at this point, or this line throws.
        actTitle.setText(dataBean.getWebActName());
        serviceType.setText("服务类型：" + dataBean.getWebClasName());
        fl_sign_in = findViewById(R.id.fl_sign_in);
        sign_in_time = findViewById(R.id.sign_in_time);
        fl_sign_out = findViewById(R.id.fl_sign_out);
        sign_out_time = findViewById(R.id.sign_out_time);
        ll_sign_btn = findViewById(R.id.ll_sign_btn);
        ll_sign_btn.setOnClickListener(this);
        current_time = findViewById(R.id.sign_current_time);
        location_address = findViewById(R.id.sign_location_address);
        reposition_btn = findViewById(R.id.reposition_btn);
        reposition_btn.setOnClickListener(this);
        // When both location permissions are already granted the location is read at once;
        // otherwise only the permission request is made.
        if (PermissionsUtils.getInstance().checkPermissions(SignDetailActivity.this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            getLocationData();
        } else {
            PermissionsUtils.getInstance().getPermissions(SignDetailActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
        }
        // Starts the clock right away, so current_time is filled before the first one-second
        // delay.
        mHandler.post(run);
        getData();
    }

    /**
     * Sends a GET to SIGN_DETAIL with webActId and webVolId. On success it caches the record in
     * signDetailBean for sign() and shows each time frame only when its time is non-empty. A null
     * response or null data leaves the views and any earlier signDetailBean unchanged.
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("webActId", actId);
        map.put("webVolId", webVolId);
        BaseServiceImp.getInstance().doGet(UrlConstant.SIGN_DETAIL, map, new OnLoadListener<SignDetailBean>() {
            @Override
            public void success(SignDetailBean bean) {
                if (bean != null && bean.getData() != null) {
                    signDetailBean = bean.getData();
                    String signInTime = signDetailBean.getSignInTime();
                    String signOutTime = signDetailBean.getSignOutTime();
                    if (!TextUtils.isEmpty(signInTime)) {
                        fl_sign_in.setVisibility(View.VISIBLE);
                        sign_in_time.setText("签到时间：\n" + signInTime);
                    } else {
                        fl_sign_in.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(signOutTime)) {
                        fl_sign_out.setVisibility(View.VISIBLE);
                        sign_out_time.setText("签退时间：\n" + signOutTime);
                    } else {
                        fl_sign_out.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
                // On failure both frames are hidden, but signDetailBean keeps its last value, so
                // sign() can still use an older record.
                fl_sign_in.setVisibility(View.GONE);
                fl_sign_out.setVisibility(View.GONE);
            }
        }, SignDetailBean.class);
    }

    private void initScrollView() {/*监听滑动事件*/
        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The test is strictly greater, so at exactly scrollHeight the transparent bar
                // with rl_title1 still shows.
                if (scrollY > scrollHeight) {
                    ll_root_title.setBackgroundColor(getColor(R.color.white));
                    rl_title2.setVisibility(View.VISIBLE);
                    rl_title1.setVisibility(View.GONE);
                } else {
                    ll_root_title.setBackgroundColor(getColor(R.color.transparent));
                    rl_title1.setVisibility(View.VISIBLE);
                    rl_title2.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == com.galravio.module_practice_center.R.id.sign_detail_back || v.getId() == com.galravio.module_practice_center.R.id.sign_detail_back2) {
            finish();
        } else if (v.getId() == com.galravio.module_practice_center.R.id.ll_sign_btn) {
            //签到或者签退
            sign();
        } else if (v.getId() == com.galravio.module_practice_center.R.id.reposition_btn) {
            getLocationData();
        }
    }

    //获取定位信息
    public void getLocationData() {

    }

    /**
     * Stays null until getData succeeds with data; until then sign() returns without any message.
     */
    private SignDetailBean.DataBean signDetailBean;

    //签到或者签退
    private void sign() {
        if (signDetailBean == null) {
            return;
        }
        // A flag of 6 leads to the sign-out check and request; any other value leads to sign-in.
        // The flag is a local variable, so the callbacks below can read it.
        int webActFlag = dataBean.getWebActFlag();
        if (webActFlag == 6) {
            //已完成就是签退
            long nowMills = TimeUtils.getNowMills(); //当前时间
            // The minutes string is parsed as an int and turned into ms, so "30" gives 1,800,000.
            // A null or non-numeric value makes parseInt throw.
            long webSignOutMin = Integer.parseInt(dataBean.getWebSignOutMin()) * 60L * 1000L;
            long actEndTime = getTime(dataBean.getActEndTime());  //活动时间
            // Sign-out is allowed only after the end time and within the window. With an end of
            // 18:00 and 30 minutes, 18:20 passes, while 18:00 exactly and 18:31 fail. If getTime
            // returned 0, the gap to now is far larger than any window, so the request is refused.
            if (nowMills > actEndTime && (nowMills - actEndTime) <= webSignOutMin) {
                //签退
            } else {
                ToastUtils.show("当前不在签退时间段");
                return;
            }
        } else {
            //不是已完成就是签到
            long nowMills = TimeUtils.getNowMills();  //当前时间
            long webSignInMin = Integer.parseInt(dataBean.getWebSignInMin()) * 60L * 1000L;
            long actBeginTime = getTime(dataBean.getActBeginTime()); //活动时间
            // Sign-in is allowed only before the begin time and within the window. With a begin of
            // 09:00 and 15 minutes, 08:50 passes, while 08:40 and 09:00 or later fail. A begin
            // time of 0 from a parse failure always fails, because nowMills < 0 is false.
            if (nowMills < actBeginTime && (actBeginTime - nowMills) <= webSignInMin) {
                //签到
            } else {
                ToastUtils.show("当前不在签到时间段");
                return;
            }
        }

        // Uses the same pattern that getTime parses, so the times the server sends back can be
        // compared in the same format.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowTime = sdf.format(new Date(System.currentTimeMillis()));
        SignRequestBean signRequestBean = new SignRequestBean();
        signRequestBean.setWebActId(actId);
        signRequestBean.setWebVolId(webVolId);
        signRequestBean.setWebSignId(signDetailBean.getWebSignId());
        // Sign-out keeps the recorded sign-in time when there is one and adds the current time.
        // Sign-in sends the current time and passes the stored sign-out time through unchanged,
        // even when it is empty.
        if (webActFlag == 6) {
            if (!TextUtils.isEmpty(signDetailBean.getSignInTime())) {
                signRequestBean.setSignInTime(signDetailBean.getSignInTime());
            }
            signRequestBean.setSignOutTime(nowTime);
        } else {
            signRequestBean.setSignInTime(nowTime);
            signRequestBean.setSignOutTime(signDetailBean.getSignOutTime());
        }

        BaseServiceImp.getInstance().doPostBodyObj(UrlConstant.SIGN_EDIT, signRequestBean, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean bean) {
                if (webActFlag == 6) {
                    ToastUtils.show("签退成功");
                } else {
                    ToastUtils.show("签到成功");
                }
                // Reloads the record so the frames show the time just submitted.
                getData();
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
            }
        }, CommonBean.class);
    }


    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone and returns epoch ms, for example the
     * local instant of 2000-01-01 00:00:00. A ParseException is caught and the result is 0.
     */
    public long getTime(String timeString) {
        long timeStamp = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date;
            date = sdf.parse(timeString);
            timeStamp = date.getTime();    //此为毫秒时间
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStamp;
    }

    /**
     * Shows a confirm and cancel dialog with a dark title, gray message and buttons, and a red
     * confirm button.
     */
    private void msgDialog(String title, String content, int type) {
        //确定按钮文本颜色
        TextInfo positiveTextInfo = new TextInfo();
        positiveTextInfo.setFontColor(Color.parseColor("#F93F46"));
        TextInfo textInfoGray = new TextInfo();
        textInfoGray.setFontColor(Color.parseColor("#999999"));
        TextInfo textInfoDark = new TextInfo();
        textInfoDark.setFontColor(Color.parseColor("#333333"));
        MessageDialog.show(SignDetailActivity.this, title, content, "确定", "取消")
                .setOkButton(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        return false;
                    }
                })
                .setTitleTextInfo(textInfoDark)
                .setButtonPositiveTextInfo(positiveTextInfo)
                .setButtonTextInfo(textInfoGray)
                .setMessageTextInfo(textInfoGray);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginEB loginEB) {
        loginEB.getLoginStatus();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing run stops the self-rescheduling clock, so no more ticks reach current_time
        // after the activity is destroyed.
        if (mHandler != null) mHandler.removeCallbacks(run);
    }
}
