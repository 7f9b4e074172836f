/*
 * Binds one row of the hot-article ranking list from a ScriptsBean and the row's position. The
 * position is used as a 1-based rank: ranks 1 to 3 show a medal image and higher ranks show the
 * number as text, so the caller passes the displayed rank rather than a 0-based index. The cover,
 * title, source, publish time and read count come from the bean, and a row tap opens the article
 * through PageUtils. All binding runs inside one try block, so a failure is reported through
 * CrashReport and logged instead of propagating to the list.
 */
package com.galravio.module_pae_number.view.viewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.bugly.crashreport.CrashReport;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.utils.PathUtils;
import com.galravio.module_pae_number.R;

import java.math.BigDecimal;

public class SubHostListHolder extends RecyclerView.ViewHolder {
    public View itemView;
    private Context context;

    private ImageView subHotListRankingImg;//列表内容（热文排行榜页面）
    private TextView subHotListRankingTxt;
    private ImageView subHotListImg;
    private TextView subHotListTitle;
    private TextView subHotListName;
    private TextView subHotListTime;
    private TextView subHotListBrowseNum;

    public SubHostListHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;

        subHotListRankingImg = itemView.findViewById(R.id.sub_hot_list_ranking_img);
        subHotListRankingTxt = itemView.findViewById(R.id.sub_hot_list_ranking_txt);
        subHotListImg = itemView.findViewById(R.id.sub_hot_list_img);
        subHotListTitle = itemView.findViewById(R.id.sub_hot_list_title);
        subHotListName = itemView.findViewById(R.id.sub_hot_list_name);
        subHotListTime = itemView.findViewById(R.id.sub_hot_list_time);
        subHotListBrowseNum = itemView.findViewById(R.id.sub_hot_list_browseNum);

    }

    public <T>void setData(T data, int position) {
        if (data == null)
            return;
        if (data instanceof ScriptsBean) {
            try {
                final ScriptsBean bean = (ScriptsBean) data;
                // Each branch sets the visibility of both rank views because the holder is
                // recycled between ranks. For example, position 2 shows the second medal, while
                // position 7 hides the image and shows the text "7".
                if (position <= 3){
                    subHotListRankingImg.setVisibility(View.VISIBLE);
                    subHotListRankingTxt.setVisibility(View.GONE);

                    switch (position){
                        case 1:
                            subHotListRankingImg.setImageResource(R.mipmap.hotlist_ranking_1);
                            break;
                        case 2:
                            subHotListRankingImg.setImageResource(R.mipmap.hotlist_ranking_2);
                            break;
                        case 3:
                            subHotListRankingImg.setImageResource(R.mipmap.hotlist_ranking_3);
                            break;
                    }
                }else {
                    subHotListRankingImg.setVisibility(View.GONE);
                    subHotListRankingTxt.setVisibility(View.VISIBLE);
                    subHotListRankingTxt.setText(position + "");
                }


                //封面图
                String imgUrl = PathUtils.getFileUrl(bean.getWebConePath());
                // The corner radius is dp_4 converted to pixels by DimenUtils.
                GlideUtils.getInstance().setRadiusImg(context, subHotListImg,
                        imgUrl, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
                //标题
                subHotListTitle.setText(bean.getWebSrcTitle());
                //发文人
                if (!TextUtils.isEmpty(bean.getWebSrcSource())){
                    // The source line is hidden entirely when empty, so it takes no space in the
                    // row.
                    subHotListName.setVisibility(View.VISIBLE);
                    subHotListName.setText(bean.getWebSrcSource());
                }else {
                    subHotListName.setVisibility(View.GONE);
                }
                //发布时间
                if (bean.getCreateTime() != 0) {
                    // createTime holds seconds, and appending "000" makes the millisecond text
                    // passed to date2String, so 12 becomes "12000". A zero time leaves the field
                    // blank.
                    String publicTime = MyTimeUtil.date2String(bean.getCreateTime() + "000");
                    subHotListTime.setText(publicTime);
                } else {
                    subHotListTime.setText("");
                }

                //浏览量
                if (AppConstant.pageViewShowSwitch == 1) {
                    String showVolume = getShowReadingVolume(bean.getPageViews());
                    if (!TextUtils.isEmpty(showVolume)) {
                        subHotListBrowseNum.setText(showVolume + "阅");
                    } else {
                        subHotListBrowseNum.setText("");
                    }
                } else {
                    subHotListBrowseNum.setText("");
                }
                //item点击事件
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap continues only when ClickUtils.isFastClick() returns true, and
                        // is dropped otherwise.
                        if (!ClickUtils.isFastClick()) {
                            return;
                        }
                        // bean is final, so the listener opens the item bound in this call.
                        PageUtils.getInstance().selectPage(context, bean, PageUtils.getInstance().PageType_Activity);
                    }
                });
            }catch (Exception e){
                // Because the catch wraps every step, views set before the exception keep their
                // new values and later views keep the previous row's values.
                CrashReport.postCatchedException(e);
                Log.d("SubHostListHolder","热文排行 - 列表视图 数据设置异常 --> " + e,e);
            }
        }
    }

    /**
     * 获取要显示的阅读量
     */
    private String getShowReadingVolume(int readingVolume) {
        // Counts below AppConstant.basicReadNum return "", which the caller shows as a blank
        // field. Larger values are divided and truncated, not rounded, to one decimal. 12345 gives
        // 1.2345, cut to 1.2, so "1.2W"; 1999 gives "1.9K"; 20000 gives "2.0W" because doubleValue
        // keeps the trailing .0. Values below 1000 return the plain number.
        if (readingVolume >= AppConstant.basicReadNum) {
            if (readingVolume >= 10000) {
                double num = readingVolume / 10000.0;
                return BigDecimal.valueOf(num).setScale(1, BigDecimal.ROUND_DOWN).doubleValue() + "W";
            } else if (readingVolume >= 1000) {
                double num = readingVolume / 1000.0;
                return BigDecimal.valueOf(num).setScale(1, BigDecimal.ROUND_DOWN).doubleValue() + "K";
            } else {
                return readingVolume + "";
            }
        } else {
            return "";
        }
    }
}
