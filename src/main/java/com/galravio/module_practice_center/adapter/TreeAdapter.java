/*
 * Shows a flattened tree of BastionTreeBean entries as an indented list whose rows can be ticked
 * or expanded. Clicks are only reported to OnItemClickListener with the row position.
 * setOpenOrClose edits the given list in place and notifies nothing, so the view changes only
 * after the caller refreshes it.
 */
package com.galravio.module_practice_center.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.bean.BastionTreeBean;

import java.util.List;

public class TreeAdapter extends CommonAdapter<BastionTreeBean.DataBean> {

    //每一个级别之间偏移的距离
    private final float fixLeft = 30f;
    /**
     * Position of the ticked row; check images are set only while this is 0 or more.
     */
    public int mCheckedPosition = -1;


    public TreeAdapter() {
        super(R.layout.item_bastion_tree);
    }

    @Override
    protected void convert(final BaseViewHolder helper, BastionTreeBean.DataBean item, final int position) {
        TextView tvName = helper.getView(R.id.tvName);
        ImageView ivNext = helper.getView(R.id.ivNext);
        ImageView ivCheck = helper.getView(R.id.ivCheck);
        View vLine = helper.getView(R.id.vLine);
        LinearLayout llRoot = helper.getView(R.id.ll_root);
        tvName.setText(item.getWebBtnName());
        // INVISIBLE rather than GONE keeps the arrow's space, so leaf and parent names at one
        // level still line up.
        if (item.getChildren() != null && item.getChildren().size() > 0) {
            ivNext.setVisibility(View.VISIBLE);
        } else {
            ivNext.setVisibility(View.INVISIBLE);
        }

        // Open rows turn the arrow 90 degrees; closed rows reset it to 0 because rows are
        // recycled.
        if (item.isOpen()) {
            ivNext.setRotation(90);
        } else {
            ivNext.setRotation(0);
        }
        // Indent per depth: level 0 gives 30 px and level 2 gives 90 px, applied to both the
        // divider and the arrow.
        int margin = (int) ((item.getWebBtnLevel() + 1) * fixLeft);
        ViewGroup.LayoutParams params = vLine.getLayoutParams();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
        layoutParams.leftMargin = margin;
        vLine.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) ivNext.getLayoutParams();
        p.leftMargin = margin;
        ivNext.setLayoutParams(p);

        if (mCheckedPosition >= 0) {
            ivCheck.setImageResource(mCheckedPosition == position ? R.mipmap.select_selected_icon : R.mipmap.select_normal_icon);
        }


        // The position is kept in the view tag, and each click handler reads it back from the
        // clicked view.
        ivCheck.setTag(position);
        ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onCheckClick(v, (int) v.getTag());
                }
            }
        });
        llRoot.setTag(position);
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onOpenChildClick(v, (int) v.getTag());
                }
            }
        });

        tvName.setTag(position);
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onOpenChildClick(v, (int) v.getTag());
                }
            }
        });

    }


    /**
     * 设置开启和关闭
     *
     * @param mList 数据
     * @param pos   位置
     */
    public void setOpenOrClose(List<BastionTreeBean.DataBean> mList, int pos) {
        BastionTreeBean.DataBean bean = mList.get(pos);
        //判断是否已开启
        if (bean.isOpen()) {
            bean.setOpen(false);
            // Closing scans the whole list from 0, removing rows whose pid equals this row's id,
            // and recursively the rows under any open child.
            removeChild(bean.getWebBtnId(), mList, 0);
        } else {
            // Each child gets the parent level plus one and is inserted just after pos; for
            // example, opening a level 1 row at pos 4 with 3 children puts level-2 rows at 5 to 7.
            bean.setOpen(true);
            List<BastionTreeBean.DataBean> list = bean.getChildren();
            int leng = list.size();
            int level = bean.getWebBtnLevel() + 1;
            for (int i = 0; i < leng; i++) {
                list.get(i).setWebBtnLevel(level);
            }
            mList.addAll(pos + 1, list);
        }
    }

    /**
     * 折叠,递归删除
     *
     * @param pid   父ID
     * @param mList 数据
     * @param j     用于循环自增
     */
    private void removeChild(int pid, List<BastionTreeBean.DataBean> mList, int j) {
        // After a removal, i steps back so the row that slid into slot i is checked as well.
        for (int i = j; i < mList.size(); i++) {
            BastionTreeBean.DataBean bean = mList.get(i);
            if (pid == bean.getWebBtnPid()) {
                mList.remove(i);
                i--;
                // An open child with children is marked closed and its own descendants are removed
                // from i onward, where they now sit; reopening the parent later shows that child
                // collapsed.
                if (bean.getChildren() != null && bean.getChildren().size() > 0 && bean.isOpen()) {
                    bean.setOpen(false);
                    removeChild(bean.getWebBtnId(), mList, i);
                }
            }
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Callbacks receive the row position read from the clicked view's tag: onCheckClick for the
     * tick image, onOpenChildClick for the row or its name.
     */
    public interface OnItemClickListener {
        void onCheckClick(View v, int pos);

        void onOpenChildClick(View v, int pos);
    }
}
