/*
 * Binds one column bean into a list row with an optional title bar and a vertical nested
 * RecyclerView of the column's published items. The constructor wires the inner list to an adapter
 * built over the holder's own data list. setData decides from the column's JSON config whether the
 * title and more button show, then refills that list in place and notifies the adapter.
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
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.Horizontal_Hot_Style1_RecAdapter;
import com.galravio.module_base.utils.PageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述：横向滑动_热点
 */
public class HolderHorizontal_Hot_Style1_Rec extends RecyclerView.ViewHolder {
    private RecyclerView component_Rec_H_view;//内容容器
    private Horizontal_Hot_Style1_RecAdapter adapter;//适配器
    /**
     * Handed to the adapter in the constructor and never replaced; setData only clears and refills
     * it, then notifies.
     */
    private List<ScriptsBean> data = new ArrayList<>();//数据源
    private Context context;
    private RelativeLayout component_Rec_H_title_layout;//标题整体布局
    private TextView component_Rec_H_title_name;//标题组件名称
    private LinearLayout component_Rec_H_title_more; //更多按钮
    private TextView component_Rec_H_title_more_txt;//更多按钮显示文字
    private ImageView component_Rec_H_title_more_img;//更多按钮显示图标

    public HolderHorizontal_Hot_Style1_Rec(Context context, View itemView) {
        super(itemView);
        this.context = context;
        component_Rec_H_title_layout = itemView.findViewById(R.id.component_Rec_H_title_layout);
        component_Rec_H_title_name = itemView.findViewById(R.id.component_Rec_H_title_name);
        component_Rec_H_title_more = itemView.findViewById(R.id.component_Rec_H_title_more);
        component_Rec_H_title_more_txt = itemView.findViewById(R.id.component_Rec_H_title_more_txt);
        component_Rec_H_title_more_img = itemView.findViewById(R.id.component_Rec_H_title_more_img);
        component_Rec_H_view = itemView.findViewById(R.id.component_Rec_H_view);
        // The inner list scrolls vertically, one published item per row.
        component_Rec_H_view.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        adapter = new Horizontal_Hot_Style1_RecAdapter(context,data);
        component_Rec_H_view.setAdapter(adapter);
    }
    public void setData(ColumnChildConfigBean bean){
        // Cleared and announced before anything else, so a null bean or an empty item list leaves
        // no rows from a previous bind.
        data.clear();
        adapter.notifyDataSetChanged();
        if(bean!=null){
            String webColConf = bean.getWebColConf();
            ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(webColConf,ColumnConfigItemBean.class);
            // Exactly 1 shows the title; the more test below takes any non-zero value, so 2 still
            // shows the button.
            if(columnConfigItemBean.getColNameIsShow()==1){
                component_Rec_H_title_layout.setVisibility(View.VISIBLE);
                component_Rec_H_title_name.setText(bean.getWebColName());
                if(columnConfigItemBean.getColShowMore()!=0){
                    component_Rec_H_title_more.setVisibility(View.VISIBLE);
                    // Set again on each bind, so the click opens the column page for the current
                    // bean.
                    component_Rec_H_title_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PageUtils pageUtils = PageUtils.getInstance();
                            pageUtils.toColumnActivity(bean,false);
                        }
                    });
                }else{
                    component_Rec_H_title_more.setVisibility(View.GONE);
                }
            }else{
                component_Rec_H_title_layout.setVisibility(View.GONE);
            }
            List<ScriptsBean> datas = bean.getWebPublishAppEntities();
            // A null or empty item list is skipped, leaving the list emptied above.
            if(datas!=null && datas.size()>0){
                data.addAll(datas);
                adapter.notifyDataSetChanged();
            }
            // Touching the inner list no longer gives it focus; the request can succeed only
            // outside touch mode.
            component_Rec_H_view.setFocusableInTouchMode(false);
            component_Rec_H_view.requestFocus();
        }
    }
}
