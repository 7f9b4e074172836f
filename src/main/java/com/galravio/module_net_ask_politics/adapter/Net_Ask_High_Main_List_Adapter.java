/*
 * Adapts the main question list and swaps in a single empty-state row when there is no data.
 * getItemViewType and getItemCount both go by the list size. An empty list yields one EMPTY_VIEW
 * row, and a non-empty list yields one content row per item. A partial update can carry a
 * replacement item in its payload, which is then bound in place of the list entry.
 */
package com.galravio.module_net_ask_politics.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_net_ask_politics.R;
import com.galravio.module_net_ask_politics.bean.PoliticsListBean;
import com.galravio.module_net_ask_politics.viewHolder.Net_Ask_High_Main_List_Holder;

import java.util.List;

/********
 * 问政的
 * 适配器
 *
 * 主界面的请求到的数据
 * data.list
 *
 */
public class Net_Ask_High_Main_List_Adapter extends RecyclerView.Adapter {

    //存储的数据集合
    private List<PoliticsListBean.DataBean.ListBean> list;
    private Context mContext;
    /**
     * The view-type codes for the empty row and a content row. setType can change them.
     */
    private int EMPTY_VIEW = 0;
    private int NOT_EMPTY_VIEW = 1;

    /******** 构造方法 ********/
    public Net_Ask_High_Main_List_Adapter(Context mContext, List<PoliticsListBean.DataBean.ListBean> data) {
        this.mContext = mContext;
        this.list = data;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Anything but EMPTY_VIEW gets a content holder, whatever value NOT_EMPTY_VIEW currently
        // holds.
        if (viewType == EMPTY_VIEW){ // 空的
            return new EmptyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_net_ask_high_layout_empty,parent, false));
        } else { // 默认
            return new Net_Ask_High_Main_List_Holder(mContext,LayoutInflater.from(mContext).inflate(R.layout.item_net_ask_high_main_list,parent, false));

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The empty-state holder has nothing to bind.
        if (holder instanceof Net_Ask_High_Main_List_Holder){
            Log.d("Net_Ask_Main_Adapter", "onBindViewHolder 两参 position --> " +  position);
            ((Net_Ask_High_Main_List_Holder)holder).setData(list.get(position));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        Log.d("Net_Ask_Main_Adapter", "onBindViewHolder 三参 position --> " +  position);
        if (holder instanceof Net_Ask_High_Main_List_Holder){

            // 局部刷新的
            if (payloads.isEmpty()){ // 这里面决定了，如果 payloads 不为空时，会不会走第二个 onBindViewHolder() 方法
                onBindViewHolder(holder,position);
                Log.d("Net_Ask_Main_Adapter", "position:"+position+" payloads is empty");
            } else {
                if (holder instanceof Net_Ask_High_Main_List_Holder){
                    // Only the first payload is used, and it must be a ListBean. That bean is
                    // bound instead of the list entry at this position.
                    PoliticsListBean.DataBean.ListBean bean = (PoliticsListBean.DataBean.ListBean) payloads.get(0);
                    ((Net_Ask_High_Main_List_Holder)holder).setData(bean);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, so the empty layout has a slot. For example, 0
        // items give 1 row and 5 items give 5 rows.
        return list.size() > 0 ? list.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 根据 position 的类型来设定 position 请求的 ViewHolder
        if (list.size() <= 0){
            // This matches getItemCount: when the list is empty, the single row it reports is the
            // empty one.
            return EMPTY_VIEW;
        }
        return NOT_EMPTY_VIEW;
    }

    /**
     * 判断当前页面 需要显示的是 空页面 还是 内容页面
     * @param type 0 - 空布局  1 - 内容布局
     */
    public void setType(int type){
        // A type of 0 only sets EMPTY_VIEW to 0 again. Any other value replaces NOT_EMPTY_VIEW,
        // but which layout is shown still depends on the list size, not on this argument.
        if (type == 0){
            EMPTY_VIEW = type;
        } else {
            // For example, setType(5) makes content rows report type 5, and onCreateViewHolder
            // still gives them content holders.
            NOT_EMPTY_VIEW = type;
        }
        // 切记刷新布局
        notifyDataSetChanged();
    }

    /**
     * 空布局 ViewHolder
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder{

        public EmptyViewHolder(View itemView) {
            super(itemView);

        }
    }
}
