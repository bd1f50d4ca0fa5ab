// Stand-in for PanelSwitchHelper's PanelView (panelSwitchHelper-androidx, not served by Maven
// Central): one panel inside a PanelContainer. Its trigger view id comes from the layout's
// app:panel_trigger attribute.
package com.effective.android.panel.view.panel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class PanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), IPanelView {
    var triggerViewId: Int =
        attrs?.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "panel_trigger", View.NO_ID)
            ?: View.NO_ID

    override fun getBindingTriggerViewId(): Int = triggerViewId
}
