/*
 * Shows a mixed grid, choosing a cell layout from each item's runtime class: subscription list
 * beans, ColumnChildBean video cells, or a default cell. getItemViewType maps the class to an id,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder binds by checking the
 * holder's class. The adapter also listens on the default EventBus for SubscriptionStatusEB. It
 * rewrites the subscribed flag of matching items and redraws the whole list. Registration happens
 * in the constructor, and RecyclerView attach and detach calls are also forwarded to a
 * BusWhileAttached helper.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Bean.ColumnChildBean;
import com.galravio.module_base.Bean.eventBusBean.SubscriptionStatusEB;
import com.galravio.module_base.Bean.module_pae_number_bean.SubscriptionBean;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolderHelper;
import com.galravio.module_base.ViewHolder.ViewHolder_Grid.Default_Grid_ViewHolder;
import com.galravio.module_base.ViewHolder.ViewHolder_Grid.PaE_SubscriptionNum_ViewHolder;
import com.galravio.module_base.ViewHolder.ViewHolder_Grid.Video_Grid_ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Grid 类型 RecyclerView 适配器
 */
public class GridRecAdapter<T> extends RecyclerView.Adapter {

    /*** 上下文 */
    private Context mContext;
    /*** 数据源 */
    private List<T> list;

    /*** 三种布局，分别加上唯一标识 value */
    private int Default = 1;
    /**
     * The type ids must stay distinct, because onCreateViewHolder compares the incoming viewType
     * against them.
     */
    private int Subscription = 2;
    private int VideoGrid = 3;

    /** 当前 布局样式 */
    // 默认为 无背景模式（Matrix_noBack）
    private int Now_layoutStyle = 0;
    /** 订阅号模式 无背景 */
    public final int Matrix_noBack = 0;
    /** 订阅号模式 有背景 */
    public final int Matrix_haveBack = 1;

    public GridRecAdapter(Context mContext, List<T> list) {
        this.mContext = mContext;
        this.list = list;
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws when the same subscriber registers twice, so the check keeps a
            // second register call from failing.
            EventBus.getDefault().register(this);
        }
    }

    /** Holds the bus registration while the list is in a window. */
    private final BusWhileAttached bus = new BusWhileAttached(this);

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Called after super, so the helper sees the RecyclerView once the base adapter has
        // handled the attach.
        bus.attach(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Mirrors the attach forwarding, so the helper gets every detach the RecyclerView reports.
        bus.detach(recyclerView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType comes from getItemViewType. Any id other than Subscription or VideoGrid,
        // including Default, falls through to the plain grid layout.
        if (viewType == Subscription) { // 订阅号列表
            return ViewHolderHelper.getInstance()
                    .getPaE_SubscriptionNum_ViewHolder(
                            mContext,
                            LayoutInflater.from(mContext)
                                    .inflate(R.layout.item_griditem_subscription,
                                            parent,
                                            false)
                    );
        } else if (viewType == VideoGrid) {

            return ViewHolderHelper.getInstance()
                    .getVideo_Grid_ViewHolder(
                            mContext,
                            LayoutInflater.from(mContext)
                                    .inflate(R.layout.item_video_grid,
                                            parent,
                                            false)

                    );

        } else {
            // 也可以先 parent.getContext()；

            return ViewHolderHelper.getInstance()
                    .getDefault_Grid_ViewHolder(
                            LayoutInflater.from(mContext)
                                    .inflate(R.layout.item_griditem,
                                            parent,
                                            false)
                    );
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Dispatch is by holder class, not view type. The video holder gets the whole list plus
        // the position rather than the single item.
        if (holder instanceof PaE_SubscriptionNum_ViewHolder) {

            ((PaE_SubscriptionNum_ViewHolder) holder).setData(
                    list.get(position)
            );

        } else if (holder instanceof Video_Grid_ViewHolder) {

            ((Video_Grid_ViewHolder) holder).setData(list, position);

        } else {
            ((Default_Grid_ViewHolder) holder).setLayout(Now_layoutStyle);

            ((Default_Grid_ViewHolder) holder).setData(
                    list.get(position)
            );

            // Only default cells get the click listener, and only if it was set before binding.
            // The other two cell kinds are bound without it.
            if (itemClickListener != null) {
                ((Default_Grid_ViewHolder) holder).setItemClick(itemClickListener, position);
            }
        }


    }


    /**
     * 切换 Layout
     *
     * @param now 当前布局
     */
    public void refreshLayout(int now) {
        // Same rule as the single-type grid: only 0 and 1 change the style that default cells
        // receive in setLayout.
        if (now == 0) {
            Now_layoutStyle = Matrix_noBack;
        } else if (now == 1) {
            Now_layoutStyle = Matrix_haveBack;
        }
    }

    @Override
    public int getItemViewType(int position) {

        // The first matching check wins, and any other class maps to Default. A list of
        // ColumnChildBean, for example, makes every item type 3, which inflates item_video_grid.
        if (list.get(position) instanceof SubscriptionBean.DataBean.ListBean) {
            return Subscription;
        } else if (list.get(position) instanceof ColumnChildBean) {
            return VideoGrid;
        }

        return Default;
    }

    @Override
    public int getItemCount() {
        // The count follows the live size of the shared list reference.
        return this.list.size();
    }


    /** 导出父项的点击事件 */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private OnItemClickListener itemClickListener;

    /**
     * 告诉 父项：点击了
     */
    public interface OnItemClickListener {

        void onItemClick(int position);
    }


    /** 收到订阅&取消订阅 通知 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeSubscriptionStatus(SubscriptionStatusEB subscriptionStatusEB) {
        Log.d("GridRecAdapter", "订阅&取消订阅 接收到订阅状态改变通知");
        // Only the first element's class is checked, so the loop casts every element and expects
        // the list to hold subscription beans only. An empty list skips the handler entirely.
        if (list.size() > 0 && list.get(0) instanceof SubscriptionBean.DataBean.ListBean) {
            Log.d("GridRecAdapter", "订阅&取消订阅 数据类型匹配成功");
            for (int i = 0; i < list.size(); i++) {
                SubscriptionBean.DataBean.ListBean listBean = (SubscriptionBean.DataBean.ListBean) list.get(i);
                Log.d("GridRecAdapter", "订阅&取消订阅 开始匹配数据 要改变ID --> " + subscriptionStatusEB.getSubscriptionNumberId() + "    当前数据ID --> " + listBean.getSubscriptionNumberId());
                //判断哪一个项目需要改变状态
                if (subscriptionStatusEB.getSubscriptionNumberId().equals(String.valueOf(listBean.getSubscriptionNumberId()))) {
                    Log.d("GridRecAdapter", "订阅&取消订阅 数据匹配成功,开始改变状态值");
                    // A flag of 1 marks the item subscribed ("1"); any other value marks it
                    // unsubscribed ("2").
                    if (subscriptionStatusEB.getFlag() == 1) {
                        //将状态修改为已订阅
                        listBean.setFlag("1");
                    } else {
                        //将状态修改为未订阅
                        listBean.setFlag("2");
                    }
                }
            }
            Log.d("GridRecAdapter", "订阅&取消订阅 刷新适配器");
            // The whole list is redrawn whenever the data type matched, even if no id matched.
            notifyDataSetChanged();
        }
    }

}
