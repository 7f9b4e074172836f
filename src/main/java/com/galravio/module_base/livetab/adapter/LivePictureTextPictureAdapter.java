/*
 * Binds one image in a picture-and-text post's nested list. The entry's lowfile address is loaded
 * into the row's ImageView through GlideUtils with a small placeholder and a 1dp corner radius,
 * and null entries are skipped.
 */
package com.galravio.module_base.livetab.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_base.livetab.socketbean.TwzbimagelistDTO;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;

public class LivePictureTextPictureAdapter extends CommonAdapter<TwzbimagelistDTO>
{
    public LivePictureTextPictureAdapter()
    {
        super(R.layout.picture_text_live_picture_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, TwzbimagelistDTO item, int position)
    {
        if(item != null)
        {
            ImageView imageView = helper.getView(R.id.picture_item_img);

            // DimenUtils converts dp_1 to pixels, so the corner radius scales with screen density.
            GlideUtils.getInstance().setRadiusImgFit(getContext() ,
                    imageView , item.getLowfile() , R.mipmap.perch_pic_small ,
                    DimenUtils.getInstance().getPX(R.dimen.dp_1));
        }
    }
}
