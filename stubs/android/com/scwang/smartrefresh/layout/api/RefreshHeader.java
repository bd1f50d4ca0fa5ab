// Stand-in for SmartRefreshLayout 1.x's RefreshHeader (com.scwang.smartrefresh, not served by
// Maven Central).
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
