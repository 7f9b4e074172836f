/*
 * Builds the personal-centre screen. It inflates the layout, binds the views and fills them from
 * the user and app SharedPreferences. When someone is logged in, it asks the server for follow,
 * fan and like counts, the sign-in task and unread message totals. Clicks on header areas and on
 * rows of the bottom list follow one pattern: a ClickUtils.isFastClick() guard, then a login check
 * that sends guests to LoginUtils, then navigation by ARouter path or by explicit Intent. Login,
 * logout and user-data EventBus events repaint the same views, so the fragment registers in
 * initView and unregisters in onDestroy. The sign-in task from getIntegral is kept in a field that
 * the sign-in button reads later.
 */
package com.galravio.module_mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.huawei.hms.ml.scan.HmsScan;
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
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_mine.adapter.MineBottomAdapter;
import com.galravio.module_mine.bean.TaskBean;
import com.galravio.module_mine.view.activity.AboutUsActivity;
import com.galravio.module_mine.view.activity.AboutUsTwoActivity;
import com.galravio.module_mine.view.activity.FeedbackActivity;
import com.galravio.module_mine.view.activity.FontSizeSettingActivity;
import com.galravio.module_mine.view.activity.MineSettingActivity;
import com.galravio.module_mine.view.activity.MyInvitationMsgActivity;
import com.galravio.module_mine.view.activity.UserMsgActivity;
import com.galravio.module_mine.view.activity.message.bean.UnReadMessageCountBean;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * Serves as the click listener for the header views and as the item listener for the bottom
 * RecyclerView. onClick dispatches by view id and onItemClick dispatches by the row's name.
 */
public class MineFragment extends Fragment implements View.OnClickListener, MyRecyclerAdapter.OnItemClickListener {

    private RelativeLayout mineTitle;//页面最上部布局
    private LinearLayout mineTitleLinear;//mine_title里面的第一层LinearLayout布局
    private LinearLayout userLayout;//用户信息点击布局

    private SimpleDraweeView userHead;//用户头像
    private ImageView user_auth_status;//用户订阅号认证状态
    private TextView userName;//用户昵称
    private TextView userSignature;//用户签名

    private LinearLayout mineTitleBottomLinear;//mine_title里面的最底部LinearLayout布局
    private LinearLayout mineSubscriptionLayout;//我的订阅布局
    private TextView mineSubscriptionText;//我的订阅文本
    private LinearLayout mineCollectionLayout;//我的收藏布局
    private TextView mineCollectionText;//我的收藏文本
    private LinearLayout mineClickLikeLayout;//我的点赞布局
    private TextView mineClickLikeText;//我的点赞文本
    private RecyclerView mineBottomRec;//功能配置recyclerView
    private LinearLayout mineIntegralLayout;//积分布局
    private LinearLayout mine_fact_Layout;//事实布局
    private LinearLayout mine_attention_Layout;//关注布局
    private TextView mine_attention_num;//关注数量
    private LinearLayout mine_fans_Layout;//粉丝布局
    private TextView mine_fans_num;
    private LinearLayout mine_integralShop_Layout;//积分商城布局
    private TextView mineIntegralNum;//剩余积分
    private TextView mine_zan_num;//赞
    /**
     * Only getIntegral's response sets whether it is visible and which icon it shows. Logout sets
     * it back to the unsigned icon without changing its visibility.
     */
    private ImageView sign_in;//签到/已签到

    /**
     * Container for the message-centre entry. It is visible only while logged in, and a click
     * opens the message centre or, for guests, the login page.
     */
    private FrameLayout fl_message;
    /**
     * Unread badge filled by getUnreadMsgCount. It is hidden when the sum is zero and shows "99+"
     * above 99.
     */
    private TextView message_count;
    /**
     * Every visibility assignment shown here sets it to GONE, in both login states and in the
     * login event handler. Its click handler checks storage and camera permissions before opening
     * CaptureScanActivity.
     */
    private ImageView scan_iv;
    /**
     * Compared with the request code in onActivityResult to recognise scanner results.
     */
    private static final int REQUEST_CODE_SCAN = 1;
    private static final int SCAN_TYPE = 1;

    /**
     * The task row named "签到" from the last successful task-list response. It stays null until
     * then, and the sign-in click returns early while it is null.
     */
    private TaskBean.TaskDataBean.DataBean integral;
    /**
     * Rows from AppResource.getMineBottomList(). The same instance is handed to the adapter, so
     * the position in onItemClick indexes this list directly.
     */
    private List<MineBottomBean> list;

    /**
     * Inflates the layout, then calls initView before initData, because initData writes to the
     * view fields that initView looks up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("CustomListFrag_01生命周期", "触发 onCreateView ");
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        initView(view);
        initData();
        return view;
    }

    /**
     * Looks up every view, wires the listeners, applies the module flags from AppSp, builds the
     * bottom list adapter and starts the network requests that need a logged-in user.
     */
    private void initView(View view) {
        // onCreateView can run again on the same instance when the view is recreated, while
        // registration lasts until onDestroy. The guard avoids a second register call, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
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

        fl_message = view.findViewById(R.id.fl_message);
        message_count = view.findViewById(R.id.message_count);

        fl_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message centre is only reachable with a login; guests go to the login page
                // through the hosting activity, which must be an AppCompatActivity for the cast.
                if (UserStatusUtils.getInstance().checkLogingStatus()) {
                    ARouter.getInstance().build("/module_mine/MessageCenterActivity").navigation();
                } else {
                    LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
                }
            }
        });

        scan_iv = view.findViewById(R.id.scan_iv);
        // Both branches hide the scan icon. The message entry is shown only for a logged-in user.
        if (UserStatusUtils.getInstance().checkLogingStatus()) {
            scan_iv.setVisibility(View.GONE);
            fl_message.setVisibility(View.VISIBLE);
        } else {
            scan_iv.setVisibility(View.GONE);
            fl_message.setVisibility(View.GONE);
        }

        scan_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both permissions must already be granted. Otherwise PermissionHandler requests
                // them, and the scanner opens only on a later tap.
                if (checkPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                    startActivity(new Intent(getActivity(), CaptureScanActivity.class));
                } else {
                    getPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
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

        // Vertical, non-reversed list for the bottom rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mineBottomRec.setLayoutManager(linearLayoutManager);
        //获取功能配置列表
        list = AppResource.getMineBottomList();


        //判断是否有订阅号权限，没有则隐藏我的订阅
        if (BaseApp.AppSp.getBoolean("Module_Pae_Number_Permission", false)) {
            // Without the Module_Pae_Number_Permission flag, the subscription entry is hidden and
            // never receives this listener, so the subscription branch of onClick cannot fire.
            mineSubscriptionLayout.setOnClickListener(this);
        } else {
            mineSubscriptionLayout.setVisibility(View.GONE);
        }
        //判断是否有积分权限
        if (BaseApp.AppSp.getBoolean("Module_Integral", false)) {
            // The integral layout gets a listener only when Module_Integral is true. A logged-in
            // user sees the cached userScore (0 if absent), and a guest sees the "--" placeholder.
            mineIntegralLayout.setOnClickListener(this);
            if (UserStatusUtils.getInstance().checkLogingStatus()) {
                mineIntegralNum.setText("" + BaseApp.userSP.getInt("userScore", 0));
            } else {
                mineIntegralNum.setText("--");
            }
        } else {
            // Hidden layouts keep their default text, because later updates to mineIntegralNum are
            // also guarded by the same flag, except in refreshUserData.
            mineIntegralLayout.setVisibility(View.GONE);
        }

        // Rows are inflated from item_mine_bottom, and this fragment receives their clicks through
        // onItemClick.
        MineBottomAdapter adapter = new MineBottomAdapter(getContext(), list, R.layout.item_mine_bottom);
        mineBottomRec.setAdapter(adapter);
        adapter.setOnItemClick(this);

        // Counts and the unread badge are requested only for a logged-in user. getIntegral runs
        // unconditionally here because it checks the login itself.
        if (UserStatusUtils.getInstance().checkLogingStatus()) {
            getAboutFansZan();
            getUnreadMsgCount();
        }

        //获取积分信息
        getIntegral();

    }

    /**
     * Fills the header from the cached user data when logged in. For guests the views keep
     * whatever the layout defines.
     */
    private void initData() {
        if (UserStatusUtils.getInstance().checkLogingStatus()) {
            Log.d("MineFragment", "用户头像 userHeadLowPath -> " + BaseApp.userSP.getString("userHeadLowPath", ""));
            Log.d("MineFragment", "用户头像 userHeadPath -> " + BaseApp.userSP.getString("userHeadPath", ""));
            // When both avatar paths are empty, iconUrl is passed as the second path with an empty
            // first path. Otherwise userHeadLowPath and userHeadPath are passed, and
            // R.mipmap.userhead_default is given in both cases.
            if (BaseApp.userSP.getString("userHeadLowPath", "").length() == 0 && BaseApp.userSP.getString("userHeadPath", "").length() == 0) {
                FrescoUtils.setFrescoImgWithNotCache(userHead, "", BaseApp.userSP.getString("iconUrl", ""), R.mipmap.userhead_default,true);
            } else {
                FrescoUtils.setFrescoImgWithNotCache(userHead, BaseApp.userSP.getString("userHeadLowPath", ""), BaseApp.userSP.getString("userHeadPath", ""), R.mipmap.userhead_default,true);
            }
            // Avatar, auth badge, name and signature are set in the same order in Event and
            // refreshUserData; a change to one copy needs the others too.
            setUserSubAuthStatus();
            // The nickname wins when it is non-empty. For example, with userNick "" and userName
            // "abc", the header shows "abc".
            if (BaseApp.userSP.getString("userNick", "").length() > 0) {
                userName.setText(BaseApp.userSP.getString("userNick", ""));
            } else {
                userName.setText(BaseApp.userSP.getString("userName", ""));
            }

            // The default text applies only when the key is absent; a stored empty string shows an
            // empty signature.
            userSignature.setText(BaseApp.userSP.getString("userSign", "快去设置个性签名吧~"));
        }
    }

    /**
     * The id checks are independent if blocks rather than else-if. Each branch returns early when
     * ClickUtils.isFastClick() is false, and each one except the sign-in branch routes guests to
     * login.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.userLayout) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            } else {
                startActivity(new Intent(getActivity(), UserMsgActivity.class));
            }

        }

        // Sign-in requires login and a task fetched by getIntegral. Without the task, the tap does
        // nothing.
        if (view.getId() == R.id.sign_in) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            } else {
                if (integral == null) {
                    return;
                }
                // The daily limit comes from the task row. For example, todayFinishCount 1 with
                // taskNum 1 shows the "今日已达上限" toast and stops.
                if (integral.getTodayFinishCount() >= integral.getTaskNum()) {
                    Toast.makeText(getContext(), "今日已达上限", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Only taskStatus 1 submits the sign-in. Any other status falls through silently.
                if (integral.getTaskStatus() == 1) {
                    // Sends the task's comDicValue and comDicName, with fixed title and success
                    // and failure messages, to IntegralTaskUtils.add.
                    IntegralTaskUtils.add(getActivity(), integral.getComDicValue(), "", integral.getComDicName(), "每日签到", true, "签到成功", "签到失败");
                }
            }
        }
        if (view.getId() == R.id.mine_Subscription_Layout) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            } else {
                // Opens the subscriptions page with pageIndex 0.
                ARouter.getInstance().build("/module_pae_number/SubHighMySubscribeActivity")
                        .withInt("pageIndex", 0)
                        .navigation();
            }
        }
        if (view.getId() == R.id.mine_Collection_Layout) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            } else {
                // Collections open the shared list page with type 1.
                ARouter.getInstance().build("/module_mine/OnlyListActivity")
                        .withInt("type", 1).navigation();
            }
        }
        if (view.getId() == R.id.mine_ClickLike_Layout) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            } else {
                ARouter.getInstance().build("/module_mine/MyLikeActivity").navigation();
            }
        }
        if (view.getId() == R.id.mine_fact_Layout) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            } else {
                // The build configuration picks the page. When FactVersion equals AppVersion_Basis
                // it opens the basis page; otherwise it opens MyFactDataActivity scoped to the
                // user's own userId.
                if (AppResource.AppConfig.FactVersion == AppResource.AppConfig.AppVersion_Basis) {
                    ARouter.getInstance().build("/module_fact/MyFactDataBasisActivity").navigation();
                } else {
                    ARouter.getInstance().build("/module_mine/MyFactDataActivity")
                            .withString("selectUserId", BaseApp.userSP.getString("userId", ""))
                            .navigation();
                }

            }
        }
        if (view.getId() == R.id.mine_attention_Layout) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            } else {
                // Following and fans share FollowersAndFansListActivity. Type 2 opens following
                // and type 1 opens fans, with both userId and selectUserId set to the current
                // user.
                ARouter.getInstance().build("/module_mine/FollowersAndFansListActivity")
                        .withInt("type", 2)
                        .withString("userId", BaseApp.userSP.getString("userId", ""))
                        .withString("selectUserId", BaseApp.userSP.getString("userId", ""))
                        .navigation();
            }
        }
        if (view.getId() == R.id.mine_fans_Layout) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            } else {
                ARouter.getInstance().build("/module_mine/FollowersAndFansListActivity")
                        .withInt("type", 1)
                        .withString("userId", BaseApp.userSP.getString("userId", ""))
                        .withString("selectUserId", BaseApp.userSP.getString("userId", ""))
                        .navigation();
            }
        }
        //跳转至积分界面
        if (view.getId() == R.id.mine_integral_Layout) {
            // Reached only when Module_Integral was set, since only then does the layout get this
            // listener.
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            } else {
                ARouter.getInstance().build("/module_integral/MyIntegralActivity").navigation();
            }
        }

        //积分商城
        if (view.getId() == R.id.mine_integralShop_Layout2) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            } else {
                // The points mall is a web page at Api.IntegrationShopPath inside WebActivity.
                // onItemClick's points-mall row opens the same page.
                ARouter.getInstance().build("/module_base/WebActivity")
                        .withString("webUrl", Api.IntegrationShopPath)
                        .navigation();
            }
        }
    }

    //登录状态修改/退出登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginEB loginEB) {
        // Runs on the main thread because of ThreadMode.MAIN, so it may touch views. Status 1
        // repaints the logged-in header; every other value is handled as logout and resets to
        // placeholders.
        if (loginEB.getLoginStatus() == 1) {
            Log.d("MineFragment", "用户头像 userHeadLowPath -> " + BaseApp.userSP.getString("userHeadLowPath", ""));
            Log.d("MineFragment", "用户头像 userHeadPath -> " + BaseApp.userSP.getString("userHeadPath", ""));
            if (BaseApp.userSP.getString("userHeadLowPath", "").length() == 0 && BaseApp.userSP.getString("userHeadPath", "").length() == 0) {
                FrescoUtils.setFrescoImgWithNotCache(userHead, "", BaseApp.userSP.getString("iconUrl", ""), R.mipmap.userhead_default,true);
            } else {
                FrescoUtils.setFrescoImgWithNotCache(userHead, BaseApp.userSP.getString("userHeadLowPath", ""), BaseApp.userSP.getString("userHeadPath", ""), R.mipmap.userhead_default,true);
            }
            setUserSubAuthStatus();
            if (BaseApp.userSP.getString("userNick", "").length() > 0) {
                userName.setText(BaseApp.userSP.getString("userNick", ""));
            } else {
                userName.setText(BaseApp.userSP.getString("userName", ""));
            }

            // Score is shown only when the integral module is enabled, as in initView.
            if (BaseApp.AppSp.getBoolean("Module_Integral", false)) {
                mineIntegralNum.setText("" + BaseApp.userSP.getInt("userScore", 0));
            }
            userSignature.setText(BaseApp.userSP.getString("userSign", "快去设置个性签名吧~"));

            //显示右上角 消息图标
            scan_iv.setVisibility(View.GONE);
            fl_message.setVisibility(View.VISIBLE);

            getAboutFansZan();

            getUnreadMsgCount();
        } else {
            //设置默认头像显示--未登录用户
            userHead.setImageURI("res://mipmap/" + R.mipmap.userhead_default);
            //设置订阅号认证状态--未认证
            user_auth_status.setVisibility(View.GONE);
            userName.setText("未登录");
            userSignature.setText("登录内容更丰富");
            //剩余积分显示占位符
            if (BaseApp.AppSp.getBoolean("Module_Integral", false)) {
                mineIntegralNum.setText("--");
            }
            //显示事实标题-关注、粉丝、点赞占位符
            mine_attention_num.setText("--");
            mine_fans_num.setText("--");
            mine_zan_num.setText("--");

            // Resets the sign-in icon. Its visibility is left as the last getIntegral response set
            // it.
            sign_in.setImageResource(R.mipmap.sign_in_icon);

            //隐藏右上角 消息图标
            scan_iv.setVisibility(View.GONE);
            fl_message.setVisibility(View.GONE);
        }

        //获取积分信息
        getIntegral();
    }


    @Override
    public void onResume() {
        // Called on every return to the fragment, for example after leaving the message centre, so
        // the badge reflects messages read elsewhere. It does nothing for guests.
        super.onResume();

        getUnreadMsgCount();
    }

    /**
     * 用户信息修改事件
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserData(UserDataChangeEB bean) {
        // Dispatches on the string carried by the event. A null type would throw
        // NullPointerException from the switch, and unknown strings are ignored.
        String userDataChangeType = bean.getUserDataChangeType();
        switch (userDataChangeType) {
            // Re-reads the cached profile after an edit elsewhere, repainting name, signature,
            // avatar and auth badge with the same rules as initData.
            case "刷新用户信息":
                if (BaseApp.userSP.getString("userNick", "").length() > 0) {
                    userName.setText(BaseApp.userSP.getString("userNick", ""));
                } else {
                    userName.setText(BaseApp.userSP.getString("userName", ""));
                }
                userSignature.setText(BaseApp.userSP.getString("userSign", "快去设置个性签名吧~"));
                Log.d("MineFragment", "用户头像 userHeadLowPath -> " + BaseApp.userSP.getString("userHeadLowPath", ""));
                Log.d("MineFragment", "用户头像 userHeadPath -> " + BaseApp.userSP.getString("userHeadPath", ""));
                if (BaseApp.userSP.getString("userHeadLowPath", "").length() == 0 && BaseApp.userSP.getString("userHeadPath", "").length() == 0) {
                    FrescoUtils.setFrescoImgWithNotCache(userHead, "", BaseApp.userSP.getString("iconUrl", ""), R.mipmap.userhead_default,true);
                } else {
                    FrescoUtils.setFrescoImgWithNotCache(userHead, BaseApp.userSP.getString("userHeadLowPath", ""), BaseApp.userSP.getString("userHeadPath", ""), R.mipmap.userhead_default,true);
                }
                setUserSubAuthStatus();
                // Unlike initView and Event, this write ignores the Module_Integral flag. The view
                // is simply hidden when the module is off.
                mineIntegralNum.setText("" + BaseApp.userSP.getInt("userScore", 0));
                break;
            // Only the follow, fan and like counts are refetched.
            case "refreshAttentionFansZan":
                getAboutFansZan();
                break;
            // Refetches the task list so the sign-in icon and the integral field match the server
            // after a sign-in elsewhere.
            case "refreshSignStatus":
                getIntegral();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String str) {
        "10".equals(str);
    }

    @Override
    public void onDestroy() {
        // Pairs with the guarded register in initView. After this the fragment no longer receives
        // login or user-data events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        // Profile row: a logged-in user opens UserMsgActivity, the same target as tapping the
        // header.
        if (AppResource.MineBottomAllocationDefault.userDataName.equals(list.get(position).getName())) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (UserStatusUtils.getInstance().checkLogingStatus()) {
                startActivity(new Intent(getActivity(), UserMsgActivity.class));
            } else {
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            }
        }

        // Invitation row: needs a login and opens MyInvitationMsgActivity.
        if (AppResource.MineBottomAllocationDefault.userPopularizeName.equals(list.get(position).getName())) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (UserStatusUtils.getInstance().checkLogingStatus()) {
                startActivity(new Intent(getActivity(), MyInvitationMsgActivity.class));
            } else {
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            }
        }

        if (AppResource.MineBottomAllocationDefault.pointsMallName.equals(list.get(position).getName())) {//积分商城
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (UserStatusUtils.getInstance().checkLogingStatus()) {
                ARouter.getInstance().build("/module_base/WebActivity")
                        .withString("webUrl", Api.IntegrationShopPath)
                        .navigation();
            } else {
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            }
        }

        // Same version switch as the header's fact entry in onClick.
        if (AppResource.MineBottomAllocationDefault.userFactName.equals(list.get(position).getName())) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (UserStatusUtils.getInstance().checkLogingStatus()) {
                if (AppResource.AppConfig.FactVersion == AppResource.AppConfig.AppVersion_Basis) {
                    ARouter.getInstance().build("/module_fact/MyFactDataBasisActivity").navigation();
                } else {
                    ARouter.getInstance().build("/module_mine/MyFactDataActivity")
                            .withString("selectUserId", BaseApp.userSP.getString("userId", ""))
                            .navigation();
                }

            } else {
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            }
        }

        if (AppResource.MineBottomAllocationDefault.contactUsName.equals(list.get(position).getName())) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            // The installed package name chooses between the two about pages: this exact package
            // opens AboutUsTwoActivity, and any other opens AboutUsActivity.
            if ("com.galravio.QTHMedia".equals(AppUtils.getAppPackageName())) {
                startActivity(new Intent(getActivity(), AboutUsTwoActivity.class));
            } else {
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
            }
        }
        if (AppResource.MineBottomAllocationDefault.fontSizeName.equals(list.get(position).getName())) {
            // Opens without the fast-click guard that the other rows use, and without a login
            // check.
            startActivity(new Intent(getActivity(), FontSizeSettingActivity.class));
        }
        if (AppResource.MineBottomAllocationDefault.settingName.equals(list.get(position).getName())) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            // Settings needs no login, only the fast-click guard.
            startActivity(new Intent(getActivity(), MineSettingActivity.class));
        }
        if (AppResource.MineBottomAllocationDefault.feedbackName.equals(list.get(position).getName())) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            if (UserStatusUtils.getInstance().checkLogingStatus()) {
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
            } else {
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            }
        }
        if (AppResource.MineBottomAllocationDefault.authenticationName.equals(list.get(position).getName())) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            // No login check is made here; PageUtils receives the activity and decides what to
            // open.
            PageUtils.getInstance().toApplyForEntryActivity(getActivity());
        }
        if (AppResource.MineBottomAllocationDefault.clearCacheName.equals(list.get(position).getName())) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            // Styles for the dialog's buttons, message and title are built before show() and
            // applied through the chained setters.
            TextInfo buttonTextInfo = new TextInfo();
            buttonTextInfo.setFontColor(Color.parseColor("#BE1928"));
            TextInfo msgTextInfo = new TextInfo();
            msgTextInfo.setFontColor(Color.parseColor("#999999"));
            TextInfo titleTextInfo = new TextInfo();
            titleTextInfo.setFontColor(Color.parseColor("#333333"));
            // The cast requires the host activity to be a BaseAppCompatActivity; any other host
            // throws ClassCastException. Cancelling does nothing.
            MessageDialog.show((BaseAppCompatActivity) getActivity(), "提示", "确定清除应用缓存吗?", "确定", "取消")
                    .setOkButton(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // On confirm, it clears the general cache, then the ad cache in the
                            // database and on disk, then shows a toast.
                            CacheUtil.clearAllCache((BaseAppCompatActivity) getActivity());
                            deleteADData();
                            Toast.makeText(getActivity(), "清理成功", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    }).setTitleTextInfo(titleTextInfo).setButtonTextInfo(buttonTextInfo)
                    .setMessageTextInfo(msgTextInfo);

        }
        if (AppResource.MineBottomAllocationDefault.browsingHistoryName.equals(list.get(position).getName())) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            ARouter.getInstance().build("/module_mine/BrowseHistoryActivity")
                    .navigation();
        }
    }

    private void deleteADData() {
        // LitePal deletes with this condition array, which matches every row whose auto-assigned
        // id is positive, so the whole ad table is emptied.
        String[] sql = {"id > 0"};
        LitePal.deleteAll(ADCacheTable.class, sql);
        // Also removes the cached ad files in FilePath.ADCache, so the table and the files go
        // together.
        FileUtils.deleteAllInDir(FilePath.ADCache);
    }

    /**
     * 获取关注的数量 和 粉丝数量 和 赞数量
     */
    private void getAboutFansZan() {
        // Sent with no query parameters; the request is made only where the caller has checked the
        // login.
        HashMap<String, String> map = new HashMap<>();
        BaseServiceImp.getInstance().doGet(UrlConstant.Fact_GetFactInfo, map, new OnLoadListener<FactUserInfoBean>() {
            @Override
            public void success(FactUserInfoBean bean) {
                // A null bean or null data leaves the previous texts, such as "--" or older
                // counts, unchanged.
                if (bean != null) {
                    FactUserInfoBean.DataBean data = bean.getData();
                    if (data != null) {
                        // Counts are numbers converted to text by appending an empty string.
                        mine_attention_num.setText(data.getFollowCount() + "");
                        mine_fans_num.setText(data.getFansCount() + "");
                        mine_zan_num.setText(data.getLikesCount() + "");
                    }
                }
            }

            // Failures are ignored, so the counters keep their last values.
            @Override
            public void fail(OkHttpException error) {

            }
        }, FactUserInfoBean.class);
    }

    /**
     * 获取积分信息
     */
    private void getIntegral() {
        // Guests make no request, and integral plus the sign-in icon keep their previous state.
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // Fixed paging parameters sent with the task-list request.
        map.put("pageNum", "1");
        map.put("pageSize", "0");
        BaseServiceImp.getInstance().doGet(UrlConstant.IntegralTaskList, map, new OnLoadListener<TaskBean>() {
            @Override
            public void success(TaskBean bean) {
                if (bean != null) {
                    TaskBean.TaskDataBean data = bean.getData();
                    if (data != null) {
                        List<TaskBean.TaskDataBean.DataBean> list = data.getList();
                        // Scans until the first task named "签到", stores it in integral for the
                        // sign-in click, then stops. If no such task exists, both the field and
                        // the icon stay as they were.
                        for (int i = 0; i < list.size(); i++) {
                            TaskBean.TaskDataBean.DataBean dataBean = list.get(i);
                            if (dataBean.getComDicName().equals("签到")) {
                                integral = dataBean;
                                // For example, todayFinishCount 0, taskNum 1 and taskStatus 1
                                // shows the unsigned icon. todayFinishCount 1 with the same values
                                // shows the already-signed icon. Any taskStatus other than 1 hides
                                // the button.
                                if (dataBean.getTodayFinishCount() >= dataBean.getTaskNum()) {
                                    if (dataBean.getTaskStatus() == 1) {
                                        sign_in.setVisibility(View.VISIBLE);
                                        sign_in.setImageResource(R.mipmap.been_sign_in_icon);
                                    } else {
                                        sign_in.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (dataBean.getTaskStatus() == 1) {
                                        sign_in.setVisibility(View.VISIBLE);
                                        sign_in.setImageResource(R.mipmap.sign_in_icon);
                                    } else {
                                        sign_in.setVisibility(View.GONE);
                                    }
                                }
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

    //用户订阅号认证状态显示
    private void setUserSubAuthStatus() {
        // Reads the cached subscription type string: empty or "0" hides the badge, 1 to 19 shows
        // the personal icon, and 20 or more shows the enterprise icon; for example "25" gives the
        // enterprise icon.
        String subscriptionNumberType = BaseApp.userSP.getString("subscriptionNumberType", "");
        if (TextUtils.isEmpty(subscriptionNumberType)) {
            user_auth_status.setVisibility(View.GONE);
        } else {
            // The stored value must be numeric; a non-numeric string throws NumberFormatException
            // here.
            int subType = Integer.parseInt(subscriptionNumberType);
            if (subType == 0) {
                user_auth_status.setVisibility(View.GONE);
            } else {
                // Negative values also fall into this branch and show the personal icon.
                if (subType < 20) {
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
     * 检查是否有权限
     *
     * @param permissions 权限数组
     */
    public boolean checkPermissions(String... permissions) {
        // Starts from true and clears it on any denied permission, so an empty argument list
        // returns true. The loop checks every permission without stopping early.
        boolean result = true;
        for (int i = 0; i < permissions.length; i++) {
            boolean per = ActivityCompat.checkSelfPermission(getActivity(), permissions[i]) == PackageManager.PERMISSION_GRANTED;
            if (!per) result = false;
        }
        return result;
    }


    private void getPermissions(String... permissions) {
        // Asks through PermissionHandler on the host activity with request code 123. Nothing in
        // this fragment reacts to the answer.
        new PermissionHandler(getActivity(), permissions, 123).requestPermissionsWithExplanation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles a result only when the request code is REQUEST_CODE_SCAN and the result is
        // RESULT_OK with non-null data.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                //返回的二维码信息
                HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
                // The raw decoded text from the HmsScan extra "SCAN_RESULT".
                String scanResult = obj.originalValue;
                // Any value beginning with "http", which includes "https", opens in WebActivity.
                if (!TextUtils.isEmpty(scanResult) && (scanResult.startsWith("http") || scanResult.startsWith("https"))) {
                    ARouter.getInstance().build("/module_base/WebActivity").withString("webUrl", scanResult).navigation();
                } else {
                    // Everything else goes to QrCodeLoginActivity, even when parseData returns ""
                    // because the text had no recognised format.
                    String code = parseData(scanResult);
                    ARouter.getInstance().build("/module_mine/QrCodeLoginActivity").withString("code", code).navigation();
                }
                Log.d("MineFragment", "扫描结果为：" + scanResult);
            }
        }
    }

    private String parseData(String text) {
        // Accepts text framed as "SMDL|...|SMDL" and parses the middle segment as JSON. For
        // example, SMDL|{"code":"abc"}|SMDL splits into three parts and returns "abc".
        if (text.startsWith("SMDL|") && text.endsWith("|SMDL")) {
            String[] arr = text.split("\\|");
            JSONObject object = JSON.parseObject(arr[1]);
            if (object.containsKey("code")) {
                return object.getString("code");
            }
        }
        // Returned for unframed text or JSON without a "code" key.
        return "";
    }

    private void getUnreadMsgCount() {
        // Guests make no request, and the badge keeps its current state.
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        BaseServiceImp.getInstance().doGet(UrlConstant.UNREAD_MESSAGE_COUNT, map, new OnLoadListener<UnReadMessageCountBean>() {
            @Override
            public void success(UnReadMessageCountBean bean) {
                if (bean == null || bean.getData() == null) {
                    return;
                }

                // The server returns one entry per message type, each with its own unread count.
                List<UnReadMessageCountBean.DataBean> unReadMessageList = bean.getData();

                int unReadSum = 0;
                for (int i = 0; i < unReadMessageList.size(); i++) {
                    int msgType = unReadMessageList.get(i).getMsgType();
                    int unReadCount = unReadMessageList.get(i).getUnReadCount();


                    // Only types 1, 2, 5, 6 and 9 count toward the badge. For example, type 1 with
                    // 3, type 3 with 4 and type 9 with 100 sum to 103.
                    if (msgType == 1 || msgType == 2 || msgType == 5 || msgType == 6 || msgType == 9) {
                        unReadSum = unReadSum + unReadCount;
                    }
                }

                if (unReadSum > 0) {
                    message_count.setVisibility(View.VISIBLE);
                    // The sum from that example, 103, exceeds 99 and shows "99+"; a sum of 42
                    // shows "42".
                    if (unReadSum > 99) {
                        message_count.setText("99+");
                    } else {
                        message_count.setText(unReadSum + "");
                    }
                } else {
                    // A zero sum hides the badge, including after all messages are read.
                    message_count.setVisibility(View.GONE);
                }
            }

            // Failures are ignored, so the badge keeps its last state.
            @Override
            public void fail(OkHttpException error) {

            }
        }, UnReadMessageCountBean.class);
    }
}
