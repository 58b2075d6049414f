package com.data.model

/** One WiFi network from a scan; signalLevel is in percent. */
data class WifiConnectionInfo(
    var ssid: String = "",
    var signalLevel: Int = 0,
    var encryptionType: String = "",
    var capabilities: String = "",
    var isSaved: Boolean = false,
    var isConnected: Boolean = false,
    var password: String? = null
)
