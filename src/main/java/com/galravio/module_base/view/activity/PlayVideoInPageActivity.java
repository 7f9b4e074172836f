/*
 * Plays one video inside the page with a JzvdStd player. initView picks the source: a serialized
 * ImageItem local video wins, otherwise the videoPath and imageUrl extras are used. The title is
 * set only when one is supplied. The back key first lets Jzvd handle it, and onPause releases
 * every video, so playback stops when the page leaves the foreground.
 */
package com.galravio.module_base.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.view.MyWidgetView.video.JzvdStd;
import com.ypx.imagepicker.bean.ImageItem;

import cn.jzvd.Jzvd;

/**
 * 页内播放视频：意见反馈、问政留言里选好的本地视频（localVideo_for_ImageItem），
 * 或问政详情的视频附件（videoPath、imageUrl 封面、title 标题）。
 */
@Route(path = "/module_base/PlayVideoInPageActivity")
public class PlayVideoInPageActivity extends BaseAppCompatActivity {

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_play_video_in_page;
    }

    @Override
    protected void initView() {
        findViewById(R.id.play_video_in_page_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        JzvdStd player = findViewById(R.id.play_video_in_page_player);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.play_video_in_page_title)).setText(title);
        }
        ImageItem localVideo = (ImageItem) getIntent().getSerializableExtra("localVideo_for_ImageItem");
        if (localVideo != null) {
            // A picked item with no file path plays from the string form of its Uri instead; the
            // poster is loaded from the Uri in both cases.
            String path = TextUtils.isEmpty(localVideo.getPath()) ? String.valueOf(localVideo.getUri()) : localVideo.getPath();
            player.setUp(path, "");
            GlideUtils.getInstance().setImg(this, player.posterImageView, localVideo.getUri(), AppResource.AppMipmap.perch_pic_big);
        } else {
            // Remote case: the extras go to the player and Glide as they are, even when absent.
            player.setUp(getIntent().getStringExtra("videoPath"), "");
            GlideUtils.getInstance().setImg(this, player.posterImageView, getIntent().getStringExtra("imageUrl"), AppResource.AppMipmap.perch_pic_big);
        }
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress() returns true when the player consumed the key, for example by leaving
        // fullscreen; only otherwise does the activity close.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here, not only in onDestroy, stops sound when another page covers this one.
        Jzvd.releaseAllVideos();
    }
}
