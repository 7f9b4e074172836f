/*
 * Shows paged search results for a keyword in a RecyclerView inside a SmartRefreshLayout, fetched
 * from the special-search endpoint ten at a time. searchData sets the keyword and restarts at page
 * 1; refresh and load-more move pageIndex, and all of them call the same loadData. Each request
 * shows a wait dialog and takes a sequence number from requestSeq. A response whose number is no
 * longer current is dropped, so only the latest request updates the list, dialog, indicators and
 * pageIndex. On pause and resume, the first child fragment, if any, is paused or resumed along
 * with this one.
 */
package com.galravio.module_base.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.SpecialSearchBean;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.SpecialSearchResultAdapter;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.NetUtil;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/module_base/SearchSpecialResultFragment")
public class SearchSpecialResultFragment extends LazyFragment implements OnRefreshListener, OnLoadMoreListener {

    private RecyclerView search_list;
    private ImageView search_list_no_value_img;
    private SmartRefreshLayout search_SmartRefreshLayout;

    /**
     * Sent as the keyword query. searchData sets it, and refresh and load-more reuse it.
     */
    public String keyword;
    /**
     * 1-based page number sent as pageNum. Load-more increments it before requesting, and a
     * failure steps it back.
     */
    private int pageIndex = 1;
    private List<SpecialSearchBean.DataBean.ListBean> dataList = new ArrayList<>();
    private SpecialSearchResultAdapter specialSearchResultAdapter;

    private boolean isLoadMore = false;

    private TipDialog waitDialog;

    /**
     * Counts issued requests. A callback compares its captured number with this count to tell
     * whether it is still the latest.
     */
    private int requestSeq = 0;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void initView(View view) {
        search_list = view.findViewById(R.id.search_list);
        search_list_no_value_img = view.findViewById(R.id.search_list_no_value_img);

        search_SmartRefreshLayout = view.findViewById(R.id.search_SmartRefreshLayout);
        search_SmartRefreshLayout.setOnRefreshListener(this);
        search_SmartRefreshLayout.setOnLoadMoreListener(this);
        search_SmartRefreshLayout.setRefreshHeader(new CustomHeader(getActivity()));
        search_SmartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));

        search_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        specialSearchResultAdapter = new SpecialSearchResultAdapter(getActivity(), dataList);
        search_list.setAdapter(specialSearchResultAdapter);
    }

    @Override
    protected void initData(boolean isRefresh) {
        // Restarts at page 1 with whatever keyword is currently stored.
        pageIndex = 1;
        loadData();
    }

    public void searchData(String keyword) {
        this.keyword = keyword;
        pageIndex = 1;
        loadData();
    }

    private void loadData() {
        // A wait dialog opens for every request. Success, fail or the next request dismisses it.
        if (waitDialog != null) {
            waitDialog.doDismiss();
        }
        waitDialog = WaitDialog.show((AppCompatActivity) getActivity(), "加载中...");
        // Capture this request's number. For example, two quick searches take 1 and 2; when the
        // first answer arrives, 1 != 2, so it is ignored.
        final int seq = ++requestSeq;

        // Page 1 replaces the results: clear them and notify at once so stale rows vanish while
        // loading. The adapter is null before initView.
        if (pageIndex == 1) {
            dataList.clear();
            if (specialSearchResultAdapter != null) {
                specialSearchResultAdapter.notifyDataSetChanged();
            }
        }

        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", "10");

        BaseServiceImp.getInstance().doGet(UrlConstant.SPECIAL_OPERATE_SEARCH, map
                , new OnLoadListener<SpecialSearchBean>() {
            @Override
            public void success(SpecialSearchBean data) {
                // Drop a stale response before touching waitDialog, which may now point to a newer
                // request's dialog.
                if (seq != requestSeq) {
                    return;
                }
                waitDialog.doDismiss();

                // Only a non-empty page is appended; in either case the matching indicator is
                // closed.
                if (data != null && data.getData() != null && data.getData().getList() != null && data.getData().getList().size() > 0) {
                    search_SmartRefreshLayout.setVisibility(View.VISIBLE);
                    List<SpecialSearchBean.DataBean.ListBean> list = data.getData().getList();

                    if (!isLoadMore) {
                        search_SmartRefreshLayout.finishRefresh();
                    } else {
                        search_SmartRefreshLayout.finishLoadMore();
                    }

                    dataList.addAll(list);
                    specialSearchResultAdapter.notifyDataSetChanged();
                } else {
                    if (!isLoadMore) {
                        search_SmartRefreshLayout.finishRefresh();
                    } else {
                        search_SmartRefreshLayout.finishLoadMore();
                    }
                }

                // Visibility follows the whole list, so an empty later page keeps the earlier
                // results on screen.
                if (dataList.size() != 0) {
                    dataProcessing();
                } else {
                    nonDataProcessing();
                }
            }

            @Override
            public void fail(OkHttpException error) {
                if (seq != requestSeq) {
                    return;
                }
                waitDialog.doDismiss();
                if (!isLoadMore) {
                    search_SmartRefreshLayout.finishRefresh();
                } else {
                    search_SmartRefreshLayout.finishLoadMore();
                }
                // Undo the increment from onLoadMore. For example, a failed page 3 leaves
                // pageIndex at 2, so the next load-more asks for page 3 again.
                if (pageIndex > 1) {
                    pageIndex = pageIndex - 1;
                }
                if (dataList.size() != 0) {
                    dataProcessing();
                } else {
                    nonDataProcessing();
                }
            }
        }, SpecialSearchBean.class);
    }

    private void dataProcessing() {
        search_list.setVisibility(View.VISIBLE);
        search_list_no_value_img.setVisibility(View.GONE);
    }

    private void nonDataProcessing() {
        search_list.setVisibility(View.GONE);
        search_list_no_value_img.setVisibility(View.VISIBLE);
        // The picture depends on connectivity at the moment the list is found empty.
        if (NetUtil.getNetWorkStart(getActivity()) == NetUtil.NETWORK_NONE) {
            // 没有网络
            search_list_no_value_img.setImageResource(R.mipmap.wwl);
        } else {
            search_list_no_value_img.setImageResource(R.mipmap.wss);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first child fragment is forwarded the visible state and the resume call.
        if (getChildFragmentManager().getFragments().size() > 0) {
            getChildFragmentManager().getFragments().get(0).setUserVisibleHint(true);
            getChildFragmentManager().getFragments().get(0).onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Mirrors onResume: the first child is marked hidden and paused.
        if (getChildFragmentManager().getFragments().size() > 0) {
            getChildFragmentManager().getFragments().get(0).setUserVisibleHint(false);
            getChildFragmentManager().getFragments().get(0).onPause();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advance before requesting so the next page is fetched; isLoadMore routes completion to
        // the footer.
        pageIndex = pageIndex + 1;
        isLoadMore = true;
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        isLoadMore = false;
        // pageIndex is 1 here, so loadData clears the list again and notifies the adapter.
        dataList.clear();
        loadData();
    }
}
