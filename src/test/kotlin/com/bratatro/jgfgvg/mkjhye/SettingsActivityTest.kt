/*
 * Exercises SettingsActivity and the screens it opens against a local BackendServer, whose port is
 * written into AppConfigStore before each test so the activity's requests reach it. The click
 * helper waits out the click guard, clicks, then alternates idling the main looper with short real
 * sleeps until a condition holds, failing after 200 tries. Tests cover row navigation and the
 * stored auto-update switch, version checks, code-based login and logout, feedback submission,
 * account deletion and revocation with their delayed exit, and the older settings fragment shown
 * by DarkBarActivity.
 */
package com.bratatro.jgfgvg.mkjhye

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.config.AppConfigStore
import app.web.page.WebPageActivity
import app.wifi.dialog.UpdateInfo
import backend.BackendServer
import com.app.ui.auth.LoginActivity
import com.bratatro.jgfgvg.wifi.DarkBarActivity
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    @Before
    fun setUp() {
        // BackendServer.start returns the port it listens on, which becomes the api_base_url the
        // app reads.
        AppConfigStore.putString("api_base_url", "http://127.0.0.1:${BackendServer.start()}/")
    }

    @After
    fun tearDown() = BackendServer.stop()

    /**
     * With ms at 0 this runs only the tasks already due, without advancing the clock.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Clicks after the click guard's interval, then lets the server answer until [done]. */
    private fun click(v: View, done: () -> Boolean = { true }) {
        // Advancing 600 ms first puts each click past the guard's interval since the previous one;
        // without this, back-to-back clicks within a test would be ignored.
        idle(600)
        v.performClick()
        // Up to 200 rounds of a 20 ms real sleep, about four seconds in all, because the server
        // answers on another thread and its callback reaches the main looper only after real time
        // passes.
        for (i in 0 until 200) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
        // Reached only when done stayed false through every round.
        throw AssertionError("no answer")
    }

    /**
     * Returns a predicate rather than a Boolean, so click can re-read the latest toast on each
     * poll.
     */
    private fun toastIs(text: String) = { ShadowToast.getTextOfLatestToast() == text }

    private fun settings() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    /**
     * Writes the stored login state directly, for tests that need a logged-in user but not the
     * login screen.
     */
    private fun login(phone: String) {
        AppConfigStore.putString("login_token", "t")
        AppConfigStore.putBoolean("is_login", true)
        AppConfigStore.putString("login_phone", phone)
    }

    @Test
    fun rowsOpenTheirScreensAndSwitchIsStored() {
        // Set before initSdk and before the activity is built, so the privacy row opens the web
        // page with this URL.
        AppConfigStore.put("privacy_agreement", "http://127.0.0.1/privacy.html")
        MainApplication.instance.initSdk()
        val a = settings()
        click(a.findViewById(R.id.rl_ys))
        val web = shadowOf(a).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, web.component!!.className)
        val page = Robolectric.buildActivity(WebPageActivity::class.java, web).setup().get()
        assertEquals("隐私政策", page.findViewById<TextView>(R.id.tv_title).text)
        assertEquals("http://127.0.0.1/privacy.html", web.getStringExtra("url"))
        click(a.findViewById(R.id.rl_about))
        assertEquals(AboutActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        // The rows report analytics event ids as they are clicked; both ids must have been
        // recorded.
        assertTrue(MobclickAgent.events.containsAll(listOf("setting", "gywm")))
        click(a.findViewById(R.id.cb_switch))
        assertTrue(AppConfigStore.autoUpdate)
        // A newly built SettingsActivity reads the stored flag, so the checked state survives
        // recreation.
        assertTrue(settings().findViewById<CheckBox>(R.id.cb_switch).isChecked)
    }

    @Test
    fun updateCheckShowsDialogOnlyForNewerVersion() {
        val a = settings()
        val update = a.findViewById<View>(R.id.rl_update)
        BackendServer.setConfig("version_message_info", """{"versionId":"9.0.0","versionBody":"新功能","downloadUrl":"http://127.0.0.1/a.apk","mustUpdate":false}""")
        // The server's versionId of 9.0.0 is newer than the app's, so the check must end in an
        // UpdateInfo dialog; the condition waits until that dialog appears.
        click(update) { ShadowDialog.getLatestDialog() is UpdateInfo }
        assertEquals("新功能", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_content).text)
        ShadowDialog.getLatestDialog().dismiss()
        // An equal or older version gives the up-to-date toast instead of a dialog.
        BackendServer.setConfig("version_message_info", """{"versionId":"1.0.0","versionBody":"","downloadUrl":"","mustUpdate":false}""")
        click(update, toastIs("您已是最新版本"))
        ShadowToast.reset()
        // With the server stopped the request fails, yet the same toast appears and no dialog
        // shows.
        BackendServer.stop()
        click(update, toastIs("您已是最新版本"))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun loginWithServerCodeThenLogout() {
        val a = settings()
        click(a.findViewById(R.id.ly_login))
        val started = shadowOf(a).nextStartedActivityForResult
        // The login result is later delivered against this same request code.
        assertEquals(5, started.requestCode)
        val login = Robolectric.buildActivity(LoginActivity::class.java, started.intent).setup().get()
        val phone = login.findViewById<EditText>(R.id.et_phone)
        val code = login.findViewById<EditText>(R.id.et_code)
        // A ten-digit number fails the phone check before any request, so the server never issues
        // a code for it.
        phone.setText("1381234567")
        click(login.findViewById(R.id.tv_get_code), toastIs("请输入正确的手机号"))
        assertNull(BackendServer.lastCode("1381234567"))
        phone.setText("13812345678")
        click(login.findViewById(R.id.tv_get_code)) { BackendServer.lastCode("13812345678") != null }
        // Picks a code that always differs from the issued one: 000000, unless that happens to be
        // the issued code, in which case 111111.
        code.setText("000000".takeIf { it != BackendServer.lastCode("13812345678") } ?: "111111")
        click(login.findViewById(R.id.tv_login), toastIs("验证码错误"))
        assertFalse(AppConfigStore.getBoolean("is_login"))
        code.setText(BackendServer.lastCode("13812345678"))
        click(login.findViewById(R.id.tv_login)) { login.isFinishing }
        assertTrue(AppConfigStore.getBoolean("is_login"))
        // The stored token must map to this phone in the server's token table, so it came from the
        // login response.
        assertEquals("13812345678", BackendServer.tokens[AppConfigStore.getString("login_token")])
        assertEquals("13812345678", AppConfigStore.getString("login_phone"))
        // The two Robolectric activities are not linked, so the login result is handed back to
        // SettingsActivity by hand.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, null)
        // The first three and last four digits are kept and the middle four are masked.
        assertEquals("138****5678", a.findViewById<TextView>(R.id.tv_phone).text)
        click(a.findViewById(R.id.tv_logout))
        assertFalse(AppConfigStore.getBoolean("is_login"))
        // Logout stores an empty token, restores the login prompt and hides the logout row.
        assertEquals("", AppConfigStore.getString("login_token"))
        assertEquals("点击头像登录", a.findViewById<TextView>(R.id.tv_phone).text)
        assertEquals(View.GONE, a.findViewById<View>(R.id.tv_logout).visibility)
    }

    @Test
    fun feedbackIsSentOrItsFailureShown() {
        val a = settings()
        click(a.findViewById(R.id.rl_fb))
        val intent = shadowOf(a).nextStartedActivity
        var c = Robolectric.buildActivity(ComplaintActivity::class.java, intent).setup().get()
        c.findViewById<EditText>(R.id.et_content).setText("连不上网")
        c.findViewById<EditText>(R.id.et_contact).setText("13812345678")
        click(c.findViewById(R.id.tv_submit)) { c.isFinishing }
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast())
        // single also asserts that exactly one feedback reached the server.
        assertEquals("连不上网", BackendServer.feedbacks.single()["content"])
        BackendServer.stop()
        ShadowToast.reset()
        // A second ComplaintActivity is built from a plain intent, and its title must come from
        // the title extra.
        c = Robolectric.buildActivity(ComplaintActivity::class.java, Intent().putExtra("title", "投诉举报")).setup().get()
        assertEquals("投诉举报", c.findViewById<TextView>(R.id.tv_title).text)
        // Against the stopped server the failure toast carries the connection error text, which
        // names the local host, and the screen stays open.
        click(c.findViewById(R.id.tv_submit)) { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"))
        assertFalse(c.isFinishing)
    }

    @Test
    fun deleteAccountAndRevokeClearLoginAndExitAfter3s() {
        // Both rows share the same flow except that rl_delete asks for confirmation twice.
        for ((row, text) in listOf(R.id.rl_delete to "已注销，3s后将自动退出应用", R.id.rl_delete_user to "已撤销协议，3s后将自动退出应用")) {
            login("13812345678")
            val a = settings()
            click(a.findViewById(row))
            // Confirms the first dialog; for rl_delete a second dialog follows and must still be
            // showing.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
            if (row == R.id.rl_delete) {
                assertTrue(ShadowDialog.getLatestDialog().isShowing)
                ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
            }
            assertEquals(text, ShadowToast.getTextOfLatestToast())
            // The user is still logged in at 2.9 s and cleared at 3.1 s, so the exit runs on the
            // main looper about 3 s after confirmation.
            idle(2900)
            assertTrue(AppConfigStore.getBoolean("is_login"))
            idle(200)
            assertFalse(AppConfigStore.getBoolean("is_login"))
            assertEquals("", AppConfigStore.getString("login_phone"))
            assertTrue(a.isFinishing)
        }
    }

    @Test
    fun darkBarShowsOlderSettingsFragment_updateCheckAndSwitchWork() {
        login("13812345678")
        // The user is logged in beforehand, so the fragment inside DarkBarActivity starts with a
        // stored login.
        val a = Robolectric.buildActivity(DarkBarActivity::class.java).setup().get()
        assertEquals("设置", a.findViewById<TextView>(R.id.tv_title).text)
        // The version label is built by prefixing the app's version name with V and a space.
        assertEquals("V 1.0.0", a.findViewById<TextView>(R.id.tv_version).text)
        BackendServer.setConfig("version_message_info", """{"versionId":"9.0.0","versionBody":"新功能","downloadUrl":"http://127.0.0.1/a.apk","mustUpdate":false}""")
        click(a.findViewById(R.id.rl_update)) { ShadowDialog.getLatestDialog() is UpdateInfo }
        ShadowDialog.getLatestDialog().dismiss()
        click(a.findViewById(R.id.cb_switch))
        assertTrue(AppConfigStore.autoUpdate)
    }
}
