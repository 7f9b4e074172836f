/*
 * A SmartRefreshLayout ClassicsHeader with the last-refresh-time line turned off. Both
 * constructors end in the two-argument one, so inflated headers and headers built in code hide the
 * time alike.
 */
package com.galravio.module_base.view.MyWidgetView.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * 应用统一的下拉刷新头（BaseApp 设为全局默认头，各列表页也直接 new 出来）：
 * 箭头、转圈和"下拉刷新/释放刷新/正在刷新/刷新完成"文字，不显示上次刷新时间。
 */
public class CustomHeader extends ClassicsHeader implements RefreshHeader {

    public CustomHeader(Context context) {
        this(context, null);
    }

    public CustomHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnableLastTime(false);
    }
}
