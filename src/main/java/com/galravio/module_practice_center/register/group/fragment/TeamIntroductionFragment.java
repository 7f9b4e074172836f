/*
 * Shows a team's introduction text taken from the "msg" argument, or a fixed "no introduction"
 * placeholder when the arguments, the key or the text itself are missing or empty.
 */
package com.galravio.module_practice_center.register.group.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galravio.module_practice_center.R;

/**
 * 团队详情的“团队简介”标签：显示调用方传来的 msg。
 */
@Route(path = "/module_practice_center/TeamIntroductionFragment")
public class TeamIntroductionFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.pc_fragment_team_introduction, container, false);
        // A missing argument bundle and a missing key both give null here.
        String msg = getArguments() == null ? null : getArguments().getString("msg");
        TextView text = root.findViewById(R.id.pc_team_introduction_text);
        // TextUtils.isEmpty is true for both null and "", so either case shows the placeholder
        // instead of a blank view.
        text.setText(TextUtils.isEmpty(msg) ? "暂无简介" : msg);
        return root;
    }
}
