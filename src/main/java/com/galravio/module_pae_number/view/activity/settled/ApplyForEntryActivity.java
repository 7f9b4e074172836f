/*
 * Offers three entry types, each button opening its own settlement screen by route path, plus a
 * back button that closes this one. The screen keeps no state.
 */
package com.galravio.module_pae_number.view.activity.settled;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_pae_number.R;

/**
 * 申请入驻：选择个人号、机构号或问政单位，进入对应的入驻页面。
 */
@Route(path = "/module_pae_number/ApplyForEntryActivity")
public class ApplyForEntryActivity extends BaseAppCompatActivity {

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_apply_for_entry;
    }

    @Override
    protected void initView() {
        findViewById(R.id.apply_for_entry_back).setOnClickListener(v -> finish());
        // This screen is not finished when a type is chosen, so backing out of the settlement
        // screen returns here.
        findViewById(R.id.apply_for_entry_v).setOnClickListener(v ->
                ARouter.getInstance().build("/module_pae_number/Settled_V_Activity").navigation());
        findViewById(R.id.apply_for_entry_institutions).setOnClickListener(v ->
                ARouter.getInstance().build("/module_pae_number/Settled_Institutions_Activity").navigation());
        findViewById(R.id.apply_for_entry_politics).setOnClickListener(v ->
                ARouter.getInstance().build("/module_pae_number/Settled_Politics_Activity").navigation());
    }
}
