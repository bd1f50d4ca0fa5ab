package com.melmeren.tk.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 动态条目的根布局。条目的点击由调用方设置（nonDoubleClick），这里不改变触摸分发。
 */
class TouchConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs)
