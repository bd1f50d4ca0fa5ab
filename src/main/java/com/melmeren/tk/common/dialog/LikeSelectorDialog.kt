/*
 * Shows a stack of swipeable cards, one per LikeFemaleBean, in a centered popup. onCreate wires
 * the adapter, ItemTouchHelperCallback and SlideLayoutManager around the one items list, then
 * copies the caller's list into it. A drag reported with a direction above 1, or a tap on the like
 * icon that forces a right swipe, calls fastHeart for that card's user. The library's clear event
 * closes the popup, and every dismissal posts true on HOME_REFRESH_LIST_KEY. The swiped flag is
 * shared between the slide listener and the adapter to hide the first-card guide.
 */
package com.melmeren.tk.common.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dingmouren.layoutmanagergroup.slide.SlideLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.R
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.http.entity.HttpError
import com.melmeren.tk.common.net.entity.LikeFemaleBean
import com.melmeren.tk.common.util.AppToast
import app.user.ActivityStack
import app.user.FlowerGiftHelper
import app.user.UserRepository
import app.binding.DialogLikeSelectorBinding
import app.binding.ItemLikeSelectorBinding
import app.ui.helper.launch
import app.ui.helper.nonDoubleClick
import com.dingmouren.layoutmanagergroup.slide.ItemTouchHelperCallback
import com.dingmouren.layoutmanagergroup.slide.OnSlideListener
import com.lxj.xpopup.XPopup

/**
 * list is read once, in onCreate; later changes to it do not reach the cards.
 */
class LikeSelectorDialog(
    context: Context,
    val list: MutableList<LikeFemaleBean>
) : CenterPopupView(context) {

    private lateinit var binding: DialogLikeSelectorBinding
    private lateinit var mAdapter: SelectorAdapter
    /**
     * The same list instance goes to the adapter and the touch callback, so both see one card
     * order; it stays empty until the end of onCreate.
     */
    private val items = mutableListOf<LikeFemaleBean>()
    private lateinit var mItemTouchHelperCallback: ItemTouchHelperCallback<LikeFemaleBean>
    /**
     * Once true it never resets, so the guide overlay stays hidden on every later bind.
     */
    private var swiped = false
    val repository: UserRepository = UserRepository()
    override fun onCreate() {
        super.onCreate()
        binding = DialogLikeSelectorBinding.bind(popupImplView)
        mAdapter = SelectorAdapter(items)
        binding.rvList.adapter = mAdapter

        val callback = ItemTouchHelperCallback(mAdapter, items).also {
            mItemTouchHelperCallback = it
        }
        // One ItemTouchHelper is both handed to SlideLayoutManager and attached to rvList, so drag
        // handling and card layout work on the same RecyclerView.
        val touchHelper = ItemTouchHelper(callback)
        val layoutManager = SlideLayoutManager(binding.rvList, touchHelper)
        touchHelper.attachToRecyclerView(binding.rvList)
        binding.rvList.layoutManager = layoutManager

        callback.setOnSlideListener(object : OnSlideListener<LikeFemaleBean> {
            // Set on any drag movement, even one that does not complete a swipe.
            override fun onSliding(viewHolder: RecyclerView.ViewHolder?, ratio: Float, direction: Int) {
                swiped = true
            }

            override fun onClear() {
                dismiss()
            }

            override fun onSlided(viewHolder: RecyclerView.ViewHolder?, data: LikeFemaleBean?, position: Int) {
                // position is the side the card left by: 1 (left) sends nothing, 4 (right) sends
                // a heart; data is force-unwrapped, so a null item here throws.
                if (position > 1) {
                    fastHeart(data!!.userId)
                }
            }
        })

        // Filled last, after every listener is in place, and notifyDataSetChanged makes the
        // adapter bind the now non-empty list.
        items.addAll(list)
        mAdapter.notifyDataSetChanged()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Posted whether or not any heart was sent, so listeners refresh after each close of this
        // popup.
        LiveEventBus.get<Boolean>("HOME_REFRESH_LIST_KEY").post(true)
    }

    /**
     * The card has already left the stack when this runs. Success shows nothing; cash-not-enough
     * opens the top-up page on the top activity, if there is one, tagged "SLIDE_SELECTOR"; any
     * other failure toasts the server message.
     */
    fun fastHeart(userId: String) {
        lifecycleScope.launch(
            requestBlock = { repository.heart(userId, null, null) },
            resultCallback = { response ->
                if (!response.isSuccess) {
                    if (response.code == HttpError.CASH_NOT_ENOUGH_ERROR.code) {
                        ActivityStack.instance.topActivity()?.let {
                            FlowerGiftHelper.openTopupPage(it, "SLIDE_SELECTOR")
                        }
                    } else {
                        AppToast.show(response.msg)
                    }
                }
            }
        )
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_like_selector

    companion object {
        /**
         * isDestroyOnDismiss(true) has the popup destroyed once dismissed, so each call builds a
         * fresh dialog; the popup view is returned so the caller can close it.
         */
        fun show(context: Context, list: MutableList<LikeFemaleBean>): BasePopupView {
            return XPopup.Builder(context)
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .asCustom(LikeSelectorDialog(context, list))
                .show()
        }
    }

    /**
     * This items parameter shadows the dialog's field but is passed that same list in onCreate.
     */
    inner class SelectorAdapter(val items: List<LikeFemaleBean>) :
        RecyclerView.Adapter<HeartViewHolder>() {

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: HeartViewHolder, position: Int) {
            holder.binding.tvName.text = items[position].nickname.orEmpty()
            holder.binding.image.loadImage(items[position].avatar)
            holder.binding.tvLocation.text = items[position].info

            // The like icon runs the same swipe as a right drag, so it reaches onSlided and
            // fastHeart through the same path.
            holder.binding.ivLike.nonDoubleClick {
                mItemTouchHelperCallback.swipeTo(holder, ItemTouchHelper.RIGHT)
            }

            // 引导显示：仅第一项且未刷下过才显示
            holder.binding.rlGuide.visibility =
                if (!swiped && position == 0) View.VISIBLE else View.GONE
            holder.binding.rlGuide.setOnClickListener {
                // Marks the guide as seen for all later binds, not only this holder.
                swiped = true
                holder.binding.rlGuide.visibility = View.GONE
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeartViewHolder {
            val binding = ItemLikeSelectorBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return HeartViewHolder(binding)
        }
    }

    inner class HeartViewHolder(val binding: ItemLikeSelectorBinding) :
        RecyclerView.ViewHolder(binding.root)

}
