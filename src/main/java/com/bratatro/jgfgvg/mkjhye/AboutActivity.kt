/*
 * Shows the app name from resources and the installed version under a title bar whose back arrow
 * closes the screen.
 */
package com.bratatro.jgfgvg.mkjhye

import android.os.Bundle
import android.widget.TextView
import app.common.utils.StatusBarUtils
import app.util.client.AppVersionInfo
import com.bratatro.jgfgvg.base.BaseActivity
import com.yn.wifi.tigerking.R

class AboutActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_about

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.fitStatusBar(this, findViewById(R.id.rl_top))
        StatusBarUtils.setDarkMode(this, true)
        findViewById<TextView>(R.id.tv_title).text = "关于我们"
        findViewById<android.view.View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_app_name).text = getString(R.string.app_name)
        // An empty version name from AppVersionInfo leaves only the "V " prefix.
        findViewById<TextView>(R.id.tv_version).text = "V " + AppVersionInfo.appVersionName
    }
}
