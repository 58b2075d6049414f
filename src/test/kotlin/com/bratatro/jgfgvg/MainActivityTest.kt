/*
 * Opens MainActivity with index 3 and checks that only the matching tab fragment is created, shown
 * and selected, under tag tab3. Clicking the home tab creates tab0 and hides the call fragment
 * without removing it. Clicking the call tab again shows that same instance, leaving two fragments
 * in the manager.
 */
package com.bratatro.jgfgvg

import android.content.Intent
import android.view.View
import com.bratatro.jgfgvg.lergh.CallSettingFragment
import com.wurbj.jffjeh.MainApplication
import com.yn.wifi.tigerking.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun indexPicksTabAndTabsAreMadeWhenFirstShown() {
        val intent = Intent(MainApplication.context, MainActivity::class.java).putExtra("index", 3)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val fm = main.supportFragmentManager
        val call = fm.findFragmentByTag("tab3")
        assertTrue(call is CallSettingFragment && call.isVisible)
        assertEquals(1, fm.fragments.size)
        assertTrue(main.findViewById<View>(R.id.tab_call).isSelected)

        main.findViewById<View>(R.id.tab_home).performClick()
        assertTrue(fm.findFragmentByTag("tab0") is app.ui.core.home.ResultFragment)
        assertTrue(call!!.isHidden)
        assertFalse(main.findViewById<View>(R.id.tab_call).isSelected)
        main.findViewById<View>(R.id.tab_call).performClick()
        assertTrue(fm.findFragmentByTag("tab3") === call && call.isVisible)
        // Only the two tabs shown so far have fragments; tabs never opened are not created.
        assertEquals(2, fm.fragments.size)
    }
}
