/*
 * Binds each attached file to one cell of the message picture grid. The image is loaded from the
 * base file URL plus the file id and the transcode suffix, with dp_4 rounded corners and a small
 * placeholder.
 */
package com.galravio.module_mine.view.activity.message.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_mine.R;
import com.galravio.module_mine.view.activity.message.bean.FileResourceEntitiesDTO;

public class MessageItemPictureAdapter extends CommonAdapter<FileResourceEntitiesDTO> {
    public MessageItemPictureAdapter() {
        super(R.layout.message_item_picture_layout);
    }


    /**
     * Each cell shows only the image; this method does not read the entity's type or duration.
     */
    @Override
    protected void convert(BaseViewHolder helper, FileResourceEntitiesDTO item, int position) {
        ImageView imageView = helper.getView(R.id.picture);
        //图片地址拼接最后缀
        String url = UrlConstant.FILE_BASE_URL + item.getFileObjId() + UrlConstant.TYPE_TRANSCODE;
        GlideUtils.getInstance().setRadiusImg(getContext(), imageView, url, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_4));
    }
}
