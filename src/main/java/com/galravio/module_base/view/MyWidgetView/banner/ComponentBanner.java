/*
 * Shows a carousel of image items for one configured column. It inflates component_banner into
 * itself, and callers then set up the inner Banner through setBannerLayout, setBannerStyle and
 * setBannerData. setBannerLayout turns dp strings into pixel margins and a height. setBannerStyle
 * picks the indicator and turns on a 2000 ms auto loop. setBannerData builds a
 * BannerAdapter_Fresco from the config's ScriptsBean list, starts it and sends each click to
 * PageUtils. The layout strings are fields, so a value set by one call stays for later calls that
 * pass null or empty.
 */
package com.galravio.module_base.view.MyWidgetView.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.BannerAdapter_Fresco;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.utils.UIUtils;

import java.util.List;

public class ComponentBanner extends LinearLayout {
    /**
     * Assigned in initView during construction, so it exists before any public setter runs.
     */
    private Banner custom_banner;
    private Context context;

    private Gson gson;
    /**
     * Margins and height are dp strings that setBannerLayout parses with Float.parseFloat, so
     * non-numeric text throws NumberFormatException there.
     */
    private String marginLeft = "16";
    private String marginRight = "16";
    private String marginTop = "0";
    private String marginBottom = "10";
    private String radius = "0";
    private String height = "180";

    /**
     * Modes for setBannerStyle; the values 0, 1 and 2 are passed to the Banner unchanged as its
     * indicator gravity.
     */
    public int Indicator_No = -1;
    public int Indicator_Left = 0;
    public int Indicator_CENTER = 1;
    public int Indicator_RIGHT = 2;

    public ComponentBanner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    public ComponentBanner(@NonNull Context context) {
        this(context, null);
    }

    public ComponentBanner(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.component_banner, this);
        custom_banner = view.findViewById(R.id.component_banner_view);

        gson = new Gson();
    }


    /**
     * Each argument replaces its stored value only when it is non-null and non-empty. For example,
     * modeTop "" keeps the last top margin (initially 0), while modeLeft "8" becomes 8 dp.
     */
    public void setBannerLayout(String modeTop, String modeBottom, String modeLeft, String modeRight, String modeRadius, String modeHeight) {

        if (modeTop != null && modeTop.length() != 0) {
            marginTop = modeTop;
        }
        if (modeBottom != null && modeBottom.length() != 0) {
            marginBottom = modeBottom;
        }
        if (modeLeft != null && modeLeft.length() != 0) {
            marginLeft = modeLeft;
        }
        if (modeRight != null && modeRight.length() != 0) {
            marginRight = modeRight;
        }
        if (modeRadius != null && modeRadius.length() != 0) {
            radius = modeRadius;
        }
        if (modeHeight != null && modeHeight.length() != 0) {
            height = modeHeight;
        }
        // The cast throws ClassCastException unless the banner's layout params are
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) custom_banner.getLayoutParams();
        Log.d("CustomBanner", "可视化控件 banner setBannerLayout() 高度 --> " + UIUtils.dp2px(context, Float.parseFloat(height)));

        Log.d("CustomBanner", "可视化控件 banner setBannerLayout() 转换后高度 --> " + UIUtils.dp2px(context, Float.parseFloat(height)));
        Log.d("CustomBanner", "可视化控件 banner setBannerLayout() 转换后边距 start --> " + UIUtils.dp2px(context, Float.parseFloat(marginLeft)) + " dp");
        Log.d("CustomBanner", "可视化控件 banner setBannerLayout() 转换后边距 top --> " + UIUtils.dp2px(context, Float.parseFloat(marginTop)) + " dp");
        Log.d("CustomBanner", "可视化控件 banner setBannerLayout() 转换后边距 end --> " + UIUtils.dp2px(context, Float.parseFloat(marginRight)) + " dp");
        Log.d("CustomBanner", "可视化控件 banner setBannerLayout() 转换后边距 bottom --> " + UIUtils.dp2px(context, Float.parseFloat(marginBottom)) + " dp");

        // 未传入高度时按屏幕宽度 16:9 计算
        if (modeHeight != null && modeHeight.length() != 0) {
            params.height = UIUtils.dp2px(context, Float.parseFloat(height));
        } else {
            // Integer division happens before scaling: a 1080 px wide screen gives 1080 / 16 = 67,
            // then 67 * 9 = 603 px rather than 607.5. Only this call's modeHeight is checked, so a
            // height kept from an earlier call is ignored on this path.
            params.height = ScreenUtils.getScreenWidth() / 16 * 9;
        }
        params.setMargins(UIUtils.dp2px(context, Float.parseFloat(marginLeft)), UIUtils.dp2px(context, Float.parseFloat(marginTop)), UIUtils.dp2px(context, Float.parseFloat(marginRight)), UIUtils.dp2px(context, Float.parseFloat(marginBottom)));
        custom_banner.setLayoutParams(params);

    }

    /**
     * Any mode other than -1 adds a CircleIndicator, and an unknown value such as 5 falls back to
     * gravity 1. The 2000 ms auto loop is turned on for every mode, including -1.
     */
    public void setBannerStyle(int mode) {
        // -1: 不显示indicator和title
        //  0: 显示indicator -- 点点 -- 位于左下角
        //  1: 显示indicator -- 点点 -- 位于中底部
        //  2: 显示indicator -- 点点 -- 位于右下角
        if (mode != Indicator_No) {
            custom_banner.setIndicator(new CircleIndicator(context));
            if (mode == Indicator_Left) {
                custom_banner.setIndicatorGravity(mode);
            } else if (mode == Indicator_CENTER) {
                custom_banner.setIndicatorGravity(mode);
            } else if (mode == Indicator_RIGHT) {
                custom_banner.setIndicatorGravity(mode);
            } else {
                custom_banner.setIndicatorGravity(Indicator_CENTER);
            }
        }
        custom_banner.isAutoLoop(true);
        custom_banner.setLoopTime(2000);
    }

    /**
     * 设置数据
     *
     * @param configBean 数据对象
     */
    public void setBannerData(ColumnChildConfigBean configBean) {

        // The same list feeds both the adapter and the click handler, so a click position indexes
        // straight into it.
        List<ScriptsBean> bannerData = configBean.getWebPublishAppEntities();


        BannerAdapter_Fresco adapter = new BannerAdapter_Fresco(context, bannerData);
        custom_banner.setAdapter(adapter);


        custom_banner.setTag(configBean.getWebColId());
        custom_banner.start();

        custom_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The click goes on only when ClickUtils.isFastClick() returns true; otherwise it
                // is dropped.
                if (!ClickUtils.isFastClick()) return;
                ScriptsBean scriptBean = bannerData.get(position);
                PageUtils.getInstance().selectPage(context, scriptBean, PageUtils.getInstance().PageType_Activity);
            }
        });

    }


}
