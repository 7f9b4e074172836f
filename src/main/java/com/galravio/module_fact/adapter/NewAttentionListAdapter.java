/*
 * Binds the horizontal list of followed users for BaseViewHolder rows: the first row always shows
 * a fixed all-follows icon, and later rows load the user's avatar from the file base URL with a
 * default head as fallback. Each non-null item also gets its name set.
 */
package com.galravio.module_fact.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_fact.R;
import com.galravio.module_fact.bean.FollowersListBean;

public class NewAttentionListAdapter extends CommonAdapter<FollowersListBean.DataBean.DataListBean> {

    public NewAttentionListAdapter() {
        super(R.layout.new_attention_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowersListBean.DataBean.DataListBean item, int position) {
        // Null items are skipped completely, so such a row keeps whatever its recycled views last
        // showed.
        if (item != null) {
            ImageView view = helper.getView(R.id.attention_list_userHead);
            // Position 0 ignores the item's avatar and uses the fixed icon, while its name is
            // still bound from the item below.
            if (position == 0) {
                view.setImageResource(R.mipmap.all_attention_icon);
            } else {
                if (TextUtils.isEmpty(item.getWebUserAvatar())) {
                    // With no avatar path, the literal string "null" is passed as the URL and the
                    // default head is given as the fallback image.
                    GlideUtils.getInstance().setRoundImg(getContext(), view, "null", com.galravio.module_base.R.mipmap.userhead_default);
                } else {
                    String url = UrlConstant.FILE_BASE_URL + item.getWebUserAvatar() + UrlConstant.TYPE_TRANSCODE;
                    GlideUtils.getInstance().setRoundImg(getContext(), view, url, com.galravio.module_base.R.mipmap.userhead_default);
                }
            }
            helper.setText(R.id.attention_list_userName, item.getWebUserName());
        }
    }

}
