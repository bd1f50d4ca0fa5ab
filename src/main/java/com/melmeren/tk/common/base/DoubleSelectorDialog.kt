/*
 * Shows a bottom popup with two independent string wheels and returns the pair of strings under
 * them when confirmed. show builds the dialog and hands it to XPopup. onCreate sets an optional
 * title and confirm-button text, loads each list into a StringWheelAdapter and puts each wheel at
 * the index of its default string. onConfirm reads each wheel's currentItem back into its own
 * list, while onCancelClick only dismisses and calls onCancel. The wheels are not linked, so
 * moving one never changes the other.
 */
package com.melmeren.tk.common.base

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.melmeren.tk.common.R
import app.ui.helper.nonDoubleClick
import app.util.ScreenUtils

/**
 * sure replaces the confirm button's text. defaultLeft and defaultRight are found in the lists by
 * equality, not by position.
 */
class DoubleSelectorDialog(
    context: Context,
    val title: String? = null,
    val sure: String? = null,
    val defaultLeft: String?,
    val defaultRight: String?,
    val listLeft: List<String>,
    val listRight: List<String>,
    val onSelected: (left: String, right: String) -> Unit,
    val onCancel: () -> Unit = {}
) : BottomPopupView(context) {

    companion object {
        fun show(
            context: Context,
            title: String? = null,
            sure: String? = null,
            defaultLeft: String?,
            defaultRight: String?,
            listLeft: List<String>,
            listRight: List<String>,
            onSelected: (left: String, right: String) -> Unit,
            onCancel: () -> Unit = {}
        ) {
            XPopup.Builder(context)
                .asCustom(DoubleSelectorDialog(context, title, sure, defaultLeft, defaultRight, listLeft, listRight, onSelected, onCancel))
                .show()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_base_selector

    override fun onCreate() {
        super.onCreate()

        title?.let {
            findViewById<TextView>(R.id.tv_title).text = it
        }

        sure?.let {
            // An empty sure string is skipped, so the layout's own button text stays; a null one
            // never reaches this check.
            if (it.isNotEmpty()) {
                findViewById<TextView>(R.id.tv_sure).text = it
            }
        }

        val leftWheelView: WheelView = findViewById(R.id.wvLeft)
        val rightWheelView: WheelView = findViewById(R.id.wvRight)

        leftWheelView.apply {
            visibility = VISIBLE
            adapter = StringWheelAdapter(listLeft)
            // indexOf returns the first equal entry: with listLeft ["A","B","B"] and defaultLeft
            // "B" the wheel starts at 1. A default that is absent or null and not in the list
            // gives -1.
            currentItem = listLeft.indexOf(defaultLeft)
            setItemsVisibleCount(5)
            setDividerType(WheelView.DividerType.WRAP)
            setLineSpacingMultiplier(3f)
            setDividerColor(Color.parseColor("#ff5252"))
            setDividerWidth(ScreenUtils.dpToPx(2f, this@DoubleSelectorDialog.context))
            setCyclic(false)
        }

        rightWheelView.apply {
            visibility = VISIBLE
            adapter = StringWheelAdapter(listRight)
            // The same equality lookup, done for the right list on its own.
            currentItem = listRight.indexOf(defaultRight)
            setItemsVisibleCount(5)
            setDividerType(WheelView.DividerType.WRAP)
            setLineSpacingMultiplier(3f)
            setDividerColor(Color.parseColor("#ff5252"))
            setDividerWidth(ScreenUtils.dpToPx(2f, this@DoubleSelectorDialog.context))
            setCyclic(false)
        }

        findViewById<View>(R.id.tv_sure).nonDoubleClick {
            onConfirm(this, leftWheelView, rightWheelView, it)
        }

        findViewById<View>(R.id.tv_cancel).nonDoubleClick {
            onCancelClick(this, it)
        }
    }

    private fun onConfirm(dialog: DoubleSelectorDialog, leftWheelView: WheelView, rightWheelView: WheelView, it: View?) {
        dialog.dismiss()
        // Each value is looked up by its wheel's current index, so the callback receives the
        // strings themselves, not their positions.
        dialog.onSelected(dialog.listLeft[leftWheelView.currentItem], dialog.listRight[rightWheelView.currentItem])
    }

    private fun onCancelClick(dialog: DoubleSelectorDialog, it: View?) {
        // Dismisses before calling onCancel, the same order onConfirm uses.
        dialog.dismiss()
        dialog.onCancel()
    }

    // Adapts a string list to WheelView. getItem and getItemsCount read the list directly, and
    // indexOf follows List.indexOf equality.
    inner class StringWheelAdapter(val items: List<String>) : WheelAdapter<String> {
        override fun getItem(index: Int) = items[index]
        override fun indexOf(o: String?) = items.indexOf(o)

        override fun getItemsCount(): Int = items.size
    }
}
