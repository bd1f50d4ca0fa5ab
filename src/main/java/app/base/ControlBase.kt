/*
 * Subclasses keep the ControlBundle they are built with and supply the page configuration and an
 * ordered map of extra parameters.
 */
package app.base

import app.bundle.ControlBundle
import app.page.PageConfig
import java.util.LinkedHashMap

/**
 * 控件基类：持有参数包，子类给出页面配置与附加参数
 */
abstract class ControlBase(val controlBundle: ControlBundle) {
    abstract fun createPageConfig(): PageConfig

    abstract fun createExtras(): LinkedHashMap<String, Any>
}
