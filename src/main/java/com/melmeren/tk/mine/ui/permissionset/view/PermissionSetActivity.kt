/*
 * Shows and edits the message price, the voice and video call prices, and on/off switches for the
 * two call types. Settings arrive through the view model's live data and are stored in response.
 * refreshViews then writes them into the rows and switches. Tapping a price row opens a
 * single-choice dialog built from the matching price list. The chosen entry's id is written back
 * into response and passed to onItemSelect. A switch change greys out and disables its price row,
 * and only a user press reports the new flag through onItemSelect.
 */
package com.melmeren.tk.mine.ui.permissionset.view

import android.view.View
import app.mine.binding.PermissionSetBinding
import app.util.ClickGuard
import com.alibaba.android.arouter.facade.annotation.Route
import com.melmeren.tk.common.base.SingleSelectorDialog
import com.melmeren.tk.common.net.entity.PermissionSetResponse
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.mine.R

@Route(path = "/messgae/setting")
class PermissionSetActivity : BasePermissionActivity<PermissionSetBinding>() {

    /**
     * Last loaded settings, null until the first success. While it is null, taps open no dialog,
     * because each onClick branch first requires a non-null name list.
     */
    var response: PermissionSetResponse? = null

    /**
     * The rows use the activity as their click handler, so every tap ends up in onClick.
     */
    override fun initView() {
        binding.itemMsgChargePrice.setOnClickListener(this)
        binding.itemAudioCallPrice.setOnClickListener(this)
        binding.itemVideoCallPrice.setOnClickListener(this)
    }

    override fun initListener() {
        // Alpha 0.4 plus the disabled state marks the price row unavailable while the switch is
        // off. Alpha 1f and enabled restore it.
        binding.sbAudioCall.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.itemAudioCallPrice.alpha = 1f
                binding.itemAudioCallPrice.isEnabled = true
            } else {
                AppToast.show(getString(R.string.close_audio_call_hint))
                binding.itemAudioCallPrice.alpha = 0.4f
                binding.itemAudioCallPrice.isEnabled = false
            }
            // 有些地方点击赋值，只处理用户操作的地方
            if (buttonView.isPressed) {
                // The flag is encoded as 1 for on and 0 for off, and refreshViews reads any
                // non-zero value as on.
                onItemSelect { isEnableVoiceCall = if (isChecked) 1 else 0 }
            }
        }
        binding.sbVideoCall.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.itemVideoCallPrice.alpha = 1f
                binding.itemVideoCallPrice.isEnabled = true
            } else {
                AppToast.show(getString(R.string.close_audio_call_hint))
                binding.itemVideoCallPrice.alpha = 0.4f
                binding.itemVideoCallPrice.isEnabled = false
            }
            // refreshViews sets isChecked from code, where the button is not pressed, so only the
            // restyling above runs in that case.
            if (buttonView.isPressed) {
                onItemSelect { isEnableVideoCall = if (isChecked) 1 else 0 }
            }
        }
        // Only the success case is handled: the payload replaces response and the views are
        // redrawn.
        viewModel.permissionSetLiveData.observeState(this) {
            onSuccess { haveState ->
                response = haveState
                refreshViews()
            }
        }
    }

    override fun createBinding(): PermissionSetBinding =
        PermissionSetBinding.inflate(layoutInflater)

    override fun onClick(v: View?) {
        if (ClickGuard.isFastClick()) { // 防止频繁点击
            return
        }
        // The local copy is what the list and preselection are built from. The dialog callbacks
        // instead read this.response when the user confirms.
        val response = response
        when (v) {
            binding.itemMsgChargePrice -> {
                val messagePriceDist =
                    response?.messagePriceDist?.map { it.name }?.toMutableList()
                if (messagePriceDist != null) {
                    // The preselected label is the entry whose id, turned into a string, equals
                    // the stored id: id 3 matches "3". With no match, priceSelected is null.
                    val priceSelected =
                        response?.messagePriceDist?.find {
                            response?.messageChargePriceId == it.id.toString()
                        }?.name
                    SingleSelectorDialog.show(
                        this@PermissionSetActivity,
                        getString(R.string.msg_price),
                        getString(R.string.confirm),
                        priceSelected,
                        messagePriceDist,
                        { newPrice ->
                            val selectedResult = this.response?.messagePriceDist?.filter { it.name == newPrice }
                            // Matching is by display name, so if two entries share a name, index 0
                            // is the first in list order and its id is used.
                            if (selectedResult?.isNotEmpty() == true) {
                                // Updating the cached id keeps the preselection correct the next
                                // time the dialog opens, without a reload.
                                this.response?.messageChargePriceId = selectedResult[0].id.toString()
                                onItemSelect {
                                    // The field receives the entry id, not its display name.
                                    messageChargePrice = selectedResult[0].id.toString()
                                }
                            }
                        }
                    )
                }
            }
            binding.itemAudioCallPrice -> {
                val voiceCallPrice =
                    response?.voicePriceDist?.map { it.name }?.toMutableList()
                if (voiceCallPrice != null) {
                    val priceSelected =
                        response?.voicePriceDist?.find {
                            response?.voiceCallPriceId == it.id.toString()
                        }?.name
                    SingleSelectorDialog.show(
                        this@PermissionSetActivity,
                        getString(R.string.audio_call_price),
                        getString(R.string.confirm),
                        priceSelected,
                        voiceCallPrice,
                        { newPrice ->
                            val selectedResult = this.response?.voicePriceDist?.filter { it.name == newPrice }
                            if (selectedResult?.isNotEmpty() == true) {
                                this.response?.voiceCallPriceId = selectedResult[0].id.toString()
                                onItemSelect {
                                    // this names the onItemSelect receiver's property, which the
                                    // local name list voiceCallPrice shadows.
                                    this.voiceCallPrice = selectedResult[0].id.toString()
                                }
                            }
                        }
                    )
                }
            }
            binding.itemVideoCallPrice -> {
                val videoCallPrice =
                    response?.videoPriceDist?.map { it.name }?.toMutableList()
                if (videoCallPrice != null) {
                    // The same id-to-string lookup as the message row; it yields null when nothing
                    // matches.
                    val priceSelected = response?.videoPriceDist?.find {
                        response?.videoCallPriceId == it.id.toString()
                    }?.name
                    SingleSelectorDialog.show(
                        this@PermissionSetActivity,
                        getString(R.string.video_call_price),
                        getString(R.string.confirm),
                        priceSelected,
                        videoCallPrice,
                        { newPrice ->
                            val selectedResult = this.response?.videoPriceDist?.filter { it.name == newPrice }
                            if (selectedResult?.isNotEmpty() == true) {
                                this.response?.videoCallPriceId = selectedResult[0].id.toString()
                                onItemSelect {
                                    this.videoCallPrice = selectedResult[0].id.toString()
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Runs after each successful load, and the let makes it do nothing while response is null.
     */
    private fun refreshViews() {
        response?.let {
            // The row text comes straight from response's price field, not from a lookup in the
            // price list.
            binding.itemMsgChargePrice.setContent(it.messageChargePrice)
            binding.itemMsgChargePrice.setContentBold(true)
            binding.itemAudioCallPrice.setContent(it.voiceCallPrice)
            binding.itemAudioCallPrice.setContentBold(true)
            // Any non-zero flag counts as enabled. The styling below is applied here directly from
            // the loaded flag, in addition to the switch listener.
            binding.sbAudioCall.isChecked = it.isEnableVoiceCall() != 0
            if (binding.sbAudioCall.isChecked) {
                binding.itemAudioCallPrice.alpha = 1f
                binding.itemAudioCallPrice.isEnabled = true
            } else {
                binding.itemAudioCallPrice.alpha = 0.4f
                binding.itemAudioCallPrice.isEnabled = false
            }
            binding.itemVideoCallPrice.setContent(it.videoCallPrice)
            binding.itemVideoCallPrice.setContentBold(true)
            // Same rule as the voice switch: non-zero means enabled, and the video row is restyled
            // to match.
            binding.sbVideoCall.isChecked = it.isEnableVideoCall() != 0
            if (binding.sbVideoCall.isChecked) {
                binding.itemVideoCallPrice.alpha = 1f
                binding.itemVideoCallPrice.isEnabled = true
            } else {
                binding.itemVideoCallPrice.alpha = 0.4f
                binding.itemVideoCallPrice.isEnabled = false
            }
        }
    }
}
