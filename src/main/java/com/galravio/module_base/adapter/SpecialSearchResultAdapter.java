/*
 * Shows special-topic search results, each row with a rounded cover, a title and a formatted
 * creation time. The cover URL is FILE_BASE_URL, the item's logo path and TYPE_TRANSCODE joined in
 * that order. It is loaded through the Glide helper with the dp_4 dimension, in pixels, as corner
 * radius. Tapping a row opens a route chosen by webSpType and passes webSpId as personSpecialId.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.SpecialSearchBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.MyTimeUtil;

import java.util.List;

public class SpecialSearchResultAdapter extends MyRecyclerAdapter<SpecialSearchBean.DataBean.ListBean>{
    public SpecialSearchResultAdapter(Context context, List<SpecialSearchBean.DataBean.ListBean> mList) {
        super(context, mList, R.layout.special_search_result_item);
    }

    @Override
    public void convert(RecyclerViewHolder holder, SpecialSearchBean.DataBean.ListBean data, int position) {
        // A null logo path is concatenated as the text "null".
        String fileBaseUrl = UrlConstant.FILE_BASE_URL + data.getWebSpLogo() + UrlConstant.TYPE_TRANSCODE;
        ImageView imageView = holder.getView(R.id.special_search_Pic);
        GlideUtils.getInstance().setRadiusImg(context,imageView,fileBaseUrl,AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));

        holder.setText(R.id.special_search_Title,data.getWebSpTitle());

        holder.setText(R.id.special_search_time, MyTimeUtil.getStandardDate("" + data.getCreateTime()));



        holder.getView(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 21 and 22 open the dissertation screen, 23 and 24 the news feature detail,
                // and 31 the boutique video screen. Any other type does nothing on tap. The three
                // checks are independent, but no value satisfies more than one.
                if (data.getWebSpType() == 21 || data.getWebSpType() == 22){
                    ARouter.getInstance().build("/module_service/DissertationActivity")
                            .withString("personSpecialId", data.getWebSpId())
                            .navigation();
                }

                if (data.getWebSpType()  == 23 || data.getWebSpType()  == 24) {
                    ARouter.getInstance().build("/module_service/NewsFeatureDetailActivity")
                            .withString("personSpecialId", data.getWebSpId())
                            .navigation();
                }

                if (data.getWebSpType()  == 31){
                    ARouter.getInstance().build("/module_service/BoutiqueVideoActivity")
                            .withString("personSpecialId", data.getWebSpId())
                            .navigation();
                }
            }
        });
    }
}
