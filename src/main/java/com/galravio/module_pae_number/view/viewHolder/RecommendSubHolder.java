/*
 * Binds one recommended subscription account row from a RecommendSubBean.DataBean: avatar,
 * verification badge, name, brief and a selected flag. The constructor only looks up the child
 * views, so setData must run before the row shows anything. The selection lives in the bean, not
 * the holder. A tap flips bean.setSelect and the check icon together, and a later rebind of the
 * same bean redraws the same state.
 */
package com.galravio.module_pae_number.view.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_pae_number.R;
import com.galravio.module_pae_number.bean.RecommendSubBean;

public class RecommendSubHolder extends RecyclerView.ViewHolder {

    private Context context;
    public View itemView;

    private ImageView recommendSubUserHead;//头像
    private ImageView authStatus;//实名认证状态(0：未认证，1：个人认证，2：企业认证)
    private ImageView recommendSubSelectState;//选中状态
    private TextView recommendSubSubName;//订阅号名字
    private TextView recommendSubSubMsg;//订阅号简介

    public RecommendSubHolder(Context context, View view) {
        super(view);

        this.context = context;
        this.itemView = view;

        recommendSubUserHead = itemView.findViewById(R.id.recommendSub_userHead);
        authStatus = itemView.findViewById(R.id.recommendSub_auth_status);
        recommendSubSelectState = itemView.findViewById(R.id.recommendSub_selectState);
        recommendSubSubName = itemView.findViewById(R.id.recommendSub_subName);
        recommendSubSubMsg = itemView.findViewById(R.id.recommendSub_subMsg);
    }

    /**
     * A null argument, or anything other than a RecommendSubBean.DataBean, is ignored and leaves
     * the views as they were.
     */
    public <T>void setData(T data) {
        if (data == null){
            return;
        }
        if (data instanceof RecommendSubBean.DataBean){
            final RecommendSubBean.DataBean bean = (RecommendSubBean.DataBean) data;//获取数据bean

            int webPlatSign = bean.getWebPlatSign();//实名认证状态(0：未认证，1：个人认证，2：企业认证)
            // Sign 0 hides the badge, and signs 1 and 2 show the personal or enterprise icon.
            if (webPlatSign == 0){
                authStatus.setVisibility(View.GONE);
            }else if (webPlatSign == 1){
                authStatus.setVisibility(View.VISIBLE);
                authStatus.setImageResource(R.mipmap.personal_auth_icon);
            }else if (webPlatSign == 2){
                authStatus.setVisibility(View.VISIBLE);
                authStatus.setImageResource(R.mipmap.enterprise_auth_icon);
            }

            //头像
            String imgUrl = UrlConstant.FILE_BASE_URL + bean.getWebPlatLogo() + UrlConstant.TYPE_TRANSCODE;
            // The avatar URL joins the base file URL, the logo path and the transcode suffix in
            // that order. GlideUtils draws it round and shows the small placeholder until it
            // loads.
            GlideUtils.getInstance().setRoundImg(context, recommendSubUserHead, imgUrl, AppResource.AppMipmap.perch_pic_small);
            //选择状态
            boolean isSelect = bean.isSelect();
            if (isSelect){
                recommendSubSelectState.setImageResource(R.mipmap.myattention_state_selected);
            }else {
                recommendSubSelectState.setImageResource(R.mipmap.myattention_state_noselect);
            }
            recommendSubSubName.setText(bean.getWebPlatName());
            recommendSubSubMsg.setText(bean.getWebPlatBrief());
            //订阅号点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads the bean's flag when the row is tapped, not the value
                    // seen at bind time, so repeated taps keep toggling between selected and
                    // unselected.
                    boolean select = bean.isSelect();
                    if (select){
                        //取消选择
                        bean.setSelect(false);
                        recommendSubSelectState.setImageResource(R.mipmap.myattention_state_noselect);
                    }else {
                        //选择
                        bean.setSelect(true);
                        recommendSubSelectState.setImageResource(R.mipmap.myattention_state_selected);
                    }
                }
            });
        }
    }
}
