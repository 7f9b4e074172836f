/*
 * A list tab of activities whose filter comes from the fragment arguments. A non-empty platId is
 * sent as webCivId and takes precedence. Otherwise a webVolId other than "-1" is sent as webVolId.
 * With neither, the empty view is shown and no request is made. Every outcome, including a failed
 * request, ends in show, which swaps the list and the empty image. Tapping a row routes to the
 * activity detail with its id and logo.
 */
package com.galravio.module_practice_center.register.group.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.adapter.TeamActivitiesAdapter;
import com.galravio.module_practice_center.bean.ActivitiesListBean;

import java.util.HashMap;
import java.util.List;

/**
 * 活动列表标签：团队详情传 platId（该团队组织的活动），身份资料传 webVolId（该志愿者参加的活动，"-1" 表示无）。
 * 点一行打开活动详情。
 */
@Route(path = "/module_practice_center/TeamActivitiesFragment")
public class TeamActivitiesFragment extends Fragment {

    private TeamActivitiesAdapter adapter;
    private RecyclerView recycler;
    private ImageView noData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.pc_fragment_list, container, false);
        recycler = root.findViewById(R.id.pc_fragment_recycler);
        noData = root.findViewById(R.id.pc_fragment_no_data);
        adapter = new TeamActivitiesAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        // Uses the adapter's current data, so the position matches what is on screen.
        adapter.setOnItemClickListener((a, view, position) -> {
            ActivitiesListBean.DataBean.ListDTO item = adapter.getData().get(position);
            ARouter.getInstance().build("/module_practice_center/ActivitiesDetailActivity")
                    .withString("actId", item.getWebActId())
                    .withString("actLogo", item.getWebActLogo())
                    .navigation();
        });
        // Loaded once when the view is created; there is no paging or reload path here.
        getData();
        return root;
    }

    private void getData() {
        // A fragment created without arguments is treated like one with an empty bundle, which
        // goes to the empty state.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String platId = args.getString("platId");
        String webVolId = args.getString("webVolId");
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        // A single page of 999 stands in for paging.
        map.put("pageSize", "999");
        if (!TextUtils.isEmpty(platId)) {
            map.put("webCivId", platId);
        } else if (!TextUtils.isEmpty(webVolId) && !"-1".equals(webVolId)) {
            map.put("webVolId", webVolId);
        } else {
            show(null);
            return;
        }
        BaseServiceImp.getInstance().doGet(UrlConstant.ACTIVITY_LIST, map, new OnLoadListener<ActivitiesListBean>() {
            @Override
            public void success(ActivitiesListBean bean) {
                show(bean == null || bean.getData() == null ? null : bean.getData().getList());
            }

            @Override
            public void fail(OkHttpException error) {
                // Failure is shown the same as an empty result, with no message.
                show(null);
            }
        }, ActivitiesListBean.class);
    }

    private void show(List<ActivitiesListBean.DataBean.ListDTO> list) {
        // A response can arrive after the fragment is detached; returning early avoids touching
        // views that no longer belong to a screen.
        if (!isAdded()) {
            return;
        }
        // Null and an empty list are treated the same: the empty image is shown and the list is
        // hidden.
        boolean empty = list == null || list.isEmpty();
        adapter.setList(list);
        recycler.setVisibility(empty ? View.GONE : View.VISIBLE);
        noData.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
