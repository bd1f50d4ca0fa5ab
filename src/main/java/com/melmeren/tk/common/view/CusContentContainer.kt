/*
 * A LinearLayout whose init fixes its orientation to vertical; it adds no other behaviour.
 */
package com.melmeren.tk.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * PanelSwitchLayout 里的内容区（输入框所在的一栏），竖直排列；面板的切换由 PanelSwitchHelper 负责
 */
class CusContentContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
