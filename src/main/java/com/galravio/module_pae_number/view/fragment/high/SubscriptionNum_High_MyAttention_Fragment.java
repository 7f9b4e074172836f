package com.galravio.module_pae_number.view.fragment.high;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 订阅号首页的"订阅"页: the followed-accounts feed of Sub_High_MyAttention_State_Fragment, which the
 * home page reloads on its pull-to-refresh.
 */
@Route(path = "/module_pae_number/SubscriptionNum_High_MyAttention_Fragment")
public class SubscriptionNum_High_MyAttention_Fragment extends Sub_High_MyAttention_State_Fragment {

    public void setRefresh() {
        // Only once the views exist; before that the first load does the work.
        if (getView() != null) {
            initData(true);
        }
    }
}
