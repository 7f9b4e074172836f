/*
 * Binds a ScriptsBean to a text-only list row with a title, time, author and live-event status
 * badge, but no thumbnail. The constructor looks up the child views once, and setData refills them
 * on each bind. The badge style comes from the begin time and activeMap, and a pinned item gets an
 * image prefix built from a JsonList of replacement entries. Click handling is always passed to
 * the base class at the end. Each of the four badge helpers rewrites the background, icon
 * visibility, text and colour, so nothing from an earlier bind remains.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeActivityLive;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kongzue.baseokhttp.util.JsonList;
import com.kongzue.baseokhttp.util.JsonMap;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.Helper.JsonMapHelper;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_News.BaseScriptStyleHolder;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.TextViewUtils;

/**
 * 直播系列
 */
public class ScriptStyle_EventLive_NoImage extends BaseScriptStyleHolder {

    /**
     * Context received at construction, used for drawables, resource name lookups and title
     * formatting.
     */
    private Context context;

    private TextView ScriptStyle_EventLive_NoImage_Title;

    private TextView ScriptStyle_EventLive_NoImage_time;

    private TextView ScriptStyle_EventLive_NoImage_source;

    private LinearLayout scriptStyle_EventLive_NoImage_State_Layout;

    private SimpleDraweeView scriptStyle_EventLive_NoImage_State_Pic;

    private TextView scriptStyle_EventLive_NoImage_State_Txt;

    public View itemView;

    public ScriptStyle_EventLive_NoImage(Context mContext, View itemView) {
        super(mContext, itemView);
        this.itemView = itemView;
        this.context = mContext;

        ScriptStyle_EventLive_NoImage_Title = (TextView) itemView.findViewById(R.id.ScriptStyle_EventLive_NoImage_Title);
        ScriptStyle_EventLive_NoImage_time = (TextView) itemView.findViewById(R.id.ScriptStyle_EventLive_NoImage_time);
        ScriptStyle_EventLive_NoImage_source = (TextView) itemView.findViewById(R.id.ScriptStyle_EventLive_NoImage_source);

        scriptStyle_EventLive_NoImage_State_Layout = (LinearLayout) itemView.findViewById(R.id.ScriptStyle_EventLive_NoImage_State_Layout);
        scriptStyle_EventLive_NoImage_State_Pic = (SimpleDraweeView) itemView.findViewById(R.id.ScriptStyle_EventLive_NoImage_State_Pic);
        scriptStyle_EventLive_NoImage_State_Txt = (TextView) itemView.findViewById(R.id.ScriptStyle_EventLive_NoImage_State_Txt);
    }

    @Override
    public <T> void setData(T data) {
        // Null or non-ScriptsBean data leaves the views untouched and sets up no click handling.
        if (data != null && data instanceof ScriptsBean) {
            ScriptsBean newsBean = (ScriptsBean) data;

            // Collects the images to put at the start of the title; it stays empty unless the item
            // is pinned, which keeps the plain-title path below.
            JsonList duplicateList = new JsonList();

            //活动直播的特有字段 ActiveMap    0 未开始 1 直播中，2 已结束
            int activeMap = newsBean.getActiveMap();

            // The badge shows only when the begin time is above 0; activeMap 1, 0 and 2 pick live,
            // not started and ended, and any other value picks playback.
            if (newsBean.getLiveActivityBeginTime() > 0) {
                scriptStyle_EventLive_NoImage_State_Layout.setVisibility(View.VISIBLE);
                if (activeMap == 1) {
                    showPlayingState(newsBean);
                } else if (activeMap == 0) {
                    showNoStartState(newsBean);
                } else if (activeMap == 2) {
                    showPlayEndState(newsBean);
                } else {//其他情况显示回看状态
                    showPlayBackState(newsBean);
                }
            } else {
                //开始无状态,不显示
                scriptStyle_EventLive_NoImage_State_Layout.setVisibility(View.GONE);
                scriptStyle_EventLive_NoImage_State_Pic.setVisibility(View.GONE);
            }

            //置顶时在标题前替换图片
            // 代码占位文本
            // 要替换的图片
            // 图片宽度
            // 要替高度
            if ("1".equals(newsBean.getWebPubTop())) {
                // The entry pairs placeholder text with the mipmap to draw and gives width and
                // height as dimension resource ids rather than pixels; the labels mean placeholder
                // text, image to replace, image width and height.
                JsonMap topImage = JsonMapHelper.getMap();
                topImage.put("占位文本", "置顶");
                topImage.put("要替换的图片", R.mipmap.news_top);
                topImage.put("图片宽度", R.dimen.dp_36);
                topImage.put("要替高度", R.dimen.dp_16);
                duplicateList.add(topImage);
            }

            // A non-empty list means at least one prefix image, so the title is built by
            // TextViewUtils.startWithImages; otherwise the raw title is set.
            if (duplicateList.size() > 0) {
                ScriptStyle_EventLive_NoImage_Title.setText(TextViewUtils.startWithImages(context, duplicateList, newsBean.getWebSrcTitle()));
            } else {
                ScriptStyle_EventLive_NoImage_Title.setText(newsBean.getWebSrcTitle());
            }

            // Zero hides the time view; any other value is converted to its decimal string for
            // MyTimeUtil.getStandardDate.
            if (newsBean.getCreateTime() != 0) {
                String time = newsBean.getCreateTime() + "";
                ScriptStyle_EventLive_NoImage_time.setText(MyTimeUtil.getStandardDate(time));
                ScriptStyle_EventLive_NoImage_time.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_EventLive_NoImage_time.setVisibility(View.GONE);
            }

            // A null or empty author hides the source view.
            if (!TextUtils.isEmpty(newsBean.getWebSrcAuthor())) {
                ScriptStyle_EventLive_NoImage_source.setText(newsBean.getWebSrcAuthor());
                ScriptStyle_EventLive_NoImage_source.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_EventLive_NoImage_source.setVisibility(View.GONE);
            }
            // This holder has no selection mode, so setViewClick runs on every bind of a
            // ScriptsBean, unlike the left-image holder.
            setViewClick(newsBean);
        }
    }

    /**
     * 未开始,不显示图标,文字显示为未开始
     */
    private void showNoStartState(ScriptsBean newsBean) {
        // Uses the same background drawable as the ended state; the text and its grey shade tell
        // them apart.
        scriptStyle_EventLive_NoImage_State_Layout.setBackground(context.getDrawable(R.drawable.event_live_holder_state_end_back));
        scriptStyle_EventLive_NoImage_State_Pic.setVisibility(View.GONE);
        scriptStyle_EventLive_NoImage_State_Txt.setText("未开始");
        scriptStyle_EventLive_NoImage_State_Txt.setTextColor(Color.parseColor("#666666"));
    }

    /**
     * 回看,不显示图标,文字显示为橙色的回看
     */
    private void showPlayBackState(ScriptsBean newsBean) {
        scriptStyle_EventLive_NoImage_State_Layout.setBackground(context.getDrawable(R.drawable.event_live_holder_state_play_back));
        scriptStyle_EventLive_NoImage_State_Pic.setVisibility(View.GONE);
        scriptStyle_EventLive_NoImage_State_Txt.setText("回看");
        scriptStyle_EventLive_NoImage_State_Txt.setTextColor(Color.parseColor("#FF6107"));
    }

    /**
     * 直播中,显示正在播放图标,文字显示为直播中
     */
    private void showPlayingState(ScriptsBean newsBean) {
        scriptStyle_EventLive_NoImage_State_Layout.setBackground(context.getDrawable(R.drawable.event_live_holder_state_in_live_back));
        scriptStyle_EventLive_NoImage_State_Pic.setVisibility(View.VISIBLE);
        // A new controller is built on every bind, autoplaying the animated resource addressed
        // through getMipmapToUri.
        AbstractDraweeController animatedDrawableController =
                Fresco.newDraweeControllerBuilder()
                        .setAutoPlayAnimations(true)
                        .setUri(getMipmapToUri(R.mipmap.video_eventlive_holder_state_playing_gif))
                        .build();
        scriptStyle_EventLive_NoImage_State_Pic.setController(animatedDrawableController);
        scriptStyle_EventLive_NoImage_State_Txt.setText("直播中");
        scriptStyle_EventLive_NoImage_State_Txt.setTextColor(Color.WHITE);
    }

    /**
     * 结束,不显示图标,文字显示为已结束
     */
    private void showPlayEndState(ScriptsBean newsBean) {
        scriptStyle_EventLive_NoImage_State_Layout.setBackground(context.getDrawable(R.drawable.event_live_holder_state_end_back));
        scriptStyle_EventLive_NoImage_State_Pic.setVisibility(View.GONE);
        scriptStyle_EventLive_NoImage_State_Txt.setText("已结束");
        scriptStyle_EventLive_NoImage_State_Txt.setTextColor(Color.parseColor("#999999"));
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
