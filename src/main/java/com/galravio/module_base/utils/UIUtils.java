/*
 * Rescales view and text sizes by one ratio of screen width to a 1080-pixel reference, and
 * converts between dp and pixels. getInstance must run before the other instance methods, because
 * it is the only place that sets the shared ratio. setViewProportion and both setTextProportion
 * overloads then multiply existing sizes by that ratio. setViewProportion edits a view's layout
 * params in place, trying the RelativeLayout, LinearLayout and FrameLayout param types in turn.
 * The static dp2px and px2dip need no instance.
 */
package com.galravio.module_base.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;

public class UIUtils {

    /**
     * Screen-width ratio applied to fixed sizes; it stays 1.0 until the first getInstance call
     * computes it, and it is not recomputed after that.
     */
    private static float fontSizeProportion = 1.00f;

    private static UIUtils instance;
    /**
     * Context from the first getInstance call only, since later calls return the cached instance;
     * the instance dp2px reads display metrics through it.
     */
    private Context context;
    private UIUtils(Context context){
        this.context=context;
    }
    public static UIUtils getInstance(Context context){
        if(instance==null){
            instance=new UIUtils(context);
            // A 1440-pixel-wide screen gives 1440/1080 ≈ 1.333, while a 720-pixel one gives about
            // 0.667 and is raised to 1 below, so sizes grow on wide screens but never shrink.
            fontSizeProportion=ScreenUtils.getScreenWidth()/1080f;
            if(fontSizeProportion<1){
                fontSizeProportion=1;
            }
        }
        return instance;
    }

    /**
     * 设置View宽高比
     * @param v
     * @param proportion
     *
     */
    public void setViewProportion(View v, String proportion) {

        // Each block casts the layout params to one layout type, and a ClassCastException drops to
        // the next catch. Params of any other type make the last cast throw out of the method.
        // Only fields of the existing params object change, and an unmatched proportion string
        // leaves them as they are.
        try {
            //相对布局
            RelativeLayout.LayoutParams layoutParams =(RelativeLayout.LayoutParams) v.getLayoutParams();
            // Height divides before multiplying, so it is truncated to a multiple of 9: a width of
            // 1440 gives 1440/16*9 = 810, while 1000 gives 62*9 = 558 rather than 562.
            if (proportion.equals("16:9")) {
                if(layoutParams.width==RelativeLayout.LayoutParams.MATCH_PARENT){
                    layoutParams.width = (ScreenUtils.getScreenWidth());
                }else{
                    layoutParams.width = (int) ((layoutParams.width )*fontSizeProportion);
                }

                layoutParams.height = layoutParams.width / 16 * 9;
            }

            // Ignores the current width, so a 1080-pixel screen always yields 1080 by 603 (67*9).
            if (proportion.equals("16:9 for window")){
                layoutParams.width = (ScreenUtils.getScreenWidth());
                layoutParams.height = layoutParams.width / 16 * 9;
            }

            if (proportion.equals("16:9 for window 1/3")){
                // On a 1080-pixel screen at density 3, this is 360 - 30 = 330 wide and 330/16*9 =
                // 180 tall.
                layoutParams.width = (ScreenUtils.getScreenWidth())/3- ConvertUtils.dp2px(10);
                layoutParams.height = layoutParams.width / 16 * 9;

            }

            // Width and height are scaled independently, and MATCH_PARENT or WRAP_CONTENT on
            // either axis is kept. The view ends up square only if both fixed sizes were already
            // equal.
            if (proportion.equals("1:1")) {
                if(layoutParams.width==RelativeLayout.LayoutParams.MATCH_PARENT){
                    layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                }else if(layoutParams.width==RelativeLayout.LayoutParams.WRAP_CONTENT){
                    layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                }else{
                    layoutParams.width = (int) (layoutParams.width * fontSizeProportion);
                }
                if(layoutParams.height==RelativeLayout.LayoutParams.MATCH_PARENT){
                    layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                }else if(layoutParams.height==RelativeLayout.LayoutParams.WRAP_CONTENT){
                    layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                }else {
                    layoutParams.height = (int) (layoutParams.height * fontSizeProportion);
                }
            }
            // A fixed width of 301 at ratio 1.5 becomes 451 (truncated from 451.5), and the height
            // is 451/2 = 225.
            if (proportion.equals("2:1")) {
                if(layoutParams.width==RelativeLayout.LayoutParams.MATCH_PARENT){
                    layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                }else if(layoutParams.width==RelativeLayout.LayoutParams.WRAP_CONTENT){
                    layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                }else{
                    layoutParams.width = (int) (layoutParams.width * fontSizeProportion);
                }
                layoutParams.height = layoutParams.width / 2;
            }
        } catch (Exception e) {
            // LinearLayout fallback, repeating the same five cases and arithmetic as the
            // RelativeLayout block.
            try {
                //线性布局
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) v.getLayoutParams();
                if (proportion.equals("16:9")) {
                    if(layoutParams2.width==LinearLayout.LayoutParams.MATCH_PARENT){
                        layoutParams2.width = (ScreenUtils.getScreenWidth());
                    }else{
                        layoutParams2.width = (int) ((layoutParams2.width )*fontSizeProportion);
                    }
                    layoutParams2.height = layoutParams2.width / 16 * 9;
                }
                if (proportion.equals("16:9 for window")){
                    layoutParams2.width = (ScreenUtils.getScreenWidth());
                    layoutParams2.height = layoutParams2.width / 16 * 9;
                }

                if (proportion.equals("16:9 for window 1/3")){
                    layoutParams2.width = (ScreenUtils.getScreenWidth())/3- ConvertUtils.dp2px(10);
                    layoutParams2.height = layoutParams2.width / 16 * 9;

                }
                if (proportion.equals("1:1")) {
                    if(layoutParams2.width==LinearLayout.LayoutParams.MATCH_PARENT){
                        layoutParams2.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    }else if(layoutParams2.width==LinearLayout.LayoutParams.WRAP_CONTENT){
                        layoutParams2.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    }else{
                        layoutParams2.width = (int) (layoutParams2.width * fontSizeProportion);
                    }
                    if(layoutParams2.height==LinearLayout.LayoutParams.MATCH_PARENT){
                        layoutParams2.height = LinearLayout.LayoutParams.MATCH_PARENT;
                    }else if(layoutParams2.height==LinearLayout.LayoutParams.WRAP_CONTENT){
                        layoutParams2.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    }else {
                        layoutParams2.height = (int) (layoutParams2.height * fontSizeProportion);
                    }
                }
                if (proportion.equals("2:1")) {
                    if(layoutParams2.width==LinearLayout.LayoutParams.MATCH_PARENT){
                        layoutParams2.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    }else if(layoutParams2.width==LinearLayout.LayoutParams.WRAP_CONTENT){
                        layoutParams2.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    }else{
                        layoutParams2.width = (int) (layoutParams2.width * fontSizeProportion);
                    }
                    layoutParams2.height = layoutParams2.width / 2;
                }
            } catch (Exception e1) {
                //帧布局
                FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) v.getLayoutParams();
                // FrameLayout fallback with the same cases; if this cast also fails, the exception
                // leaves the method.
                if (proportion.equals("16:9")) {
                    if(layoutParams3.width==FrameLayout.LayoutParams.MATCH_PARENT){
                        layoutParams3.width = (ScreenUtils.getScreenWidth());
                    }else{
                        layoutParams3.width = (int) ((layoutParams3.width )*fontSizeProportion);
                    }
                    layoutParams3.height = layoutParams3.width / 16 * 9;
                }
                if (proportion.equals("16:9 for window")){
                    layoutParams3.width = (ScreenUtils.getScreenWidth());
                    layoutParams3.height = layoutParams3.width / 16 * 9;
                }

                if (proportion.equals("16:9 for window 1/3")){
                    layoutParams3.width = (ScreenUtils.getScreenWidth())/3- ConvertUtils.dp2px(10);
                    layoutParams3.height = layoutParams3.width / 16 * 9;

                }
                if (proportion.equals("1:1")) {
                    if(layoutParams3.width==FrameLayout.LayoutParams.MATCH_PARENT){
                        layoutParams3.width = FrameLayout.LayoutParams.MATCH_PARENT;
                    }else if(layoutParams3.width==FrameLayout.LayoutParams.WRAP_CONTENT){
                        layoutParams3.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                    }else{
                        layoutParams3.width = (int) (layoutParams3.width * fontSizeProportion);
                    }
                    if(layoutParams3.height==FrameLayout.LayoutParams.MATCH_PARENT){
                        layoutParams3.height = FrameLayout.LayoutParams.MATCH_PARENT;
                    }else if(layoutParams3.height==FrameLayout.LayoutParams.WRAP_CONTENT){
                        layoutParams3.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                    }else {
                        layoutParams3.height = (int) (layoutParams3.height * fontSizeProportion);
                    }
                }
                if (proportion.equals("2:1")) {
                    if(layoutParams3.width==FrameLayout.LayoutParams.MATCH_PARENT){
                        layoutParams3.width = FrameLayout.LayoutParams.MATCH_PARENT;
                    }else if(layoutParams3.width==FrameLayout.LayoutParams.WRAP_CONTENT){
                        layoutParams3.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                    }else{
                        layoutParams3.width = (int) (layoutParams3.width * fontSizeProportion);
                    }
                    layoutParams3.height = layoutParams3.width / 2;
                }
            }
        }
    }

    /**
     * 适配TextView
     * @param p
     */
    public void setTextProportion(TextView p){
        // getTextSize returns pixels, and the scaled value is turned back into sp because
        // setTextSize(float) reads its argument as sp. For example, 42px at ratio 1.5 becomes
        // 63px, about 21sp at a scaled density of 3. Calling this twice on one view compounds the
        // scaling.
        p.setTextSize(ConvertUtils.px2sp(p.getTextSize()*fontSizeProportion));
    }
    /**
     * 适配Button
     * @param p
     */
    public void setTextProportion(Button p){
        // Same computation; this overload is chosen when the argument's static type is Button.
        p.setTextSize(ConvertUtils.px2sp(p.getTextSize()*fontSizeProportion));
    }

    public int getProportion(){
        // Truncates the ratio, so any ratio below 2 returns 1, e.g. 1.333 on a 1440-pixel screen.
        return (int)fontSizeProportion;
    }




    public  int dp2px( float dp) {

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        // Multiplies by the display density and truncates, unlike the static dp2px, which rounds:
        // 1dp at density 1.5 gives 1 here but 2 there.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                displayMetrics);

    }

    public  static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to nearest, e.g. 10dp at density 2.625
        // is 26.25, giving 26.
        return (int)(dpValue * density + 0.5f);
    }

    public  static int px2dip(Context context,float pxValue){
        float scale=context.getResources().getDisplayMetrics().density;
        // Uses the same rounding as the static dp2px: 100px at density 3 is 33.33, giving 33.
        return (int) (pxValue/scale+0.5f);
    }
}
