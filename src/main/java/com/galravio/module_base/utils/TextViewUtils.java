/*
 * Builds Spannables that show small images at the start of a text. Placeholder words are put
 * before the text and each is covered with a CenterVerticalImageSpan, sized in pixels through
 * DimenUtils. The phone and ID helpers mask digits with regular expressions.
 */
package com.galravio.module_base.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;

import com.kongzue.baseokhttp.util.JsonList;
import com.galravio.module_base.R;

public class TextViewUtils {

    public static Spannable showTopImage(Context mContext, String topStr) {
        String tagName = "置顶 " + topStr;
        Spannable wordSpan = new SpannableStringBuilder(tagName);
        CenterVerticalImageSpan imageSpan = new CenterVerticalImageSpan(mContext, R.mipmap.news_top, DynamicDrawableSpan.ALIGN_BASELINE, DimenUtils.getInstance().getPX(R.dimen.dp_36), DimenUtils.getInstance().getPX(R.dimen.dp_16));
        // The span from 0 to 2 covers the two placeholder characters, and the space at index 2
        // stays visible as the gap between the image and the text.
        wordSpan.setSpan(imageSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return wordSpan;
    }

    public static Spannable showTopTagImage(Context mContext, int image1, int image2, int imgWidth, int imgHeight, String topStr) {
        String tagName = "置顶 " + "占位 " + topStr;
        Spannable wordSpan = new SpannableStringBuilder(tagName);
        CenterVerticalImageSpan imageSpan1 = new CenterVerticalImageSpan(mContext, image1, DynamicDrawableSpan.ALIGN_BASELINE, DimenUtils.getInstance().getPX(R.dimen.dp_36), DimenUtils.getInstance().getPX(R.dimen.dp_16));
        CenterVerticalImageSpan imageSpan2 = new CenterVerticalImageSpan(mContext, image2, DynamicDrawableSpan.ALIGN_BASELINE, DimenUtils.getInstance().getPX(imgWidth), DimenUtils.getInstance().getPX(imgHeight));
        // Each placeholder is two characters followed by a space, so the second image spans 3 to
        // 5. imgWidth and imgHeight are passed to getPX just as the R.dimen ids above are.
        wordSpan.setSpan(imageSpan2, 3, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        wordSpan.setSpan(imageSpan1, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return wordSpan;
    }

    public static Spannable showTagImage(Context mContext, int image1, int wD, int hD, String str) {
        String tagName = "占位 " + str;
        Spannable wordSpan = new SpannableStringBuilder(tagName);
        CenterVerticalImageSpan imageSpan = new CenterVerticalImageSpan(mContext, image1, DynamicDrawableSpan.ALIGN_BASELINE, DimenUtils.getInstance().getPX(wD), DimenUtils.getInstance().getPX(hD));
        wordSpan.setSpan(imageSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return wordSpan;
    }

    // 将 占位文本 替换为图片显示
    public static Spannable startWithImages(Context mContext, JsonList jsonList, String str) {
        // The placeholders are prepended from last to first so that entry 0 ends up first. For
        // example, placeholders "AB" and "CDE" with str "x" give "AB CDE x".
        for (int i = jsonList.size() - 1; i >= 0; i--) {
            str = jsonList.getJsonMap(i).getString("占位文本") + " " + str;
        }
        Spannable wordSpan = new SpannableStringBuilder(str);

        for (int i = 0; i < jsonList.size(); i++) {
            CenterVerticalImageSpan imageSpan = new CenterVerticalImageSpan(mContext, jsonList.getJsonMap(i).getInt("要替换的图片"), DynamicDrawableSpan.ALIGN_BASELINE, DimenUtils.getInstance().getPX(jsonList.getJsonMap(i).getInt("图片宽度")), DimenUtils.getInstance().getPX(jsonList.getJsonMap(i).getInt("要替高度")));
            String tagStr = "";
            // The start offset is the total length of all earlier placeholders plus one space for
            // each. In the example above, entry 1 spans 3 to 6.
            for (int t = 0; t < i; t++) {
                tagStr = tagStr + jsonList.getJsonMap(t).getString("占位文本") + " ";
            }
            wordSpan.setSpan(imageSpan, tagStr.length(), tagStr.length() + jsonList.getJsonMap(i).getString("占位文本").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return wordSpan;
    }

    public static String settingPhone(String phone) {
        // Keeps the first three and last four digits of a run of eleven digits: "12345678901"
        // becomes "123****8901". replaceAll masks every matching run in the string.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    public static String settingID(String id) {
        // Matches a run of one digit, sixteen digits and one word character, 18 characters in all,
        // and keeps only the first and last of them while masking the sixteen between.
        return id.replaceAll("(\\d{1})\\d{16}(\\w{1})", "$1****************$2");
    }
}
