/*
 * Renders the interactive chat stream. busType 0 rows show an avatar, "name:" and the message in
 * the chat layout, and busType 2 rows reuse the notice layout to welcome a viewer into the room.
 * The layout choice in onCreateDefViewHolder and the branch in convert both key off the busType
 * returned by getDefItemViewType, so a new message type needs a case in both places. Types other
 * than 0 and 2 get the chat layout.
 */
package com.galravio.module_base.livetab.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_base.livetab.socketbean.ChatSocketBean;
import com.galravio.module_base.livetab.socketbean.ChatSocketDataBean;
import com.galravio.module_base.utils.FrescoUtils;

public class LiveInteractiveChatAdapter extends CommonAdapter<ChatSocketBean>
{
    public LiveInteractiveChatAdapter()
    {
        // 0 is passed as the layout because holders are inflated per view type in
        // onCreateDefViewHolder.
        super(0);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType)
    {
        int mlayoutResId;
        switch (viewType)
        {
            case 0:
            {
                mlayoutResId = R.layout.live_interactive_chat_item;
                break;
            }
            case 2:
            {
                mlayoutResId = R.layout.live_comment_notice_style_item;
                break;
            }
            default:
            {
                mlayoutResId = R.layout.live_interactive_chat_item;
                break;
            }
        }

        return super.createBaseViewHolder(parent,mlayoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatSocketBean item, int position)
    {
        int itemViewType = getItemViewType(position);

        switch (itemViewType)
        {
            case 0:
            {
                SimpleDraweeView simpleDraweeView = helper.getView(R.id.liveInteractive_chat_userHead);
                TextView nameText = helper.getView(R.id.liveInteractive_chat_name);
                // The Gson round trip maps the generic payload onto ChatSocketDataBean by JSON
                // field names.
                ChatSocketDataBean chatSocketDataBean = new Gson().fromJson(new Gson().toJson(item.getData()),ChatSocketDataBean.class);
                // A colon is appended so that the name and the message read as "name: text".
                nameText.setText(chatSocketDataBean.getLiveChatName() + ":");
                FrescoUtils.setFrescoImg(simpleDraweeView,"",chatSocketDataBean.getLiveChatHeadimg(),R.mipmap.userhead_default,true);
                helper.setText(R.id.liveInteractive_chatMsg,chatSocketDataBean.getLiveChatMessage());
                break;
            }
            case 2:
            {
                // For notices the payload's toString is used directly as the viewer name, with no
                // URL decoding, unlike LiveCommentAdapter.
                String name = item.getData().toString();
                // The name is HTML-escaped before it goes inside the blue font span, so markup
                // characters in it show as text once Html.fromHtml renders the line.
                String notify = "欢迎" + "  " + "<font color = \"#6591FF\">" + TextUtils.htmlEncode(name) + "</font>" + "  " + "进入直播间";
                helper.setText(R.id.liveComment_notice,Html.fromHtml(notify));
                // INVISIBLE rather than GONE keeps the divider's space in the notice row.
                helper.getView(R.id.line).setVisibility(View.INVISIBLE);
                break;
            }
        }
    }

    @Override
    protected int getDefItemViewType(int position)
    {
        return getItem(position).getBusType();
    }
}
