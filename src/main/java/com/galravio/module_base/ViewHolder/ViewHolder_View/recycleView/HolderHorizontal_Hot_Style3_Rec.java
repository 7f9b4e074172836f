/*
 * Binds one column bean into a list row with an optional title bar and a horizontal nested
 * RecyclerView whose items are the column's child columns. The constructor builds the adapter over
 * the holder's own data list. setData first passes the config's bottom more flag to the adapter
 * and sets up the title bar and more button from the same JSON config. It then refills that list
 * from the children and notifies the adapter.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigItemBean;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.Horizontal_HotStyle3_RecAdapter;
import com.galravio.module_base.utils.PageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述：横向滑动_热点_
 */
public class HolderHorizontal_Hot_Style3_Rec extends RecyclerView.ViewHolder {
    private Context context;
    private RelativeLayout component_Rec_H_title_layout;//标题整体布局
    private TextView component_Rec_H_title_name;//标题组件名称
    private LinearLayout component_Rec_H_title_more; //更多按钮
    private RecyclerView component_Rec_H_view;
    private TextView component_Rec_H_title_more_txt;//更多按钮显示文字
    private ImageView component_Rec_H_title_more_img;//更多按钮显示图标
    private Horizontal_HotStyle3_RecAdapter adapter;
    /**
     * Handed to the adapter in the constructor and never replaced; setData clears and refills it
     * in place.
     */
    private List<ColumnChildConfigBean> data = new ArrayList<>();

    public HolderHorizontal_Hot_Style3_Rec(Context context, View itemView) {
        super(itemView);
        this.context = context;
        component_Rec_H_title_layout = itemView.findViewById(R.id.component_Rec_H_title_layout);
        component_Rec_H_title_name = itemView.findViewById(R.id.component_Rec_H_title_name);
        component_Rec_H_title_more = itemView.findViewById(R.id.component_Rec_H_title_more);
        component_Rec_H_view = itemView.findViewById(R.id.component_Rec_H_view);
        // Child columns scroll sideways in a single row.
        component_Rec_H_view.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        adapter = new Horizontal_HotStyle3_RecAdapter(context, data);
        component_Rec_H_view.setAdapter(adapter);
        component_Rec_H_title_more_txt = itemView.findViewById(R.id.component_Rec_H_title_more_txt);
        component_Rec_H_title_more_img = itemView.findViewById(R.id.component_Rec_H_title_more_img);
    }

    public void setData(ColumnChildConfigBean bean){
        // Cleared and announced first, so a null bean or an empty children list leaves no items
        // from a previous bind.
        data.clear();
        adapter.notifyDataSetChanged();
        if(bean!=null){
            String webColConf = bean.getWebColConf();
            ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(webColConf,ColumnConfigItemBean.class);

            int colBottomShowMore = columnConfigItemBean.getColBottomShowMore();
            // Only 1 turns the adapter's bottom more on; 0, 2 or any other value turns it off, and
            // it is set again on each bind.
            adapter.setBottomShowMore(colBottomShowMore==1);
            // Exactly 1 shows the title bar; the more button below shows for any non-zero
            // colShowMore.
            if(columnConfigItemBean.getColNameIsShow()==1){
                component_Rec_H_title_layout.setVisibility(View.VISIBLE);
                component_Rec_H_title_name.setText(bean.getWebColName());
                if(columnConfigItemBean.getColShowMore()!=0){
                    component_Rec_H_title_more.setVisibility(View.VISIBLE);
                    // Set again on each bind, so the click opens the news hot page for the current
                    // bean.
                    component_Rec_H_title_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PageUtils pageUtils = PageUtils.getInstance();
                            pageUtils.toNewsHotActivity(bean);
                        }
                    });
                }else{
                    component_Rec_H_title_more.setVisibility(View.GONE);
                }
            }else{
                component_Rec_H_title_layout.setVisibility(View.GONE);
            }

            List<ColumnChildConfigBean> columncountAppchilds = bean.getChildren();

            // A null or empty children list is skipped, leaving the list emptied above.
            if(columncountAppchilds!=null && columncountAppchilds.size()>0){
                data.addAll(columncountAppchilds);
                adapter.notifyDataSetChanged();
            }

            // Touching the inner list no longer gives it focus; the request can succeed only
            // outside touch mode.
            component_Rec_H_view.setFocusableInTouchMode(false);
            component_Rec_H_view.requestFocus();

        }
    }
}
