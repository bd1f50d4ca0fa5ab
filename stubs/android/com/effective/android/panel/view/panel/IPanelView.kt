// Stand-in for PanelSwitchHelper's IPanelView (panelSwitchHelper-androidx, not served by Maven
// Central): a panel, opened by tapping the view with its trigger id.
package com.effective.android.panel.view.panel

interface IPanelView {
    fun getBindingTriggerViewId(): Int
}
