/*
 * Popup showing the given list in a white ListView, one text row per item, and passing row clicks
 * to the supplied listener. It sizes to its content, is focusable, and is dismissed by touches
 * outside it.
 */
package com.galravio.module_base.view.MyWidgetView.spinner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * 下拉选择弹窗：白底列表，每行显示条目的 toString()，点击交给传入的监听。
 */
public class SpinnerPopWindow<T> extends PopupWindow {

    public SpinnerPopWindow(Context context, List<T> list, AdapterView.OnItemClickListener clickListener) {
        super(context);
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, list));
        listView.setOnItemClickListener(clickListener);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Setting a background drawable lets outside touches dismiss the popup, and transparent
        // leaves the white list as the only visible surface.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
