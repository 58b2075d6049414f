/*
 * Shows a full-width progress dialog at the bottom of the screen that the user cannot cancel, and
 * counts a number from 0 to 100 while a timer runs out. The type given to the constructor picks
 * which Lottie view becomes visible, the tip text and the panel background. setupViews, called
 * from onCreate, applies that choice and then starts the timer. When the timer completes, it calls
 * the optional callback and dismisses the dialog, so the caller learns that the scan finished only
 * through that callback.
 */
package app.wifi.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.widget.number.NumberAnimTextView
import com.yn.wifi.tigerking.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import org.jetbrains.anko.backgroundResource
import java.util.concurrent.TimeUnit

/** WiFi scan progress dialog with type-specific animation. */
class WifiScanDialog(
    context: Context,
    private val type: Int = 1
) : BaseDialog(context) {

    /**
     * This is read only when the timer completes, so it can still be set after show as long as the
     * four seconds have not ended.
     */
    var callback: AppRepository? = null
    private var timer: Disposable? = null

    override fun getLayoutId(): Int = R.layout.dialog_wifi_scan
    override fun getDimAmount(): Float = 1f
    override fun initView() {}

    override fun getEnterAnimator(): AnimatorSet? = null
    override fun getExitAnimator(): AnimatorSet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val window = window!!
        val params = window.attributes
        params.gravity = Gravity.BOTTOM
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        setupViews()
    }

    fun setupViews() {
        // Types other than 1 and 2 change none of these views, so no animation is made visible.
        when (type) {
            1 -> {
                val lottie = findViewById<LottieAnimationView>(R.id.lottie_fcwjc)
                lottie.visibility = View.VISIBLE
                val tvTip = findViewById<TextView>(R.id.tv_tip)
                tvTip.text = "防蹭网设备扫描中…"
                val llLay = findViewById<LinearLayout>(R.id.ll_lay)
                llLay.backgroundResource = R.drawable.bg_wifi_scan_fcwjc
            }
            2 -> {
                val lottie = findViewById<LottieAnimationView>(R.id.lottie_wfbb)
                lottie.visibility = View.VISIBLE
                val tvTip = findViewById<TextView>(R.id.tv_tip)
                tvTip.text = "WiFi优化中…"
                val llLay = findViewById<LinearLayout>(R.id.ll_lay)
                llLay.backgroundResource = R.drawable.bg_wifi_scan_wfbb
            }
        }

        val numberView = findViewById<NumberAnimTextView>(R.id.mr_ey)
        numberView.setDuration(4000)
        numberView.setNumberString("0", "100")

        startTimer()
    }

    /** Emits four ticks one second apart, then notifies the callback and dismisses. */
    fun startTimer() {
        // Emits 0 to 3, the first after one second and the last at four seconds, then completes.
        // This matches the 4000 ms counter run. It is disposed when the dialog's window goes.
        timer = Observable.intervalRange(0L, 4L, 1L, 1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer<Long> { })
            .doOnComplete(Action {
                // This runs on the main thread because of observeOn, and the callback fires before
                // dismiss, while the dialog is still showing.
                callback?.onFinished()
                dismiss()
            })
            .subscribe()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // If the dialog leaves the window before the last tick, disposing here means the callback
        // is never called.
        timer?.dispose()
    }

    interface AppRepository {
        fun onFinished()
    }
}
