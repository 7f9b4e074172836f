/*
 * Binds one question row (a ListBean) to its views and opens a detail screen when the row is
 * tapped. The constructor looks up the five child views once. After that, setData runs on every
 * bind: it fills the type label, title, status tag, unit and time, and installs a fresh click
 * listener. Here the status tag depends only on getWebBilStatus.
 */
package com.galravio.module_net_ask_politics.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_net_ask_politics.R;
import com.galravio.module_net_ask_politics.bean.PoliticsListBean;

public class Hot_Topic_AskList_Holder extends RecyclerView.ViewHolder {

    private Context context;
    private TextView netAskMainListType, netAskMainListName, netAskMainListUnit, netAskMainListTime;
    private ImageView netAskMainListState;
    /**
     * This field holds the same view that is passed to super, so it and RecyclerView's own
     * itemView refer to one object.
     */
    public View itemView;

    public Hot_Topic_AskList_Holder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        netAskMainListType = itemView.findViewById(R.id.net_ask_main_list_type);
        netAskMainListName = itemView.findViewById(R.id.net_ask_main_list_name);
        netAskMainListState = itemView.findViewById(R.id.net_ask_main_list_state);
        netAskMainListUnit = itemView.findViewById(R.id.net_ask_main_list_unit);
        netAskMainListTime = itemView.findViewById(R.id.net_ask_main_list_time);
    }

    public void setData(final PoliticsListBean.DataBean.ListBean data) {
        if (data != null) {
            // Type codes 0 to 3 map to the consultation, suggestion, complaint and help labels.
            // Any other value, such as 7, shows the "other" label.
            if (data.getWebBilType() == 0) {
                netAskMainListType.setText("【咨询】");
            } else if (data.getWebBilType() == 1) {
                netAskMainListType.setText("【建议】");
            } else if (data.getWebBilType() == 2) {
                netAskMainListType.setText("【投诉】");
            } else if (data.getWebBilType() == 3) {
                netAskMainListType.setText("【求助】");
            } else {
                netAskMainListType.setText("【其他】");
            }
            netAskMainListName.setText(data.getWebBilTitle());
            // Only statuses 1, 2, 3, 4 and -1 set a tag. Any other value, 0 included, clears the
            // background so that no tag is shown.
            switch (data.getWebBilStatus()) {
                case 1:
                    netAskMainListState.setBackgroundResource(R.mipmap.resolved_tag);
                    break;
                case 2:
                    netAskMainListState.setBackgroundResource(R.mipmap.no_reply_tag);
                    break;
                case 3:
                    netAskMainListState.setBackgroundResource(R.mipmap.wait_reply_tag);
                    break;
                case 4:
                    netAskMainListState.setBackgroundResource(R.mipmap.have_reply_tag);
                    break;
                case -1:
                    netAskMainListState.setBackgroundResource(R.mipmap.reject_tag);
                    break;
                default:
                    // Resource 0 removes the background. A reused holder would otherwise keep the
                    // previous row's tag.
                    netAskMainListState.setBackgroundResource(0);
                    break;
            }
            netAskMainListUnit.setText(data.getWebPlatName());
            netAskMainListTime.setText(data.getCreateTime());
            // A new listener is set on every bind and captures this bind's data. A recycled row
            // therefore opens the detail for the item it shows now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The route path and the "politicsId" extra key form the contract with the
                    // destination screen. Only the bill id is passed, so the detail screen must
                    // load everything else itself.
                    ARouter.getInstance().build("/module_net_ask_politics/NetAskHighDetailsActivity").
                            withString("politicsId", data.getWebBilId()).navigation();
                }
            });
        }
    }

}
