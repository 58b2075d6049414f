/*
 * Adds CloudFragment to a bare FragmentActivity and clicks its entries. Before is_login is set, an
 * entry opens LoginActivity. After AppConfigStore marks the user as logged in, three entries each
 * open ReportTypeActivity with their own type extra (6, 3 and 12). The report button opens
 * ComplaintActivity with a title extra.
 */
package app.ui.main.fragment.cloud

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.config.AppConfigStore
import com.app.ui.auth.LoginActivity
import com.bratatro.jgfgvg.csdfgh.ferty.ReportTypeActivity
import com.bratatro.jgfgvg.mkjhye.ComplaintActivity
import com.yn.wifi.tigerking.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CloudFragmentTest {
    @Test
    fun entriesOpenReportTypeOnlyWhenLoggedIn_reportOpensComplaint() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, CloudFragment()).commitNow()
        // nextStartedActivity removes the intent it returns, so each check sees only the launch
        // from the click just before it.
        val shadow = shadowOf(activity)
        activity.findViewById<View>(R.id.ll_carme_rxtx).performClick()
        assertEquals(LoginActivity::class.java.name, shadow.nextStartedActivity.component!!.className)

        AppConfigStore.putBoolean("is_login", true)
        // The default of -1 makes a missing type extra fail the check instead of matching a real
        // type.
        for ((id, type) in listOf(R.id.ll_carme_rxkt to 6, R.id.iv_znbm to 3, R.id.iv_fgzh to 12)) {
            activity.findViewById<View>(id).performClick()
            val next = shadow.nextStartedActivity
            assertEquals(ReportTypeActivity::class.java.name, next.component!!.className)
            assertEquals(type, next.getIntExtra("type", -1))
        }
        activity.findViewById<View>(R.id.tv_report).performClick()
        val complaint = shadow.nextStartedActivity
        assertEquals(ComplaintActivity::class.java.name, complaint.component!!.className)
        assertEquals("投诉举报", complaint.getStringExtra("title"))
    }
}
