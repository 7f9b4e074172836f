/*
 * Binds one page column whose horizontal list shows the column's child columns, not published
 * entries, through Horizontal_HotStyle3_RecAdapter. The constructor sets a horizontal layout
 * manager and builds the adapter over the holder's list of child beans. setData empties that list
 * and redraws at once. It then decodes the column's JSON config with Gson to set the adapter's
 * bottom more flag and the title bar, and refills the list only when the bean has children.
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
 *  最热模块
 */
@Deprecated
public class HolderHorizontal_Hot_Style000_Rec extends RecyclerView.ViewHolder {

    private Context context;
    private RelativeLayout component_Rec_H_title_layout;
    private TextView component_Rec_H_title_name;
    private LinearLayout component_Rec_H_title_more;
    private RecyclerView component_Rec_H_view;
    /**
     * Holds child column beans, not ScriptsBean items; handed to the adapter constructor and
     * refilled in place by setData.
     */
    private List<ColumnChildConfigBean> data = new ArrayList<>();
    private Horizontal_HotStyle3_RecAdapter adapter;
    private TextView component_Rec_H_title_more_txt;
    private ImageView component_Rec_H_title_more_img;

    public HolderHorizontal_Hot_Style000_Rec(Context context, View itemView) {
        super(itemView);
        this.context = context;
        component_Rec_H_title_layout = itemView.findViewById(R.id.component_Rec_H_title_layout);
        component_Rec_H_title_name = itemView.findViewById(R.id.component_Rec_H_title_name);
        component_Rec_H_title_more = itemView.findViewById(R.id.component_Rec_H_title_more);

        component_Rec_H_view = itemView.findViewById(R.id.component_Rec_H_view);
        component_Rec_H_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new Horizontal_HotStyle3_RecAdapter(context, data);
        component_Rec_H_view.setAdapter(adapter);
        component_Rec_H_title_more_txt = itemView.findViewById(R.id.component_Rec_H_title_more_txt);
        component_Rec_H_title_more_img = itemView.findViewById(R.id.component_Rec_H_title_more_img);
    }

    public void setData(final ColumnChildConfigBean bean) {
        data.clear();
        // Redraws right after clearing, so the list is empty on screen even when the bean is null
        // or has no children.
        adapter.notifyDataSetChanged();
        if (bean != null) {
            String webColConf = bean.getWebColConf();
            ColumnConfigItemBean config = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
            int colBottomShowMore = config.getColBottomShowMore();
            // Only 1 turns the bottom more option on; 0 or any other value passes false.
            adapter.setBottomShowMore(colBottomShowMore == 1);
            if (config.getColNameIsShow() == 1) {
                component_Rec_H_title_layout.setVisibility(View.VISIBLE);
                component_Rec_H_title_name.setText(bean.getWebColName());

                // A nonzero colShowMore shows the button, with a listener rebuilt each bind around
                // the current bean.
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

            List<ColumnChildConfigBean> children = bean.getChildren();
            // A null or empty children list skips the refill and leaves the list cleared above;
            // with two children, both are added and redrawn.
            if (children != null && children.size() > 0) {
                data.addAll(children);
                adapter.notifyDataSetChanged();
            }

            // requestFocus cannot give focus in touch mode to a view not focusable in touch mode,
            // so it takes effect only under key or D-pad input.
            component_Rec_H_view.setFocusableInTouchMode(false);
            component_Rec_H_view.requestFocus();
        }
    }
}
