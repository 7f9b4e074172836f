/*
 * Binds a ScriptsBean to a list row that holds an inline video player in place of a still image,
 * plus the title, an optional reading count, the creation time and the source. Each setData call
 * sets up the player with the bean's file URL and mutes it. It also builds a fresh cover ImageView
 * loaded by Glide from the cover path, creates a new OrientationUtils for the player and wires the
 * fullscreen button to it. The constructor's context must be an AppCompatActivity, because the
 * cover view, the orientation helper and the fullscreen call all cast it.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeVideo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_News.BaseScriptStyleHolder;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.PathUtils;
import com.galravio.module_base.utils.TextViewUtils;
import com.galravio.module_base.view.MyWidgetView.video.StandardGSYVideoPlayer;

public class ScriptStyle_Video_CanPlay extends BaseScriptStyleHolder {

    public View itemView;
    private Context context;

    //GSYVideoPlayer
    private StandardGSYVideoPlayer ScriptStyle_Video_CanPlay_GSYVideo;
    //标题
    private TextView ScriptStyle_Video_CanPlay_Title;
    //阅读量
    private TextView ScriptStyle_Video_CanPlay_readingVolume;
    //阅读量Img
    private ImageView ScriptStyle_Video_CanPlay_readingVolume_img;
    //时间
    private TextView ScriptStyle_Video_CanPlay_time;
    //来源
    private TextView ScriptStyle_Video_CanPlay_source;


    /**
     * Looks up the player and text views once, and setData reuses them on every binding.
     */
    public ScriptStyle_Video_CanPlay(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;
        this.ScriptStyle_Video_CanPlay_Title = (TextView) itemView.findViewById(R.id.ScriptStyle_Video_CanPlay_Title);
        this.ScriptStyle_Video_CanPlay_GSYVideo = (StandardGSYVideoPlayer) itemView.findViewById(R.id.ScriptStyle_Video_CanPlay_GSYVideo);
        this.ScriptStyle_Video_CanPlay_readingVolume = (TextView) itemView.findViewById(R.id.ScriptStyle_Video_CanPlay_readingVolume);
        this.ScriptStyle_Video_CanPlay_time = (TextView) itemView.findViewById(R.id.ScriptStyle_Video_CanPlay_time);
        this.ScriptStyle_Video_CanPlay_source = (TextView) itemView.findViewById(R.id.ScriptStyle_Video_CanPlay_source);
        this.ScriptStyle_Video_CanPlay_readingVolume_img = (ImageView) itemView.findViewById(R.id.ScriptStyle_Video_CanPlay_readingVolume_img);
    }

    private StandardGSYVideoPlayer itemPlayer, curPlayer;
    /**
     * Replaced on each setData; the fullscreen listener reads this field at click time, so it acts
     * on the helper from the latest binding.
     */
    private OrientationUtils orientationUtils;
    protected boolean isPlay;


    @Override
    public <T> void setData(T t) {
        if (t != null && t instanceof ScriptsBean) {
            ScriptsBean scripts = (ScriptsBean) t;
            setViewClick(scripts);
            String url = PathUtils.getFileUrl(scripts.getWebSrcFilePath());

            // The video source comes from the bean's file path, not its cover path, which only
            // feeds the thumbnail below.
            ScriptStyle_Video_CanPlay_GSYVideo.setUp(url, true, "");
            ScriptStyle_Video_CanPlay_GSYVideo.setMute(true);//静音
            //增加封面
            ImageView imageView = new ImageView((AppCompatActivity) context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String picurl = PathUtils.getFileUrl(scripts.getWebConePath());
            Glide.with(context).load(picurl).into(imageView);

            //显示封面
            ScriptStyle_Video_CanPlay_GSYVideo.getThumbImageViewLayout().setVisibility(View.VISIBLE);
            // Glide loads asynchronously, so imageView may still be empty when the player receives
            // it, and the picture appears once the load completes.
            ScriptStyle_Video_CanPlay_GSYVideo.setThumbImageView(imageView);
            ScriptStyle_Video_CanPlay_GSYVideo.getBackButton().setVisibility(View.GONE);
            //外部辅助的旋转，帮助全屏
            orientationUtils = new OrientationUtils((AppCompatActivity) context, ScriptStyle_Video_CanPlay_GSYVideo);
            //不需要屏幕旋转
            orientationUtils.setEnable(false);
            //设置旋转
            ScriptStyle_Video_CanPlay_GSYVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The orientation helper gets the click first, then the player opens its
                    // fullscreen window in the same activity with both flags set to true.
                    orientationUtils.resolveByClick();
                    //直接横屏
                    ScriptStyle_Video_CanPlay_GSYVideo.startWindowFullscreen((AppCompatActivity) context, true, true);
                }
            });


            // A null getWebPubTop falls to the plain-title branch, because the literal is the
            // receiver of equals.
            if ("1".equals(scripts.getWebPubTop())) {
                ScriptStyle_Video_CanPlay_Title.setText(TextViewUtils.showTopImage(context, scripts.getWebSrcTitle()));
            } else {
                ScriptStyle_Video_CanPlay_Title.setText(scripts.getWebSrcTitle());
            }

            // When the global videoPageView flag is off, the reading-count views are left exactly
            // as the layout set them.
            if (AppResource.AppOther.videoPageView) {
                setReadingVolumeText(ScriptStyle_Video_CanPlay_readingVolume,
                        ScriptStyle_Video_CanPlay_readingVolume_img, scripts);
            }
            // A creation time of 0 hides the label, and both branches set visibility so a recycled
            // row is reset either way.
            if (scripts.getCreateTime() != 0) {
                ScriptStyle_Video_CanPlay_time.setText(MyTimeUtil.getStandardDate(scripts.getCreateTime() + ""));
                ScriptStyle_Video_CanPlay_time.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Video_CanPlay_time.setVisibility(View.GONE);
            }
            // TextUtils.isEmpty treats null and "" alike, so either one hides the source view.
            if (!TextUtils.isEmpty(scripts.getWebSrcSource())) {
                ScriptStyle_Video_CanPlay_source.setText(scripts.getWebSrcSource());
                ScriptStyle_Video_CanPlay_source.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Video_CanPlay_source.setVisibility(View.GONE);
            }
        }
    }
}
