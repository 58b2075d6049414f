/*
 * Gives the device maker from Build, or an empty string if that is null.
 */
package app.util.client

import android.os.Build

object DeviceInfo {
    val manufacturer: String get() = Build.MANUFACTURER ?: ""
}
