// Stand-in for kongzue DialogV3 (not served by any registry here): a page covering the screen with
// a title bar (title, optional cancel button that closes it) above the caller's layout, which is
// inflated and handed to OnBindView. The showing fragment (field `dialog`) can host child
// fragments; OnBindView runs after show() has returned.
package com.kongzue.dialog.v3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;

public class FullScreenDialog extends BaseDialog {

    public interface OnBindView {
        void onBind(FullScreenDialog dialog, View rootView);
    }

    private final int layoutResId;
    private final OnBindView onBindView;
    private CharSequence title;
    private String cancelText;

    private TextView titleView;
    private TextView cancelView;
    private View customView;

    protected FullScreenDialog(AppCompatActivity activity, int layoutResId, OnBindView onBindView) {
        super(activity);
        this.layoutResId = layoutResId;
        this.onBindView = onBindView;
    }

    public static FullScreenDialog show(AppCompatActivity activity, int layoutResId, OnBindView onBindView) {
        FullScreenDialog dialog = new FullScreenDialog(activity, layoutResId, onBindView);
        dialog.show();
        return dialog;
    }

    public FullScreenDialog setTitle(CharSequence title) {
        this.title = title;
        refresh();
        return this;
    }

    public FullScreenDialog setCancelButton(String text) {
        this.cancelText = text;
        refresh();
        return this;
    }

    public FullScreenDialog setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    @Override
    protected float dimAmount() {
        return 0;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        Context c = inflater.getContext();
        DialogSettings.THEME theme = DialogSettings.theme;

        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(theme == DialogSettings.THEME.DARK ? Color.parseColor("#1E1E1E") : Color.WHITE);

        RelativeLayout bar = new RelativeLayout(c);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(c, 50)));

        titleView = new TextView(c);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(textColor(theme));
        titleView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(titleView, titleParams);

        cancelView = new TextView(c);
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        cancelView.setTextColor(Color.parseColor("#3478F6"));
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setPadding(dp(c, 16), 0, dp(c, 16), 0);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDismiss();
            }
        });
        RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cancelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(cancelView, cancelParams);

        customView = inflater.inflate(layoutResId, root, false);
        root.addView(customView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        refresh();
        return root;
    }

    @Override
    protected void onBind(View content) {
        if (onBindView != null) {
            onBindView.onBind(this, customView);
        }
    }

    private void refresh() {
        if (titleView == null) {
            return;
        }
        titleView.setText(title);
        cancelView.setText(cancelText);
        cancelView.setVisibility(cancelText == null || cancelText.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
