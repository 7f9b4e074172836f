/*
 * Builds a screen with back, topic and publish buttons above a tab strip and a ViewPager that
 * holds two list fragments created through the router. The arguments set a top spacer's height and
 * whether the back button shows. Publishing requires login; without it, the login flow starts
 * instead. The DslTabLayout ViewPager delegate links the tab strip to the pager.
 */
package com.galravio.module_fact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.galravio.module_base.adapter.FragmentViewPageAdapter;
import com.galravio.module_base.utils.DslTabUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.UserStatusUtils;

import java.util.ArrayList;

/**
 * 随手拍首页：两页"最新"/"关注"，右上角"话题"（热门话题，点话题看该话题的随手拍）和"发布"（需要登录）。
 * 参数 "marginTop" 为上方留白（px），"showBackBtn" 为 true 时显示返回键。
 */
@Route(path = "/module_fact/CKFragment")
public class CKFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ck, container, false);
        // Missing arguments become an empty bundle, so every read below falls back to its default.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        View topMargin = view.findViewById(R.id.ck_top_margin);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topMargin.getLayoutParams();
        // The spacer height is marginTop clamped at zero, so -8 gives 0 and 48 gives 48 pixels.
        // The cast assumes the spacer sits in a LinearLayout.
        lp.height = Math.max(0, args.getInt("marginTop", 0));
        topMargin.setLayoutParams(lp);
        View back = view.findViewById(R.id.ck_back);
        back.setVisibility(args.getBoolean("showBackBtn", false) ? View.VISIBLE : View.GONE);
        // Finishes the whole host activity, not only this fragment.
        back.setOnClickListener(v -> getActivity().finish());
        view.findViewById(R.id.ck_topic).setOnClickListener(v ->
                ARouter.getInstance().build("/module_fact/HotListActivity").withInt("type", 0).navigation());
        view.findViewById(R.id.ck_publish).setOnClickListener(v -> {
            if (UserStatusUtils.getInstance().checkLogingStatus()) {
                ARouter.getInstance().build("/module_fact/UpFactActivity").navigation();
            } else {
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            }
        });

        DslTabLayout tabLayout = view.findViewById(R.id.ck_tab);
        ViewPager viewPager = view.findViewById(R.id.ck_vp);
        ArrayList<String> titles = new ArrayList<>();
        titles.add("最新");
        titles.add("关注");
        ArrayList<Fragment> pages = new ArrayList<>();
        // The router returns Object, hence the casts. The page order here must match the title
        // order above.
        pages.add((Fragment) ARouter.getInstance().build("/module_fact/FactListFragment").withString("from", "CKFragment").navigation());
        pages.add((Fragment) ARouter.getInstance().build("/module_fact/FactAttentionListFragment").navigation());
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        FragmentViewPageAdapter adapter = new FragmentViewPageAdapter(getChildFragmentManager());
        adapter.setData(pages);
        viewPager.setAdapter(adapter);
        DslTabUtils.setTabDataDefault(getActivity(), tabLayout, titles);
        // Called after the adapter and titles are in place, so tab 0 pairs with the latest list
        // and tab 1 with the followed list.
        ViewPager1Delegate.Companion.install(viewPager, tabLayout, true);
        return view;
    }
}
