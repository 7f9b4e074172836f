/*
 * Shows one volunteer's profile: avatar, name with an optional rank tag, station name, duration
 * and activity counts, plus two ViewPager2 tabs for profile details and joined activities. Loading
 * is chained: initView starts the rank request, and both outcomes of that request go on to
 * getData, which fills the header and rebuilds the tabs. The webEnrStatus field drives which
 * enrollment buttons show. Approve, reject and login events change that field or trigger a
 * refetch. When opened with isFromMine, an edit button lets the user reopen registration with the
 * current profile, limited by a yearly count derived from webLimit.
 */
package com.galravio.module_practice_center.activities;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate2.ViewPager2Delegate;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.eventBusBean.LoginEB;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.adapter.VP2FragmentAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.DslTabUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.activities.fragment.VolunteerDataFragment;
import com.galravio.module_practice_center.bean.EnrollApproveRequestBean;
import com.galravio.module_practice_center.bean.IdentityDataBean;
import com.galravio.module_practice_center.bean.TeamTimeRankBean;
import com.galravio.module_practice_center.bean.VolunteerCurrentInfoBean;
import com.galravio.module_practice_center.custom.span.TextTagSpan;
import com.galravio.module_practice_center.custom.span.Truss;
import com.galravio.module_practice_center.register.group.fragment.TeamActivitiesFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/module_practice_center/IdentityDataActivity")
public class IdentityDataActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Volunteer id sent to every detail and rank request; the value "-1" also suppresses the
     * load-failure toast.
     */
    @Autowired
    public String webVolId;

    @Autowired
    public String actId;

    /**
     * Enrollment state as a string: "-1", "0" and "1" each select a button layout, while any other
     * non-empty value leaves the buttons unchanged.
     */
    @Autowired
    public String webEnrStatus;

    @Autowired
    public String webEnrId;

    /**
     * When true the edit button is shown; it is read only in initView, so it must be set before
     * that runs.
     */
    @Autowired
    public boolean isFromMine = false;

    private ImageView back;
    private ImageView identity_data_logo;
    private TextView name, bastion_name, identity_data_time, identity_data_count, team_name;
    private TextView identity_data_btn1, identity_data_btn2, identity_data_btn3, identity_data_edit_btn;

    // 志愿者排名
    private int volunteerRank;

    private DslTabLayout tabLayout;
    private ViewPager2 viewPager;

    /**
     * Titles and pages are kept index-aligned: entry 0 is the profile tab, entry 1 the activities
     * tab.
     */
    private List<String> titles = new ArrayList<>();
    private ArrayList<Fragment> pagesList = new ArrayList<>();
    /**
     * Dialog type passed to msgDialog; it is the only type whose OK button triggers an action.
     */
    private static final int PASS_ENROLL = 1;

    /**
     * Last loaded profile; null until getData succeeds, and the edit flow refuses to run while it
     * is null.
     */
    private IdentityDataBean.DataBean dataBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_data;
    }

    @Override
    protected void initView() {
        back = findViewById(R.id.identity_data_back);
        back.setOnClickListener(this);

        identity_data_logo = findViewById(R.id.identity_data_logo);
        name = findViewById(R.id.identity_data_name);
        bastion_name = findViewById(R.id.identity_data_bastion_name);
        identity_data_time = findViewById(R.id.identity_data_time);
        identity_data_count = findViewById(R.id.identity_data_count);
        tabLayout = findViewById(R.id.identity_data_tabLayout);
        viewPager = findViewById(R.id.identity_data_viewPager);
        identity_data_btn1 = findViewById(R.id.identity_data_btn1);
        identity_data_btn1.setOnClickListener(this);
        identity_data_btn2 = findViewById(R.id.identity_data_btn2);
        identity_data_btn2.setOnClickListener(this);
        identity_data_btn3 = findViewById(R.id.identity_data_btn3);
        identity_data_edit_btn = findViewById(R.id.identity_data_edit_btn);
        identity_data_edit_btn.setOnClickListener(this);

        // Decided once at view setup; later changes to isFromMine have no effect on the button.
        if (isFromMine) {
            identity_data_edit_btn.setVisibility(View.VISIBLE);
        } else {
            identity_data_edit_btn.setVisibility(View.GONE);
        }

        // Rank is fetched before the profile so that volunteerRank is already set when getData
        // builds the name text.
        getVolunteerRank();
    }

    /**
     * Either callback continues to getData, so the profile is requested whether or not the rank
     * arrives.
     */
    private void getVolunteerRank() {
        HashMap<String, String> map = new HashMap<>();
        map.put("webVolId", webVolId);
        BaseServiceImp.getInstance().doGet(UrlConstant.VOLUNTEER_RANK_NUM, map, new OnLoadListener<TeamTimeRankBean>() {
            @Override
            public void success(TeamTimeRankBean bean) {
                volunteerRank = bean.getData();
                getData();
            }

            @Override
            public void fail(OkHttpException error) {
                getData();
            }
        }, TeamTimeRankBean.class);
    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("webVolId", webVolId);
        BaseServiceImp.getInstance().doGet(UrlConstant.VOLUNTEER_DETAIL, map, new OnLoadListener<IdentityDataBean>() {
            @Override
            public void success(IdentityDataBean bean) {
                // A null body or null data leaves the screen untouched and builds no tabs.
                if (bean != null && bean.getData() != null) {
                    dataBean = bean.getData();

                    // Avatar URL is base URL + stored avatar path + transcode suffix; the default
                    // head image is the placeholder.
                    String logoUrl = UrlConstant.FILE_BASE_URL + dataBean.getWebUserAvatar() + UrlConstant.TYPE_TRANSCODE;
                    GlideUtils.getInstance().setRoundImg(IdentityDataActivity.this, identity_data_logo, logoUrl, AppResource.AppMipmap.userHead_default);

                    // For example a rank of 5 renders the name followed by a "No.5" tag; a rank of
                    // 0 passes empty tags.
                    if (volunteerRank > 0) {
                        setSpecialText(name, dataBean.getWebVolName(), "", "No." + volunteerRank);
                    } else {
                        setSpecialText(name, dataBean.getWebVolName(), "", "");
                    }

                    bastion_name.setText(dataBean.getWebBtnName());
                    identity_data_time.setText(dataBean.getDurCount());
                    identity_data_count.setText(dataBean.getActCount());
                    initTabView(dataBean);

                    // Only "-1" and "1" show the fixed status label (rejected or approved), "0"
                    // shows the two action buttons, and an empty or null status hides all three.
                    if (!TextUtils.isEmpty(webEnrStatus)) {
                        if ("-1".equals(webEnrStatus)) {
                            identity_data_btn3.setText("已回绝");
                            identity_data_btn3.setVisibility(View.VISIBLE);
                            identity_data_btn1.setVisibility(View.GONE);
                            identity_data_btn2.setVisibility(View.GONE);
                        } else if ("0".equals(webEnrStatus)) {
                            identity_data_btn3.setVisibility(View.GONE);
                            identity_data_btn1.setVisibility(View.VISIBLE);
                            identity_data_btn2.setVisibility(View.VISIBLE);
                        } else if ("1".equals(webEnrStatus)) {
                            identity_data_btn3.setText("已通过");
                            identity_data_btn3.setVisibility(View.VISIBLE);
                            identity_data_btn1.setVisibility(View.GONE);
                            identity_data_btn2.setVisibility(View.GONE);
                        }
                    } else {
                        identity_data_btn3.setVisibility(View.GONE);
                        identity_data_btn1.setVisibility(View.GONE);
                        identity_data_btn2.setVisibility(View.GONE);
                    }
                }
            }

            // On failure the tabs are still built, using whatever dataBean was loaded before,
            // possibly null.
            @Override
            public void fail(OkHttpException error) {
                if (!"-1".equals(webVolId)) {
                    ToastUtils.show(error.getEmsg());
                }
                // With a null dataBean the activities tab gets "-1" as its volunteer id.
                initTabView(dataBean);
            }
        }, IdentityDataBean.class);
    }

    /**
     * Both lists are cleared first so that each repeated getData (after login or approval) yields
     * exactly two tabs rather than appending more.
     */
    private void initTabView(IdentityDataBean.DataBean dataBean) {
        titles.clear();
        pagesList.clear();
        titles.add("资料");
        titles.add("参与活动");

        // The profile fragment receives the bean itself, which may be null on the failure path.
        VolunteerDataFragment volunteerDataFragment = (VolunteerDataFragment) ARouter.getInstance().build("/module_practice_center/VolunteerDataFragment")
                .withSerializable("dataBean", dataBean).navigation();

        String volunId = "-1";

        if (dataBean != null) {
            // Concatenating with "" turns whatever getWebVolId returns into a String for the
            // string extra.
            volunId = "" + dataBean.getWebVolId();
        }

        TeamActivitiesFragment teamActivitiesFragment = (TeamActivitiesFragment) ARouter.getInstance().build("/module_practice_center/TeamActivitiesFragment")
                .withString("webVolId", volunId).navigation();

        pagesList.add(volunteerDataFragment);
        pagesList.add(teamActivitiesFragment);

        setTabData();
    }

    /**
     * A new adapter is attached on every call, replacing the previous pages, and the tab layout is
     * then linked to the pager.
     */
    private void setTabData() {
        //viewpager2相关
        VP2FragmentAdapter adapter = new VP2FragmentAdapter(me);
        adapter.setData(pagesList);
        viewPager.setAdapter(adapter);
        DslTabUtils.setTabDataDefaultPc(me, tabLayout, titles, true);
        ViewPager2Delegate.Companion.install(viewPager, tabLayout, true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.identity_data_back) {
            finish();
        } else if (v.getId() == R.id.identity_data_btn1) {
            // Both enrollment actions send a logged-out user to login first; nothing is sent in
            // that case.
            if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                LoginUtils.getInstance().toLogin(this);
            } else {
                // Rejection is not posted here: a request with status -1 and type 1 is handed to
                // the reject statement screen to complete.
                EnrollApproveRequestBean enrollApproveRequestBean = new EnrollApproveRequestBean();
                enrollApproveRequestBean.setWebVolId(webVolId);
                enrollApproveRequestBean.setWebEnrId(webEnrId);
                enrollApproveRequestBean.setWebEnrType(1);
                enrollApproveRequestBean.setWebEnrStatus(-1);
                enrollApproveRequestBean.setWebActId(actId);
                ARouter.getInstance().build("/module_practice_center/RejectStatementActivity")
                        .withSerializable("requestBean", enrollApproveRequestBean).navigation();
            }
        } else if (v.getId() == R.id.identity_data_btn2) {
            if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                LoginUtils.getInstance().toLogin(this);
            } else {
                // Approval goes through a confirmation dialog; only its OK button reaches
                // enrollApproved.
                msgDialog("提示", "是否确认审核通过", PASS_ENROLL);
            }
        } else if (v.getId() == R.id.identity_data_edit_btn) {
            // The edit flow continues only when ClickUtils.isFastClick() returns true and the
            // profile has loaded.
            if (!ClickUtils.isFastClick() || dataBean == null) {
                return;
            }

            // Remaining edits start at 2 and are capped by max, derived from webLimit and the
            // current year.
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int remainder = 2;
            int max;
            if (dataBean.getWebLimit() == 0) {
                max = 2;
            } else {
                // Tracing the arithmetic: webLimit = year*100 + 1 gives max 1, so remainder
                // becomes 1; webLimit = year*100 + 2 gives 0, and anything larger gives a
                // negative; a smaller webLimit gives max above 2, so remainder stays 2.
                max = year * 100 + 2 - dataBean.getWebLimit();
            }

            if (max < remainder) {
                remainder = max;
            }

            // Zero or negative remaining edits stops here with a toast and no dialog.
            if (remainder <= 0) {
                ToastUtils.show("今年修改次数已用完");
                return;
            }

            TextInfo textInfoRed = new TextInfo();
            textInfoRed.setFontColor(Color.parseColor("#F93F46"));

            TextInfo textInfoGray = new TextInfo();
            textInfoGray.setFontColor(Color.parseColor("#999999"));

            TextInfo textInfoDark = new TextInfo();
            textInfoDark.setFontColor(Color.parseColor("#333333"));

            // The message embeds remainder, so the user sees 1 or 2 remaining changes.
            MessageDialog.show(this, "提示", "今年您还有" + remainder + "次修改机会，确定修改资料吗？", "确定", "取消")
                    .setOkButton(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // A new registration bean is filled field by field from the loaded
                            // profile so the registration screen opens pre-filled.
                            VolunteerCurrentInfoBean.DataBean bean = new VolunteerCurrentInfoBean.DataBean();
                            bean.setWebVolName(dataBean.getWebVolName());
                            bean.setWebVolCode(dataBean.getWebVolCode());
                            bean.setWebVolPhone(dataBean.getWebVolPhone());
                            bean.setWebVolPoliticsName(dataBean.getWebVolPoliticsName());
                            bean.setWebVolPolitics(dataBean.getWebVolPolitics());
                            bean.setWebVolDiplomaName(dataBean.getWebVolDiplomaName());
                            bean.setWebVolDiploma(dataBean.getWebVolDiploma());
                            bean.setComRegFullName(dataBean.getComRegFullName());
                            bean.setWebRegId(dataBean.getWebRegId());
                            bean.setWebVolAddr(dataBean.getWebVolAddr());
                            bean.setWebVolGender(dataBean.getWebVolGender());
                            bean.setWebVolBrief(dataBean.getWebVolBrief());
                            bean.setWebVolId(dataBean.getWebVolId());
                            bean.setWebVolStatus(dataBean.getWebVolStatus());
                            ARouter.getInstance().build("/module_practice_center/VolunteerRegisterActivity")
                                    .withSerializable("dataBean", bean).navigation();
                            // This screen closes after launching registration, so it does not
                            // remain behind it.
                            finish();
                            return false;
                        }
                    })
                    .setTitleTextInfo(textInfoDark)
                    .setButtonPositiveTextInfo(textInfoRed)
                    .setButtonTextInfo(textInfoGray)
                    .setMessageTextInfo(textInfoGray);
        }
    }

    /**
     * Title and message are caller-supplied; type selects the OK action, and a type other than
     * PASS_ENROLL only closes the dialog.
     */
    private void msgDialog(final String title, String message, final int type) {
        TextInfo textInfoRed = new TextInfo();
        textInfoRed.setFontColor(Color.parseColor("#F93F46"));

        TextInfo textInfoGray = new TextInfo();
        textInfoGray.setFontColor(Color.parseColor("#999999"));

        TextInfo textInfoDark = new TextInfo();
        textInfoDark.setFontColor(Color.parseColor("#333333"));

        MessageDialog.show(this, title, message, "确定", "取消").setOkButton(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                if (type == PASS_ENROLL) {
                    enrollApproved();
                }
                return false;
            }
        }).setTitleTextInfo(textInfoDark)
                .setButtonPositiveTextInfo(textInfoRed)
                .setButtonTextInfo(textInfoGray)
                .setMessageTextInfo(textInfoGray);
    }

    /**
     * Sends the same request shape as the reject path but with status 1, posted as a JSON body
     * object.
     */
    private void enrollApproved() {
        EnrollApproveRequestBean enrollApproveRequestBean = new EnrollApproveRequestBean();
        enrollApproveRequestBean.setWebVolId(webVolId);
        enrollApproveRequestBean.setWebEnrId(webEnrId);
        enrollApproveRequestBean.setWebEnrType(1);
        enrollApproveRequestBean.setWebEnrStatus(1);
        enrollApproveRequestBean.setWebActId(actId);

        BaseServiceImp.getInstance().doPostBodyObj(UrlConstant.ENROLL_APPROVE, enrollApproveRequestBean, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean bean) {
                // Status is set before the refetch, so getData redraws the buttons with the
                // approved label.
                webEnrStatus = "1";
                // Other EventBus subscribers are told to refresh through the "enrollRefresh"
                // string event.
                EventBus.getDefault().post("enrollRefresh");
                getData();
            }

            @Override
            public void fail(OkHttpException error) {
                // A failed approval only shows the server message; status and buttons stay as they
                // were.
                ToastUtils.show(error.getEmsg());
            }
        }, CommonBean.class);
    }

    /**
     * Builds a span string: the content, then up to two tag spans; textTag1 is 65x18 at sp_12,
     * textTag2 is 45x18 at sp_14.
     */
    private void setSpecialText(TextView textView, String content, String tag1, String tag2) {
        Truss truss = new Truss();

        TextTagSpan textTag1 = new TextTagSpan(this, DimenUtils.getInstance().getPX(R.dimen.dp_65), DimenUtils.getInstance().getPX(R.dimen.dp_18))
                .setRightMargin(8)
                .setLeftMargin(8)
                .setTextColor(getColor(R.color.app_theme_practice_center))
                .setTextSize(DimenUtils.getInstance().getPX(R.dimen.sp_12))
                .setBackground(R.drawable.team_detail_title_tag1_bg);

        TextTagSpan textTag2 = new TextTagSpan(this, DimenUtils.getInstance().getPX(R.dimen.dp_45), DimenUtils.getInstance().getPX(R.dimen.dp_18))
                .setRightMargin(8)
                .setLeftMargin(8)
                .setTextColor(getColor(R.color.app_tag_text_color))
                .setTextSize(DimenUtils.getInstance().getPX(R.dimen.sp_14))
                .setBackground(R.drawable.team_detail_title_tag2_bg);

        //拼装Span
        if (!TextUtils.isEmpty(tag1) && !TextUtils.isEmpty(tag2)) {
            // Both tags present: content, then tag1 in the first style, then tag2 in the second.
            truss.append(content).pushSpan(textTag1).append(tag1).popSpan().pushSpan(textTag2).append(tag2).popSpan();
        } else {
            // With tag1 empty, the content is followed by tag2 in its span even when tag2 is also
            // empty, as happens for a volunteer with no rank.
            if (TextUtils.isEmpty(tag1)) {
                truss.append(content).pushSpan(textTag2).append(tag2).popSpan();
            } else {
                truss.append(content).pushSpan(textTag1).append(tag1).popSpan();
            }
        }

        // 赋值
        textView.setText(truss.build());
    }

    /**
     * A login status of 1 reloads the profile; other statuses are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginEB loginEB) {
        if (loginEB.getLoginStatus() == 1) {
            getData();
        }
    }

    /**
     * Any string event other than "identifyRefresh" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String message) {
        if ("identifyRefresh".equals(message)) {

            // The status is overwritten with "-1" before the check below, so the rejected layout
            // is the branch taken.
            webEnrStatus = "-1";

            if (!TextUtils.isEmpty(webEnrStatus)) {
                if ("-1".equals(webEnrStatus)) {
                    identity_data_btn3.setText("已回绝");
                    identity_data_btn3.setVisibility(View.VISIBLE);
                    identity_data_btn1.setVisibility(View.GONE);
                    identity_data_btn2.setVisibility(View.GONE);
                } else if ("0".equals(webEnrStatus)) {
                    identity_data_btn3.setVisibility(View.GONE);
                    identity_data_btn1.setVisibility(View.VISIBLE);
                    identity_data_btn2.setVisibility(View.VISIBLE);
                } else if ("1".equals(webEnrStatus)) {
                    identity_data_btn3.setText("已通过");
                    identity_data_btn3.setVisibility(View.VISIBLE);
                    identity_data_btn1.setVisibility(View.GONE);
                    identity_data_btn2.setVisibility(View.GONE);
                }
            } else {
                identity_data_btn3.setVisibility(View.GONE);
                identity_data_btn1.setVisibility(View.GONE);
                identity_data_btn2.setVisibility(View.GONE);
            }
        }
    }
}
