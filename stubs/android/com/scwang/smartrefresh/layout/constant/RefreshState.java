// Stand-in for SmartRefreshLayout 1.x's RefreshState (com.scwang.smartrefresh, not served by Maven
// Central); the app reads no state.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None
}
