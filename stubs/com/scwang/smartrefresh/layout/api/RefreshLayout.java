// Stand-in for SmartRefreshLayout 1.x (not served by any registry here): the 1.x layout
// interface, mapped onto the served 2.x interface so every 2.x call (finishRefresh,
// finishLoadMore, setEnableRefresh, setPrimaryColorsId, ...) is available under the 1.x name.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
