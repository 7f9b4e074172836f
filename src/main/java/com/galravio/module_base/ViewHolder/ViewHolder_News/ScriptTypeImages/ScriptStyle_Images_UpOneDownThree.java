/*
 * Binds a ScriptsBean to an item that shows one large picture above three thumbnails, along with
 * title, view count, time, source and picture count. The constructor looks up every child view
 * once, and setData then fills them and wires the thumbnail clicks. A thumbnail click calls
 * setSelectBigPic to load that picture into the large view, and moves the highlight drawable to
 * that thumbnail's frame. The selection therefore lives only in the three frame backgrounds, not
 * in the bean, and each setData call resets it to the first picture.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeImages;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_News.BaseScriptStyleHolder;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.PathUtils;
import com.galravio.module_base.utils.TextViewUtils;

/**
 * 简述:1上3下 的图集样式
 * 类名: [ScriptStyle_Images_UpOneDownThree]
 */
public class ScriptStyle_Images_UpOneDownThree extends BaseScriptStyleHolder {

    public View itemView;
    private Context context;

    /**
     * Large preview. It starts on the first picture and then shows whichever thumbnail was last
     * clicked.
     */
    private ImageView ScriptStyle_Images_UpOneDownThree_Pics_big;// 选择大图查看

    /**
     * Each thumbnail sits inside the frame with the same number further down, and the frame rather
     * than the image carries the selection highlight.
     */
    private ImageView ScriptStyle_Images_UpOneDownThree_Pic_01;
    private ImageView ScriptStyle_Images_UpOneDownThree_Pic_02;
    private ImageView ScriptStyle_Images_UpOneDownThree_Pic_03;

    private TextView ScriptStyle_Images_UpOneDownThree_Title;
    private TextView ScriptStyle_Images_UpOneDownThree_readingVolume;
    private ImageView ScriptStyle_Images_UpOneDownThree_readingVolume_img;
    private TextView ScriptStyle_Images_UpOneDownThree_time;
    private TextView ScriptStyle_Images_UpOneDownThree_source;
    private TextView ScriptStyle_Images_UpOneDownThree_num;

    private FrameLayout fl_ScriptStyle_Images_UpOneDownThree_Pic_01;
    private FrameLayout fl_ScriptStyle_Images_UpOneDownThree_Pic_02;
    private FrameLayout fl_ScriptStyle_Images_UpOneDownThree_Pic_03;


    /**
     * Every lookup happens here, so the layout must contain all of these ids. findViewById returns
     * null for a missing id, and setData would then fail on that field.
     */
    public ScriptStyle_Images_UpOneDownThree(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;

        ScriptStyle_Images_UpOneDownThree_Pics_big = (ImageView) itemView.findViewById(R.id.ScriptStyle_Images_UpOneDownThree_Pics_big);


        ScriptStyle_Images_UpOneDownThree_Pic_01 = (ImageView) itemView.findViewById(R.id.ScriptStyle_Images_UpOneDownThree_Pic_01);
        ScriptStyle_Images_UpOneDownThree_Pic_02 = (ImageView) itemView.findViewById(R.id.ScriptStyle_Images_UpOneDownThree_Pic_02);
        ScriptStyle_Images_UpOneDownThree_Pic_03 = (ImageView) itemView.findViewById(R.id.ScriptStyle_Images_UpOneDownThree_Pic_03);

        ScriptStyle_Images_UpOneDownThree_Title = (TextView) itemView.findViewById(R.id.ScriptStyle_Images_UpOneDownThree_Title);
        ScriptStyle_Images_UpOneDownThree_readingVolume = (TextView) itemView.findViewById(R.id.ScriptStyle_Images_UpOneDownThree_readingVolume);
        ScriptStyle_Images_UpOneDownThree_readingVolume_img = (ImageView) itemView.findViewById(R.id.ScriptStyle_Images_UpOneDownThree_readingVolume_img);
        ScriptStyle_Images_UpOneDownThree_time = (TextView) itemView.findViewById(R.id.ScriptStyle_Images_UpOneDownThree_time);
        ScriptStyle_Images_UpOneDownThree_source = (TextView) itemView.findViewById(R.id.ScriptStyle_Images_UpOneDownThree_source);
        ScriptStyle_Images_UpOneDownThree_num = (TextView) itemView.findViewById(R.id.ScriptStyle_Images_UpOneDownThree_num);


        fl_ScriptStyle_Images_UpOneDownThree_Pic_01 = (FrameLayout) itemView.findViewById(R.id.fl_ScriptStyle_Images_UpOneDownThree_Pic_01);
        fl_ScriptStyle_Images_UpOneDownThree_Pic_02 = (FrameLayout) itemView.findViewById(R.id.fl_ScriptStyle_Images_UpOneDownThree_Pic_02);
        fl_ScriptStyle_Images_UpOneDownThree_Pic_03 = (FrameLayout) itemView.findViewById(R.id.fl_ScriptStyle_Images_UpOneDownThree_Pic_03);
    }

    @Override
    public <T> void setData(T data) {
        // Null, or any type other than ScriptsBean, returns without touching the views, so they
        // keep whatever an earlier bind showed.
        if (data != null && data instanceof ScriptsBean) {
            // Declared final so the three click listeners below can capture it.
            final ScriptsBean bean = (ScriptsBean) data;
            setViewClick(bean);


            // The three URLs are resolved once for the initial load. On a click, setSelectBigPic
            // resolves the chosen one again from the same getters.
            String Pic1 = PathUtils.getFileUrl(bean.getWebConePath());
            String Pic2 = PathUtils.getFileUrl(bean.getWebCtwoPath());
            String Pic3 = PathUtils.getFileUrl(bean.getWebCthrPath());

            // 默认先取第一张图片作为背景
            GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_Images_UpOneDownThree_Pic_01, Pic1, AppResource.AppMipmap.perch_pic_small
                    , DimenUtils.getInstance().getPX(R.dimen.dp_4));

            // The large view starts on the first picture to match the highlighted first frame.
            // Doing this on every bind discards any selection that an earlier click left on these
            // views.
            GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_Images_UpOneDownThree_Pics_big, Pic1, AppResource.AppMipmap.perch_pic_small
                    , DimenUtils.getInstance().getPX(R.dimen.dp_4));
            fl_ScriptStyle_Images_UpOneDownThree_Pic_01.setBackgroundResource(R.drawable.up_one_down_three_select_bg);
            fl_ScriptStyle_Images_UpOneDownThree_Pic_02.setBackground(null);
            fl_ScriptStyle_Images_UpOneDownThree_Pic_03.setBackground(null);

            GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_Images_UpOneDownThree_Pic_02, Pic2, AppResource.AppMipmap.perch_pic_small
                    , DimenUtils.getInstance().getPX(R.dimen.dp_4));
            GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_Images_UpOneDownThree_Pic_03, Pic3, AppResource.AppMipmap.perch_pic_small
                    , DimenUtils.getInstance().getPX(R.dimen.dp_4));


            // Putting the literal first keeps a null getWebPubTop() on the plain-title branch.
            // Only the exact string "1" gets the top marker from TextViewUtils.
            if ("1".equals(bean.getWebPubTop())) {
                ScriptStyle_Images_UpOneDownThree_Title.setText(TextViewUtils.showTopImage(context,bean.getWebSrcTitle()));
            } else {
                ScriptStyle_Images_UpOneDownThree_Title.setText(bean.getWebSrcTitle());
            }
            // 浏览量
            if (AppResource.AppOther.atlasPageView) {
                // With the atlasPageView flag on, the inherited helper fills both the count text
                // and its icon. With the flag off, both are hidden.
                setReadingVolumeText(ScriptStyle_Images_UpOneDownThree_readingVolume, ScriptStyle_Images_UpOneDownThree_readingVolume_img, bean);
            } else {
                ScriptStyle_Images_UpOneDownThree_readingVolume_img.setVisibility(View.GONE);
                ScriptStyle_Images_UpOneDownThree_readingVolume.setVisibility(View.GONE);
            }
            // 时间
            if (bean.getCreateTime() != 0) {
                // A createTime of 0 counts as having no time and hides the view. Otherwise the
                // number is concatenated into a string, for example 1234 becomes "1234", before
                // MyTimeUtil formats it.
                ScriptStyle_Images_UpOneDownThree_time.setText(MyTimeUtil.getStandardDate(bean.getCreateTime()+""));
                ScriptStyle_Images_UpOneDownThree_time.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Images_UpOneDownThree_time.setVisibility(View.GONE);
            }
            // 来源
            if (!TextUtils.isEmpty(bean.getWebSrcSource())) {
                // TextUtils.isEmpty treats null and "" alike, so either one hides the source
                // instead of leaving stale text.
                ScriptStyle_Images_UpOneDownThree_source.setText(bean.getWebSrcSource());
                ScriptStyle_Images_UpOneDownThree_source.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Images_UpOneDownThree_source.setVisibility(View.GONE);
            }

            // 图片的数量
            int filesCount = bean.getFilesCount();
            // The count is shown without any bounds check, so 12 becomes "12图" and 0 becomes "0图".
            ScriptStyle_Images_UpOneDownThree_num.setText(filesCount + "图");


            // The three listeners differ only in the index they pass and which frame gets the
            // highlight. Each call replaces the listener from an earlier bind, so a click always
            // acts on the bean captured in this call.
            ScriptStyle_Images_UpOneDownThree_Pic_01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setSelectBigPic(bean,0);
                    fl_ScriptStyle_Images_UpOneDownThree_Pic_01.setBackgroundResource(R.drawable.up_one_down_three_select_bg);
                    fl_ScriptStyle_Images_UpOneDownThree_Pic_02.setBackground(null);
                    fl_ScriptStyle_Images_UpOneDownThree_Pic_03.setBackground(null);
                }
            });
            ScriptStyle_Images_UpOneDownThree_Pic_02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setSelectBigPic(bean,1);
                    fl_ScriptStyle_Images_UpOneDownThree_Pic_01.setBackground(null);
                    fl_ScriptStyle_Images_UpOneDownThree_Pic_02.setBackgroundResource(R.drawable.up_one_down_three_select_bg);
                    fl_ScriptStyle_Images_UpOneDownThree_Pic_03.setBackground(null);
                }
            });
            ScriptStyle_Images_UpOneDownThree_Pic_03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setSelectBigPic(bean,2);
                    fl_ScriptStyle_Images_UpOneDownThree_Pic_01.setBackground(null);
                    fl_ScriptStyle_Images_UpOneDownThree_Pic_02.setBackground(null);
                    fl_ScriptStyle_Images_UpOneDownThree_Pic_03.setBackgroundResource(R.drawable.up_one_down_three_select_bg);
                }
            });
        }
    }

    /**
     * Maps index 0, 1 and 2 to the first, second and third picture path. It loads that URL into
     * the large view with the same placeholder and corner size that setData uses. The listeners
     * only ever pass these three indexes.
     */
    private void setSelectBigPic(ScriptsBean bean, int position) {
        String Pic = "";
        if (position == 0) {
            Pic = PathUtils.getFileUrl(bean.getWebConePath());
        } else if (position == 1) {
            Pic = PathUtils.getFileUrl(bean.getWebCtwoPath());
        } else if (position == 2) {
            Pic = PathUtils.getFileUrl(bean.getWebCthrPath());
        }
        GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_Images_UpOneDownThree_Pics_big, Pic, AppResource.AppMipmap.perch_pic_small
                , DimenUtils.getInstance().getPX(R.dimen.dp_4));
    }
}
