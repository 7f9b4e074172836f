package com.galravio.module_pae_number.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.Bean.eventBusBean.BrowseEB;
import com.galravio.module_pae_number.R;
import com.galravio.module_pae_number.view.viewHolder.SubHostListHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubHotListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<ScriptsBean> list;
    private final View.OnAttachStateChangeListener mAttachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            if(!EventBus.getDefault().isRegistered(SubHotListAdapter.this)){
                EventBus.getDefault().register(SubHotListAdapter.this);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if(EventBus.getDefault().isRegistered(SubHotListAdapter.this)){
                EventBus.getDefault().unregister(SubHotListAdapter.this);
            }
        }
    };
    public SubHotListAdapter(Context context, List<ScriptsBean> data){
        this.mContext = context;
        this.list = data;
        // EventBus throws if the same object registers twice, so registration is guarded.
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
        // The rank passed to the holder starts at 1: position 0 shows 1.
        h.setData(list.get(position), (position + 1));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnAttachStateChangeListener(mAttachListener);
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(mAttachListener);
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Runs on the main thread because notifyDataSetChanged must be called on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BrowseEB bean){
        Log.d("CustomLayoutAdapter","接收到浏览量更新通知 --> " + bean.getId());
        Log.d("CustomLayoutAdapter","接收到浏览量更新通知 --> " + bean.getNum());
        boolean b = false;
        // bean.getId() must be non-null. The list redraws only if some item's web sole id matches,
        // and then the whole list is redrawn, not just the matching row.
        for(int i = 0 ; i < list.size() ; i++){
            if(bean.getId().equals(list.get(i).getWebSoleId())){
                b = true;
            }
        }
        if(b){
            notifyDataSetChanged();
        }
    }
}
