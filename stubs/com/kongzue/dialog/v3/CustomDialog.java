// Stand-in for kongzue DialogV3 (not served by any registry here): shows the caller's own layout
// (a layout id inflated, or a ready view) over a dimmed screen and hands it to OnBindView. ALIGN
// places it (centre, top or bottom); full-screen stretches it to the screen's width; custom layout
// params replace the layout's own size and margins.
package com.kongzue.dialog.v3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;

public class CustomDialog extends BaseDialog {

    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    private int layoutResId;
    private View view;
    private final OnBindView onBindView;
    private ALIGN align = ALIGN.DEFAULT;
    private boolean fullScreen;
    private RelativeLayout.LayoutParams customLayoutParams;

    private View customView;

    protected CustomDialog(AppCompatActivity activity, OnBindView onBindView) {
        super(activity);
        this.onBindView = onBindView;
    }

    public static CustomDialog show(AppCompatActivity activity, int layoutResId, OnBindView onBindView) {
        CustomDialog dialog = new CustomDialog(activity, onBindView);
        dialog.layoutResId = layoutResId;
        dialog.show();
        return dialog;
    }

    public static CustomDialog build(AppCompatActivity activity, View view, OnBindView onBindView) {
        CustomDialog dialog = new CustomDialog(activity, onBindView);
        dialog.view = view;
        return dialog;
    }

    public CustomDialog setAlign(ALIGN align) {
        this.align = align == null ? ALIGN.DEFAULT : align;
        return this;
    }

    public CustomDialog setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public CustomDialog setCustomLayoutParams(RelativeLayout.LayoutParams params) {
        this.customLayoutParams = params;
        return this;
    }

    public CustomDialog setCancelable(boolean cancelable) {
        applyCancelable(cancelable);
        return this;
    }

    public CustomDialog setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public CustomDialog setOnBackClickListener(OnBackClickListener listener) {
        this.onBackClickListener = listener;
        return this;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        RelativeLayout root = new RelativeLayout(inflater.getContext());
        closeOnOutsideTap(root);

        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            customView = view;
        } else {
            customView = inflater.inflate(layoutResId, root, false);
        }
        customView.setClickable(true);

        RelativeLayout.LayoutParams params;
        if (customLayoutParams != null) {
            params = new RelativeLayout.LayoutParams(customLayoutParams);
        } else if (customView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            params = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) customView.getLayoutParams());
        } else if (customView.getLayoutParams() != null) {
            params = new RelativeLayout.LayoutParams(customView.getLayoutParams());
        } else {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (fullScreen) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (align == ALIGN.BOTTOM) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (align == ALIGN.TOP) {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        root.addView(customView, params);
        return root;
    }

    @Override
    protected void onBind(View content) {
        if (onBindView != null) {
            onBindView.onBind(this, customView);
        }
    }
}
