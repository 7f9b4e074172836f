/*
 * Fills two text views from the fragment arguments. The title is set as given. The message is
 * rendered as compact HTML, or replaced by a placeholder when it is empty or missing.
 */
package com.fentato.module_live_event.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kongzue.baseframework.BaseFragment;
import com.fentato.module_live_event.R;

/**
 * 直播活动播放页的“简介”页：显示参数 title（活动标题）和 msg（活动介绍）。
 */
@Route(path = "/module_live_event/LE_SynopsisFragment")
public class LE_SynopsisFragment extends BaseFragment {

    private TextView live_text_title;
    private TextView live_text_msg;

    @Override
    protected int resetLayoutResId() {
        return R.layout.fragment_live_text;
    }

    @Override
    public void initViews() {
        // Views are looked up here, so initViews must run before initDatas uses them.
        live_text_title = (TextView) findViewById(R.id.live_text_title);
        live_text_msg = (TextView) findViewById(R.id.live_text_msg);
    }

    @Override
    public void initDatas() {
        Bundle arguments = getArguments();
        // With no arguments the title is null, which leaves the title view blank instead of
        // throwing.
        String title = arguments == null ? null : arguments.getString("title");
        live_text_title.setText(title);
        // A missing argument gives null, which TextUtils.isEmpty treats like an empty string, so
        // the placeholder is shown.
        String msg = arguments == null ? null : arguments.getString("msg");
        // 后台编辑的内容可能带 HTML 标签
        live_text_msg.setText(TextUtils.isEmpty(msg) ? "暂无简介" : HtmlCompat.fromHtml(msg, HtmlCompat.FROM_HTML_MODE_COMPACT));
    }

    @Override
    public void setEvents() {
    }
}
