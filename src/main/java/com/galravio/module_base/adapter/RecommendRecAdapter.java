/*
 * Binds script items to a single-picture news row and keeps each row's reading count in step with
 * local browsing. A row's count is the server's pageviews plus the num of the first locally stored
 * BrowseTable row whose newsid matches the item's release source id. That lookup runs afresh on
 * every bind. The adapter registers for EventBus browse notifications in its constructor, and also
 * hands the RecyclerView's attach and detach calls to a helper; a BrowseEB whose id matches any
 * item redraws the list, which re-runs the lookup. Clicks are forwarded by position to an optional
 * listener.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galravio.module_base.Bean.ColumnChildBean;
import com.galravio.module_base.Bean.eventBusBean.BrowseEB;
import com.galravio.module_base.Bean.litePalTable.BrowseTable;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.FrescoUtils;
import com.galravio.module_base.utils.MyTimeUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class RecommendRecAdapter extends RecyclerView.Adapter<RecommendRecAdapter.ViewHolder> {

    private Context mContext;
    private List<ColumnChildBean.ScriptsBean> list;

    public RecommendRecAdapter(Context context, List<ColumnChildBean.ScriptsBean> datas) {
        this.mContext = context;
        this.list = datas;
        //注册浏览量更新通知
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Every position gets its own view type, so a recycled holder is only reused for the row at
     * the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout root's layout_ attributes are not turned into
        // layout params.
        return new ViewHolder(View.inflate(mContext, R.layout.item_listitem_1x0x02, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Rows bound while no listener is set get no click handler until they are bound again; the
        // position reported is the one captured at bind time.
        if (itemClickListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(position);
                }
            });
        }

        holder.item_listitem_title_txt.setText(list.get(position).getTitle());

        int totalPageviews;
        try {
            // 本地无浏览记录时 get(0) 抛出异常，只显示服务端浏览量
            List<BrowseTable> browseTableList =  LitePal.where("newsid = ?", list.get(position).getReleaseSourceId()).find(BrowseTable.class);
            int num = browseTableList.get(0).getNum();
            // For example, 3 local views plus 120 from the server shows "123阅".
            totalPageviews = num+list.get(position).getPageviews();
            holder.item_listitem_readingVolume.setText(totalPageviews+"阅");
        }catch (Exception e){
            // Any exception from the lookup or the sum, not only an empty result, lands here and
            // shows the server count alone.
            holder.item_listitem_readingVolume.setText(list.get(position).getPageviews()+"阅");
        }


        if (list.get(position).getAuthor() == null || "".equals(list.get(position).getAuthor())){
            holder.item_listitem_source.setVisibility(View.GONE);
        }else{
            holder.item_listitem_source.setText(list.get(position).getAuthor());
        }


        // A release time of 0 is treated as absent and hides the time label; otherwise its decimal
        // string is formatted by MyTimeUtil.
        if (list.get(position).getReleaseCreateTime() != 0){
            holder.item_listitem_time.setText(MyTimeUtil.getStandardDate(""+list.get(position).getReleaseCreateTime()));
            holder.item_listitem_time.setVisibility(View.VISIBLE);
        }else{
            holder.item_listitem_time.setVisibility(View.GONE);
        }





        // Cover loading falls back in three steps, each with the small placeholder resource. First
        // it uses the low-resolution path plus the full path. If the low-resolution list is
        // missing or empty, it uses an empty low path with the full path. If that also throws, it
        // passes the literal "null" as the path.
        try {
            FrescoUtils.setFrescoImg(holder.item_listitem_oneSimPic, list.get(position).getCoverimgLowPathList().get(0),list.get(position).getCoverimgPathList().get(0), AppResource.AppMipmap.perch_pic_small);
        }catch (Exception e){
            try {
                FrescoUtils.setFrescoImg(holder.item_listitem_oneSimPic, "",list.get(position).getCoverimgPathList().get(0), AppResource.AppMipmap.perch_pic_small);
            }catch (Exception e1){
                FrescoUtils.setFrescoImg(holder.item_listitem_oneSimPic, "","null", AppResource.AppMipmap.perch_pic_small);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the bus registration while the list is in a window. A list that comes back is drawn
     * again, since browse events may have been missed while it was away.
     */
    private final BusWhileAttached bus = new BusWhileAttached(this) {
        @Override
        public void onViewAttachedToWindow(View v) {
            if (register()) {
                notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Attach and detach are handed to the helper in addition to the registration done in the
        // constructor.
        bus.attach(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        bus.detach(recyclerView);
    }


    class ViewHolder extends RecyclerView.ViewHolder{
        //自定义控件
        private SimpleDraweeView item_listitem_oneSimPic;
        private TextView item_listitem_title_txt;
        private TextView item_listitem_readingVolume;
        private ImageView item_listitem_readingVolume_img;
        private TextView item_listitem_source;
        private TextView item_listitem_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_listitem_oneSimPic = itemView.findViewById(R.id.item_listitem_oneSimPic);
            item_listitem_title_txt = itemView.findViewById(R.id.item_listitem_title_txt);
            item_listitem_readingVolume = itemView.findViewById(R.id.item_listitem_readingVolume);
            item_listitem_readingVolume_img = itemView.findViewById(R.id.item_listitem_readingVolume_img);
            item_listitem_source = itemView.findViewById(R.id.item_listitem_source);
            item_listitem_time = itemView.findViewById(R.id.item_listitem_time);
        }
    }



    // ********************* 浏览量同步处理 *********************
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BrowseEB bean){
        // Scans every item, and even several matches cause only one notifyDataSetChanged. The
        // redraw shows the new count because onBindViewHolder queries LitePal again; bean.getNum()
        // is only logged.
        Log.d("CustomLayoutAdapter", "接收到浏览量更新通知 --> " + bean.getId());
        Log.d("CustomLayoutAdapter", "接收到浏览量更新通知 --> " + bean.getNum());
        boolean isUpdata = false;
        for (int i = 0; i < list.size(); i++) {
            if (bean.getId().equals(list.get(i).getReleaseSourceId())){
                isUpdata = true;
            }
        }
        if (isUpdata){
            notifyDataSetChanged();
        }


    }




    // ************************** 条目监听 ******************************
    //接口回调
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    private OnItemClickListener itemClickListener;

    //set方法开放
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        // Takes effect for rows bound afterwards. Existing click handlers read this field at click
        // time, so replacing the listener also changes what already-bound rows call.
        this.itemClickListener = itemClickListener;
    }

}
