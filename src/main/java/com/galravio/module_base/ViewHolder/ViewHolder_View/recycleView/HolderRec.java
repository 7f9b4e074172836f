/*
 * Shows one column entry as an optional title row with a "more" link above a vertical list of
 * ScriptsBean items drawn by CustomLayoutAdapter. Instead of refreshing the whole list, each bind
 * computes a DiffUtil diff between the items shown last time and the new ones, and sends only the
 * changes to the adapter. The adapter holds dataList itself, so that list is cleared and refilled
 * in place. oldDataList keeps the baseline for the next diff.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigItemBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.CustomLayoutAdapter;
import com.galravio.module_base.utils.ListUtil;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.utils.RecDiffCallBack;

import java.util.ArrayList;
import java.util.List;

public class HolderRec extends RecyclerView.ViewHolder{

    private Context context;

    private LinearLayout component_Rec_title_layout;

    private TextView component_Rec_title_name;

    private LinearLayout component_Rec_title_more;

    private TextView component_Rec_title_more_txt;

    private ImageView component_Rec_title_more_img;

    private RecyclerView component_rec_view;

    private CustomLayoutAdapter customLayoutAdapter;
    /**
     * Holds the items from the last bind that had a bean. It starts empty, so on the first bind
     * the diff reports every new item as an insertion.
     */
    private List<ScriptsBean> oldDataList;
    /**
     * Shared with customLayoutAdapter from the constructor; assigning a new list to this field
     * would detach it from the adapter.
     */
    private List<ScriptsBean> dataList;

    public HolderRec(@NonNull Context context, View itemView) {
        super(itemView);
        this.context = context;

        component_Rec_title_layout = itemView.findViewById(R.id.component_Rec_title_layout);
        component_Rec_title_name = itemView.findViewById(R.id.component_Rec_title_name);
        component_Rec_title_more = itemView.findViewById(R.id.component_Rec_title_more);


        component_rec_view = itemView.findViewById(R.id.component_Rec_view);

        component_rec_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        oldDataList = new ArrayList<>();
        dataList = new ArrayList<>();
        customLayoutAdapter = new CustomLayoutAdapter(context, dataList);
        component_rec_view.setAdapter(customLayoutAdapter);
        component_Rec_title_more_txt = itemView.findViewById(R.id.component_Rec_title_more_txt);
        component_Rec_title_more_img = itemView.findViewById(R.id.component_Rec_title_more_img);
    }

    public void setData(ColumnChildConfigBean bean) {
        dataList.clear();
        if (bean != null) {
            String webColConf = bean.getWebColConf();
            // The title row shows only when colNameIsShow is exactly 1, and the "more" link only
            // when colShowMore is non-zero; this click opens the column page with no fast-click
            // check.
            ColumnConfigItemBean columnConfig = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);

            //栏目名称
            if (columnConfig.getColNameIsShow() == 1) {
                component_Rec_title_layout.setVisibility(View.VISIBLE);
                component_Rec_title_name.setText(bean.getWebColName());
                //更多
                if (columnConfig.getColShowMore() != 0) {
                    component_Rec_title_more.setVisibility(View.VISIBLE);
                    component_Rec_title_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PageUtils.getInstance().toColumnActivity(bean,false);
                        }
                    });
                } else {
                    component_Rec_title_more.setVisibility(View.GONE);
                }
            } else {
                component_Rec_title_layout.setVisibility(View.GONE);
            }
            dataList.addAll(bean.getWebPublishAppEntities());
            // dataList already holds the new items when the diff is dispatched. DiffUtil needs
            // this order: the adapter's backing data must be updated before dispatchUpdatesTo
            // runs. Otherwise the adapter could bind positions against stale contents.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new RecDiffCallBack(oldDataList, dataList));
            diffResult.dispatchUpdatesTo(customLayoutAdapter);
            oldDataList.clear();
            // The baseline must be a separate list from dataList, because dataList is cleared and
            // refilled in place on the next bind. If both fields pointed to one object, the next
            // diff would compare the new items with themselves and report no change.
            oldDataList = ListUtil.depCopy(dataList);
            component_rec_view.setFocusableInTouchMode(false);
            component_rec_view.requestFocus();
        }
    }
}
