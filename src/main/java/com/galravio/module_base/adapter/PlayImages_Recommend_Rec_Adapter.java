/*
 * Feeds recommended ScriptsBean items into a RecyclerView: each row is inflated from
 * item_play_images_recommend, wrapped in a Holder_PlayImages_Recommend with the same context, and
 * filled by the holder's setData.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.Holder_PlayImages_Recommend;

import java.util.List;

/**
 * 图集详情页 --> 推荐列表
 */
public class PlayImages_Recommend_Rec_Adapter extends RecyclerView.Adapter<Holder_PlayImages_Recommend> {

    private Context mContext;
    /**
     * Kept as the caller's list; null counts as empty.
     */
    private List<ScriptsBean> list;

    public PlayImages_Recommend_Rec_Adapter(Context mContext, List<ScriptsBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder_PlayImages_Recommend onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new Holder_PlayImages_Recommend(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_play_images_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder_PlayImages_Recommend holder, int position) {
        // Reached only when getItemCount was above zero, so list is non-null here.
        holder.setData(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
