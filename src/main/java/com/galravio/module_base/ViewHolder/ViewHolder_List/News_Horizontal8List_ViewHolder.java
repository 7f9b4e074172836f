/*
 * Binds a ScriptsBean to a full-info row: rounded thumbnail, title, source, a count of reads or
 * plays, comment and like counts, and a share button. setData uses the list position to show the
 * separator only on the first row. It also takes a column id, which it passes on to the share
 * dialog. The video flag decides whether the play block shows and which suffix follows the count.
 * The count itself goes through getShowReadingVolume, which shortens it or returns empty below
 * AppConstant.basicReadNum.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_List;

import com.galravio.module_base.constant.ComponentStyle;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.BottomDialog;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.utils.PathUtils;

import java.math.BigDecimal;

/**
 * 新闻横向 - 左侧小图 信息全     line --------------
 */
public class News_Horizontal8List_ViewHolder extends RecyclerView.ViewHolder {
    private Context context;

    private TextView title;//标题
    private AppCompatImageView item_listitem_oneSimPic;//图片
    private View line;
    private LinearLayout ll_item_listitem_play;//播放 或者阅读量信息
    private TextView duration;//时长
    private TextView source;//来源
    /**
     * Shows the shortened count followed by its 阅读 or 播放 suffix, or nothing.
     */
    private TextView pageviews;
    private TextView commentCount;//评论数量
    private TextView zanCount;//点赞数量
    private ImageView share;//分享
    public View itemView;

    public News_Horizontal8List_ViewHolder(Context context, View view) {
        super(view);
        this.itemView=view;
        this.context=context;

        item_listitem_oneSimPic=itemView.findViewById(R.id.item_listitem_oneSimPic);

        title=itemView.findViewById(R.id.item_listitem_title);
        line = itemView.findViewById(R.id.line);
        ll_item_listitem_play=itemView.findViewById(R.id.ll_item_listitem_play);
        duration=itemView.findViewById(R.id.item_listitem_play_num);
        source=itemView.findViewById(R.id.item_listitem_source);
        pageviews=itemView.findViewById(R.id.item_listitem_pageviews);
        commentCount=itemView.findViewById(R.id.item_listitem_comment_count);
        zanCount=itemView.findViewById(R.id.item_listitem_zan_count);
        share=itemView.findViewById(R.id.item_listitem_share);

    }

    public <T> void setData(final T data, int position, final String colId) {
        if (data==null)return;
        if (!(data instanceof ScriptsBean))return;
        // Only position 0 shows the separator, and the others hide it, so recycled rows are reset
        // both ways.
        if(position == 0){
            line.setVisibility(View.VISIBLE);
        }else{
            line.setVisibility(View.GONE);
        }
        //事件
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) return;
                PageUtils.getInstance().selectPage(context, (ScriptsBean) data, PageUtils.getInstance().PageType_Activity);
            }
        });
        //分享
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share data is read from the item when the button is tapped. colId is the
                // value passed to this bind.
                ScriptsBean recNewsBean = (ScriptsBean) data;
                //图片
                String webConePath = recNewsBean.getWebConePath();
                String thumbUrl = PathUtils.getFileUrl(webConePath);
                //分享
                openMoreDialog(recNewsBean.getWebPubId(), thumbUrl, recNewsBean.getWebSrcTitle(), recNewsBean.getWebSrcSummary(), colId);
            }
        });

        //标题
        ScriptsBean dataBean = (ScriptsBean) data;
        title.setText(dataBean.getWebSrcTitle());
        //图片
        String webConePath = dataBean.getWebConePath();
        String imageUrl = PathUtils.getFileUrl(webConePath);
        GlideUtils.getInstance().setRadiusImg(context, item_listitem_oneSimPic
                , imageUrl, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_5));

        // The count reads 阅读 by default and 播放 for video sources, which also show the play block.
        String countSuffix="阅读";
        //播放
        if (dataBean.getWebSrcType() == ComponentStyle.SourceTypeVideo) {
            ll_item_listitem_play.setVisibility(View.VISIBLE);
            countSuffix="播放";
        } else {
            ll_item_listitem_play.setVisibility(View.GONE);
        }

        //阅读量  显示开关
        if (AppConstant.pageViewShowSwitch == 1){
            String showReadingVolume = getShowReadingVolume(dataBean.getPageViews());
            if (!TextUtils.isEmpty(showReadingVolume)){
                pageviews.setText(showReadingVolume+countSuffix);
            }else {
                pageviews.setText("");
            }
        }else {
            pageviews.setText("");
        }

        //来源
        if (!TextUtils.isEmpty(dataBean.getWebSrcSource())) {
            source.setText(dataBean.getWebSrcSource());
            source.setVisibility(View.VISIBLE);
        } else {
            // The view is hidden rather than emptied, so an absent source takes no space.
            source.setVisibility(View.GONE);
        }

        //评论
        commentCount.setText(dataBean.getCommentCount()+"");
        zanCount.setText(dataBean.getLikeCount()+"");
    }

    /**
     * 打开分享
     */
    private void openMoreDialog(final String newsId, final String thumbUrl, final String title, final String detail, final String colId) {
        //点击"分享"按钮
        BottomDialog dialog = new BottomDialog();
        // Any exception from the dialog is caught and logged at debug level, so a share failure
        // leaves the list usable.
        try {
            dialog.showShareDialog(context, "shareNews", newsId, colId, thumbUrl, title, detail);
        }catch (Exception e){
            Log.d("PlayVideoActivity","分享 分享异常 --> "+e,e);
        }
    }

    //显示阅读量
    public String getShowReadingVolume(int readingVolume){
        // Below AppConstant.basicReadNum this empty string is returned, and setData treats it as
        // nothing to show.
        String readText = "";
        //小于设定值 则不显示
        if (readingVolume >= AppConstant.basicReadNum){
            if (readingVolume >= 10000){
                // Dividing by a power of ten always terminates, so divide without a scale cannot
                // throw here. Example: 12345 / 10000 = 1.2345, which ROUND_DOWN cuts to 1.2,
                // giving "1.2W". 9999 goes to the K branch as 9.999, giving "9.9K".
                BigDecimal bigDecimal = new BigDecimal(readingVolume).divide(new BigDecimal(10000));
                double volume = bigDecimal.setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
                readText = volume + "W";
            }else if (readingVolume >= 1000){
                BigDecimal bigDecimal = new BigDecimal(readingVolume).divide(new BigDecimal(1000));
                double volume = bigDecimal.setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
                readText = volume + "K";
            }else {
                // Values from the threshold up to 999 are shown as plain digits.
                readText = readingVolume+"";
            }
        }

        return readText;
    }
}
