/*
 * Switches five bottom tabs inside one container. Each tab's fragment is added once, tagged "tab"
 * plus its index, and afterwards only hidden or shown, so its state survives switches.
 */
package com.bratatro.jgfgvg

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.bratatro.jgfgvg.base.BaseActivity
import com.bratatro.jgfgvg.lergh.CallSettingFragment
import app.diary.ui.calendar.CalendarFragment
import app.ui.main.fragment.cloud.CloudFragment
import com.yn.wifi.tigerking.R

/** The bottom tabs: home, speed test, diary, call show, cloud; the extra "index" picks the tab. */
class MainActivity : BaseActivity() {
    private val tabIds = intArrayOf(R.id.tab_home, R.id.tab_speed, R.id.tab_diary, R.id.tab_call, R.id.tab_cloud)

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initView(savedInstanceState: Bundle?) {
        tabIds.forEachIndexed { i, id -> findViewById<View>(id).setOnClickListener { showTab(i) } }
        showTab(intent.getIntExtra("index", 0))
    }

    /**
     * Any index other than 1 to 4, such as 0 or an out-of-range extra, gets the home fragment.
     */
    private fun newTab(index: Int): Fragment = when (index) {
        1 -> app.speedtest.module.ui.ResultFragment()
        2 -> CalendarFragment()
        3 -> CallSettingFragment()
        4 -> CloudFragment()
        else -> app.ui.core.home.ResultFragment()
    }

    /** Shows tab [index], making its fragment the first time it is shown. */
    private fun showTab(index: Int) {
        val fm = supportFragmentManager
        val tx = fm.beginTransaction()
        // Every tab fragment is hidden first, so only the chosen one is visible after the commit.
        fm.fragments.filter { it.tag?.startsWith("tab") == true }.forEach { tx.hide(it) }
        val shown = fm.findFragmentByTag("tab$index")
        if (shown == null) tx.add(R.id.fl_content, newTab(index), "tab$index") else tx.show(shown)
        // The change applies immediately and does not throw if the state was already saved.
        tx.commitNowAllowingStateLoss()
        tabIds.forEachIndexed { i, id -> findViewById<View>(id).isSelected = i == index }
    }
}
