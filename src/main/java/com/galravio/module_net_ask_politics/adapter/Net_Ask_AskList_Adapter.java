/*
 * Adapts a list of asked questions for the "my", replied and unreplied lists. Every row uses the
 * item_net_ask_high_main_list layout. Each bind hands the holder the current list type along with
 * the item, so the holder can vary what it shows by type.
 */
package com.galravio.module_net_ask_politics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_net_ask_politics.R;
import com.galravio.module_net_ask_politics.bean.PoliticsListBean;
import com.galravio.module_net_ask_politics.viewHolder.Net_Ask_AskList_Holder;

import java.util.List;

/********
 * 问政--我的/已回复/未回复
 * 适配器
 *
 */
public class Net_Ask_AskList_Adapter extends RecyclerView.Adapter {

    //存储的数据集合
    private List<PoliticsListBean.DataBean.ListBean> list;
    private Context mContext;

    /********** * 列表的 类型 **********/
    public int AskListType_MyAsk = 1001; // 我的
    public int AskListType_Replied = 1002; // 已回复
    public int AskListType_No_Replied = 1003; // 未回复
    public int AskListType_All = 1004; // 全部
    /**
     * Starts as AskListType_All. setListType changes it, and the new value reaches only the rows
     * bound after the change.
     */
    private int AskListType_nowType = AskListType_All;

    /******** 构造方法 ********/
    public Net_Ask_AskList_Adapter(Context mContext, List<PoliticsListBean.DataBean.ListBean> data) {
        this.mContext = mContext;
        this.list = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Net_Ask_AskList_Holder(mContext,LayoutInflater.from(mContext).inflate(R.layout.item_net_ask_high_main_list,parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((Net_Ask_AskList_Holder)holder).setData(AskListType_nowType,list.get(position));
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return list.size();
    }

    // 设置列表的类型
    public void setListType(int AskListType_type) {
        // There is no notify call here. Rows already on screen keep the type they were bound with
        // until the caller refreshes the adapter.
        this.AskListType_nowType = AskListType_type;
    }
}
