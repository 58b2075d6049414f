/*
 * Runs a network speed test screen and shows its results. initView wires the back, start and
 * history controls, then calls resetSpeeds. resetSpeeds zeroes the value views, shows the loading
 * panel and hands off to startAnimations. startAnimations starts the AppRepository run and
 * observes its SpeedProgress updates, whose state decides which view and SpeedStats field change.
 * State 6 posts a 500 ms step on the handler; inside the full-screen ad callback that step saves a
 * SpeedRecord built from the views' texts and switches panels via showFinish.
 */
package app.speedtest.module.ui

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.ads.permission.loadFullScreenAd
import app.ads.permission.loadInterstitialAd
import app.common.utils.StatusBarUtils
import app.common.utils.ClickUtils
import app.common.utils.DateUtils
import app.common.utils.NetworkUtils
import app.config.AppConfigStore
import app.common.utils.ToastUtils
import app.data.speed.SpeedProgress
import app.data.speed.format.FormatUtils
import app.data.speed.repository.AppRepository
import app.data.speed.stats.SpeedStats
import app.speedtest.ui.SpeedHistoryManager
import app.speedtest.ui.SpeedRecord
import app.ui.core.base.BaseFragment
import app.store.speed.SpeedStore
import com.melnovio.history.page.SpeedHistoryActivity
import com.widget.number.NumberAnimTextView
import com.yn.wifi.tigerking.R
import org.jetbrains.anko.startActivity
import java.util.Date

class ResultFragment : BaseFragment() {
    /**
     * Fetched through ViewModelProviders scoped to this fragment, so repeated runs reuse the same
     * AppRepository while the fragment lives.
     */
    private var viewModel: AppRepository?= null
    /**
     * Replaced by a new SpeedStats on every run, so nds, peak and last values never carry over
     * between runs.
     */
    private var speedStats: SpeedStats? = null
    /**
     * Written only in state 5, where it gets the same formatted value as lastDownSpeed.
     */
    var lastUpSpeed = 0F
    var lastDownSpeed = 0F

    /**
     * Created with no Looper argument, so it posts to the thread that builds the fragment; its
     * only task here is the delayed finish step from state 6.
     */
    private val handler = Handler()      // 主线程
    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // 清除所有待执行的任务
        handler.removeCallbacksAndMessages(null)
    }
    override fun getLayoutId(): Int {
        return R.layout.speed_test_fragment
    }
    /**
     * The reverse of the panel switch in resetSpeeds; it runs only after a record has been saved.
     */
    fun showFinish(){
        val loadingPanel: RelativeLayout=requireView().findViewById(R.id.rl_wlcs_loading)
        loadingPanel.visibility = View.GONE
        val finishPanel: LinearLayout=requireView().findViewById(R.id.rl_wlcs_finish)
        finishPanel.visibility = View.VISIBLE
    }
    override fun initView() {
        AppConfigStore.put("isFirst",true)
        AppConfigStore.put("isFirst1",true)


        StatusBarUtils.fitStatusBar(requireActivity(),requireView().findViewById<RelativeLayout>(R.id.rl_main_top))

        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                requireActivity().finish()
            }
        })
        requireView().findViewById<NumberAnimTextView>(R.id.tv_net_type).text = NetworkUtils.getNetType()

        val tvStart: TextView = requireView().findViewById(R.id.tv_start)
        // A new test starts only after the interstitial callback fires; with no connection a toast
        // is shown instead and the current results stay on screen.
        ClickUtils.setOnClick(tvStart, object : ClickUtils.OnClickListener {
            override fun onClick() {
                requireActivity().loadInterstitialAd {
                    if (!NetworkUtils.isConnected()) {
                        ToastUtils.show("当前无网络，请连接网络")
                    } else {
                        resetSpeeds()
                    }
                }
            }
        })
        ClickUtils.setOnClick(requireView().findViewById<ImageView>(R.id.iv_history), object : ClickUtils.OnClickListener {
            override fun onClick() {
                requireActivity().loadInterstitialAd {
                    requireActivity().startActivity<SpeedHistoryActivity>()
                }
            }
        })
        // A run starts as soon as the view is ready, without waiting for the start button.
        resetSpeeds()
    }
    fun resetSpeeds() {
        requireView().findViewById<TextView>(R.id.tv_speed).text = "0"
        requireView().findViewById<NumberAnimTextView>(R.id.tv_down_speed).text = "0"
        requireView().findViewById<NumberAnimTextView>(R.id.tv_up_speed).text = "0"
        requireView().findViewById<NumberAnimTextView>(R.id.tv_nds).text = "0"
        requireView().findViewById<RelativeLayout>(R.id.rl_wlcs_loading).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.rl_wlcs_finish).visibility = View.GONE

        startAnimations()
    }
    fun startAnimations() {
        requireView().findViewById<NumberAnimTextView>(R.id.tv_nds).apply {
            setNumberString("10", "20")
            setDuration(2000)
        }
        requireView().findViewById<NumberAnimTextView>(R.id.tv_up_speed).apply {
            setNumberString("1.00", "20.00")
            setDuration(2000)
        }
        requireView().findViewById<NumberAnimTextView>(R.id.tv_down_speed).apply {
            setNumberString("1", "20")
            setDuration(2000)
        }
        // Each call fetches the repository again and calls start(), so pressing start begins a new
        // measurement on the same repository.
        viewModel = ViewModelProviders.of(this).get(AppRepository::class.java)
        viewModel!!.start()

        speedStats = SpeedStats()
        viewModel!!.speedData().observe(this, Observer<SpeedProgress> { data ->
            if (data != null) {
                // The down-speed view gets a new value on every update of any state: random() is
                // in [0, 1), so this is an integer from 1 to 20, until state 6 shows the measured one.
                requireView().findViewById<NumberAnimTextView>(R.id.tv_down_speed).text = (1 + Math.random() * 20).toInt().toString()
                val speed = data.value()
                // 3：tv_nds 数值，5：实时速度，6：测速结束
                when (data.state()) {
                    3 -> {
                        // Example: a state-3 value of 0 shows "0.00" and stores -1 rather than 0
                        // as the nds value.
                        if (speed > 0) {
                            requireView().findViewById<NumberAnimTextView>(R.id.tv_nds).text = "$speed"
                            speedStats!!.setNds(speed)
                        } else {
                            requireView().findViewById<NumberAnimTextView>(R.id.tv_nds).text = "0.00"
                            speedStats!!.setNds(-1)
                        }
                    }
                    5 -> {
                        // The live value goes through FormatUtils twice: format yields an entry
                        // whose value formatDouble turns into text, and that text parsed as Float
                        // feeds lastDownSpeed, lastUpSpeed and SpeedStore, while the up-speed view
                        // mirrors the main speed.
                        val sizeEntry = FormatUtils.format(speed.toLong())
                        requireView().findViewById<TextView>(R.id.tv_speed).text =
                            FormatUtils.formatDouble(sizeEntry.value)
                        lastDownSpeed = FormatUtils.formatDouble(sizeEntry.value).toFloat()
                        lastUpSpeed = lastDownSpeed
                        requireView().findViewById<NumberAnimTextView>(R.id.tv_up_speed).text = "${FormatUtils.formatDouble(sizeEntry.value)}"
                        // The peak keeps the raw, unformatted speed and can only rise within a
                        // run.
                        if (speed > speedStats!!.peak()) speedStats!!.setPeak(speed)
                        SpeedStore.getInstance().setSpeed(FormatUtils.formatDouble(sizeEntry.value).toFloat())

                    }
                    6 -> {
                        speedStats!!.setLast(speed)
                        requireView().findViewById<NumberAnimTextView>(R.id.tv_down_speed).text =
                            FormatUtils.formatDouble(FormatUtils.format(speed.toLong()).value)
                        // Saving waits 500 ms, and the posted step first clears any other queued
                        // step, so a second state 6 arriving within that window does not post a
                        // second record.
                        handler.postDelayed({
                            handler.removeCallbacksAndMessages(null)
                            ToastUtils.show("测速完成")
                            requireActivity().loadFullScreenAd {
                                val item = SpeedRecord().apply {
                                    // The record copies whatever the views show when the ad
                                    // callback runs: up speed is the last state-5 text and down
                                    // speed the state-6 text, unless a later update replaced it.
                                    upSpeed = requireView().findViewById<NumberAnimTextView>(R.id.tv_up_speed).text.toString()
                                    downSpeed = requireView().findViewById<NumberAnimTextView>(R.id.tv_down_speed).text.toString()
                                    nds = requireView().findViewById<NumberAnimTextView>(R.id.tv_nds).text.toString()
                                    wifiName = NetworkUtils.getNetType()
                                    createTime = DateUtils.format(Date(),"yyyy-MM-dd HH:mm")
                                }
                                // 添加数据
                                SpeedHistoryManager.addRecord(item)
                                showFinish()
                            }
                        }, 500)
                    }
                }
            }
        })

    }

}
