/*
 * Lays out a list of image strings in one of three sizes chosen by setViewType and shared by every
 * row. Type 1 uses layout item31. Type 2 uses a tile in layout item22 sized to half the width by
 * dp_110, and any other type uses the same tile sized to a third of the width by dp_80. Every
 * image loads through GlideUtils.setTranscodeImg with the perch_pic_small placeholder and a dp_4
 * value.
 */
package com.galravio.module_base.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;

public class FactImage3Adapter extends CommonAdapter<String> {

    private final int mWidth;
    private final int mHeight;
    private final int mWidthDivide;
    private final int mHeightDivide;
    private int viewType = 1;

    public FactImage3Adapter() {
        super(0);
        // Usable width is the screen width minus dp_32 and dp_15 in pixels. If these come to 96
        // and 45 px on a 1080 px screen, w is 939, giving 313 px third tiles and 469 px half tiles
        // after integer division.
        int w = ScreenUtils.getScreenWidth() - DimenUtils.getInstance().getPX(R.dimen.dp_32) - DimenUtils.getInstance().getPX(R.dimen.dp_15);
        mWidth = w / 3;
        mHeight = DimenUtils.getInstance().getPX(R.dimen.dp_80);
        mWidthDivide = w / 2;
        mHeightDivide = DimenUtils.getInstance().getPX(R.dimen.dp_110);
    }

    public void setViewType(int type){
        viewType = type;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return viewType;
    }

    @Override
    public void addHeadView(View view) {
        super.addHeadView(view);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1 shares layout item22, which convert then sizes either for type 2
        // or for every other value.
        if (viewType==1) {
            return super.createBaseViewHolder(parent, R.layout.fact_image_gridview_layout_item31);
        } else {
            return super.createBaseViewHolder(parent, R.layout.fact_image_gridview_layout_item22);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, String bean, int position) {
        // Reads the field rather than the holder's type, so the branch matches the layout only
        // while viewType has not changed since the holder was built.
        if (viewType==1) {
            ImageView img1 = (ImageView) holder.getView(R.id.fact_image_item31);
            GlideUtils.getInstance().setTranscodeImg(getContext(), img1, bean, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
        } else if (viewType==2) {
            ImageView img2 = (ImageView) holder.getView(R.id.fact_image_item2);
            FrameLayout rl2 = (FrameLayout) holder.getView(R.id.rl_image_item2);
            // The cast requires the tile's parent in item22 to be a LinearLayout; the size is set
            // before the image load starts.
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) rl2.getLayoutParams();
            params2.width = mWidthDivide;
            params2.height = mHeightDivide;
            rl2.setLayoutParams(params2);
            GlideUtils.getInstance().setTranscodeImg(getContext(), img2, bean, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
        } else {
            ImageView img2 = (ImageView) holder.getView(R.id.fact_image_item2);
            FrameLayout rl2 = (FrameLayout) holder.getView(R.id.rl_image_item2);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) rl2.getLayoutParams();
            params2.width = mWidth;
            params2.height = mHeight;
            rl2.setLayoutParams(params2);
            GlideUtils.getInstance().setTranscodeImg(getContext(), img2, bean, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
        }
    }

}
