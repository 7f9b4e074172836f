/*
 * Binds one hot-list entry into a ranked row. The position picks a rank badge for the first three
 * slots, the title comes from a ScriptsBean, and an optional reading count is shown in short K/W
 * form by getShowReadingVolume. Tapping the title opens the entry through PageUtils.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_List;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.PageUtils;

import java.math.BigDecimal;

/**
 * zt资讯 -> 热点推荐 -> 第一种风格
 */
public class News_HorizontalList_HotStyle1_ViewHolder extends RecyclerView.ViewHolder {

    public View itemView;

    //一组标题,图片
    private RelativeLayout item_listitem_1_layout;
    private TextView item_listitem_title;
    private TextView item_listitem_title_1_txt;
    private TextView item_listitem1_readingVolume;//阅读量
    private ImageView icon;//图标
    private View lastSpace;//余白,

    private Context context;

    public News_HorizontalList_HotStyle1_ViewHolder(Context context, View itemView){
        super(itemView);
        this.itemView=itemView;
        this.context=context;

        item_listitem_1_layout=itemView.findViewById(R.id.hot_style1_1_layout);
        item_listitem_title=itemView.findViewById(R.id.item_listitem_title);
        item_listitem_title_1_txt=itemView.findViewById(R.id.item_listitem_title_1_txt1);
        item_listitem1_readingVolume=itemView.findViewById(R.id.item_listitem1_reading);
        icon=itemView.findViewById(R.id.item_listitem_title_1_icon);
        lastSpace=itemView.findViewById(R.id.lastSpace);

    }

    /**
     * data must be a ScriptsBean because it is cast without a check. For a pos other than 0, 1 or
     * 2, the icon and lastSpace keep whatever an earlier bind set.
     */
    public <T> void setData(final T data, int pos){
        if(data!=null){
            if(pos==0){
                icon.setBackgroundResource(R.mipmap.hotlist_ranking_1);
                lastSpace.setVisibility(View.GONE);
            }else if(pos==1){
                icon.setBackgroundResource(R.mipmap.hotlist_ranking_2);
                lastSpace.setVisibility(View.GONE);
            }else if(pos==2){
                icon.setBackgroundResource(R.mipmap.hotlist_ranking_3);
                // Only the third rank shows the trailing spacer.
                lastSpace.setVisibility(View.VISIBLE);
            }

            final ScriptsBean finalData=(ScriptsBean)data;

            // This style always hides the section heading view.
            item_listitem_title.setVisibility(View.GONE);
            item_listitem_title_1_txt.setText(finalData.getWebSrcTitle());

            // Reading counts appear only when the global switch equals 1; in every other case the
            // text is cleared, so a recycled row shows no old count.
            if(AppConstant.pageViewShowSwitch==1){

                String readingVolume=getShowReadingVolume(finalData.getPageViews());

                if(!TextUtils.isEmpty(readingVolume)){
                    item_listitem1_readingVolume.setText(readingVolume+"阅读");
                }else{
                    item_listitem1_readingVolume.setText("");
                }

            }else{
                item_listitem1_readingVolume.setText("");
            }

            item_listitem_title_1_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The page opens only when ClickUtils.isFastClick() returns true.
                    if(!ClickUtils.isFastClick()){
                        return;
                    }
                    PageUtils.getInstance().selectPage(context, finalData, PageUtils.getInstance().PageType_Activity);
                }
            });

        }
    }

    /**
     * Returns an empty string below AppConstant.basicReadNum. Otherwise it moves the decimal point
     * and cuts to one place: 12345 becomes 1.2345, then 1.2, giving "1.2W", and 1999 gives "1.9K".
     * 10000 gives "1.0W" because doubleValue keeps the trailing .0.
     */
    public String getShowReadingVolume(int pageViews){

        if(pageViews>=AppConstant.basicReadNum){

            if(pageViews>=10000){

                //大于等于10000
                return (new BigDecimal(pageViews).movePointLeft(4).setScale(1, BigDecimal.ROUND_DOWN).doubleValue())+"W";


            }else if(pageViews>=1000){

                //大于等于1000

                return (new BigDecimal(pageViews).movePointLeft(3).setScale(1, BigDecimal.ROUND_DOWN).doubleValue())+"K";


            }else{
                //1000以内直接显示数字
                return pageViews+"";
            }



        }else{

            //默认显示空
            return "";

        }
    }
}
