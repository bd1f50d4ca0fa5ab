/*
 * Backs the report picture grid from paths: one cell per path, plus a trailing add cell while
 * fewer than MAX_COUNT are chosen. The add cell starts the picker for the free slots. Picked paths
 * come back through addPath, delete buttons remove by current position, and every change redraws
 * the whole grid.
 */
package image

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemReportPhotoBinding
import app.user.MediaPicker
import com.melmeren.tk.common.extension.loadImage

/**
 * 举报图片（ReportActivity）：已选图片 + 末尾的添加格（未满 [MAX_COUNT] 张时）。添加格打开
 * [picker]，选择结果由页面通过 [addPath] 加回来。
 */
class ImageAdapter(val activity: FragmentActivity) : RecyclerView.Adapter<ImageAdapter.ViewHolder>() {
    companion object {
        const val MAX_COUNT = 4
    }

    private val paths = mutableListOf<String>()
    private val picker = MediaPicker()

    class ViewHolder(val binding: ItemReportPhotoBinding) : RecyclerView.ViewHolder(binding.root)

    fun picker() = picker

    fun selectedPaths(): List<String> = paths.toList()

    fun addPath(path: String?) {
        // Null or empty paths are dropped silently, and so is any path beyond the limit: with 4
        // paths chosen, a fifth is ignored.
        if (path.isNullOrEmpty() || paths.size >= MAX_COUNT) return
        paths.add(path)
        notifyDataSetChanged()
    }

    /**
     * For example, 0 paths give 1 cell (add only), 3 give 4, and 4 give 4 with no add cell.
     */
    override fun getItemCount() = if (paths.size < MAX_COUNT) paths.size + 1 else paths.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemReportPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        binding.videoIv.visibility = View.GONE
        if (position >= paths.size) {
            // The add cell.
            binding.deleteIv.visibility = View.GONE
            binding.imageIv.setImageResource(android.R.drawable.ic_menu_add)
            binding.root.setOnClickListener {
                // Asks only for the free slots; with 1 picture chosen, up to 3 more can be picked.
                picker.startFromActivity(activity, maxSelectNum = MAX_COUNT - paths.size, canCompress = true)
            }
        } else {
            binding.deleteIv.visibility = View.VISIBLE
            binding.deleteIv.setImageResource(android.R.drawable.ic_delete)
            binding.imageIv.loadImage(paths[position])
            // Cleared so that a recycled add cell's listener cannot open the picker from a picture
            // cell.
            binding.root.setOnClickListener(null)
            binding.deleteIv.setOnClickListener {
                // Read at click time rather than taken from the bound position, so the right path
                // goes after earlier deletes. NO_POSITION (-1) fails the range check.
                val index = holder.bindingAdapterPosition
                if (index in paths.indices) {
                    paths.removeAt(index)
                    notifyDataSetChanged()
                }
            }
        }
    }
}
