/*
 * Feeds a banner carousel with one ScriptsBean per page, showing the item's title and a dot marker
 * controlled by a flag fixed at construction. A click on the title opens the item as an activity
 * through PageUtils, but only when the ClickUtils fast-click check passes.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.adapter.BannerAdapter;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.PageUtils;

import java.util.List;

//VSText,more
public class VSTextAdapter extends BannerAdapter<ScriptsBean, VSTextAdapter.BannerViewHolder> {
    private Context context;
    /**
     * The value is set once in the constructor and applied to every page when it binds.
     */
    private boolean isShowDot = false;
    public VSTextAdapter(Context context, List<ScriptsBean> mDatas,boolean isShowDot) {
        super(mDatas);
        this.context = context;
        this.isShowDot=isShowDot;
    }

    //承载视图
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.banner_vs_text, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, ScriptsBean data, int postion, int size) { //绑定数据
        // The visibility is set in both branches because holders are recycled, and skipping one
        // branch would let an old state leak in.
        if (isShowDot) {
            holder.dot.setVisibility(View.VISIBLE);
        } else {
            holder.dot.setVisibility(View.GONE);
        }
        holder.text.setText(data.getWebSrcTitle()+"                                                            ");
        // The listener captures this page's bean, so each page opens its own item.
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()){//点击太快防止恶意入侵
                    return;
                }
                PageUtils.getInstance().selectPage(context, data, PageUtils.getInstance().PageType_Activity);
            }
        });
    }

    //轮播图中的对象
    class BannerViewHolder extends RecyclerView.ViewHolder {
        private final SimpleDraweeView pic;
        private final TextView text;
        private final ImageView dot;

        public BannerViewHolder(View view) {
            super(view);
            pic = view.findViewById(R.id.banner_VSText_pic);
            text = view.findViewById(R.id.banner_VSText_text);
            dot = view.findViewById(R.id.banner_VSText_dot);
        }
    }
}
