/*
 * Builds a small pop-up menu with a delete entry from R.layout.layout_more_pop and shows it as a
 * drop-down from an anchor view. The class extends PopupWindow, but the menu actually shown is the
 * inner mMorePop built in the constructor. showPopWindow anchors it, and onClick passes a delete
 * to the registered OnDeleteItem before dismissing it.
 */
package com.galravio.module_base.view.MyWidgetView.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.galravio.module_base.R;
import com.galravio.module_base.utils.DimenUtils;

public class MorePopUpWindow extends PopupWindow implements View.OnClickListener {
    private PopupWindow mMorePop;
    private Context mContext;

    public MorePopUpWindow(Context context) {
        mContext = context;
        initMorePop(context);
    }

    private void initMorePop(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_more_pop, null);
        view.findViewById(R.id.layout_more_delete).setOnClickListener(this);
        // Wrap-content lets the layout decide the menu's size. Focusable together with
        // outside-touchable makes a tap outside the menu dismiss it.
        mMorePop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mMorePop.setAnimationStyle(R.style.RightTopPopAnim);
        mMorePop.setFocusable(true);
        mMorePop.setOnDismissListener(new PopDismissListener());
        mMorePop.setBackgroundDrawable(new ColorDrawable(0x00000000));    //要为popWindow设置一个背景才有效
        mMorePop.setOutsideTouchable(true);    //设置popupWindow外部可点击
    }

    public void showPopWindow(View v) {
        // The negative offsets shift the menu left by dp_10 and up by dp_5 from where it would
        // otherwise drop down.
        mMorePop.showAsDropDown(v, -DimenUtils.getInstance().getPX(R.dimen.dp_10), -DimenUtils.getInstance().getPX(R.dimen.dp_5));
    }

    public PopupWindow getMorePop() {
        return mMorePop;
    }

    class PopDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_more_delete) {
            if (onDeleteItemListener != null) {
                onDeleteItemListener.deleteItem();
            }
        }
        // The menu is dismissed after the callback, so it closes whether or not a listener is set.
        mMorePop.dismiss();
    }

    public OnDeleteItem onDeleteItemListener;

    public void setOnDeleteItem(OnDeleteItem onDeleteItem) {
        onDeleteItemListener = onDeleteItem;
    }

    public interface OnDeleteItem {
        void deleteItem();
    }
}
