// Stand-in for SmartRefreshLayout 1.x (not served by any registry here): the 1.x layout class.
// All pulling, header/footer handling and finishRefresh/finishLoadMore come from the served 2.x
// kernel it extends; this class only accepts the 1.x listener and creator types and wraps them
// into their 2.x counterparts, passing this layout on as the 1.x RefreshLayout.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setOnRefreshListener(final OnRefreshListener listener) {
        if (listener == null) {
            super.setOnRefreshListener((com.scwang.smart.refresh.layout.listener.OnRefreshListener) null);
        } else {
            super.setOnRefreshListener(layout -> listener.onRefresh(SmartRefreshLayout.this));
        }
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(final OnLoadMoreListener listener) {
        if (listener == null) {
            super.setOnLoadMoreListener((com.scwang.smart.refresh.layout.listener.OnLoadMoreListener) null);
        } else {
            super.setOnLoadMoreListener(layout -> listener.onLoadMore(SmartRefreshLayout.this));
        }
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(final OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
        return this;
    }

    /** Sets the header builder for every layout that is given no header of its own. */
    public static void setDefaultRefreshHeaderCreator(final DefaultRefreshHeaderCreator creator) {
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshHeaderCreator(
                (context, layout) -> creator.createRefreshHeader(context, (RefreshLayout) layout));
    }

    /** Sets the footer builder for every layout that is given no footer of its own. */
    public static void setDefaultRefreshFooterCreator(final DefaultRefreshFooterCreator creator) {
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshFooterCreator(
                (context, layout) -> creator.createRefreshFooter(context, (RefreshLayout) layout));
    }
}
