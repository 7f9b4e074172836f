/*
 * Binds one column block of up to five headline rows. It sets the column name and parses the
 * column's JSON config with Gson to paint a gradient from the theme color to white behind
 * ll_hotStyle5. It then fills rows one to five from the first five entries of the column's script
 * list. A present entry makes its row visible, shows its title and sets a click on the title text
 * that opens the entry as an activity through PageUtils. A missing entry hides its row with
 * INVISIBLE. The constructor looks up every view, and setData depends on those lookups.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_List;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigItemBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.PageUtils;

import java.util.List;

/**
 * Holds direct references to the five row layouts and the five title views, so each bind sets them
 * without looking them up again.
 */
@SuppressLint({"NonConstantResourceId", "ResourceType"})
public class News_HorizontalList_HotStyle5_ViewHolder extends RecyclerView.ViewHolder {
    // This view receives the gradient background. It is final because the constructor finds it
    // once and never replaces it.
    private final View ll_hotStyle5;
    // Holds the same view that is passed to super, so it matches the inherited itemView.
    public View itemView;
    // Kept for the click handlers, which pass it to PageUtils when a title is tapped.
    private Context context;
    private TextView item_listitem_title;
    private TextView item_listitem_title_1_txt, item_listitem_title_2_txt, item_listitem_title_3_txt, item_listitem_title_4_txt, item_listitem_title_5_txt;
    private LinearLayout item_listitem_1_layout, item_listitem_2_layout, item_listitem_3_layout, item_listitem_4_layout, item_listitem_5_layout;


    // Looks up each row view by id once. findViewById returns null for an id that is not in the
    // inflated layout, so every id used here must exist there.
    public News_HorizontalList_HotStyle5_ViewHolder(Context context, View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.context = context;

        ll_hotStyle5 = itemView.findViewById(R.id.ll_hotStyle5);
        item_listitem_1_layout = itemView.findViewById(R.id.item_listitem_1_layout);
        item_listitem_2_layout = itemView.findViewById(R.id.item_listitem_2_layout);
        item_listitem_3_layout = itemView.findViewById(R.id.item_listitem_3_layout);
        item_listitem_4_layout = itemView.findViewById(R.id.item_listitem_4_layout);
        item_listitem_5_layout = itemView.findViewById(R.id.item_listitem_5_layout);
        item_listitem_title = itemView.findViewById(R.id.item_listitem_title);
        item_listitem_title_1_txt = itemView.findViewById(R.id.item_listitem_title_1_txt);
        item_listitem_title_2_txt = itemView.findViewById(R.id.item_listitem_title_2_txt);
        item_listitem_title_3_txt = itemView.findViewById(R.id.item_listitem_title_3_txt);
        item_listitem_title_4_txt = itemView.findViewById(R.id.item_listitem_title_4_txt);
        item_listitem_title_5_txt = itemView.findViewById(R.id.item_listitem_title_5_txt);
    }

    // Accepts any type but casts it to ColumnChildConfigBean without a check, so any other type
    // throws ClassCastException. Null returns before anything changes, which leaves the views as
    // the previous bind set them.
    public <T> void setData(T data) {
        if (data == null) return;

        ColumnChildConfigBean columnChildConfigBean = (ColumnChildConfigBean) data;

        //栏目标题
        item_listitem_title.setText(columnChildConfigBean.getWebColName());

        //数据
        List<ScriptsBean> webPublishAppEntities = columnChildConfigBean.getWebPublishAppEntities();

        // The config arrives as a JSON string on the bean. Its theme color must be a string that
        // Color.parseColor accepts, such as "#RRGGBB", or the parse throws
        // IllegalArgumentException.
        ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(columnChildConfigBean.getWebColConf(), ColumnConfigItemBean.class);

        //主题色
        int[] gradientColor = new int[]{
                Color.parseColor(columnConfigItemBean.getThemeColor()),
                Color.parseColor("#FFFFFF")};
        // The gradient runs from the theme color at the top to white at the bottom, so a red theme
        // fades to white down the block.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColor);
        // The radius is dp_4 converted to pixels, so the rounding scales with screen density.
        drawable.setCornerRadius(DimenUtils.getInstance().getPX(R.dimen.dp_4));
        ll_hotStyle5.setBackground(drawable);


        // Each slot starts as null, so a lookup below that is out of range or throws leaves that
        // slot empty.
        ScriptsBean webPublishAppEntity_1 = null, webPublishAppEntity_2 = null, webPublishAppEntity_3 = null, webPublishAppEntity_4 = null, webPublishAppEntity_5 = null;
        // The size check keeps get() in range: a list of 3 fills slots one to three and leaves
        // four and five null. The catch covers a null list, whose size() call throws, so all five
        // slots stay null and every row is hidden.
        try {
            webPublishAppEntity_1 = webPublishAppEntities.size() > 0 ? webPublishAppEntities.get(0) : null;
        } catch (Exception e) {
        }
        try {
            webPublishAppEntity_2 = webPublishAppEntities.size() > 1 ? webPublishAppEntities.get(1) : null;
        } catch (Exception e) {
        }
        try {
            webPublishAppEntity_3 = webPublishAppEntities.size() > 2 ? webPublishAppEntities.get(2) : null;
        } catch (Exception e) {
        }
        try {
            webPublishAppEntity_4 = webPublishAppEntities.size() > 3 ? webPublishAppEntities.get(3) : null;
        } catch (Exception e) {
        }
        try {
            webPublishAppEntity_5 = webPublishAppEntities.size() > 4 ? webPublishAppEntities.get(4) : null;
        } catch (Exception e) {
        }


        // Each of the five rows follows the same pattern. Visibility, text and listener are set
        // again on every bind, because a recycled holder keeps whatever the previous item set.
        if (webPublishAppEntity_1 != null) {
            item_listitem_1_layout.setVisibility(View.VISIBLE);
            item_listitem_title_1_txt.setText(webPublishAppEntity_1.getWebSrcTitle());


            //跳转
            ScriptsBean finalData = webPublishAppEntity_1;
            // finalData is needed because webPublishAppEntity_1 is reassigned in the try block. It
            // is therefore not effectively final and cannot be captured by the anonymous listener.
            // The listener sits on the title text, not on the whole row layout.
            item_listitem_title_1_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation goes ahead only when ClickUtils.isFastClick() returns true.
                    if (!ClickUtils.isFastClick()) return;
                    PageUtils.getInstance().selectPage(context, finalData, PageUtils.getInstance().PageType_Activity);
                }
            });

        } else {
            // INVISIBLE, rather than GONE, keeps the row's space, so the remaining rows do not
            // shift position.
            item_listitem_1_layout.setVisibility(View.INVISIBLE);
        }
        if (webPublishAppEntity_2 != null) {
            item_listitem_2_layout.setVisibility(View.VISIBLE);
            item_listitem_title_2_txt.setText(webPublishAppEntity_2.getWebSrcTitle());

            //跳转
            ScriptsBean finalData = webPublishAppEntity_2;
            item_listitem_title_2_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) return;
                    PageUtils.getInstance().selectPage(context, finalData, PageUtils.getInstance().PageType_Activity);
                }
            });
        } else {
            item_listitem_2_layout.setVisibility(View.INVISIBLE);
        }
        if (webPublishAppEntity_3 != null) {
            item_listitem_3_layout.setVisibility(View.VISIBLE);
            item_listitem_title_3_txt.setText(webPublishAppEntity_3.getWebSrcTitle());

            //跳转
            ScriptsBean finalData = webPublishAppEntity_3;
            item_listitem_title_3_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) return;
                    PageUtils.getInstance().selectPage(context, finalData, PageUtils.getInstance().PageType_Activity);
                }
            });
        } else {
            item_listitem_3_layout.setVisibility(View.INVISIBLE);
        }
        if (webPublishAppEntity_4 != null) {
            item_listitem_4_layout.setVisibility(View.VISIBLE);
            item_listitem_title_4_txt.setText(webPublishAppEntity_4.getWebSrcTitle());
            //跳转
            ScriptsBean finalData = webPublishAppEntity_4;
            item_listitem_title_4_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) return;
                    PageUtils.getInstance().selectPage(context, finalData, PageUtils.getInstance().PageType_Activity);
                }
            });
        } else {
            item_listitem_4_layout.setVisibility(View.INVISIBLE);
        }
        if (webPublishAppEntity_5 != null) {
            item_listitem_5_layout.setVisibility(View.VISIBLE);
            item_listitem_title_5_txt.setText(webPublishAppEntity_5.getWebSrcTitle());

            //跳转
            ScriptsBean finalData = webPublishAppEntity_5;
            item_listitem_title_5_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) return;
                    PageUtils.getInstance().selectPage(context, finalData, PageUtils.getInstance().PageType_Activity);
                }
            });
        } else {
            // With fewer than five entries the trailing rows end up invisible; for example, two
            // entries leave rows three to five blank.
            item_listitem_5_layout.setVisibility(View.INVISIBLE);
        }
    }
}
