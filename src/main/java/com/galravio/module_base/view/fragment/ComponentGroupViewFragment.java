/*
 * Lazily loads a grouped column's configuration and makes one tab per child column. initData
 * requests COLUMN_CONFIG with the column id and number from the arguments. On success, setGroups
 * asks PageUtils for a component page per child, feeds titles and pages to a
 * FragmentViewPageAdapter, and links the ViewPager with the DslTabLayout. An empty or failed
 * response shows the no-value view. loaded becomes true only after a successful response, so a
 * failure lets the next initData retry.
 */
package com.galravio.module_base.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigBean;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.FragmentViewPageAdapter;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.DslTabUtils;
import com.galravio.module_base.utils.PageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分组栏目（样式 1000002）：参数 columnId / columnNum / isHaveFill。取栏目配置，
 * 每个子栏目一个标签，内容是该子栏目的组件拼接页（ComponentViewFragment）。
 */
@Route(path = "/module_base/ComponentGroupViewFragment")
public class ComponentGroupViewFragment extends LazyFragment {

    private DslTabLayout groupTabLayout;
    private ViewPager groupViewPager;
    private TextView groupNoValue;
    /**
     * Only the success callback sets this; it never returns to false.
     */
    private boolean loaded = false;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_component_group_view;
    }

    @Override
    protected void initView(View view) {
        groupTabLayout = view.findViewById(R.id.componentGroup_tabLayout);
        groupViewPager = view.findViewById(R.id.componentGroup_viewPager);
        groupNoValue = view.findViewById(R.id.componentGroup_noValue);
    }

    @Override
    protected void initData(boolean isRefresh) {
        // isRefresh is not consulted: after one successful load even a refresh call returns here.
        if (loaded) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("isCache", "true");
        map.put("webColId", arg("columnId"));
        map.put("webColNum", arg("columnNum"));
        BaseServiceImp.getInstance().doGet(UrlConstant.COLUMN_CONFIG, map, new OnLoadListener<ColumnConfigBean>() {
            @Override
            public void success(ColumnConfigBean bean) {
                // The reply can arrive after the fragment is detached, when its views must no
                // longer be touched.
                if (!isAdded()) {
                    return;
                }
                loaded = true;
                // A null bean, data or children list is treated the same as an empty one.
                List<ColumnChildConfigBean> children = bean == null || bean.getData() == null ? null : bean.getData().getChildren();
                if (children == null || children.isEmpty()) {
                    groupNoValue.setVisibility(View.VISIBLE);
                    return;
                }
                setGroups(children);
            }

            @Override
            public void fail(OkHttpException e) {
                if (isAdded()) {
                    groupNoValue.setVisibility(View.VISIBLE);
                }
            }
        }, ColumnConfigBean.class);
    }

    private String arg(String key) {
        // Missing arguments or keys become "", so the request map never holds null.
        String value = getArguments() == null ? null : getArguments().getString(key);
        return value == null ? "" : value;
    }

    /** 每个子栏目一个标签页 */
    private void setGroups(List<ColumnChildConfigBean> children) {
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Fragment> pages = new ArrayList<>();
        for (ColumnChildConfigBean child : children) {
            // Children for which PageUtils returns null are skipped together with their titles,
            // keeping the two lists index-aligned: three children with a null second page give two
            // tabs.
            Fragment page = PageUtils.getInstance().getComponentViewFragment(child.getWebColId(), child.getWebColNum(), 0);
            if (page != null) {
                titles.add(child.getWebColName());
                pages.add(page);
            }
        }
        FragmentViewPageAdapter adapter = new FragmentViewPageAdapter(getChildFragmentManager());
        adapter.setTitles(titles);
        adapter.setData(pages);
        // Keeps every page alive at once, for example a limit of 4 for four pages; Math.max makes
        // an empty list still pass 1.
        groupViewPager.setOffscreenPageLimit(Math.max(1, pages.size()));
        groupViewPager.setAdapter(adapter);
        DslTabUtils.setTabDataDefault(getActivity(), groupTabLayout, titles, false);
        // Installed after the adapter is set, so tab selection and page swipes follow each other.
        ViewPager1Delegate.Companion.install(groupViewPager, groupTabLayout, true);
        // A single child shows only its page, with no tab strip.
        groupTabLayout.setVisibility(titles.size() > 1 ? View.VISIBLE : View.GONE);
    }
}
