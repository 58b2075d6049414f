/*
 * Tests WifiDetailActivity as opened through its Launcher from a plain host activity, with the
 * connection faked on the shadow WifiManager and state changes delivered as system broadcasts. The
 * StatusCallback passed to the Launcher appends each reported status to statuses, so the tests can
 * assert exactly which transitions reached the caller. A saved network shows link speed and
 * address and closes on disconnect. An unsaved one closes with a success toast only once the
 * connected SSID matches its own. An authentication error reopens the password dialog.
 */
package com.bratatro.jgfgvg.wifi

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.wifi.core.StatusCallback
import com.data.model.WifiConnectionInfo
import com.yn.wifi.tigerking.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class WifiDetailActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val statuses = mutableListOf<String>()

    private fun open(info: WifiConnectionInfo): WifiDetailActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Launcher.start starts the screen from the host; the started intent is taken from the
        // host's queue to build the real activity.
        WifiDetailActivity.Launcher.start(host, info, object : StatusCallback {
            override fun onStatus(status: String) { statuses.add(status) }
            override fun onSpeedUpdated() {}
        })
        return Robolectric.buildActivity(WifiDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    private fun connect(ssid: String) {
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The link speed and address set here are what the page shows for a connected saved
        // network.
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            shadowOf(it).setSSID(ssid)
            shadowOf(it).setLinkSpeed(72)
            shadowOf(it).setInetAddress(InetAddress.getByName("192.168.1.5"))
        })
    }

    private fun broadcast(state: NetworkInfo.DetailedState) {
        // Only the detailed state varies between calls; the WIFI type and the CONNECTED base state
        // stay fixed.
        val ni = ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, ni))
        // Broadcast receivers run on the main looper, so idling delivers the broadcast before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun text(a: WifiDetailActivity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    fun savedNetworkShowsSpeedAndIpAndClosesOnDisconnect() {
        connect("Home")
        val a = open(WifiConnectionInfo("Home", 75, "WPA2", "[WPA2-PSK-CCMP]", isSaved = true, isConnected = true))
        assertEquals("Home", text(a, R.id.tv_wifi_name))
        assertEquals("75%", text(a, R.id.tv_wifi_strength))
        assertEquals("WPA2", text(a, R.id.tv_wifi_encryption_type))
        assertEquals("72Mbps", text(a, R.id.tv_wifi_most_speed))
        assertEquals("192.168.1.5", text(a, R.id.tv_wifi_ip))
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ll_wifi_ip).visibility)
        // CONNECTED on an already-connected saved network neither reports nor closes the page;
        // DISCONNECTED reports once and finishes it.
        broadcast(NetworkInfo.DetailedState.CONNECTED)
        assertFalse(a.isFinishing)
        broadcast(NetworkInfo.DetailedState.DISCONNECTED)
        assertEquals(listOf("DISCONNECTED"), statuses)
        assertTrue(a.isFinishing)
    }

    @Test
    fun unsavedNetworkReportsSuccessWhenItConnects() {
        connect("Other")
        val a = open(WifiConnectionInfo("Cafe", 40, "无加密", "[ESS]"))
        // For an unsaved network the address row is hidden.
        assertEquals(View.GONE, a.findViewById<View>(R.id.ll_wifi_ip).visibility)
        broadcast(NetworkInfo.DetailedState.DISCONNECTED)
        // While the connected SSID is still Other, neither state closes the page or reports
        // anything; only after the SSID becomes Cafe does CONNECTED report and finish.
        broadcast(NetworkInfo.DetailedState.CONNECTED)
        assertFalse(a.isFinishing)
        connect("Cafe")
        broadcast(NetworkInfo.DetailedState.CONNECTED)
        assertEquals(listOf("CONNECTED"), statuses)
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast())
        assertTrue(a.isFinishing)
    }

    @Test
    fun wrongPasswordToastsAndAsksForItAgain() {
        open(WifiConnectionInfo("Cafe", 40, "WPA2", "[WPA2-PSK-CCMP]"))
        // A supplicant state broadcast carrying ERROR_AUTHENTICATING must toast, then reopen the
        // password dialog with the network's name and its error row visible.
        app.sendBroadcast(Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
            .putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, WifiManager.ERROR_AUTHENTICATING))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Cafe", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.tv_error).visibility)
    }
}
