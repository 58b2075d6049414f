/*
 * Runs a timed speedup screen. It stores a random device count, then animates a number text and a
 * progress bar from 0 to 100 over 4000 ms. Separately, a four-tick timer ends at about the same
 * moment and leads on to the next page through a full-screen ad. The animation and the timer are
 * not linked: only their matching durations keep them in step. Both are held in fields so
 * onDestroy can stop them.
 */
package com.bratatro.jgfgvg.wifi

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import app.ads.permission.loadFullScreenAd
import app.common.utils.ClickUtils
import app.common.utils.StatusBarUtils
import app.config.AppConfigStore
import com.bratatro.jgfgvg.base.BaseActivity
import com.yn.wifi.tigerking.R
import core.device.common.DeviceManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import kotlinx.android.synthetic.main.activity_speedup.*
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class SpeedupActivity : BaseActivity() {

    private var progressAnimator: ValueAnimator? = null
    private var timerDisposable: Disposable? = null
    private var guideShown = false

    override fun getLayoutId(): Int {
        return R.layout.activity_speedup
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        AppConfigStore.put("isFirst", true)
        AppConfigStore.put("isGuide", true)
        val rlWaste = findViewById<RelativeLayout>(R.id.rl_waste)
        StatusBarUtils.fitStatusBar(this, rlWaste)
        StatusBarUtils.setDarkMode(this, false)
        ClickUtils.setOnClick(rlWaste, object : ClickUtils.OnClickListener {
            override fun onClick() {
                finish()
            }
        })

        // Initialize speedup animation
        // The count found here is what DeviceCountActivity shows.
        DeviceManager.getInstance().deviceCount = Random.nextInt(9)
        // This 4000 ms matches the animator duration below and the timer's four one-second ticks.
        tv_speedup.setDuration(4000L)
        tv_speedup.setNumberString("0", "100")

        startProgressAnimation()
        startTimer()
    }

    private fun startProgressAnimation() {
        // Animates BigDecimal values through the nested evaluator rather than ints, and each frame
        // is rounded back to an int for the bar.
        progressAnimator = ValueAnimator.ofObject(BigDecimalEvaluator(), BigDecimal(0), BigDecimal(100))
        progressAnimator?.duration = 4000
        progressAnimator?.interpolator = AccelerateDecelerateInterpolator()
        // Rounds half up to a whole percent. For example, an animated value of 49.5 sets the bar
        // to 50.
        progressAnimator?.addUpdateListener { animator ->
            val value = (animator.animatedValue as BigDecimal)
                    .setScale(0, BigDecimal.ROUND_HALF_UP)
                    .toInt()
            pb_progress.progress = value
        }
        progressAnimator?.start()
    }

    // Ticks four times, then moves on to the next page
    private fun startTimer() {
        // The arguments are start 0, count 4, initial delay 1 and period 1. So the timer emits 0
        // to 3 at 1, 2, 3 and 4 seconds, then completes. openNextPage therefore runs about four
        // seconds in, and on the main thread because of observeOn.
        timerDisposable = Observable.intervalRange(0, 4, 1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(NoopLongConsumer)
                .doOnComplete(Action { openNextPage() })
                .subscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        progressAnimator?.cancel()
        // Disposing here stops openNextPage from running if the user leaves early through the back
        // area.
        timerDisposable?.dispose()
    }

    private fun openNextPage() {
        // The starter picks the next page: GuideActivity when "to_guide" is true, else DeviceCountActivity.
        val next = if (intent.getBooleanExtra("to_guide", false)) GuideActivity::class.java else DeviceCountActivity::class.java
        // Starting the next page and finishing happen only inside the lambda handed to
        // loadFullScreenAd, so this page stays until that callback runs.
        loadFullScreenAd({
            val intent = Intent(this@SpeedupActivity, next)
            startActivity(intent)
            guideShown = false
            finish()
        })
    }

    class BigDecimalEvaluator : TypeEvaluator<BigDecimal> {
        override fun evaluate(fraction: Float, startValue: BigDecimal, endValue: BigDecimal): BigDecimal {
            // Computes start + fraction × (end − start). For example, fraction 0.25 from 0 to 100
            // gives 25.
            return endValue.subtract(startValue)
                    .multiply(BigDecimal(fraction.toDouble()))
                    .add(startValue)
        }
    }


}
