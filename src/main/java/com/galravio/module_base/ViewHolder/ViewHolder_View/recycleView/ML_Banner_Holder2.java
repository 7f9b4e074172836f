/*
 * Shows a list row that is a looping image carousel with a segmented progress bar, plus an overlay
 * title and subtitle, a column-name header with an optional "more" link and a search button. The
 * constructor binds the views, links the bar to the banner and wires the search button to a route.
 * setLayout sets the row height directly and records the bar's height, so it has to run before
 * setData, which builds the adapter from that height. setData first parses the column's JSON
 * config, which decides which overlay and header views show. Then it fills the carousel, styles
 * the bar and keeps the bar in step with paging, as in the first banner holder.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView;

import androidx.viewpager2.widget.ViewPager2;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigItemBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.BannerAdapter_ML;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.utils.PathUtils;
import com.galravio.module_base.view.MyWidgetView.banner.MyBanner;
import com.galravio.module_base.view.MyWidgetView.custom.MultipleProgressView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 通用轮播图,但是比第一版轮播图多了 栏目名字,沉浸式标题(主标题,副标题)
 */

public class ML_Banner_Holder2 extends RecyclerView.ViewHolder{

    private Context context;
    public RelativeLayout ML_Holder_Banner_RootView;
    public MyBanner ML_Holder_Banner_banner;
    public MultipleProgressView ML_Holder_Banner_ProgressLayout;

    /*沉浸式标题*/
    private final TextView immerseTitleTv;//沉浸式标题
    private final TextView immerseSubtitleTv;//沉浸式小标题

    private RelativeLayout ml_banner_title_Layout;
    private LinearLayout ml_banner_title_more;
    private TextView ml_banner_title_name;
    private ImageView home_search;
    private boolean isBigStyle = false;

    public ML_Banner_Holder2(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;

        ML_Holder_Banner_RootView = itemView.findViewById(R.id.ML_Holder_Banner_RootView);
        ML_Holder_Banner_banner = itemView.findViewById(R.id.ML_Holder_Banner_banner);
        ML_Holder_Banner_ProgressLayout = itemView.findViewById(R.id.ML_Holder_Banner_ProgressLayout);
        // Links the progress bar to the banner before any data arrives; setData later sets the
        // colour, count and start page of this same bar.
        ML_Holder_Banner_banner.setProgressView(ML_Holder_Banner_ProgressLayout);

        //沉浸式标题
        immerseTitleTv = (TextView) itemView.findViewById(R.id.immerseTitle);
        immerseSubtitleTv = (TextView) itemView.findViewById(R.id.immerseSubtitle);
        // Auto looping is on from construction; setData only calls start.
        ML_Holder_Banner_banner.isAutoLoop(true);
        ml_banner_title_Layout = itemView.findViewById(R.id.ml_banner_title_Layout2);
        ml_banner_title_more = itemView.findViewById(R.id.ml_banner_title_more2);
        ml_banner_title_name = itemView.findViewById(R.id.ml_banner_title_name2);

        home_search = itemView.findViewById(R.id.home_search);
        home_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continues only when isFastClick returns true; other taps are dropped.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // Opens the search screen through ARouter by its path string, without passing any
                // data.
                ARouter.getInstance().build("/module_base/SearchActivity").navigation();
            }
        });

    }


    /**
     * Page the progress bar restarts from once a scroll settles; setData resets it to 0 and
     * onPageSelected updates it.
     */
    private int nowBannerPosition = 0;

    private int rootView_Normal_height;//ML_Holder_Banner_RootView动画结束时的目标高度
    private int screenHeight;
    /**
     * Pixels removed from the root height per animation step, set in playAnim.
     */
    private int offSetHeight;

    public interface OnMyHolderBannerHeight{
        //获取子Holder的视图高度
        void getHeight(int height);
    }

    /**
     * Called on every animation step without a null check.
     */
    public OnMyHolderBannerHeight onMyHolderBannerHeight;

    public void setOnMyHolderBannerHeight(OnMyHolderBannerHeight onMyHolderBannerHeight) {
        this.onMyHolderBannerHeight = onMyHolderBannerHeight;
    }

    /**
     * The isPlayAnim flag is ignored here: the height is always applied at once. This method must
     * run before setData, because pg_height is read only here and feeds the adapter's offset.
     */
    public void setLayout(int height, boolean isPlayAnim){
        // The cast requires the root to sit in a LinearLayout; any other parent makes it throw.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ML_Holder_Banner_RootView.getLayoutParams();
        params.height = height;
        ML_Holder_Banner_RootView.setLayoutParams(params);
        // Reads the bar's declared layout height, which requires its parent to be a
        // RelativeLayout.
        pg_height = ((RelativeLayout.LayoutParams)ML_Holder_Banner_ProgressLayout.getLayoutParams()).height;
    }

    public void setLoopTime(int loopTime){
        // Converts seconds to milliseconds, so 5 becomes 5000.
        ML_Holder_Banner_banner.setLoopTime(loopTime*1000);
    }

    /**
     * Passes the value on in seconds unchanged, unlike setLoopTime.
     */
    public void 每个进度的时长_秒(int 每个进度的时长_秒){
        ML_Holder_Banner_ProgressLayout.设置每个进度的时长_秒(每个进度的时长_秒);
    }

    private int pg_height;

    // 每10毫秒把根布局缩小一次,直到回到目标高度
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // 200 is the only code posted to this handler, by playAnim and by this callback
            // itself.
            if (msg.what == 200){
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ML_Holder_Banner_RootView.getLayoutParams();
                // Subtracts a fixed step with no lower bound: from 2000 with target 600 and step
                // 28, the fiftieth step reaches exactly 600.
                params.height -= offSetHeight;
                ML_Holder_Banner_RootView.setLayoutParams(params);
                // Posts the next step only while the height is still above the target.
                if (params.height > rootView_Normal_height){
                    Message message = new Message();
                    message.what = 200;
                    handler.sendMessageDelayed(message,10);
                }
                onMyHolderBannerHeight.getHeight(params.height );//高度
            }
            return false;
        }
    };

    /**
     * Declared after callback because field initializers run in order, so callback is already set;
     * the Handler uses the constructing thread's Looper.
     */
    private Handler handler = new Handler(callback);


    private void playAnim(int height){
        rootView_Normal_height = height;
        screenHeight = ScreenUtils.getScreenHeight();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ML_Holder_Banner_RootView.getLayoutParams();
        // Starts the root at full screen height, then the posted steps shrink it.
        params.height = screenHeight;
        ML_Holder_Banner_RootView.setLayoutParams(params);
        // Plain integer division into fifty parts, ten milliseconds apart: screen 2000 and target
        // 600 give 28 px per step.
        offSetHeight = (screenHeight - rootView_Normal_height)/50;
        Message message = new Message();
        message.what = 200;
        handler.sendMessageDelayed(message,10);
    }

    public void setData(ColumnChildConfigBean bannerData){

        List<ScriptsBean> webPublishAppEntities = bannerData.getWebPublishAppEntities();
        String webColConf = bannerData.getWebColConf();
        Gson gson = new Gson();
        // Parsed before anything else, because the overlay titles, the header and the "more" link
        // all depend on this config.
        ColumnConfigItemBean config = gson.fromJson(webColConf, ColumnConfigItemBean.class);
        String immerseTitle = config.getImmerseTitle();
        String immerseSubtitle = config.getImmerseSubtitle();
        // TextUtils.isEmpty treats null and "" alike, so a missing title hides its view instead of
        // showing blank text.
        if (TextUtils.isEmpty(immerseTitle)) {
            immerseTitleTv.setVisibility(View.GONE);
        } else {
            immerseTitleTv.setVisibility(View.VISIBLE);
            // Visibility is set in both branches, so a recycled holder never keeps the state from
            // its previous column.
            immerseTitleTv.setText(immerseTitle);
        }
        if(TextUtils.isEmpty(immerseSubtitle)){
            immerseSubtitleTv.setVisibility(View.GONE);
        }else {
            immerseSubtitleTv.setVisibility(View.VISIBLE);
            immerseSubtitleTv.setText(immerseSubtitle);
        }
        // Only the value 1 shows the column name; any other value hides it.
        if(config.getColNameIsShow() == 1) {//栏目名字
            ml_banner_title_Layout.setVisibility(View.VISIBLE);
            ml_banner_title_name.setText(bannerData.getWebColName());
        } else {
            ml_banner_title_Layout.setVisibility(View.GONE);
            // Clearing the text as well keeps a recycled row from holding an old column name.
            ml_banner_title_name.setText("");
        }
        // Any nonzero value shows the link and sets a fresh click listener; that listener captures
        // this call's bannerData.
        if (config.getColShowMore() != 0){//0标识不显示  非0是显示
            ml_banner_title_more.setVisibility(View.VISIBLE);
            ml_banner_title_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击跳转到栏目页
                    PageUtils.getInstance().toColumnActivity(bannerData,false);
                }
            });
        }else {
            // INVISIBLE rather than GONE, so the link keeps its space in the header.
            ml_banner_title_more.setVisibility(View.INVISIBLE);
        }

        List<Map<String, String>> datas = new ArrayList<>();
        for (int i = 0; i < webPublishAppEntities.size(); i++) {
            Map<String,String> map = new ArrayMap<>();
            map.put("pic",PathUtils.getFileUrl(webPublishAppEntities.get(i).getWebConePath()));
            map.put("title",webPublishAppEntities.get(i).getWebSrcTitle());
            // A zero createTime still stores the "time" key, as an empty string, so every map has
            // the same keys.
            if (webPublishAppEntities.get(i).getCreateTime() != 0){
                map.put("time", MyTimeUtil.getStandardDate(webPublishAppEntities.get(i).getCreateTime()+""));
            }else {
                map.put("time", "");
            }
            datas.add(map);
        }

        // Same offset as the first holder, the bar height plus dp_10, but the fourth flag is false
        // here where that holder passes true.
        ML_Holder_Banner_banner.setAdapter(new BannerAdapter_ML(context,datas,false,false,pg_height+ DimenUtils.getInstance().getPX(R.dimen.dp_10)));

        ML_Holder_Banner_ProgressLayout.设置进度条颜色(config.getThemeColor());
        // One progress segment per entry, matching the pages the adapter gets.
        ML_Holder_Banner_ProgressLayout.设置进度条个数(webPublishAppEntities.size());
        // The progress restarts at the first page, which the new adapter shows.
        nowBannerPosition = 0;
        ML_Holder_Banner_banner.setNowBannerPosition(nowBannerPosition);
        // Started only after the bar's segment count and start page are set.
        ML_Holder_Banner_banner.start();
        ML_Holder_Banner_ProgressLayout.播放动画(nowBannerPosition);
        ML_Holder_Banner_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Continues only when isFastClick returns true.
                if(!ClickUtils.isFastClick()){
                    return;
                }
                // Position indexes the entity list directly, since datas follows its order.
                PageUtils.getInstance().selectPage(context,webPublishAppEntities.get(position),PageUtils.getInstance().PageType_Activity);
            }
        });

        ML_Holder_Banner_banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d("ML_Banner_Holder","轮播图 onPageSelected   position -> "+position);
                nowBannerPosition = position;
                ML_Holder_Banner_banner.setNowBannerPosition(nowBannerPosition);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("ML_Banner_Holder","轮播图 onPageScrollStateChanged   state -> "+state);
                // A drag stops the running segment, and going idle restarts it at the current
                // page; settling changes nothing.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING){
                    ML_Holder_Banner_ProgressLayout.取消动画();
                }
                if (state == ViewPager2.SCROLL_STATE_IDLE){
                    ML_Holder_Banner_ProgressLayout.播放动画(nowBannerPosition);
                }
            }
        });
    }


}
