/*
 * Renders one page column as an optional title bar over a horizontally scrolling list driven by
 * Horizontal_3_RecAdapter. The constructor sets the horizontal layout manager and builds the
 * adapter over the holder's own data list. setData reads the column's JSON config via Gson to
 * choose what the title bar shows, refills the list from the bean's published entries and redraws
 * it. The more button opens the column page directly.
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
import com.galravio.module_base.adapter.Horizontal_3_RecAdapter;
import com.galravio.module_base.utils.PageUtils;

import java.util.ArrayList;
import java.util.List;

public class HolderHorizontal_3_Rec extends RecyclerView.ViewHolder {

    private Context context;

    private RelativeLayout component_Rec_H_title_layout;
    private TextView component_Rec_H_title_name;
    private LinearLayout component_Rec_H_title_more;
    private RecyclerView component_Rec_H_view;
    /**
     * The adapter's source list from construction; only its contents change, through setData.
     */
    private List<ScriptsBean> data = new ArrayList<>();
    private Horizontal_3_RecAdapter adapter;
    private TextView component_Rec_H_title_more_txt;
    private ImageView component_Rec_H_title_more_img;

    public HolderHorizontal_3_Rec(Context context, View itemView) {
        super(itemView);
        this.context = context;
        component_Rec_H_title_layout = itemView.findViewById(R.id.component_Rec_H_title_layout);
        component_Rec_H_title_name = itemView.findViewById(R.id.component_Rec_H_title_name);
        component_Rec_H_title_more = itemView.findViewById(R.id.component_Rec_H_title_more);
        component_Rec_H_view = itemView.findViewById(R.id.component_Rec_H_view);
        component_Rec_H_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new Horizontal_3_RecAdapter(context, data);
        component_Rec_H_view.setAdapter(adapter);
        component_Rec_H_title_more_txt = itemView.findViewById(R.id.component_Rec_H_title_more_txt);
        component_Rec_H_title_more_img = itemView.findViewById(R.id.component_Rec_H_title_more_img);
    }

    public void setData(final ColumnChildConfigBean bean) {
        // Emptied before the null check, so a null bean leaves the views untouched.
        data.clear();
        if (bean != null) {
            String webColConf = bean.getWebColConf();
            ColumnConfigItemBean config = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
            // colNameIsShow must equal 1 for the title; any other value, such as 0, hides the
            // whole title bar including the more button.
            if (config.getColNameIsShow() == 1) {
                component_Rec_H_title_layout.setVisibility(View.VISIBLE);
                component_Rec_H_title_name.setText(bean.getWebColName());

                // A nonzero colShowMore shows the button and binds a listener for this bean,
                // replacing the one from any earlier bind of this recycled holder.
                if (config.getColShowMore() != 0) {
                    component_Rec_H_title_more.setVisibility(View.VISIBLE);
                    component_Rec_H_title_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
            // One full redraw after the refill; no per-item change events are sent.
            adapter.notifyDataSetChanged();

            // With the list not focusable in touch mode, requestFocus only succeeds outside touch
            // mode, such as under key or D-pad input.
            component_Rec_H_view.setFocusableInTouchMode(false);
            component_Rec_H_view.requestFocus();
        }
    }
}
