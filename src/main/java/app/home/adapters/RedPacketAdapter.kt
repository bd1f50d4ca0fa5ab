/*
 * Lays out a horizontal row of task icons spread across the screen width and highlights the first
 * task whose state is 0. The constructor computes one spacing value from the item count, and each
 * bind applies it as the end margin of every item except the last. Taps do not use the tapped
 * item: every item routes to the uri of the first state-0 task.
 */
package app.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.home.binding.TaskItemBinding
import app.ui.helper.nonDoubleClick
import app.user.AppRouter
import app.util.ScreenUtils
import com.melmeren.tk.common.net.entity.MessageTaskResponse
import com.melmeren.tk.home.R

/**
 * redpacket adapter
 */
class RedPacketAdapter(private val context: Context, private val data: List<MessageTaskResponse>) :
    RecyclerView.Adapter<RedPacketAdapter.RedPacketViewHolder>() {
    /**
     * The gap in pixels between items; it is computed once here and not updated afterwards.
     */
    var spacing: Int = 0

    init {
        val screenWidth = ScreenUtils.getScreenWidth(context)
        // Width in dp: 51 per item plus 32 and 30 of edge margins, e.g. 5 items give 255 + 62 =
        // 317.
        val requiredWidth = data.size * 51f + 32 + 30 //左右边距
        //间距=（整个屏幕宽度-整个View宽度）/ (个数-1)
        spacing = if (data.size > 1) (screenWidth - ScreenUtils.dpToPx(requiredWidth)) / (data.size - 1) else 0
    }

    inner class RedPacketViewHolder(val binding: TaskItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedPacketViewHolder {
        val binding = TaskItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return RedPacketViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RedPacketViewHolder, position: Int) {
        if ((position < 0) || (position > data.size - 1)) return

        val task = data[position]
        holder.binding.apply {
            // Both branches set the margin because a recycled view keeps the margin from its
            // earlier position.
            if (position < data.size - 1) {
                root.layoutParams =
                    (root.layoutParams as MarginLayoutParams).apply { marginEnd = spacing }
            } else {
                root.layoutParams =
                    (root.layoutParams as MarginLayoutParams).apply { marginEnd = 0 }
            }

            moneyText.text = task.amount
            nameText.text = task.title
            // State 1 shows the check icon, and any other state shows the red packet icon.
            iconView.setImageResource(if (task.state == 1) R.mipmap.ic_right_28 else R.mipmap.ic_red_packet_28)
            //找出第一个 state = 0 的元素
            val index = data.indexOfFirst { it.state == 0 }
            if (index == position) {
                nameText.setTextColor(context.getColor(R.color.white))
                nameText.setBackgroundResource(R.drawable.shape_common_gradient_9)
            } else {
                nameText.setTextColor(context.getColor(R.color.color_4E4E50))
                nameText.setBackgroundResource(0)
            }
        }

        holder.itemView.nonDoubleClick {
            val index = data.indexOfFirst { it.state == 0 }
            // With no state-0 task the tap does nothing, and a null uri also leads nowhere.
            if (index !in 0..<data.size) return@nonDoubleClick
            // 跳转到指定页面
            data[index].uri?.let { url ->
                AppRouter.route(url)
            }
        }
    }
}
