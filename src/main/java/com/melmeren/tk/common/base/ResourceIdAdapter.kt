/*
 * Base RecyclerView adapter carrying an int-to-int map that callers fill through putResource.
 */
package com.melmeren.tk.common.base

import android.util.SparseIntArray
import androidx.recyclerview.widget.RecyclerView

abstract class ResourceIdAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var resourceMap = SparseIntArray()

    open fun putResource(key: Int, value: Int) {
        // SparseIntArray.put replaces any value already stored under the same key.
        resourceMap.put(key, value)
    }
}
