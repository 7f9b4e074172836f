/*
 * Binds one column into a header row and a horizontal list of ScriptsBean items drawn by
 * Horizontal5RecAdapter. The constructor looks up the views once and hands the adapter the
 * holder's own data list, so binding only refills that list and notifies. setData decodes the
 * column's JSON config with Gson to choose whether the title and the "more" link appear, and the
 * link opens the bound column's page. Each call replaces the items shown before.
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
import com.galravio.module_base.adapter.Horizontal5RecAdapter;
import com.galravio.module_base.utils.PageUtils;

import java.util.ArrayList;
import java.util.List;

public class HolderHorizontalRec5 extends RecyclerView.ViewHolder {

    private Context context;
    private RelativeLayout component_Rec_H_title_layout;
    private TextView component_Rec_H_title_name;
    private LinearLayout component_Rec_H_title_more;
    private RecyclerView component_Rec_H_view;
    private TextView component_Rec_H_title_more_txt;
    private ImageView component_Rec_H_title_more_img;

    private Horizontal5RecAdapter adapter;
    /**
     * The adapter keeps this same list, so it is changed in place; a new list assigned here would
     * never reach the adapter.
     */
    private List<ScriptsBean> data = new ArrayList<>();

    public HolderHorizontalRec5(Context context, View itemView) {
        super(itemView);
        this.context = context;

        component_Rec_H_title_layout = itemView.findViewById(R.id.component_Rec_H_title_layout);
        component_Rec_H_title_name = itemView.findViewById(R.id.component_Rec_H_title_name);
        component_Rec_H_title_more = itemView.findViewById(R.id.component_Rec_H_title_more);

        component_Rec_H_view = itemView.findViewById(R.id.component_Rec_H_view);
        // Left-to-right horizontal layout, not reversed.
        component_Rec_H_view.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter = new Horizontal5RecAdapter(context, data);
        component_Rec_H_view.setAdapter(adapter);

        component_Rec_H_title_more_txt = itemView.findViewById(R.id.component_Rec_H_title_more_txt);
        component_Rec_H_title_more_img = itemView.findViewById(R.id.component_Rec_H_title_more_img);
    }

    public void setData(ColumnChildConfigBean bean) {
        // Emptied first so a recycled holder never shows the last column's items, even for a null
        // bean.
        data.clear();
        if (bean != null) {
            String webColConf = bean.getWebColConf();
            ColumnConfigItemBean colConfItemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);

            // The header shows only for 1; any other value hides it and colShowMore is then
            // ignored. Example: 1 with colShowMore 0 gives a title without the more link.
            if (colConfItemBean.getColNameIsShow() == 1) {
                component_Rec_H_title_layout.setVisibility(View.VISIBLE);
                component_Rec_H_title_name.setText(bean.getWebColName());
                if (colConfItemBean.getColShowMore() == 0) {
                    component_Rec_H_title_more.setVisibility(View.GONE);
                } else {
                    component_Rec_H_title_more.setVisibility(View.VISIBLE);
                    // Replaced on each bind and capturing this bean, so every tap opens the column
                    // that is currently bound, via toColumnActivity with false.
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

            // Android allows requestFocus in touch mode only for views focusable in touch mode, so
            // this takes effect only under key or D-pad input.
            component_Rec_H_view.setFocusableInTouchMode(false);
            component_Rec_H_view.requestFocus();
        } else {
            // Makes the adapter redraw the now empty list.
            adapter.notifyDataSetChanged();
        }
    }
}
