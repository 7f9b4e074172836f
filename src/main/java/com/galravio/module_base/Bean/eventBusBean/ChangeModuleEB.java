/*
 * Event holder naming a target bottom module, a column within it, and the sender's Context. Both
 * indices default to 0 when unset, so an event built without them points at index 0 of each.
 */
package com.galravio.module_base.Bean.eventBusBean;

import android.content.Context;

/**
 * 切换底部模块（及其栏目）的事件。modulsIndex 为底部模块下标，columnIndex 为模块内栏目下标，
 * context 为发出事件的页面（接收方按引用比较，或转为 AppCompatActivity 使用）。
 */
public class ChangeModuleEB {
    private int modulsIndex;
    private int columnIndex;
    /**
     * Holds a reference to the sender rather than a copy, so receivers comparing by reference see
     * the same object that posted the event.
     */
    private Context context;

    public int getModulsIndex() {
        return modulsIndex;
    }

    public void setModulsIndex(int modulsIndex) {
        this.modulsIndex = modulsIndex;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
