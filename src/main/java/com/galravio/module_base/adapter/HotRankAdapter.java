/*
 * Fills each hot-ranking row from a ScriptsBean inside the convert callback of CommonAdapter,
 * which also supplies the position. The row shows an image fetched by a URL built from the item
 * id, a badge for the first three ranks, a shortened source, a formatted time and, when a global
 * switch is on, a compact reading count from getShowReadingVolume. Tapping the row passes the bean
 * to PageUtils, after a fast-click check.
 */
package com.galravio.module_base.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.PageUtils;

import java.math.BigDecimal;

public class HotRankAdapter extends CommonAdapter<ScriptsBean> {

    public HotRankAdapter() {
        super(R.layout.hot_rank_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, @SuppressLint("RecyclerView") final ScriptsBean bean, int position) {
        //热点列表图片
        ImageView hot_rank_pic = holder.getView(R.id.hot_rank_pic);
        // The image URL is the file base URL, then the bean's cone id, then the transcode suffix,
        // joined as plain strings.
        String picUrl = UrlConstant.FILE_BASE_URL + bean.getWebConeId() + UrlConstant.TYPE_TRANSCODE;
        GlideUtils.getInstance().setRadiusImg(
                getContext(), hot_rank_pic, picUrl, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4)
        );
        //榜单标识
        ImageView hot_rank_tag = holder.getView(R.id.hot_rank_tag);
        // Rows are recycled, so rows past the top three must hide the badge explicitly or they
        // would keep a badge from an earlier item.
        if (position == 0) {
            hot_rank_tag.setVisibility(View.VISIBLE);
            hot_rank_tag.setBackgroundResource(R.mipmap.hot_rank_one);
        } else if (position == 1) {
            hot_rank_tag.setVisibility(View.VISIBLE);
            hot_rank_tag.setBackgroundResource(R.mipmap.hot_rank_two);
        } else if (position == 2) {
            hot_rank_tag.setVisibility(View.VISIBLE);
            hot_rank_tag.setBackgroundResource(R.mipmap.hot_rank_three);
        } else {
            hot_rank_tag.setVisibility(View.GONE);
        }
        //资讯标题
        holder.setText(R.id.hot_rank_title, bean.getWebSrcTitle());
        //来源
        TextView hot_rank_source = holder.getView(R.id.hot_rank_source);
        if (!TextUtils.isEmpty(bean.getWebSrcSource())) {
            // Sources longer than 8 characters are cut to their first 6 plus "...". A 10-character
            // source shows 6 characters and the ellipsis, while a 7- or 8-character source is
            // shown whole.
            if (bean.getWebSrcSource().length() > 8) {
                hot_rank_source.setText(bean.getWebSrcSource().substring(0, 6) + "...");
            } else {
                hot_rank_source.setText(bean.getWebSrcSource());
            }
            hot_rank_source.setVisibility(View.VISIBLE);
        } else {
            hot_rank_source.setVisibility(View.GONE);
        }
        //时间
        TextView hot_rank_time = holder.getView(R.id.hot_rank_time);
        // A create time of 0 counts as missing and hides the time view. Other values are passed to
        // the formatter as a decimal string.
        if (bean.getCreateTime() != 0) {
            hot_rank_time.setText(MyTimeUtil.getStandardDate(bean.getCreateTime() + ""));
            hot_rank_time.setVisibility(View.VISIBLE);
        } else {
            hot_rank_time.setVisibility(View.GONE);
        }
        //阅读量
        TextView readingVolume = holder.getView(R.id.hot_rank_readingVolume);
        // When the global switch is not 1, the view is left visible with empty text rather than
        // hidden.
        if (AppConstant.pageViewShowSwitch == 1) {
            String reading = getShowReadingVolume(bean.getPageViews());
            if (!TextUtils.isEmpty(reading)) {
                readingVolume.setText(reading + "阅读");
            } else {
                readingVolume.setText("");
            }
        } else {
            readingVolume.setText("");
        }

        RelativeLayout hot_rank_root = holder.getView(R.id.hot_rank_root);
        hot_rank_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page opens only when isFastClick returns true; otherwise the tap is ignored.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                PageUtils.getInstance().selectActivity(getContext(), bean);
            }
        });

    }

    /**
     * Counts below AppConstant.basicReadNum give "". Counts from 10000 up are scaled by 10^4 and
     * counts from 1000 up by 10^3, each truncated to one decimal. For example, 12345 becomes
     * 1.2345, then 1.2, so "1.2W"; 1999 becomes "1.9K"; 10000 becomes "1.0W"; and 999 stays "999"
     * if it passes the threshold.
     */
    public String getShowReadingVolume(int readingVolume) {
        if (readingVolume >= AppConstant.basicReadNum) {
            if (readingVolume >= 10000) {
                return BigDecimal.valueOf(readingVolume).movePointLeft(4).setScale(1, BigDecimal.ROUND_DOWN).doubleValue() + "W";
            } else if (readingVolume >= 1000) {
                return BigDecimal.valueOf(readingVolume).movePointLeft(3).setScale(1, BigDecimal.ROUND_DOWN).doubleValue() + "K";
            } else {
                return readingVolume + "";
            }
        } else {
            return "";
        }
    }
}
