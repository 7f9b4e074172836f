/*
 * Binds each volunteer ranking entry into an item_volunteer_ranking row, taking the shown rank
 * from the adapter position rather than from the data. The avatar loads as a round image, the
 * first three rows get a frame background, and the team, activity count and duration fill the
 * remaining text.
 */
package com.galravio.module_practice_center.adapter;

import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.bean.VolunteerRankingListBean;

public class VolunteerRankingAdapter extends CommonAdapter<VolunteerRankingListBean.DataBean.ListDTO> {

    public VolunteerRankingAdapter() {
        super(R.layout.item_volunteer_ranking);
    }

    @Override
    protected void convert(BaseViewHolder helper, VolunteerRankingListBean.DataBean.ListDTO item, int position) {
        // Rank is position plus one, so the first row shows 1; the list order must already be the
        // ranking order.
        helper.setText(R.id.volunteer_rank_num, "" + (position + 1));
        FrameLayout fl_userIcon = helper.getView(R.id.fl_userIcon_root);
        ImageView imageView = helper.getView(R.id.userIcon);
        String url = UrlConstant.FILE_BASE_URL+item.getWebUserAvatar()+UrlConstant.TYPE_TRANSCODE;
        GlideUtils.getInstance().setRoundImg(getContext(), imageView,url,R.mipmap.userhead_default);
        if(position==0){
            fl_userIcon.setBackgroundResource(R.mipmap.volunteer_rank1_icon);
        }else if(position==1){
            fl_userIcon.setBackgroundResource(R.mipmap.volunteer_rank2_icon);
        }else if(position==2){
            fl_userIcon.setBackgroundResource(R.mipmap.volunteer_rank3_icon);
        }else{
            fl_userIcon.setBackground(null);
        }
        helper.setText(R.id.userName,item.getWebUserName());
        // An empty or null team name shows a fixed fallback text instead.
        helper.setText(R.id.teamName, TextUtils.isEmpty(item.getWebCivName()) ? "暂无团队":item.getWebCivName());
        helper.setText(R.id.actCount,item.getActCount()+"");
        helper.setText(R.id.durCount,item.getDurCount() +"h");
    }
}
