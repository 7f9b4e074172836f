/*
 * Adapts a list of ScriptsBean entries to RecyclerView rows. Each row's style comes from its web
 * source type and whether its cover path is empty, and a row holder is built from that style code.
 * The adapter also runs an edit mode in which selection lives on the beans. Row clicks toggle a
 * bean's select flag and report to a SelectStateListener whether every row is now selected, and a
 * delete view reports the row position to a DeleteListener. The adapter listens on the default
 * EventBus for BrowseEB events and redraws every row when one matches an entry.
 */
package com.galravio.module_base.adapter;

import com.galravio.module_base.constant.ComponentStyle;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Bean.ColumnChildBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.Bean.eventBusBean.BrowseEB;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ScriptTypeBooks.ScriptStyle_BookMarks;
import com.galravio.module_base.ViewHolder.ScriptTypeBooks.ScriptStyle_BookPeriodicals;
import com.galravio.module_base.ViewHolder.ViewHolderHelper;
import com.galravio.module_base.ViewHolder.ViewHolder_News.BaseScriptStyleHolder;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeActivityLive.ScriptStyle_EventLive_LeftImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeAudio.ScriptStyle_Audio_LeftImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeAudio.ScriptStyle_Audio_NoImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeImages.ScriptStyle_Images_LeftImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeImages.ScriptStyle_Images_NoImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeLink.ScriptStyle_Link_LeftImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeNews.ScriptStyle_News_LeftImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeNews.ScriptStyle_News_NoImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeRadio.ScriptStyle_BroadCast_LeftImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeTVLive.ScriptStyle_TvLive_LeftImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeTrafficLive.ScriptStyle_TrafficLive_LeftImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeVideo.ScriptStyle_Video_LeftImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeVideo.ScriptStyle_Video_NoImage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Maps source types to style codes in getItemViewType, style codes to holders in
 * onCreateViewHolder, and beans to holders through each holder's setData in onBindViewHolder. The
 * holder must be a BaseScriptStyleHolder, because the full bind casts to it.
 */
public class CustomDefautLayoutAdapter extends RecyclerView.Adapter {

    /**
     * Passed to every ViewHolderHelper factory call so that each row holder is built with this
     * context.
     */
    private Context mContext;
    /**
     * The caller's list is kept by reference, not copied, so outside changes to it show up in
     * getItemCount and later binds. Selection and edit-mode flags are stored on these beans rather
     * than in the adapter.
     */
    private List<ScriptsBean> list;

    /**
     * Only this flag is kept here; showCheck also writes the same state into each bean so that
     * holders can read it during a bind.
     */
    private boolean isShowCheck = false;  //是否显示选择框
    private boolean isSelectAll = false; //是否全选中

    /**
     * Told after each row click whether the selected count equals the list size; it may stay null.
     */
    private SelectStateListener selectStateListener;
    /**
     * Receives the bound position when a row's delete view is clicked; it may stay null.
     */
    private DeleteListener deleteListener; //删除监听

    /**
     * The data list may be empty but must not be null, because getItemCount calls size on it
     * without a check.
     */
    public CustomDefautLayoutAdapter(Context mContext, List<ScriptsBean> data) {
        this.mContext = mContext;
        list = data;
        // EventBus throws if the same subscriber is registered twice, so the guard keeps a second
        // construction path, or the bus helper, from failing. Field initializers such as bus run
        // before this body.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /** Holds the bus registration while the list is in a window. */
    private final BusWhileAttached bus = new BusWhileAttached(this);

    /**
     * Forwards the RecyclerView to bus after the superclass work, which lets bus tie the event
     * registration to the list's window.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        bus.attach(recyclerView);
    }

    /**
     * Mirrors onAttachedToRecyclerView and passes the same RecyclerView to bus so that attach and
     * detach stay paired.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        bus.detach(recyclerView);
    }

    /**
     * These are view type codes used as switch case labels, which is legal because they are
     * compile-time constants. All four news variants share 1, so they all map to the single news
     * left-image holder.
     */
    private final int ScriptStyle_News_LeftImage = 1;
    private final int ScriptStyle_News_RightImage = 1;
    private final int ScriptStyle_News_ThreeImage = 1;
    private final int ScriptStyle_News_BigImage = 1;
    private final int ScriptStyle_News_NoImage = 14;

    /**
     * Codes that onCreateViewHolder does not list, such as 43 or 46, get the default news
     * left-image holder. In practice getItemViewType only returns the left-image and no-image
     * codes of each family.
     */
    private final int ScriptStyle_Images_LeftImage = 4;
    private final int ScriptStyle_Images_BigImage = 43;
    private final int ScriptStyle_Images_ThreeImage = 45;
    private final int ScriptStyle_Images_RightImage = 42;
    private final int ScriptStyle_Images_NoImage = 44;
    private final int ScriptStyle_Images_LeftOneRightTwo = 46;
    private final int ScriptStyle_Images_UpOneDownThree = 47;

    private final int ScriptStyle_Video_LeftImage = 2;
    private final int ScriptStyle_Video_CanPlay = 25;
    private final int ScriptStyle_Video_BigImage = 23;
    private final int ScriptStyle_Video_RightImage = 22;
    private final int ScriptStyle_Video_NoImage = 24;

    private final int ScriptStyle_Audio_LeftImage = 3;
    private final int ScriptStyle_Audio_BigImage = 33;
    private final int ScriptStyle_Audio_ThreeImage = 35;
    private final int ScriptStyle_Audio_RightImage = 32;
    private final int ScriptStyle_Audio_NoImage = 34;

    private final int ScriptStyle_Link_LeftImage = 5;
    private final int ScriptStyle_Link_ThreeImage = 55;
    private final int ScriptStyle_Link_BigImage = 53;
    private final int ScriptStyle_Link_RightImage = 52;
    private final int ScriptStyle_Link_NoImage = 54;
    private final int ScriptStyle_Link_TopImage = 56;

    /**
     * Each live family uses 9x, 8x, 7x or 16x codes, and getItemViewType folds every one of them
     * into the family's left-image code.
     */
    private final int ScriptStyle_TvLive_LeftImage = 91;
    private final int ScriptStyle_TvLive_BigImage = 93;
    private final int ScriptStyle_TvLive_RightImage = 92;

    private final int ScriptStyle_EventLive_LeftImage = 81;
    private final int ScriptStyle_EventLive_BigImage = 83;
    private final int ScriptStyle_EventLive_RightImage = 82;

    private final int ScriptStyle_BroadCast_LeftImage = 71;
    private final int ScriptStyle_BroadCast_BigImage = 73;
    private final int ScriptStyle_BroadCast_RightImage = 72;

    /**
     * The traffic codes 161 to 164 all share one holder, both in getItemViewType and in
     * onCreateViewHolder.
     */
    private final int ScriptStyle_TrafficLive_LeftImage = 161;
    private final int ScriptStyle_TrafficLive_BigImage = 163;
    private final int ScriptStyle_TrafficLive_RightImage = 162;
    private final int ScriptStyle_TrafficLive_NoImage = 164;/*交通直播*/

    /**
     * The periodical type has its own holder in onCreateViewHolder. The bookmark type gets the
     * news left-image holder from the default branch: the bookmark holder has no selection marker
     * for the edit mode.
     */
    private final int ScriptStyle_BookMarks = 70004;
    private final int ScriptStyle_BookPeriodicals = 90001;

    /**
     * Builds the holder for a style code returned by getItemViewType. For example, source type 92
     * becomes 91, and case 91 builds the TV live holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d("CustomLayoutAdapter","创建Holder 当前类型 --> "+viewType);
        // Each factory builds from mContext and the parent. Any code without a case, including the
        // bookmark code 70004, falls to the default branch.
        switch (viewType) {
            case ScriptStyle_Audio_LeftImage:
                return ViewHolderHelper.ScriptStyle.getAudio_LeftImage(mContext, parent);
            case ScriptStyle_Audio_NoImage:
                return ViewHolderHelper.ScriptStyle.getAudio_NoImage(mContext, parent);

            case ScriptStyle_Video_LeftImage:
                return ViewHolderHelper.ScriptStyle.getVideo_LeftImage(mContext, parent);
            case ScriptStyle_Video_NoImage:
                return ViewHolderHelper.ScriptStyle.getVideo_NoImage(mContext, parent);

            case ScriptStyle_News_LeftImage:
                return ViewHolderHelper.ScriptStyle.getNews_LeftImage(mContext, parent);
            case ScriptStyle_News_NoImage:
                return ViewHolderHelper.ScriptStyle.getNews_NoImage(mContext, parent);

            case ScriptStyle_Images_LeftImage:
                return ViewHolderHelper.ScriptStyle.getImages_LeftImage(mContext, parent);
            case ScriptStyle_Images_NoImage:
                return ViewHolderHelper.ScriptStyle.getImages_NoImage(mContext, parent);

            case ScriptStyle_Link_LeftImage:
                return ViewHolderHelper.ScriptStyle.getLink_LeftImage(mContext, parent);

            case ScriptStyle_BookPeriodicals:
                return ViewHolderHelper.ScriptStyle.getBookPeriodicals(mContext, parent);

            // The right and big codes share the left-image holder here, even though
            // getItemViewType already folds them to 71.
            case ScriptStyle_BroadCast_LeftImage:
            case ScriptStyle_BroadCast_RightImage:
            case ScriptStyle_BroadCast_BigImage:
                return ViewHolderHelper.ScriptStyle.getBroadCast_LeftImage(mContext, parent);

            case ScriptStyle_TvLive_LeftImage:
            case ScriptStyle_TvLive_RightImage:
            case ScriptStyle_TvLive_BigImage:
                return ViewHolderHelper.ScriptStyle.getTvLive_LeftImage(mContext, parent);

            case ScriptStyle_EventLive_LeftImage:
            case ScriptStyle_EventLive_BigImage:
            case ScriptStyle_EventLive_RightImage:
                return ViewHolderHelper.ScriptStyle.getEventLive_LeftImage(mContext, parent);

            case ScriptStyle_TrafficLive_LeftImage:
            case ScriptStyle_TrafficLive_RightImage:
            case ScriptStyle_TrafficLive_BigImage:
            case ScriptStyle_TrafficLive_NoImage:
                return ViewHolderHelper.ScriptStyle.getTrafficLive_LeftImage(mContext, parent);

            // This is reached by the bookmark code 70004 and by unlisted codes, so those rows bind
            // through the news left-image holder.
            default:
                return ViewHolderHelper.ScriptStyle.getNews_LeftImage(mContext, parent);
        }
    }

    /**
     * On a full bind, the click listeners are attached before the data is set. The listeners
     * capture this position, so they act on whatever index the row had when it was last fully
     * bound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Rows are inflated without a parent; without this they get the list's default
        // wrap_content width and their match_parent children collapse to the narrowest view.
        if (holder.itemView.getLayoutParams() == null) holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        Log.d("CustomLayoutAdapter","当前数据长度 --> "+list.size()+"    当前下标 --> "+position);
        Log.d("CustomLayoutAdapter","当前数据布局编码 --> "+getItemViewType(position));
        // Every holder from onCreateViewHolder has to extend BaseScriptStyleHolder. Otherwise this
        // cast throws, and later lines need its ScriptStyle_Select_Pic.
        final BaseScriptStyleHolder baseHolder = (BaseScriptStyleHolder) holder;

        // Not every row layout has fl_delete, so a missing view is skipped. Any exception raised
        // while wiring the view is only printed and does not stop the bind.
        try {
            View deleteView = baseHolder.itemView.findViewById(R.id.fl_delete);
            if (deleteView != null) deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) deleteListener.deleteItem(position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A click on the row toggles selection even when edit mode is off, because isShowCheck is
        // not consulted here.
        baseHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle flips the bean's flag and swaps the marker image, so the view and the
                // data change together without a rebind.
                if (list.get(position).isSelect()) {
                    list.get(position).setSelect(false);
                    baseHolder.ScriptStyle_Select_Pic.setImageResource(R.mipmap.item_un_select);
                } else {
                    list.get(position).setSelect(true);
                    baseHolder.ScriptStyle_Select_Pic.setImageResource(R.mipmap.item_select);
                }

                // getSelectList returns null when nothing is selected, so the null check sends
                // false. For example, with 3 rows all selected the size is 3 and true is sent,
                // while 2 of 3 sends false.
                if (selectStateListener != null) {
                    if (getSelectList() != null && getSelectList().size() == list.size()) {
                        selectStateListener.onSelectStateChange(true);
                    } else {
                        selectStateListener.onSelectStateChange(false);
                    }
                }
            }
        });

        // The instanceof chain picks the first matching holder class and calls its setData. A
        // holder matching none of them keeps its old content.
        ScriptsBean bean = list.get(position);
        if (holder instanceof ScriptStyle_News_LeftImage) {
            ((ScriptStyle_News_LeftImage) holder).setData(bean);
        } else if (holder instanceof ScriptStyle_News_NoImage) {
            ((ScriptStyle_News_NoImage) holder).setData(bean);
        } else if (holder instanceof ScriptStyle_BookMarks) {
            ((ScriptStyle_BookMarks) holder).setData(bean);
        } else if (holder instanceof ScriptStyle_BookPeriodicals) {
            ((ScriptStyle_BookPeriodicals) holder).setData(bean);
        } else if (holder instanceof ScriptStyle_Images_LeftImage) {
            ((ScriptStyle_Images_LeftImage) holder).setData(bean);
        } else if (holder instanceof ScriptStyle_Images_NoImage) {
            ((ScriptStyle_Images_NoImage) holder).setData(bean);
        } else if (holder instanceof ScriptStyle_Video_LeftImage) {
            ((ScriptStyle_Video_LeftImage) holder).setData(bean);
        } else if (holder instanceof ScriptStyle_Video_NoImage) {
            ((ScriptStyle_Video_NoImage) holder).setData(bean);
        } else if (holder instanceof ScriptStyle_Audio_LeftImage) {
            ((ScriptStyle_Audio_LeftImage) holder).setData(bean);
        } else if (holder instanceof ScriptStyle_Audio_NoImage) {
            ((ScriptStyle_Audio_NoImage) holder).setData(bean);
        } else if (holder instanceof ScriptStyle_Link_LeftImage) {
            ((ScriptStyle_Link_LeftImage) holder).setData(bean);
        } else if (holder instanceof ScriptStyle_TvLive_LeftImage) {
            ((ScriptStyle_TvLive_LeftImage) holder).setData(bean);
        } else if (holder instanceof ScriptStyle_EventLive_LeftImage) {
            ((ScriptStyle_EventLive_LeftImage) holder).setData(bean);
        } else if (holder instanceof ScriptStyle_BroadCast_LeftImage) {
            ((ScriptStyle_BroadCast_LeftImage) holder).setData(bean);
        } else if (holder instanceof ScriptStyle_TrafficLive_LeftImage) {
            ((ScriptStyle_TrafficLive_LeftImage) holder).setData(bean);
        }
    }

    /**
     * A non-empty payload list means a partial update: only the data is pushed into the holder,
     * and the click listeners set by the last full bind remain.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // An empty payload list means a full rebind, so the work is delegated to the two-argument
        // overload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            Log.d("FactListRecAdapter", "position:" + position + " payloads is empty");
        } else {
            // Only the first payload is used, and it must be a ColumnChildBean.ScriptsBean or the
            // cast throws. The traffic live branch ignores it and rebinds from list at this
            // position instead.
            ColumnChildBean.ScriptsBean bean = (ColumnChildBean.ScriptsBean) payloads.get(0);

            if (holder instanceof ScriptStyle_News_LeftImage) {
                ((ScriptStyle_News_LeftImage) holder).setData(bean);
            } else if (holder instanceof ScriptStyle_News_NoImage) {
                ((ScriptStyle_News_NoImage) holder).setData(bean);
            } else if (holder instanceof ScriptStyle_BookMarks) {
                ((ScriptStyle_BookMarks) holder).setData(bean);
            } else if (holder instanceof ScriptStyle_BookPeriodicals) {
                ((ScriptStyle_BookPeriodicals) holder).setData(bean);
            } else if (holder instanceof ScriptStyle_Images_LeftImage) {
                ((ScriptStyle_Images_LeftImage) holder).setData(bean);
            } else if (holder instanceof ScriptStyle_Images_NoImage) {
                ((ScriptStyle_Images_NoImage) holder).setData(bean);
            } else if (holder instanceof ScriptStyle_Video_LeftImage) {
                ((ScriptStyle_Video_LeftImage) holder).setData(bean);
            } else if (holder instanceof ScriptStyle_Video_NoImage) {
                ((ScriptStyle_Video_NoImage) holder).setData(bean);
            } else if (holder instanceof ScriptStyle_Audio_LeftImage) {
                ((ScriptStyle_Audio_LeftImage) holder).setData(bean);
            } else if (holder instanceof ScriptStyle_Audio_NoImage) {
                ((ScriptStyle_Audio_NoImage) holder).setData(bean);
            } else if (holder instanceof ScriptStyle_Link_LeftImage) {
                ((ScriptStyle_Link_LeftImage) holder).setData(bean);
            } else if (holder instanceof ScriptStyle_TvLive_LeftImage) {
                ((ScriptStyle_TvLive_LeftImage) holder).setData(bean);
            } else if (holder instanceof ScriptStyle_EventLive_LeftImage) {
                ((ScriptStyle_EventLive_LeftImage) holder).setData(bean);
            } else if (holder instanceof ScriptStyle_BroadCast_LeftImage) {
                ((ScriptStyle_BroadCast_LeftImage) holder).setData(bean);
            } else if (holder instanceof ScriptStyle_TrafficLive_LeftImage) {
                ((ScriptStyle_TrafficLive_LeftImage) holder).setData(list.get(position));
            }


        }
    }


    /**
     * The count is the current size of the shared list, so that list must not be null.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * The style code comes from the bean's web source type, and the image and no-image pairs are
     * chosen by whether the cover path is empty.
     */
    @Override
    public int getItemViewType(int position) {
        // Any exception thrown while reading the bean, for example for a position outside the
        // list, is swallowed and ends in the news left-image code 1.
        try {
            Log.d("CustomLayoutAdapter", "当前布局 --> " + list.get(position).getWebSrcType());
            // The cover path is read once and decides between the no-image and left-image codes
            // for the news, video, audio and image types. For example, a news item with an empty
            // path gets 14 and the news no-image holder.
            String coneSrc = list.get(position).getWebConePath();
            switch (list.get(position).getWebSrcType()) {
                case 71:
                case 72:
                case 73://广播类型
                    return ScriptStyle_BroadCast_LeftImage;
                case 91:
                case 92:
                case 93://电视直播类型
                    return ScriptStyle_TvLive_LeftImage;
                case 81:
                case 82:
                case 83://活动直播类型
                    return ScriptStyle_EventLive_LeftImage;
                // The values of the ComponentStyle source types are defined outside this class,
                // and they must not equal the literal cases in this switch or the switch would not
                // compile.
                case ComponentStyle.SourceTypeNews://新闻类型
                    if (TextUtils.isEmpty(coneSrc)) {
                        return ScriptStyle_News_NoImage;
                    } else {
                        return ScriptStyle_News_LeftImage;
                    }
                case ComponentStyle.SourceTypeVideo: //视频类型

                    if (TextUtils.isEmpty(coneSrc)) {
                        return ScriptStyle_Video_NoImage;
                    } else {
                        return ScriptStyle_Video_LeftImage;
                    }

                case ComponentStyle.SourceTypeAudio://音频类型
                    if (TextUtils.isEmpty(coneSrc)) {
                        return ScriptStyle_Audio_NoImage;
                    } else {
                        return ScriptStyle_Audio_LeftImage;
                    }
                case ComponentStyle.SourceTypeImages://图像类型
                    if (TextUtils.isEmpty(coneSrc)) {
                        return ScriptStyle_Images_NoImage;
                    } else {
                        return ScriptStyle_Images_LeftImage;
                    }
                // External links always get the link left-image code, whatever the cover path
                // holds.
                case ComponentStyle.SourceTypeExternalLinks: //网页类型
                    return ScriptStyle_Link_LeftImage;
                // The periodical and bookmark source values are reused directly as their style
                // codes.
                case 90001:
                    return ScriptStyle_BookPeriodicals;
                case 70004:
                    return ScriptStyle_BookMarks;
                // All four traffic source types become 161, so onCreateViewHolder builds the same
                // traffic holder for each.
                case 161:
                case 162://RightImage
                case 163: //BigImage
                case 164: //NoImage
                    return ScriptStyle_TrafficLive_LeftImage;
            }
            // An unmatched source type falls back to the news left-image code, the same one the
            // exception path uses.
            return ScriptStyle_News_LeftImage;
        } catch (Exception e) {

        }
        return ScriptStyle_News_LeftImage;
    }

    /**
     * Returns only the adapter's flag; the per-bean copy is written by showCheck.
     */
    public boolean getShowCheckState() {
        return isShowCheck;
    }

    /**
     * Marks every bean with the edit-mode state and then redraws all rows so that each holder can
     * show or hide its selection marker. An empty list only updates the flag.
     */
    public void showCheck(boolean state) {
        isShowCheck = state;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelectState(state);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Sets or clears the select flag on every bean. The item-click listener is not called here, so
     * callers must update their own all-selected state.
     */
    public void selectAll(boolean state) {
        isSelectAll = state;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelect(state);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Collects the selected beans in list order into a new list. It returns null, not an empty
     * list, when the source is empty or nothing is selected.
     */
    public List<ScriptsBean> getSelectList() {
        if (list != null && list.size() > 0) {
            List<ScriptsBean> selectList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelect()) {
                    selectList.add(list.get(i));
                }
            }
            if (selectList.size() > 0) return selectList;
        }
        return null;
    }

    /**
     * Runs on the main thread, which notifyDataSetChanged requires, whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BrowseEB bean) {
        Log.d("CustomLayoutAdapter","接收到浏览量更新通知 --> "+bean.getId());
        Log.d("CustomLayoutAdapter","接收到浏览量更新通知 --> "+bean.getNum());
        boolean isUpdata = false;
        // The loop compares the event id with each bean's web sole id using equals, so
        // bean.getId() must not be null. It keeps scanning after a match.
        for (int i=0;i<list.size();i++){
            if (bean.getId().equals(list.get(i).getWebSoleId())){
                isUpdata = true;
            }
        }

        // One full refresh covers any number of matching rows. When no row matches, nothing is
        // redrawn.
        if (isUpdata){
            notifyDataSetChanged();
        }


    }

    /**
     * Pass null to stop the selection callbacks, because the click listener checks for null before
     * calling.
     */
    public void setSelectStateListener(SelectStateListener selectStateListener) {
        this.selectStateListener = selectStateListener;
    }


    /**
     * Pass null to stop delete callbacks. Clicks on the delete view are then ignored.
     */
    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * isGlobal is true only when the selected count equals the list size after a row click.
     */
    public interface SelectStateListener {
        void onSelectStateChange(boolean isGlobal);
    }


    /**
     * The position given is the one captured at the row's last full bind.
     */
    public interface DeleteListener {
        void deleteItem(int position);

    }
}
