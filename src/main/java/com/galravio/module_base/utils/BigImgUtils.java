/*
 * Opens BigPicActivity for a list of image addresses, passing them as one comma-joined string
 * together with the index to show first, through a lazily created shared instance.
 */
package com.galravio.module_base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galravio.module_base.view.activity.BigPicActivity;

import java.util.List;

public class BigImgUtils {

    private static BigImgUtils instance;

    private BigImgUtils() {
    }

    public static BigImgUtils getInstance() {
        if (instance == null) {
            instance = new BigImgUtils();
        }
        return instance;
    }

    /**
     * context must be an Activity because of the casts. Example: ["a.jpg","b.jpg"] becomes
     * "a.jpg,b.jpg," with a trailing comma, and an empty list gives an empty string.
     */
    public void openImgs(Context context, int position, List<String> data) {

        String pics = "";
        for (int i = 0; i < data.size(); i++) {
            pics += data.get(i) + ",";
        }

        Intent intent = new Intent(((Activity) context), BigPicActivity.class);
        intent.putExtra("pics", pics);
        intent.putExtra("position", position);
        ((Activity) context).startActivity(intent);

    }

    public void openImg(int position, String data) {
    }

}
