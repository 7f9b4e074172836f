/*
 * Binds one ScriptsBean into a recommendation list row. The constructor looks up the row's views
 * once, and each bind through setData fills them in order: a rounded cover image, an audio badge,
 * a title that is decorated when pinned, a reading-volume area governed by an app-wide flag, and a
 * formatted creation time. It finishes by handing the item to the inherited click setup.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView;

import com.galravio.module_base.constant.ComponentStyle;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_News.BaseScriptStyleHolder;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.PathUtils;
import com.galravio.module_base.utils.TextViewUtils;

public class Holder_PlayImages_Recommend extends BaseScriptStyleHolder{

    private Context context;
    public View itemView;

    private AppCompatImageView           item_imagesRecommend_pic;
    private SimpleDraweeView             item_imagesRecommend_audioIcon;
    private AppCompatTextView            item_imagesRecommend_title;
    private AppCompatTextView            item_imagesRecommend_time;
    private final TextView readingVolume;
    private final ImageView readingVolume_img;

    /**
     * Each view is looked up once here so every later setData reuses the references. The layout
     * must contain all six ids, or the matching field is null and setData fails when it touches
     * it.
     */
    public Holder_PlayImages_Recommend(Context context, View itemView) {
        super(context,itemView);
        this.itemView = itemView;
        this.context = context;

        item_imagesRecommend_pic        = itemView.findViewById(R.id.item_imagesRecommend_pic);
        item_imagesRecommend_audioIcon  = itemView.findViewById(R.id.item_imagesRecommend_audioIcon);
        item_imagesRecommend_title      = itemView.findViewById(R.id.item_imagesRecommend_title);
        item_imagesRecommend_time       = itemView.findViewById(R.id.item_imagesRecommend_time);
        readingVolume       = itemView.findViewById(R.id.item_imagesRecommend_time_readingVolume);
        readingVolume_img       = itemView.findViewById(R.id.item_imagesRecommend_time_readingVolume_img);

    }

    /**
     * Binds one script. Each visibility is set on both branches, including the time view.
     */
    public void setData(ScriptsBean item)
    {
        // The web path goes through PathUtils.getFileUrl first. perch_pic_small is shown as a
        // placeholder, and the corner radius is dp_3 converted to pixels.
        GlideUtils.getInstance().setRadiusImg(context,
                item_imagesRecommend_pic,
                PathUtils.getFileUrl(item.getWebConePath()),
                AppResource.AppMipmap.perch_pic_small,
                DimenUtils.getInstance().getPX(R.dimen.dp_3));
        if(item.getWebSrcType() == ComponentStyle.SourceTypeAudio)
        {
            item_imagesRecommend_audioIcon.setVisibility(View.VISIBLE);
        }
        else {
            item_imagesRecommend_audioIcon.setVisibility(View.GONE);
        }

        // The pinned flag is a string, so only "1" counts. Putting the literal first makes a null
        // flag fall through to the plain title instead of throwing.
        if("1".equals(item.getWebPubTop()))
        {
            item_imagesRecommend_title.setText(TextViewUtils.showTopImage(context, item.getWebSrcTitle()));
        }
        else {
            item_imagesRecommend_title.setText(item.getWebSrcTitle());
        }

        // One global switch decides this for every row. When it is on, the inherited
        // setReadingVolumeText fills both views. When it is off, both the count and its icon are
        // hidden.
        if (AppResource.AppOther.atlasPageView){
            setReadingVolumeText(readingVolume,readingVolume_img, item);
        }else{
            readingVolume_img.setVisibility(View.GONE);
            readingVolume.setVisibility(View.GONE);
        }

        // A createTime of 0 means there is no time to show. Otherwise the number is turned into a
        // string before being passed to MyTimeUtil.getStandardDate.
        if(item.getCreateTime() != 0)
        {
            item_imagesRecommend_time.setVisibility(View.VISIBLE);
            item_imagesRecommend_time.setText(MyTimeUtil.getStandardDate(""+item.getCreateTime()));
        }
        else {
            item_imagesRecommend_time.setVisibility(View.GONE);
        }

        // This comes last so the click setup receives the item after the views have been filled.
        setViewClick(item);
    }
}
