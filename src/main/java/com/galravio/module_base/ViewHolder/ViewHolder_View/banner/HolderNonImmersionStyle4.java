/*
 * A RecyclerView view holder that binds one banner column in the same way as HolderBanner, except
 * that the corner radius is not applied. setData refills the slide list shared with
 * BannerAdapter_Fresco, sets the title, style flags and indicator color, restarts the carousel,
 * and adds the click and page-change listeners. setBannerLayout and setBannerStyle are called
 * separately to size the banner and set up its indicator and auto-loop. When the top-background
 * flag is on, a gradient strip follows the current slide's color, fading from nowColor, and each
 * change is posted on EventBus as a ChangeTitleColorEB.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.banner;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.galravio.module_base.Bean.ChangeTitleColorEB;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigItemBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.BannerAdapter_Fresco;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.PageUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Banner组件 独立View    非沉浸式样式4
 */
public class HolderNonImmersionStyle4 extends RecyclerView.ViewHolder {

    private LinearLayout component_banner_rootView;//整体的父布局
    private RelativeLayout component_banner_title_Layout;//标题布局
    private View component_banner_line;//标题布局下面的横线
    private TextView component_banner_title_name;//标题名称
    /**
     * Public so the owner can reach the gradient strip; its background is cast to GradientDrawable
     * in setData and backGroundColorTransit, so the layout must give it one.
     */
    public View component_banner_topView;
    public Banner custom_banner;

    /**
     * Created once around bannerData; later binds refill that list and notify instead of replacing
     * the adapter.
     */
    private final BannerAdapter_Fresco bannerAdapter_fresco;//定制的 切图用的 适配器
    private Context context;
    /**
     * The same list object passed to the adapter; it is cleared and refilled in place, and both
     * listeners read slides from it by position.
     */
    private List<ScriptsBean> bannerData = new ArrayList<>();//数据源
    private String radius = "0";//圆角大小    默认为0
    private String height = "180";//轮播的高度    默认为180
    /**
     * These ints are also the gravity values passed to the banner in setBannerStyle.
     */
    public int Indicator_No = -1;//指示器 -- 无
    public int Indicator_Left = 0;//指示器 -- 靠左
    public int Indicator_CENTER = 1;//指示器 -- 居中
    public int Indicator_RIGHT = 2;//指示器 -- 靠右
    /**
     * Color the top strip currently shows, in #RRGGBB form; each fade starts from it, and it is
     * replaced by setData and by page selections that have a color.
     */
    private String nowColor = "#000000";

    public HolderNonImmersionStyle4(Context context, View itemView) {
        super(itemView);
        this.context = context;
        component_banner_rootView = itemView.findViewById(R.id.component_banner_rootView);
        component_banner_title_Layout = itemView.findViewById(R.id.component_banner_title_Layout);
        component_banner_line = itemView.findViewById(R.id.component_banner_line);
        component_banner_title_name = itemView.findViewById(R.id.component_banner_title_name);
        component_banner_topView = itemView.findViewById(R.id.component_banner_topView);
        custom_banner = itemView.findViewById(R.id.component_banner_view);

        bannerAdapter_fresco = new BannerAdapter_Fresco(context, bannerData);
        custom_banner.setAdapter(bannerAdapter_fresco);

        // Puts the screen width into the root's existing layout params, so the item spans the full
        // screen width.
        component_banner_rootView.getLayoutParams().width = ScreenUtils.getScreenWidth();
    }

    /**
     * 外部调用 用以设置高度 留边
     *
     * @param radius 圆角大小(PX)  此样式未使用
     * @param height 高度(DP)
     * @param LLM    左边留边(DP)
     * @param TTM    上边留边(DP)
     * @param RRM    右边留边(DP)
     * @param BBM    下边留边(DP)
     */
    public void setBannerLayout(int radius, int height, int LLM, int TTM, int RRM, int BBM) {
        // The cast needs a RelativeLayout parent; the height and all four margins go through
        // DimenUtils.getPX, and radius is not used in this method.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) custom_banner.getLayoutParams();
        params.height = DimenUtils.getInstance().getPX(height);
        params.setMargins(DimenUtils.getInstance().getPX(LLM), DimenUtils.getInstance().getPX(TTM), DimenUtils.getInstance().getPX(RRM), DimenUtils.getInstance().getPX(BBM));
        custom_banner.setLayoutParams(params);
    }

    /**
     * 设置指示器的样式
     *
     * @param indicatorStyle 0靠左
     *                       1居中
     *                       2靠右
     *                       -1无指示器
     * @param swipeTime      切换轮播的时间(秒)
     */
    public void setBannerStyle(int indicatorStyle, int swipeTime) {
        // Anything but -1 installs a RectangleIndicator; values outside 0..2 get the indicator and
        // its widths but no gravity call.
        if (!(indicatorStyle == Indicator_No)) {
            custom_banner.setIndicator(new RectangleIndicator(context));
            if (indicatorStyle == Indicator_Left) {
                custom_banner.setIndicatorGravity(Indicator_Left);//设置指示器靠左
            } else if (indicatorStyle == Indicator_CENTER) {
                custom_banner.setIndicatorGravity(Indicator_CENTER);//指示器居中
            } else if (indicatorStyle == Indicator_RIGHT) {
                custom_banner.setIndicatorGravity(Indicator_RIGHT);//指示器靠右
            }
            custom_banner.setIndicatorWidth(DimenUtils.getInstance().getPX(R.dimen.dp_6), DimenUtils.getInstance().getPX(R.dimen.dp_16));
        }
        // Auto-loop is turned on whatever indicatorStyle was, so -1 removes only the indicator.
        custom_banner.isAutoLoop(true);
        // swipeTime is in seconds and the banner takes milliseconds: 5 becomes 5000.
        custom_banner.setLoopTime(swipeTime * 1000);
    }

    /**
     * Fades the view's gradient from startColor to endColor over duration milliseconds; both
     * strings must be accepted by Color.parseColor, and the background must be a GradientDrawable.
     */
    private void backGroundColorTransit(final View view, int duration, String startColor, String endColor) {
        ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), Color.parseColor(startColor), Color.parseColor(endColor));
        final GradientDrawable background = (GradientDrawable) view.getBackground();//获取drawable
        //属性动画里面获取渐变的值(渐变过程中的每一个色值)
        colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //同一色值 上端不透明 下端全透明
                int[] colors = new int[]{Color.parseColor("#FF" + Integer.toHexString((int) animation.getAnimatedValue()).substring(2)), Color.parseColor("#00" + Integer.toHexString((int) animation.getAnimatedValue()).substring(2))};
                background.setColors(colors);
                background.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                //更新view
                view.setBackground(background);
            }
        });
        //设置动画时长
        colorAnim.setDuration(duration);
        // Returns immediately; the caller updates nowColor straight after, not when the animation
        // ends.
        colorAnim.start();
    }

    /**
     * banner组件的数据绑定
     *
     * @param bannerBean         组件轮播图数据
     * @param isShowTopBackGroundColor 是否显示顶部渐变 开关
     */
    public void setData(final ColumnChildConfigBean bannerBean, final boolean isShowTopBackGroundColor) {
        // Cleared and refilled in place because the adapter holds this list; this happens before
        // the size check, so an empty payload also empties the adapter's source.
        bannerData.clear();
        bannerData.addAll(bannerBean.getWebPublishAppEntities());

        //获取 组件配置信息
        String WebColConf = bannerBean.getWebColConf();
        // WebColConf must hold JSON for ColumnConfigItemBean; Gson returns null for null or empty
        // input, and the next line uses the result without a check.
        ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(WebColConf, ColumnConfigItemBean.class);
        final String colour = columnConfigItemBean.getThemeColor();//获取主题色

        // With an empty list nothing below runs, not even the adapter refresh, though bannerData
        // has already been emptied above.
        if (bannerData.size() > 0) {
            if (columnConfigItemBean.getColNameIsShow() == 1) {//是否显示栏目名称
                //显示标题
                component_banner_title_Layout.setVisibility(View.VISIBLE);
                component_banner_title_name.setText(bannerBean.getWebColName());
            } else {
                //不显示标题
                component_banner_title_Layout.setVisibility(View.GONE);
                component_banner_title_name.setText("");
            }
            // 70001 means horizontal; both branches hide the divider line and differ only in the
            // swapped flags given to setAdapterStyle.
            if (bannerBean.getWebColStyle() == 70001) {
                //当前状态为 横划
                component_banner_line.setVisibility(View.GONE);
                bannerAdapter_fresco.setAdapterStyle(false, true);
            } else {
                //当前状态为 竖划
                component_banner_line.setVisibility(View.GONE);
                bannerAdapter_fresco.setAdapterStyle(true, false);
            }
            bannerAdapter_fresco.notifyDataSetChanged();
            // The column id becomes the view tag, and the same id is sent as bannerId in each
            // color event.
            custom_banner.setTag(bannerBean.getWebColId());//记录当前banner对应的栏目id

            //设置指示器颜色
            if (!TextUtils.isEmpty(colour)) {
                custom_banner.setIndicatorSelectedColor(Color.parseColor(colour));//设置指示器选中颜色
            }
            // After start, the adapter jumps to item 1 without animation and the indicator is set
            // to 0, so each bind restarts from the opening state.
            custom_banner.start();
            custom_banner.setCurrentItem(1, false);
            if (custom_banner.getIndicatorConfig() != null) {
                custom_banner.getIndicatorConfig().setCurrentPosition(0);//指示器重置到第一项
            }

            //顶部渐变处理
            final String firstColor = bannerData.get(0).getWebPubColor();
            if (isShowTopBackGroundColor) {
                if (!TextUtils.isEmpty(firstColor)) {//当前显示的轮播图有设置 题头背景色
                    //显示顶部状态栏隔离
                    component_banner_topView.setVisibility(View.VISIBLE);

                    // firstColor is expected as #RRGGBB: #20A0E0 becomes 20A0E0, then gets the FF
                    // and 00 prefixes for an opaque top and a transparent bottom.
                    String backColor = firstColor.substring(1);
                    Log.d("HolderBanner", "\u989c\u8272\u5206\u9694 --> " + backColor);
                    //上端不透明 下端全透明
                    int[] colors1 = new int[]{Color.parseColor("#FF" + backColor), Color.parseColor("#00" + backColor)};
                    GradientDrawable drawable = (GradientDrawable) component_banner_topView.getBackground();
                    drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                    drawable.setColors(colors1);
                    // Kept so the first page change fades from this color instead of the initial
                    // black.
                    nowColor = firstColor;

                    //更新view
                    component_banner_topView.setBackground(drawable);

                    //通知更换顶部颜色
                    ChangeTitleColorEB changeTitleColorEB = new ChangeTitleColorEB();
                    changeTitleColorEB.setSource(changeTitleColorEB.sourceType_BannerChange);
                    changeTitleColorEB.setBannerId(bannerBean.getWebColId());
                    changeTitleColorEB.setColor(firstColor);
                    // Subscribers can match bannerId against the tag set above to tell which
                    // banner changed color.
                    EventBus.getDefault().post(changeTitleColorEB);
                } else {
                    //隐藏顶部状态栏隔离
                    component_banner_topView.setVisibility(View.GONE);

                    //通知更换顶部颜色
                    ChangeTitleColorEB changeTitleColorEB = new ChangeTitleColorEB();
                    changeTitleColorEB.setSource(changeTitleColorEB.sourceType_BannerChange);
                    changeTitleColorEB.setBannerId(bannerBean.getWebColId());
                    // With no slide color the event holds only source and bannerId, and nowColor
                    // keeps its previous value.
                    EventBus.getDefault().post(changeTitleColorEB);
                }
            } else {
                //隐藏顶部状态栏隔离
                component_banner_topView.setVisibility(View.GONE);
            }

            //设置点击事件
            custom_banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // Continues only when isFastClick returns true; otherwise the click is
                    // ignored.
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    // position indexes bannerData directly, so it must fall within the refilled
                    // list.
                    PageUtils.getInstance().selectPage(context, bannerData.get(position), PageUtils.getInstance().PageType_Activity);
                }
            });
            // nowColor holds the color last shown in the top view, and each page change fades
            // from it.
            custom_banner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    String color = bannerData.get(position).getWebPubColor();
                    if (isShowTopBackGroundColor) {
                        if (!TextUtils.isEmpty(color)) {
                            //显示状态栏隔离view
                            component_banner_topView.setVisibility(View.VISIBLE);

                            //执行渐变
                            backGroundColorTransit(component_banner_topView, 200, nowColor, color);
                            // Updated as soon as the fade starts, so a fast next selection fades
                            // from this target rather than from a frame midway through.
                            nowColor = color;

                            //通知更换顶部颜色
                            ChangeTitleColorEB changeTitleColorEB = new ChangeTitleColorEB();
                            changeTitleColorEB.setSource(changeTitleColorEB.sourceType_BannerChange);
                            changeTitleColorEB.setBannerId(bannerBean.getWebColId());
                            changeTitleColorEB.setColor(color);
                            EventBus.getDefault().post(changeTitleColorEB);
                        } else {
                            //隐藏状态栏隔离view
                            component_banner_topView.setVisibility(View.GONE);

                            //通知更换顶部颜色
                            ChangeTitleColorEB changeTitleColorEB = new ChangeTitleColorEB();
                            changeTitleColorEB.setSource(changeTitleColorEB.sourceType_BannerChange);
                            changeTitleColorEB.setBannerId(bannerBean.getWebColId());
                            // No color is set, as at bind time, and nowColor keeps the last
                            // non-empty color for the next fade.
                            EventBus.getDefault().post(changeTitleColorEB);
                        }
                    } else {
                        component_banner_topView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }
}
