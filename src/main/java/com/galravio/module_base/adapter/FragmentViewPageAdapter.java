/*
 * Supplies ViewPager pages from a fragment list the caller shares, with titles from an optional
 * parallel list. Ids are handed out per fragment instance, and fragments no longer in the list
 * report POSITION_NONE. So after the list changes and notifyDataSetChanged is called, the pager
 * drops the pages whose fragments left and builds pages for new instances.
 */
package com.galravio.module_base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * ViewPager 的 Fragment 适配器。调用方持有页面列表（setData 传入同一个列表），
 * 改动列表后调用 notifyDataSetChanged；重新加载前先 reMoveAll() 再 clearAll()。
 */
public class FragmentViewPageAdapter extends FragmentPagerAdapter {

    private final FragmentManager fragmentManager;
    /**
     * Starts empty and is replaced by the list given to setData. A null list makes getCount return
     * 0, so getItem is never asked for.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /*** 每页的标题（可不设） */
    private List<String> titles;
    /*** 每个 Fragment 实例一个 id，换了新实例就会新建页面，不会复用旧页面 */
    private final Map<Fragment, Long> itemIds = new IdentityHashMap<>();
    private long nextId = 0;

    public FragmentViewPageAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    public void setData(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    /**
     * 把当前页面从 FragmentManager 中移除
     */
    public void reMoveAll() {
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        // Removes every added fragment in one transaction. commitAllowingStateLoss lets this run
        // even after state is saved, at the risk that the removal is not restored.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isAdded()) {
                transaction.remove(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 清空页面列表
     */
    public void clearAll() {
        if (fragments != null) {
            fragments.clear();
        }
        // nextId is not reset, so ids given out later never repeat ones the pager has already
        // seen.
        itemIds.clear();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Example: instances A and B asked for first get ids 0 and 1. Moving B to position 0 still
        // returns 1, so its existing page is kept.
        Fragment fragment = fragments.get(position);
        Long id = itemIds.get(fragment);
        if (id == null) {
            id = nextId++;
            itemIds.put(fragment, id);
        }
        return id;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // 列表变了就让 ViewPager 重新取页面
        int index = fragments.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing or shorter title list yields null titles instead of throwing.
        if (titles != null && position < titles.size()) {
            return titles.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
