package com.galravio.module_mine.adapter;

import android.content.Context;

import com.galravio.module_base.adapter.MyRecyclerAdapter;
import com.galravio.module_base.adapter.RecyclerViewHolder;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_mine.R;
import com.galravio.module_mine.bean.LikeListBean;

import java.util.List;

/**
 * Binds rows of the liked-items list, the same way as the collected-items list.
 */
public class LikeListAdapter extends MyRecyclerAdapter<LikeListBean.DataBean.ListBean> {
    public LikeListAdapter(Context context, List<LikeListBean.DataBean.ListBean> mList, int mLayoutId) {
        super(context, mList, mLayoutId);
    }
    @Override
    public void convert(RecyclerViewHolder holder, LikeListBean.DataBean.ListBean data, int position) {
        // Only the first cover path is shown, and an empty list passes a null path. Appending
        // "000" turns seconds into milliseconds, e.g. "1600000000" becomes "1600000000000". A null
        // pageviews value shows "0".
        holder.setImageUrl(R.id.item_listitem_oneSimPic, data.getCoverimgPathList().isEmpty() ? null : data.getCoverimgPathList().get(0))
                .setText(R.id.item_listitem_title_txt, data.getTitle())
                .setText(R.id.item_listitem_readingVolume, data.getPageviews()==null?"0":data.getPageviews())
                .setText(R.id.item_listitem_time, MyTimeUtil.date2String(data.getReleaseCreateTime()+"000"))
                .setText(R.id.item_listitem_source, data.getAuthor());

    }

}
