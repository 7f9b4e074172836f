/*
 * Hosts three raffle games as swipeable pages under a tab bar. initView builds parallel lists of
 * tab titles and fragments, gives the fragments to a ViewPager adapter, styles the tab layout and
 * then links tabs and pager. The order of the titles must match the order of the fragments,
 * because tab i selects page i.
 */
package com.galravio.module_integral.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.galravio.module_base.adapter.FragmentViewPageAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.utils.DslTabUtils;
import com.galravio.module_integral.R;
import com.galravio.module_integral.view.fragment.ScratchAwardFragment;
import com.galravio.module_integral.view.fragment.ShakeFragment;
import com.galravio.module_integral.view.fragment.TurntableSquareFragment;

import java.util.ArrayList;

@Route(path = "/module_integral/RaffleActivity")
public class RaffleActivity extends BaseAppCompatActivity {

    private ImageView raffle_back;
    private TextView raffle_title;
    private DslTabLayout raffle_tab;
    private ViewPager raffle_viewPager;

    @Override
    protected int getLayoutId() {
        // The status bar styling is applied as a side effect of supplying the layout id.
        setDarkStatusBarTheme(true);
        return R.layout.activity_raffle;
    }

    @Override
    protected void initView() {
        raffle_back = findViewById(R.id.raffle_back);
        raffle_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        raffle_tab = findViewById(R.id.raffle_tab);
        raffle_viewPager = findViewById(R.id.raffle_viewPager);

        ArrayList<String> tabDatas = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Tab titles in order: scratch card, shake and big wheel, matching the three fragments
        // added below at the same indexes.
        tabDatas.add("刮刮乐");
        tabDatas.add("摇一摇");
        tabDatas.add("大转盘");
        fragments.add(ScratchAwardFragment.getInstance());
        fragments.add(ShakeFragment.getInstance());
        fragments.add(TurntableSquareFragment.getInstance());
        // With three pages, a limit of 3 keeps all the other pages alive, so a game fragment keeps
        // its state when the user swipes away from it.
        raffle_viewPager.setOffscreenPageLimit(3);
        // The adapter uses the activity's fragment manager, so the fragments belong to this
        // activity.
        FragmentViewPageAdapter fragmentViewPageAdapter = new FragmentViewPageAdapter(getSupportFragmentManager());
        fragmentViewPageAdapter.setData(fragments);
        raffle_viewPager.setAdapter(fragmentViewPageAdapter);

        // The tab views are created from tabDatas here, before the pager delegate links them, so
        // the tab count equals the page count.
        DslTabUtils.setTabStyle(this, raffle_tab, tabDatas, true, R.drawable.tab_indicator_app_theme_color, R.dimen.dp_0, R.dimen.dp_19, R.dimen.dp_5, "#333333", "#999999", false, false, false, 2, R.dimen.sp_15, R.dimen.dp_11, R.dimen.dp_11);
        // Links pager and tab layout both ways, so swiping changes the selected tab and tapping a
        // tab changes the page.
        ViewPager1Delegate.Companion.install(raffle_viewPager, raffle_tab, true);

    }

}
