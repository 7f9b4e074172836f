/*
 * Feeds activity records into a carousel: each page inflates a shared layout that holds a Fresco
 * image view and a title, and onBindView fills them from one list entry. Two flags set through
 * setAdapterStyle decide whether the title is shown and whether the image uses the column-ad scale
 * type. Both flags start false, so setAdapterStyle must be called before pages bind for it to have
 * any effect. The image address joins the file base URL, the activity logo path and the transcode
 * suffix.
 */
package com.galravio.module_practice_center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.adapter.BannerAdapter;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.FrescoUtils;
import com.galravio.module_practice_center.bean.ActivitiesListBean;

import java.util.List;

public class ActivitiesBannerAdapter extends BannerAdapter<ActivitiesListBean.DataBean.ListDTO, ActivitiesBannerAdapter.BannerViewHolder> {

    /**
     * Used only to get a LayoutInflater when pages are created.
     */
    private Context context;

    private boolean isShowTitle;

    private boolean isColumnStyleAD;

    /**
     * Only stores the flags; pages that are already bound keep their old look until they are bound
     * again.
     */
    public void setAdapterStyle(boolean isShowTitle, boolean isColumnStyleAD) {
        this.isShowTitle = isShowTitle;
        this.isColumnStyleAD = isColumnStyleAD;
    }

    public ActivitiesBannerAdapter(Context context, List<ActivitiesListBean.DataBean.ListDTO> mDatas) {
        //设置数据
        super(mDatas);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.banner_fresco, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, ActivitiesListBean.DataBean.ListDTO data, int position, int size) {
        // With titles off, the title view is hidden with GONE; the true branch only sets text and
        // never sets the view back to VISIBLE.
        if (isShowTitle){
            //绑定Title
            holder.title.setText(data.getWebActName());
        }else {
            holder.title.setVisibility(View.GONE);
        }
        //绑定Img
        String url = UrlConstant.FILE_BASE_URL + data.getWebActLogo()+ UrlConstant.TYPE_TRANSCODE;
        // Both branches pass the same url as the first and second address and use the large
        // placeholder; the column-ad branch also passes a scale type from the shared resources.
        if (isColumnStyleAD){
            try {
                FrescoUtils.setFrescoImg(holder.pic, url, url, AppResource.AppMipmap.perch_pic_big,
                        AppResource.AppOther.ColumnStyleADScaleType);
            }catch (Exception e){
                // If the load with the real address throws, the call is repeated with empty
                // addresses so that only the placeholder is set. A second failure runs that same
                // call once more, and an exception from it leaves onBindView.
                try {
                    FrescoUtils.setFrescoImg(holder.pic, "", "", AppResource.AppMipmap.perch_pic_big,
                            AppResource.AppOther.ColumnStyleADScaleType);
                }catch (Exception exception){
                    FrescoUtils.setFrescoImg(holder.pic, "", "", AppResource.AppMipmap.perch_pic_big,
                            AppResource.AppOther.ColumnStyleADScaleType);
                }
            }
        }else {
            try {
                FrescoUtils.setFrescoImg(holder.pic, url, url, AppResource.AppMipmap.perch_pic_big);
            }catch (Exception e){
                try {
                    FrescoUtils.setFrescoImg(holder.pic, "", "", AppResource.AppMipmap.perch_pic_big);
                }catch (Exception exception){
                    FrescoUtils.setFrescoImg(holder.pic, "", "", AppResource.AppMipmap.perch_pic_big);
                }
            }
        }
    }

    /**
     * Looks up the two views once for each inflated page, so binding does not search the layout
     * again.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        private final SimpleDraweeView pic;
        private final TextView title;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            pic = view.findViewById(R.id.banner_fresco_pic);
            title = view.findViewById(R.id.banner_fresco_title);
        }
    }
}
