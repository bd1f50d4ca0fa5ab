/*
 * Stores extra properties for this View in the SDK through setViewProperties, built from an
 * optional element content plus a caller block; unlike SensorsTracker, nothing checks the enabled
 * flag.
 */
package app.analytics

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

fun View.setViewTrackProps(
    elementContent: String? = null,
    block: MutableMap<String, Any?>.() -> Unit = {}
) {
    val properties = JSONObject()
    // $element_content is added only when non-null.
    elementContent?.let { properties.put("\$element_content", it) }
    val map = buildMap(block)
    map.forEach { properties.put(it.key, it.value) }

    SensorsDataAPI.sharedInstance().setViewProperties(this, properties)
}
