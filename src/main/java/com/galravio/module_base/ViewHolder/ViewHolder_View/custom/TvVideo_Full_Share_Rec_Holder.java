/*
 * Binds one share-option cell from a JsonMap whose nested "shareData" map gives an image resource
 * id and a label; the row's click listener is set again on each bind.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.custom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.baseokhttp.util.JsonMap;
import com.galravio.module_base.R;

/**
 * @FileName： TvVideo_Full_Share_Rec_Holder
 */
public class TvVideo_Full_Share_Rec_Holder extends RecyclerView.ViewHolder {

    public View itemView;
    private Context context;

    private ImageView gsyLive_shareLayout_img;
    private TextView gsyLive_shareLayout_txt;


    public TvVideo_Full_Share_Rec_Holder(Context context, @NonNull View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.context = context;

        gsyLive_shareLayout_img = itemView.findViewById(R.id.gsyLive_shareLayout_img);
        gsyLive_shareLayout_txt = itemView.findViewById(R.id.gsyLive_shareLayout_txt);
    }

    /**
     * data must contain a "shareData" map. Its imgResId is passed directly to setImageResource, so
     * it has to be a drawable resource id in this app.
     */
    public void setData(JsonMap data) {
        gsyLive_shareLayout_img.setImageResource(data.getJsonMap("shareData").getInt("imgResId"));
        gsyLive_shareLayout_txt.setText(data.getJsonMap("shareData").getString("name"));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

}
