package com.galravio.module_practice_center.order;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 点单中心打开的点单详情（orderId、itemBean），内容同 OrderDetailActivity。
 */
@Route(path = "/module_practice_center/DispatchOrderDetailActivity")
public class DispatchOrderDetailActivity extends OrderDetailActivity {
}
