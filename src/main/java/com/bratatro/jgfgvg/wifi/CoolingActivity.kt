/*
 * Runs a timed cooling screen with five rows, each starting as a spinning progress bar with a
 * hidden checkmark. A one-second timer then swaps the rows one by one while the percentage text
 * climbs. initView sets the starting state and starts the timer, keeping the subscription in
 * timerDisposable so onDestroy can cancel it. Rows one to four finish on even ticks. Row five and
 * the 100 text are set in the block handed to loadFullScreenAd after the timer completes, and that
 * block then opens CleanResultActivity and closes this screen.
 */
package com.bratatro.jgfgvg.wifi

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import app.ads.permission.loadFullScreenAd
import app.common.utils.StatusBarUtils
import com.bratatro.jgfgvg.base.BaseActivity
import com.widget.number.NumberAnimTextView
import com.yn.wifi.tigerking.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.startActivity

class CoolingActivity : BaseActivity() {

    /**
     * Null until initView subscribes; onDestroy uses it to cancel the timer.
     */
    private var timerDisposable: Disposable? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_cooling
    }

    override fun initData() {

    }
    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops later ticks and the completion step, so leaving early through back skips
        // the loadFullScreenAd call and the result screen.
        timerDisposable?.dispose()
    }

    override fun initView(savedInstanceState: Bundle?) {
        val rlCooling = findViewById<RelativeLayout>(R.id.rl_cooling)
        StatusBarUtils.fitStatusBar(this, rlCooling)
        //退出
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        // The start state is set in code rather than taken from the layout: all checkmarks hidden,
        // all five spinners shown.
        findViewById<ImageView>(R.id.iv_progress_complate_1).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_progress_complate_2).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_progress_complate_3).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_progress_complate_4).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_progress_complate_5).visibility = View.GONE

        findViewById<ProgressBar>(R.id.progressbar_1).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressbar_2).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressbar_3).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressbar_4).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressbar_5).visibility = View.VISIBLE

        // 按秒计数，到指定秒数时更新进度（直接修改基本UI，不使用属性动画）
        timerDisposable = Observable.intervalRange(0, 11, 0, 1, TimeUnit.SECONDS) // 0到10共11次，每1秒发射一次
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Only the even ticks 2 to 8 change anything; for example, tick 4 sets the text to
                // 40 and swaps row two. Ticks 0, 1, 3, 5, 7, 9 and 10 match no branch.
                when (it) {
                    2L -> {
                        // 20%时，显示第一个对勾，隐藏第一个进度条
                        findViewById<NumberAnimTextView>(R.id.tV_scan_progress).text = "20"
                        val progress = findViewById<ImageView>(R.id.iv_progress_complate_1)
                        progress.visibility = View.VISIBLE
                        val progressbar = findViewById<ProgressBar>(R.id.progressbar_1)
                        progressbar.visibility = View.GONE
                    }
                    4L -> {
                        // 40%时，显示第二个对勾，隐藏第二个进度条
                        findViewById<NumberAnimTextView>(R.id.tV_scan_progress).text = "40"
                        val progress = findViewById<ImageView>(R.id.iv_progress_complate_2)
                        progress.visibility = View.VISIBLE
                        val progressbar = findViewById<ProgressBar>(R.id.progressbar_2)
                        progressbar.visibility = View.GONE
                    }
                    6L -> {
                        // 60%时，显示第三个对勾，隐藏第三个进度条
                        findViewById<NumberAnimTextView>(R.id.tV_scan_progress).text = "60"
                        val progress = findViewById<ImageView>(R.id.iv_progress_complate_3)
                        progress.visibility = View.VISIBLE
                        val progressbar = findViewById<ProgressBar>(R.id.progressbar_3)
                        progressbar.visibility = View.GONE
                    }

                    8L -> {
                        // 80%时，显示第四个对勾，隐藏第四个进度条
                        findViewById<NumberAnimTextView>(R.id.tV_scan_progress).text = "80"
                        val progress = findViewById<ImageView>(R.id.iv_progress_complate_4)
                        progress.visibility = View.VISIBLE
                        val progressbar = findViewById<ProgressBar>(R.id.progressbar_4)
                        progressbar.visibility = View.GONE
                    }
                    // 9-10秒，停留在80%，等待计时结束
                }
            }
            .doOnComplete {   loadFullScreenAd {

                // 进度完成，显示第五个对勾，隐藏第五个进度条
                findViewById<NumberAnimTextView>(R.id.tV_scan_progress).text = "100"
                // The fifth row and the 100 text are set only here, inside the block passed to
                // loadFullScreenAd, so when they appear depends on that call.
                val progress = findViewById<ImageView>(R.id.iv_progress_complate_5)
                progress.visibility = View.VISIBLE
                val progressbar = findViewById<ProgressBar>(R.id.progressbar_5)
                progressbar.visibility = View.GONE

                // Passes the extra "from_statu" with value 6 to CleanResultActivity; finish then
                // removes this screen so back does not return to the finished scan.
                startActivity<CleanResultActivity>("from_statu" to 6)
                finish()
            }}
            .subscribe()

    }
}
