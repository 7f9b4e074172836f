/*
 * Binds each hot-topic RObject row by putting its object text into the title view, with no other
 * per-row logic.
 */
package com.galravio.module_fact.adapter;

import android.content.Context;

import com.galravio.module_base.Bean.RObject;
import com.galravio.module_base.adapter.MyRecyclerAdapter;
import com.galravio.module_base.adapter.RecyclerViewHolder;
import com.galravio.module_fact.R;

import java.util.List;

public class UpFactOneHotTopicAdapter extends MyRecyclerAdapter<RObject> {

    public UpFactOneHotTopicAdapter(Context context, List<RObject> mList, int mLayoutId) {
        super(context, mList, mLayoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, RObject data, int position) {
        // Only the title is bound; a null text is passed straight to the base holder's setText.
        holder.setText(R.id.up_fact_hot_topic_rec_title, data.getObjectText());
    }

}
