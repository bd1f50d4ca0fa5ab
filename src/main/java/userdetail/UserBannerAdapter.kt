/*
 * Shows a strip of user photo thumbnails with rounded corners, adding a play icon for entries that
 * have a bgVideo and outlining the selected one. A tap stores the position, rebinds every row so
 * the outline moves, then passes the position to action.
 */
package userdetail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.home.binding.DetailSmallPhotoBinding
import app.ui.helper.numberToPx
import com.melmeren.tk.common.R
import com.melmeren.tk.common.extension.loadRoundImage
import com.melmeren.tk.common.net.entity.UserDetailBanner

class UserBannerAdapter(
    val context: Context,
    val list: MutableList<UserDetailBanner>,
    val action: (Int) -> Unit
) :
    RecyclerView.Adapter<UserBannerAdapter.UserBannerViewHolder>() {

    /**
     * Loaded once and shared as the background of whichever row is selected. All other rows get
     * null.
     */
    private val selectedBackground = ContextCompat.getDrawable(context, R.drawable.shape_white_stroke_1)

    var selectedPosition = 0

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserBannerViewHolder {
        val binding =
            DetailSmallPhotoBinding.inflate(LayoutInflater.from(context), parent, false)
        return UserBannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UserBannerViewHolder, position: Int) {
        // The corner radius of 4 is converted with numberToPx before loading.
        holder.binding.ivVideoFirst.loadRoundImage(list[position].image, 4.numberToPx())
        holder.binding.ivVideoPlay.visibility =
            if (list[position].bgVideo.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.binding.root.background = if (position == selectedPosition) selectedBackground else null
        holder.binding.root.setOnClickListener {
            // The previous selected index is not kept separately, so every row is rebound to clear
            // the old outline. action runs after that redraw is requested.
            selectedPosition = position
            notifyDataSetChanged()
            action.invoke(position)
        }
    }

    class UserBannerViewHolder(val binding: DetailSmallPhotoBinding) :
        RecyclerView.ViewHolder(binding.root)

}
