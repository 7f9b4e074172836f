package com.galravio.module_base.view.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.view.MyWidgetView.video.JzvdStd;

import cn.jzvd.Jzvd;

/**
 * 随手拍列表里点视频（Fact_List_Data_ViewHolder）：整屏播放 videoPath，封面是 imageUrl（可以没有）。
 */
@Route(path = "/module_base/BigVideoActivity")
public class BigVideoActivity extends BaseAppCompatActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_video;
    }

    @Override
    protected void initView() {
        findViewById(R.id.big_video_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        JzvdStd player = findViewById(R.id.big_video_player);
        player.setUp(getIntent().getStringExtra("videoPath"), "");
        GlideUtils.getInstance().setImg(this, player.posterImageView, getIntent().getStringExtra("imageUrl"), AppResource.AppMipmap.perch_pic_big);
    }

    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }
}
