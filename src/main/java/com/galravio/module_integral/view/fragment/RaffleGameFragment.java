/*
 * Shows a placeholder page that three raffle tabs share. Each subclass's getInstance passes a new
 * instance of itself and a tab title to newInstance, which stores the title in the fragment's
 * argument Bundle. onCreateView reads the title back and fills three labels: the title, the score
 * stored in BaseApp.userSP under "userScore", and a fixed not-open hint. No view has a listener,
 * so nothing on the page responds to input.
 */
package com.galravio.module_integral.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_integral.R;

/**
 * 抽奖三栏（刮刮乐 / 摇一摇 / 大转盘）共用的页面：玩法名称、当前积分（userSP "userScore"）
 * 和提示。没有抽奖接口，所以不抽奖、不出结果。
 */
public class RaffleGameFragment extends Fragment {

    /**
     * The Bundle key that newInstance writes and onCreateView reads; both sides depend on this one
     * constant.
     */
    private static final String KEY_TITLE = "title";

    /**
     * Sets the arguments on the given instance and returns that same instance. The return type is
     * Fragment, so callers get no subclass type back.
     */
    static Fragment newInstance(RaffleGameFragment fragment, String title) {
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_raffle_game, container, false);
        TextView title = view.findViewById(R.id.raffle_game_title);
        TextView points = view.findViewById(R.id.raffle_game_points);
        TextView hint = view.findViewById(R.id.raffle_game_hint);
        // Falls back to an empty title both when there are no arguments at all and when the title
        // key is missing, so setText never receives null.
        title.setText(getArguments() == null ? "" : getArguments().getString(KEY_TITLE, ""));
        // The score is read once, each time the view is created. A later change to "userScore"
        // shows only after the view is rebuilt, and 0 shows when nothing is stored under the key.
        points.setText("我的积分：" + BaseApp.userSP.getInt("userScore", 0));
        hint.setText("活动暂未开放，敬请期待");
        return view;
    }
}
