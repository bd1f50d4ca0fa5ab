// Stand-in for PanelSwitchHelper's PanelSwitchLayout (panelSwitchHelper-androidx, not served by
// Maven Central): the root that holds the content (with its EditText) and the PanelContainer.
package com.effective.android.panel.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class PanelSwitchLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
