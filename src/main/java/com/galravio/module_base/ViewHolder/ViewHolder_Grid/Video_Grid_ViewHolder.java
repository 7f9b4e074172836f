/*
 * Binds one video grid cell from a list of ScriptsBean items: cover image, title, optional play
 * count and a like toggle. setData takes the whole list plus a position, checks only the first
 * element's type, and then reads the item at that position. The like button flips that item's
 * loveFlag and likeCount inside the list itself, refreshes the icon and count, and then calls the
 * optional ZanClickListener. The play count is shown only when AppConstant.pageViewShowSwitch is
 * 1, and getShowReadingVolume formats it.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_Grid;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.PathUtils;
import com.galravio.module_base.utils.UserStatusUtils;

import java.math.BigDecimal;
import java.util.List;

public class Video_Grid_ViewHolder extends RecyclerView.ViewHolder {

    public Context context;
    public View itemView;
    private ImageView videoGridPic;
    private TextView videoGridTitle;
    private TextView videoGridPlayNum;
    private LinearLayout ll_zan_layout;
    private ImageView videoGridLike;
    private TextView videoGridLikeNum;
    private ZanClickListener listener;

    public Video_Grid_ViewHolder(Context context,View itemView) {
        super(itemView);
        this.itemView=itemView;
        this.context=context;

        videoGridPic = itemView.findViewById(R.id.videoGrid_pic);
        videoGridTitle = itemView.findViewById(R.id.videoGrid_title);
        videoGridPlayNum = itemView.findViewById(R.id.videoGrid_play_num);
        ll_zan_layout = itemView.findViewById(R.id.ll_zan_layout);
        videoGridLike = itemView.findViewById(R.id.videoGrid_like);
        videoGridLikeNum = itemView.findViewById(R.id.videoGrid_like_num);
    }

    /**
     * A null or empty list is ignored. The type test looks only at element 0, so every element is
     * assumed to be a ScriptsBean, and position must be a valid index.
     */
    public <T>void setData(List<T> data,int position) {
        if (null != data && data.size() > 0) {
            if (data.get(0) instanceof ScriptsBean) {

                String webConePathUrl = "";
                // Any exception while building the URL falls back to loading with an empty URL.
                // The corner radius is dp_4 converted to pixels.
                try {
                    webConePathUrl = PathUtils.getFileUrl(((ScriptsBean)data.get(position)).getWebConePath());
                    try {
                        GlideUtils.getInstance().setRadiusImgVideo(context, videoGridPic,webConePathUrl, R.mipmap.perch_pic_video, DimenUtils.getInstance().getPX(R.dimen.dp_4));
                    }catch (Exception e){
                        GlideUtils.getInstance().setRadiusImgVideo(context, videoGridPic,webConePathUrl, R.mipmap.perch_pic_video, DimenUtils.getInstance().getPX(R.dimen.dp_4));
                    }
                }catch (Exception e){
                    GlideUtils.getInstance().setRadiusImgVideo(context, videoGridPic,"", R.mipmap.perch_pic_video, DimenUtils.getInstance().getPX(R.dimen.dp_4));
                }

                // A loveFlag of 1 means liked; any other value shows the unliked icon.
                if (1 == ((ScriptsBean) data.get(position)).getLoveFlag()) {
                    videoGridLike.setImageResource(R.mipmap.video_dianzan_select);
                }else{
                    videoGridLike.setImageResource(R.mipmap.video_dianzan);
                }

                videoGridTitle.setText(((ScriptsBean)data.get(position)).getWebSrcTitle());

                // If the switch is off, or the count is under the threshold, the play label is
                // left empty.
                if (AppConstant.pageViewShowSwitch == 1) {
                    String showReadingVolume = getShowReadingVolume(((ScriptsBean)data.get(position)).getPageViews());
                    if (!TextUtils.isEmpty(showReadingVolume)) {
                        videoGridPlayNum.setText(showReadingVolume+"播放");
                    }else{
                        videoGridPlayNum.setText("");
                    }
                }else{
                    videoGridPlayNum.setText("");
                }
                videoGridLikeNum.setText(""+((ScriptsBean)data.get(position)).getLikeCount());

                ll_zan_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-out user is sent to login and the like state stays unchanged;
                        // the context must be an AppCompatActivity for the cast.
                        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                            LoginUtils.getInstance().toLogin((AppCompatActivity) context);
                            return;
                        }
                        // Only local data changes here. The item in the shared list is updated, so
                        // a rebind shows the same state. Unliking never drops the count below
                        // zero: 0 stays 0, while 5 becomes 4.
                        int likeNum = ((ScriptsBean) data.get(position)).getLikeCount();
                        if (1 == ((ScriptsBean) data.get(position)).getLoveFlag()) {
                            videoGridLike.setImageResource(R.mipmap.video_dianzan);
                            ((ScriptsBean) data.get(position)).setLoveFlag(0);
                            ((ScriptsBean) data.get(position)).setLikeCount(likeNum>0?likeNum-1:0);
                        } else {
                            videoGridLike.setImageResource(R.mipmap.video_dianzan_select);
                            ((ScriptsBean) data.get(position)).setLoveFlag(1);
                            ((ScriptsBean) data.get(position)).setLikeCount(likeNum+1);
                        }
                        videoGridLikeNum.setText(""+((ScriptsBean)data.get(position)).getLikeCount());
                        // The listener is read at click time, so setZanClickListener may be called
                        // before or after setData; with none set, the toggle stays local.
                        if (listener != null) {
                            listener.onClick();
                        }
                    }
                });
            }
        }
    }

    public void setZanClickListener(ZanClickListener listener) {
        this.listener=listener;
    }

    /**
     * Callback for a like toggle. It carries no position or state, so an implementer learns the
     * new state only from the list it shares with this holder.
     */
    public interface ZanClickListener{
        void onClick();
    }

    /**
     * Returns an empty string below AppConstant.basicReadNum. From 10000 up, the value is divided
     * by 10000, cut to one decimal and given a W suffix: 12345 becomes 1.2345, then "1.2W", and
     * 10000 gives "1.0W". From 1000 up it is divided by 1000 instead, so 1999 gives "1.9K".
     * Smaller counts are returned as plain digits.
     */
    public String getShowReadingVolume(int num) {
        if (num >= AppConstant.basicReadNum) {
            if (num >= 10000) {
                //除以10000，舍去保留一位小数
                return BigDecimal.valueOf(num).movePointLeft(4).setScale(1,BigDecimal.ROUND_DOWN).doubleValue() + "W";
            } else if (num >= 1000) {
                //除以1000，舍去保留一位小数
                return BigDecimal.valueOf(num).movePointLeft(3).setScale(1,BigDecimal.ROUND_DOWN).doubleValue() + "K";
            } else {
                return num + "";
            }
        } else {
            return "";
        }
    }
}
