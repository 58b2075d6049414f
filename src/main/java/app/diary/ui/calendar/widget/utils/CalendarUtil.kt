/*
 * Date helper for the diary calendar.
 */
package app.diary.ui.calendar.widget.utils

import java.util.Calendar

object CalendarUtil {
    /** Today as year, month (from 1), day. */
    @JvmStatic
    fun today(): IntArray {
        val c = Calendar.getInstance()
        // Calendar.MONTH counts from 0, hence plus one.
        return intArrayOf(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
    }
}
