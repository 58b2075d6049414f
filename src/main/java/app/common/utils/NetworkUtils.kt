/*
 * Reads the current connection from the application context: whether any network is connected,
 * whether the active one is WiFi or cellular, and the WiFi DHCP netmask.
 */
package app.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import com.wurbj.jffjeh.MainApplication

object NetworkUtils {
    private val context: Context get() = MainApplication.context

    private fun capabilities(): NetworkCapabilities? {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Null when there is no active network or its capabilities cannot be read.
        return cm.activeNetwork?.let { cm.getNetworkCapabilities(it) }
    }

    @JvmStatic
    fun isConnected(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected == true
    }

    /** "WIFI", "移动网络" or "无网络". */
    @JvmStatic
    fun getNetType(): String {
        // Connection is checked first, so a disconnected device gets the no-network text before
        // any transport is looked at.
        if (!isConnected()) return "无网络"
        val caps = capabilities()
        return if (caps == null || caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) "WIFI" else "移动网络"
    }

    /** The netmask of the WiFi connection, as dotted text. */
    @JvmStatic
    fun netmask(): String {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        @Suppress("DEPRECATION")
        val mask = wifi.dhcpInfo?.netmask ?: 0
        return "${mask and 0xff}.${mask shr 8 and 0xff}.${mask shr 16 and 0xff}.${mask shr 24 and 0xff}"
    }
}
