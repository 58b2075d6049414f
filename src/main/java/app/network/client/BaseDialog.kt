/*
 * Builds ApiService for one base URL type through NetworkClient, adding the shared cookie jar.
 */
package app.network.client

import okhttp3.OkHttpClient

/** The client for base URL [type]; its requests keep the cookies of CookieHolder. */
class BaseDialog(private val type: Int) : NetworkClient() {

    fun createApi(): ApiService = createService(ApiService::class.java, type)

    /**
     * The same service as createApi.
     */
    fun createRepository(): ApiService = createApi()

    override fun configureBuilder(builder: OkHttpClient.Builder) {
        builder.cookieJar(CookieHolder.cookieJar)
    }
}
