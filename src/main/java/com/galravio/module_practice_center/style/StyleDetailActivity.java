/*
 * Shows one volunteer-style post handed over whole in the "dataBean" extra, without any network
 * request of its own. It fills in the poster's avatar, name, time and text. The linked topic
 * appears as a tappable "#name" that opens that topic's post list. It then adds one image per
 * picture id, or a single video cover when there are no pictures. If the extra is missing, only
 * the back button is wired.
 */
package com.galravio.module_practice_center.style;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.FactListBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_practice_center.R;

/**
 * 志愿风采详情：显示调用方传来的 dataBean（发布者、文字、关联活动话题、图片或视频封面）。点话题看该活动的风采。
 */
@Route(path = "/module_practice_center/StyleDetailActivity")
public class StyleDetailActivity extends BaseAppCompatActivity {

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.pc_activity_style_detail;
    }

    @Override
    protected void initView() {
        // The back button is wired before the null check, so it still works when no data came.
        findViewById(R.id.pc_style_detail_back).setOnClickListener(v -> finish());
        FactListBean.DataBean.ListBean bean = (FactListBean.DataBean.ListBean) getIntent().getSerializableExtra("dataBean");
        if (bean == null) {
            return;
        }
        ImageView avatar = findViewById(R.id.pc_style_detail_avatar);
        // An empty avatar id gives an empty URL instead of a partly built one, with the default
        // head image passed as the placeholder.
        String avatarUrl = TextUtils.isEmpty(bean.getWebUserAvatar()) ? "" : UrlConstant.FILE_BASE_URL + bean.getWebUserAvatar() + UrlConstant.TYPE_TRANSCODE;
        GlideUtils.getInstance().setRoundImg(this, avatar, avatarUrl, AppResource.AppMipmap.userHead_default);
        ((TextView) findViewById(R.id.pc_style_detail_name)).setText(bean.getWebUserName());
        ((TextView) findViewById(R.id.pc_style_detail_time)).setText(bean.getCreateTime());
        ((TextView) findViewById(R.id.pc_style_detail_info)).setText(bean.getWebPersonalnewsInfo());
        TextView topic = findViewById(R.id.pc_style_detail_topic);
        // Without a topic name the topic line is hidden and no link is offered.
        if (TextUtils.isEmpty(bean.getWebTopicName())) {
            topic.setVisibility(View.GONE);
        } else {
            topic.setText("#" + bean.getWebTopicName());
            // The topic id goes under "actId", the key StyleHotActivitiesTopicDetailActivity
            // reads, together with the topic's name and post count.
            topic.setOnClickListener(v -> ARouter.getInstance().build("/module_practice_center/StyleHotActivitiesTopicDetailActivity")
                    .withString("actId", bean.getWebTopicId())
                    .withString("topicName", bean.getWebTopicName())
                    .withString("topicCount", bean.getPersonalnewsCount())
                    .navigation());
        }
        LinearLayout pictures = findViewById(R.id.pc_style_detail_pictures);
        // Pictures take priority: when picture ids exist, the video is not shown at all. The ids
        // are split on commas and trimmed, so "a, b" gives two images, for "a" and "b", stacked in
        // that order.
        if (!TextUtils.isEmpty(bean.getWebPictureId())) {
            for (String id : bean.getWebPictureId().split(",")) {
                addPicture(pictures, UrlConstant.FILE_BASE_URL + id.trim() + UrlConstant.TYPE_TRANSCODE);
            }
        } else if (!TextUtils.isEmpty(bean.getWebVideoId())) {
            // The video id gets the TYPE_COVER suffix instead of TYPE_TRANSCODE, so a still cover
            // image is loaded.
            addPicture(pictures, UrlConstant.FILE_BASE_URL + bean.getWebVideoId() + UrlConstant.TYPE_COVER);
        }
    }

    private void addPicture(LinearLayout parent, String url) {
        ImageView image = new ImageView(this);
        // With adjustViewBounds, full width and wrap-content height, each image keeps its aspect
        // ratio.
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margin is set in raw pixels, not dp.
        params.topMargin = 10;
        parent.addView(image, params);
        GlideUtils.getInstance().setImg(this, image, url, AppResource.AppMipmap.perch_pic_big);
    }
}
