/*
 * Supplies the holder objects that a list of mixed content cards needs, in two ways. The outer
 * class, reached through a lazily created shared instance, wraps a view the caller has already
 * inflated into one of the grid, list or column-title holders, passing the caller's Context along
 * where that holder's constructor takes one. The nested ScriptStyle class needs no instance: each
 * static method inflates its own layout resource from the parent's Context with no root, then
 * hands the new view plus the caller's Context to the matching holder. No method caches or reuses
 * a holder, so each call builds a fresh object and the caller controls how many exist.
 */
package com.galravio.module_base.ViewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ScriptTypeBooks.ScriptStyle_BookMarks;
import com.galravio.module_base.ViewHolder.ScriptTypeBooks.ScriptStyle_BookPeriodicals;
import com.galravio.module_base.ViewHolder.ViewHolder_Grid.Default_Grid_ViewHolder;
import com.galravio.module_base.ViewHolder.ViewHolder_Grid.Default_Grid_ViewHolder2;
import com.galravio.module_base.ViewHolder.ViewHolder_Grid.Default_Grid_ViewHolder3;
import com.galravio.module_base.ViewHolder.ViewHolder_Grid.PaE_SubscriptionNum_ViewHolder;
import com.galravio.module_base.ViewHolder.ViewHolder_Grid.ServiceChain_Grid_ViewHolder;
import com.galravio.module_base.ViewHolder.ViewHolder_Grid.Video_Grid_ViewHolder;
import com.galravio.module_base.ViewHolder.ViewHolder_List.Fact_List_Data_ViewHolder;
import com.galravio.module_base.ViewHolder.ViewHolder_List.NewsVSTextList4_ViewHolder;
import com.galravio.module_base.ViewHolder.ViewHolder_List.News_Horizontal2List_ViewHolder;
import com.galravio.module_base.ViewHolder.ViewHolder_List.News_Horizontal4List_ViewHolder;
import com.galravio.module_base.ViewHolder.ViewHolder_List.News_Horizontal5List_ViewHolder;
import com.galravio.module_base.ViewHolder.ViewHolder_List.News_Horizontal6List_ViewHolder;
import com.galravio.module_base.ViewHolder.ViewHolder_List.News_Horizontal8List_ViewHolder;
import com.galravio.module_base.ViewHolder.ViewHolder_List.News_Horizontal9List_ViewHolder;
import com.galravio.module_base.ViewHolder.ViewHolder_List.News_HorizontalList_3_ViewHolder;
import com.galravio.module_base.ViewHolder.ViewHolder_List.News_HorizontalList_HotStyle1_ViewHolder;
import com.galravio.module_base.ViewHolder.ViewHolder_List.News_HorizontalList_HotStyle3_ViewHolder;
import com.galravio.module_base.ViewHolder.ViewHolder_List.News_HorizontalList_HotStyle5_ViewHolder;
import com.galravio.module_base.ViewHolder.ViewHolder_List.News_HorizontalList_Live_ViewHolder;
import com.galravio.module_base.ViewHolder.ViewHolder_List.News_HorizontalList_ViewHolder;
import com.galravio.module_base.ViewHolder.ViewHolder_List.News_HorizontalScrollRecycler4_ViewHolder;
import com.galravio.module_base.ViewHolder.ViewHolder_List.News_HorizontalScrollRecycler5_ViewHolder;
import com.galravio.module_base.ViewHolder.ViewHolder_List.SQNews_HorizontalList_ViewHolder;
import com.galravio.module_base.ViewHolder.ViewHolder_List.ScriptStyle_LiveCountdown;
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
import com.galravio.module_base.ViewHolder.ViewHolder_View.custom.ColumnTitle_ViewHolder;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderPositionName;

/**
 * Holds no state besides the shared instance, so each factory's result depends only on its
 * arguments; the methods differ in the holder they build and in their parameter order, which call
 * sites must match exactly.
 */
public class ViewHolderHelper {
    /**
     * Stays null until the first getInstance call assigns it; nothing in this class resets it, so
     * the one object lives as long as the class stays loaded.
     */
    private static ViewHolderHelper instance;

    /**
     * Because this constructor is private, code outside the class can only obtain a
     * ViewHolderHelper through getInstance, which keeps the instance field the single helper in
     * use.
     */
    private ViewHolderHelper() {
    }

    /**
     * Creates the shared helper on first use and returns that same object on later calls, so
     * callers may fetch it each time instead of keeping their own reference.
     */
    public static ViewHolderHelper getInstance() {
        // Only the first call, made while no instance exists yet, takes this branch and builds the
        // object.
        if (instance == null) {
            instance = new ViewHolderHelper();
        }
        // From the second call on, this returns the object built earlier, so two results compared
        // with == are the same reference.
        return instance;
    }

    /**
     * 栏目标题
     * @param view
     * @return
     */
    public ColumnTitle_ViewHolder getColumnTitle_ViewHolder( View view)
    {
        // Wraps the caller's already-inflated view and passes no Context; which layout the view
        // came from is decided entirely by the caller, and this method does no check that it suits
        // a column title.
        return  new ColumnTitle_ViewHolder(view);
    }

    /**
     * 九宫格
     * @param view
     * @return
     */
    public Default_Grid_ViewHolder getDefault_Grid_ViewHolder(View view){
        // Returns a new Default_Grid_ViewHolder around the given view on every call; as with the
        // column title, the helper supplies this grid holder with no Context.
        return new Default_Grid_ViewHolder(view);
    }
    /**
     * 服务链九宫格
     * @param view
     * @return
     */
    public ServiceChain_Grid_ViewHolder getServiceChain_Grid_ViewHolder(View view, Context mContext){
        // Unlike the factories around it, this one takes the view first and the Context second and
        // forwards them in that order; swapping them at a call site fails to compile, since View
        // and Context are unrelated types.
        return new ServiceChain_Grid_ViewHolder(view, mContext);
    }

    /**
     * 数据规格
     *
     * @param view
     * @return
     */
    public Default_Grid_ViewHolder2 getDefault_Grid_ViewHolder2( View view) {
        // Takes only the view, like the first grid factory, and builds a fresh
        // Default_Grid_ViewHolder2 each time it is called.
        return new Default_Grid_ViewHolder2(view);
    }
    /**
     * Takes the Context first and the view second, the reverse of the service-chain factory above,
     * and matches the order of the Default_Grid_ViewHolder3 constructor.
     */
    public Default_Grid_ViewHolder3 getDefault_Grid_ViewHolder3(Context mContext,View view) {
        // The Context is forwarded unchanged, so the holder gets whatever Context the caller
        // supplied, which need not be the one the view was inflated with.
        return new Default_Grid_ViewHolder3(mContext, view);
    }
    /**
     * Follows the same Context-then-view order as Default_Grid_ViewHolder3 and, like every factory
     * in the outer class, does no inflation of its own.
     */
    public PaE_SubscriptionNum_ViewHolder getPaE_SubscriptionNum_ViewHolder(Context mContext,View view) {
        // A new PaE_SubscriptionNum_ViewHolder is built on each call; two calls with the same view
        // yield two distinct holders sharing that one view.
        return new PaE_SubscriptionNum_ViewHolder(mContext, view);
    }

    /**
     * 视频规格
     * @return
     */
    public Video_Grid_ViewHolder getVideo_Grid_ViewHolder(Context mContext,View view){
        // Builds a Video_Grid_ViewHolder from the Context and the already-inflated view, in that
        // order, with no checks on either argument before the constructor runs.
        return new Video_Grid_ViewHolder(mContext,view);
    }

    /**
     * 数据规格
     * @param view
     * @return
     */
    public Fact_List_Data_ViewHolder getFact_List_Data_ViewHolder(Context mContext, View view)
    {

        // Forwards Context and view unchanged to Fact_List_Data_ViewHolder; the blank line above
        // it inside the method body has no effect on the result.
        return new Fact_List_Data_ViewHolder(mContext,view);
    }
    /**
     * 自定义列表规格
     */
    public HolderPositionName getPosition_List_Data_ViewHolder(Context mContext, View view)
    {
        // Although the method name speaks of a position list, the object built and returned is a
        // HolderPositionName, so code tracing where that holder is created should look for this
        // method.
        return new HolderPositionName(mContext,view);
    }

    /**
     * 横向列表
     * @param view
     * @return
     */
    public News_HorizontalList_ViewHolder getNews_HorizontalList_ViewHolder( Context mContext,View view)
    {
        // The plain horizontal-list holder is built from Context first, then view; every
        // horizontal-list factory below keeps this same argument order.
        return new News_HorizontalList_ViewHolder(mContext,view);
    }
    /**
     * 横向滑动的视频列表
     * @param view
     * @return
     */
    public News_Horizontal2List_ViewHolder getNews_Horizontal2List_ViewHolder(Context mContext, View view) {
        // Produces a News_Horizontal2List_ViewHolder for the view the caller inflated; this method
        // itself neither inflates nor attaches anything to a parent.
        return new News_Horizontal2List_ViewHolder(mContext,view);
    }
    /**
     * 横向滑动的列表3
     * @param view
     * @return
     */
    public News_HorizontalList_3_ViewHolder getNews_HorizontalList_3_ViewHolder(Context mContext, View view) {
        // Returns a fresh News_HorizontalList_3_ViewHolder each time, passing the caller's Context
        // straight through without substituting the view's own Context.
        return new News_HorizontalList_3_ViewHolder(mContext,view);
    }
    /**
     * 横向滑动的列表4
     * @param view
     * @return
     */
    public News_Horizontal4List_ViewHolder getNews_Horizontal4List_ViewHolder(Context mContext, View view) {
        // Same Context-then-view pattern, producing a News_Horizontal4List_ViewHolder; the choice
        // of layout for that view stays with the caller.
        return new News_Horizontal4List_ViewHolder(mContext, view);
    }

    /**
     * 横向滚动的图集
     *
     * @param view
     * @return
     */

    public News_Horizontal5List_ViewHolder getNews_Horizontal5List_ViewHolder(Context mContext, View view) {
        // Builds a News_Horizontal5List_ViewHolder; the blank line between the doc comment and the
        // signature does not detach that doc comment from this method.
        return new News_Horizontal5List_ViewHolder(mContext,view);
    }
    /**
     * 横向滚动的，图集规格的新闻样式
     * @param view
     * @return
     */

    public News_Horizontal9List_ViewHolder getNews_Horizontal9List_ViewHolder(Context mContext, View view) {
        // Wraps the view in a News_Horizontal9List_ViewHolder; callers must pick this method by
        // holder type, since the numeric suffixes in these names do not follow declaration order.
        return new News_Horizontal9List_ViewHolder(mContext,view);
    }
    /**
     * 横向滚动的图集规格
     * @param view
     * @return
     */

    public News_Horizontal8List_ViewHolder getNews_Horizontal8List_ViewHolder(Context mContext, View view) {
        // Creates a News_Horizontal8List_ViewHolder from the given Context and view, declared
        // after the 9 variant, so the file's order is not a numeric sequence.
        return new News_Horizontal8List_ViewHolder(mContext,view);
    }
    /**
     * Builds a NewsVSTextList4_ViewHolder from Context and view; it has no doc comment and sits
     * between the numbered horizontal-list factories.
     */
    public NewsVSTextList4_ViewHolder getNewsVSTextList4_ViewHolder(Context mContext, View view) {
        // A new holder is made on every call, so calling this repeatedly for a recycled view wraps
        // that view more than once.
        return new NewsVSTextList4_ViewHolder(mContext,view);
    }

    /**
     * 横向滑动的列表6
     * @param view
     * @return
     */
    public News_Horizontal6List_ViewHolder getNews_Horizontal6List_ViewHolder(Context mContext, View view) {
        // Forwards Context and view to News_Horizontal6List_ViewHolder in the same order as the
        // other horizontal-list factories.
        return new News_Horizontal6List_ViewHolder(mContext,view);
    }
    /**
     * 横向滚动的图集，用recycler方式实现
     * @param view
     * @return
     */
    public News_HorizontalScrollRecycler4_ViewHolder getNews_HorizontalScrollRecycler4_ViewHolder(Context mContext, View view) {
        // Builds News_HorizontalScrollRecycler4_ViewHolder from Context and view; as with every
        // factory in the outer class, the view's content is whatever the caller inflated.
        return new News_HorizontalScrollRecycler4_ViewHolder(mContext, view);
    }
    /**
     * 横向滚动的列表，用recycler方式实现
     * @return
     */
    public News_HorizontalScrollRecycler5_ViewHolder getNews_HorizontalScrollRecycler5_ViewHolder(Context mContext, View view) {
        // Same pattern for News_HorizontalScrollRecycler5_ViewHolder; its doc comment lists no
        // param tag, but the method takes both a Context and a view.
        return new News_HorizontalScrollRecycler5_ViewHolder(mContext, view);
    }



    /**
     * 横向滚动的列表
     * @param view
     * @return
     */
    public SQNews_HorizontalList_ViewHolder getSQNews_HorizontalList_ViewHolder(Context mContext, View view) {
        // Wraps the view in SQNews_HorizontalList_ViewHolder, passing Context first; two blank
        // lines above it separate it from the recycler-based factories.
        return new SQNews_HorizontalList_ViewHolder(mContext, view);
    }

    /**
     * 横版列表直播标签
     * @param mContext
     * @param view
     * @return
     */

    public News_HorizontalList_Live_ViewHolder getNews_HorizontalList_Live_ViewHolder(Context mContext, View view) {
        // Returns a News_HorizontalList_Live_ViewHolder for the caller's view and Context, with
        // nothing cached between calls.
        return new News_HorizontalList_Live_ViewHolder(mContext, view);
    }


    /**
     * 推荐列表热点样式1
     * @param mContext
     * @param view
     * @return
     */
    public News_HorizontalList_HotStyle1_ViewHolder getNews_HorizontalList_HotStyle1_ViewHolder(Context mContext, View view) {
        // Builds the HotStyle1 holder from Context and view; the three hot-style factories share
        // this shape and differ only in the class they construct.
        return new News_HorizontalList_HotStyle1_ViewHolder(mContext, view);
    }

    /**
     * 推荐列表热点样式3
     * @param mContext
     * @param view
     * @return
     */
    public News_HorizontalList_HotStyle3_ViewHolder getNews_HorizontalList_HotStyle3_ViewHolder(Context mContext, View view) {
        // Same Context-then-view forwarding, producing News_HorizontalList_HotStyle3_ViewHolder.
        return new News_HorizontalList_HotStyle3_ViewHolder(mContext, view);
    }

    /**
     * 推荐列表热点样式5
     * @param mContext
     * @param view
     * @return
     */
    public News_HorizontalList_HotStyle5_ViewHolder getNews_HorizontalList_HotStyle5_ViewHolder(Context mContext, View view) {
        // Last factory of the outer class; after this, holders come from the nested ScriptStyle
        // methods, which inflate their own layouts instead of taking a view.
        return new News_HorizontalList_HotStyle5_ViewHolder(mContext, view);
    }

    /**
     * Groups the factories that inflate their own layouts. Every method here is static and reads
     * no field, so none needs getInstance; the parent ViewGroup is used only as the source of the
     * inflation Context and never receives the new view.
     */
    public static class ScriptStyle {
        /**
         * 接口数据赖取，左图片右文本样式
         */
        public static ScriptStyle_News_LeftImage getNews_LeftImage(Context mContext, ViewGroup parent) {
            // View.inflate with a null root builds the layout detached from parent, so its root
            // element's layout_ attributes get no parent-specific LayoutParams here; the container
            // that later adds the view decides them. A null parent throws NullPointerException
            // before any holder exists.
            return new ScriptStyle_News_LeftImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_news_lift_image,null));
        }
        /**
         *  接口数据赖取，三图片文本样式
         */
        public static ScriptStyle_News_ThreeImage getNews_ThreeImage(Context mContext, ViewGroup parent) {
            // The view is inflated from parent.getContext() while the holder receives mContext;
            // when the two differ, the layout's theme and resources come from the parent's
            // Context, not from mContext.
            return new ScriptStyle_News_ThreeImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_news_three_image,null));
        }
        /**
         * 接口数据赖取，大图图片文本样式
         */
        public static ScriptStyle_News_BigImage getNews_BigImage(Context mContext, ViewGroup parent) {
            // Pairs R.layout.scriptstyle_news_big_image with ScriptStyle_News_BigImage; this line
            // is the only place that pairing is recorded, so swapping the resource changes what
            // that holder wraps.
            return new ScriptStyle_News_BigImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_news_big_image,null));
        }

        /**
         * Has no doc comment, but follows the same inflate-then-wrap steps as the news factories
         * around it.
         */
        public static ScriptStyle_News_BigImageTopTitle getNews_BigImageTopTitle(Context mContext, ViewGroup parent) {
            // Uses the scriptstyle_news_big_image_top_title layout, a resource of its own distinct
            // from the plain big-image one above.
            return new ScriptStyle_News_BigImageTopTitle(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_news_big_image_top_title,null));
        }

        /**
         * 接口数据赖取，没图片文本样式
         */
        public static ScriptStyle_News_NoImage getNews_NoImage(Context mContext, ViewGroup parent) {
            // Inflates scriptstyle_news_no_image and wraps it; like every ScriptStyle method, each
            // call inflates a fresh view, so nothing is shared between the holders returned.
            return new ScriptStyle_News_NoImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_news_no_image,null));
        }
        /**
         * 接口数据赖取，右图片文本样式
         */
        public static ScriptStyle_News_RightImage getNews_RightImage(Context mContext, ViewGroup parent) {
            // Pairs scriptstyle_news_right_image with ScriptStyle_News_RightImage, closing the
            // news group before the video factories begin.
            return new ScriptStyle_News_RightImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_news_right_image,null));
        }

        /**
         * 接口数据赖取，左视频样式
         */
        public static ScriptStyle_Video_LeftImage getVideo_LeftImage(Context mContext, ViewGroup parent) {
            // First of the video factories; it inflates scriptstyle_video_lift_image and gives the
            // result, with mContext, to ScriptStyle_Video_LeftImage.
            return new ScriptStyle_Video_LeftImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_video_lift_image,null));
        }

        /**
         * 接口数据赖取，可以播放样式
         */
        public static ScriptStyle_Video_CanPlay getVideo_CanPaly(Context mContext, ViewGroup parent) {
            // The method is spelled getVideo_CanPaly but returns ScriptStyle_Video_CanPlay built
            // on scriptstyle_video_can_play; callers must use the spelling as declared.
            return new ScriptStyle_Video_CanPlay(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_video_can_play,null));
        }

        /**
         * 接口数据赖取，大图视频样式
         */
        public static ScriptStyle_Video_BigImage getVideo_BigImage(Context mContext, ViewGroup parent) {
            // Inflates scriptstyle_video_big_image from the parent's Context and wraps it in
            // ScriptStyle_Video_BigImage.
            return new ScriptStyle_Video_BigImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_video_big_image,null));
        }
        /**
         * 接口数据赖取，没图片视频样式
         */
        public static ScriptStyle_Video_NoImage getVideo_NoImage(Context mContext, ViewGroup parent) {
            // Pairs scriptstyle_video_no_image with ScriptStyle_Video_NoImage; no root is passed,
            // so the view is returned unattached.
            return new ScriptStyle_Video_NoImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_video_no_image,null));
        }
        /**
         * 右图片左视频标题样式
         */
        public static ScriptStyle_Video_RightImage getVideo_RightImage(Context mContext, ViewGroup parent) {
            // Last video factory; inflates scriptstyle_video_right_image for
            // ScriptStyle_Video_RightImage.
            return new ScriptStyle_Video_RightImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_video_right_image,null));
        }
//******************************************************************************************************************************
        /**
         * 左音频音频样式
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_Audio_LeftImage getAudio_LeftImage(Context mContext, ViewGroup parent) {
            // Opens the audio group; the row of asterisks above is only a comment separator and
            // does not affect the class.
            return new ScriptStyle_Audio_LeftImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_audio_lift_image,null));
        }
        /**
         * 三张音频样式
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_Audio_ThreeImage getAudio_ThreeImage(Context mContext, ViewGroup parent) {
            // Inflates scriptstyle_audio_three_image and hands it to ScriptStyle_Audio_ThreeImage
            // along with mContext.
            return new ScriptStyle_Audio_ThreeImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_audio_three_image,null));
        }
        /**
         * 大音频样式
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_Audio_BigImage getAudio_BigImage(Context mContext, ViewGroup parent) {
            // Pairs scriptstyle_audio_big_image with ScriptStyle_Audio_BigImage, following the
            // same steps as the news and video big-image factories.
            return new ScriptStyle_Audio_BigImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_audio_big_image,null));
        }
        /**
         * 没图片音频样式
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_Audio_NoImage getAudio_NoImage(Context mContext, ViewGroup parent) {
            // Builds ScriptStyle_Audio_NoImage on a freshly inflated scriptstyle_audio_no_image
            // view.
            return new ScriptStyle_Audio_NoImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_audio_no_image,null));
        }
        /**
         * 右音频样式
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_Audio_RightImage getAudio_RightImage(Context mContext, ViewGroup parent) {
            // Last audio factory; inflates scriptstyle_audio_right_image for
            // ScriptStyle_Audio_RightImage.
            return new ScriptStyle_Audio_RightImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_audio_right_image,null));
        }

//******************************************************************************************************************************

        /**
         * 左图集样式
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_Images_LeftImage getImages_LeftImage(Context mContext, ViewGroup parent) {
            // First of the image-set factories, inflating scriptstyle_images_lift_image for
            // ScriptStyle_Images_LeftImage.
            return new ScriptStyle_Images_LeftImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_images_lift_image,null));
        }

        /**
         * 三张图集样式
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_Images_ThreeImage getImages_ThreeImage(Context mContext, ViewGroup parent) {
            // Pairs scriptstyle_images_three_image with ScriptStyle_Images_ThreeImage.
            return new ScriptStyle_Images_ThreeImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_images_three_image,null));
        }
        /**
         * 大图集样式
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_Images_BigImage getImages_BigImage(Context mContext, ViewGroup parent) {
            // Inflates scriptstyle_images_big_image and wraps it in ScriptStyle_Images_BigImage.
            return new ScriptStyle_Images_BigImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_images_big_image,null));
        }
        /**
         * 大图顶部标题图集样式
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_Images_BigImageTopTitle getImages_BigImageTopTitle(Context mContext, ViewGroup parent) {
            // Uses scriptstyle_images_big_image_top_title, separate from the plain big-image
            // layout, for ScriptStyle_Images_BigImageTopTitle.
            return new ScriptStyle_Images_BigImageTopTitle(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_images_big_image_top_title,null));
        }
        /**
         * 没图图集样式
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_Images_NoImage getImages_NoImage(Context mContext, ViewGroup parent) {
            // Builds ScriptStyle_Images_NoImage on scriptstyle_images_no_image.
            return new ScriptStyle_Images_NoImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_images_no_image,null));
        }
        /**
         * 右样式图集样式
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_Images_RightImage getImages_RightImage(Context mContext, ViewGroup parent) {
            // Inflates scriptstyle_images_right_image for ScriptStyle_Images_RightImage.
            return new ScriptStyle_Images_RightImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_images_right_image,null));
        }
        /**
         * 左一右二图集样式
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_Images_LeftOneRightTwo  getImages_LeftOneRightTwo(Context mContext, ViewGroup parent) {
            // Pairs scriptstyle_images_left_one_right_two_image with
            // ScriptStyle_Images_LeftOneRightTwo; the extra space in the signature has no effect.
            return new ScriptStyle_Images_LeftOneRightTwo(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_images_left_one_right_two_image,null));
        }
        /**
         * 上大下边三张图
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_Images_UpOneDownThree getImages_UpOneDownThree(Context mContext, ViewGroup parent) {
            // Inflates scriptstyle_images_up_one_down_three for ScriptStyle_Images_UpOneDownThree,
            // the last image-set factory.
            return new ScriptStyle_Images_UpOneDownThree(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_images_up_one_down_three,null));
        }

        /**
         * 链接模式左图片样式
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_Link_LeftImage getLink_LeftImage(Context mContext, ViewGroup parent) {
            // Opens the link group, inflating scriptstyle_link_lift_image for
            // ScriptStyle_Link_LeftImage.
            return new ScriptStyle_Link_LeftImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_link_lift_image,null));
        }
        /**
         * 链接模式三张图样式
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_Link_ThreeImage getLink_ThreeImage(Context mContext, ViewGroup parent) {
            // Pairs scriptstyle_link_three_image with ScriptStyle_Link_ThreeImage.
            return new ScriptStyle_Link_ThreeImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_link_three_image,null));
        }
        /**
         * 链接大图样式
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_Link_BigImage getLink_BigImage(Context mContext, ViewGroup parent) {
            // Inflates scriptstyle_link_big_image and wraps it in ScriptStyle_Link_BigImage.
            return new ScriptStyle_Link_BigImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_link_big_image,null));
        }
        /**
         * 链接模式没有图片样式
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_Link_NoImage getLink_NoImage(Context mContext, ViewGroup parent) {
            // Builds ScriptStyle_Link_NoImage on scriptstyle_link_no_image.
            return new ScriptStyle_Link_NoImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_link_no_image,null));
        }
        /**
         * 链接模式右图片样式
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_Link_RightImage getLink_RightImage(Context mContext, ViewGroup parent) {
            // Inflates scriptstyle_link_right_image for ScriptStyle_Link_RightImage.
            return new ScriptStyle_Link_RightImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_link_right_image,null));
        }
        /**
         * 链接模式顶部图大图方式样式
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_Link_TopImage getLink_TopImage(Context mContext, ViewGroup parent) {
            // Pairs scriptstyle_link_top_image with ScriptStyle_Link_TopImage, a layout the news,
            // video and audio groups here do not use.
            return new ScriptStyle_Link_TopImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_link_top_image,null));
        }
        /**
         * 读书天地书签的规格
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_BookMarks getBookMarks(Context mContext, ViewGroup parent) {
            // Inflates scriptstyle_book_marks for ScriptStyle_BookMarks, a holder imported from
            // the ScriptTypeBooks package rather than ViewHolder_News.
            return new ScriptStyle_BookMarks(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_book_marks,null));
        }
        /**
         * 读书天地期刊的规格
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_BookPeriodicals getBookPeriodicals(Context mContext, ViewGroup parent) {
            // Pairs scriptstyle_book_periodicals with ScriptStyle_BookPeriodicals from the same
            // books package.
            return new ScriptStyle_BookPeriodicals(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_book_periodicals,null));
        }
        /**
         * 直播倒计时
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_LiveCountdown getLiveCountdown(Context mContext, ViewGroup parent) {
            // Builds ScriptStyle_LiveCountdown, a class imported from the ViewHolder_List package,
            // on a fresh scriptstyle_live_countdown view.
            return new ScriptStyle_LiveCountdown(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_live_countdown,null));
        }
        /**
         * 左直播样式
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_TvLive_LeftImage getTvLive_LeftImage(Context mContext, ViewGroup parent) {
            // Opens the TV live group, inflating scriptstyle_tvlive_lift_image for
            // ScriptStyle_TvLive_LeftImage.
            return new ScriptStyle_TvLive_LeftImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_tvlive_lift_image,null));
        }
        /**
         * 大图直播样式
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_TvLive_BigImage getTvLive_BigImage(Context mContext, ViewGroup parent) {
            // Pairs scriptstyle_tvlive_big_image with ScriptStyle_TvLive_BigImage.
            return new ScriptStyle_TvLive_BigImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_tvlive_big_image,null));
        }
        /**
         * 右直播样式
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_TvLive_RightImage getTvLive_RightImage(Context mContext, ViewGroup parent) {
            // Inflates scriptstyle_tvlive_right_image for ScriptStyle_TvLive_RightImage, the last
            // of this group.
            return new ScriptStyle_TvLive_RightImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_tvlive_right_image,null));
        }

        /**
         * 云直播样式左模式
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_TVLive_Cloud_LeftImage getTvLive_Cloud_LeftImage(Context mContext, ViewGroup parent) {
            // Opens the cloud live group; the holder classes use the TVLive_Cloud spelling while
            // the method names use TvLive_Cloud.
            return new ScriptStyle_TVLive_Cloud_LeftImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_tv_live_cloud_lift_image,null));
        }
        /**
         * 云直播样式大图
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_TVLive_Cloud_BigImage getTvLive_Cloud_BigImage(Context mContext, ViewGroup parent) {
            // Inflates scriptstyle_tv_live_cloud_big_image for ScriptStyle_TVLive_Cloud_BigImage.
            return new ScriptStyle_TVLive_Cloud_BigImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_tv_live_cloud_big_image,null));
        }
        /**
         * 云直播样式右模式
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_TVLive_Cloud_RightImage getTvLive_Cloud_RightImage(Context mContext, ViewGroup parent) {
            // Pairs scriptstyle_tv_live_cloud_right_image with
            // ScriptStyle_TVLive_Cloud_RightImage.
            return new ScriptStyle_TVLive_Cloud_RightImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_tv_live_cloud_right_image,null));
        }
        /**
         * 云直播样式无图
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_TVLive_Cloud_NoImage getTvLive_Cloud_NoImage(Context mContext, ViewGroup parent) {
            // Builds ScriptStyle_TVLive_Cloud_NoImage on scriptstyle_tv_live_cloud_no_image.
            return new ScriptStyle_TVLive_Cloud_NoImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_tv_live_cloud_no_image,null));
        }
        /**
         * 活动会议直播左
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_EventLive_LeftImage getEventLive_LeftImage(Context mContext, ViewGroup parent) {
            // Opens the event live group, inflating scriptstyle_eventlive_lift_image for
            // ScriptStyle_EventLive_LeftImage.
            return new ScriptStyle_EventLive_LeftImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_eventlive_lift_image,null));
        }
        /**
         * 活动会议直播大图
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_EventLive_BigImage getEventLive_BigImage(Context mContext, ViewGroup parent) {
            // Pairs scriptstyle_eventlive_big_image with ScriptStyle_EventLive_BigImage.
            return new ScriptStyle_EventLive_BigImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_eventlive_big_image,null));
        }
        /**
         * 活动会议直播右
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_EventLive_RightImage getEventLive_RightImage(Context mContext, ViewGroup parent) {
            // Inflates scriptstyle_eventlive_right_image for ScriptStyle_EventLive_RightImage.
            return new ScriptStyle_EventLive_RightImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_eventlive_right_image,null));
        }
        /**
         * 活动会议直播无图
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_EventLive_NoImage getEventLive_NoImage(Context mContext, ViewGroup parent) {
            // Builds ScriptStyle_EventLive_NoImage on scriptstyle_eventlive_no_image.
            return new ScriptStyle_EventLive_NoImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_eventlive_no_image,null));
        }
        /**
         * 转播左边
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_BroadCast_LeftImage getBroadCast_LeftImage(Context mContext, ViewGroup parent) {
            // Opens the broadcast group, whose holders come from the ScriptTypeRadio package;
            // inflates scriptstyle_broadcast_lift_image.
            return new ScriptStyle_BroadCast_LeftImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_broadcast_lift_image,null));
        }
        /**
         * 转播大图
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_BroadCast_BigImage getBroadCast_BigImage(Context mContext, ViewGroup parent) {
            // Pairs scriptstyle_broadcast_big_image with ScriptStyle_BroadCast_BigImage.
            return new ScriptStyle_BroadCast_BigImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_broadcast_big_image,null));
        }
        /**
         * 转播右边
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_BroadCast_RightImage getBroadCast_RightImage(Context mContext, ViewGroup parent) {
            // Inflates scriptstyle_broadcast_right_image for ScriptStyle_BroadCast_RightImage.
            return new ScriptStyle_BroadCast_RightImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_broadcast_right_image,null));
        }
        /**
         * 转播无图
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_BroadCast_NoImage getBroadCast_NoImage(Context mContext, ViewGroup parent) {
            // Builds ScriptStyle_BroadCast_NoImage on scriptstyle_broadcast_no_image.
            return new ScriptStyle_BroadCast_NoImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_broadcast_no_image,null));
        }

        /**
         * 虚拟直播左边
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_VirtualLive_LeftImage getVirtualLive_LeftImage(Context mContext, ViewGroup parent) {
            // Opens the virtual live group, inflating scriptstyle_virtual_live_lift_image for
            // ScriptStyle_VirtualLive_LeftImage.
            return new ScriptStyle_VirtualLive_LeftImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_virtual_live_lift_image,null));
        }
        /**
         * 虚拟直播大图
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_VirtualLive_BigImage getVirtualLive_BigImage(Context mContext, ViewGroup parent) {
            // Pairs scriptstyle_virtual_live_big_image with ScriptStyle_VirtualLive_BigImage.
            return new ScriptStyle_VirtualLive_BigImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_virtual_live_big_image,null));
        }
        /**
         * 虚拟直播右边
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_VirtualLive_RightImage getVirtualLive_RightImage(Context mContext, ViewGroup parent) {
            // Inflates scriptstyle_virtual_live_right_image for
            // ScriptStyle_VirtualLive_RightImage.
            return new ScriptStyle_VirtualLive_RightImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_virtual_live_right_image,null));
        }
        /**
         * 虚拟直播无图
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_VirtualLive_NoImage getVirtualLive_NoImage(Context mContext, ViewGroup parent) {
            // Builds ScriptStyle_VirtualLive_NoImage on scriptstyle_virtual_live_no_image.
            return new ScriptStyle_VirtualLive_NoImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_virtual_live_no_image,null));
        }

        /**
         * 路况直播左边
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_TrafficLive_LeftImage getTrafficLive_LeftImage(Context mContext, ViewGroup parent) {
            // Opens the traffic live group; its layout names spell the side as left, as in
            // scriptstyle_traffic_live_left_image.
            return new ScriptStyle_TrafficLive_LeftImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_traffic_live_left_image,null));
        }

        /**
         * 路况直播右边
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_TrafficLive_RightImage getTrafficLive_RightImage(Context mContext, ViewGroup parent) {
            // Pairs scriptstyle_traffic_live_right_image with ScriptStyle_TrafficLive_RightImage;
            // this group declares right before big image.
            return new ScriptStyle_TrafficLive_RightImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_traffic_live_right_image,null));
        }
        /**
         * 路况直播大图
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_TrafficLive_BigImage getTrafficLive_BigImage(Context mContext, ViewGroup parent) {
            // Inflates scriptstyle_traffic_live_big_image for ScriptStyle_TrafficLive_BigImage.
            return new ScriptStyle_TrafficLive_BigImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_traffic_live_big_image,null));
        }

        /**
         * 路况直播无图
         * @param mContext
         * @param parent
         * @return
         */
        public static ScriptStyle_TrafficLive_NoImage getTrafficLive_NoImage(Context mContext, ViewGroup parent) {
            // Last factory in the file; like every ScriptStyle method, it inflates a new
            // unattached view from the parent's Context and wraps it with mContext.
            return new ScriptStyle_TrafficLive_NoImage(mContext,View.inflate(parent.getContext(), R.layout.scriptstyle_traffic_live_no_image,null));
        }


    }
}
