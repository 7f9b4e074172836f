/*
 * Binds one item of an outer RecyclerView that shows an optional title bar above a two-column
 * vertical grid of ScriptsBean entries. The constructor looks up the item's views and wires a
 * ListGridAdapter to one data list that lives as long as the holder. Each setData overload clears
 * that list, refills it in place and calls notifyDataSetChanged. The column-bean overload also
 * parses the bean's JSON config to decide whether the title and its "more" link appear. Taps on a
 * cell or on the "more" link go to PageUtils for navigation, but only when ClickUtils.isFastClick
 * allows them.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigItemBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.ListGridAdapter;
import com.galravio.module_base.adapter.MyRecyclerAdapter;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.PageUtils;

import java.util.ArrayList;
import java.util.List;

public class HolderListGridRec extends RecyclerView.ViewHolder {

    private Context context;

    //ComponentListGrid
    private LinearLayout componentListGridRootLayout;
    private RelativeLayout componentListGridTitleLayout;
    private LinearLayout componentListGridTitleMore;
    private TextView componentListGridTitleMoreTxt;
    private ImageView componentListGridTitleMoreImg;
    private TextView componentListGridTitleName;
    private View componentListGridLineTop;
    private RecyclerView componentListGridView;
    private LinearLayout componentListGridIndicator;

    /**
     * Backing list for the grid. The same instance is handed to the adapter and is cleared and
     * refilled by setData rather than replaced, so click positions index straight into it.
     */
    private List<ScriptsBean> data;

    private GridLayoutManager gridLayoutManager;
    private ListGridAdapter listGridAdapter;

    public HolderListGridRec(Context context, View item) {
        super(item);

        this.context = context;

        componentListGridRootLayout = (LinearLayout) item.findViewById(R.id.component_list_grid_rootLayout);
        componentListGridTitleLayout = (RelativeLayout) item.findViewById(R.id.component_list_grid_title_layout);
        componentListGridTitleMore = (LinearLayout) item.findViewById(R.id.component_list_grid_title_more);
        componentListGridTitleMoreTxt = (TextView) item.findViewById(R.id.component_list_grid_title_more_txt);
        componentListGridTitleMoreImg = (ImageView) item.findViewById(R.id.component_list_grid_title_more_img);
        componentListGridTitleName = (TextView) item.findViewById(R.id.component_list_grid_title_name);
        componentListGridLineTop = (View) item.findViewById(R.id.component_list_grid_line_top);
        componentListGridView = (RecyclerView) item.findViewById(R.id.component_list_grid_view);
        // Keeps the inner grid out of nested scrolling, so scroll gestures are left to the outer
        // list that hosts this item.
        componentListGridView.setNestedScrollingEnabled(false);
        componentListGridIndicator = (LinearLayout) item.findViewById(R.id.component_list_grid_indicator);

        //初始化
        data = new ArrayList<>();

        // Two spans, vertical and not reversed, so cells fill left to right: five entries give
        // rows of 2, 2 and 1.
        gridLayoutManager = new GridLayoutManager(context,2,GridLayoutManager.VERTICAL,false);
        // The adapter gets the shared data list and the item_list_grid_rec layout for its cells.
        listGridAdapter = new ListGridAdapter(context,data,R.layout.item_list_grid_rec);
        listGridAdapter.setOnItemClick(new MyRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // The tap goes on only when isFastClick returns true; otherwise it is dropped.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // The adapter position is used directly as an index into data, so data must match
                // what the adapter last showed.
                PageUtils.getInstance().selectPage(context,data.get(position),PageUtils.getInstance().PageType_Activity);
            }
        });
        componentListGridView.setLayoutManager(gridLayoutManager);
        componentListGridView.setAdapter(listGridAdapter);
    }

    /**
     * Binds a column bean. A null bean leaves the grid empty, and hideListTitle hides the title
     * bar whatever the config says.
     */
    public void setData(final ColumnChildConfigBean bean, boolean hideListTitle){
        // Old items are dropped and the adapter is told at once, so the grid is empty even if the
        // bean turns out to be null.
        if(data.size() > 0){
            data.clear();
            listGridAdapter.notifyDataSetChanged();
        }
        if(bean != null){
            String webColConf = bean.getWebColConf();
            // webColConf must be a JSON object string; malformed JSON makes Gson throw
            // JsonSyntaxException.
            ColumnConfigItemBean columnChildItemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
            // Only the value 1 shows the title; any other value hides the whole title bar.
            if(1 == columnChildItemBean.getColNameIsShow()){//显示名称
                componentListGridTitleLayout.setVisibility(View.VISIBLE);
                componentListGridTitleName.setText(bean.getWebColName());
                // The value 0 hides the "more" link; any other value shows it and binds its click.
                if(0 == columnChildItemBean.getColShowMore()){  //是否显示更多
                    componentListGridTitleMore.setVisibility(View.GONE);
                }else {
                    componentListGridTitleMore.setVisibility(View.VISIBLE);
                    componentListGridTitleMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickUtils.isFastClick()){
                                return;
                            }
                            // Opens the column page for the bean this holder was bound with,
                            // captured through the final parameter.
                            PageUtils.getInstance().toColumnActivity(bean,false);
                        }
                    });
                }
            }else {
                componentListGridTitleLayout.setVisibility(View.GONE);
            }

            // This runs after the config branch, so it wins: a config that shows the title, with
            // hideListTitle true, still ends with the title GONE.
            if(hideListTitle){
                componentListGridTitleLayout.setVisibility(View.GONE);
            }

            // getWebPublishAppEntities must not return null, because addAll throws
            // NullPointerException on a null collection.
            data.addAll(bean.getWebPublishAppEntities());
            listGridAdapter.notifyDataSetChanged();
            componentListGridView.setFocusableInTouchMode(false);
            componentListGridView.requestFocus();
        }
    }

    /**
     * Binds a plain script list with no title bar. The title is hidden whether hideListTitle is
     * true or false, and a null list leaves only the clearing done above.
     */
    public void setData(final List<ScriptsBean> scripts, boolean hideListTitle){
        if(data.size() > 0){
            data.clear();
            listGridAdapter.notifyDataSetChanged();
        }
        if(scripts != null){
            componentListGridTitleLayout.setVisibility(View.GONE);
            if(hideListTitle){
                componentListGridTitleLayout.setVisibility(View.GONE);
            }

            // addAll copies the element references into data, so adding to or removing from the
            // caller's list later does not change the grid.
            data.addAll(scripts);
            listGridAdapter.notifyDataSetChanged();
            componentListGridView.setFocusableInTouchMode(false);
            componentListGridView.requestFocus();
        }
    }
}
