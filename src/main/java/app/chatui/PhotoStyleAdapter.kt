/*
 * Shows five fixed sample portraits, each with a caption and a marker icon; the first two are
 * marked as acceptable and the other three as rejected.
 */
package app.chatui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PortraitPicItemBinding
import com.melmeren.tk.common.R

class PhotoStyleAdapter : RecyclerView.Adapter<PhotoStyleAdapter.PhotoStyleViewHolder>() {

    val imageResIds = listOf(
        R.mipmap.ic_protrait_simple_1,
        R.mipmap.ic_protrait_simple_2,
        R.mipmap.ic_protrait_simple_3,
        R.mipmap.ic_protrait_simple_4,
        R.mipmap.ic_protrait_simple_5,
    )
    /**
     * Must keep the same length and order as imageResIds, because both are indexed by position and
     * the item count comes from imageResIds.
     */
    val labels = listOf(
        "清晰近照",
        "上半身照",
        "模糊不清",
        "过于暴露",
        "P图过度"
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoStyleViewHolder {
        val binding = PortraitPicItemBinding.inflate(LayoutInflater.from(parent.context))
        return PhotoStyleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PhotoStyleViewHolder, position: Int) {
        holder.binding.apply {
            photoIv.setImageResource(imageResIds[position])
            nameTv.text = labels[position]
            // Positions 0 and 1 get the check icon, positions 2 to 4 the error icon.
            iconIv.setImageResource(if (position < 2) R.mipmap.ic_right_16 else R.mipmap.ic_error_16)
        }
    }

    override fun getItemCount() = imageResIds.size

    inner class PhotoStyleViewHolder(val binding: PortraitPicItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
