/*
 * Binds a ScriptsBean to a grid cell with a rounded cover in list_grid_img2, the title (with a
 * pinned marker when webPubTop is "1"), a play icon for video sources, and the video duration; it
 * sets no source or view-count text.
 */
package com.galravio.module_base.adapter;

import com.galravio.module_base.constant.ComponentStyle;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.DateUtil;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.PathUtils;
import com.galravio.module_base.utils.TextViewUtils;

import java.util.List;

public class ListGridAdapter2 extends MyRecyclerAdapter<ScriptsBean> {
    public ListGridAdapter2(Context context, List<ScriptsBean> mList, int mLayoutId) {
        super(context, mList, mLayoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, ScriptsBean data, int position) {
        ImageView imageView = holder.getView(R.id.list_grid_img2);

        String url = PathUtils.getFileUrl(data.getWebConePath());

        GlideUtils.getInstance().setRadiusImg(context,imageView,url, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));

        // equals is called on the bean's value, so webPubTop must not be null here.
        if(data.getWebPubTop().equals("1")){
            ((TextView)holder.getView(R.id.list_grid_text)).setText(TextViewUtils.showTopImage(context,data.getWebSrcTitle()));
        }else {
            holder.setText(R.id.list_grid_text,data.getWebSrcTitle());
        }

        ImageView play =  holder.getView(R.id.list_grid_play_btn);
        // Only the play icon depends on the source type; the duration text is filled whenever
        // fileDuration is non-empty, video or not.
        if(data.getWebSrcType() == ComponentStyle.SourceTypeVideo){

            play.setVisibility(View.VISIBLE);
        }else {
            play.setVisibility(View.GONE);

        }

        TextView textView = holder.getView(R.id.list_grid_play_video_time);
        if(!TextUtils.isEmpty(data.getFileDuration())){
            // Seconds are truncated before scaling to milliseconds: "3.9" becomes 3000.
            textView.setText(DateUtil.timeConversion((long)Float.parseFloat(data.getFileDuration())*1000));
        }else {
            textView.setText("");
        }
    }
}
