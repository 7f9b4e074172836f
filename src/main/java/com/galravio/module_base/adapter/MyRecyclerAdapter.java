/*
 * Base adapter that inflates one layout for every row and leaves binding to a subclass's convert.
 * Row clicks are wired once per holder at creation and reported together with the RecyclerView the
 * adapter is attached to. The attach and detach callbacks keep that reference current. Partial
 * updates with payloads go to the four-argument convert, which by default falls back to a full
 * bind.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 通用 RecyclerView 适配器：每个条目用同一个布局 mLayoutId，子类在 convert 中绑定数据
 */
public abstract class MyRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    /*** 上下文 */
    protected Context context;
    /*** 数据源（调用方持有同一个列表，改动后 notify） */
    protected List<T> mList;
    /*** 条目布局 */
    protected int mLayoutId;

    /*** 条目点击 */
    protected OnItemClickListener onItemClickListener;
    /*** 条目内某个控件的点击：子类在 convert 中把控件和位置交给它 */
    protected ViewOnClickListener viewOnClickListener;

    /**
     * Set in onAttachedToRecyclerView and cleared on detach. It is passed as the parent argument
     * of OnItemClickListener.
     */
    private RecyclerView recyclerView;

    public MyRecyclerAdapter(Context context, List<T> mList, int mLayoutId) {
        this.context = context;
        this.mList = mList;
        this.mLayoutId = mLayoutId;
    }

    /**
     * 绑定一个条目
     */
    public abstract void convert(RecyclerViewHolder holder, T data, int position);

    /**
     * 局部刷新（payloads 非空时调用）；默认按整条绑定
     */
    public void convert(RecyclerViewHolder holder, T data, int position, List<Object> payloads) {
        // The default ignores payloads. Subclasses override this method only if they can update
        // part of a row.
        convert(holder, data, position);
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(mLayoutId, parent, false);
        // The click listener is attached here, not in onBindViewHolder, so each inflated view gets
        // it once no matter how often it is rebound.
        final RecyclerViewHolder holder = new RecyclerViewHolder(context, view);
        // 点击时才取监听和位置，所以监听可在绑定之后再设置
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asking for the position at click time keeps it right after items move.
                // NO_POSITION, reported for a holder being removed, is dropped.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(recyclerView, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        convert(holder, mList.get(position), position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView passes an empty payload list for a normal full rebind, so that case goes
        // through the two-argument path.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            convert(holder, mList.get(position), position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty adapter.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so clicks can report which RecyclerView the row belongs to.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The adapter never calls this listener itself. A subclass's convert must pass the view and
     * position to it.
     */
    public void setViewOnClickListener(ViewOnClickListener viewOnClickListener) {
        this.viewOnClickListener = viewOnClickListener;
    }

    /**
     * 条目点击
     */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position);
    }

    /**
     * 条目内控件点击：子类把控件和位置交出，调用方给控件设置点击
     */
    public interface ViewOnClickListener {
        void ViewOnClick(View view, int position);
    }
}
