/*
 * Shows the "msg" route argument as HTML-formatted text in one TextView, or the "暂无简介" placeholder
 * when it is missing or empty. Nothing is loaded from the network, so initDatas and setEvents stay
 * empty.
 */
package com.galravio.module_base.livetab;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kongzue.baseframework.BaseFragment;
import com.galravio.module_base.R;

/**
 * 直播间"简介"标签：显示参数 msg（菜单里配置的简介内容，可带 HTML 标签）。
 */
@Route(path = "/module_base/LiveIntroductionFragment")
public class LiveIntroductionFragment extends BaseFragment {

    @Override
    protected int resetLayoutResId() {
        return R.layout.fragment_live_introduction;
    }

    @Override
    public void initViews() {
        TextView msgText = (TextView) findViewById(R.id.live_introduction_msg);
        String msg = getArguments() == null ? null : getArguments().getString("msg");
        // TextUtils.isEmpty treats null and "" alike, which covers both a missing Bundle and a
        // missing key.
        if (TextUtils.isEmpty(msg)) {
            msgText.setText("暂无简介");
        } else {
            msgText.setText(Html.fromHtml(msg));
        }
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void setEvents() {
    }
}
