/*
 * Lays out a photo grid in which each cell loads a UserPic url, with a video badge when isVideo is
 * 1, or an element's string form. Tapping a cell opens ImagePopup over the whole list, starting at
 * that position, and passes along recyclerView and userId. Each holder sizes its cell once as a
 * square of 17.07% of screen width. The corner radius comes from corner, or 4dp when corner is
 * zero or less.
 */
package home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.home.binding.ItemCommendPhotoBinding
import app.ui.helper.dpToPx
import app.ui.helper.getScreenWidth
import app.ui.helper.nonDoubleClick
import com.melmeren.tk.common.dialog.ImagePopup
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.extension.setRoundedOutline
import com.melmeren.tk.common.net.entity.UserPic
import com.melmeren.tk.home.R

class PicGridAdapter(
    val recyclerView: RecyclerView,
    val list: List<Any>,
    val userId:String? = null,
    val corner:Int = 0,
) : RecyclerView.Adapter<PicGridAdapter.GridHolder>(){

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: GridHolder, position: Int) {
        val item = list.get(position)
        if (item is UserPic){
            holder.binding.photoIv.loadImage(item.url)
            holder.binding.ivVideo.isVisible = item.isVideo == 1
        }else{
            holder.binding.photoIv.loadImage(item.toString())
            holder.binding.ivVideo.visibility = View.GONE
        }

        // Built from the whole list, with the tapped item's kind choosing the mapping. When this
        // item is a UserPic, every element is cast to UserPic, and a missing url becomes an empty
        // string.
        val picList = when(item){
                is UserPic -> list.map { (it as UserPic).url.orEmpty() }
                else -> list.map { it.toString() }
            }

        holder.binding.photoIv.nonDoubleClick {
            ImagePopup.show(it.context,holder.binding.photoIv,
                    recyclerView,
                    position,
                    picList,
                    R.id.photoIv).apply {
                // The popup receives the owner id after it has been shown.
                this.uid = userId
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridHolder {
        val binding = ItemCommendPhotoBinding.inflate(LayoutInflater.from(parent.context))
        return GridHolder(binding)
    }

    inner class GridHolder(val binding: ItemCommendPhotoBinding): RecyclerView.ViewHolder(binding.root){
        init {
            val conner:Int = if (corner > 0) corner else binding.root.context.dpToPx(4f)
            binding.photoIv.setRoundedOutline(conner)
            val screenWidth = binding.root.context.getScreenWidth()
            // For example, a screen 1080 px wide gives 1080 × 0.1707 = 184.36, which truncates to
            // 184 px per side.
            val size = (screenWidth * 0.1707f).toInt()
            binding.photoIv.layoutParams.height = size
            binding.photoIv.layoutParams.width = size
        }
    }
}
