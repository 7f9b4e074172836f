/*
 * Binds one broadcast entry, given as a JsonMap, into a card with a rounded cover image and a
 * name. A tap anywhere on the card opens the broadcast player screen through ARouter, and the
 * whole entry goes to that screen as one JSON string extra.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kongzue.baseokhttp.util.JsonMap;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_News.BaseScriptStyleHolder;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;

public class Holder_Broadcast extends BaseScriptStyleHolder {

    private Context context;

    /**
     * A public field set in the constructor; the click listener is attached to it so the whole
     * card responds to taps.
     */
    public View itemView;

    private AppCompatImageView item_broadcast_pic;

    private AppCompatTextView item_broadcast_name;


    public Holder_Broadcast(@NonNull Context context, View itemView) {
        super(context, itemView);

        this.itemView = itemView;
        this.context = context;
        item_broadcast_pic = itemView.findViewById(R.id.item_broadcast_pic);
        item_broadcast_name = itemView.findViewById(R.id.item_broadcast_name);

    }


    public void setData(JsonMap json) {
        // The cover is read from the tvCoverimgLowPath key and drawn with a big placeholder image
        // and a dp_5 corner radius in pixels.
        GlideUtils.getInstance().setRadiusImg(context , item_broadcast_pic,  json.getString("tvCoverimgLowPath"), AppResource.AppMipmap.perch_pic_big, DimenUtils.getInstance().getPX(R.dimen.dp_5));
        item_broadcast_name.setText(json.getString("tvName"));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole JsonMap is turned into a string and passed as the dataString extra.
                // Each bind replaces the earlier listener, so a recycled card opens the entry it
                // was bound to last.
                ARouter.getInstance().build("/module_broadcast/PlayBroadcast2Activity").withString("dataString", json.toString()).navigation();
            }
        });
    }
}
