package app.ui.core.home

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.data.core.AppConfig
import app.ads.permission.checkLogin
import app.ads.permission.randomInt
import app.common.utils.ClickUtils
import app.common.utils.StatusBarUtils
import app.common.utils.ToastUtils
import app.config.AppConfigStore
import app.ui.core.base.BaseFragment
import app.speedtest.ui.SpeedHistoryManager
import app.wifi.core.LoadingDialog
import app.wifi.core.SpeedCallback
import app.wifi.core.StatusCallback
import app.wifi.core.WifiScanner
import com.common.event.MessageWrap
import com.bratatro.jgfgvg.mkjhye.SettingsActivity
import com.bratatro.jgfgvg.wifi.CleanAnimActivity
import com.bratatro.jgfgvg.wifi.CoolingActivity
import com.bratatro.jgfgvg.wifi.PasswordListActivity
import com.bratatro.jgfgvg.wifi.SpeedupActivity
import com.bratatro.jgfgvg.wifi.WifiDetailActivity
import com.bratatro.jgfgvg.wifi.WifiDetectActivity
import com.data.model.WifiConnectionInfo
import com.yn.wifi.tigerking.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import kotlin.random.Random

/**
 * Home screen fragment: it wires each entry on the layout to a screen launch, shows the first
 * saved speed record, and passes itself to WifiDetailActivity as the StatusCallback that reports
 * connection status back here.
 */
class ResultFragment : BaseFragment(), StatusCallback {

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results returning with request code 999 reload the speed labels; every other code
        // is ignored here.
        if (requestCode == 999) {
            refreshSpeed()
        }
    }


    override fun initView() {
        // Sets the "isFirst1" flag to true every time the view is initialised, not only the first
        // time.
        AppConfigStore.put("isFirst1", true)

        // Paired with the unregister call in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so each initView must be matched by a view destruction.
        EventBus.getDefault().register(this)

        StatusBarUtils.fitStatusBar(requireActivity(), requireView().findViewById(R.id.rl_main_top))

        // Random.nextInt(160) yields 0..159, so topMargin lands in 270..429. For example, a draw
        // of 25 gives 295.
        AppConfig.getInstance().topMargin = Random.nextInt(160) + 270
        AppConfig.getInstance().marginBottom = randomInt(2, 10)

        // 初始化显示
        refreshSpeed()

        // 点击事件绑定
        ClickUtils.setOnClick(requireView().findViewById(R.id.ll_net_speed), object : ClickUtils.OnClickListener {
            override fun onClick() {
                refreshSpeed()
            }
        })

        ClickUtils.setOnClick(requireView().findViewById(R.id.tv_wffx), object : ClickUtils.OnClickListener {
            override fun onClick() {
                requireActivity().startActivity<WifiDetectActivity>()
            }
        })

        ClickUtils.setOnClick(requireView().findViewById(R.id.tv_wfbb), object : ClickUtils.OnClickListener {
            override fun onClick() {
                // Both this entry and ll_prevent_rub_net open SpeedupActivity. The only difference
                // is the "to_guide" extra: true here and false there.
                requireActivity().startActivity<SpeedupActivity>("to_guide" to true)
            }
        })

        ClickUtils.setOnClick(requireView().findViewById(R.id.tv_sjjs), object : ClickUtils.OnClickListener {
            override fun onClick() {
                requireActivity().startActivity<CleanAnimActivity>()
            }
        })

        ClickUtils.setOnClick(requireView().findViewById(R.id.tv_xhqd), object : ClickUtils.OnClickListener {
            override fun onClick() {
                requireActivity().startActivity<CoolingActivity>()
            }
        })

        ClickUtils.setOnClick(requireView().findViewById(R.id.iv_setting), object : ClickUtils.OnClickListener {
            override fun onClick() {
                requireActivity().startActivity<SettingsActivity>()
            }
        })

        // 警告图标默认隐藏
        requireView().findViewById<ImageView>(R.id.iv_warn).visibility = View.GONE
        ClickUtils.setOnClick(requireView().findViewById(R.id.iv_warn), object : ClickUtils.OnClickListener {
            override fun onClick() {
                requireActivity().checkLogin {}
            }
        })

        ClickUtils.setOnClick(requireView().findViewById(R.id.ll_password), object : ClickUtils.OnClickListener {
            override fun onClick() {
                requireActivity().startActivity<PasswordListActivity>()
            }
        })

        ClickUtils.setOnClick(requireView().findViewById(R.id.ll_prevent_rub_net), object : ClickUtils.OnClickListener {
            override fun onClick() {
                requireActivity().startActivity<SpeedupActivity>("to_guide" to false)
            }
        })
    }

    /** 获取 WiFi 列表，结果回调到 listener */
    fun scanWifi() {
        // Throws if the fragment has no context. Scan progress and results arrive through the
        // listener field declared below.
        WifiScanner.startScan(context!!, listener)
    }

    /** WiFi 未开启提示 */
    fun showWifiOffMessage() {
        ToastUtils.show("改功能需要开启WiFi")
    }

    /** 刷新网速显示 */
    fun refreshSpeed() {
        val list = SpeedHistoryManager.loadRecords()
        // Only the first record is shown, so a stored upSpeed of "5.2" displays as "5.2mb/s". A
        // null or empty history leaves both labels with their previous text.
        if (list != null && list.size > 0) {
            requireView().findViewById<TextView>(R.id.tv_up_speed).text =
                list[0].upSpeed + "mb/s"
            requireView().findViewById<TextView>(R.id.tv_down_speed).text =
                list[0].downSpeed + "mb/s"
        }
    }

    /** 点击连接 Wi-Fi */
    fun connectWifi(info: WifiConnectionInfo) {
        // Passing this as the callback routes connection status back into onStatus and speed
        // changes into onSpeedUpdated.
        WifiDetailActivity.Launcher.start(
            requireActivity(),
            info,
            this
        )
    }

    /** 记录当前已连接 WiFi 的名称 */
    fun saveConnectedWifiName(list: List<WifiConnectionInfo>) {
        // 先判断是否有已连接的信息
        val connected = list.firstOrNull { it.isConnected }
        var name: String? = null
        // When no entry is connected, name stays null and falls through to the fallback below.
        if (connected != null) name = connected.ssid

        // A connected entry with an empty SSID is treated the same as no connection and stored as
        // "未知".
        name = if (name.isNullOrEmpty()) {
            "未知"
        } else {
            name
        }

        AppConfig.getInstance().setWifiName(name)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageWrap: MessageWrap) {
        // Runs on the main thread because updateNetSpeed touches views. Any message other than
        // "update_net_speed" is ignored.
        when (messageWrap.message) {
            "update_net_speed" ->
                updateNetSpeed()
        }
    }

    /** WiFi 连接状态变化回调 */
    override fun onStatus(status: String) {
        Log.e("wifi connect status = ", status)
        onLoadingShown()
    }

    /** 显示加载对话框 */
    fun showLoading() {
        // The dialog is created once and reused across calls.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(requireActivity(), R.style.LoadingDialog)
        }
        // This check stops show() from being called on a dialog that is already showing.
        if (!loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    private var loadingDialog: LoadingDialog? = null

    /**
     * Speed updates from WifiDetailActivity take the same refresh path as the "update_net_speed"
     * event.
     */
    override fun onSpeedUpdated() {
        updateNetSpeed()
    }

    fun updateNetSpeed() {
        refreshSpeed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here stops events from reaching refreshSpeed after the view is gone, where
        // requireView would throw.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Scan callbacks from WifiScanner. onStart dismisses any visible dialog through
     * setLoading(false), while onStop shows the loading dialog.
     */
    private val listener = object : SpeedCallback {
        override fun onStart() {
            setLoading(false)
        }

        override fun onStop() {
            showLoading()
        }

        override fun onData(list: List<WifiConnectionInfo>?) {
            // A null or empty scan result does nothing: no name is saved and no detail screen
            // opens.
            if (list == null) return
            if (!list.isEmpty()) {
                saveConnectedWifiName(list)
                // This passes the first scanned entry, not necessarily the connected one that
                // saveConnectedWifiName picked.
                connectWifi(list[0])
            }
        }

        override fun onLoading(wifiEnabled: Boolean) {
            setLoadingState(wifiEnabled)
            // When Wi-Fi is off, the user only gets a toast and nothing else happens.
            if (wifiEnabled) onLoadingShown() else showWifiOffMessage()
        }
    }


    fun setLoading(loading: Boolean) {
        // Only false acts. It dismisses the dialog if one was ever created, and the safe call
        // skips the null case before the first showLoading.
        if (!loading) loadingDialog?.dismiss()
    }
    fun setLoadingState(state: Boolean) {}
    fun onLoadingShown() {}

}
