/*
 * Reuses PlayWebFragment unchanged. Once the parent has built its view, it replaces the view's top
 * padding with the optional marginTop argument, in pixels.
 */
package com.galravio.module_base.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 栏目里的网页页（首页等标签里的外链栏目）：就是 PlayWebFragment，网址取路由参数 webUrl；
 * marginTop（像素，可不传）留作网页上方的空白。
 */
@Route(path = "/module_base/WebViewFragment")
public class WebViewFragment extends PlayWebFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int marginTop = getArguments() == null ? 0 : getArguments().getInt("marginTop", 0);
        if (marginTop > 0) {
            // Only the top edge changes; left, right and bottom keep their current padding. A
            // missing bundle, a missing key, zero or a negative value leaves the view untouched.
            view.setPadding(view.getPaddingLeft(), marginTop, view.getPaddingRight(), view.getPaddingBottom());
        }
    }
}
