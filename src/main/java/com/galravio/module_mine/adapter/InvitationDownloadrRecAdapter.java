/*
 * Shows one row per invited download, with its creation time and device type, read straight from
 * the list held by reference.
 */
package com.galravio.module_mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_mine.R;
import com.galravio.module_mine.bean.InviterDownloadListBean;

import java.util.List;

public class InvitationDownloadrRecAdapter extends RecyclerView.Adapter<InvitationDownloadrRecAdapter.ViewHolder> {
    private Context mContext;
    /**
     * This holds the caller's list itself, so changes the caller makes appear after a notify.
     */
    private List<InviterDownloadListBean.DataDTO.ListDTO> list;

    public InvitationDownloadrRecAdapter(Context context, List<InviterDownloadListBean.DataDTO.ListDTO> datas) {
        mContext = context;
        list = datas;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_invitation_download, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.invitation_download_time.setText(list.get(position).getCreateTime());
        // Device type 1 shows "Android"; every other value shows "IOS".
        holder.invitation_download_equipment.setText(list.get(position).getDeviceType() == 1 ? "Android" : "IOS");

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the two TextViews once per inflated row, so rebinding avoids repeated findViewById
     * calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView invitation_download_time;
        private TextView invitation_download_equipment;

        public ViewHolder(View itemView) {
            super(itemView);
            invitation_download_time = itemView.findViewById(R.id.invitation_download_time);
            invitation_download_equipment = itemView.findViewById(R.id.invitation_download_equipment);
        }
    }
}
