/*
 * Binds order rows whose status image and action buttons depend on both the order status string
 * and which list the adapter serves, which is fixed at construction through from. Every row gets a
 * title, brief, category and creation time. Then from picks one of three action areas to
 * configure: the center review buttons for the full list, the accept and reject buttons for the
 * pending list, or the comment link for the history list. A from outside 1 to 3 hides all three
 * areas.
 */
package com.galravio.module_practice_center.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.bean.OrderListBean;

public class CrowdOrderAdapter extends CommonAdapter<OrderListBean.DataBean.ListDTO> {

    //1全部，2待接单，3历史订单
    private int from;

    public CrowdOrderAdapter(int from) {
        super(R.layout.item_order_layout);
        this.from = from;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderListBean.DataBean.ListDTO item, int position) {
        ImageView orderStatusImg = holder.getView(R.id.item_order_status);
        String webOrdStatus = item.getWebOrdStatus();
        // Status strings -1 through 5 each map to an image, and 4 and 5 share one. Any other
        // value, null included, sets no image and leaves whatever the recycled view last showed.
        if ("-1".equals(webOrdStatus)){
            orderStatusImg.setBackgroundResource(R.mipmap.order_wtg_status);
        }else if ("0".equals(webOrdStatus)){
            orderStatusImg.setBackgroundResource(R.mipmap.order_dsh_status);
        }else if ("1".equals(webOrdStatus)){
            orderStatusImg.setBackgroundResource(R.mipmap.order_ysh_status);
        }else if ("2".equals(webOrdStatus)){
            // In the pending list, status 2 reuses the awaiting-review image instead of the
            // in-progress image used by the other lists.
            if (from == 2){
                orderStatusImg.setBackgroundResource(R.mipmap.order_dsh_status);
            }else {
                orderStatusImg.setBackgroundResource(R.mipmap.order_jdz_status);
            }
        }else if ("3".equals(webOrdStatus)){
            orderStatusImg.setBackgroundResource(R.mipmap.order_yjd_status);
        }else if ("4".equals(webOrdStatus)){
            orderStatusImg.setBackgroundResource(R.mipmap.order_yfw_status);
        }else if ("5".equals(webOrdStatus)){
            orderStatusImg.setBackgroundResource(R.mipmap.order_yfw_status);
        }


        holder.setText(R.id.item_order_title,item.getWebOrdName());
        holder.setText(R.id.item_order_content,item.getWebOrdBrief());
        holder.setText(R.id.item_order_classify,item.getWebClasName());
        holder.setText(R.id.item_order_time,item.getCreateTime());

        LinearLayout create_order_operation = holder.getView(R.id.ll_center_order_operation);
        ImageView centerNegativeOperation = holder.getView(R.id.order_negative_operation);
        ImageView centerPositiveOperation = holder.getView(R.id.order_positive_operation);

        LinearLayout team_receive_order_operation = holder.getView(R.id.ll_team_receive_order_operation);
        ImageView negativeOperation = holder.getView(R.id.team_receive_order_negative_operation);
        ImageView positiveOperation = holder.getView(R.id.team_receive_order_positive_operation);
        ImageView zdTeam = holder.getView(R.id.team_receive_order_zd_team);

        TextView operationOrder = holder.getView(R.id.go_comment_order);

        // Each from branch sets only its own action area; the other two areas keep the visibility
        // they got from the layout or from an earlier bind.
        if (from == 1){//全部
            // Status 0 shows both the reject and approve icons. Status 1 shows only the positive
            // button with the dispatch icon, and status 2 shows it with the redispatch icon. Any
            // other status hides the area.
            if ("0".equals(webOrdStatus)){//待审核
                centerNegativeOperation.setBackgroundResource(R.mipmap.order_jj_icon);
                centerPositiveOperation.setBackgroundResource(R.mipmap.order_sh_icon);
                centerNegativeOperation.setVisibility(View.VISIBLE);
                centerPositiveOperation.setVisibility(View.VISIBLE);
                create_order_operation.setVisibility(View.VISIBLE);
            }else if ("1".equals(webOrdStatus)){//已审核
                centerPositiveOperation.setBackgroundResource(R.mipmap.order_pd_icon);
                centerNegativeOperation.setVisibility(View.GONE);
                centerPositiveOperation.setVisibility(View.VISIBLE);
                create_order_operation.setVisibility(View.VISIBLE);
            }else if ("2".equals(webOrdStatus)){//待接单
                centerPositiveOperation.setBackgroundResource(R.mipmap.order_cxpd_icon);
                centerNegativeOperation.setVisibility(View.GONE);
                centerPositiveOperation.setVisibility(View.VISIBLE);
                create_order_operation.setVisibility(View.VISIBLE);
            }else {
                create_order_operation.setVisibility(View.GONE);
            }
        }else if (from == 2){//待接单
            if ("2".equals(webOrdStatus)){//待接单
                team_receive_order_operation.setVisibility(View.VISIBLE);
                negativeOperation.setVisibility(View.VISIBLE);
                positiveOperation.setVisibility(View.VISIBLE);
                negativeOperation.setBackgroundResource(R.mipmap.order_jj_icon);
                positiveOperation.setBackgroundResource(R.mipmap.order_jd_icon);
                // The extra team icon appears only for orders whose bean reports child bastions.
                if (item.isHasChildrenBastion()){
                    zdTeam.setVisibility(View.VISIBLE);
                }else {
                    zdTeam.setVisibility(View.GONE);
                }
            }else if ("3".equals(webOrdStatus)){//已接单
                team_receive_order_operation.setVisibility(View.VISIBLE);
                negativeOperation.setVisibility(View.GONE);
                positiveOperation.setVisibility(View.VISIBLE);
                zdTeam.setVisibility(View.GONE);
                positiveOperation.setBackgroundResource(R.mipmap.order_wcfw_icon);
            }else {
                team_receive_order_operation.setVisibility(View.GONE);
            }
        }else if (from == 3){//历史订单
            if ("4".equals(webOrdStatus)){//已完成的订单
                // The comment link needs three things: status 4, a logged-in user, and an order
                // creator equal to the userId stored in preferences, which reads as empty when
                // that key is absent.
                if (UserStatusUtils.getInstance().checkLogingStatus()){//登录
                    String createUser = item.getCreateUser();
                    String userId = BaseApp.userSP.getString("userId", "");
                    if (createUser.equals(userId)){
                        operationOrder.setVisibility(View.VISIBLE);
                    }else {
                        operationOrder.setVisibility(View.GONE);
                    }
                }else {
                    operationOrder.setVisibility(View.GONE);
                }
            }else {
                operationOrder.setVisibility(View.GONE);
            }
        }else {
            // For an unknown list kind, all three action areas are hidden.
            create_order_operation.setVisibility(View.GONE);
            team_receive_order_operation.setVisibility(View.GONE);
            operationOrder.setVisibility(View.GONE);
        }

    }

}
