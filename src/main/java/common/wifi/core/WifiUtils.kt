package common.wifi.core

import android.content.Context
import android.net.wifi.WifiManager
import com.wurbj.jffjeh.MainApplication

object WifiUtils {
    /** A packed IPv4 address (first octet in the lowest byte) as dotted text. */
    @JvmStatic
    fun intToIp(ip: Int): String = "${ip and 0xFF}.${ip shr 8 and 0xFF}.${ip shr 16 and 0xFF}.${ip shr 24 and 0xFF}"

    /** The SSID of the current connection as the system reports it (may be in double quotes). */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getCurrentConnectingSSID(): String {
        val wifiManager = MainApplication.context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Returns an empty string when the system has no connection info.
        return wifiManager.connectionInfo?.ssid ?: ""
    }
}
