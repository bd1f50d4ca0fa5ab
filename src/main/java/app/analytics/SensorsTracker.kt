/*
 * Wraps the Sensors Analytics SDK behind one process-wide enabled flag, which starts false. Every
 * method except isEnabled and setEnabled returns early while the flag is false; the business
 * helpers do this through trackWithProps. The required order is setEnabled(true), then init, then
 * enableDataCollection. init starts the SDK with collection switched off, and enableDataCollection
 * turns it on. The event helpers build a JSONObject and pass it to the SDK's track, and the login
 * helpers bind a user id and register super properties.
 */
package app.analytics

import android.content.Context
import app.bootstrap.DeviceInfoHelper
import app.bootstrap.ServerConfig
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.melmeren.tk.common.net.entity.LoginResponse
import org.json.JSONException
import org.json.JSONObject

object SensorsTracker {

    // 可控开关
    private var enabled = false

    // ================= 初始化 =================
    fun init(context: Context) {
        // The flag is read only here, so calling setEnabled(true) after init never starts the SDK.
        if (!enabled) return

        // Starts with collection disabled and logging off; enableDataCollection must run later.
        val config = SAConfigOptions(
            ServerConfig.instance.analyticsUrl
        )
            .setAutoTrackEventType(15)
            .enableLog(false)
            .disableDataCollect()

        SensorsDataAPI.startWithConfigOptions(context, config)
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen()

        // 注册公共属性
        try {
            val superProperties = JSONObject()
            // channel_id becomes a super property attached to later events.
            superProperties.put("channel_id", DeviceInfoHelper.getChannelName())
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties)
        } catch (e: JSONException) {
            // On a JSON failure the error is only printed; the SDK stays started without
            // channel_id.
            e.printStackTrace()
        }
    }

    // ================= 开关管理 =================

    fun isEnabled(): Boolean {
        return enabled
    }

    fun enableDataCollection() {
        // This is a no-op when disabled, so the SDK is never touched unless init could have run.
        if (enabled) {
            SensorsDataAPI.sharedInstance().enableDataCollect()
        }
    }

    /**
     * Setting the flag to false later stops new tracking calls but does not stop an SDK that is
     * already started.
     */
    fun setEnabled(value: Boolean) {
        enabled = value
    }

    // ================= 通用事件方法 =================

    /**
     * 上报事件（无参数）
     */
    fun track(event: String) {
        if (!enabled) return

        // An empty properties object is sent, not null.
        val properties = JSONObject()
        SensorsDataAPI.sharedInstance().track(event, properties)
    }

    /**
     * 上报事件（带参数）
     */
    fun trackWithProps(event: String, block: MutableMap<String, Any?>.() -> Unit) {
        if (!enabled) return
        val properties = JSONObject()
        // The caller's block fills a fresh map. org.json's put with a null value removes the key,
        // so put("x", null) sends no "x" at all.
        val map = buildMap(block)
        map.forEach { properties.put(it.key, it.value) }
        SensorsDataAPI.sharedInstance().track(event, properties)
    }

    // ================= 登录 / 注册 ================
    fun trackAuthResult(
        res: LoginResponse,
        way: String
    ) {
        if (!enabled) return

        // isNew() chooses between the REGISTER and LOGIN events; both carry the same "way"
        // property.
        if (res.isNew()) {
            trackWithProps(EventNames.REGISTER) {
                put("way", way)
            }
        } else {
            trackWithProps(EventNames.LOGIN) {
                put("way", way)
            }
        }

        // The event is tracked before the SDK login call, and the id is bound only when uid is
        // non-null.
        res.getUid()?.let {
            SensorsDataAPI.sharedInstance().login(it)
        }
    }

    /**
     * The put can throw, and the exception goes to the caller.
     */
    @Throws(JSONException::class)
    fun login2(sex: Int, uid: String) {

        if (!enabled) return

        SensorsDataAPI.sharedInstance().login(uid)

        val superProperties = JSONObject()
        // Only 1 maps to the first label; every other value, 0 included, maps to the second.
        superProperties.put("sex", if (sex == 1) "男" else "女")
        SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties)
    }

    fun logout3() {
        if (!enabled) return
        SensorsDataAPI.sharedInstance().logout()
    }

    // ================= 业务事件 =================
    fun trackImprovePersonalData(name: String, s: String? = "") {

        trackWithProps(EventNames.IMPROVE_PERSONAL_DATA) {
            put("operate_content", name)
            // Only a null s omits "value"; the default empty string is still sent.
            s?.let { put("value", s) } // 只有非空才上传
        }

    }

    // ===========弹窗============
    /**
     * 弹窗埋点
     */
    fun trackPopup(content: String) {
        trackWithProps("Popup") {
            put("popup_content", content)
        }
    }

    // ================= 时间统计 =================
    fun trackTime(block: MutableMap<String, Any?>.() -> Unit) {
        // All timing events share the name "TimeStatistics"; the caller's properties tell them
        // apart.
        trackWithProps("TimeStatistics", block)
    }

    fun trackDuration(
        timeType: String,
        timeContent: Long
    ) {
        trackTime {
            put("time_type", timeType)
            put("time_content", timeContent)
        }
    }

    fun trackViewAppear(view: String, sub: String?) {
        trackWithProps("ViewAppear") {
            put("view", view)
            // A null sub is sent as "", so subView is always present.
            put("subView", sub ?: "")
        }
    }

}
