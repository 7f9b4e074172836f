/*
 * Builds a POI search header that shows a city name and reports taps on it. build must run first
 * because it inflates the layout and fills the text field that setData and setEvent use. A tap
 * sends the tag "header_BDMap_poiSearch_cityName", position -1 and a JsonMapHelper holding the
 * current name under "cityName".
 */
package com.galravio.module_bd_map.view.headr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.kongzue.baseframework.BaseActivity;
import com.galravio.module_base.Helper.JsonMapHelper;
import com.galravio.module_base.inter.ItemClickInter;
import com.galravio.module_bd_map.R;

public class Header_BDMap_POISearch {
    private Context context;
    private View view;
    private AppCompatTextView header_BDMap_poiSearch_cityName;

    public View build(BaseActivity context, ViewGroup parent) {
        initView(context, parent);
        return view;
    }

    private void initView(BaseActivity context, ViewGroup parent) {
        // The view is not attached to parent here, so the caller must add the returned view.
        view = LayoutInflater.from(context).inflate(R.layout.header_bd_map_poi_search, parent, false);

        header_BDMap_poiSearch_cityName = view.findViewById(R.id.header_BDMap_poiSearch_cityName);
    }

    public View getView() {
        return view;
    }

    public void setData(String cityName) {
        header_BDMap_poiSearch_cityName.setText(cityName);
    }

    public void setEvent(final ItemClickInter itemClickInter) {
        if (itemClickInter == null) return;
        header_BDMap_poiSearch_cityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getText() is read at tap time and stored as a CharSequence, without converting
                // it to a String.
                JsonMapHelper params = JsonMapHelper.getMap().
                        with("cityName", header_BDMap_poiSearch_cityName.getText());
                itemClickInter.onViewClick("header_BDMap_poiSearch_cityName", -1, params);

            }
        });
    }

}
