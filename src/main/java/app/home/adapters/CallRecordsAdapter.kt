/*
 * Binds a fixed list of call-history entries into rows that show the avatar with its frame, the
 * nickname, the tip text, the time, a call-type icon, the tip colour and an online dot. Taps on
 * the row and on the icon go to the two lambdas the caller supplies, and the icon tap runs only
 * inside AppSession's runIfNotRestricted gate. Both lambdas default to no-ops, so a caller may
 * pass only the handler it needs.
 */
package app.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.binding.CallRecordItemBinding
import app.ui.helper.nonDoubleClick
import app.user.AppSession
import com.melmeren.tk.common.extension.setNickname
import com.melmeren.tk.common.net.entity.CallRecordsResponse
import com.melmeren.tk.home.R

class CallRecordsAdapter(
    private val context: Context,
    private val data: List<CallRecordsResponse>,
    val onItemClick: (CallRecordsResponse) -> Unit = {},
    val onCall: (CallRecordsResponse) -> Unit = {}
) : RecyclerView.Adapter<CallRecordsAdapter.CallRecordsViewHolder>() {
    inner class CallRecordsViewHolder(val binding: CallRecordItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: CallRecordsViewHolder, position: Int) {
        val item = data[position]
        /**
         * decoration may be null; the safe calls then pass a null frame and a null colour
         * nickname.
         */
        val md = item.decoration
        holder.binding.portraitView.setPortraitAndFrame(
            portrait = item.avatar,
            frame = md?.avatarFrame
        )
        holder.binding.nickNameText.setNickname(
            nickname = item.nickname,
            colorNickname = md?.colorNickname
        )

        holder.binding.contentText.text=item.tip
        holder.binding.timeText.text=item.time

        /**
         * The icon is chosen from type and subtype together; for example, type 2 with subtype 1
         * gives the dial video image. Any other combination leaves the icon untouched, so a
         * recycled row keeps the previous item's image.
         */
        if (item.type == 1) {//语音通话
            if (item.subtype == 1) {//主动呼叫
              holder.binding.icon.setImageResource(R.mipmap.ic_call_records_dial_audio)
            } else if (item.subtype == 2) {//接听
                holder.binding.icon.setImageResource(R.mipmap.ic_call_records_answerl_audio)
            }
        } else if (item.type == 2) {//视频通话
            if (item.subtype == 1) {//主动呼叫
                holder.binding.icon.setImageResource(R.mipmap.ic_call_records_dial_video)
            } else if (item.subtype == 2) {//接听
                holder.binding.icon.setImageResource(R.mipmap.ic_call_records_answer_video)
            }
        }
        /**
         * A tipRed of 1 gives the red colour, and every other value, including 0, resets the text
         * to grey. Both branches are needed because holders are reused.
         */
        if (item.tipRed == 1) {
            holder.binding.contentText.setTextColor(context.getColor(R.color.color_FF5252))
        } else {
            holder.binding.contentText.setTextColor(context.getColor(R.color.color_4E4E50))
        }
        holder.binding.onlineView.visibility = if(item.isOnline==1) View.VISIBLE else View.GONE
        bindClickListeners(item, holder)
    }

    // The listeners are set again on every bind, so each closure captures the current item rather
    // than one from an earlier binding of this holder.
    private fun bindClickListeners(item: CallRecordsResponse, holder: CallRecordsViewHolder) {
        holder.itemView.nonDoubleClick {
            onItemClick(item)
        }
        holder.binding.icon.nonDoubleClick {
            AppSession.instance.runIfNotRestricted {
                onCall(item)
            }

        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallRecordsViewHolder {
        val binding =
            CallRecordItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return CallRecordsViewHolder(binding)
    }

}
