/*
 * Renders recommended platforms as rows that wrap their content. Each row has a 25-pixel start
 * margin, a logo loaded through setImageFresco, the platform name, and a background drawable that
 * the caller chooses once for the whole adapter.
 */
package com.galravio.module_net_ask_politics.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.adapter.MyRecyclerAdapter;
import com.galravio.module_base.adapter.RecyclerViewHolder;
import com.galravio.module_net_ask_politics.R;
import com.galravio.module_net_ask_politics.bean.UnitBean;

import java.util.List;

public class NetAskPoliticsUnitRecommendAdapter extends MyRecyclerAdapter<UnitBean.DataBean.ListBean> {

    /**
     * A drawable resource id from the constructor. Every row gets the same one.
     */
    private int bg;

    public NetAskPoliticsUnitRecommendAdapter(Context context, List<UnitBean.DataBean.ListBean> list, int mLayoutId,int bg) {
        super(context, list, mLayoutId);
        this.bg = bg;
    }

    @Override
    public void convert(RecyclerViewHolder holder, UnitBean.DataBean.ListBean data, int position) {
        // Width and height wrap the content. The 25 start margin is in pixels and is applied to
        // every row alike.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMarginStart(25);
        String url = UrlConstant.FILE_BASE_URL+data.getWebPlatLogo()+UrlConstant.TYPE_TRANSCODE;


        holder.getView(R.id.item_net_ask_politics_recommend_relative_layout).setLayoutParams(params);

        // The logo URL is built as in the other unit adapters, from FILE_BASE_URL, the logo path
        // and TYPE_TRANSCODE.
        holder.setImageFresco(R.id.item_net_ask_politics_recommend_img, url)
                .setText(R.id.item_net_ask_politics_recommend_text,data.getWebPlatName());

        // The drawable is resolved from the context's resources on every bind, so bg must be a
        // valid drawable id or this lookup fails.
        holder.getView(R.id.item_net_ask_politics_recommend_bg).setBackground(context.getResources().getDrawable(bg));
    }

}
