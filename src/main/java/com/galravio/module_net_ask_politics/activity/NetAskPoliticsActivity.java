/*
 * Shows a screen with a sideways row of recommended units loaded from POLITICS_UNIT, above a
 * two-tab pager of NetAskPoliticsBottomFragment pages. initView binds the views and click
 * listeners and builds the empty recommendation list, then calls initTab and then initData.
 * Because the list and its adapter exist before the request starts, the response callback can fill
 * unitList in place and notify the adapter. Top-bar clicks go to other screens through ARouter,
 * and a tapped unit opens its details. A String posted on EventBus can switch the screen back to
 * the first tab.
 */
package com.galravio.module_net_ask_politics.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.net.OkhttpUtils;
import com.galravio.module_base.net.OnNetListener;
import com.galravio.module_base.utils.DslTabUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_net_ask_politics.R;
import com.galravio.module_net_ask_politics.adapter.NetAskPoliticsUnitRecommendAdapter;
import com.galravio.module_net_ask_politics.bean.UnitBean;
import com.galravio.module_net_ask_politics.fragment.NetAskPoliticsBottomFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 网上问政
 */
@Route(path = "/module_net_ask_politics/NetAskPoliticsActivity")
public class NetAskPoliticsActivity extends BaseAppCompatActivity implements View.OnClickListener, MyRecyclerAdapter.OnItemClickListener {

    private final String TAG = "NetAskPoliticsActivity";
    private ImageView baseTopBack, netAskPoliticsConsultation;
    private TextView baseTopTitle;
    private LinearLayout netAskPoliticsMore;
    private RecyclerView netAskPoliticsRecRecommend;
    //推荐适配器
    private NetAskPoliticsUnitRecommendAdapter netAskPoliticsUnitRecommendAdapter;

    private DslTabLayout netAskPoliticsTab;
    private ViewPager netAskPoliticsVp;
    /**
     * Tab titles. initTab adds one page per title, so titlesList and pagesList stay index-aligned
     * and tab i shows pagesList.get(i).
     */
    private final ArrayList<String> titlesList = new ArrayList<>();
    private ArrayList<Fragment> pagesList = new ArrayList<>();
    /**
     * Data for the recommendation row. initData fills it in place, and onItemClick reads it by
     * adapter position.
     */
    private List<UnitBean.DataBean.ListBean> unitList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_net_ask_politics;
    }

    @Override
    protected void initView() {
        baseTopBack = findViewById(R.id.base_top_back);
        baseTopTitle = findViewById(R.id.base_top_title);
        baseTopTitle.setText(AppResource.AppString.netAskPolitics_Title_Name);
        netAskPoliticsMore = findViewById(R.id.net_ask_politics_more);
        netAskPoliticsRecRecommend = findViewById(R.id.net_ask_politics_rec_recommend);
        netAskPoliticsTab = findViewById(R.id.net_ask_politics_tab);
        netAskPoliticsVp = findViewById(R.id.net_ask_politics_vp);
        netAskPoliticsConsultation = findViewById(R.id.net_ask_politics_consultation);

        baseTopBack.setOnClickListener(this);
        netAskPoliticsMore.setOnClickListener(this);
        netAskPoliticsConsultation.setOnClickListener(this);

        // A horizontal, non-reversed layout keeps the recommended units in one row that scrolls
        // sideways.
        netAskPoliticsRecRecommend.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // unitList is still empty here, so the row shows nothing until initData's success callback
        // fills the list and notifies this adapter.
        netAskPoliticsUnitRecommendAdapter = new NetAskPoliticsUnitRecommendAdapter(this, unitList, R.layout.item_net_ask_politics_recommend, R.drawable.bg_5_ffffff);
        netAskPoliticsRecRecommend.setAdapter(netAskPoliticsUnitRecommendAdapter);
        netAskPoliticsUnitRecommendAdapter.setOnItemClick(this);
        initTab();
        initData();

    }

    private void initTab() {
        titlesList.add("热门话题");
        titlesList.add("我的提问");

        // Each page gets its own index as a string, so the first fragment receives "0" and the
        // second "1".
        for (int i = 0; i < titlesList.size(); i++) {
            String position = String.valueOf(i);
            pagesList.add(NetAskPoliticsBottomFragment.newInstance(position));
        }
        //设置适配器
        FragmentViewPageAdapter adapter = new FragmentViewPageAdapter(getSupportFragmentManager());
        adapter.setTitles(titlesList);
        adapter.setData(pagesList);
        netAskPoliticsVp.setAdapter(adapter);

        // The tab labels come from the same titlesList as the pager adapter. The delegate links
        // the tab layout and the ViewPager so that selecting either one moves the other.
        DslTabUtils.setTabDataDefault(this, netAskPoliticsTab, titlesList, true);
        ViewPager1Delegate.Companion.install(netAskPoliticsVp, netAskPoliticsTab, true);

    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        // Asks for the first page, with at most 9 units.
        map.put("index", 1);
        map.put("pageSize", 9);
        OkhttpUtils.getInstener().doPostJson(Api.POLITICS_UNIT, map, new OnNetListener() {
            @Override
            public void OnSuccess(String response) {
                Log.e(TAG, "热门单位列表成功-------->" + response);
                // Only status "0" is handled. Any other status, or a missing or empty list, leaves
                // unitList and the row as they were.
                String status = JSON.parseObject(response).getString("status");
                if ("0".equals(status)) {
                    UnitBean unitBean = JSON.parseObject(response, UnitBean.class);
                    if (unitBean == null || unitBean.getData() == null || unitBean.getData().getList() == null || unitBean.getData().getList().size() == 0) {
                        return;
                    }
                    // The list is replaced rather than appended to, so repeating the request
                    // cannot duplicate units.
                    unitList.clear();
                    unitList.addAll(unitBean.getData().getList());
                    if (unitList.size() != 0 && netAskPoliticsUnitRecommendAdapter != null) {
                        netAskPoliticsUnitRecommendAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void OnFailed(Exception errorMsg) {
                // A failure is only logged. The row keeps what it showed before, which is empty on
                // the first load.
                Log.e(TAG, "热门单位列表失败-------->" + errorMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One listener serves the back, more and consultation views, so the clicked view is
        // identified by its id.
        if (v.getId() == R.id.base_top_back) {
            finish();
        } else if (v.getId() == R.id.net_ask_politics_more) {
            //跳转到单位页面
            ARouter.getInstance().build("/module_net_ask_politics/AllUnitsActivity")
                    .withInt("status", 1).navigation();
        } else if (v.getId() == R.id.net_ask_politics_consultation) {
            //咨询问题
            boolean userStatus = UserStatusUtils.getInstance().checkLogingStatus();
            //false未登入，true已登入
            if (!userStatus) {
                // A user who is not logged in is sent to login instead of the consulting screen.
                LoginUtils.getInstance().toLogin(NetAskPoliticsActivity.this);
            } else {
                //咨询页面
                ARouter.getInstance().build("/module_net_ask_politics/ConsultingQuestionsActivity")
                        .withInt("status", 0).navigation();

            }


        }
    }

    /**
     * position is used directly as an index into unitList, and the chosen unit is passed as the
     * Serializable extra "bean".
     */
    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        //跳转到详情页面
        ARouter.getInstance().build("/module_net_ask_politics/UnitDetailsActivity")
                .withSerializable("bean", unitList.get(position)).navigation();
    }

    //监听触发的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkTabOrVP(String message) {
        // Only the message "2" is acted on; other strings delivered here are ignored. Both the tab
        // layout and the pager are moved so that their selections match.
        if ("2".equals(message)) {
            //第一个选项卡被选中了
            netAskPoliticsTab.onPageSelected(0);
            netAskPoliticsVp.setCurrentItem(0);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销事件
        EventBus.getDefault().unregister(this);
    }
}
