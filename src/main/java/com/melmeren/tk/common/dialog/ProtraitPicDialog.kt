/*
 * A bottom sheet offering take-photo, album and cancel choices, where each choice closes the sheet
 * and then calls the matching caller callback. onCreate() binds the layout, gives its RecyclerView
 * a five-column grid and a PhotoStyleAdapter that this class never fills, and attaches the three
 * click handlers. The binding is local to onCreate(), so no other method touches the views after
 * setup.
 */
package com.melmeren.tk.common.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.melmeren.tk.common.R
import com.melmeren.tk.common.base.BaseBottomPopupView
import app.binding.DialogUpLoadPicBinding
import app.chatui.PhotoStyleAdapter
import app.ui.helper.nonDoubleClick

@SuppressLint("ViewConstructor")
class ProtraitPicDialog(
    context: Context,
    val onPhoto: () -> Unit = {},
    val onAlbum: () -> Unit = {},
    val onCancel: () -> Unit = {}
) : BaseBottomPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        val binding = DialogUpLoadPicBinding.bind(popupImplView)
        // With five columns, ten adapter items would lay out as two rows of five.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 5)
        val adapter = PhotoStyleAdapter()
        binding.recyclerView.adapter = adapter

        // nonDoubleClick gets false on all three buttons here, while the other dialogs use its
        // default argument.
        binding.tvTakePhoto.nonDoubleClick(false) {
            onPhotoClick(it)
        }

        binding.tvAlbum.nonDoubleClick(false) {
            onAlbumClick(it)
        }

        binding.tvCancel.nonDoubleClick(false) {
            onCancelClick(it)
        }
    }

    private fun onPhotoClick(view: View) {
        // Each handler calls dismiss() first, then the caller's callback, so the callback runs after dismiss()
        // returns.
        dismiss()
        onPhoto.invoke()
    }

    private fun onAlbumClick(view: View) {
        dismiss()
        onAlbum.invoke()
    }

    private fun onCancelClick(view: View) {
        dismiss()
        onCancel.invoke()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_up_load_pic
    }
}
