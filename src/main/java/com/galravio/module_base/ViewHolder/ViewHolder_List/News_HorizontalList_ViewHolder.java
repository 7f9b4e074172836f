/*
 * Binds one news row in a horizontal list. The row shows a rounded cover image, the title, a
 * formatted creation time and, for video sources, a duration badge. A divider line shows only at
 * position 0. Tapping the row opens the entry as an activity through PageUtils, gated by
 * ClickUtils.isFastClick(). A private helper turns large counts into a short form with a 万 suffix.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_List;

import com.galravio.module_base.constant.ComponentStyle;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.DateUtil;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.utils.PathUtils;

@SuppressLint("NonConstantResourceId")
public class News_HorizontalList_ViewHolder extends RecyclerView.ViewHolder {
    public View itemView;
    private Context context;
    //3.2 图片
    private ImageView item_listitem_oneSimPic;
    //3.3 标题
    private TextView item_listitem_title_txt;
    //3.5 时间
    private TextView item_listitem_time;
    //阅读量
    private TextView item_listitem_readingVolume;

    /**
     * Container for the duration badge, visible only for video sources.
     */
    private LinearLayout ll_video_style;
    private TextView video_time;

    /**
     * Divider that is shown only on the first position.
     */
    private View line;

    public News_HorizontalList_ViewHolder(Context context, View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.context = context;

        item_listitem_oneSimPic = itemView.findViewById(R.id.item_listitem_oneSimPic);
        item_listitem_title_txt = itemView.findViewById(R.id.item_listitem_title_txt);
        item_listitem_time = itemView.findViewById(R.id.item_listitem_time);
        item_listitem_readingVolume = itemView.findViewById(R.id.item_listitem_readingVolume);

        ll_video_style = itemView.findViewById(R.id.ll_video_style);
        video_time = itemView.findViewById(R.id.ScriptStyle_Video_video_time);
        line = itemView.findViewById(R.id.line);
    }

    /**
     * position affects only the divider. A createTime of 0 counts as missing and clears the time
     * text. Null or non-ScriptsBean data leaves every view as the last bind set it.
     */
    public <T> void setData(T data, int position) {

        if (data != null && data instanceof ScriptsBean) {

            if (position == 0) line.setVisibility(View.VISIBLE);
            else line.setVisibility(View.GONE);

            //点击
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) return;
                    PageUtils.getInstance().selectPage(context, (ScriptsBean) data, PageUtils.getInstance().PageType_Activity);
                }
            });

            ScriptsBean scriptsBean = (ScriptsBean) data;


            //3.2 图片地址 需要加上 域名地址
            String item_menu_icon_src = PathUtils.getFileUrl(scriptsBean.getWebConePath());
            // The corner radius is dp_4 in pixels, and perch_pic_small is the placeholder image.
            GlideUtils.getInstance().setRadiusImg(context, item_listitem_oneSimPic, item_menu_icon_src, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));


            //3.3 新闻的标题
            item_listitem_title_txt.setText(scriptsBean.getWebSrcTitle());

            //时间
            if (scriptsBean.getCreateTime() != 0)
                item_listitem_time.setText(MyTimeUtil.getStandardDate(scriptsBean.getCreateTime() + ""));
            else
                item_listitem_time.setText("");

            // video
            if (scriptsBean.getWebSrcType() == ComponentStyle.SourceTypeVideo) {
                ll_video_style.setVisibility(View.VISIBLE);
                // An empty duration clears video_time.
                if (!TextUtils.isEmpty(scriptsBean.getFileDuration())) {
                    // The cast applies to the float before the multiply, so seconds are truncated
                    // and then turned into milliseconds: "12.7" becomes 12 and then 12000. A
                    // non-numeric string makes parseFloat throw NumberFormatException, which is
                    // not caught here.
                    String time = DateUtil.timeConversion((long) Float.parseFloat(scriptsBean.getFileDuration()) * 1000L);
                    video_time.setText(time);
                } else {
                    video_time.setText("");
                }
            } else {
                // Non-video rows hide the badge, so a recycled holder does not keep a previous
                // video's duration.
                ll_video_style.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Shortens counts of five or more digits to tens of thousands with one decimal, truncating
     * rather than rounding. For 123456, dropping three digits gives "123", which becomes "12" +
     * "." + "3" + "万" = "12.3万". 12345 gives "1.2万". Counts under five digits come back unchanged.
     */
    private String getShowReadingVolume(int bigNum) {
        String thumbsNum = String.valueOf(bigNum);
        if (thumbsNum.length() >= 5) {
            String substring = thumbsNum.substring(0, thumbsNum.length() - 3);
            return substring.substring(0, substring.length() - 1) + "." + substring.substring((substring.length() - 1), substring.length()) + "万";
        }
        return bigNum + "";


    }


}
