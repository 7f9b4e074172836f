/*
 * Binds a ScriptsBean to a list row with a rounded thumbnail on the left, a title, a time, an
 * author and a live-event status badge. The constructor looks up every child view once. setData
 * then fills them on each bind: it picks one of four badge styles from the begin time and
 * activeMap, switches between selection mode and normal click handling, and resolves the thumbnail
 * URL from the bean's path or id. The badge helpers share the same three badge views, so each one
 * sets the background, icon visibility, text and colour together, fully overwriting what an
 * earlier bind left.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeActivityLive;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_News.BaseScriptStyleHolder;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.PathUtils;
import com.galravio.module_base.utils.TextViewUtils;

/**
 * 直播系列
 */
public class ScriptStyle_EventLive_LeftImage extends BaseScriptStyleHolder {

    private LinearLayout ScriptStyle_EventLive_LeftImage_State_Layout;

    private SimpleDraweeView ScriptStyle_EventLive_LeftImage_State_Pic;

    private TextView ScriptStyle_EventLive_LeftImage_State_Txt;

    private TextView ScriptStyle_EventLive_LeftImage_isMultiCamera;

    /**
     * Holds the selected flag of the last bound bean; setData only sets it while that bean is in
     * selection mode.
     */
    private boolean isSelect = false;

    private ImageView ScriptStyle_EventLive_LeftImage_Pic;

    private TextView ScriptStyle_EventLive_LeftImage_Title;

    private TextView ScriptStyle_EventLive_LeftImage_time;

    private TextView ScriptStyle_EventLive_LeftImage_source;

    /**
     * Context received at construction, used for drawables, the resource name lookups in
     * getMipmapToUri and the thumbnail loader.
     */
    private Context context;

    public View itemView;

    public ScriptStyle_EventLive_LeftImage(Context mContext, View itemView) {
        super(mContext, itemView);
        this.itemView = itemView;
        this.context = mContext;

        ScriptStyle_EventLive_LeftImage_State_Layout = (LinearLayout) itemView.findViewById(R.id.ScriptStyle_EventLive_LeftImage_State_Layout);
        ScriptStyle_EventLive_LeftImage_State_Pic = (SimpleDraweeView) itemView.findViewById(R.id.ScriptStyle_EventLive_LeftImage_State_Pic);
        ScriptStyle_EventLive_LeftImage_State_Txt = (TextView) itemView.findViewById(R.id.ScriptStyle_EventLive_LeftImage_State_Txt);
        ScriptStyle_EventLive_LeftImage_isMultiCamera = (TextView) itemView.findViewById(R.id.ScriptStyle_EventLive_LeftImage_isMultiCamera);
        // ScriptStyle_Select_Pic is not declared in this class, so it is inherited from
        // BaseScriptStyleHolder; setData shows or hides it depending on selection mode.
        ScriptStyle_Select_Pic = (ImageView) itemView.findViewById(R.id.ScriptStyle_Select_Pic);
        ScriptStyle_EventLive_LeftImage_Pic = (ImageView) itemView.findViewById(R.id.ScriptStyle_EventLive_LeftImage_Pic);
        ScriptStyle_EventLive_LeftImage_Title = (TextView) itemView.findViewById(R.id.ScriptStyle_EventLive_LeftImage_Title);
        ScriptStyle_EventLive_LeftImage_time = (TextView) itemView.findViewById(R.id.ScriptStyle_EventLive_LeftImage_time);
        ScriptStyle_EventLive_LeftImage_source = (TextView) itemView.findViewById(R.id.ScriptStyle_EventLive_LeftImage_source);
    }

    @Override
    public <T> void setData(T data) {
        // Null, or any type other than ScriptsBean, leaves every view as the previous bind set it.
        if (data != null && data instanceof ScriptsBean) {
            ScriptsBean newsBean = (ScriptsBean) data;

            //活动直播的特有字段 ActiveMap    0 未开始 1 直播中，2 已结束
            int activeMap = newsBean.getActiveMap();

            // The badge appears only when a begin time is set, whatever activeMap holds; for
            // example, activeMap 1 with a begin time of 0 shows no live badge.
            if (newsBean.getLiveActivityBeginTime() > 0) {
                ScriptStyle_EventLive_LeftImage_State_Layout.setVisibility(View.VISIBLE);
                if (activeMap == 1) {
                    showPlayingState(newsBean);
                } else if (activeMap == 0) {
                    showNoStartState(newsBean);
                } else if (activeMap == 2) {
                    showPlayEndState(newsBean);
                } else {//其他情况显示回看状态
                    // Any activeMap outside 0 to 2, such as 3 or -1, falls through to the playback
                    // style.
                    showPlayBackState(newsBean);
                }
            } else {
                //开始无状态,不显示
                ScriptStyle_EventLive_LeftImage_State_Layout.setVisibility(View.GONE);
                ScriptStyle_EventLive_LeftImage_State_Pic.setVisibility(View.GONE);
            }

            if (newsBean.isSelectState()) {//选择状态
                ScriptStyle_Select_Pic.setVisibility(View.VISIBLE);

                // Assigns the bean's flag to isSelect and branches on the assigned value, so the
                // field always matches the check mark that is shown.
                if (isSelect = newsBean.isSelect()) {
                    ScriptStyle_Select_Pic.setImageResource(R.mipmap.item_select);
                } else {
                    ScriptStyle_Select_Pic.setImageResource(R.mipmap.item_un_select);
                }
            } else {
                ScriptStyle_Select_Pic.setVisibility(View.GONE);
                // Outside selection mode, any earlier listener is cleared first and then the base
                // class's setViewClick sets up handling for this bean; in selection mode neither
                // call is made here.
                itemView.setOnClickListener(null);
                setViewClick(newsBean);
            }
            //                判断文件路径是否为远程路径,如果不是则进行提取
            String uri = "";
            // Three sources, in order: a path beginning with http is used as is, any other
            // non-empty path goes through PathUtils.getFileUrl, and a null or empty path builds
            // the URL from FILE_BASE_URL, the cone id and TYPE_TRANSCODE.
            if (!TextUtils.isEmpty(newsBean.getWebConePath()) &&
                    (newsBean.getWebConePath().startsWith("http") || newsBean.getWebConePath().startsWith("https"))) {
                uri = newsBean.getWebConePath();
            } else {
                if (!TextUtils.isEmpty(newsBean.getWebConePath())) {
                    uri = PathUtils.getFileUrl(newsBean.getWebConePath());
                } else {
                    uri = UrlConstant.FILE_BASE_URL + newsBean.getWebConeId() + UrlConstant.TYPE_TRANSCODE;
                }
            }
            // Passes the perch_pic_small mipmap and the dp_4 dimension converted to pixels along
            // with the resolved URI.
            GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_EventLive_LeftImage_Pic, uri, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));

            // Only the exact string "1" marks a pinned item; null or any other value gives the
            // plain title.
            if ("1".equals(newsBean.getWebPubTop())) {
                ScriptStyle_EventLive_LeftImage_Title.setText(TextViewUtils.showTopImage(context, newsBean.getWebSrcTitle()));
            } else {
                ScriptStyle_EventLive_LeftImage_Title.setText(newsBean.getWebSrcTitle());
            }
            // A create time of 0 counts as missing and hides the time view; any other value is
            // turned into its decimal string for MyTimeUtil.getStandardDate.
            if (newsBean.getCreateTime() != 0) {
                String time = newsBean.getCreateTime() + "";
                ScriptStyle_EventLive_LeftImage_time.setText(MyTimeUtil.getStandardDate(time));
                ScriptStyle_EventLive_LeftImage_time.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_EventLive_LeftImage_time.setVisibility(View.GONE);
            }

            // A null or empty author hides the source view.
            if (!TextUtils.isEmpty(newsBean.getWebSrcAuthor())) {
                ScriptStyle_EventLive_LeftImage_source.setText(newsBean.getWebSrcAuthor());
                ScriptStyle_EventLive_LeftImage_source.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_EventLive_LeftImage_source.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 未开始,不显示图标,文字显示为未开始
     */
    private void showNoStartState(ScriptsBean newsBean) {
        // Uses the same background drawable as the ended state; only the text and its grey shade
        // differ.
        ScriptStyle_EventLive_LeftImage_State_Layout.setBackground(context.getDrawable(R.drawable.event_live_holder_state_end_back));
        ScriptStyle_EventLive_LeftImage_State_Pic.setVisibility(View.GONE);
        ScriptStyle_EventLive_LeftImage_State_Txt.setText("未开始");
        ScriptStyle_EventLive_LeftImage_State_Txt.setTextColor(Color.parseColor("#666666"));
    }

    /**
     * 回看,不显示图标,文字显示为橙色的回看
     */
    private void showPlayBackState(ScriptsBean newsBean) {
        ScriptStyle_EventLive_LeftImage_State_Layout.setBackground(context.getDrawable(R.drawable.event_live_holder_state_play_back));
        ScriptStyle_EventLive_LeftImage_State_Pic.setVisibility(View.GONE);
        ScriptStyle_EventLive_LeftImage_State_Txt.setText("回看");
        ScriptStyle_EventLive_LeftImage_State_Txt.setTextColor(Color.parseColor("#FF6107"));
    }

    /**
     * 直播中,显示正在播放图标,文字显示为直播中
     */
    private void showPlayingState(ScriptsBean newsBean) {
        ScriptStyle_EventLive_LeftImage_State_Layout.setBackground(context.getDrawable(R.drawable.event_live_holder_state_in_live_back));
        ScriptStyle_EventLive_LeftImage_State_Pic.setVisibility(View.VISIBLE);
        // A new Fresco controller is built on every bind; autoplay starts the animated resource
        // once it loads, and the resource is addressed through the URI from getMipmapToUri.
        AbstractDraweeController animatedDrawableController =
                Fresco.newDraweeControllerBuilder()
                        .setAutoPlayAnimations(true)
                        .setUri(getMipmapToUri(R.mipmap.video_eventlive_holder_state_playing_gif))
                        .build();
        ScriptStyle_EventLive_LeftImage_State_Pic.setController(animatedDrawableController);
        ScriptStyle_EventLive_LeftImage_State_Txt.setText("直播中");
        ScriptStyle_EventLive_LeftImage_State_Txt.setTextColor(Color.WHITE);
    }

    /**
     * 结束,不显示图标,文字显示为已结束
     */
    private void showPlayEndState(ScriptsBean newsBean) {
        ScriptStyle_EventLive_LeftImage_State_Layout.setBackground(context.getDrawable(R.drawable.event_live_holder_state_end_back));
        ScriptStyle_EventLive_LeftImage_State_Pic.setVisibility(View.GONE);
        ScriptStyle_EventLive_LeftImage_State_Txt.setText("已结束");
        ScriptStyle_EventLive_LeftImage_State_Txt.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * Formats a millisecond timestamp as month, day, hour and minute through
     * TimeUtils.millis2String and logs the result before returning it.
     */
    private String timeConversion(long beginTime) {
        String format = "MM月dd日 HH:mm";//用以下格式对时间戳进行转换
        String result = TimeUtils.millis2String(beginTime, format);
        Log.d("ScriptStyle_EventLive_N", "列表中的开始时间 -> " + result);
        return result;
    }

    private Uri getMipmapToUri(int res) {
        Resources r = context.getResources();
        String path = ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + r.getResourcePackageName(res) + "/"
                + r.getResourceTypeName(res) + "/"
                + r.getResourceEntryName(res);
        return Uri.parse(path);
    }
}
