/*
 * Lists the users returned by the InviterList endpoint and switches between that list and an
 * empty-state layout. onCreateView binds the views and creates the adapter in initView, then
 * initData sends the request. The request's callbacks refill dataList and pick dataProcessing or
 * nonDataProcessing. Once isFirst has been set by a successful response, setUserVisibleHint
 * refetches on each later visit.
 */
package com.galravio.module_mine.view.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_mine.R;
import com.galravio.module_mine.adapter.InvitationRegisterRecAdapter;
import com.galravio.module_mine.bean.InviterListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 邀请用户
 */
public class InvitationRegisterFragment extends Fragment {
    private View view;
    private LinearLayout invitation_register_rec_noValue;
    private RecyclerView invitation_register_rec;
    private LinearLayout invitation_layout;
    private View invitation_layout_view;

    private InvitationRegisterRecAdapter invitationRegisterRecAdapter;
    /**
     * Rows for the adapter. They are cleared and refilled on success and left as they are on
     * failure, so the last loaded rows stay visible.
     */
    private List<InviterListBean.DataDTO.ListDTO> dataList;
    /**
     * Set whenever the response has a non-null data object, even with a null or empty list, so
     * such a first response still enables later refetches.
     */
    private boolean isFirst;//首次加载完成后为true，之后可见时重新加载

    public static InvitationRegisterFragment newInstance() {
        Log.d("EventFragment", "创建Fragment 组件拼接Fragment");
        return new InvitationRegisterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("EventFragment生命周期", "触发 onCreateView ");
        View view = inflater.inflate(R.layout.fragment_invitation_register, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        invitation_register_rec_noValue = view.findViewById(R.id.invitation_register_rec_noValue);
        invitation_register_rec = view.findViewById(R.id.invitation_register_rec);
        invitation_layout = view.findViewById(R.id.invitation_layout);
        invitation_layout_view = view.findViewById(R.id.invitation_layout_view);
        dataList = new ArrayList<>();
        invitationRegisterRecAdapter = new InvitationRegisterRecAdapter(getActivity(),dataList);
        invitation_register_rec.setAdapter(invitationRegisterRecAdapter);
        invitation_register_rec.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void initData() {
        HashMap<String,String> params = new HashMap<>();
        params.put("pageNum","1");
        params.put("pageSize","0");
        BaseServiceImp.getInstance().doGet(UrlConstant.InviterList, params, new OnLoadListener<InviterListBean>() {
            @Override
            public void success(InviterListBean entity) {
                // Because of this clear, the outer else branch below always ends in
                // nonDataProcessing, since nothing is added there.
                dataList.clear();
                if (entity != null && entity.getData() != null){
                    // The rows are copied and the adapter notified only when the list has at least
                    // one row. With zero rows, dataList stays empty from the clear above.
                    if (entity.getData() != null && entity.getData().getList() != null && entity.getData().getList().size() != 0){
                        dataList.addAll(entity.getData().getList());
                        invitationRegisterRecAdapter.notifyDataSetChanged();
                    }
                    //有数据，显示列表
                    if (dataList.size() != 0){
                        dataProcessing();
                    }else {
                        //没数据，显示无数据
                        nonDataProcessing();
                    }
                   isFirst = true;
                }else {
                    //有数据，显示列表
                    if (dataList.size() != 0){
                        dataProcessing();
                    }else {
                        //没数据，显示无数据
                        nonDataProcessing();
                    }
                }
            }

            @Override
            public void fail(OkHttpException e) {
                // The toast needs an attached activity. The visibility update below runs either
                // way and uses the rows kept from the last success.
                if (e != null && getActivity() != null){
                    Toast.makeText(getActivity(), e.getEmsg(), Toast.LENGTH_SHORT).show();
                }
                //有数据，显示列表
                if (dataList.size() != 0){
                    dataProcessing();
                }else {
                    //没数据，显示无数据
                    nonDataProcessing();
                }
            }
        },InviterListBean.class);
    }

    /**
     * Unlike the download page, this keeps invitation_layout and invitation_layout_view hidden
     * even when rows are shown. Only the list and the empty-state layout ever change visibility
     * here.
     */
    private void dataProcessing(){
        invitation_register_rec_noValue.setVisibility(View.GONE);
        invitation_register_rec.setVisibility(View.VISIBLE);
        invitation_layout.setVisibility(View.GONE);
        invitation_layout_view.setVisibility(View.GONE);
    }

    private void nonDataProcessing(){
        invitation_register_rec.setVisibility(View.GONE);
        invitation_layout.setVisibility(View.GONE);
        invitation_layout_view.setVisibility(View.GONE);
        invitation_register_rec_noValue.setVisibility(View.VISIBLE);
    }

    /**
     * 切换Fragment
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isFirst is only set by a response to the request started in onCreateView, so this cannot
        // run initData before dataList and the views exist.
        if (isVisibleToUser && isFirst){
            initData();
        }
    }
}
