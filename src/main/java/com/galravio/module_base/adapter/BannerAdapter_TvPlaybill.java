/*
 * Drives a carousel of playbill entries where each page is a small live-video player with a cover
 * thumbnail, screen-casting buttons and share options. onBindView loads the cover and records each
 * page's player in videoMap under its hlsPlayPath. Only the first bind after the map is empty
 * loads a video and runs initVideo; other pages get their source and listeners later through
 * resumePlay. initVideo wires the casting buttons to toLeLink, which opens the device search
 * screen and starts casting with the result it returns. It also registers a casting listener whose
 * callbacks are posted through handler to switch the player's casting state.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.bean.MediaAssetBean;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseframework.util.OnJumpResponseListener;
import com.kongzue.baseokhttp.util.JsonList;
import com.kongzue.baseokhttp.util.JsonMap;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.youth.banner.adapter.BannerAdapter;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.R;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.utils.DeviceManager;
import com.galravio.module_base.view.MyWidgetView.video.Gsy_Small_LeLink_Live;
import com.galravio.module_base.view.activity.LeLinkSearchActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 节目单轮播列表
 */

public class BannerAdapter_TvPlaybill extends BannerAdapter<JsonMap, BannerAdapter_TvPlaybill.BannerViewHolder> {
    /**
     * Used for inflating layouts and also cast to BaseAppCompatActivity to start the device search
     * and leave full screen, so it must be that activity type when those buttons are tapped.
     */
    private Context context;//上下文
    /**
     * The same list handed to the superclass; resumePlay reads entries from it by position.
     */
    private List<JsonMap> mDatas;//列表数据
    /**
     * Maps each entry's hlsPlayPath to the player last bound for it. Entries that share a path
     * keep only one player, and an empty map is what marks the first bind.
     */
    private Map<String, Gsy_Small_LeLink_Live> videoMap = new HashMap<>();//记录播放器视频字典
    /**
     * Bound to the Looper of the thread that builds the adapter; casting callbacks post through it
     * so setLeState runs on that thread whichever thread the callback arrives on.
     */
    private Handler handler = new Handler();

    public BannerAdapter_TvPlaybill(Context context, List<JsonMap> datas) {
        super(datas);
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public BannerAdapter_TvPlaybill.BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.banner_tv_playbill, parent, false);
        return new BannerAdapter_TvPlaybill.BannerViewHolder(view);// 加载布局
    }

    @Override
    public void onBindView(BannerAdapter_TvPlaybill.BannerViewHolder holder, JsonMap data, int position, int size) {
        // Prefers the low-resolution cover and falls back to the full cover only when the low path
        // is empty, e.g. low "" and full "a.jpg" gives "a.jpg".
        final String coverImage = data.getString("tvCoverimgLowPath").isEmpty() ? data.getString("tvCoverimgPath") : data.getString("tvCoverimgLowPath");
        // A new thumbnail view is built on every bind and handed to the player, replacing whatever
        // thumbnail the recycled holder had before.
        ImageView thumbImageView = new ImageView(context);//封面缩略图
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Resets the view before loading, caches in memory and on disk, and decodes with integer
        // subsampling and RGB_565 to keep bitmap memory low.
        DisplayImageOptions options_showStubImage = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();// 异步加载 网络上图片
        ImageLoader.getInstance().displayImage(coverImage, thumbImageView, options_showStubImage);//加载缩略图
        holder.banner_videoPlay.setThumbImageView(thumbImageView);
        // Only the first bind while videoMap is empty gets a video source and initVideo; later
        // binds leave their player with just the thumbnail until resumePlay configures it.
        if (videoMap.isEmpty()) {
            holder.banner_videoPlay.setData(data.getString("tvName"), getVideoPath(data), data.getString("tvCoverimgLowPath"), true);
            initVideo(data, holder.banner_videoPlay);//播放器配置
        }
        // Recorded after the check above so the first bind still sees an empty map; rebinding the
        // same path replaces its entry with the current holder's player.
        videoMap.put(getVideoPath(data), holder.banner_videoPlay);
    }

    /**
     * Holds the single player view found in the banner_tv_playbill layout.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        private final Gsy_Small_LeLink_Live banner_videoPlay;//视频播放控件

        public BannerViewHolder(View itemView) {
            super(itemView);
            banner_videoPlay = itemView.findViewById(R.id.banner_videoPlay);
        }
    }

    //播放器配置
    private void initVideo(JsonMap data, Gsy_Small_LeLink_Live videoPlay) {
        videoPlay.setShowFullAnimation(false);//禁用播放器全屏动画
        // The control view shows only for paths ending in "mp4"; a stream path such as one ending
        // in ".m3u8" hides it.
        if (getVideoPath(data).endsWith("mp4")) {
            videoPlay.setCtrlViewVisibility(true);
        } else {
            videoPlay.setCtrlViewVisibility(false);
        }
        videoPlay.getLeLinkButton().setOnClickListener(new View.OnClickListener() {//乐播按钮
            @Override
            public void onClick(View view) {
                // Full screen is left before the search screen opens, so the player is back in its
                // page when casting starts.
                if (videoPlay.isIfCurrentIsFullscreen()) {//如果视频正在全屏状态则退出全屏
                    GSYVideoManager.backFromWindowFull((BaseAppCompatActivity) context);
                }
                toLeLink(data, videoPlay);
            }
        });
        // Back and stop both only clear the player's casting state here; neither makes an SDK
        // call.
        videoPlay.getLeLinkBackButton().setOnClickListener(new View.OnClickListener() {//乐播返回按钮
            @Override
            public void onClick(View view) {
                videoPlay.setLeState(false);
            }
        });
        videoPlay.getLeLinkChangeLinkButton().setOnClickListener(new View.OnClickListener() {//乐播更换乐播设备
            @Override
            public void onClick(View view) {
                toLeLink(data, videoPlay);
            }
        });
        videoPlay.getLeLinkStopButton().setOnClickListener(new View.OnClickListener() {//乐播停止播放按钮
            @Override
            public void onClick(View view) {
                videoPlay.setLeState(false);
            }
        });
        //播放器回调监听
        ILelinkPlayerListener mListener = new ILelinkPlayerListener() {
            @Override
            public void onLoading() {
                Log.d("PlayLiveEventFragment_S", "乐播回调 onLoading");
                // Posted so the player switches into its casting state on the handler's thread.
                handler.post(new Runnable() {//乐播链接中
                    @Override
                    public void run() {
                        Log.d("PlayLiveEventFragment_S", "乐播回调 onLoading runOnUiThread");
                        videoPlay.setLeState(true);
                    }
                });
            }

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
                // Stop and error both return the player to its normal state; start, pause,
                // completion, seek and info callbacks only log.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        videoPlay.setLeState(false);
                    }
                });
            }

            @Override
            public void onSeekComplete(int pPosition) {
                Log.d("PlayLiveEventFragment_S", "乐播回调 onSeekComplete");
            }

            @Override
            public void onPositionUpdate(long duration, long position) {//时间更新回调
            }

            @Override
            public void onInfo(int what, int extra) {
                Log.d("PlayLiveEventFragment_S", "乐播回调 onInfo what --> " + what);
                Log.d("PlayLiveEventFragment_S", "乐播回调 onInfo extra --> " + extra);
            }

            @Override
            public void onInfo(int what, String s) {
                Log.d("PlayLiveEventFragment_S", "乐播回调 onInfo2 i --> " + what);
                Log.d("PlayLiveEventFragment_S", "乐播回调 onInfo2 s --> " + s);
            }

            @Override
            public void onError(int what, int extra) {//报错
                Log.d("PlayLiveEventFragment_S", "乐播回调 onError what --> " + what);
                Log.d("PlayLiveEventFragment_S", "乐播回调 onError extra --> " + extra);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        videoPlay.setLeState(false);
                    }
                });
            }

            @Override
            public void onVolumeChanged(float percent) {//音量改变
                Log.d("PlayLiveEventFragment_S", "乐播回调 onVolumeChanged");
            }
        };
        // Registered on the SDK singleton; its callbacks drive only the videoPlay captured in this
        // call.
        LelinkSourceSDK.getInstance().setPlayListener(mListener);//设置播放器回调监听
        // Share options come from addShareData and depend on which share platforms BaseApp reports
        // as initialised.
        videoPlay.setShareData(addShareData(data));//设置用户行为按钮（分享）
    }

    //跳转乐播投屏选择
    private void toLeLink(JsonMap data, Gsy_Small_LeLink_Live videoPlay) {
        ((BaseAppCompatActivity) context).jump(LeLinkSearchActivity.class, new JumpParameter().put("url", getVideoPath(data)).put("mediaType", "video"), new OnJumpResponseListener() {
            @Override
            public void OnResponse(JumpParameter jumpParameter) {
                // The search screen returns a JSON string under "data" holding url, mediaType and
                // equipmentName; the cast url is read from this result.
                JsonMap jsonMap = JsonMap.parse(jumpParameter.getString("data"));
                String joinLianJieUrl = jsonMap.getString("url");
                String joinLianJieMediaType = jsonMap.getString("mediaType");
                LelinkPlayerInfo info = new LelinkPlayerInfo();
                info.setUrl(joinLianJieUrl);
                // "video" maps to 102, "live" to 1, and any other value, e.g. "audio", to 103.
                if (joinLianJieMediaType.equals("video")) {
                    info.setType(102);//视频类型
                } else {
                    if (joinLianJieMediaType.equals("live")) {
                        info.setType(1);
                    } else {
                        info.setType(103);
                    }
                }
                info.setLoopMode(1);//设置循环模式
                MediaAssetBean mediaAssetBean = new MediaAssetBean();
                mediaAssetBean.setName(jsonMap.getString("equipmentName"));
                info.setMediaAsset(mediaAssetBean);
                // The target device comes from DeviceManager's current selection; equipmentName
                // from the result is used only as a display name.
                info.setLelinkServiceInfo(DeviceManager.getInstance().getSelectInfo());//设置乐播投屏设备
                videoPlay.setLeMediaName(data.getString("tvName"));
                videoPlay.setLeEquipmentName(jsonMap.getString("equipmentName"));
                LelinkSourceSDK.getInstance().startPlayMedia(info);//乐播开始投屏
            }
        });
    }

    //添加分享数据
    private JsonList addShareData(JsonMap data) {
        // Builds entries in a fixed order: WeChat and Moments when isInit_UM_WX is set, QQ when
        // isInit_UM_QQ is set, then copy link always last. The list therefore holds one to four
        // entries, each with imgResId, name and a shareData map.
        JsonList shareDataList = new JsonList();
        if (BaseApp.isInit_UM_WX) {
            JsonMap shareDataMap = new JsonMap();//微信
            shareDataMap.put("imgResId", R.mipmap.video_live_mp_share_wx);
            shareDataMap.put("name", "微信");
            JsonMap shareDatasMap = new JsonMap();
            shareDatasMap.put("shareType", "WEIXIN");
            shareDatasMap.put("tvType", "1");
            shareDatasMap.put("title", data.getString("tvName"));
            shareDatasMap.put("detail", data.getString("tvRemark"));
            shareDatasMap.put("urlOrId", data.getString("tvId"));
            // The share thumbnail uses the low-resolution cover directly, without the fallback
            // that onBindView applies.
            shareDatasMap.put("thumbUrl", data.getString("tvCoverimgLowPath"));
            shareDataMap.put("shareData", shareDatasMap);
            JsonMap shareDataMap_p = new JsonMap();//朋友圈
            shareDataMap_p.put("imgResId", R.mipmap.video_live_mp_share_wx_p);
            shareDataMap_p.put("name", "朋友圈");
            JsonMap shareDatasMap_p = new JsonMap();
            shareDatasMap_p.put("shareType", "WEIXIN_CIRCLE");
            shareDatasMap_p.put("tvType", "1");
            shareDatasMap_p.put("title", data.getString("tvName"));
            shareDatasMap_p.put("detail", data.getString("tvRemark"));
            shareDatasMap_p.put("urlOrId", data.getString("tvId"));
            shareDatasMap_p.put("thumbUrl", data.getString("tvCoverimgLowPath"));
            shareDataMap_p.put("shareData", shareDatasMap_p);
            shareDataList.add(shareDataMap);
            shareDataList.add(shareDataMap_p);
        }
        if (BaseApp.isInit_UM_QQ) {
            JsonMap shareDataMap_qq = new JsonMap();//QQ
            shareDataMap_qq.put("imgResId", R.mipmap.video_live_mp_share_qq);
            shareDataMap_qq.put("name", "QQ");
            JsonMap shareDatasMap_qq = new JsonMap();
            shareDatasMap_qq.put("shareType", "QQ");
            shareDatasMap_qq.put("tvType", "1");
            shareDatasMap_qq.put("title", data.getString("tvName"));
            shareDatasMap_qq.put("detail", data.getString("tvRemark"));
            shareDatasMap_qq.put("urlOrId", data.getString("tvId"));
            shareDatasMap_qq.put("thumbUrl", data.getString("tvCoverimgLowPath"));
            shareDataMap_qq.put("shareData", shareDatasMap_qq);
            shareDataList.add(shareDataMap_qq);
        }
        // The copy-link entry carries only tvId and tvType, with no title, detail or thumbnail.
        JsonMap shareDataMap_copy = new JsonMap();//复制链接
        shareDataMap_copy.put("imgResId", R.mipmap.video_live_mp_share_copy_url);
        shareDataMap_copy.put("name", "复制链接");
        JsonMap shareDatasMap_copy = new JsonMap();
        shareDatasMap_copy.put("urlOrId", data.getString("tvId"));
        shareDatasMap_copy.put("tvType", "1");
        shareDataMap_copy.put("shareData", shareDatasMap_copy);
        shareDataList.add(shareDataMap_copy);
        return shareDataList;
    }

    private void shareTV(JsonMap jsonMap) {
    }

    //获取指定视频播放器
    public Gsy_Small_LeLink_Live getVideoPlayerByPosition(int position) {
        return videoMap.get(getVideoPath(getData(position)));
    }

    //播放视频路径
    private String getVideoPath(JsonMap jsonMap) {
        return jsonMap.getString("hlsPlayPath");
    }

    //播放其他视频路径
    public void playOtherVideoPath(int position, String videoUrl) {
        Gsy_Small_LeLink_Live videoPlay = getVideoPlayerByPosition(position);
        videoPlay.setUp(videoUrl, true, "");
        videoPlay.startPlayLogic();
    }

    //恢复节目单视频播放
    public void resumePlay(int position) {
        JsonMap jsonMap = mDatas.get(position);
        getVideoPlayerByPosition(position).setData(jsonMap.getString("tvName"), getVideoPath(jsonMap), jsonMap.getString("tvCoverimgLowPath"), true);
        initVideo(jsonMap, getVideoPlayerByPosition(position));//播放器配置
    }
}
