/*
 * Binds one row of the subscription list sorted by subscriber count from a PopularityBean.DataBean
 * and its position. The position is printed unchanged as the rank, and the avatar, verification
 * badge and name come from the bean. fansAmount is shown as the raw number. A row tap routes
 * through ARouter to the account's article list using the id of the bean stored in the field.
 */
package com.galravio.module_pae_number.view.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_pae_number.R;
import com.galravio.module_pae_number.bean.PopularityBean;

/**
 * 订阅号高级筛选列表《按订阅量排序》
 */
public class Sub_High_Popularity_Rec_Holder extends RecyclerView.ViewHolder {

    private Context context;
    public View itemView;

    private TextView itemSubHPopularityRanking;//排名
    private ImageView itemSubHPopularityImg;//头像
    private ImageView authStatus;//实名认证状态(0：未认证，1：个人认证，2：企业认证)
    private TextView itemSubHPopularityName;//名字
    private TextView itemSubHPopularityNum;//热度

    /**
     * This field is held so the click listener can read it, and it refers to the item bound last.
     */
    private PopularityBean.DataBean bean;


    public Sub_High_Popularity_Rec_Holder(Context context, View view) {
        super(view);

        this.context = context;
        this.itemView = view;

        itemSubHPopularityRanking = itemView.findViewById(R.id.item_sub_H_popularity_ranking);
        itemSubHPopularityImg = itemView.findViewById(R.id.item_sub_H_popularity_img);
        authStatus = itemView.findViewById(R.id.item_sub_H_popularity_auth_status);
        itemSubHPopularityName = itemView.findViewById(R.id.item_sub_H_popularity_name);
        itemSubHPopularityNum = itemView.findViewById(R.id.item_sub_H_popularity_num);
    }

    public <T>void setData(T data, int position) {
        if (data == null){
            return;
        }
        if (data instanceof PopularityBean.DataBean){
            // The rank text is the position exactly as passed, so 1 shows "1" and no offset is
            // added.
            bean = (PopularityBean.DataBean) data;

            //排名
            itemSubHPopularityRanking.setText(position + "");
            //头像
            String logo = bean.getWebPlatLogo();
            // The URL joins the base file URL, the logo path and the transcode suffix. GlideUtils
            // draws the image round and shows the small placeholder until it loads.
            String imgUrl = UrlConstant.FILE_BASE_URL + logo + UrlConstant.TYPE_TRANSCODE;
            GlideUtils.getInstance().setRoundImg(context, itemSubHPopularityImg, imgUrl, AppResource.AppMipmap.perch_pic_small);
            //实名认证状态(0：未认证，1：个人认证，2：企业认证)
            int webPlatSign = bean.getWebPlatSign();
            // Any sign other than 1 or 2, not just 0, hides the badge, so a recycled row never
            // keeps an earlier icon.
            if (webPlatSign == 0){
                authStatus.setVisibility(View.GONE);
            }else if (webPlatSign == 1){
                authStatus.setVisibility(View.VISIBLE);
                authStatus.setImageResource(R.mipmap.personal_auth_icon);
            }else if (webPlatSign == 2){
                authStatus.setVisibility(View.VISIBLE);
                authStatus.setImageResource(R.mipmap.enterprise_auth_icon);
            }else {
                authStatus.setVisibility(View.GONE);
            }
            //名字
            itemSubHPopularityName.setText(bean.getWebPlatName());
            //热度
            itemSubHPopularityNum.setText(bean.getFansAmount() + "");
            //item点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //订阅号文章列表页面
                    ARouter.getInstance().build("/module_pae_number/SubscriptionNumInfoActivity")
                            .withString("subscriptionNumberId", bean.getWebPlatId())
                            .navigation();
                }
            });
        }
    }
}
