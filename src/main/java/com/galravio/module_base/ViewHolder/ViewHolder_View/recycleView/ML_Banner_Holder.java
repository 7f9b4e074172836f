/*
 * Shows a list row that is a looping image carousel with a segmented progress bar, fed by one
 * column's entries. The constructor binds the views and links the bar to the banner. setLayout
 * sizes the row and records the bar's height, so it has to run before setData, which builds the
 * adapter from that height. setLayout can also animate the row from full screen height down to its
 * target with a self-rescheduling Handler, reporting each height to a listener. setData fills the
 * carousel, styles the bar from the column's JSON config and keeps the bar in step with paging.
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

import androidx.annotation.NonNull;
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

/**
 * 通用轮播图
 */

public class ML_Banner_Holder extends RecyclerView.ViewHolder{

    private Context context;
    public RelativeLayout ML_Holder_Banner_RootView;
    public MyBanner ML_Holder_Banner_banner;
    public MultipleProgressView ML_Holder_Banner_ProgressLayout;


    private boolean isBigStyle = false;

    public ML_Banner_Holder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;

        ML_Holder_Banner_RootView = itemView.findViewById(R.id.ML_Holder_Banner_RootView);
        ML_Holder_Banner_banner = itemView.findViewById(R.id.ML_Holder_Banner_banner);
        ML_Holder_Banner_ProgressLayout = itemView.findViewById(R.id.ML_Holder_Banner_ProgressLayout);
        // Links the progress bar to the banner before any data arrives; setData later sets the
        // colour, count and start page of this same bar.
        ML_Holder_Banner_banner.setProgressView(ML_Holder_Banner_ProgressLayout);
        ML_Holder_Banner_banner.isAutoLoop(true);
    }


    /**
     * Page the progress bar restarts from once a scroll settles; setData resets it to 0 and
     * onPageSelected updates it.
     */
    private int nowBannerPosition = 0;

    private int rootView_Normal_height;//ML_Holder_Banner_RootView动画结束时的目标高度
    private int screenHeight;
    /**
     * Pixels removed from the root height on each animation step, fixed once per run by playAnim.
     */
    private int offSetHeight;

    public interface OnMyHolderBannerHeight{
        //获取子Holder的视图高度
        void getHeight(int height);
    }

    /**
     * Called on every animation step without a null check, so it must be set before setLayout is
     * called with isPlayAnim true.
     */
    public OnMyHolderBannerHeight onMyHolderBannerHeight;

    public void setOnMyHolderBannerHeight(OnMyHolderBannerHeight onMyHolderBannerHeight) {
        this.onMyHolderBannerHeight = onMyHolderBannerHeight;
    }

    /**
     * Must run before setData, because pg_height is read only here and setData passes it to the
     * adapter; called the other way round, the adapter gets 0 plus dp_10.
     */
    public void setLayout(int height, boolean isPlayAnim){
        if(isPlayAnim){//需要做动画效果
            //做动画
            this.playAnim(height);
        }else {
            // The cast requires the root to sit in a LinearLayout; any other parent makes it throw
            // here and in the animation code.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ML_Holder_Banner_RootView.getLayoutParams();
            params.height = height;
            ML_Holder_Banner_RootView.setLayoutParams(params);
        }
        // Reads the bar's declared layout height, which requires the bar's parent to be a
        // RelativeLayout.
        pg_height = ((RelativeLayout.LayoutParams)ML_Holder_Banner_ProgressLayout.getLayoutParams()).height;
    }

    public void setLoopTime(int loopTime){
        // Converts seconds to milliseconds, so 5 becomes 5000.
        ML_Holder_Banner_banner.setLoopTime(loopTime*1000);
    }

    /**
     * Passes the value on in seconds unchanged, unlike setLoopTime, which converts to
     * milliseconds.
     */
    public void 每个进度的时长_秒(int 每个进度的时长_秒){
        ML_Holder_Banner_ProgressLayout.设置每个进度的时长_秒(每个进度的时长_秒);
    }

    private int pg_height;

    // 每10毫秒把根布局缩小一次,直到回到目标高度
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // 200 is the only code posted to this handler, first by playAnim and then by this
            // callback itself.
            if (msg.what == 200){
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ML_Holder_Banner_RootView.getLayoutParams();
                // The clamp stops the last step at the target: from 2000 with target 600 and step
                // 28, fifty steps land exactly on 600; with target 610 and step 27 the last step
                // gives 610 rather than 596.
                params.height = Math.max(params.height - offSetHeight, rootView_Normal_height);
                ML_Holder_Banner_RootView.setLayoutParams(params);
                // Posts the next step only while still above the target, so the chain ends on the
                // step that reaches it.
                if (params.height > rootView_Normal_height){
                    Message message = new Message();
                    message.what = 200;
                    handler.sendMessageDelayed(message,10);
                }
                // The listener hears every height, the final target included.
                onMyHolderBannerHeight.getHeight(params.height );//高度
            }
            return false;
        }
    };

    /**
     * Declared after callback because field initializers run in order, so callback is already set
     * here; the Handler uses the Looper of the thread that builds the holder.
     */
    private Handler handler = new Handler(callback);


    private void playAnim(int height){
        rootView_Normal_height = height;
        screenHeight = ScreenUtils.getScreenHeight();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ML_Holder_Banner_RootView.getLayoutParams();
        // Jumps to full screen height first, then the posted steps shrink it back.
        params.height = screenHeight;
        ML_Holder_Banner_RootView.setLayoutParams(params);
        // Takes fifty steps ten milliseconds apart: screen 2000 and target 600 give 28 px per
        // step; if the target is at or above screen height, the step is 1 and the first clamp
        // jumps straight to the target.
        offSetHeight = Math.max(1, (screenHeight - rootView_Normal_height)/50);
        Message message = new Message();
        message.what = 200;
        handler.sendMessageDelayed(message,10);
    }

    public void setData(ColumnChildConfigBean bannerData){

        List<ScriptsBean> webPublishAppEntities = bannerData.getWebPublishAppEntities();
        List<Map<String, String>> datas = new ArrayList<>();
        for (int i = 0; i < webPublishAppEntities.size(); i++) {
            Map<String,String> map = new ArrayMap<>();
            map.put("pic",PathUtils.getFileUrl(webPublishAppEntities.get(i).getWebConePath()));
            map.put("title",webPublishAppEntities.get(i).getWebSrcTitle());
            // A zero createTime still stores the "time" key, as an empty string, so every map has
            // the same three keys.
            if (webPublishAppEntities.get(i).getCreateTime() != 0){
                map.put("time", MyTimeUtil.getStandardDate(webPublishAppEntities.get(i).getCreateTime()+""));
            }else {
                map.put("time", "");
            }
            datas.add(map);
        }

        // The last argument is the bar's height plus dp_10 in pixels, which is why setLayout must
        // already have run.
        ML_Holder_Banner_banner.setAdapter(new BannerAdapter_ML(context,datas,false,true,pg_height+ DimenUtils.getInstance().getPX(R.dimen.dp_10)));

        String webColConf = bannerData.getWebColConf();

        Gson gson = new Gson();
        // The column config arrives as a JSON string and is parsed here for the bar's theme
        // colour.
        ColumnConfigItemBean config = gson.fromJson(webColConf, ColumnConfigItemBean.class);
        ML_Holder_Banner_ProgressLayout.设置进度条颜色(config.getThemeColor());
        // One progress segment per entry, matching the pages the adapter gets.
        ML_Holder_Banner_ProgressLayout.设置进度条个数(webPublishAppEntities.size());
        // The progress restarts at the first page, which the new adapter shows.
        nowBannerPosition = 0;
        ML_Holder_Banner_banner.setNowBannerPosition(nowBannerPosition);
        ML_Holder_Banner_banner.start();
        ML_Holder_Banner_ProgressLayout.播放动画(nowBannerPosition);
        ML_Holder_Banner_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Continues only when isFastClick returns true; any other click is dropped.
                if(!ClickUtils.isFastClick()){
                    return;
                }
                // Position indexes the entity list directly, since datas was built from it in the
                // same order.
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
                // page; the settling state changes nothing.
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
