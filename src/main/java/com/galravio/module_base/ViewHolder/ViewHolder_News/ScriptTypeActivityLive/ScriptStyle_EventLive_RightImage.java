/*
 * Binds a ScriptsBean to a list row for a live event with its picture on the right. setData fills
 * the picture, title, time and author, and picks one of four status-badge painters from the bean's
 * active map value. Each painter sets the badge background, text and text colour. Only the live
 * painter shows the animated icon, which it loads through a resource URI built by getMipmapToUri.
 * The inherited select icon and click handling follow the bean's select-state flag, and the
 * constructor must run first because it looks up every view the other methods write to.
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

public class ScriptStyle_EventLive_RightImage extends BaseScriptStyleHolder {

    public View itemView;
    private Context context;
    private LinearLayout ScriptStyle_EventLive_RightImage_State_Layout;
    private SimpleDraweeView ScriptStyle_EventLive_RightImage_State_Pic;
    private TextView ScriptStyle_EventLive_RightImage_State_Txt;
    private TextView ScriptStyle_EventLive_RightImage_isMultiCamera;
    private ImageView ScriptStyle_EventLive_RightImage_Pic;
    private TextView ScriptStyle_EventLive_RightImage_Title;
    private TextView ScriptStyle_EventLive_RightImage_time;
    private TextView ScriptStyle_EventLive_RightImage_source;
    /**
     * Copy of the bean's select flag, taken only when setData runs in select mode; outside select
     * mode it keeps its last value.
     */
    private boolean isSelect = false;

    /**
     * Looks up each child view once by id. ScriptStyle_Select_Pic is not declared in this class,
     * so it is the inherited field, filled here from the same layout.
     */
    public ScriptStyle_EventLive_RightImage(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;
        ScriptStyle_EventLive_RightImage_State_Layout = itemView.findViewById(R.id.ScriptStyle_EventLive_RightImage_State_Layout);
        ScriptStyle_EventLive_RightImage_State_Pic = itemView.findViewById(R.id.ScriptStyle_EventLive_RightImage_State_Pic);
        ScriptStyle_EventLive_RightImage_State_Txt = itemView.findViewById(R.id.ScriptStyle_EventLive_RightImage_State_Txt);
        ScriptStyle_EventLive_RightImage_isMultiCamera = itemView.findViewById(R.id.ScriptStyle_EventLive_RightImage_isMultiCamera);
        ScriptStyle_Select_Pic = itemView.findViewById(R.id.ScriptStyle_Select_Pic);
        ScriptStyle_EventLive_RightImage_Pic = itemView.findViewById(R.id.ScriptStyle_EventLive_RightImage_Pic);
        ScriptStyle_EventLive_RightImage_Title = itemView.findViewById(R.id.ScriptStyle_EventLive_RightImage_Title);
        ScriptStyle_EventLive_RightImage_time = itemView.findViewById(R.id.ScriptStyle_EventLive_RightImage_time);
        ScriptStyle_EventLive_RightImage_source = itemView.findViewById(R.id.ScriptStyle_EventLive_RightImage_source);
    }

    /**
     * Does nothing unless the argument is a ScriptsBean, so any other type leaves the row as it
     * was. Otherwise it writes every part of the row, setting both the shown and the hidden case,
     * so a second call with another bean leaves nothing from the first.
     */
    @Override
    public <T> void setData(T baseScriptsBean) {
        if (baseScriptsBean != null && baseScriptsBean instanceof ScriptsBean) {

            ScriptsBean scriptsBean = (ScriptsBean) baseScriptsBean;
            int activeMap = scriptsBean.getActiveMap();
            // ActiveMap: 0 未开始、1 直播中、2 已结束、其他 回看
            if (scriptsBean.getLiveActivityBeginTime() > 0) {
                ScriptStyle_EventLive_RightImage_State_Layout.setVisibility(View.VISIBLE);
                switch (activeMap) {
                    case 1: // 直播中
                        showPlayingState(scriptsBean);
                        break;
                    case 0: // 未开始
                        showNoStartState(scriptsBean);
                        break;
                    case 2: // 已结束
                        showPlayEndState(scriptsBean);
                        break;
                    default: // 默认显示回看
                        showPlayBackState(scriptsBean);
                        break;
                }
            } else {
                ScriptStyle_EventLive_RightImage_State_Layout.setVisibility(View.GONE);
                ScriptStyle_EventLive_RightImage_State_Pic.setVisibility(View.GONE);
            }

            // In select mode the check icon mirrors the bean's select flag and the click listener
            // is left as it is. Otherwise the icon is hidden, the old listener is cleared, and
            // setViewClick attaches handling for this bean.
            if (scriptsBean.isSelectState()) {
                ScriptStyle_Select_Pic.setVisibility(View.VISIBLE);
                isSelect = scriptsBean.isSelect();
                if (isSelect) {
                    ScriptStyle_Select_Pic.setImageResource(R.mipmap.item_select);
                } else {
                    ScriptStyle_Select_Pic.setImageResource(R.mipmap.item_un_select);
                }
            } else {
                ScriptStyle_Select_Pic.setVisibility(View.GONE);
                itemView.setOnClickListener(null);
                setViewClick(scriptsBean);
            }

            String picStr;

            // A non-empty cover path wins. With a null or empty path, the URL is built from the
            // base file URL, the cover id and the transcode suffix.
            if (!TextUtils.isEmpty(scriptsBean.getWebConePath())) {
                picStr = PathUtils.getFileUrl(scriptsBean.getWebConePath());
            } else {
                picStr = UrlConstant.FILE_BASE_URL + scriptsBean.getWebConeId() + UrlConstant.TYPE_TRANSCODE;
            }

            // The corner radius is the dp_4 dimension converted to pixels by DimenUtils.
            GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_EventLive_RightImage_Pic, picStr, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));

            // Comparing against the literal keeps a null top flag on the plain-title path. Only
            // exactly "1" adds the top marker through TextViewUtils.showTopImage.
            if ("1".equals(scriptsBean.getWebPubTop())) {
                ScriptStyle_EventLive_RightImage_Title.setText(TextViewUtils.showTopImage(context, scriptsBean.getWebSrcTitle()));
            } else {
                ScriptStyle_EventLive_RightImage_Title.setText(scriptsBean.getWebSrcTitle());
            }

            // A zero create time hides the time view. Any other value is turned into a decimal
            // string, e.g. 1700 becomes "1700", and formatted by MyTimeUtil.getStandardDate.
            if (scriptsBean.getCreateTime() != 0) {
                ScriptStyle_EventLive_RightImage_time.setText(MyTimeUtil.getStandardDate(scriptsBean.getCreateTime() + ""));
                ScriptStyle_EventLive_RightImage_time.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_EventLive_RightImage_time.setVisibility(View.GONE);
            }

            // A null or empty author hides the source view instead of showing blank text.
            if (!TextUtils.isEmpty(scriptsBean.getWebSrcAuthor())) {
                ScriptStyle_EventLive_RightImage_source.setText(scriptsBean.getWebSrcAuthor());
                ScriptStyle_EventLive_RightImage_source.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_EventLive_RightImage_source.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 直播 - 未开始
     */
    private void showNoStartState(ScriptsBean scriptsBean) {
        // Not started uses the same background drawable as ended, so the two badges differ only in
        // their text and its colour, #666666 here against #999999.
        ScriptStyle_EventLive_RightImage_State_Layout.setBackground(context.getDrawable(R.drawable.event_live_holder_state_end_back));
        ScriptStyle_EventLive_RightImage_State_Pic.setVisibility(View.GONE);
        ScriptStyle_EventLive_RightImage_State_Txt.setText("未开始");
        ScriptStyle_EventLive_RightImage_State_Txt.setTextColor(Color.parseColor("#666666"));
    }

    /**
     * 直播 - 回看
     */
    private void showPlayBackState(ScriptsBean scriptsBean) {
        // Replay has its own background and orange text, and like every painter except the live
        // one it hides the animated icon.
        ScriptStyle_EventLive_RightImage_State_Layout.setBackground(context.getDrawable(R.drawable.event_live_holder_state_play_back));
        ScriptStyle_EventLive_RightImage_State_Pic.setVisibility(View.GONE);
        ScriptStyle_EventLive_RightImage_State_Txt.setText("回看");
        ScriptStyle_EventLive_RightImage_State_Txt.setTextColor(Color.parseColor("#FF6107"));
    }

    /**
     * 直播 - 直播中
     */
    private void showPlayingState(ScriptsBean scriptsBean) {
        // The live badge is the only one with a white label, drawn on the in-live background.
        ScriptStyle_EventLive_RightImage_State_Layout.setBackground(context.getDrawable(R.drawable.event_live_holder_state_in_live_back));

        // The icon must be made visible here because every other painter and the no-begin-time
        // branch set it to GONE.
        ScriptStyle_EventLive_RightImage_State_Pic.setVisibility(View.VISIBLE);
        // Auto-play starts the animation as soon as Fresco has loaded the image. The source is a
        // resource URI because the controller builder takes a URI, not a resource id.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(getMipmapToUri(R.mipmap.video_eventlive_holder_state_playing_gif))
                .build();
        ScriptStyle_EventLive_RightImage_State_Pic.setController(controller);
        ScriptStyle_EventLive_RightImage_State_Txt.setText("直播中");
        ScriptStyle_EventLive_RightImage_State_Txt.setTextColor(Color.WHITE);
    }

    /**
     * 直播 - 已结束
     */
    private void showPlayEndState(ScriptsBean scriptsBean) {
        ScriptStyle_EventLive_RightImage_State_Layout.setBackground(context.getDrawable(R.drawable.event_live_holder_state_end_back));
        ScriptStyle_EventLive_RightImage_State_Pic.setVisibility(View.GONE);
        ScriptStyle_EventLive_RightImage_State_Txt.setText("已结束");
        ScriptStyle_EventLive_RightImage_State_Txt.setTextColor(Color.parseColor("#999999"));
    }


    /**
     * 将时间戳转为时间字符串
     *
     * @param milliseconds 毫秒时间戳
     * @return 时间字符串
     */
    private String timeConversion(long milliseconds) {
        // Formats the millisecond timestamp as month and day with Chinese unit characters followed
        // by 24-hour hour and minute. It logs the string at debug level before returning it.
        String startTime = TimeUtils.millis2String(milliseconds, "MM月dd日 HH:mm");
        Log.d("ScriptStyle_EventLive_N", "列表中的开始时间 -> " + startTime);
        return startTime;
    }

    /**
     * 资源id转uri
     */
    private Uri getMipmapToUri(int resId) {
        Resources resources = context.getResources();
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                resources.getResourcePackageName(resId) + "/" +
                resources.getResourceTypeName(resId) + "/" +
                resources.getResourceEntryName(resId));
    }
}
