// Stand-in for SmartRefreshLayout 1.x's RefreshFooter (com.scwang.smartrefresh, not served by
// Maven Central).
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    boolean setNoMoreData(boolean noMoreData);
}
