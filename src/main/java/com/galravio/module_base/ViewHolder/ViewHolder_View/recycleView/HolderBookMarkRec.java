/*
 * Shows one column as a titled vertical list. The constructor finds the header views and wires a
 * BookMarkAdapter to this holder's own data list. setData parses the column's JSON config to
 * decide whether the title and "more" row show, then refills that same list and notifies the
 * adapter. The "more" row opens the column page through PageUtils, gated by
 * ClickUtils.isFastClick.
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
import com.galravio.module_base.adapter.BookMarkAdapter;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.PageUtils;

import java.util.ArrayList;
import java.util.List;

public class HolderBookMarkRec extends RecyclerView.ViewHolder {

    private Context context;
    private RelativeLayout component_Rec_H_title_layout;
    private TextView component_Rec_H_title_name;
    private LinearLayout component_Rec_H_title_more;
    private TextView component_Rec_H_title_more_txt;
    private ImageView component_Rec_H_title_more_img;
    private RecyclerView component_Rec_H_view;
    private BookMarkAdapter adapter;
    /**
     * Shared by reference with the adapter built in the constructor, so setData clears and refills
     * it in place; assigning a new list here would leave the adapter showing the old one.
     */
    private List<ScriptsBean> data = new ArrayList<>();

    public HolderBookMarkRec(Context context, View itemView) {
        super(itemView);
        this.context = context;
        component_Rec_H_title_layout = (RelativeLayout) itemView.findViewById(R.id.component_Rec_H_title_layout);
        component_Rec_H_title_name = (TextView) itemView.findViewById(R.id.component_Rec_H_title_name);
        component_Rec_H_title_more = (LinearLayout) itemView.findViewById(R.id.component_Rec_H_title_more);
        component_Rec_H_view = (RecyclerView) itemView.findViewById(R.id.component_Rec_H_view);
        component_Rec_H_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new BookMarkAdapter(context, data);
        component_Rec_H_view.setAdapter(adapter);
        component_Rec_H_title_more_txt = (TextView) itemView.findViewById(R.id.component_Rec_H_title_more_txt);
        component_Rec_H_title_more_img = (ImageView) itemView.findViewById(R.id.component_Rec_H_title_more_img);
    }


    public void setData(final ColumnChildConfigBean bean) {
        data.clear();
        // A null bean still ends with an empty list on screen, because the cleared list is pushed
        // to the adapter before returning.
        if (bean == null) {
            adapter.notifyDataSetChanged();
            return;
        }
        String webColConf = bean.getWebColConf();
        // webColConf holds a JSON string; Gson maps it onto ColumnConfigItemBean, whose
        // colNameIsShow and colShowMore values drive the header below.
        ColumnConfigItemBean webColConfBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
        // Only the value 1 shows the header; any other value hides the whole title layout, the
        // "more" row inside it included.
        if (webColConfBean.getColNameIsShow() == 1) {
            component_Rec_H_title_layout.setVisibility(View.VISIBLE);
            component_Rec_H_title_name.setText(bean.getWebColName());
            // Any nonzero colShowMore shows the "more" row, and 0 hides it.
            if (webColConfBean.getColShowMore() != 0) {
                component_Rec_H_title_more.setVisibility(View.VISIBLE);
                component_Rec_H_title_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click goes on only when isFastClick returns true; otherwise it is
                        // dropped.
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
        // Rows come from the bean's published entities, added after the clear at the top so
        // rebinding a recycled holder never stacks old rows.
        data.addAll(bean.getWebPublishAppEntities());
        adapter.notifyDataSetChanged();
        component_Rec_H_view.setFocusableInTouchMode(false);
        component_Rec_H_view.requestFocus();
    }
}
