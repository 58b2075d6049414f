/*
 * Follows the multi-screen optimisation flows on virtual clocks. RxJava computation timers run on
 * a TestScheduler and main-thread Rx work runs inline, while pass moves both that scheduler and
 * the Android main looper by the same number of seconds. SpeedupActivity leads either to
 * DeviceCountActivity or to GuideActivity; on those screens iv_ljcl opens a scan dialog and, four
 * seconds later, starts CleanResultActivity with a from_statu code. The tests check those codes,
 * the per-day keys written to AppConfigStore and that timers stop with their screen;
 * CleanAnimActivity, CoolingActivity and AdDialog are covered on their own.
 */
package com.bratatro.jgfgvg.wifi

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.common.utils.DateUtils
import app.config.AppConfigStore
import app.wifi.dialog.AdDialog
import com.yn.wifi.tigerking.R
import core.device.common.DeviceManager
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class OptimiseFlowsTest {
    private val timers = TestScheduler()

    @Before
    fun setUp() {
        // With this handler, Rx interval and timer operators fire only when advanceTimeBy moves
        // virtual time, not in real time.
        RxJavaPlugins.setComputationSchedulerHandler { timers }
        // Trampoline runs main-thread observers immediately on the calling thread, so UI updates
        // land inside advanceTimeBy.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        // Resetting both plugin hooks keeps the swapped schedulers from leaking into other test
        // classes.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * setClass replaces any component already on the intent, so an intent taken from
     * nextStartedActivity can launch the class named here.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), cls)) =
        Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup()

    /**
     * Moving both clocks by the same seconds keeps Handler delays and Rx timers in step.
     */
    private fun pass(seconds: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        timers.advanceTimeBy(seconds, TimeUnit.SECONDS)
    }

    /** Runs SpeedupActivity to its next page and returns that page's intent. */
    private fun speedup(toGuide: Boolean?): Intent {
        val intent = Intent()
        // A null argument leaves the extra out entirely, so the activity's default is exercised.
        if (toGuide != null) intent.putExtra("to_guide", toGuide)
        val speedup = start(SpeedupActivity::class.java, intent).get()
        // Nothing has started after 3 s, but the run is complete after 4 s, so it ends between the
        // third and fourth second.
        pass(3)
        assertNull(shadowOf(speedup).nextStartedActivity)
        pass(1)
        assertEquals(100, speedup.findViewById<ProgressBar>(R.id.pb_progress).progress)
        assertTrue(speedup.isFinishing)
        return shadowOf(speedup).nextStartedActivity
    }

    /** Taps iv_ljcl, checks the scan dialog's tip, and returns the result page's intent after 4 s. */
    private fun scan(page: Activity, tip: String): Intent {
        page.findViewById<View>(R.id.iv_ljcl).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(tip, dialog.findViewById<TextView>(R.id.tv_tip).text.toString())
        pass(4)
        assertFalse(dialog.isShowing)
        assertTrue(page.isFinishing)
        return shadowOf(page).nextStartedActivity
    }

    @Test
    fun antiFreeloadingFlowEndsOnResultSevenWithTheDeviceCount() {
        // Without to_guide the flow goes to DeviceCountActivity.
        val next = speedup(null)
        assertEquals(DeviceCountActivity::class.java.name, next.component!!.className)
        val count = DeviceManager.getInstance().deviceCount
        val page = start(DeviceCountActivity::class.java, next).get()
        assertEquals("当前存在${count}个蹭网设备", page.findViewById<TextView>(R.id.tv_text).text.toString())
        // fcwjcHand is empty before the scan and holds today's date after it, so the scan records
        // the day it ran.
        assertEquals("", AppConfigStore.getString("fcwjcHand"))
        val result = scan(page, "防蹭网设备扫描中…")
        assertEquals(DateUtils.getToday(), AppConfigStore.getString("fcwjcHand"))
        assertEquals(CleanResultActivity::class.java.name, result.component!!.className)
        assertEquals(7, result.getIntExtra("from_statu", 0))
        assertEquals(count, result.getIntExtra("deviceNum", -1))
        // The count is cleared after the scan, while the result page still receives the count from
        // before.
        assertEquals(0, DeviceManager.getInstance().deviceCount)
    }

    @Test
    fun bodyguardFlowEndsOnResultEight() {
        // to_guide true sends the flow to GuideActivity, which stores its date under wfbbHand.
        val next = speedup(true)
        assertEquals(GuideActivity::class.java.name, next.component!!.className)
        val result = scan(start(GuideActivity::class.java, next).get(), "WiFi优化中…")
        assertEquals(DateUtils.getToday(), AppConfigStore.getString("wfbbHand"))
        assertEquals(8, result.getIntExtra("from_statu", 0))
        val page = start(CleanResultActivity::class.java, result).get()
        assertEquals("已开启WiFi保镖模式", page.findViewById<TextView>(R.id.tv_finish_tip).text.toString())
    }

    @Test
    fun scanDialogTimerEndsWithItsScreen() {
        val guide = start(GuideActivity::class.java)
        guide.get().findViewById<View>(R.id.iv_ljcl).performClick()
        pass(1)
        // The screen is destroyed one second into the scan; its timer must stop with it, so no
        // result page opens at the four-second mark.
        guide.pause().stop().destroy()
        // the platform then removes the windows the destroyed screen left, as Robolectric does not
        guide.get().windowManager.removeViewImmediate(ShadowDialog.getLatestDialog().window!!.decorView)
        pass(3)
        assertNull(shadowOf(guide.get()).nextStartedActivity)
    }

    @Test
    fun phoneSpeedupOpensResultThreeOnlyWhenTheRunCompletes() {
        val left = start(CleanAnimActivity::class.java)
        left.get().findViewById<View>(R.id.tv_yjjs).performClick()
        // After 3 s the first progress mark shows; pausing then halts the run, so ten more seconds
        // start nothing and speed_time stays 0.
        pass(3)
        assertEquals(View.VISIBLE, left.get().findViewById<View>(R.id.iv_progress_complate_0).visibility)
        left.pause()
        pass(10)
        assertNull(shadowOf(left.get()).nextStartedActivity)
        assertEquals(0L, AppConfigStore.getLong("speed_time"))

        val anim = start(CleanAnimActivity::class.java).get()
        anim.findViewById<View>(R.id.tv_yjjs).performClick()
        // The button hides as soon as a run starts.
        assertEquals(View.GONE, anim.findViewById<View>(R.id.tv_yjjs).visibility)
        // An uninterrupted run opens result 3 between the seventh and eighth second and stores
        // speed_time on completion.
        pass(7)
        assertNull(shadowOf(anim).nextStartedActivity)
        pass(1)
        assertTrue(AppConfigStore.getLong("speed_time") > 0)
        assertEquals(3, shadowOf(anim).nextStartedActivity.getIntExtra("from_statu", 0))
    }

    @Test
    fun signalBoostOpensResultSixAfterTenSeconds() {
        val cooling = start(CoolingActivity::class.java).get()
        // The progress text reads 80 at 9 s and 100 at 10 s, at which point result 6 starts and
        // the screen finishes.
        pass(9)
        assertEquals("80", cooling.findViewById<TextView>(R.id.tV_scan_progress).text.toString())
        assertNull(shadowOf(cooling).nextStartedActivity)
        pass(1)
        assertEquals("100", cooling.findViewById<TextView>(R.id.tV_scan_progress).text.toString())
        assertEquals(6, shadowOf(cooling).nextStartedActivity.getIntExtra("from_statu", 0))
        assertTrue(cooling.isFinishing)
    }

    @Test
    fun adDialogActionCallsBackAndCloseOnlyDismisses() {
        val activity = start(CleanResultActivity::class.java).get()
        var calls = 0
        // The callback counts onFinished calls; the action button calls it and dismisses, while
        // the close button only dismisses, so the count ends at 1.
        val action = AdDialog(activity).apply { callback = object : AdDialog.AppRepository { override fun onFinished() { calls++ } } }
        action.show()
        action.findViewById<View>(R.id.ad_bt_action).performClick()
        assertFalse(action.isShowing)
        // The second dialog reuses the first one's callback, so calls counts across both dialogs.
        val close = AdDialog(activity).apply { callback = action.callback }
        close.show()
        close.findViewById<View>(R.id.iv_close).performClick()
        assertFalse(close.isShowing)
        assertEquals(1, calls)
    }
}
