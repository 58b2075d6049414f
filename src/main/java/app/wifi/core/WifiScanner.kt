/*
 * Runs one WiFi scan for a SpeedCallback. With WiFi off it only reports onLoading(false).
 * Otherwise it reports onLoading(true) and onStop, waits on a one-shot receiver for the results
 * broadcast, then calls onStart and onData. The list is built from the scan results, the saved
 * networks and the current connection.
 */
package app.wifi.core

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import com.data.model.WifiConnectionInfo

/** Scans for WiFi networks and hands them on, strongest first, one entry per name. */
object WifiScanner {

    @SuppressLint("MissingPermission")
    fun startScan(context: Context, callback: SpeedCallback) {
        val app = context.applicationContext
        val wifiManager = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (!wifiManager.isWifiEnabled) {
            callback.onLoading(false)
            return
        }
        callback.onLoading(true)
        callback.onStop()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(c: Context?, intent: Intent?) {
                // Unregistering first makes the receiver fire only once.
                app.unregisterReceiver(this)
                callback.onStart()
                callback.onData(results(wifiManager))
            }
        }
        app.registerReceiver(receiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        // A refused (throttled) scan hands on the last results at once.
        @Suppress("DEPRECATION")
        if (!wifiManager.startScan()) receiver.onReceive(app, null)
    }

    @SuppressLint("MissingPermission")
    @Suppress("DEPRECATION")
    private fun results(wifiManager: WifiManager): List<WifiConnectionInfo> {
        // Quotes are stripped because saved and connected names come wrapped in quotes, while scan
        // SSIDs do not.
        val saved = wifiManager.configuredNetworks.orEmpty().map { it.SSID.replace("\"", "") }
        val connected = wifiManager.connectionInfo?.ssid?.replace("\"", "")
        // Hidden networks with an empty SSID are dropped. Sorting by level before distinctBy keeps
        // each name's strongest entry, for example -45 dBm over -70.
        return wifiManager.scanResults.orEmpty().filter { it.SSID.isNotEmpty() }
            .sortedByDescending { it.level }.distinctBy { it.SSID }.map {
                // Signal strength becomes 0 to 100 through 101 levels.
                WifiConnectionInfo(
                    it.SSID, WifiManager.calculateSignalLevel(it.level, 101), encryptionType(it.capabilities),
                    it.capabilities, it.SSID in saved, it.SSID == connected
                )
            }
    }

    private fun encryptionType(capabilities: String): String = when {
        // The order matters because capabilities list several schemes. For example,
        // [WPA2-PSK-CCMP][WPA-PSK] gives WPA2.
        capabilities.contains("WPA3") || capabilities.contains("SAE") -> "WPA3"
        capabilities.contains("WPA2") -> "WPA2"
        capabilities.contains("WPA") -> "WPA"
        capabilities.contains("WEP") -> "WEP"
        else -> "无加密"
    }
}
