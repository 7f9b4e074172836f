/*
 * Binds follower rows from FollowersListBean items: the signature line appears only when present,
 * the follow icon follows isRelation, and the avatar is loaded from the file base URL plus the
 * stored path and transcode suffix, or a default picture. A full bind also passes the follow
 * button to the base class's click callback. A partial bind with payload 1 refreshes only the
 * follow icon after a follow or unfollow.
 */
package com.galravio.module_fact.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.adapter.MyRecyclerAdapter;
import com.galravio.module_base.adapter.RecyclerViewHolder;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_fact.R;
import com.galravio.module_fact.bean.FollowersListBean;

import java.util.List;

public class FollowersListAdapter extends MyRecyclerAdapter<FollowersListBean.DataBean.DataListBean> {

    public FollowersListAdapter(Context context, List<FollowersListBean.DataBean.DataListBean> mList, int mLayoutId) {
        super(context, mList, mLayoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, FollowersListBean.DataBean.DataListBean
            data, int position) {
        // An empty or null signature removes the info line entirely (GONE), so the row's layout
        // does not reserve space for it.
        if (!TextUtils.isEmpty(data.getWebUserSign())) {
            holder.getView(R.id.followers_rec_info).setVisibility(View.VISIBLE);
            holder.setText(R.id.followers_rec_info, data.getWebUserSign());
        } else {
            holder.getView(R.id.followers_rec_info).setVisibility(View.GONE);
        }
        // Only the exact string "0" shows the plain follow icon; any other value, null included,
        // shows the selected icon.
        if ("0".equals(data.getIsRelation())) {
            holder.setImageResource(R.id.followers_rec_attention_btn, R.mipmap.app_attention_icon);
        } else {
            holder.setImageResource(R.id.followers_rec_attention_btn, R.mipmap.app_attention_select_icon);
        }
        ImageView view = holder.getView(R.id.followers_rec_img);
        String webUserAvatar = data.getWebUserAvatar();
        if (TextUtils.isEmpty(webUserAvatar)) {
            GlideUtils.getInstance().setRoundImg(context, view, "", AppResource.AppMipmap.userHead_default);
        } else {
            // Example: a stored path p becomes FILE_BASE_URL + p + TYPE_TRANSCODE; an empty path
            // loads the default head instead.
            String url = UrlConstant.FILE_BASE_URL + webUserAvatar + UrlConstant.TYPE_TRANSCODE;
            GlideUtils.getInstance().setRoundImg(context, view, url, AppResource.AppMipmap.userHead_default);
        }
        holder.setText(R.id.followers_rec_name, data.getWebUserName());
        // viewOnClickListener comes from the base class and is dereferenced without a null check,
        // so it has to be set before rows bind; it is handed the button and its position on every
        // full bind.
        viewOnClickListener.ViewOnClick(holder.getView(R.id.followers_rec_attention_btn), position);
    }

    @Override
    public void convert(RecyclerViewHolder holder, FollowersListBean.DataBean.DataListBean data, int position, List<Object>
            payloads) {
        // With no payloads this override does nothing; otherwise only the first payload is read.
        // It is cast to int, so it must be an Integer, and only the value 1 refreshes the follow
        // icon.
        if (!payloads.isEmpty()) {
            // 局部刷新关注按钮状态
            if (1 == ((int) payloads.get(0))) {
                if ("0".equals(data.getIsRelation())) {
                    holder.setImageResource(R.id.followers_rec_attention_btn, R.mipmap.app_attention_icon);
                } else {
                    holder.setImageResource(R.id.followers_rec_attention_btn, R.mipmap.app_attention_select_icon);
                }
            }
        }
    }

}
