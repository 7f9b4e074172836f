/*
 * Lists share targets as a grid of icon-and-name items, each sliding in vertically on bind with a
 * duration that grows with its position. Items come from maps keyed "name" and "pic", and taps are
 * reported by position through OnItemClickListener.
 */
package com.galravio.module_base.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.DimenUtils;

import java.util.List;
import java.util.Map;

public class BottomShareGridRecAdapter extends RecyclerView.Adapter<BottomShareGridRecAdapter.LinearViewHolder> {
    private Context mContext;
    private List<Map<String, String>> list;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(int myposition);
    }

    /**
     * Must be set before items bind; holders bound while it is null get no click handler.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemListener) {
        itemClickListener = mOnItemListener;
    }

    /**
     * translationY keyframes in px: start 10dp below, then 60, -30, -30, and settle at 0.
     */
    private float[] animatorProperty = null;
    private int bottom = 0;

    public BottomShareGridRecAdapter(Context mContext, List<Map<String, String>> list) {
        this.mContext = mContext;
        this.list = list;
        if (animatorProperty == null) {
            bottom = DimenUtils.getInstance().getPX(R.dimen.dp_10);
            animatorProperty = new float[]{bottom, 60, -30, -30, 0};
        }
    }

    class LinearViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView bottom_share_rec_pic;
        private TextView bottom_share_rec_name;
        private LinearLayout item_layout;

        public LinearViewHolder(View itemView) {
            super(itemView);
            bottom_share_rec_pic = itemView.findViewById(R.id.bottom_share_rec_pic);
            bottom_share_rec_name = itemView.findViewById(R.id.bottom_share_rec_name);
            item_layout = itemView.findViewById(R.id.item_layout);
        }
    }

    @Override
    public LinearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout's root params are not resolved against the
        // RecyclerView.
        return new LinearViewHolder(View.inflate(mContext, R.layout.item_bottom_share_rec, null));
    }

    @Override
    public void onBindViewHolder(LinearViewHolder holder, final int position) {
        holder.bottom_share_rec_name.setText(list.get(position).get("name"));
        // "pic" is parsed as a URI for the drawee view to load.
        holder.bottom_share_rec_pic.setImageURI(Uri.parse(list.get(position).get("pic")));
        // Duration is 100 ms per position plus 800, e.g. position 3 runs 1100 ms, so later items
        // settle later; the animation runs again on every rebind.
        startAnimation(holder.item_layout, 100 * position + 800, animatorProperty);
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private void startAnimation(View view, int duration, float[] property) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", property);
        animator.setDuration(duration);  // 动画持续的时间
        animator.start(); // 执行动画
    }
}
