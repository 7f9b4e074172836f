/*
 * Lists the attachments chosen for feedback as image or video cells, with a trailing add cell for
 * picking more. The mode field (null, image or video) sets the item count and the view types. Each
 * view type is the mode minus 1000, for example 2001 becomes 1001, an image cell. The ImageItem
 * list is shared by reference with the caller and the add holder. refreshData and openPlayImages
 * change that list in place and then redraw everything.
 */
package com.galravio.module_mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.utils.WeChatPresenter;
import com.galravio.module_mine.R;
import com.galravio.module_mine.view.viewHolder.FeedBack_FileList_Add_Holder;
import com.galravio.module_mine.view.viewHolder.FeedBack_FileList_Img_Holder;
import com.galravio.module_mine.view.viewHolder.FeedBack_FileList_Video_Holder;

import java.util.ArrayList;

public class FeedBack_File_Adapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Each mode constant is exactly 1000 above its view type, and getItemViewType relies on that
     * offset.
     */
    public int AdapterType_Null = 2000;
    public int AdapterType_Img = 2001;
    public int AdapterType_Video = 2002;

    private int AdapterType_NowType = AdapterType_Null;
    private ArrayList<ImageItem> list;
    private int ViewType_Add = 1000;
    private int ViewType_Img = 1001;
    private int ViewType_Video = 1002;
    private final WeChatPresenter weChatPresenter;

    public FeedBack_File_Adapter(Context context, ArrayList<ImageItem> list) {
        mContext = context;
        this.list = list;
        weChatPresenter = new WeChatPresenter();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other type becomes an add cell. This includes 1000, which null mode yields as 2000
        // minus 1000.
        if (viewType == ViewType_Img) {
            return new FeedBack_FileList_Img_Holder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_feedback_file_img, parent, false));
        } else if (viewType == ViewType_Video) {
            return new FeedBack_FileList_Video_Holder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_feedback_file_video, parent, false));
        } else {
            return new FeedBack_FileList_Add_Holder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_feedback_file_add, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Binding dispatches on the holder's class rather than on the view type.
        if (holder instanceof FeedBack_FileList_Img_Holder) {
            FeedBack_FileList_Img_Holder feedBack_fileList_img_holder = (FeedBack_FileList_Img_Holder) holder;
            feedBack_fileList_img_holder.setData(this, list.get(position), position);
        } else if (holder instanceof FeedBack_FileList_Video_Holder) {
            FeedBack_FileList_Video_Holder feedBack_fileList_video_holder = (FeedBack_FileList_Video_Holder) holder;
            feedBack_fileList_video_holder.setData(this, list.get(position), position);
        } else {
            FeedBack_FileList_Add_Holder feedBack_fileList_add_holder = (FeedBack_FileList_Add_Holder) holder;
            // The add holder receives the whole list and the presenter, not a single item, so it
            // can append new picks.
            feedBack_fileList_add_holder.initAdd(this, list, weChatPresenter);
        }
    }

    @Override
    public int getItemCount() {
        // Video mode always shows exactly one cell, however many items the list holds.
        if (AdapterType_NowType == AdapterType_Video) {
            return 1;
        } else {
            // There is one add cell while fewer than nine items exist, and the count is capped at
            // nine. For example, 3 items give 4 cells, 8 give 9, and 9 give 9 with no add cell.
            return list.size() < 9 ? list.size() + 1 : 9;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list always shows the add cell, even in video mode, where the count is 1.
        if (list.size()==0){
            return ViewType_Add;
        }

        // The add cell is only the slot just past the last item, and only when the count exceeds
        // the list size. With one video item the count is 1, so that slot is the video.
        if (getItemCount() > list.size() && position == list.size()) {
            return ViewType_Add;
        } else {
            return AdapterType_NowType - 1000;
        }
    }

    /**
     * Changing the mode does not notify the view; the count and types change at the next refresh.
     */
    public void setAdapterType(int adapterType) {
        AdapterType_NowType = adapterType;
    }

    public int getAdapterType() {
        return AdapterType_NowType;
    }

    /**
     * ArrayList.remove throws IndexOutOfBoundsException for a position outside the list. The mode
     * is left unchanged even when the list becomes empty.
     */
    public void refreshData(int position) {
        list.remove(position);
        notifyDataSetChanged();

    }

    public void openPlayImages(int position) {
        // The context is cast to BaseAppCompatActivity, so this throws ClassCastException for any
        // other context.
        ImagePicker.preview((BaseAppCompatActivity) mContext, new WeChatPresenter(), list, position, new OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> items) {
                // The preview result replaces the list contents in place; a null result leaves the
                // list empty.
                list.clear();
                if (items != null) {
                    list.addAll(items);
                }
                notifyDataSetChanged();
            }
        });

    }
}
