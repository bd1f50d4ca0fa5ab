/*
 * Lists users as toggleable rows. The picked state lives in each UserBean's isPicked, so it
 * survives view recycling and rebinding. getPickedUids later reads those same flags to collect the
 * chosen users.
 */
package app.chatui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemFastHeartBinding
import com.melmeren.tk.common.R
import com.melmeren.tk.common.base.BaseViewHolder2
import com.melmeren.tk.common.net.entity.UserBean

class UserPickAdapter(val list: List<UserBean>) :
    RecyclerView.Adapter<UserPickAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val vb = ItemFastHeartBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(vb)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = list[position]
        val vb = holder.binding
        vb.portraitIv.setBorderStyle()
        vb.portraitIv.loadPortrait(user.avatar)
        vb.nameTv.text = user.nickname
        // The checkbox carries the user's uid as its tag.
        vb.pickCb.tag = user.uid
        vb.pickCb.isChecked = user.isPicked
        vb.root.setOnClickListener {
            // A tap flips the checkbox and copies the new state into the bean. The border becomes
            // color_ffdb26 when the user is picked and transparent when not.
            vb.pickCb.isChecked = !vb.pickCb.isChecked
            user.isPicked = vb.pickCb.isChecked
            if (user.isPicked) {
                vb.portraitIv.setBorderStyle(R.color.color_ffdb26)
            } else {
                vb.portraitIv.setBorderStyle(R.color.transparent)
            }
        }
    }

    inner class ViewHolder(val binding: ItemFastHeartBinding) : BaseViewHolder2(binding.root)

    /**
     * Collects the uids of picked users in list order and returns them as a read-only copy. The
     * result is empty when nobody is picked.
     */
    fun getPickedUids(): List<String> {
        val result = ArrayList<String>()
        for (user in list) {
            if (user.isPicked) {
                result.add(user.uid)
            }
        }
        return result.toList()
    }
}
