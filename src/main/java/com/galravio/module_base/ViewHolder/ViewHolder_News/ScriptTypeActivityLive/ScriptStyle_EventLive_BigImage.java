/*
 * Binds a large-image row for a live event. Each bind sets the row click, a status badge, a
 * rounded cover image, the title, a creation time and an author line. The badge appears only when
 * the bean has a positive begin time. Its look comes from one of four show…State methods, chosen
 * by getActiveMap. Each view whose visibility depends on the bean is set in both branches, so a
 * reused holder never keeps the state of its previous row. The playing badge runs an animated
 * image through Fresco, addressed by a URI built from a mipmap id.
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
 * 活动直播 （大图）
 */
public class ScriptStyle_EventLive_BigImage extends BaseScriptStyleHolder {

    /**
     * Same view as the superclass itemView, which this field hides.
     */
    public View itemView;
    private Context context;


    private LinearLayout ScriptStyle_EventLive_BigImage_State_Layout;//直播状态背景布局
    private SimpleDraweeView ScriptStyle_EventLive_BigImage_State_Pic;//直播状态第一个icon
    private TextView ScriptStyle_EventLive_BigImage_State_Txt;//直播状态txt
    private TextView ScriptStyle_EventLive_BigImage_isMultiCamera;//是否多摄像

    private ImageView ScriptStyle_EventLive_BigImage_Pic;//图片
    private TextView ScriptStyle_EventLive_BigImage_Title;//标题
    private TextView ScriptStyle_EventLive_BigImage_time;//时间
    private TextView ScriptStyle_EventLive_BigImage_source;//来源


    public ScriptStyle_EventLive_BigImage(Context context, View itemView) {
        super(context,itemView);
        this.itemView = itemView;
        this.context  = context;
        ScriptStyle_EventLive_BigImage_State_Layout = itemView.findViewById(R.id.ScriptStyle_EventLive_BigImage_State_Layout);
        ScriptStyle_EventLive_BigImage_State_Pic = itemView.findViewById(R.id.ScriptStyle_EventLive_BigImage_State_Pic);
        ScriptStyle_EventLive_BigImage_State_Txt = itemView.findViewById(R.id.ScriptStyle_EventLive_BigImage_State_Txt);
        ScriptStyle_EventLive_BigImage_isMultiCamera = itemView.findViewById(R.id.ScriptStyle_EventLive_BigImage_isMultiCamera);

        ScriptStyle_Select_Pic = itemView.findViewById(R.id.ScriptStyle_Select_Pic);
        ScriptStyle_EventLive_BigImage_Pic = itemView.findViewById(R.id.ScriptStyle_EventLive_BigImage_Pic);
        ScriptStyle_EventLive_BigImage_Title = itemView.findViewById(R.id.ScriptStyle_EventLive_BigImage_Title);
        ScriptStyle_EventLive_BigImage_time = itemView.findViewById(R.id.ScriptStyle_EventLive_BigImage_time);
        ScriptStyle_EventLive_BigImage_source = itemView.findViewById(R.id.ScriptStyle_EventLive_BigImage_source);
    }

    public <T> void setData(T data) {
        if(data == null) {
            return;
        }
        if(!(data instanceof ScriptsBean)) {
            return;
        }

        ScriptsBean scriptsBean = (ScriptsBean)data;

        // Unlike the countdown row, this row has no selection mode, so the click handler is set on
        // every bind.
        setViewClick(scriptsBean);


        //1.设置直播状态
        int activeMap = scriptsBean.getActiveMap();

        // Any activeMap other than 1, 0 or 2, for example 3 or -1, falls to the playback badge.
        if(scriptsBean.getLiveActivityBeginTime() > 0) {
            ScriptStyle_EventLive_BigImage_State_Layout.setVisibility(View.VISIBLE);

            if (activeMap == 1) {
                //1 直播中
                showPlayingState(scriptsBean);
            } else if (activeMap == 0) {
                //0 未开始
                showNoStartState(scriptsBean);
            } else if (activeMap == 2) {
                //2 已结束
                showPlayEndState(scriptsBean);
            } else {
                //其他 可回看
                showPlayBackState(scriptsBean);
            }

        }else {
            ScriptStyle_EventLive_BigImage_State_Layout.setVisibility(View.GONE);
            // The icon is hidden here too, because a previous bind in the playing state may have
            // made it visible.
            ScriptStyle_EventLive_BigImage_State_Pic.setVisibility(View.GONE);
        }

        //2.设置图片
        String partHttpUrlString = scriptsBean.getWebConePath();
        String url;
        // Any non-empty path goes through PathUtils.getFileUrl, with no check for a full "http"
        // URL as in the countdown row. An empty path falls back to the cone id plus the transcode
        // suffix.
        if(!TextUtils.isEmpty(partHttpUrlString)) {
            url = PathUtils.getFileUrl(partHttpUrlString);
        }else {
            url = UrlConstant.FILE_BASE_URL + scriptsBean.getWebConeId() + UrlConstant.TYPE_TRANSCODE;
        }
        GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_EventLive_BigImage_Pic,url, AppResource.AppMipmap.perch_pic_small,DimenUtils.getInstance()
                .getPX(R.dimen.dp_4));

        //3.设置标题
        //显示置顶
        if("1".equals(scriptsBean.getWebPubTop())) {
            ScriptStyle_EventLive_BigImage_Title.setText(TextViewUtils.showTopImage(context,scriptsBean.getWebSrcTitle()));
        }else {
            ScriptStyle_EventLive_BigImage_Title.setText(scriptsBean.getWebSrcTitle());
        }
        //4.设置时间
        if(scriptsBean.getCreateTime() != 0) {
            // A zero creation time hides the label; otherwise the value is passed as a string to
            // MyTimeUtil.getStandardDate.
            String date = MyTimeUtil.getStandardDate("" + scriptsBean.getCreateTime());
            ScriptStyle_EventLive_BigImage_time.setText(date);
            ScriptStyle_EventLive_BigImage_time.setVisibility(View.VISIBLE);
        }else {
            ScriptStyle_EventLive_BigImage_time.setVisibility(View.GONE);
        }
        //5.设置头条号
        if(!TextUtils.isEmpty(scriptsBean.getWebSrcAuthor())){
            // Shown only for a non-empty author; null or an empty string hides the label, since
            // TextUtils.isEmpty treats both as empty.
            ScriptStyle_EventLive_BigImage_source.setText(scriptsBean.getWebSrcAuthor());
            ScriptStyle_EventLive_BigImage_source.setVisibility(View.VISIBLE);
        }else {
            ScriptStyle_EventLive_BigImage_source.setVisibility(View.GONE);
        }
    }


    /**
     * 状态:未开始
     * @param data
     */
    private void showNoStartState(ScriptsBean data) {
        // The not-started and ended states share this background drawable and both hide the icon;
        // they differ only in text and shade of grey.
        ScriptStyle_EventLive_BigImage_State_Layout.setBackground(context.getDrawable(R.drawable.event_live_holder_state_end_back));
        ScriptStyle_EventLive_BigImage_State_Pic.setVisibility(View.GONE);
        ScriptStyle_EventLive_BigImage_State_Txt.setText("未开始");
        ScriptStyle_EventLive_BigImage_State_Txt.setTextColor(Color.parseColor("#666666"));
    }

    /**
     * 状态:可回看
     * @param data
     */
    private void showPlayBackState(ScriptsBean data) {
        // Playback uses its own background and an orange text colour, with the icon hidden.
        ScriptStyle_EventLive_BigImage_State_Layout.setBackground(context.getDrawable(R.drawable.event_live_holder_state_play_back));
        ScriptStyle_EventLive_BigImage_State_Pic.setVisibility(View.GONE);
        ScriptStyle_EventLive_BigImage_State_Txt.setText("回看");
        ScriptStyle_EventLive_BigImage_State_Txt.setTextColor(Color.parseColor("#FF6107"));
    }


    /**
     * 状态:直播中
     * @param data
     */
    private void showPlayingState(ScriptsBean data) {
        // Each state sets background, icon visibility, text and colour, so switching states on a
        // reused holder leaves nothing stale. This is the only state that shows the icon.
        ScriptStyle_EventLive_BigImage_State_Layout.setBackground(context.getDrawable(R.drawable.event_live_holder_state_in_live_back));
        ScriptStyle_EventLive_BigImage_State_Pic.setVisibility(View.VISIBLE);
        // setAutoPlayAnimations starts the animation as soon as the image loads. Fresco takes a
        // URI rather than a resource id, hence getMipmapToUri.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(getMipmapToUri(R.mipmap.video_eventlive_holder_state_playing_gif))//mipmap下面的gif文件
                .build();
        ScriptStyle_EventLive_BigImage_State_Pic.setController(controller);

        ScriptStyle_EventLive_BigImage_State_Txt.setText("直播中");
        ScriptStyle_EventLive_BigImage_State_Txt.setTextColor(Color.WHITE);
    }


    /**
     * 状态:已结束
     * @param data
     */
    private void showPlayEndState(ScriptsBean data) {
        ScriptStyle_EventLive_BigImage_State_Layout.setBackground(context.getDrawable(R.drawable.event_live_holder_state_end_back));
        ScriptStyle_EventLive_BigImage_State_Pic.setVisibility(View.GONE);
        ScriptStyle_EventLive_BigImage_State_Txt.setText("已结束");
        ScriptStyle_EventLive_BigImage_State_Txt.setTextColor(Color.parseColor("#999999"));
    }


    //查看的时间转换 如 12月12日 12:00
    private String timeConversion(long startTime) {
        String date = TimeUtils.millis2String(startTime, "MM月dd日 HH:mm");
        Log.d("ScriptStyle_EventLive_N","列表中的开始时间 -> " + date);
        return date;
    }


    //根据mipmap资源id 获取对应的URI
    private Uri getMipmapToUri(int resID) {
        Resources resources = context.getResources();

        return Uri.parse(
                ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                        + resources.getResourcePackageName(resID)
                        + "/" + resources.getResourceTypeName(resID)
                        + "/" + resources.getResourceEntryName(resID));
    }


}
