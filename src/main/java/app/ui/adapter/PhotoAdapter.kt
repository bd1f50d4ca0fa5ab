/*
 * Shows a fixed list of Pic items as image cells, each loading the item's smallPic with a center
 * crop, rounded corners, a placeholder and a ripple foreground. A tap hands the caller's onClick
 * both the tapped ImageView and the bound position, and leaves what happens next to the caller.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdapterLifeImageBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.ui.helper.numberToPx
import com.melmeren.tk.common.R
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.net.entity.Pic

/**
 * 图片网格适配器
 */
class PhotoAdapter(
    val list: List<Pic>,
    val onClick: (ImageView, Int) -> Unit,
) : RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        with(holder.binding) {
            // 自定义涟漪背景
            image.foreground =
                ContextCompat.getDrawable(holder.binding.image.context, R.drawable.ripple_4dp)

            // 加载图片
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            // The trailing block configures the load request: the placeholder shows until the
            // image arrives, and CenterCrop runs before RoundedCorners so the corners are cut on
            // the already cropped bitmap.
            image.loadImage(
                list[position].smallPic
            ) {
                placeholder(R.drawable.shape_f1f1f1_4).transform(CenterCrop(), RoundedCorners(4.numberToPx()))
            }

            // 点击事件
            image.setOnClickListener {
                // The index passed is the position captured when this cell was bound.
                onClick.invoke(holder.binding.image, position)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ) = PhotoViewHolder(
        AdapterLifeImageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    inner class PhotoViewHolder(val binding: AdapterLifeImageBinding) :
        RecyclerView.ViewHolder(binding.root)
}
