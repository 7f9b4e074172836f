/*
 * Adapter for picked images that the caller owns: while there are fewer than MAX_NUM images it
 * appends one extra add cell after them; at the cap it shows only image cells. It never changes
 * the list itself. Taps on the add cell, taps on a picture and taps on a delete icon go to three
 * optional listeners set through setters, and the caller updates the list and notifies the
 * adapter.
 */
package com.galravio.module_fact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ypx.imagepicker.bean.ImageItem;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_fact.R;

import java.util.ArrayList;

public class FactFileListAdapter extends RecyclerView.Adapter<FactFileListAdapter.LinearViewHolder> {
    /**
     * Cap on visible cells; a list with MAX_NUM or more images shows exactly MAX_NUM image cells
     * and no add cell.
     */
    public int MAX_NUM = 9;
    private ArrayList<ImageItem> list;
    private Context mContext;
    private OnItemClickListener itemClickListener;
    private OnAddClickListener addClickListener;
    private OnItemRemoveListener itemRemoveListener;

    public FactFileListAdapter(Context mContext, ArrayList<ImageItem> data) {
        this.mContext = mContext;
        // Kept by reference, so changes the caller makes show up after it calls a notify method.
        this.list = data;
    }

    @Override
    public LinearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LinearViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_up_fact_file_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(LinearViewHolder holder, int position) {
        // Below the cap the last position is the add cell. Example: 2 images give 3 cells, and
        // position 2 hides the image layout and shows the add button.
        if (list.size() < MAX_NUM) {
            if (getItemCount() == position + 1) {
                holder.rl_item_upFact.setVisibility(View.GONE);
                holder.item_upFact_add.setVisibility(View.VISIBLE);
            } else {
                holder.rl_item_upFact.setVisibility(View.VISIBLE);
                holder.item_upFact_add.setVisibility(View.GONE);
                GlideUtils.getInstance().setRadiusImg(mContext, holder.fileList_pic, list.get(position).getUri(), AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_4));
            }
        } else {
            // At or above the cap every position binds an image; with more than MAX_NUM images,
            // those past the cap are never shown.
            holder.rl_item_upFact.setVisibility(View.VISIBLE);
            holder.item_upFact_add.setVisibility(View.GONE);
            GlideUtils.getInstance().setRadiusImg(mContext, holder.fileList_pic, list.get(position).getUri(), AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_4));
        }
        // Listeners are attached during binding, so a listener set after rows are bound takes
        // effect only once those rows are bound again.
        if (addClickListener != null) {
            holder.item_upFact_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addClickListener.onAddClick();
                }
            });
        }
        if (itemClickListener != null) {
            holder.fileList_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time and always passes false for
                    // isRemove.
                    itemClickListener.onItemClick(position, false);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns list size + 1 below the cap (4 images give 5) and MAX_NUM otherwise (9 or 12
        // images give 9).
        if (list.size() < MAX_NUM) {
            return list.size() + 1;
        } else {
            return MAX_NUM;
        }
    }

    class LinearViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView fileList_pic;
        private ImageView fileList_delete, item_upFact_add;
        private RelativeLayout rl_item_upFact;

        public LinearViewHolder(final View itemView) {
            super(itemView);
            fileList_pic = (SimpleDraweeView) itemView.findViewById(R.id.item_upFact_pic);
            fileList_delete = (ImageView) itemView.findViewById(R.id.item_upFact_delete);
            rl_item_upFact = itemView.findViewById(R.id.rl_item_upFact);
            item_upFact_add = itemView.findViewById(R.id.item_upFact_add);
            // The delete handler is set once per holder and reads the holder's position at click
            // time, so it stays correct after rows shift without a rebind.
            fileList_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemRemoveListener != null) {
                        itemRemoveListener.onItemRemove(getLayoutPosition());
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnAddClickListener(OnAddClickListener listener) {
        this.addClickListener = listener;
    }

    public void setOnItemRemoveListener(OnItemRemoveListener listener){
        this.itemRemoveListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, boolean isRemove);
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    public interface OnItemRemoveListener{
        void onItemRemove(int position);
    }

}
