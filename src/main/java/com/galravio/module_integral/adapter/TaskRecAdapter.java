/*
 * Binds task entries to rows inflated from item_task_list through ViewHolder_TaskList_Item. The
 * adapter stores the caller's list reference, so getItemCount and binding always read that list's
 * current contents. onCreateViewHolder makes one view type only.
 */
package com.galravio.module_integral.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_integral.R;
import com.galravio.module_integral.bean.TaskBean;
import com.galravio.module_integral.view.ViewHolder.ViewHolder_TaskList_Item;

import java.util.List;

public class TaskRecAdapter extends RecyclerView.Adapter {

    private List<TaskBean.TaskDataBean.DataBean> list;
    private Context mContext;

    public TaskRecAdapter(Context mContext, List<TaskBean.TaskDataBean.DataBean> datas) {
        this.mContext = mContext;
        list = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        return new ViewHolder_TaskList_Item(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_task_list, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        // onCreateViewHolder only creates ViewHolder_TaskList_Item, so this check passes for every
        // holder it made.
        if (holder instanceof ViewHolder_TaskList_Item) {

            ViewHolder_TaskList_Item item = (ViewHolder_TaskList_Item) holder;
            item.setData(list.get(i));

            // The row's line is hidden only when it is the last item and its group name is "高级任务";
            // with 5 items, only position 4 can lose its line.
            if(list.get(i).getComIdxName().equals("高级任务")){
                if(i == list.size() -1){
                    item.hideLine();
                }
            }

        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }



}
