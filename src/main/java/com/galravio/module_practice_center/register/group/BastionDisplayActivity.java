/*
 * Shows a paged list of items from BASTION_DISPLAY_LIST that can be filtered by keyword, by
 * service type and by a position id. Every filter change sets page to 1 and calls getData, which
 * sends the non-empty filters and either replaces or appends to allBastionList. Service types come
 * from PLATFORM_CLASSIFY and fill tab 0 of the drop-down menu. Tab 1 opens another screen, and the
 * chosen position comes back as a type-5 event in callBackValue. The fields page, keyword,
 * webClasId, webBtnPid and listGeneration are shared by all callbacks, and each page-1 request
 * starts a new generation so that late responses are dropped.
 */
package com.galravio.module_practice_center.register.group;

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
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.NetUtil;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.adapter.BastionDisplayAdapter;
import com.galravio.module_practice_center.adapter.GridDropMenuAdapter;
import com.galravio.module_practice_center.bean.BastionDisplayBean;
import com.galravio.module_practice_center.bean.RegisterCallbackValueBean;
import com.galravio.module_practice_center.bean.ServiceTypeBean;
import com.galravio.module_practice_center.custom.dropdownmenu.DropDownMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter, so other screens open it by this path rather than by class.
 */
@Route(path = "/module_practice_center/BastionDisplayActivity")
public class BastionDisplayActivity extends BaseAppCompatActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    private ImageView back,no_data_img;
    private RecyclerView recycler;
    private EditText search_edit;
    private BastionDisplayAdapter adapter;
    private SmartRefreshLayout bastionDisplay_refresh;
    private DropDownMenu mDropDownMenu;
    /**
     * Tab titles, filled by screenData before initDropdownMenu uses them; index 0 is the type tab
     * and index 1 the position tab, and mPopupViews must hold one view per index in the same
     * order.
     */
    private List<String> mTabs = new ArrayList<>();
    /**
     * Labels for the type popup: a leading "all types" entry, then service names in server order,
     * so label index i > 0 maps to serviceList.get(i - 1).
     */
    private List<String> typeList = new ArrayList<>();
    private List<View> mPopupViews = new ArrayList<>();
    //获取服务类型
    private List<ServiceTypeBean.DataBean> serviceList;
    /**
     * Request filters; a null or empty value is left out of the query instead of being sent blank.
     */
    private String webClasId,keyword,webBtnPid;
    /**
     * 1-based page number of the latest list request; onLoadMore raises it and a failed later page
     * lowers it again.
     */
    private int page = 1;
    /**
     * Every page received since the last successful page-1 response, in arrival order; this is
     * what the adapter shows.
     */
    private List<BastionDisplayBean.DataBean.ListDTO> allBastionList = new ArrayList<>();
    /**
     * Bumped on every page-1 request; responses from an earlier generation are ignored.
     */
    private int listGeneration;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_bastion_display;
    }

    @Override
    protected void initView() {
        back = findViewById(R.id.bastionDisplay_back);
        back.setOnClickListener(this);

        recycler = findViewById(R.id.bastionDisplay_recycler);
        adapter = new BastionDisplayAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);
        // Opens the detail screen with the webBtnId of the tapped row, read from the adapter's
        // current data.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                String webBtnId = ((BastionDisplayBean.DataBean.ListDTO) adapter.getData().get(position)).getWebBtnId();
                ARouter.getInstance().build("/module_practice_center/BastionDetailActivity")
                        .withString("webBtnId",webBtnId)
                        .navigation();
            }
        });
        bastionDisplay_refresh = findViewById(R.id.bastionDisplay_refresh);
        no_data_img = findViewById(R.id.no_data_img);
        bastionDisplay_refresh.setOnRefreshListener(this);
        bastionDisplay_refresh.setOnLoadMoreListener(this);
        bastionDisplay_refresh.setRefreshHeader(new CustomHeader(this));
        bastionDisplay_refresh.setRefreshFooter(new ClassicsFooter(this));

        mDropDownMenu = findViewById(R.id.mDropDownMenu);

        //初始化搜索框
        initSearch();

        //下拉筛选
        screenData();
        //服务类型
        getServiceTypeData();

        //获取阵地列表
        getData(page);
    }
    private void initSearch(){
        search_edit = findViewById(R.id.bastion_search_edit);
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled; a blank or whitespace-only entry
                // shows a toast, consumes the event and keeps the previous keyword.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(v.getText().toString().trim())){
                        ToastUtils.show("请输入搜索内容");
                        return true;
                    }
                    hideSoftInput(BastionDisplayActivity.this);
                    doSearch(search_edit.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

        //监听搜索框改变
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field clears the keyword and reloads page 1 straight away, without
                // needing the search key.
                if (s.toString().length() == 0){
                    keyword = "";
                    page = 1;
                    getData(page);
                }
            }
        });
    }
    /**
     * Stores the trimmed keyword and restarts paging so the results replace the current list.
     */
    private void doSearch(String mKeyword){
        keyword = mKeyword;
        page = 1;
        getData(page);
    }
    private void getServiceTypeData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("webPlatType", "2");
        BaseServiceImp.getInstance().doGet(UrlConstant.PLATFORM_CLASSIFY, map, new OnLoadListener<ServiceTypeBean>() {
            @Override
            public void success(ServiceTypeBean bean) {
                // With a null body, typeList keeps its old content, which is empty on first load,
                // so the type popup shows no cells.
                if (bean != null && bean.getData() != null){
                    typeList.clear();
                    serviceList = bean.getData();
                    typeList.add("全部类型");
                    for (int i = 0; i < serviceList.size(); i++) {
                        typeList.add(serviceList.get(i).getWebClasName());
                    }
                }

                //初始化DropMenu
                initDropdownMenu();
            }

            @Override
            public void fail(OkHttpException error) {
                // The menu is still built on failure so both tabs appear, with an empty type grid.
                initDropdownMenu();
            }
        }, ServiceTypeBean.class);
    }
    /**
     * The page parameter shadows the field; the callbacks use this captured value, not the field,
     * to choose between replace and append.
     */
    private void getData(final int page) {
        if (page == 1){
            // Example: a refresh moves the generation from 3 to 4; a page-2 request still in
            // flight captured 3, so its response returns early. Pages above 1 keep the current
            // generation.
            listGeneration++;
        }
        final int generation = listGeneration;
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum",""+page);
        map.put("pageSize","10");
        if (!TextUtils.isEmpty(webClasId)){
            map.put("webClasId",webClasId);
        }
        if (!TextUtils.isEmpty(webBtnPid)){
            map.put("webBtnPid",webBtnPid);
        }
        if (!TextUtils.isEmpty(keyword)){
            map.put("keyword",keyword);
        }

        BaseServiceImp.getInstance().doGet(UrlConstant.BASTION_DISPLAY_LIST,map,new OnLoadListener<BastionDisplayBean>() {
            @Override
            public void success(BastionDisplayBean bean) {
                if (generation != listGeneration){
                    return;
                }
                // A page-1 response clears the list before adding; later pages append. If nothing
                // is left after that, the empty-state image is shown and the adapter is not
                // updated.
                if (bean != null && bean.getData() != null){
                    if (1 == page){
                        allBastionList.clear();
                    }
                    allBastionList.addAll(bean.getData().getList());
                    if(allBastionList.size() != 0) {
                        dataProcessing();
                        if (adapter != null) {
                            adapter.setList(allBastionList);
                        }
                    }else {
                        nonDataProcessing();
                    }
                }else {
                    // A null body keeps whatever is already listed; the view only switches to the
                    // empty state when nothing was loaded before.
                    if(allBastionList.size() != 0) {
                        dataProcessing();
                    }else {
                        nonDataProcessing();
                    }
                }
            }

            @Override
            public void fail(OkHttpException error) {
                if (generation != listGeneration){
                    return;
                }
                // Example: page 3 fails, so the field goes back to 2 and the next load-more asks
                // for page 3 again.
                if (page > 1){
                    BastionDisplayActivity.this.page = page - 1;
                }
                if(allBastionList.size() != 0) {
                    dataProcessing();
                }else {
                    nonDataProcessing();
                }
            }
        }, BastionDisplayBean.class);
    }
    private void initDropdownMenu(){
        // Tab 1 has no popup content, so its menu is closed as soon as it opens; tapping that tab
        // opens the position screen instead.
        mDropDownMenu.setOnMenuStateChangeListener(new DropDownMenu.OnMenuStateChangeListener() {
            @Override
            public void onMenuShow(int tabPosition) {
                if (tabPosition == 1){
                    mDropDownMenu.closeMenu();
                }
            }

            @Override
            public void onMenuClose() {
            }
        });

        // Cleared so that building the menu again does not add popups twice; add order must match
        // mTabs, types first and then the empty position grid.
        mPopupViews.clear();
        addPopupMenuView(typeList);
        addPopupMenuView(null);
        mDropDownMenu.setOnTabClickListener(new DropDownMenu.OnTabClickListener() {
            @Override
            public void onTabClick(int tabPosition) {
                if (tabPosition == 1) {
                    ARouter.getInstance().build("/module_practice_center/OwnerPositionActivity").navigation();
                }
            }
        });
        mDropDownMenu.setupDropDownMenu(mTabs, mPopupViews);
    }
    /**
     * Builds a four-column grid popup for one tab; the parameter shadows the field, and a null
     * list gives an empty grid.
     */
    private void addPopupMenuView(List<String> typeList) {
        RecyclerView view = new RecyclerView(this);
        view.setBackgroundResource(R.drawable.drop_menu_bg);
        view.setLayoutManager(new GridLayoutManager(this, 4));
        GridDropMenuAdapter adapter = new GridDropMenuAdapter();
        view.setAdapter(adapter);
        adapter.setList(typeList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> mAdapter, View view, int position) {
                // Labels the tab that is currently open with the tapped entry.
                mDropDownMenu.setTabText((String)mAdapter.getData().get(position));
                if(mDropDownMenu.getCurrentTab() == 0){
                    // Only tab 0 maps to webClasId: position 0 ("all") clears it, and position p >
                    // 0 takes serviceList.get(p - 1), e.g. the third cell (p = 2) selects
                    // serviceList[1]; with no service list the filter is left unchanged.
                    if (serviceList != null && serviceList.size() > 0){
                        if (position > 0){
                            ServiceTypeBean.DataBean dataBean = serviceList.get(position - 1);
                            webClasId = dataBean.getWebClasId();
                        }else {
                            webClasId = "";
                        }
                    }
                }
                // Reloads from page 1 after any pick, keeping the other filters and the keyword.
                page = 1;
                getData(page);

                // Marks the tapped cell as checked and redraws the whole grid so the previous mark
                // goes away.
                adapter.mCheckedPosition = position;
                adapter.notifyDataSetChanged();
                mDropDownMenu.closeMenu();
            }
        });
        mPopupViews.add(view);
    }
    /**
     * 下拉筛选数据
     */
    private void screenData() {
        // Order sets the tab indices 0 (type) and 1 (position) that the menu listeners and
        // callBackValue depend on.
        mTabs.add("全部类型");
        mTabs.add("全部阵地");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bastionDisplay_back){
            finish();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for the next page; the footer is finished at once instead of when the response
        // arrives.
        page ++;
        getData(page);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarts from page 1 with the current filters; the header likewise finishes before the
        // response.
        page = 1;
        getData(page);
        refreshLayout.finishRefresh();
    }

    //接收阵地选择结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callBackValue(RegisterCallbackValueBean bean) {
        // Only type-5 events with a non-empty name apply; others are ignored.
        if (bean.getType() == 5){
            if (!TextUtils.isEmpty(bean.getName())){
                // Tab 1 is made current so the label goes onto the position tab, then -1 leaves no
                // tab current.
                mDropDownMenu.setCurrentTabPosition(1);
                mDropDownMenu.setTabText(bean.getName());
                // The event value becomes the position filter, and paging restarts so the list is
                // replaced.
                webBtnPid = bean.getValue();
                mDropDownMenu.setCurrentTabPosition(-1);
                page = 1;
                getData(page);
            }
        }
    }
    /**
     * Shows the list and hides the empty-state image.
     */
    private void dataProcessing(){
        recycler.setVisibility(View.VISIBLE);
        no_data_img.setVisibility(View.GONE);
    }
    private void nonDataProcessing(){
        recycler.setVisibility(View.GONE);
        no_data_img.setVisibility(View.VISIBLE);
        // The image depends on connectivity: one for no network, another for an empty result.
        if(NetUtil.getNetWorkStart(this)==NetUtil.NETWORK_NONE){
            no_data_img.setImageResource(AppResource.PromptImg.wwl);
        }else {
            no_data_img.setImageResource(R.mipmap.pc_wsj);
        }
    }
    /**
     * 隐藏键盘
     *
     */
    private void hideSoftInput(Activity context) {
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = context.getCurrentFocus();
            if (view != null && imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
