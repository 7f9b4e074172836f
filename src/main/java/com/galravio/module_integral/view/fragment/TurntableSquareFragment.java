/*
 * Provides the big-wheel tab. getInstance pairs a new instance with the title "大转盘", and
 * RaffleGameFragment does all the display work.
 */
package com.galravio.module_integral.view.fragment;

import androidx.fragment.app.Fragment;

/**
 * 抽奖页「大转盘」一栏。应用里没有抽奖接口，本页只显示玩法名称、当前积分和"暂未开放"。
 */
public class TurntableSquareFragment extends RaffleGameFragment {

    public static Fragment getInstance() {
        return RaffleGameFragment.newInstance(new TurntableSquareFragment(), "大转盘");
    }
}
