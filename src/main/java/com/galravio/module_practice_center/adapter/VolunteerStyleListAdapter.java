/*
 * Binds each personal news entry into a two-column card, sizing the cover from the screen width
 * and the media's aspect ratio before loading it. setDataView first fixes the card height, then
 * loads a picture, a video cover or a placeholder, then fills the text, avatar, name and topic.
 * Each Glide load gets the computed size through override so the bitmap matches the card.
 */
package com.galravio.module_practice_center.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hpplay.common.utils.ScreenUtil;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.FactListBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_base.utils.DateUtil;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.glide.RetargetableGlideUrl;
import com.galravio.module_practice_center.R;

public class VolunteerStyleListAdapter extends CommonAdapter<FactListBean.DataBean.ListBean> {

    /**
     * Height-to-width ratio above which media counts as tall and gets the taller 4:3 card.
     */
    private final double STANDARD_SCALE = 1.1;
    private final float SCALE = 4 / 3f;
    /**
     * Pixel gaps read once per adapter: space is subtracted once and divide twice from the screen
     * width before it is split into two columns.
     */
    private final int space = DimenUtils.getInstance().getPX(R.dimen.dp_12);
    private final int divide = DimenUtils.getInstance().getPX(R.dimen.dp_15);

    public VolunteerStyleListAdapter() {
        super(R.layout.item_volunteer_style_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FactListBean.DataBean.ListBean item, int position) {
        setDataView(helper, item);
    }

    private void setDataView(BaseViewHolder helper, FactListBean.DataBean.ListBean item) {
        ImageView cardImage = helper.getView(R.id.card_image);
        LinearLayout llVideo = helper.getView(R.id.ll_video);
        TextView videoTime = helper.getView(R.id.fact_list_file_item_video_time);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cardImage.getLayoutParams();
        // Example: a 1080 px screen with space 36 px and divide 45 px gives (1080 - 36 - 90) / 2 =
        // 477 px per card.
        int width = (ScreenUtil.getScreenWidth(getContext()) - space - divide * 2) / 2;
        layoutParams.width = width;

        // Without file info there is no aspect ratio, so the card is square and only the
        // placeholder shows, with the video badge and duration cleared for recycled views.
        if (item.getFileInfo() == null) {
            llVideo.setVisibility(View.GONE);
            videoTime.setText("");
            layoutParams.height = width;
            cardImage.setLayoutParams(layoutParams);
            Glide.with(getContext())
                    .asBitmap()
                    .load("")
                    .placeholder(R.mipmap.perch_pic_big)
                    .override(0, 0)
                    .centerCrop()
                    .into(cardImage);
        } else {
            FactListBean.DataBean.VJsonBean v_json = item.getFileInfo().getV_json();
            float w = v_json.getWidth(), h = v_json.getHeight();
            // A 600 x 900 file gives 1.5, above 1.1, so the card becomes 477 * 4/3 = 636 px high,
            // while 1000 x 1000 gives 1.0 and stays square. A zero width makes the float division
            // Infinity or NaN, and NaN fails the test.
            if(h / w > STANDARD_SCALE) {
                layoutParams.height = (int) (width * SCALE);
            } else {
                layoutParams.height = width;
            }
            cardImage.setLayoutParams(layoutParams);
            String pictureIds = item.getWebPictureId();
            String videoId = item.getWebVideoId();
            if (!TextUtils.isEmpty(pictureIds)) {
                llVideo.setVisibility(View.GONE);
                // Only the first id of a comma-separated list is shown, so a,b loads a.
                String[] pictures = pictureIds.split(",");
                String picUrl = UrlConstant.FILE_BASE_URL+pictures[0] +UrlConstant.TYPE_TRANSCODE;
                // Pictures win over video when both ids are present, and only this load caches
                // both source and transformed results on disk.
                Glide.with(getContext())
                        .asBitmap()
                        .load(new RetargetableGlideUrl(picUrl))
                        .placeholder(R.mipmap.perch_pic_big)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(layoutParams.width, layoutParams.height)
                        .centerCrop()
                        .into(cardImage);
            } else if (!TextUtils.isEmpty(videoId)) {
                llVideo.setVisibility(View.VISIBLE);
                // Video entries load a cover frame by using the cover suffix instead of the
                // transcode suffix.
                String videoUrl = UrlConstant.FILE_BASE_URL+videoId+UrlConstant.TYPE_COVER;
                Glide.with(getContext())
                        .asBitmap()
                        .load(new RetargetableGlideUrl(videoUrl))
                        .placeholder(R.mipmap.perch_pic_big)
                        .override(layoutParams.width, layoutParams.height)
                        .centerCrop()
                        .into(cardImage);
                if (!TextUtils.isEmpty(item.getWebPersonalnewsDuration())) {
                    // The duration is parsed as seconds and cast to long before multiplying, so
                    // fractions are dropped: 12.7 becomes 12000 ms.
                    videoTime.setText(DateUtil.timeConversion((long) (Float.parseFloat(item.getWebPersonalnewsDuration())) * 1000));
                } else {
                    videoTime.setText("");
                }
            } else {
                llVideo.setVisibility(View.GONE);
                Glide.with(getContext())
                        .asBitmap()
                        .load("")
                        .placeholder(R.mipmap.perch_pic_big)
                        .override(layoutParams.width, layoutParams.height)
                        .centerCrop()
                        .into(cardImage);
            }
        }
        helper.setText(R.id.activitiesTitle, item.getWebPersonalnewsInfo());

        ImageView userIcon = helper.getView(R.id.userIcon);
        String url = item.getWebUserAvatar();
        // An empty avatar loads an empty URL so the round default head shows, rather than a URL
        // with no file id.
        if (TextUtils.isEmpty(url)) {
            GlideUtils.getInstance().setRoundImg(getContext(), userIcon, "", AppResource.AppMipmap.userHead_default);
        } else {
            String picUrl = UrlConstant.FILE_BASE_URL+url+UrlConstant.TYPE_TRANSCODE;
            GlideUtils.getInstance().setRoundImg(getContext(), userIcon, picUrl, AppResource.AppMipmap.userHead_default);
        }
        helper.setText(R.id.userName, item.getWebUserName());
        helper.setText(R.id.styleTopicName,"#"+item.getWebTopicName());
    }
}
