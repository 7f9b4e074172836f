/*
 * Shows one column's entries as an image banner with a caption and a two-digit counter such as 03
 * / 12, plus an optional header with a more link. The banner adapter shares bannerData, which
 * setData refills in place. setData then configures the header, starts the banner and resets the
 * caption and counter to the first entry. A page listener keeps the caption and counter on the
 * selected entry, and setBannerTime sets the loop interval.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigItemBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.BannerAdapter_Fresco;
import com.galravio.module_base.utils.PageUtils;

import java.util.ArrayList;
import java.util.List;

public class SZK_Banner_Holder extends RecyclerView.ViewHolder {
    public Banner banner;
    private final TextView title;
    private final TextView indicator;
    private final BannerAdapter_Fresco bannerAdapter_fresco;
    /**
     * Index of the last selected entry, written by the page listener and used to format the
     * counter.
     */
    private int nowBannerPosition = 0;
    private List<ScriptsBean> bannerData = new ArrayList<>();

    private RelativeLayout ml_banner_title_Layout;
    private LinearLayout ml_banner_title_more;
    private TextView ml_banner_title_name;
    private Context context;

    public SZK_Banner_Holder(Context context, View rootView) {
        super(rootView);
        this.context = context;
        banner = rootView.findViewById(R.id.szk_banner_view);
        title = rootView.findViewById(R.id.szk_banner_title);
        indicator = rootView.findViewById(R.id.szk_banner_indicator);
        bannerAdapter_fresco = new BannerAdapter_Fresco(context, bannerData);
        banner.setAdapter(bannerAdapter_fresco);
        ml_banner_title_Layout = rootView.findViewById(R.id.ml_banner_title_Layout4);
        ml_banner_title_more = rootView.findViewById(R.id.ml_banner_title_more4);
        ml_banner_title_name = rootView.findViewById(R.id.ml_banner_title_name4);
    }

    /**
     * @param bannerTime loop interval in seconds
     */
    public void setBannerTime(int bannerTime) {
        banner.isAutoLoop(true);
        // Seconds to milliseconds, e.g. 5 becomes 5000.
        banner.setLoopTime(bannerTime * 1000);
    }

    public void setData(ColumnChildConfigBean bean) {
        bannerData.clear();
        // The entity list must be non-null. When it is empty only the adapter is refreshed and the
        // previous title and counter text stay.
        bannerData.addAll(bean.getWebPublishAppEntities());
        if (bannerData.size() > 0) {
            String webColConf = bean.getWebColConf();
            // webColConf must be JSON that parses to a non-null ColumnConfigItemBean, since the
            // result is used at once.
            ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
            if (columnConfigItemBean.getColNameIsShow() == 1) {
                ml_banner_title_Layout.setVisibility(View.VISIBLE);
                ml_banner_title_name.setText(bean.getWebColName());
            } else {
                ml_banner_title_Layout.setVisibility(View.GONE);
                ml_banner_title_name.setText("");
            }
            // The more link follows its own flag, independent of the header flag; when off it
            // turns INVISIBLE, which keeps its space, rather than GONE.
            if (columnConfigItemBean.getColShowMore() != 0) {
                ml_banner_title_more.setVisibility(View.VISIBLE);
                ml_banner_title_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageUtils.getInstance().toColumnActivity(bean,false);
                    }
                });
            } else {
                ml_banner_title_more.setVisibility(View.INVISIBLE);
            }

            bannerAdapter_fresco.setAdapterStyle(false, false);
            bannerAdapter_fresco.notifyDataSetChanged();

            banner.setTag(bean.getWebColId());
            banner.start();
            String pageNumber;

            // Two-digit page count for the "01 / NN" indicator
            if (bannerData.size() < 10) {
                // With 7 entries the counter reads 01 / 07, with 12 it reads 01 / 12, and counts
                // of 100 or more print all their digits.
                pageNumber = "0" + bannerData.size();
            } else {
                pageNumber = bannerData.size() + "";
            }
            if (!TextUtils.isEmpty(columnConfigItemBean.getThemeColor())) {
                // A non-empty theme color must be in a form Color.parseColor accepts, such as
                // #RRGGBB, or it throws IllegalArgumentException.
                indicator.setTextColor(Color.parseColor(columnConfigItemBean.getThemeColor()));
            }
            indicator.setText("01" + " / " + pageNumber);
            // Index 0 exists because this branch requires at least one entry.
            title.setText(bannerData.get(0).getWebSrcTitle());
            // In the banner's looping mode adapter position 1 holds the first real entry, so this
            // shows the first page without animation, matching the 01 counter and caption just
            // set.
            banner.setCurrentItem(1, false);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // position is the real entry index and indexes bannerData directly.
                    PageUtils.getInstance().selectPage( context, bannerData.get(position), PageUtils.getInstance().PageType_Activity);
                }
            });

            banner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    Log.d("ML_Banner_Holder", "\u8f6e\u64ad\u56fe onPageSelected   position -> " + position);
                    nowBannerPosition = position;
                    String now;
                    String size;
                    // The counter is one-based: position 8 shows 09 and position 9 shows 10, the
                    // first with two digits of its own.
                    if(nowBannerPosition < 9){
                        now = "0" + (nowBannerPosition + 1);
                    }else {
                        now = (nowBannerPosition + 1) + "";
                    }
                    if(bannerData.size() < 10){
                        size = "0" + bannerData.size();
                    }else {
                        size = bannerData.size() + "";
                    }
                    indicator.setText(now + " / " + size);
                    // The caption follows the same index as the counter, so both describe one
                    // entry.
                    title.setText(bannerData.get(position).getWebSrcTitle());
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    Log.d("ML_Banner_Holder", "\u8f6e\u64ad\u56fe onPageScrollStateChanged   state -> " + state);
                }
            });
        } else {
            bannerAdapter_fresco.notifyDataSetChanged();
        }
    }

    public void setLayout(int height, boolean isPlayAnim) {
    }
}
