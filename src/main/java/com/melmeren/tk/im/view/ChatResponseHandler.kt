/*
 * Applies a loaded chat response to the message screen. It copies the partner's nickname and
 * avatar onto the shared chat bean and stores the response. When auto-scroll is set, it configures
 * the input bar and an optional video guide. It then notifies the adapter, closes panels if
 * auto-scroll is off, and refreshes both topic lists and their visibility.
 */
package com.melmeren.tk.im.view

import android.view.View
import com.melmeren.tk.common.net.entity.ImChatResponse

internal class ChatResponseHandler(
    private val fragment: MessageFragment
) : (ImChatResponse) -> Unit {
    override fun invoke(imChat: ImChatResponse) {
        onChatInfoLoaded(imChat)
    }

    private fun onChatInfoLoaded(imChat: ImChatResponse) {
        imBeanOf(fragment)?.nickName = imChat.nickname
        imBeanOf(fragment)?.faceUrl = imChat.avatar
        setChatResponseOf(fragment, imChat)
        // The flag is cleared at once, so this block runs only until something sets it again;
        // text, voice and video input are each enabled only when the matching field equals 1.
        if (isAutoScroll(fragment)) {
            setAutoScrollOf(fragment, false)
            setInputEnabledOf(
                fragment,
                imChat.isAllowChat == 1,
                imChat.isEnableVoiceCall == 1,
                imChat.isEnableVideoCall == 1,
                true
            )
            if (imChat.videoCardDesc.isNullOrEmpty()) {
                bindingOf(fragment).tvVideoFreeGuide.visibility = View.GONE
            } else {
                bindingOf(fragment).tvVideoFreeGuide.visibility = View.VISIBLE
                bindingOf(fragment).tvVideoFreeGuide.text = imChat.videoCardDesc
                // Hide the free video guide again after three seconds
                bindingOf(fragment).root.postDelayed(
                    { hideVideoGuide(fragment) },
                    3000
                )
            }
        }
        messageAdapterOf(fragment)?.notifyItemRangeInserted(4, 1)
        if (!isAutoScroll(fragment)) {
            closePanelsOf(fragment)
        }
        showMaleTopicsOf(fragment)
        showFemaleTopicsOf(fragment)
        refreshTopicVisibilityOf(fragment)
    }

    companion object {
        private fun hideVideoGuide(fragment: MessageFragment) {
            // The delayed hide may run after the fragment is detached, so the binding is touched
            // only while it is added.
            if (fragment.isAdded) {
                bindingOf(fragment).tvVideoFreeGuide.visibility = View.GONE
            }
        }
    }
}
