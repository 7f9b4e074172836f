/*
 * Plays one live channel, described by a JSON record, in a Gsy_Small_LeLink_Live player and lets
 * the user cast it to another device. Each time the page is shown, onShow picks a stream address:
 * the first resolutionEntities entry if there is one, otherwise liveHlsPlayPath or livePullPath
 * depending on liveRetweetedFlag. It loads that address with the channel name and cover, then
 * calls initVideo to wire the player's cast buttons, the casting SDK's play listener, the share
 * entries and the completion hook. Casting goes through LeLinkSearchActivity, whose reply starts
 * playback on the selected device. data must be set before initDatas or onShow runs; the
 * constructor or onCreate sees to this.
 */
package com.galravio.module_base.view.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.bean.MediaAssetBean;
import com.kongzue.baseframework.BaseFragment;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseframework.util.OnJumpResponseListener;
import com.kongzue.baseokhttp.util.JsonList;
import com.kongzue.baseokhttp.util.JsonMap;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.DeviceManager;
import com.galravio.module_base.view.MyWidgetView.video.Gsy_Small_LeLink_Live;
import com.galravio.module_base.view.activity.LeLinkSearchActivity;

/**
 * 电视台 --> 观看直播页 --> 滑动页面的 子项目
 */

public class Fragment_VP_TV extends BaseFragment {

    private JsonMap data;
    private Gsy_Small_LeLink_Live videoPlayer;

    /**
     * Bound to the looper of the thread that constructs the fragment. The casting callbacks post
     * their player changes through it.
     */
    private Handler handler = new Handler();
    /**
     * True while an outside stream from playOtherVideoPath is playing. When that stream ends, the
     * completion hook calls onShow to reload this channel and then clears the flag.
     */
    private boolean isPlayingOtherVideo = false;

    /**
     * Used by the system when it re-creates the fragment; the channel then comes back from the
     * arguments in onCreate.
     */
    public Fragment_VP_TV() {
    }

    /**
     * The channel is also kept in the arguments as JSON text, so a re-created fragment gets it
     * back.
     */
    public Fragment_VP_TV(JsonMap data) {
        // Keeping the record in the field as well means onCreate does not have to parse it for a
        // newly constructed fragment.
        this.data = data;
        Bundle args = new Bundle();
        args.putString("data", data.toString());
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // data is null only when the system re-created the fragment through the empty constructor.
        // The arguments then hold the JSON text that the other constructor or setData stored.
        if (data == null) {
            data = JsonMap.parse(getArguments().getString("data"));
        }
    }

    @Override
    protected int resetLayoutResId() {
        return R.layout.fragment_vp_tv;
    }

    @Override
    public void initViews() {
        videoPlayer = (Gsy_Small_LeLink_Live) findViewById(R.id.vpTV_videoPlay);
        // When the player passes a new address through this listener, the address is loaded with
        // the same channel name and cover, and initVideo runs again for the new source.
        videoPlayer.setChangeRatioListener(new Gsy_Small_LeLink_Live.ChangeRatioListener() {
            @Override
            public void click(String videoUrl) {
                String imgUrl = UrlConstant.FILE_BASE_URL
                        + data.getString("liveTvCoverimgPath")
                        + UrlConstant.TYPE_TRANSCODE;
                videoPlayer.setData(data.getString("liveTvName"), videoUrl, imgUrl, true);
                initVideo(data, videoPlayer);
            }
        });
    }

    @Override
    public void initDatas() {
        // The cover address is FILE_BASE_URL + liveTvCoverimgPath + TYPE_TRANSCODE, the same one
        // onShow and addShareData build.
        String imageUrl = UrlConstant.FILE_BASE_URL
                + data.getString("liveTvCoverimgPath")
                + UrlConstant.TYPE_TRANSCODE;

        // A new ImageView becomes the player's thumbnail. The image loader fills it
        // asynchronously, caches it in memory and on disk, and decodes it as RGB_565.
        ImageView img = new ImageView(me);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage(imageUrl,
                img,
                new DisplayImageOptions.Builder()
                        .resetViewBeforeLoading(true)// 设置图片在下载前是否重置，复位
                        .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                        .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                        .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                        .imageScaleType(ImageScaleType.IN_SAMPLE_INT)// 设置图片以如何的编码方式显示
                        .bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
                        .build());
        videoPlayer.setThumbImageView(img);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onShow(boolean isByTabBarHost) {
        super.onShow(isByTabBarHost);
        JsonList resList = null;
        // Without resolutionEntities the player's clarity list stays as it was, and the fallback
        // branches below choose the address.
        if (data.containsKey("resolutionEntities")) {
            resList = data.getList("resolutionEntities");
            // Skipped when initViews has not yet set the player.
            if (videoPlayer != null) {
                videoPlayer.setClarity(resList);
            }
        }

        /** 判断有清晰度播放，就播放，没有的话就拿 直播的播放源播放 */
        if (resList != null && resList.size() > 0) {
            // Only the first entry is played. Its map is parsed again from text so that getString
            // can read liveTvResolutionPath.
            JsonMap resolutionMap = JsonMap.parse(resList.get(0).toString());
            String videoPath = resolutionMap.getString("liveTvResolutionPath");
            String urlImg = UrlConstant.FILE_BASE_URL
                    + data.getString("liveTvCoverimgPath")
                    + UrlConstant.TYPE_TRANSCODE;
            videoPlayer.setData(data.getString("liveTvName"), videoPath, urlImg, true);
            /** 初始化 视频控件 里面的各项按钮 */
            initVideo(data, videoPlayer);
        } else {
            // With no clarity list, flag "1" plays liveHlsPlayPath, any other flag value plays
            // livePullPath, and a missing flag falls back to liveHlsPlayPath. toLeLink makes the
            // same choice for casting.
            if (data.containsKey("liveRetweetedFlag")) {
                // 判断视频的播放路径
                String path = "";
                if ("1".equals(data.getString("liveRetweetedFlag"))) {
                    // liveRetweetedFlag：1，用这个
                    path = data.getString("liveHlsPlayPath");
                } else {
                    // 其他情况，用这个
                    path = data.getString("livePullPath");
                }
                String urlImg = UrlConstant.FILE_BASE_URL
                        + data.getString("liveTvCoverimgPath")
                        + UrlConstant.TYPE_TRANSCODE;
                videoPlayer.setData(data.getString("liveTvName"), path, urlImg, true);
                /** 初始化 视频控件 里面的各项按钮 */
                initVideo(data, videoPlayer);
            }else{
                String urlImg = UrlConstant.FILE_BASE_URL
                        + data.getString("liveTvCoverimgPath")
                        + UrlConstant.TYPE_TRANSCODE;
                videoPlayer.setData(data.getString("liveTvName"), data.getString("liveHlsPlayPath"), urlImg, true);
                /** 初始化 视频控件 里面的各项按钮 */
                initVideo(data, videoPlayer);
            }
        }
    }

    /**
     * Only replaces the data (and the copy in the arguments). Nothing reloads until the next onShow.
     */
    public void setData(JsonMap data) {
        // The arguments copy matters because onCreate rebuilds data from it when the fragment is
        // re-created.
        this.data = data;
        getArguments().putString("data", data.toString());
    }

    /**
     * Plays an address that is not this channel's own. The flag tells the completion hook to
     * restore the channel once this stream ends by itself.
     */
    public void playOtherVideoPath(String videoPath) {
        isPlayingOtherVideo = true;
        videoPlayer.setUp(videoPath, true, "");
        videoPlayer.startPlayLogic();
    }

    /**
     * 初始化 视频控件 里面的各项按钮
     */
    private void initVideo(final JsonMap data, final Gsy_Small_LeLink_Live videoPlay) {
        /** 关闭转为全屏时的动画 */
        videoPlay.setShowFullAnimation(false);

        /** ------------------- 乐播相关 按钮初始化 ------------------------ */
        // 重新设置 全屏乐播相关，跳转 投屏页面
        videoPlay.getLeLinkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves full screen before opening the device search page, so the page does not
                // open over a full-screen player.
                if (videoPlay.isIfCurrentIsFullscreen()) {
                    GSYVideoManager.backFromWindowFull(me);
                }
                toLeLink(data, videoPlay);
            }
        });

        // 重新 设置 横屏时 投屏播放按钮
        videoPlay.setFullLeLinkButtonListener(new Gsy_Small_LeLink_Live.OnFullLeLinkButtonListener() {
            @Override
            public void OnClick() {
                if (videoPlay.isIfCurrentIsFullscreen()) {
                    GSYVideoManager.backFromWindowFull(me);
                }
                toLeLink(data, videoPlay);
            }
        });

        // 设置 断开投屏 按钮 --> 对按钮 显示隐藏 做些处理
        videoPlay.getLeLinkBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button and the stop button below only switch the player out of its cast
                // state through setLeState(false). Neither sends a stop to the casting SDK here.
                videoPlay.setLeState(false);
            }
        });

        // 重设 切换 投屏按钮点击 事件
        videoPlay.getLeLinkChangeLinkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLeLink(data, videoPlay);
            }
        });

        // 重设 断开投屏 按钮点击事件
        videoPlay.getLeLinkStopButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlay.setLeState(false);
            }
        });

        // 乐播回调方法 --> 在 Fragment 界面内 乐播设备 回调方法
        ILelinkPlayerListener listener = new ILelinkPlayerListener() {
            // Most of these callbacks only log. Only onStop and onLoading change the player.
            @Override
            public void onStart() {
                Log.d("PlayLiveEventFragment_S", "乐播回调 onStart");
            }

            @Override
            public void onPause() {
                Log.d("PlayLiveEventFragment_S", "乐播回调 onPause");
            }

            @Override
            public void onCompletion() {
                Log.d("PlayLiveEventFragment_S", "乐播回调 onCompletion");
            }

            @Override
            public void onStop() {
                Log.d("PlayLiveEventFragment_S", "乐播回调 onStop");
                // onStop clears the cast state and onLoading sets it. Both go through handler, so
                // the player is changed on the handler's thread and not on the SDK's.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        videoPlay.setLeState(false);
                    }
                });
            }

            @Override
            public void onLoading() {
                Log.d("PlayLiveEventFragment_S", "乐播回调 onLoading");
                // 子线程 回调 UI 界面处理
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("PlayLiveEventFragment_S", "乐播回调 onLoading runOnUiThread");
                        videoPlay.setLeState(true);
                    }
                });
            }

            @Override
            public void onSeekComplete(int position) {
                Log.d("PlayLiveEventFragment_S", "乐播回调 onSeekComplete");
            }

            @Override
            public void onInfo(int what, int extra) {
                Log.d("PlayLiveEventFragment_S", "乐播回调 onInfo what --> " + what);
                Log.d("PlayLiveEventFragment_S", "乐播回调 onInfo extra --> " + extra);
            }

            @Override
            public void onInfo(int i, String s) {
                Log.d("PlayLiveEventFragment_S", "乐播回调 onInfo2 i --> " + i);
                Log.d("PlayLiveEventFragment_S", "乐播回调 onInfo2 s --> " + s);
            }

            @Override
            public void onError(int what, int extra) {
                Log.d("PlayLiveEventFragment_S", "乐播回调 onError what --> " + what);
                Log.d("PlayLiveEventFragment_S", "乐播回调 onError extra --> " + extra);
            }

            @Override
            public void onVolumeChanged(float percent) {
                Log.d("PlayLiveEventFragment_S", "乐播回调 onVolumeChanged");
            }

            @Override
            public void onPositionUpdate(long duration, long position) {

            }
        };
        // The listener is registered on the SDK's single instance every time initVideo runs, which
        // means on every onShow and every address change from the player. The share entries that
        // follow are also rebuilt from the current data each time.
        LelinkSourceSDK.getInstance().setPlayListener(listener);
        // --------------------------------------------------------------------------------
        videoPlay.setShareData(addShareData(data));
        videoPlay.setOnPlayStateChangeListener(new Gsy_Small_LeLink_Live.OnPlayStateChangeListener() {
            @Override
            public void onAutoComplete() {
                /** 继续初始化自己 */
                if (isPlayingOtherVideo) {
                    // onShow(false) reloads this channel's own address after an outside stream
                    // ends. The flag is cleared afterwards, so when the channel's own stream ends
                    // nothing happens.
                    onShow(false);
                }
                isPlayingOtherVideo = false;
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 点击 直播方法
     *
     * @param data
     */
    private void toLeLink(final JsonMap data, final Gsy_Small_LeLink_Live videoPlay) {
        // Casting always uses a live address and never a resolutionEntities path, chosen by the
        // same flag rule as the fallback in onShow.
        String urlPath = "";
        if (data.containsKey("liveRetweetedFlag")) {
            if ("1".equals(data.getString("liveRetweetedFlag"))) {
                // liveRetweetedFlag：1，用这个
                urlPath = data.getString("liveHlsPlayPath");
            } else {
                // 其他情况，用这个
                urlPath = data.getString("livePullPath");
            }
        } else {
            urlPath = data.getString("liveHlsPlayPath");
        }

        // LeLinkSearchActivity returns its choice as JSON text under the key "date", holding url,
        // mediaType and equipmentName.
        jump(LeLinkSearchActivity.class,
                new JumpParameter()
                        .put("url", urlPath)
                        .put("mediaType", "live"),
                new OnJumpResponseListener() {
                    @Override
                    public void OnResponse(JumpParameter responseParameter) {
                        JsonMap mData = JsonMap.parse(responseParameter.getString("date"));
                        String playUrl = mData.getString("url");
                        String mediaType = mData.getString("mediaType");
                        // A mediaType of "video", "live" or anything else maps to type 102, 1 or
                        // 103 respectively. mediaType must be present, because equals is called on
                        // it.
                        LelinkPlayerInfo info = new LelinkPlayerInfo();
                        info.setUrl(playUrl);
                        // 投屏媒体类型
                        if (mediaType.equals("video")) {
                            info.setType(102);
                        } else if (mediaType.equals("live")) {
                            info.setType(1);
                        } else {
                            info.setType(103);
                        }
                        info.setLoopMode(1);
                        MediaAssetBean mediaAssetBean = new MediaAssetBean();
                        mediaAssetBean.setName(mData.getString("equipmentName"));
                        info.setMediaAsset(mediaAssetBean);
                        // The target device comes from the current selection in DeviceManager, not
                        // from the reply.
                        info.setLelinkServiceInfo(DeviceManager.getInstance().getSelectInfo());

                        // Hands the channel name and the device name to the player.
                        videoPlay.setLeMediaName(data.getString("liveTvName"));
                        videoPlay.setLeEquipmentName(mData.getString("equipmentName"));

                        LelinkSourceSDK.getInstance().startPlayMedia(info);
                    }
                });
    }

    /**
     * 添加分享的数据
     *
     * @param liveData 直播的数据
     */
    private JsonList addShareData(JsonMap liveData) {
        // Entries are added in a fixed order: the two WX entries when isInit_UM_WX is set, the QQ
        // entry when isInit_UM_QQ is set, and then the copy-link entry, which is always present.
        // The list therefore holds one, two, three or four items.
        JsonList imgs = new JsonList();

        if (BaseApp.isInit_UM_WX) {
            JsonMap map = new JsonMap();
            // Each entry pairs an icon resource and a label with a shareData map, and every
            // shareData carries tvType "1".
            map.put("imgResId", R.mipmap.video_live_mp_share_wx);
            map.put("name", "微信");

            JsonMap shareMap = new JsonMap();
            shareMap.put("shareType", "WEIXIN");
            shareMap.put("tvType", "1");
            shareMap.put("title", liveData.getString("liveTvName"));
            shareMap.put("detail", liveData.getString("remark"));
            shareMap.put("urlOrId", liveData.getString("liveTvId"));
            shareMap.put("webSoleId", liveData.getString("webSoleId"));
            shareMap.put("createTime", liveData.getString("createTime"));
            // thumbUrl is the same cover address the player uses.
            shareMap.put("thumbUrl", UrlConstant.FILE_BASE_URL
                    + liveData.getString("liveTvCoverimgPath")
                    + UrlConstant.TYPE_TRANSCODE);

            map.put("shareData", shareMap);

            JsonMap map1 = new JsonMap();
            map1.put("imgResId", R.mipmap.video_live_mp_share_wx_p);
            map1.put("name", "朋友圈");

            JsonMap shareMap1 = new JsonMap();
            shareMap1.put("shareType", "WEIXIN_CIRCLE");
            shareMap1.put("tvType", "1");
            shareMap1.put("title", liveData.getString("liveTvName"));
            shareMap1.put("detail", liveData.getString("remark"));
            shareMap1.put("urlOrId", liveData.getString("liveTvId"));
            shareMap1.put("webSoleId", liveData.getString("webSoleId"));
            shareMap1.put("createTime", liveData.getString("createTime"));
            shareMap1.put("thumbUrl", UrlConstant.FILE_BASE_URL
                    + liveData.getString("liveTvCoverimgPath")
                    + UrlConstant.TYPE_TRANSCODE);

            map1.put("shareData", shareMap1);

            imgs.add(map);
            imgs.add(map1);
        }

        if (BaseApp.isInit_UM_QQ) {
            JsonMap map2 = new JsonMap();
            map2.put("imgResId", R.mipmap.video_live_mp_share_qq);
            map2.put("name", "QQ");

            JsonMap shareMap2 = new JsonMap();
            shareMap2.put("shareType", "QQ");
            shareMap2.put("tvType", "1");
            shareMap2.put("title", liveData.getString("liveTvName"));
            shareMap2.put("detail", liveData.getString("remark"));
            shareMap2.put("urlOrId", liveData.getString("liveTvId"));
            shareMap2.put("webSoleId", liveData.getString("webSoleId"));
            shareMap2.put("createTime", liveData.getString("createTime"));
            shareMap2.put("thumbUrl", UrlConstant.FILE_BASE_URL
                    + liveData.getString("liveTvCoverimgPath")
                    + UrlConstant.TYPE_TRANSCODE);

            map2.put("shareData", shareMap2);

            imgs.add(map2);
        }

        JsonMap map3 = new JsonMap();
        map3.put("imgResId", R.mipmap.video_live_mp_share_copy_url);
        map3.put("name", "复制链接");

        // The copy-link entry carries only the ids and the creation time, with no title, detail or
        // thumbnail.
        JsonMap shareMap3 = new JsonMap();
        shareMap3.put("urlOrId", liveData.getString("liveTvId"));
        shareMap3.put("tvType", "1");
        shareMap3.put("webSoleId", liveData.getString("webSoleId"));
        shareMap3.put("createTime", liveData.getString("createTime"));
        map3.put("shareData", shareMap3);

        imgs.add(map3);

        return imgs;
    }

    @Override
    public void setEvents() {

    }
}
