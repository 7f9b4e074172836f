/*
 * Binds one ScriptsBean into a list row with a cover, a title and, for cloud TV, activity-live and
 * TV-live sources, a status badge worked out by comparing the bean's begin and end times with the
 * current clock. setData picks one of three private state methods (playing, not started, ended) or
 * hides the badge. Each state method sets the visibility of the badge layout, its animated icon
 * and the secondary text itself, so the state applied last decides what a recycled row shows. The
 * playing icon is loaded through Fresco from a resource URI built by getMipmapToUri. The
 * not-started time text comes from timeConversion.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_List;

import com.galravio.module_base.constant.ComponentStyle;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.utils.PathUtils;

/**
 * zt资讯列表类型 -> 活动直播类型，根据活动时间显示状态
 */
public class News_HorizontalList_3_ViewHolder extends RecyclerView.ViewHolder {

    //布局
    private LinearLayout ScriptStyle_EventLive_New_State_Layout;
    //直播中状态的动图
    private SimpleDraweeView ScriptStyle_EventLive_New_State_Pic;
    //未开始,直播中
    private TextView ScriptStyle_EventLive_New_State_Txt;
    //开始时间,已结束
    private TextView ScriptStyle_EventLive_New_userNum;
    /**
     * Shadows RecyclerView.ViewHolder's own itemView field and holds the same view that was passed
     * to super.
     */
    public View itemView;

    //脚本的封面图
    private ImageView item_listitem_oneSimPic;
    //脚本的标题
    private TextView item_listitem_title_txt;

    /**
     * Used for navigation, image loading and resource-name lookups in getMipmapToUri.
     */
    private Context context;

    /**
     * Every child view is looked up once here, so setData can run again on a recycled row without
     * new findViewById calls.
     */
    public News_HorizontalList_3_ViewHolder(Context context, View itemView){
        super(itemView);
        this.itemView=itemView;
        this.context=context;

        ScriptStyle_EventLive_New_State_Layout=itemView.findViewById(R.id.ScriptStyle_EventLive_New_State_Layout);
        ScriptStyle_EventLive_New_State_Pic=itemView.findViewById(R.id.ScriptStyle_EventLive_New_State_Pic);
        ScriptStyle_EventLive_New_State_Txt=itemView.findViewById(R.id.ScriptStyle_EventLive_New_State_Txt);
        ScriptStyle_EventLive_New_userNum=itemView.findViewById(R.id.ScriptStyle_EventLive_New_userNum);
        item_listitem_oneSimPic=itemView.findViewById(R.id.item_listitem_oneSimPic);
        item_listitem_title_txt=itemView.findViewById(R.id.item_listitem_title_txt);

    }


    /**
     * Accepts any type but acts only when data is a ScriptsBean; null or any other type leaves the
     * row as the previous bind left it.
     */
    public <T> void setData(final T data){
        if(data!=null&&data instanceof ScriptsBean){

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation runs only when ClickUtils.isFastClick() returns true; otherwise
                    // the click is dropped.
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    PageUtils.getInstance().selectPage(context, (ScriptsBean) data, PageUtils.getInstance().PageType_Activity);
                }
            });

           final ScriptsBean scriptsBean=(ScriptsBean)data;
            // Only these three source types get a status badge; every other type goes to the else
            // branch, which hides it.
            if(scriptsBean.getWebSrcType()==ComponentStyle.SourceTypeCloudTv||scriptsBean.getWebSrcType()==ComponentStyle.SourceTypeActivityLive||scriptsBean.getWebSrcType()==ComponentStyle.SourceTypeTVLive){

                // Both times must be positive; a zero or negative value on either side counts as
                // no schedule, and the badge is hidden.
                if(scriptsBean.getLiveActivityBeginTime()>0L&&scriptsBean.getLiveActivityEndTime()>0L){


                    //拿到现在的时间
                    long nowDate = TimeUtils.getNowMills();
                    // Turning the long into a string and parsing it back gives the same value;
                    // both times are compared as epoch milliseconds, the unit getNowMills returns.
                    long startDate = Long.parseLong(scriptsBean.getLiveActivityBeginTime()+"");
                    long endDate = Long.parseLong(scriptsBean.getLiveActivityEndTime()+"");

                    // Both bounds are strict. With start 1000, end 2000 and now 1000, neither this
                    // test nor start>now holds, so the row shows as ended; the same happens once
                    // now reaches 2000.
                    if(startDate<nowDate&&nowDate<endDate){
                        //直播中状态 -> 显示直播中
                        showPlayingState(scriptsBean);
                    }else if(startDate>nowDate){
                        //未开始状态 -> 显示开始时间
                        showNoStartState(scriptsBean);
                    }else{
                        //结束状态 -> 显示已结束
                        showPlayEndState(scriptsBean);
                    }

                }else{
                    //没有活动时间 ->隐藏自己
                    ScriptStyle_EventLive_New_State_Layout.setVisibility(View.GONE);
                    ScriptStyle_EventLive_New_State_Pic.setVisibility(View.GONE);
                    ScriptStyle_EventLive_New_userNum.setVisibility(View.GONE);
                }

                // Title and cover are set in both branches, so a row's text and image never depend
                // on whether it had a schedule.
                item_listitem_title_txt.setText(scriptsBean.getWebSrcTitle());
                String imgUrl=PathUtils.getFileUrl(scriptsBean.getWebConePath());
                GlideUtils.getInstance().setRadiusImg(context,item_listitem_oneSimPic,imgUrl, AppResource.AppMipmap.perch_pic_small,DimenUtils.getInstance().getPX(R.dimen.dp_4));
            }else{

                ScriptStyle_EventLive_New_State_Layout.setVisibility(View.GONE);
                ScriptStyle_EventLive_New_State_Pic.setVisibility(View.GONE);
                ScriptStyle_EventLive_New_userNum.setVisibility(View.GONE);

                item_listitem_title_txt.setText(scriptsBean.getWebSrcTitle());

                String imgUrl=PathUtils.getFileUrl(scriptsBean.getWebConePath());
                GlideUtils.getInstance().setRadiusImg(context,item_listitem_oneSimPic,imgUrl, AppResource.AppMipmap.perch_pic_small,DimenUtils.getInstance().getPX(R.dimen.dp_4));

            }

        }
    }

    /**
     * 未开始状态 -> 未开始,XX月XX日 HH:mm,
     * @param bean
     */
    private void showNoStartState(ScriptsBean bean){
        // Hides the animated icon and puts the formatted begin time in the secondary text next to
        // the 未开始 label.
        ScriptStyle_EventLive_New_State_Layout.setVisibility(View.VISIBLE);
        ScriptStyle_EventLive_New_State_Pic.setVisibility(View.GONE);
        ScriptStyle_EventLive_New_userNum.setVisibility(View.VISIBLE);

        ScriptStyle_EventLive_New_State_Txt.setText("未开始");
        ScriptStyle_EventLive_New_userNum.setText(timeConversion(Long.parseLong(bean.getLiveActivityBeginTime()+"")));

    }

    /**
     * 直播中状态 -> 直播中,显示动图
     * @param bean
     */
    private void showPlayingState(ScriptsBean bean){
        ScriptStyle_EventLive_New_State_Layout.setVisibility(View.VISIBLE);
        ScriptStyle_EventLive_New_State_Pic.setVisibility(View.VISIBLE);
        ScriptStyle_EventLive_New_userNum.setVisibility(View.GONE);

        // With autoplay the animated resource starts as soon as Fresco has decoded it; each bind
        // in this state builds a new controller.
        AbstractDraweeController mDraweeController2 = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(getMipmapToUri(R.mipmap.video_eventlive_holder_state_playing_gif))
                .build();
        ScriptStyle_EventLive_New_State_Pic.setController(mDraweeController2);

        ScriptStyle_EventLive_New_State_Txt.setText("直播中");
    }

    /**
     * 结束状态 -> 已结束
     * @param bean
     */
    private void showPlayEndState(ScriptsBean bean){
        // Unlike the other two states, the badge layout itself is hidden, and only the secondary
        // text carries 已结束.
        ScriptStyle_EventLive_New_State_Layout.setVisibility(View.GONE);
        ScriptStyle_EventLive_New_State_Pic.setVisibility(View.GONE);
        ScriptStyle_EventLive_New_userNum.setVisibility(View.VISIBLE);

        ScriptStyle_EventLive_New_userNum.setText("已结束");

    }

    /**
     * Formats epoch milliseconds with the pattern MM月dd日 HH:mm (month, day and 24-hour time)
     * through TimeUtils, and logs the result at debug level before returning it.
     */
    private  String timeConversion(long time) {
        String timeText = TimeUtils.millis2String(time, "MM月dd日 HH:mm");


        Log.d("ScriptStyle_EventLive_N", "列表中的开始时间 -> " +timeText);
        return timeText;


    }

    /**
     * 获取mipmap图片资源的绝对路径
     * @param resId 资源id相对值
     * @return
     */
    private Uri getMipmapToUri(int resId){
        Resources resource=context.getResources();
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE+ "://" + resource.getResourcePackageName(resId)
                + "/" + resource.getResourceTypeName(resId) + "/" + resource.getResourceEntryName(resId));
    }
}
