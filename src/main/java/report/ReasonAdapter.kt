/*
 * Lists report reasons as single-choice rows. It keeps the chosen text in selected and redraws
 * every row when a tap changes it.
 */
package report

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemReportBinding
import com.melmeren.tk.common.R

/**
 * 举报原因（ReportActivity）：单选；[selected] 为预选的原因，选择变化时调用 [onChanged]
 */
class ReasonAdapter(
    val reasons: List<String>?,
    private var selected: String?,
    val onChanged: () -> Unit
) : RecyclerView.Adapter<ReasonAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemReportBinding) : RecyclerView.ViewHolder(binding.root)

    fun selectedReason(): String? = selected

    /**
     * A null list shows no rows.
     */
    override fun getItemCount() = reasons?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemReportBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val reason = reasons?.getOrNull(position) ?: return
        val textView = holder.binding.textView
        // Matches by text, so a preset reason absent from the list highlights nothing, and equal
        // texts highlight together.
        val isSelected = reason == selected
        textView.text = reason
        textView.isSelected = isSelected
        textView.setTextColor(ContextCompat.getColor(textView.context, if (isSelected) R.color.color_FF5252 else R.color.color_222222))
        textView.setOnClickListener {
            selected = reason
            // Rebinds every row so the old choice loses its colour. onChanged runs afterwards,
            // even when the same row is tapped again.
            notifyDataSetChanged()
            onChanged()
        }
    }
}
