/*
 * Shows one volunteer team's detail page: a header with logo, name and counts, a title label with
 * tag badges, three tabbed pages, and one action button that joins, quits or disbands depending on
 * how the user relates to the team. Loading runs as a chain of requests: rank, then detail, then,
 * for logged-in users, apply info. The detail callback fills the header and tabs and stores the
 * leader's user id, phone and webAsubs flag, which the apply-info callback reads to choose the
 * button's look and the shared type field. A click on the button reads type: leaders and members
 * get a confirmation dialog that posts a disband or quit request, and everyone else goes through a
 * volunteer-status check before a join dialog and join post. A login event reloads apply info so
 * the button matches the new session.
 */
package com.galravio.module_practice_center.register.group;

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
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate2.ViewPager2Delegate;
import com.blankj.utilcode.util.ScreenUtils;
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
import com.galravio.module_base.adapter.VP2FragmentAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.DslTabUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.bean.TeamApplyInfoBean;
import com.galravio.module_practice_center.bean.TeamDetailBean;
import com.galravio.module_practice_center.bean.TeamTimeRankBean;
import com.galravio.module_practice_center.bean.VolunteerCurrentInfoBean;
import com.galravio.module_practice_center.custom.span.TextTagSpan;
import com.galravio.module_practice_center.custom.span.Truss;
import com.galravio.module_practice_center.register.group.fragment.TeamActivitiesFragment;
import com.galravio.module_practice_center.register.group.fragment.TeamIntroductionFragment;
import com.galravio.module_practice_center.register.group.fragment.TeamMemberFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under this route so other modules can open it through ARouter with the extras that
 * initView reads.
 */
@Route(path = "/module_practice_center/TeamDetailActivity")
public class TeamDetailActivity extends BaseAppCompatActivity implements View.OnClickListener {
    /**
     * Action codes passed to msgDialog to pick what its OK button does. APPLY_TEAM_FAIL only
     * informs, so its OK branch does nothing. JOIN_TEAM_TYPE is also stored in the type field, but
     * the leader and member values of type are the literals 2 and 3.
     */
    private static final int JOIN_TEAM_TYPE = 1;
    private static final int APPLY_TEAM_FAIL = 2;
    private static final int TEAM_DISBAND = 3;
    private static final int TEAM_QUIT = 4;

    private int screenWidth;
    /**
     * Scroll offset in pixels, taken from the dp_167 dimension, past which the header switches
     * from the transparent title bar to the white one.
     */
    private int scrollHeight;
    private NestedScrollView nestedScrollView;
    private LinearLayout ll_root_title;
    private RelativeLayout rl_title1;
    private RelativeLayout rl_title2;
    private ImageView back, back2;
    private TextView apply_join_team_btn;
    /**
     * Logo path supplied by the caller. It is drawn right away so the header has an image before
     * the detail response replaces it.
     */
    public String platLogo;
    private ImageView team_detail_logo;
    private TextView bastion_name, team_name, team_detail_time, team_detail_count, team_detail_member, service_type, create_time, contact;
    private ImageView callPhone;
    private DslTabLayout tabLayout;
    private ViewPager2 viewPager;
    /**
     * Filled by initView's tab setup in matching order, so titles.get(i) labels pagesList.get(i).
     */
    private List<String> titles = new ArrayList<>();
    private ArrayList<Fragment> pagesList = new ArrayList<>();

    /**
     * Sent as webCivId to the detail, apply-info and join requests, and as webPlatId to the rank,
     * disband and quit requests.
     */
    public String platId;
    /**
     * Starts as the caller's title and is overwritten with the server's team name when the detail
     * loads. Every later redraw of the title label uses that value.
     */
    public String title;
    /**
     * Both come from the detail response and stay null until it arrives. The phone is used by the
     * dial button, and the user id is compared with the logged-in user to spot the leader.
     */
    private String webPerPhone, webUserId;
    /**
     * Set only when apply status is 1. On the first draw it is still null, so the label then shows
     * at most the rank badge.
     */
    private String tagText1;
    /**
     * type holds the button action, not a dialog code: 1 means join, 2 means leader (disband) and
     * 3 means member (quit). It stays 0 until apply info arrives, and 0 is treated like join.
     * teamRank is the service-time rank; only values above 0 are shown, as "No." plus the rank.
     */
    private int type, teamRank, webAsubs;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_team_detail;
    }

    @Override
    protected void initView() {
        // 调用方以 "platId"、"platLogo"、"title" 传入（本类没有注入器）
        platId = getIntent().getStringExtra("platId");
        platLogo = getIntent().getStringExtra("platLogo");
        title = getIntent().getStringExtra("title");
        screenWidth = ScreenUtils.getScreenWidth();
        // Converts the dimension once here, so the scroll listener compares raw pixel offsets
        // against a ready value.
        scrollHeight = DimenUtils.getInstance().getPX(R.dimen.dp_167);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        ll_root_title = findViewById(R.id.ll_root_title);
        rl_title1 = findViewById(R.id.rl_title);
        rl_title2 = findViewById(R.id.rl_title2);
        initNestedScrollView();
        back = findViewById(R.id.team_detail_back);
        back.setOnClickListener(this);
        back2 = findViewById(R.id.team_detail_back2);
        back2.setOnClickListener(this);
        apply_join_team_btn = findViewById(R.id.team_detail_join_team_btn);
        apply_join_team_btn.setOnClickListener(this);
        team_detail_logo = findViewById(R.id.team_detail_logo);
        // The URL is built the same way as in the detail callback, so the server's logo later
        // loads into the same view and replaces this one.
        String logo = UrlConstant.FILE_BASE_URL + platLogo + UrlConstant.TYPE_TRANSCODE;
        GlideUtils.getInstance().setRoundImg(this, team_detail_logo, logo, AppResource.AppMipmap.perch_pic_small);
        bastion_name = findViewById(R.id.team_detail_bastion_name);
        team_name = findViewById(R.id.team_detail_team_name);
        team_detail_time = findViewById(R.id.team_detail_time);
        team_detail_count = findViewById(R.id.team_detail_count);
        team_detail_member = findViewById(R.id.team_detail_member);
        service_type = findViewById(R.id.team_detail_service_type);
        create_time = findViewById(R.id.team_detail_create_time);
        contact = findViewById(R.id.team_detail_contact);
        callPhone = findViewById(R.id.team_detail_callPhone);
        callPhone.setOnClickListener(this);
        tabLayout = findViewById(R.id.team_detail_tabLayout);
        viewPager = findViewById(R.id.team_detail_viewPager);
        // Starts the load chain. The tabs, the counts and the button state all stay empty until
        // the responses arrive.
        getTeamRanking();
    }

    private void initNestedScrollView() {
        // Runs on every scroll event and sets both title bars each time, so the header always
        // matches the current offset whichever way the user scrolls.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scrollX 和 scrollY 是当前滚动位置的坐标，oldScrollX 和 oldScrollY 是上一次滚动位置的坐标
                if (scrollY > scrollHeight) {
                    // For example, if scrollHeight works out to 500 px, a scrollY of 501 shows the
                    // white bar with the second title row, and scrolling back to 500 restores the
                    // transparent bar with the first row.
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

    private void getTeamApplyInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("webCivId", platId);
        BaseServiceImp.getInstance().doGet(UrlConstant.TEAM_APPLY_INFO, map, new OnLoadListener<TeamApplyInfoBean>() {
            @Override
            public void success(TeamApplyInfoBean info) {
                // With an empty response or a failed call, the button and type keep whatever state
                // they had before.
                if (info != null && info.getData() != null) {
                    TeamApplyInfoBean.DataBean data = info.getData();
                    // The server's apply status picks the button's look and action. A status not
                    // listed here leaves everything unchanged.
                    switch (data.getWebApyStatus()) {
                        case -3:
                            //未申请
                            if (webAsubs == 1) {
                                apply_join_team_btn.setVisibility(View.VISIBLE);
                                apply_join_team_btn.setBackgroundResource(R.drawable.submit_btn_bg);
                                apply_join_team_btn.setClickable(true);
                                apply_join_team_btn.setTextColor(Color.parseColor("#FFFFFF"));
                                apply_join_team_btn.setText("加入团队");
                            } else {
                                apply_join_team_btn.setVisibility(View.GONE);
                            }
                            type = JOIN_TEAM_TYPE;
                            break;
                        case -2:
                            // Hides the button but leaves type unchanged.
                            apply_join_team_btn.setVisibility(View.GONE);
                            break;
                        case -1:
                            //审核不通过
                            apply_join_team_btn.setVisibility(View.VISIBLE);
                            apply_join_team_btn.setBackgroundResource(R.drawable.submit_btn_bg);
                            apply_join_team_btn.setClickable(true);
                            apply_join_team_btn.setTextColor(Color.parseColor("#FFFFFF"));
                            apply_join_team_btn.setText("加入团队");
                            type = JOIN_TEAM_TYPE;
                            String reason = data.getRemark();
                            // After a rejection the button is offered again as join, and the
                            // server's remark is shown in a dialog whose OK button does nothing.
                            msgDialog("审核未通过", reason, APPLY_TEAM_FAIL);
                            break;
                        case 0:
                            //待审核
                            apply_join_team_btn.setVisibility(View.VISIBLE);
                            apply_join_team_btn.setBackgroundResource(R.drawable.submit_btn_normal_bg);
                            // Pending state: same label, but grey and not clickable, so a second
                            // application cannot be sent from this button.
                            apply_join_team_btn.setClickable(false);
                            apply_join_team_btn.setTextColor(Color.parseColor("#999999"));
                            apply_join_team_btn.setText("加入团队");
                            type = JOIN_TEAM_TYPE;
                            break;
                        case 1:
                            //团队审核通过 仅团队负责人可以解散团队 团队成员除外
                            String userId = BaseApp.userSP.getString("userId", "");
                            if (userId.equals(webUserId)) {
                                apply_join_team_btn.setVisibility(View.VISIBLE);
                                apply_join_team_btn.setBackgroundResource(R.drawable.submit_btn_bg);
                                apply_join_team_btn.setClickable(true);
                                apply_join_team_btn.setTextColor(Color.parseColor("#FFFFFF"));
                                apply_join_team_btn.setText("解散团队");
                                // 2: 负责人, 点击解散团队
                                type = 2;
                                tagText1 = "管理团队";
                                // Redraws the title label now that the tag text is known. For
                                // example, with teamRank 5 it reads the team name, then the "管理团队"
                                // badge, then "No.5".
                                if (teamRank > 0) {
                                    setSpecialText(bastion_name, title, tagText1, "No." + teamRank);
                                } else {
                                    setSpecialText(bastion_name, title, tagText1, "");
                                }
                            } else {
                                apply_join_team_btn.setVisibility(View.VISIBLE);
                                apply_join_team_btn.setBackgroundResource(R.drawable.submit_btn_bg);
                                apply_join_team_btn.setClickable(true);
                                apply_join_team_btn.setTextColor(Color.parseColor("#FFFFFF"));
                                apply_join_team_btn.setText("退出团队");
                                // 3: 成员, 点击退出团队
                                type = 3;
                                tagText1 = "入驻团队";
                                if (teamRank > 0) {
                                    setSpecialText(bastion_name, title, tagText1, "No." + teamRank);
                                } else {
                                    setSpecialText(bastion_name, title, tagText1, "");
                                }
                            }
                            break;
                    }
                }
            }

            // Failures are ignored, so the button keeps its layout default or its last state.
            @Override
            public void fail(OkHttpException failuer) {

            }
        }, TeamApplyInfoBean.class);
    }

    private void getDetailData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("webCivId", platId);
        BaseServiceImp.getInstance().doGet(UrlConstant.TEAM_DETAIL, map, new OnLoadListener<TeamDetailBean>() {
            @Override
            public void success(TeamDetailBean bean) {
                if (bean != null && bean.getData() != null) {
                    TeamDetailBean.DataBean data = bean.getData();
                    // The server's logo replaces the one built from the intent extra.
                    String logo = UrlConstant.FILE_BASE_URL + data.getWebPlatLogo() + UrlConstant.TYPE_TRANSCODE;
                    GlideUtils.getInstance().setRoundImg(TeamDetailActivity.this, team_detail_logo, logo, AppResource.AppMipmap.perch_pic_small);
                    title = data.getWebPlatName();
                    // At this point tagText1 is normally still null, because apply info is
                    // requested only below, so the first draw shows the name and at most the rank
                    // badge.
                    if (teamRank > 0) {
                        setSpecialText(bastion_name, title, tagText1, "No." + teamRank);
                    } else {
                        setSpecialText(bastion_name, title, tagText1, "");
                    }
                    team_name.setText(data.getWebBtnName());
                    team_detail_time.setText(data.getDurCount());
                    team_detail_count.setText(data.getActCount());
                    team_detail_member.setText(data.getMemberAmount());
                    service_type.setText(data.getWebClasName());
                    create_time.setText(data.getCreateTime());
                    contact.setText(data.getWebPerName());
                    // These must be stored before getTeamApplyInfo runs, because its callback
                    // reads all three.
                    webPerPhone = data.getWebPerPhone();
                    webUserId = data.getWebUserId();
                    webAsubs = data.getWebAsubs();
                    // Logged-out users skip apply info and keep the default button. Tapping it
                    // sends them to login, and the login event then loads apply info.
                    if (UserStatusUtils.getInstance().checkLogingStatus()) {
                        getTeamApplyInfo();
                    }
                    // The numeric team id from the server, not the platId field, is what the
                    // activity and member tabs receive.
                    initTabView(data.getWebPlatBrief(), data.getWebPlatId());
                }
            }

            @Override
            public void fail(OkHttpException error) {
                // On failure only a toast is shown. No tabs are built and apply info is never
                // requested.
                ToastUtils.show(error.getEmsg());
            }
        }, TeamDetailBean.class);
    }

    /**
     * First link of the load chain: the rank is fetched before the detail so that teamRank is
     * already set when the title label is first drawn. The detail is fetched whether or not the
     * rank call succeeds; on failure teamRank stays 0 and no "No." tag is shown.
     */
    private void getTeamRanking() {
        HashMap<String, String> map = new HashMap<>();
        map.put("webPlatId", platId);
        BaseServiceImp.getInstance().doGet(UrlConstant.TEAM_SERVICE_TIME_RANKING, map, new OnLoadListener<TeamTimeRankBean>() {
            @Override
            public void success(TeamTimeRankBean bean) {
                // The rank goes into teamRank before the detail request starts, so the detail
                // callback can draw the badge on its first pass.
                teamRank = bean.getData();
                getDetailData();
            }

            @Override
            public void fail(OkHttpException failuer) {
                getDetailData();
            }
        }, TeamTimeRankBean.class);
    }

    /**
     * The platId parameter hides the field of the same name. The introduction page receives the
     * brief text, and the other two pages receive the id converted to a String by concatenation.
     */
    private void initTabView(String msg, int platId) {
        titles.add("团队简介");
        titles.add("团队活动");
        titles.add("团队成员");
        TeamIntroductionFragment fragment1 = (TeamIntroductionFragment) ARouter.getInstance().build("/module_practice_center/TeamIntroductionFragment")
                .withString("msg", msg)
                .navigation();
        TeamActivitiesFragment fragment2 = (TeamActivitiesFragment) ARouter.getInstance().build("/module_practice_center/TeamActivitiesFragment")
                .withString("platId", platId + "")
                .navigation();
        TeamMemberFragment fragment3 = (TeamMemberFragment) ARouter.getInstance().build("/module_practice_center/TeamMemberFragment")
                .withString("platId", platId + "")
                .navigation();
        pagesList.add(fragment1);
        pagesList.add(fragment2);
        pagesList.add(fragment3);
        setTabData();
    }

    private void setTabData() {
        // The adapter is given the pages in the order of titles. Each tab title therefore lines up
        // with its fragment.
        VP2FragmentAdapter adapter = new VP2FragmentAdapter(me);
        adapter.setData(pagesList);
        viewPager.setAdapter(adapter);
        DslTabUtils.setTabDataDefaultPc(me, tabLayout, titles, true);
        // Links the pager and the tab layout, so tapping a tab changes the page and swiping moves
        // the selected tab.
        ViewPager2Delegate.Companion.install(viewPager, tabLayout, true);
    }

    @Override
    public void onClick(View v) {
        // Each title bar has its own back button, and both simply close the page.
        if (v.getId() == R.id.team_detail_back) {
            finish();
        } else if (v.getId() == R.id.team_detail_back2) {
            finish();
        } else if (v.getId() == R.id.team_detail_join_team_btn) {
            // The login check comes first, so a logged-out tap never reaches the type-based
            // actions.
            if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                LoginUtils.getInstance().toLogin(TeamDetailActivity.this);
                return;
            }
            // Leader and member actions need a confirmation first. Type 1, or the unset 0, goes to
            // the volunteer check instead, which can end in a join dialog.
            if (type == 2) {
                msgDialog("提示","您确定要解散团队?",TEAM_DISBAND);
            } else if (type == 3) {
                msgDialog("提示","您确定要退出团队?",TEAM_QUIT);
            } else {
                getVolunteerInfo();
            }
        } else if (v.getId() == R.id.team_detail_callPhone) {
            Intent intent = new Intent();
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call,
            // so no call permission is needed.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + webPerPhone));
            startActivity(intent);
        }
    }

    /**
     * Sends no parameters; the request is about the logged-in user, not this team.
     */
    private void getVolunteerInfo() {
        // The wait dialog is dismissed in both callbacks, so it never outlives the request.
        TipDialog dialog = WaitDialog.show(this, "加载中...");
        HashMap<String, String> map = new HashMap<>();
        BaseServiceImp.getInstance().doGet(UrlConstant.CURRENT_VOLUNTEER_INFO, map, new OnLoadListener<VolunteerCurrentInfoBean>() {
            @Override
            public void success(VolunteerCurrentInfoBean bean) {
                dialog.doDismiss();
                if (bean != null && bean.getData() != null) {
                    // Only status 1 leads to the join confirmation. Any other status opens the
                    // volunteer application status page instead.
                    if (bean.getData().getWebVolStatus() == 1) {
                        msgDialog("提示", "是否确认加入该团队", JOIN_TEAM_TYPE);
                    } else {
                        ARouter.getInstance().build("/module_practice_center/VolunteerApplyStatusActivity").navigation();
                    }
                }
            }

            @Override
            public void fail(OkHttpException error) {
                dialog.doDismiss();
                if (99997 == error.getEcode()) {
                    // 没有志愿信息 跳转申请页
                    ARouter.getInstance().build("/module_practice_center/VolunteerRegisterActivity").navigation();
                } else {
                    // Errors other than 99997 only show the server's message.
                    ToastUtils.show(error.getEmsg());
                }
            }
        }, VolunteerCurrentInfoBean.class);
    }

    /**
     * Reached only from the OK button of the join confirmation dialog.
     */
    private void joinTeam() {
        HashMap<String, String> map = new HashMap<>();
        map.put("webCivId", platId);
        BaseServiceImp.getInstance().doPost(UrlConstant.APPLY_JOIN_TEAM, map, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean bean) {
                TipDialog.show(TeamDetailActivity.this, "提交成功,等待审核", TipDialog.TYPE.SUCCESS);
                // Reloads apply info so the button switches to the pending state. A failed join
                // request shows its error message.
                getTeamApplyInfo();
            }

            @Override
            public void fail(OkHttpException failuer) {
                ToastUtils.show(failuer.getEmsg());
            }
        }, CommonBean.class);
    }

    /**
     * The type parameter hides the field, so the OK branch checks the action code passed in, never
     * the button state. cancelTextInfo styles both the cancel button and the message text.
     */
    private void msgDialog(String title,String msg,int type) {
        TextInfo modifyTextInfo = new TextInfo();
        modifyTextInfo.setFontColor(Color.parseColor("#F93F46"));
        TextInfo cancelTextInfo = new TextInfo();
        cancelTextInfo.setFontColor(Color.parseColor("#999999"));
        TextInfo titleTextInfo = new TextInfo();
        titleTextInfo.setFontColor(Color.parseColor("#333333"));
        MessageDialog.show(this, title, msg, "确定", "取消").setOkButton(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                if (type == JOIN_TEAM_TYPE) {
                    //加入团队
                    joinTeam();
                } else if (type == APPLY_TEAM_FAIL) {

                } else if (type == TEAM_DISBAND) {
                    //解散团队 仅负责人可以解散团队
                    disbandTeam();
                }else if (type == TEAM_QUIT) {
                    //退出团队
                    quitTeam();
                }
                return false;
            }
        }).setTitleTextInfo(titleTextInfo).setButtonPositiveTextInfo(modifyTextInfo).setButtonTextInfo(cancelTextInfo).setMessageTextInfo(cancelTextInfo);
    }

    /**
     * Posts the team id with webPlatType "2". On success the page closes instead of refreshing.
     */
    private void disbandTeam() {
        HashMap<String,String> map = new HashMap<>();
        map.put("webPlatId",platId);
        map.put("webPlatType","2");
        BaseServiceImp.getInstance().doPost(UrlConstant.TEAM_DISBAND, map, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean bean) {
                finish();
            }

            @Override
            public void fail(OkHttpException failuer) {
                ToastUtils.show(failuer.getEmsg());
            }
        }, CommonBean.class);
    }

    /**
     * Uses the same parameters as disbandTeam. On success it reloads apply info so the button
     * reflects the user's new status.
     */
    private void quitTeam() {
        HashMap<String,String> map = new HashMap<>();
        map.put("webPlatId",platId);
        map.put("webPlatType","2");
        BaseServiceImp.getInstance().doPost(UrlConstant.TEAM_QUIT, map, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean bean) {
                ToastUtils.show("已退出当前团队");
                getTeamApplyInfo();
            }

            @Override
            public void fail(OkHttpException failuer) {
                ToastUtils.show(failuer.getEmsg());
            }
        }, CommonBean.class);
    }

    /**
     * Builds the title label: the team name followed by up to two badges. The first badge (65dp
     * wide, 12sp text) holds the role tag, and the second (45dp wide, 14sp text) holds the rank.
     */
    private void setSpecialText(TextView tv, String msg, String tagText1, String tagText2) {
        Truss truss = new Truss();
        TextTagSpan textTagSpan1 = new TextTagSpan(this, DimenUtils.getInstance().getPX(R.dimen.dp_65), DimenUtils.getInstance().getPX(R.dimen.dp_18))
                .setRightMargin(8)
                .setLeftMargin(8)
                .setTextColor(getColor(R.color.app_theme_practice_center))
                .setTextSize(DimenUtils.getInstance().getPX(R.dimen.sp_12))
                .setBackground(R.drawable.team_detail_title_tag1_bg);
        TextTagSpan textTagSpan2 = new TextTagSpan(this, DimenUtils.getInstance().getPX(R.dimen.dp_45), DimenUtils.getInstance().getPX(R.dimen.dp_18))
                .setRightMargin(8)
                .setLeftMargin(8)
                .setTextColor(getColor(R.color.app_tag_text_color))
                .setTextSize(DimenUtils.getInstance().getPX(R.dimen.sp_14))
                .setBackground(R.drawable.team_detail_title_tag2_bg);
        // Both badges appear only when both texts are non-empty, for example the name, then
        // "入驻团队", then "No.2".
        if (!TextUtils.isEmpty(tagText1) && !TextUtils.isEmpty(tagText2)) {
            truss.append(msg)
                    .pushSpan(textTagSpan1)
                    .append(tagText1)
                    .popSpan()
                    .pushSpan(textTagSpan2)
                    .append(tagText2)
                    .popSpan();
        } else {
            // With no role tag, the rank badge is appended even when its text is empty. With a
            // role tag but no rank, only the role badge is appended.
            if (TextUtils.isEmpty(tagText1)) {
                truss.append(msg).pushSpan(textTagSpan2).append(tagText2).popSpan();
            } else {
                truss.append(msg).pushSpan(textTagSpan1).append(tagText1).popSpan();
            }
        }
        tv.setText(truss.build());
    }

    /**
     * Runs on the main thread because the handler ends up changing views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginEB loginEB) {
        int loginStatus = loginEB.getLoginStatus();
        // Only status 1 triggers a reload of apply info. Any other value does nothing, so the
        // button keeps its current state.
        if (loginStatus == 1) {
            getTeamApplyInfo();
        }
    }
}
