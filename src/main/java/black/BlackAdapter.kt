/*
 * Shows blocked users in a list tied to a shared empty-state layout. The adapter owns the backing
 * list and removes entries from it directly. After the menu dialog reports a removal, the adapter
 * drops that row with an animation and checks the empty state again.
 */
package black

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityListEmptyBinding
import app.mine.binding.ItemBlackBinding
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.net.entity.BlackBean
import com.melmeren.tk.mine.ui.black.view.ContentMenuDialog

/**
 * 黑名单列表：每行显示拉黑日期、头像和昵称；长按一行弹出“移出黑名单”，移出后删掉这一行，列表空了显示空态
 */
class BlackAdapter(
    private val binding: ActivityListEmptyBinding,
    private val data: MutableList<BlackBean>
) : RecyclerView.Adapter<BlackAdapter.ViewHolder>() {

    class ViewHolder(val item: ItemBlackBinding) : RecyclerView.ViewHolder(item.root)

    /**
     * Building the adapter stops the refresh spinner and sets the empty text for the initial data.
     */
    init {
        binding.list.content.refreshLayout.finishRefresh()
        updateEmptyState()
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemBlackBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = data[position]
        holder.item.nameTv.text = bean.nickname
        holder.item.imageIv.loadImage(bean.avatar)
        holder.item.dateTv.text = bean.date
        holder.item.root.setOnLongClickListener { view ->
            ContentMenuDialog.show(view, bean) { removed ->
                val index = data.indexOf(removed)
                // The bean is found again with indexOf rather than the bound position, because
                // earlier removals may have shifted it; a bean that is already gone is ignored.
                if (index >= 0) {
                    data.removeAt(index)
                    notifyItemRemoved(index)
                    updateEmptyState()
                }
            }
            // Returning true consumes the long press, so no regular click follows.
            true
        }
    }

    private fun updateEmptyState() {
        binding.list.content.emptyTv.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
    }
}
