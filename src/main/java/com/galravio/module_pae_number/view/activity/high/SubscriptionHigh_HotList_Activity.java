/*
 * Shows the monthly hot-article ranking for subscription accounts as a pull-to-refresh
 * RecyclerView. initView wires the back button, the refresh header and footer, and an adapter over
 * the list field. Load-more is switched off, so the first load from initDatas and every
 * pull-to-refresh both go through loadData(true), which fetches the whole ranking in one GET
 * request. On success the list is cleared before the response is appended, so rows are not
 * duplicated across refreshes. On failure only the refresh indicator is stopped and the rows
 * already shown stay.
 */
package com.galravio.module_pae_number.view.activity.high;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.baseframework.util.JumpParameter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;
import com.galravio.module_pae_number.R;
import com.galravio.module_pae_number.adapter.SubHotListAdapter;
import com.galravio.module_pae_number.bean.SubscriptHotArticleRankBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @描述: 订阅号热文月榜单
 */
@Route(path = "/module_pae_number/SubscriptionHigh_HotList_Activity")
public class SubscriptionHigh_HotList_Activity extends BaseAppCompatActivity implements OnRefreshListener, OnLoadMoreListener {
    private ImageView sub_high_hotList_back;
    private SmartRefreshLayout sub_high_hotList_SRLayout;
    private RecyclerView sub_high_hotList_rec;

    private List<ScriptsBean> list = new ArrayList<>();
    private SubHotListAdapter subHotListAdapter;

    /**
     * Counts the loaded rows. onRefresh resets it to 0, and each successful response sets it to
     * list.size(), for example 10 after a refresh that returned 10 items.
     */
    private int dataIndex = 0;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscription_high_hot_list;
    }

    @Override
    protected void initView() {
        sub_high_hotList_back = findViewById(R.id.sub_high_hotList_back);
        sub_high_hotList_SRLayout = findViewById(R.id.sub_high_hotList_SRLayout);
        sub_high_hotList_rec = findViewById(R.id.sub_high_hotList_rec);

        sub_high_hotList_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sub_high_hotList_rec.setLayoutManager(new LinearLayoutManager(me));
        sub_high_hotList_SRLayout.setOnRefreshListener(this);
        sub_high_hotList_SRLayout.setOnLoadMoreListener(this);
        sub_high_hotList_SRLayout.setRefreshHeader(new CustomHeader(me));
        sub_high_hotList_SRLayout.setRefreshFooter(new ClassicsFooter(me));
        // With load-more disabled, the footer is never triggered by scrolling, and onLoadMore
        // stays empty.
        sub_high_hotList_SRLayout.setEnableLoadMore(false);
        // The adapter gets the same list that loadData clears and appends to, and each change is
        // followed by notifyDataSetChanged.
        subHotListAdapter = new SubHotListAdapter(me, list);
        sub_high_hotList_rec.setAdapter(subHotListAdapter);
    }

    @Override
    public void initDatas(JumpParameter parameter) {
        super.initDatas(parameter);
        loadData(true);
    }

    /**
     * isRefresh decides which indicator is stopped and whether old rows are discarded. It is final
     * because the anonymous listener captures it.
     */
    private void loadData(final boolean isRefresh) {
        HashMap<String, String> map = new HashMap<>();
        // The request map is empty, so each call asks for the same full ranking, with no paging
        // values sent.
        BaseServiceImp.getInstance().doGet(UrlConstant.SUBSCRIPT_HOT_ARTICLE_RANK, map,
                new OnLoadListener<SubscriptHotArticleRankBean>() {
                    @Override
                    public void success(SubscriptHotArticleRankBean bean) {
                        // Clearing only after the response arrives keeps the old rows on screen
                        // during the network call. A failed refresh leaves them untouched.
                        if (isRefresh) {
                            sub_high_hotList_SRLayout.finishRefresh();
                            list.clear();
                        } else {
                            sub_high_hotList_SRLayout.finishLoadMore();
                        }
                        // When the bean or its data is null, a refresh still ends with an empty
                        // list, because the clear above has already run.
                        if (bean != null && bean.getData() != null) {
                            list.addAll(bean.getData());
                            dataIndex = list.size();
                        }
                        subHotListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void fail(OkHttpException error) {
                        // The matching indicator must be stopped here too, or the refresh header
                        // would keep spinning after a failed request.
                        if (isRefresh) {
                            sub_high_hotList_SRLayout.finishRefresh();
                        } else {
                            sub_high_hotList_SRLayout.finishLoadMore();
                        }
                    }
                }, SubscriptHotArticleRankBean.class
        );
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // 加载更多已关闭，榜单一次性加载
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // This restarts the count before the reload, and success then sets it again from the new
        // list size.
        dataIndex = 0;
        loadData(true);
    }
}
