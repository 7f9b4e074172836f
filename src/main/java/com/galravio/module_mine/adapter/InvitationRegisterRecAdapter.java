/*
 * Shows one row per invited registration: creation time cut to minutes, phone number passed
 * through TextViewUtils.settingPhone, and user name. Times are parsed and reprinted with
 * SimpleDateFormat in the device's default time zone.
 */
package com.galravio.module_mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.utils.TextViewUtils;
import com.galravio.module_mine.R;
import com.galravio.module_mine.bean.InviterListBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class InvitationRegisterRecAdapter extends RecyclerView.Adapter<InvitationRegisterRecAdapter.ViewHolder> {
    private Context mContext;
    private List<InviterListBean.DataDTO.ListDTO> list;

    public InvitationRegisterRecAdapter(Context context, List<InviterListBean.DataDTO.ListDTO> datas) {
        mContext = context;
        list = datas;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_invitation_register, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        String dateTime = list.get(position).getCreateTime();
        // The text is parsed as "yyyy-MM-dd HH:mm:ss" and reprinted without the seconds.
        if (!TextUtils.isEmpty(dateTime)) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long time = 0;
            try {
                time = df.parse(dateTime).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            dateTime = sdf.format(time);
            holder.invitation_register_time.setText(dateTime);

        } else {
            // An empty or null time shows "--".
            holder.invitation_register_time.setText("--");

        }

        String phone = list.get(position).getWebUserMobile();
        if (!TextUtils.isEmpty(phone)) {
            // Only a non-empty number is reformatted; an empty or null one is set as it is.
            phone = TextViewUtils.settingPhone(phone);

            holder.invitation_register_phone.setText(phone);

        } else {
            holder.invitation_register_phone.setText(phone);

        }
        holder.invitation_register_name.setText(list.get(position).getWebUserName());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the three row TextViews once per inflated view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView invitation_register_time;
        private TextView invitation_register_phone;
        private TextView invitation_register_name;
        public ViewHolder(View itemView) {
            super(itemView);
            invitation_register_time = itemView.findViewById(R.id.invitation_register_time);
            invitation_register_phone = itemView.findViewById(R.id.invitation_register_phone);
            invitation_register_name = itemView.findViewById(R.id.invitation_register_name);
        }
    }
}
