/*
 * When a scan starts, WifiScanner calls onLoading(true) and onStop. Later it calls onStart, then
 * onData with the results.
 */
package app.wifi.core

import com.data.model.WifiConnectionInfo

/** Callbacks of WifiScanner.startScan; onLoading(false) means WiFi is off. */
interface SpeedCallback {
    fun onStart()
    fun onStop()
    fun onData(list: List<WifiConnectionInfo>?)
    fun onLoading(wifiEnabled: Boolean)
}
