/*
 * Badge text: 100 gives "99+" and 99 gives "99".
 */
package app.util

/**
 * 未读数角标：超过 99 显示 99+
 */
object UnreadCountFormatter {
    fun format(count: Int): String = if (count > 99) "99+" else count.toString()
}
