/*
 * Shows one subscription account and its articles, with subscribe toggling and a cursor-paged
 * list. initView wires the views and then starts two independent requests: loadDetail fills the
 * header and the isFollow flag, and loadArticles fills the list. Paging uses the webPubOrder of
 * the last row held rather than a page number, so a refresh restarts from 0 and each load-more
 * continues after the last row. toggleFollow flips isFollow only after the server confirms, then
 * posts a SubscriptionStatusEB on EventBus. Pulling to refresh reloads both the header and the
 * list.
 */
package com.galravio.module_pae_number.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.SubscriptDetailBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.Bean.eventBusBean.SubscriptionStatusEB;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.adapter.CustomLayoutAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;
import com.galravio.module_pae_number.R;
import com.galravio.module_pae_number.bean.SubRecommendBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订阅号主页（extra "subscriptionNumberId"）：头像、名称、简介、粉丝与文章数、订阅/取消订阅，以及它发布的文章列表。
 */
@Route(path = "/module_pae_number/SubscriptionNumInfoActivity")
public class SubscriptionNumInfoActivity extends BaseAppCompatActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Read once from the extra and sent with every request this screen makes.
     */
    private String subscriptionNumberId;
    /**
     * showFollow is what makes followBtn visible, and it runs only after a successful detail load
     * or follow request.
     */
    private ImageView logo, followBtn;
    private TextView name, count, brief, emptyView;
    private SmartRefreshLayout srl;
    private CustomLayoutAdapter adapter;
    /**
     * Shared with the adapter by reference, so loads change it in place and then notify.
     */
    private final List<ScriptsBean> list = new ArrayList<>();
    /**
     * Cursor for load-more: the webPubOrder of the last row in list, or 0 before anything has
     * loaded.
     */
    private int webPubOrder = 0;
    /**
     * Set from the detail response and flipped only after a successful follow request, so it
     * tracks the last state the server confirmed.
     */
    private boolean isFollow = false;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_subscription_num_info;
    }

    @Override
    protected void initView() {
        subscriptionNumberId = getIntent().getStringExtra("subscriptionNumberId");
        findViewById(R.id.sub_info_back).setOnClickListener(v -> finish());
        logo = findViewById(R.id.sub_info_logo);
        name = findViewById(R.id.sub_info_name);
        count = findViewById(R.id.sub_info_count);
        brief = findViewById(R.id.sub_info_brief);
        followBtn = findViewById(R.id.sub_info_follow);
        emptyView = findViewById(R.id.sub_info_empty);
        srl = findViewById(R.id.sub_info_SRL);
        srl.setRefreshHeader(new CustomHeader(this));
        srl.setRefreshFooter(new ClassicsFooter(this));
        srl.setOnRefreshListener(this);
        srl.setOnLoadMoreListener(this);
        RecyclerView rec = findViewById(R.id.sub_info_rec);
        rec.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomLayoutAdapter(this, list);
        rec.setAdapter(adapter);
        followBtn.setOnClickListener(v -> toggleFollow());
        // Header and first page load in parallel; neither request waits for the other.
        loadDetail();
        loadArticles(true);
    }

    private void loadDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("webSubsId", subscriptionNumberId);
        BaseServiceImp.getInstance().doGet(UrlConstant.SUBSCRIPT_DETAIL, params, new OnLoadListener<SubscriptDetailBean>() {
            @Override
            public void success(SubscriptDetailBean bean) {
                // With no data the header views are left untouched, and this path does not reveal
                // the follow button.
                if (bean == null || bean.getData() == null) {
                    return;
                }
                SubscriptDetailBean.DataBean data = bean.getData();
                GlideUtils.getInstance().setRoundImg(SubscriptionNumInfoActivity.this, logo,
                        UrlConstant.FILE_BASE_URL + data.getWebPlatLogo() + UrlConstant.TYPE_TRANSCODE, AppResource.AppMipmap.perch_pic_small);
                name.setText(data.getWebPlatName());
                // Counts are shown as returned; for example, 120 fans and 8 articles give 粉丝 120
                // ·  文章 8.
                count.setText("粉丝 " + data.getFansAmount() + "  ·  文章 " + data.getPublishAmount());
                brief.setText(data.getWebPlatBrief() == null ? "" : data.getWebPlatBrief());
                // Only the value 1 means subscribed; any other value shows the unsubscribed icon.
                isFollow = data.getIsFollow() == 1;
                showFollow();
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
            }
        }, SubscriptDetailBean.class);
    }

    private void showFollow() {
        followBtn.setVisibility(View.VISIBLE);
        followBtn.setImageResource(isFollow ? AppResource.AppMipmap.is_subscription : AppResource.AppMipmap.no_subscription);
    }

    private void toggleFollow() {
        // A user who is not logged in is sent to login, no request is made and isFollow stays
        // unchanged.
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
            LoginUtils.getInstance().toLogin(this);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // The same request serves both subscribe and unsubscribe. The local flag, not a parameter,
        // decides which message and event follow.
        params.put("webSubsIds", subscriptionNumberId);
        BaseServiceImp.getInstance().doPost(UrlConstant.SUBSCRIPT_FOLLOW, params, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean bean) {
                // The flip happens only on success, so a failed request leaves the icon showing
                // the previous state.
                isFollow = !isFollow;
                showFollow();
                ToastUtils.show(isFollow ? "订阅成功" : "取消订阅成功");
                SubscriptionStatusEB eb = new SubscriptionStatusEB();
                eb.setSubscriptionNumberId(subscriptionNumberId);
                // Flag 1 is sent after subscribing and flag 2 after unsubscribing.
                eb.setFlag(isFollow ? 1 : 2);
                EventBus.getDefault().post(eb);
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
            }
        }, CommonBean.class);
    }

    private void loadArticles(final boolean isRefresh) {
        HashMap<String, String> params = new HashMap<>();
        params.put("webSubsId", subscriptionNumberId);
        params.put("pageSize", "10");
        // A refresh starts from cursor 0. A load-more sends the webPubOrder of the last row held;
        // for example, if that row has 57, the request asks from 57.
        params.put("webPubOrder", (isRefresh ? 0 : webPubOrder) + "");
        BaseServiceImp.getInstance().doGet(UrlConstant.SUBSCRIPT_DETAIL_CONTENT, params, new OnLoadListener<SubRecommendBean>() {
            @Override
            public void success(SubRecommendBean bean) {
                if (isRefresh) {
                    srl.finishRefresh();
                    // The list is cleared only when the refresh succeeds, so a failed refresh
                    // keeps the old rows.
                    list.clear();
                } else {
                    srl.finishLoadMore();
                }
                if (bean != null && bean.getData() != null) {
                    list.addAll(bean.getData());
                }
                // The cursor comes from the last row of the whole list, so an empty load-more page
                // leaves it unchanged and the next load-more sends the same cursor.
                if (list.size() > 0) {
                    webPubOrder = list.get(list.size() - 1).getWebPubOrder();
                }
                adapter.notifyDataSetChanged();
                // The empty view follows the whole list, not the last page.
                emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void fail(OkHttpException error) {
                // Unlike loadDetail's fail callback, no toast is shown here; only the gesture is
                // finished and the empty view updated.
                if (isRefresh) {
                    srl.finishRefresh();
                } else {
                    srl.finishLoadMore();
                }
                emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, SubRecommendBean.class);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull also reloads the header, so fan and article counts and the follow state come
        // fresh from the server.
        loadDetail();
        loadArticles(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadArticles(false);
    }
}
