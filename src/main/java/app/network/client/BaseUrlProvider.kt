package app.network.client

fun resolveBaseUrl(type: Int): String {
    lateinit var host: String
    // Only type 1 sets host; any other type throws on return.
    when (type) {
        1 -> host = "https://app-api.example/"
    }

    return host
}
