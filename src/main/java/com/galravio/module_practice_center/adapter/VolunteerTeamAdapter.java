/*
 * Binds each volunteer team entry into an item_volunteer_team row with its logo, base and team
 * names, duration, activity count and member count. A rank badge shows only after setFrom(true),
 * and each row's badge comes from its adapter position, so the list order must be the ranking
 * order.
 */
package com.galravio.module_practice_center.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.bean.VolunteerTeamListBean;

public class VolunteerTeamAdapter extends CommonAdapter<VolunteerTeamListBean.DataBean.ListDTO> {

    /**
     * Defaults to false, which hides the badge. Set it before rows bind or refresh the list
     * afterwards, since rows already bound keep their old state.
     */
    private boolean isFromRank = false;

    public VolunteerTeamAdapter() {
        super(R.layout.item_volunteer_team);
    }

    public void setFrom(boolean isFromRank) {
        this.isFromRank = isFromRank;
    }

    @Override
    protected void convert(BaseViewHolder helper, VolunteerTeamListBean.DataBean.ListDTO item, int position) {
        ImageView imageView = helper.getView(R.id.item_volunteer_icon);
        String fileUrl = UrlConstant.FILE_BASE_URL+item.getWebPlatLogo()+UrlConstant.TYPE_TRANSCODE;
        GlideUtils.getInstance().setRoundImg(getContext(),
                imageView,fileUrl,
                AppResource.AppMipmap.perch_pic_small);

        helper.setText(R.id.item_volunteer_bastion_name,
                item.getWebBtnName());
        helper.setText(R.id.item_volunteer_team_name,
                item.getWebPlatName());
        helper.setText(R.id.item_volunteer_time,
                item.getDurCount());
        helper.setText(R.id.item_volunteer_count,
                item.getActCount());
        helper.setText(R.id.item_volunteer_member,
                item.getMemberAmount());
        TextView tvRank = helper.getView(R.id.team_rank);
        if(isFromRank){
            tvRank.setVisibility(View.VISIBLE);
            // The first four positions use badge images with empty text. The text is cleared so a
            // recycled row does not keep an old No. label.
            if(position==0){
                tvRank.setBackgroundResource(R.mipmap.team_rank1);
                tvRank.setText("");
            }else if(position==1){
                tvRank.setBackgroundResource(R.mipmap.team_rank2);
                tvRank.setText("");
            }else if(position==2){
                tvRank.setBackgroundResource(R.mipmap.team_rank3);
                tvRank.setText("");
            }else if(position==3){
                tvRank.setBackgroundResource(R.mipmap.team_rank4);
                tvRank.setText("");
            }else{
                // From position 4 on, a generic background holds the number, so position 4 shows
                // No.5.
                tvRank.setBackgroundResource(R.mipmap.team_rank_num_bg);
                tvRank.setText("No."+(position+1));
            }
        }else{
            tvRank.setVisibility(View.GONE);
        }
    }
}
