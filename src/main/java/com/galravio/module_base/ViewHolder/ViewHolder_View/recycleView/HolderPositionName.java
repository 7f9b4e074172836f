package com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.R;

public class HolderPositionName extends RecyclerView.ViewHolder{

    private Context context;

    private TextView item_positionName;

    public HolderPositionName(@NonNull Context context, View itemView) {
        super(itemView);
        this.context = context;

        item_positionName = itemView.findViewById(R.id.item_positionName);
    }

    /**
     * name must not be null. An empty name clears the text from the previous bind.
     */
    public void setData(String name){
        item_positionName.setText(name);
    }

}
