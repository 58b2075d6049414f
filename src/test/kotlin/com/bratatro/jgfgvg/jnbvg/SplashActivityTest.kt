/*
 * Tests SplashActivity's first-start agreement dialog, its timed hand-off to MainActivity, and how
 * it stores agreement links, either fetched from BackendServer or fixed for a channel. Analytics
 * is disabled in setUp, and analyticsOn probes it by sending an event and checking whether the
 * agent recorded it. assertOpensMain pins the delay: nothing has started at 2.9 simulated seconds,
 * and MainActivity has started by 3.0 with its tag, index and fromTag extras. Each test gets a
 * freshly started server, which is stopped in tearDown.
 */
package com.bratatro.jgfgvg.jnbvg

import android.content.Intent
import android.os.Looper
import android.view.View
import app.config.AppConfigStore
import backend.BackendServer
import com.bratatro.jgfgvg.MainActivity
import com.umeng.analytics.MobclickAgent
import com.wurbj.jffjeh.MainApplication
import com.yn.wifi.tigerking.R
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Before
    fun setUp() {
        // Each test starts with analytics off, so analyticsOn shows whether the code under test
        // turned it on.
        MobclickAgent.setEnabled(false)
        AppConfigStore.putString("api_base_url", "http://127.0.0.1:${BackendServer.start()}/")
    }

    @After
    fun tearDown() = BackendServer.stop()

    private fun launch(intent: Intent? = null) =
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()

    private fun analyticsOn(): Boolean {
        // Clearing first means only the probe event can make the list non-empty.
        MobclickAgent.events.clear()
        MobclickAgent.onEvent(MainApplication.context, "probe")
        return MobclickAgent.events.isNotEmpty()
    }

    private fun waitFor(key: String): String? {
        // Checks up to 50 times, 100 ms apart, about 5 seconds in all, and returns the first
        // non-null value, or null if none appears.
        repeat(50) { AppConfigStore.getString(key)?.let { return it }; Thread.sleep(100) }
        return null
    }

    private fun assertOpensMain(splash: SplashActivity, index: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        // peekNextStartedActivity leaves the queue untouched, so the later nextStartedActivity
        // still finds the launch.
        assertNull(shadowOf(splash).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals("splash", next.getStringExtra("tag"))
        assertEquals(index, next.getIntExtra("index", -1))
        assertEquals(1, next.getIntExtra("fromTag", -1))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun firstStartAcceptStoresAgreementAndFetchedLinks() {
        val splash = launch()
        // Before the agree click, events are not recorded; after it, they are.
        assertFalse(analyticsOn())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_agree).performClick()
        assertTrue(AppConfigStore.getAgreementStatus())
        assertTrue(analyticsOn())
        // channel "official": links of types 1, 2, 7, 8 come from the server's list
        assertEquals("https://protocol.example/agreement/v2/privacy.html", waitFor("privacy_agreement"))
        assertEquals("https://protocol.example/agreement/v2/user.html", waitFor("user_agreement"))
        assertEquals("https://protocol.example/agreement/v2/sdk_list.html", waitFor("sdk_list_agreement"))
        assertEquals("https://protocol.example/agreement/v2/detailed_list.html", waitFor("detailed_list_agreement"))
        assertOpensMain(splash, 0)
    }

    @Test
    fun firstStartRejectFinishes() {
        val splash = launch()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_reject).performClick()
        assertTrue(splash.isFinishing)
        assertFalse(AppConfigStore.getAgreementStatus())
        // Five simulated seconds passes the 3-second hand-off, so no launch shows that rejecting
        // cancels it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun laterStartSkipsDialogAndPassesIndex() {
        AppConfigStore.setAgreementStatus(true)
        val splash = launch(Intent(MainApplication.context, SplashActivity::class.java).putExtra("index", 2))
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(analyticsOn())
        assertOpensMain(splash, 2)
        // the next start of the app, agreement given: the SDK starts with the application
        MainApplication.instance.onCreate()
        assertTrue(analyticsOn())
    }

    @Test
    fun baiduChannelStoresFixedLinksAndFailedFetchKeepsThem() {
        val context = MainApplication.context
        // The mutable package info exposes the live metadata, so changing cpt_chl here changes the
        // channel the next launch reads.
        val meta = shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo!!.metaData
        meta.putString("cpt_chl", "xx_baidu_01")
        // The server is stopped, yet the four fixed links for this channel are stored, so they do
        // not depend on any fetch.
        BackendServer.stop()
        launch()
        assertEquals("https://protocol.example/agreement/privacy.html", AppConfigStore.getString("privacy_agreement"))
        assertEquals("https://protocol.example/agreement/user.html", AppConfigStore.getString("user_agreement"))
        assertEquals("https://protocol.example/agreement/sdk_list.html", AppConfigStore.getString("sdk_list_agreement"))
        assertEquals("https://protocol.example/agreement/detailed_list.html", AppConfigStore.getString("detailed_list_agreement"))
        // another channel with the server down: the call fails and the stored links stay
        meta.putString("cpt_chl", "official")
        launch()
        // Gives the failing call time to finish; the link stored by the previous launch must still
        // be there.
        Thread.sleep(1500)
        assertEquals("https://protocol.example/agreement/privacy.html", AppConfigStore.getString("privacy_agreement"))
    }
}
