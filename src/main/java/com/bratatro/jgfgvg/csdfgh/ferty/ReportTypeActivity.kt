/*
 * Opens the system image picker. When a picture comes back, it starts ImageResultActivity with the
 * type and the picture's URI as a string, then closes itself. A cancelled pick leaves this screen
 * open.
 */
package com.bratatro.jgfgvg.csdfgh.ferty

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import app.common.utils.ClickUtils
import app.common.utils.StatusBarUtils
import com.bratatro.jgfgvg.base.BaseActivity
import com.yn.wifi.tigerking.R

/** Picks a picture with the system picker for the effect of [type], then shows it in ImageResultActivity. */
class ReportTypeActivity : BaseActivity() {
    private var type = 1

    override fun getLayoutId(): Int = R.layout.activity_report_type

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.fitStatusBar(this, findViewById<RelativeLayout>(R.id.rl_report_top))
        type = intent.getIntExtra("type", 1)
        findViewById<TextView>(R.id.tv_report_back).setOnClickListener { finish() }
        ClickUtils.setOnClick(findViewById<TextView>(R.id.tv_pick_picture), ClickUtils.OnClickListener {
            // ACTION_PICK with an image MIME type lets the user choose from any app that offers
            // images.
            startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_PICK)
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // All three checks must pass: a different request code, a cancel, or a result without a
        // URI does nothing.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && uri != null) {
            startActivity(Intent(this, ImageResultActivity::class.java).putExtra("type", type).putExtra("imageUri", uri.toString()))
            finish()
        }
    }

    companion object {
        private const val REQUEST_PICK = 1001
    }
}
