/*
 * Holds the two string keys for the teller bind type and tip.
 */
package app.shop

/**
 * @Desc 绑定常量
 */
object TellerBindConstants {
    const val BIND_TYPE_KEY = "teller_bind_type"
    const val BIND_TIP_KEY = "teller_bind_tip"
}
