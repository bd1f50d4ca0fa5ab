/*
 * Renders home-page user cards with a rounded outline, nickname, avatar background, optional video
 * guide text and online status, and handles taps on two targets. Each target first checks whether
 * the card belongs to the signed-in user, and if so it opens the profile editor. Otherwise
 * enableCall decides whether the tap acts or shows a toast. The call icon passes the position back
 * through the call lambda behind runIfNotRestricted, and a tap on the card opens the user-detail
 * route.
 */
package app.home.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.binding.EntertainmentAdapterBinding
import app.ui.helper.numberToPx
import app.ui.helper.nonDoubleClick
import app.user.AppSession
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.extension.setRoundedOutline
import com.melmeren.tk.common.extension.setNickname
import com.melmeren.tk.common.extension.loadRoundImage
import com.melmeren.tk.common.net.entity.HomeEntertainmentUser
import com.melmeren.tk.common.util.AppToast
import router.RouteNavigator

class EntertainmentAdapter(
    val list: List<HomeEntertainmentUser>,
    val call: (position: Int) -> Unit
) : RecyclerView.Adapter<EntertainmentAdapter.EntertainmentViewHolder>() {
    inner class EntertainmentViewHolder(val binding: EntertainmentAdapterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Storing the holder as the view's tag lets code that holds only the item view get
            // back to its holder.
            itemView.tag = this@EntertainmentViewHolder
        }
    }

    override fun onBindViewHolder(holder: EntertainmentViewHolder, position: Int) {
        // The item is read through bindingAdapterPosition, while the call lambda below receives
        // the position parameter captured at bind time.
        val item = list[holder.bindingAdapterPosition]
        val binding = holder.binding
        binding.root.setRoundedOutline(8.numberToPx())
        binding.nameText.setNickname(
            nickname = item.nickname,
            item.decoration?.colorNickname,
            false
        )
        binding.backgroundView.loadRoundImage(item.avatar, 12.numberToPx())
        // Both null and an empty string hide the guide text. The else branch also makes the text
        // visible again on a recycled view that had hidden it.
        if (item.videoCardDesc.isNullOrEmpty()) {
            binding.videoGuideText.visibility = View.GONE
        } else {
            binding.videoGuideText.visibility = View.VISIBLE
            binding.videoGuideText.text = item.videoCardDesc
        }
        binding.statusText.visibility = if (item.isOnline == 1) View.VISIBLE else View.GONE

        //点击语音或视频呼叫
        binding.callIconView.nonDoubleClick {
            if (item.userId == AppSession.instance.userId) {
                RouteNavigator.navigate("/user/edit")
            } else {
                // Only an enableCall of exactly 1 reaches the call; any other value, including
                // null-free zero, falls through to the toast.
                if (item.enableCall == 1) {
                    AppSession.instance.runIfNotRestricted {
                        call(position)
                    }
                } else {
                    AppToast.show("你已加入推荐，快去找Ta聊天吧")
                }
            }

        }


        //点击整个条目
        binding.root.nonDoubleClick(false) {
            if (item.userId == AppSession.instance.userId) {
                RouteNavigator.navigate("/user/edit")
            } else {
                // An enableCall other than 1 shows the same toast as the icon path, so for such
                // users neither target calls or navigates.
                if (item.enableCall == 1) {
                    RouteNavigator.navigate(
                        "/home/userDetail",
                        item.userId
                    ) {
                        // The item's type is sent as an int extra under the key callType, next to
                        // the userId route argument.
                        it.withInt("callType", item.type)
                    }
                } else {
                    AppToast.show("你已加入推荐，快去找Ta聊天吧")
                }

            }

        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntertainmentViewHolder {
        val binding = EntertainmentAdapterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return EntertainmentViewHolder(binding)
    }


}
