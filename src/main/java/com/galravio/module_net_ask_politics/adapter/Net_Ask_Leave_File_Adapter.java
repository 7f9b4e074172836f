/*
 * Shows the attachments picked for a complaint, either up to nine images or a single video, with
 * an "add" tile for picking more. The adapter keeps the caller's list object itself, and the add
 * holder gets that same list, so items added by the add holder show up on the next refresh. The
 * current adapter type (null, image or video) decides the row count and which holder each row
 * uses. setAdapterType must be called before a refresh for a new mode to take effect.
 */
package com.galravio.module_net_ask_politics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.utils.WeChatPresenter;
import com.galravio.module_net_ask_politics.R;
import com.galravio.module_net_ask_politics.viewHolder.Net_Ask_Leave_Msg_FileList_Add_Holder;
import com.galravio.module_net_ask_politics.viewHolder.Net_Ask_Leave_Msg_FileList_Img_Holder;
import com.galravio.module_net_ask_politics.viewHolder.Net_Ask_Leave_Msg_FileList_Video_Holder;

import java.util.ArrayList;

/********
 * 问政 --> 我要投诉 --> 添加的 附件图片头像
 * 适配器
 *
 */
public class Net_Ask_Leave_File_Adapter extends RecyclerView.Adapter {

    //存储的数据集合
    private ArrayList<ImageItem> list;
    private Context mContext;

    /**
     * View-type codes for the three holders. Each one equals the matching AdapterType code minus
     * 1000, which getItemViewType relies on.
     */
    private int ViewType_Add = 1000; // 增加布局
    private int ViewType_Img = 1001; // 图片布局
    private int ViewType_Video = 1002; // 视频布局
    private final WeChatPresenter weChatPresenter;

    /*** 外部可以接收到的 Adapter类型 ***/
    public int AdapterType_Null = 2000; // 初始时，空的类型
    public int AdapterType_Img = 2001; // 图片的类型
    public int AdapterType_Video = 2002; // 视频的类型
    /**
     * Starts at AdapterType_Null. 2000 minus 1000 gives ViewType_Add, so in this state any non-add
     * row would also resolve to the add holder.
     */
    private int AdapterType_NowType = AdapterType_Null;

    /******** 构造方法 ********/
    public Net_Ask_Leave_File_Adapter(Context mContext, ArrayList<ImageItem> data) {
        this.mContext = mContext;
        this.list = data;
        // One presenter is created per adapter and handed to the add holder. Previews create their
        // own.
        weChatPresenter = new WeChatPresenter();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ViewType_Img){ // 图片
            return new Net_Ask_Leave_Msg_FileList_Img_Holder(mContext,LayoutInflater.from(mContext).inflate(R.layout.item_leave_msg_file_img,parent, false));
        } else if (viewType == ViewType_Video){
            return new Net_Ask_Leave_Msg_FileList_Video_Holder(mContext,LayoutInflater.from(mContext).inflate(R.layout.item_leave_msg_file_video,parent, false));
        }
        // Every type except image and video falls through to the add tile.
        return new Net_Ask_Leave_Msg_FileList_Add_Holder(mContext,LayoutInflater.from(mContext).inflate(R.layout.item_leave_msg_file_add,parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Image and video holders get the adapter and their position, so they can call back into
        // refreshData or openPlayImages.
        if (holder instanceof  Net_Ask_Leave_Msg_FileList_Img_Holder){
            ((Net_Ask_Leave_Msg_FileList_Img_Holder)holder).setData(Net_Ask_Leave_File_Adapter.this,list.get(position),position);
        } else if (holder instanceof Net_Ask_Leave_Msg_FileList_Video_Holder){
            ((Net_Ask_Leave_Msg_FileList_Video_Holder)holder).setData(Net_Ask_Leave_File_Adapter.this,list.get(position),position);
        } else {
            ((Net_Ask_Leave_Msg_FileList_Add_Holder)holder).initAdd(Net_Ask_Leave_File_Adapter.this,list,weChatPresenter);
        }
    }

    @Override
    public int getItemCount() {
        // Video mode shows exactly one row. For one video, getItemViewType maps it to the video
        // holder, and with an empty list that row is the add tile.
        if (AdapterType_NowType == AdapterType_Video){
            return 1;
        } else {
            // Below nine items, one extra row is left for the add tile. For example, 3 images give
            // 4 rows, and 9 images give 9 rows with no add tile. With more than nine items, only
            // the first nine are shown.
            return list.size()<9 ? list.size()+1 : 9;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (list.size() == 0){ // 数据集合为 0 时，意味着是原始状态，viewType 是 增加布局
            return ViewType_Add;
        } else {
            if (getItemCount() > list.size()){ // 位置 = 到数据集合最后一个数据时，返回的 ViewType 是 增加布局
                // The extra last row (position == size) is the add tile. The other rows map the
                // adapter type to a view type, so 2001 gives 1001 for image and 2002 gives 1002
                // for video.
                return position == list.size() ? ViewType_Add : AdapterType_NowType - 1000;
            } else { // 位置  != 到数据集合最后一个数据时，返回的 ViewType 是 布局文件布局
                return AdapterType_NowType - 1000;
            }

        }
    }

    /**
     * 设置当前的 Adapter 类型
     *
     * @param adapterType
     */
    public void setAdapterType(int adapterType) {
        // No notify is done here. The new type applies on the next refresh.
        this.AdapterType_NowType = adapterType;
    }

    /**
     * 返回当前的 Adapter 类型
     * @return  AdapterType
     */
    public int getAdapterType() {
        return this.AdapterType_NowType ;
    }

    /*** 删除，需要刷新 Adapter ***/
    public void refreshData(int position){
        // The position must index an existing item. After removing it, the whole list is rebound
        // so positions and the add tile are recomputed.
        list.remove(position);
        notifyDataSetChanged();
    }

    /*** 打开图片浏览器 ***/
    public void openPlayImages(int position) {
        // mContext must be a BaseAppCompatActivity, since it is cast for the preview. The list and
        // the tapped position are handed to the preview.
        ImagePicker.preview((BaseAppCompatActivity) mContext, new WeChatPresenter(), list,
                position, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // The list's contents are replaced with what the preview returns, and a
                        // null result leaves the list empty. Because the list object is the
                        // caller's own, the caller sees the change too.
                        list.clear();
                        if (items != null){
                            list.addAll(items);
                        }
                        notifyDataSetChanged();
                    }
                });
    }
}
