/*
 * Binds one column into a header row and a horizontal list of ScriptsBean items drawn by
 * Horizontal8RecAdapter. The constructor looks up the views once and wires the adapter to the
 * holder's own data list, so setData refills that list, gives the adapter the column id, then
 * notifies. setData decodes the column's JSON config with Gson to decide whether the title and its
 * "more" link show, and the link opens the bound column's page. A non-null bean replaces the
 * earlier items.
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
import com.galravio.module_base.adapter.Horizontal8RecAdapter;
import com.galravio.module_base.utils.PageUtils;

import java.util.ArrayList;
import java.util.List;

public class HolderHorizontalRec8 extends RecyclerView.ViewHolder {

    private Context context;
    private RelativeLayout component_Rec_H_title_layout;
    private TextView component_Rec_H_title_name;
    private LinearLayout component_Rec_H_title_more;
    private RecyclerView component_Rec_H_view;
    private TextView component_Rec_H_title_more_txt;
    private ImageView component_Rec_H_title_more_img;

    private Horizontal8RecAdapter adapter;
    /**
     * The adapter holds this same list, so it is changed in place; assigning a new list would
     * leave the adapter on the old one.
     */
    private List<ScriptsBean> data = new ArrayList<>();

    public HolderHorizontalRec8(Context context, View itemView) {
        super(itemView);
        this.context = context;

        component_Rec_H_title_layout = itemView.findViewById(R.id.component_Rec_H_title_layout);
        component_Rec_H_title_name = itemView.findViewById(R.id.component_Rec_H_title_name);
        component_Rec_H_title_more = itemView.findViewById(R.id.component_Rec_H_title_more);

        component_Rec_H_view = itemView.findViewById(R.id.component_Rec_H_view);
        // Horizontal scrolling, not reversed.
        component_Rec_H_view.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter = new Horizontal8RecAdapter(context, data);
        component_Rec_H_view.setAdapter(adapter);

        component_Rec_H_title_more_txt = itemView.findViewById(R.id.component_Rec_H_title_more_txt);
        component_Rec_H_title_more_img = itemView.findViewById(R.id.component_Rec_H_title_more_img);
    }

    public void setData(ColumnChildConfigBean bean) {
        // Cleared first so a reused holder does not keep the previous column's items.
        data.clear();
        if (bean != null) {
            String webColConf = bean.getWebColConf();
            ColumnConfigItemBean colConfItemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);

            // Only 1 shows the header; any other value hides it and colShowMore is then ignored.
            // Example: colNameIsShow 1 with colShowMore 0 shows the title without the more link.
            if (colConfItemBean.getColNameIsShow() == 1) {
                component_Rec_H_title_layout.setVisibility(View.VISIBLE);
                component_Rec_H_title_name.setText(bean.getWebColName());
                if (colConfItemBean.getColShowMore() == 0) {
                    component_Rec_H_title_more.setVisibility(View.GONE);
                } else {
                    component_Rec_H_title_more.setVisibility(View.VISIBLE);
                    // Replaced on each bind and capturing this bean; every tap calls
                    // toColumnActivity for the current column with false.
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
            // The column id is handed over before the refresh, so items rebound by
            // notifyDataSetChanged can already read it.
            adapter.setColumnId(bean.getWebColId());
            adapter.notifyDataSetChanged();

            // In touch mode requestFocus succeeds only for views focusable in touch mode, so this
            // request takes effect only under key or D-pad navigation.
            component_Rec_H_view.setFocusableInTouchMode(false);
            component_Rec_H_view.requestFocus();
        }
    }
}
