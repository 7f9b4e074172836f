/*
 * Lists a channel's programmes inside a dialog and tracks which one is selected for replay. Every
 * bind passes the holder its item, the current selected data, the dialog, the dialog listener, its
 * position and the selected position. A replay click in any holder updates selectPosition and
 * selectData, then redraws all rows so each one receives the new selection.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.baseokhttp.util.JsonList;
import com.kongzue.baseokhttp.util.JsonMap;
import com.kongzue.dialog.v3.CustomDialog;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.Holder_TvProgramme_Dialog;
import com.galravio.module_base.utils.kzdialog.KZDialogInter;

public class TVProgrammeDialogRecAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private JsonList list;
    private JsonMap selectData;
    private CustomDialog dialog;
    private KZDialogInter listener;
    /**
     * -1 means no position has been selected until the first replay click.
     */
    private int selectPosition = -1;

    public TVProgrammeDialogRecAdapter(Context context, JsonList datas, JsonMap selectData, CustomDialog dialog, KZDialogInter listener) {
        this.mContext = context;
        this.list = datas;
        this.selectData = selectData;
        this.dialog = dialog;
        this.listener = listener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder_TvProgramme_Dialog(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_dialog_tv_playbill, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Holder_TvProgramme_Dialog programmeHolder = (Holder_TvProgramme_Dialog) holder;
        programmeHolder.setData(list.getJsonMap(position),selectData, dialog, listener, position,selectPosition);
        // The replay listener is replaced on every bind, so it always writes back into this
        // adapter's state.
        programmeHolder.setReplayClickListener(new Holder_TvProgramme_Dialog.ReplayClickListener() {
            @Override
            public void onClick(int position, JsonMap map) {
                selectPosition = position;
                selectData = map;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
