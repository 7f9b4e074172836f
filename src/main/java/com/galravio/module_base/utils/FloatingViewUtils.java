/*
 * Manages one app-wide floating window, held by the FloatingView singleton, in three forms: a
 * voice float that speaks newspaperContent, a radio float that controls StarrySky, and a cast
 * float that reopens a video or live player. show and showRadio first stop the other audio form,
 * then either inflate and attach a new FloatingMagnetView or, when FloatingView already holds one,
 * look up its child views and rebind them to the new item. Static fields carry state between these
 * calls and the window's listeners: the playing flag, the single spinning animator, the ctrl
 * button, which form is showing, and the fold positions. Dragging the icon moves the window, and
 * on release it slides by translationX between its attach-time x and a folded offset.
 */
package com.galravio.module_base.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.imuxuan.floatingview.FloatingMagnetView;
import com.imuxuan.floatingview.FloatingView;
import com.kongzue.baseframework.BaseActivity;
import com.kongzue.baseokhttp.util.JsonMap;
import com.lzx.starrysky.StarrySky;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Function:全局浮窗管理
 */
public class FloatingViewUtils {
    //语音播放状态 true 播放  false 停止
    private static boolean isAudioPlaying = false;
    /**
     * Resource id of the item the voice float last handled; show compares the incoming id against
     * it to decide whether the current speech must be stopped before switching items.
     */
    private static String tag = "";
    /**
     * The one spin animator shared by every float form. It stays null until startIconAnim first
     * runs, and the ctrl and close listeners pause, resume or cancel whatever animator it holds at
     * click time.
     */
    private static ObjectAnimator rotation;
    /**
     * Ctrl button of the float most recently built by show or showRadio, kept so
     * pauseAudioForOther and pauseOrStartRadio can change its icon from outside the window's own
     * listeners.
     */
    private static ImageView floating_ctrl;
    //记录是否正在显示浮窗
    private static boolean 是否正在显示投屏悬浮窗 = false;
    /**
     * Set true at the end of show and false by the voice close button and by pauseAudioForOther;
     * showRadio and showLeLinkFloat read it to stop speech before taking over the window.
     */
    private static boolean 是否正在显示语音悬浮窗 = false;

    //是否正在显示广播浮窗
    private static boolean isShowRadio = false;

    /**
     * Shows or refreshes the voice float for one item. Speech is stopped only when resourceId
     * differs from tag, so a repeat call for the same item leaves it running. A new window always
     * starts speaking; a reused one starts only if the engine is idle. Both paths end with the
     * voice flag and isAudioPlaying set true.
     */
    public static void show(BaseActivity activity, String title, String newspaperContent, String resourceId, String webPubId, String detailType, ScriptsBean dataBean) {
        // Coming from the radio form: StarrySky is fully stopped and released before the window is
        // repurposed for speech.
        if (isShowRadio) {
            if (StarrySky.with().isPlaying()) {
                StarrySky.with().stopMusic();
            }
            //清除播放队列
            StarrySky.with().clearPlayList();
            //清除所有的播放事件监听器
            StarrySky.with().clearPlayerEventListener();
            //释放整个libary
            StarrySky.with().release();
        }
        isShowRadio = false;
        // A different item: stop the old speech first. The reuse branch below depends on this,
        // since it only starts speaking when the engine is idle.
        if (!tag.equals(resourceId)) {
            // The voice app id in AppConstant picks the engine everywhere in this class: when it
            // is empty ReadingNewspapersUtil is used, otherwise BDVoiceHelper2.
            if (AppConstant.BaiduVoice_AppId.isEmpty()) {
                ReadingNewspapersUtil.getInstance().stop();
            } else {
                BDVoiceHelper2.stop();
            }

            tag = resourceId;
        }
        // FloatingView holds at most one view; null means no window exists yet, so a fresh one is
        // inflated and fully wired.
        if (FloatingView.get().getView() == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.floating_view, null);
            FloatingMagnetView floatingMagnetView = new FloatingMagnetView(activity);
            floatingMagnetView.addView(view);
            FrameLayout floating_Img = view.findViewById(R.id.floating_Img);
            TextView floating_Name = view.findViewById(R.id.floating_Name);
            floating_ctrl = view.findViewById(R.id.floating_Ctrl);
            ImageView floating_Close = view.findViewById(R.id.floating_Close);
            LinearLayout ll_root = view.findViewById(R.id.ll_root);
            ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the window body opens the news player with type 1, passing back the
                    // ids, detailType and bean this float was shown with.
                    ARouter.getInstance().build("/module_news/PlayNewsActivity")
                            .withString("resourceId", resourceId)
                            .withString("webPubId", webPubId)
                            .withInt("type", 1)
                            .withString("detailType", detailType)
                            .withSerializable("dataBean", dataBean)
                            .navigation();
                }
            });
            floating_ctrl.setVisibility(View.VISIBLE);
            floating_Name.setText(title);

            //--------------跑马灯效果 start--------
            floating_Name.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            floating_Name.setSingleLine(true);
            // Selecting the TextView is what lets the single-line MARQUEE ellipsize scroll;
            // without it a long title is only truncated.
            floating_Name.setSelected(true);
            floating_Name.setFocusable(true);
            floating_Name.setFocusableInTouchMode(true);
            //--------------跑马灯效果 end--------
            X轴折叠偏移量 = ScreenUtils.getScreenWidth() - DimenUtils.getInstance().getPX(R.dimen.dp_60);
            // The icon receives the raw touches and forwards DOWN and MOVE to the
            // FloatingMagnetView so the library drags the whole window; returning true consumes
            // every event, so no click is generated on the icon.
            floating_Img.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        FloatingView.get().getView().onTouchEvent(motionEvent);
                    }
                    if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                        // Any MOVE event marks the gesture as a drag, even a small one, which
                        // makes the UP branch pick the position-based fold instead of the toggle.
                        拖动了View = true;
                        FloatingView.get().getView().onTouchEvent(motionEvent);
                    }

                    // UP is not forwarded to the magnet view; the window is slid by one of the two
                    // fold methods instead.
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        Log.d("FloatingViewUtils", "icon点击 icon抬起时的X --> " + motionEvent.getRawX());
                        if (拖动了View) {
                            //全显还是折叠
                            全显还是折叠(motionEvent);
                        } else {
                            //全显还是折叠
                            全显还是折叠();
                        }
                        // Reset so the next gesture counts as a tap unless it moves.
                        拖动了View = false;
                    }
                    return true;
                }
            });
            // The ctrl toggles pause and continue for this item's newspaperContent.
            floating_ctrl.setOnClickListener(voiceCtrlClick(floating_ctrl, newspaperContent));
            floating_Close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppConstant.BaiduVoice_AppId.isEmpty()) {
                        ReadingNewspapersUtil.getInstance().stop();
                    } else {
                        BDVoiceHelper2.stop();
                    }
                    // Close stops speech, cancels the spin, removes the window and posts
                    // "closeVoice" on EventBus; clearing the flags keeps pauseAudioForOther and
                    // showRadio from acting on a float that is gone.
                    rotation.cancel();
                    FloatingView.get().remove();
                    EventBus.getDefault().post("closeVoice");
                    是否正在显示语音悬浮窗 = false;
                    isAudioPlaying = false;
                }
            });
            // The window is registered and given its layout params before attach places it on this
            // activity.
            FloatingView.get().customView(floatingMagnetView);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams
                    (FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.BOTTOM | Gravity.START;
            // Bottom-start placement: a 13px left margin and a dp_50 bottom margin, with top and
            // right left at their defaults.
            lp.setMargins(13, lp.topMargin, lp.rightMargin, DimenUtils.getInstance().getPX(R.dimen.dp_50));

            FloatingView.get().layoutParams(lp);
            FloatingView.get().attach(activity);
            // Read after attach: the attach-time x becomes the unfolded target for both fold
            // methods. showRadio overwrites the same field when it builds a window.
            全显时的起始位置 = FloatingView.get().getView().getX();
            // A new window starts speaking at once, and the spin starts with it.
            if (AppConstant.BaiduVoice_AppId.isEmpty()) {
                ReadingNewspapersUtil.getInstance().startSpeak(newspaperContent);
            } else {
                BDVoiceHelper2.start(activity, newspaperContent, resourceId);
            }
            startIconAnim(floating_Img);
        }
        else {
            // This reuse branch rebinds the title, the close button, the root click and the ctrl
            // button. The icon touch listener from the first creation stays in place.
            FloatingMagnetView floatingView = FloatingView.get().getView();

            // The locals from the build path are out of scope, so each child is found again inside
            // the existing window.
            TextView floating_Name=floatingView.findViewById(R.id.floating_Name);
            FrameLayout floating_Img = floatingView.findViewById(R.id.floating_Img);
            ImageView floating_Ctrl=floatingView.findViewById(R.id.floating_Ctrl);
            ImageView floating_Close=floatingView.findViewById(R.id.floating_Close);

            floating_Name.setText(title);

            //--------------跑马灯效果 start--------
            floating_Name.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            floating_Name.setSingleLine(true);
            floating_Name.setSelected(true);
            floating_Name.setFocusable(true);
            floating_Name.setFocusableInTouchMode(true);
            //--------------跑马灯效果 end--------


            floating_Close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppConstant.BaiduVoice_AppId.isEmpty()) {
                        ReadingNewspapersUtil.getInstance().stop();
                    } else {
                        BDVoiceHelper2.stop();
                    }
                    rotation.cancel();
                    FloatingView.get().remove();
                    EventBus.getDefault().post("closeVoice");
                    是否正在显示语音悬浮窗 = false;
                    isAudioPlaying = false;
                }
            });

            LinearLayout ll_root = floatingView.findViewById(R.id.ll_root);
            ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/module_news/PlayNewsActivity")
                            .withString("resourceId", resourceId)
                            .withString("webPubId", webPubId)
                            .withInt("type", 1)
                            .withString("detailType", detailType)
                            .withSerializable("dataBean", dataBean)
                            .navigation();
                }
            });

            // Rebinding with this call's content means a later continue tap speaks the new item,
            // not the one the window was first built for.
            floating_Ctrl.setVisibility(View.VISIBLE);
            floating_Ctrl.setOnClickListener(voiceCtrlClick(floating_Ctrl, newspaperContent));
            // Speech starts only when the engine reports idle, so repeating show for an item that
            // is still being read does not restart it; in that case the spin and ctrl icon are
            // left as they were.
            if (AppConstant.BaiduVoice_AppId.isEmpty()) {
                if (!ReadingNewspapersUtil.isSpeaking) {
                    ReadingNewspapersUtil.getInstance().startSpeak(newspaperContent);
                    startIconAnim(floating_Img);
                    floating_ctrl.setImageResource(R.mipmap.floating_pause);
                }
            }
            else {
                // The idle check reads BDVoiceHelper.isPlaying while the start call goes through
                // BDVoiceHelper2.
                if (!BDVoiceHelper.isPlaying) {
                    BDVoiceHelper2.start(activity, newspaperContent, resourceId);
                    startIconAnim(floating_Img);
                    floating_Ctrl.setImageResource(R.mipmap.floating_pause);
                }
            }

        }

        // Both flags are set on every path, including a reuse where nothing new was started.
        是否正在显示语音悬浮窗 = true;
        isAudioPlaying = true;
    }

    /**
     * Yields the audio while the voice float plays; it does nothing unless isAudioPlaying. With
     * the empty voice app id, speech is stopped and the window removed outright. Otherwise speech
     * and spin are paused and the ctrl shows the continue icon, so the user can resume from the
     * float. isAudioPlaying ends false either way.
     */
    public static void pauseAudioForOther() {
        if (isAudioPlaying) {
            if (AppConstant.BaiduVoice_AppId.isEmpty()) {
                ReadingNewspapersUtil.getInstance().stop();
                rotation.cancel();
                FloatingView.get().remove();
                是否正在显示语音悬浮窗 = false;
            } else {
                BDVoiceHelper2.pause();
                rotation.pause();
                floating_ctrl.setImageResource(R.mipmap.floating_continue);
            }
            isAudioPlaying = false;
        }
    }

    /**
     * Brings the radio float's spin, ctrl icon and isAudioPlaying in line with a pause or play
     * decided by the caller; StarrySky itself is not touched here. It is ignored unless the radio
     * form is showing, and the null checks cover a window that was never built.
     */
    public static void pauseOrStartRadio(boolean isPause) {
        if (isShowRadio) {
            if (isPause) {
                if (rotation != null) {
                    rotation.pause();
                }
                if (floating_ctrl != null) {
                    floating_ctrl.setImageResource(R.mipmap.floating_continue);
                }
                isAudioPlaying = false;
            } else {
                if (rotation != null) {
                    rotation.resume();
                }
                if (floating_ctrl != null) {
                    floating_ctrl.setImageResource(R.mipmap.floating_pause);
                }
                isAudioPlaying = true;
            }
        }
    }

    /**
     * Shows or refreshes the radio float for one broadcast entry in bean. It stops voice speech
     * first but starts no playback itself: the float only spins, shows the title and cover, and
     * controls StarrySky through its ctrl and close buttons. Both paths end with the radio flag
     * and isAudioPlaying set true.
     */
    public static void showRadio(
            BaseActivity mContext, JsonMap bean, String dataString) {
        if (是否正在显示语音悬浮窗) {
            if (AppConstant.BaiduVoice_AppId.isEmpty()) {
                ReadingNewspapersUtil.getInstance().stop();
            } else {
                BDVoiceHelper2.stop();
            }
        }
        是否正在显示语音悬浮窗 = false;

        String tvName = bean.getString("liveTvName");
        // Cover image address: FILE_BASE_URL, then the bean's cover path, then TYPE_TRANSCODE. It
        // is loaded as a rounded image with a small placeholder.
        String videoUrl = UrlConstant.FILE_BASE_URL + bean.getString("liveTvCoverimgPath") + UrlConstant.TYPE_TRANSCODE;

        if (FloatingView.get().getView() == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.floating_view, null);
            FloatingMagnetView floatingMagnetView = new FloatingMagnetView(mContext);
            floatingMagnetView.addView(view);
            FrameLayout floating_Img = view.findViewById(R.id.floating_Img);
            ImageView floating_icon = view.findViewById(R.id.floating_icon);
            GlideUtils.getInstance().setRoundImg(mContext, floating_icon, videoUrl, AppResource.AppMipmap.perch_pic_small);
            TextView floating_Name = view.findViewById(R.id.floating_Name);
            floating_ctrl = view.findViewById(R.id.floating_Ctrl);
            ImageView floating_Close = view.findViewById(R.id.floating_Close);
            LinearLayout ll_root = view.findViewById(R.id.ll_root);
            floating_ctrl.setVisibility(View.VISIBLE);
            floating_Name.setText(tvName);
            // Same folded offset as the voice form, recomputed because the screen width may have
            // changed since the last build.
            X轴折叠偏移量 = ScreenUtils.getScreenWidth() - DimenUtils.getInstance().getPX(R.dimen.dp_60);
            ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the body reopens the broadcast player with the dataString this float
                    // was shown with.
                    ARouter.getInstance().build("/module_broadcast/PlayBroadcast2Activity")
                            .withString("dataString", dataString)
                            .navigation();
                }
            });

            floating_Img.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        FloatingView.get().getView().onTouchEvent(motionEvent);
                    }

                    if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                        拖动了View = true;
                        FloatingView.get().getView().onTouchEvent(motionEvent);
                    }

                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        Log.d("FloatingViewUtils", "icon点击 icon抬起时的X --> " + motionEvent.getRawX());
                        if (拖动了View) {
                            //全显还是折叠
                            全显还是折叠(motionEvent);
                        } else {
                            //全显还是折叠
                            全显还是折叠();
                        }
                        拖动了View = false;
                    }
                    return true;
                }
            });
            // The ctrl pauses or restores StarrySky according to isAudioPlaying.
            floating_ctrl.setOnClickListener(radioCtrlClick(floating_ctrl));
            floating_Close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //停止音频
                    if (StarrySky.with().isPlaying()) {
                        StarrySky.with().stopMusic();
                    }
                    //清除播放队列
                    StarrySky.with().clearPlayList();
                    //清除所有的播放事件监听器
                    StarrySky.with().clearPlayerEventListener();
                    //释放整个libary
                    StarrySky.with().release();

                    // After the player teardown above, the spin is cancelled, the window removed
                    // and "stopRadioBtn" posted, the same event the ctrl posts when pausing.
                    rotation.cancel();
                    FloatingView.get().remove();
                    EventBus.getDefault().post("stopRadioBtn");
                    isShowRadio = false;
                    isAudioPlaying = false;
                }
            });
            FloatingView.get().customView(floatingMagnetView);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams
                    (FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.BOTTOM | Gravity.START;
            lp.setMargins(13, lp.topMargin, lp.rightMargin, DimenUtils.getInstance().getPX(R.dimen.dp_50));

            FloatingView.get().layoutParams(lp);
            FloatingView.get().attach(mContext);
            // The radio build also resets the shared unfolded x.
            全显时的起始位置 = FloatingView.get().getView().getX();
            // Only the spin starts here; the audio state comes from StarrySky.
            startIconAnim(floating_Img);
        }
        else {
            // Reusing a window that may have been built by show: title, cover, ctrl, body tap and
            // close are all rebound to the radio form, and the icon touch listener from the first
            // build stays, which works the same in both forms.
            FloatingMagnetView floatingView = FloatingView.get().getView();

            TextView floating_Name=floatingView.findViewById(R.id.floating_Name);
            FrameLayout floating_Img = floatingView.findViewById(R.id.floating_Img);
            ImageView floating_icon = floatingView.findViewById(R.id.floating_icon);
            GlideUtils.getInstance().setRoundImg(mContext, floating_icon, videoUrl, AppResource.AppMipmap.perch_pic_small);
            ImageView floating_Ctrl=floatingView.findViewById(R.id.floating_Ctrl);

            floating_Name.setText(tvName);

            ImageView floating_Close=floatingView.findViewById(R.id.floating_Close);
            LinearLayout ll_root = floatingView.findViewById(R.id.ll_root);
            floating_Ctrl.setVisibility(View.VISIBLE);
            // The spin restarts and the ctrl shows the pause icon on every refresh, whether or not
            // StarrySky is playing.
            startIconAnim(floating_Img);
            floating_ctrl.setImageResource(R.mipmap.floating_pause);
            floating_Ctrl.setOnClickListener(radioCtrlClick(floating_Ctrl));
            ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/module_broadcast/PlayBroadcast2Activity")
                            .withString("dataString", dataString)
                            .navigation();
                }
            });
            floating_Close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //停止音频
                    if (StarrySky.with().isPlaying()) {
                        StarrySky.with().stopMusic();
                    }
                    //清除播放队列
                    StarrySky.with().clearPlayList();
                    //清除所有的播放事件监听器
                    StarrySky.with().clearPlayerEventListener();
                    //释放整个libary
                    StarrySky.with().release();

                    rotation.cancel();
                    FloatingView.get().remove();
                    EventBus.getDefault().post("stopRadioBtn");
                    isShowRadio = false;
                    isAudioPlaying = false;
                }
            });
        }

        // Set last, so the radio flag stays false if any step above throws.
        isShowRadio = true;
        isAudioPlaying = true;
    }

    /**
     * Shows a float that leads back to a video or live player. It always inflates float_view and
     * replaces FloatingView's custom view, with no check for an existing window, no fold on
     * release and no close handler. It stops voice speech but leaves any StarrySky playback alone.
     * A tap on the image navigates by type and then removes the float.
     */
    public static void showLeLinkFloat(BaseActivity context, String resourceId, String type) {
        if (是否正在显示语音悬浮窗) {
            if (AppConstant.BaiduVoice_AppId.isEmpty()) {
                ReadingNewspapersUtil.getInstance().stop();
            } else {
                BDVoiceHelper2.stop();
            }
        }
        是否正在显示语音悬浮窗 = false;

        View view = LayoutInflater.from(context).inflate(R.layout.float_view, null);
        FloatingMagnetView floatingMagnetView = new FloatingMagnetView(context);
        floatingMagnetView.addView(view);

        FloatingView.get().customView(floatingMagnetView);

        ImageView imageView = view.findViewById(R.id.floatView_img);
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    FloatingView.get().getView().onTouchEvent(motionEvent);
                }

                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    拖动了View = true;
                    FloatingView.get().getView().onTouchEvent(motionEvent);
                }

                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    Log.d("FloatingViewUtils", "icon点击 icon抬起时的X --> " + motionEvent.getRawX());
                    // A drag on this float only moves it; no fold animation runs on release.
                    if (拖动了View) {
                    } else {
                        // type picks the destination: "playLive" opens the TV live player with
                        // type 5, "playLiveEvent" opens the live event player, and any other value
                        // opens the video player with type 2; each one passes isForFloat true.
                        if (type.equals("playLive")) {
                            ARouter.getInstance().build("/module_live/PlayLiveActivity")
                                    .withString("liveType", "TV")
                                    .withString("resourceId", resourceId)
                                    .withInt("type", 5)
                                    .withBoolean("isForFloat", true)
                                    .navigation();
                        } else if (type.equals("playLiveEvent")) {
                            ARouter.getInstance().build("/module_live_event/PlayLiveEventActivity")
                                    .withString("resourceId", resourceId)
                                    .withBoolean("isForFloat", true)
                                    .navigation();
                        } else {
                            ARouter.getInstance().build("/module_video/PlayVideoActivity")
                                    .withString("resourceId", resourceId)
                                    .withInt("type", 2)
                                    .withBoolean("isForFloat", true)
                                    .navigation();
                        }
                        // The float is removed only after a tap, once navigation has been
                        // requested.
                        FloatingView.get().remove();
                    }
                    拖动了View = false;
                }
                return true;
            }
        });

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.START;
        // Same bottom-start gravity as the audio floats, but the left margin copies topMargin,
        // which is still the default, and the bottom margin is dp_60.
        lp.setMargins(lp.topMargin, lp.topMargin, lp.rightMargin, DimenUtils.getInstance().getPX(R.dimen.dp_60));

        FloatingView.get().layoutParams(lp);
        FloatingView.get().attach(context);
        // Set after attach so the flag reflects a window that is actually on screen.
        是否正在显示投屏悬浮窗 = true;
    }

    /**
     * The voice float's pause/continue button, bound when the window is built and again when it is
     * reused, so the button always speaks the newspaperContent of the latest show.
     */
    private static View.OnClickListener voiceCtrlClick(final ImageView ctrl, final String newspaperContent) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isAudioPlaying decides the direction. While playing, a tap pauses (or stops,
                // with the empty voice app id), pauses the spin, shows the continue icon and posts
                // "stopBtn". Otherwise speech starts or resumes, the spin resumes, the pause icon
                // returns and "startBtn" is posted.
                if (isAudioPlaying) {
                    if (AppConstant.BaiduVoice_AppId.isEmpty()) {
                        ReadingNewspapersUtil.getInstance().stop();
                    } else {
                        BDVoiceHelper2.pause();
                    }
                    rotation.pause();
                    ctrl.setImageResource(R.mipmap.floating_continue);
                    isAudioPlaying = false;
                    //停止音频
                    ReadingNewspapersUtil.getInstance().stop();
                    EventBus.getDefault().post("stopBtn");
                } else {
                    // With the empty voice app id the pause path stopped speech, so continuing
                    // calls startSpeak again with newspaperContent instead of resuming.
                    if (AppConstant.BaiduVoice_AppId.isEmpty()) {
                        ReadingNewspapersUtil.getInstance().startSpeak(newspaperContent);
                    } else {
                        BDVoiceHelper2.resume();
                    }
                    rotation.resume();
                    ctrl.setImageResource(R.mipmap.floating_pause);
                    isAudioPlaying = true;
                    EventBus.getDefault().post("startBtn");
                }
            }
        };
    }

    /**
     * The radio float's pause/continue button, bound when the window is built and again when it is
     * reused.
     */
    private static View.OnClickListener radioCtrlClick(final ImageView ctrl) {
        // Toggles by isAudioPlaying: pauseMusic posts "stopRadioBtn" and restoreMusic posts
        // "startRadioBtn", with the spin and ctrl icon kept in step with each.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAudioPlaying) {
                    StarrySky.with().pauseMusic();
                    rotation.pause();
                    ctrl.setImageResource(R.mipmap.floating_continue);
                    isAudioPlaying = false;
                    EventBus.getDefault().post("stopRadioBtn");
                } else {
                    StarrySky.with().restoreMusic();
                    rotation.resume();
                    ctrl.setImageResource(R.mipmap.floating_pause);
                    isAudioPlaying = true;
                    EventBus.getDefault().post("startRadioBtn");
                }
            }
        };
    }

    /**
     * Spins targetView one full turn every 2000 ms at constant speed, restarting from 0 each turn
     * with no end. The previous animator is cancelled first because rotation holds only one, and
     * every listener reaches the spin through that field, so an old animator left running could no
     * longer be paused or stopped.
     */
    private static void startIconAnim(View targetView) {
        targetView.clearAnimation();
        if (rotation != null) {
            rotation.cancel();
        }
        rotation = ObjectAnimator.ofFloat(targetView, "rotation",
                0f, 360f);
        rotation.setDuration(2000);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setRepeatMode(ValueAnimator.RESTART);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.start();
    }

    /**
     * 全显状态 true显示 false 隐藏
     */
    private static boolean 全显状态 = true;
    /**
     * 全显时的起始位置
     */
    private static float 全显时的起始位置 = 0;
    /**
     * 折叠时的偏移量
     */
    private static int X轴折叠偏移量 = 0;
    /**
     * 是否拖动了View
     */
    private static boolean 拖动了View = false;

    /**
     * 全显还是折叠 未拖动时的折叠
     */
    private static void 全显还是折叠() {
        // Tap without a drag: flips 全显状态 and slides the window's translationX over 200 ms between
        // 全显时的起始位置 and X轴折叠偏移量. Example with a start x of 13 and an offset of 900: the first tap
        // animates 13 to 900, and the next animates 900 back to 13. Nothing happens if no window
        // is attached.
        FloatingMagnetView floatingView = FloatingView.get().getView();
        if (floatingView != null) {
            //            关闭动画
            floatingView.clearAnimation();

            //                        x轴动画
            ObjectAnimator boxAnimator2 = null;
            // The current state picks the direction, and the flag is flipped so the next tap
            // reverses it.
            if (全显状态) {
                boxAnimator2 = ObjectAnimator.ofFloat(floatingView, "translationX", 全显时的起始位置, X轴折叠偏移量);
                全显状态 = false;
            } else {
                boxAnimator2 = ObjectAnimator.ofFloat(floatingView, "translationX", X轴折叠偏移量, 全显时的起始位置);
                全显状态 = true;
            }
            boxAnimator2.setDuration(200);
            boxAnimator2.setRepeatCount(0);
            boxAnimator2.start();

        }
    }

    /**
     * 全显还是折叠
     */
    private static void 全显还是折叠(MotionEvent motionEvent) {
        // After a drag, the release point decides instead of the current state. Past half the
        // screen width the window folds, animating from the finger's raw x to X轴折叠偏移量. Otherwise
        // it unfolds from rawX minus the touch's x inside the icon, which is the icon's left edge
        // on screen, back to 全显时的起始位置.
        FloatingMagnetView floatingView = FloatingView.get().getView();
        if (floatingView != null) {
            //            关闭动画
            floatingView.clearAnimation();

            //                        x轴动画
            ObjectAnimator boxAnimator2 = null;
            // Integer half width: on a 1080px screen the split is at 540, so a release at rawX 700
            // folds, while a release at rawX 300 with getX 40 unfolds starting from 260.
            if (motionEvent.getRawX() > ScreenUtils.getScreenWidth() / 2) {
                boxAnimator2 = ObjectAnimator.ofFloat(floatingView, "translationX", motionEvent.getRawX(), X轴折叠偏移量);
                // 全显状态 is set to match the chosen side, so a later tap toggles in the right
                // direction.
                全显状态 = false;
            } else {
                boxAnimator2 = ObjectAnimator.ofFloat(floatingView, "translationX", motionEvent.getRawX() - motionEvent.getX(), 全显时的起始位置);
                全显状态 = true;
            }
            boxAnimator2.setDuration(200);
            boxAnimator2.setRepeatCount(0);
            boxAnimator2.start();

        }
    }
}
