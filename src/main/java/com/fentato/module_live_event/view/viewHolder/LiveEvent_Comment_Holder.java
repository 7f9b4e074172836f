/*
 * Binds one live-event comment to a list row: the commenter's avatar goes through PathUtils and
 * GlideUtils as a rounded image, and the name and comment text are merged into one HTML string
 * that Html.fromHtml turns into styled text. The context given at construction is kept for the
 * image load.
 */
package com.fentato.module_live_event.view.viewHolder;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentato.module_live_event.R;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.CommentBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.PathUtils;

public class LiveEvent_Comment_Holder extends RecyclerView.ViewHolder {

    private Context context;

    private final ImageView liveEvent_comment_userHead;
    private final TextView liveEvent_comment_commentMsg;
    public LiveEvent_Comment_Holder(Context context, View itemView) {
        super(itemView);
        this.context = context;

        liveEvent_comment_userHead = itemView.findViewById(R.id.LiveEvent_Comment_userHead);
        liveEvent_comment_commentMsg = itemView.findViewById(R.id.LiveEvent_Comment_commentMsg);
    }

    public void setData(CommentBean.DataBean.ListBean data) {
        // The transcode suffix from UrlConstant is appended to the raw avatar path before
        // PathUtils resolves it. The default user-head mipmap is passed as the fallback image.
        String fileUrl = PathUtils.getFileUrl(data.getWebHeadPath() + UrlConstant.TYPE_TRANSCODE);
        GlideUtils.getInstance().setRoundImg(context, liveEvent_comment_userHead, fileUrl, com.galravio.module_base.R.mipmap.userhead_default);

        // The colon sits inside the theme-coloured span and the black span starts with a space, so
        // the row reads "name: comment".
        String html = "<font color='" + AppResource.AppString.app_theme_color + "'>" + data.getWebUserName() + ":</font>" +
                "<font color='#000000'> " + data.getWebCommentInfo() + "</font>";

        // The two-argument Html.fromHtml exists only from API 24 (N), so older devices take the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            liveEvent_comment_commentMsg.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            liveEvent_comment_commentMsg.setText(Html.fromHtml(html));
        }
    }
}
