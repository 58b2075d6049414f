package app.network.client

import app.config.AppConfigStore

fun resolveBaseUrl(type: Int): String {
    lateinit var host: String
    // Only type 1 sets host; any other type throws on return.
    when (type) {
        1 -> host = "https://app-api.example/"
    }

    // Runs and tests point the app at the stand-in server with the api_base_url setting.
    return host.let { AppConfigStore.getString("api_base_url") ?: it }
}
