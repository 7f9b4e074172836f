/*
 * Binds ScriptsBean items into banner_fresco pages for the banner carousel. Each page shows an
 * optional title and an image loaded through FrescoUtils from a URL built by PathUtils.
 * setAdapterStyle must run before pages are bound, because onBindView reads both flags and both
 * default to false. In column-ad style, an extra scale type is passed to the image loader.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.adapter.BannerAdapter;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.FrescoUtils;
import com.galravio.module_base.utils.PathUtils;

import java.util.List;

//使用 Fresco 展示图片
public class BannerAdapter_Fresco extends BannerAdapter<ScriptsBean, BannerAdapter_Fresco.BannerViewHolder> {
    private Context context;
    /**
     * Chooses whether each page shows the item's web source title.
     */
    private boolean isShowTitle;
    /**
     * When true, images are loaded with the column-ad scale type instead of the loader's default.
     */
    private boolean isColumnStyleAD;


    public BannerAdapter_Fresco(Context context, List<ScriptsBean> mDatas) {
        super(mDatas);
        this.context = context;
    }

    /**
     * Takes effect only for pages bound after the call; pages already on screen keep their current
     * look.
     */
    public void setAdapterStyle(boolean isShowTitle, boolean isColumnStyleAD) {
        this.isShowTitle = isShowTitle;
        this.isColumnStyleAD = isColumnStyleAD;
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.banner_fresco, parent, false));
    }

    @Override
    public void onBindView(final BannerViewHolder holder, ScriptsBean data, final int position, int size) {
        // The false branch only hides the title. The true branch sets its text.
        if (isShowTitle) {
            holder.title.setText(data.getWebSrcTitle());
        } else {
            holder.title.setVisibility(View.GONE);
        }
        // Turns the stored cover path into a full file URL.
        String url = PathUtils.getFileUrl(data.getWebConePath());

        // The column-ad scale type is wrapped in a one-element array because the loader's overload
        // takes an array of scale types.
        if (isColumnStyleAD) {
            try {
                FrescoUtils.setFrescoImg(holder.pic, url,
                        url, AppResource.AppMipmap.perch_pic_big, new ScalingUtils.ScaleType[]{AppResource.AppOther.ColumnStyleADScaleType});
            } catch (Exception e) {
                // If loading the real URL throws, the loader is called again with empty URLs and
                // the same placeholder, so the page still shows the placeholder. The third call is
                // identical to the second. If it also throws, the exception leaves onBindView.
                try {
                    FrescoUtils.setFrescoImg(holder.pic, "",
                            "", AppResource.AppMipmap.perch_pic_big, new ScalingUtils.ScaleType[]{AppResource.AppOther.ColumnStyleADScaleType});
                } catch (Exception ioException) {
                    FrescoUtils.setFrescoImg(holder.pic, "",
                            "", AppResource.AppMipmap.perch_pic_big, new ScalingUtils.ScaleType[]{AppResource.AppOther.ColumnStyleADScaleType});
                }
            }
        } else {
            // Same fallback chain as the column-ad branch, but without a scale type argument.
            try {
                FrescoUtils.setFrescoImg(holder.pic, url,
                        url, AppResource.AppMipmap.perch_pic_big); // 设置占位图，记得检查资源
            } catch (Exception e) {
                try {
                    FrescoUtils.setFrescoImg(holder.pic, "",
                            "", AppResource.AppMipmap.perch_pic_big); // 设置占位图，记得检查资源
                } catch (Exception ioException) {
                    FrescoUtils.setFrescoImg(holder.pic, "",
                            "", AppResource.AppMipmap.perch_pic_big); // 设置占位图，记得检查资源
                }
            }
        }
    }

    /**
     * Looks up the image and title views of banner_fresco once per inflated page.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        //Fresco
        private final SimpleDraweeView pic;
        private final TextView title;

        public BannerViewHolder(View view) {
            super(view);
            pic = view.findViewById(R.id.banner_fresco_pic);
            title = view.findViewById(R.id.banner_fresco_title);

        }
    }
}
