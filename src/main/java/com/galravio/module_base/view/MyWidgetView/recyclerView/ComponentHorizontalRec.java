/*
 * Shows a titled horizontal list of ScriptsBean entries from a ColumnChildConfigBean, inflating
 * component_recycler into itself and giving the list a horizontal LinearLayoutManager at
 * construction. setRecData sets up the title and its "more" link and binds the bean's entry list
 * to a HorizontalRecAdapter. NotifyDataSetChanged later updates the title and replaces the
 * contents of that same list before notifying the adapter. setRecLayout sets margins on the list
 * from dp strings that persist in fields between calls.
 */
package com.galravio.module_base.view.MyWidgetView.recyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigItemBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.HorizontalRecAdapter;
import com.galravio.module_base.utils.PageUtils;

import java.util.ArrayList;
import java.util.List;

public class ComponentHorizontalRec extends LinearLayout {
    private Context context;

    private LinearLayout component_Rec_title_layout;
    private TextView component_Rec_title_name;
    private LinearLayout component_Rec_title_more;
    private ImageView component_Rec_title_more_img;
    private TextView component_Rec_title_more_txt;
    private RecyclerView component_rec_view;
    private HorizontalRecAdapter adapter;

    private String marginLeft = "16";
    private String marginRight = "16";
    private String marginTop = "10";
    private String marginBottom = "10";

    /**
     * Null until setRecData runs. NotifyDataSetChanged touches it only after checking that the
     * adapter exists, which setRecData creates in the same call.
     */
    private List<ScriptsBean> data;
    private float fontSizeProportion = 1;

    public ComponentHorizontalRec(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);

    }

    public ComponentHorizontalRec(Context context) {
        this(context, null);
    }

    public ComponentHorizontalRec(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {


        View view = LayoutInflater.from(context).inflate(R.layout.component_recycler, this);
        // The ratio of screen width to 1080; for example, a 1440 px wide screen gives about 1.333.
        fontSizeProportion = ScreenUtils.getScreenWidth() / 1080f;
        component_Rec_title_layout = (LinearLayout) view.findViewById(R.id.component_Rec_title_layout);
        component_Rec_title_name = (TextView) view.findViewById(R.id.component_Rec_title_name);
        component_Rec_title_more = (LinearLayout) view.findViewById(R.id.component_Rec_title_more);
        component_rec_view = (RecyclerView) view.findViewById(R.id.component_Rec_view);
        // Set once here, so callers never need to supply a layout manager; false means items are
        // not laid out in reverse.
        component_rec_view.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        component_Rec_title_more_txt = view.findViewById(R.id.component_Rec_title_more_txt);
        component_Rec_title_more_img = view.findViewById(R.id.component_Rec_title_more_img);

    }

    /**
     * A null or empty argument keeps that side's current value. Each value is parsed as a float
     * and converted from dp to px before it is used as a margin.
     */
    public void setRecLayout(String top, String bottom, String left, String right) {
        if (top != null && top.length() != 0) {
            marginTop = top;
        }
        if (bottom != null && bottom.length() != 0) {
            marginBottom = bottom;
        }
        if (left != null && left.length() != 0) {
            marginLeft = left;
        }
        if (right != null && right.length() != 0) {
            marginRight = right;
        }


        // The cast requires the list's params to be LinearLayout.LayoutParams. For example, a left
        // value of "14" at density 2.0 becomes a 28 px margin, and setting the params back
        // triggers a new layout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) component_rec_view.getLayoutParams();
        layoutParams.setMargins(ConvertUtils.dp2px(Float.parseFloat(marginLeft)), ConvertUtils.dp2px(Float.parseFloat(marginTop)), ConvertUtils.dp2px(Float.parseFloat(marginRight)), ConvertUtils.dp2px(Float.parseFloat(marginBottom)));

        component_rec_view.setLayoutParams(layoutParams);

    }


    /**
     * With isShowTitle false the title bar keeps its current visibility. When it is true,
     * webColConf must be JSON that Gson turns into a non-null ColumnConfigItemBean, and a
     * colShowMore of 0 hides the "more" link.
     */
    public void setRecData(boolean isShowTitle, final ColumnChildConfigBean columnChildBean) {

        if (isShowTitle) {
            component_Rec_title_layout.setVisibility(VISIBLE);
            component_Rec_title_name.setText(columnChildBean.getWebColName());


            //获取更多的配置项
            String webColConf = columnChildBean.getWebColConf();
            Gson gson = new Gson();
            ColumnConfigItemBean columnConfigItemBean = gson.fromJson(webColConf, ColumnConfigItemBean.class);


            if (columnConfigItemBean.getColShowMore() != 0) {
                component_Rec_title_more.setVisibility(VISIBLE);
                component_Rec_title_more.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        PageUtils.getInstance().toColumnActivity(columnChildBean,false);

                    }
                });

            } else {
                component_Rec_title_more.setVisibility(GONE);

            }

        }
        // Each call builds a fresh adapter over the bean's list, replacing the one the list had
        // before.
        data = columnChildBean.getWebPublishAppEntities();

        adapter = new HorizontalRecAdapter(context, data);
        component_rec_view.setAdapter(adapter);
        component_rec_view.setFocusableInTouchMode(false);
        component_rec_view.requestFocus();


    }


    /**
     * Does nothing unless isFresh is true and setRecData has already created the adapter. With
     * isShowTitle false the title stays as last set, and only the entries change.
     */
    public void NotifyDataSetChanged(ColumnChildConfigBean columnChildBean, boolean isShowTitle, boolean isFresh) {
        if (isFresh && adapter != null) {
            if (isShowTitle) {
                component_Rec_title_layout.setVisibility(VISIBLE);
                component_Rec_title_name.setText(columnChildBean.getWebColName());

                //获取更多的配置项
                String webColConf = columnChildBean.getWebColConf();
                Gson gson = new Gson();
                ColumnConfigItemBean columnConfigItemBean = gson.fromJson(webColConf, ColumnConfigItemBean.class);

                if (columnConfigItemBean.getColShowMore() != 0) {
                    component_Rec_title_more.setVisibility(VISIBLE);
                    component_Rec_title_more.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PageUtils.getInstance().toColumnActivity(columnChildBean,false);
                        }
                    });
                } else {
                    component_Rec_title_more.setVisibility(GONE);
                }
            }

            // Clearing empties the list object taken from the bean given to setRecData, because
            // data is that object, so the new entries are copied out first.
            List<ScriptsBean> source = new ArrayList<>(columnChildBean.getWebPublishAppEntities());
            data.clear();
            for (int i = 0; i < source.size(); i++) {
                ScriptsBean listBean = source.get(i);
                data.add(listBean);

            }
            // The adapter is kept and only told to redraw, so it must still read from data, which
            // now holds the new entries.
            adapter.notifyDataSetChanged();
        }
    }


}
