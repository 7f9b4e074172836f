/*
 * Maps integer view types to RecyclerView view holders and then feeds each holder its data item,
 * for a feed that mixes news, image sets, video, audio, links, several live-stream kinds and book
 * items. An adapter gets the shared object from getInstance, calls onCreateViewHolder with the
 * view type it computed for a position, and later calls onBindViewHolder with the holder and the
 * ScriptsBean for that position. Creation goes through a switch over the int constants declared
 * here, and every holder is built by ViewHolderHelper.ScriptStyle. Binding ignores the view type
 * and picks a branch from the holder's runtime class. The only mutable state is the lazily created
 * singleton, so the two calls need no order beyond create-before-bind.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Bean.column.ScriptsBean;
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

/**
 * Apart from the singleton reference, every field is a compile-time int constant, so one shared
 * object can serve any number of adapters without carrying state between them.
 */
public class CustomLayoutHelper {

    /**
     * Stays null until the first getInstance call fills it. After that it is never reset.
     */
    private static CustomLayoutHelper instance;

    /**
     * The object is built on the first call and the same one is returned after that. The null
     * check and the assignment are not synchronized, so the one-instance result holds for calls
     * made from a single thread, such as RecyclerView adapter callbacks on the main thread.
     */
    public static CustomLayoutHelper getInstance() {
        // Only the first call finds null. A class with no fields to set up needs nothing more than
        // the bare constructor.
        if (instance == null) {
            instance = new CustomLayoutHelper();
        }
        return instance;
    }

    /**
     * 新闻 默认类型 图文左右
     */
    private final int ScriptStyle_Default_LeftImage = 0x01;
    /**
     * The default group's values 0x01 to 0x04 have no case label in onCreateViewHolder. A view
     * type of 2, for example, ends at the fallback and gets a news left-image holder.
     */
    private final int ScriptStyle_Default_RightImage = 0x02;
    private final int ScriptStyle_Default_BigImage = 0x03;
    private final int ScriptStyle_Default_NoImage = 0x04;

    /**
     * 新闻
     */
    private final int ScriptStyle_News_LeftImage = 0x0b; //1 || 2
    /**
     * Each constant is final with a literal initializer, which makes it a constant variable that
     * Java accepts as a case label. Making one non-final, or computing it at run time, stops the
     * switch from compiling. Giving two constants the same value also fails to compile once both
     * are case labels.
     */
    private final int ScriptStyle_News_RightImage = 0x0c; //2 || 2
    private final int ScriptStyle_News_BigImage = 0x0d; //3 || 1
    private final int ScriptStyle_News_NoImage = 0x0e; //0 || 4
    private final int ScriptStyle_News_ThreeImage = 0x0f; // 3 || 3
    /**
     * 0x10 is 16, the value that onCreateViewHolder also maps 1616 (16 * 101) onto. Both view
     * types therefore get the same top-title news holder.
     */
    private final int ScriptStyle_News_BigImage_TOP_TITLE = 0x10; //大图顶单标题  3 || 4 大图顶单基础信息


    /**
     * 图集
     */
    private final int ScriptStyle_Images_LeftImage = 0x29;  //1 || 2
    /**
     * The image-set values run from 0x29 to 0x30 but are declared out of numeric order. Only the
     * values matter to the switch, so reordering these lines changes nothing.
     */
    private final int ScriptStyle_Images_BigImage = 0x2b;   // 3 || 1 大图单标题
    private final int ScriptStyle_Images_ThreeImage = 0x2d; // 3 || 3
    private final int ScriptStyle_Images_RightImage = 0x2a; //2 || 2
    private final int ScriptStyle_Images_NoImage = 0x2c;  //0 || 4
    /**
     * The trailing notes keep the layout shape for each value. The switch only uses the value 0x2e
     * to pick the left-one-right-two image holder.
     */
    private final int ScriptStyle_Images_LeftOneRightTwo = 0x2e;  //1|| 0  左一右二       左边1  右边2
    private final int ScriptStyle_Images_UpOneDownThree = 0x2f;  //0 || 1  上一下三       上边1   下边3
    private final int ScriptStyle_Images_BigImage_TopTitle = 0x30; //大图顶单标题

    /**
     * 视频
     */
    private final int ScriptStyle_Video_LeftImage = 0x15; //1 || 2
    /**
     * The playable video value 0x19 sits just after the 0x15 to 0x18 run of the other video
     * styles. It is still its own case, with its own factory call.
     */
    private final int ScriptStyle_Video_CanPlay = 0x19;  // 3 || 2
    private final int ScriptStyle_Video_BigImage = 0x17; //3 || 1
    private final int ScriptStyle_Video_RightImage = 0x16; // 2 || 2
    private final int ScriptStyle_Video_NoImage = 0x18; //  0 || 4

    /**
     * 音频
     */
    private final int ScriptStyle_Audio_LeftImage = 0x1f;
    private final int ScriptStyle_Audio_BigImage = 0x21;
    private final int ScriptStyle_Audio_ThreeImage = 0x23;
    /**
     * 0x20 is 32, the value that onCreateViewHolder substitutes for 3232 (32 * 101). A 3232 view
     * type therefore builds the audio right-image holder.
     */
    private final int ScriptStyle_Audio_RightImage = 0x20;
    private final int ScriptStyle_Audio_NoImage = 0x22;

    /**
     * 链接 专题
     */
    private final int ScriptStyle_Link_LeftImage = 0x33; // 1 || 2
    private final int ScriptStyle_Link_ThreeImage = 0x37; // 3 || 3
    private final int ScriptStyle_Link_BigImage = 0x35; //  3 || 1
    private final int ScriptStyle_Link_RightImage = 0x34; //  2 || 2
    private final int ScriptStyle_Link_NoImage = 0x36;  // 0 ||  4 全部图片左右
    /**
     * 0x38 follows straight after the other link values (0x33 to 0x37). It selects the link
     * top-image holder, which also has its own instanceof branch in onBindViewHolder.
     */
    private final int ScriptStyle_Link_TopImage = 0x38;   // 大图 直播 基础信息直播签 顶部图片


    /**
     * 电视直播
     */
    private final int ScriptStyle_TvLive_LeftImage = 0x5b;  //云直播 暂无, 大图竖显等
    /**
     * The TV live group has left, right and big-image values only. A no-image TV live value would
     * fall through to the default news holder unless it also gets a case label.
     */
    private final int ScriptStyle_TvLive_BigImage = 0x5d;  //暂无
    private final int ScriptStyle_TvLive_RightImage = 0x5c;  //暂无

    /**
     * 云直播
     */
    private final int ScriptStyle_TvLive_cloud_LeftImage = 0x3d;  //云直播 暂无, 大图竖显等
    private final int ScriptStyle_TvLive_cloud_BigImage = 0x3f;  //暂无
    private final int ScriptStyle_TvLive_cloud_RightImage = 0x3e;  //暂无
    /**
     * 0x26ec lies far outside the 0x3d to 0x3f run of the other cloud values. Any new constant
     * must avoid it as well, or the switch will no longer compile.
     */
    private final int ScriptStyle_TvLive_cloud_NoImage = 0x26ec;//暂无


    /**
     * 广播直播
     */
    private final int ScriptStyle_BroadCast_LeftImage = 0x47;
    private final int ScriptStyle_BroadCast_BigImage = 0x49;
    private final int ScriptStyle_BroadCast_RightImage = 0x48;
    /**
     * The broadcast group's four values (0x47 to 0x4a) each get their own broadcast holder in
     * creation, and a matching branch in binding.
     */
    private final int ScriptStyle_BroadCast_NoImage = 0x4a;

    /**
     * 活动直播
     */
    private final int ScriptStyle_EventLive_LeftImage = 0x51;  //live_activity fragment_news_think_left_image
    private final int ScriptStyle_EventLive_BigImage = 0x53;
    private final int ScriptStyle_EventLive_RightImage = 0x52;
    /**
     * The event live values 0x51 to 0x54 have matching case labels and instanceof branches. A new
     * style here needs both of them to be created and bound.
     */
    private final int ScriptStyle_EventLive_NoImage = 0x54;

    /**
     * 虚拟直播
     */
    private final int ScriptStyle_VirtualLive_LeftImage = 0x65;  //live_virtual fragment_news_think_left_image
    private final int ScriptStyle_VirtualLive_BigImage = 0x67;   //大图信息
    private final int ScriptStyle_VirtualLive_RightImage = 0x66;  //右边
    /**
     * The virtual live values 0x65 to 0x68 follow the same pattern of four layouts with one holder
     * class each.
     */
    private final int ScriptStyle_VirtualLive_NoImage = 0x68;  //live_virtual fragment_news_think_no_image

    /**
     * 路况直播  交通直播
     */
    private final int ScriptStyle_CloudLiveTrafficLiveLeftImage = 0xa1;  // live_road fragment_news_traffic_left_image
    private final int ScriptStyle_CloudLiveTrafficLiveBigImage = 0xa3;   //大图信息
    private final int ScriptStyle_CloudLiveTrafficLiveRightImage = 0xa2;  //右边
    /**
     * The traffic live constants use a different naming pattern from the other groups, but they
     * are still dispatched to the TrafficLive holder factories and bound through the
     * ScriptStyle_TrafficLive classes.
     */
    private final int ScriptStyle_CloudLiveTrafficLiveNoImage = 0xa4;  //live_virtual fragment_news_traffic_no_image


    /**
     *  专题
     */
    private final int ScriptType_Special_LeftImage = 0xd3;  //专题左图右文
    /**
     * None of the five special groups below has a holder class of its own. onCreateViewHolder
     * folds each of them onto one of the five news holders, matched by the layout shape in the
     * name.
     */
    private final int ScriptType_Special_RightImage = 0xd4;  //专题左文右图
    private final int ScriptType_Special_BigImage = 0xd5; //专题 大图信息
    private final int ScriptType_Special_NoImage = 0xd6;  //专题 无图
    private final int ScriptType_Special_BigImageBottom = 0xd7;   //专题 大图信息
    /**
     *  列表
     */
    private final int ScriptType_Special_LeftImage2 = 0xdd;  //列表右图左文
    private final int ScriptType_Special_RightImage2 = 0xde;  //列表左图右文
    private final int ScriptType_Special_BigImage2 = 0xdf;   //大图信息
    private final int ScriptType_Special_NoImage2 = 0xe0;  //无图
    /**
     * The list group's values 0xdd to 0xe1 leave a gap after the 0xd3 to 0xd7 group, so the groups
     * never overlap. Adding a shape to a group should keep its value inside that group's run.
     */
    private final int ScriptType_Special_BigImageBottom2 = 0xe1;   //大图信息

    /**
     *  榜单
     *  11 13
     */
    private final int ScriptType_Special_LeftImage3 = 0xe7;  //榜单 奇数序号在上面 偶数序号在下面
    private final int ScriptType_Special_RightImage3 = 0xe8;
    private final int ScriptType_Special_BigImage3 = 0xe9;   //大图信息  榜单11 图片
    private final int ScriptType_Special_NoImage3 = 0xea;  //无图
    /**
     * Each group's BigImageBottom value is built with the news top-title holder, not with the news
     * big-image holder.
     */
    private final int ScriptType_Special_BigImageBottom3 = 0xeb;   //基础信息加底部 12

    /**
     *  合辑
     *  左右两图
     */
    private final int ScriptType_Special_LeftImage4 = 0xf1;  //合辑左图右文
    private final int ScriptType_Special_RightImage4 = 0xf2;
    private final int ScriptType_Special_BigImage4 = 0xf3;   //大图信息
    private final int ScriptType_Special_NoImage4 = 0xf4;  //无图
    private final int ScriptType_Special_BigImageBottom4 = 0xf5;   //大图信息加地下行为栏


    /**
     *  系列推荐
     */
    private final int ScriptType_Special_LeftImage5 = 0x137;  //系列推荐 左图
    private final int ScriptType_Special_RightImage5 = 0x138;//系列推荐 左文
    private final int ScriptType_Special_BigImage5 = 0x139;//系列推荐 大图
    private final int ScriptType_Special_NoImage5 = 0x13a;//系列推荐无图
    /**
     * The series group jumps to 0x137 to 0x13b. Like the other special groups, it shares the news
     * holders and needs no extra binding code.
     */
    private final int ScriptType_Special_BigImageBottom5 = 0x13b;   //大图信息加底部行为栏


    /**
     *电子书
     */
    private final int ScriptStyle_BookMarks = 70004;//书籍布局  书架 便签 marks
    /**
     * The book values are decimal (70004 and 90001), far above every hex constant. These two are
     * the only shown cases that build book holders.
     */
    private final int ScriptStyle_BookPeriodicals = 90001;//书籍布局  书架期刊 Periodicals


    /**
     * Turns a view type into a holder. A few composite values are normalised first, and then the
     * switch picks the factory. Any value with no case label, including negatives and the unused
     * defaults, still gets a news left-image holder, so the method never returns through a missing
     * branch. The holder's class, not viewType, later decides how onBindViewHolder fills it.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(Context mContext, ViewGroup parent, int viewType) {
        // Logs every holder creation with the incoming value before any remapping. The log shows
        // 1616 or 3232 as they arrive, not as 16 or 32.
        Log.d("CustomLayoutHelper", "创建Holder 当前类型 --> " + viewType);

        // Two composite values are folded onto base styles before the switch. For example, 1616
        // becomes 16, which is 0x10 and selects the top-title news holder, and 3232 becomes 32,
        // which is 0x20 and selects the audio right-image holder. Other multiples of 101 are not
        // remapped, so they go to their own case or to the fallback.
        if (viewType == 16 * 101) {
            viewType = 16;
        } else if (viewType == 32 * 101) {
            viewType = 0x20;
        }
        // Each case returns at once, so no case falls into the next, except the grouped special
        // labels, which share one return on purpose.
        switch (viewType) {
            case ScriptStyle_News_LeftImage:
                return ViewHolderHelper.ScriptStyle.getNews_LeftImage(mContext, parent);
            case ScriptStyle_News_RightImage:
                return ViewHolderHelper.ScriptStyle.getNews_RightImage(mContext, parent);
            case ScriptStyle_News_BigImage:
                return ViewHolderHelper.ScriptStyle.getNews_BigImage(mContext, parent);
            case ScriptStyle_News_NoImage:
                return ViewHolderHelper.ScriptStyle.getNews_NoImage(mContext, parent);
            case ScriptStyle_News_ThreeImage:
                return ViewHolderHelper.ScriptStyle.getNews_ThreeImage(mContext, parent);
            case ScriptStyle_News_BigImage_TOP_TITLE:
                return ViewHolderHelper.ScriptStyle.getNews_BigImageTopTitle(mContext, parent);


            case ScriptStyle_Video_LeftImage:
                return ViewHolderHelper.ScriptStyle.getVideo_LeftImage(mContext, parent);
            case ScriptStyle_Video_RightImage:
                return ViewHolderHelper.ScriptStyle.getVideo_RightImage(mContext, parent);
            case ScriptStyle_Video_BigImage:
                return ViewHolderHelper.ScriptStyle.getVideo_BigImage(mContext, parent);
            case ScriptStyle_Video_NoImage:
                return ViewHolderHelper.ScriptStyle.getVideo_NoImage(mContext, parent);
            case ScriptStyle_Video_CanPlay:
                // The factory method name is spelled getVideo_CanPaly. This is the only shown path
                // that builds the playable video holder, for value 0x19.
                return ViewHolderHelper.ScriptStyle.getVideo_CanPaly(mContext, parent);

            case ScriptStyle_Audio_LeftImage:
                return ViewHolderHelper.ScriptStyle.getAudio_LeftImage(mContext, parent);
            case ScriptStyle_Audio_RightImage:
                return ViewHolderHelper.ScriptStyle.getAudio_RightImage(mContext, parent);
            case ScriptStyle_Audio_BigImage:
                return ViewHolderHelper.ScriptStyle.getAudio_BigImage(mContext, parent);
            case ScriptStyle_Audio_NoImage:
                return ViewHolderHelper.ScriptStyle.getAudio_NoImage(mContext, parent);
            case ScriptStyle_Audio_ThreeImage:
                return ViewHolderHelper.ScriptStyle.getAudio_ThreeImage(mContext, parent);


            case ScriptStyle_Images_LeftImage:
                return ViewHolderHelper.ScriptStyle.getImages_LeftImage(mContext, parent);
            case ScriptStyle_Images_RightImage:
                return ViewHolderHelper.ScriptStyle.getImages_RightImage(mContext, parent);
            case ScriptStyle_Images_BigImage:
                return ViewHolderHelper.ScriptStyle.getImages_BigImage(mContext, parent);
            case ScriptStyle_Images_NoImage:
                return ViewHolderHelper.ScriptStyle.getImages_NoImage(mContext, parent);
            case ScriptStyle_Images_ThreeImage:
                return ViewHolderHelper.ScriptStyle.getImages_ThreeImage(mContext, parent);
            case ScriptStyle_Images_LeftOneRightTwo:
                return ViewHolderHelper.ScriptStyle.getImages_LeftOneRightTwo(mContext, parent);
            case ScriptStyle_Images_UpOneDownThree:
                return ViewHolderHelper.ScriptStyle.getImages_UpOneDownThree(mContext, parent);
            case ScriptStyle_Images_BigImage_TopTitle:
                return ViewHolderHelper.ScriptStyle.getImages_BigImageTopTitle(mContext, parent);

            case ScriptStyle_Link_LeftImage:
                return ViewHolderHelper.ScriptStyle.getLink_LeftImage(mContext, parent);
            case ScriptStyle_Link_RightImage:
                return ViewHolderHelper.ScriptStyle.getLink_RightImage(mContext, parent);
            case ScriptStyle_Link_BigImage:
                return ViewHolderHelper.ScriptStyle.getLink_BigImage(mContext, parent);
            case ScriptStyle_Link_NoImage:
                return ViewHolderHelper.ScriptStyle.getLink_NoImage(mContext, parent);
            case ScriptStyle_Link_ThreeImage:
                return ViewHolderHelper.ScriptStyle.getLink_ThreeImage(mContext, parent);
            case ScriptStyle_Link_TopImage:
                return ViewHolderHelper.ScriptStyle.getLink_TopImage(mContext, parent);

            // TV live and cloud live are separate groups with separate holder classes, though
            // their names differ only by "cloud". The values, not the names, keep them apart in
            // this switch.
            case ScriptStyle_TvLive_LeftImage:
                return ViewHolderHelper.ScriptStyle.getTvLive_LeftImage(mContext, parent);
            case ScriptStyle_TvLive_BigImage:
                return ViewHolderHelper.ScriptStyle.getTvLive_BigImage(mContext, parent);
            case ScriptStyle_TvLive_RightImage:
                return ViewHolderHelper.ScriptStyle.getTvLive_RightImage(mContext, parent);

            case ScriptStyle_TvLive_cloud_LeftImage:
                return ViewHolderHelper.ScriptStyle.getTvLive_Cloud_LeftImage(mContext, parent);
            case ScriptStyle_TvLive_cloud_RightImage:
                return ViewHolderHelper.ScriptStyle.getTvLive_Cloud_RightImage(mContext, parent);
            case ScriptStyle_TvLive_cloud_BigImage:
                return ViewHolderHelper.ScriptStyle.getTvLive_Cloud_BigImage(mContext, parent);
            case ScriptStyle_TvLive_cloud_NoImage:
                return ViewHolderHelper.ScriptStyle.getTvLive_Cloud_NoImage(mContext, parent);

            case ScriptStyle_EventLive_LeftImage:
                return ViewHolderHelper.ScriptStyle.getEventLive_LeftImage(mContext, parent);
            case ScriptStyle_EventLive_RightImage:
                return ViewHolderHelper.ScriptStyle.getEventLive_RightImage(mContext, parent);
            case ScriptStyle_EventLive_BigImage:
                return ViewHolderHelper.ScriptStyle.getEventLive_BigImage(mContext, parent);
            case ScriptStyle_EventLive_NoImage:
                return ViewHolderHelper.ScriptStyle.getEventLive_NoImage(mContext, parent);

            case ScriptStyle_BroadCast_LeftImage:
                return ViewHolderHelper.ScriptStyle.getBroadCast_LeftImage(mContext, parent);
            case ScriptStyle_BroadCast_BigImage:
                return ViewHolderHelper.ScriptStyle.getBroadCast_BigImage(mContext, parent);
            case ScriptStyle_BroadCast_NoImage:
                return ViewHolderHelper.ScriptStyle.getBroadCast_NoImage(mContext, parent);
            case ScriptStyle_BroadCast_RightImage:
                return ViewHolderHelper.ScriptStyle.getBroadCast_RightImage(mContext, parent);

            case ScriptStyle_VirtualLive_LeftImage:
                return ViewHolderHelper.ScriptStyle.getVirtualLive_LeftImage(mContext, parent);
            case ScriptStyle_VirtualLive_RightImage:
                return ViewHolderHelper.ScriptStyle.getVirtualLive_RightImage(mContext, parent);
            case ScriptStyle_VirtualLive_BigImage:
                return ViewHolderHelper.ScriptStyle.getVirtualLive_BigImage(mContext, parent);
            case ScriptStyle_VirtualLive_NoImage:
                return ViewHolderHelper.ScriptStyle.getVirtualLive_NoImage(mContext, parent);

            case ScriptStyle_CloudLiveTrafficLiveLeftImage:
                return ViewHolderHelper.ScriptStyle.getTrafficLive_LeftImage(mContext, parent);
            case ScriptStyle_CloudLiveTrafficLiveRightImage:
                return ViewHolderHelper.ScriptStyle.getTrafficLive_RightImage(mContext, parent);
            case ScriptStyle_CloudLiveTrafficLiveBigImage:
                return ViewHolderHelper.ScriptStyle.getTrafficLive_BigImage(mContext, parent);
            case ScriptStyle_CloudLiveTrafficLiveNoImage:
                return ViewHolderHelper.ScriptStyle.getTrafficLive_NoImage(mContext, parent);




            // Stacked labels share one return, so all five special groups build the same news
            // holder for the same layout shape. Changing this return changes the layout for every
            // group at once.
            case ScriptType_Special_LeftImage:
            case ScriptType_Special_LeftImage2:
            case ScriptType_Special_LeftImage3:
            case ScriptType_Special_LeftImage4:
            case ScriptType_Special_LeftImage5:
                return ViewHolderHelper.ScriptStyle.getNews_LeftImage(mContext, parent);
            case ScriptType_Special_RightImage:
            case ScriptType_Special_RightImage2:
            case ScriptType_Special_RightImage3:
            case ScriptType_Special_RightImage4:
            case ScriptType_Special_RightImage5:
                return ViewHolderHelper.ScriptStyle.getNews_RightImage(mContext, parent);
            case ScriptType_Special_BigImage:
            case ScriptType_Special_BigImage2:
            case ScriptType_Special_BigImage3:
            case ScriptType_Special_BigImage4:
            case ScriptType_Special_BigImage5:
                return ViewHolderHelper.ScriptStyle.getNews_BigImage(mContext, parent);
            case ScriptType_Special_NoImage:
            case ScriptType_Special_NoImage2:
            case ScriptType_Special_NoImage3:
            case ScriptType_Special_NoImage4:
            case ScriptType_Special_NoImage5:
                return ViewHolderHelper.ScriptStyle.getNews_NoImage(mContext, parent);
            case ScriptType_Special_BigImageBottom:
            case ScriptType_Special_BigImageBottom2:
            case ScriptType_Special_BigImageBottom3:
            case ScriptType_Special_BigImageBottom4:
            case ScriptType_Special_BigImageBottom5:
                // All five BigImageBottom values reuse the top-title news holder. A separate
                // holder with a bottom bar would need its own factory call here and a matching
                // instanceof branch in onBindViewHolder.
                return ViewHolderHelper.ScriptStyle.getNews_BigImageTopTitle(mContext, parent);  //WithBottom

            // 994 is matched as a bare literal, not as a named constant, and builds the same news
            // right-image holder as 0x0c. It must stay different from every named value for the
            // switch to compile.
            case 994:
                return ViewHolderHelper.ScriptStyle.getNews_RightImage(mContext, parent);
            case ScriptStyle_BookMarks:
                return ViewHolderHelper.ScriptStyle.getBookMarks(mContext,parent);//书摘布局
            case ScriptStyle_BookPeriodicals:
                return ViewHolderHelper.ScriptStyle.getBookPeriodicals(mContext,parent);//杂志期刊布局


        }

        // This is reached for any unmatched view type. The adapter always gets a usable holder,
        // and the item is shown in the news left-image layout instead of failing.
        return ViewHolderHelper.ScriptStyle.getNews_LeftImage(mContext, parent);

    }


    /**
     * Hands the bean to the holder whose runtime class matches a branch, calling its setData and
     * returning at once. The view type is not consulted, so view types that share a holder class
     * also share its binding. A holder whose class matches no branch is left without data, and no
     * error is raised. The bean is passed on unchanged, so how a null bean is handled is up to
     * each holder's setData.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, ScriptsBean bean) {

        // Checks run top to bottom, and the first match returns, so each holder gets exactly one
        // setData call per bind. If a holder class ever extends another class tested here, the one
        // tested first wins.
        if (holder instanceof ScriptStyle_News_LeftImage) {
            ((ScriptStyle_News_LeftImage) holder).setData(bean);
            return;
        }
        if (holder instanceof ScriptStyle_News_ThreeImage) {
            ((ScriptStyle_News_ThreeImage) holder).setData(bean);
            return;
        }
        if (holder instanceof ScriptStyle_News_BigImage) {
            ((ScriptStyle_News_BigImage) holder).setData(bean);
            return;
        }
        if (holder instanceof ScriptStyle_News_BigImageTopTitle) {
            ((ScriptStyle_News_BigImageTopTitle) holder).setData(bean);
            return;
        }
        if (holder instanceof ScriptStyle_News_NoImage) {
            ((ScriptStyle_News_NoImage) holder).setData(bean);
            return;
        }
        if (holder instanceof ScriptStyle_News_RightImage) {
            ((ScriptStyle_News_RightImage) holder).setData(bean);
            return;
        }

        // The image-set branches cover all eight image holders that onCreateViewHolder can build,
        // including left-one-right-two and up-one-down-three.
        if (holder instanceof ScriptStyle_Images_LeftImage) {
            ((ScriptStyle_Images_LeftImage) holder).setData(bean);
            return;
        }
        if (holder instanceof ScriptStyle_Images_ThreeImage) {
            ((ScriptStyle_Images_ThreeImage) holder).setData(bean);
            return;
        }
        if (holder instanceof ScriptStyle_Images_BigImage) {
            ((ScriptStyle_Images_BigImage) holder).setData(bean);
            return;
        }
        if (holder instanceof ScriptStyle_Images_BigImageTopTitle) {
            ((ScriptStyle_Images_BigImageTopTitle) holder).setData(bean);
            return;
        }
        if (holder instanceof ScriptStyle_Images_NoImage) {
            ((ScriptStyle_Images_NoImage) holder).setData(bean);
            return;
        }
        if (holder instanceof ScriptStyle_Images_RightImage) {
            ((ScriptStyle_Images_RightImage) holder).setData(bean);
            return;
        }
        if (holder instanceof ScriptStyle_Images_LeftOneRightTwo) {
            ((ScriptStyle_Images_LeftOneRightTwo) holder).setData(bean);
            return;
        }
        if (holder instanceof ScriptStyle_Images_UpOneDownThree) {
            ((ScriptStyle_Images_UpOneDownThree) holder).setData(bean);
            return;
        }


        if (holder instanceof ScriptStyle_Video_LeftImage) {
            ((ScriptStyle_Video_LeftImage) holder).setData(bean);
            return;
        }

        // The playable video holder is bound like the rest, with only setData. Any playback set-up
        // has to live inside that holder's setData.
        if (holder instanceof ScriptStyle_Video_CanPlay) {
            ((ScriptStyle_Video_CanPlay) holder).setData(bean);
            return;
        }

        if (holder instanceof ScriptStyle_Video_BigImage) {
            ((ScriptStyle_Video_BigImage) holder).setData(bean);
            return;
        }
        if (holder instanceof ScriptStyle_Video_NoImage) {
            ((ScriptStyle_Video_NoImage) holder).setData(bean);
            return;
        }
        if (holder instanceof ScriptStyle_Video_RightImage) {
            ((ScriptStyle_Video_RightImage) holder).setData(bean);
            return;
        }

        // The audio branches use an else-if chain instead of separate ifs. Because each branch
        // returns, the behaviour matches the other groups.
        if (holder instanceof ScriptStyle_Audio_LeftImage) {
            ((ScriptStyle_Audio_LeftImage) holder).setData(bean);
            return;
        } else if (holder instanceof ScriptStyle_Audio_ThreeImage) {
            ((ScriptStyle_Audio_ThreeImage) holder).setData(bean);
            return;
        } else if (holder instanceof ScriptStyle_Audio_BigImage) {
            ((ScriptStyle_Audio_BigImage) holder).setData(bean);
            return;
        } else if (holder instanceof ScriptStyle_Audio_NoImage) {
            ((ScriptStyle_Audio_NoImage) holder).setData(bean);
            return;
        } else if (holder instanceof ScriptStyle_Audio_RightImage) {
            ((ScriptStyle_Audio_RightImage) holder).setData(bean);
            return;
        }

        // The two book holders are tested here, between audio and link. Since only one class can
        // match, this placement has no effect on which setData runs.
        if (holder instanceof ScriptStyle_BookMarks) {
            ((ScriptStyle_BookMarks) holder).setData(bean);
            return;
        }
        if (holder instanceof ScriptStyle_BookPeriodicals) {
            ((ScriptStyle_BookPeriodicals) holder).setData(bean);
            return;
        }


        if (holder instanceof ScriptStyle_Link_LeftImage) {
            ((ScriptStyle_Link_LeftImage) holder).setData(bean);
            return;
        }
        if (holder instanceof ScriptStyle_Link_ThreeImage) {
            ((ScriptStyle_Link_ThreeImage) holder).setData(bean);
            return;
        }
        if (holder instanceof ScriptStyle_Link_BigImage) {
            ((ScriptStyle_Link_BigImage) holder).setData(bean);
            return;
        }
        if (holder instanceof ScriptStyle_Link_NoImage) {
            ((ScriptStyle_Link_NoImage) holder).setData(bean);
            return;
        }
        if (holder instanceof ScriptStyle_Link_RightImage) {
            ((ScriptStyle_Link_RightImage) holder).setData(bean);
            return;
        }
        // The link top-image branch pairs with the 0x38 case. Leaving it out would create that
        // holder but never fill it.
        if (holder instanceof ScriptStyle_Link_TopImage) {
            ((ScriptStyle_Link_TopImage) holder).setData(bean);
            return;
        }


        if (holder instanceof ScriptStyle_TvLive_LeftImage) {
            ((ScriptStyle_TvLive_LeftImage) holder).setData(bean);
            return;
        }
        if (holder instanceof ScriptStyle_TvLive_BigImage) {
            ((ScriptStyle_TvLive_BigImage) holder).setData(bean);
            return;
        }
        if (holder instanceof ScriptStyle_TvLive_RightImage) {
            ((ScriptStyle_TvLive_RightImage) holder).setData(bean);
            return;
        }


        // The cloud live holders are tested after the TV live ones. The class names differ only by
        // Cloud, so a new class must be added to the right group of checks.
        if (holder instanceof ScriptStyle_TVLive_Cloud_LeftImage) {
            ((ScriptStyle_TVLive_Cloud_LeftImage) holder).setData(bean);
            return;
        }
        if (holder instanceof ScriptStyle_TVLive_Cloud_BigImage) {
            ((ScriptStyle_TVLive_Cloud_BigImage) holder).setData(bean);
            return;
        }
        if (holder instanceof ScriptStyle_TVLive_Cloud_RightImage) {
            ((ScriptStyle_TVLive_Cloud_RightImage) holder).setData(bean);
            return;
        }
        if (holder instanceof ScriptStyle_TVLive_Cloud_NoImage) {
            ((ScriptStyle_TVLive_Cloud_NoImage) holder).setData(bean);
            return;
        }

        if (holder instanceof ScriptStyle_EventLive_LeftImage) {
            ((ScriptStyle_EventLive_LeftImage) holder).setData(bean);
            return;
        }
        if (holder instanceof ScriptStyle_EventLive_BigImage) {
            ((ScriptStyle_EventLive_BigImage) holder).setData(bean);
            return;
        }
        if (holder instanceof ScriptStyle_EventLive_RightImage) {
            ((ScriptStyle_EventLive_RightImage) holder).setData(bean);
            return;
        }
        if (holder instanceof ScriptStyle_EventLive_NoImage) {
            ((ScriptStyle_EventLive_NoImage) holder).setData(bean);
            return;
        }

        if (holder instanceof ScriptStyle_BroadCast_LeftImage) {
            ((ScriptStyle_BroadCast_LeftImage) holder).setData(bean);
            return;
        }
        if (holder instanceof ScriptStyle_BroadCast_BigImage) {
            ((ScriptStyle_BroadCast_BigImage) holder).setData(bean);
            return;
        }
        if (holder instanceof ScriptStyle_BroadCast_RightImage) {
            ((ScriptStyle_BroadCast_RightImage) holder).setData(bean);
            return;
        }

        // The broadcast no-image check is kept apart from its group, but the first match still
        // returns, so the gap does not change which branch runs.
        if (holder instanceof ScriptStyle_BroadCast_NoImage) {
            ((ScriptStyle_BroadCast_NoImage) holder).setData(bean);
            return;
        }



        // The virtual live holders bind the same way. A new virtual live style needs a branch here
        // as well as a case in the switch.
        if(holder instanceof ScriptStyle_VirtualLive_LeftImage){
            ((ScriptStyle_VirtualLive_LeftImage) holder).setData(bean);
            return;
        }
        if(holder instanceof ScriptStyle_VirtualLive_BigImage){
            ((ScriptStyle_VirtualLive_BigImage) holder).setData(bean);
            return;
        }
        if(holder instanceof ScriptStyle_VirtualLive_NoImage){
            ((ScriptStyle_VirtualLive_NoImage) holder).setData(bean);
            return;
        }
        if(holder instanceof ScriptStyle_VirtualLive_RightImage){
            ((ScriptStyle_VirtualLive_RightImage) holder).setData(bean);
            return;
        }

        //交通直播
        if(holder instanceof ScriptStyle_TrafficLive_LeftImage){
            ((ScriptStyle_TrafficLive_LeftImage) holder).setData(bean);
            return;
        }
        if(holder instanceof ScriptStyle_TrafficLive_BigImage){
            ((ScriptStyle_TrafficLive_BigImage) holder).setData(bean);
            return;
        }
        if(holder instanceof ScriptStyle_TrafficLive_RightImage){
            ((ScriptStyle_TrafficLive_RightImage) holder).setData(bean);
            return;
        }
        // This is the last check. If the holder is not a traffic no-image holder either, the
        // method simply ends and the holder keeps whatever it showed before.
        if(holder instanceof ScriptStyle_TrafficLive_NoImage){
            ((ScriptStyle_TrafficLive_NoImage) holder).setData(bean);
            return;
        }


    }


}
