/*
 * Wraps the whole task list in a single row that holds a horizontal nested RecyclerView driven by
 * RedPacketAdapter, and shows no row when the list is empty. Each bind installs a new layout
 * manager and a new inner adapter over the same data, so the inner spacing is computed again on
 * every bind.
 */
package app.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.binding.RecentContactTaskItemBinding
import com.melmeren.tk.common.net.entity.MessageTaskResponse
import com.melmeren.tk.common.view.SafeLinearLayoutManager

class TaskListAdapter(private val context: Context, private val data: List<MessageTaskResponse>) :
    RecyclerView.Adapter<TaskListAdapter.TaskListViewHolder>() {

    inner class TaskListViewHolder(val binding: RecentContactTaskItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * There is one row no matter how many tasks there are.
     */
    override fun getItemCount(): Int = if (data.isNotEmpty()) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskListViewHolder {
        val binding = RecentContactTaskItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return TaskListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TaskListViewHolder, position: Int) {
        holder.binding.recyclerView.apply {
            layoutManager = SafeLinearLayoutManager(context, RecyclerView.HORIZONTAL)
            adapter = RedPacketAdapter(context, data)
        }
    }
}
