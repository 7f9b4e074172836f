/*
 * Supplies a RecyclerView with rows built from a list of ScriptsBean items, each drawn by one of
 * many layout holders. getItemViewType turns each item into a numeric layout code. It uses the
 * item's style string, or, when that string is empty or "-1", a code built from the item's source
 * type and whether it has a cover path. Unknown codes become the default code. onCreateViewHolder
 * maps that code to a holder from the ViewHolderHelper.ScriptStyle factories. Both bind methods
 * then pick the holder's class and hand it a ScriptsBean through setData. The adapter also listens
 * on the default EventBus for BrowseEB events and redraws the whole list when an event's id
 * matches a row.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.Bean.eventBusBean.BrowseEB;
import com.galravio.module_base.ViewHolder.ScriptTypeBooks.ScriptStyle_BookMarks;
import com.galravio.module_base.ViewHolder.ScriptTypeBooks.ScriptStyle_BookPeriodicals;
import com.galravio.module_base.ViewHolder.ViewHolderHelper;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeActivityLive.ScriptStyle_EventLive_BigImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeActivityLive.ScriptStyle_EventLive_LeftImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeActivityLive.ScriptStyle_EventLive_NoImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeActivityLive.ScriptStyle_EventLive_RightImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeAudio.ScriptStyle_Audio_BigImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeAudio.ScriptStyle_Audio_LeftImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeAudio.ScriptStyle_Audio_NoImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeAudio.ScriptStyle_Audio_RightImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeAudio.ScriptStyle_Audio_ThreeImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeImages.ScriptStyle_Images_BigImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeImages.ScriptStyle_Images_BigImageTopTitle;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeImages.ScriptStyle_Images_LeftImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeImages.ScriptStyle_Images_LeftOneRightTwo;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeImages.ScriptStyle_Images_NoImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeImages.ScriptStyle_Images_RightImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeImages.ScriptStyle_Images_ThreeImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeImages.ScriptStyle_Images_UpOneDownThree;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeLink.ScriptStyle_Link_BigImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeLink.ScriptStyle_Link_LeftImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeLink.ScriptStyle_Link_NoImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeLink.ScriptStyle_Link_RightImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeLink.ScriptStyle_Link_ThreeImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeLink.ScriptStyle_Link_TopImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeNews.ScriptStyle_News_BigImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeNews.ScriptStyle_News_BigImageTopTitle;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeNews.ScriptStyle_News_LeftImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeNews.ScriptStyle_News_NoImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeNews.ScriptStyle_News_RightImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeNews.ScriptStyle_News_ThreeImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeRadio.ScriptStyle_BroadCast_BigImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeRadio.ScriptStyle_BroadCast_LeftImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeRadio.ScriptStyle_BroadCast_NoImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeRadio.ScriptStyle_BroadCast_RightImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeTVLive.ScriptStyle_TvLive_BigImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeTVLive.ScriptStyle_TvLive_LeftImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeTVLive.ScriptStyle_TvLive_RightImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeTVLiveCloud.ScriptStyle_TVLive_Cloud_BigImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeTVLiveCloud.ScriptStyle_TVLive_Cloud_LeftImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeTVLiveCloud.ScriptStyle_TVLive_Cloud_NoImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeTVLiveCloud.ScriptStyle_TVLive_Cloud_RightImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeTrafficLive.ScriptStyle_TrafficLive_BigImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeTrafficLive.ScriptStyle_TrafficLive_LeftImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeTrafficLive.ScriptStyle_TrafficLive_NoImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeTrafficLive.ScriptStyle_TrafficLive_RightImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeVideo.ScriptStyle_Video_BigImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeVideo.ScriptStyle_Video_CanPlay;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeVideo.ScriptStyle_Video_LeftImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeVideo.ScriptStyle_Video_NoImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeVideo.ScriptStyle_Video_RightImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeVirtualLive.ScriptStyle_VirtualLive_BigImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeVirtualLive.ScriptStyle_VirtualLive_LeftImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeVirtualLive.ScriptStyle_VirtualLive_NoImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeVirtualLive.ScriptStyle_VirtualLive_RightImage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends the raw RecyclerView.Adapter type, so every holder arrives as a plain
 * RecyclerView.ViewHolder. This is why both bind methods test and cast each holder class before
 * calling setData.
 */
public class CustomLayoutAdapter extends RecyclerView.Adapter {


    /**
     * Holds the caller's list by reference, because the constructor assigns it without copying.
     * Every method reads it live, so it must be non-null. Any change made outside the adapter
     * needs a matching notify call before RecyclerView asks for positions again.
     */
    private List<ScriptsBean> list;
    /**
     * Passed to every holder factory in onCreateViewHolder. The same context is used for all rows
     * for the adapter's whole life.
     */
    private Context mContext;

    /**
     * Stores the context and list, then subscribes this adapter to the default EventBus so that
     * the BrowseEB handler at the end of the class can fire. The bus field initializer below runs
     * before this body, as Java runs field initializers right after the superclass constructor,
     * whatever their position in the source.
     */
    public CustomLayoutAdapter(Context mContext, List<ScriptsBean> list) {
        this.mContext = mContext;
        this.list  =list;
        // EventBus's register throws when the same subscriber object is registered a second time.
        // Checking isRegistered first keeps the constructor from failing when this instance is
        // already on the bus.
        if(!EventBus.getDefault().isRegistered(this)){  /** 防止重复注册 **/
            EventBus.getDefault().register(this);
        }
    }

    /** Holds the bus registration while the list is in a window. */
    private final BusWhileAttached bus = new BusWhileAttached(this);

    /**
     * RecyclerView calls this when the adapter is set on a list. The superclass call runs first,
     * and then the list is handed to the bus holder.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Passes the attaching RecyclerView itself. An adapter set on two lists therefore makes
        // two attach calls, one per list.
        bus.attach(recyclerView);
    }

    /**
     * RecyclerView calls this when the adapter is removed from a list. It mirrors
     * onAttachedToRecyclerView, with the superclass call first and the bus holder second.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Receives the same RecyclerView that was passed to attach, so the two calls can be paired
        // per list.
        bus.detach(recyclerView);
    }

    /*** 原创、关联文章布局编号 ***/
    /** 文字 **/
    private final int ScriptStyle_Default_LeftImage = 1;  //文字布局-左文右图
    private final int ScriptStyle_Default_RightImage = 2; //文字布局-左图右文
    private final int ScriptStyle_Default_BigImage = 3;   //文字布局-大图
    private final int ScriptStyle_Default_NoImage = 4;    //文字布局-无图

    /** 文章 **/
    private final int ScriptStyle_News_LeftImage = 11;                //文字布局-左文右图
    /**
     * Each layout code is a private final int with a literal value. That makes it a compile-time
     * constant, which is what allows it to be a case label in the switches below. In this block
     * the leading digit 1 is the source type and the last digit is the layout. For example, a news
     * item with no style string and a cover path derives "1" + "1" = 11.
     */
    private final int ScriptStyle_News_RightImage = 12;               //文字布局-左图右文
    private final int ScriptStyle_News_BigImage = 13;                 //文字布局-大图带文本
    private final int ScriptStyle_News_NoImage = 14;                  //文字布局-无图
    private final int ScriptStyle_News_ThreeImage = 15;               //文字布局-三图带标题
    private final int ScriptStyle_News_BigImage_TOP_TITLE = 16;       //新闻大图带标题在上方
    //非原创文章 候补列表
    private final int ScriptType_Special_LeftImage =211;
    /**
     * These three-digit codes pass straight through getItemViewType. onCreateViewHolder builds the
     * ordinary news holders for them: 211 to 214 draw and bind exactly like 11 to 14, and 215 gets
     * the top-title holder used for 16.
     */
    private final int ScriptType_Special_RightImage =212;
    private final int ScriptType_Special_BigImage = 213;
    private final int ScriptType_Special_NoImage = 214;
    private final int ScriptType_Special_BigImageBottom = 215;
    /*** 组图布局编号 ***/
    private final int ScriptStyle_Images_LeftImage = 41;      //组图布局-左文右图
    /**
     * Group-image codes are 41 to 48. A derived code only ever ends in 1 or 4, so layouts 42, 43
     * and 45 to 48 are reached only when the item's style string names them explicitly.
     */
    private final int ScriptStyle_Images_BigImage = 43;        //组图布局-大图
    private final int ScriptStyle_Images_ThreeImage = 45;      //组图布局-多图
    private final int ScriptStyle_Images_RightImage = 42;      //组图布局-左图右文
    private final int ScriptStyle_Images_NoImage = 44;         //组图布局-无图
    private final int ScriptStyle_Images_LeftOneRightTwo = 46; //组图布局-左一右二多图
    private final int ScriptStyle_Images_UpOneDownThree = 47; //组图布局-上一下三多图
    private final int ScriptStyle_Images_BigImage_TopTitle = 48; //组图大图带标题在上方
    /*** 视频布局编号 ***/
    private final int ScriptStyle_Video_LeftImage = 21;     //视频布局-左文右图
    /**
     * Video codes are 21 to 25. Code 25 builds the holder created by getVideo_CanPaly, while a
     * video item without a style string derives only 21 or 24.
     */
    private final int ScriptStyle_Video_CanPlay = 25;       //视频布局-直接播放
    private final int ScriptStyle_Video_BigImage = 23;      //视频布局-大图
    private final int ScriptStyle_Video_RightImage = 22;    //视频布局-左图右文
    private final int ScriptStyle_Video_NoImage = 24;       //视频布局-无图

    /*** 音频布局编号 ***/
    private final int ScriptStyle_Audio_LeftImage = 31;    //音频布局-左文右图
    /**
     * Audio codes are 31 to 35. In the partial-refresh path, audio holders are rebound from the
     * list entry at the position rather than from the payload.
     */
    private final int ScriptStyle_Audio_BigImage = 33;      //音频布局-大图
    private final int ScriptStyle_Audio_ThreeImage = 35;   //音频布局-三图
    private final int ScriptStyle_Audio_RightImage = 32;   //音频布局-左图右文
    private final int ScriptStyle_Audio_NoImage = 34;      //音频布局-无图

    /**
     * Link codes are 51 to 56. Code 56 is the one link layout whose partial refresh reads from the
     * list instead of from the payload.
     */
    private final int ScriptStyle_Link_LeftImage = 51;          //链接布局-左文右图
    private final int ScriptStyle_Link_ThreeImage = 55;         //链接布局-多图
    private final int ScriptStyle_Link_BigImage = 53;           //链接布局-大图
    private final int ScriptStyle_Link_RightImage = 52;         //链接布局-左图右文
    private final int ScriptStyle_Link_NoImage = 54;            //链接布局-无图
    private final int ScriptStyle_Link_TopImage = 56;           //链接布局-顶部一行标题，多张图


    /**
     * TV live has only codes 91 to 93. A type-9 item with no style and no cover derives "94",
     * which no case lists, so it falls to the default code 11 and is drawn as a news row.
     */
    private final int ScriptStyle_TvLive_LeftImage = 91;    //电视直播布局-左文右图
    private final int ScriptStyle_TvLive_BigImage = 93;      //电视直播布局-大图
    private final int ScriptStyle_TvLive_RightImage = 92;   //电视直播布局-左图右文

    /**
     * Cloud live uses 61 to 63 for its image layouts and 9964 for the no-image layout. A type-6
     * item without a cover derives 64, and getItemViewType maps that to 9964 explicitly. A style
     * string of "9964" itself is not in the pass-through list, so it becomes 11.
     */
    private final int ScriptStyle_TvLive_cloud_LeftImage = 61;    //云直播布局-左文右图
    private final int ScriptStyle_TvLive_cloud_BigImage = 63;      //云直播布局-大图
    private final int ScriptStyle_TvLive_cloud_RightImage = 62;   //云直播布局-左图右文
    private final int ScriptStyle_TvLive_cloud_NoImage = 9964;     //云直播布局-无图

    /**
     * Broadcast codes are 71 to 74. They stay distinct from the five-digit book code 70004 even
     * though both start with 7, because switch matching is on the whole integer.
     */
    private final int ScriptStyle_BroadCast_LeftImage = 71;    //广播直播布局-左文右图
    private final int ScriptStyle_BroadCast_BigImage = 73;      //广播直播布局-大图
    private final int ScriptStyle_BroadCast_RightImage = 72;   //广播直播布局-左图右文
    private final int ScriptStyle_BroadCast_NoImage = 74;   //广播直播布局-无图

    /**
     * Event live codes are 81 to 84. All four have both a holder factory and a bind branch.
     */
    private final int ScriptStyle_EventLive_LeftImage = 81;    //活动直播布局-左文右图
    private final int ScriptStyle_EventLive_BigImage = 83;      //活动直播布局-大图
    private final int ScriptStyle_EventLive_RightImage = 82;   //活动直播布局-左图右文
    private final int ScriptStyle_EventLive_NoImage = 84;   //活动直播布局-无图

    /**
     * Virtual live has three-digit codes, because its source type has two digits: type 10 with a
     * cover derives "10" + "1" = 101, and without one derives 104.
     */
    private final int ScriptStyle_VirtualLive_LeftImage = 101;    //虚拟直播布局-左文右图
    private final int ScriptStyle_VirtualLive_BigImage = 103;      //虚拟直播布局-大图
    private final int ScriptStyle_VirtualLive_RightImage = 102;   //虚拟直播布局-左图右文
    private final int ScriptStyle_VirtualLive_NoImage = 104;   //虚拟直播布局-无图

    /**
     * Traffic live follows the same pattern with source type 16. For example, a type-16 item with
     * a cover derives "16" + "1" = 161, and one without a cover derives 164.
     */
    private final int ScriptStyle_CloudLiveTrafficLiveLeftImage = 161;    //情报直播布局-左文右图
    private final int ScriptStyle_CloudLiveTrafficLiveBigImage = 163;      //情报直播布局-大图
    private final int ScriptStyle_CloudLiveTrafficLiveRightImage = 162;   //情报直播布局-左图右文
    private final int ScriptStyle_CloudLiveTrafficLiveNoImage = 164;   //情报直播布局-无图

    /**
     * The two book codes do not follow the type-plus-digit pattern and never end in 1 or 4. They
     * are therefore reached only when an item's style string is exactly "70004" or "90001".
     */
    private final int ScriptStyle_BookMarks = 70004; //书摘 栏目布局
    private final int ScriptStyle_BookPeriodicals = 90001; //期刊 栏目布局

    /**
     * Builds one holder for a given layout code. RecyclerView calls this only when no recycled
     * holder of that viewType is free, and it reuses a holder only for rows returning the same
     * code from getItemViewType. The holder's class then decides which bind branch it takes.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Logs once per holder created, not once per row. A long scroll that only recycles holders
        // therefore writes no new lines here.
        Log.d("CustomLayoutAdapter", "创建Holder 当前类型 --> " + viewType);

        // Each case calls the matching ViewHolderHelper.ScriptStyle factory with the adapter's
        // context and the parent view. A return in every case means there is no fall-through
        // between cases.
        switch (viewType){
          //新闻
            case ScriptStyle_News_LeftImage:{
                return ViewHolderHelper.ScriptStyle.getNews_LeftImage(mContext,viewGroup);
            }
            case ScriptStyle_News_RightImage:{
                return ViewHolderHelper.ScriptStyle.getNews_RightImage(mContext,viewGroup);
            }
            case ScriptStyle_News_BigImage:{
                return ViewHolderHelper.ScriptStyle.getNews_BigImage(mContext,viewGroup);
            }
            case ScriptStyle_News_NoImage:{
                return ViewHolderHelper.ScriptStyle.getNews_NoImage(mContext,viewGroup);
            }
            case ScriptStyle_News_ThreeImage:{
                return ViewHolderHelper.ScriptStyle.getNews_ThreeImage(mContext,viewGroup);
            }
            case ScriptStyle_News_BigImage_TOP_TITLE:{
                return ViewHolderHelper.ScriptStyle.getNews_BigImageTopTitle(mContext,viewGroup);
            }
            //非原创列表
            case ScriptType_Special_LeftImage:{
                // The special codes reuse the news factories. Their holders are news-class
                // instances, so binding goes through the news branches in both bind methods.
                return ViewHolderHelper.ScriptStyle.getNews_LeftImage(mContext,viewGroup);
            }
            case ScriptType_Special_RightImage:{
                return ViewHolderHelper.ScriptStyle.getNews_RightImage(mContext,viewGroup);
            }
            case ScriptType_Special_BigImage:{
                return ViewHolderHelper.ScriptStyle.getNews_BigImage(mContext,viewGroup);
            }
            case ScriptType_Special_NoImage:{
                return ViewHolderHelper.ScriptStyle.getNews_NoImage(mContext,viewGroup);
            }
            case ScriptType_Special_BigImageBottom:{
                // Code 215 gets the top-title big-image news holder, the same factory used for
                // code 16.
                return ViewHolderHelper.ScriptStyle.getNews_BigImageTopTitle(mContext,viewGroup);
            }
            // These two book cases have no braces, unlike the cases around them. They behave the
            // same way because each one returns at once.
            case ScriptStyle_BookMarks: //书摘
                return ViewHolderHelper.ScriptStyle.getBookMarks(mContext,viewGroup);
            case ScriptStyle_BookPeriodicals: //期刊
                return ViewHolderHelper.ScriptStyle.getBookPeriodicals(mContext,viewGroup);
            /** 视频 **/
            case ScriptStyle_Video_LeftImage:{
                return ViewHolderHelper.ScriptStyle.getVideo_LeftImage(mContext,viewGroup);
            }
            case ScriptStyle_Video_CanPlay: {
                // Creates the holder that binds through the ScriptStyle_Video_CanPlay branch. The
                // factory is called by its name as it stands.
                return ViewHolderHelper.ScriptStyle.getVideo_CanPaly(mContext,viewGroup);
            }
            case ScriptStyle_Video_BigImage:{
                return ViewHolderHelper.ScriptStyle.getVideo_BigImage(mContext,viewGroup);
            }
            case ScriptStyle_Video_RightImage:{
                return ViewHolderHelper.ScriptStyle.getVideo_RightImage(mContext,viewGroup);
            }
            case ScriptStyle_Video_NoImage:{
                return ViewHolderHelper.ScriptStyle.getVideo_NoImage(mContext,viewGroup);
            }
            /** 音频 **/
            case ScriptStyle_Audio_LeftImage:{
                return ViewHolderHelper.ScriptStyle.getAudio_LeftImage(mContext,viewGroup);
            }
            case ScriptStyle_Audio_BigImage:{
                return ViewHolderHelper.ScriptStyle.getAudio_BigImage(mContext,viewGroup);
            }
            case ScriptStyle_Audio_RightImage:{
                return ViewHolderHelper.ScriptStyle.getAudio_RightImage(mContext,viewGroup);
            }
            case ScriptStyle_Audio_NoImage:{
                return ViewHolderHelper.ScriptStyle.getAudio_NoImage(mContext,viewGroup);
            }
            case ScriptStyle_Audio_ThreeImage:{
                return ViewHolderHelper.ScriptStyle.getAudio_ThreeImage(mContext,viewGroup);
            }
         /** 组图 **/
            case ScriptStyle_Images_LeftImage:{
                return ViewHolderHelper.ScriptStyle.getImages_LeftImage(mContext,viewGroup);
            }
            case ScriptStyle_Images_BigImage:{
                return ViewHolderHelper.ScriptStyle.getImages_BigImage(mContext,viewGroup);
            }
            case ScriptStyle_Images_ThreeImage:{
                return ViewHolderHelper.ScriptStyle.getImages_ThreeImage(mContext,viewGroup);
            }
            case ScriptStyle_Images_RightImage:{
                return ViewHolderHelper.ScriptStyle.getImages_RightImage(mContext,viewGroup);
            }
            case ScriptStyle_Images_NoImage:{
                return ViewHolderHelper.ScriptStyle.getImages_NoImage(mContext,viewGroup);
            }
            case ScriptStyle_Images_LeftOneRightTwo:{
                return ViewHolderHelper.ScriptStyle.getImages_LeftOneRightTwo(mContext,viewGroup);
            }
            case ScriptStyle_Images_UpOneDownThree:{
                return ViewHolderHelper.ScriptStyle.getImages_UpOneDownThree(mContext,viewGroup);
            }
            case ScriptStyle_Images_BigImage_TopTitle:{
                return ViewHolderHelper.ScriptStyle.getImages_BigImageTopTitle(mContext,viewGroup);
            }
         /** Link **/
            case ScriptStyle_Link_BigImage:{
                return ViewHolderHelper.ScriptStyle.getLink_BigImage(mContext,viewGroup);
            }
            case ScriptStyle_Link_LeftImage:{
                return ViewHolderHelper.ScriptStyle.getLink_LeftImage(mContext,viewGroup);
            }
            case ScriptStyle_Link_RightImage:{
                return ViewHolderHelper.ScriptStyle.getLink_RightImage(mContext,viewGroup);
            }
            case ScriptStyle_Link_NoImage:{
                return ViewHolderHelper.ScriptStyle.getLink_NoImage(mContext,viewGroup);
            }
            case ScriptStyle_Link_ThreeImage:{
                return ViewHolderHelper.ScriptStyle.getLink_ThreeImage(mContext,viewGroup);
            }
            case ScriptStyle_Link_TopImage:{
                return ViewHolderHelper.ScriptStyle.getLink_TopImage(mContext,viewGroup);
            }
          /** 云直播 **/
            case ScriptStyle_TvLive_cloud_BigImage:{
                // Cloud-live image layouts 61 to 63 each have their own factory, separate from the
                // TV live factories used for 91 to 93.
                return ViewHolderHelper.ScriptStyle.getTvLive_Cloud_BigImage(mContext,viewGroup);
            }
            case ScriptStyle_TvLive_cloud_LeftImage:{
                return ViewHolderHelper.ScriptStyle.getTvLive_Cloud_LeftImage(mContext,viewGroup);
            }
            case ScriptStyle_TvLive_cloud_RightImage:{
                return ViewHolderHelper.ScriptStyle.getTvLive_Cloud_RightImage(mContext,viewGroup);
            }
            case ScriptStyle_TvLive_cloud_NoImage:{
                // Code 9964 is reached only through the mapping of a derived 64 in
                // getItemViewType.
                return ViewHolderHelper.ScriptStyle.getTvLive_Cloud_NoImage(mContext,viewGroup);
            }
         /** 电视直播 **/
            case ScriptStyle_TvLive_BigImage:{
                return ViewHolderHelper.ScriptStyle.getTvLive_BigImage(mContext,viewGroup);
            }
            case ScriptStyle_TvLive_LeftImage:{
                return ViewHolderHelper.ScriptStyle.getTvLive_LeftImage(mContext,viewGroup);
            }
            case ScriptStyle_TvLive_RightImage:{
                return ViewHolderHelper.ScriptStyle.getTvLive_RightImage(mContext,viewGroup);
            }
         /** 广播直播 **/
            case ScriptStyle_BroadCast_BigImage:{
                return ViewHolderHelper.ScriptStyle.getBroadCast_BigImage(mContext,viewGroup);
            }
            case ScriptStyle_BroadCast_LeftImage:{
                return ViewHolderHelper.ScriptStyle.getBroadCast_LeftImage(mContext,viewGroup);
            }
            case ScriptStyle_BroadCast_RightImage:{
                return ViewHolderHelper.ScriptStyle.getBroadCast_RightImage(mContext,viewGroup);
            }
            case ScriptStyle_BroadCast_NoImage:{
                return ViewHolderHelper.ScriptStyle.getBroadCast_NoImage(mContext,viewGroup);
            }
         /** 活动直播 **/
            case ScriptStyle_EventLive_BigImage:{
                return ViewHolderHelper.ScriptStyle.getEventLive_BigImage(mContext,viewGroup);
            }
            case ScriptStyle_EventLive_LeftImage:{
                return ViewHolderHelper.ScriptStyle.getEventLive_LeftImage(mContext,viewGroup);
            }
            case ScriptStyle_EventLive_RightImage:{
                return ViewHolderHelper.ScriptStyle.getEventLive_RightImage(mContext,viewGroup);
            }
            case ScriptStyle_EventLive_NoImage:{
                return ViewHolderHelper.ScriptStyle.getEventLive_NoImage(mContext,viewGroup);
            }
         /** 虚拟直播 **/
            case ScriptStyle_VirtualLive_BigImage:{
                return ViewHolderHelper.ScriptStyle.getVirtualLive_BigImage(mContext,viewGroup);
            }
            case ScriptStyle_VirtualLive_LeftImage:{
                return ViewHolderHelper.ScriptStyle.getVirtualLive_LeftImage(mContext,viewGroup);
            }
            case ScriptStyle_VirtualLive_RightImage:{
                return ViewHolderHelper.ScriptStyle.getVirtualLive_RightImage(mContext,viewGroup);
            }
            case ScriptStyle_VirtualLive_NoImage:{
                return ViewHolderHelper.ScriptStyle.getVirtualLive_NoImage(mContext,viewGroup);
            }
            /** 情报直播 **/
            case ScriptStyle_CloudLiveTrafficLiveBigImage:{
                return ViewHolderHelper.ScriptStyle.getTrafficLive_BigImage(mContext,viewGroup);
            }
            case ScriptStyle_CloudLiveTrafficLiveLeftImage:{
                return ViewHolderHelper.ScriptStyle.getTrafficLive_LeftImage(mContext,viewGroup);
            }
            case ScriptStyle_CloudLiveTrafficLiveRightImage:{
                return ViewHolderHelper.ScriptStyle.getTrafficLive_RightImage(mContext,viewGroup);
            }
            case ScriptStyle_CloudLiveTrafficLiveNoImage:{
                return ViewHolderHelper.ScriptStyle.getTrafficLive_NoImage(mContext,viewGroup);
            }
            default:{
                // Any viewType without a case gets a news left-image holder, the same layout
                // getItemViewType uses as its fallback. An unexpected code still produces a
                // drawable row instead of a null holder.
                return ViewHolderHelper.ScriptStyle.getNews_LeftImage(mContext,viewGroup);
            }
        }

    }

    /**
     * Binds by testing the holder's class, not the viewType. The first matching instanceof branch
     * calls setData with the item at position i, so i must be below list.size(). A holder whose
     * class matches no branch keeps whatever it showed before.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        // Rows are inflated without a parent; without this they get the list's default
        // wrap_content width and their match_parent children collapse to the narrowest view.
        if (viewHolder.itemView.getLayoutParams() == null) viewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        // Runs on every bind. The list size and index are logged before any data is read.
        Log.d("CustomLayoutAdapter", "当前数据长度 --> " + list.size() + "    当前下标 --> " + i);
        // Calls getItemViewType again only for this log. The style string is fetched and parsed a
        // second time on every bind.
        Log.d("CustomLayoutAdapter", "当前数据布局编码 --> " + getItemViewType(i));

        // Codes 11 and 211 both produce a News_LeftImage holder and land in this first branch.
        // Each later branch handles exactly one holder class in the same else-if chain.
        if (viewHolder instanceof ScriptStyle_News_LeftImage) {
            ((ScriptStyle_News_LeftImage) viewHolder).setData(list.get(i));

        }else if(viewHolder instanceof ScriptStyle_News_ThreeImage){
            ((ScriptStyle_News_ThreeImage) viewHolder).setData(list.get(i));

        } else if(viewHolder instanceof ScriptStyle_News_BigImage){
            ((ScriptStyle_News_BigImage) viewHolder).setData(list.get(i));

        }else if(viewHolder instanceof ScriptStyle_News_BigImageTopTitle){
            ((ScriptStyle_News_BigImageTopTitle) viewHolder).setData(list.get(i));

        }else if(viewHolder instanceof ScriptStyle_News_NoImage){
            ((ScriptStyle_News_NoImage) viewHolder).setData(list.get(i));

        }else if(viewHolder instanceof ScriptStyle_News_RightImage){
            ((ScriptStyle_News_RightImage) viewHolder).setData(list.get(i));
        }else if (viewHolder instanceof ScriptStyle_BookMarks){
            ((ScriptStyle_BookMarks)viewHolder).setData(list.get(i));
        }else if (viewHolder instanceof ScriptStyle_BookPeriodicals){
            ((ScriptStyle_BookPeriodicals) viewHolder).setData(list.get(i));

            /**组图**/
        }else if (viewHolder instanceof ScriptStyle_Images_LeftImage){
            ((ScriptStyle_Images_LeftImage) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_Images_ThreeImage){
            ((ScriptStyle_Images_ThreeImage) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_Images_BigImage) {
            ((ScriptStyle_Images_BigImage) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_Images_BigImageTopTitle) {
            ((ScriptStyle_Images_BigImageTopTitle) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_Images_NoImage){
            ((ScriptStyle_Images_NoImage) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_Images_RightImage) {
            ((ScriptStyle_Images_RightImage) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_Images_LeftOneRightTwo) {
            ((ScriptStyle_Images_LeftOneRightTwo) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_Images_UpOneDownThree) {
            ((ScriptStyle_Images_UpOneDownThree) viewHolder).setData(list.get(i));

            /** 视频 **/
        }else if (viewHolder instanceof ScriptStyle_Video_LeftImage) {
            ((ScriptStyle_Video_LeftImage) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_Video_CanPlay) {
            ((ScriptStyle_Video_CanPlay) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_Video_BigImage) {
            ((ScriptStyle_Video_BigImage) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_Video_NoImage) {
            ((ScriptStyle_Video_NoImage) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_Video_RightImage) {
            ((ScriptStyle_Video_RightImage) viewHolder).setData(list.get(i));

            /** 音频 **/
        }else if (viewHolder instanceof ScriptStyle_Audio_LeftImage) {
            ((ScriptStyle_Audio_LeftImage) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_Audio_ThreeImage) {
            ((ScriptStyle_Audio_ThreeImage) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_Audio_BigImage) {
            ((ScriptStyle_Audio_BigImage) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_Audio_NoImage) {
            ((ScriptStyle_Audio_NoImage) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_Audio_RightImage) {
            ((ScriptStyle_Audio_RightImage) viewHolder).setData(list.get(i));

            /*** Link ***/
        }else if (viewHolder instanceof ScriptStyle_Link_LeftImage) {
            ((ScriptStyle_Link_LeftImage) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_Link_ThreeImage) {
            ((ScriptStyle_Link_ThreeImage) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_Link_BigImage) {
            ((ScriptStyle_Link_BigImage) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_Link_NoImage) {
            ((ScriptStyle_Link_NoImage) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_Link_RightImage) {
            ((ScriptStyle_Link_RightImage) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_Link_TopImage) {
            ((ScriptStyle_Link_TopImage) viewHolder).setData(list.get(i));

            /*** 电视直播 ***/
        }else if (viewHolder instanceof ScriptStyle_TvLive_LeftImage) {
            ((ScriptStyle_TvLive_LeftImage) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_TvLive_BigImage) {
            ((ScriptStyle_TvLive_BigImage) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_TvLive_RightImage) {
            ((ScriptStyle_TvLive_RightImage) viewHolder).setData(list.get(i));

            /**** 活动直播 ****/
        }else if (viewHolder instanceof ScriptStyle_EventLive_LeftImage) {
            ((ScriptStyle_EventLive_LeftImage) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_EventLive_BigImage) {
            ((ScriptStyle_EventLive_BigImage) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_EventLive_RightImage) {
            ((ScriptStyle_EventLive_RightImage) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_EventLive_NoImage) {
            ((ScriptStyle_EventLive_NoImage) viewHolder).setData(list.get(i));

            /** 云直播 **/
        }else if (viewHolder instanceof ScriptStyle_TVLive_Cloud_LeftImage) {
            ((ScriptStyle_TVLive_Cloud_LeftImage) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_TVLive_Cloud_BigImage) {
            ((ScriptStyle_TVLive_Cloud_BigImage) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_TVLive_Cloud_RightImage) {
            ((ScriptStyle_TVLive_Cloud_RightImage) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_TVLive_Cloud_NoImage) {
            ((ScriptStyle_TVLive_Cloud_NoImage) viewHolder).setData(list.get(i));

        /*** 广播直播 ****/
        }else if (viewHolder instanceof ScriptStyle_BroadCast_LeftImage) {
            ((ScriptStyle_BroadCast_LeftImage) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_BroadCast_BigImage) {
            ((ScriptStyle_BroadCast_BigImage) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_BroadCast_RightImage) {
            ((ScriptStyle_BroadCast_RightImage) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_BroadCast_NoImage) {
            ((ScriptStyle_BroadCast_NoImage) viewHolder).setData(list.get(i));

            /*** 虚拟直播 ***/
        }else if (viewHolder instanceof ScriptStyle_VirtualLive_LeftImage) {
            ((ScriptStyle_VirtualLive_LeftImage) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_VirtualLive_BigImage) {
            ((ScriptStyle_VirtualLive_BigImage) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_VirtualLive_NoImage) {
            ((ScriptStyle_VirtualLive_NoImage) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_VirtualLive_RightImage) {
            ((ScriptStyle_VirtualLive_RightImage) viewHolder).setData(list.get(i));

            /*** 情报直播 ***/
        }else if (viewHolder instanceof ScriptStyle_TrafficLive_LeftImage) {
            ((ScriptStyle_TrafficLive_LeftImage) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_TrafficLive_BigImage) {
            ((ScriptStyle_TrafficLive_BigImage) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_TrafficLive_NoImage) {
            ((ScriptStyle_TrafficLive_NoImage) viewHolder).setData(list.get(i));

        }else if (viewHolder instanceof ScriptStyle_TrafficLive_RightImage) {
            ((ScriptStyle_TrafficLive_RightImage) viewHolder).setData(list.get(i));

        }
    }

    /**
     * 局部刷新  传递参数来判断更改那条数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payLoads) {
        // RecyclerView passes an empty payload list for a full change, including after
        // notifyDataSetChanged. In that case the call is forwarded to the two-argument bind, which
        // reads the item from the list.
        if (payLoads.isEmpty()) {
            //刷新全部
            onBindViewHolder(viewHolder, position);
            // This log line is written only on the full-bind path. Partial binds leave no log.
            Log.d("FactListRecAdapter", "position:" + position + " payloads is empty");
        } else {
            // Only the first payload is read, and it must be a ScriptsBean or the cast throws
            // ClassCastException. When several payloads are merged into one bind, the rest are
            // ignored. Audio, link top-image, virtual live and traffic live holders are rebound
            // from list.get(position) instead, so for those rows the list entry, not the payload,
            // decides what is shown.
            ScriptsBean scriptsBean = (ScriptsBean) payLoads.get(0);
            //局部刷新
            if (viewHolder instanceof ScriptStyle_News_LeftImage) {
                ((ScriptStyle_News_LeftImage) viewHolder).setData(scriptsBean);

            }else if(viewHolder instanceof ScriptStyle_News_ThreeImage){
                ((ScriptStyle_News_ThreeImage) viewHolder).setData(scriptsBean);

            } else if(viewHolder instanceof ScriptStyle_News_BigImage){
                ((ScriptStyle_News_BigImage) viewHolder).setData(scriptsBean);

            }else if(viewHolder instanceof ScriptStyle_News_BigImageTopTitle){
                ((ScriptStyle_News_BigImageTopTitle) viewHolder).setData(scriptsBean);

            }else if(viewHolder instanceof ScriptStyle_News_NoImage){
                ((ScriptStyle_News_NoImage) viewHolder).setData(scriptsBean);

            }else if(viewHolder instanceof ScriptStyle_News_RightImage){
                ((ScriptStyle_News_RightImage) viewHolder).setData(scriptsBean);
            }else if (viewHolder instanceof ScriptStyle_BookMarks){
                ((ScriptStyle_BookMarks)viewHolder).setData(scriptsBean);
            }else if (viewHolder instanceof ScriptStyle_BookPeriodicals){
                ((ScriptStyle_BookPeriodicals) viewHolder).setData(scriptsBean);

                /**组图**/
            }else if (viewHolder instanceof ScriptStyle_Images_LeftImage){
                ((ScriptStyle_Images_LeftImage) viewHolder).setData(scriptsBean);

            }else if (viewHolder instanceof ScriptStyle_Images_ThreeImage){
                ((ScriptStyle_Images_ThreeImage) viewHolder).setData(scriptsBean);

            }else if (viewHolder instanceof ScriptStyle_Images_BigImage) {
                ((ScriptStyle_Images_BigImage) viewHolder).setData(scriptsBean);

            }else if (viewHolder instanceof ScriptStyle_Images_BigImageTopTitle) {
                ((ScriptStyle_Images_BigImageTopTitle) viewHolder).setData(scriptsBean);

            }else if (viewHolder instanceof ScriptStyle_Images_NoImage){
                ((ScriptStyle_Images_NoImage) viewHolder).setData(scriptsBean);

            }else if (viewHolder instanceof ScriptStyle_Images_RightImage) {
                ((ScriptStyle_Images_RightImage) viewHolder).setData(scriptsBean);

            }else if (viewHolder instanceof ScriptStyle_Images_LeftOneRightTwo) {
                ((ScriptStyle_Images_LeftOneRightTwo) viewHolder).setData(scriptsBean);

            }else if (viewHolder instanceof ScriptStyle_Images_UpOneDownThree) {
                ((ScriptStyle_Images_UpOneDownThree) viewHolder).setData(scriptsBean);

                /** 视频 **/
            }else if (viewHolder instanceof ScriptStyle_Video_LeftImage) {
                ((ScriptStyle_Video_LeftImage) viewHolder).setData(scriptsBean);

            }else if (viewHolder instanceof ScriptStyle_Video_CanPlay) {
                ((ScriptStyle_Video_CanPlay) viewHolder).setData(scriptsBean);

            }else if (viewHolder instanceof ScriptStyle_Video_BigImage) {
                ((ScriptStyle_Video_BigImage) viewHolder).setData(scriptsBean);

            }else if (viewHolder instanceof ScriptStyle_Video_NoImage) {
                ((ScriptStyle_Video_NoImage) viewHolder).setData(scriptsBean);

            }else if (viewHolder instanceof ScriptStyle_Video_RightImage) {
                ((ScriptStyle_Video_RightImage) viewHolder).setData(scriptsBean);

                /** 音频 **/
            }else if (viewHolder instanceof ScriptStyle_Audio_LeftImage) {
                ((ScriptStyle_Audio_LeftImage) viewHolder).setData(list.get(position));

            }else if (viewHolder instanceof ScriptStyle_Audio_ThreeImage) {
                ((ScriptStyle_Audio_ThreeImage) viewHolder).setData(list.get(position));

            }else if (viewHolder instanceof ScriptStyle_Audio_BigImage) {
                ((ScriptStyle_Audio_BigImage) viewHolder).setData(list.get(position));

            }else if (viewHolder instanceof ScriptStyle_Audio_NoImage) {
                ((ScriptStyle_Audio_NoImage) viewHolder).setData(list.get(position));

            }else if (viewHolder instanceof ScriptStyle_Audio_RightImage) {
                ((ScriptStyle_Audio_RightImage) viewHolder).setData(list.get(position));

                /*** Link ***/
            }else if (viewHolder instanceof ScriptStyle_Link_LeftImage) {
                ((ScriptStyle_Link_LeftImage) viewHolder).setData(scriptsBean);

            }else if (viewHolder instanceof ScriptStyle_Link_ThreeImage) {
                ((ScriptStyle_Link_ThreeImage) viewHolder).setData(scriptsBean);

            }else if (viewHolder instanceof ScriptStyle_Link_BigImage) {
                ((ScriptStyle_Link_BigImage) viewHolder).setData(scriptsBean);

            }else if (viewHolder instanceof ScriptStyle_Link_NoImage) {
                ((ScriptStyle_Link_NoImage) viewHolder).setData(scriptsBean);

            }else if (viewHolder instanceof ScriptStyle_Link_RightImage) {
                ((ScriptStyle_Link_RightImage) viewHolder).setData(scriptsBean);

            }else if (viewHolder instanceof ScriptStyle_Link_TopImage) {
                ((ScriptStyle_Link_TopImage) viewHolder).setData(list.get(position));

                /*** 电视直播 ***/
            }else if (viewHolder instanceof ScriptStyle_TvLive_LeftImage) {
                ((ScriptStyle_TvLive_LeftImage) viewHolder).setData(scriptsBean);

            }else if (viewHolder instanceof ScriptStyle_TvLive_BigImage) {
                ((ScriptStyle_TvLive_BigImage) viewHolder).setData(scriptsBean);

            }else if (viewHolder instanceof ScriptStyle_TvLive_RightImage) {
                ((ScriptStyle_TvLive_RightImage) viewHolder).setData(scriptsBean);

            /**** 活动直播 ****/
            }else if (viewHolder instanceof ScriptStyle_EventLive_LeftImage) {
                ((ScriptStyle_EventLive_LeftImage) viewHolder).setData(scriptsBean);

            }else if (viewHolder instanceof ScriptStyle_EventLive_BigImage) {
                ((ScriptStyle_EventLive_BigImage) viewHolder).setData(scriptsBean);

            }else if (viewHolder instanceof ScriptStyle_EventLive_RightImage) {
                ((ScriptStyle_EventLive_RightImage) viewHolder).setData(scriptsBean);

            }else if (viewHolder instanceof ScriptStyle_EventLive_NoImage) {
                ((ScriptStyle_EventLive_NoImage) viewHolder).setData(scriptsBean);

                /** 云直播 **/
            }else if (viewHolder instanceof ScriptStyle_TVLive_Cloud_LeftImage) {
                ((ScriptStyle_TVLive_Cloud_LeftImage) viewHolder).setData(scriptsBean);

            }else if (viewHolder instanceof ScriptStyle_TVLive_Cloud_BigImage) {
                ((ScriptStyle_TVLive_Cloud_BigImage) viewHolder).setData(scriptsBean);

            }else if (viewHolder instanceof ScriptStyle_TVLive_Cloud_RightImage) {
                ((ScriptStyle_TVLive_Cloud_RightImage) viewHolder).setData(scriptsBean);

            }else if (viewHolder instanceof ScriptStyle_TVLive_Cloud_NoImage) {
                ((ScriptStyle_TVLive_Cloud_NoImage) viewHolder).setData(scriptsBean);

                /*** 广播直播 ****/
            }else if (viewHolder instanceof ScriptStyle_BroadCast_LeftImage) {
                ((ScriptStyle_BroadCast_LeftImage) viewHolder).setData(scriptsBean);

            }else if (viewHolder instanceof ScriptStyle_BroadCast_BigImage) {
                ((ScriptStyle_BroadCast_BigImage) viewHolder).setData(scriptsBean);

            }else if (viewHolder instanceof ScriptStyle_BroadCast_RightImage) {
                ((ScriptStyle_BroadCast_RightImage) viewHolder).setData(scriptsBean);

            }else if (viewHolder instanceof ScriptStyle_BroadCast_NoImage) {
                ((ScriptStyle_BroadCast_NoImage) viewHolder).setData(scriptsBean);

                /*** 虚拟直播 ***/
            }else if (viewHolder instanceof ScriptStyle_VirtualLive_LeftImage) {
                ((ScriptStyle_VirtualLive_LeftImage) viewHolder).setData(list.get(position));

            }else if (viewHolder instanceof ScriptStyle_VirtualLive_BigImage) {
                ((ScriptStyle_VirtualLive_BigImage) viewHolder).setData(list.get(position));

            }else if (viewHolder instanceof ScriptStyle_VirtualLive_NoImage) {
                ((ScriptStyle_VirtualLive_NoImage) viewHolder).setData(list.get(position));

            }else if (viewHolder instanceof ScriptStyle_VirtualLive_RightImage) {
                ((ScriptStyle_VirtualLive_RightImage) viewHolder).setData(list.get(position));

                /*** 情报直播 ***/
            }else if (viewHolder instanceof ScriptStyle_TrafficLive_LeftImage) {
                ((ScriptStyle_TrafficLive_LeftImage) viewHolder).setData(list.get(position));

            }else if (viewHolder instanceof ScriptStyle_TrafficLive_BigImage) {
                ((ScriptStyle_TrafficLive_BigImage) viewHolder).setData(list.get(position));

            }else if (viewHolder instanceof ScriptStyle_TrafficLive_NoImage) {
                ((ScriptStyle_TrafficLive_NoImage) viewHolder).setData(list.get(position));

            }else if (viewHolder instanceof ScriptStyle_TrafficLive_RightImage) {
                ((ScriptStyle_TrafficLive_RightImage) viewHolder).setData(list.get(position));
            }
        }
    }

    /**
     * Reports the live size of the shared list. An empty list shows no rows and never calls the
     * other methods.
     */
    @Override
    public int getItemCount() {
        // Calls size on the list directly, so the list must not be null.
        return list.size();
    }

    /**
     * Maps the item at a position to a layout code. An explicit style string is parsed as a
     * number. An empty or "-1" style is replaced by the source type followed by 4 (no cover path)
     * or 1 (cover path). The result is then kept only if it is a known code, otherwise 11 is used.
     * For example, webSrcType 2 with no cover gives "24" and returns 24.
     */
    @Override
    public int getItemViewType(int position) {


            // Declared before the try block so the fallback can overwrite it. Only the parsed
            // styleCode is used after the try.
            String style;
        int styleCode;
        // The try block covers the list lookup, the getters and the parse. An out-of-range
        // position, a null item or a non-numeric style all end in the catch block, which returns
        // the default code.
        try{
            // Reads getWebPubStyle once just for logging. Since that happens inside the try, a
            // null item already throws here.
            Log.d("CustomLayoutAdapter", "当前布局 --> " + list.get(position).getWebPubStyle());
            //作品样式为空或者-1的时候返回默认样式
            style = list.get(position).getWebPubStyle();
            // Builds a code from the source type and a cover flag. For example, webSrcType 3 with
            // a cover path gives "3" + "" + 1 = "31", and webSrcType 6 without one gives "64",
            // which is mapped below.
            if (TextUtils.isEmpty(style) || "-1".equals(style)) {
                //取默认图片样式
                //判断是否有图
                String conePath = list.get(position).getWebConePath();
                //取作品类型
                int webSrcType = list.get(position).getWebSrcType();
                // 如果作品无图片
                if (TextUtils.isEmpty(conePath)) {
                    //作品类型后追加无图编码4
                    style = webSrcType + "" + 4;
                } else {
                    //作品类型后追加有图编码1
                    style = webSrcType + "" + 1;
                }
            }
            // Integer.parseInt takes the whole string. "013" parses to 13, while " 13" with a
            // space or "13a" throws and ends in the default.
            styleCode = Integer.parseInt(style);
        }catch (Exception e){
            // Any failure above gives the news left-image layout, the same code the default branch
            // below uses.
            return  ScriptStyle_News_LeftImage;
        }

        //只保留已知的布局编码，其余一律按默认布局处理
        switch (styleCode){
            // Lists exactly the codes that onCreateViewHolder has a case for, apart from 11 and
            // 9964. Code 11 needs no entry because the default returns 11 anyway. A code added to
            // the factory switch must also be added here, or it will be replaced by 11.
            case ScriptStyle_News_RightImage:
            case ScriptStyle_News_BigImage:
            case ScriptStyle_News_NoImage:
            case ScriptStyle_News_ThreeImage:
            case ScriptStyle_News_BigImage_TOP_TITLE:
            case ScriptStyle_Video_LeftImage:
            case ScriptStyle_Video_RightImage:
            case ScriptStyle_Video_BigImage:
            case ScriptStyle_Video_NoImage:
            case ScriptStyle_Video_CanPlay:
            case ScriptStyle_Audio_LeftImage:
            case ScriptStyle_Audio_RightImage:
            case ScriptStyle_Audio_BigImage:
            case ScriptStyle_Audio_NoImage:
            case ScriptStyle_Audio_ThreeImage:
            case ScriptStyle_Images_LeftImage:
            case ScriptStyle_Images_RightImage:
            case ScriptStyle_Images_BigImage:
            case ScriptStyle_Images_NoImage:
            case ScriptStyle_Images_ThreeImage:
            case ScriptStyle_Images_LeftOneRightTwo:
            case ScriptStyle_Images_UpOneDownThree:
            case ScriptStyle_Images_BigImage_TopTitle:
            case ScriptStyle_CloudLiveTrafficLiveLeftImage:
            case ScriptStyle_CloudLiveTrafficLiveRightImage:
            case ScriptStyle_CloudLiveTrafficLiveBigImage:
            case ScriptStyle_CloudLiveTrafficLiveNoImage:
            case ScriptType_Special_LeftImage:
            case ScriptType_Special_RightImage:
            case ScriptType_Special_BigImage:
            case ScriptType_Special_NoImage:
            case ScriptType_Special_BigImageBottom:
            case ScriptStyle_BookMarks:
            case ScriptStyle_BookPeriodicals:
            case ScriptStyle_Link_LeftImage:
            case ScriptStyle_Link_RightImage:
            case ScriptStyle_Link_BigImage:
            case ScriptStyle_Link_NoImage:
            case ScriptStyle_Link_ThreeImage:
            case ScriptStyle_Link_TopImage:
            case ScriptStyle_TvLive_cloud_LeftImage:
            case ScriptStyle_TvLive_cloud_RightImage:
            case ScriptStyle_TvLive_cloud_BigImage:
            case ScriptStyle_BroadCast_LeftImage:
            case ScriptStyle_BroadCast_RightImage:
            case ScriptStyle_BroadCast_BigImage:
            case ScriptStyle_BroadCast_NoImage:
            case ScriptStyle_EventLive_LeftImage:
            case ScriptStyle_EventLive_RightImage:
            case ScriptStyle_EventLive_BigImage:
            case ScriptStyle_EventLive_NoImage:
            case ScriptStyle_TvLive_LeftImage:
            case ScriptStyle_TvLive_RightImage:
            case ScriptStyle_TvLive_BigImage:
            case ScriptStyle_VirtualLive_LeftImage:
            case ScriptStyle_VirtualLive_RightImage:
            case ScriptStyle_VirtualLive_BigImage:
            case ScriptStyle_VirtualLive_NoImage:
                // A known code is returned unchanged and becomes the viewType passed to
                // onCreateViewHolder.
                return styleCode;
            //云直播无图编码64映射为9964
            case 64:
                // The only code that is rewritten rather than passed through: a derived or
                // explicit 64 becomes 9964, the cloud-live no-image holder.
                return ScriptStyle_TvLive_cloud_NoImage;
            default:
                // Unknown codes, such as 94 or 9964 given directly as a style string, are drawn
                // with the news left-image layout.
                return ScriptStyle_News_LeftImage;
        }

    }



    /**
     * 浏览量更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BrowseEB bean) {
        // EventBus calls this handler on the main thread because of ThreadMode.MAIN. Touching the
        // adapter and calling notifyDataSetChanged from here therefore stays on the UI thread that
        // RecyclerView requires.
        Log.d("CustomLayoutAdapter", "接收到浏览量更新通知 --> " + bean.getId());
        Log.d("CustomLayoutAdapter", "接收到浏览量更新通知 --> " + bean.getNum());
        // Counts the rows whose sole id equals the event id. Duplicates add up, but any count of
        // one or more leads to the same single refresh.
        int count = 0;
        for(int i = 0; i < list.size(); i++){
            // Calls equals on the event's id, so an event with a null id throws here. A row with a
            // null sole id simply does not match.
            if(bean.getId().equals(list.get(i).getWebSoleId())){
                count++;
            }
        }
        // Zero matches means the event is for an item not in this list, so no redraw happens. The
        // handler never writes the new count into the list. The refresh only redraws what the list
        // already holds.
        if(count != 0){
            // Rebinds every visible row through the payload-free path, which reads each item from
            // the list again rather than refreshing only the matched rows.
            notifyDataSetChanged();
        }
    }
}
