/*
 * Binds one column bean to a recycled row that shows a title bar above a horizontal list of the
 * column's child columns. The constructor sets up a horizontal LinearLayoutManager and an adapter
 * around the field list data once. After that, setData only clears and refills that list and
 * notifies the adapter. setData parses the column's webColConf JSON with Gson to decide whether
 * the title and "more" link show, and to get the theme colour handed to the adapter.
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
import com.galravio.module_base.adapter.Horizontal_HotStyle5_RecAdapter;
import com.galravio.module_base.utils.PageUtils;

import java.util.ArrayList;
import java.util.List;

public class HolderHorizontal_Hot_Style4_Rec extends RecyclerView.ViewHolder {

    private Context context;

    /**
     * Passed to the adapter in the constructor and never reassigned; setData changes it only
     * through clear and addAll.
     */
    private List<ColumnChildConfigBean> data = new ArrayList<>();

    private RelativeLayout component_Rec_H_title_layout;
    private TextView component_Rec_H_title_name;
    private LinearLayout component_Rec_H_title_more;
    private RecyclerView component_Rec_H_view;
    private Horizontal_HotStyle5_RecAdapter adapter;

    private TextView component_Rec_H_title_more_txt;
    private ImageView component_Rec_H_title_more_img;

    /**
     * Looks up the header views and builds the horizontal list once per holder; each later bind
     * reuses this adapter.
     */
    public HolderHorizontal_Hot_Style4_Rec(Context context, View itemView) {
        super(itemView);
        this.context = context;
        component_Rec_H_title_layout = (RelativeLayout) itemView.findViewById(R.id.component_Rec_H_title_layout);
        component_Rec_H_title_name = (TextView) itemView.findViewById(R.id.component_Rec_H_title_name);
        component_Rec_H_title_more = (LinearLayout) itemView.findViewById(R.id.component_Rec_H_title_more);


        component_Rec_H_view = (RecyclerView) itemView.findViewById(R.id.component_Rec_H_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        component_Rec_H_view.setLayoutManager(linearLayoutManager);
        adapter = new Horizontal_HotStyle5_RecAdapter(context, data);
        component_Rec_H_view.setAdapter(adapter);


        component_Rec_H_title_more_txt = (TextView) itemView.findViewById(R.id.component_Rec_H_title_more_txt);
        component_Rec_H_title_more_img = (ImageView) itemView.findViewById(R.id.component_Rec_H_title_more_img);
    }

    /**
     * Called on every bind of a reused holder, so it first empties the previous row's items and
     * notifies. A null bean, or a bean with no children, therefore leaves the list empty while the
     * header keeps its last state.
     */
    public void setData(ColumnChildConfigBean bean){
        data.clear();
        adapter.notifyDataSetChanged();
        if(bean != null){
            String webColConf = bean.getWebColConf();
            Gson gson = new Gson();
            // webColConf is a JSON string. colNameIsShow equal to 1 shows the title bar with the
            // column name, and any other value hides the whole bar.
            ColumnConfigItemBean webColConfBean = gson.fromJson(webColConf, ColumnConfigItemBean.class);
            String themeColor = webColConfBean.getThemeColor();
            if (webColConfBean.getColNameIsShow() == 1) {
                component_Rec_H_title_layout.setVisibility(View.VISIBLE);
                component_Rec_H_title_name.setText(bean.getWebColName());
                if (webColConfBean.getColShowMore() == 0) {//不显示更多
                    component_Rec_H_title_more.setVisibility(View.GONE);
                } else {
                    // Any non-zero colShowMore shows the link. setOnClickListener replaces the
                    // listener from the previous bind, so a click always passes the bean of the
                    // current bind to PageUtils.toNewsHotActivity.
                    component_Rec_H_title_more.setVisibility(View.VISIBLE);
                    component_Rec_H_title_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PageUtils.getInstance().toNewsHotActivity(bean);
                        }
                    });
                }
            } else {
                component_Rec_H_title_layout.setVisibility(View.GONE);
            }

            List<ColumnChildConfigBean> cbList = bean.getChildren();
            // The theme color and the refill are applied only when there is at least one child.
            if(cbList != null && cbList.size() > 0){
                data.addAll(cbList);
                // The theme colour is taken from the same parsed config as the header flags and is
                // set before the notify that redraws the items.
                adapter.setThemeColor(themeColor);
                adapter.notifyDataSetChanged();
            }

            // Focusable-in-touch-mode is turned off on the inner list before focus is requested on
            // it, at the end of every non-null bind.
            component_Rec_H_view.setFocusableInTouchMode(false);
            component_Rec_H_view.requestFocus();

        }
    }

}
