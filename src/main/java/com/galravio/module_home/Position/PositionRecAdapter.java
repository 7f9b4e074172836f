/*
 * Shows a flat list of selectable location names, one text row per map, reading each row's label
 * from its "name" key. A tap is reported only as the adapter position, so the caller looks up the
 * chosen entry in the same list it passed in. The adapter stores that list object itself, so later
 * changes by the caller appear after a notify call.
 */
package com.galravio.module_home.Position;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_home.R;

import java.util.List;
import java.util.Map;

public class PositionRecAdapter extends RecyclerView.Adapter<PositionRecAdapter.ViewHolder>{

    private int
            Default =1,
            Subscription=2,
            VideoGrid=3;
    private Context mContext;
    private List<Map<String,String>> list;
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int leftPosition);
    }

    /**
     * The list is kept as given rather than copied, so the caller and adapter share one list.
     */
    public PositionRecAdapter(Context mContext, List<Map<String,String>> list) {
        this.mContext = mContext;
        this.list=list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, inflated without a parent, so the row's XML root layout
        // params are not resolved against the RecyclerView.
        return new ViewHolder(View.inflate(mContext, R.layout.position_pop_item, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A map with no "name" key yields null, which the TextView shows as empty text.
        holder.position_name.setText(list.get(position).get("name"));
        holder.position_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured when the row was bound, which is an index into the
                // caller's list.
                itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView position_name;

        public ViewHolder(View itemView) {
            super(itemView);
            position_name = (TextView) itemView.findViewById(R.id.position_name);
        }
    }
}
