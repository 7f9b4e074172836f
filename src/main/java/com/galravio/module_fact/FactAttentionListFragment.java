/*
 * Reuses the parent's paged list but fetches from the followed-users endpoint and allows loading
 * only while the user is logged in.
 */
package com.galravio.module_fact;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.UserStatusUtils;

/**
 * 关注的人发的随手拍（需要登录；未登录时点空白提示去登录）。参数 "marginTop" 同最新列表。
 */
@Route(path = "/module_fact/FactAttentionListFragment")
public class FactAttentionListFragment extends FactListFragment {

    @Override
    protected String listUrl() {
        return UrlConstant.RELATION_FACT_LIST;
    }

    @Override
    protected boolean canLoad() {
        boolean login = UserStatusUtils.getInstance().checkLogingStatus();
        // canLoad runs at the start of every load, so the empty text and its click action always
        // follow the current login state. When the user is logged in, the click handler is
        // cleared.
        emptyView.setText(login ? "暂无内容" : "登录后查看关注的人发布的内容");
        emptyView.setOnClickListener(login ? null : v -> LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity()));
        return login;
    }
}
