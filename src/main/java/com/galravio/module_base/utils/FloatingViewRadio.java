/*
 * Shows a floating radio widget over the given activity and keeps it in step with StarrySky
 * playback. The first show call builds the widget from the floating_view layout, wires the touch,
 * play/pause and close handlers, attaches it at the bottom-left and starts a never-ending rotation
 * of the cover. Later calls reuse the attached view and only refresh the name, the cover and the
 * control icon. Static fields hold the state shared by all calls: visibility and playback flags,
 * the fold/expand positions, the control button and the current rotation animator. Tapping the
 * cover slides the widget between an expanded and a folded X position, and dropping it after a
 * drag chooses by screen half. Playback changes are announced as string events on the default
 * EventBus.
 */
package com.galravio.module_base.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.imuxuan.floatingview.FloatingMagnetView;
import com.imuxuan.floatingview.FloatingView;
import com.kongzue.baseframework.BaseActivity;
import com.kongzue.baseokhttp.util.JsonMap;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class FloatingViewRadio {

    /**
     * Set true at the end of every show call; set false by the close button, or by
     * pauseAudioForOther when it removes the widget.
     */
    public static  boolean isShowRadio=false;

    /**
     * Chooses which branch the play/pause button runs; every show call sets it true.
     */
    private static boolean isAudioPlaying=false;

    /**
     * Assigned only while the widget is first built; the reuse branch of show and
     * pauseAudioForOther use this saved reference.
     */
    private static ImageView floating_ctrl;

    //TODO 展开起始点距离屏幕左侧距离
    private static float expandStartPoint;

    //TODO 收起动画后X轴偏移
    private static int X_fold_offset;

    //TODO 图标收起或展开状态  展开true   收起 false
    private static boolean expandStatus=true;

    //TODO 拖拽View
    private static boolean isDragView;

    /**
     * Replaced on every startIconAnim call, so pause and resume act on the latest animator.
     * pauseAudioForOther only touches it while isAudioPlaying is true, and only show and the play
     * button set that flag, so it exists by then.
     */
    private static ObjectAnimator rotation;

    public static void show(BaseActivity context, JsonMap bean) {


        // Stops the text reader before the radio starts: ReadingNewspapersUtil when the Baidu app
        // id is empty, BDVoiceHelper2 otherwise.
        if (AppConstant.BaiduVoice_AppId.isEmpty()){
            ReadingNewspapersUtil.getInstance().stop();
        }else {
            BDVoiceHelper2.stop();
        }

        String name = bean.getString("liveTvName");
        String imgUrl = UrlConstant.FILE_BASE_URL + bean.getString("liveTvCoverimgPath") + UrlConstant.TYPE_TRANSCODE;

        // The library holds one floating view, so the full build runs only while none is attached.
        if (FloatingView.get().getView()==null){

            //设置悬浮窗View
            View floatingView = LayoutInflater.from(context).inflate(R.layout.floating_view, null);
            FloatingMagnetView magnetView = new FloatingMagnetView(context);
            magnetView.addView(floatingView);

            FrameLayout floating_Img=floatingView .findViewById(R.id.floating_Img);
            ImageView floating_icon = floatingView.findViewById(R.id.floating_icon);
            GlideUtils.getInstance().setRoundImg(context,floating_icon,imgUrl, AppResource.AppMipmap.perch_pic_small);
            TextView song_name = floatingView.findViewById(R.id.floating_Name);
            floating_ctrl = floatingView.findViewById(R.id.floating_Ctrl);
            ImageView floating_Close=floatingView.findViewById(R.id.floating_Close);
            floating_ctrl.setVisibility(View.VISIBLE);

            song_name.setText(name);


            //TODO 获得收缩时X轴距离
            X_fold_offset = ScreenUtils.getScreenWidth()-DimenUtils.getInstance().getPX(R.dimen.dp_60);

            // DOWN and MOVE are passed on to the magnet view so the library drags it, and any MOVE
            // marks the gesture as a drag. Returning true consumes every event on the cover.
            floating_Img.setOnTouchListener(new View.OnTouchListener(){

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction() == MotionEvent.ACTION_DOWN) {
                        FloatingView.get().getView().onTouchEvent(event);

                    }
                    if(event.getAction() == MotionEvent.ACTION_MOVE) {
                        isDragView=true;
                        FloatingView.get().getView().onTouchEvent(event);
                    }
                    if(event.getAction() == MotionEvent.ACTION_UP) {

                        Log.d("FloatingViewUtils","icon点击 icon抬起时的X --> " + event.getRawX());

                        // On lift, a drag decides fold or expand from where the finger was lifted,
                        // and a plain tap toggles the current state. The flag is reset so the next
                        // gesture starts as a tap.
                        if (isDragView){
                            expandOrFold(event);
                        }else {

                            expandOrFold();
                        }

                        isDragView=false;
                    }
                    return true;
                }



            });

            floating_ctrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each branch changes the player, the rotation, the icon and the flag
                    // together, then posts "stopBtn" or "startBtn".
                    if (isAudioPlaying) {
                        StarrySky.with().pauseMusic();
                        rotation.pause();//暂停动画
                        floating_ctrl.setImageResource(R.mipmap.floating_continue);
                        isAudioPlaying = false;

                        //TODO 将数据交给需要处理改变数据的页面
                        EventBus.getDefault().post("stopBtn");
                    } else {
                        StarrySky.with().restoreMusic();
                        rotation.resume();//恢复动画
                        floating_ctrl.setImageResource(R.mipmap.floating_pause);
                        isAudioPlaying = true;

                        //TODO 将数据交给需要处理改变数据的页面
                        EventBus.getDefault().post("startBtn");
                    }
                }
            });

            floating_Close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops only if playing, then clears the playlist and listeners and releases
                    // the player before removing the widget and posting "closeVoice".
                    if (StarrySky.with().isPlaying()) {
                        StarrySky.with().stopMusic();
                    }
                    StarrySky.with().clearPlayList();
                    StarrySky.with().clearPlayerEventListener();
                    StarrySky.with().release();//释放资源

                    FloatingView.get().remove();
                    //TODO 将数据交给需要处理改变数据的页面
                    EventBus.getDefault().post("closeVoice");
                    isShowRadio=false;
                    isAudioPlaying=false;
                }
            });



            FloatingView.get()
                    .customView(magnetView);
            // Wraps content at the bottom-start corner with a 13 px left margin and a dp_50 bottom
            // margin.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
            layoutParams.setMargins(13,layoutParams.topMargin,layoutParams.rightMargin,DimenUtils.getInstance().getPX(R.dimen.dp_50));
            FloatingView.get().layoutParams(layoutParams);
            FloatingView.get().attach(context);//添加悬浮view

            //TODO 记录展开起始点X坐标
            expandStartPoint=FloatingView.get().getView().getX();

            startIconAnim(floating_Img);

        }else {
            // Reuse path: views are looked up again by id, and startIconAnim replaces the rotation
            // field, so later pause and resume act on the new animator.
            FloatingMagnetView view = FloatingView.get().getView();
            TextView name_ = view.findViewById(R.id.floating_Name);
            FrameLayout floating_Img=view.findViewById(R.id.floating_Img);
            ImageView floating_icon = view.findViewById(R.id.floating_icon);
            GlideUtils.getInstance().setRoundImg(context,floating_icon,imgUrl, AppResource.AppMipmap.perch_pic_small);
            ImageView ctrl_ = view.findViewById(R.id.floating_Ctrl);
            name_.setText(name);
            ctrl_.setVisibility(View.VISIBLE);
            startIconAnim(floating_Img);
            floating_ctrl.setImageResource(R.mipmap.floating_pause);
        }
        isShowRadio=true;
        isAudioPlaying=true;
    }

    /**
     * Does nothing unless audio is playing. With an empty Baidu id it stops the music and removes
     * the widget; otherwise it pauses, keeping the widget with the continue icon. No EventBus
     * event is posted here.
     */
    public static void pauseAudioForOther(){
        if (isAudioPlaying) {
            if (AppConstant.BaiduVoice_AppId.isEmpty()){
                StarrySky.with().stopMusic();
                FloatingView.get().remove();
                isShowRadio=false;
            }else {
                StarrySky.with().pauseMusic();
                rotation.pause();//暂停动画
                floating_ctrl.setImageResource(R.mipmap.floating_continue);
            }
            isAudioPlaying = false;

        }
    }


    /**
     * One full 0 to 360 degree turn every 2000 ms at a linear rate, restarting from 0 forever
     * until paused.
     */
    private static void startIconAnim(View floating_Img) {
        floating_Img.clearAnimation();
        rotation= ObjectAnimator.ofFloat(floating_Img, "rotation",0f,360f);
        rotation.setDuration(2000);
        rotation.setRepeatCount(ValueAnimator.INFINITE);//执行INFINITE=无线循环
        rotation.setRepeatMode(ObjectAnimator.RESTART);//执行RESTART=从头开始
        rotation.setInterpolator(new LinearInterpolator());//执行线性播放
        rotation.start();
    }

    //TODO 点击首先判定状态现在是展开还是收起
    private static void expandOrFold(){
        FloatingMagnetView view = FloatingView.get().getView();
        if (view!=null){
            view.clearAnimation();
            ObjectAnimator translationX=null;
            if (expandStatus){ //展开状态时执行收起动画
                translationX = ObjectAnimator.ofFloat(view, "translationX", expandStartPoint,X_fold_offset);
                translationX.setRepeatCount(0);
                expandStatus=false;
            }else {//收起状态时执行展开动画
                translationX = ObjectAnimator.ofFloat(view, "translationX",X_fold_offset,expandStartPoint);
                translationX.setRepeatCount(0);
                expandStatus=true;
            }
            translationX.setDuration(200);
            translationX.start();
        }

    }

    //TODO 根据拖拽抬起后X轴位置展开收起
    private static void expandOrFold(MotionEvent event){
        FloatingMagnetView view = FloatingView.get().getView();
        if (view!=null){
            view.clearAnimation();
            ObjectAnimator translationX=null;
            if (event.getRawX()>ScreenUtils.getScreenWidth()/2){//抬起位置在屏幕右半边时收起
                translationX = ObjectAnimator.ofFloat(view, "translationX", event.getRawX(),X_fold_offset);
                translationX.setRepeatCount(0);
                expandStatus=false;
            }else {//抬起位置在屏幕左半边时展开
                translationX = ObjectAnimator.ofFloat(view, "translationX",event.getRawX()-event.getX(),expandStartPoint);
                translationX.setRepeatCount(0);
                expandStatus=true;
            }
            translationX.setDuration(200);
            translationX.start();
        }
    }



    /**
     * Passes the id straight to StarrySky's removeSongInfo.
     */
    public static void removeSongInfo(String musicId){
        StarrySky.with().removeSongInfo(musicId);
    }

    /**
     * Starts playback through StarrySky without touching the widget or its flags.
     */
    public static void playMusicByInfo(SongInfo songInfo){
        StarrySky.with().playMusicByInfo(songInfo);
    }
}
