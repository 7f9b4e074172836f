/*
 * Default service-number screen: it fetches the configuration of the fixed service column, turns
 * its children into component configs with `AddComponentUtils`, and shows them through
 * `ComponentRecAdapter`. When the result is empty or the request fails, a placeholder image sized
 * to the refresh area is shown instead. Refresh and `DataSourceChangeBean` events reset paging
 * state and call `initData` again, and `initData`'s callbacks, not `onRefresh`, close the refresh
 * header. Load-more only advances the page, builds a parameter map and closes the footer. EventBus
 * registration is held from `initView` until `onDestroyView`.
 */
package com.galravio.module_service;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.ColumnBean;
import com.galravio.module_base.Bean.ColumnChildBean;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigBean;
import com.galravio.module_base.Bean.eventBusBean.DataSourceChangeBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.adapter.ComponentRecAdapter;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.AddComponentUtils;
import com.galravio.module_base.utils.NetUtil;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 默认的服务号界面
@Route(path = "/module_service/ServiceFragmentDefault")
public class ServiceFragment_Default extends Fragment implements OnRefreshListener, OnLoadMoreListener {

    private RecyclerView fragmentServiceDefaultRootRec;

    private LinearLayout fragmentServiceDefaultTitleLayout;
    private TextView fragmentServiceDefaultTitleName;
    private ImageView fragmentServiceDefaultNoValue;
    private SmartRefreshLayout fragmentServiceDefaultSmartRefreshLayout;
    private ComponentRecAdapter componentRecAdapter;
    /**
     * Column id handed to `loadData` on load-more; it starts empty.
     */
    private String finalColumnId = "";
    private ColumnBean columnBean;// 列表栏目实体类
    private List<ColumnChildBean> dataList = new ArrayList<>();
    private List<ColumnChildBean> showList = new ArrayList<>();
    private List<ColumnChildBean> oldShowList = new ArrayList<>();
    /**
     * This same list is handed to the `ComponentRecAdapter` constructor. Later responses refill it
     * in place and call `notifyDataSetChanged` instead of creating a new adapter.
     */
    private List<ColumnChildConfigBean> componentList = new ArrayList<>();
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
        View view = inflater.inflate(R.layout.fragment_service_default, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {

        // greenrobot EventBus throws on a second registration of the same subscriber, so the check
        // lets a recreated view run this again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        fragmentServiceDefaultTitleLayout = (LinearLayout) view.findViewById(R.id.fragment_service_default_title_Layout);
        fragmentServiceDefaultTitleName = (TextView) view.findViewById(R.id.fragment_service_default_title_name);
        fragmentServiceDefaultSmartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.fragment_service_default_SmartRefreshLayout);
        fragmentServiceDefaultNoValue = (ImageView) view.findViewById(R.id.fragment_service_default_noValue);
        fragmentServiceDefaultRootRec = (RecyclerView) view.findViewById(R.id.fragment_service_default_root_Rec);

        fragmentServiceDefaultSmartRefreshLayout.setOnRefreshListener(this);
        fragmentServiceDefaultSmartRefreshLayout.setOnLoadMoreListener(this);
        fragmentServiceDefaultSmartRefreshLayout.setRefreshHeader(new CustomHeader(getContext()));
        fragmentServiceDefaultSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        fragmentServiceDefaultRootRec.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        fragmentServiceDefaultRootRec.setAdapter(componentRecAdapter);

        // Posted on every view creation, so any subscriber to this string is notified each time
        // the screen is rebuilt.
        EventBus.getDefault().post("serviceShowLine");

    }

    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("columnId", AppResource.AppOther.ServiceColumnId);
        params.put("pageSize", 0);
        // 按服务栏目取栏目配置（UrlConstant.COLUMN_CONFIG），把它的子组件交给 ComponentRecAdapter 显示
        HashMap<String, String> map = new HashMap<>();
        // The configuration is requested by the service column id from `AppResource`, under the
        // key `webColId`.
        map.put("webColId", AppResource.AppOther.ServiceColumnId);
        BaseServiceImp.getInstance().doGet(UrlConstant.COLUMN_CONFIG, map, new OnLoadListener<ColumnConfigBean>() {
            @Override
            public void success(ColumnConfigBean bean) {
                // The list is cleared before the body is checked, so a response with no children
                // leaves it empty and shows the placeholder.
                componentList.clear();
                if (bean != null && bean.getData() != null && bean.getData().getChildren() != null) {
                    componentList.addAll(AddComponentUtils.getInstance().getDataList(bean.getData().getChildren()));
                }
                // The first successful response creates and attaches the adapter; later ones reuse
                // it and only signal a data change.
                if (componentRecAdapter == null) {
                    componentRecAdapter = new ComponentRecAdapter(getActivity(), componentList);
                    fragmentServiceDefaultRootRec.setAdapter(componentRecAdapter);
                } else {
                    componentRecAdapter.notifyDataSetChanged();
                }
                // The refresh header closes when the response arrives, on success here and on
                // failure below.
                fragmentServiceDefaultSmartRefreshLayout.finishRefresh();
                // At least one converted component shows the list; zero shows the placeholder.
                if (componentList.size() > 0) {
                    dataProcessing();
                } else {
                    nonDataProcessing();
                }
            }

            @Override
            public void fail(OkHttpException error) {
                // A failure clears nothing, but it always switches to the placeholder, hiding any
                // components already shown.
                fragmentServiceDefaultSmartRefreshLayout.finishRefresh();
                nonDataProcessing();
            }
        }, ColumnConfigBean.class);
    }

    private void loadData(String columnId) {

        Map<String, Object> params = new HashMap<>();
        params.put("columnId", columnId);
        params.put("pageIndex", nowPageIndex);
        params.put("pageSize", 0);
    }

    /**
     * Called on the main thread for each posted `DataSourceChangeBean`. It resets state the same
     * way `onRefresh` does, and the reload closes the header when it finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadData(DataSourceChangeBean bean) {
        isLoadMore = false;
        isRefresh = true;
        nowPageIndex = 1;
        dataList.clear();
        showList.clear();
        initData();
    }

    private void dataProcessing() {
        fragmentServiceDefaultRootRec.setVisibility(View.VISIBLE);
        fragmentServiceDefaultNoValue.setVisibility(View.GONE);
    }

    private void nonDataProcessing() {
        fragmentServiceDefaultRootRec.setVisibility(View.GONE);
        fragmentServiceDefaultNoValue.setVisibility(View.VISIBLE);
        // The placeholder takes the refresh layout's current height so it fills the list area.
        // Before the first layout pass `getHeight` returns 0.
        fragmentServiceDefaultNoValue.getLayoutParams().height = fragmentServiceDefaultSmartRefreshLayout.getHeight();
        // Picks the placeholder image according to whether any network is available.
        if (NetUtil.getNetWorkStart(getContext()) == NetUtil.NETWORK_NONE) {
            // 网络异常 提示刷新
            fragmentServiceDefaultNoValue.setImageResource(AppResource.PromptImg.wwl);
        } else {
            // 暂无数据
            fragmentServiceDefaultNoValue.setImageResource(AppResource.PromptImg.wsj);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Unlike load-more, this does not close the header itself; `initData`'s success or failure
        // callback does.
        isLoadMore = false;
        isRefresh = true;
        nowPageIndex = 1;
        dataList.clear();
        showList.clear();
        initData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        // The page is advanced before `loadData` builds its map.
        nowPageIndex++;
        loadData(finalColumnId);
        // 服务栏目一次取全，没有下一页
        refreshLayout.finishLoadMore();

    }

    @Override
    public void onDestroyView() {
        // Unregisters before the superclass tears down the view, pairing with the registration in
        // `initView`.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

}
