/*
 * Binds volunteer-style posts from FactListBean: the post text, a round author avatar, the author
 * name, the topic with a leading # and a formatted publish time.
 */
package com.galravio.module_practice_center.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.FactListBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_practice_center.R;

public class HomeVolunteerStyleAdapter extends CommonAdapter<FactListBean.DataBean.ListBean> {

    public HomeVolunteerStyleAdapter() {
        super(R.layout.home_item_volunteer_style);
    }

    @Override
    protected void convert(final BaseViewHolder helper, FactListBean.DataBean.ListBean item, final int position) {
        helper.setText(R.id.activitiesTitle, item.getWebPersonalnewsInfo());

        ImageView userAvatarImg = helper.getView(R.id.userIcon);

        String avatarImgUrl = item.getWebUserAvatar();
        // With no avatar path, an empty address is passed with the default head as placeholder,
        // rather than a URL made of only the base address and the suffix.
        if (TextUtils.isEmpty(avatarImgUrl)) {
            GlideUtils.getInstance().setRoundImg(getContext(), userAvatarImg, "", AppResource.AppMipmap.userHead_default);
        } else {
            String pic = UrlConstant.FILE_BASE_URL + avatarImgUrl + UrlConstant.TYPE_TRANSCODE;
            GlideUtils.getInstance().setRoundImg(getContext(), userAvatarImg, pic, AppResource.AppMipmap.userHead_default);
        }
        helper.setText(R.id.userName, item.getWebUserName());
        // Example: topic name Sports is shown as #Sports.
        helper.setText(R.id.styleTopicName, "#" + item.getWebTopicName());
        // Uses the list-details date format on createTimeStamp, unlike the plain standard date
        // used on the activity cards.
        helper.<TextView>getView(R.id.public_time).setText(MyTimeUtil.getStandardDateListDetails("" + item.getCreateTimeStamp()));
    }
}
