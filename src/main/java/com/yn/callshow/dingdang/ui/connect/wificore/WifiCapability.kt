package com.yn.callshow.dingdang.ui.connect.wificore

/** The authentication kinds WifiTools can configure. */
enum class WifiCapability { WIFI_CIPHER_WEP, WIFI_CIPHER_WPA, WIFI_CIPHER_NO_PASS }
