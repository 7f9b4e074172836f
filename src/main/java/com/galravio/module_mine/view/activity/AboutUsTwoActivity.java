/*
 * Shows a second, static about screen with dark status-bar text. The app logo is set at run time
 * from the shared AppResource mipmap, and the back icon closes the activity. It makes no network
 * calls and keeps no state beyond its two view references.
 */
package com.galravio.module_mine.view.activity;

import android.view.View;
import android.widget.ImageView;

import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_mine.R;

/**
 * 描述：关于我们
 */
public class AboutUsTwoActivity extends BaseAppCompatActivity {

    private ImageView aboutUsTwoBack;
    private ImageView aboutUsTwoAppLogo;

    @Override
    protected int getLayoutId() {
        // 状态栏字体深色-代码
        setDarkStatusBarTheme(true);

        return R.layout.activity_about_us_two;
    }

    @Override
    protected void initView() {
        aboutUsTwoBack = (ImageView) findViewById(R.id.about_us_two_back);
        aboutUsTwoAppLogo = (ImageView) findViewById(R.id.about_us_two_app_logo);
        aboutUsTwoAppLogo.setImageResource(AppResource.AppMipmap.app_logo);

        aboutUsTwoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
