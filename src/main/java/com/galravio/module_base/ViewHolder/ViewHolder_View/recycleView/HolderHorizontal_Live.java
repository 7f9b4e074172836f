/*
 * Binds a column bean to a recycled row with a title bar above a horizontal list of the column's
 * own published script entries. The constructor attaches a Horizontal_3_RecAdapter to the field
 * list data once. setData then refills that same list from getWebPublishAppEntities and notifies
 * the adapter. The column's webColConf JSON, parsed with Gson, decides whether the title and the
 * "more" link are shown.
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

public class HolderHorizontal_Live extends RecyclerView.ViewHolder {

    private Context context;

    /**
     * Handed to the adapter in the constructor and never reassigned; setData only clears and
     * refills it.
     */
    private List<ScriptsBean> data = new ArrayList<>();

    private RelativeLayout component_Rec_H_title_layout;
    private TextView component_Rec_H_title_name;
    private LinearLayout component_Rec_H_title_more;
    private RecyclerView component_Rec_H_view;
    private Horizontal_3_RecAdapter adapter;

    private TextView component_Rec_H_title_more_txt;
    private ImageView component_Rec_H_title_more_img;

    /**
     * Looks up the header views and sets up the horizontal list once per holder; each later bind
     * reuses this adapter.
     */
    public HolderHorizontal_Live(Context context, View itemView) {
        super(itemView);
        this.context = context;
        component_Rec_H_title_layout = (RelativeLayout) itemView.findViewById(R.id.component_Rec_H_title_layout);
        component_Rec_H_title_name = (TextView) itemView.findViewById(R.id.component_Rec_H_title_name);
        component_Rec_H_title_more = (LinearLayout) itemView.findViewById(R.id.component_Rec_H_title_more);


        component_Rec_H_view = (RecyclerView) itemView.findViewById(R.id.component_Rec_H_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        component_Rec_H_view.setLayoutManager(linearLayoutManager);
        adapter = new Horizontal_3_RecAdapter(context, data);
        component_Rec_H_view.setAdapter(adapter);


        component_Rec_H_title_more_txt = (TextView) itemView.findViewById(R.id.component_Rec_H_title_more_txt);
        component_Rec_H_title_more_img = (ImageView) itemView.findViewById(R.id.component_Rec_H_title_more_img);
    }

    /**
     * Clears the previous bind's items. For a non-null bean, the single notifyDataSetChanged after
     * addAll covers both the clear and the refill.
     */
    public void setData(ColumnChildConfigBean bean){
        data.clear();
        if(bean != null){
            String webColConf = bean.getWebColConf();
            Gson gson = new Gson();
            ColumnConfigItemBean webColConfBean = gson.fromJson(webColConf, ColumnConfigItemBean.class);

            // colNameIsShow equal to 1 shows the title bar with the column name, and any other
            // value hides the whole bar.
            if (webColConfBean.getColNameIsShow() == 1) {
                component_Rec_H_title_layout.setVisibility(View.VISIBLE);
                component_Rec_H_title_name.setText(bean.getWebColName());
                if (webColConfBean.getColShowMore() == 0) {//不显示更多
                    component_Rec_H_title_more.setVisibility(View.GONE);
                } else {
                    component_Rec_H_title_more.setVisibility(View.VISIBLE);
                    // setOnClickListener replaces the previous bind's listener, so a click passes
                    // the current bean, with false, to PageUtils.toColumnActivity.
                    component_Rec_H_title_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PageUtils.getInstance().toColumnActivity(bean, false);
                        }
                    });
                }
            } else {
                component_Rec_H_title_layout.setVisibility(View.GONE);
            }

            // The items come from the column's script entries rather than from child columns as in
            // the other horizontal holders.
            List<ScriptsBean> scriptsList = bean.getWebPublishAppEntities();
            data.addAll(scriptsList);
            adapter.notifyDataSetChanged();

            // Focusable-in-touch-mode is turned off on the inner list before focus is requested on
            // it, at the end of each non-null bind.
            component_Rec_H_view.setFocusableInTouchMode(false);
            component_Rec_H_view.requestFocus();

        }
    }

}
