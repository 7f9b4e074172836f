/*
 * Binds one column of a paged content grid backed by GridRec3Adapter: a title row with an optional
 * "more" link, a RecyclerView of ScriptsBean items arranged in pages of rows by columns, and page
 * dots. setRecSpan passes the column count to the adapter, chooses the layout manager and height,
 * and builds one dot per page. setRecStytle applies the column's padding, background and divider.
 * setData parses the JSON config, refills the list shared with the adapter at construction, and
 * sets the click handlers. PagingScrollHelper calls onPageChange, which recolours the dots made by
 * the latest setRecSpan.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigItemBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.GridRec3Adapter;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.view.MyWidgetView.HorizontalPage.HorizontalPageLayoutManager;
import com.galravio.module_base.view.MyWidgetView.HorizontalPage.PagingScrollHelper;
import com.galravio.module_base.view.MyWidgetView.recyclerView.GridDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HolderGridRec3 extends RecyclerView.ViewHolder implements PagingScrollHelper.onPageChangeListener {

    /**
     * Kept as one instance so setRecStytle can remove the exact decoration it added earlier.
     */
    private final GridDividerItemDecoration gridDividerItemDecoration;
    private LinearLayout component_Rec_rootLayout;
    private LinearLayout component_Rec_title_layout;
    private TextView component_Rec_title_name;
    private LinearLayout component_Rec_title_more;
    private View component_rec_line_top;
    private RecyclerView component_rec_view;
    private LinearLayout component_rec_indicator;
    private GridRec3Adapter adapter;
    private PagingScrollHelper scrollHelper;
    /**
     * Given to the adapter in the constructor; setData empties and refills this same object before
     * notifying the adapter.
     */
    private List<ScriptsBean> data = new ArrayList<>();

    private LinearLayout.LayoutParams params1;
    /**
     * Number of pages, set by setRecSpan when lineNum > 0 and used as the dot count.
     */
    private int pageList = 0;
    /**
     * Dots for the pages; null until setRecSpan shows the indicator, and onPageChange skips work
     * while it is null.
     */
    private ImageView[] dotViews;
    /**
     * Flips on every handled page change so that only alternate onPageChange calls repaint the
     * dots.
     */
    private boolean isRepetition = false;
    private Context context;


    private TextView component_Rec_title_more_txt;
    private ImageView component_Rec_title_more_img;


    public HolderGridRec3(Context context, View itemView) {
        super(itemView);
        this.context = context;


        component_Rec_rootLayout = itemView.findViewById(R.id.component_Rec_rootLayout);
        component_Rec_title_layout = itemView.findViewById(R.id.component_Rec_title_layout);
        component_Rec_title_name = itemView.findViewById(R.id.component_Rec_title_name);
        component_Rec_title_more = itemView.findViewById(R.id.component_Rec_title_more);
        component_rec_line_top = itemView.findViewById(R.id.component_rec_line_top);
        component_rec_view = itemView.findViewById(R.id.component_Rec_view);
        component_rec_indicator = itemView.findViewById(R.id.component_rec_indicator);

        adapter = new GridRec3Adapter(context, data);
        scrollHelper = new PagingScrollHelper();
        component_rec_view.setAdapter(adapter);
        // Hooks the paging helper to the RecyclerView and makes this holder its page-change
        // listener.
        scrollHelper.setUpRecycleView(component_rec_view);
        scrollHelper.setOnPageChangeListener(this);
        component_rec_view.setHorizontalScrollBarEnabled(true);

        component_Rec_title_more_txt = itemView.findViewById(R.id.component_Rec_title_more_txt);
        component_Rec_title_more_img = itemView.findViewById(R.id.component_Rec_title_more_img);

        gridDividerItemDecoration = new GridDividerItemDecoration(context);
    }

    /**
     * lineNum caps the row count, spanCount is the column count, listDataSize decides the rows and
     * listSize decides the pages. When lineNum > 0, spanCount must not be zero because it divides
     * both counts. Rows are dp_74 high each.
     */
    public void setRecSpan(int lineNum, int spanCount, int listSize, int isShowIndicator, int columnStyle, int listDataSize) {
        // The adapter receives the column count before the layout manager is chosen, even on the
        // lineNum <= 0 path, which switches to a three-column GridLayoutManager.
        adapter.setSpanCount(spanCount);

        Log.d("HolderGridRec", "lineNum----->" + lineNum + "spanCount----->" + spanCount + "listSize----->" + listSize + "isShowIndicator------>" + isShowIndicator);
        if (lineNum > 0) {

            int rowCount;

            // More than spanCount items need several rows; anything up to spanCount, zero
            // included, gets a single row.
            if (listDataSize > spanCount) {
                rowCount = listDataSize / spanCount;

                if (listDataSize % spanCount == 0) {//可以被整除
                    // The grid uses the smaller of rowCount and lineNum rows; e.g. 12 items in 4
                    // columns give rowCount 3, and lineNum 2 caps it at 2 rows, dp_74 * 2 high.
                    if (rowCount > lineNum) {
                        //说明需要显示的行大于设置的行数  （数据不够的情况下，按实际的行数显示）
                        params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.getInstance().getPX(R.dimen.dp_74) * lineNum);//设置固定高度
                        component_rec_view.setLayoutManager(new HorizontalPageLayoutManager(lineNum, spanCount));
                    } else {
                        params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.getInstance().getPX(R.dimen.dp_74) * rowCount);
                        component_rec_view.setLayoutManager(new HorizontalPageLayoutManager(rowCount, spanCount));
                    }
                } else {//不可以被整除

                    // A partial last row counts as a row: 9 items in 4 columns give 9 / 4 = 2 plus
                    // 1, so rowCount is 3.
                    rowCount = listDataSize / spanCount + 1;

                    if (rowCount > lineNum) {
                        params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.getInstance().getPX(R.dimen.dp_74) * lineNum);//设置固定高度
                        component_rec_view.setLayoutManager(new HorizontalPageLayoutManager(lineNum, spanCount));
                    } else {
                        params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.getInstance().getPX(R.dimen.dp_74) * rowCount);
                        component_rec_view.setLayoutManager(new HorizontalPageLayoutManager(rowCount, spanCount));
                    }
                }
            } else {
                params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.getInstance().getPX(R.dimen.dp_74));//设置固定高度
                component_rec_view.setLayoutManager(new HorizontalPageLayoutManager(1, spanCount));
            }

            // Each branch above has assigned params1 before this point.
            component_rec_view.setLayoutParams(params1);

            //分页数
            int page = listSize / (lineNum * spanCount);
            //余数
            int remainder = listSize % (lineNum * spanCount);
            Log.d("HolderGridRec", "page----->" + page + "remainder" + remainder);
            // Rounds listSize up to whole pages with a minimum of 1. With 3 rows of 3 (9 per
            // page), listSize 20 gives page 2 with remainder 2, so 3 pages; 18 gives 2; anything
            // under 9 gives 1 page.
            if (page > 0) {
                if (remainder > 0) {
                    pageList = page + 1;
                } else {
                    pageList = page;
                }
            } else {
                pageList = 1;
            }
            Log.d("HolderGridRec", "pageList----->" + pageList);

        } else {
            // With no row limit the grid wraps its content in a three-column GridLayoutManager,
            // and pageList keeps its previous value.
            params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            component_rec_view.setLayoutParams(params1);

            component_rec_view.setLayoutManager(new GridLayoutManager(context, 3));

            // The isShowIndicator check below still runs afterwards and can make the indicator
            // visible again.
            component_rec_indicator.setVisibility(View.GONE);
        }

        if (isShowIndicator == 0) {
            component_rec_indicator.setVisibility(View.GONE);
        } else {
            component_rec_indicator.setVisibility(View.VISIBLE);

            // Clears the dots from any earlier bind before building new ones.
            component_rec_indicator.removeAllViews();

            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(DimenUtils.getInstance().getPX(R.dimen.dp_20), DimenUtils.getInstance().getPX(R.dimen.dp_6));
            dotParams.setMargins(0, 0, 0, 0);
            // One dot per page; all start with the normal icon, and dot 0 gets the select icon to
            // match the first page.
            dotViews = new ImageView[pageList];
            for (int i = 0; i < dotViews.length; i++) {
                ImageView dotView = new ImageView(context);

                dotView.setLayoutParams(dotParams);
                dotView.setImageResource(R.drawable.matrix_normal_icon);
                if (i == 0) {
                    //默认启动时，选中第一个indicator
                    dotView.setSelected(true);
                } else {
                    //非第一个要为未选中状态
                    dotView.setSelected(false);
                }
                dotViews[i] = dotView;
                dotViews[0].setImageResource(R.drawable.matrix_select_icon);
                component_rec_indicator.addView(dotView);
            }
            Log.d("HolderGridRec", "dotViews----->" + dotViews.length);
        }
    }

    /**
     * For columnStyle 1: bg_5_ffffff background, the grid divider, and dp_14 side padding when
     * columnConfigStyle is 0. For other styles: dp_11 padding on both sides and the divider
     * removed. The style-1 branch casts context, so context must be an AppCompatActivity there.
     */
    public void setRecStytle(int columnStyle, int columnConfigStyle) {

        //栏目的样式 columnStyle 1是样式1  0是样式2
        if (columnStyle == 1) {
            if (columnConfigStyle == 0) {

                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) component_Rec_rootLayout.getLayoutParams();
                component_Rec_rootLayout.setPadding(DimenUtils.getInstance().getPX(R.dimen.dp_14), DimenUtils.getInstance().getPX(R.dimen.dp_0), DimenUtils.getInstance().getPX(R.dimen.dp_14), DimenUtils.getInstance().getPX(R.dimen.dp_0));
                component_Rec_rootLayout.setLayoutParams(params2);
            }

            component_Rec_rootLayout.setBackground(((AppCompatActivity) context).getResources().getDrawable(R.drawable.bg_5_ffffff));


            // Removing first means a rebound holder never carries the divider twice, since
            // RecyclerView keeps every decoration added, duplicates included.
            component_rec_view.removeItemDecoration(gridDividerItemDecoration);
            component_rec_view.addItemDecoration(gridDividerItemDecoration);


        } else {

            // Unlike the style-1 branch, this changes only padding and the divider; the background
            // and margins stay as previously set.
            component_Rec_rootLayout.setPadding(DimenUtils.getInstance().getPX(R.dimen.dp_11), DimenUtils.getInstance().getPX(R.dimen.dp_0), DimenUtils.getInstance().getPX(R.dimen.dp_11), DimenUtils.getInstance().getPX(R.dimen.dp_0));

            component_rec_view.removeItemDecoration(gridDividerItemDecoration);
        }
    }


    /**
     * Populates the holder from a column bean. A null bean returns immediately and keeps the
     * earlier content. Gson yields null for a null webColConf, so the config must be present for
     * the next line's calls.
     */
    public void setData(ColumnChildConfigBean bean) {


        if (bean == null) {
            return;
        }
        data.clear();

        String webColConf = bean.getWebColConf();

        ColumnConfigItemBean columnConfigBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
        //是否隐藏title
        if (columnConfigBean.getColNameIsShow() == 1) {
            component_Rec_title_layout.setVisibility(View.VISIBLE);
            component_Rec_title_name.setText(bean.getWebColName());
            //显示查看更多
            if (columnConfigBean.getColShowMore() != 0) {
                component_Rec_title_more.setVisibility(View.VISIBLE);
                component_Rec_title_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The "more" click proceeds only when ClickUtils.isFastClick() returns
                        // true.
                        if (!ClickUtils.isFastClick()) {
                            return;
                        }
                        PageUtils.getInstance().toColumnActivity(bean, false);
                    }
                });
            } else {
                component_Rec_title_more.setVisibility(View.GONE);
            }


        } else {
            component_Rec_title_layout.setVisibility(View.GONE);
        }


        // Since data was cleared above, it now holds only this bean's entities.
        data.addAll(bean.getWebPublishAppEntities());
        // Matrix styles 0 and 1 reach the adapter; other values leave its layout mode unchanged.
        if (columnConfigBean.getColMatrixStyle() == 0) {
            // 判断矩阵样式   如果是0 根据规则来
            adapter.refreshLayout(0);
        }

        if (columnConfigBean.getColMatrixStyle() == 1) {
            // 判断矩阵样式   如果是1 有多少平分屏幕
            adapter.refreshLayout(1);
        }
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new GridRec3Adapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position) {
                // Item clicks use the same ClickUtils.isFastClick() gate as the "more" link.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // position indexes the bean's entity list, the same list data was just filled
                // from.
                PageUtils.getInstance().selectPage(context, bean.getWebPublishAppEntities().get(position), PageUtils.getInstance().PageType_Activity);
            }
        });

        component_rec_view.setFocusableInTouchMode(false);
        component_rec_view.requestFocus();

        // The top separator is hidden on every bind.
        component_rec_line_top.setVisibility(View.GONE);


    }

    @Override
    public void onPageChange(int index) {
        // Only alternate calls repaint the dots. A call with the flag false updates them and sets
        // the flag, and the following call clears it; e.g. indices 0, 0, 1 select dot 0, skip one
        // call, then select dot 1. With dotViews null the flag stays false.
        if (!isRepetition) {
            Log.d("HolderGridRec", "当前页面----->" + index);
            if (dotViews != null) {
                for (int i = 0; i < dotViews.length; i++) {
                    // An index with no matching dot turns every dot to the normal icon.
                    if (index == i) {
                        dotViews[i].setSelected(true);
                        dotViews[i].setImageResource(R.drawable.matrix_select_icon);
                    } else {
                        dotViews[i].setSelected(false);
                        dotViews[i].setImageResource(R.drawable.matrix_normal_icon);
                    }
                }
                isRepetition = true;
            }
        } else {
            isRepetition = false;
        }

    }
}
