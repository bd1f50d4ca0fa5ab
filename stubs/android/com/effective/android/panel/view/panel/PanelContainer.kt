// Stand-in for PanelSwitchHelper's PanelContainer (panelSwitchHelper-androidx, not served by Maven
// Central): holds the PanelViews; it is shown only while a panel is open.
package com.effective.android.panel.view.panel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PanelContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
