/*
 * Fills one row of the list of likes from a LikeForMeBean. The top shows who liked, when, and
 * their comment text. Below it, a card for the liked item shows its cover, title, author and date.
 * setData writes every view and then calls setEvent, which attaches tap handlers bound to the same
 * bean. Each rebind therefore replaces the earlier handlers, and the taps show a toast naming the
 * user or the liked item's title.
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
import com.galravio.module_mine.bean.LikeForMeBean;

public class LikeForMe_Rec_Holder extends RecyclerView.ViewHolder {

    public View itemView;
    /**
     * Context passed in by the creator, used for the Glide requests and the toasts.
     */
    private Context context;
    private ImageView L4M_userHead;
    private TextView L4M_userName;
    private TextView L4M_likeTime;
    private TextView L4M_myComment;
    private RelativeLayout L4M_sourceLayout;
    private ImageView L4M_sourcePic;
    private TextView L4M_sourceTitle;
    private TextView L4M_sourceAuthor;
    private TextView L4M_sourceTime;

    public LikeForMe_Rec_Holder(Context context, View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.context = context;

        L4M_userHead = itemView.findViewById(R.id.L4M_userHead);
        L4M_userName = itemView.findViewById(R.id.L4M_userName);
        L4M_likeTime = itemView.findViewById(R.id.L4M_likeTime);
        L4M_myComment = itemView.findViewById(R.id.L4M_myComment);
        L4M_sourceLayout = itemView.findViewById(R.id.L4M_sourceLayout);
        L4M_sourcePic = itemView.findViewById(R.id.L4M_sourcePic);
        L4M_sourceTitle = itemView.findViewById(R.id.L4M_sourceTitle);
        L4M_sourceAuthor = itemView.findViewById(R.id.L4M_sourceAuthor);
        L4M_sourceTime = itemView.findViewById(R.id.L4M_sourceTime);

    }

    /**
     * Call this on every bind: every text and image is overwritten from data, so a recycled row
     * keeps nothing from its earlier item. The head image is center-cropped and then
     * circle-cropped. The cover is center-cropped and then given rounded corners of 10, a value
     * RoundedCorners takes in pixels.
     */
    public void setData(LikeForMeBean data){
        //点赞者头像
        Glide.with(context).load(data.getUserHead())
                .apply(new RequestOptions().transform(new CenterCrop(),new CircleCrop()))
                .into(L4M_userHead);
        //点赞者名称
        L4M_userName.setText(data.getUserName());
        //点赞时间
        L4M_likeTime.setText(data.getLikeTime());
        //点赞者的评论信息
        L4M_myComment.setText(data.getMyComment());
        //被点赞处的封面
        Glide.with(context).load(data.getSourcePic())
                .apply(new RequestOptions().transform(new CenterCrop(),new RoundedCorners(10)))
                .into(L4M_sourcePic);
        //被点赞处的标题
        L4M_sourceTitle.setText(data.getSourceTitle());
        //被点赞处的大V
        L4M_sourceAuthor.setText(data.getSourceAuthor());
        //被点赞处的发布日期
        L4M_sourceTime.setText(data.getSourceTime());

        // Listeners are attached after the views are filled and capture this same bean; each
        // setOnClickListener replaces the one from an earlier bind.
        setEvent(data);
    }

    /**
     * Both handlers read from the bean passed in, so a tap reports the item bound last, not the
     * one bound when the holder was created.
     */
    private void setEvent(LikeForMeBean data){
        //点击头像
        L4M_userHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is built from the bound bean; for a user named "A" it reads "点击了 A 的头像".
                Toast.makeText(context, "点击了 " + data.getUserName() + " 的头像", Toast.LENGTH_SHORT).show();
            }
        });

        //点击被点赞处
        L4M_sourceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap inside the source card lands here, not just a tap on the cover.
                Toast.makeText(context, "点击了 " + data.getSourceTitle(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
