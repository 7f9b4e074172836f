/*
 * Builds a pager of 15 day pages, from 7 days back to 7 days ahead. Each page gets a JsonMap with
 * its offset, the channel id and a yyyyMMdd date. Matching tab titles are linked to the pager, and
 * both select the middle index. Every page reports clicks through one shared KZDialogInter, which
 * turns them into calls on the outer OnItemClickListener.
 */
package com.fentato.module_live_event.view.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate2.ViewPager2Delegate;
import com.kongzue.baseframework.BaseFragment;
import com.kongzue.baseokhttp.util.JsonMap;
import com.kongzue.dialog.v3.CustomDialog;
import com.fentato.module_live_event.R;
import com.galravio.module_base.adapter.VP2FragmentAdapter;
import com.galravio.module_base.utils.DslTabUtils;
import com.galravio.module_base.utils.kzdialog.KZDialogInter;
import com.galravio.module_base.view.fragment.Fragment_VP_TV_PlayBill;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 电视直播间的“节目单”页：参数 tvId（频道 liveTvId）。前后各 7 天一天一页（Fragment_VP_TV_PlayBill，
 * 接口 LIVE_PROGRAM_LIST），默认今天。点正在直播的节目回调 playPath 为 "current" 的 JsonMap，
 * 点可回看的节目回调该节目（playPath 为回看文件）。
 */
@Route(path = "/module_live_event/TVProgramFragment")
public class TVProgramFragment extends BaseFragment {

    /** 前后各几天 */
    private static final int DAYS = 7;

    /**
     * The tab titles line up index for index with the pages in the pager.
     */
    private DslTabLayout live_day_program_tab;
    private ViewPager2 live_day_program_vp2;
    /**
     * Read when a click happens, not when pages are built, so it can be set any time before the
     * first click; while null, clicks are dropped.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Receives a "current" marker map for the live item, or the clicked programme's map otherwise.
     */
    public interface OnItemClickListener {
        void onClick(JsonMap jsonMap);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int resetLayoutResId() {
        return R.layout.fragment_live_day_program;
    }

    @Override
    public void initViews() {
        live_day_program_tab = (DslTabLayout) findViewById(R.id.live_day_program_tab);
        live_day_program_vp2 = (ViewPager2) findViewById(R.id.live_day_program_vp2);
    }

    @Override
    public void initDatas() {
        Bundle arguments = getArguments();
        // A null tvId is still put into every day's map.
        String tvId = arguments == null ? null : arguments.getString("tvId");
        // One instance is shared by all 15 day pages.
        KZDialogInter listener = new KZDialogInter() {
            @Override
            public void onChildViewClick(CustomDialog dialog, String action, JsonMap data) {
                if (onItemClickListener == null) {
                    return;
                }
                // For "playLive" the page's data is replaced by a map holding only playPath; every
                // other action passes the data through unchanged.
                if ("playLive".equals(action)) {
                    // 正在直播的节目：回到直播流
                    JsonMap current = new JsonMap();
                    current.put("playPath", "current");
                    onItemClickListener.onClick(current);
                } else {
                    onItemClickListener.onClick(data);
                }
            }
        };
        List<String> titles = new ArrayList<>();
        ArrayList<Fragment> pages = new ArrayList<>();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        SimpleDateFormat titleFormat = new SimpleDateFormat("MM/dd", Locale.CHINA);
        // i runs from -7 to 7, which gives 15 pages; page index equals i + DAYS, so today sits at
        // index 7.
        for (int i = -DAYS; i <= DAYS; i++) {
            // A fresh calendar each time, offset from the current moment.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, i);
            JsonMap day = new JsonMap();
            // The id is the day offset, so 0 means today.
            day.put("id", i);
            day.put("liveTvId", tvId);
            // Eight digits in year, month, day order, using the device's default time zone.
            day.put("date", dateFormat.format(calendar.getTime()));
            // Only today's tab uses the word label; the other tabs show month/day.
            titles.add(i == 0 ? "今天" : titleFormat.format(calendar.getTime()));
            pages.add(new Fragment_VP_TV_PlayBill(day, null, null, listener));
        }
        // 每天的页放在本页自己的 FragmentManager 里，界面被系统重建时随本页一起恢复
        VP2FragmentAdapter adapter = new VP2FragmentAdapter(this);
        adapter.setData(pages);
        live_day_program_vp2.setAdapter(adapter);
        DslTabUtils.setTabDataDefault(me, live_day_program_tab, titles, false);
        // Links tab and pager so that selecting one moves the other.
        ViewPager2Delegate.Companion.install(live_day_program_vp2, live_day_program_tab, true);
        // Index DAYS is today's page; the pager and the tab selector are both set to it.
        live_day_program_vp2.setCurrentItem(DAYS, false);
        live_day_program_tab.getDslSelector().selector(DAYS, true, true, false, false);
    }

    @Override
    public void setEvents() {
    }
}
