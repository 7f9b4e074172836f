/*
 * Binds maps keyed "pic", "title" and "time" into banner_ml pages with rounded, center-cropped
 * Fresco images. An optional zoom uses a single ScaleAnimation shared by all pages. It plays
 * automatically on the first holder created, and after that only when a partial bind carries the
 * payload "playZoomAnim". clearAnim cancels and discards the animation, which turns any later zoom
 * request into a no-op. Each text block is lifted by progressHeight plus 6 dp.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.adapter.BannerAdapter;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.DimenUtils;

import java.util.List;
import java.util.Map;

/*
 *
 *  ViewPage2 写的 Banner轮播图
 *
 * */

public class BannerAdapter_ML extends BannerAdapter<Map<String, String>, BannerAdapter_ML.BannerViewHolder> {
    private Context context;
    private boolean isCanShowZoomAnim;
    private ScaleAnimation scaleAnimation;
    /**
     * Ensures the automatic zoom runs only for the first holder created.
     */
    private boolean isCreated = false;
    /**
     * Value stored as the tag on every image view. It is 0 here.
     */
    private int tag = 0;
    private boolean isShowTime;
    /**
     * Height in pixels that the text block is lifted by, on top of a 6 dp gap.
     */
    private int progressHeight;


    public BannerAdapter_ML(Context context,
                            List<Map<String, String>> mDatas,
                            boolean isCanShowZoomAnim,
                            boolean isShowTime,
                            int progressHeight) {
        super(mDatas);
        this.context = context;
        this.mDatas = mDatas;
        this.isCanShowZoomAnim = isCanShowZoomAnim;
        this.isShowTime = isShowTime;
        this.progressHeight = progressHeight;

        if (isCanShowZoomAnim) {
            // Scales from 1.0 to 1.2 on both axes around the view's center over 5000 ms. Because
            // fill-after is off, the view returns to its original size when the animation ends.
            scaleAnimation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(5000);
            scaleAnimation.setFillAfter(false);
        }

    }

    @NonNull
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        BannerViewHolder holder = new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.banner_ml, parent, false));
        // Both conditions must hold, so with zoom disabled no animation is ever attached here.
        if (!isCreated && isCanShowZoomAnim) {
            playZoomAnim(holder.pic);
            isCreated = true;
        }
        holder.pic.setTag(tag);
        return holder;
    }

    @Override
    public void onBindView(final BannerViewHolder holder,
                           final Map<String, String> data,
                           final int position,
                           int size) {
        holder.setData(data);
    }


    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position, List<Object> payloads) {
        // The super call performs the normal bind, which ends in onBindView. Only the first
        // payload is then checked, compared through toString, so a bind with no payload never
        // zooms.
        super.onBindViewHolder(holder, position, payloads);
        if (!payloads.isEmpty() && "playZoomAnim".equals(payloads.get(0).toString())) {
            playZoomAnim(holder.pic);
        }
    }


    public class BannerViewHolder extends RecyclerView.ViewHolder {
        //Fresco
        public final SimpleDraweeView pic;
        private final TextView banner_ML_title;
        private final TextView banner_ML_time;
        private final LinearLayout banner_ML_MsgLayout;

        public BannerViewHolder(View view) {
            super(view);

            pic = view.findViewById(R.id.banner_ML_pic);
            banner_ML_MsgLayout = view.findViewById(R.id.banner_ML_MsgLayout);
            banner_ML_title = view.findViewById(R.id.banner_ML_title);
            banner_ML_time = view.findViewById(R.id.banner_ML_time);

            // Set once per holder, because isShowTime is fixed when the adapter is constructed.
            if(isShowTime){
                banner_ML_time.setVisibility(View.VISIBLE);
            }else{
                banner_ML_time.setVisibility(View.GONE);
            }

            // The cast requires the message layout's parent to be a RelativeLayout. For example,
            // with a progressHeight of 20 px and 6 dp equal to 18 px on a 3x screen, the bottom
            // margin is 38 px.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) banner_ML_MsgLayout.getLayoutParams();

            layoutParams.setMargins(0,0,0,progressHeight+ConvertUtils.dp2px(6));

        }

        public void setData(Map<String, String> data) {
            // A missing key yields null. For the image, setFrescoImg then returns early and leaves
            // the view's current image as it is.
            setFrescoImg(pic, data.get("pic"));
            banner_ML_title.setText(data.get("title"));
            banner_ML_time.setText(data.get("time"));
        }

    }


    private void setFrescoImg(final SimpleDraweeView pic, String webSrc) {
        if (webSrc == null || webSrc.length() == 0) {
            return;
        }

        // The text after the last dot is taken as the image type and is only logged. A URL with no
        // dot yields the whole string.
        String[] strs = webSrc.split("\\.");
        String imageType = strs[strs.length - 1];

        GenericDraweeHierarchy hierarchy = pic.getHierarchy();
        RoundingParams roundingParams_big = new RoundingParams();
        // The corner radius comes from an app resource and is converted to pixels by DimenUtils.
        roundingParams_big.setCornersRadius(DimenUtils.getInstance().getPX(AppResource.AppOther.newsList_Pic_Radius));

        hierarchy.setRoundingParams(roundingParams_big);

        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);

        Log.d("BannerAdapter_Fresco", "图片类型 --> " + imageType);
        Log.d("BannerAdapter_Fresco", "图片地址 --> " + webSrc);

        // Auto-play lets animated images start as soon as they load.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(webSrc)
                .build();
        pic.setController(controller);
    }


    //播放缩放动画
    public void playZoomAnim(View view) {
        Log.d("ML_StartActivity", "Banner轮播 播放动画");
        // After clearAnim, scaleAnimation is null, so this guard turns the method into a no-op.
        if (isCanShowZoomAnim && scaleAnimation != null) {
            view.setAnimation(scaleAnimation);
            scaleAnimation.startNow();
        }
    }

    //清除动画
    public void clearAnim() {
        // Nulling the animation here is what makes later playZoomAnim calls do nothing.
        if (isCanShowZoomAnim) {
            scaleAnimation.cancel();
            scaleAnimation = null;
        }
    }

}
