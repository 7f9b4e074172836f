/*
 * Loads images through Glide into ImageViews or custom targets, with one call per source type: URL
 * string, Uri, resource id, Bitmap or downloaded file. Most rounded or circular variants build two
 * requests. The placeholder resource, transformed the same way as the real image, is passed as a
 * thumbnail, so it shows with matching crop and corners until the full image arrives. The variants
 * differ in transformation (center crop, rounded corners, circle), in whether memory and disk
 * caches are bypassed, and in whether an error image is set. Each request is scoped to the Context
 * passed in through Glide.with.
 */
package com.galravio.module_base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.glide.RetargetableGlideUrl;
import com.galravio.module_base.view.MyWidgetView.img.PhotoView;

import java.io.File;

public class GlideUtils {

    private static GlideUtils instance;

    private GlideUtils() {
    }

    /**
     * Creates the object on first call. It holds no state, so every method depends only on its
     * arguments.
     */
    public static GlideUtils getInstance() {
        if (instance == null) {
            instance = new GlideUtils();
        }
        return instance;
    }

    public void setImg(Context context, ImageView mImageView, String url, int perchImgId) {
        // The placeholder shows while the URL loads. No error image is set, so Glide also leaves
        // the placeholder in place when the load fails.
        Glide.with(context).load(url).placeholder(perchImgId).centerCrop().into(mImageView);

    }
    public void setImgGif(Context context, ImageView mImageView, String url) {
        // There is no placeholder or crop here. Glide picks animated or static decoding from the
        // data itself, so a GIF URL plays.
        Glide.with(context).load(url).into(mImageView);

    }

    public void setGifAndPngImg(Context context, ImageView mImageView, String url) {
        // Downloads the raw bytes to a local file first, so the format can be checked before
        // choosing how to display it.
        Glide.with(context).downloadOnly().load(url).into(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(final File resource, final Transition<? super File> transition) {
                String path = resource.getPath();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A bounds-only decode fills outWidth, outHeight and outMimeType from the header
                // without allocating pixels. For a file it cannot read, outMimeType stays null and
                // the else branch handles it.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                final int width = options.outWidth;
                final int height = options.outHeight;
                String type = options.outMimeType;
                // A MIME type such as image/gif passes the suffix check, while image/png or
                // image/jpeg goes to the else branch.
                if(type != null && type.endsWith("gif")){//gif图
                    //ImageView设置宽高
                    RequestOptions requestOptions = new RequestOptions().override(width, height).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.NONE);
                    // The override pins decoding to the file's own size, so a 320x240 GIF is
                    // decoded at 320x240 whatever the view's size. The decoded result skips the
                    // disk cache because the source is already a local file.
                    Glide.with(context).asGif().load(resource).apply(requestOptions).into(mImageView);
                }else {
                    //ImageView自动填充
                    Glide.with(context).load(resource).into(mImageView);
                }
            }
        });

    }
    /**
     * 去除glide缓存
     * @param context
     * @param mImageView
     * @param url
     * @param perchImgId
     */
    public void setImgNoCache(Context context, ImageView mImageView, String url, int perchImgId) {
        // Bypassing both caches makes every call fetch again, so a changed image behind an
        // unchanged URL is shown, at the cost of a full load each time.
        Glide.with(context).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(perchImgId).centerCrop().into(mImageView);

    }

    public void setImg(Context context, PhotoView mImageView, String url, int perchImgId) {
        // Same request as the String overload, typed for a PhotoView target.
        Glide.with(context).load(url).placeholder(perchImgId).centerCrop().into(mImageView);
    }

    public void setImg(Context context, ImageView mImageView, int resId, int perchImgId) {
        // Loads a local resource id with the same placeholder and center crop.
        Glide.with(context).load(resId).placeholder(perchImgId).centerCrop().into(mImageView);
    }

    public void setImg(Context context, ImageView mImageView, Uri uri, int perchImgId) {
        Glide.with(context).load(uri).placeholder(perchImgId).centerCrop().into(mImageView);
    }
    public void setTranscodeImg(Context context, ImageView mImageView, String url, int perchImgId, int radius) {
        // Both requests decode to Bitmap, so the corners are cut on bitmap pixels. The thumbnail
        // is the placeholder resource with the same CenterCrop then RoundedCorners, so radius 20
        // gives 20-pixel corners on both.
        RequestBuilder<Bitmap> thumbnailRequest = Glide
                .with(context)
                .asBitmap()
                .load(perchImgId)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)));
        // Unlike the other URL methods, the URL is handed to Glide wrapped in RetargetableGlideUrl
        // instead of as a plain string.
        Glide.with(context)
                .asBitmap()
                .load(new RetargetableGlideUrl(url))
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)))
                .thumbnail(thumbnailRequest)
                .into(mImageView);
    }

    public void setRadiusImg(Context context, ImageView mImageView, String url, int perchImgId, int radius) {

        // Order matters: CenterCrop first fits the image to the view's bounds, then RoundedCorners
        // rounds that cropped result, so the corners sit at the visible edges.
        RequestBuilder thumbnailRequest = Glide
                .with(context)
                .load(perchImgId)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)));

        // Glide runs the thumbnail request alongside this one and shows it only until the main
        // image is ready.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)))
                .thumbnail(thumbnailRequest)
                .into(mImageView);

    }
    public void setRadiusImgVideo(Context context, ImageView mImageView, String url, int perchImgId, int radius) {

        RequestBuilder thumbnailRequest = Glide
                .with(context)
                .load(perchImgId)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)));

        // Shown through error() when the main load fails, with the same crop and corners. The
        // placeholder thumbnail still covers the loading phase.
        RequestBuilder thumbnailRequest2 = Glide
                .with(context)
                .load(R.mipmap.error_placeholder_video_icon)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)));

        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)))
                .thumbnail(thumbnailRequest)
                .error(thumbnailRequest2)
                .into(mImageView);
    }

    /**
     * 去除缓存圆角图片
     * @param context
     * @param mImageView
     * @param url
     * @param perchImgId
     * @param radius
     */
    public void setRadiusImgNoCache(Context context, ImageView mImageView, String url, int perchImgId, int radius) {

        RequestBuilder thumbnailRequest = Glide
                .with(context)
                .load(perchImgId)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)));

        // The caches are bypassed only for the main request. The placeholder thumbnail is still
        // cached normally.
        Glide.with(context).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)))
                .thumbnail(thumbnailRequest)
                .into(mImageView);
    }

    public void setRadiusImg(Context context, ImageView mImageView, Uri url, int perchImgId, int radius) {

        RequestBuilder thumbnailRequest = Glide
                .with(context)
                .load(perchImgId)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)));

        // Same as the String version, with the source given as a Uri.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)))
                .thumbnail(thumbnailRequest)
                .into(mImageView);

    }
    public void setRoundImg(final Context context, final ImageView imageView, String url, int placeholderId) {

        RequestBuilder thumbnailRequest = Glide
                .with(context)
                .load(placeholderId)
                .apply(new RequestOptions().transform(new CenterCrop(), new CircleCrop()));

        // CircleCrop cuts a centered circle whose diameter is the smaller side, so after
        // CenterCrop to a 200x100 view the result is a circle 100 pixels across.
        Glide.with(context).load(url).transform(new CenterCrop(), new CircleCrop())
                .thumbnail(thumbnailRequest)
                .into(imageView);

    }

    public void displayImageForTarget(Context context, final Target target, String imgUrl) {
        final RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.perch_pic_small);
        final RequestOptions requestOptions2 = RequestOptions.bitmapTransform(new RoundedCorners(15));
        // Delivers a Bitmap to any Target instead of an ImageView. The target gets the small
        // placeholder first, then the image center-cropped with 15-pixel corners.
        Glide.with(context).asBitmap()
                .load(imgUrl)
                .apply(requestOptions)
                .apply(requestOptions2)
                .transform(new CenterCrop(), new RoundedCorners(15))
                .into(target);

    }

    public void setRadiusImg(Context context, ImageView mImageView, Bitmap bitmap, int perchImgId, int radius) {

        RequestBuilder thumbnailRequest = Glide
                .with(context)
                .load(perchImgId)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)));

        // The main bitmap is not center-cropped, so it keeps its proportions and only its corners
        // are rounded. The thumbnail is still cropped.
        Glide.with(context).load(bitmap)
                .apply(new RequestOptions().transform(new RoundedCorners(radius)))
                .thumbnail(thumbnailRequest)
                .into(mImageView);

    }
    public void setRadiusImgFit(Context context, ImageView mImageView, String url, int perchImgId, int radius) {

        RequestBuilder thumbnailRequest = Glide
                .with(context)
                .load(perchImgId)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)));

        // As with the Bitmap overload, the URL image keeps its own proportions with rounded
        // corners, and only the placeholder is center-cropped.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new RoundedCorners(radius)))
                .thumbnail(thumbnailRequest)
                .into(mImageView);

    }
}
