package com.bratatro.jgfgvg.mkjhye

import com.bratatro.jgfgvg.base.BaseActivity
import com.yn.wifi.tigerking.R

class ComplaintActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_complaint
}
