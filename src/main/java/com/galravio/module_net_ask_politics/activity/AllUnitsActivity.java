/*
 * Lists units by category, one AllUnitFragment page per category fetched from
 * UrlConstant.PLATFORM_CLASSIFY. Tabs and pages are built in the same loop from the same response,
 * so tab i always belongs to page i, and the ViewPager delegate keeps tab selection and swipes in
 * step. The status extra is passed unchanged to every fragment. onUnitPicked closes the activity
 * when the string "1" arrives through the event bus on the main thread.
 */
package com.galravio.module_net_ask_politics.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.adapter.FragmentViewPageAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.DslTabUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_net_ask_politics.R;
import com.galravio.module_net_ask_politics.bean.AllUnitsTitleBean;
import com.galravio.module_net_ask_politics.fragment.AllUnitFragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部单位：每个单位分类一页（AllUnitFragment）。extra "status" 为 1 时点单位看详情，否则是选择单位：
 * 所选单位由 AllUnitFragment 放进本页 intent 并 setResult(1)，再发 "1"，本页收到后关闭。
 */
@Route(path = "/module_net_ask_politics/AllUnitsActivity")
public class AllUnitsActivity extends BaseAppCompatActivity {

    private DslTabLayout tabLayout;
    private ViewPager viewPager;
    private TextView emptyView;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_all_units;
    }

    @Override
    protected void initView() {
        // Read once and handed to every fragment. It defaults to 0 when the extra is absent.
        final int status = getIntent().getIntExtra("status", 0);
        ImageView back = findViewById(R.id.all_units_back);
        back.setOnClickListener(v -> finish());
        tabLayout = findViewById(R.id.all_units_tab);
        viewPager = findViewById(R.id.all_units_vp);
        emptyView = findViewById(R.id.all_units_empty);

        HashMap<String, String> params = new HashMap<>();
        params.put("webPlatType", "1");
        BaseServiceImp.getInstance().doGet(UrlConstant.PLATFORM_CLASSIFY, params, new OnLoadListener<AllUnitsTitleBean>() {
            @Override
            public void success(AllUnitsTitleBean bean) {
                ArrayList<String> titles = new ArrayList<>();
                ArrayList<Fragment> pages = new ArrayList<>();
                // A null bean or null data produces no tabs and shows the empty view, but an empty
                // adapter and tab set are still installed.
                if (bean != null && bean.getData() != null) {
                    for (AllUnitsTitleBean.DataBean clas : bean.getData()) {
                        titles.add(clas.getWebClasName());
                        pages.add(AllUnitFragment.getInstance(clas.getWebClasId(), status));
                    }
                }
                emptyView.setVisibility(titles.isEmpty() ? View.VISIBLE : View.GONE);
                // A new adapter is created on each successful response. The request is made only
                // from initView.
                FragmentViewPageAdapter adapter = new FragmentViewPageAdapter(getSupportFragmentManager());
                adapter.setData(pages);
                viewPager.setAdapter(adapter);
                DslTabUtils.setTabDataDefault(AllUnitsActivity.this, tabLayout, titles);
                // Links tab selection and page swipes in both directions. It is called after both
                // the adapter and the tab items have been set.
                ViewPager1Delegate.Companion.install(viewPager, tabLayout, true);
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
                // On failure no adapter is set and only the empty view is shown.
                emptyView.setVisibility(View.VISIBLE);
            }
        }, AllUnitsTitleBean.class);
    }

    /**
     * AllUnitFragment posts "1" once a unit is picked (the result is already set).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnitPicked(String msg) {
        // Any other string posted on the bus is ignored here.
        if ("1".equals(msg)) {
            finish();
        }
    }
}
