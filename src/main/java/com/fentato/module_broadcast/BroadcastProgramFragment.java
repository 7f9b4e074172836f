/*
 * Builds a pager of fifteen day pages, running from seven days before today to seven days after,
 * with a tab strip kept in step and today's page selected first. Each page is a
 * Fragment_VP_Broadcast2_PlayBill given that day's date and the station id from the "msg"
 * argument. All pages share one click listener. A "playLive" click plays the stream URL from the
 * "livePlayUrl" argument, and an "itemView" click plays a file URL built from the program's
 * playPath. play() passes the URL to StarrySky, pushes the chosen program (or null for the stream)
 * into every page whose view exists, and posts an EventBus event. play() can only reach pages
 * after initDatas has filled the pages list.
 */
package com.fentato.module_broadcast;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate2.ViewPager2Delegate;
import com.blankj.utilcode.util.TimeUtils;
import com.kongzue.baseframework.BaseFragment;
import com.kongzue.baseokhttp.util.JsonMap;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.utils.MD5;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.adapter.VP2FragmentAdapter;
import com.galravio.module_base.inter.ItemClickInter;
import com.galravio.module_base.utils.DslTabUtils;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 广播详情面板的“节目表”页：参数 msg（电台 liveTvId）和 livePlayUrl（直播流）。前后各 7 天一天一页
 * （Fragment_VP_Broadcast2_PlayBill，接口 LIVE_PROGRAM_LIST），默认今天。点正在播出的节目回到直播流，
 * 点可回听的节目播放它的回听文件；点中的节目在各页高亮。
 */
@Route(path = "/module_broadcast/BroadcastProgramFragment")
public class BroadcastProgramFragment extends BaseFragment {

    /** 前后各几天 */
    private static final int DAYS = 7;

    private DslTabLayout live_day_program_tab;
    private ViewPager2 live_day_program_vp2;
    /**
     * Holds the same page instances that go to the adapter, so play() can update them directly. It
     * is cleared at the start of initDatas so a second call does not append another fifteen pages.
     */
    private final List<Fragment_VP_Broadcast2_PlayBill> pages = new ArrayList<>();
    /**
     * Kept as a field because the click listener reads it when a click happens, not when the
     * listener is built.
     */
    private String livePlayUrl;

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
        String liveTvId = arguments == null ? null : arguments.getString("msg");
        livePlayUrl = arguments == null ? null : arguments.getString("livePlayUrl");
        ItemClickInter listener = new ItemClickInter() {
            @Override
            public void onViewClick(String action, int position, JsonMap itemMap) {
                // Only these two action strings start playback; any other action from a page is
                // ignored.
                if ("playLive".equals(action)) {
                    // 正在播出：回到直播流，不高亮单个节目
                    play(livePlayUrl, null);
                } else if ("itemView".equals(action)) {
                    // 回听：节目的 playPath 是文件 id
                    play(UrlConstant.FILE_BASE_URL + itemMap.getString("playPath") + UrlConstant.TYPE_TRANSCODE, itemMap);
                }
            }
        };
        pages.clear();
        List<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The date sent with each page request is formatted as four-digit year, two-digit month
        // and two-digit day with no separators. The tab title uses two-digit month, a slash, and
        // two-digit day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        SimpleDateFormat titleFormat = new SimpleDateFormat("MM/dd", Locale.CHINA);
        // With DAYS at 7, i runs from -7 to 7, giving 15 pages. Page index is i + DAYS, so today
        // (i = 0) sits at index 7, which is why the pager and tabs are later set to DAYS.
        for (int i = -DAYS; i <= DAYS; i++) {
            // A fresh Calendar on each pass means each offset is counted from the current moment.
            // Reusing one calendar would add offsets cumulatively.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, i);
            JsonMap day = new JsonMap();
            // The id is the day offset, from -7 to 7, not the page index.
            day.put("id", i);
            day.put("liveTvId", liveTvId);
            day.put("date", dateFormat.format(calendar.getTime()));
            titles.add(i == 0 ? "今天" : titleFormat.format(calendar.getTime()));
            Fragment_VP_Broadcast2_PlayBill page = new Fragment_VP_Broadcast2_PlayBill(day, null, listener);
            pages.add(page);
            fragments.add(page);
        }
        // The day pages live in this fragment's own manager, so a re-created screen restores them
        // with this fragment.
        VP2FragmentAdapter adapter = new VP2FragmentAdapter(this);
        adapter.setData(fragments);
        live_day_program_vp2.setAdapter(adapter);
        DslTabUtils.setTabDataDefault(me, live_day_program_tab, titles, false);
        // Links the pager and the tab strip so a swipe moves the tab selection and a tab tap moves
        // the pager.
        ViewPager2Delegate.Companion.install(live_day_program_vp2, live_day_program_tab, true);
        // Jumps straight to today's page without a scroll animation across the earlier days.
        live_day_program_vp2.setCurrentItem(DAYS, false);
        live_day_program_tab.getDslSelector().selector(DAYS, true, true, false, false);
    }

    @Override
    public void setEvents() {
    }

    /** 交给音频播放器，并让播放页、通知栏显示为播放中 */
    private void play(String url, JsonMap program) {
        // An empty URL, such as when the "livePlayUrl" argument is missing, returns before
        // playback starts and before any page selection is touched.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        SongInfo songInfo = new SongInfo();
        songInfo.setSongUrl(url);
        // The id hashes the URL together with the current time string, so the same URL played
        // again at a different moment gets a different song id.
        songInfo.setSongId(MD5.hexdigest(url + TimeUtils.getNowString()));
        StarrySky.with().playMusicByInfo(songInfo);
        // program is null for the live stream, so every page with a view is given no selected
        // item. A replay click passes that program's map to all of them.
        for (Fragment_VP_Broadcast2_PlayBill page : pages) {
            // 还没创建视图的页不必改：它们的行在显示时按各自的选中项（无）画
            if (page.getView() != null) {
                // The selection is set before upData so each page redraws with the new value.
                page.setSelectData(program);
                page.upData();
            }
        }
        // The event is posted after playback has been requested. It goes to EventBus subscribers
        // that accept a String.
        EventBus.getDefault().post("startRadioBtn");
    }
}
