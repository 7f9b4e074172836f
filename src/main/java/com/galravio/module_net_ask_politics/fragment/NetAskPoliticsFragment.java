/*
 * Builds a screen with a sideways strip of recommended units and a two-tab pager below it.
 * initView wires the views, click handlers and the unit adapter over unitList. initData(boolean)
 * first builds the tabs from local titles and then posts one request to Api.POLITICS_UNIT. On
 * success, that request's callback refills unitList and notifies the adapter. Clicks go out
 * through ARouter paths: the more button opens the all-units screen, the consultation button opens
 * login or the question screen depending on login state, and a unit item opens its details. A
 * String event "2" on the main thread returns the pager to its first tab.
 */
package com.galravio.module_net_ask_politics.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.adapter.FragmentViewPageAdapter;
import com.galravio.module_base.adapter.MyRecyclerAdapter;
import com.galravio.module_base.net.OkhttpUtils;
import com.galravio.module_base.net.OnNetListener;
import com.galravio.module_base.utils.DslTabUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_base.view.fragment.LazyFragment;
import com.galravio.module_net_ask_politics.R;
import com.galravio.module_net_ask_politics.adapter.NetAskPoliticsUnitRecommendAdapter;
import com.galravio.module_net_ask_politics.bean.UnitBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述 ：网络问政页面
 */
@Route(path = "/module_net_ask_politics/NetAskPoliticsFragment")
public class NetAskPoliticsFragment extends LazyFragment implements View.OnClickListener, MyRecyclerAdapter.OnItemClickListener {

    private final String TAG = "NetAskPoliticsFragment";
    private LinearLayout netAskPoliticsMore;
    private RecyclerView netAskPoliticsRecRecommend;
    private DslTabLayout netAskPoliticsTab;
    private ViewPager netAskPoliticsVp;
    private ImageView netAskPoliticsConsultation;
    private ArrayList<String> titlesList;
    private ArrayList<Fragment> pagesList;
    private NetAskPoliticsUnitRecommendAdapter netAskPoliticsUnitRecommendAdapter;
    /**
     * Backs the recommend adapter; the success callback refills it in place with clear and addAll,
     * so the list object handed to the adapter in initView stays the same one.
     */
    private List<UnitBean.DataBean.ListBean> unitList;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_net_ask_politics;
    }

    @Override
    protected void initView(View view) {
        netAskPoliticsMore = (LinearLayout) view.findViewById(R.id.net_ask_politics_more);
        netAskPoliticsRecRecommend = (RecyclerView) view.findViewById(R.id.net_ask_politics_rec_recommend);
        netAskPoliticsTab = (DslTabLayout) view.findViewById(R.id.net_ask_politics_tab);
        netAskPoliticsVp = (ViewPager) view.findViewById(R.id.net_ask_politics_vp);
        netAskPoliticsConsultation = (ImageView) view.findViewById(R.id.net_ask_politics_consultation);
        netAskPoliticsMore.setOnClickListener(this);
        netAskPoliticsConsultation.setOnClickListener(this);

        // The consultation button image comes from the shared AppResource table rather than from
        // this module's own drawables.
        netAskPoliticsConsultation.setImageResource(AppResource.AppMipmap.NaP_tiww);

        titlesList = new ArrayList<>();
        pagesList = new ArrayList<>();
        unitList = new ArrayList<>();
        // Recommended units sit in a single horizontal row.
        netAskPoliticsRecRecommend.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        netAskPoliticsUnitRecommendAdapter = new NetAskPoliticsUnitRecommendAdapter(getContext(),
                unitList, R.layout.item_net_ask_politics_recommend, R.drawable.bg_5_f6f6f6);
        netAskPoliticsRecRecommend.setAdapter(netAskPoliticsUnitRecommendAdapter);
        netAskPoliticsUnitRecommendAdapter.setOnItemClick(this);
    }

    @Override
    protected void initData(boolean isRefresh) {
        // The tabs need no network data, so they are set up first; the unit request then runs
        // asynchronously and fills the strip whenever its callback arrives.
        initTab();
        initData();
    }

    private void initTab() {
        titlesList.add("热门话题");
        titlesList.add("我的提问");
        // Pages are created in title order, so the tab at position i and the page at position i
        // always match; each page receives i as a string, "0" or "1".
        for (int i = 0; i < titlesList.size(); i++) {
            pagesList.add(NetAskPoliticsBottomFragment.newInstance("" + i));
        }

        // The child fragment manager is used because the pages live inside this fragment.
        FragmentViewPageAdapter adapter = new FragmentViewPageAdapter(getChildFragmentManager());
        adapter.setTitles(titlesList);
        adapter.setData(pagesList);
        netAskPoliticsVp.setAdapter(adapter);

        DslTabUtils.setTabDataDefault(getActivity(), netAskPoliticsTab, titlesList, true);
        // Links the pager and the tab layout, so a swipe moves the tab indicator and a tab tap
        // moves the pager.
        ViewPager1Delegate.Companion.install(netAskPoliticsVp, netAskPoliticsTab, true);
    }

    private void initData() {
        Map<String, Object> param = new HashMap<>();
        // Asks for the first page of 9 units, which is all the recommend strip shows; nothing here
        // loads further pages.
        param.put("index", 1);
        param.put("pageSize", 9);
        OkhttpUtils.getInstener().doPostJson(Api.POLITICS_UNIT, param, new OnNetListener() {
            @Override
            public void OnSuccess(String data) {
                Log.e(TAG, "热门单位列表成功-------->" + data);
                // The raw JSON is checked for status "0" before it is mapped to UnitBean. Any
                // other status, a missing data object or an empty list leaves the previously shown
                // units unchanged.
                if ("0".equals(JSON.parseObject(data).getString("status"))) {
                    UnitBean unitBean = JSON.parseObject(data, UnitBean.class);
                    if (unitBean != null && unitBean.getData() != null && unitBean.getData().getList() != null && unitBean.getData().getList().size() != 0) {
                        unitList.clear();
                        unitList.addAll(unitBean.getData().getList());
                        if (unitList.size() != 0 && netAskPoliticsUnitRecommendAdapter != null) {
                            netAskPoliticsUnitRecommendAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void OnFailed(Exception e) {
                Log.e(TAG, "热门单位列表失败-------->" + e);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The more button opens the unit list with status 1. The consultation branch passes status
        // 0 to its own screen.
        if (view.getId() == R.id.net_ask_politics_more) {
            ARouter.getInstance().build("/module_net_ask_politics/AllUnitsActivity")
                    .withInt("status", 1).navigation();

        } else if (view.getId() == R.id.net_ask_politics_consultation) {
            //判断是否登录
            if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                // Without a login, the user is sent to log in instead of to the question screen.
                // The host activity must be an AppCompatActivity for this cast to hold.
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            } else {
                ARouter.getInstance().build("/module_net_ask_politics/ConsultingQuestionsActivity")
                        .withInt("status", 0).navigation();
            }

        }
    }


    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        // position indexes unitList directly, the same list the adapter was built over, and the
        // chosen UnitBean item is passed whole as the serializable "bean" extra.
        ARouter.getInstance().build("/module_net_ask_politics/UnitDetailsActivity")
                .withSerializable("bean", unitList.get(position)).navigation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkTabOrVP(String string) {
        // Only the string "2" acts; the tab and the pager are both set to index 0 so their
        // selection stays in step.
        if ("2".equals(string)) {
            netAskPoliticsTab.onPageSelected(0);
            netAskPoliticsVp.setCurrentItem(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends delivery to checkTabOrVP when the view is torn down, because that handler touches
        // the tab and pager views.
        EventBus.getDefault().unregister(this);
    }
}
