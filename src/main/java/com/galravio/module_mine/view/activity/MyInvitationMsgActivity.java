/*
 * Presents two invitation tabs, the user's own invitation code and an input for someone else's
 * code, in a classic ViewPager joined to a tab bar. All views, fragments and the adapter are built
 * in initView. A link in the title bar routes to the invitation record page, and an EventBus
 * string subscriber moves the pager back to the first tab when it receives "000"; the activity
 * unregisters from the default bus in onDestroy.
 */
package com.galravio.module_mine.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.galravio.module_base.adapter.FragmentViewPageAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.utils.DslTabUtils;
import com.galravio.module_mine.R;
import com.galravio.module_mine.view.fragment.InputInvitationCodeFragment;
import com.galravio.module_mine.view.fragment.MyInvitationCodeFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/module_mine/MyInvitationMsgActivity")
public class MyInvitationMsgActivity extends BaseAppCompatActivity {

    private ImageView my_invitation_back;
    private DslTabLayout my_invitation_tab;
    private ViewPager my_invitation_viewPager;
    private RelativeLayout my_invitation_title_layout;
    private TextView inviteRecord;
    private TextView my_invitation_title;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_my_invitation_msg;
    }

    @Override
    protected void initView() {
        my_invitation_title_layout = findViewById(R.id.my_invitation_title_layout);

        my_invitation_back = findViewById(R.id.my_invitation_back);
        my_invitation_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭当前页面
                MyInvitationMsgActivity.this.finish();
            }
        });

        inviteRecord = findViewById(R.id.inviteRecord);
        inviteRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到邀请记录页面
                ARouter.getInstance()
                        .build("/module_mine/InvitationRecordActivity")
                        .navigation();
            }
        });

        my_invitation_tab = (DslTabLayout) findViewById(R.id.my_invitation_tab);
        my_invitation_viewPager = (ViewPager) findViewById(R.id.my_invitation_viewPager);
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Titles are added in the same order as the fragments so tab 0 shows the user's own code
        // and tab 1 the input page.
        titles.add("我的邀请码");
        titles.add("输入邀请码");
        fragments.add(MyInvitationCodeFragment.newInstance());
        fragments.add(InputInvitationCodeFragment.newInstance());
        // The adapter is given the activity's support fragment manager, so these fragments belong
        // to the activity rather than to another fragment.
        FragmentViewPageAdapter fragmentViewPageAdapter = new FragmentViewPageAdapter(getSupportFragmentManager());
        fragmentViewPageAdapter.setData(fragments);
        my_invitation_viewPager.setAdapter(fragmentViewPageAdapter);

        // Unlike the other tab screens, text size uses an sp dimension and the last two dimension
        // arguments are non-zero.
        DslTabUtils.setTabStyle(this, my_invitation_tab, titles, true, -1, R.dimen.dp_0, R.dimen.dp_6
                , R.dimen.dp_6, "#333333", "#999999", true, false, false, 2, R.dimen.sp_16, R.dimen.dp_11, R.dimen.dp_11);
        // Linking pager and tab bar after the adapter is set keeps selection in step both ways.
        ViewPager1Delegate.Companion.install(my_invitation_viewPager, my_invitation_tab, true);

    }

    /**
     * Runs on the main thread because it changes the pager; any string other than "000" is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void check(String str) {
        if ("000".equals(str)) {
            // Index 0 is the first fragment added above, the user's own invitation code.
            my_invitation_viewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
