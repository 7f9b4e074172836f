/*
 * RecyclerView adapter that shows names as padded, full-width TextViews built in code and reports
 * a click with the row position and name. Its only data is the names list, which clear empties
 * before refreshing the whole list; nothing in this class adds names.
 */
package com.galravio.module_practice_center.custom.map;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 地点搜索结果列表（一行一个地点名）。没有地图服务时列表为空。
 */
public class LocationListAdapter extends RecyclerView.Adapter<LocationListAdapter.Holder> {

    /** 点了某个地点；ServiceRegionActivity2 把它送回点单页。 */
    public interface OnItemClickListener {
        void onItemClick(int position, String name);
    }

    private final Context context;
    /**
     * Row text by position; getItemCount follows its size, so an empty list shows no rows.
     */
    private final List<String> names = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public LocationListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void clear() {
        names.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // 12dp of padding on each side, converted to pixels for the current density.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        // RecyclerView.LayoutParams make each row span the list width and wrap its text height.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String name = names.get(position);
        holder.name.setText(name);
        // The listener field is read at click time, so a listener set after binding still receives
        // the clicks.
        holder.name.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // getAdapterPosition gives the position at click time and can be NO_POSITION (-1)
                // while the row is being removed; the name is the one captured when the row was
                // bound.
                onItemClickListener.onItemClick(holder.getAdapterPosition(), name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * The row view itself; no layout is inflated.
         */
        final TextView name;

        Holder(@NonNull TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }
}
