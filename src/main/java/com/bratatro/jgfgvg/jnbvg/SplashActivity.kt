/*
 * Shows a splash screen that starts a background fetch of agreement links and then either proceeds
 * at once, if agreement is already stored, or shows an agreement dialog and waits for accept or
 * reject. Proceeding posts a runnable that opens MainActivity three seconds later with the
 * incoming "index" extra and closes the splash. onDestroy removes that runnable, so leaving early
 * cancels the jump.
 */
package com.bratatro.jgfgvg.jnbvg

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import app.config.AppConfigStore
import app.network.client.BaseDialog
import app.ui.AgreementCallback
import app.ui.AgreementDialog
import app.util.client.ChannelMeta
import com.bratatro.jgfgvg.MainActivity
import com.bratatro.jgfgvg.base.BaseActivity
import com.wurbj.jffjeh.MainApplication
import com.yn.wifi.tigerking.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity() {

    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Bound to the looper of the thread building the activity; jumpRunnable is posted here, and
     * onDestroy removes it from this handler.
     */
    private val jumpHandler: Handler = Handler()
    private var index: Int = 0
    /**
     * Reads index when it runs, not when created, so scheduleJump must set index before posting.
     */
    private val jumpRunnable: Runnable = Runnable { navigateToMain(index) }

    override fun initView(savedInstanceState: Bundle?) {
        // 获取并保存各类协议链接
        checkChannelAgreements()
        // 检查是否已同意协议
        if (AppConfigStore.getAgreementStatus()) {
            proceedToNext()
        } else {
            AgreementDialog.showAgreement(this, object : AgreementCallback {
                override fun onAccept() {
                    AppConfigStore.setAgreementStatus(true)
                    // initSdk runs only on this accepting path; when agreement was stored earlier,
                    // initView proceeds without calling it.
                    MainApplication.instance.initSdk()
                    proceedToNext()
                }

                override fun onReject() {
                    // Rejecting schedules no jump, so MainActivity is never opened.
                    finish()
                }
            })
        }
    }

    // 百度渠道直接保存固定的协议链接，其他渠道通过 getAgreementList() 接口获取后保存
    private fun checkChannelAgreements() {
        // A missing value becomes an empty channel and falls through to the network fetch.
        val channel = ChannelMeta.getMetaData("cpt_chl").orEmpty()
        if (channel.contains("baidu")) {
            AppConfigStore.put("privacy_agreement",
                "https://protocol.example/agreement/privacy.html")
            AppConfigStore.put("user_agreement",
                "https://protocol.example/agreement/user.html")
            AppConfigStore.put("sdk_list_agreement",
                "https://protocol.example/agreement/sdk_list.html")
            AppConfigStore.put("detailed_list_agreement",
                "https://protocol.example/agreement/detailed_list.html")
            return
        }

        // The scope is not tied to the activity, so the fetch is not awaited and may finish after
        // the dialog shows or after the splash closes.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = BaseDialog(1).createRepository().getAgreementList()
                // Any other code, or null data, leaves the previously stored links unchanged.
                if (response.code == 200 && response.data != null) {
                    for (item in response.data) {
                        val protocolType = item?.protocolType
                        // Null items and types other than 1, 2, 7 or 8 are ignored; a later item
                        // of the same type overwrites an earlier one.
                        if (protocolType == 1) {
                            AppConfigStore.put("privacy_agreement", item?.protocolUrl)
                        }
                        if (protocolType == 2) {
                            AppConfigStore.put("user_agreement", item?.protocolUrl)
                        }
                        if (protocolType == 7) {
                            AppConfigStore.put("sdk_list_agreement", item?.protocolUrl)
                        }
                        if (protocolType == 8) {
                            AppConfigStore.put("detailed_list_agreement", item?.protocolUrl)
                        }
                    }
                }
            } catch (e: Exception) {
                // 接口失败时不更新已保存的链接
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initData() {}

    protected override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacksAndMessages(null)
        // Cancels a pending jump so a destroyed splash cannot start MainActivity.
        jumpHandler.removeCallbacks(jumpRunnable)
    }

    private fun proceedToNext() {
        scheduleJump()
    }

    private fun scheduleJump() {
        // Launched with index=2, MainActivity receives index 2 after 3000 ms; without the extra it
        // gets 0.
        index = intent.getIntExtra("index", 0)
        jumpHandler.postDelayed(jumpRunnable, 3000)
    }

    private fun navigateToMain(position: Int) {
        val intent: Intent = Intent(this@SplashActivity, MainActivity::class.java)
        intent.putExtra("tag", "splash")
        intent.putExtra("index", position)
        intent.putExtra("fromTag", 1);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consuming back keeps the user on the splash during the delay; other keys get default
        // handling.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
