/*
 * Binds one column to a vertical, self-scrolling text banner with an optional title row. Each
 * setData call parses the column's JSON config to show or hide the title and "more" link, then
 * copies the column's entries into a fresh list. The entry count chooses the layout: one entry per
 * page in a 60dp banner below two entries, pages of two for exactly two entries, and pages of
 * three for three or more, both of those in an 80dp banner. fixedGrouping cuts the repeated list
 * into pages, and then the banner is started.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigItemBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.VSMoreTextAdapter;
import com.galravio.module_base.adapter.VSTextAdapter;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.PageUtils;

import java.util.ArrayList;
import java.util.List;

public class HolderVSText4 extends RecyclerView.ViewHolder {
    private List<ScriptsBean> data;
    private Context context;
    private RelativeLayout component_VSText_title_layout;
    private TextView component_VSText_title_name;
    private LinearLayout component_VSText_title_more;
    private ImageView component_VSText_Image;
    private Banner component_VSText_Banner;
    private View component_VSText_line_bottom;

    public HolderVSText4(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
        component_VSText_title_layout = (RelativeLayout) itemView.findViewById(R.id.component_VSText_title_layout);
        component_VSText_title_more = (LinearLayout) itemView.findViewById(R.id.component_VSText_title_more);
        component_VSText_title_name = (TextView) itemView.findViewById(R.id.component_VSText_title_name);
        component_VSText_Banner = (Banner) itemView.findViewById(R.id.component_VSText_Banner4);
        component_VSText_Image = (ImageView) itemView.findViewById(R.id.component_VSText_Image);
        component_VSText_line_bottom= itemView.findViewById(R.id.component_VSText_line_bottom);
        data=new ArrayList<>();
    }

    public void setData(final ColumnChildConfigBean bean) {

        // A new list on each bind stops entries from an earlier bind from piling up. It also
        // leaves alone the list behind the sublist pages handed out earlier.
        data = new ArrayList<>();
        // A null bean leaves the title and banner exactly as the previous bind set them.
        if (bean != null) {
            ColumnConfigItemBean cfg = null;
            String webColConf = bean.getWebColConf();
            // A null config string gives a null cfg, which hides the title row; malformed JSON
            // makes Gson throw instead.
            cfg = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
            // Only a flag of exactly 1 shows the title row and bottom line.
            if (cfg != null && 1 == cfg.getColNameIsShow()) {
                component_VSText_title_layout.setVisibility(View.VISIBLE);
                component_VSText_line_bottom.setVisibility(View.VISIBLE);
                component_VSText_title_name.setText(bean.getWebColName());
                // Any nonzero value, not just 1, shows the "more" link.
                if (0 != cfg.getColShowMore()) {
                    component_VSText_title_more.setVisibility(View.VISIBLE);
                    // The listener is set again on every bind, so a click opens the column of the
                    // latest bean.
                    component_VSText_title_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PageUtils.getInstance().toColumnActivity(bean,false);
                        }
                    });

                } else {
                    component_VSText_title_more.setVisibility(View.GONE);
                }
            } else {
                component_VSText_title_layout.setVisibility(View.GONE);
                component_VSText_line_bottom.setVisibility(View.GONE);
            }
            // The entity list must not be null, since ArrayList.addAll throws on a null
            // collection.
            data.addAll(bean.getWebPublishAppEntities());
            Log.i("数组长度", "处理前setData: "+data.size());
            // The cast requires the banner's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) component_VSText_Banner.getLayoutParams();
            if(data.size()<2){
                layoutParams.height = DimenUtils.getInstance().getPX(R.dimen.dp_60);
                component_VSText_Banner.setLayoutParams(layoutParams);
                component_VSText_Banner.setAdapter(new VSTextAdapter(context,data,true));
            }else if(data.size()<3){
                layoutParams.height = DimenUtils.getInstance().getPX(R.dimen.dp_80);
                component_VSText_Banner.setLayoutParams(layoutParams);
                data.addAll(bean.getWebPublishAppEntities());

                List<List<ScriptsBean>> list=fixedGrouping(data,2);
                component_VSText_Banner.setAdapter(new VSMoreTextAdapter(context,list));
            }else{
                layoutParams.height = DimenUtils.getInstance().getPX(R.dimen.dp_80);
                component_VSText_Banner.setLayoutParams(layoutParams);
                // Tripling makes the length a multiple of 3, so every page is full. For example,
                // a,b,c,d becomes 12 entries, paged as [a,b,c],[d,a,b],[c,d,a],[b,c,d].
                data.addAll(bean.getWebPublishAppEntities());
                data.addAll(bean.getWebPublishAppEntities());
                List<List<ScriptsBean>> list=fixedGrouping(data,3);
                component_VSText_Banner.setAdapter(new VSMoreTextAdapter(context,list));
            }
            Log.i("数组长度", "处理后setData: "+data.size());
            // Swiping is turned off, so pages only advance vertically every 4000 ms, and start()
            // runs after all the settings.
            component_VSText_Banner.setUserInputEnabled(false);
            component_VSText_Banner.setTag(bean.getWebColId());
            component_VSText_Banner.isAutoLoop(true);
            component_VSText_Banner.setLoopTime(4000);
            component_VSText_Banner.setOrientation(Banner.VERTICAL);
            component_VSText_Banner.start();
        }


    }
    /**
     * Cuts source into consecutive pages of n, with a last page holding the remainder; for
     * example, 7 items with n=3 give [0,1,2],[3,4,5],[6]. Returns null for a null or empty source
     * or an n of 0 or less.
     */
    public List<List<ScriptsBean>> fixedGrouping(List<ScriptsBean> source, int n) {

        if (null == source || source.size() == 0 || n <= 0)
            return null;
        List<List<ScriptsBean>> result = new ArrayList<List<ScriptsBean>>();
        int remainder = source.size() % n;
        int size = source.size() / n;
        for (int i = 0; i < size; i++) {
            List<ScriptsBean> subset = null;
            // subList returns views backed by source, so source must not be structurally changed
            // while these pages are in use.
            subset = source.subList(i * n, (i + 1) * n);
            result.add(subset);
        }
        if (remainder > 0) {
            List<ScriptsBean> subset = null;
            subset = source.subList(size * n, size * n + remainder);
            result.add(subset);
        }
        return result;
    }

}
