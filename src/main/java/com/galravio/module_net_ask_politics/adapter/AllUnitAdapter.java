/*
 * Fills rows of a caller-chosen layout with one platform's rounded logo and name. Any layout
 * passed in must contain the item_net_ask_politics_recommend_img and
 * item_net_ask_politics_recommend_text views, because convert looks them up by those ids.
 */
package com.galravio.module_net_ask_politics.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.adapter.MyRecyclerAdapter;
import com.galravio.module_base.adapter.RecyclerViewHolder;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_net_ask_politics.R;
import com.galravio.module_net_ask_politics.bean.UnitBean;

import java.util.List;

public class AllUnitAdapter extends MyRecyclerAdapter<UnitBean.DataBean.ListBean> {

    public AllUnitAdapter(Context context, List<UnitBean.DataBean.ListBean> list, int mLayoutId){
        super(context, list, mLayoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, UnitBean.DataBean.ListBean data, int position) {
        // 加载图片
        ImageView view = holder.getView(R.id.item_net_ask_politics_recommend_img);
        // The URL is made of the base file address, the logo path and the transcode suffix. For a
        // logo path "a.png" it is FILE_BASE_URL + "a.png" + TYPE_TRANSCODE.
        String url = UrlConstant.FILE_BASE_URL + data.getWebPlatLogo() + UrlConstant.TYPE_TRANSCODE;
        GlideUtils.getInstance().setRoundImg(context,view,url, AppResource.AppMipmap.perch_pic_small);
        holder.setText(R.id.item_net_ask_politics_recommend_text,data.getWebPlatName());
    }
}
