/*
 * Binds a list of video manuscripts to full-item views that play video through a GSY player and
 * show a cover, title, source, time and like, collection, comment, share and follow controls.
 * onBindViewHolder fills each holder from the ScriptsBean at its position and autoplays the item
 * at paramPosition. When the item's detail bean is not yet cached, it fetches that bean and the
 * like/collect state asynchronously, and those callbacks write into the holder field, which points
 * at the holder bound most recently. Like, collect and follow actions post to the server and, on
 * success, flip local flags in both list and paramList, so refreshListData can hand the updated
 * list back. Playback start and pause can also arrive as EventBus string events, which are handled
 * on the main thread.
 */
package com.galravio.module_douyin.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoBitmapDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.ManuCollectLikeStateBean;
import com.galravio.module_base.Bean.ManuscriptDetailBean;
import com.galravio.module_base.Bean.SubscriptDetailBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.Bean.eventBusBean.SubscriptionStatusEB;
import com.galravio.module_base.Bean.litePalTable.BrowseTable;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.BottomDialog;
import com.galravio.module_base.utils.DateUtil;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.PathUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_douyin.R;
import com.galravio.module_douyin.view.customView.EmptyControlVideo;
import com.galravio.module_douyin.view.customView.ListBottomSheetDialogFragment;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * Registers itself on the default EventBus at construction so that isPlay receives start and pause
 * strings for as long as the registration lasts.
 */
public class DouYinRecAdapter extends RecyclerView.Adapter<DouYinRecAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Items shown by the adapter; each one also caches its fetched detail bean through
     * setNewsDataBean.
     */
    private List<ScriptsBean> list;
    /**
     * Every holder ever created is appended here; nothing in this class removes entries.
     */
    private List<RecyclerView.ViewHolder> holderList = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    /**
     * Second list indexed by the same positions as list; like, collect and page-view changes are
     * mirrored into it and returned by refreshListData.
     */
    private List<ScriptsBean> paramList;
    /**
     * Position whose item starts playing as soon as it is bound, and whose holder becomes
     * firstHolder.
     */
    private int paramPosition;
    private int collectionFlag;
    /**
     * Holder from the latest onBindViewHolder call; setCollectLikeStatus, isSubscript, attention,
     * getSubscriptDetail and isPlay all act on its views.
     */
    private ViewHolder holder;
    private ViewHolder firstHolder;

    /**
     * Nothing is copied; list and paramList are kept by reference, so the caller's later changes
     * to them are visible here.
     */
    public DouYinRecAdapter(Context context, List<ScriptsBean> list, List<ScriptsBean> paramList, int paramPosition) {
        mContext = context;
        this.list = list;
        this.paramList = paramList;
        this.paramPosition = paramPosition;
        EventBus.getDefault().register(this);
    }

    public void setCollectionFlag(int flag) {
        collectionFlag = flag;
        Log.i("00000000", "setCollectionFlag: " + flag);
    }


    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only ever created for and bound to
        // one position. Views therefore keep whatever was set on an earlier bind, and each
        // position gets its own onCreateViewHolder call.
        return position;
    }

    @Override
    public DouYinRecAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_douyin_rec, parent, false));
        // The holder is recorded before RecyclerView receives it, so holderList grows by one for
        // each position that is created.
        holderList.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Overwritten on every bind, so async results started for one position may land in the
        // holder of a position bound later.
        this.holder = holder;
        Log.i("7777777777777777", "onBindViewHolder: " + position);
        ManuscriptDetailBean.DataBean newsDataBean = list.get(position).getNewsDataBean();

        // A cached detail bean means the detail and state requests already ran for this item; only
        // the owner and follow display is refreshed, because the other views of this dedicated
        // holder still hold their earlier values.
        if (newsDataBean != null) {
            setUserStatusData(newsDataBean, position);
        } else {
            // The detail request and the like/collect state request run in parallel. Both end in
            // setCollectLikeStatus, which reads the flags from the same ScriptsBean, so the later
            // response decides the icons shown.
            getData(position);
            getCollectLoveStatus(list.get(position));
        }


        // Only the item the screen was opened on autoplays; its holder is kept as firstHolder for
        // getFirstHolder, and other items are set up by whatever drives playback outside this
        // method.
        if (position == paramPosition) {
            Log.i("90999999", "onBindViewHolder: " + position);
            //根据视频文件路径是否为空来选择网络视频地址还是文件地址
            String localVideoPath = TextUtils.isEmpty(list.get(position).getWebSrcFilePath()) ? list.get(position).getWebSrcLink() :
                    PathUtils.getFileUrl(list.get(position).getWebSrcFilePath());
            // The second argument asks the player to cache the stream, and setLooping makes it
            // restart at the end instead of stopping.
            holder.video_player.setUp(localVideoPath, true, null);
            holder.video_player.setLooping(true);//设置循环
            holder.video_player.startPlayLogic();
            firstHolder = holder;
        }
        // 视频封面的url
        String videoThumbUrl = PathUtils.getFileUrl(list.get(position).getWebConePath());
        //根据视频文件路径是否为空来选择网络视频地址还是文件地址
        String localVideoPath = TextUtils.isEmpty(list.get(position).getWebSrcFilePath()) ? list.get(position).getWebSrcLink() :
                PathUtils.getFileUrl(list.get(position).getWebSrcFilePath());

        // With no cover path, the first frame of the video itself is decoded as the thumbnail;
        // otherwise the cover image at its file URL is loaded.
        if (TextUtils.isEmpty(list.get(position).getWebConePath())) {
            loadVideoScreenshot(mContext, localVideoPath, holder.video_player_Thumb, 0);
        } else {
            Glide.with(mContext).load(videoThumbUrl).into(holder.video_player_Thumb);
        }
        holder.DY_Rec_title.setText(list.get(position).getWebSrcTitle());
        if (TextUtils.isEmpty(list.get(position).getWebSrcSource())) {
            holder.DY_Rec_UserName.setVisibility(View.GONE);
        } else {
            holder.DY_Rec_UserName.setVisibility(View.VISIBLE);
            holder.DY_Rec_UserName.setText(list.get(position).getWebSrcSource());
        }
        // Zero or a negative value means no creation time, and the time text is cleared.
        long createTime = list.get(position).getCreateTime();
        if (createTime > 0) {
            // Appending "000" to the timestamp text turns seconds into milliseconds before
            // formatting; for example a createTime of 42 becomes "42000".
            String createTimeText = DateUtil.timeStamp2Date(createTime + "000",
                    "yyyy-MM-dd HH:mm");
            holder.DY_Rec_time.setText(createTimeText);
        } else {
            holder.DY_Rec_time.setText("");
        }
        holder.DY_Rec_VideoMsg.setText(list.get(position).getWebSrcSummary());

        // Tapping the owner avatar toggles following; it passes the cached detail bean, which is
        // set only after getData succeeds.
        holder.DY_Rec_UserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the item is bound, so the listener always refers to
                // that index in list.
                attention(list.get(position).getNewsDataBean());
            }
        });

        holder.DY_Rec_IsLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A global switch gates liking; any value other than 1 only shows a toast.
                if (AppConstant.likeSwitch == 1) {
                    doZan(position, holder.DY_Rec_Like_Status, holder.DY_Rec_Like_Count);
                } else {
                    ToastUtils.show("稿件暂不支持点赞");
                }

            }
        });

        holder.DY_Rec_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collection is gated the same way by its own global switch.
                if (AppConstant.collectionSwitch == 1) {
                    doCollection(position, holder.DY_Rec_collection_icon, holder.DY_Rec_collection_Count);
                } else {
                    ToastUtils.show("稿件暂不支持收藏");
                }
            }
        });

        holder.DY_Rec_Comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //评论
                ListBottomSheetDialogFragment bottomSheetDialogFragment =
                        new ListBottomSheetDialogFragment(list.get(position).getWebSoleId(),
                                list.get(position).getWebSrcTitle(),
                                list.get(position).getLoveFlag(),
                                list.get(position).getCollectFlag(),
                                list.get(position).getWebPubId(), "");
                bottomSheetDialogFragment.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "");

                // The sheet reports actions back as strings. Unlike the buttons, these routes do
                // not check the like, share or collection switches.
                bottomSheetDialogFragment.setCallBackResult(new ListBottomSheetDialogFragment.CallBackResult() {
                    @Override
                    public void callBack(String str) {
                        if ("zan".equals(str)) {
                            doZan(position, holder.DY_Rec_Like_Status, holder.DY_Rec_Like_Count);
                        } else if ("share".equals(str)) {
                            share(position);
                        } else if ("collection".equals(str)) {
                            doCollection(position, holder.DY_Rec_collection_icon, holder.DY_Rec_collection_Count);
                        }
                    }
                });
            }
        });

        holder.DY_Rec_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is refused unless its switch is 1; the button itself is hidden in
                // ViewHolder when AppConstant.UMKey is empty.
                if (AppConstant.shareSwitch != 1) {
                    ToastUtils.show("稿件暂不支持分享");
                    return;
                }
                share(position);
            }
        });

        holder.video_player.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String s, Object... objects) {
                Log.i("999999999", "onStartPrepared: ");
            }

            @Override
            public void onPrepared(String s, Object... objects) {
                Log.i("999999999", "onPrepared: ");
                hideThumb(holder.video_player_Thumb);
                addBrowseNum(position);
            }

            @Override
            public void onClickStartIcon(String s, Object... objects) {
                Log.i("999999999", "onClickStartIcon: ");
            }

            @Override
            public void onClickStartError(String s, Object... objects) {
                Log.i("999999999", "onClickStartError: ");
            }

            @Override
            public void onClickStop(String s, Object... objects) {
                Log.i("999999999", "onClickStop: ");
            }

            @Override
            public void onClickStopFullscreen(String s, Object... objects) {
                Log.i("999999999", "onClickStopFullscreen: ");
            }

            @Override
            public void onClickResume(String s, Object... objects) {
                Log.i("999999999", "onClickResume: ");
            }

            @Override
            public void onClickResumeFullscreen(String s, Object... objects) {
                Log.i("999999999", "onClickResumeFullscreen: ");
            }

            @Override
            public void onClickSeekbar(String s, Object... objects) {
                Log.i("999999999", "onClickSeekbar: ");
            }

            @Override
            public void onClickSeekbarFullscreen(String s, Object... objects) {
                Log.i("999999999", "onClickSeekbarFullscreen: ");
            }

            @Override
            public void onAutoComplete(String s, Object... objects) {
                // At the end of playback the cover is shown again over the video.
                holder.video_player_Thumb.setVisibility(View.VISIBLE);
                Log.i("999999999", "onAutoComplete: ");
            }

            @Override
            public void onEnterFullscreen(String s, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String s, Object... objects) {

            }

            @Override
            public void onQuitFullscreen(String s, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String s, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String s, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String s, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String s, Object... objects) {

            }

            @Override
            public void onComplete(String s, Object... objects) {
                Log.i("999999999", "onComplete: ");
                // Resumes the player and sets it up again on the same URL without caching, so it
                // can be played again.
                holder.video_player.onVideoResume();
                holder.video_player.setUp(s, false, "");
            }

            @Override
            public void onPlayError(String s, Object... objects) {
                Log.i("900090900000", "onPlayError: " + "playVideo");
                // The player's tag marks whether a retry already happened: the first error
                // restarts playback and sets the tag to "1", and every later error on this holder
                // is ignored.
                String hasPlayingError = (String) holder.video_player.getTag();
                if (TextUtils.isEmpty(hasPlayingError) || !"1".equals(hasPlayingError)) {
                    holder.video_player.startPlayLogic();
                    holder.video_player.setTag("1");
                }
            }

            @Override
            public void onClickStartThumb(String s, Object... objects) {
                Log.i("999999999", "onClickStartThumb: ");
            }

            @Override
            public void onClickBlank(String s, Object... objects) {
                Log.i("999999999", "onClickBlank: ");
                // 点击了播放中的空白区域
                Log.d(ViewHolder.class.getSimpleName(), "点击了播放中的空白区域 url --> " + s);
                for (int i = 0; i < objects.length; i++) {
                    Log.d(ViewHolder.class.getSimpleName(), "点击了播放中的空白区域 objects[" + i + "] --> " + objects[i]);
                }
                // The global manager's playing state decides the toggle: a tap while playing
                // pauses and pops the play icon in, a tap while paused resumes and fades the icon
                // out.
                if (GSYVideoManager.instance().isPlaying()) {//点击了播放中的空白处
                    if (holder.video_player.getGSYVideoManager() != null) {
                        holder.video_player.getGSYVideoManager().pause();
                        showPlayIcon(holder.video_player_Pause);
                    }

                } else {//点击了暂停中的空白处
                    if (holder.video_player.getGSYVideoManager() != null) {
                        holder.video_player.getGSYVideoManager().start();
                        hidePlayIcon(holder.video_player_Pause);
                    }

                }
            }

            @Override
            public void onClickBlankFullscreen(String s, Object... objects) {
                Log.i("999999999", "onClickBlankFullscreen: ");
            }
        });
    }


    /**
     * Loads the manuscript detail for one item behind a blocking wait dialog, which is dismissed
     * on both success and failure.
     */
    public void getData(final int position) {
        final TipDialog tipDialog = WaitDialog.show(((AppCompatActivity) mContext), "加载中...");
        String webPubId = list.get(position).getWebPubId();
        Map<String, String> params = new HashMap<>();
        params.put("isCache", String.valueOf(true));
        // webPubId is sent only when the item has one; isCache is always sent as "true".
        if (!TextUtils.isEmpty(webPubId)) {
            params.put("webPubId", webPubId);
        }
        BaseServiceImp.getInstance().doGet(UrlConstant.MANUSCRIPT_DETAIL, params, new OnLoadListener<ManuscriptDetailBean>() {
            @Override
            public void success(ManuscriptDetailBean success) {
                tipDialog.doDismiss();

                // Stores the detail on the item so later binds skip the request, copies the three
                // counts from it, then redraws the icons and counts.
                if (success != null) {
                    ManuscriptDetailBean.DataBean data = success.getData();
                    list.get(position).setNewsDataBean(data);
                    setUserStatusData(data, position);
                    list.get(position).setLikeCount(data.getLikeCount());
                    list.get(position).setCollectionCount(data.getCollectionCount());
                    list.get(position).setCommentCount(data.getCommentCount());
                    setCollectLikeStatus(list.get(position), true);
                }
            }

            @Override
            public void fail(OkHttpException failuer) {
                tipDialog.doDismiss();
            }
        }, ManuscriptDetailBean.class);
    }


    /**
     * Sets the like and collection icons from the flags, where 1 means active. Counts are written
     * only when isSetData is true, so the state-only request leaves the counts alone.
     */
    private void setCollectLikeStatus(final ScriptsBean scriptsBean, boolean isSetData) {
        if (scriptsBean.getLoveFlag() == 1) {
            holder.DY_Rec_Like_Status.setImageResource(R.mipmap.douyin_dianzan_select);
        } else {
            holder.DY_Rec_Like_Status.setImageResource(R.mipmap.douyin_dianzan);
        }

        if (scriptsBean.getCollectFlag() == 1) {
            holder.DY_Rec_collection_icon.setImageResource(com.galravio.module_base.R.mipmap.douyin_been_collection);
        } else {
            holder.DY_Rec_collection_icon.setImageResource(com.galravio.module_base.R.mipmap.douyin_collection);
        }
        if (isSetData) {
            // Counts pass through getShowCommentNum, for example 12345 likes display as "1.2W".
            String likeCount = getShowCommentNum(scriptsBean.getLikeCount());
            holder.DY_Rec_Like_Count.setText(likeCount);
            String collectionCount = getShowCommentNum(scriptsBean.getCollectionCount());
            holder.DY_Rec_collection_Count.setText(collectionCount);
            String commentCount = getShowCommentNum(scriptsBean.getCommentCount());
            holder.DY_Rec_Comment_Count.setText(commentCount);
        }
    }

    /**
     * Only the owner and follow display is refreshed here; counts and icons are left as they are.
     */
    private void setUserStatusData(ManuscriptDetailBean.DataBean newsDataBean, int position) {
        // 是否是号主
        isSubscript(newsDataBean, position);

    }


    //新闻是否是号主
    private void isSubscript(ManuscriptDetailBean.DataBean newsDataBean, int position) {
        // A webSubsId of -1 marks an item without an owner account, and then the avatar area is
        // hidden.
        if (newsDataBean.getWebSubsId() != -1) {//该稿件属于号主
            holder.DY_Rec_UserHead.setVisibility(View.VISIBLE);
            String webPlatLogoPath = PathUtils.getFileUrl(newsDataBean.getWebPlatLogoPath());
            GlideUtils.getInstance().setRoundImg(
                    mContext,
                    holder.DY_Rec_UserHead_Pic,
                    webPlatLogoPath, AppResource.AppMipmap.perch_pic_small
            );
            // A non-empty local follow flag is used directly ("1" shows followed, anything else
            // not followed); an empty one triggers a detail request, whose result is cached back
            // into the flag.
            if (!TextUtils.isEmpty(newsDataBean.getFollowFlag())) { //手动关注不为空，
                if ("1".equals(newsDataBean.getFollowFlag())) {
                    holder.user_focus_status.setImageResource(com.galravio.module_base.R.mipmap.video_been_focus);
                } else {
                    holder.user_focus_status.setImageResource(com.galravio.module_base.R.mipmap.video_focus);
                }
            } else {
                getSubscriptDetail(newsDataBean.getWebSubsId(), position);
            }
        } else {//不是号主
            holder.DY_Rec_UserHead.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Looks up every child view once per holder; fields are read directly by the adapter's bind
     * code and actions.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView DY_Rec_title;
        private TextView DY_Rec_UserName;
        private TextView DY_Rec_time;
        private TextView DY_Rec_VideoMsg;
        private TextView DY_Rec_Like_Count;
        private TextView DY_Rec_Comment_Count;
        private TextView DY_Rec_Share_Count;
        public ImageView DY_Rec_UserHead_Pic;
        private ImageView DY_Rec_Like_Status;
        public ImageView user_focus_status;//关注状态
        private LinearLayout DY_Rec_IsLike;
        private LinearLayout DY_Rec_Comment;
        private LinearLayout DY_Rec_Share;
        public RelativeLayout DY_Rec_UserHead;
        public EmptyControlVideo video_player;
        public ImageView video_player_Thumb;
        public ImageView video_player_Pause;
        public ImageView DY_Rec_collection_icon;
        private TextView DY_Rec_collection_Count;
        private LinearLayout DY_Rec_collection;

        public ViewHolder(View itemView) {
            super(itemView);
            video_player = itemView.findViewById(R.id.video_player);
            video_player_Thumb = itemView.findViewById(R.id.video_player_Thumb);
            video_player_Pause = (ImageView) itemView.findViewById(R.id.video_player_Pause);

            DY_Rec_UserHead = itemView.findViewById(R.id.DY_Rec_UserHead);
            DY_Rec_UserHead_Pic = (ImageView) itemView.findViewById(R.id.DY_Rec_UserHead_Pic);

            DY_Rec_IsLike = (LinearLayout) itemView.findViewById(R.id.DY_Rec_IsLike);
            DY_Rec_Like_Status = (ImageView) itemView.findViewById(R.id.DY_Rec_Like_Status);

            DY_Rec_Like_Count = (TextView) itemView.findViewById(R.id.DY_Rec_Like_Count);

            DY_Rec_Comment = (LinearLayout) itemView.findViewById(R.id.DY_Rec_Comment);
            DY_Rec_Comment_Count = (TextView) itemView.findViewById(R.id.DY_Rec_Comment_Count);

            DY_Rec_Share = (LinearLayout) itemView.findViewById(R.id.DY_Rec_Share);
            DY_Rec_Share_Count = (TextView) itemView.findViewById(R.id.DY_Rec_Share_Count);
            DY_Rec_title = (TextView) itemView.findViewById(R.id.DY_Rec_title);
            DY_Rec_UserName = (TextView) itemView.findViewById(R.id.DY_Rec_UserName);
            DY_Rec_time = (TextView) itemView.findViewById(R.id.DY_Rec_time);
            DY_Rec_VideoMsg = (TextView) itemView.findViewById(R.id.DY_Rec_VideoMsg);
            user_focus_status = (ImageView) itemView.findViewById(R.id.user_focus_status);

            DY_Rec_collection = (LinearLayout) itemView.findViewById(R.id.DY_Rec_collection);
            DY_Rec_collection_icon = (ImageView) itemView.findViewById(R.id.DY_Rec_collection_icon);
            DY_Rec_collection_Count = (TextView) itemView.findViewById(R.id.DY_Rec_collection_Count);
            // The share entry is hidden for every holder when the key in AppConstant.UMKey is
            // empty.
            if (AppConstant.UMKey.isEmpty()) {
                DY_Rec_Share.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Loads a single frame of the video at uri into imageView through Glide; frameTimeMicros
     * selects the time, so 0 requests the start of the video.
     */
    public static void loadVideoScreenshot(final Context context, String uri, ImageView imageView,
                                           long frameTimeMicros) {
        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMicros);
        // OPTION_CLOSEST asks the retriever for the frame nearest the requested time rather than
        // the nearest sync frame.
        requestOptions.set(VideoBitmapDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        // The transformation returns the bitmap unchanged and only adds a fixed string to the disk
        // cache key, so these frames are cached under a key different from the plain request.
        requestOptions.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform
                    , int outWidth, int outHeight) {
                return toTransform;
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    // The key bytes are the package name followed by "RotateTransform" in UTF-8;
                    // an encoding exception is printed and the key is left without them.
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes
                            ("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(uri)
                .apply(requestOptions);
        requestBuilder.into(imageView);
    }

    /**
     * Returns the holder of paramPosition, or null until that position has been bound.
     */
    public RecyclerView.ViewHolder getFirstHolder() {
        return firstHolder;
    }


    /**
     * Fades the view from opaque to transparent over 200 ms and sets it GONE when the fade ends,
     * so it stays hidden afterwards.
     */
    public void hideThumb(final ImageView view) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(200);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.setAnimation(alphaAnimation);
    }

    public void showPlayIcon(ImageView imageView) {
        // Clears any pending fade-out first, so a hide started by hidePlayIcon cannot set the icon
        // GONE after it was shown.
        imageView.clearAnimation();
        imageView.setVisibility(View.VISIBLE);
        //透明度，放大，缩小动画
        ObjectAnimator opacityAnimator = ObjectAnimator.ofFloat(imageView, "alpha", 0.5F, 1F);
        ObjectAnimator xAmimator = ObjectAnimator.ofFloat(imageView, "scaleX", 1.5F, 1F);
        ObjectAnimator yAmimator = ObjectAnimator.ofFloat(imageView, "scaleY", 1.5F, 1F);
        //动画集合
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(opacityAnimator, xAmimator, yAmimator);
        animatorSet.start();
    }

    public void hidePlayIcon(final ImageView imageView) {
        // Cancels the previous animation before attaching a 200 ms fade-out that ends with the
        // icon GONE.
        imageView.clearAnimation();
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(200);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageView.setAnimation(anim);
    }

    //稿件操作点赞/取消点赞
    private void doZan(final int position, final ImageView image, final TextView textView) {
        // Without a login the user is sent to the login flow. The request uses the item's cached
        // detail bean, so getData must have succeeded for this position first.
        if (UserStatusUtils.getInstance().checkLogingStatus()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("webSoleId", list.get(position).getNewsDataBean().getWebSoleId());
            params.put("webSrcId", list.get(position).getNewsDataBean().getWebSrcId() + "");
            params.put("webSrcType", list.get(position).getNewsDataBean().getWebSrcType() + "");
            params.put("webPubId", list.get(position).getWebPubId());
            // The same endpoint is used for liking and unliking; the server result is not
            // inspected.
            BaseServiceImp.getInstance().doPost(UrlConstant.MANUSCRIPT_OPERATE_LIKE, params, new OnLoadListener<CommonBean>() {
                @Override
                public void success(CommonBean success) {
                    // On success the local flag is flipped from its previous value and mirrored
                    // into paramList at the same index. The count text view is not changed, and a
                    // failure leaves everything as it was.
                    if (list.get(position).getLoveFlag() == 1) {//点赞状态
                        image.setImageResource(R.mipmap.douyin_dianzan);
                        list.get(position).setLoveFlag(0);
                        paramList.get(position).setLoveFlag(0);

                    } else {//未点赞状态
                        image.setImageResource(R.mipmap.douyin_dianzan_select);
                        list.get(position).setLoveFlag(1);
                        paramList.get(position).setLoveFlag(1);
                    }
                }

                @Override
                public void fail(OkHttpException failuer) {

                }
            }, CommonBean.class);
        } else {
            LoginUtils.getInstance().toLogin(((AppCompatActivity) mContext));
        }
    }


    /**
     * Toggles collection the same way as liking: login required, cached detail bean required, one
     * endpoint for both directions.
     */
    private void doCollection(final int position, final ImageView image, final TextView textView) {
        if (UserStatusUtils.getInstance().checkLogingStatus()) {
            Map<String, String> params = new HashMap<>();
            params.put("webSoleId", list.get(position).getNewsDataBean().getWebSoleId());
            params.put("webSrcId", list.get(position).getNewsDataBean().getWebSrcId() + "");
            params.put("webSrcType", list.get(position).getNewsDataBean().getWebSrcType() + "");
            params.put("webPubId", list.get(position).getWebPubId());

            BaseServiceImp.getInstance().doPost(UrlConstant.MANUSCRIPT_OPERATE_COLLECTION,
                    params, new OnLoadListener<CommonBean>() {
                        @Override
                        public void success(CommonBean success) {
                            // The current flag decides the message and icon: 1 becomes 0 with the
                            // uncollected icon, anything else becomes 1. Both list and paramList
                            // are updated at the same index.
                            if (list.get(position).getCollectFlag() == 1) {//已收藏
                                Toast.makeText(((AppCompatActivity) mContext), "取消收藏成功", Toast.LENGTH_SHORT).show();
                                image.setImageResource(R.mipmap.douyin_collection);
                                list.get(position).setCollectFlag(0);
                                paramList.get(position).setCollectFlag(0);
                            } else {//未收藏
                                Toast.makeText(((AppCompatActivity) mContext), "收藏成功", Toast.LENGTH_SHORT).show();
                                image.setImageResource(R.mipmap.douyin_been_collection);
                                list.get(position).setCollectFlag(1);
                                paramList.get(position).setCollectFlag(1);
                            }
                        }

                        @Override
                        public void fail(OkHttpException failuer) {
                            // On failure the server's error message is shown, if an exception
                            // object was supplied.
                            if (failuer != null) {
                                ToastUtils.show(failuer.getEmsg());
                            }
                        }
                    }, CommonBean.class);
        } else {
            LoginUtils.getInstance().toLogin(((AppCompatActivity) mContext));
        }
    }

    /**
     * Opens the share sheet for one item. The video type and a detail bean carrying only the sole
     * id and creation time string are passed along.
     */
    private void share(int position) {
        Log.d(ViewHolder.class.getSimpleName(), "holder.position():" + position);
        BottomDialog bottomDialog = new BottomDialog();

        // 视频封面的url
        String videoThumbUrl = PathUtils.getFileUrl(list.get(position).getWebConePath());
        try {
            ManuscriptDetailBean.DataBean newsDataBean = new ManuscriptDetailBean.DataBean();
            newsDataBean.setWebSoleId(list.get(position).getWebSoleId());
            newsDataBean.setCreateTime(list.get(position).getCreateTimeStr());
            // The cover URL is passed only when a cover path exists; otherwise null is passed in
            // its place.
            if (!TextUtils.isEmpty((list.get(position).getWebConePath()))) {
                bottomDialog.showShareDialog(mContext,
                        "shareVideo", list.get(position).getWebPubId(), "",
                        videoThumbUrl,
                        list.get(position).getWebSrcTitle(),
                        list.get(position).getWebSrcSummary(),
                        list.get(position).getWebSoleId(),
                        1,
                        newsDataBean);
            } else {
                bottomDialog.showShareDialog(mContext,
                        "shareVideo", list.get(position).getWebPubId(), "", null,
                        list.get(position).getWebSrcTitle(),
                        list.get(position).getWebSrcSummary(),
                        list.get(position).getWebSoleId(),
                        1, newsDataBean);
            }

        } catch (Exception e) {
            Log.d("PlayVideoActivity", "分享 分享异常 --> " + e, e);
        }
    }


    /**
     * 保存浏览记录
     */
    private void addBrowseNum(int position) {
        // Browse records are keyed by the item's sole id in the newsid column of the local LitePal
        // table.
        List<BrowseTable> browseTableList = LitePal.where("newsid = ?", list.get(position).getWebSoleId())
                .find(BrowseTable.class);

        // For an existing record, the count from the first match is incremented and written
        // together with the current time to every row matching that id. Otherwise a new row starts
        // at 1.
        if (browseTableList != null && browseTableList.size() > 0) {
            BrowseTable browseTable = new BrowseTable();
            browseTable.setNum(browseTableList.get(0).getNum() + 1);
            browseTable.setTime(System.currentTimeMillis());
            browseTable.updateAll("newsid = ?", list.get(position).getWebSoleId());
        } else {
            BrowseTable browseTable = new BrowseTable();
            browseTable.setNewsId(list.get(position).getWebSoleId());
            browseTable.setNum(1);
            browseTable.setTime(System.currentTimeMillis());
            // save() returns false when the row could not be stored; that is only logged.
            if (!browseTable.save()) {
                Log.d("PlayNewsActivity", "数据保存失败");
            }
        }

        // The bounds check keeps a paramList shorter than list from throwing; in range, the
        // mirrored page-view count goes up by one.
        if (position <= paramList.size() - 1) {
            paramList.get(position).setPageViews(paramList.get(position).getPageViews() + 1);
        }


    }


    //点击事件，设置监听
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    // 暴露接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Receives plain String events on the main thread: "010" starts and "020" pauses the player of
     * the most recently bound holder, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isPlay(String s) {
        Log.e("DouYinActivity", "接收到方法");
        if ("010".equals(s)) { //开始
            if (holder.video_player.getGSYVideoManager() != null) {
                Log.e("DouYinActivity", "开始");
                holder.video_player.getGSYVideoManager().start();
            }

        } else if ("020".equals(s)) { //暂停
            if (holder.video_player.getGSYVideoManager() != null) {
                Log.e("DouYinActivity", "暂停");
                holder.video_player.getGSYVideoManager().pause();
            }
        }
    }

    /**
     * Returns paramList itself, carrying every like, collect and page-view change made through
     * this adapter.
     */
    public List<ScriptsBean> refreshListData() {
        return paramList;
    }


    /**
     * Follows or unfollows the owner account of a manuscript. It requires a login and an owner id
     * other than -1; otherwise it shows a login screen or a notice.
     */
    private void attention(final ManuscriptDetailBean.DataBean dataBean) {
        if (UserStatusUtils.getInstance().checkLogingStatus()) {
            if (dataBean.getWebSubsId() != -1) {// 有号主
                Map<String, String> params = new HashMap<>();
                params.put("webSubsIds", dataBean.getWebSubsId() + "");
                BaseServiceImp.getInstance().doPost(UrlConstant.SUBSCRIPT_FOLLOW,
                        params, new OnLoadListener<CommonBean>() {
                            @Override
                            public void success(CommonBean success) {
                                // The current follow flag decides the direction: "1" is treated as
                                // followed and flips to "0" with event flag 2, anything else flips
                                // to "1" with event flag 1. The event is then posted so other
                                // screens can update their follow state.
                                SubscriptionStatusEB subscriptionStatusEB = new SubscriptionStatusEB();
                                subscriptionStatusEB.setSubscriptionNumberId(dataBean.getWebSubsId() + "");
                                if ("1".equals(dataBean.getFollowFlag())) {
                                    Toast.makeText(mContext, "取消订阅成功", Toast.LENGTH_SHORT).show();
                                    holder.user_focus_status.setImageResource(com.galravio.module_base.R.mipmap.video_focus);
                                    subscriptionStatusEB.setFlag(2);
                                    dataBean.setFollowFlag("0");
                                } else {
                                    holder.user_focus_status.setImageResource(com.galravio.module_base.R.mipmap.video_been_focus);
                                    Toast.makeText(mContext, "订阅成功", Toast.LENGTH_SHORT).show();
                                    subscriptionStatusEB.setFlag(1);
                                    dataBean.setFollowFlag("1");
                                }
                                EventBus.getDefault().post(subscriptionStatusEB);
                            }

                            @Override
                            public void fail(OkHttpException failuer) {
                                if (failuer != null) {
                                    ToastUtils.show(failuer.getEmsg());
                                }
                            }
                        }, CommonBean.class);
            } else {
                Toast.makeText(mContext, "不是" + AppResource.AppString.subscription_Title_Name, Toast.LENGTH_SHORT).show();
            }
        } else {
            LoginUtils.getInstance().toLogin(((AppCompatActivity) mContext));
        }
    }

    /**
     * 查询收藏和赞的状态
     * webSoleIds
     */
    private void getCollectLoveStatus(final ScriptsBean scriptsBean) {
        Map<String, String> params = new HashMap<>();
        params.put("webSoleIds", scriptsBean.getWebSoleId());
        BaseServiceImp.getInstance().doGet(UrlConstant.MANUSCRIPT_OPERATE_STATE,
                params, new OnLoadListener<ManuCollectLikeStateBean>() {
                    @Override
                    public void success(ManuCollectLikeStateBean success) {
                        if (success != null && success.getData() != null) {
                            ManuCollectLikeStateBean.DataBean dataBean = success.getData().get(0);
                            scriptsBean.setCollectFlag(dataBean.getIsCollection());
                            scriptsBean.setLoveFlag(dataBean.getIsLike());
                            setCollectLikeStatus(scriptsBean, false);
                        }
                    }

                    @Override
                    public void fail(OkHttpException failuer) {
                    }
                }, ManuCollectLikeStateBean.class);
    }

    /**
     * 订阅详情
     */
    private void getSubscriptDetail(int webSubsId, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("webSubsId", webSubsId + "");
        BaseServiceImp.getInstance().doGet(UrlConstant.SUBSCRIPT_DETAIL,
                params, new OnLoadListener<SubscriptDetailBean>() {
                    @Override
                    public void success(SubscriptDetailBean success) {
                        if (success != null && success.getData() != null) {
                            SubscriptDetailBean.DataBean dataBean = success.getData();
                            if (dataBean.getIsFollow() == 1) { //手动关注
                                list.get(position).getNewsDataBean().setFollowFlag("1");
                                holder.user_focus_status.setImageResource(com.galravio.module_base.R.mipmap.video_been_focus);
                            } else {
                                list.get(position).getNewsDataBean().setFollowFlag("0");
                                holder.user_focus_status.setImageResource(com.galravio.module_base.R.mipmap.video_focus);
                            }

                        }
                    }

                    @Override
                    public void fail(OkHttpException failuer) {
                    }
                }, SubscriptDetailBean.class);
    }


    /**
     * Abbreviates counts: 10000 and above are divided by 10000 and suffixed "W", 1000 to 9999 are
     * divided by 1000 and suffixed "K", and smaller values are printed as they are.
     */
    public String getShowCommentNum(int num) {
        if (num >= 10000) {
            // Dividing by a power of ten always terminates, so the unrounded divide cannot throw;
            // ROUND_DOWN then truncates to one decimal, for example 12345 gives 1.2345, then 1.2,
            // then "1.2W".
            BigDecimal bigDecimal = new BigDecimal(num).divide(new BigDecimal(10000));
            return bigDecimal.setScale(1, BigDecimal.ROUND_DOWN).doubleValue() + "W";
        } else if (num >= 1000) {
            BigDecimal bigDecimal = new BigDecimal(num).divide(new BigDecimal(1000));
            // For example 1999 gives 1.999, truncated to 1.9, shown as "1.9K"; 20000 gives 2.0
            // through doubleValue, shown as "2.0W".
            return bigDecimal.setScale(1, BigDecimal.ROUND_DOWN).doubleValue() + "K";
        } else {
            return num + "";
        }
    }

}
