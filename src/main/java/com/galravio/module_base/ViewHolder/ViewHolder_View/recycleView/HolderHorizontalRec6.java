/*
 * Binds one column into a header row and a horizontal list of ScriptsBean items drawn by
 * Horizontal6RecAdapter. The constructor finds the views once and gives the adapter this holder's
 * own data list, so setData just refills that list and notifies. setData parses the column's JSON
 * config with Gson to decide whether the title and its "more" link are shown, and the link opens
 * the page for the bound column. Each setData call replaces the previous items.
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
import com.galravio.module_base.adapter.Horizontal6RecAdapter;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.PageUtils;

import java.util.ArrayList;
import java.util.List;

public class HolderHorizontalRec6 extends RecyclerView.ViewHolder {

    private Context context;
    private RelativeLayout component_Rec_H_title_layout;
    private TextView component_Rec_H_title_name;
    private LinearLayout component_Rec_H_title_more;
    private RecyclerView component_Rec_H_view;
    private TextView component_Rec_H_title_more_txt;
    private ImageView component_Rec_H_title_more_img;

    private Horizontal6RecAdapter adapter;
    /**
     * Shared by reference with the adapter, so it must be mutated in place; reassigning it would
     * leave the adapter showing the old list.
     */
    private List<ScriptsBean> data = new ArrayList<>();

    public HolderHorizontalRec6(Context context, View itemView) {
        super(itemView);
        this.context = context;

        component_Rec_H_title_layout = itemView.findViewById(R.id.component_Rec_H_title_layout);
        component_Rec_H_title_name = itemView.findViewById(R.id.component_Rec_H_title_name);
        component_Rec_H_title_more = itemView.findViewById(R.id.component_Rec_H_title_more);

        component_Rec_H_view = itemView.findViewById(R.id.component_Rec_H_view);
        // Nested items scroll horizontally in normal order.
        component_Rec_H_view.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter = new Horizontal6RecAdapter(context, data);
        component_Rec_H_view.setAdapter(adapter);

        component_Rec_H_title_more_txt = itemView.findViewById(R.id.component_Rec_H_title_more_txt);
        component_Rec_H_title_more_img = itemView.findViewById(R.id.component_Rec_H_title_more_img);
    }

    public void setData(ColumnChildConfigBean bean) {
        // Cleared first so a reused holder keeps none of the previous column's items, even when
        // bean is null.
        data.clear();
        if (bean != null) {
            String webColConf = bean.getWebColConf();
            ColumnConfigItemBean colConfItemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);

            // Any value other than 1 hides the whole header, regardless of colShowMore; for
            // example, colNameIsShow 1 with colShowMore 0 shows the title alone.
            if (colConfItemBean.getColNameIsShow() == 1) {
                component_Rec_H_title_layout.setVisibility(View.VISIBLE);
                component_Rec_H_title_name.setText(bean.getWebColName());
                if (colConfItemBean.getColShowMore() == 0) {
                    component_Rec_H_title_more.setVisibility(View.GONE);
                } else {
                    component_Rec_H_title_more.setVisibility(View.VISIBLE);
                    // A new listener is set on every bind and captures this bean, so taps open the
                    // currently bound column.
                    component_Rec_H_title_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Navigation continues only when ClickUtils.isFastClick() returns
                            // true; otherwise the tap does nothing.
                            if (!ClickUtils.isFastClick()) {
                                return;
                            }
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

            // In touch mode requestFocus works only for views focusable in touch mode, so this
            // request moves focus only under key or D-pad navigation.
            component_Rec_H_view.setFocusableInTouchMode(false);
            component_Rec_H_view.requestFocus();
        } else {
            // Has the adapter redraw the cleared, empty list.
            adapter.notifyDataSetChanged();
        }
    }
}
