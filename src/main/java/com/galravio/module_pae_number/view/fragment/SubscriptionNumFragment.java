/*
 * Asks for 20 recommended subscription accounts in a single request and reloads them on pull-down,
 * with load-more turned off. Tapping a row opens the account's page with its webPlatId. Tapping
 * the row's icon view runs toggleFollow, which sends the follow request and then posts a
 * SubscriptionStatusEB. The list is not edited here: the event is what lets the adapter and other
 * listening screens, such as the 我的关注 grid and the recommend list, update their follow state.
 */
package com.galravio.module_pae_number.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.eventBusBean.SubscriptionStatusEB;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;
import com.galravio.module_pae_number.R;
import com.galravio.module_pae_number.adapter.SubscriptionRecommendAdapter;
import com.galravio.module_pae_number.bean.RecommendSubBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 推荐订阅号：点右侧图标订阅/取消订阅（状态由 SubscriptionRecommendAdapter 收到 SubscriptionStatusEB 后刷新），
 * 点行进入订阅号主页。参数 "isHideTJ" 为 true 时不显示"推荐订阅号"标题。
 */
@Route(path = "/module_pae_number/SubscriptionNumFragment")
public class SubscriptionNumFragment extends Fragment {

    private SmartRefreshLayout srl;
    private TextView emptyView;
    private SubscriptionRecommendAdapter adapter;
    private final List<RecommendSubBean.DataBean> dataList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_high_a_r_list, container, false);
        // Missing arguments or a missing key give false, so the title shows by default.
        boolean isHideTJ = getArguments() != null && getArguments().getBoolean("isHideTJ");
        view.findViewById(R.id.sub_a_r_title).setVisibility(isHideTJ ? View.GONE : View.VISIBLE);
        emptyView = view.findViewById(R.id.sub_a_r_empty);
        srl = view.findViewById(R.id.sub_a_r_SRL);
        srl.setRefreshHeader(new CustomHeader(getActivity()));
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener((OnRefreshListener) layout -> loadData());
        RecyclerView rec = view.findViewById(R.id.sub_a_r_rec);
        rec.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SubscriptionRecommendAdapter(getActivity(), dataList, R.layout.item_subscription_recommend);
        // The adapter hands over a view and its position, and the position indexes dataList when
        // the click happens.
        adapter.setViewOnClickListener((v, position) -> v.setOnClickListener(click -> toggleFollow(dataList.get(position))));
        adapter.setOnItemClick((parent, v, position) ->
                ARouter.getInstance().build("/module_pae_number/SubscriptionNumInfoActivity")
                        .withString("subscriptionNumberId", dataList.get(position).getWebPlatId())
                        .navigation());
        rec.setAdapter(adapter);
        loadData();
        return view;
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        // One fixed page of 20 with no paging cursor, so each refresh replaces the whole list.
        params.put("pageSize", "20");
        BaseServiceImp.getInstance().doGet(UrlConstant.SUBSCRIPT_RECOMMEND, params, new OnLoadListener<RecommendSubBean>() {
            @Override
            public void success(RecommendSubBean bean) {
                srl.finishRefresh();
                dataList.clear();
                if (bean != null && bean.getData() != null) {
                    dataList.addAll(bean.getData());
                }
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void fail(OkHttpException error) {
                // On failure the earlier rows stay, and the empty view shows only if nothing has
                // been loaded.
                srl.finishRefresh();
                emptyView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, RecommendSubBean.class);
    }

    private void toggleFollow(final RecommendSubBean.DataBean bean) {
        // When not logged in, this opens the login screen and sends nothing. The cast requires the
        // host activity to be an AppCompatActivity.
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
            LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // No action field is sent, so one call serves both subscribing and unsubscribing; the new
        // state is worked out only after success.
        params.put("webSubsIds", bean.getWebPlatId());
        BaseServiceImp.getInstance().doPost(UrlConstant.SUBSCRIPT_FOLLOW, params, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean result) {
                SubscriptionStatusEB eb = new SubscriptionStatusEB();
                eb.setSubscriptionNumberId(bean.getWebPlatId());
                // The flag is derived from the state before the call. isFollow 1 (followed) gives
                // flag 2, unsubscribed, and any other value gives flag 1, subscribed. Example:
                // isFollow 0 gives flag 1 and the toast 订阅成功.
                eb.setFlag(bean.getIsFollow() == 1 ? 2 : 1);
                ToastUtils.show(eb.getFlag() == 1 ? "订阅成功" : "取消订阅成功");
                // Sub_High_A_R_Recommend_Fragment turns flag 1 into isFollow "1" and flag 2 into
                // "0", and Sub_High_A_R_MyAttention_Fragment reloads its grid.
                EventBus.getDefault().post(eb);
            }

            @Override
            public void fail(OkHttpException error) {
                // Only the error message is shown; no state changes and no event is posted.
                ToastUtils.show(error.getEmsg());
            }
        }, CommonBean.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter.unregister();
    }
}
