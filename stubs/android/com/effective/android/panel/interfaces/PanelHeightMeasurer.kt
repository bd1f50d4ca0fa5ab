// Stand-in for PanelSwitchHelper's PanelHeightMeasurer (panelSwitchHelper-androidx, not served by
// Maven Central): the height a panel opens with.
package com.effective.android.panel.interfaces

interface PanelHeightMeasurer {
    fun synchronizeKeyboardHeight(): Boolean
    fun getTargetPanelDefaultHeight(): Int
    fun getPanelTriggerId(): Int
}
