/*
 * Routed screen that keeps PlayVideoInPageActivity's behavior and changes only the layout, to
 * activity_big_video.
 */
package com.galravio.module_base.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galravio.module_base.R;

/**
 * 随手拍列表里点视频（Fact_List_Data_ViewHolder）：整屏播放 videoPath，封面是 imageUrl（可以没有）。
 * 同 PlayVideoInPageActivity，只是播放器占满整屏。
 */
@Route(path = "/module_base/BigVideoActivity")
public class BigVideoActivity extends PlayVideoInPageActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_video;
    }
}
