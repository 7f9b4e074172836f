/*
 * Lists ScriptsBean titles in a RecyclerView, one text row per item. A click opens that row's item
 * as an activity through PageUtils once it passes the ClickUtils fast-click check. The list is
 * kept by reference and read both at bind time and at click time.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.PageUtils;

import java.util.List;

//VSText ,3row
public class VSMoreTextItemAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ScriptsBean> list;

    public VSMoreTextItemAdapter(Context context, List<ScriptsBean> mDatas) {
        super();
        this.list = mDatas;
        this.context = context;
    }

    //承载视图
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This layout reuses the banner_VSText_text1 id for its only text view.
        return new VSMoreTextItemAdapter.BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.banner_more_item_vs_text, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) { //绑定数据
        BannerViewHolder holder1 = (VSMoreTextItemAdapter.BannerViewHolder) holder;
        // A new title and listener are set on every bind, so a recycled row never keeps an earlier
        // item's click target.
        holder1.text.setText(list.get(position).getWebSrcTitle());
        holder1.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {//点击太快防止恶意入侵
                    return;
                }
                // The bind-time position is captured, so the list must still hold that index when
                // the click arrives.
                PageUtils.getInstance().selectPage(context, list.get(position), PageUtils.getInstance().PageType_Activity);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list from the constructor must be non-null.
        return list.size();
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {
        private final TextView text;

        public BannerViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.banner_VSText_text1);
        }
    }
}
