/*
 * Reuses OrderDetailActivity's whole screen, prefill and progress request, changing only the
 * endpoint the detail is loaded from.
 */
package com.galravio.module_practice_center.order;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galravio.module_base.Api.UrlConstant;

/**
 * 团队受单详情（orderId、itemBean）：点单信息取自受单信息详情（/platform/task/detail）。
 */
@Route(path = "/module_practice_center/TeamOrderDetailActivity")
public class TeamOrderDetailActivity extends OrderDetailActivity {

    @Override
    protected String detailUrl() {
        return UrlConstant.TEAM_ORDER_DETAIL;
    }
}
