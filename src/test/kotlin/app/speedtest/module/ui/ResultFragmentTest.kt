/*
 * Drives the speed test inside MainActivity, opened on tab index 1, against a local BackendServer,
 * and collects every SpeedProgress emitted by the fragment's AppRepository view model. A fragment
 * lifecycle callback registered before setup attaches the observer as soon as the fragment view
 * exists. The test checks the state order, and that the shown figures and the stored history
 * record equal the measured values. It also checks that a restart adds exactly one record only
 * when it ends, that the history button opens its screen, and that having no network gives a toast
 * and no new states.
 */
package app.speedtest.module.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.config.AppConfigStore
import app.data.speed.SpeedProgress
import app.data.speed.format.FormatUtils
import app.data.speed.repository.AppRepository
import app.speedtest.ui.SpeedHistoryManager
import backend.BackendServer
import com.bratatro.jgfgvg.MainActivity
import com.bratatro.jgfgvg.wifi.LightBarActivity
import com.melnovio.history.page.SpeedHistoryActivity
import com.wurbj.jffjeh.MainApplication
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
import java.net.ServerSocket
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ResultFragmentTest {
    @Before
    fun startServer() = AppConfigStore.putString("api_base_url", "http://127.0.0.1:${BackendServer.start()}/")

    @After
    fun stopServer() = BackendServer.stop()

    @Test
    fun shownAndRecordedFiguresAreTheMeasuredOnes_restartAddsOneRecord_noNetworkToasts() {
        val states = mutableListOf<SpeedProgress>()
        val intent = Intent(MainApplication.context, MainActivity::class.java).putExtra("index", 1)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent)
        // Registered before setup() so it sees the fragment's first view; false limits it to
        // fragments of this manager, not nested ones.
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, s: Bundle?) {
                // Null values are skipped, so states holds only real progress updates, in arrival
                // order.
                ViewModelProvider(f).get(AppRepository::class.java).speedData().observeForever { if (it != null) states.add(it) }
            }
        }, false)
        val activity = controller.setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // Polls until a state-6 update arrives or 30 seconds pass, idling the main looper between
        // sleeps so posted results reach the observer. It then runs one more simulated second so
        // screen updates queued after that state are applied.
        fun measure() {
            val deadline = System.currentTimeMillis() + 30_000
            while (states.none { it.state() == 6 } && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                looper.idle()
            }
            looper.idleFor(Duration.ofSeconds(1))
        }
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        measure()
        val order = states.map { it.state() }
        // Only states 3, 5 and 6 occur, and sorted equality means the sequence never goes back;
        // for example 3,5,5,6 passes while 3,5,3,6 fails.
        assertEquals(listOf(3, 5, 6), order.distinct())
        assertEquals(order.sorted(), order)
        assertTrue(states.all { it.value() > 0 })
        // Expected texts: latency is the first state-3 value as a string. Upload and download are
        // the last state-5 and state-6 values, as Long, passed through FormatUtils.format and then
        // formatDouble.
        val latency = states.first { it.state() == 3 }.value().toString()
        val speed = FormatUtils.formatDouble(FormatUtils.format(states.last { it.state() == 5 }.value().toLong()).value)
        val down = FormatUtils.formatDouble(FormatUtils.format(states.last { it.state() == 6 }.value().toLong()).value)
        assertEquals(listOf(latency, speed, down), listOf(text(R.id.tv_nds), text(R.id.tv_up_speed), text(R.id.tv_down_speed)))
        val records = SpeedHistoryManager.loadRecords()
        assertEquals(1, records.size)
        assertEquals(listOf(latency, speed, down), records[0].let { listOf(it.nds, it.upSpeed, it.downSpeed) })
        // createTime must be a four-digit year, month and day joined by dashes, then a space and
        // hours:minutes.
        assertTrue(records[0].createTime!!.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rl_wlcs_finish).visibility)

        states.clear()
        // Port 0 makes the system pick any free port for the socket.
        ServerSocket(0).use { silent ->   // a server that never answers holds the new test open
            AppConfigStore.putString("api_base_url", "http://127.0.0.1:${silent.localPort}/")
            activity.findViewById<View>(R.id.tv_start).performClick()
            looper.idleFor(Duration.ofSeconds(1))
            assertEquals(1, SpeedHistoryManager.loadRecords().size)   // the last test's end is not this one's
        }
        // The count reaches 2 only after this second measurement finishes, so one restart adds
        // exactly one record.
        measure()
        assertEquals(2, SpeedHistoryManager.loadRecords().size)

        activity.findViewById<View>(R.id.iv_history).performClick()
        assertEquals(SpeedHistoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, clicking start must only toast; comparing the state count before
        // and after a short wait shows no measurement began.
        shadowOf(cm).setActiveNetworkInfo(null)
        activity.findViewById<View>(R.id.tv_start).performClick()
        assertEquals("当前无网络，请连接网络", ShadowToast.getTextOfLatestToast())
        val seen = states.size
        Thread.sleep(200)
        looper.idle()
        assertEquals(seen, states.size)
    }

    @Test
    fun lightBarActivityHostsTheSpeedTest() {
        val activity = Robolectric.buildActivity(LightBarActivity::class.java).setup().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container1) is ResultFragment)
    }
}
