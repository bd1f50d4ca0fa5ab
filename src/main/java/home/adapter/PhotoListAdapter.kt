/*
 * Shows a horizontal-agnostic list of small photos, each loaded from a UserPic url or, for any
 * other element, from its string form. The list is fixed at construction, and a null list yields
 * zero rows. Each holder rounds its photo corners by 4 units once, when it is created.
 */
package home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.binding.CommendSmallPhotoBinding
import app.ui.helper.numberToPx
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.extension.setRoundedOutline
import com.melmeren.tk.common.net.entity.UserPic

class PhotoListAdapter(val items: List<Any>?) : RecyclerView.Adapter<PhotoListAdapter.PhotoHolder>(){

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
        // items cannot be null here because a null list reports a count of zero.
        val item = items?.get(position)

        if (item is UserPic){
            holder.binding.photoIv.loadImage(item.url)
        }else {
            holder.binding.photoIv.loadImage(item.toString())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder {
        val binding = CommendSmallPhotoBinding.inflate(LayoutInflater.from(parent.context))
        return PhotoHolder(binding)
    }

    inner class PhotoHolder(val binding:CommendSmallPhotoBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.photoIv.setRoundedOutline(4.numberToPx())
        }
    }
}
