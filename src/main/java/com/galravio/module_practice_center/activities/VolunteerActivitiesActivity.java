/*
 * Shows a paged, filterable list of volunteer activities fetched from the server, with a keyword
 * search box, a three-tab drop-down filter (service type, status, all/mine) and pull-to-refresh
 * with load-more. initView wires the list and refresh layout, fills the fixed filter lists,
 * requests the service types (whose callback builds the drop-down) and loads page 1. Each search,
 * filter choice, refresh or load-more updates shared fields (keyword, webClasId, actFlag,
 * mineWebVolId, page) and then calls getData. getData builds its query from those fields and
 * either replaces or appends to allList. Tapping a row opens the detail screen with that
 * activity's id and logo.
 */
package com.galravio.module_practice_center.activities;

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
import com.chad.library.adapter.base.listener.OnItemClickListener;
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
import com.galravio.module_practice_center.adapter.DropMenuAdapter;
import com.galravio.module_practice_center.adapter.GridDropMenuAdapter;
import com.galravio.module_practice_center.adapter.VolunteerActivitiesAdapter;
import com.galravio.module_practice_center.bean.ActivitiesListBean;
import com.galravio.module_practice_center.bean.ServiceTypeBean;
import com.galravio.module_practice_center.bean.VolunteerTeamListBean;
import com.galravio.module_practice_center.custom.dropdownmenu.DropDownMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/module_practice_center/VolunteerActivitiesActivity")
public class VolunteerActivitiesActivity extends BaseAppCompatActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private ImageView back;
    private EditText search_edit;
    private DropDownMenu mDropDownMenu;
    private RecyclerView recycler;
    private VolunteerActivitiesAdapter adapter;
    private SmartRefreshLayout volunteerActivities_refresh;
    private ImageView no_data_img;

    /**
     * Tab titles, matched by index to the popup views that initDropdownMenu adds in the same
     * order: type, status, mine.
     */
    private List<String> mTabs=new ArrayList<>();
    private List<String> typeList=new ArrayList<>();
    /**
     * Status and mine lists both start with a hint row that the click handler ignores.
     */
    private List<String> statusList=new ArrayList<>();
    private List<String> mineList=new ArrayList<>();
    /**
     * Cleared and refilled on every initDropdownMenu call, so the views never pile up.
     */
    private List<View> mPopupViews = new ArrayList<>();
    /**
     * Null until the first search; getData leaves a null or empty keyword out of the query.
     */
    private String keyword;
    /**
     * Holds every page loaded so far; it is cleared only when a page-1 response arrives.
     */
    private List<ActivitiesListBean.DataBean.ListDTO> allList = new ArrayList<>();
    /**
     * One-based page number; onLoadMore raises it before requesting, and a failed load-more lowers
     * it again.
     */
    private int page = 1;

    private List<VolunteerTeamListBean.DataBean.ListDTO> allTeamList = new ArrayList<>();
    /**
     * Null until the service types load; entry i here is shown at index i + 1 in typeList, after
     * the "全部类型" row.
     */
    private List<ServiceTypeBean.DataBean> serviceList;
    private String webAsubs;
    /**
     * Null or empty means no service-type filter is sent.
     */
    private String webClasId;
    /**
     * Always sent as webVolId; the empty string stands for the "全部" choice.
     */
    private String mineWebVolId = "";
    /**
     * "0" for every status, otherwise the status popup position as text (2 to 6).
     */
    private String actFlag = "0";

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_volunteer_activities;
    }

    @Override
    protected void initView() {
        back = findViewById(R.id.volunteerActivities_back);
        back.setOnClickListener(this);
        recycler = findViewById(R.id.volunteerActivities_recycler);
        adapter = new VolunteerActivitiesAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The cast works because the adapter only ever receives allList, a list of
                // ListDTO.
                ActivitiesListBean.DataBean.ListDTO listDTO = (ActivitiesListBean.DataBean.ListDTO) adapter.getData().get(position);
                String webActId = listDTO.getWebActId();
                String webActLogo = listDTO.getWebActLogo();
                ARouter.getInstance().build("/module_practice_center/ActivitiesDetailActivity")
                        .withString("actId", webActId)
                        .withString("actLogo", webActLogo)
                        .navigation();
            }
        });

        volunteerActivities_refresh = findViewById(R.id.volunteerActivities_refresh);
        no_data_img = findViewById(R.id.no_data_img);

        volunteerActivities_refresh.setOnRefreshListener(this);
        volunteerActivities_refresh.setOnLoadMoreListener(this);
        volunteerActivities_refresh.setRefreshHeader(new CustomHeader(this));
        volunteerActivities_refresh.setRefreshFooter(new ClassicsFooter(this));
        mDropDownMenu = findViewById(R.id.mDropDownMenu);

        // The service-type request is asynchronous, so the drop-down stays empty until its
        // callback calls initDropdownMenu.
        initSearch();

        screenData();

        getServiceTypeData();

        getData(page);
    }

    private void initSearch() {
        search_edit = findViewById(R.id.search_edit);
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed here; returning false lets other editor
                // actions behave as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Whitespace-only input shows a toast and sends no request.
                    if (TextUtils.isEmpty(v.getText().toString().trim())) {
                        ToastUtils.show("请输入搜索内容");
                        return true;
                    }
                    hideSoftInput(VolunteerActivitiesActivity.this);
                    // The trimmed text is used, so "  tea  " searches for "tea".
                    doSearch(search_edit.getText().toString().trim());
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
                // Clearing the box drops the keyword and reloads page 1. Text with only spaces
                // does not trigger this.
                if (s.toString().length() == 0) {
                    keyword = "";
                    page = 1;
                    getData(page);
                }
            }
        });
    }

    /**
     * 搜索
     *
     * @param keyword 关键字
     */
    private void doSearch(String keyword) {
        this.keyword = keyword;
        page = 1;
        // Resets paging so the search results replace the old list instead of being appended to
        // it.
        getData(1);
    }

    /**
     * 服务类别
     */
    private void getServiceTypeData() {
        HashMap<String, String> map = new HashMap<>();
        // Every service-type request sends webPlatType=2.
        map.put("webPlatType", "2");
        BaseServiceImp.getInstance().doGet(UrlConstant.PLATFORM_CLASSIFY, map, new OnLoadListener<ServiceTypeBean>() {
            @Override
            public void success(ServiceTypeBean data) {
                if (data != null && data.getData() != null) {
                    // typeList is only rebuilt on a non-null response. After a failure it keeps
                    // its earlier contents, which are empty on the first call.
                    typeList.clear();
                    serviceList = data.getData();
                    typeList.add("全部类型");
                    for (int i = 0; i < serviceList.size(); i++) {
                        typeList.add(serviceList.get(i).getWebClasName());
                    }
                }
                // The drop-down menu is built here, after the service types return, so typeList
                // has "全部类型" followed by the server names; fail() builds it too. It must run after
                // screenData has filled mTabs, statusList and mineList.
                initDropdownMenu();
            }

            @Override
            public void fail(OkHttpException okHttpException) {
                initDropdownMenu();
            }
        }, ServiceTypeBean.class);
    }

    /**
     * 获取数据
     *
     * @param page 页码
     */
    private void getData(int page) {
        HashMap<String, String> map = new HashMap<>();
        // The page comes from the parameter. The response handlers below compare it with the field
        // to tell which request they belong to.
        map.put("pageNum", page + "");
        map.put("pageSize", "10");
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        // webVolId is sent even when empty, unlike keyword and webClasId.
        map.put("webVolId", mineWebVolId);
        if(!TextUtils.isEmpty(actFlag)){
            map.put("webActFlag", actFlag);
        }
        if (!TextUtils.isEmpty(webClasId)) {
            map.put("webClasId", webClasId);
        }
        // webBtnStatuses=1 is sent with every list request.
        map.put("webBtnStatuses", "1");

        BaseServiceImp.getInstance().doGet(UrlConstant.ACTIVITY_LIST, map, new OnLoadListener<ActivitiesListBean>() {
            @Override
            public void success(ActivitiesListBean data) {
                if (data != null && data.getData() != null) {
                    // Inside the callback, page is the method parameter, so only a page-1 response
                    // resets the list.
                    if (1 == page) {
                        allList.clear();
                    }
                    // Appends this page to the list; for example, a second page adds up to 10 more
                    // rows after the first 10.
                    allList.addAll(data.getData().getList());
                    // The adapter is only updated when the list is non-empty. When it is empty,
                    // the recycler is hidden and keeps its old rows.
                    if (allList.size() != 0) {
                        dataProcessing();
                        if (adapter != null) {
                            adapter.setList(allList);
                        }
                    } else {
                        nonDataProcessing();
                    }
                } else {
                    // A null body leaves allList unchanged and only updates which view is visible.
                    if (allList.size() != 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                }
            }

            @Override
            public void fail(OkHttpException okHttpException) {
                ToastUtils.show(okHttpException.getEmsg());
                // Rolls back a failed load-more only while the field still equals that page, so a
                // refresh that has already reset page to 1 is not undone. For example, a failed
                // request for page 3 sets page back to 2, and the next load-more asks for 3 again.
                if (page > 1 && VolunteerActivitiesActivity.this.page == page) {
                    VolunteerActivitiesActivity.this.page--;
                }
                // After a failure, rows that were already loaded stay visible.
                if (allList.size() != 0) {
                    dataProcessing();
                } else {
                    nonDataProcessing();
                }
            }
        }, ActivitiesListBean.class);
    }

    private void initDropdownMenu() {
        mDropDownMenu.setOnMenuStateChangeListener(new DropDownMenu.OnMenuStateChangeListener() {
            @Override
            public void onMenuShow(int position) {

            }

            @Override
            public void onMenuClose() {

            }
        });

        // Clearing first keeps mPopupViews at three entries, in step with mTabs, whichever
        // callback path builds the menu.
        mPopupViews.clear();
        // The order here must match mTabs: tab 0 is the type grid, tab 1 the status list, tab 2
        // the mine list.
        addServiceTypePopupMenuView(typeList);
        addPopupMenuView(statusList);
        addPopupMenuView(mineList);

        mDropDownMenu.setupDropDownMenu(mTabs, mPopupViews);
    }

    private void addServiceTypePopupMenuView(List<String> list) {
        // init popupView
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setBackgroundResource(R.drawable.drop_menu_bg);
        // Service types are laid out in a grid of 4 columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        GridDropMenuAdapter adapter = new GridDropMenuAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setList(list);

        // add item click event
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // setTabText renames whichever tab is currently open.
                mDropDownMenu.setTabText((String) adapter.getData().get(position));
                // Unlike the list popups, row 0 here can be picked and clears the filter. Row p
                // maps to serviceList[p - 1]; for example, row 2 uses the second service type's
                // id. Before serviceList loads, only the tab text changes.
                if (mDropDownMenu.getCurrentTab() == 0 && serviceList != null && serviceList.size() > 0) {
                    if (position > 0) {
                        ServiceTypeBean.DataBean dataBean = serviceList.get(position - 1);
                        webClasId = dataBean.getWebClasId();
                    } else {
                        webClasId = "";
                    }
                }
                // Page 1 is reloaded even if the same row is picked again.
                page = 1;
                getData(page);
                ((GridDropMenuAdapter) adapter).mCheckedPosition = position;
                adapter.notifyDataSetChanged();
                mDropDownMenu.closeMenu();
            }
        });
        mPopupViews.add(recyclerView);
    }

    private void addPopupMenuView(List<String> list) {
        // init popupView
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setBackgroundResource(R.drawable.drop_menu_bg);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DropMenuAdapter adapter = new DropMenuAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setList(list);

        // add item click event
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (position != 0) {//第一个为提示语，不可点
                    ((DropMenuAdapter) adapter).mCheckedPosition = position;
                    adapter.notifyDataSetChanged();
                    mDropDownMenu.setTabText((String) adapter.getData().get(position));
                    // On the status tab, row 1 "全部状态" maps to "0" and any other row sends its
                    // position. For example, "报名中" at row 3 sends actFlag "3".
                    if (mDropDownMenu.getCurrentTab() == 1) {
                        if (position == 1) {
                            actFlag = "0";
                        } else {
                            actFlag = position + "";
                        }
                    } else {
                        // Any tab other than 1 lands here; rows 1 and 2 switch between every
                        // volunteer and the saved webVolId.
                        if (position == 1) {//全部
                            mineWebVolId = "";
                        } else if (position == 2) {//我的
                            // Falls back to "", so a user with no saved webVolId gets the same
                            // results as "全部".
                            mineWebVolId = BaseApp.userSP.getString("webVolId", "");
                        }
                    }
                    page = 1;
                    getData(page);
                }

                // The menu closes even when the hint row is tapped.
                mDropDownMenu.closeMenu();
            }
        });
        mPopupViews.add(recyclerView);
    }

    //筛选数据
    private void screenData() {
        // These are also the tab titles shown before anything is chosen.
        mTabs.add("全部类型");
        mTabs.add("全部状态");
        mTabs.add("全部");


        // Positions in this list become actFlag values in addPopupMenuView, so inserting or
        // reordering rows changes what is sent.
        statusList.add("请选择");
        statusList.add("全部状态");
        statusList.add("未开始");
        statusList.add("报名中");
        statusList.add("报名结束");
        statusList.add("进行中");
        statusList.add("已结束");


        // Positions 1 and 2 are mapped to mineWebVolId in addPopupMenuView, so reordering these entries
        // changes the filter.
        mineList.add("请选择");
        mineList.add("全部");
        mineList.add("我的");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.volunteerActivities_back) {
            finish();
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // finishLoadMore runs straight away, not when the response arrives, so the footer closes
        // before the data shows up.
        getData(++page);
        refreshLayout.finishLoadMore();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets paging so the page-1 response replaces allList; finishRefresh likewise closes the
        // header without waiting for the response.
        this.page = 1;
        getData(page);
        refreshLayout.finishRefresh();
    }

    /**
     * Shows the list and hides the empty-state image.
     */
    private void dataProcessing() {
        recycler.setVisibility(View.VISIBLE);
        no_data_img.setVisibility(View.GONE);
    }

    private void nonDataProcessing() {
        recycler.setVisibility(View.GONE);
        no_data_img.setVisibility(View.VISIBLE);
        // With no network the image source shows the offline picture. Otherwise the source is
        // cleared and the no-data picture is set as the background instead.
        if (NetUtil.getNetWorkStart(this) == NetUtil.NETWORK_NONE) {
            no_data_img.setImageResource(AppResource.PromptImg.wwl);
        } else {
            no_data_img.setImageDrawable(null);
            no_data_img.setBackgroundResource(R.mipmap.pc_wsj);
        }
    }


    /**
     * 隐藏输入法
     */
    private void hideSoftInput(Activity activity) {
        // Hides the keyboard using the focused view's window token; it does nothing when no view
        // has focus.
        if (activity != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = activity.getCurrentFocus();
            if (view != null && inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }


}
