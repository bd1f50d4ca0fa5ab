/*
 * Resolves, caches and stores the app's distribution channel and device identifiers. Each getter
 * fills an in-memory field on first use, from a persistent store or from a system or SDK source.
 * Most setters write both the field and the matching store key; setExtraInfo and setCachedChannel
 * only set the field. The channel name is fixed once, when the object is initialized. The
 * protocol-agreement flag lives only in MmkvStore.
 */
package app.bootstrap

import android.annotation.SuppressLint
import android.provider.Settings
import app.hume.HumeChannelReader
import app.meta.MetaDataReader
import app.util.ClipboardHelper
import app.util.MmkvStore
import app.util.NumberFormatter
import app.util.SpUtils
import com.melmeren.tk.common.base.BaseApplication
import com.umeng.commonsdk.UMConfigure

object DeviceInfoHelper {
    private val channelName: String
    /**
     * Filled lazily by getCachedChannel through readChannel. It is separate from channelName and
     * is never persisted here.
     */
    private var cachedChannel: String? = null
    /**
     * An empty string marks an identifier as not yet loaded. Getters reload on null or empty, so a
     * source that yields "" is queried again on the next call.
     */
    private var umDeviceId: String? = ""
    private var deviceId: String? = ""
    private var oaid: String? = ""
    private var oaid2: String? = ""
    private var androidId: String = ""
    private var extraInfo: String? = ""

    /**
     * Channel priority is the Hume channel, then the stored CHANNEL_KEY, then readChannel. A
     * stored value therefore only applies when Hume returns nothing.
     */
    init {
        val humeChannel = HumeChannelReader.getChannel(BaseApplication.getInstance())
        if (humeChannel.isNullOrEmpty()) {
            if (SpUtils.getString("CHANNEL_KEY", null) != null) {
                // Runs only after a non-null read. The "xinyuan" fallback covers a null result
                // from this second read.
                channelName = SpUtils.getString("CHANNEL_KEY", "xinyuan") ?: "xinyuan"
            } else {
                val readChannel = DeviceInfoHelper.readChannel()
                channelName = readChannel
                // The default is not stored. This leaves CHANNEL_KEY absent, so the next start
                // resolves the channel from its sources again instead of pinning the default.
                if ("xinyuan" != readChannel) {
                    SpUtils.putStringSync("CHANNEL_KEY", readChannel)
                }
            }
        } else {
            channelName = humeChannel
        }
    }

    @SuppressLint("HardwareIds")
    fun readAndroidId(): String {
        return Settings.Secure.getString(
            BaseApplication.getInstance().contentResolver,
            Settings.Secure.ANDROID_ID
        ) ?: ""
    }

    fun getAndroidId(): String {
        if (androidId.isNotEmpty()) {
            return androidId
        }
        // readAndroidId() is evaluated as the argument before the store lookup, so Settings is
        // queried even when ANDROID_ID is stored. If both give "", the field stays empty and the
        // next call repeats this.
        setAndroidId(MmkvStore.getString2("ANDROID_ID", readAndroidId()) ?: "")
        return androidId
    }

    fun getChannelName(): String = channelName

    fun getCachedChannel(): String? {
        if (cachedChannel == null) {
            cachedChannel = readChannel()
        }
        return cachedChannel
    }

    fun getDeviceId(): String? {
        if (deviceId.isNullOrEmpty()) {
            var spDeviceId = SpUtils.getString("DEVICE_KEY", "")
            if (spDeviceId.isNullOrEmpty()) {
                // Reached when DEVICE_KEY is empty. The MD5 of the current clipboard text is
                // passed as the default, and setDeviceId then persists whatever comes back, so
                // that value sticks for later calls.
                spDeviceId = SpUtils.getString(
                    "DEVICE_KEY",
                    NumberFormatter.md5(ClipboardHelper.getText(BaseApplication.getInstance()))
                )
            }
            setDeviceId(spDeviceId)
        }
        return deviceId
    }

    fun getExtraInfo(): String? = extraInfo

    fun getOaid(): String? {
        if (oaid.isNullOrEmpty()) {
            setOaid(MmkvStore.getString2("OAID_KEY", ""))
        }
        return oaid
    }

    fun getOaid2(): String? {
        if (oaid2.isNullOrEmpty()) {
            setOaid2(MmkvStore.getString2("OAID_KEY_2", ""))
        }
        return oaid2
    }

    fun getUmId(): String? {
        return UMConfigure.getUMIDString(BaseApplication.getInstance())
    }

    fun getUmDeviceId(): String? {
        if (umDeviceId.isNullOrEmpty()) {
            // The Umeng id wins when non-empty. Only if it is empty or null does the stored
            // UM_DEVICE_KEY act as fallback. Either way setUmDeviceId writes the chosen value back
            // to the store.
            getUmId()?.takeIf { it.isNotEmpty() }?.let { setUmDeviceId(it) }
            if (umDeviceId.isNullOrEmpty()) {
                setUmDeviceId(SpUtils.getString("UM_DEVICE_KEY", ""))
            }
        }
        return umDeviceId
    }

    fun isProtocolAgreed(): Boolean {
        return MmkvStore.getBoolean2("IS_AGREE_PROTOCOL_KEY_72114", false)
    }

    fun isHuawei(): Boolean {
        // Plain case-sensitive substring test: "huawei_store" gives true, "Huawei" gives false.
        return channelName.contains("huawei")
    }

    fun isSupported(): Boolean = true

    fun isDisabled(): Boolean = false

    /**
     * Unlike init, this ignores CHANGE_KEY storage. It returns the Hume channel, else the manifest
     * meta-data "channel", else "xinyuan".
     */
    fun readChannel(): String {
        val humeChannel = HumeChannelReader.getChannel(BaseApplication.getInstance())
        if (humeChannel.isNullOrEmpty()) {
            return MetaDataReader.read(BaseApplication.getInstance(), "channel") ?: "xinyuan"
        }
        return humeChannel
    }

    fun setProtocolAgreed(agreed: Boolean) {
        MmkvStore.putBoolean2("IS_AGREE_PROTOCOL_KEY_72114", agreed)
    }

    fun setAndroidId(value: String) {
        androidId = value
        MmkvStore.putString2("ANDROID_ID", value)
    }

    fun setDeviceId(value: String?) {
        deviceId = value
        SpUtils.putStringSync("DEVICE_KEY", value)
    }

    fun setExtraInfo(value: String?) {
        extraInfo = value
    }

    fun setOaid(value: String?) {
        oaid = value
        MmkvStore.putString2("OAID_KEY", value)
    }

    fun setOaid2(value: String?) {
        oaid2 = value
        MmkvStore.putString2("OAID_KEY_2", value)
    }

    fun setCachedChannel(value: String?) {
        cachedChannel = value
    }

    fun setUmDeviceId(value: String?) {
        umDeviceId = value
        SpUtils.putStringSync("UM_DEVICE_KEY", value)
    }
}
