// Stand-in for kongzue HolderView (not served by any registry here): a FrameLayout that shows a
// state panel (opaque, on top of its own children): loading (the initial state), empty, error or
// bad network; tapping the error or bad-network panel calls the retry listener. showSuccess()
// hides the panel, uncovering the children; a HolderView without children then hides itself.
package com.kongzue.holderview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kongzue.holderview.callback.OnRetryButtonClickListener;

public class HolderView extends FrameLayout {

    private LinearLayout panel;
    private ProgressBar progress;
    private TextView text;
    private boolean errorShown;
    private OnRetryButtonClickListener onRetryButtonClickListener;

    public HolderView(Context context) {
        super(context);
        init(context);
    }

    public HolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HolderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setClickable(true);
        panel.setBackgroundColor(Color.WHITE);
        panel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorShown && onRetryButtonClickListener != null) {
                    showLoading();
                    onRetryButtonClickListener.onClick(v);
                }
            }
        });

        progress = new ProgressBar(context);
        panel.addView(progress, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        text = new TextView(context);
        text.setTextColor(Color.parseColor("#999999"));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setGravity(Gravity.CENTER);
        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics()));
        text.setPadding(pad, pad, pad, pad);
        panel.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        addView(panel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showLoading();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children from the layout file come after the panel; keep the panel on top.
        panel.bringToFront();
    }

    public void setOnRetryButtonClickListener(OnRetryButtonClickListener listener) {
        this.onRetryButtonClickListener = listener;
    }

    private void showLoading() {
        show(true, "加载中...", false);
    }

    public void showEmpty() {
        show(false, "暂无数据", false);
    }

    public void showError() {
        show(false, "加载失败，点击重试", true);
    }

    /** The network failed: like the error state, tapping it retries. */
    public void showBadNet() {
        show(false, "网络异常，点击重试", true);
    }

    public void showSuccess() {
        errorShown = false;
        panel.setVisibility(GONE);
        setVisibility(getChildCount() > 1 ? VISIBLE : GONE);
    }

    private void show(boolean loading, String message, boolean error) {
        errorShown = error;
        progress.setVisibility(loading ? VISIBLE : GONE);
        text.setText(message);
        panel.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }
}
