/*
 * Fetches the InviterDownloadList rows, shows them with their count, and swaps between the list
 * and an empty-state layout. onCreateView binds the views and builds the adapter in initView, then
 * initData sends the request. The request's callbacks refill dataList and call dataProcessing or
 * nonDataProcessing to set visibility. Once a successful response sets isFirst, setUserVisibleHint
 * refetches each time the page becomes visible again.
 */
package com.galravio.module_mine.view.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_mine.R;
import com.galravio.module_mine.adapter.InvitationDownloadrRecAdapter;
import com.galravio.module_mine.bean.InviterDownloadListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 下载用户
 */
public class InvitationDownloadFragment extends Fragment {
    private View view;
    private TextView invitation_download_num;
    private LinearLayout invitation_download_rec_noValue;
    private ImageView invitation_download_bg;
    private RecyclerView invitation_download_rec;
    private LinearLayout invitation_layout;
    private View invitation_layout_view;


    private InvitationDownloadrRecAdapter invitationDownloadRecAdapter;
    /**
     * Rows for the adapter. initData clears and refills it on success and leaves it untouched on
     * failure, so a failed refresh keeps showing the previous rows.
     */
    private List<InviterDownloadListBean.DataDTO.ListDTO> dataList;
    /**
     * Only set in the success branch where both data and its list are non-null. A first response
     * that fails or lacks a list leaves it false, so later visibility changes do not refetch.
     */
    private boolean isFirst;//首次加载完成后为true，之后可见时重新加载

    public static InvitationDownloadFragment newInstance() {
        Log.d("EventFragment", "创建Fragment 组件拼接Fragment");
        return new InvitationDownloadFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("EventFragment生命周期", "触发 onCreateView ");
        View view = inflater.inflate(R.layout.fragment_invitation_download, container, false);
        initView(view);
        initData();
        return view;
    }

    /**
     * Runs before initData because the request callbacks use dataList, the adapter and the bound
     * views created here.
     */
    private void initView(View view) {
        invitation_download_num = view.findViewById(R.id.invitation_download_num);
        invitation_download_rec_noValue = view.findViewById(R.id.invitation_download_rec_noValue);
        invitation_download_bg = view.findViewById(R.id.invitation_download_bg);
        invitation_download_rec = view.findViewById(R.id.invitation_download_rec);
        invitation_layout = view.findViewById(R.id.invitation_layout);
        invitation_layout_view = view.findViewById(R.id.invitation_layout_view);
        invitation_download_bg.setImageResource(AppResource.AppMipmap.invitation_record_back);
        dataList = new ArrayList<>();
        invitationDownloadRecAdapter = new InvitationDownloadrRecAdapter(getActivity(),dataList);
        invitation_download_rec.setAdapter(invitationDownloadRecAdapter);
        invitation_download_rec.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void initData() {
        HashMap<String,String> params = new HashMap<>();
        params.put("pageNum","1");
        params.put("pageSize","0");
        BaseServiceImp.getInstance().doGet(UrlConstant.InviterDownloadList, params, new OnLoadListener<InviterDownloadListBean>() {
            @Override
            public void success(InviterDownloadListBean entity) {
                // Clearing first means any branch below that adds nothing ends with an empty
                // dataList, so those branches always reach nonDataProcessing.
                dataList.clear();
                if (entity != null){
                    if (entity.getData() != null && entity.getData().getList() != null){
                        List<InviterDownloadListBean.DataDTO.ListDTO> list = entity.getData().getList();
                        if (list.size() > 0){
                            dataList.addAll(list);
                            invitationDownloadRecAdapter.notifyDataSetChanged();
                            // The count is the size of this response's list, e.g. 3 rows give "3".
                            // An empty list skips this block and leaves the previous count text in
                            // place.
                            invitation_download_num.setText(""+list.size());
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
                // The toast needs an attached activity for its context. Without one, only the
                // visibility update below runs, based on whatever rows the last success left in
                // dataList.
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
        },InviterDownloadListBean.class);
    }

    /**
     * Shows the list together with invitation_layout and invitation_layout_view and hides the
     * empty-state layout. nonDataProcessing is its exact reverse, so the two must be changed
     * together.
     */
    private void dataProcessing(){
        invitation_download_rec_noValue.setVisibility(View.GONE);
        invitation_download_rec.setVisibility(View.VISIBLE);
        invitation_layout.setVisibility(View.VISIBLE);
        invitation_layout_view.setVisibility(View.VISIBLE);
    }

    private void nonDataProcessing(){
        invitation_download_rec.setVisibility(View.GONE);
        invitation_layout.setVisibility(View.GONE);
        invitation_layout_view.setVisibility(View.GONE);
        invitation_download_rec_noValue.setVisibility(View.VISIBLE);
    }

    /**
     * 切换Fragment
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This guard keeps initData from running before onCreateView has created dataList and the
        // views. The flag is only set by a response to the request started there.
        if (isVisibleToUser && isFirst){
            initData();
        }
    }
}
