/*
 * Serves a ViewPager2 from ready-made Fragment instances and gives each one an id taken from its
 * hashCode. FragmentStateAdapter uses these ids through getItemId and containsItem to tell which
 * pages survive a refresh. setData appends without notifying, while NotifyDataSetChanged rebuilds
 * both lists and then notifies. The two lists always change together, so index i refers to the
 * same page in each.
 */
package com.galravio.module_base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class VP2FragmentAdapter extends FragmentStateAdapter{


    //数据源
    private List<Fragment> list = new ArrayList<>();
    /**
     * Parallel to list: entry i is the hashCode of fragment i, widened to long and used as its
     * item id.
     */
    private List<Long> pageIdList = new ArrayList<>();

    //构造函数
    public VP2FragmentAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public VP2FragmentAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    //数据更新
    public void setData(List<Fragment> data) {
        for (int i = 0; i < data.size(); i++) {
            // Fragments with equal hashCodes would share one id, so containsItem could not tell
            // them apart.
            Long pageId= Long.valueOf(data.get(i).hashCode());
            pageIdList.add(pageId);
        }
        // Nothing is notified here, so pages added after the pager is laid out need a separate
        // notify.
        this.list.addAll(data);
    }

    //数据更新--集合刷新
    public void NotifyDataSetChanged(List<Fragment> data) {
        this.list.clear();
        this.pageIdList.clear();
        for (int i = 0; i < data.size(); i++) {
            Long pageId= Long.valueOf(data.get(i).hashCode());
            pageIdList.add(pageId);
        }
        this.list.addAll(data);
        // Notifying only after both lists are rebuilt means every id check made during the refresh
        // sees the new pages.
        this.notifyDataSetChanged();
    }

    //返回fragment
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    //刷新
    @Override
    public boolean containsItem(long itemId) {
        // A stored fragment whose hashCode is no longer listed is treated as removed.
        return pageIdList.contains(itemId);
    }

    @Override
    public long getItemId(int position) {
        return pageIdList.get(position);
    }
}
