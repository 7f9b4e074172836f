/*
 * Shows one configured column as a nested grid of ScriptsBean items inside an outer list row. The
 * constructor attaches a GridRecAdapter over the shared data list and a PagingScrollHelper that
 * reports page changes back to onPageChange. setRecSpan chooses between a paged horizontal layout
 * and a plain vertical grid, computes the page count and rebuilds the indicator dots from it.
 * setRecStytle switches background, padding and grid divider. setData parses the column's JSON
 * config, sets the title and "more" link, refills the list and wires item clicks. onPageChange
 * reads the dot array built by setRecSpan, so setRecSpan must run before dots can follow paging.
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
import com.galravio.module_base.adapter.GridRecAdapter;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.view.MyWidgetView.HorizontalPage.HorizontalPageLayoutManager;
import com.galravio.module_base.view.MyWidgetView.HorizontalPage.PagingScrollHelper;
import com.galravio.module_base.view.MyWidgetView.recyclerView.GridDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HolderGridRec extends RecyclerView.ViewHolder implements PagingScrollHelper.onPageChangeListener {
    /**
     * The adapter holds this same list. setData clears and refills it in place before notifying
     * the adapter, so the field must never be reassigned.
     */
    private List<ScriptsBean> data = new ArrayList<>();
    private LinearLayout component_Rec_rootLayout;
    private LinearLayout component_Rec_title_layout;
    private TextView component_Rec_title_name;
    private LinearLayout component_Rec_title_more;
    private View component_rec_line_top;
    private RecyclerView component_rec_view;
    private GridRecAdapter adapter;
    private PagingScrollHelper scrollHelper;
    private Context context;
    private TextView component_Rec_title_more_txt;
    private ImageView component_Rec_title_more_img;
    private LinearLayout component_rec_indicator;
    private ImageView[] dotViews;
    /**
     * Page count from the most recent paged setRecSpan call, used to size the dot array. The
     * non-paged branch does not recompute it, so dots built there use the previous value, which is
     * 0 before any paged call.
     */
    private int pageList = 0;
    private LinearLayout.LayoutParams params1;
    /**
     * Toggled on every onPageChange call, so only every second callback updates the dots.
     */
    private boolean isRepetition = false;
    /**
     * A single decoration instance is reused, so remove-then-add in setRecStytle keeps at most one
     * copy attached across rebinds.
     */
    private final GridDividerItemDecoration gridDividerItemDecoration;

    public HolderGridRec(Context context, View itemView) {
        super(itemView);
        this.context = context;

        component_Rec_rootLayout = (LinearLayout) itemView.findViewById(R.id.component_Rec_rootLayout);

        component_Rec_title_layout = (LinearLayout) itemView.findViewById(R.id.component_Rec_title_layout);

        component_Rec_title_name = (TextView) itemView.findViewById(R.id.component_Rec_title_name);

        component_Rec_title_more = (LinearLayout) itemView.findViewById(R.id.component_Rec_title_more);

        component_rec_line_top = (View) itemView.findViewById(R.id.component_rec_line_top);

        component_rec_view = (RecyclerView) itemView.findViewById(R.id.component_Rec_view);

        component_rec_indicator = (LinearLayout) itemView.findViewById(R.id.component_rec_indicator);

        adapter = new GridRecAdapter<>(context, data);
        scrollHelper = new PagingScrollHelper();

        component_rec_view.setAdapter(adapter);

        // The helper drives page snapping on this RecyclerView and calls onPageChange on this
        // holder with the page index.
        scrollHelper.setUpRecycleView(component_rec_view);
        scrollHelper.setOnPageChangeListener(this);
        // 设置滚动条
        component_rec_view.setHorizontalScrollBarEnabled(true);

        component_Rec_title_more_txt = (TextView) itemView.findViewById(R.id.component_Rec_title_more_txt);

        component_Rec_title_more_img = (ImageView) itemView.findViewById(R.id.component_Rec_title_more_img);

        gridDividerItemDecoration = new GridDividerItemDecoration(context);
    }

    /**
     * 设置布局 -- 分页
     */
    public void setRecSpan(int lines_num, int spanCount, int listSize, int isShowIndicator, int style, int dataSize) {

        GridLayoutManager gridLayoutManager;
        HorizontalPageLayoutManager horizontalPageLayoutManager;

        Log.d("HolderGridRec", "lineNum----->" + lines_num + "spanCount----->" + spanCount + "listSize----->" +
                listSize + "isShowIndicator------>" + isShowIndicator);

        if (lines_num > 0) {//有分页

            // More than one row of data. Row height is a fixed dp_85 per row, so the view's height
            // is dp_85 times the rows shown.
            if (dataSize > spanCount) {
                if (dataSize % spanCount == 0) {

                    // Even split. Example: 8 items in 4 columns gives 2 rows.
                    int rowCount = dataSize / spanCount;
                    // Rows are capped at lines_num. Example: 12 items in 4 columns is 3 rows; with
                    // lines_num 2 the height is 2 rows and each page holds 2×4 items.
                    if (rowCount > lines_num) {
                        //排序
                        params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.getInstance().getPX(R.dimen.dp_85) * lines_num);
                        horizontalPageLayoutManager = new HorizontalPageLayoutManager(lines_num, spanCount);

                        component_rec_view.setLayoutManager(horizontalPageLayoutManager);
                    } else {
                        //排序
                        params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.getInstance().getPX(R.dimen.dp_85) * rowCount);
                        horizontalPageLayoutManager = new HorizontalPageLayoutManager(rowCount, spanCount);

                        component_rec_view.setLayoutManager(horizontalPageLayoutManager);
                    }
                } else {

                    // A partial last row counts as a full row. Example: 10 items in 4 columns
                    // gives 2 + 1 = 3 rows.
                    int rowCount = dataSize / spanCount + 1;
                    if (rowCount > lines_num) {
                        //排序
                        params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.getInstance().getPX(R.dimen.dp_85) * lines_num);
                        horizontalPageLayoutManager = new HorizontalPageLayoutManager(lines_num, spanCount);

                        component_rec_view.setLayoutManager(horizontalPageLayoutManager);
                    } else {
                        //排序
                        params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.getInstance().getPX(R.dimen.dp_85) * rowCount);
                        horizontalPageLayoutManager = new HorizontalPageLayoutManager(rowCount, spanCount);

                        component_rec_view.setLayoutManager(horizontalPageLayoutManager);
                    }
                }
            } else {
                //数据不超过一行 =》默认1行
                params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.getInstance().getPX(R.dimen.dp_85));
                // One row or less of data always gets a single-row page.
                horizontalPageLayoutManager = new HorizontalPageLayoutManager(1, spanCount);

                component_rec_view.setLayoutManager(horizontalPageLayoutManager);
            }
            component_rec_view.setLayoutParams(params1);

            //页数=总数/(列数*行数)，有余数时页数+1，最少1页
            int page = listSize / (spanCount * lines_num);
            int remainder = listSize % (spanCount * lines_num);
            Log.d("HolderGridRec", "page----->" + page + "remainder" + remainder);

            if (page > 0) {
                if (remainder > 0) {
                    page = page + 1;
                }
            } else {
                page = 1;
            }
            pageList = page;
            Log.d("HolderGridRec", "pageList----->" + pageList);

        } else {
            //不加载指示标
            LinearLayout.LayoutParams params = params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            component_rec_view.setLayoutParams(params);
            gridLayoutManager = new GridLayoutManager(context, spanCount);
            component_rec_view.setLayoutManager(gridLayoutManager);

            component_rec_indicator.setVisibility(View.GONE);

        }

        //指示标

        if (isShowIndicator == 0) {
            component_rec_indicator.setVisibility(View.GONE);
        } else {
            component_rec_indicator.setVisibility(View.VISIBLE);

            // Old dots are removed first so that rebinding a recycled holder does not append a
            // second set.
            component_rec_indicator.removeAllViews();

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimenUtils.getInstance().getPX(R.dimen.dp_20), DimenUtils.getInstance().getPX(R.dimen.dp_6));
            //设置圆点的外边距
            params.setMargins(0, 0, 0, 0);
            // One dot per page. With pageList 0 the loop adds nothing.
            dotViews = new ImageView[pageList];
            for (int i = 0; i < dotViews.length; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(params);

                imageView.setImageResource(R.drawable.matrix_normal_icon);

                // Page 0 is shown first, so dot 0 starts selected with the selected drawable and
                // every other dot keeps the normal one until onPageChange runs.
                if (i == 0) {
                    //默认选中第一张图片
                    imageView.setSelected(true);
                } else {
                    imageView.setSelected(false);
                }
                dotViews[i] = imageView;
                dotViews[0].setImageResource(R.drawable.matrix_select_icon);
                component_rec_indicator.addView(imageView);
            }
            Log.d("HolderGridRec", "dotViews----->" + dotViews.length);
        }

    }

    /**
     * 切换布局 style 1：陶瓷平铺
     *
     * @param style
     */
    public void setRecStytle(int style, int lineNum) {
        // Style 1 uses the white rounded background and the divider decoration, adding 14dp side
        // padding only when there is no paging. Any other style clears margins and padding, uses
        // the other background and drops the divider. Both paths cast context to
        // AppCompatActivity.
        if (style == 1) {
            if (lineNum == 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) component_Rec_rootLayout.getLayoutParams();

                component_Rec_rootLayout.setPadding(DimenUtils.getInstance().getPX(R.dimen.dp_14),
                        DimenUtils.getInstance().getPX(R.dimen.dp_0),
                        DimenUtils.getInstance().getPX(R.dimen.dp_14),
                        DimenUtils.getInstance().getPX(R.dimen.dp_0));
                component_Rec_rootLayout.setLayoutParams(layoutParams);
            }

            component_Rec_rootLayout.setBackground(((AppCompatActivity) context).getResources().getDrawable(R.drawable.bg_5_ffffff));

            // Removing before adding stops repeated calls from stacking dividers on the same
            // RecyclerView.
            component_rec_view.removeItemDecoration(gridDividerItemDecoration);
            component_rec_view.addItemDecoration(gridDividerItemDecoration);//陶瓷

        } else {

            // The cast assumes the root's parent is a LinearLayout. With any other parent it
            // throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) component_Rec_rootLayout.getLayoutParams();
            layoutParams.setMargins(DimenUtils.getInstance().getPX(R.dimen.dp_0),
                    DimenUtils.getInstance().getPX(R.dimen.dp_0),
                    DimenUtils.getInstance().getPX(R.dimen.dp_0),
                    DimenUtils.getInstance().getPX(R.dimen.dp_0));

            component_Rec_rootLayout.setPadding(DimenUtils.getInstance().getPX(R.dimen.dp_0),
                    DimenUtils.getInstance().getPX(R.dimen.dp_0),
                    DimenUtils.getInstance().getPX(R.dimen.dp_0),
                    DimenUtils.getInstance().getPX(R.dimen.dp_0));
            component_Rec_rootLayout.setLayoutParams(layoutParams);

            component_Rec_rootLayout.setBackground(((AppCompatActivity) context).getResources().getDrawable(R.drawable.bg_5));

            component_rec_view.removeItemDecoration(gridDividerItemDecoration);//陶瓷

        }
    }

    /**
     * 设置数据
     *
     * @param bean
     */
    public void setData(ColumnChildConfigBean bean, boolean isShow) {
        // A null bean leaves the previous content and listeners in place.
        if (bean == null) {
            return;
        }

        data.clear();

        //布局
        //标题
        String webColConf = bean.getWebColConf();
        Gson gson = new Gson();
        // The config must be JSON matching ColumnConfigItemBean. Gson throws on malformed input,
        // and a null result here makes the next line throw NullPointerException.
        ColumnConfigItemBean columnConfigItemBean = gson.fromJson(webColConf,
                ColumnConfigItemBean.class);

        if (columnConfigItemBean.getColNameIsShow() == 1) {
            component_Rec_title_layout.setVisibility(View.VISIBLE);

            component_Rec_title_name.setText(bean.getWebColName());

            // A flag of 0 hides the "more" link. Any other value shows it and binds a click that
            // opens the column page for this bean.
            if (columnConfigItemBean.getColShowMore() == 0) {//不加载跳转专栏页 图标
                component_Rec_title_more.setVisibility(View.GONE);
            } else {
                component_Rec_title_more.setVisibility(View.VISIBLE);

                component_Rec_title_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The jump proceeds only when ClickUtils.isFastClick returns true.
                        if (!ClickUtils.isFastClick()) {
                            return;
                        }

                        //跳转到专栏页
                        PageUtils.getInstance()
                                .toColumnActivity(bean, false);

                    }
                });
            }

        } else {
            component_Rec_title_layout.setVisibility(View.GONE);
        }

        // getWebPublishAppEntities must not return null, because ArrayList.addAll throws
        // NullPointerException on a null collection.
        data.addAll(bean.getWebPublishAppEntities());

        // Only matrix styles 0 and 1 switch the adapter's item layout. Other values leave whatever
        // layout the adapter last had.
        if (columnConfigItemBean.getColMatrixStyle() == 0) {
            //正常布局
            adapter.refreshLayout(0);
        }

        if (columnConfigItemBean.getColMatrixStyle() == 1) {
            //浅层布局
            adapter.refreshLayout(1);
        }


        adapter.notifyDataSetChanged();

        // The listener is replaced on each bind, so pos indexes the current bean's entity list,
        // which holds the same items as data.
        adapter.setOnItemClickListener(new GridRecAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                PageUtils.getInstance().selectPage(context, bean.getWebPublishAppEntities().get(pos), PageUtils.getInstance().PageType_Activity);
            }
        });

        component_rec_view.setFocusableInTouchMode(false);
        component_rec_view.requestFocus();

        if (data.size() > 0 && isShow) {
            component_rec_line_top.setVisibility(View.GONE);
        } else {
            component_rec_line_top.setVisibility(View.GONE);
        }
    }

    /**
     * 切换指示标
     *
     * @param i
     */
    @Override
    public void onPageChange(int i) {
        if (!isRepetition) {
            Log.d("HolderGridRec", "当前页面----->" + i);
            if (dotViews != null) {
                for (int j = 0; j < dotViews.length; j++) {
                    if (i == j) {
                        dotViews[j].setSelected(true);
                        dotViews[j].setImageResource(R.drawable.matrix_select_icon);
                    } else {
                        dotViews[j].setSelected(false);
                        dotViews[j].setImageResource(R.drawable.matrix_normal_icon);
                    }
                }
                this.isRepetition = true; //防止重复调用
            }
        } else {
            this.isRepetition = false;
        }
    }
}
