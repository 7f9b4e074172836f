/*
 * A column header bar showing the column name and an optional "more" link. setTitleData parses the
 * bean's JSON config with Gson; when colShowMore is exactly 1 it shows the "more" area and sets a
 * click handler that opens the column page, then sets the name. NotifyDataSetChanged repeats the
 * same steps when isRefresh is true, inside a try that discards any exception. Neither method
 * hides the "more" area for other values, so once shown it stays visible after a later update.
 */
package com.galravio.module_base.view.MyWidgetView.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigItemBean;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.PageUtils;

public class ComponentTitle extends LinearLayout {
    private TextView component_title_line;
    private TextView component_title_name;
    private TextView component_title_txt;
    private ImageView component_title_img;
    private LinearLayout component_title_more;
    private Context context;

    //字体放大倍数
    private float fontSizeProportion = 1f;

    public ComponentTitle(Context context) {
        this(context, null);
    }

    public ComponentTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComponentTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.component_tite_01, this);
        //获取屏幕宽度，然后通过比例设置放大倍数
        fontSizeProportion = (float) ScreenUtils.getScreenWidth() / 1080f;
        component_title_name = view.findViewById(R.id.component_title_name);
        component_title_more = view.findViewById(R.id.component_title_more);
        component_title_line = view.findViewById(R.id.component_title_line);
        component_title_txt = view.findViewById(R.id.component_title_txt);
        component_title_img = view.findViewById(R.id.component_title_img);
    }

    /**
     * The config must parse to an object; getColShowMore is read from the result without a check.
     */
    public void setTitleData(ColumnChildConfigBean columnChildBean) {
        String colCfg = columnChildBean.getWebColConf();
        ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(colCfg, ColumnConfigItemBean.class);
        // Only the value 1 shows the link; 2 or 0 leave the layout's visibility unchanged.
        if (1 == columnConfigItemBean.getColShowMore()) { //是否显示更多
            component_title_more.setVisibility(VISIBLE);
            component_title_more.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageUtils.getInstance().toColumnActivity(columnChildBean, false);
                }
            });
        }
        component_title_name.setText(columnChildBean.getWebColName());
    }

    public void NotifyDataSetChanged(ColumnChildConfigBean columnChildBean, boolean isRefresh) {
        if (isRefresh) {
            // Any exception, such as config that fails to parse, is dropped; steps after the
            // failure are skipped, so the name can keep its earlier text.
            try {
                String colCfg = columnChildBean.getWebColConf();
                ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(colCfg, ColumnConfigItemBean.class);
                if (1 == columnConfigItemBean.getColShowMore()) { //是否显示更多
                    component_title_more.setVisibility(VISIBLE);
                    component_title_more.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PageUtils.getInstance().toColumnActivity(columnChildBean, false);
                        }
                    });
                }
                component_title_name.setText(columnChildBean.getWebColName());
            } catch (Exception e) {
            }
        }
    }
}
