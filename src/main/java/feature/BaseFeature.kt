/*
 * Subclasses read incoming data in onFeatureData and record numbers in values, which keeps keys in
 * insertion order.
 */
package feature

import model.FeaturesData

/**
 * 功能项：收到下发数据时，名称匹配且启用才生效；生效的数值写入 values
 */
abstract class BaseFeature {
    val values = LinkedHashMap<String, Double>()

    abstract fun onFeatureData(featuresData: FeaturesData)

    protected fun applyIfEnabled(name: String, params: Map<String, Any>?, block: () -> Unit) {
        // Only an empty name or an explicit enabled = false skips the block. Null params, or
        // params with no enabled key, count as enabled.
        if (name.isNotEmpty() && params?.get("enabled") != false) block()
    }

    protected fun setDouble(key: String, value: Double) {
        values[key] = value
    }
}
