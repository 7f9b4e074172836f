/*
 * Binds a column header row in a RecyclerView list from a ColumnChildConfigBean: the title text,
 * whether the whole header is shown, and a "more" control. setData parses the bean's webColConf
 * JSON string with Gson into a ColumnConfigItemBean and shows the "more" control only when its
 * colShowMore value is 1; tapping that control opens the column screen through PageUtils.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.custom;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigItemBean;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.PageUtils;

public class ColumnTitle_ViewHolder extends RecyclerView.ViewHolder {

    public View itemView;
    private Context context;



    private LinearLayout column_title_layout;

    private TextView column_title_name;
    private TextView column_title_more_txt;
    private LinearLayout column_title_more;


    public ColumnTitle_ViewHolder(@NonNull View itemView) {
        super(itemView);
        this.itemView = itemView;

        column_title_name = itemView.findViewById(R.id.column_title_name);
        column_title_more_txt = itemView.findViewById(R.id.column_title_more_txt);
        column_title_more = itemView.findViewById(R.id.column_title_more);
        column_title_layout = itemView.findViewById(R.id.column_title_layout);
    }

    /**
     * Generic so callers can pass any item type; data that is null or not a ColumnChildConfigBean
     * leaves every view unchanged, including visibilities set by an earlier bind of this recycled
     * holder.
     */
    public <T > void setData(T data, boolean isHideListTitle) {
        if(data != null && data instanceof ColumnChildConfigBean) {
            ColumnChildConfigBean data1 = (ColumnChildConfigBean) data;
            column_title_name.setText(data1.getWebColName());
            if(isHideListTitle) {
                column_title_layout.setVisibility(View.GONE);
            } else {
                column_title_layout.setVisibility(View.VISIBLE);
            }
            // The config is parsed again on each bind; a webColConf that Gson reads as null, such
            // as a null string, yields no bean, and the "more" control is then hidden.
            Gson gson = new Gson();
            String webColConf = data1.getWebColConf();
            ColumnConfigItemBean configItemBean =  gson.fromJson(webColConf, ColumnConfigItemBean.class);
            if(configItemBean != null && 1 == configItemBean.getColShowMore()) {
                column_title_more.setVisibility(View.VISIBLE);
                // A new listener captures this bind's data1 and replaces any listener left from
                // the item this holder showed before.
                column_title_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap navigates only when ClickUtils.isFastClick() returns true.
                        if(!ClickUtils.isFastClick()){
                            return;
                        }
                        PageUtils.getInstance().toColumnActivity(data1, false);
                    }
                });
            } else {
                column_title_more.setVisibility(View.GONE);
            }

        }

    }
}
