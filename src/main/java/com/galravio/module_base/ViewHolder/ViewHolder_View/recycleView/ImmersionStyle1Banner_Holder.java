/*
 * Drives an image banner for one column of publish entries. The constructor gives
 * BannerAdapter_Fresco the holder's own list, and setData refills that list in place. setData then
 * reads the column's JSON config to set the title bar, the "more" link and the indicator colour,
 * and starts the banner. A page-change listener keeps the "NN / MM" indicator and the caption in
 * step with the current page. setBannerTime optionally turns on auto-looping.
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

public class ImmersionStyle1Banner_Holder extends RecyclerView.ViewHolder{

    /**
     * Holds the last page reported by onPageSelected. It is used only to build the indicator text.
     */
    private int nowBannerPosition = 0;
    /**
     * The adapter shares this exact list instance, so it must be cleared and refilled, never
     * reassigned.
     */
    private List<ScriptsBean> bannerData = new ArrayList<>();
    private Context context;
    public Banner banner;
    private final TextView indicator;
    private final TextView title;
    private final BannerAdapter_Fresco bannerAdapter_fresco;
    private TextView ml_banner_title_name;
    private LinearLayout ml_banner_title_more;
    private RelativeLayout ml_banner_title_Layout;

    public ImmersionStyle1Banner_Holder(Context context,View itemview)
    {
        super(itemview);
        this.context = context;
        this.banner = itemview.findViewById(R.id.immersion_banner_view1);
        title = itemview.findViewById(R.id.immersion_banner_title1);
        indicator = itemview.findViewById(R.id.immersion_banner_indicator1);

        // The adapter is built over the still-empty shared list, so later refills only need a
        // notify.
        bannerAdapter_fresco = new BannerAdapter_Fresco(context,bannerData);
        banner.setAdapter(bannerAdapter_fresco);

        ml_banner_title_Layout = itemview.findViewById(R.id.ml_banner_title_Layout4);
        ml_banner_title_more = itemview.findViewById(R.id.ml_banner_title_more4);
        ml_banner_title_name = itemview.findViewById(R.id.ml_banner_title_name4);
    }

    /**
     * The interval is given in seconds, so a value of 5 becomes a 5000 ms loop time. Calling this
     * also enables auto-looping.
     */
    public void setBannerTime(int time)
    {
        banner.isAutoLoop(true);
        banner.setLoopTime(time * 1000);
    }

    public void setData(ColumnChildConfigBean bean)
    {
        // Refilled in place so the list the adapter was given gets the new entries. If there are
        // no entries, only the adapter is notified and the other views keep what they last showed.
        bannerData.clear();
        bannerData.addAll(bean.getWebPublishAppEntities());

        if(bannerData.size() > 0)
        {
            String conf = bean.getWebColConf();
            Gson gson = new Gson();
            // webColConf is column config JSON. colNameIsShow equal to 1 shows the title bar, and
            // any non-zero colShowMore shows the "more" link.
            ColumnConfigItemBean configItemBean = gson.fromJson(conf, ColumnConfigItemBean.class);

            if(configItemBean.getColNameIsShow() == 1)
            {
                ml_banner_title_Layout.setVisibility(View.VISIBLE);

                ml_banner_title_name.setText(bean.getWebColName());
            }
            else {
                ml_banner_title_Layout.setVisibility(View.GONE);

                // The name is cleared even when hidden so an earlier column's name does not stay
                // in the view.
                ml_banner_title_name.setText("");
            }

            if(configItemBean.getColShowMore() != 0)
            {
                ml_banner_title_more.setVisibility(View.VISIBLE);
                ml_banner_title_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageUtils.getInstance().toColumnActivity(bean,false);
                    }
                });
            }
            else {
                // INVISIBLE rather than GONE keeps the link's space, so the title bar layout does
                // not shift.
                ml_banner_title_more.setVisibility(View.INVISIBLE);
            }

            // The style is set before the notify so that rebinding the items uses it.
            bannerAdapter_fresco.setAdapterStyle(false,false);
            bannerAdapter_fresco.notifyDataSetChanged();

            banner.setTag(bean.getWebColId());
            banner.start();
            String allImageCount = "";
            // The total is padded to two digits, so 7 items show as "07" and 12 show as "12".
            if(bannerData.size() < 10)
            {
                allImageCount = "0"+bannerData.size();
            }
            else {
                allImageCount = ""+bannerData.size();
            }

            // The theme colour is optional, and an empty value keeps the indicator's current
            // colour. A non-empty value must be a colour string that Color.parseColor accepts,
            // such as "#RRGGBB", or it throws IllegalArgumentException.
            if(!TextUtils.isEmpty(configItemBean.getThemeColor())) {
                indicator.setTextColor(Color.parseColor(configItemBean.getThemeColor()));
            }
            // The indicator and caption start on the first entry, before any page-change callback
            // has fired.
            indicator.setText("01 / "+allImageCount);
            title.setText(bannerData.get(0).getWebSrcTitle());

            // Jumps to item 1 without animation.
            banner.setCurrentItem(1,false);

            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // The click position indexes bannerData directly. The entry opens with the
                    // activity page type.
                    PageUtils.getInstance().selectPage(context,bannerData.get(position),PageUtils.getInstance().PageType_Activity);
                }
            });
            banner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
                @Override
                public void onPageSelected(int position) {
                    Log.d("ML_Banner_Holder","轮播图 onPageSelected   position -> "+position);
                    nowBannerPosition = position;
                    String nowImagesCount = "";
                    // The page number is one-based and padded: position 0 shows "01", 8 shows
                    // "09", and 9 shows "10".
                    if(nowBannerPosition < 9)
                    {
                        nowImagesCount = "0"+(nowBannerPosition+1);
                    }
                    else {
                        nowImagesCount = ""+(nowBannerPosition+1);
                    }

                    String count = "";
                    if(bannerData.size() < 10)
                    {
                        count = "0"+bannerData.size();
                    }
                    else {
                        count = ""+bannerData.size();
                    }

                    indicator.setText(nowImagesCount+" / "+count);
                    // The same position picks the caption, so it must stay within bannerData's
                    // range.
                    title.setText(bannerData.get(position).getWebSrcTitle());
                }
                @Override
                public void onPageScrollStateChanged(int state) {
                    Log.d("ML_Banner_Holder","轮播图 onPageScrollStateChanged   state -> "+state);

                }
            });
        }
        else {
            // With no entries, only the adapter is told that its list is now empty.
            bannerAdapter_fresco.notifyDataSetChanged();
        }
    }

    public void setLayout(int height,boolean isPlayAnim)
    {
    }
}
