/*
 * Binds one top-level comment into a list row: avatar, author, text, time, address, like state and
 * an optional nested list of replies. setData fills the views from a comment bean and wires three
 * click paths. The like area goes through commentLike, which posts to the server and flips the
 * bean's flag and count on success. The reply button opens a reply input dialog, and the
 * more-replies bar expands or collapses the nested reply adapter. The holder keeps the bound bean,
 * reply list and reply adapter in fields that setData replaces on each bind, so click handlers
 * read whatever the latest bind set.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.CommentBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_News.BaseScriptStyleHolder;
import com.galravio.module_base.adapter.ImagesCommentLV2RecAdapter;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_base.view.MyWidgetView.custom.InputDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HolderImagesCommentLV1 extends BaseScriptStyleHolder {


    public View itemView;

    private Context context;
    /**
     * Rebuilt on every setData call; the more-replies click handler reads this field at click
     * time, so it drives the adapter of the current bind.
     */
    private ImagesCommentLV2RecAdapter imagesCommentLV2RecAdapter;
    /**
     * This holder's copy of the bound comment's replies, shared with the adapter above; its size
     * is the total used for the hidden-reply count and for the collapse range.
     */
    private List<CommentBean.DataBean.ListBean> replyList;

    private ImageView item_images_comment_LV1_userHead;
    private LinearLayout item_images_comment_LV1_like_layout;
    private ImageView item_images_comment_LV1_likeImg;
    private TextView item_images_comment_LV1_likeNum;
    /**
     * The comment currently shown; a like response compares its bean to this one by identity, so a
     * response arriving after the row was rebound to another comment leaves the new comment's
     * views alone.
     */
    private CommentBean.DataBean.ListBean boundBean;
    private TextView item_images_comment_LV1_userName;
    private TextView item_images_comment_LV1_msg;
    private TextView item_images_comment_LV1_time;
    private TextView item_images_comment_LV1_address;
    private TextView item_images_comment_LV1_reply;
    private RecyclerView item_images_comment_LV1_replyList;
    private LinearLayout item_images_comment_LV1_moreReply;
    private TextView item_images_comment_LV1_replyCount;


    public HolderImagesCommentLV1(Context context, View itemView){
        super(context, itemView);
        this.itemView=itemView;
        this.context=context;

        item_images_comment_LV1_userHead=itemView.findViewById(R.id.item_images_comment_LV1_userHead);
        item_images_comment_LV1_like_layout=itemView.findViewById(R.id.item_images_comment_LV1_like_layout);
        item_images_comment_LV1_likeImg=itemView.findViewById(R.id.item_images_comment_LV1_likeImg);
        item_images_comment_LV1_likeNum=itemView.findViewById(R.id.item_images_comment_LV1_likeNum);
        item_images_comment_LV1_userName=itemView.findViewById(R.id.item_images_comment_LV1_userName);
        item_images_comment_LV1_msg=itemView.findViewById(R.id.item_images_comment_LV1_msg);
        item_images_comment_LV1_time=itemView.findViewById(R.id.item_images_comment_LV1_time);
        item_images_comment_LV1_address=itemView.findViewById(R.id.item_images_comment_LV1_address);
        item_images_comment_LV1_reply=itemView.findViewById(R.id.item_images_comment_LV1_reply);
        item_images_comment_LV1_replyList=itemView.findViewById(R.id.item_images_comment_LV1_replyList);
        item_images_comment_LV1_moreReply=itemView.findViewById(R.id.item_images_comment_LV1_moreReply);
        item_images_comment_LV1_replyCount=itemView.findViewById(R.id.item_images_comment_LV1_replyCount);

        // Set once here rather than in setData, since the nested list keeps its layout manager
        // across rebinds and only its adapter changes.
        item_images_comment_LV1_replyList .setLayoutManager(new LinearLayoutManager(context));
        // The global flag is read only when the holder is built, so changing it later affects new
        // holders but not rows already created.
        if(AppResource.AppOther.Comment_DY_CanLike){
            item_images_comment_LV1_like_layout.setVisibility(View.VISIBLE);
        }else{
            item_images_comment_LV1_like_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Data of any other type is ignored and leaves the views as the previous bind left them.
     * replyTextStyle must not be null when isCanReply is true, since equals is called on it; pubId
     * is only passed on to the reply dialog.
     */
    public <T> void setData(T data,  boolean isCanReply, String replyTextStyle, String pubId) {
        if(data instanceof CommentBean.DataBean.ListBean){
            CommentBean.DataBean.ListBean bean=(CommentBean.DataBean.ListBean)data;
            boundBean = bean;
            // The avatar URL is the file base URL, the comment's head path and the transcode
            // suffix joined with no separator; the default head image is given as placeholder.
            String headUrl= UrlConstant.FILE_BASE_URL+bean.getWebHeadPath()+ UrlConstant.TYPE_TRANSCODE;
            GlideUtils.getInstance().setRoundImg(context, item_images_comment_LV1_userHead, headUrl,R.mipmap.userhead_default);
            // The listener captures this bind's bean, so a tap acts on the comment that was bound
            // when the listener was set.
            item_images_comment_LV1_like_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentLike(bean);
                }
            });
            // Only a flag of 1 counts as liked; any other value shows the unliked icon.
            if(bean.getLoveFlag()==1){
                item_images_comment_LV1_likeImg.setImageResource(R.mipmap.playnews_iszan);
            }else{
                item_images_comment_LV1_likeImg.setImageResource(R.mipmap.playnews_zan);
            }

            item_images_comment_LV1_likeNum.setText(""+bean.getLikeCount());
            item_images_comment_LV1_userName.setText(bean.getWebUserName());
            item_images_comment_LV1_msg.setText(bean.getWebCommentInfo());
            // The numeric creation time is turned into a string before formatting; unlike the
            // reply holder, a zero time gets no special label here.
            item_images_comment_LV1_time.setText(MyTimeUtil.getStandardDateListDetails(""+bean.getCreateTime()));
            // isEmpty covers both null and empty addresses, which fall back to a fixed label.
            if(!TextUtils.isEmpty(bean.getCommentAddress())){
                item_images_comment_LV1_address.setText(bean.getCommentAddress());
            }else{
                item_images_comment_LV1_address.setText("IP未知");
            }

            // The visibility checks only skip redundant setVisibility calls; all four reply views
            // end up shown, though the more-replies bar may be hidden again below when there are
            // two replies or fewer.
            if(isCanReply){
                if(item_images_comment_LV1_reply.getVisibility()!=View.VISIBLE){
                    item_images_comment_LV1_reply.setVisibility(View.VISIBLE);
                }
                if(item_images_comment_LV1_replyList.getVisibility()!=View.VISIBLE){
                    item_images_comment_LV1_replyList.setVisibility(View.VISIBLE);
                }
                if(item_images_comment_LV1_moreReply.getVisibility()!=View.VISIBLE){
                    item_images_comment_LV1_moreReply.setVisibility(View.VISIBLE);
                }
                if(item_images_comment_LV1_replyCount.getVisibility()!=View.VISIBLE){
                    item_images_comment_LV1_replyCount.setVisibility(View.VISIBLE);
                }

                // The reply listener is attached only for the "news" style; for any other style
                // this bind sets no reply listener.
                if(replyTextStyle.equals("news")){
                    item_images_comment_LV1_reply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // commentSwitch is read at tap time, so a value changed after binding
                            // still applies; anything other than 1 shows a toast and opens no
                            // dialog.
                            if(AppConstant.commentSwitch!=1){
                                ToastUtils.show("稿件暂不支持评论");
                                return;
                            }
                            openRelpyInputDialog(bean, pubId);
                        }
                    });
                }
            }else{
                item_images_comment_LV1_reply.setVisibility(View.GONE);
                item_images_comment_LV1_replyList.setVisibility(View.GONE);
                item_images_comment_LV1_moreReply.setVisibility(View.GONE);
                item_images_comment_LV1_replyCount.setVisibility(View.GONE);
            }
            // A fresh list and adapter on each bind keep replies of the previously bound comment
            // out of this row.
            replyList=new ArrayList<>();
            imagesCommentLV2RecAdapter = new ImagesCommentLV2RecAdapter(context, replyList);
            if(bean.getList()!=null&&bean.getList().size()>0){
                replyList.addAll(bean.getList());
                // The bar shows only when replies are allowed and there are more than two; its
                // label counts the replies beyond the first two, e.g. 5 replies give "查看全部3条".
                if(isCanReply&&replyList!=null&&replyList.size()>2){
                    if(item_images_comment_LV1_moreReply.getVisibility()!=View.VISIBLE){
                        item_images_comment_LV1_moreReply.setVisibility(View.VISIBLE);
                    }
                    item_images_comment_LV1_replyCount.setText("查看全部"+(replyList.size()-2)+"条");
                }else{
                    item_images_comment_LV1_moreReply.setVisibility(View.GONE);
                }
            }else{
                if(item_images_comment_LV1_moreReply.getVisibility()!=View.GONE){
                    item_images_comment_LV1_moreReply.setVisibility(View.GONE);
                }
            }
            // The listener is set even when the bar is hidden, so it only fires after a bind that
            // showed the bar.
            item_images_comment_LV1_moreReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // The adapter is asked to reveal more rows first, and its show count is
                        // checked after that call.
                        imagesCommentLV2RecAdapter.NotifyItemRangeInserted();

                        // Once the adapter shows every reply, taps toggle: the first sets the "收起"
                        // label, the next collapses. Until then the label becomes "查看更多回复" and
                        // later taps keep expanding.
                        if(imagesCommentLV2RecAdapter.getShowCount()>=replyList.size()){
                            if(!item_images_comment_LV1_replyCount.getText().toString().equals("收起")){
                                item_images_comment_LV1_replyCount.setText("收起");
                            }else{
                                // Collapsing resets the adapter to two rows and removes the rest
                                // as one range from position 2; with 5 replies that removes 3 rows
                                // and the label counts those 3 again.
                                imagesCommentLV2RecAdapter.setShowCount(2);//默认展示两行回复
                                imagesCommentLV2RecAdapter.notifyItemRangeRemoved(2,replyList.size()-2);
                                item_images_comment_LV1_replyCount.setText("查看全部"+(replyList.size()-2)+"条");
                            }

                        }else{
                            if(!item_images_comment_LV1_replyCount.getText().toString().equals("查看更多回复")){
                                item_images_comment_LV1_replyCount.setText("查看更多回复");
                            }
                        }
                }
            });
            // The adapter is attached only after its list is filled, then notified so the nested
            // list redraws from this bind's replies.
            item_images_comment_LV1_replyList.setAdapter(imagesCommentLV2RecAdapter);
            imagesCommentLV2RecAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the like only for a logged-in user; otherwise login opens, and the cast requires the
     * holder's context to be an AppCompatActivity.
     */
    private void commentLike(final CommentBean.DataBean.ListBean bean) {
        if(!UserStatusUtils.getInstance().checkLogingStatus()){
            LoginUtils.getInstance().toLogin((AppCompatActivity) context);
        }else{
            // Only the comment id is sent; the same endpoint serves both like and unlike, and the
            // direction is decided from the bean's flag after success.
            HashMap<String, String> map=new HashMap<>();
            map.put("sourceId", bean.getWebCommentId());
            BaseServiceImp.getInstance().doPost(UrlConstant.COMMENT_LIKE, map, new OnLoadListener<CommonBean>() {
                @Override
                public void success(CommonBean result) {
                    // The bean changes only after the server accepts, flipped from its current
                    // flag: flag 1 with 7 likes becomes flag 0 with 6, flag 0 with 7 becomes flag
                    // 1 with 8.
                    if(bean.getLoveFlag()==1){
                        bean.setLoveFlag(0);
                        bean.setLikeCount(bean.getLikeCount()-1);
                        // The bean is updated even when the row now shows another comment, so the
                        // new state appears when it is bound again; views change only for the
                        // current bean.
                        if (bean == boundBean) item_images_comment_LV1_likeImg.setImageResource(R.mipmap.playnews_zan);
                        if (bean == boundBean) item_images_comment_LV1_likeNum.setText(""+bean.getLikeCount());
                    }else{
                        bean.setLoveFlag(1);
                        bean.setLikeCount(bean.getLikeCount()+1);
                        if (bean == boundBean) item_images_comment_LV1_likeImg.setImageResource(R.mipmap.playnews_iszan);
                        if (bean == boundBean) item_images_comment_LV1_likeNum.setText(""+bean.getLikeCount());
                    }
                }

                @Override
                public void fail(OkHttpException error) {
                    ToastUtils.show(error.getEmsg());
                }
            },CommonBean.class);
        }
    }

    private void openRelpyInputDialog(CommentBean.DataBean.ListBean bean, String pubId) {
        // The dialog gets the parent comment's id, text and author name along with pubId, a true
        // flag and the fixed "3" argument, and is shown at once.
        InputDialog inputDialog = new InputDialog(context,
                bean.getWebCommentId(),
                bean.getWebCommentInfo(),
                pubId,
                true,
                "3",
                bean.getWebUserName());
        inputDialog.show();
    }

}
