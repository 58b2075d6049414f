/*
 * Drives CallSettingFragment inside a bare FragmentActivity under Robolectric. The tests check
 * that the time list keeps a single selection, that the style picker's result reaches the style
 * label, and that the call button and fragment removal post the expected CallStatus events through
 * EventBus. Each test starts with CallManager reset to End and endTime 0, so call state from an
 * earlier test cannot carry over. The Recorder is registered only after the fragment is added and
 * the looper has idled, so events posted during setup are not recorded and indexes into events
 * count from the first click.
 */
package com.bratatro.jgfgvg.lergh

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.module.call.CallManager
import com.app.module.call.CallStatus
import com.app.module.call.TimeAdapter
import com.yn.wifi.tigerking.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CallSettingFragmentTest {
    /**
     * Collects every CallStatus posted on the default EventBus in arrival order; the tests read
     * events by index, so that order matters.
     */
    class Recorder {
        val events = ArrayList<CallStatus>()
        @Subscribe
        fun on(event: CallStatus) { events += event }
    }

    private val recorder = Recorder()
    private val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val fragment = CallSettingFragment()

    /**
     * Runs main-looper tasks due within one second, so posted click handlers, adapter updates and
     * short delays finish before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    /**
     * Idles after each click so that work the click posts back to the main thread has run before
     * the caller checks state.
     */
    private fun click(id: Int) = fragment.requireView().findViewById<View>(id).performClick().also { idle() }

    @Before
    fun setUp() {
        CallManager.status = CallStatus.End
        CallManager.endTime = 0
        // commitNow attaches the fragment synchronously, so requireView works in every test.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        EventBus.getDefault().register(recorder)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(recorder)
        // Removing the fragment runs its teardown, which posts End mid-call as leavingEndsTheCall
        // shows; a test that already removed it is skipped because isAdded is then false.
        if (fragment.isAdded) host.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
    }

    @Test
    fun tappingATimeSelectsOnlyThatOne() {
        val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.rcv_time_item)
        val adapter = recycler.adapter as TimeAdapter
        // Tapping position 2 and then 4 means the second tap must clear the first, leaving exactly
        // one selected item whose time matches the tapped row.
        for (position in listOf(2, 4)) {
            recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            idle()
            assertEquals(listOf(adapter.data[position].time), adapter.data.filter { it.selected }.map { it.time })
        }
    }

    @Test
    fun styleRoundTrip() {
        val tvStyle = fragment.requireView().findViewById<TextView>(R.id.tv_style)
        // A style pick and the back button both leave the same label text; the assertion below
        // expects back to return 102 and a pick to return 103.
        for ((pick, expected) in listOf(R.id.tv_style_3 to "翩翩起舞", R.id.iv_back to "翩翩起舞")) {
            click(R.id.rl_select_style)
            val started = shadowOf(host).nextStartedActivityForResult
            val picker = Robolectric.buildActivity(SelectCallStyleActivity::class.java, started.intent).setup().get()
            picker.findViewById<View>(pick).performClick()
            assertTrue(picker.isFinishing)
            val result = shadowOf(picker)
            assertEquals(if (pick == R.id.iv_back) 102 else 103, result.resultCode)
            // receiveResult hands the picker's code and intent back to the host, which delivers
            // them to the fragment that started the picker.
            shadowOf(host).receiveResult(started.intent, result.resultCode, result.resultIntent)
            assertEquals(expected, tvStyle.text.toString())
        }
    }

    @Test
    fun buttonStartsThenEndsAndStateEventIsAnswered() {
        click(R.id.tv_ml_click)
        // The first click posts Dialing and then Start; the Dialing fields are compared as one
        // list, so a single failure shows every mismatch.
        val dialing = recorder.events[0] as CallStatus.Dialing
        assertEquals(listOf("妈妈", "13800138000", true, true, 1),
            listOf(dialing.people, dialing.number, dialing.ring, dialing.vibrate, dialing.style))
        assertEquals(CallStatus.Start, recorder.events[1])
        assertTrue(CallManager.isActive)

        click(R.id.tv_ml_click)
        assertEquals(listOf(CallStatus.End), recorder.events.drop(2))
        assertFalse(CallManager.isActive)
        assertEquals(9999, CallManager.endTime)

        // Even after the call has ended, a CallStateEvent is answered with Start.
        EventBus.getDefault().post(CallStatus.CallStateEvent)
        assertEquals(CallStatus.Start, recorder.events.last())
    }

    @Test
    fun leavingEndsTheCall() {
        click(R.id.tv_ml_click)
        // Removing the fragment mid-call must have the same effect as the second click: End
        // posted, the call inactive and endTime set.
        host.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        assertEquals(CallStatus.End, recorder.events.last())
        assertFalse(CallManager.isActive)
        assertEquals(9999, CallManager.endTime)
    }
}
