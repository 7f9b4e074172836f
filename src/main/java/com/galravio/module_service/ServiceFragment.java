/*
 * Service-number screen with a title bar padded below the status bar, a pull-to-refresh layout and
 * a vertical component list. It registers on EventBus when its view is built and unregisters in
 * `onDestroyView`, and it posts "serviceShowLine" every time the view is created. Refresh and
 * `DataSourceChangeBean` events reset the paging flags, clear `dataList` and call `initData`,
 * while load-more advances `nowPageIndex` and calls `loadData`. Both `initData` and `loadData`
 * assemble their request parameters in local maps.
 */
package com.galravio.module_service;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galravio.module_base.Bean.ColumnBean;
import com.galravio.module_base.Bean.ColumnChildBean;
import com.galravio.module_base.Bean.eventBusBean.DataSourceChangeBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.adapter.ComponentRecAdapter;
import com.galravio.module_base.utils.NetUtil;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 服务号界面
public class ServiceFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {

    private View view;
    private RecyclerView fragment_service_root_Rec;

    private RelativeLayout fragment_service_title_Layout;
    private TextView fragment_service_title_name;
    private ImageView fragment_service_noValue;
    private SmartRefreshLayout fragment_service_SmartRefreshLayout;
    private ComponentRecAdapter componentRecAdapter;
    private boolean isCreat = true;//第一次加载标记
    /**
     * Column id handed to `loadData` on load-more; it starts empty.
     */
    private String finalColumnId = "";
    private ColumnBean columnBean;// 列表栏目实体类
    private List<ColumnChildBean> oldDataList = new ArrayList<>();// 临时集合
    private List<ColumnChildBean> dataList = new ArrayList<>();// 界面展示集合
    private boolean isLoadMore = false; // 是否加载更多
    private boolean isRefresh = false;// 是否刷新
    /**
     * 1-based page number. Refresh and the data-source event reset it to 1, and load-more
     * increments it.
     */
    private int nowPageIndex = 1; // 当前页面
    private int index = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载布局文件
        Log.d("CustomListFrag_01生命周期", "触发 onCreateView ");
        // `attachToRoot` is false because the fragment returns the view and the framework attaches
        // it.
        View view = inflater.inflate(R.layout.fragment_service, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {

        // greenrobot EventBus throws if the same subscriber registers twice, so the check allows
        // `initView` to run again for a recreated view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        fragment_service_root_Rec = (RecyclerView) view.findViewById(R.id.fragment_service_root_Rec);
        fragment_service_title_Layout = (RelativeLayout) view.findViewById(R.id.fragment_service_title_Layout);
        fragment_service_title_name = (TextView) view.findViewById(R.id.fragment_service_title_name);
        fragment_service_noValue = (ImageView) view.findViewById(R.id.fragment_service_noValue);
        fragment_service_SmartRefreshLayout = view.findViewById(R.id.fragment_service_SmartRefreshLayout);
        fragment_service_SmartRefreshLayout.setOnRefreshListener(this);
        fragment_service_SmartRefreshLayout.setOnLoadMoreListener(this);

        // The title bar's colour and text come from shared app resources rather than this module's
        // layout.
        fragment_service_title_Layout.setBackgroundResource(AppResource.AppDrawable.app_color);
        fragment_service_title_name.setText(AppResource.AppString.service_titleName);
        fragment_service_SmartRefreshLayout.setRefreshHeader(new CustomHeader(getContext()));
        fragment_service_SmartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        // Must run once per freshly inflated title bar, since it adds to the existing top padding.
        setStatusBarFullTransparent(fragment_service_title_Layout);

        fragment_service_root_Rec.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        fragment_service_root_Rec.setAdapter(componentRecAdapter);

        // Posted on every view creation, so any subscriber to this string is notified each time
        // the screen is rebuilt.
        EventBus.getDefault().post("serviceShowLine");

    }


    private void initData() {
        dataList.clear();

        Map<String, Object> params = new HashMap<>();
        // The service column id is fixed from `AppResource` rather than taken from
        // `finalColumnId`.
        params.put("columnId", AppResource.AppOther.ServiceColumnId);
        params.put("pageSize", 0);
    }

    private void loadData(String columnId) {

        Map<String, Object> params = new HashMap<>();
        params.put("columnId", columnId);
        // The page number goes into the map together with a `pageSize` of 0.
        params.put("pageIndex", nowPageIndex);
        params.put("pageSize", 0);
    }

    /**
     * Resets paging state the same way as pull-to-refresh, but has no refresh header to close.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadData(DataSourceChangeBean bean) {
        isLoadMore = false;
        isRefresh = true;
        nowPageIndex = 1;
        dataList.clear();
        initData();
    }


    private void dataProcessing() {
        fragment_service_root_Rec.setVisibility(View.VISIBLE);
        fragment_service_noValue.setVisibility(View.GONE);
    }

    private void nonDataProcessing() {
        fragment_service_root_Rec.setVisibility(View.GONE);
        fragment_service_noValue.setVisibility(View.VISIBLE);
        // Picks the placeholder image according to whether any network is available.
        if (NetUtil.getNetWorkStart(getContext()) == NetUtil.NETWORK_NONE) {
            // 网络异常 提示刷新
            fragment_service_noValue.setImageResource(AppResource.PromptImg.wwl);
        } else {
            // 暂无数据
            fragment_service_noValue.setImageResource(AppResource.PromptImg.wsj);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isLoadMore = false;
        isRefresh = true;
        nowPageIndex = 1;
        dataList.clear();
        initData();
        // The header is closed straight away, in the same call that starts the reload.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in `initView`, so bus events stop reaching the fragment once
        // its views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        // The page is advanced before the load, so `loadData` sees the new number.
        nowPageIndex++;
        loadData(finalColumnId);
        refreshLayout.finishLoadMore();

    }

    /**
     * 标题栏顶部加上状态栏高度的内边距
     *
     * @param view
     */
    protected void setStatusBarFullTransparent(RelativeLayout view) {
        // Example: a 63 px status bar on a title with 0 top padding gives 63 px, pushing the title
        // text below the status bar.
        int statusBarHeight = getStatusBarHeight(getActivity());
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * 获取状态栏高度
     *
     * @param context
     * @return
     */
    private int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the framework's own dimension. `getIdentifier` returns 0 when it is missing,
        // which leaves the result at 0 and the padding unchanged.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            result = context.getResources().getDimensionPixelSize(resId);
        }
        return result;
    }
}
