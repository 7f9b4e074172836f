/*
 * Drives a banner carousel where each page shows up to three text rows taken from one inner list
 * of ScriptsBean items. onBindView uses the inner list's size to decide how many of the three row
 * containers stay visible. It sets each visible title and wires it to open its item as an activity
 * through PageUtils, but only after the ClickUtils fast-click check. BannerViewHolder looks up the
 * three containers and their text views once for each inflated page.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.PageUtils;

import java.util.List;

//VSText ,3row
public class VSMoreTextAdapter extends BannerAdapter<List<ScriptsBean>, VSMoreTextAdapter.BannerViewHolder> {

    private Context context;
    /**
     * Each inner list in mDatas becomes one banner page, and the outer list is handed to
     * BannerAdapter.
     */
    public VSMoreTextAdapter(Context context, List<List<ScriptsBean>> mDatas) {
        super(mDatas);
        this.context = context;
    }

    //承载视图
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Every page uses the same three-row layout, and the rows are shown or hidden later at
        // bind time.
        return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.banner_more_vs_text, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, List<ScriptsBean> data, int postion, int size) { //绑定数据
        // A null or empty inner list leaves the holder unchanged, so a recycled page keeps
        // whatever it last showed.
        if (data != null && data.size() > 0) {
            // At most one size branch runs. An inner list with more than three items matches none
            // of them and also leaves the holder unchanged.
            if (data.size() == 1) {
                // With one item only the first row is shown, and rows two and three are GONE so
                // they take up no space.
                holder.root1.setVisibility(View.VISIBLE);
                holder.root2.setVisibility(View.GONE);
                holder.root3.setVisibility(View.GONE);
                holder.text1.setText(data.get(0).getWebSrcTitle());
                holder.text1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click goes through only when ClickUtils.isFastClick returns true;
                        // otherwise it is dropped before any navigation.
                        if (!ClickUtils.isFastClick()) {//点击太快防止恶意入侵
                            return;
                        }
                        // The listener captures the data bound at this time, so clicking the title
                        // opens the first item of this page.
                        PageUtils.getInstance().selectPage(context, data.get(0), PageUtils.getInstance().PageType_Activity);
                    }
                });
            }
            // With two items rows one and two are shown, each with its own listener, and row three
            // is GONE.
            if (data.size() == 2) {
                holder.root1.setVisibility(View.VISIBLE);
                holder.root2.setVisibility(View.VISIBLE);
                holder.root3.setVisibility(View.GONE);
                holder.text1.setText(data.get(0).getWebSrcTitle());
                holder.text1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtils.isFastClick()) {//点击太快防止恶意入侵
                            return;
                        }
                        PageUtils.getInstance().selectPage(context, data.get(0), PageUtils.getInstance().PageType_Activity);
                    }
                });
                holder.text2.setText(data.get(1).getWebSrcTitle());
                holder.text2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtils.isFastClick()) {//点击太快防止恶意入侵
                            return;
                        }
                        PageUtils.getInstance().selectPage(context, data.get(1), PageUtils.getInstance().PageType_Activity);
                    }
                });
            }
            // Three items fill every row, which is the most this layout can show.
            if (data.size() == 3) {
                holder.root1.setVisibility(View.VISIBLE);
                holder.root2.setVisibility(View.VISIBLE);
                holder.root3.setVisibility(View.VISIBLE);
                holder.text1.setText(data.get(0).getWebSrcTitle());
                holder.text1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtils.isFastClick()) {//点击太快防止恶意入侵
                            return;
                        }
                        PageUtils.getInstance().selectPage(context, data.get(0), PageUtils.getInstance().PageType_Activity);
                    }
                });
                // Index 1 goes to the second row, so titles keep their list order from top to
                // bottom.
                holder.text2.setText(data.get(1).getWebSrcTitle());
                holder.text2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtils.isFastClick()) {//点击太快防止恶意入侵
                            return;
                        }
                        PageUtils.getInstance().selectPage(context, data.get(1), PageUtils.getInstance().PageType_Activity);
                    }
                });
                holder.text3.setText(data.get(2).getWebSrcTitle());
                holder.text3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtils.isFastClick()) {//点击太快防止恶意入侵
                            return;
                        }
                        // The third row opens the item at index 2 of this page's inner list.
                        PageUtils.getInstance().selectPage(context, data.get(2), PageUtils.getInstance().PageType_Activity);
                    }
                });
            }
        }
    }

    //轮播图中的对象
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each text view sits inside the matching root container, so hiding a root also hides its
         * title.
         */
        private final TextView text1;
        private final TextView text2;
        private final TextView text3;
        private final LinearLayout root1;
        private final LinearLayout root2;
        private final LinearLayout root3;

        public BannerViewHolder(View view) {
            super(view);

            // The root containers are what onBindView toggles, while the text views receive the
            // titles and click listeners.
            root1 = view.findViewById(R.id.ll_root1);
            root2 = view.findViewById(R.id.ll_root2);
            root3 = view.findViewById(R.id.ll_root3);

            text1 = view.findViewById(R.id.banner_VSText_text1);
            text2 = view.findViewById(R.id.banner_VSText_text2);
            text3 = view.findViewById(R.id.banner_VSText_text3);
        }
    }
}
