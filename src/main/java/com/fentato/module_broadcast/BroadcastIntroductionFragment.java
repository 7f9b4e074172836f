/*
 * Shows the text from the "msg" argument as the body of the layout and hides its title view. HTML
 * tags in that text are rendered. A missing or empty value shows the placeholder text instead.
 */
package com.fentato.module_broadcast;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kongzue.baseframework.BaseFragment;

/**
 * 广播详情面板的“详情介绍”页：显示参数 msg（菜单内容）。
 */
@Route(path = "/module_broadcast/BroadcastIntroductionFragment")
public class BroadcastIntroductionFragment extends BaseFragment {

    private TextView live_text_title;
    private TextView live_text_msg;

    @Override
    protected int resetLayoutResId() {
        return R.layout.fragment_live_text;
    }

    @Override
    public void initViews() {
        live_text_title = (TextView) findViewById(R.id.live_text_title);
        live_text_msg = (TextView) findViewById(R.id.live_text_msg);
    }

    @Override
    public void initDatas() {
        // Arguments are null when the fragment was created without a bundle. In that case msg is
        // null and the placeholder is shown.
        Bundle arguments = getArguments();
        // Only the body text is used on this page, so the title view is removed from the layout
        // rather than left blank.
        live_text_title.setVisibility(View.GONE);
        String msg = arguments == null ? null : arguments.getString("msg");
        // 后台编辑的内容可能带 HTML 标签
        live_text_msg.setText(TextUtils.isEmpty(msg) ? "暂无介绍" : HtmlCompat.fromHtml(msg, HtmlCompat.FROM_HTML_MODE_COMPACT));
    }

    @Override
    public void setEvents() {
    }
}
