/*
 * Shows up to six attachment thumbnails of a post from two lists matched by index: original file
 * URLs and thumbnail URLs. The original URLs decide the item count and the file type. Each bind
 * takes the text after the last dot of the original URL as the type. Known image extensions load
 * through FrescoUtils with two fallbacks, and anything else shows a generic unknown-file icon.
 * Taps pass the position together with the whole original list to the registered listener.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.FrescoUtils;

import java.util.List;

public class FactListItemGridRecAdapter extends RecyclerView.Adapter<FactListItemGridRecAdapter.ViewHolder> {

    /**
     * Entry i pairs with entry i of thumbnailUrlList. Both lists are the caller's own objects,
     * assigned in the constructor.
     */
    public  List<String> list;                      //帖子内容地址真实地址（reallyUrl）
    public  List<String> thumbnailUrlList;          //帖子缩略图地址 （thumbnail）
    private Context mContext;

    public FactListItemGridRecAdapter(Context mContext, List<String> thumbnailUrlList, List<String> list) {
        this.mContext = mContext;
        this.thumbnailUrlList = thumbnailUrlList;
        this.list = list;
    }

    private static final String TAG = "FactListItemGridRecAdap";

    class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView fact_list_file_item_thumbnail;

        public ViewHolder(View itemView) {
            super(itemView);
            fact_list_file_item_thumbnail = (SimpleDraweeView) itemView.findViewById(R.id.fact_list_file_item_thumbnail);
        }
    }

    @Override
    public FactListItemGridRecAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_fact_list_file_list, parent, false);
        return new ViewHolder(itemView);
    }

    private OnItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Log.d(TAG, "文件列表长度 --> " + list.size() + "     当前加载下标 --> " + position);
        // Splitting on a literal dot and taking the last piece yields the extension, so "a.b.JPG"
        // gives "JPG". A URL with no dot yields the whole string, which matches nothing below and
        // shows the unknown-file icon.
        String[] fileFormatArr = list.get(position).split("\\.");
        Log.d(TAG, "有料附件格式 当前文件地址 --> " + list.get(position));
        Log.d(TAG, "有料附件格式 当前文件类型 --> " + fileFormatArr[fileFormatArr.length - 1]);

        // Matching is case-sensitive and limited to these exact strings, so "PNG" passes but
        // "Jpg", "JPEG" or "heic" fall to the unknown-file icon.
        if (fileFormatArr[fileFormatArr.length - 1].equals("jpg")
                || fileFormatArr[fileFormatArr.length - 1].equals("JPG")
                || fileFormatArr[fileFormatArr.length - 1].equals("jpeg")
                || fileFormatArr[fileFormatArr.length - 1].equals("png")
                || fileFormatArr[fileFormatArr.length - 1].equals("PNG")
                || fileFormatArr[fileFormatArr.length - 1].equals("gif")
                || fileFormatArr[fileFormatArr.length - 1].equals("Gif")
                || fileFormatArr[fileFormatArr.length - 1].equals("HEIC")
                || fileFormatArr[fileFormatArr.length - 1].equals("webp")
                ) {
            holder.fact_list_file_item_thumbnail.setVisibility(View.VISIBLE);
            try {
                // Thumbnail plus original is tried first. Any exception drops to loading the
                // original alone, then to empty strings for both. This includes an
                // IndexOutOfBoundsException when thumbnailUrlList is shorter than list.
                FrescoUtils.setFrescoImg(holder.fact_list_file_item_thumbnail, thumbnailUrlList.get(position), list.get(position), AppResource.AppMipmap.perch_pic_small);

            } catch (Exception e) {

                // 设置缩略图失败，改用原文件地址加载
                try {
                    FrescoUtils.setFrescoImg(holder.fact_list_file_item_thumbnail, "", list.get(position), AppResource.AppMipmap.perch_pic_small);

                } catch (Exception e1) {
                    FrescoUtils.setFrescoImg(holder.fact_list_file_item_thumbnail, "", "", AppResource.AppMipmap.perch_pic_small);
                }

            }

        } else {
            Log.d(TAG, "有料附件格式 未知类型 --> " + fileFormatArr[fileFormatArr.length - 1]);
            holder.fact_list_file_item_thumbnail.setImageResource(R.mipmap.unknown_file_type);
        }


        // The listener is attached only if it was registered before this bind, and the click
        // reports the position captured at bind time.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(position, list);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            Log.d(TAG, "当前文件长度 --> " + list.size());
            //最多只显示6项
            return list.size() > 6 ? 6 : list.size();
        } else {
            return 0;
        }
    }

    /**
     * Returns the same list reference, which may be null.
     */
    public List<String> getData() {
        return list == null ? null : list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, List<String> list);
    }

}
