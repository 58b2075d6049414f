package com.bratatro.jgfgvg.wifi

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.widget.RelativeLayout
import android.widget.TextView
import com.bratatro.jgfgvg.base.BaseActivity
import com.yn.wifi.tigerking.R
import core.device.common.DeviceManager
import core.dialog.common.NetworkGuardDialog
import core.util.common.ClickUtil
import core.util.common.DateUtil
import core.util.common.KvStore
import core.util.common.PrefsUtil
import core.util.common.StatusBarUtil

class DeviceCountActivity : BaseActivity() {
    private var deviceCount: Int = 0;

    override fun getLayoutId(): Int {
        return R.layout.activity_device_count
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        PrefsUtil.put("isFirst", true)
        PrefsUtil.put("isGuide", true)
        val rlWaste = findViewById<RelativeLayout>(R.id.rl_waste)
        StatusBarUtil.setPaddingTop(this, rlWaste)
        StatusBarUtil.setLightMode(this, false)
        // Cleared on every open. It is set to today's date only when iv_ljcl is tapped.
        KvStore.getInstance().putString("fcwjcHand", "")
        deviceCount = DeviceManager.getInstance().deviceCount
        val tvCount = findViewById<TextView>(R.id.tv_text)
        tvCount.text = Html.fromHtml("当前存在<font color='#40D4F1'>${deviceCount}个</font>蹭网设备")
        ClickUtil.setOnClick(findViewById<RelativeLayout>(R.id.rl_waste), object : ClickUtil.OnClickListener {
            override fun onClick() {
                finish()
            }
        })
        ClickUtil.setOnClick(findViewById<TextView>(R.id.iv_ljcl), object : ClickUtil.OnClickListener {
            override fun onClick() {
                // Stored on tap, before the dialog is confirmed, so it is kept even if the dialog
                // is dismissed.
                KvStore.getInstance().put("fcwjcHand", DateUtil.getToday())
                val fcwjcFlowManager = NetworkGuardDialog(this@DeviceCountActivity)
                fcwjcFlowManager.setCallback(object : NetworkGuardDialog.Callback {
                    override fun onConfirm() {
                        // The shared count is reset, but deviceCount still holds the earlier
                        // number for the extra.
                        DeviceManager.getInstance().deviceCount = 0
                        startActivity(Intent(this@DeviceCountActivity, CleanResultActivity::class.java).apply {
                            putExtra("from_statu", 7)
                            putExtra("deviceNum", deviceCount)
                        })
                        finish()
                    }
                })
                fcwjcFlowManager.show()
            }
        })
    }
}
