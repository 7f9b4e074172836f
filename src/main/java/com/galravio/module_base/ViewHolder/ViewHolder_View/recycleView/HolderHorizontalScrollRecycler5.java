/*
 * Shows one page column as a title row with an optional more button above a horizontal list driven
 * by HorizontalScrollRecycler5Adapter. The list field is created with the holder and given to the
 * adapter in the constructor, after the horizontal LinearLayoutManager is set. Each setData call
 * decodes the column's config JSON with Gson, switches title and more-button visibility, refills
 * the list from the bean's published entries and calls notifyDataSetChanged. Taps on more go
 * through ClickUtils before opening the column page.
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
import com.galravio.module_base.adapter.HorizontalScrollRecycler5Adapter;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.PageUtils;

import java.util.ArrayList;
import java.util.List;

public class HolderHorizontalScrollRecycler5 extends RecyclerView.ViewHolder {

    private Context context;
    private RelativeLayout component_Rec_H_title_layout;
    private TextView component_Rec_H_title_name;

    private LinearLayout component_Rec_H_title_more;
    private TextView component_Rec_H_title_more_txt;
    private ImageView component_Rec_H_title_more_img;

    private RecyclerView component_Rec_H_view;
    /**
     * Cleared and refilled in place by setData rather than replaced, keeping it the object handed
     * to the adapter constructor.
     */
    private List<ScriptsBean> data = new ArrayList<>();
    private HorizontalScrollRecycler5Adapter adapter;

    public HolderHorizontalScrollRecycler5(Context context, View itemView) {
        super(itemView);
        this.context = context;

        component_Rec_H_title_layout = itemView.findViewById(R.id.component_Rec_H_title_layout);
        component_Rec_H_title_name = itemView.findViewById(R.id.component_Rec_H_title_name);
        component_Rec_H_title_more = itemView.findViewById(R.id.component_Rec_H_title_more);
        component_Rec_H_view = itemView.findViewById(R.id.component_Rec_H_view);
        component_Rec_H_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new HorizontalScrollRecycler5Adapter(context, data);
        component_Rec_H_view.setAdapter(adapter);
        component_Rec_H_title_more_txt = itemView.findViewById(R.id.component_Rec_H_title_more_txt);
        component_Rec_H_title_more_img = itemView.findViewById(R.id.component_Rec_H_title_more_img);
    }

    public void setData(final ColumnChildConfigBean bean) {
        // Cleared ahead of the null check; with a null bean nothing but the list changes.
        data.clear();
        if (bean != null) {
            String webColConf = bean.getWebColConf();
            ColumnConfigItemBean config = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
            if (config.getColNameIsShow() == 1) {
                component_Rec_H_title_layout.setVisibility(View.VISIBLE);
                component_Rec_H_title_name.setText(bean.getWebColName());

                // Any nonzero colShowMore reveals the button; for example, 1 or 2 shows it and 0
                // hides it. The listener is rebound on each call with the current bean.
                if (config.getColShowMore() != 0) {
                    component_Rec_H_title_more.setVisibility(View.VISIBLE);
                    component_Rec_H_title_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Continues only when ClickUtils.isFastClick() returns true; a false
                            // result drops the click.
                            if (!ClickUtils.isFastClick()) return;
                            PageUtils.getInstance().toColumnActivity(bean, false);
                        }
                    });
                } else {
                    component_Rec_H_title_more.setVisibility(View.GONE);
                }
            } else {
                component_Rec_H_title_layout.setVisibility(View.GONE);
            }
            data.addAll(bean.getWebPublishAppEntities());
            adapter.notifyDataSetChanged();

            // Under touch mode requestFocus does nothing for a view not focusable in touch mode,
            // so focus moves to the list only with key or D-pad input.
            component_Rec_H_view.setFocusableInTouchMode(false);
            component_Rec_H_view.requestFocus();
        }
    }
}
