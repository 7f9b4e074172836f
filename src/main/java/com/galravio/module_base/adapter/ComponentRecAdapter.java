/*
 * Turns a list of column configs into a vertical page of mixed components: getItemViewType picks
 * an integer type for each row, onCreateViewHolder maps that type to a holder class, and the bind
 * methods find the holder by instanceof and pass it either the row bean or values parsed from its
 * webColConf JSON. Custom-template rows are created and bound by CustomLayoutHelper. Binding a
 * banner holder also records a pixel height in firstHolderHeight, which callers read back through
 * getFirstHolderHeight. Two EventBus subscribers change shared state: a string event sets the grid
 * flag isShow, and a BrowseEB event triggers a full rebind of each row whose first entity has the
 * matching id.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hpplay.common.utils.ScreenUtil;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigItemBean;
import com.galravio.module_base.Bean.eventBusBean.BrowseEB;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolderHelper;
import com.galravio.module_base.ViewHolder.ViewHolder_View.HolderVSText3;
import com.galravio.module_base.ViewHolder.ViewHolder_View.HolderVSText4;
import com.galravio.module_base.ViewHolder.ViewHolder_View.HolderVSText5;
import com.galravio.module_base.ViewHolder.ViewHolder_View.banner.HolderBanner;
import com.galravio.module_base.ViewHolder.ViewHolder_View.custom.ColumnTitle_ViewHolder;
import com.galravio.module_base.ViewHolder.ViewHolder_View.custom.HolderEventListItem;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.EmptyViewHolder;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderBookMarkRec;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderBookPeriodicalsRec;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderGridRec;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderGridRec2;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderGridRec3;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderHorizontalRec;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderHorizontalRec2;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderHorizontalRec4;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderHorizontalRec5;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderHorizontalRec6;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderHorizontalRec8;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderHorizontalRec9;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderHorizontalScrollRecycler4;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderHorizontalScrollRecycler5;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderHorizontal_3_Rec;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderHorizontal_Hot_Style1_Rec;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderHorizontal_Hot_Style2_Rec;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderHorizontal_Hot_Style3_Rec;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderHorizontal_Hot_Style4_Rec;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderHorizontal_Hot_Style5_Rec;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderHorizontal_Live;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderListGridRec;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderListGridRec2;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderListGridRec3;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderListGridRec4;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderLiveCountdownRec;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderVSText;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderVSText1;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.ImmersionStyle1Banner_Holder;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.ML_Banner_Holder;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.ML_Banner_Holder2;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.ML_Banner_Holder3;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.NonImmersion_Banner_Holder1;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.NonImmersion_Banner_Holder2;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.NonImmersion_Banner_Holder4;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.SZK_Banner_Holder;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.ServiceChainGridRec;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.TVHolderListGridRec2;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.TV_Playbill_Banner_Holder;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.XHS_Banner_Holder;
import com.galravio.module_base.utils.DimenUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.galravio.module_base.constant.ComponentStyle;

/**
 * Adapter that turns each ColumnChildConfigBean into one component row. The view type is the
 * item's webColStyle, except for custom-template items, whose type comes from their first entity
 * in getItemViewType. It registers itself on the default EventBus when constructed, and holds the
 * registration only while its list is in a window.
 */
public class ComponentRecAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is kept as passed rather than copied, so any change made to it must be
     * followed by a notify call before the list is next laid out; every method here indexes into
     * it by adapter position.
     */
    private List<ColumnChildConfigBean> list;
    /**
     * Context used for every inflation in onCreateViewHolder, for screen width in the
     * ML_Banner_Holder3 height maths, and as the holder constructor argument.
     */
    private Context mContext;
    /**
     * Taken from the first constructor vararg and passed to the column title holder and the four
     * list grid holders on every bind.
     */
    private boolean isHideListTitle; //是否隐藏栏目名称
    /**
     * A column whose webColStyle is 100 gets a ColumnTitle_ViewHolder, which is the only holder in
     * the switch inflated against its parent.
     */
    private final int ColumnTitle = 100;//栏目标题样式
    /**
     * A column whose webColStyle equals this value gets an EmptyViewHolder, which is bound with
     * null.
     */
    private final int UnknownStyle = -10000; //未识别到的样式

    //枚举样式
    private final int ColumnStyleList = 90000; //自定义组件不区分样式  直接就都是9万
    /**
     * The second custom-template style; the bind and getItemViewType checks compare against
     * ComponentStyle.ColumnStyle_ListPage directly, and both values lead to CustomLayoutHelper.
     */
    private final int ColumnList = ComponentStyle.ColumnStyle_ListPage;
    private final int ColumnStyleHorizontal = 50001;
    private final int ColumnStyleHorizontal_2 = 50002;
    private final int ColumnStyleHorizontal_3 = 50003;
    private final int ColumnStyleHorizontal_4 = 50004;
    private final int ColumnStyleHorizontal_5 = 50005;
    private final int ColumnStyleHorizontal_6 = 50006;
    /**
     * The suffix and number do not follow each other here: 50008 builds HolderHorizontalRec8,
     * while 50007 (the next field) builds HolderHorizontal_Live.
     */
    private final int ColumnStyleHorizontal_7 = 50008;
    private final int ColumnStyleHorizontal_8 = 50007;
    private final int ColumnStyleHorizontal_9 = 50009;
    private final int ImmersionBannerStyle1 = 10001; //沉浸式banner 样式1
    private final int ImmersionBannerStyle2 = 10002; //沉浸式banner 样式2
    private final int ImmersionBannerStyle3 = 10003; //沉浸式banner 样式3
    private final int ImmersionBannerStyle4 = 10004; //沉浸式banner 样式4
    /**
     * Shares no numbering range with the other non-immersive banners; it creates
     * NonImmersion_Banner_Holder1, while 20001 creates ML_Banner_Holder3.
     */
    private final int NonImmersionBannerStyle0 = 1048575; //非沉浸式banner 样式0
    private final int NonImmersionBannerStyle1 = 20001; //非沉浸式banner 样式1
    private final int NonImmersionBannerStyle2 = 20002; //非沉浸式banner 样式2
    private final int NonImmersionBannerStyle3 = 20003; //非沉浸式banner 样式3
    /**
     * 20004 and ColumnStyleAD (70001) both create HolderBanner; the bind tells them apart by
     * comparing webColStyle with ColumnStyleAD.
     */
    private final int NonImmersionBannerStyle4 = 20004; //通用banner
    private final int ColumnStyleAD = 70001;//广告
    /**
     * Rows of this type create TV_Playbill_Banner_Holder; the first one created is kept in
     * tv_holder.
     */
    private final int TVPlaybill = 70002;//电视Banner
    private final int TVPlaybill2 = 70005;//电视列表栅格
    /**
     * Creates ServiceChainGridRec, whose span setup takes the page config and the entity count but
     * no overflow flag.
     */
    private final int ServiceChain = 70003;//业务链 九宫格
    private final int ColumnStyleCollection = 60001;
    private final int ColumnStyleCollection2 = 60002;
    private final int ColumnStyleCollection3 = 60003;
    /**
     * Both this and BookPeriodicalsStyle create holders on the horizontal recycler layout and bind
     * them with the whole row bean.
     */
    private final int BookMarksStyle = 70004;//书签模块
    private final int BookPeriodicalsStyle = 90001;//期刊模块
    private final int LiveCountdown = 90002;//直播倒计时模块

    /**
     * As with the horizontal styles, the names and numbers cross over: 80002 builds the one-column
     * HolderListGridRec and 80001 builds HolderListGridRec2.
     */
    private final int ColumnListGrid1 = 80002; //列数为1  列表栅格 80001-80010
    private final int ColumnListGrid2 = 80001; //列数为2  列表栅格 80001-80010
    private final int ColumnListGrid3 = 80003; //列数为3  列表栅格 80001-80010
    private final int ColumnListGrid4 = 80004; //列数为4  列表栅格 80001-80010
    /**
     * Styles 40001 to 40005 each build their own hot-style holder; styles 2 and 5 use their own
     * layouts and the rest use component_recycler_h.
     */
    private final int ColumnStyleHorizontal_HotStyle1 = 40001; //横向rv热区专用 40001-40010
    private final int ColumnStyleHorizontal_HotStyle2 = 40002; //横向rv热区专用 40001-40010
    private final int ColumnStyleHorizontal_HotStyle3 = 40003; //横向rv热区专用 40001-40010
    private final int ColumnStyleHorizontal_HotStyle4 = 40004; //横向rv热区专用 40001-40010
    private final int ColumnStyleHorizontal_HotStyle5 = 40005;
    /**
     * The five newsletter styles 30001 to 30005 map to HolderVSText1, HolderVSText, HolderVSText3,
     * HolderVSText4 and HolderVSText5, in that order, and each is bound with the whole row bean.
     */
    private final int NewsletterStyle1 = 30001; //对抗赛样式
    private final int NewsletterStyle2 = 30002; //对抗赛样式





    private final int NewsletterStyle3 = 30003; //全屏样式
    private final int NewsletterStyle4 = 30004; //不同比例样式
    private final int NewsletterStyle5 = 30005; //无图样式

    /**
     * A negative style that builds HolderHorizontal_3_Rec on the horizontal recycler layout.
     */
    private final int ColumnStyleHorizontal_Custom = -999;//自定义样式

    /**
     * Builds HolderEventListItem, which is bound with the row's customMap rather than with the row
     * bean.
     */
    private final int ColumnCustomListItem_01 = 991001;//自定义的列表Item样式

    /**
     * Copied from AppResource.AppOther.isCreate at construction and passed to every banner
     * setLayout call. The ML_Banner_Holder bind sets both this copy and the global to false, and
     * the ML_Banner_Holder2 payload bind sets this copy to false. Once either has run, later
     * banners in this adapter get false.
     */
    private boolean isCreat;

    /**
     * Pixel height of the most recent banner to bind or report; it starts at 0 and is overwritten
     * by each banner holder's bind and height callback, so with several banners it reflects
     * whichever wrote last.
     */
    private int firstHolderHeight; //轮播样式高度

    /**
     * Holds only the first TV_Playbill_Banner_Holder this adapter creates; later ones are returned
     * without being stored, and it stays null until a TVPlaybill row is created.
     */
    private TV_Playbill_Banner_Holder tv_holder;

    /**
     * Only the first vararg value is used; passing none gives false. The view type constants are
     * fields, so nothing depends on the order of field and constructor code except the bus
     * registration below.
     */
    public ComponentRecAdapter(Context mContext, List<ColumnChildConfigBean> data, boolean... isHideListTitle) {
        isCreat = AppResource.AppOther.isCreate;
        this.mContext = mContext;
        this.list = data;
        if (isHideListTitle != null && isHideListTitle.length != 0) {
            this.isHideListTitle = isHideListTitle[0];
        } else {
            this.isHideListTitle = false;
        }
        // EventBus throws if the same subscriber is registered twice, hence the isRegistered
        // check. Java runs field initializers before the constructor body, so the bus helper
        // already exists when this runs.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /** Holds the bus registration while the list is in a window. */
    private final BusWhileAttached bus = new BusWhileAttached(this);

    /**
     * One adapter can be set on more than one RecyclerView, and each one is handed to the bus
     * helper separately.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        bus.attach(recyclerView);
    }

    /**
     * Mirrors the attach call so the helper sees every list that stops using this adapter.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        bus.detach(recyclerView);
    }

    /**
     * Row views other than the title are inflated with a null parent and so have no layout params
     * until the first bind gives them some. Any type without a case, including the remapped
     * custom-template values from getItemViewType, falls through to CustomLayoutHelper.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case label is a final field with a constant initializer, which is what lets it
        // serve as a switch label. Two fields with equal values would be duplicate labels and stop
        // this switch compiling, so new style constants must differ from all the others.
        switch (viewType) {
            case UnknownStyle:
                return new EmptyViewHolder(mContext, View.inflate(mContext, R.layout.empty_view, null));

            case ColumnTitle: //栏目标题样式
                return ViewHolderHelper.getInstance().getColumnTitle_ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.column_title, parent, false));

            case ImmersionBannerStyle1: //沉浸式banner 样式1
                return new ImmersionStyle1Banner_Holder(mContext, View.inflate(mContext, R.layout.holder_immersion_style1_banner, null));
            case ImmersionBannerStyle2: //沉浸式banner 样式2
                return new SZK_Banner_Holder(mContext, View.inflate(mContext, R.layout.holder_szk_banner, null));
            case ImmersionBannerStyle3: //沉浸式banner 样式3
                return new ML_Banner_Holder(mContext, View.inflate(mContext, R.layout.holder_ml_banner, null));
            case ImmersionBannerStyle4: //沉浸式banner 样式4
                return new ML_Banner_Holder2(mContext, View.inflate(mContext, R.layout.holder_ml_banner2, null));

            case NonImmersionBannerStyle0: //非沉浸式banner 样式0
                return new NonImmersion_Banner_Holder1(mContext, View.inflate(mContext, R.layout.holder_non_immersion_banner1, null));
            case NonImmersionBannerStyle1: //非沉浸式banner 样式1
                return new ML_Banner_Holder3(mContext, View.inflate(mContext, R.layout.holder_ml_banner3, null));
            case NonImmersionBannerStyle2: //非沉浸式banner 样式2
                return new NonImmersion_Banner_Holder2(mContext, View.inflate(mContext, R.layout.holder_non_immersion_banner2, null));
            case NonImmersionBannerStyle3: //非沉浸式banner 样式3
                return new NonImmersion_Banner_Holder4(mContext, View.inflate(mContext, R.layout.holder_non_immersion_banner4, null));
            case NonImmersionBannerStyle4: //非沉浸式banner 样式4
                return new HolderBanner(mContext, View.inflate(mContext, R.layout.component_banner, null));
            case NewsletterStyle1:
                return new HolderVSText1(mContext, View.inflate(mContext, R.layout.component_vs_text1, null));
            case NewsletterStyle2:
                return new HolderVSText(mContext, View.inflate(mContext, R.layout.component_vs_text, null));
            case NewsletterStyle3: //全屏样式
                return new HolderVSText3(mContext, View.inflate(mContext, R.layout.component_vs_text3, null));
            case NewsletterStyle4: //不同比例样式
                return new HolderVSText4(mContext, View.inflate(mContext, R.layout.component_vs_text4, null));
            case NewsletterStyle5: //无图样式
                return new HolderVSText5(mContext, View.inflate(mContext, R.layout.component_vs_text5, null));
            case ColumnStyleHorizontal_6:
                return new HolderHorizontalRec6(mContext, View.inflate(mContext, R.layout.component_recycler_h, null));
            case ColumnStyleHorizontal_HotStyle1: //横向热区样式
                return new HolderHorizontal_Hot_Style1_Rec(mContext, View.inflate(mContext, R.layout.component_recycler_h, null));
            case ColumnStyleHorizontal_HotStyle2: //横向热区样式
                return new HolderHorizontal_Hot_Style2_Rec(mContext, View.inflate(mContext, R.layout.component_hot_style2, null));
            case ColumnStyleHorizontal_HotStyle3: //横向热区样式
                return new HolderHorizontal_Hot_Style3_Rec(mContext, View.inflate(mContext, R.layout.component_recycler_h, null));
            case ColumnStyleHorizontal_HotStyle4: //横向热区样式
                return new HolderHorizontal_Hot_Style4_Rec(mContext, View.inflate(mContext, R.layout.component_recycler_h, null));
            case ColumnStyleHorizontal_HotStyle5: //横向热区样式
                return new HolderHorizontal_Hot_Style5_Rec(mContext, View.inflate(mContext, R.layout.component_hot_style5, null));
            case ColumnStyleHorizontal: //宫格 样式
                return new HolderHorizontalRec(mContext, View.inflate(mContext, R.layout.component_recycler_h, null));
            case ColumnStyleHorizontal_2: //宫格.2 样式
                return new HolderHorizontalRec2(mContext, View.inflate(mContext, R.layout.component_recycler_h, null));
            case ColumnStyleHorizontal_3: //首页多维列表(3)
                return new HolderHorizontalRec5(mContext, View.inflate(mContext, R.layout.component_recycler_h, null));
            case ColumnStyleHorizontal_4:
                return new HolderHorizontalScrollRecycler4(mContext, View.inflate(mContext, R.layout.component_recycler_h, null));
            case ColumnStyleHorizontal_5: //首页多维列表(3) 固定两排
                return new HolderHorizontalScrollRecycler5(mContext, View.inflate(mContext, R.layout.component_recycler_h, null));
            case ColumnStyleHorizontal_8://横向 带直播
                return new HolderHorizontal_Live(mContext, View.inflate(mContext, R.layout.component_recycler_h, null));
            case ColumnStyleHorizontal_7: //横向宫格样式
                return new HolderHorizontalRec8(mContext, View.inflate(mContext, R.layout.component_recycler_h, null));
            case ColumnStyleHorizontal_9: //新闻样式在栏目中 不带标题
                return new HolderHorizontalRec9(mContext, View.inflate(mContext, R.layout.component_recycler_h, null));
            case ColumnStyleCollection: //矩阵式样式1
                return new HolderGridRec(mContext, View.inflate(mContext, R.layout.component_recycler, null));
            case ColumnStyleCollection2: //矩阵式样式2
                return new HolderGridRec2(mContext, View.inflate(mContext, R.layout.component_recycler, null));
            case ColumnStyleCollection3: //矩阵式样式3
                return new HolderGridRec3(mContext, View.inflate(mContext, R.layout.component_recycler, null));
            case ColumnStyleAD: //广告banner样式
                return new HolderBanner(mContext, View.inflate(mContext, R.layout.component_banner, null));
            // The first playbill holder is created and remembered for getTvHolder; any later
            // playbill row gets a fresh holder that is not remembered.
            case TVPlaybill: //电视节目单banner

                if (tv_holder == null) {
                    tv_holder = new TV_Playbill_Banner_Holder(mContext, View.inflate(mContext, R.layout.holder_tv_playbill_banner, null));
                    return tv_holder;
                } else {
                    return new TV_Playbill_Banner_Holder(mContext, View.inflate(mContext, R.layout.holder_tv_playbill_banner, null));
                }
            case TVPlaybill2: //电视列表栅格
                return new TVHolderListGridRec2(mContext, View.inflate(mContext, R.layout.component_list_grid, null));
            case ServiceChain: //业务链 九宫格
                return new ServiceChainGridRec(mContext, View.inflate(mContext, R.layout.component_recycler, null));
            case BookMarksStyle:
                return new HolderBookMarkRec(mContext, View.inflate(mContext, R.layout.component_recycler_h, null));

            case ColumnListGrid1: //横向栏目 列表样式 一行一列 可动态修改行列
                return new HolderListGridRec(mContext, View.inflate(mContext, R.layout.component_list_grid, null));
            case ColumnListGrid2: //横向栏目 列表样式 一行两列 可动态修改行列
                return new HolderListGridRec2(mContext, View.inflate(mContext, R.layout.component_list_grid, null));
            case ColumnListGrid3: //横向栏目 列表样式 一行三列 可动态修改行列
                return new HolderListGridRec3(mContext, View.inflate(mContext, R.layout.component_list_grid, null));
            case ColumnListGrid4: //横向栏目 列表样式 一行四列 可动态修改行列
                return new HolderListGridRec4(mContext, View.inflate(mContext, R.layout.component_list_grid, null));
            // Both template styles go to the same helper, which receives the raw view type and
            // picks the layout itself.
            case ColumnList://自定义模板
                return CustomLayoutHelper.getInstance().onCreateViewHolder(mContext, parent, viewType);
            case ColumnStyleList://自定义模板
                return CustomLayoutHelper.getInstance().onCreateViewHolder(mContext, parent, viewType);
            case BookPeriodicalsStyle: //期刊类别
                return new HolderBookPeriodicalsRec(mContext, View.inflate(mContext, R.layout.component_recycler_h, null));
            case LiveCountdown:
                return new HolderLiveCountdownRec(mContext, View.inflate(mContext, R.layout.component_recycler_h, null));




            case ColumnCustomListItem_01: //自定义列表布局 item
                return new HolderEventListItem(mContext, View.inflate(mContext, R.layout.item_listitem_event_list, null));
            case ColumnStyleHorizontal_Custom: //自定义在栏目下
                return new HolderHorizontal_3_Rec(mContext, View.inflate(mContext, R.layout.component_recycler_h, null));


        }
        // Every type not listed above, for example 994 or 1616 from getItemViewType, is created by
        // CustomLayoutHelper.
        return CustomLayoutHelper.getInstance().onCreateViewHolder(mContext, parent, viewType);
    }

    /**
     * Full bind. Each holder class has its own if-block, not else-if, so every block whose
     * instanceof matches runs, in the order written. Most blocks pass the row bean at this
     * position; grid and banner blocks first parse webColConf with Gson into ColumnConfigItemBean
     * to get sizes, styles and intervals.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Rows are inflated without a parent; without this they get the list's default
        // wrap_content width and their match_parent children collapse to the narrowest view.
        if (holder.itemView.getLayoutParams() == null) holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        // Logs the list size and position on every bind, which runs often while scrolling.
        Log.d("ComponentRecAdapter", "添加组件 数据长度 --> " + list.size() + "     当前下标 --> " + position);


        // Custom-template rows bind their first entity. An empty entity list, or any exception
        // inside the helper, is logged, and a row on the fallback template type is hidden.
        if (list.get(position).getWebColStyle() == ColumnStyleList || list.get(position).getWebColStyle() == ComponentStyle.ColumnStyle_ListPage) {
            // Holders are reused, so a row hidden after an earlier failed template bind must be
            // made visible again before this bind.
            holder.itemView.setVisibility(View.VISIBLE);
            try {
                CustomLayoutHelper.getInstance().onBindViewHolder(holder, list.get(position).getWebPublishAppEntities().get(0));
            } catch (Exception e) {
                Log.e("ComponentRecAdapter", "自定义模板绑定失败 当前下标 --> " + position, e);
                if (holder.getItemViewType() == ColumnStyleList || holder.getItemViewType() == ColumnList) {
                    holder.itemView.setVisibility(View.INVISIBLE);
                }
            }
        }
        // Title rows get the hide flag as well as the bean, so the holder can blank the title when
        // the adapter was built with true.
        if (holder instanceof ColumnTitle_ViewHolder) {

            ((ColumnTitle_ViewHolder) holder).setData(list.get(position), isHideListTitle);
        }

        if (holder instanceof HolderHorizontalRec) {

            ((HolderHorizontalRec) holder).setData(list.get(position));
        }
        if (holder instanceof HolderHorizontalRec2) {

            ((HolderHorizontalRec2) holder).setData(list.get(position));
        }


        if (holder instanceof HolderHorizontalRec4) {

            ((HolderHorizontalRec4) holder).setData(list.get(position));
        }
        if (holder instanceof HolderHorizontalRec5) {

            ((HolderHorizontalRec5) holder).setData(list.get(position));
        }
        if (holder instanceof HolderHorizontalRec6) {

            ((HolderHorizontalRec6) holder).setData(list.get(position));
        }
        if (holder instanceof HolderHorizontalScrollRecycler4) {

            ((HolderHorizontalScrollRecycler4) holder).setData(list.get(position));
        }
        if (holder instanceof HolderHorizontalScrollRecycler5) {

            ((HolderHorizontalScrollRecycler5) holder).setData(list.get(position));
        }
        if (holder instanceof HolderHorizontalRec8) {
            ((HolderHorizontalRec8) holder).setData(list.get(position));
        }
        // webColConf must hold a JSON object: Gson returns null for null or empty input, and the
        // getters that follow would then throw. The same parse-then-read pattern repeats for every
        // grid and banner block below.
        if (holder instanceof HolderGridRec) {
            Log.d("ComponentRecAdapter", "矩阵样式数据------------>" + list.get(position));
            String webColConf = list.get(position).getWebColConf();
            ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);

            ((HolderGridRec) holder).setRecStytle(columnConfigItemBean.getColMatrixStyle(), columnConfigItemBean.getColPageLine());
            int colPageLine = columnConfigItemBean.getColPageLine();
            int colLineCount = columnConfigItemBean.getColLineCount();
            // The fourth setRecSpan argument flags overflow. With colPageLine 2 and colLineCount 4
            // a page holds 8; 10 entities give 1 and 8 give 0. This block compares against the
            // product alone, so a zero product with any entities also gives 1.
            int webPublishAppEntities_size = list.get(position).getWebPublishAppEntities().size();
            ((HolderGridRec) holder).setRecSpan(colPageLine, colLineCount, webPublishAppEntities_size, webPublishAppEntities_size > colPageLine * colLineCount ? 1 : 0, columnConfigItemBean.getColMatrixStyle(), list.get(position).getWebPublishAppEntities().size());
            ((HolderGridRec) holder).setData(list.get(position), isShow);
        }



        if (holder instanceof HolderGridRec2) {
            Log.d("ComponentRecAdapter", "矩阵样式数据------------>" + list.get(position));

            String webColConf = list.get(position).getWebColConf();
            ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
            ((HolderGridRec2) holder).setRecStytle(columnConfigItemBean.getColMatrixStyle(), columnConfigItemBean.getColPageLine());
            int colPageLine = columnConfigItemBean.getColPageLine();
            int colLineCount = columnConfigItemBean.getColLineCount();
            int webPublishAppEntities_size = list.get(position).getWebPublishAppEntities().size();
            ((HolderGridRec2) holder).setRecSpan(colPageLine, colLineCount, webPublishAppEntities_size, colPageLine * colLineCount > 0 && webPublishAppEntities_size > colPageLine * colLineCount ? 1 : 0, columnConfigItemBean.getColMatrixStyle(), list.get(position).getWebPublishAppEntities().size());
            ((HolderGridRec2) holder).setData(list.get(position));
        }



        if (holder instanceof HolderGridRec3) {

            String webColConf = list.get(position).getWebColConf();
            ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
            ((HolderGridRec3) holder).setRecStytle(columnConfigItemBean.getColMatrixStyle(), columnConfigItemBean.getColPageLine());
            int colPageLine = columnConfigItemBean.getColPageLine();
            int colLineCount = columnConfigItemBean.getColLineCount();
            int webPublishAppEntities_size = list.get(position).getWebPublishAppEntities().size();
            ((HolderGridRec3) holder).setRecSpan(colPageLine, colLineCount, webPublishAppEntities_size, colLineCount * colPageLine > 0 && webPublishAppEntities_size > colLineCount * colPageLine ? 1 : 0, columnConfigItemBean.getColMatrixStyle(), list.get(position).getWebPublishAppEntities().size());
            ((HolderGridRec3) holder).setData(list.get(position));
        }
        // The entity count is passed twice, and the service chain grid gets no overflow flag and
        // no matrix style.
        if (holder instanceof ServiceChainGridRec) {

            String webColConf = list.get(position).getWebColConf();
            ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
            ((ServiceChainGridRec) holder).setRecSpan(columnConfigItemBean.getColPageLine(), columnConfigItemBean.getColLineCount(), list.get(position).getWebPublishAppEntities().size(), list.get(position).getWebPublishAppEntities().size());
            ((ServiceChainGridRec) holder).setData(list.get(position));
        }


        // One holder class serves both the ad style and the generic banner style, and the row's
        // own webColStyle decides which layout it gets.
        if (holder instanceof HolderBanner) {


            String webColConf = list.get(position).getWebColConf();
            ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
            // Ad banners: corner radius from the app-wide news picture radius, height and four
            // margins from config, no indicator and a fixed 5 as the second style argument.
            if (list.get(position).getWebColStyle() == ColumnStyleAD) {
                // When height and all four margins are 0, the height passed is getDpValue(100)
                // instead of getDpValue(0), and the margins stay at getDpValue(0).
                if (columnConfigItemBean.getColAdHeight() == 0 && columnConfigItemBean.getColAdMarginLeft() == 0 && columnConfigItemBean.getColAdMarginRight() == 0 && columnConfigItemBean.getColAdMarginTop() == 0 && columnConfigItemBean.getColAdMarginBottom() == 0) {
                    ((HolderBanner) holder).setBannerLayout(DimenUtils.getInstance().getPX(AppResource.AppOther.newsList_Pic_Radius), DimenUtils.getInstance().getDpValue(100),
                            DimenUtils.getInstance().getDpValue(columnConfigItemBean.getColAdMarginLeft()),
                            DimenUtils.getInstance().getDpValue(columnConfigItemBean.getColAdMarginTop()),
                            DimenUtils.getInstance().getDpValue(columnConfigItemBean.getColAdMarginRight()),
                            DimenUtils.getInstance().getDpValue(columnConfigItemBean.getColAdMarginBottom()));
                } else {
                    ((HolderBanner) holder).setBannerLayout(DimenUtils.getInstance().getPX(AppResource.AppOther.newsList_Pic_Radius), DimenUtils.getInstance().getDpValue(columnConfigItemBean.getColAdHeight()),
                            DimenUtils.getInstance().getDpValue(columnConfigItemBean.getColAdMarginLeft()),
                            DimenUtils.getInstance().getDpValue(columnConfigItemBean.getColAdMarginTop()),
                            DimenUtils.getInstance().getDpValue(columnConfigItemBean.getColAdMarginRight()),
                            DimenUtils.getInstance().getDpValue(columnConfigItemBean.getColAdMarginBottom()));
                }
                ((HolderBanner) holder).setBannerStyle(((HolderBanner) holder).Indicator_No, 5);
                ((HolderBanner) holder).setData(list.get(position), false);
            } else {
                // Non-ad banners use height 190 with no radius or margins, except when the first
                // entity's customMap has eventItemStyle equal to eventItemStyle_BigImg; then they
                // get the picture radius and margins 14, 4, 14, 4.
                if (list.get(position).getCustomMap() != null) {
                    try {
                        // An empty entity list, a null entity map or a missing eventItemStyle key
                        // throws here (Map.get returns null and equals is called on it), and the
                        // catch falls back to the plain 190 layout.
                        if (list.get(position).getWebPublishAppEntities().get(0).getCustomMap().get("eventItemStyle").equals("eventItemStyle_BigImg")) {
                            ((HolderBanner) holder).setBannerLayout(DimenUtils.getInstance().getPX(AppResource.AppOther.newsList_Pic_Radius), DimenUtils.getInstance().getDpValue(190), DimenUtils.getInstance().getDpValue(14), DimenUtils.getInstance().getDpValue(4), DimenUtils.getInstance().getDpValue(14), DimenUtils.getInstance().getDpValue(4));
                        } else {
                            ((HolderBanner) holder).setBannerLayout(0, DimenUtils.getInstance().getDpValue(190), DimenUtils.getInstance().getDpValue(0), DimenUtils.getInstance().getDpValue(0), DimenUtils.getInstance().getDpValue(0), DimenUtils.getInstance().getDpValue(0));
                        }
                    } catch (Exception e) {
                        ((HolderBanner) holder).setBannerLayout(0, DimenUtils.getInstance().getDpValue(190), DimenUtils.getInstance().getDpValue(0), DimenUtils.getInstance().getDpValue(0), DimenUtils.getInstance().getDpValue(0), DimenUtils.getInstance().getDpValue(0));
                    }
                } else {
                    ((HolderBanner) holder).setBannerLayout(0, DimenUtils.getInstance().getDpValue(190), DimenUtils.getInstance().getDpValue(0), DimenUtils.getInstance().getDpValue(0), DimenUtils.getInstance().getDpValue(0), DimenUtils.getInstance().getDpValue(0));
                }
                ((HolderBanner) holder).setBannerStyle(((HolderBanner) holder).Indicator_Left, columnConfigItemBean.getPollInteval());
                // Only the banner at adapter position 0 passes true as the second setData
                // argument; the same banner at any other position passes false.
                if (position == 0) {
                    ((HolderBanner) holder).setData(list.get(position), true);
                } else {
                    ((HolderBanner) holder).setData(list.get(position), false);
                }
            }
        }
        // This holder receives the row's customMap, which may be null, not the row bean.
        if (holder instanceof HolderEventListItem) {
            ((HolderEventListItem) holder).setData(list.get(position).getCustomMap());
        }
        // The four list grid holders differ only in class; each gets the row bean and the
        // title-hide flag.
        if (holder instanceof HolderListGridRec) {
            ((HolderListGridRec) holder).setData(list.get(position), isHideListTitle);
        }
        if (holder instanceof HolderListGridRec2) {
            ((HolderListGridRec2) holder).setData(list.get(position), isHideListTitle);
        }
        if (holder instanceof HolderListGridRec3) {
            ((HolderListGridRec3) holder).setData(list.get(position), isHideListTitle);
        }
        if (holder instanceof HolderListGridRec4) {
            ((HolderListGridRec4) holder).setData(list.get(position), isHideListTitle);
        }
        //对抗赛
        if (holder instanceof HolderVSText) {
            ((HolderVSText) holder).setData(list.get(position));
        }
        if (holder instanceof HolderVSText1) {
            ((HolderVSText1) holder).setData(list.get(position));
        }
        //全屏
        if (holder instanceof HolderVSText3) {
            ((HolderVSText3) holder).setData(list.get(position));
        }
        //不同比例
        if (holder instanceof HolderVSText4) {
            ((HolderVSText4) holder).setData(list.get(position));
        }
        //无图
        if (holder instanceof HolderVSText5) {
            ((HolderVSText5) holder).setData(list.get(position));
        }

        // Passes a fixed 5 and the row's entity count to setBannerTime before setData.
        if (holder instanceof XHS_Banner_Holder) {

            ((XHS_Banner_Holder) holder).setBannerTime(5, list.get(position).getWebPublishAppEntities().size());
            ((XHS_Banner_Holder) holder).setData(list.get(position));
        }

        // The banner is laid out at dp_400 and firstHolderHeight is seeded with that, until the
        // holder reports a measured height through the callback registered at the end of this
        // block.
        if (holder instanceof ML_Banner_Holder) {
            final String webColConf = list.get(position).getWebColConf();
            ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
            if (columnConfigItemBean.getColAdHeight() == 0) {
                firstHolderHeight = DimenUtils.getInstance().getPX(R.dimen.dp_400);
                ((ML_Banner_Holder) holder).setLayout(DimenUtils.getInstance().getPX(R.dimen.dp_400), isCreat);
            } else {
                firstHolderHeight = DimenUtils.getInstance().getPX(R.dimen.dp_400);
                ((ML_Banner_Holder) holder).setLayout(DimenUtils.getInstance().getPX(R.dimen.dp_400), isCreat);
            }
            // Clears the app-wide create flag as well as this adapter's copy, so adapters built
            // after this bind start with false and pass false to setLayout.
            AppResource.AppOther.setIsCreate(false);
            isCreat = false;
            ((ML_Banner_Holder) holder).setLoopTime(5);
            ((ML_Banner_Holder) holder).setData(list.get(position));
            ((ML_Banner_Holder) holder).setOnMyHolderBannerHeight(new ML_Banner_Holder.OnMyHolderBannerHeight() {
                @Override
                public void getHeight(int height) {
                    firstHolderHeight = height;
                }
            });
        }

        // Lays the banner out at dp_343 and passes isCreat, but unlike ML_Banner_Holder this full
        // bind leaves isCreat unchanged.
        if (holder instanceof ML_Banner_Holder2) {
            final String webColConf = list.get(position).getWebColConf();
            ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
            if (columnConfigItemBean.getColAdHeight() == 0) {
                firstHolderHeight = DimenUtils.getInstance().getPX(R.dimen.dp_400);
                ((ML_Banner_Holder2) holder).setLayout(DimenUtils.getInstance().getPX(R.dimen.dp_343), isCreat);
            } else {
                firstHolderHeight = DimenUtils.getInstance().getPX(R.dimen.dp_400);
                ((ML_Banner_Holder2) holder).setLayout(DimenUtils.getInstance().getPX(R.dimen.dp_343), isCreat);
            }
            ((ML_Banner_Holder2) holder).setLoopTime(5);
            ((ML_Banner_Holder2) holder).setData(list.get(position));
            ((ML_Banner_Holder2) holder).setOnMyHolderBannerHeight(new ML_Banner_Holder2.OnMyHolderBannerHeight() {
                @Override
                public void getHeight(int height) {
                    firstHolderHeight = height;
                }
            });
        }

        // pollScale picks the height: "3:2" gives dp_228, "16:9" gives dp_190, "1:1" gives dp_343,
        // and any other ratio is computed from the screen width.
        if (holder instanceof ML_Banner_Holder3) {
            final String webColConf = list.get(position).getWebColConf();
            ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
            String pollScale = columnConfigItemBean.getPollScale();
            if ("3:2".equals(pollScale)) {
                firstHolderHeight = DimenUtils.getInstance().getPX(R.dimen.dp_228);
                ((ML_Banner_Holder3) holder).setLayout(DimenUtils.getInstance().getPX(R.dimen.dp_228), isCreat);
            } else if ("16:9".equals(pollScale)) {
                firstHolderHeight = DimenUtils.getInstance().getPX(R.dimen.dp_190);
                ((ML_Banner_Holder3) holder).setLayout(DimenUtils.getInstance().getPX(R.dimen.dp_190), isCreat);
            } else if ("1:1".equals(pollScale)) {
                firstHolderHeight = DimenUtils.getInstance().getPX(R.dimen.dp_343);
                ((ML_Banner_Holder3) holder).setLayout(DimenUtils.getInstance().getPX(R.dimen.dp_343), isCreat);
            } else {
                // 其他比例按屏幕宽度减去左右边距换算高度
                int bannerHeight = ScreenUtil.getScreenWidth(mContext) - 2 * DimenUtils.getInstance().getPX(R.dimen.dp_16);
                // Example: a 1080 px screen with dp_16 at 48 px gives 984; "4:3" yields 984 / 4 =
                // 246, then 246 * 3 = 738. Division comes first in integer maths, so "21:9" gives
                // 46 * 9 = 414. An empty scale or one without a colon skips setLayout and leaves
                // firstHolderHeight unchanged. Both parts must parse as integers.
                if (!TextUtils.isEmpty(pollScale)) {
                    String[] split = pollScale.split(":");
                    if (split.length > 1) {
                        firstHolderHeight = (bannerHeight / Integer.parseInt(split[0])) * Integer.parseInt(split[1]);
                        ((ML_Banner_Holder3) holder).setLayout(firstHolderHeight, isCreat);
                    }
                }
            }
            ((ML_Banner_Holder3) holder).setLoopTime(5);
            ((ML_Banner_Holder3) holder).setData(list.get(position));
            ((ML_Banner_Holder3) holder).setOnMyHolderBannerHeight(new ML_Banner_Holder3.OnMyHolderBannerHeight() {
                @Override
                public void getHeight(int height) {
                    firstHolderHeight = height;
                }
            });
        }

        // A colAdHeight of 0 gives dp_200; any other value is turned into pixels by passing
        // getDpValue's result through getPX, and firstHolderHeight takes the same number.
        if (holder instanceof NonImmersion_Banner_Holder1) {
            final String webColConf = list.get(position).getWebColConf();
            ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
            if (columnConfigItemBean.getColAdHeight() == 0) {
                firstHolderHeight = DimenUtils.getInstance().getPX(R.dimen.dp_200);
                ((NonImmersion_Banner_Holder1) holder).setLayout(DimenUtils.getInstance().getPX(R.dimen.dp_200), isCreat);
            } else {
                firstHolderHeight = DimenUtils.getInstance().getPX(DimenUtils.getInstance().getDpValue(columnConfigItemBean.getColAdHeight()));
                ((NonImmersion_Banner_Holder1) holder).setLayout(DimenUtils.getInstance().getPX(DimenUtils.getInstance().getDpValue(columnConfigItemBean.getColAdHeight())), isCreat);
            }
            ((NonImmersion_Banner_Holder1) holder).setLoopTime(5);
            ((NonImmersion_Banner_Holder1) holder).setData(list.get(position));
            ((NonImmersion_Banner_Holder1) holder).setOnMyHolderBannerHeight(new NonImmersion_Banner_Holder1.OnMyHolderBannerHeight() {
                @Override
                public void getHeight(int height) {
                    firstHolderHeight = height;
                }
            });
        }

        // Gets only the row bean, with no config parsing and no height record.
        if (holder instanceof NonImmersion_Banner_Holder2) {

            ((NonImmersion_Banner_Holder2) holder).setData(list.get(position));
        }

        // Indicator on the left with the configured poll interval; as with HolderBanner, only
        // position 0 passes true to setData.
        if (holder instanceof NonImmersion_Banner_Holder4) {
            final String webColConf = list.get(position).getWebColConf();
            ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
            ((NonImmersion_Banner_Holder4) holder).setBannerStyle(((NonImmersion_Banner_Holder4) holder).Indicator_Left, columnConfigItemBean.getPollInteval());
            if (position == 0) {
                ((NonImmersion_Banner_Holder4) holder).setData(list.get(position), true);
            } else {
                ((NonImmersion_Banner_Holder4) holder).setData(list.get(position), false);
            }
        }
        // Sets firstHolderHeight to a fixed dp_240 after binding; this holder registers no height
        // callback.
        if (holder instanceof SZK_Banner_Holder) {
            ((SZK_Banner_Holder) holder).setBannerTime(5);
            ((SZK_Banner_Holder) holder).setData(list.get(position));
            firstHolderHeight = DimenUtils.getInstance().getPX(R.dimen.dp_240);
        }

        // Same fixed dp_240 height record as SZK_Banner_Holder.
        if (holder instanceof ImmersionStyle1Banner_Holder) {
            ((ImmersionStyle1Banner_Holder) holder).setBannerTime(5);
            ((ImmersionStyle1Banner_Holder) holder).setData(list.get(position));
            firstHolderHeight = DimenUtils.getInstance().getPX(R.dimen.dp_240);
        }
        if (holder instanceof TV_Playbill_Banner_Holder) {
            ((TV_Playbill_Banner_Holder) holder).setData(list.get(position));
        }
        // This TV grid is always bound with true as its second argument.
        if (holder instanceof TVHolderListGridRec2) {
            ((TVHolderListGridRec2) holder).setData(list.get(position), true);
        }
        if (holder instanceof HolderHorizontal_3_Rec) {
            ((HolderHorizontal_3_Rec) holder).setData(list.get(position));
        }
        if (holder instanceof HolderHorizontal_Live) {
            ((HolderHorizontal_Live) holder).setData(list.get(position));
        }
        if (holder instanceof HolderHorizontalRec9) {
            ((HolderHorizontalRec9) holder).setData(list.get(position));
        }
        if (holder instanceof HolderHorizontal_Hot_Style1_Rec) {
            ((HolderHorizontal_Hot_Style1_Rec) holder).setData(list.get(position));
        }
        if (holder instanceof HolderBookMarkRec) {
            ((HolderBookMarkRec) holder).setData(list.get(position));
        }
        if (holder instanceof HolderBookPeriodicalsRec) {
            ((HolderBookPeriodicalsRec) holder).setData(list.get(position));
        }
        if (holder instanceof HolderLiveCountdownRec) {
            ((HolderLiveCountdownRec) holder).setData(list.get(position));
        }
        if (holder instanceof HolderHorizontal_Hot_Style2_Rec) {
            ((HolderHorizontal_Hot_Style2_Rec) holder).setData(list.get(position));
        }

        if (holder instanceof HolderHorizontal_Hot_Style3_Rec) {
            ((HolderHorizontal_Hot_Style3_Rec) holder).setData(list.get(position));
        }
        if (holder instanceof HolderHorizontal_Hot_Style4_Rec) {
            ((HolderHorizontal_Hot_Style4_Rec) holder).setData(list.get(position));
        }
        if (holder instanceof HolderHorizontal_Hot_Style5_Rec) {
            ((HolderHorizontal_Hot_Style5_Rec) holder).setData(list.get(position));
        }
        // The empty holder is bound with null and needs no row data.
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).setData(null);
        }
    }

    /**
     * RecyclerView calls this form for every bind. An empty payload list means a full rebind, as
     * after notifyItemChanged(i) from the browse-count event. Otherwise only the first payload is
     * read and must be a ColumnChildConfigBean, or the cast throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {

        Log.d("ComponentRecAdapter", "数据改变长度 --> " + payloads.size());
        // Delegating to the two-argument bind keeps a single full-bind path.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            Log.d("ComponentRecAdapter", "position:" + position + " payloads is empty");
        } else {
            ColumnChildConfigBean columnChildConfigBean = (ColumnChildConfigBean) payloads.get(0);

            // Unlike the full bind there is no try here, so an empty entity list or a helper
            // exception reaches the caller, and visibility is set only after a successful bind.
            if (list.get(position).getWebColStyle() == ColumnStyleList || list.get(position).getWebColStyle() == ComponentStyle.ColumnStyle_ListPage) {
                CustomLayoutHelper.getInstance().onBindViewHolder(holder, list.get(position).getWebPublishAppEntities().get(0));
                holder.itemView.setVisibility(View.VISIBLE);
            }
            if (holder instanceof ColumnTitle_ViewHolder) {

                ((ColumnTitle_ViewHolder) holder).setData(list.get(position), isHideListTitle);
            }

            // These horizontal holders get the payload bean, while most blocks below still read
            // the list item at this position, so the two must describe the same row.
            if (holder instanceof HolderHorizontalRec) {

                ((HolderHorizontalRec) holder).setData(columnChildConfigBean);
            }
            if (holder instanceof HolderHorizontalRec2) {

                ((HolderHorizontalRec2) holder).setData(columnChildConfigBean);
            }


            if (holder instanceof HolderHorizontalRec4) {

                ((HolderHorizontalRec4) holder).setData(columnChildConfigBean);
            }
            if (holder instanceof HolderHorizontalRec5) {

                ((HolderHorizontalRec5) holder).setData(columnChildConfigBean);
            }
            if (holder instanceof HolderHorizontalRec6) {

                ((HolderHorizontalRec6) holder).setData(columnChildConfigBean);
            }
            // The scroll recyclers and HolderHorizontalRec8 read from the list, not from the
            // payload.
            if (holder instanceof HolderHorizontalScrollRecycler4) {

                ((HolderHorizontalScrollRecycler4) holder).setData(list.get(position));
            }
            if (holder instanceof HolderHorizontalScrollRecycler5) {

                ((HolderHorizontalScrollRecycler5) holder).setData(list.get(position));
            }
            if (holder instanceof HolderHorizontalRec8) {
                ((HolderHorizontalRec8) holder).setData(list.get(position));
            }
            // Config and the overflow count come from the list item, but the last span argument
            // and the data come from the payload, so a payload with a different entity count
            // changes only that argument.
            if (holder instanceof HolderGridRec) {
                String webColConf = list.get(position).getWebColConf();
                ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);

                ((HolderGridRec) holder).setRecStytle(columnConfigItemBean.getColMatrixStyle(), columnConfigItemBean.getColPageLine());
                int colPageLine = columnConfigItemBean.getColPageLine();
                int colLineCount = columnConfigItemBean.getColLineCount();
                int webPublishAppEntities_size = list.get(position).getWebPublishAppEntities().size();
                ((HolderGridRec) holder).setRecSpan(colPageLine, colLineCount, webPublishAppEntities_size, webPublishAppEntities_size > colPageLine * colLineCount ? 1 : 0, columnConfigItemBean.getColMatrixStyle(), columnChildConfigBean.getWebPublishAppEntities().size());
                ((HolderGridRec) holder).setData(columnChildConfigBean, isShow);
            }
            if (holder instanceof HolderGridRec2) {
                String webColConf = list.get(position).getWebColConf();
                ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
                ((HolderGridRec2) holder).setRecStytle(columnConfigItemBean.getColMatrixStyle(), columnConfigItemBean.getColPageLine());
                int colPageLine = columnConfigItemBean.getColPageLine();
                int colLineCount = columnConfigItemBean.getColLineCount();
                int webPublishAppEntities_size = list.get(position).getWebPublishAppEntities().size();
                ((HolderGridRec2) holder).setRecSpan(colPageLine, colLineCount, webPublishAppEntities_size, colPageLine * colLineCount > 0 && webPublishAppEntities_size > colPageLine * colLineCount ? 1 : 0, columnConfigItemBean.getColMatrixStyle(), columnChildConfigBean.getWebPublishAppEntities().size());
                ((HolderGridRec2) holder).setData(columnChildConfigBean);
            }
            if (holder instanceof HolderGridRec3) {

                String webColConf = list.get(position).getWebColConf();
                ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
                ((HolderGridRec3) holder).setRecStytle(columnConfigItemBean.getColMatrixStyle(), columnConfigItemBean.getColPageLine());
                int colPageLine = columnConfigItemBean.getColPageLine();
                int colLineCount = columnConfigItemBean.getColLineCount();
                int webPublishAppEntities_size = list.get(position).getWebPublishAppEntities().size();
                ((HolderGridRec3) holder).setRecSpan(colPageLine, colLineCount, webPublishAppEntities_size, colLineCount * colPageLine > 0 && webPublishAppEntities_size > colLineCount * colPageLine ? 1 : 0, columnConfigItemBean.getColMatrixStyle(), columnChildConfigBean.getWebPublishAppEntities().size());
                ((HolderGridRec3) holder).setData(columnChildConfigBean);
            }
            // Reads only the list item; the payload does not affect the service chain grid.
            if (holder instanceof ServiceChainGridRec) {
                String webColConf = list.get(position).getWebColConf();
                ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
                ((ServiceChainGridRec) holder).setRecSpan(columnConfigItemBean.getColPageLine(), columnConfigItemBean.getColLineCount(), list.get(position).getWebPublishAppEntities().size(), list.get(position).getWebPublishAppEntities().size());
                ((ServiceChainGridRec) holder).setData(list.get(position));
            }

            // The ad check uses the payload's style; non-ad banners always get the plain 190
            // layout here without the customMap check of the full bind, and they bind the list
            // item rather than the payload.
            if (holder instanceof HolderBanner) {

                String webColConf = list.get(position).getWebColConf();
                ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
                if (columnChildConfigBean.getWebColStyle() == ColumnStyleAD) {
                    if (columnConfigItemBean.getColAdHeight() == 0 && columnConfigItemBean.getColAdMarginLeft() == 0 && columnConfigItemBean.getColAdMarginRight() == 0 && columnConfigItemBean.getColAdMarginTop() == 0 && columnConfigItemBean.getColAdMarginBottom() == 0) {
                        ((HolderBanner) holder).setBannerLayout(DimenUtils.getInstance().getPX(AppResource.AppOther.newsList_Pic_Radius), DimenUtils.getInstance().getDpValue(100),
                                DimenUtils.getInstance().getDpValue(columnConfigItemBean.getColAdMarginLeft()),
                                DimenUtils.getInstance().getDpValue(columnConfigItemBean.getColAdMarginTop()),
                                DimenUtils.getInstance().getDpValue(columnConfigItemBean.getColAdMarginRight()),
                                DimenUtils.getInstance().getDpValue(columnConfigItemBean.getColAdMarginBottom()));
                    } else {
                        ((HolderBanner) holder).setBannerLayout(DimenUtils.getInstance().getPX(AppResource.AppOther.newsList_Pic_Radius), DimenUtils.getInstance().getDpValue(columnConfigItemBean.getColAdHeight()),
                                DimenUtils.getInstance().getDpValue(columnConfigItemBean.getColAdMarginLeft()),
                                DimenUtils.getInstance().getDpValue(columnConfigItemBean.getColAdMarginTop()),
                                DimenUtils.getInstance().getDpValue(columnConfigItemBean.getColAdMarginRight()),
                                DimenUtils.getInstance().getDpValue(columnConfigItemBean.getColAdMarginBottom()));
                    }
                    ((HolderBanner) holder).setBannerStyle(((HolderBanner) holder).Indicator_No, 5);
                    ((HolderBanner) holder).setData(columnChildConfigBean, false);
                } else {
                    ((HolderBanner) holder).setBannerLayout(0, DimenUtils.getInstance().getDpValue(190), DimenUtils.getInstance().getDpValue(0), DimenUtils.getInstance().getDpValue(0), DimenUtils.getInstance().getDpValue(0), DimenUtils.getInstance().getDpValue(0));
                    ((HolderBanner) holder).setBannerStyle(((HolderBanner) holder).Indicator_Left, columnConfigItemBean.getPollInteval());
                    if (position == 0) {
                        ((HolderBanner) holder).setData(list.get(position), true);
                    } else {
                        ((HolderBanner) holder).setData(list.get(position), false);
                    }
                }
            }
            // Takes the customMap from the payload bean instead of the list item.
            if (holder instanceof HolderEventListItem) {
                ((HolderEventListItem) holder).setData(columnChildConfigBean.getCustomMap());
            }

            // The list grids, newsletter holders and remaining banners below bind exactly as in
            // the full path, from the list item.
            if (holder instanceof HolderListGridRec) {
                ((HolderListGridRec) holder).setData(list.get(position), isHideListTitle);
            }
            if (holder instanceof HolderListGridRec2) {
                ((HolderListGridRec2) holder).setData(list.get(position), isHideListTitle);
            }
            if (holder instanceof HolderListGridRec3) {
                ((HolderListGridRec3) holder).setData(list.get(position), isHideListTitle);
            }
            if (holder instanceof HolderListGridRec4) {
                ((HolderListGridRec4) holder).setData(list.get(position), isHideListTitle);
            }

            if (holder instanceof HolderVSText) {
                ((HolderVSText) holder).setData(list.get(position));
            }
            if (holder instanceof HolderVSText1) {
                ((HolderVSText1) holder).setData(list.get(position));
            }
            if (holder instanceof HolderVSText3) {
                ((HolderVSText3) holder).setData(list.get(position));
            }
            if (holder instanceof HolderVSText4) {
                ((HolderVSText4) holder).setData(list.get(position));
            }
            if (holder instanceof HolderVSText5) {
                ((HolderVSText5) holder).setData(list.get(position));
            }

            if (holder instanceof XHS_Banner_Holder) {

                ((XHS_Banner_Holder) holder).setBannerTime(5, list.get(position).getWebPublishAppEntities().size());
                ((XHS_Banner_Holder) holder).setData(list.get(position));
            }

            // Same as the full bind, plus a call to 每个进度的时长_秒 with 5 that the full bind does not
            // make.
            if (holder instanceof ML_Banner_Holder) {
                String webColConf = list.get(position).getWebColConf();
                ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
                if (columnConfigItemBean.getColAdHeight() == 0) {
                    firstHolderHeight = DimenUtils.getInstance().getPX(R.dimen.dp_400);
                    ((ML_Banner_Holder) holder).setLayout(DimenUtils.getInstance().getPX(R.dimen.dp_400), isCreat);
                } else {
                    firstHolderHeight = DimenUtils.getInstance().getPX(R.dimen.dp_400);
                    ((ML_Banner_Holder) holder).setLayout(DimenUtils.getInstance().getPX(R.dimen.dp_400), isCreat);
                }
                AppResource.AppOther.setIsCreate(false);
                isCreat = false;
                ((ML_Banner_Holder) holder).setLoopTime(5);
                ((ML_Banner_Holder) holder).setData(list.get(position));
                ((ML_Banner_Holder) holder).每个进度的时长_秒(5);
                ((ML_Banner_Holder) holder).setOnMyHolderBannerHeight(new ML_Banner_Holder.OnMyHolderBannerHeight() {
                    @Override
                    public void getHeight(int height) {
                        firstHolderHeight = height;
                    }
                });
            }
            // Clears this adapter's isCreat after layout, which the full bind of this holder does
            // not, and also calls 每个进度的时长_秒 with 5.
            if (holder instanceof ML_Banner_Holder2) {
                String webColConf = list.get(position).getWebColConf();
                ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
                if (columnConfigItemBean.getColAdHeight() == 0) {
                    firstHolderHeight = DimenUtils.getInstance().getPX(R.dimen.dp_400);
                    ((ML_Banner_Holder2) holder).setLayout(DimenUtils.getInstance().getPX(R.dimen.dp_343), isCreat);
                } else {
                    firstHolderHeight = DimenUtils.getInstance().getPX(R.dimen.dp_400);
                    ((ML_Banner_Holder2) holder).setLayout(DimenUtils.getInstance().getPX(R.dimen.dp_343), isCreat);
                }
                isCreat = false;
                ((ML_Banner_Holder2) holder).setLoopTime(5);
                ((ML_Banner_Holder2) holder).setData(list.get(position));
                ((ML_Banner_Holder2) holder).每个进度的时长_秒(5);
                ((ML_Banner_Holder2) holder).setOnMyHolderBannerHeight(new ML_Banner_Holder2.OnMyHolderBannerHeight() {
                    @Override
                    public void getHeight(int height) {
                        firstHolderHeight = height;
                    }
                });
            }
            // Identical height rules to the full bind: fixed sizes for 3:2, 16:9 and 1:1,
            // otherwise screen width minus two dp_16 margins divided and multiplied by the ratio
            // parts.
            if (holder instanceof ML_Banner_Holder3) {
                String webColConf = list.get(position).getWebColConf();
                ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
                String pollScale = columnConfigItemBean.getPollScale();

                if ("3:2".equals(pollScale)) {
                    firstHolderHeight = DimenUtils.getInstance().getPX(R.dimen.dp_228);
                    ((ML_Banner_Holder3) holder).setLayout(DimenUtils.getInstance().getPX(R.dimen.dp_228), isCreat);

                } else if ("16:9".equals(pollScale)) {
                    firstHolderHeight = DimenUtils.getInstance().getPX(R.dimen.dp_190);
                    ((ML_Banner_Holder3) holder).setLayout(DimenUtils.getInstance().getPX(R.dimen.dp_190), isCreat);

                } else if ("1:1".equals(pollScale)) {
                    firstHolderHeight = DimenUtils.getInstance().getPX(R.dimen.dp_343);
                    ((ML_Banner_Holder3) holder).setLayout(DimenUtils.getInstance().getPX(R.dimen.dp_343), isCreat);

                } else {
                    // 其他比例按屏幕宽度减去左右边距换算高度
                    int bannerHeight = ScreenUtil.getScreenWidth(mContext) - 2 * DimenUtils.getInstance().getPX(R.dimen.dp_16);
                    if (!TextUtils.isEmpty(pollScale)) {
                        String[] split = pollScale.split(":");
                        if (split.length > 1) {
                            firstHolderHeight = (bannerHeight / Integer.parseInt(split[0])) * Integer.parseInt(split[1]);
                            ((ML_Banner_Holder3) holder).setLayout(firstHolderHeight, isCreat);
                        }
                    }
                }
                ((ML_Banner_Holder3) holder).setLoopTime(5);
                ((ML_Banner_Holder3) holder).setData(list.get(position));
                ((ML_Banner_Holder3) holder).setOnMyHolderBannerHeight(new ML_Banner_Holder3.OnMyHolderBannerHeight() {
                    @Override
                    public void getHeight(int height) {
                        firstHolderHeight = height;
                    }
                });
            }

            // Same height choice as the full bind: dp_200 for 0, otherwise the configured value
            // converted with getDpValue and getPX.
            if (holder instanceof NonImmersion_Banner_Holder1) {
                String webColConf = list.get(position).getWebColConf();
                ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
                if (columnConfigItemBean.getColAdHeight() == 0) {
                    firstHolderHeight = DimenUtils.getInstance().getPX(R.dimen.dp_200);
                    ((NonImmersion_Banner_Holder1) holder).setLayout(DimenUtils.getInstance().getPX(R.dimen.dp_200), isCreat);

                } else {
                    firstHolderHeight = DimenUtils.getInstance().getPX(DimenUtils.getInstance().getDpValue(columnConfigItemBean.getColAdHeight()));
                    ((NonImmersion_Banner_Holder1) holder).setLayout(DimenUtils.getInstance().getPX(DimenUtils.getInstance().getDpValue(columnConfigItemBean.getColAdHeight())), isCreat);
                }
                ((NonImmersion_Banner_Holder1) holder).setLoopTime(5);
                ((NonImmersion_Banner_Holder1) holder).setData(list.get(position));
                ((NonImmersion_Banner_Holder1) holder).setOnMyHolderBannerHeight(new NonImmersion_Banner_Holder1.OnMyHolderBannerHeight() {
                    @Override
                    public void getHeight(int height) {
                        firstHolderHeight = height;
                    }
                });
            }
            if (holder instanceof NonImmersion_Banner_Holder2) {
                ((NonImmersion_Banner_Holder2) holder).setData(list.get(position));
            }
            // Poll interval and the position-0 flag are applied as in the full bind.
            if (holder instanceof NonImmersion_Banner_Holder4) {
                String webColConf = list.get(position).getWebColConf();
                ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
                ((NonImmersion_Banner_Holder4) holder).setBannerStyle(((NonImmersion_Banner_Holder4) holder).Indicator_Left, columnConfigItemBean.getPollInteval());
                if (position == 0) {
                    ((NonImmersion_Banner_Holder4) holder).setData(list.get(position), true);
                } else {
                    ((NonImmersion_Banner_Holder4) holder).setData(list.get(position), false);
                }
            }
            // Both immersive banners record a fixed dp_240 on each payload bind as well.
            if (holder instanceof SZK_Banner_Holder) {
                ((SZK_Banner_Holder) holder).setBannerTime(5);
                ((SZK_Banner_Holder) holder).setData(list.get(position));
                firstHolderHeight = DimenUtils.getInstance().getPX(R.dimen.dp_240);
            }

            if (holder instanceof ImmersionStyle1Banner_Holder) {
                ((ImmersionStyle1Banner_Holder) holder).setBannerTime(5);
                ((ImmersionStyle1Banner_Holder) holder).setData(list.get(position));
                firstHolderHeight = DimenUtils.getInstance().getPX(R.dimen.dp_240);
            }
            if (holder instanceof TV_Playbill_Banner_Holder) {
                ((TV_Playbill_Banner_Holder) holder).setData(list.get(position));
            }
            if (holder instanceof TVHolderListGridRec2) {
                ((TVHolderListGridRec2) holder).setData(list.get(position), true);
            }
            // The remaining holders bind the list item exactly as in the full path.
            if (holder instanceof HolderHorizontal_3_Rec) {
                ((HolderHorizontal_3_Rec) holder).setData(list.get(position));
            }
            if (holder instanceof HolderHorizontal_Live) {
                ((HolderHorizontal_Live) holder).setData(list.get(position));
            }
            if (holder instanceof HolderHorizontalRec9) {
                ((HolderHorizontalRec9) holder).setData(list.get(position));
            }
            if (holder instanceof HolderHorizontal_Hot_Style1_Rec) {
                ((HolderHorizontal_Hot_Style1_Rec) holder).setData(list.get(position));
            }
            if (holder instanceof HolderBookMarkRec) {
                ((HolderBookMarkRec) holder).setData(list.get(position));
            }
            if (holder instanceof HolderBookPeriodicalsRec) {
                ((HolderBookPeriodicalsRec) holder).setData(list.get(position));
            }
            if (holder instanceof HolderLiveCountdownRec) {
                ((HolderLiveCountdownRec) holder).setData(list.get(position));
            }
            if (holder instanceof HolderHorizontal_Hot_Style2_Rec) {
                ((HolderHorizontal_Hot_Style2_Rec) holder).setData(list.get(position));
            }
            if (holder instanceof HolderHorizontal_Hot_Style3_Rec) {
                ((HolderHorizontal_Hot_Style3_Rec) holder).setData(list.get(position));
            }
            if (holder instanceof HolderHorizontal_Hot_Style4_Rec) {
                ((HolderHorizontal_Hot_Style4_Rec) holder).setData(list.get(position));
            }
            if (holder instanceof HolderHorizontal_Hot_Style5_Rec) {
                ((HolderHorizontal_Hot_Style5_Rec) holder).setData(list.get(position));
            }
            // Kept in step with the full bind so that every holder type is handled in both paths.
            if (holder instanceof EmptyViewHolder) {
                ((EmptyViewHolder) holder).setData(null);
            }
        }

    }

    /**
     * Reads the caller's list directly, so its size at layout time is the row count.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 判断当前 item 视图所代表的数据，所对应的视图样式
     */
    @Override
    public int getItemViewType(int position) {
        // Custom-template rows take their type from the first entity's webPubStyle: 4 becomes 994,
        // 64 becomes 9964, 16 becomes 1616, 32 becomes 3232, and any other number is returned as
        // is. An unmapped number must not equal a constant handled in onCreateViewHolder, or that
        // holder is built instead of the template.
        if (list.get(position).getWebColStyle() == ColumnStyleList || list.get(position).getWebColStyle() == ComponentStyle.ColumnStyle_ListPage) {// 列表样式
            // An empty entity list, a null style or non-numeric text throws here, and the catch
            // returns the row's own style (90000 or the list-page style), which onCreateViewHolder
            // also sends to CustomLayoutHelper.
            try {
                if (Integer.parseInt(list.get(position).getWebPublishAppEntities().get(0).getWebPubStyle()) == 4) {
                    return 994;
                } else if (Integer.parseInt(list.get(position).getWebPublishAppEntities().get(0).getWebPubStyle()) == 64) {
                    return 9964;
                } else if (Integer.parseInt(list.get(position).getWebPublishAppEntities().get(0).getWebPubStyle()) == 16) {
                    return 1616;
                } else if (Integer.parseInt(list.get(position).getWebPublishAppEntities().get(0).getWebPubStyle()) == 32) {
                    return 3232;
                } else {
                    return Integer.parseInt(list.get(position).getWebPublishAppEntities().get(0).getWebPubStyle());
                }
            } catch (Exception e) {
                return list.get(position).getWebColStyle();
            }
        }
        // Every other row uses its webColStyle unchanged as the view type.
        return list.get(position).getWebColStyle();
    }


    /* 收到 serviceShowLine 通知后置为 true，传给矩阵样式 */
    private boolean isShow = false;

    /**
     * Runs on the main thread for any String posted to the bus; only "serviceShowLine" matters. It
     * sets isShow to true and nothing here resets it. No notify call is made, so only grids bound
     * afterwards see the new value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void holderGride(String value) {
        if ("serviceShowLine".equals(value)) {
            Log.d("HolderGridRec", "走我");
            isShow = true;
        }
    }

    /**
     * Runs on the main thread. Each row whose first entity's webSoleId equals the event id is
     * rebound in full through notifyItemChanged without a payload; rows with a null or empty
     * entity list are skipped. The event id must be non-null, since equals is called on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BrowseEB bean) {
        Log.d("CustomLayoutAdapter", "接收到浏览量更新通知 --> " + bean.getId());
        Log.d("CustomLayoutAdapter", "接收到浏览量更新通知 --> " + bean.getNum());
        // Every matching row is notified, not just the first, so duplicate ids all refresh.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null && list.get(i).getWebPublishAppEntities() != null && list.get(i).getWebPublishAppEntities().size() > 0 && bean.getId().equals(list.get(i).getWebPublishAppEntities().get(0).getWebSoleId())) {
                Log.i("99999999999999", "Event: " + i);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Returns 0 before any banner binds, otherwise the last height written by a banner bind or
     * height callback.
     */
    public int getFirstHolderHeight() {
        return firstHolderHeight;
    }


    /**
     * Null until the first TVPlaybill row is created; later playbill holders are not returned.
     */
    public TV_Playbill_Banner_Holder getTvHolder() {
        return tv_holder;
    }

}
