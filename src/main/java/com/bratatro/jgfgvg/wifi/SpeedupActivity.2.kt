package com.bratatro.jgfgvg.wifi

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.animation.AccelerateDecelerateInterpolator
import app.ads.permission.loadFullScreenAd
import app.common.utils.ClickUtils
import app.common.utils.SPUtils
import app.common.utils.StatusBarUtils
import com.app.ui.base.BaseActivity
import com.yn.wifi.tigerking.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_speedup.*
import org.jetbrains.anko.startActivity
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class SpeedupActivity : BaseActivity() {

    private var countdownDisposable: Disposable? = null
    private var guideShown = false
    private var progressAnimator: ValueAnimator? = null

    /**
     * Ticks are ignored; only the countdown's completion matters.
     */
    object NoOpLongObserver : Consumer<Long> {
        override fun accept(value: Long) {
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_speedup
    }


    override fun initView() {

    }

    override fun initData(savedInstanceState: Bundle?) {
        SPUtils.put("isFirst", true)
        SPUtils.put("isGuide", true)
        StatusBarUtils.fitStatusBar(this, rl_waste)
        StatusBarUtils.setDarkMode(this, false)
        ClickUtils.setOnClick(rl_waste, object : ClickUtils.OnClickCallback {
            override fun onClick() {
                finish()
            }
        })
        // 返回值未使用
        Random.nextInt(9)

        // The 4000 ms matches the progress animation and the four one-second ticks, so the number,
        // bar and guide launch finish together.
        tv_speedup.setDuration(4000)
        tv_speedup.setNumberString("0","100")
        startProgressAnimation()

        // 开始倒计时,调用倒计时方法
        startCountdown()
    }

    fun startProgressAnimation(){
        progressAnimator = ValueAnimator.ofObject(BigDecimalEvaluator(), BigDecimal(0),BigDecimal(100))
        progressAnimator?.duration = 4000
        progressAnimator?.interpolator = AccelerateDecelerateInterpolator()
        progressAnimator?.addUpdateListener {
            // Rounds half up to a whole percent, e.g. 42.5 becomes 43, keeping progress within 0
            // to 100.
            val nowLevel = (it.animatedValue as BigDecimal).setScale(
                0,
                BigDecimal.ROUND_HALF_UP
            ).toInt().toString()
            this.pb_progress.progress = nowLevel.toInt()
        }
        progressAnimator?.start()
    }

    /**
     * Emits 0 to 3 one second apart, the first after one second, so completion fires about four
     * seconds in.
     */
    fun startCountdown(){
        // 定义一个倒计时的间隔时间为1s的Observable
        countdownDisposable = Observable
                .intervalRange(0L, 4L, 1L, 1L,TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())//指定Observable回调发生所在的线程
            .doOnNext(NoOpLongObserver)//设置监听 Observer
            .doOnComplete {
                openGuideScreen()
            }
            .subscribe()//将Observer订阅到Observable
    }

    private fun openGuideScreen() {
        // The guide opens only once the ad callback runs.
        this.loadFullScreenAd {

            this.startActivity<GuideActivity>()
            guideShown = false
            finish()
        }
    }


    class BigDecimalEvaluator: TypeEvaluator<Any> {
        override fun evaluate(fraction: Float, startValue: Any?, endValue: Any?): Any {
            // Computes start + (end - start) * fraction; from 0 to 100 at fraction 0.25 this gives
            // 25.
            val start = startValue as BigDecimal?
            val end = endValue as BigDecimal?
            return end!!.subtract(start).multiply(BigDecimal(fraction.toDouble()))
                .add(start) // 自定义start到end的差
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Stops both so no progress update or guide launch runs after destruction.
        progressAnimator?.cancel()
        countdownDisposable?.dispose()// 在 Activity 销毁时取消倒计时订阅
    }
}
