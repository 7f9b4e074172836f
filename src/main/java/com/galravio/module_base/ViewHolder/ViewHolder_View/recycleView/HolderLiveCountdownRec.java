/*
 * Binds one column entry into a titled, vertical list of ScriptsBean items drawn by
 * LiveCountdownAdapter. The constructor gives the adapter the same list object this holder keeps
 * in data. setData changes what the adapter shows by clearing and refilling that list in place,
 * with a full refresh after each step. The column's JSON config decides whether the title row and
 * its "more" link appear, and the "more" link opens the column page for the bound entry.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigItemBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.LiveCountdownAdapter;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.PageUtils;

import java.util.ArrayList;
import java.util.List;

public class HolderLiveCountdownRec extends RecyclerView.ViewHolder {

    private Context context;

    private RelativeLayout component_Rec_H_title_layout;

    private TextView component_Rec_H_title_name;

    private LinearLayout component_Rec_H_title_more;
    private RecyclerView component_Rec_H_view;

    /**
     * The adapter receives data in the constructor, so data must stay the same list object;
     * setData refills it rather than replacing it, and that is how the adapter sees each change.
     */
    private LiveCountdownAdapter adapter;
    private List<ScriptsBean> data = new ArrayList<>();

    public HolderLiveCountdownRec(@NonNull Context context, View itemView) {
        super(itemView);
        this.context = context;

        component_Rec_H_title_layout = itemView.findViewById(R.id.component_Rec_H_title_layout);
        component_Rec_H_title_name = itemView.findViewById(R.id.component_Rec_H_title_name);
        component_Rec_H_title_more = itemView.findViewById(R.id.component_Rec_H_title_more);


        component_Rec_H_view = itemView.findViewById(R.id.component_Rec_H_view);
        // Nested scrolling is turned off, so this inner list does not run nested scrolling with
        // the scrolling parent it sits in.
        component_Rec_H_view.setNestedScrollingEnabled(false);
        component_Rec_H_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        adapter = new LiveCountdownAdapter(context, data);
        component_Rec_H_view.setAdapter(adapter);
    }

    public void setData(ColumnChildConfigBean bean) {
        // The list is cleared and the adapter notified before the null check, so a null bean
        // leaves an empty list instead of the items from this holder's previous bind.
        data.clear();
        adapter.notifyDataSetChanged();
        if (bean != null) {
            String webColConf = bean.getWebColConf();
            // The config arrives as a JSON string and is parsed with Gson on every bind. A
            // colNameIsShow of exactly 1 shows the title row and any other value hides it. A
            // non-zero colShowMore shows the "more" link.
            ColumnConfigItemBean columnConfig = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);

            //栏目名称
            if (columnConfig.getColNameIsShow() == 1) {
                component_Rec_H_title_layout.setVisibility(View.VISIBLE);
                component_Rec_H_title_name.setText(bean.getWebColName());
                //更多
                if (columnConfig.getColShowMore() != 0) {
                    component_Rec_H_title_more.setVisibility(View.VISIBLE);
                    component_Rec_H_title_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Navigation to the column page runs only when
                            // ClickUtils.isFastClick() returns true, so that helper decides which
                            // taps get through.
                            if (!ClickUtils.isFastClick()) return;
                            PageUtils.getInstance().toColumnActivity(bean,false);
                        }
                    });
                } else {
                    component_Rec_H_title_more.setVisibility(View.GONE);
                }
            } else {
                component_Rec_H_title_layout.setVisibility(View.GONE);
            }

            // The new items are appended to the shared list, and a second full refresh draws them.
            data.addAll(bean.getWebPublishAppEntities());
            adapter.notifyDataSetChanged();
            component_Rec_H_view.setFocusableInTouchMode(false);
            component_Rec_H_view.requestFocus();
        }
    }
}
