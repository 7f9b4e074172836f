/*
 * Binds a ScriptsBean to a grid cell showing an unrounded cover, the title with a pinned marker
 * when webPubTop is "1", and the creation time formatted by MyTimeUtil.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.PathUtils;
import com.galravio.module_base.utils.TextViewUtils;

import java.util.List;

public class ListGridAdapter3 extends MyRecyclerAdapter<ScriptsBean> {
    public ListGridAdapter3(Context context, List<ScriptsBean> mList, int mLayoutId) {
        super(context, mList, mLayoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, ScriptsBean data, int position) {
        ImageView imageView = holder.getView(R.id.list_grid_img);

        String url = PathUtils.getFileUrl(data.getWebConePath());

        // Uses setImg with no corner radius, unlike the other grid adapters here.
        GlideUtils.getInstance().setImg(context,imageView,url, AppResource.AppMipmap.perch_pic_small);

        if(data.getWebPubTop().equals("1")){
            ((TextView)holder.getView(R.id.list_grid_text)).setText(TextViewUtils.showTopImage(context,data.getWebSrcTitle()));
        }else {
            holder.setText(R.id.list_grid_text,data.getWebSrcTitle());
        }

        TextView textView = holder.getView(R.id.createTime);
        // A createTime of 0 hides the label; any other value is passed to MyTimeUtil as its
        // decimal string.
        if(data.getCreateTime() != 0){
            textView.setVisibility(View.VISIBLE);
            textView.setText(MyTimeUtil.getStandardDate(data.getCreateTime()+""));
        }else {
            textView.setVisibility(View.GONE);
        }
    }
}
