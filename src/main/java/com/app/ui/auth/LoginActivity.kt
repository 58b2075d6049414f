package com.app.ui.auth

import com.bratatro.jgfgvg.base.BaseActivity
import com.yn.wifi.tigerking.R

class LoginActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_login
}
