/*
 * Shows at most the first two entries of a reward list as single-choice rows. selectedPosition
 * holds the chosen index, starts at 0 and is what getSelectedData returns. A tap on a row moves
 * the selection and rebinds the old and the new rows, so exactly one checkbox shows as checked.
 */
package app.chatui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCommendMaleBinding
import com.melmeren.tk.common.base.BaseViewHolder2
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.extension.setRoundedOutline
import com.melmeren.tk.common.net.entity.RewardBean
import app.ui.helper.numberToPx

class RewardListAdapter(val list: List<RewardBean>) :
    RecyclerView.Adapter<RewardListAdapter.ViewHolder>() {
    var selectedPosition = 0

    /**
     * This needs a non-empty list, because with an empty one list[0] throws
     * IndexOutOfBoundsException.
     */
    fun getSelectedData(): RewardBean {
        return list[selectedPosition]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val vb = ItemCommendMaleBinding.inflate(LayoutInflater.from(parent.context))
        return ViewHolder(vb).apply {
            // The 8.5 radius is converted through numberToPx before the rounded outline is
            // applied.
            binding.container.setRoundedOutline(8.5.numberToPx())
        }
    }

    override fun getItemCount(): Int {
        // Rows are capped at two: a list of 5 shows 2 rows, and a list of 1 shows 1.
        return if (list.size <= 2) {
            list.size
        } else {
            2
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val reward = list[position]
        val vb = holder.binding
        vb.pickCb.isChecked = (selectedPosition == position)
        vb.portraitIv.loadImage(reward.avatar)
        vb.nameTv.text = reward.nickname
        vb.tipsTv.text = reward.subTitle
        vb.infoTv.text = reward.extInfo
        vb.realPortraitTv.visibility = if (reward.avatarVerify()) View.VISIBLE else View.GONE
        vb.root.setOnClickListener {
            val oldPosition = selectedPosition
            selectedPosition = position
            // Both rows are refreshed so the previous checkbox clears. For example, with 0
            // selected, a tap on row 1 sets selectedPosition to 1 and rebinds rows 1 and 0.
            notifyItemChanged(selectedPosition)
            notifyItemChanged(oldPosition)
        }
    }

    inner class ViewHolder(val binding: ItemCommendMaleBinding) : BaseViewHolder2(binding.root)
}
