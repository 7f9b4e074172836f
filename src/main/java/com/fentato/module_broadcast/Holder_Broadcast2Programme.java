/*
 * Binds one programme row and decides how it looks and what a tap does. The entry's start time and
 * duration give a start and an end instant. A row matching the selection is highlighted; any other
 * row is styled as on air, ended or upcoming by comparing those instants with the current time.
 * When a listener is given, a tap reports either a replay or a live play to it, with the time
 * checked again at the moment of the tap.
 */
package com.fentato.module_broadcast;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.kongzue.baseokhttp.util.JsonMap;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.inter.ItemClickInter;
import com.galravio.module_base.utils.DateUtil;

public class Holder_Broadcast2Programme extends RecyclerView.ViewHolder {
    /**
     * Used to read colours; setData casts it to BaseAppCompatActivity, so a context of any other
     * type makes binding throw ClassCastException.
     */
    private Context context;
    public View itemView;
    
    private AppCompatTextView item_broadcast2Playbill_startTime;
    private AppCompatTextView item_broadcast2Playbill_name;
    private final RelativeLayout item_tvPlaybill_stateLayout;
    private final AppCompatImageView item_broadcast2Playbill_statePic;
    private AppCompatTextView item_broadcast2Playbill_state;
    
    
    public Holder_Broadcast2Programme(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        item_broadcast2Playbill_startTime = itemView.findViewById(R.id.item_broadcast2Playbill_startTime);
        item_broadcast2Playbill_name = itemView.findViewById(R.id.item_broadcast2Playbill_name);
        item_tvPlaybill_stateLayout = itemView.findViewById(R.id.item_tvPlaybill_stateLayout);
        item_broadcast2Playbill_statePic = itemView.findViewById(R.id.item_broadcast2Playbill_statePic);
        item_broadcast2Playbill_state = itemView.findViewById(R.id.item_broadcast2Playbill_state);
    }
    
    public void setData(final JsonMap data, JsonMap selectData, final ItemClickInter listener) {
        // Shows the first five characters, e.g. "08:30:00" becomes "08:30"; a startTime shorter
        // than five characters throws.
        item_broadcast2Playbill_startTime.setText(data.getString("startTime").substring(0, 5));
        item_broadcast2Playbill_name.setText(data.getString("liveProgramName"));
        long startTime = DateUtil.date2TimeStamp2(data.getString("livePlayTime"), "yyyy-MM-dd HH:mm:ss");
        // Seconds become milliseconds by appending "000": 3600 gives 3600000, so an entry starting
        // at 08:00:00 ends at 09:00:00.
        long endTime = startTime + Integer.parseInt(data.getLong("liveProgramTimeLength") + "000");
        // The selection is matched by liveProgramId and overrides any time-based state: the row
        // gets the theme colour and the state picture instead of a text label.
        if (selectData != null && selectData.getString("liveProgramId").equals(data.getString("liveProgramId"))) {
            item_broadcast2Playbill_startTime.setTextColor(((BaseAppCompatActivity) context).getColor(R.color.app_theme_color));
            item_broadcast2Playbill_name.setTextColor(((BaseAppCompatActivity) context).getColor(R.color.app_theme_color));
            item_broadcast2Playbill_statePic.setVisibility(View.VISIBLE);
            item_broadcast2Playbill_state.setVisibility(View.GONE);
        } else {
            item_broadcast2Playbill_startTime.setTextColor(((BaseAppCompatActivity) context).getColor(R.color.app_theme_the_body_text_color));
            item_broadcast2Playbill_name.setTextColor(((BaseAppCompatActivity) context).getColor(R.color.app_theme_the_body_text_color));
            item_broadcast2Playbill_statePic.setVisibility(View.GONE);
            // Only a time strictly between start and end counts as on air.
            if (startTime < TimeUtils.getNowMills() && endTime > TimeUtils.getNowMills()) {
                //正在直播
                item_tvPlaybill_stateLayout.setVisibility(View.VISIBLE);
                // With some other programme selected, the on-air row shows a text label. With no
                // selection, the on-air row takes the selected look itself, matching the playbill
                // page's scroll to the on-air row when nothing is selected.
                if (selectData != null) {
                    item_broadcast2Playbill_statePic.setVisibility(View.GONE);
                    item_broadcast2Playbill_state.setVisibility(View.VISIBLE);
                    item_broadcast2Playbill_state.setText("直播中");
                    item_broadcast2Playbill_state.setTextColor(((BaseAppCompatActivity) context).getColor(R.color.app_theme_the_body_text_color));
                } else {
                    item_broadcast2Playbill_startTime.setTextColor(((BaseAppCompatActivity) context).getColor(R.color.app_theme_color));
                    item_broadcast2Playbill_name.setTextColor(((BaseAppCompatActivity) context).getColor(R.color.app_theme_color));
                    item_broadcast2Playbill_statePic.setVisibility(View.VISIBLE);
                    item_broadcast2Playbill_state.setVisibility(View.GONE);
                }
            } else if (endTime < TimeUtils.getNowMills()) {
                // Ended rows always get the replay label, but its container is shown only when
                // livePlaybackFlag is "1".
                if (!TextUtils.isEmpty(data.getString("livePlaybackFlag")) && "1".equals(data.getString("livePlaybackFlag"))) {//已经结束
                    item_tvPlaybill_stateLayout.setVisibility(View.VISIBLE);
                } else {
                    item_tvPlaybill_stateLayout.setVisibility(View.GONE);
                }
                item_broadcast2Playbill_statePic.setVisibility(View.GONE);
                item_broadcast2Playbill_state.setVisibility(View.VISIBLE);
                item_broadcast2Playbill_state.setTextColor(((BaseAppCompatActivity) context).getColor(R.color.app_theme_the_body_text_color));
                item_broadcast2Playbill_state.setText("回听");
            } else if (TimeUtils.getNowMills() < startTime) {
                //未开始
                item_tvPlaybill_stateLayout.setVisibility(View.VISIBLE);
                item_broadcast2Playbill_statePic.setVisibility(View.GONE);
                item_broadcast2Playbill_state.setVisibility(View.VISIBLE);
                item_broadcast2Playbill_state.setText("未开始");
                item_broadcast2Playbill_state.setTextColor(((BaseAppCompatActivity) context).getColor(R.color.app_theme_the_body_text_color));
            }
        }
        // With a null listener, as on a page the system re-created, no click handler is attached
        // during this bind.
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Times are compared at tap time, so a row bound as upcoming becomes playable
                    // once its start passes, without being rebound.
                    if (endTime < TimeUtils.getNowMills()) {//结束
                        //回听
                        if (!TextUtils.isEmpty(data.getString("playPath")) && !TextUtils.isEmpty(data.getString("livePlaybackFlag")) && "1".equals(data.getString("livePlaybackFlag"))) {
                            // Replay needs both a non-empty playPath and livePlaybackFlag "1"; the
                            // listener gets the action name "itemView", the row position and the
                            // entry.
                            listener.onViewClick("itemView", getLayoutPosition(), data);
                        }
                    } else if (startTime < TimeUtils.getNowMills() && endTime > TimeUtils.getNowMills()) {
                        //直播中
                        listener.onViewClick("playLive", getLayoutPosition(), data);
                    } else {
                        //未开始 不可点
                    }
                }
            });
        }
    }
    
}
