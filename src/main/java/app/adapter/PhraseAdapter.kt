/*
 * Lists phrase entries, each row titled with a 1-based number and showing only the parts it has:
 * an image, a voice duration and a text. The state field picks the row's controls: 1 shows the
 * audit label and a divider, 3 shows the edit icon and a divider, and -1 shows only the add area.
 * Tapping a row whose state is not 1 stores its 1-based position in the bean and passes the bean
 * to onItemClick.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.PhraseItemBinding
import app.ui.helper.nonDoubleClick
import app.util.ScreenUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.net.entity.TopicP2PFemaleBean

/**
 * onItemClick defaults to a callback that does nothing.
 */
class PhraseAdapter(
    val context: Context,
    val mData: List<TopicP2PFemaleBean>,
    val onItemClick: (TopicP2PFemaleBean) -> Unit = {_->}
) : RecyclerView.Adapter<PhraseAdapter.PhraseViewHolder>() {
    override fun getItemCount(): Int {
      return mData.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: PhraseAdapter.PhraseViewHolder, position: Int) {
        val bean = mData[position]
        // The title is the fixed label plus position + 1, so the first row is numbered 1.
        holder.binding.tvTitle.text = "常用语${position + 1}"

        if (bean.image.isNullOrEmpty()){
            holder.binding.ivIcon.visibility = View.GONE
        }else{
            holder.binding.ivIcon.visibility = View.VISIBLE
            // The image is cropped to fill the view, then rounded with an 8 dp corner converted to
            // pixels.
            holder.binding.ivIcon.loadImage(bean.image) { transform(CenterCrop(), RoundedCorners(ScreenUtils.dpToPx(8.0f))) }
        }

        if (bean.audio.isNullOrEmpty()){
            holder.binding.tvVoice.visibility = View.GONE
        }else{
            holder.binding.tvVoice.visibility = View.VISIBLE
            // The duration is followed by two apostrophes, so 15 is shown as 15''.
            holder.binding.tvVoice.text = "${bean.duration}''"
        }

        if (bean.text.isNullOrEmpty()){
            holder.binding.tvContent.visibility = View.GONE
        }else{
            holder.binding.tvContent.visibility = View.VISIBLE
            holder.binding.tvContent.text = bean.text
        }

        if (bean.state == 1){
            //待审核
            holder.binding.tvAudit.visibility = View.VISIBLE
            holder.binding.ivEdit.visibility = View.GONE
            holder.binding.line.visibility = View.VISIBLE
            holder.binding.llAdd.visibility = View.GONE
        }else if (bean.state == 3){
            holder.binding.tvAudit.visibility = View.GONE
            holder.binding.ivEdit.visibility = View.VISIBLE
            holder.binding.line.visibility = View.VISIBLE
            holder.binding.llAdd.visibility = View.GONE
        }else if (bean.state == -1){
            //添加
            holder.binding.llAdd.visibility = View.VISIBLE
            holder.binding.tvAudit.visibility = View.GONE
            holder.binding.ivEdit.visibility = View.GONE
            holder.binding.line.visibility = View.GONE
        }

        // position is captured when the row is bound, so the value stored on tap is the row's
        // position at its last bind.
        holder.itemView.nonDoubleClick {
            // Rows waiting for review (state 1) ignore taps.
            if (bean.state != 1){
                // The bean is changed in place, so the callback reads the 1-based row number from
                // it.
                bean.position = position + 1
                onItemClick(bean)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhraseAdapter.PhraseViewHolder {
        val binding = PhraseItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return PhraseViewHolder(binding)
    }

    // Keeps the inflated binding so onBindViewHolder reaches the row's views directly.
    inner class PhraseViewHolder(val binding: PhraseItemBinding) : RecyclerView.ViewHolder(binding.root)
}
