/*
 * Shows how many devices were left in the shared DeviceManager count by SpeedupActivity, with the
 * number highlighted, and offers an action that opens WifiScanDialog. When the dialog reports that
 * it has finished, the shared count is zeroed and CleanResultActivity is opened with the count
 * read at start-up, and then this page closes. Tapping the back area just closes the page.
 */
package com.bratatro.jgfgvg.wifi

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.widget.RelativeLayout
import android.widget.TextView
import app.common.utils.ClickUtils
import app.common.utils.DateUtils
import app.common.utils.StatusBarUtils
import app.config.AppConfigStore
import app.wifi.dialog.WifiScanDialog
import com.bratatro.jgfgvg.base.BaseActivity
import com.yn.wifi.tigerking.R
import core.device.common.DeviceManager

class DeviceCountActivity : BaseActivity() {
    /**
     * Holds the count read in initView, so the value handed to CleanResultActivity is the one
     * shown, even after the shared count is zeroed.
     */
    private var deviceCount: Int = 0;

    override fun getLayoutId(): Int {
        return R.layout.activity_device_count
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        AppConfigStore.put("isFirst", true)
        AppConfigStore.put("isGuide", true)
        val rlWaste = findViewById<RelativeLayout>(R.id.rl_waste)
        StatusBarUtils.fitStatusBar(this, rlWaste)
        StatusBarUtils.setDarkMode(this, false)
        // Cleared on every opening of this page; it gets today's date only when the user taps the
        // action button.
        AppConfigStore.putString("fcwjcHand", "")
        deviceCount = DeviceManager.getInstance().deviceCount
        val tvCount = findViewById<TextView>(R.id.tv_text)
        tvCount.text = Html.fromHtml("当前存在<font color='#40D4F1'>${deviceCount}个</font>蹭网设备")
        ClickUtils.setOnClick(findViewById<RelativeLayout>(R.id.rl_waste), object : ClickUtils.OnClickListener {
            override fun onClick() {
                finish()
            }
        })
        ClickUtils.setOnClick(findViewById<TextView>(R.id.iv_ljcl), object : ClickUtils.OnClickListener {
            override fun onClick() {
                AppConfigStore.put("fcwjcHand", DateUtils.getToday())
                val scanDialog = WifiScanDialog(this@DeviceCountActivity, 1)
                scanDialog.callback = object : WifiScanDialog.AppRepository {
                    override fun onFinished() {
                        // Reset before leaving, so a later visit shows 0 unless SpeedupActivity
                        // sets a new count first.
                        DeviceManager.getInstance().deviceCount = 0
                        startActivity(Intent(this@DeviceCountActivity, CleanResultActivity::class.java).apply {
                            putExtra("from_statu", 7)
                            // Uses the field rather than DeviceManager, because the shared value
                            // was just set to 0. For example, if 5 was shown, the extra carries 5.
                            putExtra("deviceNum", deviceCount)
                        })
                        finish()
                    }
                }
                scanDialog.show()
            }
        })
    }
}
