/*
 * Opens the same two-page subscription screen as its parent, but lands on the 推荐 page when no
 * pageIndex extra is given.
 */
package com.galravio.module_pae_number.view.activity.high;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 推荐订阅号：与"我的订阅"同一页面，默认打开"推荐"页。
 */
@Route(path = "/module_pae_number/SubHighMyRecommendActivity")
public class SubHighMyRecommendActivity extends SubHighMySubscribeActivity {

    @Override
    protected int defaultPageIndex() {
        return 1;
    }
}
