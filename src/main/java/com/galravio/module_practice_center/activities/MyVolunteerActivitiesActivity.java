/*
 * Shows the current volunteer's activities as a paged list with pull-to-refresh, load-more,
 * keyword search and a two-tab dropdown filter for service type and status. initView wires the
 * views, fills the tab and status lists, requests the service types and loads page 1. The dropdown
 * is built only when the service-type request returns, whether it succeeds or fails. Filters live
 * in fields (keyword, webClasId, actFlag, page) that getData reads on every call, so each
 * selection that refetches first resets page to 1. Rows accumulate in allList, which is cleared on
 * page 1, and an empty-state image replaces the list when nothing is loaded.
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

/**
 * Registered under this router path so other screens can open it by path. The activity itself
 * handles back clicks, refresh and load-more.
 */
@Route(path = "/module_practice_center/MyVolunteerActivitiesActivity")
public class MyVolunteerActivitiesActivity extends BaseAppCompatActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private ImageView back;
    private TextView title;
    private RecyclerView recycler;
    private VolunteerActivitiesAdapter adapter;
    private EditText search_edit;

    private SmartRefreshLayout volunteerActivities_refresh;
    private ImageView no_data_img;

    private DropDownMenu mDropDownMenu;
    /**
     * Tab labels. Index 0 is the service-type tab and index 1 the status tab, which matches the
     * getCurrentTab checks in the item click handlers.
     */
    private List<String> mTabs = new ArrayList<>();
    private List<String> typeList = new ArrayList<>();  // 服务类型
    private List<String> statusList = new ArrayList<>();   // 状态
    private List<String> mineList = new ArrayList<>();
    private List<View> mPopupViews = new ArrayList<>();  // 用于加载在下拉菜单中显示的子布局里
    /**
     * Rows from all pages loaded so far. This same list instance is handed to the adapter.
     */
    private List<ActivitiesListBean.DataBean.ListDTO> allList = new ArrayList<>();

    /**
     * 1-based page number. Load-more increments it, while refresh, search and filter changes reset
     * it to 1.
     */
    private int page = 1;
    private String keyword;
    /**
     * An empty or null webClasId sends no type filter.
     */
    private String webClasId, webAsubs;
    /**
     * Service types in server order. Entry i corresponds to typeList position i + 1, because
     * position 0 is the "all types" entry.
     */
    private List<ServiceTypeBean.DataBean> serviceList;
    private List<VolunteerTeamListBean.DataBean.ListDTO> allTeamList = new ArrayList<>();
    /**
     * Status filter sent as webActFlag. "0" is the initial value and is also what the "全部状态"
     * option selects.
     */
    private String actFlag = "0";

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_volunteer_activities;
    }

    @Override
    protected void initView() {
        back = (ImageView) findViewById(R.id.volunteerActivities_back);
        back.setOnClickListener(this);
        recycler = (RecyclerView) findViewById(R.id.volunteerActivities_recycler);
        title = (TextView) findViewById(R.id.volunteerActivities_title);
        title.setText("我的活动");

        adapter = new VolunteerActivitiesAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
        // Tapping a row opens the detail screen by router path, passing that row's activity id and
        // logo.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ActivitiesListBean.DataBean.ListDTO listDTO = (ActivitiesListBean.DataBean.ListDTO) adapter.getData().get(position);
                String actId = listDTO.getWebActId();
                String actLogo = listDTO.getWebActLogo();
                ARouter.getInstance().build("/module_practice_center/ActivitiesDetailActivity").withString("actId", actId).withString("actLogo", actLogo).navigation();
            }
        });

        volunteerActivities_refresh = (SmartRefreshLayout) findViewById(R.id.volunteerActivities_refresh);
        no_data_img = (ImageView) findViewById(R.id.no_data_img);
        //刷新配置
        volunteerActivities_refresh.setOnRefreshListener(this);
        volunteerActivities_refresh.setOnLoadMoreListener(this);
        volunteerActivities_refresh.setRefreshHeader(new CustomHeader(this));
        volunteerActivities_refresh.setRefreshFooter(new ClassicsFooter(this));

        mDropDownMenu = (DropDownMenu) findViewById(R.id.mDropDownMenu);
        // screenData must fill mTabs and statusList before the service-type callback builds the
        // dropdown from them.
        initSearch();
        screenData();
        getServiceTypeData();
        // First load: page 1, no keyword, no type filter, actFlag "0".
        getData(page);
    }

    private void initSearch() {
        search_edit = findViewById(R.id.search_edit);
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Input that is empty after trimming shows a
                // toast and sends no request; returning true consumes the action in both cases.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(v.getText().toString().trim())) {
                        ToastUtils.show("请输入搜索内容");
                        return true;
                    }
                    hideSoftInput(MyVolunteerActivitiesActivity.this);
                    String keyword = search_edit.getText().toString().trim();
                    doSearch(keyword);
                    return true;
                }
                return false;
            }
        });

        search_edit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // When the box is emptied, the keyword is dropped and page 1 reloads, so clearing
                // the text restores the unfiltered list without pressing search.
                if (s.toString().length() == 0) {
                    keyword = "";
                    page = 1;
                    getData(page);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * 执行搜索
     */
    private void doSearch(String mKeyword) {
        // A new keyword starts over from page 1 so results from the old query are replaced rather
        // than appended.
        keyword = mKeyword;
        page = 1;
        getData(1);
    }

    private void getServiceTypeData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("webPlatType", "2");
        BaseServiceImp.getInstance().doGet(UrlConstant.PLATFORM_CLASSIFY, params, new OnLoadListener<ServiceTypeBean>() {
            @Override
            public void success(ServiceTypeBean bean) {
                if (bean != null && bean.getData() != null) {
                    // typeList is rebuilt as "全部类型" followed by one name per service. For example,
                    // three services give four entries, and dropdown position p > 0 maps to
                    // serviceList.get(p - 1).
                    typeList.clear();
                    serviceList = bean.getData();
                    typeList.add("全部类型");
                    for (int i = 0; i < serviceList.size(); i++) {
                        typeList.add(serviceList.get(i).getWebClasName());
                    }
                }
                // The dropdown is built from this callback even if the data is null (then typeList
                // is still empty); fail() builds it the same way.
                initDropdownMenu();
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
                initDropdownMenu();
            }
        }, ServiceTypeBean.class);
    }

    /**
     * The parameter shadows the page field. Callbacks use this captured value, so a response is
     * judged by the page it requested, even if the field has moved on since.
     */
    private void getData(int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", page + "");
        params.put("pageSize", "10");
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        // Volunteer id comes from the user preferences and is sent as an empty string when absent.
        params.put("webVolId", BaseApp.userSP.getString("webVolId", ""));
        if (!TextUtils.isEmpty(actFlag)) {
            params.put("webActFlag", actFlag);
        }
        if (!TextUtils.isEmpty(webClasId)) {
            params.put("webClasId", webClasId);
        }

        // This fixed button-status parameter is sent on every request.
        params.put("webBtnStatuses", "1");

        BaseServiceImp.getInstance().doGet(UrlConstant.ACTIVITY_LIST, params, new OnLoadListener<ActivitiesListBean>() {
            @Override
            public void success(ActivitiesListBean bean) {
                if (bean != null && bean.getData() != null) {
                    // A page-1 response replaces the list; later pages append to it.
                    if (1 == page) {
                        allList.clear();
                    }
                    allList.addAll(bean.getData().getList());
                    // The adapter is updated only when rows exist. If page 1 comes back empty, the
                    // adapter keeps its old rows but the list is hidden behind the empty image.
                    if (allList.size() != 0) {
                        dataProcessing();
                        if (adapter != null) {
                            adapter.setList(allList);
                        }
                    } else {
                        nonDataProcessing();
                    }
                } else {
                    // With no data in the response, any rows already loaded stay visible.
                    if (allList.size() != 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                }
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
                // Rolls back the increment made by onLoadMore so the next load-more retries the
                // same page. For example, if page went from 2 to 3 and the request failed, page
                // returns to 2. The field is left alone when it no longer equals the failed page,
                // such as after a refresh reset it to 1.
                if (page > 1 && MyVolunteerActivitiesActivity.this.page == page) {
                    MyVolunteerActivitiesActivity.this.page = page - 1;
                }
                if (allList.size() != 0) {
                    dataProcessing();
                } else {
                    nonDataProcessing();
                }
            }
        }, ActivitiesListBean.class);
    }

    // 初始化下拉菜单
    private void initDropdownMenu() {
        mDropDownMenu.setOnMenuStateChangeListener(new DropDownMenu.OnMenuStateChangeListener() {
            @Override
            public void onMenuShow(int tabPosition) {
            }

            @Override
            public void onMenuClose() {

            }
        });
        //初始化视图
        mPopupViews.clear();
        // Popup views must be added in tab order: the type grid for tab 0, then the status list
        // for tab 1.
        addServiceTypePopupMenuView(typeList);
        addPopupMenuView(statusList);
        //init dropdownMenu
        mDropDownMenu.setupDropDownMenu(mTabs, mPopupViews);
    }

    // 增加服务类型下拉菜单
    private void addServiceTypePopupMenuView(List<String> typeList) {
        // The service-type options are laid out in a four-column grid.
        RecyclerView view = new RecyclerView(this);
        view.setBackgroundResource(R.drawable.drop_menu_bg);
        view.setLayoutManager(new GridLayoutManager(this, 4));
        GridDropMenuAdapter adapter;
        adapter = new GridDropMenuAdapter();
        view.setAdapter(adapter);
        adapter.setList(typeList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> mAdapter, View view, int position) {
                String item = (String) mAdapter.getData().get(position);
                mDropDownMenu.setTabText(item);
                // The type filter changes only while tab 0 is open and the service list has
                // loaded. Position 0 clears the filter; position 2, for example, selects
                // serviceList.get(1).
                if (mDropDownMenu.getCurrentTab() == 0 && serviceList != null && serviceList.size() > 0) {
                    if (position > 0) {
                        ServiceTypeBean.DataBean typeBean = serviceList.get(position - 1);
                        webClasId = typeBean.getWebClasId();
                    } else {
                        webClasId = "";
                    }
                }
                // The list is refetched even when the same option is picked again.
                page = 1;
                getData(page);
                // mCheckedPosition marks the highlighted option, and notifyDataSetChanged redraws
                // the options so the highlight moves.
                adapter.mCheckedPosition = position;
                adapter.notifyDataSetChanged();
                mDropDownMenu.closeMenu();
            }
        });
        mPopupViews.add(view);
    }

    //通用下拉菜单
    private void addPopupMenuView(List<String> typeList) {
        RecyclerView view = new RecyclerView(this);
        view.setBackgroundResource(R.drawable.drop_menu_bg);
        view.setLayoutManager(new LinearLayoutManager(this));
        DropMenuAdapter adapter;
        adapter = new DropMenuAdapter();
        view.setAdapter(adapter);
        adapter.setList(typeList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> mAdapter, View view, int position) {
                // Position 0 is the "请选择" placeholder. Picking it only closes the menu, with no
                // highlight change and no request.
                if (position != 0) {
                    adapter.mCheckedPosition = position;
                    adapter.notifyDataSetChanged();
                    String item = (String) mAdapter.getData().get(position);
                    mDropDownMenu.setTabText(item);
                    // The position becomes actFlag. Position 1 ("全部状态") sends "0"; the others send
                    // their index, so "报名中" at index 3 sends "3" and "已结束" sends "6".
                    if (mDropDownMenu.getCurrentTab() == 1) {
                        if (position == 1) {
                            actFlag = "0";
                        } else {
                            actFlag = position + "";
                        }
                    }
                    page = 1;
                    getData(page);
                }
                mDropDownMenu.closeMenu();
            }
        });
        mPopupViews.add(view);
    }

    /**
     * Appends without clearing, so it relies on being called once.
     */
    private void screenData() {
        mTabs.add("全部类型");
        mTabs.add("全部状态");

        // Each status option's list index is the value sent as webActFlag, except index 1, which
        // maps to "0".
        statusList.add("请选择");
        statusList.add("全部状态");
        statusList.add("未开始");
        statusList.add("报名中");
        statusList.add("报名结束");
        statusList.add("进行中");
        statusList.add("已结束");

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

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request, and getData's failure path undoes this.
        page += 1;
        getData(page);
        // The footer is finished right away rather than when the response arrives, so the loading
        // indicator does not wait for the result.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh reloads from page 1; the page-1 response then replaces allList.
        page = 1;
        getData(page);
        // Like load-more, the refresh header is finished without waiting for the response.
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
        // With no network, the image shows the offline prompt. Otherwise the image source is
        // cleared and the no-data picture is set as the background.
        if (NetUtil.getNetWorkStart(this) == NetUtil.NETWORK_NONE) {
            no_data_img.setImageResource(AppResource.PromptImg.wwl);
        } else {
            no_data_img.setImageDrawable(null);
            no_data_img.setBackgroundResource(R.mipmap.pc_wsj);
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput(Activity context) {
        // A null activity, a missing input service or no focused view all make this a no-op.
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden through the window token of whichever view currently has
            // focus.
            View localView = context.getCurrentFocus();
            if (localView != null && imm != null) {
                imm.hideSoftInputFromWindow(localView.getWindowToken(), 0);
            }
        }
    }

}
