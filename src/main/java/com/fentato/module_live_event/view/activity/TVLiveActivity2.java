/*
 * Builds one Fragment_VP_TV page per channel from a JSON array string in the intent and opens the
 * pager at the tapped index, clamped to the list. The Exo2 player manager is set before any page
 * exists, and onDestroy releases every GSY video.
 */
package com.fentato.module_live_event.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kongzue.baseokhttp.util.JsonList;
import com.kongzue.baseokhttp.util.JsonMap;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.fentato.module_live_event.R;
import com.galravio.module_base.adapter.VP2FragmentAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.view.fragment.Fragment_VP_TV;

import java.util.ArrayList;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * 电视频道滑动观看页：参数 jsonListStr（首页电视频道格子里的频道列表，JSON 数组，每项是一个频道的
 * 详情：liveTvId、liveTvName、liveTvCoverimgPath、liveHlsPlayPath…）和 position（点的是第几个）。
 * 上下滑动换频道，每个频道一页 Fragment_VP_TV，从 position 那一页开始。
 */
@Route(path = "/module_live_event/TVLiveActivity2")
public class TVLiveActivity2 extends BaseAppCompatActivity {

    /**
     * Pager with one page per channel; set only in initView.
     */
    private ViewPager2 tvLive2_vp2;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_tv_live2;
    }

    @Override
    protected void initView() {
        // 和 TVLiveActivity 一样用 Exo2 内核，要在播放器创建前设
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        tvLive2_vp2 = findViewById(R.id.tvLive2_vp2);
        ImageView back = findViewById(R.id.tvLive2_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The string goes into a JsonMap and is read back with getList, so the library parses the
        // JSON text into a JsonList.
        JsonMap holder = new JsonMap();
        holder.put("list", getIntent().getStringExtra("jsonListStr"));
        JsonList channels = holder.getList("list");
        // With no channels the activity finishes before building any page or adapter.
        if (channels.isEmpty()) {
            Toast.makeText(this, "该直播找不到了", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ArrayList<Fragment> pages = new ArrayList<>();
        for (int i = 0; i < channels.size(); i++) {
            pages.add(new Fragment_VP_TV(channels.getJsonMap(i)));
        }
        VP2FragmentAdapter adapter = new VP2FragmentAdapter(me);
        adapter.setData(pages);
        tvLive2_vp2.setAdapter(adapter);
        int position = getIntent().getIntExtra("position", 0);
        // Example with 3 pages: position 5 becomes min(5, 2) = 2, and -1 becomes max(0, -1) = 0.
        // false jumps to the page with no scroll animation.
        tvLive2_vp2.setCurrentItem(Math.max(0, Math.min(position, pages.size() - 1)), false);
    }

    @Override
    protected void onDestroy() {
        // Releases the players before the base class tears down the activity.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }
}
