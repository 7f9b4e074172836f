/*
 * Shows a screen with a back button and a container that hosts the subscription fragment returned
 * by PageUtils for the arguments 0 and true. getLayoutId switches the status bar to its dark theme
 * and supplies the layout. initView then wires the back button to finish and attaches the
 * fragment.
 */
package com.galravio.module_pae_number.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_pae_number.R;

@Route(path = "/module_pae_number/SubscriptionNumActivity")
public class SubscriptionNumActivity extends BaseAppCompatActivity {

    private ImageView back;
    private FrameLayout subscription_FrameLayout;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.subscription_num_page;
    }

    @Override
    protected void initView() {


        back = (ImageView) findViewById(R.id.subscribeBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        subscription_FrameLayout = (FrameLayout)findViewById(R.id.subscription_FrameLayout);

        // Adds the fragment only when the container is empty. After the activity is recreated, the
        // FragmentManager restores the earlier fragment, and adding again would stack a second
        // copy.
        if (getSupportFragmentManager().findFragmentById(R.id.subscription_FrameLayout) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.subscription_FrameLayout, PageUtils.getInstance().getSubscriptionFragment(0,true)).commit();
        }

    }
}
