/*
 * Builds a list header that shows the located city and reports two kinds of taps to the host.
 * build inflates the layout and looks up its views, so it must run before setData or setEvent,
 * which both use those fields. setData fills in the city name and makes its row visible. setEvent
 * forwards taps through ItemClickInter, using each view's id name as the tag and -1 as the
 * position.
 */
package com.galravio.module_bd_map.view.headr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.kongzue.baseframework.BaseActivity;
import com.kongzue.baseokhttp.util.JsonMap;
import com.galravio.module_base.inter.ItemClickInter;
import com.galravio.module_bd_map.R;

public class Header_BDMapLocation {
    private Context context;
    private View view;
    private AppCompatTextView header_BDMapLocation_noShowLocation;
    private LinearLayoutCompat header_BDMapLocation_locationCityName_layout;
    private AppCompatTextView header_BDMapLocation_locationCityName;

    public View build(BaseActivity context, ViewGroup parent) {
        initView(context, parent);
        return view;
    }

    private void initView(BaseActivity context, ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params and the caller must add
        // the returned view itself.
        view = LayoutInflater.from(context).inflate(R.layout.header_bd_map_location, parent, false);

        header_BDMapLocation_noShowLocation = view.findViewById(R.id.header_BDMapLocation_noShowLocation);
        header_BDMapLocation_locationCityName_layout = view.findViewById(R.id.header_BDMapLocation_locationCityName_layout);
        header_BDMapLocation_locationCityName = view.findViewById(R.id.header_BDMapLocation_locationCityName);
    }

    public View getView() {
        return view;
    }

    public void setData(String locationCityName) {
        header_BDMapLocation_locationCityName.setText(locationCityName);
        header_BDMapLocation_locationCityName_layout.setVisibility(View.VISIBLE);

    }

    public void setEvent(final ItemClickInter itemClickInter) {
        // With a null listener no click handlers are attached at all.
        if (itemClickInter == null) return;

        header_BDMapLocation_noShowLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This tap carries no data, so params is null and receivers must check the tag
                // before reading params.
                itemClickInter.onViewClick("header_BDMapLocation_noShowLocation", -1, null);
            }
        });

        header_BDMapLocation_locationCityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonMap params = new JsonMap();
                // The name is read from the text view at tap time, so it reflects the latest
                // setData call, not the text present when setEvent ran.
                params.put("location_name", header_BDMapLocation_locationCityName.getText().toString());
                itemClickInter.onViewClick("header_BDMapLocation_locationCityName", -1, params);
            }
        });

    }

}
