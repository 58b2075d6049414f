/*
 * Formats speed-test numbers for display; for example 2048 KB/s becomes 2.0 MB/s.
 */
package app.data.speed.format

import java.util.Locale

object FormatUtils {
    class SizeEntry(val value: Double, val unit: String)

    /** A speed in KB/s as MB/s. */
    @JvmStatic
    fun format(kb: Long) = SizeEntry(kb / 1024.0, "MB/s")

    /**
     * Locale.US keeps a dot decimal point in every locale: 1.5 gives "1.50".
     */
    @JvmStatic
    fun formatDouble(value: Double): String = String.format(Locale.US, "%.2f", value)
}
