// Stand-in for kongzue DialogV3 (not served by any registry here): a menu sliding from the bottom
// with one row per item (and an optional title) above a separate cancel button. Tapping an item
// closes the menu and calls the listener with the item's text and index.
package com.kongzue.dialog.v3;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.TextInfo;

public class BottomMenu extends BaseDialog {

    private final String[] items;
    private final OnMenuItemClickListener listener;
    private CharSequence title;
    private TextInfo menuTextInfo;
    private TextInfo cancelButtonTextInfo;

    private TextView titleView;
    private TextView cancelView;
    private TextView[] itemViews;

    protected BottomMenu(AppCompatActivity activity, String[] items, OnMenuItemClickListener listener) {
        super(activity);
        this.items = items == null ? new String[0] : items;
        this.listener = listener;
    }

    public static BottomMenu show(AppCompatActivity activity, String[] items, OnMenuItemClickListener listener) {
        BottomMenu menu = new BottomMenu(activity, items, listener);
        menu.show();
        return menu;
    }

    public BottomMenu setTitle(CharSequence title) {
        this.title = title;
        refresh();
        return this;
    }

    public BottomMenu setMenuTextInfo(TextInfo info) {
        this.menuTextInfo = info;
        refresh();
        return this;
    }

    public BottomMenu setCancelButtonTextInfo(TextInfo info) {
        this.cancelButtonTextInfo = info;
        refresh();
        return this;
    }

    /**
     * Whatever DialogSettings.style and isUseBlur hold, this stub always builds the same card
     * layout, while DialogV3 draws a different BottomMenu look for each of its material, iOS and
     * kongzue styles.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        Context c = inflater.getContext();
        DialogSettings.THEME theme = DialogSettings.theme;
        int card = cardColor(theme);
        int fg = textColor(theme);

        FrameLayout root = new FrameLayout(c);
        closeOnOutsideTap(root);

        LinearLayout panel = new LinearLayout(c);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setClickable(true);
        FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        panelParams.setMargins(dp(c, 8), 0, dp(c, 8), dp(c, 8));
        root.addView(panel, panelParams);

        LinearLayout list = new LinearLayout(c);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackground(roundRect(card, dp(c, 12)));

        titleView = new TextView(c);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        titleView.setTextColor(Color.parseColor("#999999"));
        titleView.setPadding(dp(c, 16), dp(c, 12), dp(c, 16), dp(c, 12));
        list.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        itemViews = new TextView[items.length];
        for (int i = 0; i < items.length; i++) {
            if (i > 0) {
                View line = new View(c);
                line.setBackgroundColor(Color.parseColor("#1F000000"));
                list.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        Math.max(1, dp(c, 0.5f))));
            }
            final int index = i;
            TextView item = row(c, items[i], fg);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doDismiss();
                    if (listener != null) {
                        listener.onClick(items[index], index);
                    }
                }
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(c, 52)));
            itemViews[i] = item;
        }

        ScrollView scroll = new ScrollView(c);
        scroll.addView(list);
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        panel.addView(scroll, scrollParams);

        // The cancel label is fixed here, while DialogV3's BottomMenu also lets callers change it
        // with setCancelButtonText, a setter this stub does not offer.
        cancelView = row(c, "取消", Color.parseColor("#3478F6"));
        cancelView.setBackground(roundRect(card, dp(c, 12)));
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                dp(c, 52));
        cancelParams.topMargin = dp(c, 8);
        panel.addView(cancelView, cancelParams);

        refresh();
        return root;
    }

    private static TextView row(Context c, String text, int color) {
        TextView view = new TextView(c);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(color);
        view.setText(text);
        return view;
    }

    private void refresh() {
        if (titleView == null) {
            return;
        }
        titleView.setText(title);
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        for (TextView item : itemViews) {
            applyTextInfo(item, menuTextInfo);
        }
        applyTextInfo(cancelView, cancelButtonTextInfo);
    }
}
