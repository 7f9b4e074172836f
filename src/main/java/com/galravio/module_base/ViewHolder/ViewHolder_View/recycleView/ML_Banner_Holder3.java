/*
 * Turns one column's item list into a looping banner paired with a segmented progress view, and
 * shows or hides a title row and a more link from the column's JSON configuration. The constructor
 * links the banner to the progress view. setLayout should run before setData, because setData
 * reads the progress height that setLayout records to size the adapter. setData resets both
 * widgets to the first page, then page callbacks keep nowBannerPosition current so the progress
 * animation is cancelled on drag and replayed when scrolling settles. A handler loop shrinks the
 * root height in equal steps toward a stored normal height, reporting each step.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView;

import androidx.viewpager2.widget.ViewPager2;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

public class ML_Banner_Holder3 extends RecyclerView.ViewHolder {

    public MyBanner ML_Holder_Banner_banner;
    public MultipleProgressView ML_Holder_Banner_ProgressLayout;
    public RelativeLayout ML_Holder_Banner_RootView;

    /**
     * Context handed to the banner adapter and to page navigation when an item is clicked.
     */
    private Context context;

    private boolean isBigStyle = false;     //是否是全屏展示
    private RelativeLayout ml_banner_title_Layout;
    private LinearLayout ml_banner_title_more;
    private TextView ml_banner_title_name;

    /**
     * Written by onPageSelected and read when scrolling goes idle, so the progress animation
     * restarts at the page the banner shows; setData puts it back to 0 on every bind.
     */
    private int nowBannerPosition = 0;      //当前位于第几张图片

    private int rootView_Normal_height;     //Banner正常状态下的高度
    private int screenHeight;
    /**
     * Pixels removed per tick of the shrink loop: one fiftieth of the distance from screen height
     * to normal height, set by playAnim.
     */
    private int offSetHeight;

    /**
     * Created without a Looper, so it runs on the looper of the thread that builds the holder.
     * Each message with what 200 lowers the root height by offSetHeight, posts the next tick 10 ms
     * later while the height is still above rootView_Normal_height, and reports the new height to
     * the listener, so the listener must be set before the loop starts.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ML_Holder_Banner_RootView.getLayoutParams();
                params.height = params.height - offSetHeight;
                ML_Holder_Banner_RootView.setLayoutParams(params);
                // The check runs after the step, so the tick that reaches or passes the normal
                // height is the last one, and its height is still reported below.
                if (params.height > rootView_Normal_height) {
                    Message message = new Message();
                    message.what = 200;
                    handler.sendMessageDelayed(message, 10);
                }
                onMyHolderBannerHeight.getHeight(params.height);
            }
        }
    };
    /**
     * Progress view height captured by setLayout; it stays 0 if setData runs first.
     */
    private int pg_height;

    public ML_Banner_Holder3(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ML_Holder_Banner_RootView = itemView.findViewById(R.id.ML_Holder_Banner_RootView);
        ML_Holder_Banner_banner = itemView.findViewById(R.id.ML_Holder_Banner_banner);
        ML_Holder_Banner_ProgressLayout = itemView.findViewById(R.id.ML_Holder_Banner_ProgressLayout);
        // Links the two views once per holder; setData later sets the segment count and color on
        // this same progress view.
        ML_Holder_Banner_banner.setProgressView(ML_Holder_Banner_ProgressLayout);
        ML_Holder_Banner_banner.isAutoLoop(true);
        ml_banner_title_Layout = itemView.findViewById(R.id.ml_banner_title_Layout3);
        ml_banner_title_more = itemView.findViewById(R.id.ml_banner_title_more3);
        ml_banner_title_name = itemView.findViewById(R.id.ml_banner_title_name3);
    }

    public OnMyHolderBannerHeight onMyHolderBannerHeight;

    public void setOnMyHolderBannerHeight(OnMyHolderBannerHeight onMyHolderBannerHeight) {
        this.onMyHolderBannerHeight = onMyHolderBannerHeight;
    }

    /**
     * Forces the root to an exact pixel height; this cast requires the root's parent to be a
     * LinearLayout, and the cast below requires the progress view's parent to be a RelativeLayout,
     * or a ClassCastException is thrown.
     */
    public void setLayout(int height, boolean isPlaySlideUpAnimation) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ML_Holder_Banner_RootView.getLayoutParams();
        layoutParams.height = height;
        ML_Holder_Banner_RootView.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams pglayoutParams = (RelativeLayout.LayoutParams) ML_Holder_Banner_ProgressLayout.getLayoutParams();
        // Read at this call rather than at construction, so it reflects the progress view's params
        // as they are now; setData adds it to the adapter's size argument.
        pg_height = pglayoutParams.height;
    }

    /**
     * Takes seconds and converts them to milliseconds for the banner, e.g. 4 becomes 4000.
     */
    public void setLoopTime(int time) {
        ML_Holder_Banner_banner.setLoopTime( time * 1000);
    }

    /**
     * Unlike setLoopTime, the value is passed on in seconds without conversion.
     */
    public void 每个进度的时长_秒(int time) {
        ML_Holder_Banner_ProgressLayout.设置每个进度的时长_秒( time);
    }

    /**
     * Gson returns null for a null or empty webColConf, so the column must carry a JSON object
     * here or the config reads below throw; bannerData must likewise be non-null.
     */
    public void setData(ColumnChildConfigBean bean) {
        List<ScriptsBean> bannerData = bean.getWebPublishAppEntities();
        String webColConf = bean.getWebColConf();
        Gson gson = new Gson();
        ColumnConfigItemBean columnConfigItemBean = gson.fromJson(webColConf, ColumnConfigItemBean.class);
        int colNameIsShow = columnConfigItemBean.getColNameIsShow();
        // Only exactly 1 shows the title; GONE removes the row from layout, and the text is
        // cleared so a recycled holder keeps no earlier column name.
        if (colNameIsShow == 1) {
            ml_banner_title_Layout.setVisibility(View.VISIBLE);
            ml_banner_title_name.setText(bean.getWebColName());
        } else {
            ml_banner_title_Layout.setVisibility(View.GONE);
            ml_banner_title_name.setText("");
        }

        int colShowMore = columnConfigItemBean.getColShowMore();
        // Any non-zero value shows the link, while INVISIBLE hides it but keeps its space. The
        // click listener captures this bind's bean, and a later bind replaces it.
        if (colShowMore != 0) {
            ml_banner_title_more.setVisibility(View.VISIBLE);
            ml_banner_title_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageUtils.getInstance().toColumnActivity(bean, false);
                }
            });
        } else {
            ml_banner_title_more.setVisibility(View.INVISIBLE);
        }

        List<Map<String, String>> data_list = new ArrayList<>();
        Map<String, String> item;
        // Builds one map per item with keys pic, title and time in list order, so adapter
        // positions match the bannerData indexes the click listener uses; an empty list yields no
        // pages and zero progress segments.
        for (int i = 0; i < bannerData.size(); i++) {
            item = new ArrayMap<>();
            item.put("pic", PathUtils.getFileUrl(bannerData.get(i).getWebConePath()));
            item.put("title", bannerData.get(i).getWebSrcTitle());
            // A createTime of 0 means no date and gives an empty string; any other value is turned
            // into its decimal string and formatted by MyTimeUtil.getStandardDate.
            if(bannerData.get(i).getCreateTime() != 0){
                item.put("time", MyTimeUtil.getStandardDate(bannerData.get(i).getCreateTime() + ""));
            }else{
                item.put("time", "");
            }

            data_list.add(item);
        }
        // The last argument is the progress height plus the dp_6 dimension in pixels, e.g.
        // pg_height 30 with dp_6 resolving to 18 px passes 48. A fresh adapter replaces the
        // previous one on each bind.
        ML_Holder_Banner_banner.setAdapter(new BannerAdapter_ML(context, data_list, false, false, pg_height + DimenUtils.getInstance().getPX(R.dimen.dp_6)));
        ML_Holder_Banner_ProgressLayout.设置进度条颜色(columnConfigItemBean.getThemeColor());
        // The segment count must match the number of items, and the banner starts before the
        // progress plays at the first page, which the new adapter shows.
        nowBannerPosition = 0;
        ML_Holder_Banner_banner.setNowBannerPosition(nowBannerPosition);
        ML_Holder_Banner_ProgressLayout.设置进度条个数(bannerData.size());
        ML_Holder_Banner_banner.start();
        ML_Holder_Banner_ProgressLayout.播放动画(nowBannerPosition);

        ML_Holder_Banner_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Navigation happens only when ClickUtils.isFastClick returns true; any other
                // result drops the click.
                if (!ClickUtils.isFastClick()){
                    return;
                }
                PageUtils.getInstance().selectPage(context, bannerData.get(position), PageUtils.getInstance().PageType_Activity);
            }
        });
        ML_Holder_Banner_banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                Log.d("ML_Banner_Holder", "轮播图 onPageSelected   position -> " + position);
                // Stored for the idle callback, and the banner is given the same value so its own
                // copy stays in step.
                nowBannerPosition = position;
                ML_Holder_Banner_banner.setNowBannerPosition(nowBannerPosition);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("ML_Banner_Holder", "轮播图 onPageScrollStateChanged   state -> " + state);
                // Dragging cancels the running progress; when the pager settles, the animation
                // replays at nowBannerPosition, which onPageSelected has already updated if the
                // page changed.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    ML_Holder_Banner_ProgressLayout.取消动画();
                }
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    ML_Holder_Banner_ProgressLayout.播放动画(nowBannerPosition);
                }
            }
        });
    }

    //先将高度铺满全屏，再逐步收缩回正常高度
    private void playAnim(int height) {
        // The requested height becomes the target at which the shrink loop stops.
        rootView_Normal_height = height;
        screenHeight = ScreenUtils.getScreenHeight();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ML_Holder_Banner_RootView.getLayoutParams();
        layoutParams.height = screenHeight;
        ML_Holder_Banner_RootView.setLayoutParams(layoutParams);
        // Integer division: screen 2400 and normal 600 give 36 px per step, reaching 600 after 50
        // ticks, about half a second at 10 ms each. If the screen is not taller than the target,
        // the handler stops after one tick.
        offSetHeight = (screenHeight - height) / 50;

        //开启高度收缩动画
        Message message = new Message();
        message.what = 200;
        handler.sendMessageDelayed(message, 10);
    }

    /**
     * Receives the root height after each shrink step, including the final one.
     */
    public interface OnMyHolderBannerHeight {
        void getHeight(int height);
    }

}
