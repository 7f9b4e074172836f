/*
 * Renders one selectable picture-and-name entry from a MultiPathBean. The name is coloured by
 * selection state. The picture goes through Fresco with rounded corners, plus a theme-coloured
 * border when the item is selected. setLayout is a separate call that sets the row's outer margins
 * from a position tag, so the owner decides per row which tag applies.
 */
package com.fentato.module_live_event.view.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fentato.module_live_event.R;
import com.fentato.module_live_event.bean.MultiPathBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.FrescoUtils;

public class MultiPath_Rec_Holder extends RecyclerView.ViewHolder {

    public View itemView;
    private Context context;

    private LinearLayout multiPath_Item_rootLayout;
    private SimpleDraweeView multiPath_Item_pic;
    private TextView multiPath_Item_name;

    public MultiPath_Rec_Holder(Context context, View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.context = context;

        multiPath_Item_rootLayout = itemView.findViewById(R.id.multiPath_Item_rootLayout);
        multiPath_Item_pic = itemView.findViewById(R.id.multiPath_Item_pic);
        multiPath_Item_name = itemView.findViewById(R.id.multiPath_Item_name);
    }

    /**
     * type must be non-null, and the root layout's params must be LinearLayout.LayoutParams or the
     * cast fails. Margins are in the order left, top, right, bottom. "start" gives 14, 10, 4, 0 dp
     * and "end" mirrors it. Any other value except "end_inFull" gives 4, 10, 4, 0 dp. Neighbouring
     * items therefore sit 8 dp apart (4 + 4), and the list edges get 14 dp.
     */
    public void setLayout(String type) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) multiPath_Item_rootLayout.getLayoutParams();
        if (type.equals("start")) {
            layoutParams.setMargins(DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_14), DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_10),
                    DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_4), DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_0));
        } else if(type.equals("end")) {
            layoutParams.setMargins(DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_4), DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_10),
                    DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_14), DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_0));
        } else if(type.equals("end_inFull")) {
            // "end_inFull" drops the side margins and uses 14 dp above and below, spacing items
            // vertically instead of horizontally.
            layoutParams.setMargins(DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_0), DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_14),
                    DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_0), DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_14));
        } else {
            layoutParams.setMargins(DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_4), DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_10),
                    DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_4), DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_0));
        }
    }
    public void setData(MultiPathBean data) {

        // Selection drives the text colour here and the picture border in setPic, so both stay in
        // step for the same bean.
        if (data.isSelect()) {
            multiPath_Item_name.setTextColor(context.getResources().getColor(AppResource.AppColor.app_theme_color));
        } else {
            multiPath_Item_name.setTextColor(context.getResources().getColor(AppResource.AppColor.app_theme_the_body_text_color));
        }

        multiPath_Item_name.setText(data.getName());

        setPic (data);
    }

    /**
     * A new hierarchy and new RoundingParams are built on every bind. A recycled view that last
     * showed a selected item therefore loses its border when bound to an unselected one, because
     * the fresh params carry no border.
     */
    private void setPic(MultiPathBean data) {

        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(multiPath_Item_pic.getContext().getResources());
        // The transparent_back drawable is set as an overlay, which Fresco draws above the loaded
        // image.
        builder.setOverlay(multiPath_Item_pic.getContext().getResources().getDrawable(R.drawable.transparent_back));
        GenericDraweeHierarchy hierarchy = builder.build();

        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setCornersRadius(DimenUtils.getInstance().getPX(R.dimen.dp_4));
        if (data.isSelect()) {

            // The border is 1 dp wide and only added for the selected item, matching the theme
            // colour used for its name text.
            roundingParams.setBorderWidth(DimenUtils.getInstance().getPX(R.dimen.dp_1));
            roundingParams.setBorderColor(multiPath_Item_pic.getContext().getResources().getColor(AppResource.AppColor.app_theme_color));
        }
        hierarchy.setRoundingParams(roundingParams);
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setPlaceholderImage(AppResource.AppMipmap.perch_pic_small, ScalingUtils.ScaleType.CENTER_CROP);
        multiPath_Item_pic.setHierarchy(hierarchy);

        // The low-resolution URL is passed before the full one, together with the same small
        // placeholder the hierarchy already uses.
        FrescoUtils.setController(multiPath_Item_pic,data.getPicUrl_Low(),data.getPicUrl(),AppResource.AppMipmap.perch_pic_small);
    }
}
