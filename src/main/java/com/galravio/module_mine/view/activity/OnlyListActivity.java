/*
 * Shows the user's collected scripts in one swipeable list, with pull-to-refresh and
 * swipe-to-delete. showList is the backing list given to CustomDefautLayoutAdapter. loadData
 * changes it in place and then notifies the adapter. A delete posts the item's id, closes the open
 * swipe menu and reloads the whole list rather than removing the row locally. showState switches
 * between the list and a prompt image, and which image it uses depends on whether the device has a
 * network connection.
 */
package com.galravio.module_mine.view.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.LikeCollectionListBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.adapter.CustomDefautLayoutAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.NetUtil;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;
import com.galravio.module_base.view.MyWidgetView.custom.SlideRecyclerView;
import com.galravio.module_mine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 单列表页（"我的"页头部"收藏"，type 1）：我的收藏，UrlConstant.MANUSCRIPT_OPERATE_COLLECTION_LIST，
 * 下拉刷新；侧滑删除走 UrlConstant.MANUSCRIPT_OPERATE_COLLECTION_DELETE。
 */
@Route(path = "/module_mine/OnlyListActivity")
public class OnlyListActivity extends BaseAppCompatActivity {

    private SmartRefreshLayout refreshLayout;
    private SlideRecyclerView listRec;
    private ImageView noValueImg;
    /**
     * Rows are read from this list by adapter position in the delete callback, so it has to stay
     * the same list the adapter was built with. loadData therefore uses clear and addAll instead
     * of assigning a new list.
     */
    private final List<ScriptsBean> showList = new ArrayList<>();
    private CustomDefautLayoutAdapter adapter;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_base_only_list;
    }

    @Override
    protected void initView() {
        ImageView back = findViewById(R.id.base_top_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = findViewById(R.id.base_top_title);
        // type 1 是收藏；没有其它调用方
        title.setText(getIntent().getIntExtra("type", 1) == 1 ? "我的收藏" : "");
        // The right-hand button and the bulk-management bar of the shared layout are not used on
        // this page.
        findViewById(R.id.base_top_title_RightBut).setVisibility(View.GONE);
        findViewById(R.id.base_only_list_Management_Layout).setVisibility(View.GONE);
        refreshLayout = findViewById(R.id.base_only_list_smart_refresh);
        listRec = findViewById(R.id.base_only_list_rec);
        noValueImg = findViewById(R.id.base_only_list_no_value_img);
        listRec.setBackgroundColor(Color.WHITE);
        listRec.setLayoutManager(new LinearLayoutManager(me));
        adapter = new CustomDefautLayoutAdapter(me, showList);
        adapter.setDeleteListener(new CustomDefautLayoutAdapter.DeleteListener() {
            @Override
            public void deleteItem(int position) {
                // The adapter's position indexes showList directly. The id sent for deletion is
                // that item's likeId.
                delete(showList.get(position).getLikeId());
            }
        });
        listRec.setAdapter(adapter);
        // Only pull-to-refresh is enabled, and every load fetches the whole list again.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new CustomHeader(me));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                loadData();
                // finishRefresh runs right after the request is sent, so the header closes before
                // the data arrives. The rows update later, in the success callback.
                layout.finishRefresh();
            }
        });
        loadData();
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        // Fetches one page of up to 999 items. Anything beyond that is not shown.
        params.put("pageSize", "999");
        BaseServiceImp.getInstance().doGet(UrlConstant.MANUSCRIPT_OPERATE_COLLECTION_LIST, params, new OnLoadListener<LikeCollectionListBean>() {
            @Override
            public void success(LikeCollectionListBean bean) {
                // The list is cleared before the null checks, so a success with no data empties
                // the list and showState then shows the prompt.
                showList.clear();
                if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                    showList.addAll(bean.getData().getList());
                }
                adapter.notifyDataSetChanged();
                showState();
            }

            @Override
            public void fail(OkHttpException error) {
                // On failure the previous rows stay. The prompt appears only if the list was
                // already empty.
                showState();
            }
        }, LikeCollectionListBean.class);
    }

    private void delete(String collectionId) {
        HashMap<String, String> params = new HashMap<>();
        // Each request carries the id of a single item under this key.
        params.put("collectionIds", collectionId);
        BaseServiceImp.getInstance().doPost(UrlConstant.MANUSCRIPT_OPERATE_COLLECTION_DELETE, params, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean bean) {
                // Closes the swiped-open row before the reload, so no menu stays open over rows
                // that change position.
                listRec.closeMenu();
                loadData();
            }

            @Override
            public void fail(OkHttpException error) {
                if (error != null) {
                    ToastUtils.show(error.getEmsg());
                }
            }
        }, CommonBean.class);
    }

    private void showState() {
        if (showList.size() > 0) {
            listRec.setVisibility(View.VISIBLE);
            noValueImg.setVisibility(View.GONE);
        } else {
            listRec.setVisibility(View.GONE);
            noValueImg.setVisibility(View.VISIBLE);
            // Uses AppResource.PromptImg.wwl when NetUtil reports NETWORK_NONE, and wsj otherwise.
            noValueImg.setImageResource(NetUtil.getNetWorkStart(me) == NetUtil.NETWORK_NONE ? AppResource.PromptImg.wwl : AppResource.PromptImg.wsj);
        }
    }
}
