/*
 * Base for list-row holders that bind ScriptsBean items. It declares the selection icon, wires a
 * row click that opens the item's page, and fills read-count labels. The count helpers add a
 * browse count stored in the LitePal BrowseTable to the server page views when a matching row
 * exists. All of them format the number through getShowReadingVolume. Each public helper returns
 * silently on null or non-ScriptsBean data.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_News;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.Bean.litePalTable.BrowseTable;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.PageUtils;

import java.math.BigDecimal;
import java.util.List;

import org.litepal.LitePal;

public abstract class BaseScriptStyleHolder extends RecyclerView.ViewHolder {

    /**
     * Context used by the click handler; subclasses keep their own copy as well.
     */
    private Context context;

    /**
     * 编辑模式条目选中
     */
    public ImageView ScriptStyle_Select_Pic;


    /**
     * Only stores the context; the selection icon field is left for subclasses to look up in their
     * constructors.
     */
    public BaseScriptStyleHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    /**
     * 绑定条目数据；子类按需覆写（无覆写时不绑定）
     */
    public <T> void setData(T data) {
    }


    /**
     * 设置 条目 点击跳转
     * @param data
     * @param <T>
     */
    public <T> void  setViewClick(T data) {
        if(data == null) {
            return;
        }
        if(!(data instanceof ScriptsBean)) {
            return;
        }
        ScriptsBean bean =  (ScriptsBean)data;
        //条目点击跳转
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page opens only when ClickUtils.isFastClick() returns true; otherwise the
                // click is ignored.
                if(!ClickUtils.isFastClick()) return;
                PageUtils.getInstance().selectPage(context,bean,PageUtils.getInstance().PageType_Activity);
            }
        });
    }

    /**
     * 获取阅读量
     * @param data
     * @param <T>
     */
    public <T> void setReadingVolume(TextView textView,T data) {
        if(data == null) {
            return;
        }
        if(!(data instanceof ScriptsBean)) {
            return;
        }

        ScriptsBean scriptsBean = (ScriptsBean)data;
        try {
            //针对离线作处理
            //获取本地记录的阅读量
            List<BrowseTable> list = LitePal.where("newsid = ?", scriptsBean.getWebSoleId()).find(BrowseTable.class);
            // With no local row, get(0) throws, and the catch shows the server count alone; any
            // other failure in this block does the same. Example: 900 server views plus 150 local
            // gives 1050, shown as "1.0K" when that is at or above the base threshold.
            BrowseTable table = list.get(0);
            int browseNum = table.getNum();
            //显示服务器+本地记录的阅读量
            textView.setText(getShowReadingVolume(scriptsBean.getPageViews() + browseNum));
        }catch (Exception e) {
            //没有本地记录 则显示服务器返回的阅读量
            textView.setText(getShowReadingVolume(scriptsBean.getPageViews()));
        }
    }

    /**
     * 获取阅读量
     * @param data
     * @param <T>
     */
    public <T> void setReadingVolumeText(TextView textView,ImageView imageView,T data) {
        if(data == null) {
            return;
        }
        if(!(data instanceof ScriptsBean)) {
            return;
        }
        ScriptsBean scriptsBean = (ScriptsBean)data;
        // The eye icon and the text follow two separate global switches. The catch repeats the
        // same steps, so the views are still set if something in the try throws.
        try {
            //判断是否显示阅读量图标
            if(AppResource.AppOther.newsShowEyes) {
                imageView.setVisibility(View.VISIBLE);
            }else {
                imageView.setVisibility(View.GONE);
            }
            if(AppConstant.pageViewShowSwitch == 1) {
                //是否显示阅读量开关 1显示

                String readingVolume = getShowReadingVolume(scriptsBean.getPageViews());
                // An empty string means the count is below AppConstant.basicReadNum, so the label
                // is cleared rather than showing a bare "阅读".
                if(!TextUtils.isEmpty(readingVolume)) {
                    textView.setText(readingVolume + "阅读");
                }else {
                    textView.setText("");
                }

            }else {
                textView.setText("");
            }
        }catch (Exception e) {
            //判断是否显示阅读量图标
            if(AppResource.AppOther.newsShowEyes) {
                imageView.setVisibility(View.VISIBLE);
            }else {
                imageView.setVisibility(View.GONE);
            }
            if(AppConstant.pageViewShowSwitch == 1) {
                //是否显示阅读量开关 1显示

                String readingVolume = getShowReadingVolume(scriptsBean.getPageViews());
                if(!TextUtils.isEmpty(readingVolume)) {
                    textView.setText(readingVolume + "阅读");
                }else {
                    textView.setText("");
                }
            }else {
                textView.setText("");
            }
        }
    }

    /**
     * 获取阅读量
     * @param data
     * @param <T>
     */
    public <T> void setVideoReadingVolume(TextView textView,T data) {
        if(data == null) {
            return;
        }
        if(!(data instanceof ScriptsBean)) {
            return;
        }

        ScriptsBean scriptsBean = (ScriptsBean)data;
        try {
            //针对离线作处理
            //获取本地记录的阅读量
            List<BrowseTable> list = LitePal.where("newsid = ?", scriptsBean.getWebSoleId()).find(BrowseTable.class);
            // Same local-plus-server lookup as setReadingVolume. Below the threshold the label
            // reads just "浏览量: " with no number after it.
            BrowseTable table = list.get(0);
            int browseNum = table.getNum();
            //显示服务器+本地记录的阅读量
            textView.setText("浏览量: " + getShowReadingVolume(scriptsBean.getPageViews() + browseNum));
        }catch (Exception e) {
            //没有本地记录 则显示服务器返回的阅读量
            textView.setText("浏览量: " + getShowReadingVolume(scriptsBean.getPageViews()));
        }
    }



    /**
     * 根据基数值 获取显示的浏览量
     * @param number
     * @return
     */
    public String getShowReadingVolume(int number) {
        String str = "";
        // Counts below AppConstant.basicReadNum return "". Counts at or above it are shortened and
        // truncated, not rounded, to one decimal. Example: 12,345 becomes 1.2345, truncates to 1.2
        // and gives "1.2W"; 1,999 gives 1.9 and "1.9K"; 20,000 gives "2.0W" because the double
        // prints its trailing zero; 999 stays "999".
        if(number >= AppConstant.basicReadNum) {
            if(number >= 10000) {
                // /10000.0显示小数点   setScale(1小数点后位数,BigDecimal.ROUND_DOWN舍去方式).doubleValue()转换double
                str = (new BigDecimal(number).movePointLeft(4).setScale(1, BigDecimal.ROUND_DOWN).doubleValue()) + "W";
            }else if(number >= 1000) {
                str = (new BigDecimal(number).movePointLeft(3).setScale(1, BigDecimal.ROUND_DOWN).doubleValue()) + "K";
            }else {
                str += number;
            }
        }
        return str;
    }



    /**
     * 监听侧滑
     * @param itemView
     * @return
     */
    public View leftSlideDeleteView(View itemView) {

        // Returns its argument unchanged.
        return itemView;
    }





}
