package app.speedtest.module.ui

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.config.AppConfigStore
import app.data.speed.SpeedProgress
import app.data.speed.repository.AppRepository
import app.speedtest.ui.SpeedHistoryManager
import backend.BackendServer
import com.bratatro.jgfgvg.wifi.LightBarActivity
import com.melnovio.history.page.SpeedHistoryActivity
import com.yn.wifi.tigerking.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ResultFragmentTest {
    @Before
    fun startServer() = AppConfigStore.putString("api_base_url", "http://127.0.0.1:${BackendServer.start()}/")

    @After
    fun stopServer() = BackendServer.stop()

    @Test
    fun testMeasuresLatencySpeedAndEndThenRecordsIt_noNetworkToasts() {
        val states = mutableListOf<SpeedProgress>()
        val controller = Robolectric.buildActivity(LightBarActivity::class.java)
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, s: Bundle?) {
                ViewModelProvider(f).get(AppRepository::class.java).speedData().observeForever { states.add(it) }
            }
        }, false)
        val activity = controller.setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 30_000
        while (states.none { it.state() == 6 } && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            looper.idle()
        }
        looper.idleFor(Duration.ofSeconds(1))
        val order = states.map { it.state() }
        assertEquals(listOf(3, 5, 6), order.distinct())
        assertEquals(order.sorted(), order)
        assertTrue(states.all { it.value() > 0 })
        val records = SpeedHistoryManager.loadRecords()
        assertEquals(1, records.size)
        assertTrue(records[0].createTime!!.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rl_wlcs_finish).visibility)

        activity.findViewById<View>(R.id.iv_history).performClick()
        assertEquals(SpeedHistoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
        activity.findViewById<View>(R.id.tv_start).performClick()
        assertEquals("当前无网络，请连接网络", ShadowToast.getTextOfLatestToast())
        Thread.sleep(200)
        looper.idle()
        assertEquals(order.size, states.size)
    }
}
