/*
 * Shows a guide screen that records setup flags when opened and offers one action, which starts a
 * scan. Opening sets isFirst and isGuide and resets wfbbHand. Tapping iv_ljcl stores today's date,
 * shows WifiScanDialog and, once it reports onFinished, opens CleanResultActivity. Tapping
 * rl_waste just closes the screen.
 */
package com.bratatro.jgfgvg.wifi

import android.os.Bundle
import app.common.utils.ClickUtils
import app.common.utils.StatusBarUtils
import app.common.utils.DateUtils
import app.config.AppConfigStore
import app.wifi.dialog.WifiScanDialog
import com.bratatro.jgfgvg.base.BaseActivity
import com.yn.wifi.tigerking.R
import kotlinx.android.synthetic.main.activity_guide.*
import org.jetbrains.anko.startActivity

class GuideActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_guide
    }


    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both flags are written on every initView, before any click, so merely showing this
        // screen sets them.
        AppConfigStore.put("isFirst", true)
        AppConfigStore.put("isGuide", true)

        StatusBarUtils.fitStatusBar(this, rl_waste)
        StatusBarUtils.setDarkMode(this, false)

        // This runs on each open, so a date stored by an earlier tap is overwritten unless iv_ljcl
        // is tapped again.
        AppConfigStore.putString(
            "wfbbHand",
            ""
        )

        //返回 功能
        ClickUtils.setOnClick(rl_waste, object : ClickUtils.OnClickListener {
            override fun onClick() {
                finish()
            }
        })
        ClickUtils.setOnClick(iv_ljcl, object : ClickUtils.OnClickListener {
            override fun onClick() {
                // The date is stored before the dialog appears, so it is kept even if the scan
                // never finishes.
                AppConfigStore.put("wfbbHand", DateUtils.getToday())
                val scanDialog = WifiScanDialog(this@GuideActivity, 2)
                scanDialog.callback = object : WifiScanDialog.AppRepository {
                    override fun onFinished() {
                        this@GuideActivity.startActivity<CleanResultActivity>(
                            "from_statu" to 8
                        )
                        // Finishing after starting the results screen takes this guide off the
                        // back stack, so Back does not return here.
                        finish()//切断此activity
                    }
                }
                scanDialog.show()
            }
        })

    }

}
