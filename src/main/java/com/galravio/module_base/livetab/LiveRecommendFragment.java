/*
 * Loads the recommended items of one live activity. initViews creates the list and its empty
 * adapter. initDatas posts the "id" argument as activityRecommendActivityid to
 * Api.LiveActivityRecommendUrl through OkhttpUtils. On the main thread the callback fills the
 * adapter when status is 0, then calls showEmpty to choose between the list and the "暂无推荐"
 * placeholder, on failure as well.
 */
package com.galravio.module_base.livetab;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.kongzue.baseframework.BaseFragment;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.R;
import com.galravio.module_base.livetab.adapter.LiveRecommendAdapter;
import com.galravio.module_base.livetab.bean.LiveRecommendDataBean;
import com.galravio.module_base.net.OkhttpUtils;
import com.galravio.module_base.net.OnNetListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播间"推荐"标签：参数 id 为直播活动 id，从 Api.LiveActivityRecommendUrl 取推荐列表
 * {status, desc, data:[LiveRecommendDataBean]}，显示标题、发布时间和封面。
 */
@Route(path = "/module_base/LiveRecommendFragment")
public class LiveRecommendFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private TextView noValue;
    private LiveRecommendAdapter adapter;

    @Override
    protected int resetLayoutResId() {
        return R.layout.fragment_live_list;
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.live_list_rec);
        noValue = (TextView) findViewById(R.id.live_list_noValue);
        noValue.setText("暂无推荐");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LiveRecommendAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initDatas() {
        Map<String, Object> params = new HashMap<>();
        // With no arguments or no "id", an empty string is posted, so the key is still present in
        // the JSON body.
        params.put("activityRecommendActivityid", getArguments() == null ? "" : getArguments().getString("id", ""));
        OkhttpUtils.getInstener().doPostJson(Api.LiveActivityRecommendUrl, params, new OnNetListener() {
            @Override
            public void OnSuccess(String body) {
                // isAdded guards against a reply that arrives after the fragment has left its
                // activity, when its views should no longer be changed.
                if (!isAdded()) {
                    return;
                }
                JSONObject object = JSON.parseObject(body);
                // A non-zero status, a missing data array or a null parse result skips setList.
                // The placeholder then shows unless items were already in the adapter.
                if (object != null && object.getIntValue("status") == 0 && object.getJSONArray("data") != null) {
                    List<LiveRecommendDataBean> list = object.getJSONArray("data").toJavaList(LiveRecommendDataBean.class);
                    adapter.setList(list);
                }
                showEmpty();
            }

            @Override
            public void OnFailed(Exception e) {
                // On a network failure only the placeholder state is refreshed, and items already
                // in the adapter stay visible.
                if (isAdded()) {
                    showEmpty();
                }
            }
        });
    }

    @Override
    public void setEvents() {
    }

    private void showEmpty() {
        boolean empty = adapter.getData().isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        noValue.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
