/*
 * Shows a paged, filterable list of orders requested with statuses 4 and 5, and lets the user open
 * an order's detail screen or go to the comment screen for it. Every change that affects the list
 * sets page back to 1 and calls getData: a search submit, clearing the search box, a drop-down
 * pick, pull to refresh, a matching EventBus string, or a successful post by one of the order
 * actions. Load-more is the one path that increments page instead. The filters keyword, webClasId
 * and isMine are shared fields that getData reads at request time. The drop-down menu is built
 * only after the service type request answers, from mTabs, typeList and mineList, so screenData
 * must fill the tab and option lists before that callback runs.
 */
package com.galravio.module_practice_center.order;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.NetUtil;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.adapter.CrowdOrderAdapter;
import com.galravio.module_practice_center.adapter.DropMenuAdapter;
import com.galravio.module_practice_center.adapter.GridDropMenuAdapter;
import com.galravio.module_practice_center.bean.OrderDetailBean;
import com.galravio.module_practice_center.bean.OrderListBean;
import com.galravio.module_practice_center.bean.ServiceTypeBean;
import com.galravio.module_practice_center.custom.dropdownmenu.DropDownMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待评价订单列表
 */

@Route(path = "/module_practice_center/CrowdCommentOrderActivity")
public class CrowdCommentOrderActivity extends BaseAppCompatActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    private ImageView back;
    private DropDownMenu mDropDownMenu;
    /**
     * Tab titles passed to setupDropDownMenu; index 0 is the service-type tab and index 1 the
     * all/mine tab, matching the order in which initDropdownMenu adds the popups.
     */
    private List<String> mTabs = new ArrayList<>();
    /**
     * Labels for the service-type grid: a leading all-types entry followed by each service name in
     * serviceList order, so grid position p maps to serviceList index p - 1.
     */
    private List<String> typeList = new ArrayList<>();
    /**
     * Popup views for the drop-down menu, rebuilt on each initDropdownMenu call; their order must
     * match mTabs.
     */
    private List<View> mPopupViews = new ArrayList<>();

    private EditText search_edit;

    /**
     * Options for the second tab: position 0 is a placeholder the click handler ignores, position
     * 1 is all and position 2 is mine.
     */
    private List<String> mineList = new ArrayList<>();   //控制我的数据
    /**
     * Stays null until the service type request returns data; the grid click handler needs it to
     * turn a position into a webClasId.
     */
    private List<ServiceTypeBean.DataBean> serviceList; //服务类型数据

    private RecyclerView recycler;
    private CrowdOrderAdapter adapter;

    //数据请求参数
    private List<OrderListBean.DataBean.ListDTO> allList = new ArrayList<>();
    /**
     * Page of the last request, 1-based; onLoadMore increments it before requesting, and getData's
     * failure path can step it back.
     */
    private int page = 1;
    /**
     * Null or empty leaves webClasId out of the request, which is how the all-types choice clears
     * the filter.
     */
    private String webClasId;//服务类型
    /**
     * Sent as checkOwn on every request: "0" for all orders and "1" for the user's own, chosen in
     * the second tab.
     */
    private String isMine = "0";//是否我的
    /**
     * Null or empty leaves keyword out of the request; clearing the search box sets it to empty.
     */
    private String keyword;//搜索关键字

    private SmartRefreshLayout crowdOrder_refresh;
    private ImageView no_data_img;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_crowd_comment_order;
    }

    @Override
    protected void initView() {
        back = findViewById(R.id.crowdOrder_back);
        back.setOnClickListener(this);

        recycler = findViewById(R.id.crowdOrder_recycler);
        adapter = new CrowdOrderAdapter(3);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                OrderListBean.DataBean.ListDTO dto = (OrderListBean.DataBean.ListDTO) adapter.getData().get(position);
                String orderId = dto.getWebOrdId();
                ARouter.getInstance()
                        .build("/module_practice_center/OrderDetailActivity")
                        .withString("orderId", orderId)
                        .navigation();
            }
        });


        // Only these child views deliver clicks to the child listener below, and of them only
        // go_comment_order is acted on.
        adapter.addChildClickViewIds(
                R.id.go_comment_order,
                R.id.team_receive_order_positive_operation,
                R.id.team_receive_order_zd_team
        );
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                OrderListBean.DataBean.ListDTO dto = (OrderListBean.DataBean.ListDTO) adapter.getData().get(position);
                dto.getWebOrdStatus();
                if (view.getId() == R.id.go_comment_order) {
                    //前往评价（传详情数据）
                    OrderDetailBean.DataBean orderDetailDto = new OrderDetailBean.DataBean();
                    // Builds a partial detail bean holding only the name, service class name,
                    // creation time and order id from the list item, and passes it as a
                    // Serializable extra so the comment screen has these fields without a detail
                    // request.
                    orderDetailDto.setWebOrdName(dto.getWebOrdName());
                    orderDetailDto.setWebClasName(dto.getWebClasName());
                    orderDetailDto.setCreateTime(dto.getCreateTime());
                    orderDetailDto.setWebOrdId(dto.getWebOrdId());
                    ARouter.getInstance().build("/module_practice_center/CommentOrderActivity").withSerializable("detailBean",orderDetailDto).navigation();
                }
            }
        });

        no_data_img = findViewById(R.id.no_data_img);
        crowdOrder_refresh = findViewById(R.id.crowdOrder_refresh);
        crowdOrder_refresh.setOnRefreshListener(this);
        crowdOrder_refresh.setOnLoadMoreListener(this);
        // Pull-down uses the shared custom header, and load-more uses the classic footer.
        crowdOrder_refresh.setRefreshHeader(new CustomHeader(this));
        crowdOrder_refresh.setRefreshFooter(new ClassicsFooter(this));


        // The menu is only located here; its tabs and popups are set up in initDropdownMenu once
        // the service type request completes.
        mDropDownMenu = findViewById(R.id.mDropDownMenu);


        // 初始化顶部搜索
        initSearch();

        //初始化数据
        screenData();

        //初始化弹窗状态信息
        getServiceTypeData();

        //拉取数据
        getData(page);
    }

    /**
     * 完结服务
     */
    private void finishService(String orderId) {
        // Posts the order id to the complete-order endpoint; on success it reloads from page 1 so
        // the list reflects the new state, and on failure it only shows the server message.
        HashMap<String, String> params = new HashMap<>();
        params.put("webOrdId", orderId);
        BaseServiceImp.getInstance().doPost(UrlConstant.TEAM_COMPLETE_ORDER, params, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean dataBean) {
                page = 1;
                getData(page);
            }

            @Override
            public void fail(OkHttpException e) {
                ToastUtils.show(e.getEmsg());
            }
        }, CommonBean.class);
    }

    /**
     * 拒绝
     */
    private void refuseOrder(String orderId) {
        // Same flow as finishService, against the refuse endpoint.
        HashMap<String, String> params = new HashMap<>();
        params.put("webOrdId", orderId);
        BaseServiceImp.getInstance().doPost(UrlConstant.TEAM_REFUSE_ORDER, params, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean dataBean) {
                page = 1;
                getData(page);
            }

            @Override
            public void fail(OkHttpException e) {
                ToastUtils.show(e.getEmsg());
            }
        }, CommonBean.class);
    }

    /**
     * 通过
     */
    private void passOrder(String orderId) {
        // Same flow as finishService, against the pass endpoint.
        HashMap<String, String> params = new HashMap<>();
        params.put("webOrdId", orderId);
        BaseServiceImp.getInstance().doPost(UrlConstant.TEAM_PASS_ORDER, params, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean dataBean) {
                page = 1;
                getData(page);
            }

            @Override
            public void fail(OkHttpException e) {
                ToastUtils.show(e.getEmsg());
            }
        }, CommonBean.class);
    }

    /**
     * 初始化搜索
     */
    private void initSearch() {
        search_edit = findViewById(R.id.search_edit);
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {//监听键盘按钮
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled; returning true consumes it even when the
                // text is blank, so a prompt is shown and no request is made.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(v.getText().toString().trim())) {
                        ToastUtils.show("请输入搜索内容");
                        return true;
                    }

                    //关闭键盘
                    hideSoftInput(CrowdCommentOrderActivity.this);

                    //开始搜索
                    String keyWord = search_edit.getText().toString().trim();
                    doSearch(keyWord);
                    return true;
                }
                return false;
            }
        });
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();
                // Fires on every edit, but only an emptied box clears the keyword and reloads page
                // 1; new text is not searched until the search action.
                if (length == 0) {
                    //数据重载
                    keyword = "";
                    page = 1;
                    getData(page);
                }
            }
        });
    }

    /**
     * 开始搜索
     */
    private void doSearch(String mKeyword) {
        // The caller has already trimmed and checked the keyword, so it is never blank here and
        // getData will include it.
        keyword = mKeyword;
        page = 1;
        getData(page);
    }

    private void getServiceTypeData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("webPlatType", "2");
        BaseServiceImp.getInstance().doGet(UrlConstant.PLATFORM_CLASSIFY, params, new OnLoadListener<ServiceTypeBean>() {
            @Override
            public void success(ServiceTypeBean dataBean) {
                // initDropdownMenu still runs when the response has no data, using whatever
                // typeList already holds. When the request fails, the menu is still set up.
                if (dataBean != null && dataBean.getData() != null) {
                    typeList.clear();
                    serviceList = dataBean.getData();
                    typeList.add("全部类型");
                    // With three services, for example, typeList ends up with four entries, and
                    // tapping grid position 2 later reads serviceList.get(1).
                    for (int i = 0; i < serviceList.size(); i++) {
                        typeList.add(serviceList.get(i).getWebClasName());
                    }
                }
                initDropdownMenu();
            }

            @Override
            public void fail(OkHttpException e) {
                ToastUtils.show(e.getEmsg());
                initDropdownMenu();
            }
        }, ServiceTypeBean.class);
    }

    private void getData(int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        // pageNum is sent as a decimal string; the page size is fixed at 10.
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        //订单状态值4,5
        params.put("webOrdStatuses", "4,5");
        //是否我的
        params.put("checkOwn", isMine);
        //服务类型
        if (!TextUtils.isEmpty(webClasId)) {
            params.put("webClasId", webClasId);
        }
        BaseServiceImp.getInstance().doGet(UrlConstant.ORDER_PAGE, params, new OnLoadListener<OrderListBean>() {
            @Override
            public void success(OrderListBean dataBean) {
                if (dataBean != null && dataBean.getData() != null) {
                    // Page 1 replaces the list and later pages are appended. The callback uses the
                    // pageNum it was called with, not the current value of page.
                    if (1 == pageNum) {
                        allList.clear();
                    }
                    // If page 1 returns an empty list, allList stays empty and the empty-state
                    // image is shown below.
                    allList.addAll(dataBean.getData().getList());
                    if (allList.size() != 0) {
                        dataProcessing();
                        if (adapter != null) {
                            // The adapter is only refreshed on this path, so when no rows are
                            // loaded the previous rows stay in the adapter while the recycler is
                            // hidden.
                            adapter.setList(allList);
                        }
                    } else {
                        nonDataProcessing();
                    }
                } else {
                    // A response with no data block leaves the loaded rows untouched and only
                    // chooses which view is visible.
                    if (allList.size() != 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                }
            }

            @Override
            public void fail(OkHttpException e) {
                // A failed later page undoes the increment from onLoadMore, but only if nothing
                // has changed page since; for example, page 3 failing while page is still 3
                // returns page to 2, while a refresh that set page to 1 is left alone.
                if (pageNum > 1 && page == pageNum) {
                    page--;
                }
                //无权限
                if (99987 == e.getEcode()) {
                    // This code switches to the no-permission image and skips the toast; any other
                    // error shows the message and keeps the current rows if there are any.
                    noAuthority();
                } else {
                    ToastUtils.show(e.getEmsg());
                    if (allList.size() != 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                }
            }
        }, OrderListBean.class);
    }

    private void initDropdownMenu() {
        //init listener
        mDropDownMenu.setOnMenuStateChangeListener(new DropDownMenu.OnMenuStateChangeListener() {
            @Override
            public void onMenuShow(int item) {

            }

            @Override
            public void onMenuClose() {

            }
        });
        // Clearing first keeps exactly two popups, in the same order as mTabs: service types, then
        // all/mine.
        mPopupViews.clear();
        addServiceTypePopupMenuView(typeList);
        addPopupMenuView(mineList);
        mDropDownMenu.setupDropDownMenu(mTabs, mPopupViews);
    }

    private void addServiceTypePopupMenuView(final List<String> typeList) {
        // init view
        RecyclerView view = new RecyclerView(this);
        view.setBackgroundResource(R.drawable.drop_menu_bg);
        // The service-type grid shows four labels per row.
        view.setLayoutManager(new GridLayoutManager(this, 4));
        GridDropMenuAdapter adapter = new GridDropMenuAdapter();
        view.setAdapter(adapter);
        adapter.setList(typeList);
        // add item click event
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> mAdapter, @NonNull View view, int position) {
                String choiceTxt = (String) mAdapter.getData().get(position);
                mDropDownMenu.setTabText(choiceTxt);

                // The id changes only while tab 0 is open and serviceList holds data; if the type
                // request failed, serviceList stays null and webClasId keeps its value, but the
                // list is still reloaded.
                if (mDropDownMenu.getCurrentTab() == 0) {
                    if (serviceList != null && serviceList.size() > 0) {
                        ServiceTypeBean.DataBean dataBean;
                        // Position 0 is the all-types entry and clears the filter, while position
                        // p > 0 reads serviceList index p - 1; for example, position 3 reads
                        // serviceList.get(2).
                        if (position > 0) {
                            dataBean = serviceList.get(position - 1);
                            webClasId = dataBean.getWebClasId();
                        } else {
                            webClasId = "";
                        }
                    }
                }

                page = 1;
                getData(page);
                // The tapped cell is marked as checked and the grid is redrawn after the reload
                // request has been sent.
                adapter.mCheckedPosition = position;
                adapter.notifyDataSetChanged();
                mDropDownMenu.closeMenu();
            }
        });
        // add view
        mPopupViews.add(view);
    }

    private void addPopupMenuView(final List<String> typeList) {
        // init view
        RecyclerView view = new RecyclerView(this);
        view.setBackgroundResource(R.drawable.drop_menu_bg);
        view.setLayoutManager(new LinearLayoutManager(this));

        DropMenuAdapter adapter = new DropMenuAdapter();
        view.setAdapter(adapter);
        adapter.setList(typeList);

        // add item click event
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> mAdapter, @NonNull View view, int position) {

                // Position 0 is the placeholder: tapping it only closes the menu and leaves the
                // filter, tab text and list unchanged.
                if (position != 0) {
                    adapter.mCheckedPosition = position;
                    adapter.notifyDataSetChanged();

                    String choiceTxt = (String) mAdapter.getData().get(position);
                    mDropDownMenu.setTabText(choiceTxt);

                    if (mDropDownMenu.getCurrentTab() == 1) {
                        // Position 1 sets all ("0") and position 2 sets mine ("1"), matching the
                        // order screenData gives mineList.
                        if (position == 1) {
                            isMine = "0";
                        } else if (position == 2) {
                            isMine = "1";
                        }
                    }
                    page = 1;
                    getData(page);

                }
                mDropDownMenu.closeMenu();
            }
        });

        // add view
        mPopupViews.add(view);
    }

    /**
     * Must run before initDropdownMenu, which reads mTabs and mineList; each call appends, so a
     * second call would duplicate the entries.
     */
    private void screenData() {
        // init tabs
        mTabs.add("全部类型");
        mTabs.add("全部");
        mineList.add("请选择");
        mineList.add("全部");
        mineList.add("我的");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.crowdOrder_back) {
            finish();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is incremented before the request so it tracks the page asked for; the footer is
        // closed right away rather than when the response arrives.
        getData(++page);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // finishRefresh likewise runs without waiting for getData's answer.
        page = 1;
        getData(page);
        refreshLayout.finishRefresh();
    }

    /**
     * 处理数据（有数据）
     */
    private void dataProcessing() {
        recycler.setVisibility(View.VISIBLE);
        no_data_img.setVisibility(View.GONE);
    }

    /**
     * 处理数据（无数据）
     */
    private void nonDataProcessing() {
        // Shows the no-network image when the device has no connection and the no-data image
        // otherwise; the other slot is cleared in each case so only one image shows.
        recycler.setVisibility(View.GONE);
        no_data_img.setVisibility(View.VISIBLE);
        if (NetUtil.getNetWorkStart(this) == NetUtil.NETWORK_NONE) {
            no_data_img.setBackgroundResource(0);
            no_data_img.setImageResource(AppResource.PromptImg.wwl);
        } else {
            no_data_img.setImageDrawable(null);
            no_data_img.setBackgroundResource(R.mipmap.pc_wsj);
        }
    }

    /**
     * 处理数据（无权限）
     */
    private void noAuthority() {
        // Same as nonDataProcessing, except that the connected case shows the no-permission image.
        recycler.setVisibility(View.GONE);
        no_data_img.setVisibility(View.VISIBLE);
        if (NetUtil.getNetWorkStart(this) == NetUtil.NETWORK_NONE) {
            no_data_img.setBackgroundResource(0);
            no_data_img.setImageResource(AppResource.PromptImg.wwl);
        } else {
            no_data_img.setImageDrawable(null);
            no_data_img.setBackgroundResource(R.mipmap.team_wqx);
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideSoftInput(Activity context) {
        // Hides the keyboard from whichever view currently has focus; with no focused view or no
        // input service it does nothing.
        if (context == null) {
            return;
        }
        InputMethodManager inputManager = (InputMethodManager) context.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // 获取当前窗口的焦点View
        View currentFoucsView = context.getCurrentFocus();
        if (currentFoucsView != null) {
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(currentFoucsView.getWindowToken(), 0);
            }
        }
    }

    /**
     * Receives EventBus String posts on the main thread; only "refreshCommentOrderList" reloads
     * from page 1, and other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String value) {
        //刷新列表通知
        if ("refreshCommentOrderList".equals(value)) {
            page = 1;
            getData(page);
        }
    }
}
