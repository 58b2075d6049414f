/*
 * Shows the details of one Wi-Fi network and closes itself when a matching connection change
 * arrives. A caller goes through start, which stores the network info and an optional status
 * callback in the companion before launching. initView then fills the views from that stored info
 * and registers a broadcast receiver for network-state and supplicant-state changes. The receiver
 * records each detailed state on the activity. It reports "CONNECTED" or "DISCONNECTED" through
 * the callback and finishes in the matching cases, and on an authentication error it shows a
 * password dialog; onDestroy unregisters the receiver and, when the activity is finishing, drops
 * the callback.
 */
package com.bratatro.jgfgvg.wifi

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.data.model.WifiConnectionInfo
import com.bratatro.jgfgvg.base.BaseActivity
import com.yn.wifi.tigerking.R
import com.yn.wifi.tigerking.R.id

import app.common.utils.StatusBarUtils
import app.common.utils.ToastUtils
import app.config.AppConfigStore
import app.wifi.core.StatusCallback
import common.wifi.core.BaseDialog
import common.wifi.core.WifiUtils

class WifiDetailActivity : BaseActivity() {

    private val tag = "WifiDetailActivity"
    /**
     * Holds the last EXTRA_SUPPLICANT_ERROR value from a supplicant broadcast; it is -1 until one
     * arrives, or when the broadcast carries no error extra.
     */
    private var errorCode = -1
    private var forgetOnError = false
    /**
     * Written by the receiver on each network-state broadcast; it starts at IDLE before any
     * broadcast arrives.
     */
    private var detailedState: NetworkInfo.DetailedState =
        NetworkInfo.DetailedState.IDLE

    /**
     * Info and callback live in static fields, so they outlive any single activity. Each call to
     * start overwrites them, and the last launch wins; the callback is cleared once it finishes.
     */
    companion object Launcher{

        /**
         * Read by updateWifiViews and the receiver through getWifiInfo; the receiver's !! on it
         * throws when it is null, and the surrounding catch swallows that.
         */
        private var wifiInfo: WifiConnectionInfo? = null
        private var statusCallback: StatusCallback? = null

        fun getWifiInfo(): WifiConnectionInfo? {
            return wifiInfo
        }

        fun getStatusCallback(): StatusCallback? {
            return statusCallback
        }

        /**
         * Both statics are set before startActivity, so they are in place when the new instance's
         * initView reads them; the Intent itself carries no extras.
         */
        fun start(activity: Activity, wifiInfo: WifiConnectionInfo, statusCallback: StatusCallback?) {
            setWifiInfo(wifiInfo)
            setStatusCallback(statusCallback)
            Intent(activity, WifiDetailActivity::class.java).also {
                activity.startActivity(it)
            }
        }

        fun setForgetOnError(activity: WifiDetailActivity,forget: Boolean) {
            activity.forgetOnError = forget
        }

        fun getTag(activity: WifiDetailActivity):String{
            return activity.tag
        }

        private fun setStatusCallback(statusCallback: StatusCallback?) {
            this.statusCallback = statusCallback
        }

        fun setWifiInfo(wifiInfo: WifiConnectionInfo) {
            this.wifiInfo = wifiInfo
        }

        fun setDetailedState(activity: WifiDetailActivity,state: NetworkInfo.DetailedState) {
            activity.detailedState = state
        }

        fun getErrorCode(activity: WifiDetailActivity):Int {
            return activity.errorCode
        }
    }

    private var receiver: BroadcastReceiver? = null

    @SuppressLint("MissingPermission")
    override fun initView(savedInstanceState: Bundle?) {
        AppConfigStore.put("isFirst", true)
        AppConfigStore.put("isFirst1", true)
        StatusBarUtils.fitStatusBar(this, findViewById<RelativeLayout>(id.rl_com_title))
        findViewById<ImageView>(id.iv_com_back).setOnClickListener {
            finish()
        }
        // Runs once here; the receiver never calls it again, so the views show the stored info as
        // it was at launch.
        updateWifiViews()
        // Calls the private no-argument overload, which builds the filter and passes the lazily
        // created receiver to the platform's registerReceiver.
        registerReceiver()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_wifi_detail
    }


    private fun registerReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
        // getWifiConnectReceiver also stores the instance in receiver, which is what lets
        // unregisterWifiReceiver find it later.
        registerReceiver(getWifiConnectReceiver(), intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterWifiReceiver()
        // Only a finishing activity clears the shared callback; when it is destroyed for a
        // configuration change, the callback stays in the companion for the recreated instance to
        // read.
        if (isFinishing) setStatusCallback(null)
    }

    private fun unregisterWifiReceiver() {
        // Skips unregistering when the receiver was never created; an exception from
        // unregisterReceiver is caught and ignored.
        if (receiver != null) {
            try {
                unregisterReceiver(receiver)
            } catch (e: Exception) {
            }

        }
    }

    fun updateWifiViews() {
        findViewById<TextView>(id.tv_wifi_name).text = getWifiInfo()?.ssid
        // A signal level of 75 shows as "75%"; with no stored info the safe call yields null,
        // whose toString gives "null%".
        findViewById<TextView>(id.tv_wifi_strength).text = getWifiInfo()?.signalLevel.toString() + "%"
        findViewById<TextView>(id.tv_wifi_encryption_type).text = getWifiInfo()?.encryptionType
        getWifiInfo()?.let {
            // The IP and speed rows are made visible only for saved networks; otherwise they keep
            // the visibility the layout gives them.
            if (it.isSaved) {
                findViewById<LinearLayout>(id.ll_wifi_ip).visibility = View.VISIBLE
                findViewById<LinearLayout>(id.ll_wifi_speed).visibility = View.VISIBLE
                val wifiManager =
                    applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
                // Speed and address come from the device's current connection through
                // WifiManager.connectionInfo, not from the stored WifiConnectionInfo; linkSpeed is
                // in Mbps, so 72 shows as "72Mbps".
                val wifiInfo = wifiManager.connectionInfo
                val speed = wifiInfo.linkSpeed
                findViewById<TextView>(id.tv_wifi_most_speed).text = "${speed}Mbps"
                findViewById<TextView>(id.tv_wifi_ip).text = WifiUtils.intToIp(wifiInfo.ipAddress)
            }
        }
    }

    /**
     * Creates the receiver on the first call and returns the same instance afterwards; the null
     * check is repeated inside the lock so two threads entering together create only one.
     */
    fun getWifiConnectReceiver(): BroadcastReceiver {
        if (receiver == null) {
            synchronized(WiFiConnectReceiver::class.java) {
                if (receiver == null) {
                    receiver =
                        WiFiConnectReceiver()
                }
            }
        }
        return receiver!!
    }

    /**
     * Inner class, so it can write this activity's fields and call finish on it.
     */
    private inner class WiFiConnectReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // intent?.action makes a null intent match neither branch, so that broadcast is
            // ignored.
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION == intent?.action) {
                try {
                    // The try covers the whole network-state branch: a null NetworkInfo, a null
                    // stored info hit by !!, or any other exception is printed and the broadcast
                    // is dropped.
                    if (intent!!.hasExtra(WifiManager.EXTRA_NETWORK_INFO)) {
                        val networkInfo =
                            intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
                        val wifiStatus = networkInfo!!.detailedState
                        Log.e(getTag(this@WifiDetailActivity), wifiStatus.toString())
                        // Every branch records its state through setDetailedState; the IDLE,
                        // SCANNING and DISCONNECTING branches log "DISCONNECTED" but take no
                        // further action.
                        when (wifiStatus) {
                            NetworkInfo.DetailedState.IDLE -> {
                                setDetailedState(this@WifiDetailActivity,NetworkInfo.DetailedState.IDLE)
                                Log.e(getTag(this@WifiDetailActivity), "DISCONNECTED")
                            }
                            NetworkInfo.DetailedState.SCANNING -> {
                                setDetailedState(this@WifiDetailActivity,NetworkInfo.DetailedState.SCANNING)
                                Log.e(getTag(this@WifiDetailActivity), "DISCONNECTED")
                            }
                            NetworkInfo.DetailedState.DISCONNECTING -> {
                                setDetailedState(this@WifiDetailActivity,NetworkInfo.DetailedState.DISCONNECTING)
                                Log.e(getTag(this@WifiDetailActivity), "DISCONNECTED")
                            }
                            NetworkInfo.DetailedState.DISCONNECTED -> {
                                setDetailedState(this@WifiDetailActivity,NetworkInfo.DetailedState.DISCONNECTED)
                                Log.e(getTag(this@WifiDetailActivity), "DISCONNECTED")
                                // Only saved networks act on a disconnect: the callback gets
                                // "DISCONNECTED" first, then the screen closes.
                                getWifiInfo()!!.let {
                                    if (it.isSaved) {
                                        getStatusCallback()?.onStatus("DISCONNECTED")
                                        finish()
                                    }
                                }
                            }
                            NetworkInfo.DetailedState.FAILED -> {
                                setDetailedState(this@WifiDetailActivity,NetworkInfo.DetailedState.FAILED)
                                Log.e(getTag(this@WifiDetailActivity), "FAILED")
                            }
                            NetworkInfo.DetailedState.BLOCKED -> {
                                setDetailedState(this@WifiDetailActivity,NetworkInfo.DetailedState.BLOCKED)
                                Log.e(getTag(this@WifiDetailActivity), "BLOCKED")
                            }
                            NetworkInfo.DetailedState.CONNECTING -> {
                                setDetailedState(this@WifiDetailActivity,NetworkInfo.DetailedState.CONNECTING)
                                Log.e(getTag(this@WifiDetailActivity), "CONNECTING")
                            }
                            NetworkInfo.DetailedState.AUTHENTICATING -> {
                                setDetailedState(this@WifiDetailActivity,NetworkInfo.DetailedState.AUTHENTICATING)
                                Log.e(getTag(this@WifiDetailActivity), "AUTHENTICATING")
                            }
                            NetworkInfo.DetailedState.OBTAINING_IPADDR -> {
                                setDetailedState(this@WifiDetailActivity,NetworkInfo.DetailedState.OBTAINING_IPADDR)
                                Log.e(
                                    getTag(this@WifiDetailActivity),
                                    "OBTAINING_IPADDR： 额外信息：" + networkInfo.extraInfo
                                )
                            }
                            NetworkInfo.DetailedState.CONNECTED -> {
                                setDetailedState(this@WifiDetailActivity,NetworkInfo.DetailedState.CONNECTED)
                                Log.e(getTag(this@WifiDetailActivity), "CONNECTED")
                                // Quotes are stripped from this SSID before comparing, so a value
                                // of "\"Home\"" matches a stored ssid of Home.
                                val currentSsid =
                                    WifiUtils.getCurrentConnectingSSID()
                                getWifiInfo()!!.let {
                                    // Only an unsaved network whose SSID equals the current
                                    // connection counts as success; then the callback hears
                                    // "CONNECTED", a toast is shown and the screen closes, while a
                                    // saved network leaves the screen open.
                                    if (!it.isSaved && currentSsid.replace(
                                            "\"",
                                            ""
                                        ) == it.ssid
                                    ) {
                                        getStatusCallback()?.onStatus("CONNECTED")
                                        ToastUtils.show("连接成功")
                                        finish()
                                    }
                                }
                            }
                            NetworkInfo.DetailedState.SUSPENDED -> {
                                setDetailedState(this@WifiDetailActivity,NetworkInfo.DetailedState.SUSPENDED)
                                Log.e(getTag(this@WifiDetailActivity), "SUSPENDED")
                            }
                            else -> {
                                // Any other state, such as VERIFYING_POOR_LINK or
                                // CAPTIVE_PORTAL_CHECK, is recorded as IDLE rather than as itself.
                                setDetailedState(this@WifiDetailActivity,NetworkInfo.DetailedState.IDLE)
                                Log.e(getTag(this@WifiDetailActivity), "Default")
                            }
                        }
                    } else {
                        Log.e(
                            getTag(this@WifiDetailActivity),
                            "广播中没有：WifiManager.EXTRA_NETWORK_INFO"
                        )
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            } else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION == intent?.action) {
                // Overwritten on every supplicant broadcast, so a broadcast without the error
                // extra resets it to -1.
                errorCode = intent!!.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1)
                if (errorCode == WifiManager.ERROR_AUTHENTICATING) {
                    // The dialog appears only when the stored error code is 0 or 1; a wrong
                    // password stores ERROR_AUTHENTICATING (1).
                    when (getErrorCode(this@WifiDetailActivity)) {
                        0 -> {
                            ToastUtils.show("该WiFi保留错误的记录,请前往系统设置页面清除")
                            setForgetOnError(this@WifiDetailActivity,true)
                            // The dialog gets the stored ssid and password, or null for both when
                            // no info is stored, and the return leaves onReceive at once.
                            val passwordDialog = BaseDialog.newInstance()
                            passwordDialog.showDialog(
                                getWifiInfo()?.ssid,
                                getWifiInfo()?.password,
                                true
                            )
                            return
                        }
                        WifiManager.ERROR_AUTHENTICATING -> {
                            ToastUtils.show("密码错误")
                            val passwordDialog = BaseDialog.newInstance()
                            // Same dialog call as in the 0 branch, but forgetOnError is left
                            // unchanged here.
                            passwordDialog.showDialog(
                                getWifiInfo()?.ssid,
                                getWifiInfo()?.password,
                                true
                            )
                            return
                        }
                    }
                }
            }
        }
    }
}
