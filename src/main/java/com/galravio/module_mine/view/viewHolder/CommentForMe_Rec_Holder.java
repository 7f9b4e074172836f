/*
 * Binds one row of the received-comment list: the commenter's avatar, name, time and message, plus
 * a card for the item the comment refers to. setData fills every view from a CommentForMeBean and
 * then calls setEvent, so each bind also replaces the click handlers with ones that capture that
 * bind's bean.
 */
package com.galravio.module_mine.view.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.galravio.module_mine.R;
import com.galravio.module_mine.bean.CommentForMeBean;

/**
 * 收到的留言列表 视图管理
 */

public class CommentForMe_Rec_Holder extends RecyclerView.ViewHolder {
    private Context context;
    public View itemView;
    private ImageView C4M_userHead;
    private TextView C4M_userName;
    private TextView C4M_likeTime;
    private TextView C4M_myComment;

    private RelativeLayout C4M_sourceLayout;
    private ImageView C4M_sourcePic;
    private TextView C4M_sourceTitle;
    private TextView C4M_sourceAuthor;
    private TextView C4M_sourceTime;

    public CommentForMe_Rec_Holder(Context context, View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.context = context;

        C4M_userHead = itemView.findViewById(R.id.C4M_userHead);
        C4M_userName = itemView.findViewById(R.id.C4M_userName);
        C4M_likeTime = itemView.findViewById(R.id.C4M_likeTime);
        C4M_myComment = itemView.findViewById(R.id.C4M_myComment);

        C4M_sourceLayout = itemView.findViewById(R.id.C4M_sourceLayout);
        C4M_sourcePic = itemView.findViewById(R.id.C4M_sourcePic);

        C4M_sourceTitle = itemView.findViewById(R.id.C4M_sourceTitle);
        C4M_sourceAuthor = itemView.findViewById(R.id.C4M_sourceAuthor);
        C4M_sourceTime = itemView.findViewById(R.id.C4M_sourceTime);
    }

    public void setData(CommentForMeBean data) {
        // Glide applies the transforms in order: the avatar is first centre-cropped to the view's
        // size and then cut to a circle.
        Glide.with(context).load(data.getUserHead()).apply(new RequestOptions().transform(
                new CenterCrop(),
                new CircleCrop()
        )).into(C4M_userHead);
        C4M_userName.setText(data.getUserName());
        C4M_likeTime.setText(data.getLikeTime());
        C4M_myComment.setText(data.getMyComment());

        Glide.with(context).load(data.getSourcePic()).apply(new RequestOptions().transform(
                new CenterCrop(),
                new RoundedCorners(10)
        )).into(C4M_sourcePic);
        C4M_sourceTitle.setText(data.getSourceTitle());
        C4M_sourceAuthor.setText(data.getSourceAuthor());
        C4M_sourceTime.setText(data.getSourceTime());

        setEvent(data);
    }

    private void setEvent(final CommentForMeBean data) {
        // New listeners are set on every bind, so a recycled holder's clicks report the current
        // row's name and title rather than an earlier row's; each click only shows a toast.
        C4M_userHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "点击了 " + data.getUserName() + " 的头像", Toast.LENGTH_SHORT).show();
            }
        });
        C4M_sourceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "点击了 " + data.getSourceTitle(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
