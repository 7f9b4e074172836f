/*
 * Binds one reply into a row of the nested reply list: avatar, author, text, time, address and
 * like state. setData fills the views and attaches the like handler. commentLike posts the like
 * request and, on success, flips the bean's flag and count, repainting only while the row still
 * shows that bean. Unlike the top-level comment holder, this row has no reply button and no nested
 * list.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.CommentBean;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_News.BaseScriptStyleHolder;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;

import java.util.HashMap;

public class HolderImagesCommentLV2 extends BaseScriptStyleHolder {


    public View itemView;

    private Context context;

    private ImageView item_images_comment_LV2_userHead;
    private LinearLayout item_images_comment_LV2_like_layout;
    private ImageView item_images_comment_LV2_likeImg;
    private TextView item_images_comment_LV2_likeNum;
    /**
     * Last bean passed to setData; like responses compare against it by identity, so a late
     * response does not repaint a row rebound to a different reply.
     */
    private CommentBean.DataBean.ListBean boundBean;
    private TextView item_images_comment_LV2_userName;
    private TextView item_images_comment_LV2_msg;
    private TextView item_images_comment_LV2_time;
    private TextView item_images_comment_LV2_address;



    public HolderImagesCommentLV2(Context context, View itemView){
        super(context, itemView);
        this.itemView=itemView;
        this.context=context;

        item_images_comment_LV2_userHead=itemView.findViewById(R.id.item_images_comment_LV2_userHead);
        item_images_comment_LV2_like_layout=itemView.findViewById(R.id.item_images_comment_LV2_like_layout);
        item_images_comment_LV2_likeImg=itemView.findViewById(R.id.item_images_comment_LV2_likeImg);
        item_images_comment_LV2_likeNum=itemView.findViewById(R.id.item_images_comment_LV2_likeNum);
        item_images_comment_LV2_userName=itemView.findViewById(R.id.item_images_comment_LV2_userName);
        item_images_comment_LV2_msg=itemView.findViewById(R.id.item_images_comment_LV2_msg);
        item_images_comment_LV2_time=itemView.findViewById(R.id.item_images_comment_LV2_time);
        item_images_comment_LV2_address=itemView.findViewById(R.id.item_images_comment_LV2_address);

    }

    /**
     * Inputs that are not comment beans are ignored, leaving the previous bind's content in place.
     */
    public <T> void setData(T data) {
        if(data instanceof CommentBean.DataBean.ListBean){
            CommentBean.DataBean.ListBean bean=(CommentBean.DataBean.ListBean)data;
            boundBean = bean;
            // The avatar URL joins the file base URL, head path and transcode suffix with no
            // separator, with the default head image as placeholder.
            String headUrl= UrlConstant.FILE_BASE_URL+bean.getWebHeadPath()+ UrlConstant.TYPE_TRANSCODE;
            GlideUtils.getInstance().setRoundImg(context, item_images_comment_LV2_userHead, headUrl,R.mipmap.userhead_default);

            item_images_comment_LV2_like_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commentLike(bean);
                }
            });

            // A flag of 1 means liked; every other value shows the unliked icon.
            if(bean.getLoveFlag()==1){
                item_images_comment_LV2_likeImg.setImageResource(R.mipmap.playnews_iszan);
            }else{
                item_images_comment_LV2_likeImg.setImageResource(R.mipmap.playnews_zan);
            }

            item_images_comment_LV2_likeNum.setText(""+bean.getLikeCount());
            item_images_comment_LV2_userName.setText(bean.getWebUserName());
            item_images_comment_LV2_msg.setText(bean.getWebCommentInfo());
            // A creation time of 0 shows a fixed "刚刚" label instead of a formatted date; any other
            // value is formatted from its string form.
            if(bean.getCreateTime()==0){
                item_images_comment_LV2_time.setText("刚刚");
            }else{
                item_images_comment_LV2_time.setText(MyTimeUtil.getStandardDateListDetails(""+bean.getCreateTime()));
            }
            // Null and empty addresses both fall back to the fixed label.
            if(!TextUtils.isEmpty(bean.getCommentAddress())){
                item_images_comment_LV2_address.setText(bean.getCommentAddress());
            }else{
                item_images_comment_LV2_address.setText("IP未知");
            }

            item_images_comment_LV2_like_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentLike(bean);
                }
            });

        }
    }

    /**
     * Without login it opens the login screen by casting the context to AppCompatActivity, so the
     * holder must be built with one.
     */
    private void commentLike(final CommentBean.DataBean.ListBean bean) {
        if(!UserStatusUtils.getInstance().checkLogingStatus()){
            LoginUtils.getInstance().toLogin((AppCompatActivity) context);
        }else{
            HashMap<String, String> map=new HashMap<>();
            // Only the reply id is sent; the same call serves both like and unlike.
            map.put("sourceId", bean.getWebCommentId());
            BaseServiceImp.getInstance().doPost(UrlConstant.COMMENT_LIKE, map, new OnLoadListener<CommonBean>() {
                @Override
                public void success(CommonBean result) {
                    // The state flips only after the server succeeds, based on the current flag:
                    // flag 1 with 3 likes becomes flag 0 with 2, and flag 0 with 3 becomes flag 1
                    // with 4.
                    if(bean.getLoveFlag()==1){
                        bean.setLoveFlag(0);
                        bean.setLikeCount(bean.getLikeCount()-1);
                        // The bean is updated in every success, but the views only while this
                        // holder still shows that bean.
                        if (bean == boundBean) item_images_comment_LV2_likeImg.setImageResource(R.mipmap.playnews_zan);
                        if (bean == boundBean) item_images_comment_LV2_likeNum.setText(""+bean.getLikeCount());
                    }else{
                        bean.setLoveFlag(1);
                        bean.setLikeCount(bean.getLikeCount()+1);
                        if (bean == boundBean) item_images_comment_LV2_likeImg.setImageResource(R.mipmap.playnews_iszan);
                        if (bean == boundBean) item_images_comment_LV2_likeNum.setText(""+bean.getLikeCount());
                    }
                }

                @Override
                public void fail(OkHttpException error) {
                    ToastUtils.show(error.getEmsg());
                }
            },CommonBean.class);
        }
    }

}
