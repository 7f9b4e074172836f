/*
 * Drives a channel-management grid whose single list mixes section title rows and channel rows;
 * each bean's layout id is also its view type. Positions are read through two caller-set counters:
 * index 0 is the leading title, indices 1 to fixSize are fixed channels, indices up to
 * selectedSize are the user's channels, the next index holds the second title, and the rest are
 * other channels. A tap moves a channel across that boundary by shifting it through the list and
 * adjusting selectedSize. Outside edit mode an add is saved to LitePal at once. In edit mode,
 * changes are saved only when the title toggle ends editing and calls updata, which rewrites every
 * row for the current user, base URL and tab. Both paths post EventBus string events ending in the
 * tab index.
 */
package com.galravio.module_home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Bean.litePalTable.ChannelTabBean;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_home.R;
import com.galravio.module_home.bean.ChannelBean;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class ChannelAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<ChannelBean> mList;

    private OnItemClickListener itemClickListener;
    private onItemRangeChangeListener onItemRangeChangeListener;
    /**
     * Because index 0 holds the leading title, this is also the index of the last selected
     * channel, and the second title sits at selectedSize + 1.
     */
    private int selectedSize; //选中的个数
    /**
     * Channels at index fixSize or lower are never removed by a tap.
     */
    private int fixSize; //固定频道的个数
    /**
     * Scopes every database query and EventBus event to one tab; replaced by the constructor's
     * value.
     */
    private String tabIndex="0";
    /**
     * Edit mode: a tap removes or adds a channel without opening it, and selected channels show a
     * delete icon.
     */
    private boolean isCompile = false;
    /**
     * Stays true until the title toggle is first tapped; until then setTitle keeps the default
     * header texts.
     */
    private boolean isFirstin=true;

    public ChannelAdapter(Context mContext, List<ChannelBean> mList, String tabIndex) {
        this.mContext = mContext;
        this.mList = mList;
        this.tabIndex = tabIndex;
    }



    public void setOnItemRangeChangeListener(ChannelAdapter.onItemRangeChangeListener onItemRangeChangeListener) {
        this.onItemRangeChangeListener = onItemRangeChangeListener;
    }



    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public int getSelectedSize() {
        return selectedSize;
    }

    public void setSelectedSize(int selectedSize) {
        this.selectedSize = selectedSize;
    }

    public int getFixSize() {
        return fixSize;
    }

    public void setFixSize(int fixSize) {
        this.fixSize = fixSize;
    }

    public boolean isCompile() {
        return isCompile;
    }

    public void setCompile(boolean compile) {
        isCompile = compile;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout resource id, so it is inflated directly; any id other than
        // item_channel is treated as a title row.
        View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        if(viewType == R.layout.item_channel){
            return new ChannelHolder(view);
        }else{
            return new ChannelTitleHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof ChannelHolder){
            // A holder is of exactly one kind, so only one of these two branches runs.
            setChannel((ChannelHolder)holder,mList.get(position));
        }
        if(holder instanceof ChannelTitleHolder){
            setTitle((ChannelTitleHolder)holder,mList.get(position));
        }

    }

    private void setChannel(final ChannelHolder holder, final ChannelBean bean){
        // This bind-time position drives the zone styling and the non-edit logs. The edit-mode
        // branch and the list moves read getLayoutPosition at tap time, because items shift
        // without every row being rebound.
        int position=holder.getLayoutPosition();
        holder.channelName.setText(" "+bean.getColumnName());
        //规则：
        //1、点未被收藏的频道直接收藏
        //2、点被收藏的频道可进入页面

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isCompile){
                    //编辑模式

                    if(holder.getLayoutPosition()<selectedSize+1){
                        //选中区
                        if (holder.getLayoutPosition() > fixSize){
                            //取消收藏
                            int layoutPosition = holder.getLayoutPosition();
                            // Only channels past the fixed block and inside the selected block are
                            // removed; in edit mode, taps on fixed channels do nothing.
                            mList.get(layoutPosition).setIsMyChannelData(0);
                            removeFromSelected(holder);
                        }
                    }else{
                        //未选中区
                        //可以添加收藏
                        int layoutPosition = holder.getLayoutPosition();
                        // Adds a channel in edit mode. With fixSize 2 and selectedSize 4, tapping
                        // index 7 raises selectedSize to 5 and moves the channel from 7 to 5,
                        // which pushes the second title from 5 to 6.
                        mList.get(layoutPosition).setIsMyChannelData(1);

                        selectedSize++;
                        itemMove(holder.getLayoutPosition(),selectedSize);

                        // Rebinds the moved channel so it takes the selected style, now that its
                        // index is no larger than selectedSize.
                        notifyItemChanged(selectedSize);

                        // The boundary between the sections moved, so any decoration that depends
                        // on it must be recomputed.
                        if (onItemRangeChangeListener != null){
                            onItemRangeChangeListener.refreshItemDecoration();
                        }
                    }
                }else{
                    //非编辑模式
                    if(position-1<fixSize){
                        Log.i("999999999","onClick1: ");
                    }else if(position>selectedSize){
                        Log.i("999999999","onClick2: ");
                    }else {
                        Log.i("999999999","onClick3: ");
                    }
                    // A channel that is already one of the user's opens through the listener; any
                    // other channel is added instead.
                    if(bean.getIsMyChannelData()==1){
                            if(itemClickListener!=null){
                                itemClickListener.itemClickListener(bean);
                            }
                    }else{
                        //可以添加收藏
                        int layoutPosition = holder.getLayoutPosition();
                        // Same move as the edit-mode add, but it is persisted straight away
                        // instead of waiting for updata.
                        mList.get(layoutPosition).setIsMyChannelData(1);

                        selectedSize++;
                        itemMove(holder.getLayoutPosition(),selectedSize);

                        notifyItemChanged(selectedSize);
                        if (onItemRangeChangeListener != null){
                            onItemRangeChangeListener.refreshItemDecoration();
                        }
                        //收藏频道
                        List<ChannelTabBean> resList;
                        // A logged-in user's rows are keyed by userId; guest rows are stored with
                        // an empty userId.
                        if(!"".equals(BaseApp.userSP.getString("userId",""))){
                            resList = LitePal.where("userId = ? and baseUrl = ? and tabIndex = ?", BaseApp.userSP.getString("userId",""), BaseApp.baseUrl, tabIndex).find(ChannelTabBean.class);
                        }else{
                            resList = LitePal.where("userId = '' and baseUrl = ? and tabIndex = ?", BaseApp.baseUrl, tabIndex).find(ChannelTabBean.class);
                        }
                        if (resList!=null){
                            for (int i=0;i<resList.size();i++){
                                ChannelTabBean resBean = resList.get(i);
                                String columnId = resBean.getColumnId();
                                // Only the stored row with the same column id is updated; if none
                                // matches, nothing is saved, but the event below is still posted.
                                if (bean.getColumnId().equals(columnId)){
                                    //同一数据
                                    resBean.setIsMyChannelData(1);
                                    resBean.setColumnIsFixed(0);
                                    // The sort is the new index minus one, matching updata. With
                                    // selectedSize raised to 5, the channel at index 5 gets sort
                                    // "4".
                                    resBean.setColumnSort((selectedSize-1)+"");
                                    resBean.save();
                                    break;
                                }
                            }
                            // Tells listeners to reload this tab's channel data.
                            EventBus.getDefault().post("updateTabData"+tabIndex);
                        }
                    }
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long presses are consumed and do nothing further in this adapter.
                return true;
            }
        });
        // Chooses the style by zone: fixed channels show no icons, other channels get a plus
        // drawable, and selected channels show the delete icon only in edit mode.
        if(position-1<fixSize){
            //固定区域
            holder.channelMoreImg.setVisibility(View.GONE);
            holder.channelDelete.setVisibility(View.GONE);
            holder.channelName.setCompoundDrawables(null,null,null,null);
            holder.ll_channel_item.setBackgroundResource(R.drawable.bg_channel_unfixed);
        }else if(position>selectedSize){
            //未收藏
            holder.channelDelete.setVisibility(View.GONE);
            //设置带+
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.channel_more_add);
            //setBounds一定要设置。不然不显示。
            drawable.setBounds(0, 0, DimenUtils.getInstance().getPX(R.dimen.dp_10), DimenUtils.getInstance().getPX(R.dimen.dp_10));//必须设置图片大小，否则不显示
            // setCompoundDrawables uses the drawable's own bounds, set above to a 10dp square.
            holder.channelName.setCompoundDrawables(drawable, null, null, null);
            holder.ll_channel_item.setBackgroundResource(R.drawable.bg_channel);
        }else{
            //已收藏
            holder.channelMoreImg.setVisibility(View.GONE);
            holder.channelName.setCompoundDrawables(null,null,null,null);
            if(isCompile){
                //显示删除按钮
                holder.channelDelete.setVisibility(View.VISIBLE);
            }else{
                holder.channelDelete.setVisibility(View.GONE);
            }
            holder.ll_channel_item.setBackgroundResource(R.drawable.bg_channel);
        }
    }

    private void setTitle(final ChannelTitleHolder holder, final ChannelBean channelBean){

        // Title style 1 is the header of the user's channels, which carries the edit toggle; any
        // other style is the header of the remaining channels, which hides it.
        if(1==channelBean.getTitleStyle()){
            holder.channelTitleName.setText("我的频道");
            holder.channelTitleMsg.setText("");
            holder.channelTitleCompile.setText("编辑");
            holder.channelTitleMsg.setVisibility(View.VISIBLE);
            holder.channelTitleCompile.setVisibility(View.VISIBLE);
        }else{
            holder.channelTitleName.setText("更多频道");
            holder.channelTitleMsg.setVisibility(View.GONE);
            holder.channelTitleCompile.setVisibility(View.GONE);
        }
        // After the first toggle, every title rebind picks the toggle and hint texts from the
        // current mode.
        if (!isFirstin){
            if (!isCompile){
                holder.channelTitleCompile.setText("编辑");
                holder.channelTitleMsg.setText("");
            }else {
                holder.channelTitleCompile.setText("完成");
                holder.channelTitleMsg.setText("长按拖动调整排序");
            }
        }

        holder.channelTitleCompile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving edit mode saves the whole list through updata; entering it saves
                // nothing. notifyDataSetChanged then restyles every row for the new mode.
                isFirstin=false;
                if(isCompile){
                    isCompile=false;
                    setCompile(isCompile);
                    updata();
                }else{
                    isCompile=true;
                    setCompile(isCompile);
                }
                notifyDataSetChanged();
            }
        });
    }

    public void updata(){
        Log.d("ChannelAdapter", "当前数据mList"+mList.toString());
        // Rebuilds this tab's stored rows from scratch. It deletes every row for the current user,
        // base URL and tab, then saves one row per list entry whose span size is 1, so the stored
        // order matches mList.
        if(!"".equals(BaseApp.userSP.getString("userId",""))){
            //已登录
            LitePal.deleteAll(ChannelTabBean.class,"userId = ? and baseUrl = ? and tabIndex = ?",BaseApp.userSP.getString("userId",""), BaseApp.baseUrl, tabIndex);
            for (int i = 0 ; i < mList.size();i++){
                if(1==mList.get(i).getSpanSize()){
                    ChannelTabBean channelTabBean = new ChannelTabBean();
                    channelTabBean.setColumnName(mList.get(i).getColumnName());
                    channelTabBean.setColumnStyle(mList.get(i).getColumnStyle());
                    channelTabBean.setColumnId(mList.get(i).getColumnId());
                    channelTabBean.setColumnWebUrl(mList.get(i).getColumnWebUrl());
                    channelTabBean.setUserId(BaseApp.userSP.getString("userId",""));
                    channelTabBean.setBaseUrl(BaseApp.baseUrl);
                    channelTabBean.setTabIndex(tabIndex);
                    if(1==mList.get(i).getIsMyChannelData()){
                        channelTabBean.setIsMyChannelData(1);
                    }else{
                        channelTabBean.setIsMyChannelData(0);
                    }
                    // Entries at index fixSize or lower are stored as fixed; with fixSize 2, these
                    // are indices 1 and 2 after the leading title.
                    if(getFixSize()>=i){
                        channelTabBean.setColumnIsFixed(1);
                    }else{
                        channelTabBean.setColumnIsFixed(0);
                    }
                    // The sort is the list index minus one, so the first channel after the leading
                    // title gets "0". Channels past the second title keep counting over its index.
                    channelTabBean.setColumnSort(""+(i-1));
                    channelTabBean.save();
                }

            }

        }else{
            // The guest branch does the same, but deletes and saves only rows whose userId is
            // empty.
            LitePal.deleteAll(ChannelTabBean.class,"userId = '' and baseUrl = ? and tabIndex = ?",BaseApp.baseUrl, tabIndex);
            for (int i = 0 ; i < mList.size();i++){
                if(1==mList.get(i).getSpanSize()){
                    ChannelTabBean channelTabBean = new ChannelTabBean();
                    channelTabBean.setColumnName(mList.get(i).getColumnName());
                    channelTabBean.setColumnStyle(mList.get(i).getColumnStyle());
                    channelTabBean.setColumnId(mList.get(i).getColumnId());
                    channelTabBean.setColumnWebUrl(mList.get(i).getColumnWebUrl());
                    channelTabBean.setUserId("");
                    channelTabBean.setBaseUrl(BaseApp.baseUrl);
                    channelTabBean.setTabIndex(tabIndex);
                    if(1==mList.get(i).getIsMyChannelData()){
                        channelTabBean.setIsMyChannelData(1);
                    }else{
                        channelTabBean.setIsMyChannelData(0);
                    }
                    if(getFixSize()>=i){
                        channelTabBean.setColumnIsFixed(1);
                    }else{
                        channelTabBean.setColumnIsFixed(0);
                    }
                    channelTabBean.setColumnSort(""+(i-1));
                    Log.i("999999999999","updata: "+channelTabBean.getColumnName()+","+channelTabBean.getColumnSort());
                    channelTabBean.save();
                }
            }
        }
        //刷新页面
        EventBus.getDefault().post("refreshPage"+tabIndex);
    }

    /**
     * 选中的频道取消选中。
     */
    private void removeFromSelected(final ChannelHolder holder) {
        // Moves the channel to the second title's index, which shifts the title and the channels
        // in between up by one. With selectedSize 4, removing index 3 leaves the channel at 5 and
        // the title at 4. The decrement comes after the move, because the move target is computed
        // from the old count.
        int layoutPosition = holder.getLayoutPosition();
        holder.channelDelete.setVisibility(View.GONE);
        itemMove(layoutPosition,selectedSize+1);
        notifyItemRangeChanged(selectedSize+1,1);
        if (onItemRangeChangeListener != null){
            onItemRangeChangeListener.refreshItemDecoration();
        }
        selectedSize--;
    }

    /**
     * Moves one item by repeated adjacent swaps, so the items in between shift by one instead of
     * trading places. itemMove(2,5) turns a,b,c,d,e,f into a,b,d,e,f,c.
     */
    public void itemMove(int fromPosition, int toPosition){
        if(fromPosition<toPosition){
            for (int i = fromPosition;i<toPosition ;i++){
                Collections.swap(mList,i,i+1);
            }
        }else{
            for (int i = fromPosition;i>toPosition ;i--){
                Collections.swap(mList,i,i-1);
            }
        }
        // One move notification covers all the swaps, so RecyclerView animates a single item.
        notifyItemMoved(fromPosition,toPosition);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the layout id lets onCreateViewHolder inflate it without a lookup table.
        return mList.get(position).getLayoutId();
    }

    //频道标题item
    public class ChannelTitleHolder extends RecyclerView.ViewHolder {

        public TextView channelTitleName;
        public TextView channelTitleMsg;
        public TextView channelTitleCompile;

        public ChannelTitleHolder(View itemView) {
            super(itemView);
            channelTitleName = (TextView) itemView.findViewById(R.id.channel_title_name);
            channelTitleMsg = (TextView) itemView.findViewById(R.id.channel_title_msg);
            channelTitleCompile = (TextView) itemView.findViewById(R.id.channel_title_compile);
        }
    }

    //频道item
    public class ChannelHolder extends RecyclerView.ViewHolder {

        public TextView channelName;
        public ImageView channelMoreImg;
        public ImageView channelDelete;
        public LinearLayout ll_channel_item;

        public ChannelHolder(View itemView) {
            super(itemView);
            channelName = (TextView) itemView.findViewById(R.id.channel_name);
            channelMoreImg = (ImageView) itemView.findViewById(R.id.channel_more_img);
            channelDelete = (ImageView) itemView.findViewById(R.id.channel_delete);
            ll_channel_item = (LinearLayout) itemView.findViewById(R.id.ll_channel_item);

        }
    }

    //更多栏目刷新监听
    public interface onItemRangeChangeListener {
        void refreshItemDecoration();
    }
    //点击Item事件监听
    public interface OnItemClickListener {
        void itemClickListener(ChannelBean bean);
    }
}
