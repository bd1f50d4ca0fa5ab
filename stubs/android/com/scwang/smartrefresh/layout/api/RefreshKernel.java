// Stand-in for SmartRefreshLayout 1.x's RefreshKernel (com.scwang.smartrefresh, not served by
// Maven Central); the app's headers and footers call nothing on it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
