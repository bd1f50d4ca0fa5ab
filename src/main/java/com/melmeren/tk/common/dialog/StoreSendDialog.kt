/*
 * Shows a centered popup for giving a store item (gift or gem) to another user, with a quantity
 * between 1 and the bean's num. The companion show() builds the popup through XPopup with outside
 * taps ignored. onCreate then binds the views, fills them from h5Bean, routes the five click
 * targets to onClick and subscribes to the GiftSender state. Confirm passes the item id, the
 * target user id and the count as text to sendGift. A success state shows a toast, reports true
 * through onSend and closes the popup.
 */
package com.melmeren.tk.common.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.R
import com.melmeren.tk.common.extension.setNickname
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.net.entity.StoreSendBean
import com.melmeren.tk.common.util.AppToast
import app.binding.StoreSendDialogBinding
import topup.GiftSender
import com.lxj.xpopup.XPopup

/**
 * 商店赠送弹窗
 *
 */
class StoreSendDialog(
    context: Context,
    val h5Bean: StoreSendBean?,
    val onSend: (Boolean) -> Unit = {},
) : CenterPopupView(context), View.OnClickListener {

    // Assigned in onCreate only after the null check on h5Bean, so it stays unset when there is no
    // bean.
    private lateinit var binding: StoreSendDialogBinding

    /** 赠送数量 */
    private var sendCount = 1

    /**
     * 添加到外部
     * @param context Context
     * @param bean StoreSendBean? 礼物或者宝石bean
     * @param onSend (Boolean) -> Unit 回调，结果会回传进来，true表示送礼成功
     */
    companion object {
        fun show(
            context: Context,
            bean: StoreSendBean?,
            onSend: (Boolean) -> Unit = {}
        ) {
            val dialog = StoreSendDialog(context, bean, onSend)
            // Outside taps are ignored, which leaves cancel and a successful send as the popup's
            // own ways to close.
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .asCustom(dialog)
                .show()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // With no bean nothing is bound, no listeners are set and the sender state is not
        // observed, so the bare layout is shown.
        if (null == h5Bean) return
        binding = StoreSendDialogBinding.bind(popupImplView)
        refreshUi()

        binding.ctvAdd.setOnClickListener(this)
        binding.ctvSub.setOnClickListener(this)
        binding.tvMore.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
        binding.tvConfirm.setOnClickListener(this)

        // The popup is the observer and only the success branch is handled, so a failed send
        // leaves the popup open and onSend is not called.
        giftSender.stateHolder().observeState(this) {
            onSuccess {
                AppToast.show("已赠送")
                onSend(true)
                dismiss()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun refreshUi() {
        h5Bean?.let { data ->
            // 头像
            binding.ivAvatar.loadImage(data.toUserAvatar)
            // 用户名
            binding.tvName.text = data.toUserName
            // 礼物名字
            binding.tvGiftName.text = "[${data.name}] × "

            // An icon ending in svga is played as an animation and any other icon is loaded as an
            // image. Without an icon the item shows as a colored nickname, or else as a
            // pretty-number badge when both the number and its picture are present.
            if (!data.icon.isNullOrEmpty()) {
                if (data.icon.endsWith("svga")) {
                    binding.sVGAContainer.playSvga(data.icon)
                } else {
                    binding.ivImage.loadImage(data.icon)
                }
            } else {
                if (!data.colorNickname.isNullOrEmpty()) {
                    binding.tvColorName.visibility = View.VISIBLE
                    binding.tvColorName.setNickname("彩色昵称", data.colorNickname)
                } else {
                    if (!data.prettyNumber.isNullOrEmpty() && !data.prettyNumberPic.isNullOrEmpty()) {
                        binding.cuteNumberView.run {
                            visibility = View.VISIBLE

                            setPrettyNumber(data.prettyNumberPic, data.prettyNumber)
                        }
                    }
                }
            }

            // 最多加到限量的最大值
            binding.ctvAdd.isEnabled = data.num > 1
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_store_send
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.ctvAdd -> {
                // At the cap, the count stays the same and add is disabled. For example, with num
                // 3, taps go 1→2→3, and the next tap only disables add.
                if (sendCount >= h5Bean!!.num) {
                    binding.ctvAdd.isEnabled = false
                    return
                }
                sendCount++
                binding.tvNumber.text = sendCount.toString()
                if (sendCount > 1) {
                    binding.ctvSub.isEnabled = true
                }
            }

            binding.ctvSub -> {
                // At 1 the count does not go lower, and subtract is disabled instead.
                if (sendCount <= 1) {
                    binding.ctvSub.isEnabled = false
                } else {
                    sendCount--
                    binding.tvNumber.text = sendCount.toString()
                }
                // Add is enabled again whenever the count is back below num, e.g. going from 3 to
                // 2 with num 3.
                binding.ctvAdd.isEnabled = sendCount < h5Bean!!.num
            }

            binding.tvMore -> {
                // Jumps straight to the maximum. Because sendCount now equals num, the check below
                // holds and add is disabled.
                sendCount = h5Bean!!.num
                if (sendCount > 1) {
                    binding.ctvSub.isEnabled = true
                }
                if (sendCount >= h5Bean!!.num) {
                    binding.ctvAdd.isEnabled = false
                }
                binding.tvNumber.text = sendCount.toString()
            }

            binding.tvCancel -> {
                dismiss()
            }

            binding.tvConfirm -> {
                // Nothing is sent unless both the item id and the receiver id are present.
                if (h5Bean?.id.isNullOrEmpty() || h5Bean?.toUserId.isNullOrEmpty()) {
                    return
                }
                giftSender.sendGift(h5Bean!!.id!!, h5Bean!!.toUserId!!, sendCount.toString())
            }
        }
    }

    // Created with the popup. onCreate observes its state, and confirm sends through it.
    private val giftSender = GiftSender()
}
