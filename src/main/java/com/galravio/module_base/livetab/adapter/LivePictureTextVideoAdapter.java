/*
 * Binds one video in a picture-and-text post's nested list. The player is set up with the entry's
 * lowfile address and given a center-cropped thumbnail loaded from iconfile. Its back button is
 * hidden, and a click on its fullscreen button opens window fullscreen.
 */
package com.galravio.module_base.livetab.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_base.livetab.socketbean.TwzbvideolistDTO;
import com.galravio.module_base.view.MyWidgetView.video.StandardGSYVideoPlayer;

public class LivePictureTextVideoAdapter extends CommonAdapter<TwzbvideolistDTO>
{
    public LivePictureTextVideoAdapter()
    {
        super(R.layout.picture_text_live_video_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, TwzbvideolistDTO item, int position)
    {
        if(item != null)
        {
            final StandardGSYVideoPlayer videoplayer = helper.getView(R.id.picture_item_video);
            videoplayer.setUp(item.getLowfile(), true, "");

            // A new thumbnail ImageView is created on each bind and handed to the player,
            // replacing the one from any earlier item.
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(item.getIconfile()).into(imageView);

            videoplayer.getThumbImageViewLayout().setVisibility(View.VISIBLE);
            videoplayer.setThumbImageView(imageView);
            videoplayer.getBackButton().setVisibility(View.GONE);
            // The adapter's context must be an Activity, or this cast throws ClassCastException.
            final OrientationUtils orientationUtils = new OrientationUtils((Activity) getContext(), videoplayer);
            // Disabling the orientation helper keeps rotation off the sensor, so orientation
            // changes only through resolveByClick.
            orientationUtils.setEnable(false);
            videoplayer.getFullscreenButton().setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view) {
                    // The orientation is resolved first, and then the player opens window
                    // fullscreen using the adapter's context.
                    orientationUtils.resolveByClick();
                    videoplayer.startWindowFullscreen(getContext(), true, true);
                }
            });
        }
    }
}
