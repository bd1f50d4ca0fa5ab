/*
 * Shows the user's live photos followed by one add tile, which disappears once the list reaches
 * maxCount. Bound items never change photos themselves: deletions and replacements build a new
 * list and hand it to viewModel.saveUserPhotos, and the photos setter refreshes imageUrls for the
 * preview popup. Replacing needs a fixed order: clicking a flagged photo records editIndex and
 * opens the picker in mode 2, then replacePhoto must be called with the picked path, which clears
 * editIndex. The attached RecyclerView is kept only while attached, for the popup.
 */
package livephoto

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.mine.binding.ItemEditorPhotoBinding
import app.ui.helper.numberToPx
import app.ui.helper.nonDoubleClick
import app.user.MediaPicker
import com.melmeren.tk.common.R
import com.melmeren.tk.common.base.BaseDialog
import com.melmeren.tk.common.dialog.ImagePopup
import com.melmeren.tk.common.extension.loadRoundImage
import com.melmeren.tk.common.net.entity.LivePhotoBean
import editor.detail.vm.EditorViewModel

class PhotoAdapter(
    val activity: FragmentActivity,
    val viewModel: EditorViewModel,
):RecyclerView.Adapter<PhotoAdapter.ViewHolder>(){
    companion object{
        const val TYPE_PHOTO = 1
        const val TYPE_ADD   = 2
    }
    private var recyclerView:RecyclerView?=null
    val picker by lazy { MediaPicker() }
    /**
     * Cap on photos; it decides whether the add tile is shown and how many images the add picker
     * may return.
     */
    var maxCount:Int = 8
    val imageUrls = arrayListOf<String>()
    /**
     * Position awaiting replacement; -1 means none, and replacePhoto does nothing then.
     */
    var editIndex = -1
    fun replacePhoto(data:String){
        if (editIndex>=0){
            // Swaps one entry in a copy, e.g. photos [a,b,c] with editIndex 1 gives [a,new,c]; the
            // new bean is built from the picked path only.
            val newItems = photos.toMutableList().also { it.removeAt(editIndex) }.also { it.add(editIndex, LivePhotoBean(photoBig = data)) }
            viewModel.saveUserPhotos(newItems)
            editIndex = -1
        }
    }
    /**
     * The setter keeps imageUrls in the same order as photos, so a popup index equals an adapter
     * position.
     */
    var photos: List<LivePhotoBean> = arrayListOf()
        set(value){
            field = value
            imageUrls.clear()
            imageUrls.addAll(field.map { it.photoBig })
        }
    override fun getItemCount(): Int {
        // With maxCount 8, five photos give six items (the last is the add tile), while eight
        // photos give eight items and no add tile.
        return if(photos.size==maxCount)
            photos.size
        else
            photos.size+1
    }
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        if (position<photos.size) {
            val item = photos[position]
            binding.imageIv.scaleType = ImageView.ScaleType.CENTER_CROP
            binding.imageIv.loadRoundImage(item.photoBig, 4.numberToPx())
            binding.warningIv.visibility = if(item.isWarning) View.VISIBLE else View.GONE
            binding.checkingTv.visibility = if(item.isChecking) View.VISIBLE else View.GONE
            // Delete is offered only for photos that are neither under review nor flagged.
            binding.deleteIv.visibility = if(!item.isChecking && !item.isWarning) View.VISIBLE else View.GONE
            binding.imageIv.nonDoubleClick {
                if (item.isWarning) {
                    // a flagged photo is replaced by a newly picked one
                    editIndex = position
                    // mode 2 marks a replacement pick and mode 1 marks an add pick.
                    picker.startFromActivity(activity, mode = 2)
                }else{
                    // bindingAdapterPosition is read at click time, so the popup opens on the
                    // holder's current position rather than the one captured at bind.
                    ImagePopup.show(it.context, binding.imageIv, recyclerView, holder.bindingAdapterPosition, imageUrls, R.id.imageIv)
                }
            }
            binding.deleteIv.nonDoubleClick {vv ->
                BaseDialog.create(vv.context, contentTxt = "确定要删除当前照片吗？", onConfirm = {
                    val newItems = photos.toMutableList()
                    photos.indexOf(item).let{idx->
                        if (idx>-1){
                            newItems.removeAt(idx)
                            viewModel.saveUserPhotos(newItems)
                        }
                    }
                })
            }
        } else if (position==photos.size) {
            // Holders are recycled, so delete and badge visibility and scale type are set again
            // for the add tile.
            binding.deleteIv.visibility = View.GONE
            binding.warningIv.visibility = View.GONE
            binding.checkingTv.visibility = View.GONE
            binding.imageIv.scaleType = ImageView.ScaleType.CENTER_INSIDE
            binding.imageIv.setImageResource(R.mipmap.ic_edit_life_camera)
            binding.imageIv.nonDoubleClick {
                // Limits the pick to the free slots, e.g. maxCount 8 with five photos allows three
                // more.
                picker.startFromActivity(activity, maxSelectNum = maxCount-photos.size, mode = 1)
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemEditorPhotoBinding.inflate(inflater)
        return  ViewHolder(binding)
    }
    inner class ViewHolder(val binding: ItemEditorPhotoBinding):RecyclerView.ViewHolder(binding.root)
}
