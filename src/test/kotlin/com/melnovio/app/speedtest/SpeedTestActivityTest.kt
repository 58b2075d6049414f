/*
 * Runs SpeedTestActivity under Robolectric against the local BackendServer twice. The first launch
 * measures until it opens CleanResultActivity and finishes, and then the shown speeds and the
 * saved "net_time" stamp are checked. The second launch runs with the server stopped and the stamp
 * made four minutes old, and it must open the result at once and leave the stamp unchanged.
 */
package com.melnovio.app.speedtest

import android.os.Looper
import android.widget.TextView
import app.config.AppConfigStore
import app.data.speed.format.FormatUtils
import backend.BackendServer
import com.bratatro.jgfgvg.wifi.CleanResultActivity
import com.yn.wifi.tigerking.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SpeedTestActivityTest {
    @After
    fun stopServer() = BackendServer.stop()

    private fun assertOpensResult(activity: SpeedTestActivity) {
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CleanResultActivity::class.java.name, next.component!!.className)
        assertEquals(6, next.getIntExtra("from_statu", 0))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun measuresThenOpensResult_againWithinFiveMinutesGoesStraightThere() {
        AppConfigStore.putString("api_base_url", "http://127.0.0.1:${BackendServer.start()}/")
        val activity = Robolectric.buildActivity(SpeedTestActivity::class.java).setup().get()
        var down = -1
        // Keeps the value of the last update in state 6; it stays -1 if none arrives, which then
        // fails the down > 0 check.
        activity.speedTestTask!!.speedData().observeForever { if (it?.state() == 6) down = it.value() }
        val deadline = System.currentTimeMillis() + 30_000
        // The sleep lets background measuring progress, while idleFor moves the main looper 100 ms
        // per round and runs what is due; the loop ends when the activity finishes or after 30 s
        // of real time.
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertOpensResult(activity)
        assertEquals(activity.findViewById<TextView>(R.id.tv_speed).text.toString(), activity.findViewById<TextView>(R.id.tv_up_speed).text.toString())
        assertTrue(down > 0)
        assertEquals(FormatUtils.formatDouble(FormatUtils.format(down.toLong()).value), activity.findViewById<TextView>(R.id.tv_down_speed).text.toString())
        val testedAt = AppConfigStore.getLong("net_time")
        assertTrue(System.currentTimeMillis() - testedAt < 60_000)

        BackendServer.stop()
        // Moving the stamp 240 000 ms back leaves it four minutes old, inside the five-minute
        // window, so the new activity must open the result during setup without measuring.
        AppConfigStore.putLong("net_time", testedAt - 240_000)
        val again = Robolectric.buildActivity(SpeedTestActivity::class.java).setup().get()
        assertOpensResult(again)
        assertEquals(testedAt - 240_000, AppConfigStore.getLong("net_time"))
    }
}
