/*
 * Binds a ScriptsBean to a list row that shows only its title in a MarqueeTextView2 and opens the
 * item's page on a tap. setData ignores anything that is not a ScriptsBean, and it sets a new
 * click listener on every call. The class also holds a share-dialog helper and a formatter that
 * shortens large reading counts with K and W suffixes.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_List;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_View.custom.MarqueeTextView2;
import com.galravio.module_base.utils.BottomDialog;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.PageUtils;

import java.math.BigDecimal;

/**
 * 新闻滚动标题
 */
public class NewsVSTextList4_ViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private MarqueeTextView2 newsContentText;//新闻标题
    public View itemView;

    public NewsVSTextList4_ViewHolder(Context context, View view) {
        super(view);
        this.itemView=view;
        this.context=context;
        newsContentText=itemView.findViewById(R.id.newsContentText);
    }

    public <T> void setData(final T data,int position) {
        // Null or non-ScriptsBean data leaves the row untouched, so a recycled holder keeps
        // whatever it showed before.
        if (data==null)return;
        if (!(data instanceof ScriptsBean))return;
        // A new listener on each bind makes a tap on a recycled row open the item bound now, not
        // an earlier one. The page opens only when ClickUtils.isFastClick() returns true.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) return;
                PageUtils.getInstance().selectPage(context, (ScriptsBean) data, PageUtils.getInstance().PageType_Activity);
            }
        });
        newsContentText.setText(((ScriptsBean) data).getWebSrcTitle());
        }


    /**
     * 打开分享
     */
    private void openMoreDialog(final String newsId, final String thumbUrl, final String title, final String detail, final String colId) {
        //点击"分享"按钮
        BottomDialog dialog = new BottomDialog();
        try {
            // Any exception from building or showing the dialog is caught and only logged, so a
            // failed share does not break the row.
            dialog.showShareDialog(context, "shareNews", newsId, colId, thumbUrl, title, detail);
        }catch (Exception e){
            Log.d("PlayVideoActivity","分享 分享异常 --> "+e,e);
        }
    }

    //显示阅读量
    public String getShowReadingVolume(int readingVolume){
        // Counts below AppConstant.basicReadNum come back as this empty string.
        String readText = "";
        //小于设定值 则不显示
        if (readingVolume >= AppConstant.basicReadNum){
            if (readingVolume >= 10000){
                // Dividing by a power of ten always gives a terminating decimal, so divide without
                // a scale cannot throw here. Example: 12345 becomes 1.2345, which ROUND_DOWN cuts
                // to 1.2, giving "1.2W". 1500 gives "1.5K". Exactly 10000 gives "1.0W" because the
                // double prints one decimal.
                BigDecimal bigDecimal = new BigDecimal(readingVolume).divide(new BigDecimal(10000));
                double volume = bigDecimal.setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
                readText = volume + "W";
            }else if (readingVolume >= 1000){
                BigDecimal bigDecimal = new BigDecimal(readingVolume).divide(new BigDecimal(1000));
                double volume = bigDecimal.setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
                readText = volume + "K";
            }else {
                readText = readingVolume+"";
            }
        }

        return readText;
    }
}
