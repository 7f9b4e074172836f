/*
 * Binds one row of a response-rate ranking: the rank number, the unit's logo and name, and the
 * reply rate as both a progress bar and a percentage text. A tap opens unit details for that row.
 * `setData` accepts any type but renders only `PoliticsListBean.DataBean.ListBean`; null or other
 * types return before any view is touched.
 */
package com.galravio.module_net_ask_politics.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.view.MyWidgetView.custom.PercentageProgressView;
import com.galravio.module_net_ask_politics.R;
import com.galravio.module_net_ask_politics.bean.PoliticsListBean;

import java.math.BigDecimal;

public class Net_Ask_Response_Rate_Holder extends RecyclerView.ViewHolder {
    private Context context;

    public LinearLayout ll_response_rate_root;

    private ImageView responseRateRankingImg;//1-3奖牌
    private TextView responseRateRankingTxt;//数字排名
    private ImageView responseRateHead;
    private TextView responseRateName;
    private PercentageProgressView response_rate_progress;
    private TextView responseRateNum;
    public View itemView;
    public Net_Ask_Response_Rate_Holder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;

        ll_response_rate_root =  itemView.findViewById(R.id.ll_response_rate_root);

        responseRateRankingImg = itemView.findViewById(R.id.response_rate_ranking_img);
        responseRateRankingTxt = itemView.findViewById(R.id.response_rate_ranking_txt);
        responseRateHead = itemView.findViewById(R.id.response_rate_head);
        responseRateName = itemView.findViewById(R.id.response_rate_name);
        response_rate_progress = itemView.findViewById(R.id.response_rate_progress);
        responseRateNum = itemView.findViewById(R.id.response_rate_num);
    }

    public <T> void setData(T data , int ranking){
        if(data==null || !(data instanceof PoliticsListBean.DataBean.ListBean) ){
            return;
        }
        PoliticsListBean.DataBean.ListBean bean = (PoliticsListBean.DataBean.ListBean) data;
        // Both branches show the rank as text and set the image view to GONE. For ranks 1 to 3 the
        // matching medal drawable is still loaded into that image view, and the switch has no
        // default, so other values in that range load nothing.
        if(ranking<=3){
            responseRateRankingImg.setVisibility(View.GONE);
            responseRateRankingTxt.setVisibility(View.VISIBLE);
            responseRateRankingTxt.setText(ranking+"");
            switch (ranking){
                case 1:
                    //第一
                    responseRateRankingImg.setImageResource(R.mipmap.response_rate_ranking_1);
                    break;
                case 2:
                    //第二
                    responseRateRankingImg.setImageResource(R.mipmap.response_rate_ranking_2);
                    break;
                case 3:
                    //第三
                    responseRateRankingImg.setImageResource(R.mipmap.response_rate_ranking_3);
                    break;
            }
        }else {
            responseRateRankingImg.setVisibility(View.GONE);
            responseRateRankingTxt.setVisibility(View.VISIBLE);
            responseRateRankingTxt.setText(ranking+"");
        }


        // The logo URL is the file base URL, the logo path and the transcode suffix joined in that
        // order.
        String headUrl = UrlConstant.FILE_BASE_URL + bean.getWebPlatLogo() + UrlConstant.TYPE_TRANSCODE;
        GlideUtils.getInstance().setRoundImg(context,responseRateHead,headUrl, AppResource.AppMipmap.perch_pic_small);

        responseRateName.setText(bean.getWebPlatName());

        // Null or empty is shown as 0; otherwise replyPercent must be a parseable number given as a
        // fraction. Other text throws.
        String replyPercent =  bean.getReplyPercent();
        if (replyPercent == null || replyPercent.trim().isEmpty()) {
            replyPercent = "0";
        }
        // For example, "0.8567" parses to about 0.8567, rounds half-up at two decimals to 0.86,
        // and 0.86×100 rounds to 86. The bar gets 86 and the text shows "86%". Because
        // `BigDecimal` takes the float's exact binary value, a decimal half-way input can round
        // down when its float lies just below it.
        float replyPercent_float =Float.parseFloat(replyPercent);
        BigDecimal bd = new BigDecimal(replyPercent_float);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);// 保留2位小数，默认四舍五入
        replyPercent_float = bd.floatValue();

        // The bar takes a whole number from 0 to 100 only when the fraction is between 0 and 1. A
        // value such as 1.5 would pass 150.
        response_rate_progress.设置进度条进度(Math.round((replyPercent_float*100)));//0-100
        responseRateNum.setText(Math.round((replyPercent_float*100))+"%");
        // The tap goes ahead only when `isFastClick()` returns true. It hands the bound bean to
        // unit details under the key "bean".
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtils.isFastClick()){
                    return;
                }
                ARouter.getInstance().build("/module_net_ask_politics/UnitDetailsNewActivity")
                        .withSerializable("bean",bean)
                        .navigation();
            }
        });
    }
}
