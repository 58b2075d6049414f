/*
 * Runs a network speed test screen, or skips to the result screen if a test was recorded in the
 * last five minutes. initData picks the path. On the test path it sets placeholder number
 * animations, gets AppRepository as a ViewModel, starts it, and observes speedData so that each
 * SpeedProgress updates the views and SpeedStats by its state code. A state 6 update makes the
 * shared handler open CleanResultActivity 500 ms later, after saving net_time. onDestroy clears
 * the handler, and the back key is swallowed the whole time.
 */
package com.melnovio.app.speedtest

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.widget.FrameLayout
import app.ads.permission.loadNativeAd
import app.store.speed.SpeedStore
import com.widget.number.NumberAnimTextView
import com.bratatro.jgfgvg.wifi.CleanResultActivity
import com.bratatro.jgfgvg.base.BaseActivity
import com.umeng.analytics.MobclickAgent
import com.yn.wifi.tigerking.R
import kotlinx.android.synthetic.main.activity_speedtest.*
import java.util.Date
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.Observer
import app.config.AppConfigStore
import app.data.speed.repository.AppRepository
import app.data.speed.stats.SpeedStats
import app.data.speed.format.FormatUtils
import app.data.speed.SpeedProgress

class SpeedTestActivity:BaseActivity() {

    override fun initView(savedInstanceState: Bundle?) {
    }
    //屏蔽返回键
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Returning true consumes the back key so the default dispatch never sees it, while every
        // other key still goes to super.
        return if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else super.dispatchKeyEvent(event)
    }
    /**
     * These stay null when the five-minute shortcut is taken, so the !! uses below run only on the
     * test path, after both are assigned.
     */
    var speedTestTask: AppRepository? = null
    var speedStats: SpeedStats? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_speedtest
    }
    /**
     * This handler is bound to the thread that creates the activity, the main thread, and both the
     * delayed jump and onDestroy use it.
     */
    val handler = Handler()

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback, including a queued 500 ms jump to the
        // result screen.
        handler.removeCallbacksAndMessages(null)
    }

    override fun initData() {

        MobclickAgent.onEvent(this@SpeedTestActivity, "nettest");
        // 300000 ms is five minutes. For example, a test saved at time t and reopened at t+200000
        // opens the results directly.
        if (Date().time - AppConfigStore.getLong("net_time") < 300000) {//五分钟内测过则直接跳转结果页
            var intent = Intent(this@SpeedTestActivity, CleanResultActivity::class.java)
            intent.putExtra("from_statu", 6)
            startActivity(intent)
            finish()
        }else{
            // Each view animates over 2000 ms between its min and max strings until real values
            // from the observer overwrite it.
            findViewById<NumberAnimTextView>(R.id.tv_nds).setNumberString("10", "20")//min,max

            //设置动画时长
            findViewById<NumberAnimTextView>(R.id.tv_nds).setDuration(2000)
            findViewById<NumberAnimTextView>(R.id.tv_up_speed).setNumberString("0.01", "5.00")//min,max

            //设置动画时长
            findViewById<NumberAnimTextView>(R.id.tv_up_speed).setDuration(2000)

            findViewById<NumberAnimTextView>(R.id.tv_down_speed).setNumberString("100", "150")//min,max

            //设置动画时长
            findViewById<NumberAnimTextView>(R.id.tv_down_speed).setDuration(2000)

            // ViewModelProviders.of(this) keeps the same AppRepository for this activity across
            // configuration changes.
            speedTestTask = ViewModelProviders.of(this)
                    .get(AppRepository::class.java)
            speedTestTask!!.start()
            speedStats = SpeedStats()

            // With this activity as the owner, updates arrive only while it is at least started.
            speedTestTask!!.speedData().observe(this, object : Observer<SpeedProgress> {
                override fun onChanged(progress: SpeedProgress?) {
                    if (progress != null) {
                        val status = progress.state()
                        val value = progress.value()
                        when (status) {
                            3 -> {
                                // A value of zero or less shows "0.00" and is stored as -1 rather
                                // than as the raw value.
                                if (value > 0) {
                                    tv_nds.setText(value.toString())
                                    speedStats!!.setNds(value)
                                } else {
                                    tv_nds.setText("0.00")
                                    speedStats!!.setNds(-1)
                                }
                            }
                            6// 下载速度
                            -> {
                                // Shows the measured download speed in MB/s, formatted as tv_speed.
                                tv_down_speed.setText(FormatUtils.formatDouble(FormatUtils.format(value.toLong()).value))
                                speedStats!!.setLast(value)
                                // Every state 6 update posts its own runnable, and the isFinishing
                                // check stops a later one from opening the result screen again.
                                handler.postDelayed(object : Runnable {
                                    override fun run() {
                                        if (isFinishing) {
                                            return
                                        }
                                        // net_time is written only here, right before the jump,
                                        // and the five-minute check at the top of initData reads
                                        // it.
                                        AppConfigStore.putLong("net_time", Date().time)
                                        var intent =
                                                Intent(this@SpeedTestActivity, CleanResultActivity::class.java)
                                        intent.putExtra("from_statu", 6)
                                        startActivity(intent)
                                        finish()
                                    }
                                }, 500)
                            }

                            5 -> {
                                // One formatted entry is computed and its value reused for both
                                // text views and the stored speed.
                                var entry = FormatUtils.format(value.toLong())
                                tv_speed.setText(FormatUtils.formatDouble(entry.value))
                                tv_up_speed.setText(FormatUtils.formatDouble(entry.value))
                                speedTestView.setCreditValue(value)
                                // peak keeps the largest status-5 value seen in this test.
                                if (value > speedStats!!.peak()) {
                                    speedStats!!.setPeak(value)
                                }

                                val speedText = FormatUtils.formatDouble(entry.value)

                                // The formatted text is parsed back to a Float for SpeedStore, and
                                // toFloat throws NumberFormatException if that text is not a plain
                                // number.
                                SpeedStore.getInstance().setSpeed(speedText.toFloat())
                            }
                        }

                    }
                }
            })
            var layout = findViewById<FrameLayout>(R.id.fl_container)
            // The native ad is requested only on the test path, because the shortcut path finishes
            // first.
            loadNativeAd(layout)


        }

    }


}
