/*
 * Binds a column of service entries to a grid with an optional header and a more link. setRecSpan
 * installs the GridLayoutManager, fixes the grid's height from the row count and computes a page
 * count. setData then refills the shared data list, sets the header and wires item taps to open
 * the tapped entry. The adapter is attached in the constructor without a layout manager, so
 * setRecSpan has to run before the grid can lay out any items.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigItemBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.ServiceChainGridAdapter;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.PageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务链的Rec
 */
public class ServiceChainGridRec extends RecyclerView.ViewHolder {
    private LinearLayout component_Rec_rootLayout;
    private LinearLayout component_Rec_title_layout;
    private TextView component_Rec_title_name;
    private LinearLayout component_Rec_title_more;
    private View component_rec_line_top;
    private RecyclerView component_rec_view;
    private LinearLayout component_rec_indicator;
    private Context context;
    /**
     * Layout params last built by setRecSpan and applied to the grid view.
     */
    private LinearLayout.LayoutParams params1;
    private ServiceChainGridAdapter adapter;
    private List<ScriptsBean> data = new ArrayList<>();
    private TextView component_Rec_title_more_txt;
    private ImageView component_Rec_title_more_img;

    public ServiceChainGridRec(Context context, View rootView) {
        super(rootView);
        this.context = context;
        //根布局
        component_Rec_rootLayout = rootView.findViewById(R.id.component_Rec_rootLayout);
        //网格的标题布局
        component_Rec_title_layout = rootView.findViewById(R.id.component_Rec_title_layout);
        //网格标题——标题
        component_Rec_title_name = rootView.findViewById(R.id.component_Rec_title_name);
        //网格版块查看更多布局
        component_Rec_title_more = rootView.findViewById(R.id.component_Rec_title_more);
        //标题下面的线
        component_rec_line_top = rootView.findViewById(R.id.component_rec_line_top);
        //列表布局
        component_rec_view = rootView.findViewById(R.id.component_Rec_view);
        //网格指示器
        component_rec_indicator = rootView.findViewById(R.id.component_rec_indicator);
        adapter = new ServiceChainGridAdapter(context, data);
        //设置列表的适配器
        component_rec_view.setAdapter(adapter);
        //查看更多
        component_Rec_title_more_txt = rootView.findViewById(R.id.component_Rec_title_more_txt);
        //查看更多的图标
        component_Rec_title_more_img = rootView.findViewById(R.id.component_Rec_title_more_img);
    }

    /*设置高度和宽度等属性*/
    public void setRecSpan(int pageLine, int pageColumn, int mainListSize, int datlist_size) {
        //判断一个页码可以放多少个，pageLine 行数，pageColumn 列数，
        //                 mainListSize：主列数据大小，datlist_size  版块数据大小
        //如果是有设置行数
        if (pageLine > 0) {
            // Rows are datlist_size over pageColumn rounded up and capped at pageLine, or one row
            // when datlist_size is at most pageColumn; the height is rows times dp_95. With
            // pageLine 2 and pageColumn 4: 10 items need 3 rows, capped to 2; 8 items need exactly
            // 2; 3 items get 1. pageColumn must be positive, or the division throws
            // ArithmeticException.
            if (datlist_size > pageColumn) {
                if (datlist_size % pageColumn == 0) {
                    if ((datlist_size / pageColumn) > pageLine) {
                        params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                DimenUtils.getInstance().getPX(R.dimen.dp_95) * pageLine);
                        component_rec_view.setLayoutManager(new GridLayoutManager(context, pageColumn));
                    } else {
                        params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                DimenUtils.getInstance().getPX(R.dimen.dp_95) * (datlist_size / pageColumn));
                        component_rec_view.setLayoutManager(new GridLayoutManager(context, pageColumn));
                    }
                } else {
                    if ((datlist_size / pageColumn + 1) > pageLine) {
                        params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                DimenUtils.getInstance().getPX(R.dimen.dp_95) * pageLine);
                        component_rec_view.setLayoutManager(new GridLayoutManager(context, pageColumn));
                    } else {
                        params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                DimenUtils.getInstance().getPX(R.dimen.dp_95) * ((datlist_size / pageColumn) + 1));
                        component_rec_view.setLayoutManager(new GridLayoutManager(context, pageColumn));
                    }
                }
            } else {
                params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        DimenUtils.getInstance().getPX(R.dimen.dp_95));
                component_rec_view.setLayoutManager(new GridLayoutManager(context, pageColumn));
            }
            component_rec_view.setLayoutParams(params1);
            //该配置可以存放多少个
            int eachPageGridBeanNumber = pageLine * pageColumn;
            //   根据可以存放多少数值 来判断该模块（业务列表）的数据可以分成几页数据
            //   根据主列数据大小
            int page = mainListSize / eachPageGridBeanNumber;
            //余数
            int remainder = mainListSize % eachPageGridBeanNumber;
            Log.d("HolderGridRec", "page----->" + page + "remainder" + remainder);
            // Paging uses mainListSize rather than datlist_size, with pageLine * pageColumn
            // entries per page, rounded up and at least 1: with 2 rows of 4, 10 entries give one
            // full page plus remainder 2, so 2 pages; 8 give 1; 0 give 1. Calls with pageLine of 0
            // or less leave pageList unchanged.
            if (page > 0) {
                if (remainder > 0) {
                    // 最终分页的页数
                    pageList = page + 1;
                } else {
                    pageList = page;
                }
            } else {
                pageList = 1;
            }
            Log.d("HolderGridRec", "pageList----->" + pageList);

        } else {
            // Without a row limit the grid wraps its content, so its height is not capped.
            params1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            component_rec_view.setLayoutParams(params1);
            component_rec_view.setLayoutManager(new GridLayoutManager(context, pageColumn));
            component_rec_indicator.setVisibility(View.GONE);
        }
        // The indicator is hidden in both branches.
        component_rec_indicator.setVisibility(View.GONE);
    }

    //分页数量
    private int pageList = 0;

    public void setData(ColumnChildConfigBean bean) {
        // A null bean changes nothing, and the previous entries stay shown.
        if (bean != null) {
            data.clear();
            /*版块样式相关的配置*/
            String webColConf = bean.getWebColConf();
            // webColConf must be JSON that parses to a non-null ColumnConfigItemBean, since the
            // result is used at once.
            ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
            //主列名称是否展示：1是展示，否则不展示
            if (columnConfigItemBean.getColNameIsShow() == 1) {
                //主列标题可以展示
                component_Rec_title_layout.setVisibility(View.VISIBLE);
                component_Rec_title_name.setText(bean.getWebColName());
                //是否显示更多
                if (columnConfigItemBean.getColShowMore() != 0) {
                    //查看更多可以展示
                    component_Rec_title_more.setVisibility(View.VISIBLE);
                    component_Rec_title_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Navigation runs only when ClickUtils.isFastClick() returns true; a
                            // false result drops the tap.
                            if (!ClickUtils.isFastClick()) {
                                return;
                            }
                            PageUtils.getInstance().toColumnActivity(bean,false);
                        }
                    });

                } else {
                    component_Rec_title_more.setVisibility(View.GONE);
                }

            } else {

                component_Rec_title_layout.setVisibility(View.GONE);
            }
            // The entity list must be non-null, since addAll rejects null.
            data.addAll(bean.getWebPublishAppEntities());
            adapter.notifyDataSetChanged();
            // The listener captures this bind's bean, so taps resolve against the entries just
            // loaded.
            adapter.setOnItemClickListener(new ServiceChainGridAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {

                    // 防止快速点击
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }

                    // Looks the entry up in the bean's own list, which holds the same entries, in
                    // the same order, that were copied into data.
                    PageUtils.getInstance().selectPage(context, bean.getWebPublishAppEntities().get(position),
                            PageUtils.getInstance().PageType_Activity);
                }
            });
            // Turns off touch-mode focusability of the grid, then asks it for focus.
            component_rec_view.setFocusableInTouchMode(false);
            component_rec_view.requestFocus();
        }

    }

}
