/*
 * Styles a DslTabLayout and fills it with one child view per title, through static helpers that
 * all follow the same sequence. Each helper sets text colors, bold and scale options on the layout
 * config when one exists, then the indicator drawable, size, flow and style, then builds the child
 * views, pads them and appends them in title order. Most of the helpers also estimate the total
 * title width with a TextPaint. They compare that estimate against the tab's measured width to
 * choose between spreading the spare width as side padding and switching on the library's
 * automatic equal width. The helpers keep no state of their own, but they only append children, so
 * calling one twice on the same tab yields duplicate tabs.
 */
package com.galravio.module_base.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.angcyo.tablayout.DslTabIndicator;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.DslTabLayoutConfig;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * DslTabUtils工具类
 */
public class DslTabUtils {

    public static void setTabDataDefault(Context context, DslTabLayout tab, List<String> titls, boolean... isItemAutoEquWidth) {

        // When the layout has no config, the color, bold and scale settings are skipped, but the
        // indicator and the child views are still applied.
        DslTabLayoutConfig config = tab.getTabLayoutConfig();
        if (config != null) {
            // 设置选中颜色
            config.setTabSelectColor(Color.parseColor(AppResource.AppColor.tab_SelectColor));
            // 设置未选中颜色
            config.setTabDeselectColor(Color.parseColor(AppResource.AppColor.tab_UnSelectColor));
            // 选中后,文字是否加粗
            config.setTabEnableTextBold(true);
            //首先要xml中关闭DslTabLayout item, 指示器 宽度缩放个性化
            config.setTabEnableGradientScale(true);
            //开启颜色渐变后,最大缩放多少
            config.setTabMaxScale(1.0f);
        }

        // The selected and unselected colors above are parsed from color strings, while
        // tab_LineColor is resolved through ContextCompat.getColor, so that AppResource entry must
        // be a color resource id.
        DslTabIndicator indicator = tab.getTabIndicator();
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.tab_indicator_app_theme_color);
        indicator.setIndicatorDrawable(drawable);
        // Sizes come from DimenUtils, which turns a dimen resource id into pixels, so the
        // indicator is sized in pixels.
        indicator.setIndicatorWidth(DimenUtils.getInstance().getPX(R.dimen.dp_15));
        indicator.setIndicatorHeight(DimenUtils.getInstance().getPX(R.dimen.dp_3));
        indicator.setIndicatorColor(ContextCompat.getColor(context, AppResource.AppColor.tab_LineColor));
        indicator.setIndicatorEnableFlow(true);
        indicator.setIndicatorStyle(2);

        float allTxtWidth = 0f;
        // The paint is never attached to a view. It is given the same sp_18 pixel size as the
        // TextViews so that measureText predicts how wide each title will render.
        TextPaint paint = new TextPaint();
        // getDimensionPixelSize already returns pixels, so the paint size needs no further
        // conversion.
        paint.setTextSize(((AppCompatActivity) context).getResources().getDimensionPixelSize(R.dimen.sp_18));
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER); //文字居中
        List<TextView> viewList = new ArrayList<>();
        // Views are created in list order, and that order becomes the tab order when they are
        // added at the end.
        for (int i = 0; i < titls.size(); i++) {
            TextView textView = new TextView(context);
            textView.setText(titls.get(i));
            textView.setGravity(Gravity.CENTER);
            // COMPLEX_UNIT_PX is required because the size is already in pixels; the default sp
            // unit would scale it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((AppCompatActivity) context).getResources().getDimensionPixelSize(R.dimen.sp_18));
            viewList.add(textView);
            // Each title adds its text width plus the dp_10 pixel value. For example, three titles
            // measuring 200, 240 and 160 px with dp_10 at 20 px give 600 + 60 = 660.
            allTxtWidth += (paint.measureText(titls.get(i)) + DimenUtils.getInstance().getPX(R.dimen.dp_10));
        }
        Log.d("DslTabUtils", "tab.allTxtWidth:" + allTxtWidth);
        // getMeasuredWidth stays 0 until the tab has been through a measure pass, so a call made
        // before layout always takes the branch that enables automatic equal width.
        Log.d("DslTabUtils", "tab.getMeasuredWidth():" + tab.getMeasuredWidth());
        //设置item是否需要等分宽度, 默认为false
        if (isItemAutoEquWidth != null && isItemAutoEquWidth.length > 0) {
            if (isItemAutoEquWidth[0]) {
                // Spare width exists only when the measured tab width is greater than the
                // estimate; equal values fall to the else branch.
                if (tab.getMeasuredWidth() > allTxtWidth) {
                    // The spare width is shared per item. For example, 1080 px measured minus 660
                    // px estimated, over 3 items, gives 140 px per item. An empty list would
                    // divide by zero into infinity, but then no view exists to receive it.
                    float padding = (tab.getMeasuredWidth() - allTxtWidth) / viewList.size();
                    for (int i = 0; i < viewList.size(); i++) {
                        // Half of each item's share goes on each side, truncated to an int. With a
                        // 140 px share, every side gets the dp_5 pixel value plus 70, so the
                        // padded items fill the tab.
                        viewList.get(i).setPadding(DimenUtils.getInstance().getPX(R.dimen.dp_5)
                                        + (int) (padding / 2), 0
                                , DimenUtils.getInstance().getPX(R.dimen.dp_5)
                                        + (int) (padding / 2), 0);
                    }
                } else {
                    // The titles do not fit, or the tab is not yet measured, so the views get
                    // minimal padding and the library's automatic equal width is left to lay them
                    // out.
                    for (int i = 0; i < viewList.size(); i++) {
                        viewList.get(i).setPadding(DimenUtils.getInstance().getPX(R.dimen.dp_5), 0
                                , DimenUtils.getInstance().getPX(R.dimen.dp_5), 0);
                    }
                    tab.setItemAutoEquWidth(true);
                }
            } else {
                // An explicit false turns off both equal-width modes, so the items keep their
                // natural text width plus dp_5 on each side.
                for (int i = 0; i < viewList.size(); i++) {
                    viewList.get(i).setPadding(DimenUtils.getInstance().getPX(R.dimen.dp_5), 0
                            , DimenUtils.getInstance().getPX(R.dimen.dp_5), 0);
                }
                tab.setItemAutoEquWidth(false);
                tab.setItemIsEquWidth(false);
            }
        } else {
            for (int i = 0; i < viewList.size(); i++) {
                viewList.get(i).setPadding(DimenUtils.getInstance().getPX(R.dimen.dp_5), 0
                        , DimenUtils.getInstance().getPX(R.dimen.dp_5), 0);
            }
        }
        // Views are added only after their padding is final. addView appends, so any tabs already
        // in the layout stay in front of these.
        for (int i = 0; i < viewList.size(); i++) {
            tab.addView(viewList.get(i));
        }
    }

    //pc上面的tab设置样式
    public static void setTabDataDefaultPc(Context context, DslTabLayout tab, List<String> titls, boolean... isItemAutoEquWidth) {

        // Repeats setTabDataDefault step for step, including the AppCompatActivity cast, the sp_18
        // measuring and the dp_10 per-title margin. The one difference is that the indicator color
        // comes from tab_LineColorPc.
        DslTabLayoutConfig config = tab.getTabLayoutConfig();
        if (config != null) {
            // 设置选中颜色
            config.setTabSelectColor(Color.parseColor(AppResource.AppColor.tab_SelectColor));
            // 设置未选中颜色
            config.setTabDeselectColor(Color.parseColor(AppResource.AppColor.tab_UnSelectColor));
            // 选中后,文字是否加粗
            config.setTabEnableTextBold(true);
            //首先要xml中关闭DslTabLayout item, 指示器 宽度缩放个性化
            config.setTabEnableGradientScale(true);
            //开启颜色渐变后,最大缩放多少
            config.setTabMaxScale(1.0f);
        }

        DslTabIndicator indicator = tab.getTabIndicator();
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.tab_indicator_app_theme_color);
        indicator.setIndicatorDrawable(drawable);
        indicator.setIndicatorWidth(DimenUtils.getInstance().getPX(R.dimen.dp_15));
        indicator.setIndicatorHeight(DimenUtils.getInstance().getPX(R.dimen.dp_3));
        // tab_LineColorPc is passed to ContextCompat.getColor, so it must be a color resource id,
        // as tab_LineColor is.
        indicator.setIndicatorColor(ContextCompat.getColor(context, AppResource.AppColor.tab_LineColorPc));
        indicator.setIndicatorEnableFlow(true);
        indicator.setIndicatorStyle(2);

        float allTxtWidth = 0f;
        TextPaint paint = new TextPaint();
        paint.setTextSize(((AppCompatActivity) context).getResources().getDimensionPixelSize(R.dimen.sp_18));
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER); //文字居中
        List<TextView> viewList = new ArrayList<>();
        for (int i = 0; i < titls.size(); i++) {
            TextView textView = new TextView(context);
            textView.setText(titls.get(i));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((AppCompatActivity) context).getResources().getDimensionPixelSize(R.dimen.sp_18));
            viewList.add(textView);
            allTxtWidth += (paint.measureText(titls.get(i)) + DimenUtils.getInstance().getPX(R.dimen.dp_10));
        }
        Log.d("DslTabUtils", "tab.allTxtWidth:" + allTxtWidth);
        Log.d("DslTabUtils", "tab.getMeasuredWidth():" + tab.getMeasuredWidth());
        //设置item是否需要等分宽度, 默认为false
        if (isItemAutoEquWidth != null && isItemAutoEquWidth.length > 0) {
            if (isItemAutoEquWidth[0]) {
                // This applies the same spare-width rule as setTabDataDefault: an unmeasured tab,
                // whose width is 0, falls through to automatic equal width.
                if (tab.getMeasuredWidth() > allTxtWidth) {
                    float padding = (tab.getMeasuredWidth() - allTxtWidth) / viewList.size();
                    for (int i = 0; i < viewList.size(); i++) {
                        viewList.get(i).setPadding(DimenUtils.getInstance().getPX(R.dimen.dp_5)
                                        + (int) (padding / 2), 0
                                , DimenUtils.getInstance().getPX(R.dimen.dp_5)
                                        + (int) (padding / 2), 0);
                    }
                } else {
                    for (int i = 0; i < viewList.size(); i++) {
                        viewList.get(i).setPadding(DimenUtils.getInstance().getPX(R.dimen.dp_5), 0
                                , DimenUtils.getInstance().getPX(R.dimen.dp_5), 0);
                    }
                    tab.setItemAutoEquWidth(true);
                }
            } else {
                for (int i = 0; i < viewList.size(); i++) {
                    viewList.get(i).setPadding(DimenUtils.getInstance().getPX(R.dimen.dp_5), 0
                            , DimenUtils.getInstance().getPX(R.dimen.dp_5), 0);
                }
                tab.setItemAutoEquWidth(false);
                tab.setItemIsEquWidth(false);
            }
        } else {
            for (int i = 0; i < viewList.size(); i++) {
                viewList.get(i).setPadding(DimenUtils.getInstance().getPX(R.dimen.dp_5), 0
                        , DimenUtils.getInstance().getPX(R.dimen.dp_5), 0);
            }
        }
        for (int i = 0; i < viewList.size(); i++) {
            tab.addView(viewList.get(i));
        }
    }

    /**
     * @param style 1: 直线  2: 圆点  3:半圆  4:椭圆形
     */
    public static void setTabDataDefault(Context context, DslTabLayout tab, List<String> titls, int style, boolean... isItemAutoEquWidth) {

        // Works like the boolean-only setTabDataDefault, but also picks the selected text color,
        // the indicator and the title text from the style argument. It uses a dp_15 per-title
        // margin in the width estimate instead of dp_10.
        DslTabLayoutConfig config = tab.getTabLayoutConfig();
        if (config != null) {
            // 设置选中颜色
            if (style == 4) {
                // Only style 4 overrides the selected text color with white; every other value
                // uses tab_SelectColor.
                config.setTabSelectColor(Color.parseColor("#ffffff"));
            } else {
                config.setTabSelectColor(Color.parseColor(AppResource.AppColor.tab_SelectColor));
            }

            // 设置未选中颜色
            config.setTabDeselectColor(Color.parseColor(AppResource.AppColor.tab_UnSelectColor));
            // 选中后,文字是否加粗
            config.setTabEnableTextBold(true);
            //首先要xml中关闭DslTabLayout item, 指示器 宽度缩放个性化
            config.setTabEnableGradientScale(true);
            //开启颜色渐变后,最大缩放多少
            config.setTabMaxScale(1.0f);
        }

        DslTabIndicator indicator = tab.getTabIndicator();
        // Any style outside 1 to 4 reaches the final else branch, whose settings match style 1
        // exactly, so style 1 is the fallback.
        if (style == 1) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.tab_indicator_app_theme_color);
            indicator.setIndicatorDrawable(drawable);
            indicator.setIndicatorWidth(DimenUtils.getInstance().getPX(R.dimen.dp_15));
            indicator.setIndicatorHeight(DimenUtils.getInstance().getPX(R.dimen.dp_3));
            indicator.setIndicatorColor(ContextCompat.getColor(context, AppResource.AppColor.tab_LineColor));
            indicator.setIndicatorEnableFlow(true);
            indicator.setIndicatorStyle(2);
        } else if (style == 2) {
            // Style 2 differs from style 1 only in its indicator size, a dp_6 by dp_6 square in
            // place of dp_15 by dp_3.
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.tab_indicator_app_theme_color);
            indicator.setIndicatorDrawable(drawable);
            indicator.setIndicatorWidth(DimenUtils.getInstance().getPX(R.dimen.dp_6));
            indicator.setIndicatorHeight(DimenUtils.getInstance().getPX(R.dimen.dp_6));
            indicator.setIndicatorColor(ContextCompat.getColor(context, AppResource.AppColor.tab_LineColor));
            indicator.setIndicatorEnableFlow(true);
            indicator.setIndicatorStyle(2);
        } else if (style == 3) {
            // Style 3 uses its own drawable at dp_12 by dp_4 and is the only branch here that
            // turns indicator flow off.
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.tab_indicator_app_style3);
            indicator.setIndicatorDrawable(drawable);
            indicator.setIndicatorWidth(DimenUtils.getInstance().getPX(R.dimen.dp_12));
            indicator.setIndicatorHeight(DimenUtils.getInstance().getPX(R.dimen.dp_4));
            indicator.setIndicatorColor(ContextCompat.getColor(context, AppResource.AppColor.tab_LineColor));
            indicator.setIndicatorEnableFlow(false);
            indicator.setIndicatorStyle(2);
        } else if (style == 4) {
            // Style 4 sets no indicator color, gives the indicator wrap-content width and a dp_27
            // height, and passes style value 9 instead of 2.
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.tab_indicator_app_style4);
            indicator.setIndicatorDrawable(drawable);
            // The WRAP_CONTENT constant from DslTabLayout.LayoutParams is passed where a pixel
            // width is expected elsewhere, so the library receives that constant as the width
            // value.
            indicator.setIndicatorWidth(DslTabLayout.LayoutParams.WRAP_CONTENT);
            indicator.setIndicatorHeight(DimenUtils.getInstance().getPX(R.dimen.dp_27));
            indicator.setIndicatorEnableFlow(true);
            indicator.setIndicatorStyle(9);
        } else {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.tab_indicator_app_theme_color);
            indicator.setIndicatorDrawable(drawable);
            indicator.setIndicatorWidth(DimenUtils.getInstance().getPX(R.dimen.dp_15));
            indicator.setIndicatorHeight(DimenUtils.getInstance().getPX(R.dimen.dp_3));
            indicator.setIndicatorColor(ContextCompat.getColor(context, AppResource.AppColor.tab_LineColor));
            indicator.setIndicatorEnableFlow(true);
            indicator.setIndicatorStyle(2);
        }

        float allTxtWidth = 0f;
        TextPaint paint = new TextPaint();
        paint.setTextSize(((AppCompatActivity) context).getResources().getDimensionPixelSize(R.dimen.sp_18));
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER); //文字居中
        List<TextView> viewList = new ArrayList<>();
        for (int i = 0; i < titls.size(); i++) {
            TextView textView = new TextView(context);
            if (style == 4) {
                // Style 4 surrounds each title with two spaces on each side, which widens the
                // rendered text.
                textView.setText("  " + titls.get(i) + "  ");
            } else {
                textView.setText(titls.get(i));
            }
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((AppCompatActivity) context).getResources().getDimensionPixelSize(R.dimen.sp_18));
            viewList.add(textView);
            // The estimate measures the title without the extra spaces and adds the dp_15 pixel
            // value. With style 4, the real text is wider than this estimate by the width of four
            // spaces.
            allTxtWidth += (paint.measureText(titls.get(i)) + DimenUtils.getInstance().getPX(R.dimen.dp_15));
        }
        Log.d("DslTabUtils", "tab.allTxtWidth:" + allTxtWidth);
        Log.d("DslTabUtils", "tab.getMeasuredWidth():" + tab.getMeasuredWidth());
        //设置item是否需要等分宽度, 默认为false
        if (isItemAutoEquWidth != null && isItemAutoEquWidth.length > 0) {
            if (isItemAutoEquWidth[0]) {
                // The spare-width split below is identical to setTabDataDefault, but it starts
                // from the dp_15-based estimate computed above.
                if (tab.getMeasuredWidth() > allTxtWidth) {
                    float padding = (tab.getMeasuredWidth() - allTxtWidth) / viewList.size();
                    for (int i = 0; i < viewList.size(); i++) {
                        viewList.get(i).setPadding(DimenUtils.getInstance().getPX(R.dimen.dp_5)
                                        + (int) (padding / 2), 0
                                , DimenUtils.getInstance().getPX(R.dimen.dp_5)
                                        + (int) (padding / 2), 0);
                    }
                } else {
                    for (int i = 0; i < viewList.size(); i++) {
                        viewList.get(i).setPadding(DimenUtils.getInstance().getPX(R.dimen.dp_5), 0
                                , DimenUtils.getInstance().getPX(R.dimen.dp_5), 0);
                    }
                    tab.setItemAutoEquWidth(true);
                }
            } else {
                for (int i = 0; i < viewList.size(); i++) {
                    viewList.get(i).setPadding(DimenUtils.getInstance().getPX(R.dimen.dp_5), 0
                            , DimenUtils.getInstance().getPX(R.dimen.dp_5), 0);
                }
                tab.setItemAutoEquWidth(false);
                tab.setItemIsEquWidth(false);
            }
        } else {
            for (int i = 0; i < viewList.size(); i++) {
                viewList.get(i).setPadding(DimenUtils.getInstance().getPX(R.dimen.dp_5), 0
                        , DimenUtils.getInstance().getPX(R.dimen.dp_5), 0);
            }
        }
        for (int i = 0; i < viewList.size(); i++) {
            tab.addView(viewList.get(i));
        }
    }

    public static void setTabDataSpecial(Context context, DslTabLayout tab, List<String> titls, boolean... isItemAutoEquWidth) {

        DslTabLayoutConfig config = tab.getTabLayoutConfig();
        if (config != null) {
            //190,25,40选中
            config.setTabSelectColor(Color.parseColor("#BE1928"));
            //未选中 153,153,153
            config.setTabDeselectColor(Color.parseColor("#999999"));
            // 选中后,文字是否加粗
            config.setTabEnableTextBold(false);
            //首先要xml中关闭DslTabLayout item, 指示器 宽度缩放个性化
            config.setTabEnableGradientScale(false);
        }

        // The indicator uses tab_group_select_bg at wrap-content width and a dp_24 height, with
        // flow off and style value 9.
        DslTabIndicator indicator = tab.getTabIndicator();
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.tab_group_select_bg);
        indicator.setIndicatorDrawable(drawable);
        indicator.setIndicatorWidth(DslTabLayout.LayoutParams.WRAP_CONTENT);
        indicator.setIndicatorHeight(DimenUtils.getInstance().getPX(R.dimen.dp_24));
        indicator.setIndicatorColor(ContextCompat.getColor(context, AppResource.AppColor.tab_LineColor));
        indicator.setIndicatorEnableFlow(false);
        indicator.setIndicatorStyle(9);

        float allTxtWidth = 0f;
        TextPaint paint = new TextPaint();
        // Titles are measured at sp_12, so the estimate assumes the inflated layout's TextView
        // renders at that size; the code itself never sets the text size.
        paint.setTextSize(((AppCompatActivity) context).getResources().getDimensionPixelSize(R.dimen.sp_12));
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER); //文字居中

        List<View> viewList = new ArrayList<>();
        for (int i = 0; i < titls.size(); i++) {
            // With a null parent, the layout_ attributes on the item's root are not turned into
            // layout params, so the tab layout decides how each item is sized.
            View view = LayoutInflater.from(context).inflate(R.layout.item_tab_group_text, null);
            // The inflated layout must contain tab_group_text_tv; if it does not, findViewById
            // returns null and setText throws.
            TextView textView = view.findViewById(R.id.tab_group_text_tv);
            textView.setText(titls.get(i));
            viewList.add(view);
            // Each title adds its sp_12 text width plus the dp_26 pixel value to the estimate, a
            // larger margin than the TextView helpers use.
            allTxtWidth += (paint.measureText(titls.get(i)) + DimenUtils.getInstance().getPX(R.dimen.dp_26));
        }
        Log.d("DslTabUtils", "tab.allTxtWidth:" + allTxtWidth);
        Log.d("DslTabUtils", "tab.getMeasuredWidth():" + tab.getMeasuredWidth());
        //设置item是否需要等分宽度, 默认为false
        if (isItemAutoEquWidth != null && isItemAutoEquWidth.length > 0) {
            if (isItemAutoEquWidth[0]) {
                if (tab.getMeasuredWidth() > allTxtWidth) {
                    float padding = (tab.getMeasuredWidth() - allTxtWidth) / viewList.size();
                    for (int i = 0; i < viewList.size(); i++) {
                        // Padding is set on the inflated root, not on the TextView. setPadding
                        // replaces all four sides, so any top or bottom padding declared on the
                        // root in XML becomes 0.
                        viewList.get(i).setPadding(DimenUtils.getInstance().getPX(R.dimen.dp_5)
                                        + (int) (padding / 2), 0
                                , DimenUtils.getInstance().getPX(R.dimen.dp_5)
                                        + (int) (padding / 2), 0);
                    }
                } else {
                    for (int i = 0; i < viewList.size(); i++) {
                        viewList.get(i).setPadding(DimenUtils.getInstance().getPX(R.dimen.dp_5), 0
                                , DimenUtils.getInstance().getPX(R.dimen.dp_5), 0);
                    }
                    tab.setItemAutoEquWidth(true);
                }
            } else {
                for (int i = 0; i < viewList.size(); i++) {
                    viewList.get(i).setPadding(DimenUtils.getInstance().getPX(R.dimen.dp_5), 0
                            , DimenUtils.getInstance().getPX(R.dimen.dp_5), 0);
                }
                tab.setItemAutoEquWidth(false);
                tab.setItemIsEquWidth(false);
            }
        } else {
            for (int i = 0; i < viewList.size(); i++) {
                viewList.get(i).setPadding(DimenUtils.getInstance().getPX(R.dimen.dp_5), 0
                        , DimenUtils.getInstance().getPX(R.dimen.dp_5), 0);
            }
        }
        for (int i = 0; i < viewList.size(); i++) {
            tab.addView(viewList.get(i));
        }
    }

    /**
     * Like setTabDataSpecial, but each item also shows two images, one plain and one for the
     * selected state. Precondition: logoURL and selectedLogoURL must each hold at least as many
     * entries as titls, because all three lists are read at the same index.
     */
    public static void setTabNewsHotSpecial(Context context, DslTabLayout tab, List<String> titls, List<String> logoURL, List<String> selectedLogoURL, boolean... isItemAutoEquWidth) {

        DslTabLayoutConfig config = tab.getTabLayoutConfig();
        if (config != null) {
            // The selected text color comes from the app_theme_color resource through
            // ContextCompat, while the unselected color is a fixed hex string.
            config.setTabSelectColor(ContextCompat.getColor(context, AppResource.AppColor.app_theme_color));
            config.setTabDeselectColor(Color.parseColor("#333333"));
            config.setTabEnableTextBold(false);
            config.setTabEnableGradientScale(false);
        }

        DslTabIndicator indicator = tab.getTabIndicator();
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.tab_group_select_bg);
        indicator.setIndicatorDrawable(drawable);
        indicator.setIndicatorWidth(DslTabLayout.LayoutParams.WRAP_CONTENT);
        indicator.setIndicatorHeight(DimenUtils.getInstance().getPX(R.dimen.dp_24));
        indicator.setIndicatorColor(ContextCompat.getColor(context, AppResource.AppColor.tab_LineColor));
        indicator.setIndicatorEnableFlow(false);
        indicator.setIndicatorStyle(9);

        float allTxtWidth = 0f;
        TextPaint paint = new TextPaint();
        // Titles are measured at sp_16 here, against sp_12 in setTabDataSpecial, and the per-title
        // margin stays at dp_26.
        paint.setTextSize(((AppCompatActivity) context).getResources().getDimensionPixelSize(R.dimen.sp_16));
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER); //文字居中

        List<View> viewList = new ArrayList<>();
        for (int i = 0; i < titls.size(); i++) {
            // The item_tab_news_style_text layout must provide tab_hot_style_tv, tab_hot_style_iv
            // and tab_hot_style_iv_select, which are looked up by id just below.
            View view = LayoutInflater.from(context).inflate(R.layout.item_tab_news_style_text, null);
            TextView textView = view.findViewById(R.id.tab_hot_style_tv);
            ImageView imageView = view.findViewById(R.id.tab_hot_style_iv);
            ImageView imageViewSelect = view.findViewById(R.id.tab_hot_style_iv_select);
            // The plain and the selected URL at the same index go to separate ImageViews, each
            // handed to GlideUtils together with perch_pic_small. Which image shows in which state
            // is left to the layout and the tab library.
            GlideUtils.getInstance().setImg(context, imageView, logoURL.get(i), AppResource.AppMipmap.perch_pic_small);
            GlideUtils.getInstance().setImg(context, imageViewSelect, selectedLogoURL.get(i), AppResource.AppMipmap.perch_pic_small);
            textView.setText(titls.get(i));
            viewList.add(view);
            allTxtWidth += (paint.measureText(titls.get(i)) + DimenUtils.getInstance().getPX(R.dimen.dp_26));
        }
        Log.d("DslTabUtils", "tab.allTxtWidth:" + allTxtWidth);
        Log.d("DslTabUtils", "tab.getMeasuredWidth():" + tab.getMeasuredWidth());
        //设置item是否需要等分宽度, 默认为false
        if (isItemAutoEquWidth != null && isItemAutoEquWidth.length > 0) {
            if (isItemAutoEquWidth[0]) {
                // The decision below uses the sp_16 estimate; an unmeasured tab falls through to
                // automatic equal width.
                if (tab.getMeasuredWidth() > allTxtWidth) {
                    float padding = (tab.getMeasuredWidth() - allTxtWidth) / viewList.size();
                    for (int i = 0; i < viewList.size(); i++) {
                        viewList.get(i).setPadding(DimenUtils.getInstance().getPX(R.dimen.dp_5)
                                        + (int) (padding / 2), 0
                                , DimenUtils.getInstance().getPX(R.dimen.dp_5)
                                        + (int) (padding / 2), 0);
                    }
                } else {
                    for (int i = 0; i < viewList.size(); i++) {
                        viewList.get(i).setPadding(DimenUtils.getInstance().getPX(R.dimen.dp_5), 0
                                , DimenUtils.getInstance().getPX(R.dimen.dp_5), 0);
                    }
                    tab.setItemAutoEquWidth(true);
                }
            } else {
                for (int i = 0; i < viewList.size(); i++) {
                    viewList.get(i).setPadding(DimenUtils.getInstance().getPX(R.dimen.dp_5), 0
                            , DimenUtils.getInstance().getPX(R.dimen.dp_5), 0);
                }
                tab.setItemAutoEquWidth(false);
                tab.setItemIsEquWidth(false);
            }
        } else {
            for (int i = 0; i < viewList.size(); i++) {
                viewList.get(i).setPadding(DimenUtils.getInstance().getPX(R.dimen.dp_5), 0
                        , DimenUtils.getInstance().getPX(R.dimen.dp_5), 0);
            }
        }
        for (int i = 0; i < viewList.size(); i++) {
            tab.addView(viewList.get(i));
        }
    }

    /**
     * Same as setTabNewsHotSpecial, except that items are inflated from item_tab_news_style_text2.
     * That layout must therefore carry the same three view ids.
     */
    public static void setTabNewsHotSpecial2(Context context, DslTabLayout tab, List<String> titls, List<String> logoURL, List<String> selectedLogoURL, boolean... isItemAutoEquWidth) {

        DslTabLayoutConfig config = tab.getTabLayoutConfig();
        if (config != null) {
            config.setTabSelectColor(ContextCompat.getColor(context, AppResource.AppColor.app_theme_color));
            config.setTabDeselectColor(Color.parseColor("#333333"));
            config.setTabEnableTextBold(false);
            config.setTabEnableGradientScale(false);
        }

        DslTabIndicator indicator = tab.getTabIndicator();
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.tab_group_select_bg);
        indicator.setIndicatorDrawable(drawable);
        indicator.setIndicatorWidth(DslTabLayout.LayoutParams.WRAP_CONTENT);
        indicator.setIndicatorHeight(DimenUtils.getInstance().getPX(R.dimen.dp_24));
        indicator.setIndicatorColor(ContextCompat.getColor(context, AppResource.AppColor.tab_LineColor));
        indicator.setIndicatorEnableFlow(false);
        indicator.setIndicatorStyle(9);

        float allTxtWidth = 0f;
        TextPaint paint = new TextPaint();
        paint.setTextSize(((AppCompatActivity) context).getResources().getDimensionPixelSize(R.dimen.sp_16));
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER); //文字居中

        List<View> viewList = new ArrayList<>();
        for (int i = 0; i < titls.size(); i++) {
            // The layout changes, but the width estimate still uses sp_16 and dp_26, so it assumes
            // item_tab_news_style_text2 renders titles at the same size.
            View view = LayoutInflater.from(context).inflate(R.layout.item_tab_news_style_text2, null);
            TextView textView = view.findViewById(R.id.tab_hot_style_tv);
            ImageView imageView = view.findViewById(R.id.tab_hot_style_iv);
            ImageView imageViewSelect = view.findViewById(R.id.tab_hot_style_iv_select);
            GlideUtils.getInstance().setImg(context, imageView, logoURL.get(i), AppResource.AppMipmap.perch_pic_small);
            GlideUtils.getInstance().setImg(context, imageViewSelect, selectedLogoURL.get(i), AppResource.AppMipmap.perch_pic_small);
            textView.setText(titls.get(i));
            viewList.add(view);
            allTxtWidth += (paint.measureText(titls.get(i)) + DimenUtils.getInstance().getPX(R.dimen.dp_26));
        }
        Log.d("DslTabUtils", "tab.allTxtWidth:" + allTxtWidth);
        Log.d("DslTabUtils", "tab.getMeasuredWidth():" + tab.getMeasuredWidth());
        //设置item是否需要等分宽度, 默认为false
        if (isItemAutoEquWidth != null && isItemAutoEquWidth.length > 0) {
            if (isItemAutoEquWidth[0]) {
                // The spare width is split in the same way as the other measuring helpers, with
                // half of each item's share on each side of the inflated root.
                if (tab.getMeasuredWidth() > allTxtWidth) {
                    float padding = (tab.getMeasuredWidth() - allTxtWidth) / viewList.size();
                    for (int i = 0; i < viewList.size(); i++) {
                        viewList.get(i).setPadding(DimenUtils.getInstance().getPX(R.dimen.dp_5)
                                        + (int) (padding / 2), 0
                                , DimenUtils.getInstance().getPX(R.dimen.dp_5)
                                        + (int) (padding / 2), 0);
                    }
                } else {
                    for (int i = 0; i < viewList.size(); i++) {
                        viewList.get(i).setPadding(DimenUtils.getInstance().getPX(R.dimen.dp_5), 0
                                , DimenUtils.getInstance().getPX(R.dimen.dp_5), 0);
                    }
                    tab.setItemAutoEquWidth(true);
                }
            } else {
                for (int i = 0; i < viewList.size(); i++) {
                    viewList.get(i).setPadding(DimenUtils.getInstance().getPX(R.dimen.dp_5), 0
                            , DimenUtils.getInstance().getPX(R.dimen.dp_5), 0);
                }
                tab.setItemAutoEquWidth(false);
                tab.setItemIsEquWidth(false);
            }
        } else {
            for (int i = 0; i < viewList.size(); i++) {
                viewList.get(i).setPadding(DimenUtils.getInstance().getPX(R.dimen.dp_5), 0
                        , DimenUtils.getInstance().getPX(R.dimen.dp_5), 0);
            }
        }
        for (int i = 0; i < viewList.size(); i++) {
            tab.addView(viewList.get(i));
        }
    }

    public static void setTabDataDefaultTextWidthDslTabIndicator(Context context, DslTabLayout tab, List<String> titls, boolean... isItemAutoEquWidth) {

        if (isItemAutoEquWidth != null && isItemAutoEquWidth.length > 0) {
            if (isItemAutoEquWidth[0]) {
                tab.setItemAutoEquWidth(true);
            } else {
                tab.setItemAutoEquWidth(false);
                tab.setItemIsEquWidth(false);
            }
        }


        //文字样式
        DslTabLayoutConfig config = tab.getTabLayoutConfig();
        // When the config is missing, the indicator and the tabs are still set up, but none of the
        // text color or scale settings apply.
        if (config != null) {
            //设置选中颜色
            config.setTabSelectColor(Color.parseColor(AppResource.AppColor.tab_SelectColor));
            //设置未选中颜色
            config.setTabDeselectColor(Color.parseColor(AppResource.AppColor.tab_UnSelectColor));
            //选中后,文字是否加粗
            config.setTabEnableTextBold(true);
            //开启缩放颜色渐变, 需要在xml中定义TextView的宽度, 和item的宽度... 系列属性
            config.setTabEnableGradientScale(true);
            //开启颜色渐变后,最大缩放多少
            config.setTabMaxScale(0.9f);
        }

        //indicator
        DslTabIndicator indicator = tab.getTabIndicator();
        // The drawable is resolved through the context's Resources rather than ContextCompat, and
        // tab_indicator is a different drawable from the theme-color one used above.
        Drawable drawable = context.getResources().getDrawable(R.drawable.tab_indicator);
        indicator.setIndicatorDrawable(drawable);
        // The indicator gets wrap-content width with a dp_2 height, in place of the fixed dp_15
        // width used by setTabDataDefault.
        indicator.setIndicatorWidth(DslTabLayout.LayoutParams.WRAP_CONTENT);
        indicator.setIndicatorHeight(DimenUtils.getInstance().getPX(R.dimen.dp_2));
        indicator.setIndicatorColor(ContextCompat.getColor(context, AppResource.AppColor.tab_LineColor));
        indicator.setIndicatorEnableFlow(true);
        indicator.setIndicatorStyle(2);

        for (int i = 0; i < titls.size(); i++) {
            TextView textView = new TextView(context);
            textView.setText(titls.get(i));
            textView.setGravity(Gravity.CENTER);
            // Text is set in pixels from sp_16, so no second sp scaling is applied.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((AppCompatActivity) context).getResources().getDimensionPixelSize(R.dimen.sp_16));
            // Every tab gets a fixed dp_15 on each side and 0 on top and bottom, whatever the
            // tab's width.
            textView.setPadding(DimenUtils.getInstance().getPX(R.dimen.dp_15), 0, DimenUtils.getInstance().getPX(R.dimen.dp_15), 0);
            tab.addView(textView);
        }
    }

    /**
     * @param tab                设置tab对象
     * @param isItemAutoEquWidth 是否自动占满整个tab,不能固定高度
     * @param indicatorImageId   指示器的背景 如果是0,表示不设置
     * @param indicatorYOffset   指示器的底部偏移范围  (dp)
     * @param indicatorWidth     指示器的宽度 (dp)
     * @param indicatorHeight    指示器的高度 (dp)
     * @param selectColor        tab的选中字体颜色
     * @param unSelectColor      tab的未选中字体颜色
     * @param enableTextBold     tab的字体是否粗体,true表示粗体,false表示正常体
     * @param enableGradientScale 是否缩放tab的字体大小, 如果true,xml *必须*配置大小
     * @param indicatorEnableFlow 指示器是否开启流程效果
     * @param indicatorStyle      指示器的显示风格
     * @param fontSize            tab字体大小 (dp)
     * @param fontPadding_Lift    tab字体偏移左  (dp)
     * @param fontPadding_Right   tab字体偏移右  (dp)
     */
    public static void setTabStyle(Context context, DslTabLayout tab, List<String> titls, boolean isItemAutoEquWidth, int indicatorImageId, int indicatorYOffset, int indicatorWidth, int indicatorHeight, String selectColor, String unSelectColor, boolean enableTextBold, boolean enableGradientScale, boolean indicatorEnableFlow, int indicatorStyle, int fontSize, int fontPadding_Lift, int fontPadding_Right) {
        //设置item是否需要等分宽度, 默认false
        tab.setItemAutoEquWidth(isItemAutoEquWidth);


        //文字样式
        DslTabLayoutConfig config = tab.getTabLayoutConfig();
        // Equal width is set straight from the boolean parameter just above; nothing is measured.
        // Color.parseColor throws IllegalArgumentException if selectColor or unSelectColor is not
        // a color string it can parse.
        if (config != null) {
            //设置选中颜色
            config.setTabSelectColor(Color.parseColor(selectColor));
            //设置未选中颜色
            config.setTabDeselectColor(Color.parseColor(unSelectColor));
            //选中后,文字是否加粗
            config.setTabEnableTextBold(enableTextBold);
            //开启缩放颜色渐变, 需要在xml中定义TextView的宽度, 和item的宽度... 系列属性
            config.setTabEnableGradientScale(enableGradientScale);
            // Max scale is written only when gradient scale is on; otherwise the config keeps
            // whatever max scale it already had.
            if (enableGradientScale) {
                //开启颜色渐变后,最大缩放多少
                config.setTabMaxScale(1.0f);
            }
        }

        //indicator
        DslTabIndicator indicator = tab.getTabIndicator();
        // A value of 0, or any other non-positive value, leaves the indicator drawable as it was.
        // A positive value must be a drawable resource id, or getDrawable throws.
        if (indicatorImageId > 0) {
            Drawable drawable = context.getResources().getDrawable(indicatorImageId);
            indicator.setIndicatorDrawable(drawable);
        }
        // The int sizes are converted with DimenUtils.getPX, the same converter the other helpers
        // call with R.dimen ids, so callers must pass values in the form getPX accepts.
        indicator.setIndicatorYOffset(DimenUtils.getInstance().getPX(indicatorYOffset));
        indicator.setIndicatorWidth(DimenUtils.getInstance().getPX(indicatorWidth));
        indicator.setIndicatorHeight(DimenUtils.getInstance().getPX(indicatorHeight));
        indicator.setIndicatorEnableFlow(indicatorEnableFlow);
        // The style value is passed straight to the library, and no indicator color is set in this
        // method.
        indicator.setIndicatorStyle(indicatorStyle);

        for (int i = 0; i < titls.size(); i++) {
            TextView textView = new TextView(context);
            textView.setText(titls.get(i));
            textView.setGravity(Gravity.CENTER);
            // fontSize goes through getPX and is then applied as pixels, so the text is not scaled
            // a second time as sp.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getInstance().getPX(fontSize));
            // Only left and right padding are configurable here; top and bottom are always 0.
            textView.setPadding(DimenUtils.getInstance().getPX(fontPadding_Lift), 0, DimenUtils.getInstance().getPX(fontPadding_Right), 0);
            tab.addView(textView);
        }

    }

    /**
     * Same steps as setTabStyle, with the same non-positive drawable id rule and getPX conversion,
     * plus configurable top and bottom padding. Each tab is a fixed-height, two-line, ellipsized
     * cell with its own background, suited to a vertically stacked tab list.
     */
    public static void setTabStyle_Vertical(Context context, DslTabLayout tab, List<String> titls, boolean isItemAutoEquWidth, int indicatorImageId, int indicatorYOffset, int indicatorWidth, int indicatorHeight, String selectColor, String unSelectColor, boolean enableTextBold, boolean enableGradientScale, boolean indicatorEnableFlow, int indicatorStyle, int fontSize, int fontPadding_Lift, int fontPadding_Right,int fontPadding_Top,int fontPadding_Bottom) {
        //设置item是否需要等分宽度, 默认false
        tab.setItemAutoEquWidth(isItemAutoEquWidth);


        //文字样式
        DslTabLayoutConfig config = tab.getTabLayoutConfig();
        if (config != null) {
            //设置选中颜色
            config.setTabSelectColor(Color.parseColor(selectColor));
            //设置未选中颜色
            config.setTabDeselectColor(Color.parseColor(unSelectColor));
            //选中后,文字是否加粗
            config.setTabEnableTextBold(enableTextBold);
            //开启缩放颜色渐变, 需要在xml中定义TextView的宽度, 和item的宽度... 系列属性
            config.setTabEnableGradientScale(enableGradientScale);
            // As in setTabStyle, max scale is touched only when gradient scale is enabled.
            if (enableGradientScale) {
                //开启颜色渐变后,最大缩放多少
                config.setTabMaxScale(1.0f);
            }
        }

        //indicator
        DslTabIndicator indicator = tab.getTabIndicator();
        if (indicatorImageId > 0) {
            Drawable drawable = context.getResources().getDrawable(indicatorImageId);
            indicator.setIndicatorDrawable(drawable);
        }
        // The offset, width and height pass through getPX exactly as in setTabStyle.
        indicator.setIndicatorYOffset(DimenUtils.getInstance().getPX(indicatorYOffset));
        indicator.setIndicatorWidth(DimenUtils.getInstance().getPX(indicatorWidth));
        indicator.setIndicatorHeight(DimenUtils.getInstance().getPX(indicatorHeight));
        indicator.setIndicatorEnableFlow(indicatorEnableFlow);
        indicator.setIndicatorStyle(indicatorStyle);

        for (int i = 0; i < titls.size(); i++) {
            TextView textView = new TextView(context);
            textView.setText(titls.get(i));
            textView.setGravity(Gravity.CENTER);
            // Titles longer than two lines are cut and end with an ellipsis, because of
            // setEllipsize(END) below.
            textView.setMaxLines(2);
            // Every cell is fixed at the dp_56 pixel height, so the tab's total height grows with
            // the number of titles.
            textView.setHeight(DimenUtils.getInstance().getPX(R.dimen.dp_56));
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // The background resource is applied to every cell. Any selected look has to come from
            // the tab colors or the indicator, since this code sets no second background.
            textView.setBackgroundResource(R.drawable.all_institution_normal_bg);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getInstance().getPX(fontSize));
            // All four sides come from the parameters, so top and bottom padding take room from
            // within the fixed dp_56 height.
            textView.setPadding(DimenUtils.getInstance().getPX(fontPadding_Lift), DimenUtils.getInstance().getPX(fontPadding_Top), DimenUtils.getInstance().getPX(fontPadding_Right), DimenUtils.getInstance().getPX(fontPadding_Bottom));
            tab.addView(textView);
        }

    }
}
