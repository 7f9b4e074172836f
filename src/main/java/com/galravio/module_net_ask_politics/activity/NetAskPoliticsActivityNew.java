/*
 * Hosts the fragment returned by PageUtils.getNetPoliticsFragment(0) in ask_FrameLayout, under a
 * back button that closes the activity.
 */
package com.galravio.module_net_ask_politics.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_net_ask_politics.R;

@Route(path = "/module_net_ask_politics/NetAskPoliticsActivityNew")
public class NetAskPoliticsActivityNew extends BaseAppCompatActivity {

    private ImageView back;

    @Override
    protected int getLayoutId() {
        //为true表示黑色图标
        setDarkStatusBarTheme(true);
        return R.layout.activity_net_ask_politics_new;
    }


    @Override
    protected void initView() {

        back = findViewById(R.id.askBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        FragmentManager manager = getSupportFragmentManager();
        // After recreation the fragment manager already holds the restored fragment in this
        // container, so a second copy is added only when none is found.
        if (manager.findFragmentById(R.id.ask_FrameLayout) == null) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.ask_FrameLayout, PageUtils.getInstance().getNetPoliticsFragment(0)).commit();
        }

    }

}
