/*
 * Shows a horizontally paged grid with a title bar, inflating component_recycler into itself.
 * setRecStytle installs a one-row PagerGridLayoutManager with a PagerGridSnapHelper so the list
 * snaps page by page. setRecData attaches a GridRecAdapter over a list of
 * SubscriptionBean.DataBean.ListBean, so setRecStytle must run for the items to be laid out.
 * setRecLP sets the list's own margins from dp strings that persist in fields between calls.
 * Generic lists given to setRecData and NotifyDataSetChanged are dispatched by the runtime type of
 * their first element.
 */
package com.galravio.module_base.view.MyWidgetView.recyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galravio.module_base.Bean.ColumnChildBean;
import com.galravio.module_base.Bean.module_pae_number_bean.SubscriptionBean;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.PageRecHelper.PagerGridLayoutManager;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.PageRecHelper.PagerGridSnapHelper;
import com.galravio.module_base.adapter.GridRecAdapter;

import java.util.ArrayList;
import java.util.List;

public class ComponentHorizontalPageRec extends LinearLayoutCompat {

    private Context context;

    private LinearLayout component_Rec_title_layout;
    private TextView component_Rec_title_name;
    private LinearLayout component_Rec_title_more;
    private ImageView component_Rec_title_more_img;
    private TextView component_Rec_title_more_txt;
    private RecyclerView component_rec_view;
    private RecyclerView.Adapter adapter;

    private String marginLeft = "16";
    private String marginRight = "16";
    private String marginTop = "10";
    private String marginBottom = "10";

    private TextView viewById;
    private List<ColumnChildBean.ScriptsBean> data = new ArrayList<>();
    /**
     * Screen width divided by 1080; for example, a 720 px wide screen gives about 0.667.
     */
    private float fontSizeProportion = 1;

    public ComponentHorizontalPageRec(Context context) {
        super(context);
        this.context = context;
        initView(context);

    }

    public ComponentHorizontalPageRec(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public ComponentHorizontalPageRec(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {


        View view = LayoutInflater.from(context).inflate(R.layout.component_recycler, this);
        fontSizeProportion = ScreenUtils.getScreenWidth() / 1080f;
        component_Rec_title_layout = (LinearLayout) view.findViewById(R.id.component_Rec_title_layout);
        component_Rec_title_name = (TextView) view.findViewById(R.id.component_Rec_title_name);
        component_Rec_title_more = (LinearLayout) view.findViewById(R.id.component_Rec_title_more);
        component_rec_view = (RecyclerView) view.findViewById(R.id.component_Rec_view);
        component_Rec_title_more_txt = view.findViewById(R.id.component_Rec_title_more_txt);
        component_Rec_title_more_img = view.findViewById(R.id.component_Rec_title_more_img);

    }
    /**
     * A null or empty argument keeps that side's current value. Each value is parsed as a float
     * and converted from dp to px before it is applied as a margin.
     */
    public void setRecLP(String top, String bottom, String left, String right) {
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


        // Unqualified LayoutParams here is the nested type inherited from LinearLayoutCompat, so
        // the list's params must be of that type for the cast to succeed. Setting the params back
        // makes the view request a new layout.
        LayoutParams layoutParams = (LayoutParams) component_rec_view.getLayoutParams();
        layoutParams.setMargins(ConvertUtils.dp2px(Float.parseFloat(marginLeft)), ConvertUtils.dp2px(Float.parseFloat(marginTop)), ConvertUtils.dp2px(Float.parseFloat(marginRight)), ConvertUtils.dp2px(Float.parseFloat(marginBottom)));

        component_rec_view.setLayoutParams(layoutParams);

    }
    public void setRecStytle(int spanCount) {

        //推荐栏目的样式

        int row = 1;
        // Each call builds a new manager with row fixed at 1 and the caller's spanCount, and it
        // replaces any earlier one.
        PagerGridLayoutManager pagerGridLayoutManager = new PagerGridLayoutManager(row, spanCount, 1);
        component_rec_view.setLayoutManager(pagerGridLayoutManager);

        //支持分页滑动
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        // SnapHelper.attachToRecyclerView throws IllegalStateException if the list already has an
        // OnFlingListener, such as one left by an earlier call, so it is cleared first.
        component_rec_view.setOnFlingListener(null);
        pageSnapHelper.attachToRecyclerView(component_rec_view);

    }


    /**
     * Acts only on a non-null, non-empty list whose first element is a
     * SubscriptionBean.DataBean.ListBean, and other element types are ignored. Only that first
     * element is checked before the unchecked cast.
     */
    public <T> void setRecData(final List<T> listBean) {

        if (listBean != null && listBean.size() > 0) {
            if (listBean.get(0) instanceof SubscriptionBean.DataBean.ListBean) {
                setSubscriptionData((List<SubscriptionBean.DataBean.ListBean>) listBean);
            }
        }

    }

    private void setSubscriptionData(final List<SubscriptionBean.DataBean.ListBean> data) {

        // A new adapter is created on each call. No layout manager is set here, so the list relies
        // on setRecStytle for one.
        component_rec_view.setAdapter(new GridRecAdapter(context, data));

    }

    /**
     * Uses the same first-element dispatch as setRecData, and runs only when isFresh is true.
     */
    public <T> void NotifyDataSetChanged(final List<T> listBean, boolean isShowTitle, boolean isFresh) {

        if (isFresh) {

            if (listBean != null && listBean.size() > 0) {
                if (listBean.get(0) instanceof SubscriptionBean.DataBean.ListBean) {
                    notifySubscriptionData((List<SubscriptionBean.DataBean.ListBean>) listBean, isShowTitle);
                }
            }

        }

    }

    private void notifySubscriptionData(List<SubscriptionBean.DataBean.ListBean> data, boolean isShowTitle) {


    }
    public void setPageIndicator(boolean isShowTitle) {


    }

}
