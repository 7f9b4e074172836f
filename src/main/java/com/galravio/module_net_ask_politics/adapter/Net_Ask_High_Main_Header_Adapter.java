/*
 * Adapts the main screen's header banner items, one item_net_ask_high_main_head_1 row per list
 * entry. The two-argument bind passes each item to the holder, plus a flag that is false only when
 * the list holds exactly one item. The three-argument bind rebinds in full only for payload-free
 * updates.
 */
package com.galravio.module_net_ask_politics.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_net_ask_politics.R;
import com.galravio.module_net_ask_politics.bean.PoliticsListBean;
import com.galravio.module_net_ask_politics.viewHolder.Net_Ask_High_Main_Head_1_Holder;

import java.util.List;

/********
 * 问政的
 * 适配器
 *
 * 主界面的请求到的数据 -- 广告图
 * data.list
 *
 */
public class Net_Ask_High_Main_Header_Adapter extends RecyclerView.Adapter {

    //存储的数据集合
    private List<PoliticsListBean.DataBean.ListBean> list;
    private Context mContext;

    /******** 构造方法 ********/
    public Net_Ask_High_Main_Header_Adapter(Context mContext, List<PoliticsListBean.DataBean.ListBean> data) {
        this.mContext = mContext;
        this.list = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Net_Ask_High_Main_Head_1_Holder(mContext,LayoutInflater.from(mContext).inflate(R.layout.item_net_ask_high_main_head_1,parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Logs each full bind under the Net_Ask_Main_Adapter tag, which this adapter shares with
        // the list adapter.
        Log.d("Net_Ask_Main_Adapter", "onBindViewHolder 两参 position --> " +  position);
        if (holder instanceof Net_Ask_High_Main_Head_1_Holder){
            Net_Ask_High_Main_Head_1_Holder head_1_holder = (Net_Ask_High_Main_Head_1_Holder) holder;
            // The flag depends only on the list size. With one item it is false, and with two or
            // more it is true for every row.
            if (list.size() == 1){
                head_1_holder.setData(list.get(position),false);
            } else {
                head_1_holder.setData(list.get(position),true);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // A non-empty payload does nothing here, so a partial notify leaves the row's current
        // content in place.
        Log.d("Net_Ask_Main_Adapter", "onBindViewHolder 三参 position --> " +  position);
        // 局部刷新的
        if (payloads.isEmpty()){ // 这里面决定了，如果 payloads 不为空时，会不会走第二个 onBindViewHolder() 方法
            onBindViewHolder(holder,position);
            Log.d("Net_Ask_Main_Adapter", "position:"+position+" payloads is empty");
        }
    }

    @Override
    public int getItemCount() {
        // No placeholder row is given, so an empty list shows nothing.
        return list.size();
    }
}
