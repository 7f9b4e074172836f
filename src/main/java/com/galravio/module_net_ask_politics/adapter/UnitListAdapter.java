/*
 * Renders UnitBean entries in item_net_ask_politics_unit_list rows through MyRecyclerAdapter. Each
 * row shows a rounded logo, the unit name, a message count and a rank. Positions 0 to 2 show rank
 * images and later positions show a number. Only the last row shows a link that navigates through
 * ARouter to /module_net_ask_politics/AllInstitutionsActivity.
 */
package com.galravio.module_net_ask_politics.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.adapter.MyRecyclerAdapter;
import com.galravio.module_base.adapter.RecyclerViewHolder;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_net_ask_politics.R;
import com.galravio.module_net_ask_politics.bean.UnitBean;

import java.util.List;

public class UnitListAdapter extends MyRecyclerAdapter<UnitBean.DataBean.ListBean> {
    public UnitListAdapter(Context context, List<UnitBean.DataBean.ListBean> mList) {
        super(context, mList, R.layout.item_net_ask_politics_unit_list);
    }

    @Override
    public void convert(RecyclerViewHolder holder, UnitBean.DataBean.ListBean data, final int position) {
        ImageView imageView = holder.getView(R.id.item_net_ask_politics_unit_img);
        // The logo path sits between FILE_BASE_URL and TYPE_TRANSCODE with no separator added, so
        // the stored path must already fit that join.
        String logoUrl = UrlConstant.FILE_BASE_URL + data.getWebPlatLogo() + UrlConstant.TYPE_TRANSCODE;
        GlideUtils.getInstance().setRoundImg(context, imageView, logoUrl, AppResource.AppMipmap.perch_pic_small);
        holder.setText(R.id.item_net_ask_politics_unit_name, data.getWebPlatName());//单位名称
        TextView retBillNum = holder.getView(R.id.item_net_ask_politics_unit_msg);
        // The count is joined as text, so a billAmount of 12 shows as "12留言".
        retBillNum.setText(data.getBillAmount() + "留言");
        ImageView rankImg = holder.getView(R.id.item_net_ask_politics_unit_ranking_iv);
        TextView rankTv = holder.getView(R.id.item_net_ask_politics_unit_ranking_tv);
        // Every branch sets the visibility of both views because rows are recycled; a row that
        // showed a rank image must hide it when rebound at position 3 or later.
        if (position == 0) {
            rankImg.setVisibility(View.VISIBLE);
            rankTv.setVisibility(View.GONE);
            rankImg.setBackgroundResource(R.mipmap.net_ask_rank_01);
        } else if (position == 1) {
            rankImg.setVisibility(View.VISIBLE);
            rankTv.setVisibility(View.GONE);
            rankImg.setBackgroundResource(R.mipmap.net_ask_rank_02);
        } else if (position == 2) {
            rankImg.setVisibility(View.VISIBLE);
            rankTv.setVisibility(View.GONE);
            rankImg.setBackgroundResource(R.mipmap.net_ask_rank_03);
        } else {
            rankImg.setVisibility(View.GONE);
            rankTv.setVisibility(View.VISIBLE);
            // Ranks are 1-based, so position 3 shows "4".
            rankTv.setText((position + 1) + "");
        }
        TextView lookMore = holder.getView(R.id.net_ask_politics_look_more);
        // Only the row where position + 1 equals getItemCount() shows the link; with 10 units that
        // is position 9.
        if (position + 1 == getItemCount()){
            lookMore.setVisibility(View.VISIBLE);
        }else {
            lookMore.setVisibility(View.GONE);
        }
        // A fresh listener is attached on every bind, but it takes no clicks while the link is
        // GONE.
        lookMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/module_net_ask_politics/AllInstitutionsActivity").navigation();
            }
        });

    }
}
