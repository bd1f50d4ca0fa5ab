// Stand-in for SmartRefreshLayout 1.x's api types (com.scwang.smartrefresh, not served by Maven
// Central): the served 2.x kernel's types under their 1.x names, so that a 1.x header or footer is
// one of the 2.x kernel's.
package com.scwang.smartrefresh.layout.api

typealias RefreshKernel = com.scwang.smart.refresh.layout.api.RefreshKernel
typealias RefreshLayout = com.scwang.smart.refresh.layout.api.RefreshLayout

/** 1.x has no autoOpen (2.x's own components answer false: the kernel opens them itself). */
interface RefreshHeader : com.scwang.smart.refresh.layout.api.RefreshHeader {
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean) = false
}

interface RefreshFooter : com.scwang.smart.refresh.layout.api.RefreshFooter {
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean) = false
}
