/*
 * Checks the connection details WifiDetectActivity shows and its timed check. RxJava's computation
 * scheduler is swapped for a TestScheduler, so the step helper can move Rx timers and the main
 * looper forward together. Three progress marks appear one after another as virtual time passes,
 * and the start button's image changes from btn_safe_test_ing to btn_safe_test_again once all
 * three show.
 */
package com.bratatro.jgfgvg.wifi

import android.content.Context
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import com.yn.wifi.tigerking.R
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.net.InetAddress
import java.time.Duration
import java.util.concurrent.TimeUnit
import com.yn.wifi.tigerking.`R$mipmap` as Mipmap

@RunWith(RobolectricTestRunner::class)
class WifiDetectActivityTest {
    private val scheduler = TestScheduler()
    /**
     * The marks are listed in the order they are expected to appear.
     */
    private val marks = listOf(R.id.iv_progress_complate_1, R.id.iv_progress_complate_2, R.id.iv_progress_complate_3)

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun showsConnectionAndRunsTimedCheck() {
        // The handler is installed before the activity is built, so its timers are created on the
        // TestScheduler.
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
        val wifi = RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            shadowOf(it).setBSSID("aa:bb:cc:dd:ee:ff")
            shadowOf(it).setInetAddress(InetAddress.getByName("10.0.0.7"))
        })
        // DhcpInfo stores the mask with its first octet in the low byte, so 0x00FFFFFF is
        // displayed as 255.255.255.0.
        shadowOf(wifi).setDhcpInfo(DhcpInfo().apply { netmask = 0x00FFFFFF })
        val a = Robolectric.buildActivity(WifiDetectActivity::class.java).setup().get()
        fun text(id: Int) = a.findViewById<TextView>(id).text.toString()
        fun visible(id: Int) = a.findViewById<View>(id).visibility == View.VISIBLE
        fun step(seconds: Long) {
            scheduler.advanceTimeBy(seconds, TimeUnit.SECONDS)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        }
        assertEquals("10.0.0.7", text(R.id.tv_ip_address))
        assertEquals("aa:bb:cc:dd:ee:ff", text(R.id.tv_mac_address))
        assertEquals("255.255.255.0", text(R.id.tv_netmask))

        val start = a.findViewById<ImageView>(R.id.tv_start)
        start.performClick()
        // One second after the tap the button shows btn_safe_test_ing; a second tap while running
        // only shows a toast.
        step(1)
        assertEquals(Mipmap.btn_safe_test_ing, shadowOf(start.drawable).createdFromResId)
        start.performClick()
        assertEquals("正在检测中...", ShadowToast.getTextOfLatestToast())
        step(1)
        // Counting from the first tap, the marks appear at 2, 4 and 6 seconds.
        assertEquals(listOf(true, false, false), marks.map(::visible))
        step(2)
        assertEquals(listOf(true, true, false), marks.map(::visible))
        step(2)
        assertEquals(listOf(true, true, true), marks.map(::visible))
        assertEquals(Mipmap.btn_safe_test_again, shadowOf(start.drawable).createdFromResId)
    }
}
