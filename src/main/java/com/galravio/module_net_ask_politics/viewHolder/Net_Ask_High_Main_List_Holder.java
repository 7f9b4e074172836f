/*
 * Binds one row of a latest-messages list: the constructor finds the five views once, and setData
 * fills them from a list item on each bind. Numeric type and status codes become a bracketed label
 * and a tag image, and a tap on the row opens the message detail page by the message id.
 */
package com.galravio.module_net_ask_politics.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_net_ask_politics.R;
import com.galravio.module_net_ask_politics.bean.PoliticsListBean;

/**
 * 最新留言列表
 */
public class Net_Ask_High_Main_List_Holder extends RecyclerView.ViewHolder {
    private Context context;
    /**
     * Same view as the inherited itemView; the row click listener is attached to it in setData.
     */
    public View itemView;

    /**
     * 分类
     */
    private TextView netAskMainListType;

    /**
     * 名称
     */
    private TextView netAskMainListName;

    /**
     * 状态标签
     */
    private ImageView netAskMainListState;

    /**
     * 单位
     */
    private TextView netAskMainListUnit;


    /**
     * 时间
     */
    private TextView netAskMainListTime;

    /**
     * 最新留言 -- 列表
     *
     * @param context
     * @param itemView
     */
    public Net_Ask_High_Main_List_Holder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        // 分类
        netAskMainListType = itemView.findViewById(R.id.net_ask_main_list_type);
        // 名称
        netAskMainListName = itemView.findViewById(R.id.net_ask_main_list_name);
        // 状态标签
        netAskMainListState = itemView.findViewById(R.id.net_ask_main_list_state);
        // 单位
        netAskMainListUnit = itemView.findViewById(R.id.net_ask_main_list_unit);
        // 时间
        netAskMainListTime = itemView.findViewById(R.id.net_ask_main_list_time);
    }

    /**
     * 设置数据
     *
     * @param data
     */
    public void setData(final PoliticsListBean.DataBean.ListBean data) {
        // A null item leaves the row showing whatever the last bind put there, including its old
        // click target.
        if (null != data) {
            // 分类 ：
            // 0：咨询
            // 1：建议
            // 2: 投诉
            // 3:求助
            // 其余 : 其他
            if (data.getWebBilType() == 0) {
                // Type codes 0 to 3 each get their own label; any other value, negative ones
                // included, falls to the generic label in the else branch.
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

            // 名称
            netAskMainListName.setText(data.getWebBilTitle());
            // 状态：
            // 1已解决
            // 4已回复
            // 2未回复
            // 3待回复
            // -1已拒绝
            switch (data.getWebBilStatus()) {
                case 2:
                    netAskMainListState.setBackgroundResource(R.mipmap.no_reply_tag);
                    break;
                case 4:
                    netAskMainListState.setBackgroundResource(R.mipmap.have_reply_tag);
                    break;
                case 1:
                    netAskMainListState.setBackgroundResource(R.mipmap.resolved_tag);
                    break;
                case 3:
                    netAskMainListState.setBackgroundResource(R.mipmap.wait_reply_tag);
                    break;
                case -1:
                    netAskMainListState.setBackgroundResource(R.mipmap.reject_tag);
                    break;
                // Any status not listed, 0 for example, gets the same tag as status 2.
                default:
                    netAskMainListState.setBackgroundResource(R.mipmap.no_reply_tag);
            }
            // 单位
            netAskMainListUnit.setText(data.getWebPlatName());
            // 时间
            netAskMainListTime.setText(data.getCreateTime());

            // Set on every bind so a recycled row opens the item it now shows; the data parameter
            // is declared final so this listener can capture it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The jump goes ahead only when ClickUtils.isFastClick() returns true.
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    // Only the message id is passed, as the string extra "politicsId".
                    ARouter.getInstance().build("/module_net_ask_politics/NetAskHighDetailsActivity")
                            .withString("politicsId", data.getWebBilId())
                            .navigation();
                }
            });

        }
    }
}
