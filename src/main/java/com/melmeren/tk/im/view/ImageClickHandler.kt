/*
 * Opens an image popup when a chat image is tapped, passing the URL list, the tapped index and the
 * message RecyclerView.
 */
package com.melmeren.tk.im.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.melmeren.tk.common.dialog.ImagePopup
import com.melmeren.tk.im.R

internal class ImageClickHandler(
    private val context: Context,
    private val view: View,
    private val fragment: MessageFragment
) : (List<String>, Int) -> Unit {
    override fun invoke(url: List<String>, i: Int) {
        onImageClicked(url, i)
    }

    private fun onImageClicked(url: List<String>, i: Int) {
        // The cast throws ClassCastException unless the clicked view is an ImageView.
        ImagePopup.show(context, view as ImageView, bindingOf(fragment).rvMsg, i, url, R.id.iv_image)
    }
}
