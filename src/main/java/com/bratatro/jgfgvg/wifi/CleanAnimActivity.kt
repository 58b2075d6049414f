/*
 * Shows a staged cleaning screen: a still image until the start text is tapped, then a Lottie
 * animation with four spinning progress rows. An RxJava timer on the main thread marks the rows
 * done one by one. On completion it stops the animation, records a timestamp and opens
 * CleanResultActivity. The timer handle lives in a field so onPause can dispose it, and because
 * onPause also finishes the activity, the result page opens only after an uninterrupted run.
 */
package com.bratatro.jgfgvg.wifi

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import app.common.utils.ClickUtils
import app.common.utils.StatusBarUtils
import app.config.AppConfigStore
import com.airbnb.lottie.LottieAnimationView
import com.bratatro.jgfgvg.base.BaseActivity
import com.yn.wifi.tigerking.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.jetbrains.anko.internals.AnkoInternals
import java.util.concurrent.TimeUnit

class CleanAnimActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_clean_anim
    override fun initData() {}
    /**
     * Null until the first tap starts the timer, so the ?. call in onPause does nothing when the
     * screen is paused before any tap.
     */
    private var timerDisposable: Disposable? = null

    override fun initView(savedInstanceState: Bundle?) {
        AppConfigStore.put("isFirst", true)
        AppConfigStore.put("isFirst2", true)
        StatusBarUtils.fitStatusBar(this, findViewById<RelativeLayout>(R.id.rl_waste))
        StatusBarUtils.setDarkMode(this, false)
        ClickUtils.setOnClick(findViewById<RelativeLayout>(R.id.rl_waste), object : ClickUtils.OnClickListener {
            override fun onClick() {
                finish()
            }
        })
        ClickUtils.setOnClick(findViewById<TextView>(R.id.tv_yjjs), object : ClickUtils.OnClickListener {
            override fun onClick() {
                startClearAnimation()
                // Hiding the start text removes it from the layout, so it cannot be tapped again
                // to start a second timer over the first.
                findViewById<TextView>(R.id.tv_yjjs).visibility = View.GONE
            }
        })
        findViewById<ImageView>(R.id.lav_def_clear).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.lav_clear).visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        // Disposing drops the remaining ticks and the completion callback, so no result page opens
        // once the screen has been left.
        timerDisposable?.dispose()
        finish()
    }

    fun startClearAnimation() {
        findViewById<ImageView>(R.id.lav_def_clear).visibility = View.GONE
        findViewById<LottieAnimationView>(R.id.lav_clear).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.lav_clear).playAnimation()

        // Resets every row to its in-progress look, with check marks hidden and spinners shown,
        // before the timer starts.
        findViewById<ImageView>(R.id.iv_progress_complate_0).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_progress_complate_1).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_progress_complate_2).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_progress_complate_3).visibility = View.GONE

        findViewById<ProgressBar>(R.id.progressbar_0).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressbar_1).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressbar_2).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressbar_3).visibility = View.VISIBLE

        // Steps 0-2 finish on ticks 2, 4 and 6; step 3 finishes when the timer completes
        timerDisposable = Observable.intervalRange(0, 9, 800, 800, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { aLong ->
                when (aLong) {
                    // intervalRange emits 0 through 8, the first after 800 ms and then one every
                    // 800 ms. Tick 2 lands at 2400 ms, tick 4 at 4000 ms, tick 6 at 5600 ms and
                    // tick 8 at 7200 ms, just before completion. Every other tick changes nothing.
                    2L -> {
                        findViewById<ImageView>(R.id.iv_progress_complate_0).visibility = View.VISIBLE
                        findViewById<ProgressBar>(R.id.progressbar_0).visibility = View.GONE
                    }
                    4L -> {
                        findViewById<ImageView>(R.id.iv_progress_complate_1).visibility = View.VISIBLE
                        findViewById<ProgressBar>(R.id.progressbar_1).visibility = View.GONE
                    }
                    6L -> {
                        findViewById<ImageView>(R.id.iv_progress_complate_2).visibility = View.VISIBLE
                        findViewById<ProgressBar>(R.id.progressbar_2).visibility = View.GONE
                    }
                }
            }
            .doOnComplete {
                findViewById<ImageView>(R.id.iv_progress_complate_3).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.progressbar_3).visibility = View.GONE
                findViewById<LottieAnimationView>(R.id.lav_clear).cancelAnimation()
                // The finish time is stored under "speed_time" just before the result page opens.
                AppConfigStore.put("speed_time", System.currentTimeMillis())
                openResultPage()
            }
            .subscribe()
    }

    fun openResultPage() {
        // Passes "from_statu" = 3 to the result screen; finishing afterwards keeps back navigation
        // from returning to the completed animation.
        AnkoInternals.internalStartActivity(this, CleanResultActivity::class.java, arrayOf(Pair("from_statu", 3)))
        finish()
    }
}
