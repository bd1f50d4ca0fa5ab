/*
 * Names each event from its id, so 12 gives event_12, with value and channel attached.
 */
package app.event

import app.analytics.SensorsTracker

/**
 * 按编号上报的埋点事件，经神策上报
 */
object EventTracker {
    fun track(id: Int, value: String? = null, channel: String? = null) {
        SensorsTracker.trackWithProps("event_$id") {
            put("value", value)
            put("channel", channel)
        }
    }
}
