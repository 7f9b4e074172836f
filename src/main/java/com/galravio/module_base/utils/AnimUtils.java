/*
 * Runs one-shot translation animations on a view and skips the call while one of them is still
 * marked as running. Each method stores an empty Animation object on the view as a busy flag
 * before it starts an ObjectAnimator, and clears that flag when the animator ends.
 */
package com.galravio.module_base.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

public class AnimUtils {
    //ofFloat返回一个float动画
    public static boolean ofFloatX(final View target,float startX,float endX,int duration,int repeatCount){

        // Any Animation already on the view, including one set elsewhere, makes the call return
        // false with no effect.
        if (target.getAnimation() == null) {
            //初始化动画
            ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationX", startX,endX);
            //加入到动画管理
            target.setAnimation(new Animation() {
            });

            animator.setDuration(duration);
            animator.setRepeatCount(repeatCount); // 设置动画重复次数
            // onAnimationEnd runs only after all repeats, so the busy flag stays on the view while
            // the animation repeats.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    target.clearAnimation();
                }
            });
            animator.start();
            return true;
        }
        return false;
    }

    /**
     * Same flag handling as ofFloatX, but on translationY, with debug logging of the arguments.
     */
    public static boolean ofFloatY(final View target,float startY,float endY,int duration,int repeatCount){
        if (target.getAnimation() == null) {
            Log.d("AnimUtils","动画管理 ofFloatY --> start");
            Log.d("AnimUtils","动画管理 ofFloatY startY --> "+startY);
            Log.d("AnimUtils","动画管理 ofFloatY endY --> "+endY);
            Log.d("AnimUtils","动画管理 ofFloatY duration --> "+duration);
            Log.d("AnimUtils","动画管理 ofFloatY repeatCount --> "+repeatCount);
            //初始化动画
            ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationY", startY,endY);
            //加入到动画管理
            target.setAnimation(new Animation() {
            });

            animator.setDuration(duration);
            animator.setRepeatCount(repeatCount); // 设置动画重复次数
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    target.clearAnimation();
                }
            });
            animator.start();
            return true;
        }
        Log.d("AnimUtils","动画管理 ofFloatY --> null");
        return false;
    }

}
