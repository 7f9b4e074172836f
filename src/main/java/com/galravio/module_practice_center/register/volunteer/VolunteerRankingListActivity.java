/*
 * Shows a paged ranking of volunteers in a pull-to-refresh list, with a back button and a button
 * that opens the volunteer registration screen. initView wires the views and loads the first page.
 * Pull-down resets pageIndex to 1 and pull-up increments it, and both then call getData. getData
 * requests one page of ten rows; its callback merges the rows into allList, gives the whole list
 * to the adapter, and switches between the list and an empty-state image. pageIndex and allList
 * are the state shared by the refresh callbacks and the network callback.
 */
package com.galravio.module_practice_center.register.volunteer;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.NetUtil;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.adapter.VolunteerRankingAdapter;
import com.galravio.module_practice_center.bean.VolunteerRankingListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/module_practice_center/VolunteerRankingListActivity")
public class VolunteerRankingListActivity extends BaseAppCompatActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private ImageView back;

    private RecyclerView recycler;

    private SmartRefreshLayout refreshLayout;

    private VolunteerRankingAdapter adapter;

    /**
     * 1-based page number sent as pageNum; only onRefresh, onLoadMore and the rollback in fail
     * change it.
     */
    private int pageIndex = 1;

    /**
     * Holds every row fetched since the last page-1 load; the adapter is always given this whole
     * list, not just the latest page.
     */
    private List<VolunteerRankingListBean.DataBean.ListDTO> allList = new ArrayList<>();

    private ImageView no_data_img;

    private TextView apply_join_volunteer_btn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_volunteer_ranking_list;
    }

    @Override
    protected void initView() {

        back = findViewById(R.id.ranking_list_back);
        apply_join_volunteer_btn = findViewById(R.id.apply_join_volunteer_btn);

        back.setOnClickListener(this);
        apply_join_volunteer_btn.setOnClickListener(this);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        refreshLayout.setRefreshHeader(new CustomHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        recycler = findViewById(R.id.volunteer_ranking_list_recycler);
        no_data_img=findViewById(R.id.no_data_img);
        adapter = new VolunteerRankingAdapter();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);
        // Loads page 1 as soon as the views are wired, so the screen fills without a pull.
        getData();
    }

    private void getData() {
        // Both the success and the fail callbacks dismiss this dialog.
        TipDialog waitDialog = WaitDialog.show(this, "加载中...");

        HashMap<String, String> params = new HashMap<>();

        // Captured so the callbacks compare against the page this request asked for, because
        // another pull may change pageIndex before the response arrives.
        final int requestedPage = pageIndex;
        params.put("pageNum", requestedPage + "");
        params.put("pageSize", "10");

        BaseServiceImp.getInstance().doGet(UrlConstant.VOLUNTEER_RANKING, params, new OnLoadListener<VolunteerRankingListBean>() {
            @Override
            public void success(VolunteerRankingListBean bean) {
                waitDialog.doDismiss();
                if (bean != null && bean.getData() != null && bean.getData().getList() != null) {

                        // Only a page-1 response replaces the list; later pages append, e.g. page
                        // 1 returns 10 rows and page 2 returns 4, so allList holds 14.
                        if (1 == requestedPage) {
                            allList.clear();
                        }
                        allList.addAll(bean.getData().getList());

                    if (allList.size() != 0) {
                        dataProcessing();
                        if (null != adapter) {
                            adapter.setList(allList);
                        }
                    } else {
                        nonDataProcessing();
                    }
                } else {
                    // A response without a list leaves allList untouched, so the rows already
                    // shown stay visible.
                    if (allList.size() != 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                }
            }

            @Override
            public void fail(OkHttpException error) {
                waitDialog.doDismiss();
                // Undoes onLoadMore's increment so the next pull-up asks for the same page again;
                // e.g. page 3 fails, pageIndex goes back to 2, and the next load-more requests 3.
                // This is skipped for page 1 and when another pull has already moved pageIndex.
                if (requestedPage > 1 && pageIndex == requestedPage) {
                    pageIndex--;
                }
                ToastUtils.show(error.getEmsg());
                if (allList.size() != 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
            }
        }, VolunteerRankingListBean.class);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ranking_list_back) {
            finish();
        }else if (v.getId() == R.id.apply_join_volunteer_btn) {
            ARouter.getInstance().build("/module_practice_center/VolunteerRegisterActivity").navigation();
        }
    }
    private void dataProcessing() {
        recycler.setVisibility(View.VISIBLE);
        no_data_img.setVisibility(View.GONE);
    }
    // 无数据
    private void nonDataProcessing() {
        recycler.setVisibility(View.GONE);
        no_data_img.setVisibility(View.VISIBLE);
        // Offline shows the no-network prompt; otherwise the foreground image is cleared so only
        // the no-data background shows.
        if (NetUtil.getNetWorkStart(this) == NetUtil.NETWORK_NONE) {
            no_data_img.setImageResource(AppResource.PromptImg.wwl);
        } else {
            no_data_img.setImageDrawable(null);
            no_data_img.setBackgroundResource(R.mipmap.pc_wsj);
        }
    }
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageIndex++;
        getData();
        // The footer is finished as soon as the request is sent, not when it returns; the wait
        // dialog covers the wait.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the success callback clear allList before adding the fresh first
        // page.
        pageIndex = 1;
        getData();
        refreshLayout.finishRefresh();
    }
}
