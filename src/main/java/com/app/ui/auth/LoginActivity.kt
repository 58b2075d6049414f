/*
 * Logs in with a phone number and an SMS code through the AuthRepository view model taken from
 * Koin. One button asks for a code and the other sends the number with the code, each only after
 * isValidMobile accepts the trimmed number. Results arrive through LiveData observed in initData.
 * smsResult and errorMessage become toasts. loginResult stores the token, the logged-in flag and
 * the number, then finishes with RESULT_OK.
 */
package com.app.ui.auth

import android.app.Activity
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import app.ads.permission.isValidMobile
import app.common.utils.ClickUtils
import app.common.utils.StatusBarUtils
import app.common.utils.ToastUtils
import app.config.AppConfigStore
import app.config.local.LoginState
import com.bratatro.jgfgvg.base.BaseActivity
import com.yn.wifi.tigerking.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** Phone and SMS code login; on success the token, flag and phone are stored and the screen returns. */
class LoginActivity : BaseActivity() {
    private lateinit var viewModel: AuthRepository
    /**
     * Holds the number from the last login tap, so the stored phone is the one submitted, not
     * whatever the field shows when the result arrives.
     */
    private var phone = ""

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun initView(savedInstanceState: Bundle?) {
        viewModel = getViewModel()
        StatusBarUtils.fitStatusBar(this, findViewById(R.id.rl_top))
        StatusBarUtils.setDarkMode(this, true)
        findViewById<TextView>(R.id.tv_title).text = "登录"
        findViewById<android.view.View>(R.id.iv_back).setOnClickListener { finish() }
        val etPhone = findViewById<EditText>(R.id.et_phone)
        val etCode = findViewById<EditText>(R.id.et_code)
        ClickUtils.setOnClick(findViewById(R.id.tv_get_code)) {
            val number = etPhone.text.toString().trim()
            if (!isValidMobile(number)) {
                ToastUtils.show("请输入正确的手机号")
            } else {
                viewModel.getSMS(mutableMapOf(), number, "login")
            }
        }
        ClickUtils.setOnClick(findViewById(R.id.tv_login)) {
            phone = etPhone.text.toString().trim()
            if (!isValidMobile(phone)) {
                ToastUtils.show("请输入正确的手机号")
            } else {
                viewModel.login(mutableMapOf(), phone, etCode.text.toString().trim())
            }
        }
    }

    /**
     * BaseActivity runs initView before initData, so viewModel is already set here.
     */
    override fun initData() {
        viewModel.smsResult.observe(this) { ToastUtils.show("验证码已发送") }
        viewModel.errorMessage.observe(this) { ToastUtils.show(it) }
        viewModel.loginResult.observe(this) { result ->
            AppConfigStore.putString("login_token", result?.token)
            LoginState.setLoggedIn(true)
            AppConfigStore.putString("login_phone", phone)
            ToastUtils.show("登录成功")
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
