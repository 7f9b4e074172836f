// Stand-in for NineGridImageView (com.jaeger.ninegridimageview, not served by any registry here):
// the code supplies how one image is loaded into its ImageView and what a tap on it does.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public abstract class NineGridImageViewAdapter<T> {

    /** Loads item into imageView. */
    protected abstract void onDisplayImage(Context context, ImageView imageView, T item);

    /** The image at index was tapped; list is the grid's whole data. */
    protected void onItemImageClick(Context context, ImageView imageView, int index, List<T> list) {
    }
}
