/*
 * Binds the subscription accounts a user follows to a list of round heads with names. The first
 * row uses a fixed all-accounts icon in place of a logo. Every other row loads its logo from the
 * file server with a default head as the placeholder.
 */
package com.galravio.module_pae_number.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_pae_number.R;
import com.galravio.module_pae_number.bean.SubscriptionListBean;

public class SubscriptAttentionListAdapter extends CommonAdapter<SubscriptionListBean.DataBean> {

    public SubscriptAttentionListAdapter() {
        // Every row is inflated from this one layout.
        super(R.layout.subscript_attention_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubscriptionListBean.DataBean item, int position) {

        // A null item leaves the row's views untouched.
        if (item != null) {
            ImageView headImg = helper.getView(R.id.attention_list_userHead);
            // Only the picture differs at position 0; the name is still taken from that item.
            if (position == 0) {
                headImg.setImageResource(R.mipmap.all_attention_icon);
            } else {
                String picUrl = UrlConstant.FILE_BASE_URL + item.getWebPlatLogo() + UrlConstant.TYPE_TRANSCODE;
                GlideUtils.getInstance().setRoundImg(getContext(), headImg, picUrl, com.galravio.module_base.R.mipmap.userhead_default);
            }
            //用户名
            helper.setText(R.id.attention_list_userName, item.getWebPlatName());
        }
    }
}
