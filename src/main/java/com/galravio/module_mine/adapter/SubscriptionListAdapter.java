/*
 * Fills each subscription row. It loads the platform logo through GlideUtils with a placeholder,
 * sets the name and a fixed subscribed icon, shows a badge chosen by webPlatSign, and then hands
 * the status icon and its position to the base adapter's click listener.
 */
package com.galravio.module_mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.adapter.MyRecyclerAdapter;
import com.galravio.module_base.adapter.RecyclerViewHolder;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_mine.R;
import com.galravio.module_mine.bean.SubscriptionListBean;

import java.util.List;

public class SubscriptionListAdapter extends MyRecyclerAdapter<SubscriptionListBean.DataBean> {

    public SubscriptionListAdapter(Context context, List<SubscriptionListBean.DataBean> mList, int mLayoutId) {
        super(context, mList, mLayoutId);
    }

    @Override
    public void convert(com.galravio.module_base.adapter.RecyclerViewHolder holder, SubscriptionListBean.DataBean data, int position) {
        ImageView subscription_pic = holder.getView(R.id.item_subscription_pic);
        // The URL joins FILE_BASE_URL, the logo path and TYPE_TRANSCODE, so a logo "a.png" gives
        // FILE_BASE_URL + "a.png" + TYPE_TRANSCODE. It is not used when the logo is null or empty.
        String img_url = UrlConstant.FILE_BASE_URL + data.getWebPlatLogo()+UrlConstant.TYPE_TRANSCODE;
        if (TextUtils.isEmpty(data.getWebPlatLogo())) {
            // An empty string is passed here instead of a URL made from the base and suffix alone,
            // with the small placeholder as the fallback.
            GlideUtils.getInstance().setRoundImg(context,subscription_pic,"",AppResource.AppMipmap.perch_pic_small);
        }else {
            GlideUtils.getInstance().setRoundImg(context,subscription_pic,img_url,AppResource.AppMipmap.perch_pic_small);
        }

        holder.setText(R.id.item_subscription_name, data.getWebPlatName())
                .setImageResource(R.id.item_subscription_status, AppResource.AppMipmap.is_subscription);
        ImageView imageView = holder.getView(R.id.item_subscription_type);
        int webPlatSign = data.getWebPlatSign();
        // A sign of 0 hides the badge, 1 shows the personal icon and 2 the enterprise icon. Any
        // other value leaves the badge as the recycled view last had it.
        if (webPlatSign == 0){
            imageView.setVisibility(View.GONE);
        }else if (webPlatSign == 1){
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.personal_auth_icon);
        }else if (webPlatSign == 2){
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.enterprise_auth_icon);
        }
        // This runs on every bind and gives the listener the current status view and position; the
        // existing note marks it as the unsubscribe action.
        this.viewOnClickListener.ViewOnClick(holder.getView(R.id.item_subscription_status), position);//取消订阅
    }
}
