/*
 * Shows a whole list of ScriptsBean entries as a single RecyclerView row, using a holder picked by
 * a style code fixed at construction. getItemViewType returns that code. onCreateViewHolder maps
 * the four grid codes to their holders and hands any other code to CustomLayoutHelper. Both bind
 * paths give the matching holder the full list plus the hide-title flag. The adapter subscribes to
 * BrowseEB events on the default EventBus and re-binds the row when an event names one of its
 * entries.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.Bean.eventBusBean.BrowseEB;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderListGridRec;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderListGridRec2;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderListGridRec3;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderListGridRec4;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomGridAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<ScriptsBean> list;
    private int webColStyle;
    private boolean isHideListTitle;

    /**
     * These are compile-time constants, so they can serve as switch labels. 8_0002 is 80002 and
     * selects HolderListGridRec, while 80001 selects HolderListGridRec2, so the numeric order does
     * not follow the holder order.
     */
    private final int ColumnListGrid1 = 8_0002;
    private final int ColumnListGrid2 = 8_0001;
    private final int ColumnListGrid3 = 8_0003;
    private final int ColumnListGrid4 = 8_0004;

    /**
     * Only the first mHide value is used, and passing none or a null array leaves titles shown:
     * new CustomGridAdapter(ctx, data, 80003) gives isHideListTitle false. The data list is kept
     * by reference and must not be null, because getItemCount calls size on it.
     */
    public CustomGridAdapter(Context context, List<ScriptsBean> data, int colStyle, boolean ... mHide) {
        mContext = context;
        list = data;
        webColStyle = colStyle;
        if (mHide == null || mHide.length == 0) {
            isHideListTitle = false;
        } else {
            isHideListTitle = mHide[0];
        }
        // Registration is skipped when this instance is already on the default bus, since EventBus
        // refuses to register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /** Holds the bus registration while the list is in a window. */
    private final BusWhileAttached bus = new BusWhileAttached(this);

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        bus.attach(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        bus.detach(recyclerView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every grid holder inflates the same component_list_grid layout without a parent; only
        // the holder class differs by code.
        switch (viewType) {
            case ColumnListGrid1:
                return new HolderListGridRec(mContext, View.inflate(mContext, R.layout.component_list_grid, null));
            case ColumnListGrid2:
                return new HolderListGridRec2(mContext, View.inflate(mContext, R.layout.component_list_grid, null));
            case ColumnListGrid3:
                return new HolderListGridRec3(mContext, View.inflate(mContext, R.layout.component_list_grid, null));
            case ColumnListGrid4:
                return new HolderListGridRec4(mContext, View.inflate(mContext, R.layout.component_list_grid, null));
            default:
                // Holders built here are bound by neither onBindViewHolder unless they are one of
                // the four grid holder types, because every bind step is an instanceof check.
                return CustomLayoutHelper.getInstance().onCreateViewHolder(mContext, parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Each holder gets the whole list rather than list.get(position), because the adapter has
        // at most one row; position is never read.
        if (holder instanceof HolderListGridRec) {
            ((HolderListGridRec) holder).setData(list, isHideListTitle);
        }
        if (holder instanceof HolderListGridRec2) {
            ((HolderListGridRec2) holder).setData(list, isHideListTitle);
        }
        if (holder instanceof HolderListGridRec3) {
            ((HolderListGridRec3) holder).setData(list, isHideListTitle);
        }
        if (holder instanceof HolderListGridRec4) {
            ((HolderListGridRec4) holder).setData(list, isHideListTitle);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // An empty payload list means a full bind. A non-empty one re-binds in exactly the same
        // way, so the payload contents are ignored.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder,position);
        } else {
            if (holder instanceof HolderListGridRec) {
                ((HolderListGridRec) holder).setData(list, isHideListTitle);
            }
            if (holder instanceof HolderListGridRec2) {
                ((HolderListGridRec2) holder).setData(list, isHideListTitle);
            }
            if (holder instanceof HolderListGridRec3) {
                ((HolderListGridRec3) holder).setData(list, isHideListTitle);
            }
            if (holder instanceof HolderListGridRec4) {
                ((HolderListGridRec4) holder).setData(list, isHideListTitle);
            }
        }
    }

    @Override
    public int getItemCount() {
        // At most one row: 1 for any non-empty list and 0 for an empty one, so an empty list
        // creates no holder at all.
        return list.size()>0?1:0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same code, which decides the holder class and, for codes outside
        // the grid four, what CustomLayoutHelper builds.
        return webColStyle;
    }

    /**
     * Main-thread delivery is needed because notifyItemChanged touches the RecyclerView. The single
     * row is notified when an entry's web sole id equals the event id, and the event id must not be null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BrowseEB bean) {
        // Each entry whose web sole id matches triggers its own notifyItemChanged(0), so two
        // matching entries notify row 0 twice. The index is 0 because the entire list lives in
        // that one row.
        for (int i = 0; i < list.size(); i++) {
            if (bean.getId().equals(list.get(i).getWebSoleId())) {
                this.notifyItemChanged(0);
            }
        }
    }
}
