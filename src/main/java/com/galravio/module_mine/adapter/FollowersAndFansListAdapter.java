/*
 * Binds one row of the follower or fan list: signature, follow-state icon, round avatar and name.
 * The full convert also gives the follow button and position to the base adapter's
 * viewOnClickListener. The payload overload redraws only the follow icon when the payload is 1, so
 * a follow toggle does not reload the avatar.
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
import com.galravio.module_mine.bean.FollowersAndFansListBean;

import java.util.List;

public  class FollowersAndFansListAdapter extends MyRecyclerAdapter<FollowersAndFansListBean.DataBean.DataListBean> {
    public FollowersAndFansListAdapter(Context context, List<FollowersAndFansListBean.DataBean.DataListBean> mList, int mLayoutId) {
        super(context, mList, mLayoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, FollowersAndFansListBean.DataBean.DataListBean data, int position) {
        // An empty or null signature hides the line entirely, so it takes no space.
        if (!TextUtils.isEmpty(data.getWebUserSign())) {
            holder.getView(R.id.followers_and_fans_rec_info).setVisibility(View.VISIBLE);
            holder.setText(R.id.followers_and_fans_rec_info, data.getWebUserSign());

        } else {
            holder.getView(R.id.followers_and_fans_rec_info).setVisibility(View.GONE);

        }
        // Only "0" shows the follow icon; any other value, including null, shows the
        // already-followed icon.
        if ("0".equals(data.getIsRelation())) {
            holder.setImageResource(R.id.followers_and_fans_rec_attention_btn, R.mipmap.bg_focus_icon);
        } else {
            holder.setImageResource(R.id.followers_and_fans_rec_attention_btn, R.mipmap.bg_been_focus_icon);

        }

        ImageView imageView = holder.getView(R.id.followers_and_fans_rec_img);
        String webUserAvatar = data.getWebUserAvatar();
        // An empty avatar path loads an empty URL, so only the default head image appears.
        if (TextUtils.isEmpty(webUserAvatar)) {
            GlideUtils.getInstance().setRoundImg(context, imageView, "", AppResource.AppMipmap.userHead_default);
        } else {
            // The stored value is a relative path, wrapped as FILE_BASE_URL + path +
            // TYPE_TRANSCODE.
            webUserAvatar = UrlConstant.FILE_BASE_URL + webUserAvatar + UrlConstant.TYPE_TRANSCODE;
            GlideUtils.getInstance().setRoundImg(context, imageView, webUserAvatar, AppResource.AppMipmap.userHead_default);
        }

        holder.setText(R.id.followers_and_fans_rec_name, data.getWebUserName());
        // viewOnClickListener is dereferenced on every full bind without a null check, so it must
        // be set before rows bind.
        viewOnClickListener.ViewOnClick(holder.getView(R.id.followers_and_fans_rec_attention_btn), position);

    }

    @Override
    public void convert(RecyclerViewHolder holder, FollowersAndFansListBean.DataBean.DataListBean data, int position, List<Object> payloads) {
        // An empty payload list changes nothing in this overload.
        if (!payloads.isEmpty()) {
            // Only the first payload is read, cast to Integer; any other payload type throws
            // ClassCastException.
            if (1 == (Integer) payloads.get(0)) {
                if ("0".equals(data.getIsRelation())) {
                    holder.setImageResource(R.id.followers_and_fans_rec_attention_btn, R.mipmap.bg_focus_icon);
                } else {
                    holder.setImageResource(R.id.followers_and_fans_rec_attention_btn, R.mipmap.bg_been_focus_icon);

                }

            }

        }
    }
}
