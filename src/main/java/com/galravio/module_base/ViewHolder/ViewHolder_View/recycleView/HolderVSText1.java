/*
 * Binds one column entry into an optional title row with a "more" link above a vertical Banner
 * that loops through the column's ScriptsBean items on its own. This holder finds its banner and
 * image through the Banner1 and Image1 ids, sets a 44dp banner height, and gives VSTextAdapter
 * true as its third argument; otherwise it follows the same bind steps as HolderVSText. Each bind
 * starts from a new item list and a new adapter, then restarts the loop. fixedGrouping cuts a list
 * into consecutive chunks of equal size, with any leftover items in a shorter final chunk.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView;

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
import com.galravio.module_base.adapter.VSTextAdapter;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.PageUtils;

import java.util.ArrayList;
import java.util.List;

public class HolderVSText1 extends RecyclerView.ViewHolder {

    private Context context;

    private RelativeLayout component_VSText_title_layout;

    private LinearLayout component_VSText_title_more;

    private TextView component_VSText_title_name;

    private Banner component_VSText_Banner;

    private ImageView component_VSText_Image;

    private View component_VSText_line_bottom;

    /**
     * A new list is assigned on every bind instead of clearing the old one, so the list held by a
     * previous bind's adapter stays as it was.
     */
    private List<ScriptsBean> data;

    public HolderVSText1(@NonNull Context context, View itemView) {
        super(itemView);
        this.context = context;

        component_VSText_title_layout = itemView.findViewById(R.id.component_VSText_title_layout);
        component_VSText_title_more = itemView.findViewById(R.id.component_VSText_title_more);
        component_VSText_title_name = itemView.findViewById(R.id.component_VSText_title_name);

        component_VSText_Banner = itemView.findViewById(R.id.component_VSText_Banner1);

        component_VSText_Image = itemView.findViewById(R.id.component_VSText_Image1);

        component_VSText_line_bottom = itemView.findViewById(R.id.component_VSText_line_bottom);

        data = new ArrayList<>();
    }

    public void setData(ColumnChildConfigBean bean) {
        data = new ArrayList<>();
        if (bean != null) {
            String webColConf = bean.getWebColConf();
            // If Gson parses the config string to null, the columnConfig null check hides both the
            // title row and its bottom line. The title row appears only when colNameIsShow equals
            // 1, and "more" only when colShowMore is non-zero.
            ColumnConfigItemBean columnConfig = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);

            //栏目名称
            if (columnConfig != null && 1 == columnConfig.getColNameIsShow()) {//显示栏目
                component_VSText_title_layout.setVisibility(View.VISIBLE);
                component_VSText_line_bottom.setVisibility(View.VISIBLE);
                component_VSText_title_name.setText(bean.getWebColName());
                //更多
                if (columnConfig.getColShowMore() != 0) {
                    component_VSText_title_more.setVisibility(View.VISIBLE);
                    component_VSText_title_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opening the column page depends on ClickUtils.isFastClick()
                            // returning true; when it returns false, the tap is dropped.
                            if (!ClickUtils.isFastClick()) return;
                            PageUtils.getInstance().toColumnActivity(bean, false);
                        }
                    });
                } else {
                    component_VSText_title_more.setVisibility(View.GONE);
                }
            } else {//不显示栏目
                component_VSText_title_layout.setVisibility(View.GONE);
                component_VSText_line_bottom.setVisibility(View.GONE);
            }


            data.addAll(bean.getWebPublishAppEntities());
            Log.i("数组长度", "处理前setData: " + data.size());

            // The banner's parent must be a LinearLayout for this cast to hold. The height is
            // forced to dp_44 in pixels on every bind, ahead of setting the adapter.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) component_VSText_Banner.getLayoutParams();
            layoutParams.height = DimenUtils.getInstance().getPX(R.dimen.dp_44);
            component_VSText_Banner.setLayoutParams(layoutParams);

            // A new VSTextAdapter is created for each bind over the fresh list, with true as its
            // third argument.
            component_VSText_Banner.setAdapter(new VSTextAdapter(context, data, true));
            Log.i("数组长度", "处理后setData: " + data.size());
            // With user input off, the banner moves only through its vertical auto-loop, one step
            // every 4000 ms. The banner is tagged with the column id, and the loop starts only
            // after all settings are applied.
            component_VSText_Banner.setUserInputEnabled(false);
            component_VSText_Banner.setTag(bean.getWebColId());
            component_VSText_Banner.isAutoLoop(true);
            component_VSText_Banner.setLoopTime(4000);
            component_VSText_Banner.setOrientation(Banner.VERTICAL);
            component_VSText_Banner.start();

        }

    }


    /**
     * 固定条数分组
     *
     * @param list      分组的数据集合
     * @param groupSize 每组的条数(固定条数)
     * @return 分组后的集合, 参数无效时返回 null
     */
    public List<List<ScriptsBean>> fixedGrouping(List<ScriptsBean> list, int groupSize) {
        // A null or empty list, or a groupSize below 1, yields null rather than an empty result,
        // so callers must check for null.
        if (null == list || list.size() == 0 || groupSize <= 0) {
            return null;
        }
        List<List<ScriptsBean>> result = new ArrayList<>();
        int listSize = list.size();
        // For example, 10 items in groups of 4 gives number 2 and remainder 2. The method produces
        // [0,4), [4,8) and a short last group [8,10), so the group sizes are 4, 4, 2.
        int remainder = listSize % groupSize;
        int number = listSize / groupSize;

        for (int i = 0; i < number; i++) {
            // Each group is a subList view over the input list, not a copy. Any structural change
            // to that list afterwards leaves the groups unusable.
            List<ScriptsBean> subList = list.subList(i * groupSize, (i + 1) * groupSize);
            result.add(subList);
        }
        if (remainder > 0) {
            List<ScriptsBean> subList = list.subList(number * groupSize,
                    number * groupSize + remainder);
            result.add(subList);
        }
        return result;
    }

}
