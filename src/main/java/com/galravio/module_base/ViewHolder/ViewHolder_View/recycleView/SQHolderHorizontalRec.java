/*
 * Binds one column to a horizontal list of its entries, with an optional header whose more link
 * opens the whole column. The adapter shares the data list, which setData clears, refills from the
 * bean and then announces with notifyDataSetChanged.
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
import com.galravio.module_base.adapter.SQHorizontalRecAdapter;
import com.galravio.module_base.utils.PageUtils;

import java.util.ArrayList;
import java.util.List;

public class SQHolderHorizontalRec extends RecyclerView.ViewHolder {
    private RelativeLayout component_Rec_H_title_layout;
    private TextView component_Rec_H_title_name;
    private LinearLayout component_Rec_H_title_more;
    private RecyclerView component_Rec_H_view;
    private Context context;
    private SQHorizontalRecAdapter adapter;
    private List<ScriptsBean> data = new ArrayList<>();
    private TextView component_Rec_H_title_more_txt;
    private ImageView component_Rec_H_title_more_img;


    public SQHolderHorizontalRec(Context context, View rootView) {
        super(rootView);
        this.context = context;
        component_Rec_H_title_layout = rootView.findViewById(R.id.component_Rec_H_title_layout);
        component_Rec_H_title_name = rootView.findViewById(R.id.component_Rec_H_title_name);
        component_Rec_H_title_more = rootView.findViewById(R.id.component_Rec_H_title_more);

        component_Rec_H_view = rootView.findViewById(R.id.component_Rec_H_view);

        component_Rec_H_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        adapter = new SQHorizontalRecAdapter(context, data);

        component_Rec_H_view.setAdapter(adapter);

        component_Rec_H_title_more_txt = rootView.findViewById(R.id.component_Rec_H_title_more_txt);
        component_Rec_H_title_more_img = rootView.findViewById(R.id.component_Rec_H_title_more_img);


    }

    public void setData(ColumnChildConfigBean bean) {
        // Cleared before the null check, so a null bean empties the list but skips the header
        // update and the adapter refresh below.
        data.clear();
        if (bean != null) {
            String webColConf = bean.getWebColConf();
            // webColConf must be JSON that parses to a non-null ColumnConfigItemBean, since the
            // result is used at once.
            ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);

            // Exactly 1 shows the header; any other value hides the whole header, more link
            // included, while a non-zero more flag below shows the link.
            if (columnConfigItemBean.getColNameIsShow() == 1) {
                component_Rec_H_title_layout.setVisibility(View.VISIBLE);
                component_Rec_H_title_name.setText(bean.getWebColName());
                if (columnConfigItemBean.getColShowMore() != 0) {
                    component_Rec_H_title_more.setVisibility(View.VISIBLE);
                    // setOnClickListener replaces any earlier listener, so a reused holder opens
                    // the column from the latest bind that showed the link.
                    component_Rec_H_title_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PageUtils.getInstance().toColumnActivity(bean,false);
                        }
                    });

                } else {
                    component_Rec_H_title_more.setVisibility(View.GONE);
                }

            } else {
                component_Rec_H_title_layout.setVisibility(View.GONE);
            }
            // getWebPublishAppEntities must return a non-null list, since addAll rejects null.
            data.addAll(bean.getWebPublishAppEntities());
            adapter.notifyDataSetChanged();
            // Turns off touch-mode focusability of the list, then asks it for focus.
            component_Rec_H_view.setFocusableInTouchMode(false);
            component_Rec_H_view.requestFocus();
        }
    }


}
