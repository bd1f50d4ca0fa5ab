/*
 * RecyclerView view holder whose bind takes an adapter position and does nothing by default.
 */
package com.melmeren.tk.common.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder2(view: View) : RecyclerView.ViewHolder(view) {

    open fun bind(index: Int) {}
}
