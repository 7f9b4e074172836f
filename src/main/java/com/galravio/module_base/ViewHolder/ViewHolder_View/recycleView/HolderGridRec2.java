/*
 * Binds one column of a paged content grid: a title row with an optional "more" link, a
 * RecyclerView of ScriptsBean items laid out in pages of rows by columns, and a row of dot
 * indicators for the pages. setRecSpan picks the grid's row count, height and layout manager, and
 * builds one dot per page. setRecStytle sets padding, background and the divider decoration.
 * setData parses the column's JSON config, refills the list the adapter was built on, and wires
 * the clicks. PagingScrollHelper reports page changes to onPageChange, which recolours the dots
 * built by the last setRecSpan call, so the dots follow paging only after setRecSpan has run.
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
import com.galravio.module_base.adapter.GridRec2Adapter;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.view.MyWidgetView.HorizontalPage.HorizontalPageLayoutManager;
import com.galravio.module_base.view.MyWidgetView.HorizontalPage.PagingScrollHelper;
import com.galravio.module_base.view.MyWidgetView.recyclerView.GridDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HolderGridRec2 extends RecyclerView.ViewHolder implements PagingScrollHelper.onPageChangeListener {

    /**
     * A single decoration instance is kept for the holder's whole life, so setRecStytle can remove
     * exactly the instance it added before adding it again.
     */
    private final GridDividerItemDecoration gridDividerItemDecoration;
    private LinearLayout component_Rec_rootLayout;
    private LinearLayout component_Rec_title_layout;
    private TextView component_Rec_title_name;
    private LinearLayout component_Rec_title_more;
    private View component_rec_line_top;
    private RecyclerView component_rec_view;
    private LinearLayout component_rec_indicator;
    private GridRec2Adapter adapter;
    private PagingScrollHelper scrollHelper;
    /**
     * This list is handed to the adapter in the constructor; setData clears and refills this same
     * list object and then notifies the adapter.
     */
    private List<ScriptsBean> data = new ArrayList<>();

    private LinearLayout.LayoutParams params1;
    /**
     * Page count computed by setRecSpan when lineNum > 0; it sizes dotViews.
     */
    private int pageList = 0;
    /**
     * Holds one dot per page and is rebuilt by each setRecSpan call that shows the indicator;
     * while it is null, onPageChange changes nothing.
     */
    private ImageView[] dotViews;
    /**
     * Toggle flag that makes onPageChange act only on alternate calls; see onPageChange.
     */
    private boolean isRepetition = false;
    private Context context;


    private TextView component_Rec_title_more_txt;
    private ImageView component_Rec_title_more_img;


    public HolderGridRec2(Context context, View itemView) {
        super(itemView);
        this.context = context;


        component_Rec_rootLayout = itemView.findViewById(R.id.component_Rec_rootLayout);
        component_Rec_title_layout = itemView.findViewById(R.id.component_Rec_title_layout);
        component_Rec_title_name = itemView.findViewById(R.id.component_Rec_title_name);
        component_Rec_title_more = itemView.findViewById(R.id.component_Rec_title_more);
        component_rec_line_top = itemView.findViewById(R.id.component_rec_line_top);
        component_rec_view = itemView.findViewById(R.id.component_Rec_view);
        component_rec_indicator = itemView.findViewById(R.id.component_rec_indicator);

        adapter = new GridRec2Adapter(context, data);
        scrollHelper = new PagingScrollHelper();
        component_rec_view.setAdapter(adapter);
        // Attaches the paging helper to the RecyclerView and registers this holder, so page
        // changes arrive at onPageChange.
        scrollHelper.setUpRecycleView(component_rec_view);
        scrollHelper.setOnPageChangeListener(this);

        component_rec_view.setHorizontalScrollBarEnabled(true);

        component_Rec_title_more_txt = itemView.findViewById(R.id.component_Rec_title_more_txt);
        component_Rec_title_more_img = itemView.findViewById(R.id.component_Rec_title_more_img);

        gridDividerItemDecoration = new GridDividerItemDecoration(context);
    }

    /**
     * lineNum is the maximum row count, spanCount the column count, listDataSize the item count
     * used for rows and listSize the item count used for pages. When lineNum > 0, spanCount must
     * be nonzero because it is a divisor in both calculations. Each row is dp_74 high, so the
     * RecyclerView height is dp_74 times the number of rows actually used.
     */
    public void setRecSpan(int lineNum, int spanCount, int listSize, int isShowIndicator, int columnStyle, int listDataSize) {

        Log.d("HolderGridRec", "lineNum----->" + lineNum + "spanCount----->" + spanCount + "listSize----->" + listSize + "isShowIndicator------>" + isShowIndicator);
        if (lineNum > 0) {

            int rowCount;
            // Only more items than columns need more than one row; a listDataSize equal to
            // spanCount, zero or negative falls to the single-row branch.
            if (listDataSize > spanCount) {
                rowCount = listDataSize / spanCount;

                if (listDataSize % spanCount == 0) {//可以被整除
                    // Rows are capped at lineNum, so the grid takes the smaller of rowCount and
                    // lineNum; e.g. 8 items in 4 columns with lineNum 3 give 2 rows, dp_74 * 2
                    // high.
                    if (rowCount > lineNum) {
                        //说明需要显示的行大于设置的行数  （数据不够的情况下，按实际的行数显示）
                        params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.getInstance().getPX(R.dimen.dp_74) * lineNum);//设置固定高度
                        component_rec_view.setLayoutManager(new HorizontalPageLayoutManager(lineNum, spanCount));
                    } else {
                        params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.getInstance().getPX(R.dimen.dp_74) * rowCount);
                        component_rec_view.setLayoutManager(new HorizontalPageLayoutManager(rowCount, spanCount));
                    }
                } else {//不可以被整除

                    // Integer division drops the partial row, so one is added back: 10 items in 4
                    // columns give 10 / 4 = 2 plus 1, so rowCount is 3; with lineNum 2, 3 > 2 and
                    // the grid is capped at 2 rows.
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

            // Every branch above assigns params1, so it is set here.
            component_rec_view.setLayoutParams(params1);

            //分页数
            int page = listSize / (lineNum * spanCount);
            //余数
            int remainder = listSize % (lineNum * spanCount);
            Log.d("HolderGridRec", "page----->" + page + "remainder" + remainder);
            // Takes the ceiling of listSize over the number of items per page, and never goes
            // below 1. With 2 rows of 4 (8 per page), listSize 10 gives page 1 with remainder 2,
            // so 2 pages; 16 gives exactly 2; 5 or 0 gives page 0, so 1 page.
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
            // Without a row limit the grid uses a three-column GridLayoutManager that wraps its
            // content instead of HorizontalPageLayoutManager; pageList is not recomputed on this
            // path.
            params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            component_rec_view.setLayoutParams(params1);

            component_rec_view.setLayoutManager(new GridLayoutManager(context, 3));

            // The indicator is hidden here, but the isShowIndicator check below runs next and
            // shows it again when isShowIndicator is nonzero.
            component_rec_indicator.setVisibility(View.GONE);
        }

        // Any nonzero isShowIndicator shows the indicator.
        if (isShowIndicator == 0) {
            component_rec_indicator.setVisibility(View.GONE);
        } else {
            component_rec_indicator.setVisibility(View.VISIBLE);

            // Clears the dots from an earlier bind, so a reused holder does not stack old and new
            // dots.
            component_rec_indicator.removeAllViews();

            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(DimenUtils.getInstance().getPX(R.dimen.dp_20), DimenUtils.getInstance().getPX(R.dimen.dp_6));
            dotParams.setMargins(0, 0, 0, 0);
            // One dot per page from pageList. Every dot starts with the normal icon, and the first
            // is switched to the select icon to match page 0 before any scroll.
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
     * columnConfigStyle is 0. For any other columnStyle: zeroed margins, dp_5 left and dp_16 right
     * padding, bg_5 background, and no divider. Both branches cast context, so it must be an
     * AppCompatActivity.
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


            // Removing before adding keeps a single copy of the divider when a reused holder is
            // styled again, because RecyclerView applies every decoration added, duplicates
            // included.
            component_rec_view.removeItemDecoration(gridDividerItemDecoration);
            component_rec_view.addItemDecoration(gridDividerItemDecoration);


        } else {
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) component_Rec_rootLayout.getLayoutParams();

            // Margins are zeroed on the root's existing params, which the cast above requires to
            // be LinearLayout.LayoutParams.
            params2.setMargins(DimenUtils.getInstance().getPX(R.dimen.dp_0), DimenUtils.getInstance().getPX(R.dimen.dp_0), DimenUtils.getInstance().getPX(R.dimen.dp_0), DimenUtils.getInstance().getPX(R.dimen.dp_0));

            component_Rec_rootLayout.setPadding(DimenUtils.getInstance().getPX(R.dimen.dp_5), DimenUtils.getInstance().getPX(R.dimen.dp_0), DimenUtils.getInstance().getPX(R.dimen.dp_16), DimenUtils.getInstance().getPX(R.dimen.dp_0));

            component_Rec_rootLayout.setLayoutParams(params2);

            component_Rec_rootLayout.setBackground(((AppCompatActivity) context).getResources().getDrawable(R.drawable.bg_5));

            component_rec_view.removeItemDecoration(gridDividerItemDecoration);
        }
    }


    /**
     * Fills the holder from one column bean; a null bean returns at once and leaves the previous
     * content on screen. webColConf must parse to a config object, because Gson returns null for
     * null input and the next line dereferences the result.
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
                        // The "more" click goes through only when ClickUtils.isFastClick() returns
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


        // Because data was cleared first, the list now holds exactly this bean's entities.
        data.addAll(bean.getWebPublishAppEntities());
        // Only matrix styles 0 and 1 are passed to the adapter; any other value leaves the
        // adapter's layout mode as it was.
        if (columnConfigBean.getColMatrixStyle() == 0) {
            // 判断矩阵样式   如果是0 根据规则来
            adapter.refreshLayout(0);
        }

        if (columnConfigBean.getColMatrixStyle() == 1) {
            // 判断矩阵样式   如果是1 有多少平分屏幕
            adapter.refreshLayout(1);
        }
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new GridRec2Adapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position) {
                // Item clicks use the same ClickUtils.isFastClick() gate as the "more" link.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // The position indexes the bean's own entity list, which lines up with data
                // because data was filled from that list above.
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
        // The dots are updated only on alternate calls. A call with isRepetition false updates
        // them and sets the flag to true, and the next call only resets it to false. E.g. indices
        // 1, 1, 2 select dot 1, ignore the second call, then select dot 2. While dotViews is null
        // the flag stays false, so every call is checked again.
        if (!isRepetition) {
            Log.d("HolderGridRec", "当前页面----->" + index);
            if (dotViews != null) {
                for (int i = 0; i < dotViews.length; i++) {
                    // An index past the last dot leaves every dot in the normal state.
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
