/*
 * Screen reachable by its ARouter path that shows an InvitationRecordFragment inside the
 * fl_contain frame, with a back button that finishes it.
 */
package com.galravio.module_mine.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_mine.R;
import com.galravio.module_mine.view.fragment.InvitationRecordFragment;

@Route(path = "/module_mine/InvitationRecordActivity")
public class InvitationRecordActivity extends BaseAppCompatActivity {

    private ImageView back;
    private FrameLayout fl_contain;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_invitation_record;
    }

    @Override
    protected void initView() {
        back = findViewById(R.id.invitation_record_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fl_contain = findViewById(R.id.fl_contain);
        InvitationRecordFragment invitationRecordFragment = InvitationRecordFragment.newInstance();
        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // at the cost that it may be lost if the activity is later restored from that state.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_contain, invitationRecordFragment).commitAllowingStateLoss();

    }
}
