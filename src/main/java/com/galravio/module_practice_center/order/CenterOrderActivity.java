/*
 * Order-list screen that loads pages of ten orders from ORDER_CENTER into a refreshable list,
 * filtered by keyword, status codes and service class. The search box, the two-tab dropdown
 * (service type, status), pull-to-refresh and an EventBus flag each reset to page 1 and call
 * getData. Each first-page request bumps requestGeneration, and callbacks from older generations
 * are dropped. Row buttons approve, refuse or dispatch an order depending on its status. The
 * dropdown is built only once the service-type request answers, and it needs the tab titles and
 * status labels that screenData fills first.
 */
package com.galravio.module_practice_center.order;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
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
import com.galravio.module_practice_center.bean.OrderListBean;
import com.galravio.module_practice_center.bean.ServiceTypeBean;
import com.galravio.module_practice_center.bean.VolunteerTeamListBean;
import com.galravio.module_practice_center.custom.dropdownmenu.DropDownMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers the screen under this ARouter path so it can be opened with build(path).navigation().
 */
@Route(path = "/module_practice_center/CenterOrderActivity")
public class CenterOrderActivity extends BaseAppCompatActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private ImageView back;
    private RecyclerView recycler;
    private CrowdOrderAdapter adapter;
    private SmartRefreshLayout crowdOrder_refresh;
    private ImageView no_data_img;
    private DropDownMenu mDropDownMenu;
    private EditText search_edit;

    /**
     * Tab titles, with index 0 for the service-type menu and index 1 for the status menu; filled
     * by screenData.
     */
    private List<String> mTabs = new ArrayList<>();
    /**
     * Grid labels for the type menu: index 0 is "全部类型", and index i names serviceList entry i-1.
     */
    private List<String> typeList = new ArrayList<>();
    /**
     * Status labels. Index 0 is a placeholder that only closes the menu, and indices 1 to 6 map to
     * status codes in addPopupMenuView.
     */
    private List<String> statusList = new ArrayList<>();
    /**
     * Popup content views, one per tab in the same order as mTabs; setupDropDownMenu pairs them by
     * index.
     */
    private List<View> mPopupViews = new ArrayList<>();
    /**
     * Rows gathered across every loaded page. A page-1 response clears it, and later pages append
     * to it.
     */
    private List<OrderListBean.DataBean.ListDTO> allList = new ArrayList<>();
    /**
     * One-based page last requested. getData steps it back when a later page comes back empty or
     * fails.
     */
    private int page = 1;
    /**
     * Bumped on each page-1 request. Callbacks compare their captured copy and return early when
     * it differs, so a search made during a slow refresh is not overwritten by the refresh's
     * reply.
     */
    private int requestGeneration;
    private List<VolunteerTeamListBean.DataBean.ListDTO> allTeamList = new ArrayList<>();
    /**
     * Search term; null or empty means no keyword parameter is sent.
     */
    private String keyword;
    /**
     * Comma-separated status codes; null or empty falls back to all codes "0,1,2,3,4,5".
     */
    private String orderStatus;
    /**
     * Service classes from the server; null until the service-type request succeeds with data.
     */
    private List<ServiceTypeBean.DataBean> serviceList;
    /**
     * Chosen service class id; empty or null leaves the webClasId parameter out.
     */
    private String webClasId;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_center_order;
    }

    @Override
    protected void initView() {
        back = findViewById(R.id.crowdOrder_back);
        back.setOnClickListener(this);
        recycler = findViewById(R.id.crowdOrder_recycler);
        adapter = new CrowdOrderAdapter(1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(adapter);

        // A row tap opens the detail screen with the order id and the whole row bean.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Uses the activity's adapter explicitly because the callback parameter shadows
                // the field.
                OrderListBean.DataBean.ListDTO listDTO = CenterOrderActivity.this.adapter.getData().get(position);
                String webOrdId = listDTO.getWebOrdId();
                ARouter.getInstance().build("/module_practice_center/DispatchOrderDetailActivity")
                        .withString("orderId", webOrdId)
                        .withSerializable("itemBean", listDTO)
                        .navigation();
            }
        });
        // Only views registered here trigger the child-click listener below.
        adapter.addChildClickViewIds(R.id.order_positive_operation, R.id.order_negative_operation);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The action depends on the button and webOrdStatus. Negative on "0" opens the
                // refuse screen. Positive on "0" approves in place, on "1" opens dispatch with
                // from=dispatch, and on "2" opens it with from=redispatch. Any other status does
                // nothing.
                OrderListBean.DataBean.ListDTO listDTO = (OrderListBean.DataBean.ListDTO) adapter.getData().get(position);
                String webOrdStatus = listDTO.getWebOrdStatus();
                if (view.getId() == R.id.order_negative_operation) {
                    if ("0".equals(webOrdStatus)) {
                        ARouter.getInstance().build("/module_practice_center/RefuseOrderActivity")
                                .withSerializable("itemBean", listDTO)
                                .navigation();
                    }
                } else if (view.getId() == R.id.order_positive_operation) {
                    if ("0".equals(webOrdStatus)) {
                        passOrder(listDTO.getWebOrdId());
                    } else if ("1".equals(webOrdStatus)) {
                        ARouter.getInstance().build("/module_practice_center/DispatchOrderActivity")
                                .withSerializable("itemBean", listDTO)
                                .withString("from", "dispatch")
                                .navigation();
                    } else if ("2".equals(webOrdStatus)) {
                        ARouter.getInstance().build("/module_practice_center/DispatchOrderActivity")
                                .withSerializable("itemBean", listDTO)
                                .withString("from", "redispatch")
                                .navigation();
                    }
                }
            }
        });

        crowdOrder_refresh = findViewById(R.id.crowdOrder_refresh);
        no_data_img = findViewById(R.id.no_data_img);
        // 刷新
        crowdOrder_refresh.setOnRefreshListener(this);
        // 加载更多
        crowdOrder_refresh.setOnLoadMoreListener(this);
        // 设置 Header
        crowdOrder_refresh.setRefreshHeader(new CustomHeader(this));
        // 设置 Footer
        crowdOrder_refresh.setRefreshFooter(new ClassicsFooter(this));
        mDropDownMenu = findViewById(R.id.mDropDownMenu);
        initSearch();
        // screenData fills mTabs and statusList synchronously, so they are ready when
        // getServiceTypeData's callback builds the dropdown.
        screenData();
        getServiceTypeData();
        getData(page);
    }

    /**
     * Posts the single id as webOrdIds. Success reloads page 1 so the row shows its new status;
     * failure only shows the error message.
     */
    private void passOrder(String webOrdId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("webOrdIds", webOrdId);
        BaseServiceImp.getInstance().doPost(UrlConstant.ORDER_PASS, map, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean mData) {
                page = 1;
                getData(page);
            }

            @Override
            public void fail(OkHttpException mE) {
                ToastUtils.show(mE.getEmsg());
            }
        }, CommonBean.class);
    }

    private void initSearch() {
        search_edit = (EditText) findViewById(R.id.search_edit);
        // 获取搜索按钮响应
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A blank query shows a prompt and still returns true, so the search action is
                    // consumed without a request.
                    if (TextUtils.isEmpty(v.getText().toString().trim())) {
                        ToastUtils.show("请输入搜索内容");
                        return true;
                    }
                    hideSoftInput(CenterOrderActivity.this);
                    // Reads the same field again, trimmed, and hands it to doSearch, which stores
                    // it in the keyword field.
                    String keyword = search_edit.getText().toString().trim();
                    doSearch(keyword);
                    return true;
                }
                return false;
            }
        });
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs only when the text becomes empty, clearing the saved keyword and reloading
                // page 1; typing other text sends no request.
                if (editable.toString().length() == 0) {
                    keyword = "";
                    page = 1;
                    getData(page);
                }
            }
        });
    }

    /**
     * The parameter shadows the field, so this.keyword is what getData later reads.
     */
    private void doSearch(String keyword) {
        this.keyword = keyword;
        page = 1;
        getData(page);
    }

    /**
     * Asks for classes with webPlatType=2 and builds typeList as "全部类型" followed by each class
     * name in serviceList order, so grid position p matches serviceList entry p-1.
     */
    private void getServiceTypeData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("webPlatType", "2");
        BaseServiceImp.getInstance().doGet(UrlConstant.PLATFORM_CLASSIFY, map, new OnLoadListener<ServiceTypeBean>() {
            @Override
            public void success(ServiceTypeBean mData) {
                if (null != mData) {
                    if (null != mData.getData()) {
                        // Cleared before refilling so a repeated response does not duplicate
                        // entries.
                        typeList.clear();
                        serviceList = mData.getData();
                        typeList.add("全部类型");
                        for (int i = 0; i < serviceList.size(); i++) {
                            typeList.add(serviceList.get(i).getWebClasName());
                        }
                    }
                }
                // The dropdown is built after the response, even when the data is null or the
                // request fails. mTabs and statusList must already be filled by screenData().
                initDropdownMenu();
            }

            @Override
            public void fail(OkHttpException mE) {
                initDropdownMenu();
            }
        }, ServiceTypeBean.class);
    }


    /**
     * Builds the query from page, a fixed page size of 10, the optional keyword, the status codes
     * (all six by default) and the optional class id. The generation is captured so late replies
     * can be ignored.
     */
    private void getData(int page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", page + "");
        map.put("pageSize", "10");
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        if (!TextUtils.isEmpty(orderStatus)) {
            map.put("webOrdStatuses", orderStatus);
        } else {
            map.put("webOrdStatuses", "0,1,2,3,4,5");
        }
        if (!TextUtils.isEmpty(webClasId)) {
            map.put("webClasId", webClasId);
        }
        // Only page 1 starts a new generation. Load-more pages share the generation of the list
        // they extend, so a refresh made while a load-more is pending discards that load-more's
        // reply.
        if (1 == page) {
            requestGeneration++;
        }
        final int generation = requestGeneration;
        BaseServiceImp.getInstance().doGet(UrlConstant.ORDER_CENTER, map, new OnLoadListener<OrderListBean>() {
            @Override
            public void success(OrderListBean data) {
                if (generation != requestGeneration) {
                    return;
                }
                // A null body keeps the current list visible if there is one, otherwise it shows
                // the empty state; page is left as it was.
                if (null == data || null == data.getData()) {
                    if (allList.size() != 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                    return;
                }
                // Here page is the captured parameter, while CenterOrderActivity.this.page is the
                // field. Page 1 replaces the rows, and later pages append.
                if (1 == page) {
                    allList.clear();
                }
                allList.addAll(data.getData().getList());
                // An empty later page rolls the field back so the next load-more asks for it
                // again. For example, page 3 comes back empty, the field is set to 2, and the next
                // load-more requests 3.
                if (1 < page && data.getData().getList().size() == 0) {
                    CenterOrderActivity.this.page = page - 1;
                }
                // With no rows at all the empty-state image shows; otherwise the list is shown and
                // allList is handed to the adapter.
                if (allList.size() == 0) {
                    nonDataProcessing();
                } else {
                    dataProcessing();
                    if (null != adapter) {
                        adapter.setList(allList);
                    }
                }
            }

            @Override
            public void fail(OkHttpException error) {
                if (generation != requestGeneration) {
                    return;
                }
                // A failed later page also rolls back, so the next load-more retries the same page
                // number.
                if (1 < page) {
                    CenterOrderActivity.this.page = page - 1;
                }
                 // Error code 99987 switches to the noAuthority state instead of showing the
                 // message and the current rows.
                 if (99987 == error.getEcode()) {
                    noAuthority();
                } else {
                    ToastUtils.show(error.getEmsg());
                    if (allList.size() != 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                }
            }
        }, OrderListBean.class);
    }

    /**
     * The menu-state callbacks do nothing. The popup views are rebuilt in tab order, type first
     * and then status, to match mTabs before they are handed to the menu.
     */
    private void initDropdownMenu() {
        mDropDownMenu.setOnMenuStateChangeListener(new DropDownMenu.OnMenuStateChangeListener() {
            @Override
            public void onMenuShow(int position) {
            }

            @Override
            public void onMenuClose() {
            }
        });

        // Cleared so a second call does not stack extra views after the first two.
        mPopupViews.clear();

        addServiceTypePopupMenuView(typeList);
        addPopupMenuView(statusList);
        mDropDownMenu.setupDropDownMenu(mTabs, mPopupViews);
    }

    // 添加弹出菜单View
    private void addServiceTypePopupMenuView(List<String> list) {
        RecyclerView contentView = new RecyclerView(this);
        contentView.setBackgroundResource(R.drawable.drop_menu_bg);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        contentView.setLayoutManager(manager);
        GridDropMenuAdapter adapter = new GridDropMenuAdapter();
        contentView.setAdapter(adapter);
        adapter.setList(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> mAdapter, View view, int position) {
                String text = (String) mAdapter.getData().get(position);
                mDropDownMenu.setTabText(text);
                // The class id changes only while tab 0 is open and serviceList has entries.
                // Position 0 clears the filter, and position 2 selects serviceList entry 1. With
                // no serviceList the filter keeps its old value, but the list still reloads.
                if (mDropDownMenu.getCurrentTab() == 0) {
                    if (null != serviceList && serviceList.size() > 0) {
                        if (position > 0) {
                            ServiceTypeBean.DataBean bean = serviceList.get(position - 1);
                            webClasId = bean.getWebClasId();
                        } else {
                            webClasId = "";
                        }
                    }
                }
                page = 1;
                getData(page);
                // This adapter is the local grid adapter captured by the listener, not the
                // activity's list adapter.
                adapter.mCheckedPosition = position;
                adapter.notifyDataSetChanged();
                mDropDownMenu.closeMenu();
            }
        });
        mPopupViews.add(contentView);
    }

    // 添加弹出菜单View
    private void addPopupMenuView(List<String> list) {
        RecyclerView contentView = new RecyclerView(this);
        contentView.setBackgroundResource(R.drawable.drop_menu_bg);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        contentView.setLayoutManager(manager);
        DropMenuAdapter adapter = new DropMenuAdapter();
        contentView.setAdapter(adapter);
        adapter.setList(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> mAdapter, View view, int position) {
                if (position != 0) {
                    adapter.mCheckedPosition = position;
                    adapter.notifyDataSetChanged();
                    String text = (String) mAdapter.getData().get(position);
                    mDropDownMenu.setTabText(text);
                    // Status codes are updated only while tab 1 is open.
                    if (mDropDownMenu.getCurrentTab() == 1) {
                        // Mapping from position to codes: 1 gives "0,1,2,3,4,5", 2 gives "0", 3
                        // gives "1", 4 gives "2", 5 gives "3" and 6 gives "4,5". It must stay
                        // aligned with the label order in screenData.
                        if (position == 1) {
                            orderStatus = "0,1,2,3,4,5";
                        } else if (position == 2) {
                            orderStatus = "0";
                        } else if (position == 3) {
                            orderStatus = "1";
                        } else if (position == 4) {
                            orderStatus = "2";
                        } else if (position == 5) {
                            orderStatus = "3";
                        } else if (position == 6) {
                            orderStatus = "4,5";
                        }
                    }
                    page = 1;
                    getData(page);
                }
                mDropDownMenu.closeMenu();
            }
        });
        mPopupViews.add(contentView);
    }


    /**
     * Appends the two tab titles and the seven status labels. It runs once from initView, and a
     * second call would duplicate every entry.
     */
    private void screenData() {
        mTabs.add("全部类型");
        mTabs.add("全部状态");
        statusList.add("请选择");
        statusList.add("全部状态");
        statusList.add("待审核");
        statusList.add("已审核");
        statusList.add("接单中");
        statusList.add("已接单");
        statusList.add("已服务");
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.crowdOrder_back) {
            finish();
        }
    }

    /**
     * The field is advanced before the request, and getData rolls it back on failure or on an
     * empty page. The footer is closed at once, without waiting for the reply.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        getData(page);
        refreshLayout.finishLoadMore();
    }

    /**
     * Restarts at page 1, which also starts a new request generation. The header is closed at
     * once, without waiting for the reply.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getData(page);
        refreshLayout.finishRefresh();
    }

    private void dataProcessing() {
        recycler.setVisibility(View.VISIBLE);
        no_data_img.setVisibility(View.GONE);
    }

    //异常处理
    private void nonDataProcessing() {
        recycler.setVisibility(View.GONE);
        no_data_img.setVisibility(View.VISIBLE);
        if (0 == NetUtil.getNetWorkStart(this)) {
            no_data_img.setImageResource(AppResource.PromptImg.wwl);
        } else {
            no_data_img.setImageDrawable(null);
            no_data_img.setBackgroundResource(R.mipmap.pc_wsj);
        }
    }

    /**
     * Same layout switch as the empty state, but the background in the non-zero case is pc_wqx.
     */
    private void noAuthority() {
        recycler.setVisibility(View.GONE);
        no_data_img.setVisibility(View.VISIBLE);
        if (0 == NetUtil.getNetWorkStart(this)) {
            no_data_img.setImageResource(AppResource.PromptImg.wwl);
        } else {
            no_data_img.setImageDrawable(null);
            no_data_img.setBackgroundResource(R.mipmap.pc_wqx);
        }
    }

    /**
     * 收起键盘
     *
     * @param context
     */
    private void hideSoftInput(final Activity context) {
        // Uses the focused view's window token, so nothing happens when no view has focus or the
        // input service is missing.
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View localView = context.getCurrentFocus();
            if (localView != null && imm != null) {
                imm.hideSoftInputFromWindow(localView.getWindowToken(), 0);
            }
        }
    }

    /**
     * Main-thread EventBus handler for String events. Only the "refreshCenterOrderList" flag
     * reloads page 1; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String flag) {
        if ("refreshCenterOrderList".equals(flag)) {
            page = 1;
            getData(page);
        }
    }
}
