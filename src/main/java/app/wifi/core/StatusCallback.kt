/*
 * Receives connection status text and a signal that the stored speed record changed.
 */
package app.wifi.core

/** WiFi connection status (from WifiDetailActivity) and speed-record updates. */
interface StatusCallback {
    fun onStatus(status: String)
    fun onSpeedUpdated()
}
