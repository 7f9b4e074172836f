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
import com.galravio.module_practice_center.custom.dropdownmenu.DropDownMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Describe : 工作室接单页面
 */
@Route(path = "/module_practice_center/TeamReceiveOrderActivity")
public class TeamReceiveOrderActivity extends BaseAppCompatActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    private ImageView back;
    private RecyclerView recycler;
    private CrowdOrderAdapter adapter;
    private DropDownMenu mDropDownMenu;
    private List<String> mTabs = new ArrayList<>();
    /**
     * Index 0 is the "all types" entry and the server names follow in order. Position p > 0
     * therefore maps to serviceList[p-1].
     */
    private List<String> typeList=new ArrayList<>();//服务类型
    /**
     * Index 0 is a placeholder that cannot be picked. The other indexes are mapped to status codes
     * in addPopupMenuView, so reorder both together.
     */
    private List<String> statusList=new ArrayList<>();//服务状态
    private List<View> mPopupViews = new ArrayList<>();
    private SmartRefreshLayout crowdOrder_refresh;
    private List<OrderListBean.DataBean.ListDTO> allList = new ArrayList<>();
    private ImageView no_data_img;
    private EditText search_edit;//搜索框

    private String keyword;

    /**
     * An empty value means no filter. Empty filters are left out of the request instead of being
     * sent blank.
     */
    private String webClasId; //搜索服务类型id
    private String orderStatus; //搜索服务状态
    private List<ServiceTypeBean.DataBean> serviceList;
    /**
     * 1-based. Every filter, search, order action or refresh event sets it back to 1, so the next
     * result replaces allList instead of appending.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_team_receive_order;
    }

    @Override
    protected void initView() {
        back = findViewById(R.id.crowdOrder_back);
        back.setOnClickListener(this);
        recycler = findViewById(R.id.crowdOrder_recycler);
        adapter = new CrowdOrderAdapter(2);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                OrderListBean.DataBean.ListDTO listDTO = (OrderListBean.DataBean.ListDTO) adapter.getData().get(position);
                String id = listDTO.getWebOrdId();
                ARouter.getInstance()
                        .build("/module_practice_center/TeamOrderDetailActivity")
                        .withString("orderId", id)
                        .withSerializable("itemBean", listDTO)
                        .navigation();
            }
        });
        // BaseQuickAdapter only reports child clicks for registered ids. A new button in the row
        // must be added here before onItemChildClick sees it.
        adapter.addChildClickViewIds(R.id.team_receive_order_negative_operation, R.id.team_receive_order_positive_operation, R.id.team_receive_order_zd_team);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderListBean.DataBean.ListDTO listDTO = (OrderListBean.DataBean.ListDTO) adapter.getData().get(position);
                String orderStatus = listDTO.getWebOrdStatus();
                // Only statuses "2" and "3" have an action. A tap on the negative or positive
                // button for any other status does nothing.
                if (view.getId() == R.id.team_receive_order_negative_operation) {
                    if ("2".equals(orderStatus)) {//待审核——>拒绝
                        refuseOrder(listDTO.getWebOrdId());
                    }
                } else if (view.getId() == R.id.team_receive_order_positive_operation) {
                    if ("2".equals(orderStatus)) {//待审核——>通过
                        passOrder(listDTO.getWebOrdId());
                    } else if ("3".equals(orderStatus)) {//已接单——>已服务
                        finishService(listDTO.getWebOrdId());
                    }
                } else if (view.getId() == R.id.team_receive_order_zd_team) {//指定派单
                    ARouter.getInstance()
                            .build("/module_practice_center/DispatchOrderActivity")
                            .withSerializable("itemBean", listDTO)
                            .withString("from", "teamDispatch")
                            .navigation();
                }
            }
        });
        crowdOrder_refresh = findViewById(R.id.crowdOrder_refresh);
        no_data_img = findViewById(R.id.no_data_img);
        crowdOrder_refresh.setOnRefreshListener(this);
        crowdOrder_refresh.setOnLoadMoreListener(this);
        crowdOrder_refresh.setRefreshHeader(new CustomHeader(TeamReceiveOrderActivity.this));
        crowdOrder_refresh.setRefreshFooter(new ClassicsFooter(TeamReceiveOrderActivity.this));
        mDropDownMenu = findViewById(R.id.mDropDownMenu);
        // Order matters. screenData fills mTabs and statusList before the type request, and that
        // request's callbacks build the menu from both, on success and on failure alike.
        initSearch();//搜索

        screenData();//筛选数据
        getServiceTypeData();//获取服务类型数据
        getData(page);
    }

    /**
     * 完成订单
     */
    private void finishService(String id) {
        // All three order actions post only webOrdId. On success they reload from page 1. On
        // failure they show the server message and keep the current list.
        HashMap<String, String> map = new HashMap<>();
        map.put("webOrdId", id);
        BaseServiceImp.getInstance().doPost(UrlConstant.TEAM_COMPLETE_ORDER, map, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean commonBean) {
                page = 1;
                getData(page);
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
            }
        },CommonBean.class);
    }

    /**
     * 拒绝接单
     */
    private void refuseOrder(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("webOrdId", id);
        BaseServiceImp.getInstance().doPost(UrlConstant.TEAM_REFUSE_ORDER, map, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean commonBean) {
                page = 1;
                getData(page);
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
            }
        },CommonBean.class);
    }

    /**
     * 通过接单
     */
    private void passOrder(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("webOrdId", id);
        BaseServiceImp.getInstance().doPost(UrlConstant.TEAM_PASS_ORDER, map, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean commonBean) {
                page = 1;
                getData(page);
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
            }
        },CommonBean.class);
    }

    private void initSearch() {
        search_edit = findViewById(R.id.search_edit);
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Whitespace-only input counts as empty. It shows a toast and keeps the
                    // keyboard open.
                    if (TextUtils.isEmpty(v.getText().toString().trim()))  {
                        ToastUtils.show( "请输入搜索内容");
                        return true;
                    } else {
                        hideSoftInput(TeamReceiveOrderActivity.this);
                        doSearch(search_edit.getText().toString().trim());
                        return true;
                    }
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
                // Fires after every edit but only acts when the box becomes empty. It drops the
                // keyword and reloads page 1, so clearing the text restores the unfiltered list
                // without pressing search.
                if (s.toString().length() == 0) {
                    keyword = "";
                    page = 1;
                    getData(page);
                }
            }
        });
    }

    private void doSearch(String mKeyword){
        keyword = mKeyword;
        page = 1;
        getData(page);
    }

    /**
     * 获取服务类型数据
     */
    private void getServiceTypeData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("webPlatType","2");
        BaseServiceImp.getInstance().doGet(UrlConstant.PLATFORM_CLASSIFY, map, new OnLoadListener<ServiceTypeBean>() {
            @Override
            public void success(ServiceTypeBean serviceTypeBean) {
                if(serviceTypeBean != null && serviceTypeBean.getData() != null) {
                    // Cleared before refilling so a repeated call does not duplicate entries. The
                    // "all types" entry goes first to keep the p-1 mapping.
                    typeList.clear();
                    serviceList = serviceTypeBean.getData();
                    typeList.add("全部类型");
                    for (int i = 0; i < serviceList.size(); i++) {
                        typeList.add(serviceList.get(i).getWebClasName());
                    }
                }
                // Called even when the response or its data is null. The menu is then built from
                // whatever typeList already holds.
                initDropdownMenu();
            }

            @Override
            public void fail(OkHttpException error) {
                initDropdownMenu();
            }
        },ServiceTypeBean.class);
    }

    //获取接口数据
    private void getData(int page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", page + "");
        map.put("pageSize", "10");

        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);//关键字
        }
        if(!TextUtils.isEmpty(orderStatus)){
            map.put("webOrdStatuses", orderStatus);
        }
        if(!TextUtils.isEmpty(webClasId)){
            map.put("webClasId", webClasId);
        }

        BaseServiceImp.getInstance().doGet(UrlConstant.TEAM_RECEIVE_ORDER_LIST, map, new OnLoadListener<OrderListBean>() {
            @Override
            public void success(OrderListBean orderListBean) {
                if (orderListBean != null && orderListBean.getData() != null) {
                    // This is the method parameter captured by the callback, not the field. It
                    // tells which page this response answers: page 1 replaces the list, later
                    // pages append.
                    if (1 == page) {
                        allList.clear();
                    }
                    allList.addAll(orderListBean.getData().getList());
                    // setList is only called when there are rows. When the result is empty, the
                    // adapter keeps its old rows but the recycler is hidden.
                    if (allList.size() != 0) {
                        dataProcessing();
                        if (adapter != null) {
                            adapter.setList(allList);
                        }
                    } else {
                        nonDataProcessing();
                    }
                } else {
                    // A null body keeps what is already shown and just picks the visible state.
                    if (allList.size() != 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                }
            }

            @Override
            public void fail(OkHttpException error) {
                if (page > 1 && TeamReceiveOrderActivity.this.page == page) {
                    TeamReceiveOrderActivity.this.page--;
                }
                // This error code shows the no-permission image instead of a toast.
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
     * 初始化下拉筛选菜单
     */
    private void initDropdownMenu() {
        mDropDownMenu.setOnMenuStateChangeListener(new DropDownMenu.OnMenuStateChangeListener() {
            @Override
            public void onMenuShow(int pos) {

            }

            @Override
            public void onMenuClose() {

            }
        });
        // Cleared so a rebuild does not stack panels. The type panel must be added first and the
        // status panel second, to match tab indexes 0 and 1 in mTabs.
        mPopupViews.clear();
        addServiceTypePopupMenuView(typeList);
        addPopupMenuView(statusList);
        mDropDownMenu.setupDropDownMenu(mTabs, mPopupViews);
    }

    /**
     * 服务类型筛选
     */
    private void addServiceTypePopupMenuView(List<String> typeList) {
        final RecyclerView popupView = new RecyclerView(this);
        popupView.setBackgroundResource(R.drawable.drop_menu_bg);
        popupView.setLayoutManager(new GridLayoutManager(this, 4));
        final GridDropMenuAdapter adapter = new GridDropMenuAdapter();
        popupView.setAdapter(adapter);
        adapter.setList(typeList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                String item = (String) baseQuickAdapter.getData().get(position);

                mDropDownMenu.setTabText(item);
                // The selected type only becomes a filter when the open tab is tab 0. If
                // serviceList is null or empty, webClasId is left unchanged.
                if (mDropDownMenu.getCurrentTab() == 0) {

                    if(serviceList  != null && serviceList.size()>0){

                        // Position 0 is "all types" and clears the filter. For example, position 3
                        // takes serviceList[2].
                        if(position > 0){
                            ServiceTypeBean.DataBean serviceBean = serviceList.get(position-1);
                            webClasId = serviceBean.getWebClasId();
                        }
                        else {
                            webClasId = "";
                        }
                    }
                }

                // Reloads even if the same entry is picked again.
                page = 1;
                getData(page);

                adapter.mCheckedPosition = position;
                adapter.notifyDataSetChanged();
                mDropDownMenu.closeMenu();
            }
        });
        mPopupViews.add(popupView);
    }

    /**
     * 全部状态筛选
     */
    private void addPopupMenuView(List<String> typeList) {
        final RecyclerView popupView = new RecyclerView(this);
        popupView.setBackgroundResource(R.drawable.drop_menu_bg);
        popupView.setLayoutManager(new LinearLayoutManager(this));
        final DropMenuAdapter adapter = new DropMenuAdapter();
        popupView.setAdapter(adapter);
        adapter.setList(typeList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {

                // Tapping the placeholder only closes the menu. The highlight, the filter and the
                // list stay unchanged.
                if (position != 0) {//不显示“请选择”下拉
                    adapter.mCheckedPosition = position;
                    adapter.notifyDataSetChanged();
                    String item = (String) baseQuickAdapter.getData().get(position);

                    mDropDownMenu.setTabText(item);
                    if (mDropDownMenu.getCurrentTab() == 1) {
                        // Position 1 sends no status and position 2 or 3 sends that code. Position
                        // 4 sends "4,5", which asks for two statuses in one request.
                        if( position == 1){
                            orderStatus = "";
                        }
                        else if( position == 2){
                            orderStatus = "2";
                        }
                        else if( position == 3){
                            orderStatus = "3";
                        }
                        else if( position == 4){
                            orderStatus = "4,5";
                        }
                    }
                    page = 1;
                    getData(page);
                }
                mDropDownMenu.closeMenu();
            }
        });
        mPopupViews.add(popupView);
    }

    //筛选条件初始化
    private void screenData() {
        // Tab titles are also the labels shown before any choice, so they match the first
        // selectable entries.
        mTabs.add("全部类型");
        mTabs.add("全部状态");

        statusList.add("请选择");
        statusList.add("全部状态");
        statusList.add("待审核");
        statusList.add("已接单");
        statusList.add("已服务");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.crowdOrder_back) {
            finish();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Increments before fetching. The footer is finished right away, not when the response
        // arrives.
        page++;
        getData(page);
        refreshLayout.finishLoadMore();
    }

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

    private void nonDataProcessing() {
        recycler.setVisibility(View.GONE);
        no_data_img.setVisibility(View.VISIBLE);
        if (NetUtil.getNetWorkStart(this) == NetUtil.NETWORK_NONE) {
            no_data_img.setImageResource(AppResource.PromptImg.wwl);//App无网络图片是公共库的
        } else {
            no_data_img.setImageDrawable(null);
            no_data_img.setBackgroundResource(R.mipmap.pc_wsj);//没数据，图片在本库
        }
    }

    //没有权限
    private void noAuthority() {
        recycler.setVisibility(View.GONE);
        no_data_img.setVisibility(View.VISIBLE);
        if (NetUtil.getNetWorkStart(this) == NetUtil.NETWORK_NONE) {
            no_data_img.setImageResource(AppResource.PromptImg.wwl);//App无网络图片是公共库的
        } else {
            no_data_img.setImageDrawable(null);
            no_data_img.setBackgroundResource(R.mipmap.team_wqx);//无权限，图片在本库
        }
    }

    private void hideSoftInput(Activity context) {
        if (null != context) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            // The focused view's window token is used. If nothing has focus, the keyboard is left
            // as it is.
            View view = context.getCurrentFocus();
            if (null != view && null != inputMethodManager) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    //Eventbus监听刷新通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String event) {
        // Only this exact string reloads from page 1. Any other string event is ignored. Runs on
        // the main thread, so it can touch views directly.
        if ("refreshTeamOrderList".equals(event)) {
            page = 1;
            getData(page);
        }
    }
}
