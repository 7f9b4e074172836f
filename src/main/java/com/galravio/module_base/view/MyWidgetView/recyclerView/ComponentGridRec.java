/*
 * Shows a titled grid of ScriptsBean entries from a ColumnChildConfigBean, inflating
 * component_recycler into itself. No method here sets a layout manager except setRecSpan, so items
 * are laid out only after it has installed a GridLayoutManager. setRecData fills the data list,
 * creates a GridRecAdapter over it and sends item clicks to PageUtils.selectPage.
 * NotifyDataSetChanged later refills that same list in place and tells the adapter to redraw.
 * setRecLayout and setRecStytle adjust the outer margins and look, and the title's "more" link
 * opens the column page when the parsed column config allows it.
 */
package com.galravio.module_base.view.MyWidgetView.recyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.gson.Gson;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigItemBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.GridRecAdapter;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.PageUtils;

import java.util.ArrayList;
import java.util.List;

public class ComponentGridRec extends LinearLayout {
    private Context context;

    private LinearLayout component_Rec_rootLayout;
    private LinearLayout component_Rec_title_layout;
    private TextView component_Rec_title_name;
    private LinearLayout component_Rec_title_more;
    private ImageView component_Rec_title_more_img;
    private TextView component_Rec_title_more_txt;
    private RecyclerView component_rec_view;

    private GridRecAdapter gridRecAdapter;
    /**
     * Margins are stored as dp strings, and each side persists across setRecLayout calls, so a
     * later call that passes null or "" for a side reuses the last stored value.
     */
    private String marginLeft = "16";
    private String marginRight = "16";
    private String marginTop = "10";
    private String marginBottom = "10";
    /**
     * This same list object is handed to each GridRecAdapter and is read by position in the item
     * click handler.
     */
    private List<ScriptsBean> data = new ArrayList<>();

    public ComponentGridRec(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);

    }

    public ComponentGridRec(Context context) {
        this(context, null);
    }

    public ComponentGridRec(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {


        View view = LayoutInflater.from(context).inflate(R.layout.component_recycler, this);
        component_Rec_rootLayout = view.findViewById(R.id.component_Rec_rootLayout);
        component_Rec_title_layout = (LinearLayout) view.findViewById(R.id.component_Rec_title_layout);
        component_Rec_title_name = (TextView) view.findViewById(R.id.component_Rec_title_name);
        component_Rec_title_more = (LinearLayout) view.findViewById(R.id.component_Rec_title_more);
        component_rec_view = (RecyclerView) view.findViewById(R.id.component_Rec_view);
        component_Rec_title_more_txt = view.findViewById(R.id.component_Rec_title_more_txt);
        component_Rec_title_more_img = view.findViewById(R.id.component_Rec_title_more_img);

    }


    /**
     * A null or empty argument keeps that side's stored value. Values go through Integer.valueOf,
     * so they must be whole numbers such as "14", not "7.5". Each is converted from dp to px, for
     * example 16 dp at density 3.0 gives 48 px. The margins go on the root layout, not on the
     * list.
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

        // The cast requires the root layout's params to be LinearLayout.LayoutParams; the object
        // is changed in place and then set back so the view requests a new layout with the new
        // margins.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) component_Rec_rootLayout.getLayoutParams();
        layoutParams.setMargins(ConvertUtils.dp2px(Integer.valueOf(marginLeft)), ConvertUtils.dp2px(Integer.valueOf(marginTop)), ConvertUtils.dp2px(Integer.valueOf(marginRight)), ConvertUtils.dp2px(Integer.valueOf(marginBottom)));

        component_Rec_rootLayout.setLayoutParams(layoutParams);

    }

    /**
     * Each call replaces the layout manager; with GridLayoutManager's default vertical
     * orientation, spanCount is the number of columns.
     */
    public void setRecSpan(int spanCount) {

        component_rec_view.setLayoutManager(new GridLayoutManager(context, spanCount));

    }

    /**
     * Only style 1 has an effect: margins of 0 top, 7 bottom and 14 dp on each side, a white
     * background and a GridDividerItemDecoration. Any other value leaves the view unchanged.
     */
    public void setRecStytle(int recStytle) {

        //推荐栏目的样式
        if (recStytle == 1) {
            //外边框的设置
            setRecLayout("0", "7", "14", "14");
            component_Rec_rootLayout.setBackgroundColor(getResources().getColor(R.color.white));
            component_rec_view.addItemDecoration(new GridDividerItemDecoration(context));

        }


    }


    /**
     * When State is false the title bar keeps whatever visibility it already had, and only the
     * entries are bound.
     */
    public void setRecData(boolean State, final ColumnChildConfigBean columnChildBean) {

        if (State) {
            component_Rec_title_layout.setVisibility(VISIBLE);
            component_Rec_title_name.setText(columnChildBean.getWebColName());

            //获取更多的配置项
            String webColConf = columnChildBean.getWebColConf();
            Gson gson = new Gson();
            ColumnConfigItemBean columnConfigItemBean = gson.fromJson(webColConf, ColumnConfigItemBean.class);

            // webColConf must be JSON that Gson turns into a non-null ColumnConfigItemBean. A
            // colShowMore of 0 hides the "more" link; any other value shows it and wires it to
            // open this column's page.
            if (columnConfigItemBean.getColShowMore() != 0) {
                component_Rec_title_more.setVisibility(VISIBLE);
                component_Rec_title_more.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        PageUtils.getInstance().toColumnActivity(columnChildBean,false);

                    }
                });

            }else {
                component_Rec_title_more.setVisibility(GONE);
            }


        }
        // Entries are appended without clearing first, so data holds the entries of every bean
        // passed to this method.
        List<ScriptsBean> scriptsBeans = columnChildBean.getWebPublishAppEntities();
        for (int i = 0; i < scriptsBeans.size(); i++) {
            ScriptsBean listBean = scriptsBeans.get(i);
            data.add(listBean);

        }

        // A new adapter is built on each call and replaces the one the list had; the listener
        // below is attached to this new adapter.
        gridRecAdapter = new GridRecAdapter(context, data);
        component_rec_view.setAdapter(gridRecAdapter);
        component_rec_view.setFocusableInTouchMode(false);
        component_rec_view.requestFocus();

        gridRecAdapter.setOnItemClickListener(new GridRecAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The page opens only when ClickUtils.isFastClick returns true; otherwise the
                // click is dropped.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // position indexes data, the same list the adapter was built from, so the page
                // opened matches the tapped cell.
                PageUtils.getInstance().selectPage(context, data.get(position), PageUtils.getInstance().PageType_Activity);
            }
        });


    }


    /**
     * Does nothing unless isFresh is true and setRecData has already created the adapter. With
     * isShowTitle false the title is left as it was last set.
     */
    public void NotifyDataSetChanged(ColumnChildConfigBean columnChildBean, boolean isShowTitle, boolean isFresh) {
        if (isFresh && gridRecAdapter != null) {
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
                }else {

                    component_Rec_title_more.setVisibility(GONE);
                }
            }

            // Unlike setRecData, the list is cleared before refilling, so afterwards the grid
            // shows only this bean's entries.
            data.clear();
            for (int i = 0; i < columnChildBean.getWebPublishAppEntities().size(); i++) {
                ScriptsBean listBean = columnChildBean.getWebPublishAppEntities().get(i);
                data.add(listBean);

            }

            gridRecAdapter.notifyDataSetChanged();
        }

    }

}
