/*
 * Binds one column to a vertical list of its entries under an optional title row. The constructor
 * sets up the inner RecyclerView with a vertical LinearLayoutManager and one VSTest4RecAdapter
 * that lasts as long as the holder. Each setData call parses the column's JSON config to show or
 * hide the title and "more" link. It then refills the list and hands it to that adapter.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View;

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
import com.galravio.module_base.adapter.VSTest4RecAdapter;
import com.galravio.module_base.utils.PageUtils;

import java.util.ArrayList;
import java.util.List;

public class HolderVSText5 extends RecyclerView.ViewHolder {
    private List<ScriptsBean> data = new ArrayList<>();
    private Context context;
    private VSTest4RecAdapter adapter;
    private RelativeLayout component_VSText_title_layout;
    private RecyclerView component_Rec_H_view;
    private LinearLayout component_VSText_title_more;
    private TextView component_VSText_title_name;
    private View component_VSText_line_bottom;

    public HolderVSText5(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
        component_VSText_title_layout = (RelativeLayout) itemView.findViewById(R.id.component_VSText_title_layout);
        component_VSText_title_more = (LinearLayout) itemView.findViewById(R.id.component_VSText_title_more);
        component_VSText_title_name = (TextView) itemView.findViewById(R.id.component_VSText_title_name);
        component_Rec_H_view = (RecyclerView) itemView.findViewById(R.id.component_Rec4);
        // With reverseLayout false, the first entry is drawn at the top.
        component_Rec_H_view.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new VSTest4RecAdapter(context, data);
        component_Rec_H_view.setAdapter(adapter);
        component_VSText_line_bottom = itemView.findViewById(R.id.component_VSText_line_bottom);
        data = new ArrayList<>();
    }

    public void setData(final ColumnChildConfigBean bean) {

        // Entries are appended below, so without this clear each bind would stack copies of the
        // earlier entries.
        data.clear();
        if (bean != null) {
            ColumnConfigItemBean cfg = null;
            String webColConf = bean.getWebColConf();
            // A null config string gives a null cfg, which hides the title row; malformed JSON
            // makes Gson throw instead.
            cfg = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
            // Only a flag of exactly 1 shows the title row, while any nonzero colShowMore shows
            // the "more" link.
            if (cfg != null && 1 == cfg.getColNameIsShow()) {
                component_VSText_title_layout.setVisibility(View.VISIBLE);
                component_VSText_line_bottom.setVisibility(View.VISIBLE);
                component_VSText_title_name.setText(bean.getWebColName());
                if (0 != cfg.getColShowMore()) {
                    component_VSText_title_more.setVisibility(View.VISIBLE);
                    // The listener is set again on every bind, so a click opens the column of the
                    // latest bean.
                    component_VSText_title_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PageUtils.getInstance().toColumnActivity(bean, false);
                        }
                    });

                } else {
                    component_VSText_title_more.setVisibility(View.GONE);
                }
            } else {
                component_VSText_title_layout.setVisibility(View.GONE);
                component_VSText_line_bottom.setVisibility(View.GONE);
            }
            // The entity list must not be null, since ArrayList.addAll throws on a null
            // collection.
            data.addAll(bean.getWebPublishAppEntities());
            // setListData runs before notifyDataSetChanged, so the rows are rebound from the
            // refilled entries.
            adapter.setListData(data);
            adapter.notifyDataSetChanged();
            component_Rec_H_view.setFocusableInTouchMode(false);
            component_Rec_H_view.requestFocus();

        }

    }

}
