/*
 * Shows picked media paths as cells, at most maxCount of them, plus a trailing add cell while
 * there is room. The add cell starts the shared MediaPicker, asking only for the slots still free,
 * and addPath appends a path while the list is below maxCount. Each filled cell's delete icon
 * removes its path. Both the cells and getPaths read the single paths list, and every change
 * redraws the whole list with notifyDataSetChanged.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.mine.binding.ItemEditorPhotoBinding
import app.ui.helper.nonDoubleClick
import app.ui.helper.numberToPx
import app.user.MediaPicker
import com.melmeren.tk.common.R
import com.melmeren.tk.common.extension.loadRoundImage

/**
 * 反馈的图片/视频：最多 [maxCount] 个，未满时最后一格是添加按钮，每格可删除
 */
class FeedbackMediaAdapter(
    val activity: FragmentActivity,
    val maxCount: Int
) : RecyclerView.Adapter<FeedbackMediaAdapter.ViewHolder>() {

    private val paths = mutableListOf<String>()
    private val picker by lazy { MediaPicker() }

    inner class ViewHolder(val binding: ItemEditorPhotoBinding) : RecyclerView.ViewHolder(binding.root)

    fun picker(): MediaPicker = picker

    /**
     * Returns a copy, so callers cannot change what the adapter shows.
     */
    fun getPaths(): List<String> = paths.toList()

    fun addPath(path: String) {
        if (paths.size < maxCount) {
            paths.add(path)
            notifyDataSetChanged()
        }
    }

    /**
     * With maxCount 3: 0 paths give 1 cell (the add cell), 2 paths give 3 cells (two images and
     * the add cell), and 3 paths give 3 cells with no add cell.
     */
    override fun getItemCount(): Int = if (paths.size == maxCount) paths.size else paths.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemEditorPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        binding.warningIv.visibility = View.GONE
        binding.checkingTv.visibility = View.GONE
        if (position < paths.size) {
            val path = paths[position]
            binding.imageIv.scaleType = ImageView.ScaleType.CENTER_CROP
            binding.imageIv.loadRoundImage(path, 4.numberToPx())
            // Holders are reused, so the listener and visibility left over from an add cell are
            // cleared or reset here.
            binding.imageIv.setOnClickListener(null)
            binding.deleteIv.visibility = View.VISIBLE
            binding.deleteIv.nonDoubleClick {
                // Removes the captured path (the first equal string) rather than a position, so a
                // stale position cannot remove the wrong item.
                paths.remove(path)
                notifyDataSetChanged()
            }
        } else {
            binding.deleteIv.visibility = View.GONE
            binding.imageIv.scaleType = ImageView.ScaleType.CENTER_INSIDE
            binding.imageIv.setImageResource(R.mipmap.ic_edit_life_camera)
            binding.imageIv.nonDoubleClick {
                // Asks only for the free slots: with maxCount 9 and 4 paths, maxSelectNum is 5.
                picker.startFromActivity(activity, maxSelectNum = maxCount - paths.size, canCompress = true, hasAll = true)
            }
        }
    }
}
