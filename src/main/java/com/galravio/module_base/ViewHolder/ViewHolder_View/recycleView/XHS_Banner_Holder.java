/*
 * A RecyclerView row holder that shows an auto-looping image carousel with a caption that follows
 * the selected slide. The constructor finds the carousel and caption views, attaches an image
 * adapter built over the holder's own slide list, and takes the usable width as the screen width
 * minus two 32dp side margins. setBannerTime sizes the indicator bars from that width and turns on
 * timed looping. setData refills the shared list, refreshes the adapter, and installs click and
 * page-change listeners that look up slides in the same list by position. setData reads the
 * carousel's indicator, which only setBannerTime installs in this code.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.BannerAdapter_Fresco;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.PageUtils;

import java.util.ArrayList;
import java.util.List;

public class XHS_Banner_Holder extends RecyclerView.ViewHolder {

    public Banner banner;
    private final BannerAdapter_Fresco bannerAdapter_fresco;
    private int nowBannerPosition = 0;
    private final TextView title;
    private  final int sideMargin;
    private final int width;
    private int indicatorWidth;
    private int indicatorSpace = 50;
    public int Indicator_CENTER = 1;
    private Context context;
    /**
     * setData clears and refills this same list instance instead of assigning a new one, so the
     * adapter built with it in the constructor is refreshed through notifyDataSetChanged.
     */
    private List<ScriptsBean> bannerData = new ArrayList<>();


    public XHS_Banner_Holder(Context context, View itemView) {
        super(itemView);

        this.context = context;
        banner = itemView.findViewById(R.id.xhs_banner_view);

        title = itemView.findViewById(R.id.xhs_banner_title);



        bannerAdapter_fresco = new BannerAdapter_Fresco(context, bannerData);
        banner.setAdapter(bannerAdapter_fresco);
        int screenWidth = ScreenUtils.getScreenWidth();
        sideMargin = DimenUtils.getInstance().getPX(R.dimen.dp_32);
        // If dp_32 resolves to 96px on a 1080px-wide screen, width is 1080 - 96 - 96 = 888px, the
        // figure the indicator sizing in setBannerTime divides up.
        width = screenWidth - sideMargin - sideMargin;
    }

    public void setLayout(int height, boolean isPlayAnim){

    }

    public void setBannerTime(int delayTime, int size){
        // Guards the division below. With width 888, indicatorSpace 50 and 5 slides, each indicator is
        // (888 - 200) / 5 = 137px, remainder dropped.
        if (size <= 0) {
            return;
        }

        // indicators share the available width evenly, separated by the spacing
        indicatorWidth = (width - (indicatorSpace * (size-1))) / size;

        banner.setIndicator(new RectangleIndicator(context));
        banner.setIndicatorGravity(Indicator_CENTER);

        banner.setIndicatorWidth(indicatorWidth, indicatorWidth);
        banner.setIndicatorSpace(indicatorSpace);
        banner.isAutoLoop(true);
        // delayTime is taken in seconds and turned into milliseconds, so 3 becomes a 3000ms loop
        // interval.
        banner.setLoopTime(delayTime * 1000);
    }

    public void setData(ColumnChildConfigBean columnBean){
        bannerData.clear();
        bannerData.addAll(columnBean.getWebPublishAppEntities());
        // An empty list stops the banner and refreshes the adapter, leaving the title and listeners untouched.
        if (bannerData.size() == 0) {
            banner.stop();
            bannerAdapter_fresco.notifyDataSetChanged();
        }
        // Only a non-empty list reaches the caption, start and listener setup, so index 0 below
        // always exists.
        if (bannerData.size() > 0) {

            //自定义适配器样式
            bannerAdapter_fresco.setAdapterStyle(false,false);

            bannerAdapter_fresco.notifyDataSetChanged();

            // The column id is stored as the view tag, so the carousel carries the id of the
            // column it shows.
            banner.setTag(columnBean.getWebColId());
            banner.start();

            title.setText(bannerData.get(0).getWebSrcTitle());
            //进去自动跳转到第二张图
            banner.setCurrentItem(1,false);

            //指示器回到第一页
            banner.getIndicator().getIndicatorConfig().setCurrentPosition(0);

            //点击事件
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {

                    // A tap goes through only when ClickUtils.isFastClick() returns true;
                    // otherwise it is dropped without navigating.
                    if(!ClickUtils.isFastClick()){
                        return;
                    }
                    // The click position is used directly as an index into bannerData, the same
                    // list the adapter draws from.
                    ScriptsBean scriptsBean = bannerData.get(position);
                    //跳转
                    PageUtils.getInstance().selectPage(context, scriptsBean, PageUtils.getInstance().PageType_Activity);
                }
            });

            //页面切换监听
            banner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    Log.d("ML_Banner_Holder", "轮播图 onPageSelected   position -> " + position);
                    nowBannerPosition = position;
                    // The caption is read from bannerData at the selected position, keeping the
                    // title text in step with the visible slide.
                    title.setText(bannerData.get(position).getWebSrcTitle());
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    Log.d("ML_Banner_Holder", "轮播图 onPageScrollStateChanged   state -> " + state);
                }
            });

        }
    }
}
