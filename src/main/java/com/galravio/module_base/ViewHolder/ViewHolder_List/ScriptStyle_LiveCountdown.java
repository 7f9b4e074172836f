/*
 * Binds a list row that shows a cover image, a title and an hours/minutes/seconds countdown to a
 * time taken from a ScriptsBean. setData sets up the selection icon or the row click, resolves the
 * image URL, then passes the milliseconds left to initCountDownTimer. Each holder owns one
 * CountDownTimer at a time. Holders are reused, so each bind cancels the timer from the previous
 * bind before starting a new one.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_List;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_News.BaseScriptStyleHolder;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.PathUtils;
import com.galravio.module_base.utils.TextViewUtils;

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * 倒计时
 */
public class ScriptStyle_LiveCountdown extends BaseScriptStyleHolder {



    /**
     * Holds the same view passed to the superclass constructor; it hides the inherited itemView
     * field of the same name.
     */
    public View itemView;
    /**
     * Last selection flag read from the bean; it is updated only while the bean is in selection
     * state.
     */
    private boolean isSelect = false;
    private Context context;

    private TextView ScriptStyle_countdown_Title;
    private ImageView ScriptStyle_countdown_Pic;
    private TextView countdownHour;
    private TextView countdownMinute;
    private TextView countdownSeconds;

    /**
     * Timer of the current bind, kept so the next bind can cancel it.
     */
    private CountDownTimer countDownTimer;


    public ScriptStyle_LiveCountdown(Context context, View itemView) {
        super(context,itemView);
        this.itemView = itemView;
        this.context  = context;
        ScriptStyle_Select_Pic = itemView.findViewById(R.id.ScriptStyle_Select_Pic);

        ScriptStyle_countdown_Pic = itemView.findViewById(R.id.ScriptStyle_countdown_Pic);
        ScriptStyle_countdown_Title = itemView.findViewById(R.id.ScriptStyle_countdown_Title);
        countdownHour = itemView.findViewById(R.id.countdownHour);
        countdownMinute = itemView.findViewById(R.id.countdownMinute);
        countdownSeconds = itemView.findViewById(R.id.countdownSeconds);

    }



    public <T> void setData(T data) {
        if(data == null) {
            return;
        }
        if(!(data instanceof ScriptsBean)) {
            return;
        }

        ScriptsBean scriptsBean = (ScriptsBean)data;
        // In selection state the icon shows item_select or item_un_select. Otherwise the icon is
        // hidden, any old listener is cleared and the base class click handler is attached.
        if(scriptsBean.isSelectState()) {
            ScriptStyle_Select_Pic.setVisibility(View.VISIBLE);
            isSelect = scriptsBean.isSelect();
            if(isSelect) {
                ScriptStyle_Select_Pic.setImageResource(R.mipmap.item_select);
            }else {
                ScriptStyle_Select_Pic.setImageResource(R.mipmap.item_un_select);
            }
        }else {
            ScriptStyle_Select_Pic.setVisibility(View.GONE);
            itemView.setOnClickListener(null);
            setViewClick(scriptsBean);
        }

        String url;
        // A path starting with "http" is used as is, which also covers "https". Any other
        // non-empty path goes through PathUtils.getFileUrl, and an empty path falls back to a URL
        // built from the cone id.
        if(!TextUtils.isEmpty(scriptsBean.getWebConePath()) && (scriptsBean.getWebConePath().startsWith("http") || scriptsBean.getWebConePath().startsWith("https"))){
            url = scriptsBean.getWebConePath();
        }else if(!TextUtils.isEmpty(scriptsBean.getWebConePath())){
            url = PathUtils.getFileUrl(scriptsBean.getWebConePath());
        }else {
            url = UrlConstant.FILE_BASE_URL + scriptsBean.getWebConeId() + UrlConstant.TYPE_TRANSCODE;
        }


        GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_countdown_Pic,url, AppResource.AppMipmap.perch_pic_small,DimenUtils.getInstance()
                .getPX(R.dimen.dp_8));
        //显示置顶
        if("1".equals(scriptsBean.getWebPubTop())) {
            ScriptStyle_countdown_Title.setText(TextViewUtils.showTopImage(context,scriptsBean.getWebSrcTitle()));
        }else {
            ScriptStyle_countdown_Title.setText(scriptsBean.getWebSrcTitle());
        }


        //倒计时
        long endTime = Long.parseLong(""+scriptsBean.getLiveActivityBeginTime());//结束时间
        long startTime = Calendar.getInstance().getTimeInMillis();//当前时间
        // The time left is the bean's begin time minus the current time in milliseconds. A time
        // already passed gives zero or less, and CountDownTimer.start then calls onFinish at once,
        // so all three labels read "00".
        initCountDownTimer(endTime - startTime);



    }


    private void initCountDownTimer(final long time) {
        //复用条目时停止上一个倒计时
        if (countDownTimer != null) {
            // Without this, the earlier timer would keep writing into the same reused labels
            // alongside the new one.
            countDownTimer.cancel();
        }
        // Ticks every 1000 ms, and each tick rewrites the three labels from the time remaining.
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 3,725,400 ms left gives 3725 s, so hour is 1, minute is 62 % 60 = 2 and
                // second is 5, shown as "01", "02", "05". Hours are not wrapped at 24, so 90,000 s
                // shows "25".
                long diff = millisUntilFinished / 1000;//计算相差的秒数
                long hour = diff / (60 * 60);//小时数
                long minute = (diff / 60) % 60;//分钟数
                long second = diff % 60;//秒数
                DecimalFormat df = new DecimalFormat("00");
                String hourStr = df.format(hour);
                String minuteStr = df.format(minute);
                String secondStr = df.format(second);
                countdownHour.setText(hourStr);
                countdownMinute.setText(minuteStr);
                countdownSeconds.setText(secondStr);
            }

            @Override
            public void onFinish() {
                // Logs and shows zero on all labels.
                Log.e("tag","结束" + time);
                countdownHour.setText("00");
                countdownMinute.setText("00");
                countdownSeconds.setText("00");
            }
        };
        countDownTimer.start();
    }



}
