/*
 * Binds one purchasable item per row: a rounded thumbnail, a title, a price and a button that
 * opens the item's link in the in-app web page through ARouter. The image field may hold an inline
 * base64 data URI or an ordinary URL, and convert picks the loader to match. Both loaders use the
 * same small placeholder and a 4dp corner radius.
 */
package com.galravio.module_base.livetab.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_base.livetab.bean.BuyWatchingDataBean;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.ImageUtils;

public class BuyWatchingAdapter extends CommonAdapter<BuyWatchingDataBean>
{
    public BuyWatchingAdapter()
    {
        super(R.layout.buy_watching_item_layout);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final BuyWatchingDataBean item, int position)
    {
        if(item != null)
        {
            ImageView imageView = helper.getView(R.id.item_buy_watch_pic);
            String activityBuyImg = item.getActivityBuyImg();

            // An inline image is recognised by containing both "base64" and a comma. Anything
            // else, including an empty string, goes to the URL loader.
            if(activityBuyImg.contains("base64") && activityBuyImg.contains(","))
            {
                // Index 1 of the comma split is the payload after the header, e.g.
                // "data:image/png;base64,xyz" gives "xyz", which is decoded to a Bitmap before
                // loading.
                String base64 = activityBuyImg.split(",")[1];
                Bitmap bitmap = ImageUtils.base64ToBitmap(base64);
                GlideUtils.getInstance().setRadiusImg(getContext() , imageView , bitmap , R.mipmap.perch_pic_small , DimenUtils.getInstance().getPX(R.dimen.dp_4));
            }
            else
            {
                GlideUtils.getInstance().setRadiusImgFit(getContext() , imageView , activityBuyImg , R.mipmap.perch_pic_small , DimenUtils.getInstance().getPX(R.dimen.dp_4));
            }

            helper.setText(R.id.item_buy_watch_title , item.getActivityBuyTitle());
            helper.setText(R.id.item_buy_watch_price , item.getActivityBuyPrice());

            TextView textView = helper.getView(R.id.item_buy_watch_btn);
            textView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The link is read when the button is clicked, from the item captured at bind
                    // time, and is passed as the "webUrl" extra.
                    ARouter.getInstance().build("/module_base/WebActivity").withString("webUrl" , item.getActivityBuyLink()).navigation();
                }
            });
        }
    }
}
