/*
 * Lays out a post's image strings in one of four styles chosen by setViewType: a single image,
 * half-width tiles, third-width tiles, or one row showing the first three images with a count
 * label. The style field is adapter-wide, so every row uses the same layout and the same convert
 * branch. With more than three images, getDefItemCount collapses the list to a single row. Images
 * load through GlideUtils with the perch_pic_small placeholder and a dp_4 value.
 */
package com.galravio.module_base.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public class FactImage2Adapter extends CommonAdapter<String> {

    private final int mWidth;
    private final int mHeight;
    private final int mWidthDivide;
    private final int mHeightDivide;
    private int viewType = 1;
    private OnClickImageListener listener;

    public FactImage2Adapter() {
        super(0);
        // Usable width is the screen width minus dp_32, dp_15 and dp_72 in pixels. On a 1080 px
        // screen where these come to 96, 45 and 216 px, w is 723, giving third tiles of 241 px and
        // half tiles of 361 px; integer division drops the remainder.
        int w = ScreenUtils.getScreenWidth() - DimenUtils.getInstance().getPX(R.dimen.dp_32) - DimenUtils.getInstance().getPX(R.dimen.dp_15) - DimenUtils.getInstance().getPX(R.dimen.dp_72);
        mWidth = w / 3;
        mHeight = DimenUtils.getInstance().getPX(R.dimen.dp_72);
        mWidthDivide = w / 2;
        mHeightDivide = DimenUtils.getInstance().getPX(R.dimen.dp_110);
    }

    public void setViewType(int type){
        viewType = type;
    }

    @Override
    protected int getDefItemCount() {
        // Four or more images yield one row, which the combined style fills from getData itself.
        // Three or fewer give one row per image.
        int size = getData().size();
        if (size > 3){
            return 1;
        }
        return size;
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
        // Types 2 and 3 share one layout and differ only in the sizes set in convert. Any type
        // other than 1, 2 or 3 gets the combined layout.
        switch (viewType){
            case 1:
                return super.createBaseViewHolder(parent, R.layout.fact_image_gridview_layout_item12);
            case 2:
            case 3:
                return super.createBaseViewHolder(parent, R.layout.fact_image_gridview_layout_item22);
            default:
                return super.createBaseViewHolder(parent, R.layout.fact_image_gridview_layout_item32);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, String bean, int position) {
        // Branches on the adapter-wide field rather than the holder's own type, so the branch
        // matches the layout only while viewType has not changed since the holder was built.
        if (viewType==1) {
            ImageView img11 = (ImageView) holder.getView(R.id.fact_image_item11);
            GlideUtils.getInstance().setRadiusImg(getContext(), img11, bean, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
        } else if (viewType==2) {
            ImageView img2 = (ImageView) holder.getView(R.id.fact_image_item2);
            FrameLayout rl2 = (FrameLayout) holder.getView(R.id.rl_image_item2);
            // The cast requires the tile's parent in that layout to be a LinearLayout. The new
            // size is applied before the image load starts.
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) rl2.getLayoutParams();
            params2.width = mWidthDivide;
            params2.height = mHeightDivide;
            rl2.setLayoutParams(params2);
            GlideUtils.getInstance().setRadiusImg(getContext(), img2, bean, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
        } else if (viewType==3) {
            ImageView img2 = (ImageView) holder.getView(R.id.fact_image_item2);
            FrameLayout rl2 = (FrameLayout) holder.getView(R.id.rl_image_item2);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) rl2.getLayoutParams();
            params2.width = mWidth;
            params2.height = mHeight;
            rl2.setLayoutParams(params2);
            GlideUtils.getInstance().setTranscodeImg(getContext(), img2, bean, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
        } else {
            List<String> listImg = getData();
            // With fewer than three images nothing is bound, and the combined layout stays as
            // inflated.
            if (listImg.size()>=3) {
                ImageView img1 = (ImageView) holder.getView(R.id.fact_image_LeftOneRightTwo_Pic_01);
                ImageView img2 = (ImageView) holder.getView(R.id.fact_image_LeftOneRightTwo_Pic_02);
                ImageView img3 = (ImageView) holder.getView(R.id.fact_image_LeftOneRightTwo_Pic_03);
                TextView tv = (TextView) holder.getView(R.id.fact_image_LeftOneRightTwo_num);
                GlideUtils.getInstance().setTranscodeImg(getContext(), img1, listImg.get(0), AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
                GlideUtils.getInstance().setTranscodeImg(getContext(), img2, listImg.get(1), AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
                GlideUtils.getInstance().setTranscodeImg(getContext(), img3, listImg.get(2), AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
                // The label is the total image count followed by a fixed suffix, so 7 images give
                // "7" plus that suffix.
                tv.setText(listImg.size() + "图");
                // The listener is read when a tap happens, not when the row is bound, so
                // setListener works before or after binding. The second and third images report
                // indexes 1 and 2; the first image gets no handler here.
                img2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener!=null) {
                            listener.clickImage(1);
                        }
                    }
                });
                img3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener!=null) {
                            listener.clickImage(2);
                        }
                    }
                });
            }
        }
    }

    public void setListener(OnClickImageListener mListener){
        listener = mListener;
    }

    public interface OnClickImageListener{
        void clickImage(int index);
    }
}
