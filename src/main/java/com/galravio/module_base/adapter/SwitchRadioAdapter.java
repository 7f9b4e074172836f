/*
 * Renders a list of strings as radio-style options and highlights the one equal to the text given
 * to setSelectText. Setting a selection redraws every row. A null or empty selection shows all
 * rows in the normal style, and duplicate strings that match the selection are all highlighted.
 */
package com.galravio.module_base.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.R;

public class SwitchRadioAdapter extends CommonAdapter<String> {

    private String select;

    public SwitchRadioAdapter(){
        super(R.layout.custom_ratio_xpopup_adapter_text);
    }
    public void setSelectText(String select){
        this.select = select;
        notifyDataSetChanged();

    }
    @Override
    protected void convert(BaseViewHolder holder, String data, int position) {
        TextView textView = holder.getView(R.id.tv_text);
        textView.setText(data);
        LinearLayout linearLayout = holder.getView(R.id.ll_temp);
        // The matching row gets the selected background and orange text; every other row gets the
        // normal background and white text.
        if(!TextUtils.isEmpty(select)){
            if(select.equals(data)){
                linearLayout.setBackgroundResource(R.drawable.select_ratio_bg);
                textView.setTextColor(Color.parseColor("#EF983C"));
            }else{
                linearLayout.setBackgroundResource(R.drawable.normal_ratio_bg);
                textView.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }else{
            linearLayout.setBackgroundResource(R.drawable.normal_ratio_bg);
            textView.setTextColor(Color.parseColor("#FFFFFF"));
        }

    }

}
