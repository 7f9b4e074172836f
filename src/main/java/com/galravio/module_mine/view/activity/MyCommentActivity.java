/*
 * Shows two comment lists in a ViewPager2 under a tab bar: the user's own comments and comments
 * addressed to them. The fragments come from ARouter by route path, go into one adapter in the
 * same order as the tab titles, and a delegate then keeps tab selection and page swipes in step.
 * The back button only finishes the activity.
 */
package com.galravio.module_mine.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate2.ViewPager2Delegate;
import com.kongzue.baseframework.util.JumpParameter;
import com.galravio.module_base.adapter.VP2FragmentAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.utils.DslTabUtils;
import com.galravio.module_mine.R;
import com.galravio.module_mine.view.fragment.CommentForMeFragment;
import com.galravio.module_mine.view.fragment.MyCommentFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/module_mine/MyCommentActivity")
public class MyCommentActivity extends BaseAppCompatActivity {

    private ImageView myComment_back;
    private DslTabLayout myComment_topTab;
    private ViewPager2 myComment_VP;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_my_comment;
    }

    @Override
    protected void initView() {
        myComment_back = findViewById(R.id.myComment_back);
        myComment_topTab = findViewById(R.id.myComment_topTab);
        myComment_VP = findViewById(R.id.myComment_VP);

        myComment_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void initDatas(JumpParameter parameter) {
        super.initDatas(parameter);
        List<String> titles;
        titles = new ArrayList<>();
        // Title order must match the fragment order below, since the delegate pairs tab N with
        // page N.
        titles.add("我的评论");
        titles.add("评论我的");

        ArrayList<Fragment> fragments;
        fragments = new ArrayList<>();
        // The route result is cast to the concrete fragment type, so a route registered for
        // another class would fail here with a ClassCastException.
        Fragment myCommentFragment = (MyCommentFragment) ARouter.getInstance().build("/module_mine/MyCommentFragment").navigation();
        Fragment commentForMeFragment = (CommentForMeFragment) ARouter.getInstance().build("/module_mine/CommentForMeFragment").navigation();
        fragments.add(myCommentFragment);
        fragments.add(commentForMeFragment);

        VP2FragmentAdapter fragmentAdapter = new VP2FragmentAdapter(me);
        fragmentAdapter.setData(fragments);
        myComment_VP.setAdapter(fragmentAdapter);

        // The long positional argument list is passed unchanged to DslTabUtils; the colors set the
        // selected and unselected title text.
        DslTabUtils.setTabStyle(me, myComment_topTab, titles, true, -1, R.dimen.dp_0, R.dimen.dp_10
                , R.dimen.dp_5, "#333333", "#8A8A8A", false, true, true, 2, R.dimen.dp_16, R.dimen.dp_0, R.dimen.dp_0);
        // Installing the delegate after the adapter is set links tab taps and page swipes in both
        // directions.
        ViewPager2Delegate.Companion.install(myComment_VP, myComment_topTab, true);
    }

}
