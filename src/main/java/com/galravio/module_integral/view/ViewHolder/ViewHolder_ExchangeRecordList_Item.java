/*
 * Binds one row of the gift exchange record list. The constructor looks up the picture, points,
 * name and time views once, and setData fills them from a list entry. setData accepts any type but
 * only acts on IntegralDetailsBean.DataBean.ListDTO. A null or any other type leaves the row
 * unchanged, so a recycled row keeps its previous content.
 */
package com.galravio.module_integral.view.ViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galravio.module_integral.R;
import com.galravio.module_integral.bean.IntegralDetailsBean;

/**
 * @Description:
 * 礼品兑换记录 适配器
 */
public class ViewHolder_ExchangeRecordList_Item extends RecyclerView.ViewHolder {
    private Context context;

    public View itemView;

    /**
     * Entry last bound by setData; stays null until an entry of the matching type arrives.
     */
    private IntegralDetailsBean.DataBean.ListDTO bean;

    private SimpleDraweeView ExchangeRecord_Pic;
    private TextView ExchangeRecord_Integral;
    private TextView ExchangeRecord_Name;
    private TextView ExchangeRecord_Time;

    public ViewHolder_ExchangeRecordList_Item(Context context, View itemView) {
        super(itemView);
        this.context = context;

        ExchangeRecord_Pic = itemView.findViewById(R.id.ExchangeRecord_Pic);
        ExchangeRecord_Integral = itemView.findViewById(R.id.ExchangeRecord_Integral);
        ExchangeRecord_Name = itemView.findViewById(R.id.ExchangeRecord_Name);
        ExchangeRecord_Time = itemView.findViewById(R.id.ExchangeRecord_Time);
    }

    public <T> void setData(T bean) {
        if (bean == null)
            return;
        if (bean instanceof IntegralDetailsBean.DataBean.ListDTO) {
            // The cast entry is kept in the field so it is still available after this call
            // returns.
            this.bean = (IntegralDetailsBean.DataBean.ListDTO) bean;

            String url = this.bean.getSourceUrl();
            // SimpleDraweeView loads the picture through Fresco from the source URL string.
            ExchangeRecord_Pic.setImageURI(url);

            ExchangeRecord_Name.setText(this.bean.getSourceName());
            ExchangeRecord_Time.setText(this.bean.getCreateTime());

            // Appends the unit to the number, so 50 points are shown as "50积分".
            ExchangeRecord_Integral.setText(this.bean.getPointsNum() + "积分");
        }
    }
}
