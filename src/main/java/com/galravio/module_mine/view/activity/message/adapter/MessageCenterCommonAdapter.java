/*
 * Binds each message-center list entry to a row: the avatar, sender name, creation time and text
 * are always filled, and for entries whose type is not 1 an optional detail area is bound. The
 * detail area shows the quoted text when there is any. It also shows one media view, chosen by the
 * first attached file's type code: a five-column picture grid fed by a nested
 * MessageItemPictureAdapter, a video thumbnail, or an audio bar whose width comes from its
 * duration. Each image address is built by placing a file id between the base file URL and the
 * transcode suffix, and GlideUtils loads it with a fallback image. Rows are recycled, so each
 * media branch sets the visibility of all three media views itself.
 */
package com.galravio.module_mine.view.activity.message.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_mine.R;
import com.galravio.module_mine.view.activity.message.bean.FileResourceEntitiesDTO;
import com.galravio.module_mine.view.activity.message.bean.MessageCenterListBean;

import java.util.List;

/**
 * 消息中心的适配器
 */

public class MessageCenterCommonAdapter extends CommonAdapter<MessageCenterListBean.DataBean.ListDTO> {
    /**
     * Hands the row layout resource to the CommonAdapter base.
     */
    public MessageCenterCommonAdapter() {
        super(R.layout.message_item_layout);
    }

    /**
     * Fills one recycled row from item. Anything a branch changes must be set again in the other
     * branches, or the row keeps values from the item it showed before.
     */
    @Override
    protected void convert(BaseViewHolder helper, final MessageCenterListBean.DataBean.ListDTO item, final int position) {
        //设置头像
        ImageView head = helper.getView(R.id.msg_userIcon);
        //图片地址拼接图片id
        String userHeadUrl = UrlConstant.FILE_BASE_URL + item.getSendUserAvatar() + UrlConstant.TYPE_TRANSCODE;
        // The avatar loads as a rounded image, with userhead_default passed as the fallback image.
        GlideUtils.getInstance().setRoundImg(getContext(), head, userHeadUrl, com.galravio.module_base.R.mipmap.userhead_default);

        //设置用户名
        helper.setText(R.id.msg_userName, item.getSendUserName());
        //设置生成时间
        helper.setText(R.id.msg_createTime, item.getCreateTime())
                .setText(R.id.msg_content, item.getMsgContent());//设置内容

        // Container for the quoted text and the media views; whether it is shown is decided at the
        // end of the else branch.
        LinearLayout detailLayout = helper.getView(R.id.ll_msg_detail);
        // Type 1 is a plain message: the whole detail area is hidden and nothing inside it is
        // rebound.
        if (item.getMsgType() == 1) {
            //代表没有引用详情,隐藏详情部分
            detailLayout.setVisibility(View.GONE);
        } else {
            TextView detailContent = helper.getView(R.id.msg_detail_content);
            // TextUtils.isEmpty is true for both null and "", so either one hides the quote view.
            if (TextUtils.isEmpty(item.getMsgQuoteContent())) {
                detailContent.setVisibility(View.GONE);
            } else {
                detailContent.setVisibility(View.VISIBLE);
                detailContent.setText(item.getMsgQuoteContent());
            }


            RecyclerView recyclerView = helper.getView(R.id.msg_item_picture);
            RelativeLayout videoLayout = helper.getView(R.id.msg_item_video_layout);
            LinearLayout audioLayout = helper.getView(R.id.msg_item_playAudio);

            // Only the first entity's type decides which media view appears, so a mixed list is
            // shown as whatever its first file is.
            List<FileResourceEntitiesDTO> fileResourceEntities = item.getFileResourceEntities();
            if (fileResourceEntities != null && fileResourceEntities.size() > 0) {
                /*文件类型：
                        0-其它，
                        1-视频，
                        2-音频，
                        3-图片'*/
                int fileResType = fileResourceEntities.get(0).getFileResType();
                if (fileResType == 3) {
                    //图片
                    recyclerView.setVisibility(View.VISIBLE);
                    videoLayout.setVisibility(View.GONE);
                    audioLayout.setVisibility(View.GONE);
                    // A new grid manager and a new adapter are attached on every bind, so the grid
                    // never keeps state from the row's previous item. With five columns, six
                    // pictures wrap onto a second row.
                    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);

                    MessageItemPictureAdapter messageItemPictureAdapter = new MessageItemPictureAdapter();
                    recyclerView.setLayoutManager(layoutManager);
                    // The grid gets the full entity list, which includes any entries after the
                    // first that are not pictures.
                    recyclerView.setAdapter(messageItemPictureAdapter);
                    //填充数据
                    messageItemPictureAdapter.setList(item.getFileResourceEntities());
                } else if (fileResType == 1) {
                    //视频
                    recyclerView.setVisibility(View.GONE);
                    videoLayout.setVisibility(View.VISIBLE);
                    audioLayout.setVisibility(View.GONE);
                    ImageView videoThumb = helper.getView(R.id.msg_item_video_Thumb);
                    //设置图片
                    String videoIdUrl = UrlConstant.FILE_BASE_URL + fileResourceEntities.get(0).getFileObjId() + UrlConstant.TYPE_TRANSCODE;
                    // Only the first entity's file id is used for the thumbnail, and its corners
                    // are rounded by dp_4 converted to pixels.
                    GlideUtils.getInstance().setRadiusImg(getContext(), videoThumb, videoIdUrl, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_4));
                } else if (fileResType == 2) {
                    recyclerView.setVisibility(View.GONE);
                    videoLayout.setVisibility(View.GONE);
                    audioLayout.setVisibility(View.VISIBLE);

                    TextView audioDuration = helper.getView(R.id.msg_item_audioDuration);


                    // Full width of the audio bar; the bar is sized in tenths of this value.
                    int layout_width = DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_216);

                    // Number of tenth-width segments the bar gets. Each started block of six
                    // seconds adds one segment.
                    int audioWith = 1;
                    // The duration arrives as a string such as "14.7". It is parsed as a float and
                    // truncated, so a non-numeric value throws NumberFormatException here.
                    if (!TextUtils.isEmpty(fileResourceEntities.get(0).getFileDuration())) {
                        //音频
                        //设置布局的宽
                        int duration = (int) Float.parseFloat(fileResourceEntities.get(0).getFileDuration());
                        //分10段播放
                        if (duration % 6 == 0) {
                            // Ceiling division by 6: 12 s gives 2 segments, 14 s gives 14/6+1 = 3,
                            // and 0 s gives 0.
                            audioWith = duration / 6;
                        } else {
                            audioWith = duration / 6 + 1;
                        }

                        // Capped at 10 segments, which any duration of 55 s or more reaches. The
                        // width is then segments times a tenth of layout_width, with dp_100 as the
                        // floor. For example, 3 segments with a 648 px layout_width give 3*64 =
                        // 192 px, while 0 s falls back to dp_100.
                        if (audioWith > 10) {
                            audioWith = 10;
                        }
                        //设置音频宽度
                        audioLayout.getLayoutParams().width = Math.max(DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_100), audioWith * (layout_width / 10));

                        // Shows the raw duration string with an "s" added, so "14.7" is shown as
                        // 14.7s.
                        audioDuration.setText(fileResourceEntities.get(0).getFileDuration() + "s");



                        audioLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    } else {
                        // Without a duration, the bar keeps the minimum dp_100 width and the label
                        // is cleared, so a recycled row shows no old value.
                        audioLayout.getLayoutParams().width = DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_100);
                        audioDuration.setText("");
                    }


                } else {
                    //啥都不是,隐藏所有的视图
                    recyclerView.setVisibility(View.GONE);
                    // Type 0 and any unknown code hide all three media views.
                    videoLayout.setVisibility(View.GONE);
                    audioLayout.setVisibility(View.GONE);
                }

            }else {
                // A null or empty entity list also hides all three media views.
                recyclerView.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
                audioLayout.setVisibility(View.GONE);
            }

            //判断是否需要显示详情部分
            if (TextUtils.isEmpty(item.getMsgQuoteContent()) && fileResourceEntities == null) {
                // The area is hidden only when the quote is empty and the list is null. A non-null
                // empty list, or a type 0 file, leaves it visible even when all of its children
                // are hidden.
                detailLayout.setVisibility(View.GONE);
            } else {
                detailLayout.setVisibility(View.VISIBLE);
            }
        }

    }


}
