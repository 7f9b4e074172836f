package com.galravio.module_base.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 小程序网页（PageUtils 的 miniProgram 链接，带 smallprogram 切换动画；toSmallProgramWebActivity）：
 * 和 WebActivity 一样打开 Intent 里的 webUrl。
 */
@Route(path = "/module_base/SmallProgramWebActivity")
public class SmallProgramWebActivity extends WebActivity {
}
