/*
 * Shows one column's entries in two views at once: an image banner and a vertical list of titles.
 * Both adapters are built on the same bannerData list, so setData refills that list in place and
 * then notifies both. setBannerStyle sets the indicator and loop interval. setData reads the
 * column's JSON config, shows or hides the header, moves the banner to its first page and
 * registers a page listener. Each selected page smooth-scrolls the matching title to the top of
 * the list and highlights it, and a tap in either view opens that entry through PageUtils.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigItemBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.BannerAdapter_Fresco;
import com.galravio.module_base.customview.recycleview.NoticeRecyclerViewAdapter;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.PageUtils;

import java.util.ArrayList;
import java.util.List;

public class NonImmersion_Banner_Holder4 extends RecyclerView.ViewHolder {
    private LinearLayout component_banner_rootView;
    private RelativeLayout component_banner_title_Layout;
    private TextView component_banner_title_name;
    public RecyclerView recycler;
    private NoticeRecyclerViewAdapter adapter;
    private LinearSmoothScroller mScroller;
    public Banner custom_banner;
    private final BannerAdapter_Fresco bannerAdapter_fresco;
    private int index;
    private int prePosition;
    private int size;
    /**
     * Handed to both the title adapter and the banner adapter in the constructor; setData clears
     * and refills this same instance so that both see the new entries once notified.
     */
    private List<ScriptsBean> bannerData = new ArrayList<>();
    private String radius = "0";
    private String height = "180";
    /**
     * Indicator choices for setBannerStyle. The left, center and right values are passed unchanged
     * to setIndicatorGravity, so their numbers also serve as the banner's gravity codes.
     */
    public int Indicator_No = -1;
    public int Indicator_Left = 0;
    public int Indicator_CENTER = 1;
    public int Indicator_RIGHT = 2;
    private String nowColor = "#000000";
    private int initPosition;

    public NonImmersion_Banner_Holder4(Context context, View rootView) {
        super(rootView);
        this.context = context;
        component_banner_rootView = rootView.findViewById(R.id.component_banner_rootView);
        component_banner_title_Layout = rootView.findViewById(R.id.component_banner_title_Layout);
        component_banner_title_name = rootView.findViewById(R.id.component_banner_title_name);
        recycler = rootView.findViewById(R.id.component_banner_title_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NoticeRecyclerViewAdapter(bannerData);
        // Child clicks are reported only for registered view ids, so without this the listener
        // below would not fire for the item root.
        adapter.addChildClickViewIds(R.id.banner_style4_root);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.banner_style4_root) {
                    ScriptsBean scriptsBean = (ScriptsBean) adapter.getData().get(position);
                    // Navigation runs only when ClickUtils.isFastClick() returns true; a false
                    // result drops the tap.
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    PageUtils.getInstance().selectPage(context, scriptsBean, PageUtils.getInstance().PageType_Activity);
                }
            }
        });
        recycler.setAdapter(adapter);
        // Slow smooth scroller that snaps the target item to the top
        mScroller = new LinearSmoothScroller(context) {

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Returns milliseconds per pixel: at density 2.0 this is 1.5 ms per pixel, so a
                // 200 px scroll takes about 300 ms.
                return 3f / displayMetrics.density;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        custom_banner = rootView.findViewById(R.id.component_banner_view);
        bannerAdapter_fresco = new BannerAdapter_Fresco(context, bannerData);
        custom_banner.setAdapter(bannerAdapter_fresco);
    }

    /**
     * Any value other than -1 installs a rectangle indicator; a value outside 0 to 2 keeps the
     * indicator but leaves its gravity unchanged.
     */
    public void setBannerStyle(int indicator, int delayTime) {
        if (indicator != Indicator_No) {
            custom_banner.setIndicator(new RectangleIndicator(context));
            if (indicator == Indicator_Left) {
                custom_banner.setIndicatorGravity(Indicator_Left);
            } else if (indicator == Indicator_CENTER) {
                custom_banner.setIndicatorGravity(Indicator_CENTER);
            } else if (indicator == Indicator_RIGHT) {
                custom_banner.setIndicatorGravity(Indicator_RIGHT);
            }
            custom_banner.setIndicatorWidth(DimenUtils.getInstance().getPX(R.dimen.dp_4), DimenUtils.getInstance().getPX(R.dimen.dp_10));
        }
        // Looping is switched on whatever the indicator choice; a delayTime of 3 gives a 3000 ms
        // interval.
        custom_banner.isAutoLoop(true);
        // delayTime is given in seconds
        custom_banner.setLoopTime(delayTime * 1000);
    }

    /**
     * bean and its entity list must be non-null, because addAll throws on a null list. With an
     * empty list the view is left untouched, apart from clearing the data and notifying both
     * adapters.
     */
    public void setData(ColumnChildConfigBean bean, boolean isShowTopView) {
        bannerData.clear();
        bannerData.addAll(bean.getWebPublishAppEntities());
        // Both hold the last valid index, e.g. 4 for five entries, and -1 when the list is empty.
        prePosition = bannerData.size() - 1;
        size = bannerData.size() - 1;
        if (bannerData.size() > 0) {
            String webColConf = bean.getWebColConf();
            // webColConf must be JSON that parses to a non-null ColumnConfigItemBean, since the
            // result is used at once.
            ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
            String themeColor = columnConfigItemBean.getThemeColor();
            // Only exactly 1 shows the header; any other value hides it and blanks the title text.
            if (columnConfigItemBean.getColNameIsShow() == 1) {
                component_banner_title_Layout.setVisibility(View.VISIBLE);
                component_banner_title_name.setText(bean.getWebColName());
            } else {
                component_banner_title_Layout.setVisibility(View.GONE);
                component_banner_title_name.setText("");
            }
            bannerAdapter_fresco.setAdapterStyle(false, false);
            adapter.setIndicatorColor(columnConfigItemBean.getThemeColor());
            adapter.notifyDataSetChanged();
            bannerAdapter_fresco.notifyDataSetChanged();
            custom_banner.setTag(bean.getWebColId());
            custom_banner.setTag(bean.getWebColId());
            // A non-empty theme color must be in a form Color.parseColor accepts, such as #RRGGBB,
            // or it throws IllegalArgumentException.
            if (!TextUtils.isEmpty(themeColor)) {
                custom_banner.setIndicatorSelectedColor(Color.parseColor(themeColor));
            }
            custom_banner.start();

            // In the banner's looping mode adapter position 1 holds the first real entry, so this
            // returns to the first page without animation; the list scroll, row highlight and
            // indicator below are reset to index 0 to match.
            custom_banner.setCurrentItem(1, false);
            mScroller.setTargetPosition(0);
            recycler.getLayoutManager().startSmoothScroll(mScroller);
            adapter.selectItem(0);
            // getIndicatorConfig returns null when no indicator was set, as after setBannerStyle
            // with Indicator_No.
            if (custom_banner.getIndicatorConfig() != null) {
                custom_banner.getIndicatorConfig().setCurrentPosition(0);
            }
            custom_banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    // position is the real entry index and is used directly on bannerData.
                    PageUtils.getInstance().selectPage(context, bannerData.get(position), PageUtils.getInstance().PageType_Activity);
                }
            });

            // Keep the title list in sync with the selected banner page
            custom_banner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    Log.i("999999999999999", "onPageScrolled: " + "positionOffset" + positionOffset + ",position:" + position + ",positionOffsetPixels:" + positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    Log.i("999999999999999", "onPageSelected: " + position);

                    // The page index is used as the list position, which lines up because both
                    // views read bannerData in the same order.
                    mScroller.setTargetPosition(position);
                    recycler.getLayoutManager().startSmoothScroll(mScroller);
                    adapter.selectItem(position);

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } else {
            adapter.notifyDataSetChanged();
            bannerAdapter_fresco.notifyDataSetChanged();
        }
    }

    private Context context;
}
