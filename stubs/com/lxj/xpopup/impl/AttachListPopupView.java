// Stand-in for XPopup (com.lxj.xpopup, not served by any registry here): a list popup attached to
// an anchor view. Each entry is the given item layout (or a plain TextView) with the entry's text
// in its first TextView and its icon, if any, in its first ImageView; a tap reports the entry to
// the OnSelectListener and closes the popup.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends BasePopupView {
    private final int bindLayoutId;
    private final int bindItemLayoutId;
    private String[] data = new String[0];
    private int[] iconIds;
    private int contentGravity;
    private OnSelectListener selectListener;

    public AttachListPopupView(Context context, int bindLayoutId, int bindItemLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        this.bindItemLayoutId = bindItemLayoutId;
    }

    public AttachListPopupView setStringData(String[] data, int[] iconIds) {
        this.data = data == null ? new String[0] : data;
        this.iconIds = iconIds;
        return this;
    }

    /** Gravity of each entry's text (an android.view.Gravity value; 0 keeps the layout's own). */
    public AttachListPopupView setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
        return this;
    }

    public AttachListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ViewGroup list = getChildCount() > 0 && getChildAt(0) instanceof ViewGroup ? (ViewGroup) getChildAt(0) : null;
        if (list == null) {
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xFFFFFFFF);
            background.setCornerRadius(6 * getResources().getDisplayMetrics().density);
            column.setBackground(background);
            addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            list = column;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.length; i++) {
            View item;
            if (bindItemLayoutId != 0) {
                item = inflater.inflate(bindItemLayoutId, list, false);
            } else {
                TextView text = new TextView(getContext());
                text.setPadding(pad * 2, pad, pad * 2, pad);
                item = text;
            }
            TextView text = findFirst(item, TextView.class);
            if (text != null) {
                text.setText(data[i]);
                if (contentGravity != 0) {
                    text.setGravity(contentGravity);
                }
            }
            ImageView icon = findFirst(item, ImageView.class);
            if (icon != null) {
                if (iconIds != null && i < iconIds.length && iconIds[i] != 0) {
                    icon.setImageResource(iconIds[i]);
                } else {
                    icon.setVisibility(GONE);
                }
            }
            final int position = i;
            item.setOnClickListener(v -> {
                if (selectListener != null) {
                    selectListener.onSelect(position, data[position]);
                }
                dismiss();
            });
            list.addView(item);
        }
    }

    private static <T extends View> T findFirst(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findFirst(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
