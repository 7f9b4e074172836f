/*
 * A vertical list widget with an optional title bar, filled from a ColumnChildConfigBean.
 * setRecData must run first: it fills in the title when asked, reads the column's JSON config to
 * decide whether the "more" link shows, copies the bean's ScriptsBean entries into the shared data
 * list and builds a CustomLayoutAdapter over that list. NotifyDataSetChanged later refills that
 * same list in place and tells the adapter, and does nothing before setRecData has created it.
 * setRecLayout turns dp margin strings into pixel margins for the list.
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

import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigItemBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.CustomLayoutAdapter;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ComponentRecyclerView extends LinearLayout {

    private Context context;
    private RecyclerView component_rec_view;
    private LinearLayout component_Rec_title_layout;
    private TextView component_Rec_title_name;
    private LinearLayout component_Rec_title_more;
    private TextView component_Rec_title_more_txt;
    private ImageView component_Rec_title_more_img;
    private CustomLayoutAdapter customLayoutAdapter;

    //默认外边距
    private String marginLeft = "16";
    /**
     * Margins are kept as dp strings because setRecLayout parses them with Float.parseFloat on
     * every call, so each must stay a valid number.
     */
    private String marginRight = "16";
    private String marginTop = "10";
    private String marginBottom = "10";
    /**
     * The one list the adapter is built on; NotifyDataSetChanged clears and refills this object
     * rather than replacing it.
     */
    private List<ScriptsBean> data = new ArrayList<>();

    //字体放大倍数
    private float fontSizeProportion = 1f;

    public ComponentRecyclerView(Context context) {
        this(context, null);
    }

    public ComponentRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComponentRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * Inflates component_recycler with this view as the root, so the found views are children of
     * this LinearLayout.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.component_recycler, this);
        //获取屏幕宽度，然后通过比例设置放大倍数
        fontSizeProportion = (float) ScreenUtils.getScreenWidth() / 1080f;
        component_Rec_title_layout = view.findViewById(R.id.component_Rec_title_layout);
        component_Rec_title_name = view.findViewById(R.id.component_Rec_title_name);
        component_Rec_title_more = view.findViewById(R.id.component_Rec_title_more);
        component_rec_view = view.findViewById(R.id.component_Rec_view);
        // Items stack top to bottom in normal order (not reversed).
        component_rec_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        component_Rec_title_more_txt = view.findViewById(R.id.component_Rec_title_more_txt);
        component_Rec_title_more_img = view.findViewById(R.id.component_Rec_title_more_img);
    }

    /**
     * Arguments are dp values as strings; a null or empty argument keeps the previous value, so
     * the first call falls back to 10/10/16/16. Each value is multiplied by the display density
     * and 0.5 is added before truncating to int, which rounds to the nearest pixel: "10" at
     * density 2.625 gives 26.25 + 0.5 = 26.75, so 26 px. A non-numeric string makes parseFloat
     * throw NumberFormatException.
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
        // The cast requires the RecyclerView's parent in the layout to be a LinearLayout, since
        // its params must be LinearLayout.LayoutParams.
        LinearLayout.LayoutParams layoutParams = (LayoutParams) component_rec_view.getLayoutParams();
        layoutParams.setMargins(
                (int) (Float.parseFloat(marginLeft) * context.getResources().getDisplayMetrics().density + 0.5f),
                (int) (Float.parseFloat(marginTop) * context.getResources().getDisplayMetrics().density + 0.5f),
                (int) (Float.parseFloat(marginRight) * context.getResources().getDisplayMetrics().density + 0.5f),
                (int) (Float.parseFloat(marginBottom) * context.getResources().getDisplayMetrics().density + 0.5f));
        component_rec_view.setLayoutParams(layoutParams);
    }

    /**
     * The title is only touched when isHaveTitle is true; otherwise it keeps the visibility set in
     * the layout.
     */
    public void setRecData(boolean isHaveTitle, ColumnChildConfigBean columnChildBean) {
        if (isHaveTitle) {
            component_Rec_title_layout.setVisibility(VISIBLE);//设置title可见
            component_Rec_title_name.setText(columnChildBean.getWebColName());
            String colCfg = columnChildBean.getWebColConf();
            // The column config arrives as a JSON string and must parse to an object, because
            // getColShowMore is called on the result.
            ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(colCfg, ColumnConfigItemBean.class);
            // Any nonzero value shows the link, e.g. 2 shows it here, while ComponentTitle
            // requires exactly 1.
            if (columnConfigItemBean.getColShowMore() != 0) {
                component_Rec_title_more.setVisibility(VISIBLE);
                component_Rec_title_more.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the column page for this same bean, passing false.
                        PageUtils.getInstance().toColumnActivity(columnChildBean, false);
                    }
                });
            } else {
                component_Rec_title_more.setVisibility(GONE);
            }
        }
        // Entries are appended to whatever data already holds, and a new adapter is built on each
        // call.
        List<ScriptsBean> scriptsBeans = columnChildBean.getWebPublishAppEntities();
        for (int i = 0; i < scriptsBeans.size(); i++) {
            ScriptsBean scriptsBean = scriptsBeans.get(i);
            data.add(scriptsBean);
        }
        customLayoutAdapter = new CustomLayoutAdapter(context, data);
        component_rec_view.setAdapter(customLayoutAdapter);
        component_rec_view.setFocusableInTouchMode(false);
        component_rec_view.requestFocus();
    }

    /**
     * Acts only when isRefresh is true and setRecData has already created the adapter; the title
     * branch repeats setRecData's title logic.
     */
    public void NotifyDataSetChanged(ColumnChildConfigBean columnChildBean, boolean isHaveTitle, boolean isRefresh) {
        if(isRefresh){
            if(customLayoutAdapter!=null){
                if (isHaveTitle) {
                    component_Rec_title_layout.setVisibility(VISIBLE);//设置title可见
                    component_Rec_title_name.setText(columnChildBean.getWebColName());
                    String colCfg = columnChildBean.getWebColConf();
                    ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(colCfg, ColumnConfigItemBean.class);
                    if (columnConfigItemBean.getColShowMore() != 0) {
                        component_Rec_title_more.setVisibility(VISIBLE);
                        component_Rec_title_more.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PageUtils.getInstance().toColumnActivity(columnChildBean, false);
                            }
                        });
                    } else {
                        component_Rec_title_more.setVisibility(GONE);
                    }
                }
                // Clearing and refilling in place keeps the list object that was passed to the
                // adapter, so notifyDataSetChanged redraws from the new entries.
                data.clear();
                for (int i = 0; i < columnChildBean.getWebPublishAppEntities().size(); i++) {
                    ScriptsBean scriptsBean = columnChildBean.getWebPublishAppEntities().get(i);
                    data.add(scriptsBean);
                }
                customLayoutAdapter.notifyDataSetChanged();
            }
        }
    }
}
