/*
 * Binds only the cover image of a ScriptsBean, with corners rounded to the dp_4 dimension in
 * pixels; no text is set.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.PathUtils;

import java.util.List;

public class ListGridAdapter4 extends MyRecyclerAdapter<ScriptsBean> {

    public ListGridAdapter4(Context context, List<ScriptsBean> mList, int mLayoutId) {
        super(context, mList, mLayoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, ScriptsBean data, int position) {
        ImageView imageView = holder.getView(R.id.list_grid_img);

        // The URL comes from PathUtils.getFileUrl on the cover path, the same lookup the other
        // grid adapters use.
        String url = PathUtils.getFileUrl(data.getWebConePath());

        GlideUtils.getInstance().setRadiusImg(context,imageView,url, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
    }
}
