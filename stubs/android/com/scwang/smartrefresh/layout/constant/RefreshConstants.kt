// Stand-in for SmartRefreshLayout 1.x's constant types (com.scwang.smartrefresh, not served by
// Maven Central): the served 2.x kernel's under their 1.x names.
package com.scwang.smartrefresh.layout.constant

typealias RefreshState = com.scwang.smart.refresh.layout.constant.RefreshState
typealias SpinnerStyle = com.scwang.smart.refresh.layout.constant.SpinnerStyle
