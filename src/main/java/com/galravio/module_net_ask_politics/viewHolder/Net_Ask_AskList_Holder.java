/*
 * Binds one question row to its views the same way as the hot-topic holder, except that the
 * caller's item type can override the status tag. When itemType is 1002 the replied tag is always
 * shown, and when it is 1003 the no-reply tag is always shown. Any other value, 1001 included,
 * falls back to getWebBilStatus. The constructor caches the child views once, setData runs per
 * bind, and a tap opens the detail screen with the bill id.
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

public class Net_Ask_AskList_Holder extends RecyclerView.ViewHolder {

    private Context context;
    private TextView netAskMainListType, netAskMainListName, netAskMainListUnit, netAskMainListTime;
    private ImageView netAskMainListState;
    public View itemView;
    /**
     * These codes are compared against setData's itemType, so callers must pass the same numbers
     * for a forced tag to apply.
     */
    private int AskListType_MyAsk = 1001, AskListType_Replied = 1002,
            AskListType_No_Replied = 1003;

    public Net_Ask_AskList_Holder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        netAskMainListType = itemView.findViewById(R.id.net_ask_main_list_type);
        netAskMainListName = itemView.findViewById(R.id.net_ask_main_list_name);
        netAskMainListState = itemView.findViewById(R.id.net_ask_main_list_state);
        netAskMainListUnit = itemView.findViewById(R.id.net_ask_main_list_unit);
        netAskMainListTime = itemView.findViewById(R.id.net_ask_main_list_time);
    }

    public void setData(int itemType, final PoliticsListBean.DataBean.ListBean data) {
        if (data != null) {
            // Codes 0 to 3 select the consultation, suggestion, complaint and help labels, and any
            // other value shows "other".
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
            // The list type wins over the item's own status. For example, itemType 1002 with
            // status 2 shows have_reply_tag, not no_reply_tag.
            if (itemType == AskListType_Replied) {
                netAskMainListState.setBackgroundResource(R.mipmap.have_reply_tag);
            } else if (itemType == AskListType_No_Replied) {
                netAskMainListState.setBackgroundResource(R.mipmap.no_reply_tag);
            } else {
                // Statuses 0 and 2 both show the no-reply tag. A status other than 0 to 4 or -1
                // clears the background so that no tag is shown.
                switch (data.getWebBilStatus()) {
                    case 0:
                        netAskMainListState.setBackgroundResource(R.mipmap.no_reply_tag);
                        break;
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
                        netAskMainListState.setBackgroundResource(0);
                        break;
                }
            }
            netAskMainListUnit.setText(data.getWebPlatName());
            netAskMainListTime.setText(data.getCreateTime());
            // A listener is set on every bind so that a reused holder navigates with the bean it
            // is currently showing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The route path and the "politicsId" key must agree with what the detail
                    // screen is registered under and reads. The value passed is the bill id that
                    // DiffUtil also uses as item identity.
                    ARouter.getInstance().build("/module_net_ask_politics/NetAskHighDetailsActivity").
                            withString("politicsId", data.getWebBilId()).navigation();
                }
            });
        }
    }

}
