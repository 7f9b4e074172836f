/*
 * Binds one text-only item. It shows the entry's title in item_listitem_sq_text and makes the
 * whole item open the entry as an activity through PageUtils. Null or non-ScriptsBean data changes
 * nothing.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_List;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.PageUtils;

@SuppressLint("NonConstantResourceId")
public class SQNews_HorizontalList_ViewHolder extends RecyclerView.ViewHolder {
    public View itemView;
    private Context context;

    //3.3 标题
    private TextView item_listitem_sq_text;

    public SQNews_HorizontalList_ViewHolder(Context context, View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.context = context;

        item_listitem_sq_text = itemView.findViewById(R.id.item_listitem_sq_text);

    }

    public <T> void setData(T data) {


        if (data != null && data instanceof ScriptsBean) {

            //点击
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageUtils.getInstance().selectPage(context, (ScriptsBean) data, PageUtils.getInstance().PageType_Activity);
                }
            });




            //3.3 新闻的标题
            item_listitem_sq_text.setText(((ScriptsBean) data).getWebSrcTitle());

        }
    }


}
