/*
 * OkHttp interceptor that rewrites each request's URL before it is sent.
 */
package app.network.client

import okhttp3.Interceptor
import okhttp3.Response

/** Adds [params] (NetworkClient.buildCommonParams()) to every request as query parameters. */
class CommonParamsInterceptor(private val params: Map<String, Any>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.newBuilder()
        // addQueryParameter appends, so an existing a=1 with a param a=2 gives a=1&a=2; values are
        // sent as their toString.
        for ((key, value) in params) url.addQueryParameter(key, value.toString())
        return chain.proceed(request.newBuilder().url(url.build()).build())
    }
}
