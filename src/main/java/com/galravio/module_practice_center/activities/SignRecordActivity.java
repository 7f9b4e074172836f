/*
 * Lists the current volunteer's sign records in a RecyclerView with pull-to-refresh and load-more.
 * Pages of 10 are requested by pageNum, with webVolId read from the user preferences. Page 1
 * replaces allList and later pages add to it. page is raised before each load-more and lowered
 * again when that page comes back empty, null or failed, so the next load-more asks for the same
 * number again. When allList is empty, an empty-state image is shown that depends on whether a
 * network is available. The EventBus string "freshTimeReleaseList" reloads from page 1.
 */
package com.galravio.module_practice_center.activities;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.galravio.module_practice_center.adapter.ActivitiesSignRecordAdapter;
import com.galravio.module_practice_center.bean.ActivitiesSignRecordListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 签到/签退  列表界面
 * */
@Route(path = "/module_practice_center/SignRecordActivity")
public class SignRecordActivity extends BaseAppCompatActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    private ImageView back;
    private RecyclerView recycler;
    private ActivitiesSignRecordAdapter adapter;
    private SmartRefreshLayout refresh;
    private ImageView no_data_img; //无数据时展示的图片

    /**
     * Holds every page loaded so far, and the adapter is given this same list.
     */
    private List<ActivitiesSignRecordListBean.DataBean.ListDTO> allList = new ArrayList<>();
    /**
     * Page numbers start at 1. onRefresh and the refresh event reset page to 1, and onLoadMore
     * raises it.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_sign_record_list;
    }

    @Override
    protected void initView() {
        back = findViewById(R.id.signRecord_back);
        back.setOnClickListener(this);
        recycler = findViewById(R.id.signRecord_recycler);
        refresh = findViewById(R.id.signRecord_refresh);
        adapter = new ActivitiesSignRecordAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);
        no_data_img = findViewById(R.id.no_data_img);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setRefreshHeader(new CustomHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        getData(page);
    }

    /**
     * The parameter hides the field. The callbacks use the requested number, while the field may
     * have changed by the time the response arrives.
     */
    private void getData(int page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", page + "");
        map.put("pageSize", "10");
        map.put("webVolId", BaseApp.userSP.getString("webVolId", ""));
        BaseServiceImp.getInstance().doGet(UrlConstant.SIGN_RECORD, map, new OnLoadListener<ActivitiesSignRecordListBean>() {
            @Override
            public void success(ActivitiesSignRecordListBean bean) {
                if (bean != null && bean.getData() != null) {
                    if (1 == page) {
                        allList.clear();
                    }
                    // getList() must not be null here, or addAll throws.
                    allList.addAll(bean.getData().getList());
                    // An empty page lowers the page number again: an empty page 3 sets page back
                    // to 2.
                    if (bean.getData().getList().isEmpty()) {
                        rollBackPage(page);
                    }
                    if (allList.size() != 0) {
                        //数据处理
                        dataProcessing();
                        //绑定
                        if (adapter != null) {
                            adapter.setList(allList);
                        }
                    } else {
                        //无数据处理
                        nonDataProcessing();
                    }
                } else {
                    // Null data keeps the rows already shown and counts as a failed page.
                    rollBackPage(page);
                    if (allList.size() != 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();//无数据处理
                    }
                }
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
                rollBackPage(page);
                if (allList.size() != 0) {
                    dataProcessing();
                } else {
                    nonDataProcessing();//无数据处理
                }
            }
        }, ActivitiesSignRecordListBean.class);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.galravio.module_practice_center.R.id.signRecord_back) {
            finish();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // finishLoadMore is called at once, without waiting for the response.
        page++;
        getData(page);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.page = 1;
        getData(page);
        refreshLayout.finishRefresh();
    }

    /**
     * Lowers page only when the request was past page 1 and page still equals it. So after
     * load-more to 3, a refresh that sets page to 1 and then a failed response for 3 leave page at
     * 1, and page never drops below 1.
     */
    private void rollBackPage(int requested) {
        if (requested > 1 && page == requested) {
            page--;
        }
    }

    private void dataProcessing() { //有数据处理
        recycler.setVisibility(View.VISIBLE);
        no_data_img.setVisibility(View.GONE);
    }

    /**
     * With no network the wwl image is shown as the source. Otherwise the source is cleared and
     * pc_wsj is set as the background.
     */
    private void nonDataProcessing() {  //无网络无数据处理
        recycler.setVisibility(View.GONE);
        no_data_img.setVisibility(View.VISIBLE);
        if (NetUtil.getNetWorkStart(this) == NetUtil.NETWORK_NONE) {
            no_data_img.setImageResource(AppResource.PromptImg.wwl);
        } else {
            no_data_img.setImageDrawable(null);
            no_data_img.setBackgroundResource(R.mipmap.pc_wsj);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String event) {
        // Calling equals on the literal avoids a null check on event. Any other string is ignored.
        if ("freshTimeReleaseList".equals(event)) {
            this.page = 1;
            getData(page);
        }
    }
}
