/*
 * Shows a looping image banner: the pager reports a nearly endless page count, and each position
 * is mapped onto the list of maps by remainder, so neither swiping nor auto-advance reaches an
 * end. A Timer thread fires at the chosen delay. While isStart is set, each tick posts a message
 * to a Handler on the thread that built the view, and the Handler moves the pager one page ahead.
 * A page scroll clears isStart and any scroll state change sets it again. Detaching cancels the
 * timer; once start() has set a delay, each later attach builds a new timer.
 */
package com.galravio.module_base.customview.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class BannerView extends ViewPager {

    /**
     * setPageType accepts both values; any value other than PAGE_TRANSFORMER_STACK_PAGE gives the
     * scale effect.
     */
    public static final int PAGE_TRANSFORMER_SCALE = 0x2;
    public static final int PAGE_TRANSFORMER_STACK_PAGE = 0x3;

    public OnBannerItemClick mOnBannerItemClick;
    /**
     * A cancelled Timer cannot schedule again, so after start() this field is replaced by a new
     * Timer on each attach.
     */
    Timer timer = new Timer();
    Handler mHandler;
    private final int HANDLER_WHAT_PAGE = 0x1;
    private final BannerViewAdapter bannerViewAdapter;
    private final TimerTask timerTask;
    private boolean isStart;
    /**
     * Auto-advance period in milliseconds; while it is zero, attaching rebuilds no timer.
     */
    private long delay;

    public BannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Bound to the looper of the thread that builds the view, so the page change requested by
        // the timer runs there and not on the timer's own thread.
        mHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == HANDLER_WHAT_PAGE) {
                    // With a page count of Integer.MAX_VALUE, the index can keep growing by one
                    // per tick.
                    setCurrentItem(getCurrentItem() + 1);
                }
            }
        };
        bannerViewAdapter = new BannerViewAdapter();
        setAdapter(bannerViewAdapter);

        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (isStart) {
                    // This runs on the timer's thread, so it only posts; a zero delay queues the
                    // message at once.
                    mHandler.sendEmptyMessageDelayed(HANDLER_WHAT_PAGE, 0);
                }
            }
        };

        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires on every scroll frame, including those caused by the timer's own page
                // change, so no tick posts while a page is moving.
                isStart = false;
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Any change of scroll state, including the start of a drag and the return to
                // idle, sets the flag again.
                isStart = true;
            }
        });
    }

    public void setIsStart(boolean isStart) {
        this.isStart = isStart;
    }

    public BannerView(Context context) {
        this(context, null);
    }

    public void start(long delay) {
        isStart = true;
        this.delay = delay;
        // The first run comes at once, then one runs every delay milliseconds; a TimerTask can be
        // scheduled only once, so a second call throws IllegalStateException.
        timer.schedule(timerTask, 0, delay);
    }

    public void stop() {
        // The timer keeps running; its ticks post nothing until isStart is set again.
        isStart = false;
    }

    public void cancel() {
        // Ends the task and the timer's thread for good; a later start() throws, and attaching
        // again starts no new timer.
        delay = 0;
        timerTask.cancel();
        timer.cancel();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching ends the timer's thread, so a started banner gets a new timer, running the
        // same task, each time it is attached; its first advance comes after one delay.
        if (delay > 0) {
            // This also ends a timer scheduled by a start() made before the view was attached.
            timer.cancel();
            timer = new Timer();
            // The shared task cannot be scheduled twice, so a wrapper calls its run() and reads
            // the same isStart flag.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timerTask.run();
                }
            }, delay, delay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Otherwise the timer's thread runs on and keeps this view and its screen for good.
        timer.cancel();
    }

    public void setPageType(int pageTransformerType) {
        ViewPager.PageTransformer pageTransformer;
        if (pageTransformerType == PAGE_TRANSFORMER_STACK_PAGE) {
            pageTransformer = new StackPageTransformer(this);
        } else {
            pageTransformer = new ScaleTransformer();
        }
        // true makes the pager draw its pages from last to first.
        setPageTransformer(true, pageTransformer);

    }

    public void setUrls(List<Map<String, String>> url) {
        // The adapter keeps this very list, so later changes to it appear when the pages are next
        // rebuilt.
        bannerViewAdapter.setUrls(url);
        bannerViewAdapter.notifyDataSetChanged();
    }

    public void setOnBannerItemClick(OnBannerItemClick onBannerItemClick) {
        // Each BannerView keeps its own listener, which only its pages report to.
        this.mOnBannerItemClick = onBannerItemClick;
    }

    /**
     * Lets lint check that an annotated int holds one of the two page-type constants; source
     * retention keeps it out of the compiled class.
     */
    @IntDef({PAGE_TRANSFORMER_SCALE, PAGE_TRANSFORMER_STACK_PAGE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BannerViewIntDef {
    }

    /**
     * Each position reads its map from mNetworkUrls at index position % size, using the key "pic"
     * for the image and "title" for the caption.
     */
    public class BannerViewAdapter extends PagerAdapter {

        public List<Map<String, String>> mNetworkUrls;
        public int[] mLocalUrls;

        @Override
        public int getCount() {
            // Positions run up to Integer.MAX_VALUE - 1 and are mapped onto the list; with three
            // banners, position 7 shows banner 7 % 3 = 1.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so identity is the match.
            return view == object;
        }

        public void setUrls(List<Map<String, String>> urls) {
            mNetworkUrls = urls;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page is made again on notifyDataSetChanged, so pages made before setUrls show
            // the new list.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View inflate = View.inflate(container.getContext(), R.layout.custom_banner2_item_layout, null);
            ImageView ivIcon = inflate.findViewById(R.id.iv_icon);
            TextView bannerIMLTitle = inflate.findViewById(R.id.banner2_ML_title);

            String urlStr = "";
            String title = "";
            // A null or empty list leaves both strings empty; a map that lacks a key yields null
            // for that value.
            if (mNetworkUrls != null && mNetworkUrls.size() > 0) {
                Map<String, String> map = mNetworkUrls.get(position % mNetworkUrls.size());
                urlStr = map.get("pic");
                title = map.get("title");
            }

            GlideUtils.getInstance().setRadiusImg(container.getContext(), ivIcon, urlStr, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));

            bannerIMLTitle.setText(title);
            ivIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no list, or an empty one, the page shows only the placeholder and there
                    // is no banner to report.
                    if (mNetworkUrls == null ? mLocalUrls == null || mLocalUrls.length == 0 : mNetworkUrls.isEmpty()) {
                        return;
                    }
                    // position is captured from instantiateItem, so the index is worked out at
                    // click time against the current list size.
                    int index;
                    if (mNetworkUrls == null) {
                        index = position % mLocalUrls.length;
                    } else {
                        index = position % mNetworkUrls.size();
                    }
                    // Read at click time, so a listener set after the pages were built is still
                    // called.
                    if (mOnBannerItemClick != null) {
                        mOnBannerItemClick.onClick(v, index);
                    }
                }
            });
            // The pager expects the page to be added to the container here and removed again in
            // destroyItem.
            container.addView(inflate);

            return inflate;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

    }

    public interface OnBannerItemClick {
        void onClick(View view, int index);
    }

}
