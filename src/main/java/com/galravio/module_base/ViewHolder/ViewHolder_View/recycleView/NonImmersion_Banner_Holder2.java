/*
 * Fills a ViewPager-based BannerView with one column's items and shows or hides a title row and a
 * more link from the column's JSON configuration. The constructor configures the pager once,
 * swapping its scroller, setting page spacing and starting it before any URLs exist. setData then
 * supplies one string map per item, enables the banner about a second later, and routes item
 * clicks to page navigation by position.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView;

import android.content.Context;
import android.util.ArrayMap;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigItemBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.customview.banner.BannerView;
import com.galravio.module_base.customview.banner.MyScroller;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.utils.PathUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NonImmersion_Banner_Holder2 extends RecyclerView.ViewHolder {
    public RelativeLayout ML_Holder_Banner_RootView;
    public BannerView bannerView;
    private Context context;

    private RelativeLayout ml_banner_title_Layout;
    private LinearLayout ml_banner_title_more;
    private TextView ml_banner_title_name;

    public NonImmersion_Banner_Holder2(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ML_Holder_Banner_RootView = itemView.findViewById(R.id.ML_Holder_Banner_RootView);
        bannerView = itemView.findViewById(R.id.bannerView);
        initHeadBanner(bannerView);
        ml_banner_title_Layout = itemView.findViewById(R.id.ml_banner_title_Layout3);
        ml_banner_title_more = itemView.findViewById(R.id.ml_banner_title_more3);
        ml_banner_title_name = itemView.findViewById(R.id.ml_banner_title_name3);
    }

    /**
     * Runs once per holder, so every later bind reuses this pager setup.
     */
    private void initHeadBanner(BannerView bannerView) {
        // 通过反射替换 ViewPager 的滚动器以改变翻页动画
        try {
            // Reads ViewPager's private mScroller field; bannerView must be a ViewPager subclass
            // for the set to succeed, and any failure is swallowed so the default scroller and its
            // timing stay.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            MyScroller scroller = new MyScroller(bannerView.getContext(), new AccelerateInterpolator());
            mScroller.set(bannerView, scroller);
        } catch (Exception e) {
        }
        // Keeps up to five pages on each side attached, and the next call puts 100 px between
        // neighbouring pages.
        bannerView.setOffscreenPageLimit(5);
        bannerView.setPageMargin(100);
        bannerView.setCurrentItem(0);
        // Started while it has no URLs; setData supplies them and later enables it with
        // setIsStart.
        bannerView.start(5000);
        bannerView.setPageType(3);
    }


    /**
     * Gson returns null for a null or empty webColConf, so the column must carry a JSON object or
     * the config reads throw; bannerData must also be non-null.
     */
    public void setData(ColumnChildConfigBean bean) {
        List<ScriptsBean> bannerData = bean.getWebPublishAppEntities();
        String webColConf = bean.getWebColConf();
        Gson gson = new Gson();
        ColumnConfigItemBean columnConfigItemBean = gson.fromJson(webColConf, ColumnConfigItemBean.class);

        int colNameIsShow = columnConfigItemBean.getColNameIsShow();
        // Only exactly 1 shows the title; otherwise the row leaves the layout and its text is
        // cleared so a recycled holder keeps no old name.
        if (colNameIsShow == 1) {
            ml_banner_title_Layout.setVisibility(View.VISIBLE);
            ml_banner_title_name.setText(bean.getWebColName());
        } else {
            ml_banner_title_Layout.setVisibility(View.GONE);
            ml_banner_title_name.setText("");
        }

        int colShowMore = columnConfigItemBean.getColShowMore();
        // Any non-zero value shows the link; zero makes it INVISIBLE, which keeps its space.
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
        // Maps carry pic, title and time in list order, matching the positions the item click
        // below uses; a createTime of 0 stores an empty time.
        for (int i = 0; i < bannerData.size(); i++) {
            item = new ArrayMap<>();
            item.put("pic", PathUtils.getFileUrl(bannerData.get(i).getWebConePath()));
            item.put("title", bannerData.get(i).getWebSrcTitle());
            if(bannerData.get(i).getCreateTime() != 0){
                item.put("time", MyTimeUtil.getStandardDate(bannerData.get(i).getCreateTime() + ""));
            }else{
                item.put("time", "");
            }
            data_list.add(item);
        }
        bannerView.setUrls(data_list);

        // Posted on the view's queue, so setIsStart(true) runs on the UI thread about one second
        // after setUrls, and each bind posts its own call.
        bannerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                bannerView.setIsStart(true);
            }
        }, 1000);
        bannerView.setOnBannerItemClick(new BannerView.OnBannerItemClick() {
            @Override
            public void onClick(View view, int position) {
                // The click proceeds to navigation only when ClickUtils.isFastClick returns true.
                if (!ClickUtils.isFastClick()){
                    return;
                }
                PageUtils.getInstance().selectPage(context, bannerData.get(position), PageUtils.getInstance().PageType_Activity);
            }
        });
    }

}
