/*
 * Binds one page column as an optional title bar over a horizontal scrolling list backed by
 * HorizontalScrollRecycler4Adapter. The constructor installs the layout manager and the adapter,
 * which is built over the holder's data list. setData then reads the column's JSON config through
 * Gson, sets title and more-button visibility, refills the list from the bean's published entries
 * and redraws the whole list. The more button's click passes through ClickUtils before opening the
 * column page.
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
import com.galravio.module_base.adapter.HorizontalScrollRecycler4Adapter;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.PageUtils;

import java.util.ArrayList;
import java.util.List;

public class HolderHorizontalScrollRecycler4 extends RecyclerView.ViewHolder {

    private Context context;
    private RelativeLayout component_Rec_H_title_layout;
    private TextView component_Rec_H_title_name;
    private LinearLayout component_Rec_H_title_more;
    private RecyclerView component_Rec_H_view;
    /**
     * Handed to the adapter constructor and never reassigned; setData only clears and refills it
     * before notifying the adapter.
     */
    private List<ScriptsBean> data = new ArrayList<>();
    private HorizontalScrollRecycler4Adapter adapter;
    private TextView component_Rec_H_title_more_txt;
    private ImageView component_Rec_H_title_more_img;

    public HolderHorizontalScrollRecycler4(Context context, View itemView) {
        super(itemView);
        this.context = context;

        component_Rec_H_title_layout = itemView.findViewById(R.id.component_Rec_H_title_layout);
        component_Rec_H_title_name = itemView.findViewById(R.id.component_Rec_H_title_name);
        component_Rec_H_title_more = itemView.findViewById(R.id.component_Rec_H_title_more);
        component_Rec_H_view = itemView.findViewById(R.id.component_Rec_H_view);
        component_Rec_H_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new HorizontalScrollRecycler4Adapter(context, data);
        component_Rec_H_view.setAdapter(adapter);
        component_Rec_H_title_more_txt = itemView.findViewById(R.id.component_Rec_H_title_more_txt);
        component_Rec_H_title_more_img = itemView.findViewById(R.id.component_Rec_H_title_more_img);
    }

    public void setData(final ColumnChildConfigBean bean) {
        // Emptied before the null check, so a null bean clears the list but changes no view.
        data.clear();
        if (bean != null) {
            String webColConf = bean.getWebColConf();
            ColumnConfigItemBean config = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
            // Shows the title only when the flag is exactly 1; for 0 the whole title row, more
            // button included, is GONE.
            if (config.getColNameIsShow() == 1) {
                component_Rec_H_title_layout.setVisibility(View.VISIBLE);
                component_Rec_H_title_name.setText(bean.getWebColName());

                if (config.getColShowMore() != 0) {
                    component_Rec_H_title_more.setVisibility(View.VISIBLE);
                    component_Rec_H_title_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click goes on only when ClickUtils.isFastClick() returns true;
                            // on false it returns before opening the column.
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

            // requestFocus has no effect in touch mode on a view not focusable in touch mode, so
            // it only moves focus here under key or D-pad input.
            component_Rec_H_view.setFocusableInTouchMode(false);
            component_Rec_H_view.requestFocus();
        }
    }
}
