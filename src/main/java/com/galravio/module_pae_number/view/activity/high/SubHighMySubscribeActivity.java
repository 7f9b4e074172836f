/*
 * Shows a back button and a tab strip over a ViewPager that holds two fragments, 我的关注 and 推荐, both
 * looked up by route path. Titles and pages are added in the same order, so tab i drives page i.
 * The starting page comes from the intent extra pageIndex and falls back to defaultPageIndex(),
 * which a subclass overrides to change the default.
 */
package com.galravio.module_pae_number.view.activity.high;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.galravio.module_base.adapter.FragmentViewPageAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.utils.DslTabUtils;
import com.galravio.module_pae_number.R;

import java.util.ArrayList;

/**
 * 我的订阅：两页，"我的关注"（pageIndex 0）和"推荐"（pageIndex 1），extra "pageIndex" 选初始页。
 */
@Route(path = "/module_pae_number/SubHighMySubscribeActivity")
public class SubHighMySubscribeActivity extends BaseAppCompatActivity {

    /**
     * 没有 extra "pageIndex" 时显示的页
     */
    protected int defaultPageIndex() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_sub_high_my_subscribe;
    }

    @Override
    protected void initView() {
        findViewById(R.id.sub_my_subscribe_back).setOnClickListener(v -> finish());
        DslTabLayout tabLayout = findViewById(R.id.sub_my_subscribe_tab);
        ViewPager viewPager = findViewById(R.id.sub_my_subscribe_vp);
        ArrayList<String> titles = new ArrayList<>();
        titles.add("我的关注");
        titles.add("推荐");
        ArrayList<Fragment> pages = new ArrayList<>();
        // On a fragment route, ARouter's navigation() returns the fragment instance instead of
        // starting a screen, hence the cast.
        pages.add((Fragment) ARouter.getInstance().build("/module_pae_number/Sub_High_A_R_MyAttention_Fragment").navigation());
        pages.add((Fragment) ARouter.getInstance().build("/module_pae_number/Sub_High_A_R_Recommend_Fragment").navigation());
        FragmentViewPageAdapter adapter = new FragmentViewPageAdapter(getSupportFragmentManager());
        adapter.setData(pages);
        viewPager.setAdapter(adapter);
        DslTabUtils.setTabDataDefault(this, tabLayout, titles);
        ViewPager1Delegate.Companion.install(viewPager, tabLayout, true);
        int pageIndex = getIntent().getIntExtra("pageIndex", defaultPageIndex());
        // Only 1 selects the second page, and every other value, such as 5 or -1, falls back to
        // page 0, so the extra can never point past the two pages. Passing false switches without
        // the scroll animation.
        viewPager.setCurrentItem(pageIndex == 1 ? 1 : 0, false);
    }
}
