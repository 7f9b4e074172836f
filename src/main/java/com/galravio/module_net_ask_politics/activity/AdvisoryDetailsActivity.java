package com.galravio.module_net_ask_politics.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 问政详情（旧版入口，extra "politicsId"、"status"）：与新版详情页相同，按 politicsId 加载。
 */
@Route(path = "/module_net_ask_politics/AdvisoryDetailsActivity")
public class AdvisoryDetailsActivity extends NetAskHighDetailsActivity {
}
