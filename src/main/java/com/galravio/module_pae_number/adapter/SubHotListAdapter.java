/*
 * Lists hot scripts with a running rank number and redraws the list when a browse-count event
 * names one of its items. The adapter joins the default EventBus as soon as it is built, and a
 * BusWhileAttached helper is given the RecyclerView on attach and detach. Rows are bound by
 * SubHostListHolder from the shared ScriptsBean list.
 */
package com.galravio.module_pae_number.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.Bean.eventBusBean.BrowseEB;
import com.galravio.module_pae_number.R;
import com.galravio.module_pae_number.view.viewHolder.SubHostListHolder;
import com.galravio.module_base.adapter.BusWhileAttached;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubHotListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<ScriptsBean> list;
    /** Holds the bus registration while the list is in a window. */
    private final BusWhileAttached bus = new BusWhileAttached(this);
    public SubHotListAdapter(Context context, List<ScriptsBean> data){
        this.mContext = context;
        this.list = data;
        // EventBus throws when the same subscriber is registered twice, so the check keeps the
        // constructor from failing if it is already registered.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);//订阅
        }
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubHostListHolder(mContext,
                LayoutInflater.from(mContext).inflate(R.layout.item_sub_hot_list,parent,false));
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        SubHostListHolder h = (SubHostListHolder) holder;
        // The rank passed to the holder is one-based: the row at position 0 is shown as number 1.
        h.setData(list.get(position), (position + 1));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        bus.attach(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        bus.detach(recyclerView);
    }


    /**
     * MAIN delivery runs the handler on the UI thread, where notifyDataSetChanged must be called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BrowseEB bean){
        Log.d("CustomLayoutAdapter","接收到浏览量更新通知 --> " + bean.getId());
        Log.d("CustomLayoutAdapter","接收到浏览量更新通知 --> " + bean.getNum());
        boolean matched = false;
        // The event's data is not copied into the list; the loop only decides whether a refresh is
        // needed. With items A, B and C, an event for B triggers one full refresh, and an event
        // for D changes nothing.
        for(int i = 0 ; i < list.size() ; i++){
            if(bean.getId().equals(list.get(i).getWebSoleId())){
                matched = true;
            }
        }
        if(matched){
            notifyDataSetChanged();
        }
    }
}
