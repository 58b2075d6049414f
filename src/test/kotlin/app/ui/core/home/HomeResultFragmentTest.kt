/*
 * Tests the home ResultFragment hosted in a bare FragmentActivity, with the shadowed WifiManager
 * supplying scan results and connection state. The speed card shows the newest SpeedHistoryManager
 * record. It refreshes on an update_net_speed EventBus message or a click, even after the
 * fragment's view is detached and reattached. Other tests click each entry and compare the started
 * activity, or run a Wi-Fi scan and check the detail screen's network data, the stored Wi-Fi name
 * and the loading dialog, or the toast shown when Wi-Fi is off.
 */
package app.ui.core.home

import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.data.core.AppConfig
import app.speedtest.ui.SpeedHistoryManager
import app.speedtest.ui.SpeedRecord
import app.wifi.core.LoadingDialog
import com.bratatro.jgfgvg.wifi.WifiDetailActivity
import com.common.event.MessageWrap
import com.yn.wifi.tigerking.R
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class HomeResultFragmentTest {
    // JUnit makes a new instance per test, so each test gets its own activity; home() adds the
    // fragment with commitNow, so its views exist at once.
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val wifi = RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager

    private fun home() = ResultFragment().also {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun record(up: String, down: String) = SpeedRecord().apply { upSpeed = up; downSpeed = down }

    @Test
    fun showsNewestSpeedRecordAndRefreshesOnMessage() {
        val home = home()
        // With no record stored the upload text is a placeholder; figures shown later carry a mb/s
        // suffix, e.g. 1.5 becomes 1.5mb/s.
        assertEquals("--", text(R.id.tv_up_speed))
        SpeedHistoryManager.addRecord(record("1.5", "8.2"))
        EventBus.getDefault().post(MessageWrap("update_net_speed"))
        assertEquals("1.5mb/s", text(R.id.tv_up_speed))
        assertEquals("8.2mb/s", text(R.id.tv_down_speed))
        SpeedHistoryManager.addRecord(record("2", "9"))
        activity.findViewById<View>(R.id.ll_net_speed).performClick()
        assertEquals("9mb/s", text(R.id.tv_down_speed))
        val fm = activity.supportFragmentManager
        fm.beginTransaction().detach(home).commitNow()   // its view goes and comes back
        fm.beginTransaction().attach(home).commitNow()
        // A message after reattaching must still refresh the rebuilt view, moving the down speed
        // from 9mb/s to 7mb/s.
        SpeedHistoryManager.addRecord(record("3", "7"))
        EventBus.getDefault().post(MessageWrap("update_net_speed"))
        assertEquals("7mb/s", text(R.id.tv_down_speed))
    }

    @Test
    fun buttonsOpenTheirScreens() {
        home()
        val screens = listOf(
            R.id.tv_wffx to "WifiDetectActivity", R.id.tv_wfbb to "SpeedupActivity",
            R.id.ll_prevent_rub_net to "SpeedupActivity", R.id.tv_sjjs to "CleanAnimActivity",
            R.id.tv_xhqd to "CoolingActivity", R.id.iv_setting to "SettingsActivity",
            R.id.ll_password to "PasswordListActivity",
        )
        // Each click's intent is taken right away, so the results pair with their buttons in list
        // order. tv_wfbb and ll_prevent_rub_net both open SpeedupActivity, but must pass to_guide
        // as true and false respectively.
        val started = screens.map { (id, _) ->
            activity.findViewById<View>(id).performClick()
            shadowOf(activity).nextStartedActivity
        }
        assertEquals(screens.map { it.second }, started.map { it.component!!.className.substringAfterLast('.') })
        assertTrue(started[1].getBooleanExtra("to_guide", false))
        assertFalse(started[2].getBooleanExtra("to_guide", true))
    }

    @Test
    fun scanStoresConnectedNameAndOpensDetailWithFirstNetwork() {
        // One open network and two WPA2 entries named Home. The detail screen must describe Home
        // as WPA2, saved through the added configuration, connected through the connection info,
        // and with a signal level above 50.
        shadowOf(wifi).setScanResults(listOf(
            ShadowScanResult.newInstance("Cafe", "00:00:00:00:00:02", "[ESS]", -80, 2412),
            ShadowScanResult.newInstance("Home", "00:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -40, 2412),
            ShadowScanResult.newInstance("Home", "00:00:00:00:00:03", "[WPA2-PSK-CCMP][ESS]", -90, 2412),
        ))
        // WifiConfiguration holds the SSID in double quotes, so the name Home is written quoted
        // here.
        wifi.addNetwork(WifiConfiguration().apply { SSID = "\"Home\"" })
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("Home") })
        home().scanWifi()
        // Idling the main looper runs the work the scan posted, before the checks below read its
        // results.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(WifiDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        val info = WifiDetailActivity.getWifiInfo()!!
        assertEquals("Home", info.ssid)
        assertEquals("WPA2", info.encryptionType)
        assertTrue(info.isSaved && info.isConnected && info.signalLevel > 50)
        assertEquals("Home", AppConfig.getInstance().wifiName)
        // The last dialog created is the loading dialog, and it is no longer showing once the
        // detail screen has been started.
        assertTrue(ShadowDialog.getLatestDialog() is LoadingDialog)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun scanWithWifiOffShowsToast() {
        // With Wi-Fi off the scan stops at a toast and no activity is started.
        wifi.isWifiEnabled = false
        home().scanWifi()
        assertEquals("改功能需要开启WiFi", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
