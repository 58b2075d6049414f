/*
 * Compares dotted version strings numerically, part by part.
 */
package app.common.utils

object VersionHelper {
    /** True when [newVersion] is above [current], comparing dotted numbers part by part ("1.10" > "1.9"). */
    @JvmStatic
    fun isNewer(current: String, newVersion: String): Boolean {
        val a = current.split(".").map { it.trim().toIntOrNull() ?: 0 }
        // Parts that are not numbers count as 0, and so do missing parts: "1.0" equals "1", and
        // "1.2" against "1.2.1" is newer.
        val b = newVersion.split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            // The first differing part decides; equal versions end false.
            if (x != y) return y > x
        }
        return false
    }
}
