/*
 * Binds one page column as an optional title bar above a horizontal scrolling list. The
 * constructor sets a horizontal LinearLayoutManager and builds a Horizontal9RecAdapter over the
 * holder's data list. setData parses the column's JSON config with Gson to set title and
 * more-button visibility, refills that list from the bean's published entries, hands the bean to
 * the adapter and redraws.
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
import com.galravio.module_base.adapter.Horizontal9RecAdapter;
import com.galravio.module_base.utils.PageUtils;

import java.util.ArrayList;
import java.util.List;

public class HolderHorizontalRec9 extends RecyclerView.ViewHolder {

    private Context context;

    private RelativeLayout component_Rec_H_title_layout;
    private TextView component_Rec_H_title_name;
    private LinearLayout component_Rec_H_title_more;
    private RecyclerView component_Rec_H_view;
    /**
     * Passed to the adapter constructor; setData clears and refills this instance instead of
     * assigning a new list, so that object is the one that changes.
     */
    private List<ScriptsBean> data = new ArrayList<>();
    private Horizontal9RecAdapter adapter;
    private TextView component_Rec_H_title_more_txt;
    private ImageView component_Rec_H_title_more_img;

    public HolderHorizontalRec9(Context context, View itemView) {
        super(itemView);
        this.context = context;
        component_Rec_H_title_layout = itemView.findViewById(R.id.component_Rec_H_title_layout);
        component_Rec_H_title_name = itemView.findViewById(R.id.component_Rec_H_title_name);
        component_Rec_H_title_more = itemView.findViewById(R.id.component_Rec_H_title_more);
        component_Rec_H_view = itemView.findViewById(R.id.component_Rec_H_view);
        component_Rec_H_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new Horizontal9RecAdapter(context, data);
        component_Rec_H_view.setAdapter(adapter);
        component_Rec_H_title_more_txt = itemView.findViewById(R.id.component_Rec_H_title_more_txt);
        component_Rec_H_title_more_img = itemView.findViewById(R.id.component_Rec_H_title_more_img);
    }

    public void setData(final ColumnChildConfigBean bean) {
        data.clear();
        if (bean != null) {
            String webColConf = bean.getWebColConf();
            ColumnConfigItemBean config = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
            // Only exactly 1 shows the title bar: colNameIsShow 0 or 2 hides the whole bar, more
            // button included, whatever colShowMore holds.
            if (config.getColNameIsShow() == 1) {
                component_Rec_H_title_layout.setVisibility(View.VISIBLE);
                component_Rec_H_title_name.setText(bean.getWebColName());

                // Any nonzero value shows the more button; the listener is set anew on each bind
                // and captures this bean, so a recycled holder opens the column it currently
                // shows.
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
            adapter.setData(bean);
            adapter.notifyDataSetChanged();

            // Android ignores requestFocus on a view that is not focusable in touch mode while the
            // device is in touch mode, so the request below only takes effect under key or D-pad
            // input.
            component_Rec_H_view.setFocusableInTouchMode(false);
            component_Rec_H_view.requestFocus();
        }
    }
}
