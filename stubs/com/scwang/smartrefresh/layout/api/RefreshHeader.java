// Stand-in for SmartRefreshLayout 1.x (not served by any registry here): the 1.x header
// interface. It is the served 2.x header interface under the 1.x name, so a class implementing
// it can be given to the 2.x kernel as it is.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends com.scwang.smart.refresh.layout.api.RefreshHeader {
}
