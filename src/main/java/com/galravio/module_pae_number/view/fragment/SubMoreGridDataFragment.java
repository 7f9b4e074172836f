package com.galravio.module_pae_number.view.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galravio.module_pae_number.view.fragment.high.Sub_High_A_R_Recommend_Fragment;

/**
 * 某一分类（参数 "type" = 分类 id）的全部订阅号，可直接订阅/取消订阅。
 */
@Route(path = "/module_pae_number/SubMoreGridDataFragment")
public class SubMoreGridDataFragment extends Sub_High_A_R_Recommend_Fragment {
}
