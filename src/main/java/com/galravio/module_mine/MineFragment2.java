/*
 * Builds the "mine" profile tab: it shows the user's avatar, name, signature, follow, fan and like
 * counts, points, volunteer service duration, an unread-message badge and a sign-in button, and it
 * sends taps on these and on a four-column grid of entries to other screens. onCreateView runs
 * initView, which binds views, registers with EventBus, attaches listeners and the grid adapter
 * and starts the network loads when logged in, and then initData, which fills the profile from
 * BaseApp.userSP. After that, LoginEB and UserDataChangeEB events redraw the header, and onResume
 * and onHiddenChanged refresh the badge. The shared state is the integral field, written by
 * getIntegral and read by the sign-in tap, and the list field, which is used both by the adapter
 * and by onItemClick. EventBus registration lasts until onDestroy.
 */
package com.galravio.module_mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kongzue.baseframework.util.OnPermissionResponseListener;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.Api.FilePath;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.FactUserInfoBean;
import com.galravio.module_base.Bean.MineBottomBean;
import com.galravio.module_base.Bean.eventBusBean.LoginEB;
import com.galravio.module_base.Bean.eventBusBean.UserDataChangeEB;
import com.galravio.module_base.Bean.litePalTable.ADCacheTable;
import com.galravio.module_base.Helper.PermissionHandler;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.adapter.MyRecyclerAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.scan.CaptureScanActivity;
import com.galravio.module_base.utils.CacheUtil;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.FrescoUtils;
import com.galravio.module_base.utils.IntegralTaskUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_mine.adapter.MineBottomAdapter2;
import com.galravio.module_mine.bean.IdentityDataBean;
import com.galravio.module_mine.bean.TaskBean;
import com.galravio.module_mine.bean.TeamCurrentInfoBean;
import com.galravio.module_mine.view.activity.AboutUsActivity;
import com.galravio.module_mine.view.activity.AboutUsTwoActivity;
import com.galravio.module_mine.view.activity.FeedbackActivity;
import com.galravio.module_mine.view.activity.FontSizeSettingActivity;
import com.galravio.module_mine.view.activity.MineSettingActivity;
import com.galravio.module_mine.view.activity.MyInvitationMsgActivity;
import com.galravio.module_mine.view.activity.UserMsgActivity;
import com.galravio.module_mine.view.activity.message.bean.UnReadMessageCountBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * The one instance is the click listener for the header views and for the grid items. onClick
 * chooses a branch by view id and onItemClick by item name, so each added target needs both a
 * listener and a matching branch.
 */
public class MineFragment2 extends Fragment implements View.OnClickListener, MyRecyclerAdapter.OnItemClickListener {
    /**
     * All views are found in initView during onCreateView. Network callbacks and EventBus handlers
     * write to them later, so they must not be used before the view exists.
     */
    private LinearLayout mineTitleLinear,userLayout,mineTitleBottomLinear,mineSubscriptionLayout,mineCollectionLayout,mineIntegralLayout,
            mineClickLikeLayout,mine_fact_Layout,mine_attention_Layout,mine_fans_Layout,mine_integralShop_Layout;
    private SimpleDraweeView userHead;
    private ImageView user_auth_status,sign_in;
    private TextView userName, userSignature,mineSubscriptionText, mineCollectionText, mineClickLikeText,mineIntegralNum,mine_attention_num,mine_fans_num,mine_zan_num;
    private RecyclerView mineBottomRec;
    private RelativeLayout mineTitle;
    private ImageView scan_iv;
    /**
     * The adapter and onItemClick both index this same object by position. If it is replaced
     * without giving the adapter the new list, taps resolve to the wrong entries.
     */
    private List<MineBottomBean> list;
    private LinearLayout ll_my_activities,ll_my_team,ll_my_order,ll_volunteer_certificate,ll_identity_data,ll_volunteer_apply,ll_team_apply,ll_my_sign_record;
    private TextView service_duration,message_count;
    private FrameLayout fl_message;

    /**
     * Stays null until a getIntegral response contains the sign-in task. While it is null, a tap
     * on sign_in does nothing.
     */
    private TaskBean.TaskDataBean.DataBean integral;

    /**
     * The layout is inflated with attachToRoot set to false because the fragment manager attaches
     * the returned view. initView must run before initData, which writes into the views that
     * initView looks up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Log.d("CustomListFrag_01生命周期", "触发 onCreateView ");
        View view = inflater.inflate(R.layout.fragment_mine2,container,false);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        // The guard avoids the exception EventBus throws when the same subscriber registers twice,
        // which would happen if the view were recreated while this instance is still registered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        mineTitle = view.findViewById(R.id.mine_title);
        mineTitleLinear = view.findViewById(R.id.mine_title_linear);
        userLayout = view.findViewById(R.id.userLayout);
        userHead = view.findViewById(R.id.userHead);
        user_auth_status = view.findViewById(R.id.user_auth_status);
        userName = view.findViewById(R.id.userName);
        userSignature = view.findViewById(R.id.userSignature);
        mineTitleBottomLinear = view.findViewById(R.id.mine_title_bottom_linear);

        mineSubscriptionLayout = view.findViewById(R.id.mine_Subscription_Layout);
        mineSubscriptionText = view.findViewById(R.id.mine_Subscription_text);
        mineCollectionLayout = view.findViewById(R.id.mine_Collection_Layout);
        mineCollectionText = view.findViewById(R.id.mine_Collection_text);
        mineClickLikeLayout = view.findViewById(R.id.mine_ClickLike_Layout);
        mineClickLikeText = view.findViewById(R.id.mine_ClickLike_text);
        mineBottomRec = view.findViewById(R.id.mine_bottom_rec);
        mineIntegralLayout = view.findViewById(R.id.mine_integral_Layout);
        mine_attention_num = view.findViewById(R.id.mine_attention_num);
        mine_fans_num = view.findViewById(R.id.mine_fans_num);
        mine_zan_num = view.findViewById(R.id.mine_zan_num);
        mineIntegralNum = view.findViewById(R.id.mine_integral_num);

        mine_fact_Layout = view.findViewById(R.id.mine_fact_Layout);
        mine_attention_Layout = view.findViewById(R.id.mine_attention_Layout);
        mine_fans_Layout = view.findViewById(R.id.mine_fans_Layout);
        mine_integralShop_Layout = view.findViewById(R.id.mine_integralShop_Layout2);

        sign_in = view.findViewById(R.id.sign_in);
        sign_in.setOnClickListener(this);

        service_duration = view.findViewById(R.id.me_practice_center_service_duration);

        ll_my_activities = view.findViewById(R.id.ll_my_activities);
        ll_my_activities.setOnClickListener(this);
        ll_my_team = view.findViewById(R.id.ll_my_team);
        ll_my_team.setOnClickListener(this);
        ll_my_order = view.findViewById(R.id.ll_my_order);
        ll_my_order.setOnClickListener(this);
        ll_my_sign_record = view.findViewById(R.id.ll_my_sign_record);
        ll_my_sign_record.setOnClickListener(this);
        ll_volunteer_certificate = view.findViewById(R.id.ll_volunteer_certificate);
        ll_volunteer_certificate.setOnClickListener(this);
        ll_identity_data = view.findViewById(R.id.ll_identity_data);
        ll_identity_data.setOnClickListener(this);
        ll_volunteer_apply = view.findViewById(R.id.ll_volunteer_apply);
        ll_volunteer_apply.setOnClickListener(this);
        ll_team_apply = view.findViewById(R.id.ll_team_apply);
        ll_team_apply.setOnClickListener(this);

        fl_message = view.findViewById(R.id.fl_message);
        message_count = view.findViewById(R.id.message_count);

        // Login is checked again at tap time rather than relying only on the visibility set below,
        // because the login state can change between the two.
        fl_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserStatusUtils.getInstance().checkLogingStatus()) {
                    ARouter.getInstance().build("/module_mine/MessageCenterActivity").navigation();
                } else {
                    LoginUtils.getInstance().toLogin((AppCompatActivity) MineFragment2.this.getActivity());
                }
            }
        });

        scan_iv = view.findViewById(R.id.scan_iv);
        // Sets the starting visibility of the scan icon, message entry and duration label from the
        // login state. LoginEB changes it again later.
        if (UserStatusUtils.getInstance().checkLogingStatus()) {
            scan_iv.setVisibility(View.VISIBLE);
            fl_message.setVisibility(View.VISIBLE);
        }
        else {
            scan_iv.setVisibility(View.GONE);
            fl_message.setVisibility(View.GONE);
            service_duration.setVisibility(View.GONE);
        }
        scan_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the camera is already granted, the scanner opens at once. Otherwise the
                // request goes through the host activity, which must be a BaseAppCompatActivity
                // for the cast to succeed. A refusal only shows a toast.
                if (checkPermissions( Manifest.permission.CAMERA))
                    startActivity(new Intent(getActivity(),CaptureScanActivity.class));
                else {
                    ((BaseAppCompatActivity)getActivity()).requestPermission(new String[]{Manifest.permission.CAMERA}, new OnPermissionResponseListener() {
                        @Override
                        public void onSuccess(String[] permissions) {
                            startActivity(new Intent(getActivity(),CaptureScanActivity.class));
                        }

                        @Override
                        public void onFail() {
                            ToastUtils.show("请赋予权限后再试");
                        }
                    });
                }

            }
        });

        userLayout.setOnClickListener(this);
        mineCollectionLayout.setOnClickListener(this);
        mineClickLikeLayout.setOnClickListener(this);
        mine_fact_Layout.setOnClickListener(this);
        mine_attention_Layout.setOnClickListener(this);
        mine_fans_Layout.setOnClickListener(this);
        mine_integralShop_Layout.setOnClickListener(this);

        // Four columns, so the grid wraps after every fourth entry from
        // AppResource.getMineBottomList().
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getContext(), 4);
        mineBottomRec.setLayoutManager(mGridLayoutManager);
        list = AppResource.getMineBottomList();

        // Both switches come from AppSp. When a switch is off, its block is hidden and gets no
        // listener, so its id never reaches onClick.
        if (BaseApp.AppSp.getBoolean("Module_Pae_Number_Permission", false))
            mineSubscriptionLayout.setOnClickListener(this);
        else
            mineSubscriptionLayout.setVisibility(View.GONE);
        if (BaseApp.AppSp.getBoolean("Module_Integral", false)) {//积分开关
            mineIntegralLayout.setOnClickListener(this);
            // When points are on but no one is logged in, the label shows "--" rather than a stale
            // stored score.
            if (UserStatusUtils.getInstance().checkLogingStatus())
                mineIntegralNum.setText(BaseApp.userSP.getInt("userScore", 0) + "");
            else
                mineIntegralNum.setText("--");
        } else
            mineIntegralLayout.setVisibility(View.GONE);

        // The adapter gets the same list that onItemClick reads, which keeps positions and names
        // in step.
        MineBottomAdapter2 adapter = new MineBottomAdapter2(getContext(), list, R.layout.item_mine_bottom2);
        mineBottomRec.setAdapter(adapter);
        adapter.setOnItemClick(this);

        // These three requests are called only after a login check here, but getIntegral checks
        // login itself and so is called unconditionally.
        if (UserStatusUtils.getInstance().checkLogingStatus()) {
            getAboutFansZan();
            getServiceDuration();
            getUnreadMsgCount();
        }
        getIntegral();
    }
    /**
     * Fills the header only for a logged-in user. When logged out, the layout's own defaults stay
     * until a LoginEB arrives.
     */
    private void initData() {
        if (UserStatusUtils.getInstance().checkLogingStatus()) {
            Log.d("MineFragment","用户头像 userHeadLowPath -> " + BaseApp.userSP.getString("userHeadLowPath", ""));
            Log.d("MineFragment","用户头像 userHeadPath -> " + BaseApp.userSP.getString("userHeadPath", ""));
            // When both the low and full avatar paths are empty, iconUrl is used as the full image
            // with an empty low path. Otherwise both stored paths are passed. Either way the
            // default mipmap is the placeholder.
            if (BaseApp.userSP.getString("userHeadLowPath", "").length() == 0 && BaseApp.userSP.getString("userHeadPath", "").length() == 0)
                FrescoUtils.setFrescoImgWithNotCache(userHead, "", BaseApp.userSP.getString("iconUrl", ""), R.mipmap.userhead_default, true);
            else
                FrescoUtils.setFrescoImgWithNotCache(userHead, BaseApp.userSP.getString("userHeadLowPath", ""), BaseApp.userSP.getString("userHeadPath", ""), R.mipmap.userhead_default, true);
            setUserSubAuthStatus();
            // The nickname wins when it is non-empty, otherwise the account name is shown. The
            // signature default applies only when the key is absent, not when an empty string is
            // stored.
            if (BaseApp.userSP.getString("userNick", "").length() > 0)
                userName.setText(BaseApp.userSP.getString("userNick", ""));
            else
                userName.setText(BaseApp.userSP.getString("userName", ""));
            userSignature.setText(BaseApp.userSP.getString("userSign", "快去设置个性签名吧~"));
        }
    }

    /**
     * Reads the volunteer id from userSP. With no id or the "-1" marker, it resets the label to
     * zero and hides it without a request. Otherwise it queries VOLUNTEER_DETAIL and shows the
     * duration only when the returned status is 1.
     */
    private void getServiceDuration() {
        String webVolId = BaseApp.userSP.getString("webVolId", "");
        if (TextUtils.isEmpty(webVolId) || "-1".equals(webVolId)) {
            service_duration.setText("服务时长：0h");
            service_duration.setVisibility(View.GONE);
            return;
        }
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("webVolId", webVolId);
        BaseServiceImp.getInstance().doGet(UrlConstant.VOLUNTEER_DETAIL, dataMap, new OnLoadListener<IdentityDataBean>() {
            @Override
            public void success(IdentityDataBean bean) {
                if (bean != null && bean.getData() != null) {
                    if (bean.getData().getWebVolStatus() == 1) {
                        String durCount = bean.getData().getDurCount();
                        // The value is compared as a number and printed as text. For example,
                        // "12.5" parses to 12.5, which is above 0, so the label reads 12.5h. "0"
                        // takes the other branch and shows 0h.
                        if (Double.parseDouble(durCount) > 0)
                            service_duration.setText("服务时长："+ durCount +"h");
                        else
                            service_duration.setText("服务时长：0h");
                        // A null bean or null data skips every branch, so the label keeps whatever
                        // it showed before.
                        service_duration.setVisibility(View.VISIBLE);
                    } else
                        service_duration.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(OkHttpException error) {
                // A failure only shows the server's message. The label keeps its previous text and
                // visibility.
                ToastUtils.show(error.getEmsg());
            }
        }, IdentityDataBean.class);
    }

    /**
     * Independent if blocks test each id. The ids are distinct, so at most one block acts per tap.
     * Each block goes on only when ClickUtils.isFastClick() returns true, and most then send
     * logged-out users to login before navigating.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.userLayout) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (!UserStatusUtils.getInstance().checkLogingStatus())
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            else
                startActivity(new Intent(getActivity(), UserMsgActivity.class));
        }
        if (v.getId() == R.id.sign_in) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (!UserStatusUtils.getInstance().checkLogingStatus())
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            else {
                // A tap before the task list has loaded, or when the list had no sign-in entry, is
                // ignored without feedback.
                if (integral == null) {
                    return;
                }
                // Once today's count reaches the task's limit, the toast is shown. For example,
                // todayFinishCount 1 with taskNum 1 gives the toast, while 0 with 1 and taskStatus
                // 1 calls IntegralTaskUtils.add with the task's dictionary value and name. Any
                // other status does nothing.
                if (integral.getTodayFinishCount() >= integral.getTaskNum()) {
                    Toast.makeText(getContext(), "今日已达上限",Toast.LENGTH_SHORT).show();
                } else {
                    if (integral.getTaskStatus() == 1 ) {
                        IntegralTaskUtils.add(getActivity(), integral.getComDicValue(), "" , integral.getComDicName(), "每日签到", true, "签到成功", "签到失败");
                    }
                }
            }
        }
        if (v.getId() == R.id.mine_Subscription_Layout) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (!UserStatusUtils.getInstance().checkLogingStatus())
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            else {
                // The subscriptions screen opens on page index 0.
                ARouter.getInstance().build("/module_pae_number/SubHighMySubscribeActivity").withInt("pageIndex", 0).navigation();
            }
        }
        if (v.getId() == R.id.mine_Collection_Layout) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (!UserStatusUtils.getInstance().checkLogingStatus())
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            else {
              // The collection list is the OnlyListActivity route opened with type 1.
              ARouter.getInstance().build("/module_mine/OnlyListActivity").withInt("type",1).navigation();
            }
        }
        if (v.getId() == R.id.mine_ClickLike_Layout) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (!UserStatusUtils.getInstance().checkLogingStatus())
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            else {
                ARouter.getInstance().build("/module_mine/MyLikeActivity").navigation();
            }
        }
        if (v.getId() == R.id.mine_fact_Layout) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (!UserStatusUtils.getInstance().checkLogingStatus())
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            else {
                // AppResource.AppConfig.FactVersion picks the route. The basis version opens its
                // own screen with no extras, and any other value opens MyFactDataActivity for the
                // stored userId.
                if (AppResource.AppConfig.FactVersion == AppResource.AppConfig.AppVersion_Basis)
                    ARouter.getInstance().build("/module_fact/MyFactDataBasisActivity").navigation();
                else
                    ARouter.getInstance().build("/module_mine/MyFactDataActivity").withString("selectUserId",BaseApp.userSP.getString("userId", "")).navigation();
            }
        }
        if (v.getId() == R.id.mine_attention_Layout) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (!UserStatusUtils.getInstance().checkLogingStatus())
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            else {
                // Following and fans share one screen. Type 2 is used here and type 1 in the fans
                // branch, and both pass the current userId as userId and selectUserId.
                ARouter.getInstance().build("/module_mine/FollowersAndFansListActivity").withInt("type",2).withString("userId",BaseApp.userSP.getString("userId", "")).withString("selectUserId",BaseApp.userSP.getString("userId", "")).navigation();
            }
        }
        if (v.getId() == R.id.mine_fans_Layout) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (!UserStatusUtils.getInstance().checkLogingStatus())
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            else {
                ARouter.getInstance().build("/module_mine/FollowersAndFansListActivity").withInt("type",1).withString("userId",BaseApp.userSP.getString("userId", "")).withString("selectUserId",BaseApp.userSP.getString("userId", "")).navigation();
            }
        }
        if (v.getId() == R.id.mine_integral_Layout) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (!UserStatusUtils.getInstance().checkLogingStatus())
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            else {
              ARouter.getInstance().build("/module_integral/MyIntegralActivity").navigation();
            }
        }
        if (v.getId() == R.id.mine_integralShop_Layout2) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (!UserStatusUtils.getInstance().checkLogingStatus())
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            else {
                // The points shop is a web page: WebActivity loads Api.IntegrationShopPath.
                ARouter.getInstance().build("/module_base/WebActivity")
                        .withString("webUrl", Api.IntegrationShopPath)
                        .navigation();
            }
        }
        if (v.getId() == R.id.ll_my_activities) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (!UserStatusUtils.getInstance().checkLogingStatus())
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            else {
                ARouter.getInstance().build("/module_practice_center/MyVolunteerActivitiesActivity").navigation();
            }
        }
        if (v.getId() == R.id.ll_my_sign_record) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (!UserStatusUtils.getInstance().checkLogingStatus())
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            else {
                ARouter.getInstance().build("/module_practice_center/SignRecordActivity").navigation();
            }
        }
        if (v.getId() == R.id.ll_my_team) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (!UserStatusUtils.getInstance().checkLogingStatus())
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            else {
                // A webCivId of "-1" goes straight to the no-team screen without a request. Any
                // other value, including an empty one, queries CURRENT_TEAM_INFO with webPlatType
                // 2.
                String webCivId = BaseApp.userSP.getString("webCivId", "");
                if ("-1".equals(webCivId)) {
                    ARouter.getInstance().build("/module_practice_center/MyTeamNoDataActivity").navigation();
                } else {
                    HashMap<String, String> dataMap = new HashMap<>();
                    dataMap.put("webPlatType", "2");
                    BaseServiceImp.getInstance().doGet(UrlConstant.CURRENT_TEAM_INFO, dataMap, new OnLoadListener<TeamCurrentInfoBean>() {
                        @Override
                        public void success(TeamCurrentInfoBean bean) {
                            if (bean != null && bean.getData() != null) {
                                // Only platform status 1 opens the team detail, using the stored
                                // webCivId as platId. A null bean or null data does nothing at
                                // all.
                                if (bean.getData().getWebPlatStatus() == 1)
                                    ARouter.getInstance().build("/module_practice_center/TeamDetailActivity").withString("platId", webCivId).navigation();
                                else
                                    ARouter.getInstance().build("/module_practice_center/MyTeamNoDataActivity").navigation();
                            }
                        }

                        @Override
                        public void fail(OkHttpException error) {
                            ToastUtils.show(error.getEmsg());
                        }
                    }, TeamCurrentInfoBean.class);
                }

            }
        }
        if (v.getId() == R.id.ll_my_order) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (!UserStatusUtils.getInstance().checkLogingStatus())
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            else {
                ARouter.getInstance().build("/module_practice_center/CrowdOrderActivity").withString("from", "mine").navigation();
            }
        }
        // This is the one header branch without a login check, so the certificate screen opens
        // even when logged out.
        if (v.getId() == R.id.ll_volunteer_certificate) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            ARouter.getInstance().build("/module_practice_center/VolunteerCertificateActivity").navigation();
        }
        if (v.getId() == R.id.ll_identity_data) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (!UserStatusUtils.getInstance().checkLogingStatus())
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            else {
                // The stored volunteer id is passed as it is, empty or "-1" included, with
                // isFromMine set to true for the target screen.
                String webVolId = BaseApp.userSP.getString("webVolId", "");
                ARouter.getInstance().build("/module_practice_center/IdentityDataActivity").withString("webVolId", webVolId).withBoolean("isFromMine", true).navigation();
            }
        }
        if (v.getId() == R.id.ll_volunteer_apply) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (!UserStatusUtils.getInstance().checkLogingStatus())
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            else {
                String webVolId = BaseApp.userSP.getString("webVolId", "");
                // No id or "-1" means the user is not registered, which leads to registration. Any
                // other id leads to the application-status screen.
                if (TextUtils.isEmpty(webVolId) || "-1".equals(webVolId))
                    ARouter.getInstance().build("/module_practice_center/VolunteerRegisterActivity").navigation();
                else
                    ARouter.getInstance().build("/module_practice_center/VolunteerApplyStatusActivity").navigation();
            }
        }
        if (v.getId() == R.id.ll_team_apply) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (!UserStatusUtils.getInstance().checkLogingStatus())
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            else {
                String webVolId = BaseApp.userSP.getString("webVolId", "");
                // Only "-1" opens the register dialog here. An empty id falls to the request
                // below, unlike the check in the volunteer-apply branch.
                if ("-1".equals(webVolId)) {
                    TextInfo buttonTextInfo = new TextInfo();
                    buttonTextInfo.setFontColor(Color.parseColor("#BE1928"));
                    TextInfo msgTextInfo = new TextInfo();
                    msgTextInfo.setFontColor(Color.parseColor("#999999"));
                    TextInfo titleTextInfo = new TextInfo();
                    titleTextInfo.setFontColor(Color.parseColor("#333333"));
                    // The dialog's confirm button opens volunteer registration. The three TextInfo
                    // objects only set the title, message and button colours.
                    MessageDialog.show((BaseAppCompatActivity)getActivity(), "提示", "请先成为志愿者", "确定加入", "取消")
                            .setOkButton(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    ARouter.getInstance().build("/module_practice_center/VolunteerRegisterActivity").navigation();
                                    return false;
                                }
                            })
                            .setTitleTextInfo(titleTextInfo)
                            .setButtonTextInfo(buttonTextInfo)
                            .setMessageTextInfo(msgTextInfo);
                } else {
                    HashMap<String, String> dataMap = new HashMap<>();
                    dataMap.put("webVolId", webVolId);
                    BaseServiceImp.getInstance().doGet(UrlConstant.VOLUNTEER_DETAIL, dataMap, new OnLoadListener<IdentityDataBean>() {
                        @Override
                        public void success(IdentityDataBean bean) {
                            if (bean != null && bean.getData() != null) {
                                // A volunteer with status 1 gets a second request. Any success
                                // opens the team application status and any failure opens group
                                // registration, so a network error also routes to registration.
                                if (bean.getData().getWebVolStatus() == 1) {
                                    HashMap<String, String> dataMap1 = new HashMap<>();
                                    dataMap1.put("webPlatType", "2");
                                    BaseServiceImp.getInstance().doGet(UrlConstant.CURRENT_TEAM_INFO, dataMap1, new OnLoadListener<TeamCurrentInfoBean>() {
                                        @Override
                                        public void success(TeamCurrentInfoBean bean) {
                                            // This inner bean shadows the outer one and its
                                            // contents are not read; reaching success is enough.
                                            ARouter.getInstance().build("/module_practice_center/TeamApplyStatusActivity").navigation();
                                        }

                                        @Override
                                        public void fail(OkHttpException error) {
                                            ARouter.getInstance().build("/module_practice_center/GroupRegisterActivity").navigation();
                                        }
                                    }, TeamCurrentInfoBean.class);
                                } else {
                                    // The same wording is used as in the "-1" dialog, but
                                    // confirming here opens the volunteer application status
                                    // instead of registration.
                                    TextInfo buttonTextInfo = new TextInfo();
                                    buttonTextInfo.setFontColor(Color.parseColor("#BE1928"));
                                    TextInfo msgTextInfo = new TextInfo();
                                    msgTextInfo.setFontColor(Color.parseColor("#999999"));
                                    TextInfo titleTextInfo = new TextInfo();
                                    titleTextInfo.setFontColor(Color.parseColor("#333333"));
                                    MessageDialog.show((BaseAppCompatActivity)getActivity(), "提示", "请先成为志愿者", "确定加入", "取消")
                                            .setOkButton(new OnDialogButtonClickListener() {
                                                @Override
                                                public boolean onClick(BaseDialog baseDialog, View v) {
                                                    ARouter.getInstance().build("/module_practice_center/VolunteerApplyStatusActivity").navigation();
                                                    return false;
                                                }
                                            })
                                            .setTitleTextInfo(titleTextInfo)
                                            .setButtonTextInfo(buttonTextInfo)
                                            .setMessageTextInfo(msgTextInfo);
                                }
                            }
                        }

                        @Override
                        public void fail(OkHttpException error) {
                            // A failed volunteer lookup only toasts the error, and no navigation
                            // happens.
                            ToastUtils.show(error.getEmsg());
                        }
                    }, IdentityDataBean.class);
                }

            }
        }
    }

    /**
     * Login status 1 redraws the header like initData, shows the scan and message entries and
     * starts the three loads. Any other status resets the header to logged-out placeholders.
     * getIntegral runs in both cases but returns at once when logged out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginEB loginEB) {
        if (loginEB.getLoginStatus() == 1) {
            Log.d("MineFragment","用户头像 userHeadLowPath -> " + BaseApp.userSP.getString("userHeadLowPath", ""));
            Log.d("MineFragment","用户头像 userHeadPath -> " + BaseApp.userSP.getString("userHeadPath", ""));
            if (BaseApp.userSP.getString("userHeadLowPath", "").length() == 0 && BaseApp.userSP.getString("userHeadPath", "").length() == 0)
                FrescoUtils.setFrescoImgWithNotCache(userHead, "", BaseApp.userSP.getString("iconUrl", ""), R.mipmap.userhead_default, true);
            else
                FrescoUtils.setFrescoImgWithNotCache(userHead, BaseApp.userSP.getString("userHeadLowPath", ""), BaseApp.userSP.getString("userHeadPath", ""), R.mipmap.userhead_default, true);
            setUserSubAuthStatus();
            if (BaseApp.userSP.getString("userNick", "").length() > 0)
                userName.setText(BaseApp.userSP.getString("userNick", ""));
            else
                userName.setText(BaseApp.userSP.getString("userName", ""));
            // Unlike initView, the points label is left unchanged when the points switch is off,
            // because that block is already hidden.
            if (BaseApp.AppSp.getBoolean("Module_Integral", false)) //积分开关
                mineIntegralNum.setText(BaseApp.userSP.getInt("userScore", 0) + "");
            userSignature.setText(BaseApp.userSP.getString("userSign", "快去设置个性签名吧~"));
            scan_iv.setVisibility(View.VISIBLE);
            fl_message.setVisibility(View.VISIBLE);
            getAboutFansZan();
            getServiceDuration();
            getUnreadMsgCount();
        } else {
            // Fresco loads the default avatar through a res scheme URI built from the mipmap
            // resource id.
            userHead.setImageURI("res://mipmap/" + R.mipmap.userhead_default);
            user_auth_status.setVisibility(View.GONE);
            userName.setText("未登录");
            userSignature.setText("登录内容更丰富");
            if (BaseApp.AppSp.getBoolean("Module_Integral", false)) //积分开关
                mineIntegralNum.setText("--");
            mine_attention_num.setText("--");
            mine_fans_num.setText("--");
            mine_zan_num.setText("--");
            // Only the sign-in icon is reset. The button's visibility stays as the last
            // getIntegral response left it.
            sign_in.setImageResource(R.mipmap.sign_in_icon);
            scan_iv.setVisibility(View.GONE);
            fl_message.setVisibility(View.GONE);
            service_duration.setVisibility(View.GONE);
        }
        getIntegral();
    }

    /**
     * Reacts to three change-type strings. Any other value matches no case and is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserData(UserDataChangeEB bean) {
        switch (bean.getUserDataChangeType()) {
            // The name falls back to userName as in initData. The score is set whatever the
            // integral switch says.
            case "刷新用户信息":
                if (BaseApp.userSP.getString("userNick", "").length() > 0)
                    userName.setText(BaseApp.userSP.getString("userNick", ""));
                else
                    userName.setText(BaseApp.userSP.getString("userName", ""));
                userSignature.setText(BaseApp.userSP.getString("userSign", "快去设置个性签名吧~"));
                Log.d("MineFragment","用户头像 userHeadLowPath -> " + BaseApp.userSP.getString("userHeadLowPath", ""));
                Log.d("MineFragment","用户头像 userHeadPath -> " + BaseApp.userSP.getString("userHeadPath", ""));
                if (BaseApp.userSP.getString("userHeadLowPath", "").length() == 0 && BaseApp.userSP.getString("userHeadPath", "").length() == 0)
                    FrescoUtils.setFrescoImgWithNotCache(userHead, "", BaseApp.userSP.getString("iconUrl", ""), R.mipmap.userhead_default, true);
                else
                    FrescoUtils.setFrescoImgWithNotCache(userHead, BaseApp.userSP.getString("userHeadLowPath", ""), BaseApp.userSP.getString("userHeadPath", ""), R.mipmap.userhead_default, true);
                setUserSubAuthStatus();
                mineIntegralNum.setText(BaseApp.userSP.getInt("userScore", 0) + "");
                break;
            case "refreshAttentionFansZan":
                // Reloads only the follow, fan and like counts.
                getAboutFansZan();
                break;
            case "refreshSignStatus":
                // Reloads the task list so the sign-in icon and the integral field reflect a
                // sign-in made elsewhere.
                getIntegral();
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String msg) {
        if ("10".equals(msg)) {
        }
    }

    /**
     * Unregisters before super.onDestroy(). The guard mirrors the one in initView, so this is safe
     * even if registration never happened.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Refreshes the badge each time the fragment resumes, for example on returning from the
     * message center.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUnreadMsgCount();
    }

    /**
     * Fragments switched with show and hide do not get onResume, so the badge is also refreshed
     * when the fragment becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            getUnreadMsgCount();
        }
    }

    /**
     * Entries are matched by name against the AppResource.MineBottomAllocationDefault constants,
     * so reordering the list does not break routing. An item whose name matches none of the
     * constants does nothing.
     */
    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        if (AppResource.MineBottomAllocationDefault.userDataName.equals(list.get(position).getName())) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (UserStatusUtils.getInstance().checkLogingStatus())
                startActivity(new Intent(getActivity(), UserMsgActivity.class));
            else
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
        }
        if (AppResource.MineBottomAllocationDefault.userPopularizeName.equals(list.get(position).getName())) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (UserStatusUtils.getInstance().checkLogingStatus())
                startActivity(new Intent(getActivity(), MyInvitationMsgActivity.class));
            else LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());

        }
        if (AppResource.MineBottomAllocationDefault.pointsMallName.equals(list.get(position).getName())) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
           if (UserStatusUtils.getInstance().checkLogingStatus()) {
               ARouter.getInstance().build("/module_base/WebActivity")
                       .withString("webUrl", Api.IntegrationShopPath)
                       .navigation();
           }
           else LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
        }
        if (AppResource.MineBottomAllocationDefault.userFactName.equals(list.get(position).getName())) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (UserStatusUtils.getInstance().checkLogingStatus()) {
                if (AppResource.AppConfig.FactVersion == AppResource.AppConfig.AppVersion_Basis)
                    ARouter.getInstance().build("/module_fact/MyFactDataBasisActivity").navigation();
                else
                    ARouter.getInstance().build("/module_mine/MyFactDataActivity").withString("selectUserId",BaseApp.userSP.getString("userId", "")).navigation();
            }
            else LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
        }
        // The running app's package name decides between the two about screens. That one package
        // name gets AboutUsTwoActivity and every other build gets AboutUsActivity.
        if (AppResource.MineBottomAllocationDefault.contactUsName.equals(list.get(position).getName())) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if ("com.galravio.QTHMedia".equals(AppUtils.getAppPackageName()))
                startActivity(new Intent(getActivity(), AboutUsTwoActivity.class));
            else
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
        }
        // The font-size entry has no fast-click guard and no login check, so it opens on every
        // tap.
        if (AppResource.MineBottomAllocationDefault.fontSizeName.equals(list.get(position).getName())) {
            startActivity(new Intent(getActivity(), FontSizeSettingActivity.class));
        }
        if (AppResource.MineBottomAllocationDefault.settingName.equals(list.get(position).getName())) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            startActivity(new Intent(getActivity(), MineSettingActivity.class));
        }
        if (AppResource.MineBottomAllocationDefault.feedbackName.equals(list.get(position).getName())) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (UserStatusUtils.getInstance().checkLogingStatus())
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
            else
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
        }
        if (AppResource.MineBottomAllocationDefault.authenticationName.equals(list.get(position).getName())) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            // PageUtils.getInstance().toApplyForEntryActivity decides what happens next. No login
            // check is made here.
            PageUtils.getInstance().toApplyForEntryActivity(getActivity());
        }
        if (AppResource.MineBottomAllocationDefault.clearCacheName.equals(list.get(position).getName())) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            TextInfo buttonTextInfo = new TextInfo();
            buttonTextInfo.setFontColor(Color.parseColor("#BE1928"));
            TextInfo msgTextInfo = new TextInfo();
            msgTextInfo.setFontColor(Color.parseColor("#999999"));
            TextInfo titleTextInfo = new TextInfo();
            titleTextInfo.setFontColor(Color.parseColor("#333333"));
            MessageDialog.show((BaseAppCompatActivity)getActivity(), "提示", "确定清除应用缓存吗?", "确定", "取消")
                    .setOkButton(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // Confirming clears the general cache and then the ad rows and files,
                            // and only then shows the success toast.
                            CacheUtil.clearAllCache((BaseAppCompatActivity)getActivity());
                            deleteADData();
                            Toast.makeText(getActivity(), "清理成功", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    })
                    .setTitleTextInfo(titleTextInfo)
                    .setButtonTextInfo(buttonTextInfo)
                    .setMessageTextInfo(msgTextInfo);
        }
        if (AppResource.MineBottomAllocationDefault.browsingHistoryName.equals(list.get(position).getName())) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            ARouter.getInstance().build("/module_mine/BrowseHistoryActivity").navigation();
        }
    }
    /**
     * Removes every cached ad record with a positive id through LitePal and then empties the ad
     * cache directory, so both the table and its files are cleared together.
     */
    private void deleteADData() {
        String[] args = {"id > 0"};
        LitePal.deleteAll(ADCacheTable.class, args);
        FileUtils.deleteAllInDir(FilePath.ADCache);
    }

    /**
     * The request is sent without parameters and writes the follow, fan and like counts as plain
     * numbers. A failure is ignored, so the labels keep "--" or their last values.
     */
    private void getAboutFansZan() {
        HashMap<String, String> dataMap = new HashMap<>();
        BaseServiceImp.getInstance().doGet(UrlConstant.Fact_GetFactInfo, dataMap, new OnLoadListener<FactUserInfoBean>() {
            @Override
            public void success(FactUserInfoBean bean) {
                if (bean != null) {
                    FactUserInfoBean.DataBean dataBean = bean.getData();
                    if (dataBean != null) {
                        mine_attention_num.setText(dataBean.getFollowCount() + "");
                        mine_fans_num.setText(dataBean.getFansCount() + "");
                        mine_zan_num.setText(dataBean.getLikesCount() + "");
                    }
                }
            }

            @Override
            public void fail(OkHttpException error) {
            }
        }, FactUserInfoBean.class);
    }


    /**
     * Does nothing when logged out. Otherwise it requests page 1 of the task list with pageSize
     * "0" and scans for the first task whose dictionary name equals the sign-in literal.
     */
    private void getIntegral() {
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
            return;
        }
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("pageNum", "1");
        dataMap.put("pageSize", "0");
        BaseServiceImp.getInstance().doGet(UrlConstant.IntegralTaskList, dataMap, new OnLoadListener<TaskBean>() {
            @Override
            public void success(TaskBean bean) {
                if (bean != null) {
                    TaskBean.TaskDataBean dataBean = bean.getData();
                    if (dataBean != null) {
                        List<TaskBean.TaskDataBean.DataBean> beans = dataBean.getList();
                        for (int i = 0; i < beans.size(); i++) {
                            TaskBean.TaskDataBean.DataBean taskBean = beans.get(i);
                            if (taskBean.getComDicName().equals("签到")) {
                                integral = taskBean;
                                // A taskStatus other than 1 hides the button. With status 1, the
                                // done icon shows once todayFinishCount reaches taskNum. For
                                // example, 0 of 1 shows sign_in_icon and 1 of 1 shows
                                // been_sign_in_icon.
                                if (taskBean.getTodayFinishCount() >= taskBean.getTaskNum()) {
                                    if (taskBean.getTaskStatus() == 1) {
                                        sign_in.setVisibility(View.VISIBLE);
                                        sign_in.setImageResource(R.mipmap.been_sign_in_icon);
                                    } else {
                                        sign_in.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (taskBean.getTaskStatus() == 1) {
                                        sign_in.setVisibility(View.VISIBLE);
                                        sign_in.setImageResource(R.mipmap.sign_in_icon);
                                    } else {
                                        sign_in.setVisibility(View.GONE);
                                    }
                                }
                                // Only the first matching task is kept. If none matches, integral
                                // and the button keep their earlier state.
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void fail(OkHttpException error) {
            }
        }, TaskBean.class);
    }

    /**
     * Reads subscriptionNumberType from userSP. An empty value or 0 hides the badge, any other
     * value below 20 shows the personal icon and 20 or more shows the enterprise icon. For
     * example, "12" gives the personal icon and "25" gives the enterprise icon.
     */
    private void setUserSubAuthStatus() {
        String status = BaseApp.userSP.getString("subscriptionNumberType", "");
        if (TextUtils.isEmpty(status)) {
            user_auth_status.setVisibility(View.GONE);
        } else {
            int userSubAuthType = Integer.parseInt(status);
            if (userSubAuthType == 0) {
                user_auth_status.setVisibility(View.GONE);
            } else {
                if (userSubAuthType < 20) {
                    user_auth_status.setVisibility(View.VISIBLE);
                    user_auth_status.setImageResource(R.mipmap.personal_auth_icon);
                } else {
                    user_auth_status.setVisibility(View.VISIBLE);
                    user_auth_status.setImageResource(R.mipmap.enterprise_auth_icon);
                }
            }
        }
    }

    /**
     * Returns true only when every listed permission is granted. The loop does not stop early, and
     * an empty argument list returns true.
     */
    public boolean checkPermissions( String... permissions) {
        boolean allGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            if (ActivityCompat.checkSelfPermission(getActivity(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        return allGranted;
    }

    /**
     * Collects only the permissions not yet granted and copies them into an array. On API 23 and
     * above, a non-empty array is passed to PermissionHandler with request code 123. Below API 23
     * nothing is requested.
     */
    private void getPermissions(String... permissions) {
        List<String> permissionList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ActivityCompat.checkSelfPermission(getActivity(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permissions[i]);
            }
        }
        String[] array = new String[permissionList.size()];
        for (int i = 0; i < permissionList.size(); i++) {
            array[i] = permissionList.get(i);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (array.length > 0) {
                new PermissionHandler(getActivity(), array, 123).requestPermissionsWithExplanation();
            }

        }
    }
    /**
     * This request code must match the one the scan result arrives with for onActivityResult to
     * act on it.
     */
    private static final int SCAN_TYPE = 400;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result with data. A result with any other code, or a cancelled
        // one, is ignored.
        if (requestCode == SCAN_TYPE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                //获取扫描结果
                String codedContent = data.getStringExtra("codedContent");
                // Any text starting with http, https included, opens in WebActivity. Everything
                // else is treated as a login code and passed to QrCodeLoginActivity, even when
                // parseData yields an empty string.
                if (!TextUtils.isEmpty(codedContent) && (codedContent.startsWith("http") || codedContent.startsWith("https"))) {
                    ARouter.getInstance()
                            .build("/module_base/WebActivity")
                            .withString("webUrl", codedContent)
                            .navigation();
                } else {
                    String uuid = parseData(codedContent);
                    ARouter.getInstance()
                            .build("/module_mine/QrCodeLoginActivity")
                            .withString("code", uuid)
                            .navigation();
                }
                Log.d("MineFragment", "扫描结果为：" + codedContent);
            }
        }
    }

    /**
     * 解析二维码数据
     */
    private String parseData(String data) {
        // The expected form is SMDL|json|SMDL. Splitting on the escaped pipe takes the middle part
        // as JSON, so the JSON must not contain a pipe. For example, SMDL|{"code":"ab12"}|SMDL
        // gives ab12. A missing code key or any other form returns an empty string.
        if (data.startsWith("SMDL|") && data.endsWith("|SMDL")) {
            String[] content = data.split("\\|");
            JSONObject codeJobj = JSON.parseObject(content[1]);
            if (!codeJobj.containsKey("code")) {
                return "";
            }
            return codeJobj.getString("code");
        }
        return "";
    }

    /**
     * Does nothing when logged out. Otherwise it sums the unread counts of message types 1, 2, 5,
     * 6 and 9 and ignores every other type.
     */
    private void getUnreadMsgCount() {
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
            return;
        }
        HashMap<String, String> dataMap = new HashMap<>();
        BaseServiceImp.getInstance().doGet(UrlConstant.UNREAD_MESSAGE_COUNT, dataMap, new OnLoadListener<UnReadMessageCountBean>() {
            @Override
            public void success(UnReadMessageCountBean bean) {
                if (bean != null && bean.getData() != null) {
                    List<UnReadMessageCountBean.DataBean> dataBeans = bean.getData();
                    int msgCout = 0;
                    for (int i = 0; i < dataBeans.size(); i++) {
                        int msgType = dataBeans.get(i).getMsgType();
                        int unReadCount = dataBeans.get(i).getUnReadCount();
                        if (msgType == 1 || msgType == 2 || msgType == 5 || msgType == 6 || msgType == 9) {
                            msgCout += unReadCount;
                        }
                    }
                    // For example, counts of 3 and 4 on listed types plus 10 on type 3 give 7,
                    // shown as "7". Totals above 99 show "99+" and a zero total hides the badge. A
                    // failed request leaves the badge as it was.
                    if (msgCout > 0) {
                        message_count.setVisibility(View.VISIBLE);
                        if (msgCout > 99) {
                            message_count.setText("99+");
                        } else {
                            message_count.setText(msgCout + "");
                        }
                    } else {
                        message_count.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void fail(OkHttpException error) {
            }
        }, UnReadMessageCountBean.class);
    }
}
