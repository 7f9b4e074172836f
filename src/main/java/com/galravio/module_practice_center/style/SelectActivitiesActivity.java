/*
 * Lets the user pick one activity from a paged list and hands the choice back through an EventBus
 * event. The field page holds the current page: onRefresh resets it to 1, onLoadMore increments
 * it, and getData(page) fetches ten rows and merges them into allList, which the adapter shows.
 * Tapping a row marks it checked in the adapter and stores its name and id. Confirm posts a
 * RegisterCallbackValueBean of type 9 carrying them and closes the screen, but does nothing until
 * a row has been tapped.
 */
package com.galravio.module_practice_center.style;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.NetUtil;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.adapter.SelectActivitiesAdapter;
import com.galravio.module_practice_center.bean.ActivitiesListBean;
import com.galravio.module_practice_center.bean.RegisterCallbackValueBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/module_practice_center/SelectActivitiesActivity")
public class SelectActivitiesActivity extends BaseAppCompatActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private ImageView back;
    private TextView confirm;
    private SmartRefreshLayout refresh;
    private RecyclerView recycler;
    private ImageView no_data_img;

    private SelectActivitiesAdapter adapter;

    /**
     * Rows from every page loaded since the last page-1 load; the adapter always receives this
     * whole list.
     */
    private List<ActivitiesListBean.DataBean.ListDTO> allList = new ArrayList<>();

    /**
     * Current 1-based page. getData gets a copy as its parameter, so its callback can tell whether
     * this field has moved since the request.
     */
    private int page=1;

    /**
     * Both stay null until a row is tapped; confirm checks only the id.
     */
    private String selectActName,selectActId;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_select_activities;
    }

    @Override
    protected void initView() {
        back = findViewById(R.id.selectActivities_back);
        confirm = findViewById(R.id.selectActivities_confirm);
        refresh = findViewById(R.id.selectActivities_refresh);
        recycler = findViewById(R.id.selectActivities_recycler);
        no_data_img = findViewById(R.id.no_data_img);
        back.setOnClickListener(this);
        confirm.setOnClickListener(this);

        adapter = new SelectActivitiesAdapter();

        LinearLayoutManager manager = new LinearLayoutManager(this);

        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> mAdapter, View view, int position) {
                // Stores the tapped position in the adapter and rebinds every row so the checked
                // state is redrawn.
                adapter.mCheckedPosition=position;
                adapter.notifyDataSetChanged();

                // The adapter's data is allList after setList, so the row at the tapped position
                // is cast to its element type.
                ActivitiesListBean.DataBean.ListDTO listDTO = (ActivitiesListBean.DataBean.ListDTO) mAdapter.getData().get(position);
                selectActName=listDTO.getWebActName();
                selectActId=listDTO.getWebActId();

            }
        });

        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setRefreshHeader(new CustomHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));

        getData(page);
    }
    /**
     * The parameter shadows the field: inside the callbacks, page is the requested page and
     * SelectActivitiesActivity.this.page is the field.
     */
    private void getData(int page){

        HashMap<String, String> params = new HashMap<>();

        params.put("pageNum", page + "");
        params.put("pageSize", "10");
        // Reads webVolId from the user's shared preferences, sending an empty string when none is
        // stored; the next two values are fixed filters.
        params.put("webVolId", BaseApp.userSP.getString("webVolId", ""));
        params.put("webBtnStatuses","1");
        params.put("webActFlag","0");

        BaseServiceImp.getInstance().doGet(UrlConstant.ACTIVITY_LIST, params, new OnLoadListener<ActivitiesListBean>() {
            @Override
            public void success(ActivitiesListBean bean) {
                if (null!=bean&&null!=bean.getData()) {
                        // A page-1 response replaces the rows; later pages append, e.g. 10 rows
                        // from page 1 plus 7 from page 2 gives 17.
                        if (1 == page) {
                            allList.clear();
                        }
                        allList.addAll(bean.getData().getList());

                    if (allList.size()!=0) {
                        dataProcessing();
                        if (null!=adapter){
                            adapter.setList(allList);
                        }
                    }else {
                        nonDataProcessing();
                    }
                }else {
                    // A null response or null data leaves allList as it was, so earlier rows stay
                    // visible.
                    if (allList.size()!=0) {
                        dataProcessing();
                    }else {
                        nonDataProcessing();
                    }
                }
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
                // Undoes onLoadMore's increment so the failed page is requested again on the next
                // pull-up; e.g. the field is 3, page 3 fails, and it becomes 2. It is skipped for
                // page 1 and when another pull has changed the field.
                if (page > 1 && SelectActivitiesActivity.this.page == page) {
                    SelectActivitiesActivity.this.page = page - 1;
                }
                if (allList.size()!=0) {
                    dataProcessing();
                }else {
                    nonDataProcessing();
                }
            }
        },ActivitiesListBean.class);


    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.selectActivities_back) {
            finish();
        }else if (v.getId() == R.id.selectActivities_confirm){

            // Nothing tapped yet, so confirm is ignored and the screen stays open.
            if (null == selectActId) {
                return;
            }
            RegisterCallbackValueBean valueBean=new RegisterCallbackValueBean();
            // Receivers of RegisterCallbackValueBean get type 9, with the chosen activity's name
            // in name and its id in value.
            valueBean.setType(9);
            valueBean.setName(selectActName);
            valueBean.setValue(selectActId);

            EventBus.getDefault().post(valueBean);

            // Closes only after posting, so a confirmed choice always produces one event.
            finish();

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
        page++;
        getData(page);
        // Finished right after the request is sent; rows appear later when the callback runs.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Going back to 1 makes the success callback clear allList before adding the first page.
        page=1;
        getData(page);
        refreshLayout.finishRefresh();
    }
}
