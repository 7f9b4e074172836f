/*
 * Renders the live comment list from socket chat messages and picks a layout per row from the
 * message's busType: 0 and any unlisted value use the comment card, and 2 uses the notice layout.
 * For busType 0, convert unpacks the loosely typed payload into ChatSocketDataBean and fills the
 * avatar, name, time, address, text, official badge and pinned marker. For busType 2 nothing is
 * bound into the row. Binding instead shows a toast announcing the arrival, so the toast appears
 * each time that row is bound. getDefItemViewType, onCreateDefViewHolder and convert all key off
 * the same busType numbers.
 */
package com.galravio.module_base.livetab.adapter;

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
import com.galravio.module_base.utils.ToastLiveUtils;

import java.net.URLDecoder;

public class LiveCommentAdapter extends CommonAdapter<ChatSocketBean>
{
    public LiveCommentAdapter()
    {
        // Layout id 0 is passed because every holder is built in onCreateDefViewHolder with a
        // layout chosen by view type.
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
                mlayoutResId = R.layout.live_comment_item;
                break;
            }
            case 2:
            {
                mlayoutResId = R.layout.live_comment_notice_style_item;
                break;
            }
            default:
            {
                mlayoutResId = R.layout.live_comment_item;
                break;
            }
        }

        // For example, a message with busType 2 gets live_comment_notice_style_item, while busType
        // 1 falls to default and gets the comment card.
        return super.createBaseViewHolder(parent,mlayoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatSocketBean item, int position)
    {
        // The branch follows the view type for this position rather than the holder's layout, so
        // it tracks the item's busType.
        int itemViewType = getItemViewType(position);

        switch (itemViewType)
        {
            case 0:
            {
                SimpleDraweeView simpleDraweeView = helper.getView(R.id.liveComment_userHead);
                TextView nameText = helper.getView(R.id.liveComment_name);
                // The payload is serialized back to JSON and parsed again with Gson, so whatever
                // generic form getData() holds is mapped onto ChatSocketDataBean by field name.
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
                    // A deviceType of 0 marks an official message. The badge is set to GONE
                    // otherwise, so a recycled card does not keep it.
                    officialText.setVisibility(View.VISIBLE);
                }
                else
                {
                    officialText.setVisibility(View.GONE);
                }

                TextView topFlag = helper.getView(R.id.liveComment_top);
                int topFlagInt = item.getTopFlag();

                // The pinned marker follows topFlag on every bind, so a recycled view never keeps
                // the visibility it last had.
                if(topFlagInt == 1)
                {
                    topFlag.setVisibility(View.VISIBLE);
                }
                else
                {
                    topFlag.setVisibility(View.GONE);
                }
                break;
            }
            case 2:
            {
                // For notices the payload is taken as a plain string through toString and
                // URL-decoded as UTF-8, e.g. "a%20b" becomes "a b".
                String msg = item.getData().toString();
                String decodedName = null;

                try
                {
                    // If decoding throws, decodedName stays null, and String.valueOf turns it into the
                    // text "null" in the toast.
                    decodedName = URLDecoder.decode(msg, "utf-8");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                // The address and the name are HTML-escaped while the font tag stays raw, so
                // characters such as < or & in them are kept apart from the markup.
                String notify = TextUtils.htmlEncode(String.valueOf(item.getAddress())) + "  " + "<font color = \"#333333\">" + TextUtils.htmlEncode(String.valueOf(decodedName)) + "  来了" +"</font>";
                ToastLiveUtils.show(notify);
                break;
            }
        }
    }

    @Override
    protected int getDefItemViewType(int position)
    {
        // The busType returned here is the number that both onCreateDefViewHolder and convert
        // switch on.
        return getItem(position).getBusType();
    }
}
