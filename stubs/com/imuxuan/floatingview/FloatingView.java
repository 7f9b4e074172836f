// Stand-in for FloatingView (com.imuxuan.floatingview, not served by any registry here): keeps one
// floating view (a FloatingMagnetView) and puts it on top of an activity's content, with the
// layout params given; remove() takes it off again and forgets it.
package com.imuxuan.floatingview;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FloatingView {
    private static final FloatingView INSTANCE = new FloatingView();
    private FloatingMagnetView view;
    private ViewGroup.LayoutParams layoutParams;

    private FloatingView() {
    }

    public static FloatingView get() {
        return INSTANCE;
    }

    /** The floating view, or null when none was given or it was removed. */
    public FloatingMagnetView getView() {
        return view;
    }

    public FloatingView customView(FloatingMagnetView view) {
        this.view = view;
        return this;
    }

    public FloatingView layoutParams(ViewGroup.LayoutParams params) {
        layoutParams = params;
        if (view != null && view.getParent() != null) {
            view.setLayoutParams(params);
        }
        return this;
    }

    /** Adds the floating view on top of the activity's content (moving it from where it was). */
    public FloatingView attach(Activity activity) {
        if (view == null || activity == null) {
            return this;
        }
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content == null || view.getParent() == content) {
            return this;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup.LayoutParams params = layoutParams != null ? layoutParams
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        content.addView(view, params);
        return this;
    }

    /** Takes the floating view off the screen and forgets it. */
    public FloatingView remove() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
        return this;
    }
}
