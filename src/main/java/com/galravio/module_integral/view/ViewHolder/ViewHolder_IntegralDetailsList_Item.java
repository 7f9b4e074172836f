/*
 * Binds one row of the points details list from an IntegralDetailsBean.DataBean.ListDTO, showing
 * the source name, creation time and a signed points amount. The views are looked up once in the
 * constructor. setData ignores null and any other type, so the row keeps whatever it showed
 * before.
 */
package com.galravio.module_integral.view.ViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_integral.R;
import com.galravio.module_integral.bean.IntegralDetailsBean;

/**
 * @Description:
 * 记录 适配器
 */
public class ViewHolder_IntegralDetailsList_Item extends RecyclerView.ViewHolder {
    private Context context;

    public View itemView;

    /**
     * Entry last bound by setData; stays null until an entry of the matching type is passed.
     */
    private IntegralDetailsBean.DataBean.ListDTO bean;
    private TextView Integral_Details_Num;
    private TextView Integral_Details_Name;
    private TextView Integral_Details_Time;

    public ViewHolder_IntegralDetailsList_Item(Context context, View itemView) {
        super(itemView);
        this.context = context;

        Integral_Details_Num = itemView.findViewById(R.id.Integral_Details_Num);
        Integral_Details_Name = itemView.findViewById(R.id.Integral_Details_Name);
        Integral_Details_Time = itemView.findViewById(R.id.Integral_Details_Time);
    }

    public <T> void setData(T bean) {
        if (bean == null)
            return;
        if (bean instanceof IntegralDetailsBean.DataBean.ListDTO) {
            this.bean = (IntegralDetailsBean.DataBean.ListDTO) bean;

            Integral_Details_Name.setText(this.bean.getSourceName());
            Integral_Details_Time.setText(this.bean.getCreateTime());

            // A record type of 1 counts as a gain and any other value as a deduction. With 20
            // points, type 1 shows "+20" and type 2 shows "-20".
            if(this.bean.getPoiRecType()==1){
                Integral_Details_Num.setText("+" + this.bean.getPointsNum());
            }else{
                Integral_Details_Num.setText("-" + this.bean.getPointsNum());
            }
        }
    }
}
