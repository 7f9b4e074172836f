/*
 * Fills home-screen activity cards from ActivitiesListBean list entries: a rounded cover image,
 * the activity name and its creation time shown as a formatted date.
 */
package com.galravio.module_practice_center.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.bean.ActivitiesListBean;

public class HomeVolunteerActivitiesAdapter extends CommonAdapter<ActivitiesListBean.DataBean.ListDTO> {


    public HomeVolunteerActivitiesAdapter() {
        super(R.layout.home_volunteer_activities_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ActivitiesListBean.DataBean.ListDTO item, final int position) {
        ImageView imageView = helper.getView(R.id.activities_picture);
        // The full image URL is the file base address, then the logo path, then the transcode
        // suffix.
        String pic = UrlConstant.FILE_BASE_URL + item.getWebActLogo() + UrlConstant.TYPE_TRANSCODE;
        // Loads with the small placeholder while fetching, with corners rounded by the dp_4
        // dimension converted to pixels.
        GlideUtils.getInstance().setRadiusImg(getContext(), imageView, pic, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_4));
        helper.setText(R.id.activities_name, item.getWebActName());
        // Prefixing an empty string turns createTime into text whatever its type, before
        // MyTimeUtil formats it.
        helper.<TextView>getView(R.id.activities_time).setText(MyTimeUtil.getStandardDate("" + item.getCreateTime()));
    }
}
