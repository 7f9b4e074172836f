/*
 * Holder used by MyRecyclerAdapter. It looks up child views by id once and remembers them in a
 * SparseArray. Its setters each return the holder, so a subclass's convert can chain several
 * assignments on one row.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.utils.GlideUtils;

/**
 * MyRecyclerAdapter 的条目 holder：按 id 缓存控件，提供链式的常用赋值方法
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private final Context context;
    /**
     * Cache keyed by view id. It lives as long as the holder, which is reused across rows of the
     * same layout.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    /**
     * 按 id 找控件（找过的缓存起来）
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // A missing id stores null, and null counts as not cached, so the next call searches
            // again and finds nothing again.
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked here. A wrong type fails with ClassCastException where the caller
        // assigns the result, for example when setText is used on an ImageView id.
        return (V) view;
    }

    public RecyclerViewHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public RecyclerViewHolder setTextColor(int viewId, int color) {
        TextView textView = getView(viewId);
        textView.setTextColor(color);
        return this;
    }

    public RecyclerViewHolder setBackgroundResource(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    public RecyclerViewHolder setImageResource(int viewId, int resId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    /**
     * 用 Glide 加载网络图片，加载前显示占位图
     */
    public RecyclerViewHolder setImageUrl(int viewId, String url) {
        ImageView imageView = getView(viewId);
        // The small placeholder image shows until Glide finishes loading.
        GlideUtils.getInstance().setImg(context, imageView, url, AppResource.AppMipmap.perch_pic_small);
        return this;
    }

    /**
     * 用 Fresco 加载网络图片（控件须为 SimpleDraweeView）
     */
    public RecyclerViewHolder setImageFresco(int viewId, String url) {
        SimpleDraweeView draweeView = getView(viewId);
        // A null url is passed as a null Uri, which clears the image instead of failing in
        // Uri.parse.
        draweeView.setImageURI(url == null ? null : Uri.parse(url));
        return this;
    }
}
