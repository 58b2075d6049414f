/*
 * One speed test entry whose values are all nullable strings, empty by default, saved through Gson
 * as they are.
 */
package app.speedtest.ui

import java.io.Serializable

class SpeedRecord : Serializable {
    var wifiName: String? = ""
    var deviceName: String? = ""
    var downSpeed: String? = ""
    var upSpeed: String? = ""
    var nds: String? = ""
    var createTime: String? = ""
}
