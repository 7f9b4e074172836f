/*
 * Binds one column into a header row and a horizontal list of ScriptsBean items shown by
 * Horizontal4RecAdapter. The constructor finds the views once and wires the adapter to the
 * holder's own data list, so setData only refills that list and notifies. setData reads the
 * column's JSON config through Gson to decide whether the title and its "more" link show, and the
 * link opens the bound column's page. A call to setData replaces the earlier items.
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
import com.galravio.module_base.adapter.Horizontal4RecAdapter;
import com.galravio.module_base.utils.PageUtils;

import java.util.ArrayList;
import java.util.List;

public class HolderHorizontalRec4 extends RecyclerView.ViewHolder {

    private Context context;
    private RelativeLayout component_Rec_H_title_layout;
    private TextView component_Rec_H_title_name;
    private LinearLayout component_Rec_H_title_more;
    private RecyclerView component_Rec_H_view;
    private TextView component_Rec_H_title_more_txt;
    private ImageView component_Rec_H_title_more_img;

    private Horizontal4RecAdapter adapter;
    /**
     * Passed by reference to the adapter, so it is edited in place; reassigning it would leave the
     * adapter reading the old list.
     */
    private List<ScriptsBean> data = new ArrayList<>();

    public HolderHorizontalRec4(Context context, View itemView) {
        super(itemView);
        this.context = context;

        component_Rec_H_title_layout = itemView.findViewById(R.id.component_Rec_H_title_layout);
        component_Rec_H_title_name = itemView.findViewById(R.id.component_Rec_H_title_name);
        component_Rec_H_title_more = itemView.findViewById(R.id.component_Rec_H_title_more);

        component_Rec_H_view = itemView.findViewById(R.id.component_Rec_H_view);
        // Horizontal, non-reversed scrolling for the nested items.
        component_Rec_H_view.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter = new Horizontal4RecAdapter(context, data);
        component_Rec_H_view.setAdapter(adapter);

        component_Rec_H_title_more_txt = itemView.findViewById(R.id.component_Rec_H_title_more_txt);
        component_Rec_H_title_more_img = itemView.findViewById(R.id.component_Rec_H_title_more_img);
    }

    public void setData(ColumnChildConfigBean bean) {
        // Cleared before anything else so a reused holder drops the prior column's items, also
        // when bean is null.
        data.clear();
        if (bean != null) {
            String webColConf = bean.getWebColConf();
            ColumnConfigItemBean colConfItemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);

            // Any value but 1 hides the entire header, colShowMore included; for example,
            // colNameIsShow 1 and colShowMore 0 shows just the title.
            if (colConfItemBean.getColNameIsShow() == 1) {
                component_Rec_H_title_layout.setVisibility(View.VISIBLE);
                component_Rec_H_title_name.setText(bean.getWebColName());
                if (colConfItemBean.getColShowMore() == 0) {
                    component_Rec_H_title_more.setVisibility(View.GONE);
                } else {
                    component_Rec_H_title_more.setVisibility(View.VISIBLE);
                    // A fresh listener is set on each bind and captures this bean; every tap calls
                    // toColumnActivity with it and false.
                    component_Rec_H_title_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 更多点击事件
                            PageUtils.getInstance().toColumnActivity(bean, false);
                        }
                    });
                }
            } else {
                component_Rec_H_title_layout.setVisibility(View.GONE);
            }

            data.addAll(bean.getWebPublishAppEntities());
            adapter.notifyDataSetChanged();

            // In touch mode requestFocus succeeds only for views focusable in touch mode, so this
            // focus request only matters under key or D-pad navigation.
            component_Rec_H_view.setFocusableInTouchMode(false);
            component_Rec_H_view.requestFocus();
        } else {
            // Tells the adapter to redraw the emptied list.
            adapter.notifyDataSetChanged();
        }
    }
}
