/*
 * Connects to and disconnects from Wi-Fi networks through the system WifiManager, using one shared
 * instance. connectWifi looks for a saved network whose SSID, with quotes stripped, equals the
 * given name. If it finds one it enables that entry. Otherwise it classifies the capability string
 * with getCipherType, builds a configuration with createWifiConfig, adds it and enables the new
 * id. unConnectWifi finds the entry the same way, disables it and can also remove it.
 */
package com.yn.callshow.dingdang.ui.connect.wificore

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import app.common.utils.ToastUtils
import com.wurbj.jffjeh.MainApplication
import com.youth.banner.util.LogUtils

@SuppressLint("MissingPermission")
class WifiTools {
    private val TAG = "wifi操作"

    companion object {
        /**
         * Created on first access under a lock, so every caller shares one WifiManager handle.
         */
        val instance: WifiTools by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            WifiTools()
        }
    }

    /**
     * Read from the application object when the instance is built, so MainApplication.instance
     * must already be set by then.
     */
    private val context: Context = MainApplication.instance.applicationContext

    private val wifiManager =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager


    /**
     * Picks an auth type by substring, checking WEP first, then PSK. For example
     * "[WPA2-PSK-CCMP][ESS]" gives WIFI_CIPHER_WPA, while "[ESS]" or an empty string gives
     * WIFI_CIPHER_NO_PASS.
     */
    private fun getCipherType(capabilities: String): WifiCapability {
        if (capabilities.contains("WEP")) {
            return WifiCapability.WIFI_CIPHER_WEP
        } else if (capabilities.contains("PSK")) {
            return WifiCapability.WIFI_CIPHER_WPA
        } else if (capabilities.contains("WPS")) {
            return WifiCapability.WIFI_CIPHER_NO_PASS
        }
        return WifiCapability.WIFI_CIPHER_NO_PASS
    }

    /**
     * wifi配置
     * [ssid] wifi的名称
     * [password] wifi的密码
     * [capability] wifi需要的认证方式 目前支持3中认证
     */
    private fun createWifiConfig(
        ssid: String,
        password: String,
        capability: WifiCapability
    ): WifiConfiguration {
        //初始化WifiConfiguration
        val wifiConfig = WifiConfiguration()
        wifiConfig.allowedAuthAlgorithms.clear()
        wifiConfig.allowedGroupCiphers.clear()
        wifiConfig.allowedKeyManagement.clear()
        wifiConfig.allowedPairwiseCiphers.clear()
        wifiConfig.allowedProtocols.clear()
        // WifiConfiguration expects the name inside double quotes, so Home is stored as "Home"
        // with the quotes included.
        wifiConfig.SSID = "\"" + ssid + "\""

        var config: WifiConfiguration? = null

        // A saved entry with the same quoted SSID is removed and the change is saved, so the
        // returned config does not sit beside an older one for the same name.
        for (existingConfig in wifiManager.configuredNetworks) {
            if (existingConfig.SSID == "\"" + ssid + "\"") {
                config = existingConfig
                break
            }
        }
        if (config != null) {
            LogUtils.e(config.SSID)

            wifiManager.removeNetwork(config.networkId)
            wifiManager.saveConfiguration()
        }
        if (capability == WifiCapability.WIFI_CIPHER_NO_PASS) {
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
        } else if (capability == WifiCapability.WIFI_CIPHER_WEP) {
            wifiConfig.hiddenSSID = true
            // The WEP key goes in slot 0, quoted, and wepTxKeyIndex 0 makes that slot the one used
            // to send.
            wifiConfig.wepKeys[0] = "\"" + password + "\""
            wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
            wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            wifiConfig.wepTxKeyIndex = 0
        } else if (capability == WifiCapability.WIFI_CIPHER_WPA) {
            // The passphrase is quoted the same way as the SSID. Both TKIP and CCMP are allowed,
            // so either cipher can be negotiated.
            wifiConfig.preSharedKey = "\"" + password + "\""
            wifiConfig.hiddenSSID = true
            wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
            wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
            wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
            wifiConfig.status = WifiConfiguration.Status.ENABLED
        }
        return wifiConfig
    }

    /**
     * 直接连接wifi
     */
    @SuppressLint("MissingPermission")
    public fun connectWifi(
        ssid: String?,
        capabilities: String?,
        password: String? = null
    ) {
        //连接的wifi
        var existingConfig: WifiConfiguration? = null
        for (config in wifiManager.configuredNetworks) {
            // Quotes are stripped from the saved SSID before it is compared with the raw name the
            // caller passes.
            if (config.SSID.replace("\"", "") == ssid) {
                LogUtils.e(config.SSID)
                existingConfig = config
                break
            }
        }
        var enabled = false
        // A new config is built only when none is saved. An open network needs no password.
        if (existingConfig == null) {
            // addNetwork returns the new network id, which enableNetwork then enables with a
            // request to connect. A null ssid or password becomes an empty string.
            enabled = wifiManager.enableNetwork(
                wifiManager.addNetwork(
                    createWifiConfig(
                        ssid ?: "",
                        password ?: "",
                        getCipherType(capabilities ?: "")
                    )
                ), true
            );
        } else {
            LogUtils.e(existingConfig.networkId.toString())
            enabled = wifiManager.enableNetwork(existingConfig.networkId, true)
        }
        // Only the result of enableNetwork is checked. A true result does not mean the connection
        // has been made.
        if (!enabled) {
            ToastUtils.show("连接失败")
        }
    }

    /**
     * 取消连接wifi
     */
    @SuppressLint("MissingPermission")
    public fun unConnectWifi(ssid: String?, capabilities: String?, isClear: Boolean? = false) {

        //连接的wifi
        var existingConfig: WifiConfiguration? = null
        // Uses the same lookup as connectWifi. With no match, nothing is disabled or removed.
        for (config in wifiManager.configuredNetworks) {
            if (config.SSID.replace("\"", "") == ssid) {
                LogUtils.e(config.SSID)
                existingConfig = config
                break
            }
        }

        // The saved network is disabled, which drops the connection. Removal happens only when
        // isClear is true. isClear must not be null.
        existingConfig?.let { wifiManager.disableNetwork(it.networkId) }
        if (isClear!! && existingConfig != null) {
            wifiManager.removeNetwork(existingConfig.networkId)
        }
    }
}
