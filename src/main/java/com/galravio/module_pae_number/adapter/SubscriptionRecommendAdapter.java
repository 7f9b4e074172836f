/*
 * Shows recommended subscription accounts with logo, name, verification badge and a follow icon.
 * It refreshes them when a follow-state event arrives on the default EventBus. The adapter
 * registers itself on construction and stays registered until unregister is called. The follow
 * handler rewrites isFollow on the shared beans and then redraws every row, so convert always
 * reads the latest state. Taps on the follow icon are handed to the base class's
 * viewOnClickListener on each bind.
 */
package com.galravio.module_pae_number.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.eventBusBean.SubscriptionStatusEB;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.adapter.MyRecyclerAdapter;
import com.galravio.module_base.adapter.RecyclerViewHolder;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_pae_number.R;
import com.galravio.module_pae_number.bean.RecommendSubBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订阅推荐  订阅号刷新
 */
public class SubscriptionRecommendAdapter extends MyRecyclerAdapter<RecommendSubBean.DataBean> {

    /**
     * The same list the base adapter shows, so changes made by the event handler appear on the
     * next refresh.
     */
    private List<RecommendSubBean.DataBean> listBeans;

    public SubscriptionRecommendAdapter(final Context context, List<RecommendSubBean.DataBean> mList, int mLayoutId) {
        super(context, mList, mLayoutId);
        this.listBeans = mList;
        // Guards against EventBus's exception for a subscriber that is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//订阅
        }
    }

    @Override
    public void convert(RecyclerViewHolder holder, RecommendSubBean.DataBean data, int position) {
        // New layout params on every bind replace whatever the recycled view had; the start margin
        // of 10 is in pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginStart(10);
        holder.getView(R.id.subscription1_item_relative_layout).setLayoutParams(layoutParams);
        ImageView subscription1_pic = holder.getView(R.id.subscription1_pic);

        String picUrl = UrlConstant.FILE_BASE_URL + data.getWebPlatLogo() + UrlConstant.TYPE_TRANSCODE;
        GlideUtils.getInstance().setRoundImg(context, subscription1_pic, picUrl, AppResource.AppMipmap.perch_pic_small);
        holder.setText(R.id.subscription1_name, data.getWebPlatName());

        ImageView userType = holder.getView(R.id.subscription1_type);

        // Sign 0 hides the badge, 1 shows the personal icon, and 2 shows the enterprise icon;
        // other values keep the recycled view's badge.
        int sign = data.getWebPlatSign();
        if (sign == 0) {
            userType.setVisibility(View.GONE);
        } else if (sign == 1) {
            //个人用户
            userType.setVisibility(View.VISIBLE);
            userType.setImageResource(R.mipmap.personal_auth_icon);
        } else if (sign == 2) {
            //企业用户
            userType.setVisibility(View.VISIBLE);
            userType.setImageResource(R.mipmap.enterprise_auth_icon);
        }

        // Only isFollow == 1 counts as subscribed; any other value shows the not-subscribed icon.
        if(data.getIsFollow() == 1){
            ((ImageView) holder.getView(R.id.subscription1_status)).setImageResource(AppResource.AppMipmap.is_subscription);
        }else{
            ((ImageView) holder.getView(R.id.subscription1_status)).setImageResource(AppResource.AppMipmap.no_subscription);
        }

        // The follow icon and its row position are passed to the listener held by the base class
        // on every bind, so the position it gets matches the current data.
        viewOnClickListener.ViewOnClick(holder.getView(R.id.subscription1_status),position);
    }

    /**
     * 统一回调处理订阅推荐列表订阅/取消订阅状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeSubscriptionRecommendStatus(SubscriptionStatusEB subscriptionStatusEB){
        Log.d("SubSCPRecommendAdapter", "订阅&取消订阅 接收到订阅状态改变通知");
        Log.d("SubSCPRecommendAdapter", "订阅&取消订阅 数据类型匹配成功");

        for(int i = 0 ; i < listBeans.size() ; i++){

            if(subscriptionStatusEB.getSubscriptionNumberId().equals(listBeans.get(i).getWebPlatId())){
                Log.d("SubSCPRecommendAdapter", "订阅&取消订阅 数据匹配成功,开始改变状态值");
                if (subscriptionStatusEB.getFlag() == 1) {
                    listBeans.get(i).setIsFollow(1);
                } else {
                    listBeans.get(i).setIsFollow(0);
                }
            }

        }

        Log.d("SubSCPRecommendAdapter", "订阅&取消订阅 刷新适配器");
        notifyDataSetChanged();
    }


    /**
     * Ends event delivery; because the constructor registered the adapter, the owner has to call
     * this, or the bus keeps a reference and keeps calling the handler.
     */
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }
}
