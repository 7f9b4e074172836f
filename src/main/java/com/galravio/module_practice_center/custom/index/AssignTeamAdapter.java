/*
 * Shows a list of team entries in a RecyclerView, one row per entry, with a rounded logo, the team
 * name and the button name. The logo URL joins a base URL, the entry's logo path and a suffix, and
 * falls back to a default head image. Rows are grouped by the upper-cased first-spell string: a
 * separator line shows at the first row and wherever that string changes from the row before. A
 * row click passes the team name, platform id and position to the listener, and mCheckedPosition
 * decides which row's checkbox is ticked.
 */
package com.galravio.module_practice_center.custom.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.custom.index.bean.AssignTeamBean;

import java.util.List;

public class AssignTeamAdapter extends RecyclerView.Adapter<AssignTeamAdapter.MyViewHolder> {

    private Context mContext;
    private List<AssignTeamBean.DataBean> mList;
    /**
     * Index of the chosen row; -1 means none. Binding only sets a checkbox once this is 0 or more.
     */
    public int mCheckedPosition = -1;

    public AssignTeamAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setListData(List<AssignTeamBean.DataBean> list) {
        this.mList = list;
        // Redraws every row, since the whole list is replaced rather than edited.
        notifyDataSetChanged();
    }

    @NonNull

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_team, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, final int position) {
        String url = UrlConstant.FILE_BASE_URL + mList.get(position).getWebPlatLogo() + UrlConstant.TYPE_TRANSCODE;
        GlideUtils.getInstance().setRoundImg(mContext, viewHolder.logo, url, AppResource.AppMipmap.userHead_default);
        viewHolder.tv.setText(mList.get(position).getTeamName());
        viewHolder.basion_name.setText(mList.get(position).getWebBtnName());
        viewHolder.itemView.setTag(mList.get(position));

        // Comparison is on upper-cased strings, so "b" after "B" counts as the same group and gets
        // no separator.
        String tag = mList.get(position).getFirstSpell().toUpperCase();
        // The first row has no row before it, so it always starts a group and shows the line.
        if (position == 0) {
            // The letter text is set, but the view stays hidden in every branch; only the line
            // marks a new group.
            viewHolder.txt_tag.setVisibility(View.GONE);
            viewHolder.txt_tag.setText(tag);
            viewHolder.txt_tag_line.setVisibility(View.VISIBLE);
        } else {
            String prev = mList.get(position - 1).getFirstSpell().toUpperCase();
            if (tag.equals(prev)) {
                viewHolder.txt_tag.setVisibility(View.GONE);
                viewHolder.txt_tag_line.setVisibility(View.GONE);
            } else {
                viewHolder.txt_tag.setVisibility(View.GONE);
                viewHolder.txt_tag.setText(tag);
                viewHolder.txt_tag_line.setVisibility(View.VISIBLE);
            }
        }

        // Drops any listener left on this recycled checkbox, so the setChecked below cannot fire
        // it.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        if (mCheckedPosition >= 0) {
            // With mCheckedPosition 2, the row at position 2 is ticked and every other bound row
            // is cleared.
            viewHolder.checkBox.setChecked(mCheckedPosition == position);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Uses the position captured when this row was bound to read the entry.
                    onItemClickListener.itemClick(mList.get(position).getTeamName(), mList.get(position).getWebPlatId(), position);
                }
            }
        });

    }

    private AssignTeamAdapter.OnItemClickListener onItemClickListener;

    @Override
    public int getItemCount() {
        // With no list set yet, zero rows are reported, so binding never reads a null list.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Caches the row's child views once, so binding does not look them up again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv, txt_tag;
        public View itemView, txt_tag_line;
        public CheckBox checkBox;
        public TextView basion_name;
        public ImageView logo;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv = (TextView) itemView.findViewById(R.id.serviceType_select_item_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.serviceType_select_item_box);
            txt_tag = itemView.findViewById(R.id.txt_tag);
            txt_tag_line = itemView.findViewById(R.id.txt_tag_line);
            basion_name = itemView.findViewById(R.id.serviceType_select_basion_name);
            logo = itemView.findViewById(R.id.assignTeam_logo);
        }
    }

    public void setOnItemClickListener(AssignTeamAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void itemClick(String webPlatName, String webPlatId, int postion);
    }
}
