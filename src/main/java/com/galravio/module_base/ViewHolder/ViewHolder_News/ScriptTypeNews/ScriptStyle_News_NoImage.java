/*
 * Binds one ScriptsBean to a text-only list row with a title, a reading count, a time and a
 * source, and no picture. The constructor looks up the child views once and passes the delete
 * frame to the base holder's leftSlideDeleteView; setData then fills the views on each bind. In
 * select state the row shows a selected or unselected mark. Otherwise it hides the mark, clears
 * the old item listener and wires clicks through setViewClick. Unlike the left-image row, it never
 * changes the count view's visibility itself and leaves the count entirely to
 * setReadingVolumeText.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeNews;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_News.BaseScriptStyleHolder;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.TextViewUtils;

/**
 * 栏目稿件 无图 新闻稿
 */

public class ScriptStyle_News_NoImage extends BaseScriptStyleHolder {

    public View itemView;
    private TextView ScriptStyle_News_NoImage_Title;
    private TextView ScriptStyle_News_NoImage_readingVolume;
    private TextView ScriptStyle_News_NoImage_time;
    private TextView ScriptStyle_News_NoImage_source;
    private ImageView ScriptStyle_News_NoImage_dubao_img;
    private Context context;
    private ImageView ScriptStyle_News_NoImage_readingVolume_img;
    /**
     * Refreshed from the bean on every bind in select state, and used here only to choose the mark
     * image.
     */
    private boolean isSelect = false;
    private final FrameLayout fl_delete;

    public ScriptStyle_News_NoImage(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;
        // Assigns the base holder's ScriptStyle_Select_Pic field after super returns, so setData
        // can use it on any bind.
        ScriptStyle_Select_Pic = (ImageView) itemView.findViewById(R.id.ScriptStyle_Select_Pic);
        ScriptStyle_News_NoImage_Title = (TextView) itemView.findViewById(R.id.ScriptStyle_News_NoImage_Title);
        ScriptStyle_News_NoImage_readingVolume = (TextView) itemView.findViewById(R.id.ScriptStyle_News_NoImage_readingVolume);
        ScriptStyle_News_NoImage_time = (TextView) itemView.findViewById(R.id.ScriptStyle_News_NoImage_time);
        ScriptStyle_News_NoImage_source = (TextView) itemView.findViewById(R.id.ScriptStyle_News_NoImage_source);
        ScriptStyle_News_NoImage_dubao_img = (ImageView) itemView.findViewById(R.id.ScriptStyle_News_NoImage_dubao_img);
        ScriptStyle_News_NoImage_readingVolume_img = (ImageView) itemView.findViewById(R.id.ScriptStyle_News_NoImage_readingVolume_img);
        fl_delete = (FrameLayout) itemView.findViewById(R.id.fl_delete);
        leftSlideDeleteView(fl_delete);
    }

    @Override
    public <T>void setData(T data) {
        // If the data is null or not a ScriptsBean, nothing is changed, and a reused row keeps
        // what the previous bind showed.
        if (data != null) {
            if (data instanceof ScriptsBean ) {
                ScriptsBean bean = (ScriptsBean) data;
                // 作为选择一个部件的稿件
                if (bean.isSelectState()) {
                    ScriptStyle_Select_Pic.setVisibility(View.VISIBLE);
                    isSelect = bean.isSelect();
                    if (isSelect) ScriptStyle_Select_Pic.setImageResource(R.mipmap.item_select);
                    else ScriptStyle_Select_Pic.setImageResource(R.mipmap.item_un_select);
                } else {
                    ScriptStyle_Select_Pic.setVisibility(View.GONE);
                    // Drops a listener left from an earlier bind of this reused view before
                    // setViewClick is given the new bean. Select state skips this step and keeps
                    // the existing listener.
                    itemView.setOnClickListener(null);
                    setViewClick(bean);
                }

                // 设置稿件标题
                //设置置顶的图片

                if("1".equals(bean.getWebPubTop())){
                    // Because the test is "1".equals(...), a null top flag is treated as not top;
                    // a top item's title goes through TextViewUtils.showTopImage.
                    ScriptStyle_News_NoImage_Title.setText(TextViewUtils.showTopImage(context,bean.getWebSrcTitle()));
                }else {
                    ScriptStyle_News_NoImage_Title.setText(bean.getWebSrcTitle());
                }

                // 设置稿件阅读量
                setReadingVolumeText(ScriptStyle_News_NoImage_readingVolume,ScriptStyle_News_NoImage_readingVolume_img,bean);

                // 设置稿件时间
                if(bean.getCreateTime()!=0){
                    // A create time of zero hides the time view; any other value is passed as its
                    // decimal string to MyTimeUtil.getStandardDate.
                    ScriptStyle_News_NoImage_time.setVisibility(View.VISIBLE);
                    ScriptStyle_News_NoImage_time.setText(MyTimeUtil.getStandardDate(bean.getCreateTime()+""));
                }else{
                    ScriptStyle_News_NoImage_time.setVisibility(View.GONE);
                }

                // 设置稿件来源
                if (!TextUtils.isEmpty(bean.getWebSrcSource())) {
                    // This row allows a longer source than the picture rows. A source longer than
                    // 16 characters keeps its first 16 plus "...", so 20 characters become 16 and
                    // the ellipsis, and a source of exactly 16 is shown whole.
                    if(bean.getWebSrcSource().length()>16){
                        ScriptStyle_News_NoImage_source.setText(bean.getWebSrcSource().substring(0,16)+"...");
                    }else{
                        ScriptStyle_News_NoImage_source.setText(bean.getWebSrcSource() + "");
                    }
                    ScriptStyle_News_NoImage_source.setVisibility(View.VISIBLE);
                } else {
                    ScriptStyle_News_NoImage_source.setVisibility(View.GONE);
                }
            }
        }
    }
}
