package com.galravio.module_base.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds an adapter's EventBus registration while its list is in a window: it is taken when the
 * adapter is set on a list and when the list comes back into a window, and dropped when the list
 * leaves the window or the adapter is taken off it.
 */
public class BusWhileAttached implements View.OnAttachStateChangeListener {
    private final Object subscriber;

    public BusWhileAttached(Object subscriber) {
        this.subscriber = subscriber;
    }

    public void attach(RecyclerView list) {
        list.addOnAttachStateChangeListener(this);
        register();
    }

    public void detach(RecyclerView list) {
        list.removeOnAttachStateChangeListener(this);
        unregister();
    }

    /** Registers the subscriber unless it already is; true when this call registered it. */
    boolean register() {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            return false;
        }
        EventBus.getDefault().register(subscriber);
        return true;
    }

    private void unregister() {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        register();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        unregister();
    }
}
