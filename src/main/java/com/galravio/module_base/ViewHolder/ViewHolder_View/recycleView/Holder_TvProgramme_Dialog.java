/*
 * Binds one programme row of a TV schedule dialog from a JsonMap. It turns the start time and
 * duration into a millisecond window and compares that window with the current time and with the
 * selected programme. From this it picks the colours and shows either the state icon or a text
 * label. The click handler checks the time again when tapped: live programmes, and ended ones with
 * playback, go to the KZDialogInter and then to the optional ReplayClickListener. Upcoming
 * programmes ignore taps.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.kongzue.baseokhttp.util.JsonMap;
import com.kongzue.dialog.v3.CustomDialog;
import com.galravio.module_base.R;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.utils.DateUtil;
import com.galravio.module_base.utils.kzdialog.KZDialogInter;

public class Holder_TvProgramme_Dialog extends RecyclerView.ViewHolder {
    private Context context;
    public View itemView;
    private AppCompatTextView item_dialog_tvPlaybill_time;
    private AppCompatTextView item_dialog_tvPlaybill_name;
    private RelativeLayout item_dialog_tvPlaybill_stateLayout;
    private AppCompatImageView item_dialog_tvPlaybill_statePic;
    private TextView item_dialog_tvPlaybill_stateTxt;
    /**
     * This is optional. While it is null, a tap notifies only the dialog listener.
     */
    private ReplayClickListener replayListener;

    public Holder_TvProgramme_Dialog(Context context, View view) {
        super(view);
        this.context = context;
        itemView = view;

        item_dialog_tvPlaybill_time         = itemView.findViewById(R.id.item_dialog_tvPlaybill_time);
        item_dialog_tvPlaybill_name         = itemView.findViewById(R.id.item_dialog_tvPlaybill_name);
        item_dialog_tvPlaybill_stateLayout  = itemView.findViewById(R.id.item_dialog_tvPlaybill_stateLayout);
        item_dialog_tvPlaybill_statePic     = itemView.findViewById(R.id.item_dialog_tvPlaybill_statePic);
        item_dialog_tvPlaybill_stateTxt     = itemView.findViewById(R.id.item_dialog_tvPlaybill_stateTxt);
    }

    /**
     * A null selectData means nothing is selected. position and selectPosition are compared only
     * for programmes that have already ended.
     */
    public void setData(JsonMap data, JsonMap selectData, CustomDialog dialog, KZDialogInter listener, int position,int selectPosition)
    {
        // Only the first five characters are kept, so "08:30:00" is shown as "08:30". A value
        // shorter than five characters makes substring throw.
        item_dialog_tvPlaybill_time.setText(data.getString("startTime").substring(0,5));
        item_dialog_tvPlaybill_name.setText(data.getString("liveProgramName"));

        // livePlayTime must match "yyyy-MM-dd HH:mm:ss". It becomes epoch milliseconds, which the
        // bind logic and the click handler both use.
        long startTime = DateUtil.date2TimeStamp2(data.getString("livePlayTime"),"yyyy-MM-dd HH:mm:ss");
        // Appending "000" turns seconds into milliseconds. For example, a length of 1800 becomes
        // 1800000, so the programme ends 30 minutes after startTime.
        long endTime = startTime + Integer.parseInt(data.getLong("liveProgramTimeLength")+"000");

        // The selected row is matched by liveProgramId, not by position. It takes the theme colour
        // and the icon, whatever its time state.
        if(selectData != null && selectData.getString("liveProgramId").equals(data.getString("liveProgramId"))) {
            item_dialog_tvPlaybill_stateLayout.setVisibility(View.VISIBLE);
            // The context must be a BaseAppCompatActivity, or this cast throws ClassCastException.
            // The same holds for every colour lookup below.
            item_dialog_tvPlaybill_time.setTextColor(((BaseAppCompatActivity) context).getColor(R.color.app_theme_color));
            item_dialog_tvPlaybill_name.setTextColor(((BaseAppCompatActivity) context).getColor(R.color.app_theme_color));

            item_dialog_tvPlaybill_statePic.setVisibility(View.VISIBLE);
            item_dialog_tvPlaybill_stateTxt.setVisibility(View.GONE);
        }else{
            item_dialog_tvPlaybill_time.setTextColor(((BaseAppCompatActivity) context).getColor(R.color.app_theme_the_body_text_color));
            item_dialog_tvPlaybill_name.setTextColor(((BaseAppCompatActivity) context).getColor(R.color.app_theme_the_body_text_color));

            item_dialog_tvPlaybill_statePic.setVisibility(View.GONE);

            // Both bounds are strict. With a 10:00 start and a 10:30 end, the row counts as live
            // only for times after 10:00 and before 10:30.
            if(startTime < TimeUtils.getNowMills() && endTime> TimeUtils.getNowMills()) {
                //正在播
                item_dialog_tvPlaybill_stateLayout.setVisibility(View.VISIBLE);
                // When nothing is selected, the programme on air is styled as the current one.
                if(selectData == null) {
                    item_dialog_tvPlaybill_time.setTextColor(((BaseAppCompatActivity) context).getColor(R.color.app_theme_color));
                    item_dialog_tvPlaybill_name.setTextColor(((BaseAppCompatActivity) context).getColor(R.color.app_theme_color));

                    item_dialog_tvPlaybill_statePic.setVisibility(View.VISIBLE);
                    item_dialog_tvPlaybill_stateTxt.setVisibility(View.GONE);
                }
                else {
                    //在观看数据回放的时候
                    item_dialog_tvPlaybill_statePic.setVisibility(View.GONE);
                    item_dialog_tvPlaybill_stateTxt.setVisibility(View.VISIBLE);
                    item_dialog_tvPlaybill_stateTxt.setText("直播中");
                    item_dialog_tvPlaybill_stateTxt.setTextColor(((BaseAppCompatActivity) context).getColor(R.color.app_theme_the_body_text_color));
                }
            }
            else
            {

                // An ended programme shows the state area only when livePlaybackFlag is "1". The
                // icon versus the text then depends on whether this row's position is the selected
                // position.
                if(endTime < TimeUtils.getNowMills()) {

                    if (!TextUtils.isEmpty(data.getString("livePlaybackFlag"))&&"1".equals(data.getString("livePlaybackFlag"))) {
                        item_dialog_tvPlaybill_stateLayout.setVisibility(View.VISIBLE);
                    }else{
                        item_dialog_tvPlaybill_stateLayout.setVisibility(View.GONE);
                    }
                    if(selectPosition == position ){
                        item_dialog_tvPlaybill_statePic.setVisibility(View.VISIBLE);
                        item_dialog_tvPlaybill_stateTxt.setVisibility(View.GONE);
                    }else{
                        item_dialog_tvPlaybill_statePic.setVisibility(View.GONE);
                        item_dialog_tvPlaybill_stateTxt.setVisibility(View.VISIBLE);
                    }
                    item_dialog_tvPlaybill_stateTxt.setTextColor(((BaseAppCompatActivity) context).getColor(R.color.app_theme_the_body_text_color));
                    item_dialog_tvPlaybill_stateTxt.setText("回看");
                }
                else if(TimeUtils.getNowMills() < startTime)
                {
                    // A programme that has not started always shows its text label and never the
                    // icon.
                    item_dialog_tvPlaybill_stateLayout.setVisibility(View.VISIBLE);
                    item_dialog_tvPlaybill_statePic.setVisibility(View.GONE);
                    item_dialog_tvPlaybill_stateTxt.setVisibility(View.VISIBLE);
                    item_dialog_tvPlaybill_stateTxt.setText("未开始");
                    item_dialog_tvPlaybill_stateTxt.setTextColor(((BaseAppCompatActivity) context).getColor(R.color.app_theme_the_body_text_color));
                }
            }
        }



        // The tap handler is attached only when a dialog listener is supplied.
        if(listener != null)
        {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The time is checked again at the moment of the tap. A row that was bound as
                    // upcoming but has since started therefore acts as live.
                    if(startTime < TimeUtils.getNowMills() && endTime> TimeUtils.getNowMills()) {
                        // The action string tells the dialog listener which case this is:
                        // "playLive" for a live programme, and "itemView" for a replay.
                        listener.onChildViewClick(dialog,"playLive",data);
                        if(replayListener != null){
                            replayListener.onClick(position,data);
                        }
                    }
                    else if(endTime < TimeUtils.getNowMills())
                    {
                        //回看操作
                        if (!TextUtils.isEmpty(data.getString("livePlaybackFlag"))&&"1".equals(data.getString("livePlaybackFlag"))) {
                            listener.onChildViewClick(dialog,"itemView",data);
                            if(replayListener != null){
                                replayListener.onClick(position,data);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 点击直播或回看节目时的回调
     */
    public interface ReplayClickListener{
        /**
         * Receives the row's adapter position and its programme data after the dialog listener has
         * been called.
         */
        void onClick(int position,JsonMap data);
    }

    public void setReplayClickListener(ReplayClickListener replayClickListener){
        replayListener = replayClickListener;
    }
}
