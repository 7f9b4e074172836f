/*
 * Defines a bubble popup built on XPopup's BubbleAttachPopupView, with its content inflated from
 * custom_bubble_attach_popup. The code that shows the popup chooses the view it attaches to and
 * when it appears.
 */
package com.galravio.module_login.custom;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galravio.module_login.R;
import com.lxj.xpopup.core.BubbleAttachPopupView;

/**
 * 登录 / 注册页的气泡提示：依附在"同意用户协议"一行上，提示先勾选协议。
 */
public class CustomBubbleAttachPopup extends BubbleAttachPopupView {

    public CustomBubbleAttachPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        // XPopup calls this to inflate the bubble's inner content; change the layout file, not
        // this method, to change what the bubble shows.
        return R.layout.custom_bubble_attach_popup;
    }
}
