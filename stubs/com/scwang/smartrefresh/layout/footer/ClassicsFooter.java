// Stand-in for SmartRefreshLayout 1.x (not served by any registry here): the 1.x classic
// "pull up to load more" footer. It is the served 2.x ClassicsFooter (which draws the arrow,
// the spinner and the texts) under the 1.x name and 1.x footer interface.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
    }

    /** Size of the arrow and spinner in dp; returns this footer so it can be used as a 1.x footer. */
    @Override
    public ClassicsFooter setDrawableSize(float size) {
        super.setDrawableSize(size);
        return this;
    }
}
