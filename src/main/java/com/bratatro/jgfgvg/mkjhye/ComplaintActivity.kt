/*
 * Sends feedback typed by the user. The submit click builds a FeedbackRequest from the content and
 * contact fields, then calls the repository in a coroutine scope tied to this activity. Success
 * shows a thank-you toast and closes the screen; an error shows its message.
 */
package com.bratatro.jgfgvg.mkjhye

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import app.common.utils.ClickUtils
import app.common.utils.StatusBarUtils
import app.common.utils.ToastUtils
import app.feedback.repository.data.AppRepository
import app.update.repository.FeedbackRepository
import com.bratatro.jgfgvg.base.BaseActivity
import com.data.model.FeedbackRequest
import com.data.model.result.NetworkResult
import com.yn.wifi.tigerking.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** Feedback (or, with a "title" extra, a complaint): the text and a contact go to the server. */
class ComplaintActivity : BaseActivity() {
    /**
     * MainScope runs on the main thread, so the toast and finish after the call need no thread
     * switch. It is cancelled in onDestroy, so a pending request stops with the screen.
     */
    private val scope = MainScope()
    private val repository = FeedbackRepository(AppRepository())

    override fun getLayoutId(): Int = R.layout.activity_complaint

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.fitStatusBar(this, findViewById(R.id.rl_top))
        StatusBarUtils.setDarkMode(this, true)
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title") ?: "意见反馈"
        findViewById<android.view.View>(R.id.iv_back).setOnClickListener { finish() }
        ClickUtils.setOnClick(findViewById(R.id.tv_submit)) {
            // Both fields are sent as typed, untrimmed and possibly empty.
            val request = FeedbackRequest(
                findViewById<EditText>(R.id.et_content).text.toString(),
                findViewById<EditText>(R.id.et_contact).text.toString()
            )
            scope.launch {
                when (val result = repository.feedback(request)) {
                    is NetworkResult.Success -> {
                        ToastUtils.show("提交成功，感谢您的反馈")
                        finish()
                    }
                    is NetworkResult.Error -> ToastUtils.show(result.exception.message)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }
}
