/*
 * Hosts the InvitationRegisterFragment and InvitationDownloadFragment pages in a ViewPager driven
 * by a DslTabLayout, and shows a total above them. onCreateView binds the views and starts the
 * invitationNum request that fills the total. It then builds the pager and tabs in initData.
 */
package com.galravio.module_mine.view.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.adapter.FragmentViewPageAdapter;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.DslTabUtils;
import com.galravio.module_mine.R;
import com.galravio.module_mine.bean.InviterListBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 邀请记录
 */
public class InvitationRecordFragment extends Fragment {
    private DslTabLayout invitation_record_tab;
    private ViewPager invitation_record_vp;
    private TextView invitation_register_num;


    public static InvitationRecordFragment newInstance() {
        Log.d("EventFragment", "创建Fragment 组件拼接Fragment");
        return new InvitationRecordFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("EventFragment生命周期", "触发 onCreateView ");
        View view = inflater.inflate(R.layout.fragment_invitation_record, container, false);
        initView(view);
        invitationNum();
        initData();
        return view;
    }

    /**
     * Shows the response's getTotal value, not the size of its list. The value is written only
     * when data and its list are non-null; a failure leaves the text unchanged.
     */
    private void invitationNum() {
        HashMap<String,String> params = new HashMap<>();
        params.put("pageNum","1");
        params.put("pageSize","0");
        BaseServiceImp.getInstance().doGet(UrlConstant.InviterList, params, new OnLoadListener<InviterListBean>() {
            @Override
            public void success(InviterListBean entity) {
                if (entity != null){
                    if (entity.getData() != null && entity.getData().getList() != null){
                        invitation_register_num.setText(""+entity.getData().getTotal());
                    }
                }
            }

            @Override
            public void fail(OkHttpException e) {

            }
        },InviterListBean.class);
    }

    private void initView(View view) {
        invitation_record_tab = view.findViewById(R.id.invitation_record_tab);
        invitation_record_vp = view.findViewById(R.id.invitation_record_VP);
        invitation_register_num = view.findViewById(R.id.invitation_register_num);
    }

    /**
     * Builds the tab titles and their fragments as parallel lists whose positions must match:
     * index 0 is the register fragment and index 1 the download fragment.
     */
    private void initData() {
        ArrayList<String> stringList = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        stringList.add("邀请用户");
        stringList.add("下载用户");
        fragments.add(InvitationRegisterFragment.newInstance());
        fragments.add(InvitationDownloadFragment.newInstance());
        // Uses the child fragment manager so the two pages are nested under this fragment rather
        // than attached directly to the activity.
        FragmentViewPageAdapter adapter = new FragmentViewPageAdapter(getChildFragmentManager());
        adapter.setData(fragments);
        invitation_record_vp.setAdapter(adapter);
        DslTabUtils.setTabStyle(getActivity(),invitation_record_tab,stringList,false,
                -1, R.dimen.dp_0, R.dimen.dp_19, R.dimen.dp_5,
                "#BE1928", "#999999",false,true,false,2,
                R.dimen.sp_18,R.dimen.dp_11,R.dimen.dp_11);
        // Links the pager and the tab layout so that tapping a tab changes the page and swiping
        // the page updates the selected tab.
        ViewPager1Delegate.Companion.install(invitation_record_vp, invitation_record_tab, true);
    }
}
