/*
 * Shows one user's profile header and a paged feed of that user's posts, with a follow toggle,
 * links to follow and fan lists, and a top bar that fades in as the page scrolls. The target user
 * comes from the selectUserId extra; every request sends it, and comparing it with the stored
 * userId decides whether this is the viewer's own page. initDatas fires two GET requests: the
 * profile call fills the header and counter fields, while the list call appends one page to
 * dataList and mirrors it into showList for the adapter. Pull-to-refresh, results from the list
 * screens and the "refreshFactList" event all reset to page 1 and clear dataList before reloading,
 * while load-more only advances the page. Follow and like counters are kept in fields and changed
 * locally instead of being fetched again.
 */
package com.galravio.module_mine.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseframework.util.OnJumpResponseListener;
import com.kongzue.holderview.HolderView;
import com.lzx.starrysky.StarrySky;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.FactListBean;
import com.galravio.module_base.Bean.FactUserInfoBean;
import com.galravio.module_base.Bean.RefreshAttentionStateBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.adapter.FactListRecAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.ListUtil;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.RecDiffCallBack;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_mine.R;

import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opened through ARouter at this path, or with the JumpParameter helper. Either way the caller
 * must pass a selectUserId extra, or the page loads with an empty user id.
 */
@Route(path = "/module_mine/MyFactDataActivity")
public class MyFactDataActivity extends BaseAppCompatActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout myFactDataSmart;
    private NestedScrollView myFactDataNestedScrollView;
    private ImageView myFactDataUserImg, myFactDataAttentionBtn;
    private TextView myFactDataUserName, myFactDataUserInfo, myFactDataGender, myFactDataAttentionNum, myFactDataFansNum, myFactDataPraiseNum;
    private HolderView myFactDataHolderView;
    private RecyclerView myFactDataRec;
    private LinearLayout myFactDataAttentionLayout, myFactDataFansLayout, myFactDataLayout1, myFactDataTopLayout;
    private CardView myFactDataCardView;
    private ImageView myFactDataTopUserImg, myFactDataTopAttentionBtn, myFactDataBack;
    private TextView myFactDataTopUserName, title;
    private NumberFormat numberFormat;
    private FactListRecAdapter factListRecAdapter;
    private LinearLayoutManager linearLayoutManager;
    private ImageView back;

    /**
     * Snapshot of showList from the previous load. The next DiffUtil pass compares against it.
     */
    private List<FactListBean.DataBean.ListBean> oldDataList = new ArrayList<>();
    /**
     * Every item loaded since the last reset, page after page. Code that resets nowPageIndex to 1
     * clears it first, so page 1 is not appended on top of older pages.
     */
    private List<FactListBean.DataBean.ListBean> dataList = new ArrayList<>();
    /**
     * The list the adapter was built with. It is refilled in place from dataList, so the adapter
     * keeps the same list object.
     */
    private List<FactListBean.DataBean.ListBean> showList = new ArrayList<>();
    /**
     * 1-based page number sent as pageNum. It is reset to 1 on refresh and raised by onLoadMore.
     */
    private int nowPageIndex = 1;//当前页码

    /**
     * Empty until initView reads the intent extra. It is the user id sent to the info, list and
     * follow requests.
     */
    public String selectUserId = "";

    /**
     * Follow state the UI currently shows. onClick flips it before calling attention(), and
     * attention's fail handler flips it back.
     */
    private boolean isAttention;
    /**
     * Follow, fan and like counts copied from the last profile response. Follow/unfollow and like
     * events change them locally.
     */
    private int toUserCount, fromUserCount, likeCounts;


    @Override
    protected int getLayoutId() {
        // The theme call goes here because getLayoutId is the first hook shown to run, before any
        // view is bound.
        setDarkStatusBarTheme(true);
        return R.layout.activity_my_fact_data;
    }

    @Override
    protected void initView() {
        // selectUserId must be set before it is read below. The own-page check depends on its
        // value. There is no generated injector for this class, so the extra is read directly.
        ARouter.getInstance().inject(this);
        if (getIntent().getStringExtra("selectUserId") != null) selectUserId = getIntent().getStringExtra("selectUserId");
        if (!EventBus.getDefault().isRegistered(this)) {
            log("注册EventBus");
            EventBus.getDefault().register(this);
        }

        myFactDataSmart = findViewById(R.id.my_fact_data_smart);
        myFactDataNestedScrollView = findViewById(R.id.my_fact_data_nested_scroll_view);
        myFactDataUserImg = findViewById(R.id.my_fact_data_user_img);
        myFactDataUserName = findViewById(R.id.my_fact_data_user_name);
        myFactDataUserInfo = findViewById(R.id.my_fact_data_user_info);
        myFactDataAttentionBtn = findViewById(R.id.my_fact_data_attention_btn);
        myFactDataGender = findViewById(R.id.my_fact_data_gender);
        myFactDataHolderView = findViewById(R.id.my_fact_data_holder_view);
        myFactDataRec = findViewById(R.id.my_fact_data_rec);
        myFactDataAttentionLayout = findViewById(R.id.my_fact_data_attention_layout);
        myFactDataAttentionNum = findViewById(R.id.my_fact_data_attention_num);
        myFactDataFansLayout = findViewById(R.id.my_fact_data_fans_layout);
        myFactDataLayout1 = findViewById(R.id.my_fact_data_layout1);
        myFactDataFansNum = findViewById(R.id.my_fact_data_fans_num);
        myFactDataPraiseNum = findViewById(R.id.my_fact_data_praise_num);
        myFactDataTopLayout = findViewById(R.id.my_fact_data_top_layout);
        myFactDataBack = findViewById(R.id.my_fact_data_back);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        title = findViewById(R.id.title);

        // On the viewer's own page the title shows and the follow button is hidden, because
        // following yourself makes no sense. On anyone else's page it is the other way round.
        if (selectUserId.equals(BaseApp.userSP.getString("userId", ""))) {
            title.setVisibility(View.VISIBLE);
            myFactDataAttentionBtn.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.GONE);
            myFactDataAttentionBtn.setVisibility(View.VISIBLE);
        }

        myFactDataCardView = findViewById(R.id.my_fact_data_card_view);
        myFactDataTopUserImg = findViewById(R.id.my_fact_data_top_user_img);
        myFactDataTopUserName = findViewById(R.id.my_fact_data_top_user_name);
        myFactDataTopAttentionBtn = findViewById(R.id.my_fact_data_top_attention_btn);

        linearLayoutManager = new LinearLayoutManager(me, RecyclerView.VERTICAL, false);
        myFactDataRec.setLayoutManager(linearLayoutManager);
        // The adapter holds showList by reference, which is why later loads refill showList in
        // place instead of replacing it.
        factListRecAdapter = new FactListRecAdapter(me, showList, true, true, false, false, true);
        factListRecAdapter.setIsMyFact(true);
        myFactDataRec.setAdapter(factListRecAdapter);

        // This call uses myFactDataTopLayout, myFactDataBack (through iconColorFilter) and
        // myFactDataCardView, so it must come after all three findViewById calls above.
        initNavigationBar();

        //数值格式化
        numberFormat = NumberFormat.getInstance(Locale.US);
        // 设置精确到小数点后2位
        numberFormat.setMaximumFractionDigits(2);
    }

    /**
     * Each call reloads both the profile header and the current list page. Refresh paths therefore
     * refetch the counters too, not only the feed.
     */
    @Override
    public void initDatas(JumpParameter jumpParameter) {
        getUserFactInfo();
        getFactList();
    }

    /**
     * 获取我的动态列表
     */
    private void getFactList() {
        HashMap map = new HashMap();
        // Pages hold 10 items. With nowPageIndex 3 the request asks for pageNum "3", which should
        // cover items 21 to 30.
        map.put("pageNum", "" + nowPageIndex);
        map.put("pageSize", "10");
        map.put("selectUserId", selectUserId);

        BaseServiceImp.getInstance().doGet(UrlConstant.FACT_LIST, map, new OnLoadListener<FactListBean>() {
            @Override
            public void success(FactListBean factListBean) {
                // A null body, null data or empty page adds nothing, so what was already loaded
                // stays on screen.
                if (factListBean != null && factListBean.getData() != null && factListBean.getData().getList() != null && factListBean.getData().getList().size() > 0) {
                    dataList.addAll(factListBean.getData().getList());
                }

                // The empty state shows only when no page at all has returned items. An empty
                // later page still shows success.
                if (dataList.size() != 0) {
                    myFactDataHolderView.showSuccess();
                } else {
                    myFactDataHolderView.showEmpty();
                }

                // showList is cleared and refilled from dataList instead of reassigned, because
                // the adapter keeps a reference to it.
                showList.clear();
                if (dataList != null && dataList.size() > 0) {
                    showList.addAll(dataList);
                }
                // The diff runs from the previous snapshot to the new contents, and its updates
                // are sent to the adapter before the snapshot is replaced.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new RecDiffCallBack(oldDataList, showList));
                diffResult.dispatchUpdatesTo(factListRecAdapter);
                oldDataList.clear();
                // oldDataList is rebound to the list ListUtil.depCopy returns for showList. That
                // list is the baseline for the next diff.
                oldDataList = ListUtil.depCopy(showList);
                factListRecAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(OkHttpException e) {
                // A failure leaves dataList unchanged. The holder then reflects whatever earlier
                // pages loaded.
                if (e != null) {
                    ToastUtils.show(e.getEmsg());
                }
                if (dataList.size() != 0) {
                    myFactDataHolderView.showSuccess();
                } else {
                    myFactDataHolderView.showEmpty();
                }
            }
        }, FactListBean.class);
    }

    /**
     * 获取用户动态数据
     */
    private void getUserFactInfo() {
        HashMap<String, String> map = new HashMap<>();
        // The profile request names the user with the key webUserId, while the list request uses
        // selectUserId. Both carry the same value.
        map.put("webUserId", selectUserId);

        BaseServiceImp.getInstance().doGet(UrlConstant.Fact_GetFactInfo, map, new OnLoadListener<FactUserInfoBean>() {
            @Override
            public void success(FactUserInfoBean factUserInfoBean) {
                if (factUserInfoBean != null) {
                    FactUserInfoBean.DataBean data = factUserInfoBean.getData();
                    if (data != null) {
                        //设置头像
                        if (!TextUtils.isEmpty(data.getWebUserAvatar())) {
                            // The avatar field is a path. The full URL is built from
                            // UrlConstant.FILE_BASE_URL plus that path plus
                            // UrlConstant.TYPE_TRANSCODE, and the same URL feeds both the header
                            // image and the top-bar image.
                            String finalImgUrl = UrlConstant.FILE_BASE_URL + data.getWebUserAvatar() + UrlConstant.TYPE_TRANSCODE;
                            GlideUtils.getInstance().setRoundImg(MyFactDataActivity.this, myFactDataUserImg, finalImgUrl, AppResource.AppMipmap.userHead_default);
                            GlideUtils.getInstance().setRoundImg(MyFactDataActivity.this, myFactDataTopUserImg, finalImgUrl, AppResource.AppMipmap.userHead_default);
                        } else {
                            // With no avatar, an empty URL is passed so GlideUtils falls back to
                            // the default head placeholder.
                            GlideUtils.getInstance().setRoundImg(MyFactDataActivity.this, myFactDataUserImg, "", AppResource.AppMipmap.userHead_default);
                            GlideUtils.getInstance().setRoundImg(MyFactDataActivity.this, myFactDataTopUserImg, "", AppResource.AppMipmap.userHead_default);
                        }
                        //设置昵称
                        myFactDataUserName.setText(TextUtils.isEmpty(data.getWebUserName()) ? "" : data.getWebUserName());
                        myFactDataTopUserName.setText(TextUtils.isEmpty(data.getWebUserName()) ? "" : data.getWebUserName());
                        //设置关注状态
                        if (data.getIsRelation() == 0) {
                            // An isRelation of 0 is treated as not following; any other value
                            // counts as following. Both the main button and the top-bar button
                            // icons are set to match.
                            isAttention = false;
                            myFactDataAttentionBtn.setImageResource(R.mipmap.bg_focus_icon);
                            myFactDataTopAttentionBtn.setImageResource(R.mipmap.app_top_attention_icon);
                        } else {
                            isAttention = true;
                            myFactDataAttentionBtn.setImageResource(R.mipmap.bg_been_focus_icon);
                            myFactDataTopAttentionBtn.setImageResource(R.mipmap.app_top_attention_select_icon);
                        }
                        //用户签名信息
                        myFactDataUserInfo.setText(TextUtils.isEmpty(data.getWebUserSign()) ? "该用户比较懒还未设置签名哦~" : data.getWebUserSign());

                        Drawable drawable;
                        // Gender shows only when a gender name is present. A webUserGender of 1
                        // picks the male icon and text, and every other value picks the female
                        // ones.
                        if (!TextUtils.isEmpty(data.getWebUserGenderName())) {
                            if (data.getWebUserGender() == 1) {
                                //性别 1:男
                                drawable = getResources().getDrawable(R.mipmap.app_man_icon);
                                myFactDataGender.setText("男");
                            } else {
                                drawable = getResources().getDrawable(R.mipmap.app_girl_icon);
                                myFactDataGender.setText("女");
                            }
                            // setCompoundDrawables draws nothing unless the drawable has bounds,
                            // so they are set to its minimum size first.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            myFactDataGender.setCompoundDrawables(drawable, null, null, null);
                        } else {
                            // INVISIBLE rather than GONE keeps the gender view's space in the
                            // layout.
                            myFactDataGender.setVisibility(View.INVISIBLE);
                        }
                        //设置统计数量
                        myFactDataAttentionNum.setText("" + data.getFollowCount());
                        myFactDataFansNum.setText("" + data.getFansCount());
                        myFactDataPraiseNum.setText("" + data.getLikesCount());
                        // The raw counts are kept so attention() and getLikeCounts can change the
                        // shown numbers without another request.
                        likeCounts = data.getLikesCount();
                        toUserCount = data.getFansCount();
                        fromUserCount = data.getFollowCount();
                    }
                }
            }

            @Override
            public void fail(OkHttpException e) {
                if (e != null) {
                    ToastUtils.show(e.getEmsg());
                }
            }
        }, FactUserInfoBean.class);
    }


    @Override
    public void setEvents() {
        // This listener drives the top-bar fade. Below 200 px of scroll the bar is clear with
        // white icons. Past maxDistance it is solid with black icons. In between, alpha rises step
        // by step.
        myFactDataNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                log("NestedScrollView滑动的scrollX轴值---->>>>" + scrollX + "滑动的scrollY轴值---->>>>" + scrollY + "滑动的oldScrollX轴值---->>>>" + oldScrollX + "滑动的oldScrollY轴值---->>>>" + oldScrollY);

                int minDistance = 200;//超过200就变色
                // maxDistance is the header block's height less 200. For a height of 800 px,
                // maxDistance is 600.
                int maxDistance = myFactDataLayout1.getHeight() - minDistance;//顶部标题头后就不继续更新

                // distance is how far the header still is from sitting under a 50dp bar. With
                // height 800, a 50dp value of 150 px and scrollY 400: distance = 800 − 150 − 400 =
                // 250, a = 600 − 250 = 350, and value = 350 / 600 ≈ "0.58".
                int distance = myFactDataLayout1.getHeight() - ConvertUtils.dp2px(50) - scrollY;
                int a = maxDistance - distance;

                // Locale.US makes the decimal separator a dot, which Float.parseFloat needs later
                // when it reads value back. The ratio is cut to two decimals.
                String value = numberFormat.format((float) a / (float) maxDistance);

                log("NestedScrollView滑动滑动的最小距离---->>>>" + minDistance);
                log("NestedScrollView滑动滑动的最大距离---->>>>" + maxDistance);
                log("NestedScrollView滑动滑动的百分比---->>>>" + value);

                // Both thresholds are checked against v.getScrollY(), while value comes from the
                // scrollY argument.
                if (v.getScrollY() <= minDistance) {
                    setViewBackgroundAlpha(myFactDataTopLayout, 0);
                    iconColorFilter(Color.parseColor("#ffffff"));
                    myFactDataCardView.setAlpha(0);
                } else if (v.getScrollY() > maxDistance) {
                    // 不透明
                    setViewBackgroundAlpha(myFactDataTopLayout, 255);
                    iconColorFilter(Color.parseColor("#000000"));
                    myFactDataCardView.setAlpha(1);
                } else {
                    // 过度色
                    int alpha = (v.getScrollY() - minDistance) * 255 / (maxDistance - minDistance);
                    // With minDistance 200, maxDistance 600 and scrollY 400: alpha = 200 × 255 /
                    // 400 = 127, so the bar is about half opaque. The icon tint becomes argb(255,
                    // 128, 128, 128), grey halfway from white to black.
                    setViewBackgroundAlpha(myFactDataTopLayout, alpha);
                    iconColorFilter(Color.argb(255, 255 - alpha, 255 - alpha, 255 - alpha));
                    myFactDataCardView.setAlpha(Float.parseFloat(value));
                }

            }
        });
        myFactDataBack.setOnClickListener(this);
        myFactDataTopAttentionBtn.setOnClickListener(this);
        myFactDataAttentionLayout.setOnClickListener(this);
        myFactDataFansLayout.setOnClickListener(this);
        myFactDataAttentionBtn.setOnClickListener(this);
        myFactDataSmart.setOnRefreshListener(this);
        myFactDataSmart.setOnLoadMoreListener(this);
        // The position is taken as an index into showList, the same list the adapter displays, so
        // the two must stay in step.
        factListRecAdapter.setOnItemClickListener(new FactListRecAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The list item is passed as a Serializable extra.
                ARouter.getInstance().build("/module_fact/FactMsgActivity").
                        withSerializable("dataBean", showList.get(position)).
                        navigation();
            }
        });
        myFactDataRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only when scrolling stops: if an item's audio is playing and that item has left
                // the visible range, playback is paused.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //RecyclerView滑动结束后执行的操作
                    if (factListRecAdapter.getIsPlayingAudioPosition() >= 0 && factListRecAdapter.getIsPlayingAudioInfo() != null) {
                        if (factListRecAdapter.getIsPlayingAudioPosition() < linearLayoutManager.findFirstVisibleItemPosition() ||
                                factListRecAdapter.getIsPlayingAudioPosition() > linearLayoutManager.findLastVisibleItemPosition()) {
                            //当前正在播放的音频见不在屏幕范围内时暂停播放
                            StarrySky.with().pauseMusic();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The IDs are tested one after another rather than with else-if. Each view has one id, so
        // at most one branch runs per click.
        if (v.getId() == R.id.my_fact_data_back) {
            finish();
        }
        if (v.getId() == R.id.back) {
            finish();
        }
        // The top-bar button and the main follow button do the same thing. A logged-out user is
        // sent to login, and otherwise isAttention is flipped before the request so that
        // attention() knows which way it went.
        if (v.getId() == R.id.my_fact_data_top_attention_btn) {
            //判断登录状态
            if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                LoginUtils.getInstance().toLogin(MyFactDataActivity.this);
            } else {
                if (isAttention) {
                    isAttention = false;
                    attention();
                } else {
                    isAttention = true;
                    attention();
                }
            }
        }
        if (v.getId() == R.id.my_fact_data_attention_btn) {
            //判断登录状态
            if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                LoginUtils.getInstance().toLogin(MyFactDataActivity.this);
            } else {
                if (isAttention) {
                    isAttention = false;
                    attention();
                } else {
                    isAttention = true;
                    attention();
                }
            }
        }
        if (v.getId() == R.id.my_fact_data_fans_layout) {
            //判断登录状态
            if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                LoginUtils.getInstance().toLogin(MyFactDataActivity.this);
            } else {
                // Type 1 opens the fan list. It passes both the viewer's own userId and the viewed
                // selectUserId.
                jump(FollowersAndFansListActivity.class, new JumpParameter().put("type", 1).put("userId", BaseApp.userSP.getString("userId", "")).put("selectUserId", selectUserId), new OnJumpResponseListener() {
                    @Override
                    public void OnResponse(JumpParameter jumpParameter) {
                        // When the list screen returns refreshPage equal to the refresh marker,
                        // the page is reset and fully reloaded, header included.
                        if (jumpParameter != null) {
                            String refreshPage = jumpParameter.getString("refreshPage");
                            if ("刷新".equals(refreshPage)) {
                                nowPageIndex = 1;
                                dataList.clear();
                                initDatas(null);
                            }
                        }
                    }
                });
            }
        }
        if (v.getId() == R.id.my_fact_data_attention_layout) {
            //判断登录状态
            if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                LoginUtils.getInstance().toLogin(MyFactDataActivity.this);
            } else {
                // Type 2 opens the follow list. Its parameters and result handling are the same as
                // the fan branch above.
                jump(FollowersAndFansListActivity.class, new JumpParameter().put("type", 2).put("userId", BaseApp.userSP.getString("userId", "")).put("selectUserId", selectUserId), new OnJumpResponseListener() {
                    @Override
                    public void OnResponse(JumpParameter jumpParameter) {
                        if (jumpParameter != null) {
                            String refreshPage = jumpParameter.getString("refreshPage");
                            if ("刷新".equals(refreshPage)) {
                                nowPageIndex = 1;
                                dataList.clear();
                                initDatas(null);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset order matters: page 1 and an empty dataList must be in place before initDatas, or
        // the new page would be appended to the old ones.
        nowPageIndex = 1;
        dataList.clear();
        initDatas(null);
        // The spinner is stopped as soon as the requests are sent, not when their responses
        // arrive.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page advances before the request is made. Because dataList is not cleared, the new
        // page's items are added below the existing ones.
        nowPageIndex++;
        initDatas(null);
        refreshLayout.finishLoadMore();
    }

    /**
     * 图标颜色过滤器
     */
    private void iconColorFilter(int color) {
        // SRC_ATOP repaints the back icon's visible pixels in the given color and keeps the icon's
        // shape.
        myFactDataBack.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
    }

    /**
     * 处理适配刘海屏
     */
    private void initNavigationBar() {
        // The top-bar margin is only changed when a navigation bar is reported. In every case the
        // bar then starts fully transparent with white icons.
        if (checkDeviceHasNavigationBar(me)) {
            //获取状态栏高度
            int statusBarHeight = BarUtils.getStatusBarHeight();
            int navBarHeight = BarUtils.getNavBarHeight(); //底部虚拟导航栏高度
            Log.d("MyFactDataActivity", "状态栏 顶部状态栏高度 --> " + statusBarHeight);
            Log.d("MyFactDataActivity", "状态栏 底部状态栏高度 --> " + navBarHeight);

            int navigationBarHeight = getNavigationBarHeight();
            Log.d("MyFactDataActivity", "状态栏 底部状态栏高度 --> " + navigationBarHeight);

            boolean isFullScreenDevice = false; //是否刘海屏

            //虚拟导航栏存在，说明 为刘海屏
            if (navBarHeight > navigationBarHeight) {
                // The device counts as full-screen when BarUtils reports a taller nav bar than the
                // system navigation_bar_height dimension.
                isFullScreenDevice = true;
            }

            //处理刘海屏
            if (isFullScreenDevice) {
                // The params object is changed in place, with the system nav-bar height as a
                // negative top margin that pulls the top bar upward. No separate setLayoutParams
                // call is made.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        myFactDataTopLayout.getLayoutParams();
                //重置margin
                params.setMargins(0, -navigationBarHeight, 0, 0);
            }
        }
        // This matches the scrollY ≤ 200 branch of the scroll listener, so the page opens in the
        // same state it has when scrolled to the top.
        setViewBackgroundAlpha(myFactDataTopLayout, 0); // 全透明
        iconColorFilter(Color.parseColor("#ffffff"));
        myFactDataCardView.setAlpha(0);
    }

    /**
     * 设置透明度
     *
     * @param view
     * @param alpha
     */
    public void setViewBackgroundAlpha(View view, int alpha) {
        // A null view is ignored. A view without a background is not covered by this check.
        if (view == null) {
            return;
        }
        // mutate() gives this view its own drawable state, so changing the alpha does not affect
        // other views that share the same background resource.
        view.getBackground().mutate().setAlpha(alpha);
    }

    /**
     * 关注/取关
     */
    private void attention() {
        HashMap<String, String> map = new HashMap<>();
        map.put("webUserId", selectUserId);

        // The same RELATION POST serves both follow and unfollow. Which one happened is read from
        // isAttention, already flipped by onClick.
        BaseServiceImp.getInstance().doPost(UrlConstant.RELATION, map, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean commonBean) {
                // Both counters move by one. The fan number always updates on screen, while the
                // follow number only updates when the viewed user is the viewer.
                if (isAttention) {
                    ToastUtils.show("关注成功");
                    toUserCount++;
                    fromUserCount++;
                    myFactDataFansNum.setText("" + toUserCount);
                    if (selectUserId.equals(BaseApp.userSP.getString("userId", ""))) {
                        myFactDataAttentionNum.setText("" + fromUserCount);
                    }
                    myFactDataAttentionBtn.setImageResource(R.mipmap.bg_been_focus_icon);
                    myFactDataTopAttentionBtn.setImageResource(R.mipmap.app_top_attention_select_icon);
                    // Other subscribers are told the new follow state of selectUserId so they can
                    // update their own views.
                    EventBus.getDefault().post(new RefreshAttentionStateBean(selectUserId, true));
                } else {
                    ToastUtils.show("取消关注成功");
                    toUserCount--;
                    fromUserCount--;
                    myFactDataFansNum.setText("" + toUserCount);
                    if (selectUserId.equals(BaseApp.userSP.getString("userId", ""))) {
                        myFactDataAttentionNum.setText("" + fromUserCount);
                    }
                    myFactDataAttentionBtn.setImageResource(R.mipmap.bg_focus_icon);
                    myFactDataTopAttentionBtn.setImageResource(R.mipmap.app_top_attention_icon);
                    EventBus.getDefault().post(new RefreshAttentionStateBean(selectUserId, false));
                }
            }

            @Override
            public void fail(OkHttpException e) {
                // Flipping back returns isAttention to its value before the click. The button
                // icons were never changed, so they still match it.
                isAttention = !isAttention;
                if (e != null) {
                    ToastUtils.show(e.getEmsg());
                }
            }
        }, CommonBean.class);
    }

    //判断虚拟导航栏的高度
    private int getNavigationBarHeight() {
        // Reads the system dimen navigation_bar_height by name. It is the value initNavigationBar
        // compares with the BarUtils height.
        Resources resources = me.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        //获取NavigationBar的高度
        int height = resources.getDimensionPixelSize(resourceId);
        Log.v("dbw", "Navi height:" + height);
        return height;
    }

    //判断虚拟导航栏的显示与隐藏
    public static boolean checkDeviceHasNavigationBar(Context activity) {
        Resources resources = activity.getResources();
        // If config_showNavigationBar is not defined, getIdentifier returns 0 and hasNavBar stays
        // false unless the system property below sets it.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNavBar = false;
        if (id > 0) {
            hasNavBar = resources.getBoolean(id);
        }
        // android.os.SystemProperties is reached by reflection. On any exception the result from
        // the config value above is kept.
        try {
            //系统属性 qemu.hw.mainkeys 可覆盖上面的配置
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavBar;
    }

    @Override
    protected void onPause() {
        // Playback is paused whenever the screen leaves the foreground, but only if a song is both
        // playing and loaded.
        if (StarrySky.with().isPlaying() && StarrySky.with().getNowPlayingSongInfo() != null) {
            //当前是播放状態
            StarrySky.with().pauseMusic();//暂停播放
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // This matches the registration in initView, so both subscriber methods stop getting
        // events once the screen is gone.
        EventBus.getDefault().unregister(this);
        // The current song and its player listener are both removed by song id, so audio started
        // from this list does not outlive the screen.
        if (StarrySky.with().getNowPlayingSongInfo() != null) {
            StarrySky.with().removeSongInfo(StarrySky.with().getNowPlayingSongInfo().getSongId());
            StarrySky.with().removePlayerEventListener(StarrySky.with().getNowPlayingSongInfo().getSongId());
        }
        super.onDestroy();
    }

    /**
     * 刷新列表
     *
     * @param str
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(String str) {
        // Only the "refreshFactList" string reloads, and it reloads the list only: page 1,
        // dataList cleared, profile header left alone.
        if ("refreshFactList".equals(str)) {
            nowPageIndex = 1;
            dataList.clear();
            getFactList();
        }
    }

    /**
     * Every String event posted on EventBus reaches both this method and refreshList. Here "1"
     * counts as one like removed and "2" as one like added (what Fact_List_Data_ViewHolder posts);
     * other strings such as "refreshFactList" leave likeCounts alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLikeCounts(String str) {
        log("取消点赞或者点赞数量" + str);
        if ("1".equals(str)) {
            likeCounts--;
            myFactDataPraiseNum.setText("" + likeCounts);
        } else if ("2".equals(str)) {
            likeCounts++;
            myFactDataPraiseNum.setText("" + likeCounts);
        }
    }
}
