// Stand-in for PanelSwitchHelper's listener builders (panelSwitchHelper-androidx, not served by
// Maven Central): the blocks the PanelSwitchHelper.Builder DSL fills in.
package com.effective.android.panel.interfaces.listener

import android.view.View
import com.effective.android.panel.view.panel.IPanelView

class OnPanelChangeListenerBuilder {
    internal var keyboard: (() -> Unit)? = null
    internal var none: (() -> Unit)? = null
    internal var panel: ((IPanelView?) -> Unit)? = null
    /**
     * This stub never calls it, while the library reports panel size changes through it.
     */
    internal var panelSizeChange: ((IPanelView?, Boolean, Int, Int, Int, Int) -> Unit)? = null

    fun onKeyboard(block: () -> Unit) { keyboard = block }
    fun onNone(block: () -> Unit) { none = block }
    fun onPanel(block: (IPanelView?) -> Unit) { panel = block }
    fun onPanelSizeChange(block: (IPanelView?, Boolean, Int, Int, Int, Int) -> Unit) { panelSizeChange = block }
}

class OnEditFocusChangeListenerBuilder {
    internal var focusChange: ((View?, Boolean) -> Unit)? = null

    fun onFocusChange(block: (View?, Boolean) -> Unit) { focusChange = block }
}

class OnViewClickListenerBuilder {
    internal var clickBefore: ((View?) -> Unit)? = null

    fun onClickBefore(block: (View?) -> Unit) { clickBefore = block }
}

class ContentScrollMeasurerBuilder {
    internal var scrollDistance: ((Int) -> Int)? = null
    internal var scrollViewId: (() -> Int)? = null

    fun getScrollDistance(block: (Int) -> Int) { scrollDistance = block }
    fun getScrollViewId(block: () -> Int) { scrollViewId = block }
}
