/*
 * Feeds title text into a Banner carousel, one row per script entry, and lets the host recolor the
 * visible text. nowColor is shared across rows: a partial bind whose first payload is an Integer
 * stores and applies that color, and each later full bind reuses it, so recycled rows keep the
 * current color. nowText keeps the most recently bound TextView. setTextColorChange and
 * blendColors let a text color move between two colors by mixing them channel by channel.
 */
package com.galravio.module_home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.adapter.BannerAdapter;
import com.galravio.module_base.Bean.ColumnChildBean;
import com.galravio.module_home.R;

import java.util.List;

public class VSTextAdapter extends
        BannerAdapter<ColumnChildBean.ScriptsBean, VSTextAdapter.BannerViewHolder> {

    private Context context;
    /**
     * Starts at -1, which as an ARGB int is opaque white, until a payload supplies another color.
     */
    private int nowColor=-1;
    private TextView nowText;

    public VSTextAdapter(Context context, List<ColumnChildBean.ScriptsBean> mDatas) {
        super(mDatas);
        this.context=context;
    }


    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.banner_home_vs_text,parent,false));
    }

    @Override
    public void onBindView(final BannerViewHolder holder, final ColumnChildBean.ScriptsBean data, int position, int size) {
        Log.d("VSTextAdapter", "nowColor:"+nowColor );
        holder.text.setTextColor(nowColor);
        // Overwritten on every bind, so it refers only to the last row bound, not to the one on
        // screen.
        nowText=holder.text;
        holder.text.setText(data.getTitle());
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Only the first payload is read, and it must be an Integer; any other type throws
        // ClassCastException. An empty payload list leaves the row as the base bind left it.
        if (!payloads.isEmpty()){
            nowColor=(Integer) payloads.get(0);
            Log.d("VSTextAdapter", "nowColor:"+nowColor );
            // Applied after the base bind, so this color is the one the row shows.
            holder.text.setTextColor(nowColor);
        }
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView pic;
        public TextView text;

        public BannerViewHolder(View view) {
            super(view);
            pic = (SimpleDraweeView) view.findViewById(R.id.banner_VSText_pic);
            text = (TextView) view.findViewById(R.id.banner_VSText_text);
        }
    }


    /**
     * rate weights colorFrom, so 1 gives colorFrom and 0 gives colorTo.
     */
    protected void setTextColorChange(TextView textView, int colorFrom, int colorTo, float rate){
        textView.setTextColor(blendColors(colorFrom,colorTo,rate));

    }

    /**
     * Each RGB channel is mixed as color1 times ratio plus color2 times one minus ratio, then
     * truncated. A red of 200 against 100 at ratio 0.25 gives 50 + 75 = 125. Alpha is dropped
     * because Color.rgb always returns an opaque color.
     */
    private int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }
}
