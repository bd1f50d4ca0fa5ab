/*
 * Binds script entries to rows that show an avatar and a nickname, and passes a tap on a row to
 * onItemClick with that row's entry. Content, time and read count are set to empty text on every
 * bind, so a recycled row never keeps earlier values in them. The default callback does nothing.
 */
package app.home.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.binding.SmallScripItemBinding
import image.AvatarLoader
import app.ui.helper.nonDoubleClick
import com.melmeren.tk.common.net.entity.SmallScripListBean

class ScriptListAdapter(
    private val context: Context,
    private val data: List<SmallScripListBean>,
    val onItemClick: (SmallScripListBean) -> Unit = {}
) :
    RecyclerView.Adapter<ScriptListAdapter.ScriptViewHolder>() {

    inner class ScriptViewHolder(val binding: SmallScripItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScriptViewHolder {
        val binding = SmallScripItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ScriptViewHolder(binding)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: ScriptViewHolder, position: Int) {
        val toyScripItemBean = data[position]
        AvatarLoader.loadDefault(holder.binding.ivPortrait, toyScripItemBean.avatar)
        holder.binding.tvNickName.text = toyScripItemBean.nickname
        holder.binding.tvContent.text = ""
        holder.binding.tvTime.text = ""
        holder.binding.tvReadCount.text = ""

        bindClickListener(toyScripItemBean, holder)
    }

    // The listener is set again on each bind, so a recycled holder reports the entry it now shows
    // and not the one it showed before.
    fun bindClickListener(toyScripItemBean: SmallScripListBean, holder: ScriptViewHolder) {
        holder.itemView.nonDoubleClick {
            onItemClick(toyScripItemBean)
        }
    }
}
