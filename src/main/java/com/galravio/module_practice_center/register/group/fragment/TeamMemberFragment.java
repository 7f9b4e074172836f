/*
 * Lists the volunteers of one team and opens a volunteer's identity page when a row is tapped.
 * onCreateView wires the RecyclerView and adapter, then getData sends one GET with the team id
 * from the "platId" argument. Both the success and the failure callback feed show, which fills the
 * adapter and switches between the list and the no-data image. Only a single page of up to 999
 * rows is requested, so there is no paging or refresh.
 */
package com.galravio.module_practice_center.register.group.fragment;

import android.os.Bundle;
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
import com.galravio.module_practice_center.adapter.TeamMemberAdapter;
import com.galravio.module_practice_center.bean.ActivitiesEnrollListBean;

import java.util.HashMap;
import java.util.List;

/**
 * 团队详情的“团队成员”标签：列出 platId 团队的志愿者（/platform/volunteer/page），点一行看其身份资料。
 */
@Route(path = "/module_practice_center/TeamMemberFragment")
public class TeamMemberFragment extends Fragment {

    /**
     * The adapter and the list and placeholder views are kept in fields because show runs later,
     * from the network callback.
     */
    private TeamMemberAdapter adapter;
    private RecyclerView recycler;
    private ImageView noData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.pc_fragment_list, container, false);
        recycler = root.findViewById(R.id.pc_fragment_recycler);
        noData = root.findViewById(R.id.pc_fragment_no_data);
        adapter = new TeamMemberAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        // The position indexes the adapter's current data, so the webVolId passed on belongs to
        // the tapped volunteer.
        adapter.setOnItemClickListener((a, view, position) ->
                ARouter.getInstance().build("/module_practice_center/IdentityDataActivity")
                        .withString("webVolId", adapter.getData().get(position).getWebVolId())
                        .navigation());
        // The request starts only after the adapter is attached, so show always has an adapter to
        // fill.
        getData();
        return root;
    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        // One large page is requested instead of paging, so at most 999 members are listed.
        map.put("pageSize", "999");
        // Without arguments or without "platId", an empty webCivId is sent rather than null.
        map.put("webCivId", getArguments() == null ? "" : getArguments().getString("platId", ""));
        BaseServiceImp.getInstance().doGet(UrlConstant.VOLUNTEER_LIST, map, new OnLoadListener<ActivitiesEnrollListBean>() {
            @Override
            public void success(ActivitiesEnrollListBean bean) {
                // A null body or null data is turned into a null list, which show treats as empty.
                show(bean == null || bean.getData() == null ? null : bean.getData().getList());
            }

            @Override
            public void fail(OkHttpException error) {
                // A failed request is shown as an empty list, without any message.
                show(null);
            }
        }, ActivitiesEnrollListBean.class);
    }

    private void show(List<ActivitiesEnrollListBean.DataBean.ListDTO> list) {
        // The response can arrive after the fragment is detached, and then the views are left
        // alone.
        if (!isAdded()) {
            return;
        }
        // Null and empty lists alike hide the list and show the no-data image.
        boolean empty = list == null || list.isEmpty();
        adapter.setList(list);
        recycler.setVisibility(empty ? View.GONE : View.VISIBLE);
        noData.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
