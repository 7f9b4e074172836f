/*
 * Binds each platform entry to one row of the item_all_institutions layout. Each row shows the
 * platform's logo as a rounded image and its name as text.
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

/**
 * 政务平台列表
 */
public class AllInstitutionsAdapter extends MyRecyclerAdapter<UnitBean.DataBean.ListBean> {

    public AllInstitutionsAdapter(Context context, List<UnitBean.DataBean.ListBean> list) {
        super(context, list, R.layout.item_all_institutions);
    }

    @Override
    public void convert(RecyclerViewHolder holder, UnitBean.DataBean.ListBean data, int position) {
        ImageView view = holder.getView(R.id.item_all_institutions_icon);
        // The item's logo path sits between the FILE_BASE_URL prefix and the TYPE_TRANSCODE
        // suffix, which is the same URL shape the other unit adapters here build. The result goes
        // to setRoundImg with the perch_pic_small mipmap.
        String url = UrlConstant.FILE_BASE_URL+data.getWebPlatLogo()+UrlConstant.TYPE_TRANSCODE;
        GlideUtils.getInstance().setRoundImg(context,view, url, AppResource.AppMipmap.perch_pic_small);
        holder.setText(R.id.item_all_institutions_name,data.getWebPlatName());
    }

}
