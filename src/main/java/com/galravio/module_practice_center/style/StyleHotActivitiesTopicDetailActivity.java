/*
 * Lists the style posts of one topic in a two-column staggered grid, with pull-to-refresh and
 * load-more paging. Every request goes through getData, which asks for ten posts of one page,
 * filtered by the topic id from "actId". Results build up in allList, which is cleared when page 1
 * comes back; show copies allList into the adapter and switches the empty image. The page field
 * tracks the last page requested and is stepped back when a load-more fails. The title and count
 * come straight from the extras and are never updated from the server.
 */
package com.galravio.module_practice_center.style;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.FactListBean;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.adapter.VolunteerStyleListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 热点活动话题：活动 actId（话题名 topicName、风采数 topicCount）下的志愿风采，点一条看详情。
 */
@Route(path = "/module_practice_center/StyleHotActivitiesTopicDetailActivity")
public class StyleHotActivitiesTopicDetailActivity extends BaseAppCompatActivity {

    /**
     * The topic id from the extras, sent with every request.
     */
    private String actId;
    private VolunteerStyleListAdapter adapter;
    private RecyclerView recycler;
    private ImageView noData;
    /**
     * Holds every loaded post across all pages, and is the only source show reads from.
     */
    private final List<FactListBean.DataBean.ListBean> allList = new ArrayList<>();
    /**
     * The last page requested: it starts at 1 and is reset to 1 on refresh.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.pc_activity_list;
    }

    @Override
    protected void initView() {
        actId = getIntent().getStringExtra("actId");
        String topicName = getIntent().getStringExtra("topicName");
        String topicCount = getIntent().getStringExtra("topicCount");
        findViewById(R.id.pc_list_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.pc_list_title)).setText("#" + (topicName == null ? "" : topicName));
        TextView subtitle = findViewById(R.id.pc_list_subtitle);
        subtitle.setVisibility(View.VISIBLE);
        // A missing or empty count is shown as "0".
        subtitle.setText((TextUtils.isEmpty(topicCount) ? "0" : topicCount) + " 条风采");
        recycler = findViewById(R.id.pc_list_recycler);
        noData = findViewById(R.id.pc_list_no_data);
        recycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Without an item animator, replacing the whole list in show does not animate every item.
        recycler.setItemAnimator(null);
        adapter = new VolunteerStyleListAdapter();
        recycler.setAdapter(adapter);
        // The tapped post is passed whole as a Serializable under "dataBean", the key
        // StyleDetailActivity reads.
        adapter.setOnItemClickListener((a, view, position) ->
                ARouter.getInstance().build("/module_practice_center/StyleDetailActivity")
                        .withSerializable("dataBean", adapter.getData().get(position))
                        .navigation());
        SmartRefreshLayout refresh = findViewById(R.id.pc_list_refresh);
        refresh.setRefreshHeader(new CustomHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        // The indicator closes at once, without waiting for the response; the list changes later,
        // when the callback runs show.
        refresh.setOnRefreshListener((OnRefreshListener) layout -> {
            page = 1;
            getData(page);
            layout.finishRefresh();
        });
        refresh.setOnLoadMoreListener((OnLoadMoreListener) layout -> {
            // The counter is raised before the request, so after page 1 this asks for page 2.
            getData(++page);
            layout.finishLoadMore();
        });
        getData(page);
    }

    private void getData(int pageNum) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", "10");
        map.put("webPersonalnewsKind", "1");
        map.put("webTopicId", actId);
        BaseServiceImp.getInstance().doGet(UrlConstant.FACT_LIST, map, new OnLoadListener<FactListBean>() {
            @Override
            public void success(FactListBean bean) {
                // A page-1 response replaces everything, so a refresh does not duplicate posts,
                // while later pages are appended.
                if (pageNum == 1) {
                    allList.clear();
                }
                // A null body adds nothing but still reaches show, so the empty state stays
                // correct.
                if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                    allList.addAll(bean.getData().getList());
                }
                show();
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
                // The increment is undone only when the failed request is for the latest page. For
                // example, if page 3 fails while page is 3, page drops to 2 and the next load-more
                // asks for 3 again. A page-1 failure never changes the counter.
                if (pageNum > 1 && page == pageNum) {
                    page--;
                }
                show();
            }
        }, FactListBean.class);
    }

    private void show() {
        // The adapter gets a fresh copy each time, so allList itself is never handed to it.
        adapter.setList(new ArrayList<>(allList));
        recycler.setVisibility(allList.isEmpty() ? View.GONE : View.VISIBLE);
        noData.setVisibility(allList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
