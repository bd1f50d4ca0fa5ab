// Stand-in for PanelSwitchHelper (panelSwitchHelper-androidx, not served by Maven Central): switches
// the layout under its root between no input, the soft keyboard and one of the
// PanelViews. Tapping a panel's trigger view opens that panel (tapping it again goes back to the
// keyboard), focusing the EditText goes to the keyboard, and the listeners are told of each
// switch. There is no keyboard-height tracking: the content is not moved and panels keep their
// layout height.
package com.effective.android.panel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.effective.android.panel.interfaces.PanelHeightMeasurer
import com.effective.android.panel.interfaces.listener.ContentScrollMeasurerBuilder
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListenerBuilder
import com.effective.android.panel.interfaces.listener.OnPanelChangeListenerBuilder
import com.effective.android.panel.interfaces.listener.OnViewClickListenerBuilder
import com.effective.android.panel.view.panel.PanelContainer
import com.effective.android.panel.view.panel.PanelView

class PanelSwitchHelper private constructor(builder: Builder) {
    private val root: View = builder.root
    private val panelListeners = builder.panelListeners.toList()
    private val focusListeners = builder.focusListeners.toList()
    private val clickListeners = builder.clickListeners.toList()
    private val container: PanelContainer? = find(root, PanelContainer::class.java)
    private val editText: EditText? = find(root, EditText::class.java)
    private var current: PanelView? = null
    private var keyboard = false

    init {
        editText?.setOnFocusChangeListener { v, hasFocus ->
            focusListeners.forEach { it.focusChange?.invoke(v, hasFocus) }
            if (hasFocus) toKeyboardState(false)
        }
        editText?.setOnClickListener { v ->
            clickListeners.forEach { it.clickBefore?.invoke(v) }
            toKeyboardState(false)
        }
        panels().forEach { panel ->
            root.findViewById<View>(panel.triggerViewId)?.setOnClickListener { trigger ->
                clickListeners.forEach { it.clickBefore?.invoke(trigger) }
                if (current === panel) toKeyboardState(false) else showPanel(panel)
            }
        }
        hidePanels()
    }

    private fun hidePanels() {
        container?.visibility = View.GONE
        panels().forEach { it.visibility = View.GONE }
    }

    private fun panels(): List<PanelView> = mutableListOf<PanelView>().also { collect(root, it) }

    private fun collect(view: View, out: MutableList<PanelView>) {
        if (view is PanelView) out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun showPanel(panel: PanelView) {
        keyboard = false
        current = panel
        hideKeyboard()
        panels().forEach { it.visibility = if (it === panel) View.VISIBLE else View.GONE }
        container?.visibility = View.VISIBLE
        panelListeners.forEach { it.panel?.invoke(panel) }
    }

    fun toKeyboardState(async: Boolean = false) {
        current = null
        hidePanels()
        editText?.let {
            it.requestFocus()
            inputMethod()?.showSoftInput(it, 0)
        }
        if (!keyboard) {
            keyboard = true
            panelListeners.forEach { it.keyboard?.invoke() }
        }
    }

    fun resetState() {
        val wasOpen = keyboard || current != null
        keyboard = false
        current = null
        hidePanels()
        hideKeyboard()
        if (wasOpen) panelListeners.forEach { it.none?.invoke() }
    }

    /** Closes the keyboard or panel for a back press; false when nothing was open. */
    fun hookSystemBackByPanelSwitcher(): Boolean {
        if (!keyboard && current == null) return false
        resetState()
        return true
    }

    private fun hideKeyboard() {
        editText?.let { inputMethod()?.hideSoftInputFromWindow(it.windowToken, 0) }
    }

    private fun inputMethod() =
        root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        }
        return null
    }

    /**
     * This stub keeps window but never reads it, while the library watches the window to follow
     * the keyboard.
     */
    class Builder(internal val window: Window?, internal val root: View) {
        internal val panelListeners = mutableListOf<OnPanelChangeListenerBuilder>()
        internal val focusListeners = mutableListOf<OnEditFocusChangeListenerBuilder>()
        internal val clickListeners = mutableListOf<OnViewClickListenerBuilder>()

        constructor(fragment: Fragment) : this(fragment.activity?.window, fragment.requireView())

        fun addPanelChangeListener(block: OnPanelChangeListenerBuilder.() -> Unit): Builder {
            panelListeners.add(OnPanelChangeListenerBuilder().apply(block))
            return this
        }

        fun addEditTextFocusChangeListener(block: OnEditFocusChangeListenerBuilder.() -> Unit): Builder {
            focusListeners.add(OnEditFocusChangeListenerBuilder().apply(block))
            return this
        }

        fun addViewClickListener(block: OnViewClickListenerBuilder.() -> Unit): Builder {
            clickListeners.add(OnViewClickListenerBuilder().apply(block))
            return this
        }

        /** Content scrolling follows the keyboard height, which the stand-in does not track. */
        fun addContentScrollMeasurer(block: ContentScrollMeasurerBuilder.() -> Unit): Builder {
            ContentScrollMeasurerBuilder().apply(block)
            return this
        }

        /** Panel heights follow the keyboard height, which the stand-in does not track. */
        fun addPanelHeightMeasurer(measurer: PanelHeightMeasurer): Builder = this

        /** Content scrolling is not done by the stand-in. */
        fun contentScrollOutsideEnable(enable: Boolean): Builder = this

        /**
         * Ignored here, while in the library it turns on its logging.
         */
        fun logTrack(enable: Boolean): Builder = this

        fun build(showKeyboard: Boolean = false): PanelSwitchHelper {
            val helper = PanelSwitchHelper(this)
            if (showKeyboard) helper.toKeyboardState()
            return helper
        }
    }
}
