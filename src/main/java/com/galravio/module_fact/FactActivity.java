/*
 * Shows a back button that finishes the activity, and hosts one routed fragment,
 * "/module_fact/CKFragment", in the FactActivity_Fragment container, passing it a top margin of
 * zero and showBackBtn true.
 */
package com.galravio.module_fact;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.base.BaseAppCompatActivity;

@Route(path = "/module_fact/FactActivity")
public class FactActivity extends BaseAppCompatActivity {

    private ImageView FactActivity_back;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_fact;
    }

    @Override
    protected void initView() {
        FactActivity_back = findViewById(R.id.FactActivity_back);
        FactActivity_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FactActivity.this.finish();
            }
        });
        // The container check stops a second copy from being added when the activity is recreated
        // and the fragment manager has already restored the first one.
        if (getSupportFragmentManager().findFragmentById(R.id.FactActivity_Fragment) == null)
        getSupportFragmentManager().beginTransaction().add(R.id.FactActivity_Fragment, (Fragment) ARouter.getInstance()
                .build("/module_fact/CKFragment")
                .withInt("marginTop", 0)//传递距离上方的高度
                .withBoolean("showBackBtn", true)
                .navigation()).commit();
    }
}
