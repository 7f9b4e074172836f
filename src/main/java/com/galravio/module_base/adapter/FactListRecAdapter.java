/*
 * Drives a post feed that can carry an optional header view at position 0 and an optional footer
 * view at the last position, with posts in between. The item count is the post count plus one for
 * each header or footer present. When a header exists, adapter position p shows post p - 1.
 * Binding hands each post, its index, the constructor's display flags and isMyFact to
 * Fact_List_Data_ViewHolder, along with a callback that lets the holder remove a post or update
 * the relation flag on all posts by one author. After either change the whole list is redrawn. A
 * partial-bind path takes the post from the first payload instead of the list. The adapter also
 * stores which audio item is playing.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lzx.starrysky.SongInfo;
import com.galravio.module_base.Bean.FactListBean;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolderHelper;
import com.galravio.module_base.ViewHolder.ViewHolder_List.Fact_List_Data_ViewHolder;

import java.util.List;

/**
 * 帖子列表 适配器
 */
public class FactListRecAdapter extends RecyclerView.Adapter {

    private static final String TAG = "FactListRecAdapter";

    private Context mContext;
    /**
     * This is the caller's list object and the notify callbacks below remove from it and edit its
     * entries in place, so the caller sees those changes too.
     */
    private List<FactListBean.DataBean.ListBean> list;

    /**
     * Display switches set only in the constructor and forwarded unchanged to every setData call.
     */
    private boolean isInfoTextClick   = false;
    private boolean isAttentionHide   = false;
    private boolean isHeadClick       = false;
    private boolean isShowDelete      = false;
    private boolean isShowLeftDateLayout = true;


    public FactListRecAdapter(Context mContext, List<FactListBean.DataBean.ListBean> list, boolean isInfoTextClick, boolean isAttentionHide, boolean isHeadClick, boolean isShowDelete,boolean isShowLeftDateLayout) {
        this.mContext         = mContext;
        this.list             = list;
        this.isInfoTextClick  = isInfoTextClick;
        this.isAttentionHide  = isAttentionHide;
        this.isHeadClick      = isHeadClick;
        this.isShowDelete     = isShowDelete;
        this.isShowLeftDateLayout = isShowLeftDateLayout;
    }


    /**
     * TYPE_HEADER equals 0, and getItemViewType compares the position against it, which is how the
     * header is pinned to position 0.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;
    private View mHeaderView;                   /*HeaderView*/
    private View mFooterView;                   /*FooterView*/
    /**
     * -1 means no playing position is recorded. These two fields are only stored and returned
     * here; holders can reach them through the adapter reference passed to setData.
     */
    private int isPlayingAudioPosition = -1;    /*正在播放的位置*/
    private SongInfo isPlayingAudioInfo = null; /*正在播放的数据*/
    private boolean isMyFact              = false;    //判断当前浏览的是否属于自己的帖子

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        // Once this is non-null every bind subtracts 1 from the position, so every post shifts
        // down one row.
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already includes the new footer at this point, so the inserted index is the
        // last position. For example, 10 posts plus a header give 12 items, and the insertion is
        // at 11.
        notifyItemInserted(getItemCount() - 1);
    }

    public void setIsMyFact(boolean isMyFact) {
        this.isMyFact = isMyFact;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer both use the bare Fact_Head_ViewHolder wrapping the supplied view.
        // Every other case, including a header type when no header is set, gets a post holder
        // inflated from item_fact_list.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Fact_Head_ViewHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Fact_Head_ViewHolder(mFooterView);
        } else {
            return ViewHolderHelper.getInstance().getFact_List_Data_ViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_fact_list, parent, false));
        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // With a header, only TYPE_NORMAL rows are bound, and each maps to post position - 1, so
        // adapter position 3 shows list.get(2). Header and footer rows are left as their supplied
        // views.
        if (mHeaderView != null) {
           if (getItemViewType(position) == TYPE_NORMAL) {
                if (holder instanceof Fact_List_Data_ViewHolder) {
                    // 末两个参数按 setData 的声明顺序传：isDateShow（左侧日期栏）在前，isMyFact 在后
                    ((Fact_List_Data_ViewHolder) holder).setData(FactListRecAdapter.this, list.get(position - 1),position - 1,isInfoTextClick,isAttentionHide,isHeadClick,isShowDelete,isShowLeftDateLayout,isMyFact);

                    ((Fact_List_Data_ViewHolder) holder).setOnNotifyDataListener(new Fact_List_Data_ViewHolder.OnNotifyDataListener() {

                        @Override
                        public void onNotifyData(int position) {
                            // Removes the entry at whatever index the holder reports, then redraws
                            // the whole list rather than notifying a single removal.
                            FactListRecAdapter.this.list.remove(position);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onNotifyAllData(int isRelation, String createUserId) {
                            // Sets the relation flag, as a decimal string, on every post whose
                            // creator equals createUserId, so one change shows on all of that
                            // author's posts after the redraw.
                            for (int index = 0; index < list.size(); index++) {
                                if (list.get(index).getCreateUser().equals(createUserId)) {
                                    list.get(index).setIsRelation("" + isRelation);
                                }
                            }

                            notifyDataSetChanged();
                        }
                    });
                }
                if (itemClickListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reports the post index rather than the adapter position, so the
                            // listener can index the list directly.
                            itemClickListener.onItemClick(position - 1);
                        }
                    });
                }

            }
        } else {
            // Without a header, the post index is the holder's layout position. A footer row is
            // not a post holder, so setData is skipped for it.
            if (holder instanceof Fact_List_Data_ViewHolder) {
                ((Fact_List_Data_ViewHolder) holder).setData(FactListRecAdapter.this, list.get(holder.getLayoutPosition()), holder.getLayoutPosition(),isInfoTextClick,isAttentionHide,isHeadClick,isShowDelete,isShowLeftDateLayout,isMyFact);
                ((Fact_List_Data_ViewHolder) holder).setOnNotifyDataListener(new Fact_List_Data_ViewHolder.OnNotifyDataListener() {

                    @Override
                    public void onNotifyData(int position) {

                        FactListRecAdapter.this.list.remove(position);

                        notifyDataSetChanged();
                    }

                    @Override
                    public void onNotifyAllData(int isRelation, String createUserId) {

                        for (int index = 0; index < list.size(); index++) {
                            if (list.get(index).getCreateUser().equals(createUserId)) {
                                list.get(index).setIsRelation("" + isRelation);
                            }
                        }

                        notifyDataSetChanged();


                    }
                });
            }
            // In this branch the listener is attached without checking the row type.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(position);
                    }
                });
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {

        // An empty payload list means a full rebind. Otherwise the first payload must be a
        // ListBean, for example one sent with notifyItemChanged(position, bean), or the cast
        // throws ClassCastException. Later payloads are ignored.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            Log.d(TAG, "position:" + position + " payloads is empty");
            return;
        }
        // instanceof is false only for a null holder, so this returns early in just that case.
        if (!(holder instanceof RecyclerView.ViewHolder)) return;

        if (mHeaderView != null) {
            if (getItemViewType(position) == TYPE_NORMAL) {
                // The payload bean is displayed without being written into list, so a later full
                // bind shows list.get again. No item click listener is attached on this path; the
                // one set by the last full bind stays on the view.
                FactListBean.DataBean.ListBean bean = (FactListBean.DataBean.ListBean) payloads.get(0);

                if (holder instanceof Fact_List_Data_ViewHolder) {
                    ((Fact_List_Data_ViewHolder) holder).setData(FactListRecAdapter.this, bean,position - 1,isInfoTextClick,isAttentionHide,isHeadClick,isShowDelete,isShowLeftDateLayout,isMyFact);
                    ((Fact_List_Data_ViewHolder) holder).setOnNotifyDataListener(new Fact_List_Data_ViewHolder.OnNotifyDataListener() {

                        @Override
                        public void onNotifyData(int position) {
                            FactListRecAdapter.this.list.remove(position);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onNotifyAllData(int isRelation, String createUserId) {
                            for (int index = 0; index < list.size(); index++) {
                                if (list.get(index).getCreateUser().equals(createUserId)) {
                                    list.get(index).setIsRelation("" + isRelation);
                                }
                            }
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        } else {
            FactListBean.DataBean.ListBean bean = (FactListBean.DataBean.ListBean) payloads.get(0);

            if (holder instanceof Fact_List_Data_ViewHolder) {
                ((Fact_List_Data_ViewHolder) holder).setData(FactListRecAdapter.this, bean,position,isInfoTextClick,isAttentionHide,isHeadClick,isShowDelete,isShowLeftDateLayout,isMyFact);
                ((Fact_List_Data_ViewHolder) holder).setOnNotifyDataListener(new Fact_List_Data_ViewHolder.OnNotifyDataListener() {

                    @Override
                    public void onNotifyData(int position) {
                        FactListRecAdapter.this.list.remove(position);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onNotifyAllData(int isRelation, String createUserId) {

                        for (int index = 0; index < list.size(); index++) {
                            if (list.get(index).getCreateUser().equals(createUserId)) {
                                list.get(index).setIsRelation("" + isRelation);
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // For example, 10 posts give 10 rows with neither view, 11 with one of them, and 12 with
        // both.
        if (mHeaderView == null && mFooterView == null) {
            return list.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return list.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return list.size() + 1;
        } else {
            return list.size() + 2;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // With neither view set, every row is a post. Otherwise position 0 is the header when one
        // exists, and the last position is the footer when one exists.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (mHeaderView != null && position == TYPE_HEADER) {
            return TYPE_HEADER;
        }
        if (mFooterView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    class Fact_Head_ViewHolder extends RecyclerView.ViewHolder {
        public Fact_Head_ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public int getIsPlayingAudioPosition() {
        return isPlayingAudioPosition;
    }

    public void setIsPlayingAudioPosition(int isPlayingAudioPosition) {
        this.isPlayingAudioPosition = isPlayingAudioPosition;
    }

    public SongInfo getIsPlayingAudioInfo() {
        return isPlayingAudioInfo;
    }

    public void setIsPlayingAudioInfo(SongInfo isPlayingAudioInfo) {
        this.isPlayingAudioInfo = isPlayingAudioInfo;
    }


}
