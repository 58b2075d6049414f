/*
 * Formats dates and names the weekday of a given calendar date from the WEEK labels.
 */
package app.common.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {
    private val WEEK = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")

    /**
     * A new SimpleDateFormat per call, since that class is not thread-safe and must not be shared
     * between threads.
     */
    @JvmStatic
    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /** Today's date as "yyyy-MM-dd". */
    @JvmStatic
    fun getToday(): String = format(Date(), "yyyy-MM-dd")

    /** The week day's name of a date; [month] counts from 1. */
    @JvmStatic
    fun getWeekText(year: Int, month: Int, day: Int): String {
        val calendar = Calendar.getInstance()
        calendar.set(year, month - 1, day)
        // DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday), so minus one indexes WEEK from its Sunday
        // entry.
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1]
    }
}
