/*
 * Checks WifiTools against Robolectric's shadow WifiManager by reading back the WifiConfiguration
 * that each connectWifi call saves, found by its quoted SSID, to see which security the scan-style
 * capabilities string selected. A second test checks that unConnectWifi disables an open network
 * but keeps its configuration.
 */
package com.yn.callshow.dingdang.ui.connect.wificore

import android.content.Context
import android.net.wifi.WifiConfiguration.KeyMgmt
import android.net.wifi.WifiManager
import common.wifi.core.WifiUtils
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WifiToolsTest {
    @Test
    fun cipherTypeFromCapabilitiesAndIntToIp() {
        val wifi = RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager
        val tools = WifiTools()
        tools.connectWifi("wpa", "[WPA2-PSK-CCMP][WPS][ESS]", "secret")
        tools.connectWifi("wep", "[WEP][ESS]", "key")
        // A [WPS] tag with no WPA or WEP tag counts as open, which gives key management NONE and
        // no pre-shared key.
        tools.connectWifi("wps", "[WPS][ESS]", "")
        fun config(ssid: String) = wifi.configuredNetworks.first { it.SSID == "\"$ssid\"" }
        assertEquals("\"secret\"", config("wpa").preSharedKey)
        assertTrue(config("wpa").allowedKeyManagement.get(KeyMgmt.WPA_PSK))
        assertEquals("\"key\"", config("wep").wepKeys[0])
        assertTrue(config("wps").allowedKeyManagement.get(KeyMgmt.NONE))
        assertNull(config("wps").preSharedKey)
        // The network configured last is also the last one enabled, so connecting enables the new
        // configuration.
        assertEquals(config("wps").networkId, shadowOf(wifi).lastEnabledNetwork.first)

        // Reading the bytes from the lowest up gives 0xC0=192, 0xA8=168, 0x01=1 and 0x14=20, so
        // the lowest byte becomes the first octet.
        assertEquals("192.168.1.20", WifiUtils.intToIp(0x1401A8C0))
    }

    @Test
    fun openNetworkConnectsWithNoPassword_unConnectDisablesItAndKeepsIt() {
        val wifi = RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager
        val tools = WifiTools()
        tools.connectWifi("open", "[ESS]")
        val id = wifi.configuredNetworks.single { it.SSID == "\"open\"" }.networkId
        assertTrue(shadowOf(wifi).isNetworkEnabled(id))
        tools.unConnectWifi("open", "[ESS]")
        assertFalse(shadowOf(wifi).isNetworkEnabled(id))
        assertEquals(id, wifi.configuredNetworks.single { it.SSID == "\"open\"" }.networkId)
    }
}
