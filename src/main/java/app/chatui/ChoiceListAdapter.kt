/*
 * Shows each string of a fixed list as one row and passes a tapped row's position to an optional
 * callback. Both the row count and each bind read the same list, so the adapter must be notified
 * whenever that list changes.
 */
package app.chatui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTopPopupViewBinding
import app.ui.helper.nonDoubleClick

class ChoiceListAdapter(val list: List<String>, val selectListener: ((Int) -> Unit)?) :
    RecyclerView.Adapter<ChoiceListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            parent.context,
            ItemTopPopupViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val commonTopPopupView = holder.binding
        commonTopPopupView.secondText.text = list[position]
        // The lambda keeps the position from bind time. A null listener makes the tap do nothing.
        commonTopPopupView.root.nonDoubleClick(false) { view ->
            selectListener?.invoke(position)
        }
    }

    inner class ViewHolder(val context: Context, val binding: ItemTopPopupViewBinding) :
        RecyclerView.ViewHolder(binding.root)
}
