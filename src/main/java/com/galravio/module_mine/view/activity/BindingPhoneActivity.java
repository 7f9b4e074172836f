/*
 * Shows the phone number stored under "userPhone" in the user preferences, with a fixed fallback
 * label when none is stored. The back icon finishes the screen, and the change row routes to the
 * ChangeBindingPhoneActivity path. Because the number may be changed on that next screen, onResume
 * reads the preference again each time this screen comes back to the foreground.
 */
package com.galravio.module_mine.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_mine.R;

@Route(path = "/module_mine/BindingPhoneActivity")
public class BindingPhoneActivity extends BaseAppCompatActivity implements View.OnClickListener   {

    /**
     * Set only at the end of initView, so onResume uses bindingPhoneNumberText only after the view
     * has been looked up.
     */
    private boolean isFirst=false;
    private ImageView bindingPhoneBack;
    private TextView bindingPhoneTitle;
    private TextView bindingPhoneNumberText;
    private LinearLayout bindingPhoneGoChangeBinding;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_binding_phone;
    }
    @Override
    protected void initView() {
        bindingPhoneBack = (ImageView) findViewById(R.id.binding_phone_back);
        bindingPhoneTitle = (TextView) findViewById(R.id.binding_phone_title);
        bindingPhoneNumberText = (TextView) findViewById(R.id.binding_phone_number_text);
        bindingPhoneGoChangeBinding = (LinearLayout) findViewById(R.id.binding_phone_go_change_binding);

        bindingPhoneBack.setOnClickListener(this);
        bindingPhoneGoChangeBinding.setOnClickListener(this);

        bindingPhoneNumberText.setText(BaseApp.userSP.getString("userPhone","未绑定"));

        isFirst=true;

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.binding_phone_back) {
            finish();
        }
        if (v.getId() == R.id.binding_phone_go_change_binding) {
            ARouter.getInstance().build("/module_mine/ChangeBindingPhoneActivity").navigation();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // On return from the change screen this picks up a newly saved number; before initView has
        // run, the field would still be null.
        if(isFirst){
            bindingPhoneNumberText.setText(BaseApp.userSP.getString("userPhone","未绑定"));
        }


    }

}
