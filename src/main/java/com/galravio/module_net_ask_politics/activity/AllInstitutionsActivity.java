/*
 * Lists units grouped into category tabs. initDatas fetches the categories and builds vertical
 * DslTabLayout tabs from their names. When a tab is selected, its text is matched to a category
 * id, which is stored in nowType and loaded through loadRecData. loadRecData merges each response
 * into allUnitBeanList, the list the adapter displays, and drops responses for a category other
 * than the current nowType. Pull-to-refresh reloads the current category, or the categories if
 * none have loaded yet. The HolderView switches between list and empty state by list size, and
 * tapping a unit opens its detail route.
 */
package com.galravio.module_net_ask_politics.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.DslTabLayoutConfig;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.holderview.HolderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.adapter.MyRecyclerAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.DslTabUtils;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;
import com.galravio.module_net_ask_politics.R;
import com.galravio.module_net_ask_politics.adapter.AllInstitutionsAdapter;
import com.galravio.module_net_ask_politics.bean.AllUnitsTitleBean;
import com.galravio.module_net_ask_politics.bean.PoliticsListBean;
import com.galravio.module_net_ask_politics.bean.UnitBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import org.greenrobot.eventbus.EventBus;

/**
 * 全部单位
 */
@Route(path = "/module_net_ask_politics/AllInstitutionsActivity")
public class AllInstitutionsActivity extends BaseAppCompatActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener, MyRecyclerAdapter.OnItemClickListener {

    private static final String TAG = "AllInstitutionsActivity";
    private ImageView back;
    private DslTabLayout tab;
    private HolderView allInstitutionsHolderView;
    private SmartRefreshLayout allInstitutionsSRLayout;
    private RecyclerView recycler;
    /**
     * Sent as pageNum; nothing in this class increments it, and onLoadMore may reset it to 1.
     */
    private int page = 1;
    /**
     * Set by onLoadMore: true appends a load-more response whole, false sends it through the
     * overlap check in loadRecData.
     */
    private boolean isPageAdd = false;
    /**
     * Used only in local arithmetic; requests always ask for 999 rows.
     */
    private int pageSize = 10;
    private AllInstitutionsAdapter adapter;
    /**
     * Stays null until a category response arrives with at least one entry; onRefresh uses null to
     * decide whether to refetch the categories.
     */
    private ArrayList<String> titlesList;
    //记录当前类型
    private String nowType;
    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place, never
     * replaced, and each change is followed by notifyDataSetChanged.
     */
    private List<UnitBean.DataBean.ListBean> allUnitBeanList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // The status bar theme is set here, while the layout id is being supplied.
        setDarkStatusBarTheme(true);
        return R.layout.activity_all_institutions;
    }

    @Override
    protected void initView() {
        // Not registered with EventBus: this page has no @Subscribe method, and EventBus throws
        // when a subscriber without one is registered.
        back = findViewById(R.id.all_institutions_back);
        back.setOnClickListener(this);
        tab = findViewById(R.id.all_institutions_tab);
        allInstitutionsSRLayout = findViewById(R.id.all_institutions_SRLayout);
        allInstitutionsHolderView = findViewById(R.id.all_institutions_holder_view);
        recycler = findViewById(R.id.all_institutions_recycler);
        allInstitutionsSRLayout.setOnRefreshListener(this);//刷新
        allInstitutionsSRLayout.setOnLoadMoreListener(this);//加载
        allInstitutionsSRLayout.setRefreshHeader(new CustomHeader(this));
        allInstitutionsSRLayout.setRefreshFooter(new ClassicsFooter(this));
        // Load-more starts disabled, so only pull-to-refresh is active until it is enabled.
        allInstitutionsSRLayout.setEnableLoadMore(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        adapter = new AllInstitutionsAdapter(this, allUnitBeanList);
        recycler.setAdapter(adapter);
        adapter.setOnItemClick(this);
    }

    @Override
    public void initDatas(JumpParameter parameter) {
        HashMap<String, String> params = new HashMap<>();
        params.put("webPlatType", "1");//类型
        BaseServiceImp.getInstance().doGet(UrlConstant.PLATFORM_CLASSIFY, params, new OnLoadListener<AllUnitsTitleBean>() {
            @Override
            public void success(final AllUnitsTitleBean bean) {
                // When the data is null or empty, no tabs are built and no unit list is requested.
                // The fail callback shows the empty state; a pull-to-refresh requests the categories again.
                final List<AllUnitsTitleBean.DataBean> data = bean.getData();
                if (data != null && data.size() > 0) {
                    titlesList = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        titlesList.add(data.get(i).getWebClasName());
                    }
                    DslTabUtils.setTabStyle_Vertical(AllInstitutionsActivity.this, tab, titlesList, false, -1, R.dimen.dp_0, R.dimen.dp_20, R.dimen.dp_3, "#333333", "#333333", false, false, true, 0, R.dimen.sp_14, R.dimen.dp_0, R.dimen.dp_0, R.dimen.dp_0, R.dimen.dp_0);
                    // The list loads only from this selection callback, so no unit request happens
                    // until a tab becomes selected.
                    tab.configTabLayoutConfig(new Function1<DslTabLayoutConfig, Unit>() {
                        @Override
                        public Unit invoke(DslTabLayoutConfig dslTabLayoutConfig) {
                            dslTabLayoutConfig.setOnSelectViewChange(new Function4<View, List<? extends View>, Boolean, Boolean, Unit>() {
                                @Override
                                public Unit invoke(View unSelectView, List<? extends View> selectViewList, Boolean animate, Boolean skipWhenStateSelect) {
                                    // The first selected view is treated as the tab's TextView,
                                    // and its text is the key used to find the category.
                                    TextView view = (TextView) selectViewList.get(0);
                                    if (unSelectView != null) {
                                        //上一个tab设置背景
                                        unSelectView.setBackgroundResource(R.drawable.all_institution_normal_bg);
                                    }
                                    // Selected tab gets the highlight background and red text.
                                    view.setBackgroundResource(R.drawable.all_institution_select_bg);
                                    view.setTextColor(Color.parseColor("#BE1928"));
                                    if (view != null) {
                                        // Matching is by display name, so with duplicate names the
                                        // first match's id wins; e.g. selecting tab B stores B's
                                        // id in nowType and loads with isRefresh true, replacing
                                        // the list.
                                        for (int i = 0; i < data.size(); i++) {
                                            if (data.get(i).getWebClasName().equals(view.getText())) {
                                                nowType = data.get(i).getWebClasId();
                                                loadRecData(true, nowType);
                                                return null;
                                            }
                                        }
                                    }
                                    return null;
                                }
                            });
                            return null;
                        }
                    });
                }
            }

            @Override
            public void fail(OkHttpException e) {
                // Failure leaves titlesList null and shows the empty state.
                nonDataProcessing();
            }
        }, AllUnitsTitleBean.class);
    }

    private void loadRecData(final boolean isRefresh, String webClasId) {
        // The id is captured so the response can be compared with nowType when it arrives; if the
        // user switched tabs meanwhile, the callback returns at once without touching the list.
        final String requestType = webClasId;
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "" + page);//分页号
        // The request size is fixed at 999, independent of the pageSize field.
        params.put("pageSize", "999");//分页长度
        params.put("webClasId", webClasId);//类别
        params.put("webPlatType", "1");//类型
        params.put("webPlatStatus", "1");//状态
        BaseServiceImp.getInstance().doGet(UrlConstant.PLATFORM_LIST_PAGE, params, new OnLoadListener<UnitBean>() {
            @Override
            public void success(UnitBean bean) {
                if (!TextUtils.equals(requestType, nowType)) {
                    return;
                }
                // getList() is expected to be non-null whenever getData() is.
                if (bean != null && bean.getData() != null && bean.getData().getList().size() > 0) {
                    if (!isRefresh) {
                        if (isPageAdd) {
                            allUnitBeanList.addAll(bean.getData().getList());
                        } else {
                            if (allUnitBeanList.size() > 0) {
                                //当前的数量
                                int nowNumber = allUnitBeanList.size();
                                //需要请求回来数据的下标=> 总数量-（第几页） * 每页大小= 开始下标
                                int index = nowNumber - page * pageSize;
                                // Only a positive index leads to a merge: with 15 cached rows and
                                // page 1, index is 15 - 10 = 5; with 8 rows it is -2 and the
                                // response is ignored.
                                if (index > 0) {
                                    //网络请求接口返回数据
                                    List<UnitBean.DataBean.ListBean> requestList = bean.getData().getList();
                                    //需要添加进数据源的集合
                                    List<UnitBean.DataBean.ListBean> needAddList;
                                    if (requestList.size() > index) {
                                        // Overlap check: the cached last item must match the
                                        // response item just before index (for index 5,
                                        // requestList[4]); then requestList[5..] is appended.
                                        if (allUnitBeanList.get(allUnitBeanList.size() - 1).getWebPlatId().equals(requestList.get(index - 1).getWebPlatId())) {
                                            needAddList = requestList.subList(index, requestList.size());
                                            allUnitBeanList.addAll(needAddList);
                                        } else {
                                            String listDataLastItemType = allUnitBeanList.get(allUnitBeanList.size() - 1).getWebPlatId();
                                            // If the cached last id appears elsewhere in the
                                            // response, the callback returns here, skipping
                                            // notifyDataSetChanged, the holder update and
                                            // finishLoadMore; if it is absent, nothing is added
                                            // and processing continues.
                                            for (int i = 0; i < requestList.size(); i++) {
                                                if (requestList.get(i).getWebPlatId().equals(listDataLastItemType)) {
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // With an empty cache, the whole response becomes the list.
                                allUnitBeanList.addAll(bean.getData().getList());
                            }
                        }
                    } else {
                        // A refresh replaces the rows in place so the adapter keeps the same list
                        // object.
                        allUnitBeanList.clear();
                        allUnitBeanList.addAll(bean.getData().getList());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty response clears the list on refresh, but leaves it untouched on
                    // load-more.
                    if (isRefresh) {
                        allUnitBeanList.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
                // The view state follows the accumulated list, not this response: a load-more with
                // no rows still shows success if older rows exist.
                if (allUnitBeanList.size() != 0) {
                    dataProcessing();
                } else {
                    nonDataProcessing();
                }
                // Stops the indicator that this request was started for.
                if (isRefresh) {
                    allInstitutionsSRLayout.finishRefresh();
                } else {
                    allInstitutionsSRLayout.finishLoadMore();
                }
            }

            @Override
            public void fail(OkHttpException e) {
                // A failure keeps the current rows, and the list stays visible if any remain.
                if (isRefresh) {
                    allInstitutionsSRLayout.finishRefresh();
                } else {
                    allInstitutionsSRLayout.finishLoadMore();
                }
                if (allUnitBeanList.size() != 0) {
                    dataProcessing();
                } else {
                    nonDataProcessing();
                }
            }
        }, UnitBean.class);
    }

    //有数据操作
    private void dataProcessing() {
        allInstitutionsHolderView.showSuccess();
    }

    //无数据操作
    private void nonDataProcessing() {
        allInstitutionsHolderView.showEmpty();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.all_institutions_back) {
            finish();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // With at least page*pageSize rows (10 or more at page 1), page is reset to 1 and the next
        // response is appended whole; with fewer rows the overlap merge in loadRecData decides
        // what is added.
        if (allUnitBeanList.size() >= page * pageSize) {
            page = 1;
            isPageAdd = true;
        } else {
            isPageAdd = false;
        }
        loadRecData(false, nowType);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // With no categories there is no nowType to load, so the refresh indicator is stopped at
        // once and the category request is retried; initDatas does not read its parameter, so null
        // is passed.
        if (titlesList == null) {
            allInstitutionsSRLayout.finishRefresh();
            initDatas(null);
            return;
        }
        // A refresh always starts again from page 1 of the current category.
        page = 1;
        loadRecData(true, nowType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        // Builds a PoliticsListBean from the tapped unit's logo, brief, id, category id and name,
        // and passes it as a Serializable under "bean"; position indexes allUnitBeanList, the same
        // list the adapter shows.
        PoliticsListBean.DataBean.ListBean listBean = new PoliticsListBean.DataBean.ListBean();
        UnitBean.DataBean.ListBean bean = allUnitBeanList.get(position);
        listBean.setWebPlatLogo(bean.getWebPlatLogo());
        listBean.setWebPlatBrief(bean.getWebPlatBrief());
        listBean.setWebPlatId(bean.getWebPlatId());
        listBean.setWebClasId(bean.getWebClasId());
        listBean.setWebPlatName(bean.getWebPlatName());
        //进入单位详情
        ARouter.getInstance().build("/module_net_ask_politics/UnitDetailsNewActivity")
                .withSerializable("bean", listBean)
                .navigation();
    }
}
