/*
 * Supplies ControlBase with its two defaults: the page config from the shared AppConfigHolder
 * instance, and a new, empty, insertion-ordered extras map on every call.
 */
package app.control

import app.page.PageConfig
import app.bundle.ControlBundle
import app.base.ControlBase
import app.global.AppConfigHolder
import java.util.LinkedHashMap

class ControlDefaults (controlBundle: ControlBundle): ControlBase(controlBundle) {

    override fun createPageConfig(): PageConfig {
        return AppConfigHolder.getInstance().getPageConfig()
    }

    override fun createExtras(): LinkedHashMap<String, Any> {
        return LinkedHashMap()
    }

}
