/*
 * Fills one row of the user's own comments from a MyCommentBean. The top shows the user's head,
 * name, comment and comment time. Below it, a card shows the item that was commented on, with its
 * comment text, cover, title, author and date. setData writes all views and then calls setEvent,
 * which attaches tap handlers tied to that same bean. The delete view is public, so code that
 * holds the holder can reach it directly.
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
import com.galravio.module_mine.bean.MyCommentBean;

public class MyComment_Rec_Holder extends RecyclerView.ViewHolder {

    public View itemView;
    /**
     * Context passed in by the creator, used for the Glide requests and the toasts.
     */
    private Context context;
    private ImageView myComment_myHead;
    private TextView myComment_myName;
    private TextView myComment_myCommentMsg;
    private TextView myComment_commentTime;
    /**
     * Public, unlike the other views. setEvent sets its click listener on every bind, so a
     * listener set from outside must be set after setData or it is replaced.
     */
    public TextView myComment_deleteComment;
    private RelativeLayout myComment_sourceLayout;
    private TextView myComment_sourceCommentMsg;
    private ImageView myComment_sourcePic;
    private TextView myComment_sourceTitle;
    private TextView myComment_sourceAuthor;
    private TextView myComment_sourceTime;

    public MyComment_Rec_Holder(Context context, View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.context = context;

        myComment_myHead = itemView.findViewById(R.id.myComment_myHead);
        myComment_myName = itemView.findViewById(R.id.myComment_myName);
        myComment_myCommentMsg = itemView.findViewById(R.id.myComment_myCommentMsg);
        myComment_commentTime = itemView.findViewById(R.id.myComment_commentTime);
        myComment_deleteComment = itemView.findViewById(R.id.myComment_deleteComment);
        myComment_sourceLayout = itemView.findViewById(R.id.myComment_sourceLayout);
        myComment_sourceCommentMsg = itemView.findViewById(R.id.myComment_sourceCommentMsg);
        myComment_sourcePic = itemView.findViewById(R.id.myComment_sourcePic);
        myComment_sourceTitle = itemView.findViewById(R.id.myComment_sourceTitle);
        myComment_sourceAuthor = itemView.findViewById(R.id.myComment_sourceAuthor);
        myComment_sourceTime = itemView.findViewById(R.id.myComment_sourceTime);

    }

    /**
     * Every view is overwritten from data, so a recycled row shows nothing of its previous item.
     * The images use the same transforms as the likes list: the head is circle-cropped, and the
     * cover gets rounded corners of 10 pixels, each after a center crop.
     */
    public void setData(MyCommentBean data){
        //我的头像
        Glide.with(context).load(data.getMyHead())
                .apply(new RequestOptions().transform(new CenterCrop(),new CircleCrop()))
                .into(myComment_myHead);
        //我的名称
        myComment_myName.setText(data.getMyName());
        //我的评论内容
        myComment_myCommentMsg.setText(data.getMyCommentMsg());
        //评论时间
        myComment_commentTime.setText(data.getCommentTime());

        //被评论处的评论内容
        myComment_sourceCommentMsg.setText(data.getSourceCommentMsg());
        //被评论处的封面
        Glide.with(context).load(data.getSourcePic())
                .apply(new RequestOptions().transform(new CenterCrop(),new RoundedCorners(10)))
                .into(myComment_sourcePic);
        //被评论处的标题
        myComment_sourceTitle.setText(data.getSourceTitle());
        //被评论处的大V
        myComment_sourceAuthor.setText(data.getSourceAuthor());
        //被评论处的发布日期
        myComment_sourceTime.setText(data.getSourceTime());

        //设置点击事件
        setEvent(data);

    }

    /**
     * Called once per bind, and each setOnClickListener replaces the listener from the previous
     * bind, so taps refer to the bean bound last.
     */
    private void setEvent(MyCommentBean data){
        //点击头像
        myComment_myHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the name from the bound bean; for the name "A" it reads "点击了 A 的头像".
                Toast.makeText(context, "点击了 " + data.getMyName() + " 的头像", Toast.LENGTH_SHORT).show();
            }
        });

        //点击删除
        myComment_deleteComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //点击被评论处
        myComment_sourceLayout.setOnClickListener(new View.OnClickListener() {
            // The whole source card is the tap target, including its text, cover and labels.
            @Override
            public void onClick(View v) {
                // Uses the title of the bean bound last, captured when setEvent ran.
                Toast.makeText(context, "点击了 " + data.getSourceTitle(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
