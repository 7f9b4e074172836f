/*
 * Lists selectable cities, where an entry with an empty city name stands for the current location.
 * That row shows LocationName when known; otherwise it shows a blank label and requests location
 * permission. Tapping any row saves the chosen name and adCode to BaseApp.AppSp under cityAdName
 * and cityAdCode before the listener runs, so the listener can read the new choice. Partial
 * rebinds take a PositionBean.DataBean payload and only reset the label.
 */
package com.galravio.module_base.adapter;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Bean.PositionBean;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolderHelper;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderPositionName;
import com.galravio.module_base.utils.PermissionsUtils;

import java.util.List;

public class PositionRecAdapter extends RecyclerView.Adapter {
    private List<PositionBean.DataBean> list;
    private OnItemClickListener itemClickListener;
    private Context mContext;

    /**
     * Name and adCode used for the current-location row's label and saved when that row is tapped;
     * both start empty.
     */
    private String LocationName = ""; //定位获取的城市名称

    private String LocationADCode = "";  // 定位获取的城市adCode

    public PositionRecAdapter(Context mContext, List<PositionBean.DataBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the row gets the list's layout
        // params.
        return ViewHolderHelper.getInstance().getPosition_List_Data_ViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_position, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof HolderPositionName){
            // getCityName() must be non-null; an empty name marks the current-location row.
            if(list.get(position).getCityName().length() > 0){

                ((HolderPositionName) holder).setData(list.get(position).getCityName());
            }else {
                // 显示当前位置
                if(LocationName.length() == 0){ // 当前定位名称为空
                    ((HolderPositionName) holder).setData("");

                    // When the check fails, fine and coarse location are requested, and this
                    // repeats on each bind of the blank row while the check keeps failing.
                    boolean isCheck = PermissionsUtils.getInstance().checkPermissions(mContext,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION);
                    if(!isCheck){
                        PermissionsUtils.getInstance().getPermissions(mContext,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION});
                    }

                }else { // 当前定位名称不为空，显示

                    ((HolderPositionName) holder).setData("当前位置:"+LocationName);
                }
            }
        }

        // Click handling is attached only if a listener was set before this bind.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SharedPreferences.Editor mEditor = BaseApp.AppSp.edit();
                    if(list.get(position).getCityName().length() > 0){
                        mEditor.putString("cityAdName",list.get(position).getCityName()); // 选择的行政区域名称
                        mEditor.putString("cityAdCode",list.get(position).getCityAdCode()); // 选择的行政区域code
                        // commit writes synchronously, so the saved city is in place when
                        // onItemClick runs.
                        mEditor.commit();
                    }else { // 选择了当前位置
                        mEditor.putString("cityAdName",LocationName); // 选择的行政区域名称
                        mEditor.putString("cityAdCode",LocationADCode); // 选择的行政区域code
                        mEditor.commit();
                    }
                    // position is the one captured at bind time.
                    itemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {

        // An empty payload list falls back to a full bind, including the click listener.
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            Log.d("FactListRecAdapter", "position:" + position + " payloads is empty");
            return;
        }

        if (!(holder instanceof RecyclerView.ViewHolder)) {
            return;
        }

        // Only the first payload is used, and it must be a PositionBean.DataBean or the cast
        // throws ClassCastException; the label becomes that bean's city name and the click
        // listener is left as it was.
        PositionBean.DataBean bean = (PositionBean.DataBean) payloads.get(0);

        if(holder instanceof HolderPositionName){
            ((HolderPositionName) holder).setData(bean.getCityName());
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Both grouping hooks return constants: no group name and no header for any position.
     */
    public String getGroupName(int pos) {
        return "";

    }

    // true 需要,false 不需要
    public boolean isItemHeader(int pos) {
        return false;
    }

    public void setOnItemClickListener(PositionRecAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(int position);  //自定义点击事件
    }

}
