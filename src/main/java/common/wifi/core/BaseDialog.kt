/*
 * newInstance builds the dialog over the last activity in AppManager's list, which must not be
 * empty. showDialog sets the layout and texts on every call and then shows the dialog. Confirming
 * looks up the network's capabilities in the last scan and hands the name, the capabilities and
 * the typed password to WifiTools before closing.
 */
package common.wifi.core

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.wifi.WifiManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.util.common.AppManager
import com.yn.callshow.dingdang.ui.connect.wificore.WifiTools
import com.yn.wifi.tigerking.R

/** The WiFi password dialog, shown over the top activity; 连接 connects through WifiTools. */
class BaseDialog private constructor(activity: Activity) : Dialog(activity) {

    companion object {
        @JvmStatic
        fun newInstance(): BaseDialog = BaseDialog(AppManager.getInstance().activities.last())
    }

    @SuppressLint("MissingPermission")
    fun showDialog(ssid: String?, password: String?, showError: Boolean) {
        setContentView(R.layout.dialog_wifi_password)
        findViewById<TextView>(R.id.tv_title).text = ssid
        findViewById<TextView>(R.id.tv_error).visibility = if (showError) View.VISIBLE else View.GONE
        val edit = findViewById<EditText>(R.id.et_password)
        edit.setText(password)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // The match is by exact SSID; with no matching scan result, or no results at all,
            // capabilities is null.
            val capabilities = wifiManager.scanResults.orEmpty().firstOrNull { it.SSID == ssid }?.capabilities
            WifiTools.instance.connectWifi(ssid, capabilities, edit.text.toString())
            dismiss()
        }
        show()
    }
}
