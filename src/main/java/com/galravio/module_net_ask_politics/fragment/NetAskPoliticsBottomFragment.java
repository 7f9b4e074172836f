/*
 * Shows a vertical list of asked questions fetched from Api.POLITICS_LIST with a JSON POST, 10 per
 * page, with pull-to-refresh and load-more. A "type" argument of "0" lists all questions, and any
 * other value filters by the stored user id. The fragment reloads from page 1 when it becomes
 * visible or when a LoginEB with status 1 arrives; it registers on EventBus when the view is
 * created and unregisters when the view or fragment is destroyed. When no items are shown, a
 * prompt image appears, plus a login button for type "1" while logged out. Taps open the
 * question's detail screen.
 */
package com.galravio.module_net_ask_politics.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.Bean.eventBusBean.LoginEB;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.adapter.MyRecyclerAdapter;
import com.galravio.module_base.net.OkhttpUtils;
import com.galravio.module_base.net.OnNetListener;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.NetUtil;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;
import com.galravio.module_net_ask_politics.R;
import com.galravio.module_net_ask_politics.adapter.NetAskPoliticsBottomAdapter;
import com.galravio.module_net_ask_politics.bean.PoliticsListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NetAskPoliticsBottomFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener, MyRecyclerAdapter.OnItemClickListener, View.OnClickListener {

    private static final String TAG                         = "NetAskPoliticsBottom";
    private ImageView fragmentNoDataImg;
    private TextView fragmentLogin;
    private RecyclerView fragmentRec;
    private SmartRefreshLayout fragmentSmartRefresh;
    private NetAskPoliticsBottomAdapter netAskPoliticsBottomAdapter;
    private boolean isInitView = false;
    /**
     * This is the same list instance the adapter displays. Page 1 clears it and later pages
     * append.
     */
    private List<PoliticsListBean.DataBean.ListBean> politicsListBeanList     = new ArrayList<>();
    /**
     * Page last requested, shared by refresh, load-more, visibility, login events and the failure
     * rollback.
     */
    private int page = 1;

    public static NetAskPoliticsBottomFragment newInstance(String type) {
        NetAskPoliticsBottomFragment sf = new NetAskPoliticsBottomFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rec, container, false);
        // Registered once per created view. onDestroyView unregisters it, so a recreated view can
        // register again without EventBus rejecting a duplicate registration.
        EventBus.getDefault().register(this);
        initView(view);
        loadData(page);
        return view;
    }

    private void initView(View view) {
        fragmentSmartRefresh = view.findViewById(R.id.fragment_smart_refresh);
        fragmentRec = view.findViewById(R.id.fragment_rec);
        fragmentNoDataImg = view.findViewById(R.id.fragment_no_data_img);
        fragmentLogin = view.findViewById(R.id.fragment_login);
        //登录按钮背景使用应用主色调
        fragmentLogin.setBackgroundResource(AppResource.AppDrawable.app_theme_button_bg_radius_20);

        fragmentSmartRefresh.setOnRefreshListener(this);
        fragmentSmartRefresh.setOnLoadMoreListener(this);
        CustomHeader customHeader = new CustomHeader(getContext());
        fragmentSmartRefresh.setRefreshHeader(customHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(getContext());
        fragmentSmartRefresh.setRefreshFooter(classicsFooter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        fragmentRec.setLayoutManager(linearLayoutManager);
        netAskPoliticsBottomAdapter = new NetAskPoliticsBottomAdapter(getContext(), politicsListBeanList, R.layout.item_net_ask_politics_bottom);
        fragmentRec.setAdapter(netAskPoliticsBottomAdapter);
        netAskPoliticsBottomAdapter.setOnItemClick(this);
        fragmentLogin.setOnClickListener(this);
        isInitView = true;
    }

    //type不为"0"时按当前用户筛选提问
    private void loadData(int page_) {
        Map<String, Object> param = new HashMap<>();
        param.put("index", page_);
        param.put("pageSize", 10);
        if (!"0".equals(getArguments().getString("type"))) {
            // If no user id is stored, the filter sends "0".
            param.put("questionerId", BaseApp.spUtils.getUserSP().getString("userId", "0"));
        }
        Log.e(TAG, "参数------>" + param.toString());
        OkhttpUtils.getInstener().doPostJson(Api.POLITICS_LIST, param, new OnNetListener() {
            @Override
            public void OnSuccess(String result) {
                Log.e(TAG, "列表成功" + result);
                // Only a top-level "status" of "0" is treated as success and parsed into the bean.
                // Any other status keeps the current list and just picks grid or empty state from
                // it.
                if ("0".equals(JSON.parseObject(result).getString("status"))) {
                    PoliticsListBean politicsListBean = JSON.parseObject(result, PoliticsListBean.class);
                    if (null != politicsListBean && null != politicsListBean.getData()) {
                        if (1 == page_) {
                            politicsListBeanList.clear();
                        }
                        politicsListBeanList.addAll(politicsListBean.getData().getList());
                        if (politicsListBeanList.size() != 0) {
                            dataProcessing();
                            if (null != netAskPoliticsBottomAdapter) {
                                netAskPoliticsBottomAdapter.notifyDataSetChanged();
                            }
                        } else {
                            nonDataProcessing();
                        }
                    } else {
                        if (politicsListBeanList.size() != 0) {
                            dataProcessing();
                        } else {
                            nonDataProcessing();
                        }
                    }
                } else {
                    if (politicsListBeanList.size() != 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                }
            }

            @Override
            public void OnFailed(Exception e) {
                Log.e(TAG, "列表失败" + e);
                // Undoes a load-more increment only if no reset happened since. For example, page
                // 3 failing while page is still 3 sets it back to 2, but after a refresh set page
                // to 1 the stale failure leaves it alone.
                if (page_ > 1 && page_ == page) {
                    page--;
                }
                if (politicsListBeanList.size() != 0) {
                    dataProcessing();
                } else {
                    nonDataProcessing();
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadData(page);
        // The refresh indicator closes immediately instead of waiting for the request.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page advances before the request and steps back if the request fails.
        page++;
        loadData(page);
        refreshLayout.finishLoadMore();
    }

    //有数据处理
    private void dataProcessing() {
        fragmentRec.setVisibility(View.VISIBLE);
        fragmentNoDataImg.setVisibility(View.GONE);
        // Whenever items are shown, the login button is hidden, regardless of type.
        fragmentLogin.setVisibility(View.GONE);
    }

    //没有数据处理
    private void nonDataProcessing() {
        fragmentRec.setVisibility(View.GONE);
        fragmentNoDataImg.setVisibility(View.VISIBLE);
        if (NetUtil.getNetWorkStart(getContext()) == NetUtil.NETWORK_NONE) {//没开启网络
            fragmentNoDataImg.setImageResource(AppResource.PromptImg.wwl);
        } else {
            fragmentNoDataImg.setImageResource(AppResource.PromptImg.wsj);
        }
        // Only type "1" shows the login button, and only while the user is logged out. For other
        // types the button keeps whatever visibility it already had.
        if ("1".equals(getArguments().getString("type"))) {
            if (!UserStatusUtils.getInstance().checkLogingStatus()) {//未登录
                fragmentLogin.setVisibility(View.VISIBLE);
            } else {//已登录
                fragmentLogin.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isInitView) {
            if (isVisibleToUser) {
                // Reloads from page 1, which replaces the list.
                page = 1;
                loadData(page);
            }
        }
    }

    /**
     * Delivered on the main thread, so the reload and the view updates it triggers run on the UI
     * thread. Only a login status of 1 triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginEB loginEB) {
        if (1 == loginEB.getLoginStatus()) {
            page = 1;
            loadData(page);
        }
    }

    @Override
    public void onItemClick(RecyclerView parent, View v, int position) {
        // The detail route receives the question's status and id from the tapped row.
        ARouter.getInstance()
                .build("/module_net_ask_politics/AdvisoryDetailsActivity")
                .withInt("status", politicsListBeanList.get(position).getWebBilStatus())
                .withString("politicsId", politicsListBeanList.get(position).getWebBilId()).navigation();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fragment_login) {
            // The host activity must be an AppCompatActivity for this cast to succeed.
            LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pairs with the registration in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
