/*
 * Binds a list of image path strings into one of several cell layouts for a post-composition
 * screen. The layout comes from a single view type shared by the whole adapter, not one chosen per
 * position. The constructor derives fixed pixel sizes for two- and three-per-row cells from the
 * screen width, and convert forces those sizes on the cell for types 2 and 3. Any other type draws
 * one summary cell with the first three images and a count, and sends taps on the second and third
 * images to the registered OnClickImageListener.
 */
package com.galravio.module_base.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;

import java.util.List;

/**
 * 帖子发布
 * 图片gravidView+TextView适配器
 */
public class FactImageAdapter extends CommonAdapter<String> {

    /**
     * Shared by every position: getDefItemViewType returns it unchanged and convert branches on
     * it. setViewType does not notify, so cells already bound keep their old layout until the data
     * is rebound.
     */
    private int viewType = 1;
    private final int mWidth;    //4~9图片相机+粘贴
    private final int mHeight;
    private final int mWidthDivide; //1~3图片相机+粘贴
    private final int mHeightDivide;

    public FactImageAdapter() {
        super(0);
        int width = ScreenUtils.getScreenWidth();
        int op_width_filePen = DimenUtils.getInstance().getPX(R.dimen.dp_22);
        int dp_10 = DimenUtils.getInstance().getPX(R.dimen.dp_10);
        // Width for three cells per row is the screen width minus three 10dp gaps and one 22dp
        // margin, divided by three. For example, with a 1080 px screen where dp_10 is 30 px and
        // dp_22 is 66 px, (1080 - 90 - 66) / 3 = 308 px; integer division drops any remainder.
        mWidth = (width - dp_10 * 3 - op_width_filePen) / 3;
        mHeight = DimenUtils.getInstance().getPX(R.dimen.dp_80);
        // Two per row uses only two gaps, so in the same example (1080 - 60 - 66) / 2 = 477 px.
        mWidthDivide = (width - dp_10 * 2 - op_width_filePen) / 2;
        mHeightDivide = DimenUtils.getInstance().getPX(R.dimen.dp_120);
    }


    @Override
    protected int getDefItemCount() {
        // More than three images collapse to a single item, and three or fewer give one item per
        // image. This holds whatever the view type is.
        int size = getData().size();
        if (size > 3) {
            return 1;
        }
        return size;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return viewType;
    }

    @Override
    public void addHeadView(View headView) {
        super.addHeadView(headView);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Types 2 and 3 share the item2 layout and differ only in the size convert forces on it;
        // type 1 has its own layout, and every other value falls to item3.
        switch (viewType) {
            case 1:
                return super.createBaseViewHolder(parent, R.layout.fact_image_gridview_layout_item1);
            case 2:
                return super.createBaseViewHolder(parent, R.layout.fact_image_gridview_layout_item2);
            case 3:
                return super.createBaseViewHolder(parent, R.layout.fact_image_gridview_layout_item2);
            default:
                return super.createBaseViewHolder(parent, R.layout.fact_image_gridview_layout_item3);
        }
    }


    @Override
    protected void convert(BaseViewHolder holder, final String bean, int position) {
        if (viewType == 1) {
            ImageView view = (ImageView) holder.getView(R.id.fact_image_item1);
            GlideUtils.getInstance().setTranscodeImg((getContext()), view, bean, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
        } else if (viewType == 2) {
            ImageView view = (ImageView) holder.getView(R.id.fact_image_item2);
            // Type 2 forces the two-per-row width and the 120dp height onto the container before
            // the image loads.
            LinearLayout rl_image_item2 = (LinearLayout) holder.getView(R.id.rl_image_item2);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rl_image_item2.getLayoutParams(); //取控件当前的布局参数
            linearParams.width = mWidthDivide;// 控件的宽强制设成多少
            linearParams.height = mHeightDivide;// 控件的高强制设成多少
            rl_image_item2.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
            GlideUtils.getInstance().setTranscodeImg((getContext()), view, bean, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
        } else if (viewType == 3) {
            ImageView view = (ImageView) holder.getView(R.id.fact_image_item2);
            // Type 3 reuses the same container but forces the three-per-row width and the fixed
            // 80dp height instead.
            LinearLayout rl_image_item2 = (LinearLayout) holder.getView(R.id.rl_image_item2);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rl_image_item2.getLayoutParams(); //取控件当前的布局参数
            linearParams.width = mWidth;// 控件的宽强制设成多少
            linearParams.height = mHeight;// 控件的高强制设成多少
            rl_image_item2.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
            GlideUtils.getInstance().setTranscodeImg((getContext()), view, bean, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
        } else {
            // The summary layout reads the whole list rather than bean, so every cell it draws
            // shows the same first three images. With fewer than three entries the cell is left
            // unbound.
            List<String> data = getData();
            if (data.size() >= 3) {
                ImageView view_01 = (ImageView) holder.getView(R.id.fact_image_LeftOneRightTwo_Pic_01);
                ImageView view_02 = (ImageView) holder.getView(R.id.fact_image_LeftOneRightTwo_Pic_02);
                ImageView view_03 = (ImageView) holder.getView(R.id.fact_image_LeftOneRightTwo_Pic_03);
                TextView view_num = (TextView) holder.getView(R.id.fact_image_LeftOneRightTwo_num);
                GlideUtils.getInstance().setTranscodeImg((getContext()), view_01, data.get(0), AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
                GlideUtils.getInstance().setTranscodeImg((getContext()), view_02, data.get(1), AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
                GlideUtils.getInstance().setTranscodeImg((getContext()), view_03, data.get(2), AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
                // The label counts all images, not just the three drawn; seven images give "7图".
                view_num.setText(data.size() + "图");
                // Only the second and third thumbnails report taps, with indices 1 and 2 matching
                // the data.get calls above. The first image gets no listener here.
                view_02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.clickImage(1);
                        }
                    }
                });
                view_03.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.clickImage(2);
                        }
                    }
                });
            }
        }
    }

    /**
     * Read inside onClick rather than at bind time, so a listener set after binding still receives
     * taps, and taps are dropped while it is null.
     */
    private OnClickImageListener listener;

    public interface OnClickImageListener {
        void clickImage(int position);
    }

    public void setListener(OnClickImageListener listener) {
        this.listener = listener;
    }
}
