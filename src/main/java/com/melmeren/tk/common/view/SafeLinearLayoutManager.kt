/*
 * A LinearLayoutManager whose onLayoutChildren catches an IndexOutOfBoundsException thrown by the
 * normal layout, prints its stack trace and returns, leaving that pass unfinished. Any other
 * exception still propagates, and all other behaviour is inherited unchanged.
 */
package com.melmeren.tk.common.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearLayoutManager that survives RecyclerView's "Inconsistency detected" crash when the data
 * changes during a layout pass: that pass is skipped and the next one lays out the new data.
 */
class SafeLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
