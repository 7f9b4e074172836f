/*
 * Renders picture-and-text live posts. Each row shows the poster's avatar, name, time, optional
 * text and pinned marker, plus two nested lists, one for images and one for videos. The socket
 * payload is mapped onto PictureTextSocketDataBean. Its message field is read as image and video
 * lists only when it is a JSON object, and any other shape hides both lists. The lists are fed to
 * LivePictureTextPictureAdapter and LivePictureTextVideoAdapter, which are created anew on each
 * bind.
 */
package com.galravio.module_base.livetab.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_base.livetab.socketbean.PictureTextSocketBean;
import com.galravio.module_base.livetab.socketbean.PictureTextSocketDataBean;
import com.galravio.module_base.livetab.socketbean.PictureTextSocketDataMessageBean;
import com.galravio.module_base.livetab.socketbean.TwzbimagelistDTO;
import com.galravio.module_base.livetab.socketbean.TwzbvideolistDTO;
import com.galravio.module_base.utils.FrescoUtils;

import java.util.List;

public class LivePictureTextAdapter extends CommonAdapter<PictureTextSocketBean>
{
    public LivePictureTextAdapter()
    {
        super(R.layout.picture_text_live_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, PictureTextSocketBean item, int position)
    {
        if (item != null)
        {
            SimpleDraweeView simpleDraweeView = helper.getView(R.id.pictureText_userHead); //头像
            TextView  nameText = helper.getView(R.id.pictureText_name);
            // The Gson round trip serializes getData() and parses it into
            // PictureTextSocketDataBean by JSON field names.
            PictureTextSocketDataBean pictureTextSocketDataBean = new Gson().fromJson(new Gson().toJson(item.getData()) , PictureTextSocketDataBean.class);
            nameText.setText(pictureTextSocketDataBean.getName());
            FrescoUtils.setFrescoImg(simpleDraweeView , "" , pictureTextSocketDataBean.getHeadimg() , R.mipmap.userhead_default , true);
            helper.setText(R.id.pictureText_time, pictureTextSocketDataBean.getCreatetime()); //发送时间

            TextView msg = helper.getView(R.id.pictureText_msg);

            //是否有文字
            if(TextUtils.isEmpty(pictureTextSocketDataBean.getWord()))
            {
                // TextUtils.isEmpty treats both null and an empty word as no text. The else branch
                // sets VISIBLE again, so a recycled row with text shows it.
                msg.setVisibility(View.GONE);
            }
            else
            {
                msg.setVisibility(View.VISIBLE);
                msg.setText(pictureTextSocketDataBean.getWord());
            }

            TextView topFlag = helper.getView(R.id.pictureText_top);
            int topFlagInt = item.getTopFlag();

            // A topFlag of 1 shows the pinned marker, and any other value hides it.
            if (topFlagInt == 1)
            {
                topFlag.setVisibility(View.VISIBLE);
            } else
                {
                topFlag.setVisibility(View.GONE);
            }

            RecyclerView recyclerViewImg = helper.getView(R.id.pictureText_img);
            RecyclerView recyclerViewVideo = helper.getView(R.id.pictureText_video);

            //消息集合
            String message = new Gson().toJson(pictureTextSocketDataBean.getMessage());
            // The message is re-serialized with Gson and parsed with fastjson only to test its
            // shape: a JSON object yields a JSONObject, while an array, a string or null does not.
            Object parse = JSON.parse(message);

            if (parse instanceof JSONObject)
            {
                // The same JSON text is then parsed with Gson into the typed message bean that
                // holds the image and video lists.
                PictureTextSocketDataMessageBean pictureTextSocketDataMessageBean = new Gson().fromJson(message, PictureTextSocketDataMessageBean.class);

                //发布的图片
                List<TwzbimagelistDTO> twzbimagelist = pictureTextSocketDataMessageBean.getTwzbimagelist();
                // A null or empty image list hides the image RecyclerView.
                if (twzbimagelist != null && twzbimagelist.size() > 0)
                {
                    LivePictureTextPictureAdapter pictureAdapter = new LivePictureTextPictureAdapter();
                    // Each bind attaches a new vertical LinearLayoutManager and adapter, replacing
                    // whatever the recycled row held.
                    recyclerViewImg.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerViewImg.setAdapter(pictureAdapter);
                    pictureAdapter.setList(twzbimagelist);
                    recyclerViewImg.setVisibility(View.VISIBLE);
                }
                else
                {
                    recyclerViewImg.setVisibility(View.GONE);
                }

                //发布的视频
                List<TwzbvideolistDTO> twzbvideolist = pictureTextSocketDataMessageBean.getTwzbvideolist();
                if (twzbvideolist != null && twzbvideolist.size() > 0)
                {
                    // Videos get their own nested adapter, built the same way, with one player row
                    // per list entry.
                    LivePictureTextVideoAdapter videoAdapter = new LivePictureTextVideoAdapter();
                    recyclerViewVideo.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerViewVideo.setAdapter(videoAdapter);
                    videoAdapter.setList(twzbvideolist);
                    recyclerViewVideo.setVisibility(View.VISIBLE);
                }
                else
                {
                    recyclerViewVideo.setVisibility(View.GONE);
                }
            }
            else
            {
                // When the message is not an object, both lists are hidden, so a recycled row does
                // not show another post's media.
                recyclerViewImg.setVisibility(View.GONE);
                recyclerViewVideo.setVisibility(View.GONE);
            }
        }
    }
}
