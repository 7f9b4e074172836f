/*
 * Shows a paged list of volunteer teams from VOLUNTEER_TEAM_LIST, narrowed by a service-type grid
 * menu, a recruitment-status menu and a search keyword. initView sets up the list and refresh
 * layout, fills the tab titles and status options, asks for service categories (whose callback
 * builds the dropdown menu), and loads page 1. The fields webClasId, webAsubs, keyword and page
 * are set by the menus, search box, refresh and load-more, and getData reads them on every
 * request. allTeamList gathers rows across pages and is cleared only when a page-1 reply carries
 * data. Tapping a row opens the team detail route with its id, logo and name.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.galravio.module_practice_center.adapter.DropMenuAdapter;
import com.galravio.module_practice_center.adapter.GridDropMenuAdapter;
import com.galravio.module_practice_center.adapter.VolunteerTeamAdapter;
import com.galravio.module_practice_center.bean.ServiceTypeBean;
import com.galravio.module_practice_center.bean.VolunteerTeamListBean;
import com.galravio.module_practice_center.custom.dropdownmenu.DropDownMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered under this ARouter path so other modules can open the screen by path.
 */
@Route(path = "/module_practice_center/VolunteerTeamActivity")
public class VolunteerTeamActivity extends BaseAppCompatActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private ImageView back;
    private DropDownMenu mDropDownMenu;
    private RecyclerView recycler;
    private VolunteerTeamAdapter adapter;
    private ImageView no_data_img;
    private SmartRefreshLayout volunteerTeam_refresh;

    private EditText search_edit;
    /**
     * Set by doSearch and emptied when the box is cleared; getData leaves out the keyword
     * parameter while it is null or empty.
     */
    private String keyword;

    //请求参数
    private String webClasId,webAsubs;
    /**
     * 1-based page number. onLoadMore increments it before requesting, and a failed later page
     * rolls it back.
     */
    private int page = 1;

    /**
     * Categories from the server; entry i matches typeList entry i + 1, because typeList starts
     * with a placeholder.
     */
    private List<ServiceTypeBean.DataBean> serviceList;

    /**
     * Tab titles, service type at index 0 and status at index 1; mPopupViews must be built in the
     * same order.
     */
    private List<String> mTabs = new ArrayList<>();
    private List<String> typeList = new ArrayList<>();  //服务类型数组
    private List<String> statusList = new ArrayList<>();    //志愿队伍是否招募中
    private List<View> mPopupViews = new ArrayList<>();

    /**
     * Rows from every page loaded so far; the adapter is handed this list after each append.
     */
    private List<VolunteerTeamListBean.DataBean.ListDTO> allTeamList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_volunteer_team;
    }

    @Override
    protected void initView() {
        back = findViewById(R.id.volunteerTeam_back);
        back.setOnClickListener(this);

        recycler = findViewById(R.id.volunteerTeam_recycler);
        adapter = new VolunteerTeamAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // Reads the tapped row from the adapter's current data.
                List<VolunteerTeamListBean.DataBean.ListDTO> data = (List<VolunteerTeamListBean.DataBean.ListDTO>) adapter.getData();
                VolunteerTeamListBean.DataBean.ListDTO bean = data.get(position);
                // Id and logo are ints and reach the detail screen converted to strings.
                int webPlatId = bean.getWebPlatId();
                int webPlatLogo = bean.getWebPlatLogo();
                String webPlatName = bean.getWebPlatName();
                //跳转详情界面
                ARouter.getInstance()
                        .build("/module_practice_center/TeamDetailActivity")
                        .withString("platId", webPlatId + "")
                        .withString("platLogo", webPlatLogo + "")
                        .withString("title", webPlatName)
                        .navigation();

            }
        });

        volunteerTeam_refresh = findViewById(R.id.volunteerTeam_refresh);
        no_data_img = findViewById(R.id.no_data_img);
        volunteerTeam_refresh.setOnRefreshListener(this);
        volunteerTeam_refresh.setOnLoadMoreListener(this);
        volunteerTeam_refresh.setRefreshHeader(new CustomHeader(VolunteerTeamActivity.this));
        volunteerTeam_refresh.setRefreshFooter(new ClassicsFooter(VolunteerTeamActivity.this));

        mDropDownMenu = findViewById(R.id.mDropDownMenu);
        initSearch();
        // Must run before getServiceTypeData, because initDropdownMenu, called from its callback,
        // reads mTabs and statusList.
        screenData();
        getServiceTypeData();     //获取服务类型数据
        // The first page loads alongside the category request, with no filter or keyword set.
        getData(page);
    }

    private void initSearch() {
        search_edit = findViewById(R.id.search_edit);
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. A blank, trimmed entry shows a toast and
                // sends no request; other actions return false for default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(v.getText().toString().trim())) {
                        ToastUtils.show("请输入搜索内容");
                        return true;
                    }
                    hideSoftInput(VolunteerTeamActivity.this);
                    doSearch(search_edit.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

        /**
         * 监听输入框的变化
         */
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //监听 编辑框的变化
                if (editable.toString().length() == 0) {
                    // Fires only when the box becomes empty, so typing alone never searches.
                    // Clearing it drops the keyword and reloads page 1 with the current filters.
                    keyword = "";
                    page = 1;
                    getData(page);
                }
            }
        });
    }

    private void doSearch(String mKeyword) {

        // Kept in the field so later pages and refreshes use the same keyword; the menu filters
        // are left as they are.
        keyword = mKeyword;
        page = 1;
        getData(1);

    }

    private void getServiceTypeData() {
        Map<String, String> map = new HashMap<>();
        map.put("webPlatType", "2");
        BaseServiceImp.getInstance().doGet(UrlConstant.PLATFORM_CLASSIFY, map, new OnLoadListener<ServiceTypeBean>() {
            @Override
            public void success(ServiceTypeBean serviceTypeBean) {
                if (null != serviceTypeBean && null != serviceTypeBean.getData()) {
                    // Cleared before refilling so a repeated reply does not duplicate entries.
                    typeList.clear();
                    serviceList = serviceTypeBean.getData();
                    // Placeholder at index 0, which is why a grid position p maps to
                    // serviceList.get(p - 1).
                    typeList.add("请选择");
                    for (int i = 0; i < serviceList.size(); i++) {
                        typeList.add(serviceList.get(i).getWebClasName());
                    }
                }
                // The menu is built even when the reply has no data, using whatever typeList
                // holds. On failure it is built the same way.
                initDropdownMenu();
            }

            @Override
            public void fail(OkHttpException failReason) {
                // On failure the menu is still built, with only what typeList already holds.
                initDropdownMenu();
            }
        }, ServiceTypeBean.class);

    }

    /**
     * The parameter shadows the page field; the callbacks compare the two to tell whether this
     * request is still the latest one.
     */
    private void getData(int page) {

        Map<String, String> map = new HashMap<>();
        map.put("pageNum", page + "");
        map.put("pageSize", "10");
        // Each filter is sent only when it is non-empty, so an empty value means no filtering on
        // that field.
        if (!TextUtils.isEmpty(webClasId))
            map.put("webClasId", webClasId);
        if(!TextUtils.isEmpty(webAsubs))
            map.put("webAsubs", webAsubs);
        if(!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }

        BaseServiceImp.getInstance().doGet(UrlConstant.VOLUNTEER_TEAM_LIST, map, new OnLoadListener<VolunteerTeamListBean>() {
            @Override
            public void success(VolunteerTeamListBean bean) {
                if(null != bean && null != bean.getData()) {
                    // A page-1 reply replaces the rows, and any later page appends to them.
                    if(1 == page) {
                        allTeamList.clear();
                    }
                    allTeamList.addAll(bean.getData().getList());
                    if(allTeamList.size() != 0) {   //有数据
                        dataProcessing();
                        if(null != adapter) {
                            adapter.setList(allTeamList);
                        }
                    }else{  //无数据
                        nonDataProcessing();
                    }
                }else{
                    // A reply without data leaves the current rows on screen and only switches
                    // between the list and the empty view.
                    if(allTeamList.size() != 0) {
                        dataProcessing();
                    }else{
                        nonDataProcessing();
                    }
                }
            }

            @Override
            public void fail(OkHttpException failReason) {
                // A failed later page lowers the field only if nothing has changed it since. For
                // example, page 3 fails while the field is 3, so it becomes 2 and the next
                // load-more asks for 3 again. If a refresh has reset it to 1, it stays 1.
                if(page > 1 && VolunteerTeamActivity.this.page == page) {
                    VolunteerTeamActivity.this.page--;
                }
                if(allTeamList.size() != 0) {
                    dataProcessing();
                }else{
                    nonDataProcessing();
                }
            }
        }, VolunteerTeamListBean.class);

    }


    /**
     * Reached from both the success and failure callbacks of getServiceTypeData. The state
     * listener does nothing.
     */
    private void initDropdownMenu() {
        mDropDownMenu.setOnMenuStateChangeListener(new DropDownMenu.OnMenuStateChangeListener() {
            @Override
            public void onMenuClose() {

            }

            @Override
            public void onMenuShow(int currentTab) {

            }
        });

        // init views
        mPopupViews.clear();

        // Added first so it sits at tab index 0, matching the title order in mTabs; the status
        // list follows at index 1.
        addServiceTypePopupMenuView(typeList);

        addPopupMenuView(statusList);

        mDropDownMenu.setupDropDownMenu(mTabs, mPopupViews);
    }

    /**
     * Popup for the service-type tab, a four-column grid over typeList.
     */
    private void addServiceTypePopupMenuView(List<String> typeList) {
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setBackgroundResource(R.drawable.drop_menu_bg);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        GridDropMenuAdapter adapter = new GridDropMenuAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setList(typeList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> mAdapter, @NonNull View view, int position) {
                // The tab shows the picked label, including the placeholder.
                mDropDownMenu.setTabText((String) mAdapter.getData().get(position));
                // Position 0 clears webClasId, and position n selects serviceList.get(n - 1). For
                // example, position 3 takes the third category's id. If the category request
                // failed, serviceList is null and webClasId is left unchanged.
                if(mDropDownMenu.getCurrentTab() == 0) {
                    if(null != serviceList && serviceList.size() > 0 ) {
                        if(position > 0) {
                            ServiceTypeBean.DataBean bean = serviceList.get(position - 1);
                            webClasId = bean.getWebClasId();
                        }else{
                            webClasId = "";
                        }
                    }
                }
                // Any pick, the placeholder included, reloads from page 1 with the new filter.
                page = 1;
                getData(page);
                // mCheckedPosition marks the highlighted cell, and notifyDataSetChanged redraws
                // the grid to show it.
                adapter.mCheckedPosition = position;
                adapter.notifyDataSetChanged();
                mDropDownMenu.closeMenu();
            }
        });
        mPopupViews.add(recyclerView);
    }

    /**
     * Builds a single-column popup; initDropdownMenu passes statusList here.
     */
    private void addPopupMenuView(List<String> typeList) {
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setBackgroundResource(R.drawable.drop_menu_bg);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DropMenuAdapter adapter = new DropMenuAdapter();
        // -1 so no entry is highlighted until one is picked.
        adapter.mCheckedPosition = -1;
        recyclerView.setAdapter(adapter);
        adapter.setList(typeList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> mAdapter, @NonNull View view, int position) {
                // Position 0 is the placeholder row; tapping it only closes the menu, with no
                // reload.
                if(position != 0) {
                    adapter.mCheckedPosition = position;
                    adapter.notifyDataSetChanged();
                    mDropDownMenu.setTabText((String) mAdapter.getData().get(position));
                    if(mDropDownMenu.getCurrentTab() == 0) {
                        if(null != serviceList && serviceList.size() > 0 ) {
                            ServiceTypeBean.DataBean bean = serviceList.get(position - 1);
                            webClasId = bean.getWebClasId();
                        }
                    }else{  //切换招募状态
                        // Position 1, all states, clears the filter; position 2 sends "0" and
                        // position 3 sends "1", following the labels in statusList.
                        if(position == 1 ) {
                            webAsubs = "";
                        }else if(position == 2 ) {
                            webAsubs = "0";
                        }else if(position == 3 ) {
                            webAsubs = "1";
                        }
                    }
                    page = 1;
                    getData(page);
                }
                // Closes the menu whether or not a selection was made.
                mDropDownMenu.closeMenu();
            }
        });
        mPopupViews.add(recyclerView);
    }

    /**
     * 筛选数据
     */
    private void screenData() {
        // Appended without clearing, so this relies on being called once, from initView.
        mTabs.add("全部类型");
        mTabs.add("全部");
        // Index 0 is a placeholder that addPopupMenuView ignores; indices 1 to 3 map to webAsubs
        // values there.
        statusList.add("请选择");
        statusList.add("全部状态");
        statusList.add("暂不招募");
        statusList.add("招募中");
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.volunteerTeam_back) {
            this.finish();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request; the fail callback restores it, so a retry asks for the
        // same page.
        page++;
        getData(page);
        // The footer is closed at once, without waiting for the reply.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Page-1 reload with the current filters and keyword; the reply replaces allTeamList.
        page = 1;
        getData(1);
        refreshLayout.finishRefresh();
    }

    /**
     * Shows the list and hides the empty-state image.
     */
    private void dataProcessing() {
        recycler.setVisibility(View.VISIBLE);
        no_data_img.setVisibility(View.GONE);
    }

    /**
     * Hides the list and shows an image chosen by network state.
     */
    private void nonDataProcessing() {
        recycler.setVisibility(View.GONE);
        no_data_img.setVisibility(View.VISIBLE);
        // With no network, the offline prompt image is shown. Otherwise the image is cleared and
        // the no-data picture is set as the background.
        if (NetUtil.getNetWorkStart(this) == NetUtil.NETWORK_NONE) {//无网
            no_data_img.setImageResource(AppResource.PromptImg.wwl);
        } else {
            // Clearing the drawable keeps an earlier offline image from covering the background.
            no_data_img.setImageDrawable(null);
            no_data_img.setBackgroundResource(R.mipmap.pc_wsj);
        }
    }

    /**
     * Hides the keyboard using the focused view's window token; it does nothing when no view has
     * focus or the service is unavailable.
     */
    private void hideSoftInput(@Nullable Activity context) {
        if (context != null) {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = context.getCurrentFocus();
            if (view != null && manager != null) {
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

    }
}
