/*
 * Binds one row of a satisfaction-rate ranking: the rank text, the unit's logo and name, and the
 * satisfaction rate as a progress bar and a percentage. The `type` passed to the constructor
 * decides where a tap goes. Type 1 opens the satisfaction-rate list activity, and any other value
 * opens unit details for the row's bean.
 */
package com.galravio.module_net_ask_politics.viewHolder;

import android.content.Context;
import android.text.TextUtils;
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

public class Net_Ask_Satisfaction_Rate_Holder extends RecyclerView.ViewHolder{
    private Context context;

    public LinearLayout ll_satisfaction_rate_root;

    private ImageView satisfactionRateRankingImg;
    private TextView satisfactionRateRankingTxt;//数字排名
    private ImageView satisfactionRateHead;
    private TextView satisfactionRateName;
    private PercentageProgressView satisfaction_rate_progress;
    private TextView satisfactionRateNum;
    /**
     * Fixed for the holder's life. It is read only in the click handler, where 1 selects the list
     * screen.
     */
    private int type;
    public View itemView;

    public Net_Ask_Satisfaction_Rate_Holder(Context context, View itemView,int type) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        this.type = type;
        ll_satisfaction_rate_root =  itemView.findViewById(R.id.ll_satisfaction_rate_root);

        satisfactionRateRankingImg = itemView.findViewById(R.id.satisfaction_rate_ranking_img);
        satisfactionRateRankingTxt = itemView.findViewById(R.id.satisfaction_rate_ranking_txt);
        satisfactionRateHead = itemView.findViewById(R.id.satisfaction_rate_head);
        satisfactionRateName = itemView.findViewById(R.id.satisfaction_rate_name);
        satisfaction_rate_progress = itemView.findViewById(R.id.satisfaction_rate_progress);
        satisfactionRateNum = itemView.findViewById(R.id.satisfaction_rate_num);
    }

    /**
     * Only `ListBean` data is bound. Anything else, null included, does nothing and leaves any
     * earlier text, image and click listener in place.
     */
    public <T> void setData(T data, int ranking){

        if(data instanceof PoliticsListBean.DataBean.ListBean){
            PoliticsListBean.DataBean.ListBean bean = (PoliticsListBean.DataBean.ListBean) data;
            // Every rank, 1 to 3 included, is shown as text with the image view gone.
            satisfactionRateRankingImg.setVisibility(View.GONE);
            satisfactionRateRankingTxt.setVisibility(View.VISIBLE);
            satisfactionRateRankingTxt.setText(ranking+"");
            String mHeadUrl = UrlConstant.FILE_BASE_URL + bean.getWebPlatLogo() + UrlConstant.TYPE_TRANSCODE;
            GlideUtils.getInstance().setRoundImg(context,satisfactionRateHead,mHeadUrl, AppResource.AppMipmap.perch_pic_small);

            satisfactionRateName.setText(bean.getWebPlatName());

            String satisfyPercent = bean.getSatisfyPercent();
            // A null or empty percent skips both the progress bar and the text, which keep what
            // they showed before. Non-empty text must parse as a float, or `parseFloat` throws
            // `NumberFormatException`. For example, "0.923" rounds half-up to 0.92 and displays as
            // 92.
            if(!TextUtils.isEmpty(satisfyPercent)){
                float satisfyPercent_float = Float.parseFloat(satisfyPercent);
                BigDecimal bd = new BigDecimal(satisfyPercent_float);
                bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);// 保留2位小数，默认四舍五入
                satisfyPercent_float = bd.floatValue();

                satisfaction_rate_progress.设置进度条进度(Math.round((satisfyPercent_float*100)));//0-100
                satisfactionRateNum.setText(Math.round((satisfyPercent_float*100))+"%");
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!ClickUtils.isFastClick()){
                        return;
                    }
                    // Type 1 opens the full satisfaction-rate list without passing the bean; any
                    // other type routes to unit details with it.
                    if(type == 1){
                        ARouter.getInstance().build("/module_net_ask_politics/NetAskSatisfactionRateActivity").navigation();
                    }else {
                        //跳转 单位详情
                        ARouter.getInstance().build("/module_net_ask_politics/UnitDetailsNewActivity")
                                .withSerializable("bean",bean)
                                .navigation();
                    }

                }
            });
        }
    }
}
