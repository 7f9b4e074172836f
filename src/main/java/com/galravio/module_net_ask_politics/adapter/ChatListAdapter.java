/*
 * Shows a chat thread as a RecyclerView whose bubbles sit left or right depending on each reply's
 * webRpyType. getItemViewType maps that type to a view type, and onCreateViewHolder picks the left
 * or right frame layout from it. onBindViewHolder then checks the reply type again before filling
 * the holder's content, time and rounded portrait. Both holders cache their views once at
 * construction, so binding only sets text and images.
 */
package com.galravio.module_net_ask_politics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_net_ask_politics.R;
import com.galravio.module_net_ask_politics.bean.ChatListBean;

import java.util.List;

/**
 * 聊天列表
 */
public class ChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View-type codes follow the reply type directly: 0 goes right, and 1 and 2 go left. LEFT and
     * LEFT2 are kept apart as view types even though both inflate the same left frame.
     */
    private static final int RIGHT = 0;
    private static final int LEFT = 1;
    private static final int LEFT2 = 2;
    private Context context;
    private List<ChatListBean.DataBean.ReplyListBean> list;
    private LayoutInflater layoutInflater;

    public ChatListAdapter(Context context, List<ChatListBean.DataBean.ReplyListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken from the constructor's context each time a holder is created. This
        // is the only place it is set.
        layoutInflater = LayoutInflater.from(context);

        switch (viewType) {

            case RIGHT:
                View right = layoutInflater.inflate(R.layout.item_right_chat_frame, parent, false);
                return new RightViewHolder(right);

            case LEFT:
            case LEFT2:
                View left = layoutInflater.inflate(R.layout.item_left_chat_frame, parent, false);
                return new LeftViewHolder(left);
            default:
                break;
        }
        // getItemViewType only returns 0, 1 or 2, so this null is not reached through it.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // 左
        if (holder instanceof LeftViewHolder) {
            // The reply type is checked again here, so a left holder only gets content when its
            // reply is type 1 or 2.
            if (1 == list.get(position).getWebRpyType() || 2 == list.get(position).getWebRpyType()) {
                LeftViewHolder leftHolder = (LeftViewHolder) holder;
                leftHolder.leftChatFrameContent.setText(list.get(position).getWebRpyContent());
                leftHolder.leftChatFrameTime.setText(list.get(position).getCreateTime());
                String leftUrl = UrlConstant.FILE_BASE_URL+list.get(position).getPortrait()+UrlConstant.TYPE_TRANSCODE;
                GlideUtils.getInstance().setRoundImg(context,leftHolder.itemLeftChatFrameImg,leftUrl, AppResource.AppMipmap.userHead_default);
            }
        }

        // 右
        if (holder instanceof RightViewHolder) {
            // A right holder is only filled when the reply type is 0.
            if (0 == list.get(position).getWebRpyType()) {
                RightViewHolder rightHolder = (RightViewHolder) holder;
                rightHolder.rightChatFrameContent.setText(list.get(position).getWebRpyContent());
                rightHolder.rightChatFrameTime.setText(list.get(position).getCreateTime());
                String rightUrl = UrlConstant.FILE_BASE_URL+list.get(position).getPortrait()+UrlConstant.TYPE_TRANSCODE;
                GlideUtils.getInstance().setRoundImg(context,rightHolder.itemRightChatFrameImg,rightUrl, AppResource.AppMipmap.userHead_default);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty chat rather than throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For a webRpyType of 1 the method returns LEFT, for 2 LEFT2, and for 0 RIGHT. Any other
        // value falls to RecyclerView's default of 0, so that row inflates the right frame. The
        // type-0 check in onBindViewHolder then skips filling it.
        int type = list.get(position).getWebRpyType();
        if (1 == type) {
            return LEFT;
        } else if (2 == type) {
            return LEFT2;
        } else if (0 == type) {
            return RIGHT;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Holds the three views of the right-side frame, looked up once from the inflated item.
     */
    static class RightViewHolder extends RecyclerView.ViewHolder {
        public final TextView rightChatFrameContent;
        public final TextView rightChatFrameTime;
        public final ImageView itemRightChatFrameImg;

        public RightViewHolder(View itemView) {
            super(itemView);
            rightChatFrameContent = itemView.findViewById(R.id.item_right_chat_frame_content);
            rightChatFrameTime = itemView.findViewById(R.id.item_right_chat_frame_time);
            itemRightChatFrameImg = itemView.findViewById(R.id.item_right_chat_frame_img);
        }
    }

    /**
     * Holds the three views of the left-side frame, shared by reply types 1 and 2.
     */
    static class LeftViewHolder extends RecyclerView.ViewHolder {
        public final TextView leftChatFrameContent;
        public final TextView leftChatFrameTime;
        public final ImageView itemLeftChatFrameImg;

        public LeftViewHolder(View itemView) {
            super(itemView);
            leftChatFrameContent = itemView.findViewById(R.id.item_left_chat_frame_content);
            leftChatFrameTime = itemView.findViewById(R.id.item_left_chat_frame_time);
            itemLeftChatFrameImg = itemView.findViewById(R.id.item_left_chat_frame_img);
        }
    }
}
