/*
 * Shows every story of one column by placing an OnlyNewsListFragment into
 * more_data_list_container. initView wires the back button, then calls the overridable
 * showColumn(), which reads columnId, columnNum and pageSize from the Intent. It passes them to
 * the static showColumn, which builds the fragment's argument Bundle. Subclasses override only the
 * first step to choose a different column.
 */
package com.galravio.module_base.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galravio.module_base.R;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.view.fragment.OnlyNewsListFragment;

/**
 * 栏目“更多”（PageUtils.toColumnActivity）：栏目 columnId / columnNum 的全部稿件，
 * 用栏目页 OnlyNewsListFragment 显示（下拉刷新、上拉加载更多，条目样式和点击同栏目页）。
 * pageSize 是字符串 "10"；isGroup 调用方都传 false，这里不用。
 */
@Route(path = "/module_base/MoreDataListActivity")
public class MoreDataListActivity extends BaseAppCompatActivity {

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_more_data_list;
    }

    @Override
    protected void initView() {
        findViewById(R.id.more_data_list_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Called from initView, so a subclass override such as OnlyNewsHotMoreActivity's runs here
        // instead of the Intent-based version below.
        showColumn();
    }

    /** 本页的栏目：调用方传来的 columnId / columnNum / pageSize（OnlyNewsHotMoreActivity 换成 dataBean 的栏目） */
    protected void showColumn() {
        // pageSize comes as a string extra: missing or empty falls back to 10, "20" becomes 20,
        // and any other value is handed straight to Integer.parseInt.
        String pageSize = getIntent().getStringExtra("pageSize");
        showColumn(this, getIntent().getStringExtra("columnId"), getIntent().getStringExtra("columnNum"),
                TextUtils.isEmpty(pageSize) ? 10 : Integer.parseInt(pageSize));
    }

    /** 把栏目页放进 more_data_list_container */
    static void showColumn(BaseAppCompatActivity activity, String columnId, String columnNum, int pageSize) {
        // Static so OnlyNewsHotMoreActivity can reuse it with its own column values; the caller
        // must already have inflated more_data_list_container.
        OnlyNewsListFragment fragment = new OnlyNewsListFragment();
        Bundle args = new Bundle();
        // Null ids become empty strings, so the fragment always finds a string under both keys.
        args.putString("columnId", columnId == null ? "" : columnId);
        args.putString("columnNum", columnNum == null ? "" : columnNum);
        args.putInt("pageSize", pageSize);
        fragment.setArguments(args);
        // Uses add, not replace, and initView calls this once per activity view.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.more_data_list_container, fragment).commit();
    }
}
