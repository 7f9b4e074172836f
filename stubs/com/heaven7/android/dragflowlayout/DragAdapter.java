// Stand-in for DragFlowLayout (com.heaven7.android.dragflowlayout, not served by any registry
// here): tells DragFlowLayout which layout each item uses, fills an item's view, and reads the
// item back from its view.
package com.heaven7.android.dragflowlayout;

import android.view.View;

public abstract class DragAdapter<T> {

    public abstract int getItemLayoutId();

    /** Fills itemView with data; dragState is 0 (this stand-in does not drag items). */
    public abstract void onBindData(View itemView, int dragState, T data);

    public abstract T getData(View itemView);
}
