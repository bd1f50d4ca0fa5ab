/*
 * Formats second counts as clock-style durations and Unix-second timestamps as chat times.
 * getTimeShowString compares calendar days, not elapsed hours, so its label changes at midnight in
 * the default time zone.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 时长与消息时间的显示格式
 */
object DurationFormatter {
    /** 秒数显示为 mm:ss，满一小时为 h:mm:ss */
    fun format(seconds: Int): String {
        val s = seconds.coerceAtLeast(0)
        // Negative input shows as 00:00; 125 gives 02:05 and 3725 gives 1:02:05.
        return if (s >= 3600) String.format(Locale.US, "%d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60)
        else String.format(Locale.US, "%02d:%02d", s / 60, s % 60)
    }

    fun formatDuration(seconds: Int): String = format(seconds)

    /** 消息的时刻（秒）显示为 HH:mm */
    fun formatTime(timeSeconds: Long): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timeSeconds * 1000))

    /** 聊天里的消息时间（秒） */
    fun formatMessageTime(timeSeconds: Long): String = getTimeShowString(timeSeconds, true)
}

/**
 * 时间（秒）的显示：今天只显示时刻，昨天显示“昨天”，今年显示月日，更早显示年月日；[withTime] 为 true 时日期后带时刻
 */
fun getTimeShowString(timeSeconds: Long, withTime: Boolean): String {
    val time = Calendar.getInstance().apply { timeInMillis = timeSeconds * 1000 }
    val now = Calendar.getInstance()
    // Both calendars are cut back to midnight before subtracting, so a message sent at 23:50
    // yesterday and read at 00:10 today counts as one day, not zero.
    val days = (now.apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis -
            (time.clone() as Calendar).apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis) / 86_400_000L
    val hourMinute = SimpleDateFormat("HH:mm", Locale.getDefault()).format(time.time)
    val date = when {
        // Today and any future time return the bare time, ignoring withTime.
        days <= 0L -> return hourMinute
        days == 1L -> "昨天"
        // Compares against the current year, so a message from late last year shows its year.
        time.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) -> SimpleDateFormat("MM-dd", Locale.getDefault()).format(time.time)
        else -> SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(time.time)
    }
    return if (withTime) "$date $hourMinute" else date
}
