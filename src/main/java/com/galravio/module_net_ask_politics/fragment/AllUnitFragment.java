/*
 * Shows a three-column grid of platform units for one class, loaded 10 per page from
 * PLATFORM_LIST_PAGE with pull-to-refresh and load-more. getInstance stores the class id ("type")
 * and a "status" flag as arguments, and loadData reads the class id on every request. The page
 * counter and allUnitBeanList are shared by the refresh, load-more and response callbacks. Page 1
 * replaces the list, and later pages append to it. An item tap either opens the unit's detail
 * screen or hands the unit back to the host activity as a result, depending on "status".
 */
package com.galravio.module_net_ask_politics.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.adapter.MyRecyclerAdapter;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.NetUtil;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;
import com.galravio.module_net_ask_politics.R;
import com.galravio.module_net_ask_politics.adapter.AllUnitAdapter;
import com.galravio.module_net_ask_politics.bean.UnitBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AllUnitFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener, MyRecyclerAdapter.OnItemClickListener {

    private static final String           TAG                    = "AllUnitFragment";
    private              ImageView        fragmentNoDataImg;
    private              RecyclerView     fragmentRec;
    private              SmartRefreshLayout fragmentSmartRefresh;
    private              AllUnitAdapter   allUnitAdapter;
    /**
     * Page currently requested. It is reset to 1 by refresh and incremented by load-more.
     */
    private              int page = 1;
    private              boolean          isInitView             = false;
    /**
     * The adapter is given this same list instance, so clearing or adding here followed by
     * notifyDataSetChanged is how the grid updates, and click positions index into it directly.
     */
    private              List<UnitBean.DataBean.ListBean> allUnitBeanList        = new ArrayList<>();

    /**
     * The class id passed here becomes the webClasId request parameter. A status of 1 makes item
     * taps open details, and any other value returns the selection to the host activity.
     */
    public static AllUnitFragment getInstance(String webClasId,int status) {
        AllUnitFragment sf = new AllUnitFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",webClasId);
        bundle.putInt("status",status);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rec, container, false);
        initView(view);
        // The first page is requested as soon as the view is created.
        loadData(page);
        return view;
    }

    private void initView(View view) {
        fragmentSmartRefresh = view.findViewById(R.id.fragment_smart_refresh);
        fragmentRec = view.findViewById(R.id.fragment_rec);
        fragmentNoDataImg = view.findViewById(R.id.fragment_no_data_img);
        fragmentSmartRefresh.setOnRefreshListener(this);
        fragmentSmartRefresh.setOnLoadMoreListener(this);
        CustomHeader customHeader = new CustomHeader(getContext());
        fragmentSmartRefresh.setRefreshHeader(customHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(getContext());
        fragmentSmartRefresh.setRefreshFooter(classicsFooter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        fragmentRec.setLayoutManager(gridLayoutManager);
        allUnitAdapter = new AllUnitAdapter(getContext(), allUnitBeanList, R.layout.item_net_ask_politics_recommend);
        fragmentRec.setAdapter(allUnitAdapter);
        allUnitAdapter.setOnItemClick(this);
        isInitView = true;
    }

    /**
     * The query asks for 10 items of page p, of the stored class, with platform type and status
     * both "1".
     */
    private void loadData(final int p) {
        HashMap<String, String> param = new HashMap<>();
        param.put("pageNum", "" + p);
        param.put("pageSize", "" + 10);
        param.put("webClasId",getArguments().getString("type"));
        param.put("webPlatType", "1");
        param.put("webPlatStatus", "1");
        BaseServiceImp.getInstance().doGet(UrlConstant.PLATFORM_LIST_PAGE, param, new OnLoadListener<UnitBean>() {
            @Override
            public void success(UnitBean unitBean) {
                // A null response or null data leaves the list unchanged and only switches between
                // grid and empty state based on what was already loaded.
                if (null != unitBean && null != unitBean.getData()) {
                    // Only page 1 clears the list, so a refresh replaces the items while load-more
                    // pages are appended.
                    if (1 == p) {
                        allUnitBeanList.clear();
                    }
                    allUnitBeanList.addAll(unitBean.getData().getList());
                    if (allUnitBeanList.size() != 0) {
                        dataProcessing();
                        if (null != allUnitAdapter) {
                            allUnitAdapter.notifyDataSetChanged();
                        }
                    } else {
                        nonDataProcessing();
                    }
                } else {
                    if (allUnitBeanList.size() != 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                }
            }

            @Override
            public void fail(OkHttpException failuer) {
                // Rolls back the load-more increment. For example, if load-more moved page from 2
                // to 3 and the request fails, page returns to 2 so the next load-more asks for 3
                // again. If a refresh has already reset page to 1, p == 3 no longer matches and
                // nothing is rolled back.
                if (p > 1 && p == page) {
                    page--;
                }
                if (allUnitBeanList.size() != 0) {
                    dataProcessing();
                } else {
                    nonDataProcessing();
                }
            }
        }, UnitBean.class);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadData(page);
        // The refresh header closes right away instead of waiting for the response.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page counter advances before the request and is moved back if the request fails.
        page++;
        loadData(page);
        refreshLayout.finishLoadMore();
    }

    private void dataProcessing() {
        fragmentRec.setVisibility(View.VISIBLE);
        fragmentNoDataImg.setVisibility(View.GONE);
    }

    //没有数据处理
    private void nonDataProcessing() {
        fragmentRec.setVisibility(View.GONE);
        fragmentNoDataImg.setVisibility(View.VISIBLE);
        if (NetUtil.getNetWorkStart(getContext()) == NetUtil.NETWORK_NONE) {
            fragmentNoDataImg.setImageResource(AppResource.PromptImg.wwl);
        } else {
            fragmentNoDataImg.setImageResource(AppResource.PromptImg.wsj);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isInitView) {
            if (isVisibleToUser) {
                if ("0".equals(getArguments().getString("type"))) {
                }
            }
        }
    }

    @Override
    public void onItemClick(RecyclerView parent, View v, int position) {
        // With status 1 the tapped unit is passed as a serializable extra to the detail route.
        // Otherwise its id, name and class id are put into the host activity's intent with result
        // code 1, and the string "1" is posted on EventBus.
        if (1 == getArguments().getInt("status")){
            ARouter.getInstance().build("/module_net_ask_politics/UnitDetailsActivity").withSerializable("bean",allUnitBeanList.get(position)).navigation();
        }else {
            Intent intent = getActivity().getIntent();
            intent.putExtra("unitId",allUnitBeanList.get(position).getWebPlatId());
            intent.putExtra("unitName",allUnitBeanList.get(position).getWebPlatName());
            intent.putExtra("webClasId",allUnitBeanList.get(position).getWebClasId());
            getActivity().setResult(1, intent);
            EventBus.getDefault().post("1");
        }

    }
}
