/*
 * ViewHolder for one POI row in the location list. It binds the name and address from a JsonMap
 * and, when given a listener, reports row taps with the row's current position and that same map.
 */
package com.galravio.module_bd_map.view.holder;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.baseokhttp.util.JsonMap;
import com.galravio.module_base.inter.ItemClickInter;
import com.galravio.module_bd_map.R;

public class Holder_BDMapLocation_POI extends RecyclerView.ViewHolder {
    public View itemView;
    private Context context;
    private AppCompatTextView item_BDMapLocation_poiName;
    private AppCompatTextView item_BDMapLocation_poiAddress;

    public Holder_BDMapLocation_POI(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;

        item_BDMapLocation_poiName = itemView.findViewById(R.id.item_BDMapLocation_poiName);
        item_BDMapLocation_poiAddress = itemView.findViewById(R.id.item_BDMapLocation_poiAddress);
    }


    public void setData(final JsonMap jsonMap, final ItemClickInter itemClickInter) {
        // "--" is shown when the map has no value for "name" or "address".
        item_BDMapLocation_poiName.setText(jsonMap.getString("name", "--"));
        item_BDMapLocation_poiAddress.setText(jsonMap.getString("address", "--"));

        if (itemClickInter != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition() is evaluated at tap time, so after insertions or
                    // removals the reported index matches the row as it is laid out now, not as it
                    // was when bound.
                    itemClickInter.onViewClick("itemView", getLayoutPosition(), jsonMap);
                }
            });
        }

    }

}
