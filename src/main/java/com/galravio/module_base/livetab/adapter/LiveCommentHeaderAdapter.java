/*
 * Binds a single-layout comment card for a chat message. It maps the socket payload onto
 * ChatSocketDataBean and fills the avatar, name, time, address and message. It then shows the
 * official badge for deviceType 0 and the pinned marker for topFlag 1. With one fixed layout there
 * is no busType switch and no notice rows.
 */
package com.galravio.module_base.livetab.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_base.livetab.socketbean.ChatSocketBean;
import com.galravio.module_base.livetab.socketbean.ChatSocketDataBean;
import com.galravio.module_base.utils.FrescoUtils;

public class LiveCommentHeaderAdapter extends CommonAdapter<ChatSocketBean>
{
    public LiveCommentHeaderAdapter()
    {
        super(R.layout.live_comment_header_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ChatSocketBean item, int position)
    {
        if(item != null)
        {
            SimpleDraweeView simpleDraweeView = helper.getView(R.id.liveComment_userHead);
            TextView nameText = helper.getView(R.id.liveComment_name);
            // The same Gson round trip applies: getData() is serialized and parsed into
            // ChatSocketDataBean, so fields are matched by JSON name.
            ChatSocketDataBean chatSocketDataBean = new Gson().fromJson(new Gson().toJson(item.getData()),ChatSocketDataBean.class);
            nameText.setText(chatSocketDataBean.getLiveChatName());
            FrescoUtils.setFrescoImg(simpleDraweeView,"",chatSocketDataBean.getLiveChatHeadimg(),R.mipmap.userhead_default,true);
            helper.setText(R.id.liveComment_time,chatSocketDataBean.getCreatetime());
            helper.setText(R.id.liveComment_address,chatSocketDataBean.getChatAddress());
            helper.setText(R.id.liveComment_commentMsg,chatSocketDataBean.getLiveChatMessage());
            TextView officialText = helper.getView(R.id.liveComment_official);

            //判断当前消息是否属于官方消息
            if(item.getDeviceType() == 0)
            {
                officialText.setVisibility(View.VISIBLE);
            }
            else
            {
                officialText.setVisibility(View.GONE);
            }

            TextView topFlag = helper.getView(R.id.liveComment_top);
            int topFlagInt = item.getTopFlag();

            // Both badges are set on every bind, either VISIBLE or GONE, so a reused card shows
            // only what the current message carries. Any topFlag other than 1 counts as not
            // pinned.
            if(topFlagInt == 1)
            {
                topFlag.setVisibility(View.VISIBLE);
            }
            else
            {
                topFlag.setVisibility(View.GONE);
            }
        }
    }
}
