/*
 * Shows a paged list of newest bills from UrlConstant.POLITICS_NEWEST_BILL_LIST, 10 per page,
 * loaded on the first data load and afterwards only through the load-more footer. Every response
 * lands in dataList, the source of truth. showList is rebuilt from dataList for the adapter, and
 * oldList keeps the previous showList so DiffUtil can dispatch only the changes. On load-more the
 * code either asks for the next page or fetches the current page again; on a refetch it appends
 * only the items beyond those already held, provided the last held id still sits where expected. A
 * Net_RefreshList_Bean event changes one item's status in place and runs the same rebuild-and-diff
 * path.
 */
package com.galravio.module_net_ask_politics.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ListUtil;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.view.fragment.LazyFragment;
import com.galravio.module_net_ask_politics.R;
import com.galravio.module_net_ask_politics.adapter.Net_Ask_High_Main_List_Adapter;
import com.galravio.module_net_ask_politics.bean.Net_RefreshList_Bean;
import com.galravio.module_net_ask_politics.bean.PoliticsListBean;
import com.galravio.module_net_ask_politics.utils.RecDiffCallBack_Net_Ask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/module_net_ask_politics/NetAskPolitics_High_List_Fragment")
public class NetAskPolitics_High_List_Fragment extends LazyFragment implements OnLoadMoreListener {

    private RecyclerView netAskPoliticsHighRec;
    private SmartRefreshLayout netAskPoliticsHighSRL;
    private Net_Ask_High_Main_List_Adapter net_ask_high_main_adapter;

    /**
     * All loaded items in server order; the success path, onRefreshData and Event change it, and
     * both other lists are rebuilt from it.
     */
    private List<PoliticsListBean.DataBean.ListBean> dataList = new ArrayList<>();
    /**
     * The list the adapter was given; it is cleared and refilled, never replaced.
     */
    private List<PoliticsListBean.DataBean.ListBean> showList = new ArrayList<>();
    /**
     * The snapshot of showList from the last dispatch, used as the "before" side of each diff.
     */
    private List<PoliticsListBean.DataBean.ListBean> oldList = new ArrayList<>();
    /**
     * One-based page number, sent as pageNum; it advances only in the load-more methods and falls
     * back by one when an advanced page fails.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * True when the pending load-more moved on to a new page. In that case success appends the
     * whole response and failure undoes the increment.
     */
    private boolean isPageAdd = false;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_net_ask_politics_high_list;
    }

    @Override
    protected void initView(View view) {
        netAskPoliticsHighRec = (RecyclerView) view.findViewById(R.id.net_ask_politics_high_list_rec);
        netAskPoliticsHighSRL = (SmartRefreshLayout) view.findViewById(R.id.net_ask_politics_high_list_SRL);
        // Pull-to-refresh is off, so the only gesture-driven request is load-more; onRefreshData
        // is the entry point for refreshing from outside.
        netAskPoliticsHighSRL.setEnableRefresh(false);
        netAskPoliticsHighSRL.setOnLoadMoreListener(this);
        netAskPoliticsHighSRL.setRefreshFooter(new ClassicsFooter(getActivity()));

        net_ask_high_main_adapter = new Net_Ask_High_Main_List_Adapter(getActivity(), showList);
        netAskPoliticsHighRec.setLayoutManager(new LinearLayoutManager(getActivity()));
        netAskPoliticsHighRec.setAdapter(net_ask_high_main_adapter);
        // The check avoids a second register call for the same instance, which EventBus rejects by
        // throwing.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData(boolean isRefresh) {
        // The first load goes down the refresh path: results are appended whole and finishRefresh
        // ends the indicator.
        loadData(true);
    }

    private void loadData(final boolean isRefresh) {
        HashMap<String, String> param = new HashMap<>();
        param.put("pageNum", pageIndex + "");
        param.put("pageSize", pageSize + "");
        BaseServiceImp.getInstance().doGet(UrlConstant.POLITICS_NEWEST_BILL_LIST, param, new OnLoadListener<PoliticsListBean>() {
            @Override
            public void success(PoliticsListBean politicsListBean) {
                if (politicsListBean != null
                        && politicsListBean.getData() != null
                        && politicsListBean.getData().getList() != null
                        && politicsListBean.getData().getList().size() > 0) {
                    if (!isRefresh) {
                        if (isPageAdd) {
                            // A new page holds only unseen items, so the whole response is
                            // appended.
                            dataList.addAll(politicsListBean.getData().getList() );
                        } else {
                            if (dataList.size() > 0) {
                                // This is the count of held items on page pageIndex. For example,
                                // with pageIndex 2, pageSize 10 and 14 items it is 14-10=4. Only a
                                // positive count goes on to the shift check.
                                int oldCount = dataList.size() - (pageIndex - 1) * pageSize;
                                if (oldCount > 0) {
                                    // Only a page that has grown past the held count matters. For
                                    // example, 4 held and 4 returned appends nothing.
                                    if (politicsListBean.getData().getList().size() > oldCount) {
                                        // 页面列表新增数据 需要处理请求过程中造成的列表移动
                                        String tag = dataList.get(dataList.size() - 1).getWebBilId();
                                        String identTag = politicsListBean.getData().getList().get(oldCount - 1).getWebBilId();
                                        // For example, with 4 items held from page 2 and 7
                                        // returned: if the 14th held id equals the 4th returned
                                        // id, subList(4, 7) appends the last 3, giving 17 items.
                                        if (tag.equals(identTag)) {
                                            List<PoliticsListBean.DataBean.ListBean> listBeans = politicsListBean.getData().getList();
                                            List<PoliticsListBean.DataBean.ListBean> addBeans = listBeans.subList(oldCount, listBeans.size());
                                            dataList.addAll(addBeans);
                                        } else {
                                            String datTag = dataList.get(dataList.size() - 1).getWebBilId();
                                            List<PoliticsListBean.DataBean.ListBean> copyBeans = politicsListBean.getData().getList();
                                            for (int i = 0; i < copyBeans.size(); i++) {
                                                if (copyBeans.get(i).getWebBilId().equals(datTag)) {
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // With nothing held yet, the response is taken as is.
                                dataList.addAll(politicsListBean.getData().getList());
                            }
                        }
                    } else {
                        dataList.addAll(politicsListBean.getData().getList());
                    }
                }
                // The rebuild also runs when the response had no items, so the adapter type always
                // reflects whether dataList is empty (type 1 with items, type 0 without).
                showList.clear();
                showList.addAll(ListUtil.depCopy(dataList));
                if (showList.size() > 0) {
                    net_ask_high_main_adapter.setType(1);
                } else {
                    net_ask_high_main_adapter.setType(0);
                }
                // The diff must be computed before oldList is overwritten; afterwards oldList
                // becomes the new baseline for the next change.
                DiffUtil.calculateDiff(new RecDiffCallBack_Net_Ask(oldList, showList)).dispatchUpdatesTo(net_ask_high_main_adapter);
                oldList.clear();
                oldList.addAll(ListUtil.depCopy(showList));
                // The flag the load started with decides which indicator to stop: refresh for
                // initial and outside refreshes, load-more for footer loads.
                if (isRefresh) {
                    if (netAskPoliticsHighSRL != null) {
                        netAskPoliticsHighSRL.finishRefresh();
                    }
                } else {
                    if (netAskPoliticsHighSRL != null) {
                        netAskPoliticsHighSRL.finishLoadMore();
                    }
                }
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
                // Undoes only an increment made by a load-more. For example, if pageIndex went
                // from 2 to 3 and page 3 fails, it returns to 2, so the next load-more asks for
                // page 3 again.
                if (!isRefresh && isPageAdd) {
                    pageIndex -= 1;
                }
                if (isRefresh) {
                    if (netAskPoliticsHighSRL != null) {
                        netAskPoliticsHighSRL.finishRefresh();
                    }
                } else {
                    if (netAskPoliticsHighSRL != null) {
                        netAskPoliticsHighSRL.finishLoadMore();
                    }
                }
                // dataList is unchanged on failure, so this diff usually dispatches nothing, but
                // it keeps oldList and showList consistent.
                showList.clear();
                showList.addAll(ListUtil.depCopy(dataList));
                DiffUtil.calculateDiff(new RecDiffCallBack_Net_Ask(oldList, showList)).dispatchUpdatesTo(net_ask_high_main_adapter);
                oldList.clear();
                oldList.addAll(ListUtil.depCopy(showList));
            }
        },PoliticsListBean.class);
    }

    /**
     * Clears the held items and restarts at page 1, then reuses the refresh path, which appends
     * the fresh page to the now empty list.
     */
    public void onRefreshData(SmartRefreshLayout smartRefreshLayout) {
        dataList.clear();
        pageIndex = 1;
        initData(true);
    }

    public void onLoadMoreData(SmartRefreshLayout smartRefreshLayout) {
        // This threshold needs one item more than the full pages. For example, with pageIndex 1
        // and pageSize 10, 11 items move to page 2, while 10 items refetch page 1.
        if (dataList.size() >= pageSize * pageIndex + 1) {
            pageIndex += 1;
            isPageAdd = true;
        } else {
            isPageAdd = false;
        }
        loadData(false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // A page counts as full once the held items reach pageIndex × pageSize. For example, 10
        // items at page 1 move on to page 2 with isPageAdd true, while 7 items refetch page 1 with
        // isPageAdd false, and the success path then appends only items past the 7.
        if (dataList.size() >= pageIndex * pageSize) {
            pageIndex += 1;
            isPageAdd = true;
        } else {
            isPageAdd = false;
        }
        loadData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(Net_RefreshList_Bean net_refreshList_bean) {

        Log.d("NetAskPolitics_High_Fra", "收到刷新列表通知 politicsId --> " + net_refreshList_bean.getPoliticsId());
        Log.d("NetAskPolitics_High_Fra", "收到刷新列表通知 state --> " + net_refreshList_bean.getState());

        // Each item whose id matches gets the new status and its own rebuild and diff, so the row
        // redraws without reloading.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getWebBilId().equals(net_refreshList_bean.getPoliticsId())) {
                dataList.get(i).setWebBilStatus(net_refreshList_bean.getState());
                // 拷贝对象列表 进行初始化
                showList.clear();
                showList.addAll(ListUtil.depCopy(dataList));
                DiffUtil.calculateDiff(new RecDiffCallBack_Net_Ask(oldList, showList)).dispatchUpdatesTo(net_ask_high_main_adapter);
                oldList.clear();
                oldList.addAll(ListUtil.depCopy(showList));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops delivery of Net_RefreshList_Bean events, since the handler reaches into the lists
        // and the adapter.
        EventBus.getDefault().unregister(this);
    }
}
