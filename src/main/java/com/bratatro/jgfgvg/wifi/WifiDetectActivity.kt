/*
 * Shows the current Wi-Fi connection's IP address, BSSID and netmask, and runs a timed three-step
 * check that only changes views on a schedule. A tap on the start button first goes through
 * loadFullScreenAd, then statusText decides whether a run may begin. statusText is shared by the
 * click handler, showDetectingState and the completion callback. Each run is an RxJava interval
 * whose Disposable is kept so back navigation and destruction can cancel it.
 */
package com.bratatro.jgfgvg.wifi

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bratatro.jgfgvg.base.BaseActivity
import com.umeng.analytics.MobclickAgent
import com.yn.wifi.tigerking.R
import java.util.concurrent.TimeUnit
import app.config.AppConfigStore
import app.common.utils.ClickUtils
import app.common.utils.StatusBarUtils
import app.ads.permission.loadBannerAd
import app.ads.permission.loadFullScreenAd
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import app.common.utils.ToastUtils
import app.common.utils.NetworkUtils
import com.yn.wifi.tigerking.`R$mipmap` as Mipmap

class WifiDetectActivity : BaseActivity() {
    /**
     * Holds the subscription of the latest run; each new run overwrites it, which is safe only
     * because runs cannot overlap.
     */
    private var disposable: Disposable? = null
    /**
     * Acts as the run state: "开始检测" before the first run, "检测中..." while running, "再次检测" after
     * completion.
     */
    private var statusText = "开始检测"

    override fun getLayoutId(): Int {
        return R.layout.activity_wifi_detect
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        AppConfigStore.put("isFirst1",true)
        AppConfigStore.put("isFirst",true)
        MobclickAgent.onEvent(this,"aqtest")
        StatusBarUtils.fitStatusBar(this,findViewById<RelativeLayout>(R.id.rl_main_top))
        ClickUtils.setOnClick(findViewById<ImageView>(R.id.iv_back), object : ClickUtils.OnClickListener {
            override fun onClick() {
                onBackPressed()
            }
        })
        ClickUtils.setOnClick(findViewById<ImageView>(R.id.tv_start), object : ClickUtils.OnClickListener {
            override fun onClick() {
                loadFullScreenAd {
                    // Only the idle and finished states start a run, so a tap during a run shows a
                    // toast instead of starting a second interval.
                    if(statusText == "开始检测" || statusText == "再次检测") {
                        showDetectingState()
                    }else {
                        ToastUtils.show("正在检测中...")
                    }
                }
            }
        })
        showBanner()
        (applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager)?.let {
            // The IP comes from the connection info's packed int, while the netmask is read
            // separately through NetworkUtils.
            val wifiInfo = it.connectionInfo
            val ip = intToIp(wifiInfo.ipAddress)
            val mac = wifiInfo.bssid
            val netmask = NetworkUtils.netmask()
            findViewById<TextView>(R.id.tv_ip_address).text = ip
            findViewById<TextView>(R.id.tv_mac_address).text = mac
            findViewById<TextView>(R.id.tv_netmask).text = netmask
        }
    }

    // The int holds the IPv4 address with its first octet in the lowest byte
    fun intToIp(ipAddress: Int): String {
        return (ipAddress and 0xFF).toString() + "." + (0xFF and (ipAddress shr 8)) + "." + (0xFF and (ipAddress shr 16)) + "." + (0xFF and (ipAddress shr 24))
    }

    override fun onBackPressed() {
        // Disposing before leaving stops the timer, so the completion block does not update views
        // or request another ad afterwards. The second dispose in onDestroy is harmless because
        // disposing twice does nothing.
        disposable?.dispose()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    fun showBanner(){
        loadBannerAd(findViewById<FrameLayout>(R.id.fl_container))
    }

    fun showDetectingState() {
        // Swaps the static image for the Lottie animation while the check runs.
        findViewById<ImageView>(R.id.iv_wlzd).visibility = View.GONE
        findViewById<LottieAnimationView>(R.id.lav_wlzd).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.lav_wlzd).playAnimation()
        // Set synchronously on the main thread before the interval starts, so an immediate second
        // tap already sees the running state.
        statusText = "检测中..."
        findViewById<ImageView>(R.id.tv_start).setImageResource(Mipmap.btn_safe_test_ing)

        // Hides the waiting labels and completion marks left from a previous run, so a repeat run
        // starts from the same state as the first.
        findViewById<TextView>(R.id.tv_progress_name_1).visibility = View.GONE
        findViewById<TextView>(R.id.tv_progress_name_2).visibility = View.GONE
        findViewById<TextView>(R.id.tv_progress_name_3).visibility = View.GONE
        findViewById<TextView>(R.id.iv_progress_complate_1).visibility = View.GONE
        findViewById<TextView>(R.id.iv_progress_complate_2).visibility = View.GONE
        findViewById<TextView>(R.id.iv_progress_complate_3).visibility = View.GONE

        findViewById<ProgressBar>(R.id.progressbar_1).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressbar_2).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressbar_3).visibility = View.VISIBLE
        // Ticks 0..6 once per second; steps finish at ticks 2 and 4, the last one on completion
        disposable = Observable.intervalRange(0,7,0,1, TimeUnit.SECONDS).observeOn(
           io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext {
            // The first tick fires immediately, so step 1 finishes about 2 s after the start and
            // step 2 about 4 s after it. Ticks 0, 1, 3, 5 and 6 match no branch.
            when(it){
                2L -> {
                    findViewById<TextView>(R.id.iv_progress_complate_1).visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.progressbar_1).visibility = View.GONE
                }
                4L -> {
                    findViewById<TextView>(R.id.iv_progress_complate_2).visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.progressbar_2).visibility = View.GONE
                }
            }
        }.doOnComplete {
            // Returning to a state the click guard accepts is what allows another run.
            statusText = "再次检测"
            findViewById<ImageView>(R.id.tv_start).setImageResource(Mipmap.btn_safe_test_again)
            findViewById<ImageView>(R.id.iv_wlzd).visibility = View.VISIBLE
            findViewById<LottieAnimationView>(R.id.lav_wlzd).visibility = View.GONE
            findViewById<LottieAnimationView>(R.id.lav_wlzd).pauseAnimation()

            // Step 3's completion mark appears only when this ad callback runs, so progressbar_3
            // keeps spinning until then.
            loadFullScreenAd {
                findViewById<TextView>(R.id.iv_progress_complate_3).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.progressbar_3).visibility = View.GONE
            }
        }.subscribe()
    }
}
