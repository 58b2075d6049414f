/*
 * Sends an image-effect request to the configured backend with OkHttp and reports through
 * StyleCallback. A missing base URL fails at once on the caller's thread; otherwise the answer
 * comes later on an OkHttp thread. Success needs a JSON reply with code 200 and a non-empty string
 * data; anything else, including network or parse errors, calls error().
 */
package app.feature.cartoon.support

import app.config.AppConfigStore
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

/** The image-effect service: posts a picture and a style, answers the effect picture. */
class CartoonApi {

    fun generate(type: Int, image: String, imageUrl: String, style: String, alpha: Int, extra: String, callback: StyleCallback) {
        val base = AppConfigStore.getString("api_base_url")
        if (base.isNullOrEmpty()) {
            callback.error()
            return
        }
        val body = Gson().toJson(mapOf("type" to type, "image" to image, "image_url" to imageUrl,
            "style" to style, "alpha" to alpha, "extra" to extra))
        val request = Request.Builder().url(base.trimEnd('/') + PATH)
            .post(body.toRequestBody("application/json; charset=utf-8".toMediaType())).build()
        // enqueue returns at once; exactly one of the two methods below runs later on an OkHttp
        // thread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = callback.error()

            override fun onResponse(call: Call, response: Response) {
                val data = try {
                    // use closes the response even when parsing throws.
                    response.use { Gson().fromJson(it.body?.string(), JsonObject::class.java) }
                        ?.takeIf { it.get("code")?.asInt == 200 }?.get("data")?.asString
                } catch (e: Exception) {
                    null
                }
                if (data.isNullOrEmpty()) callback.error() else callback.onSuccess(data)
            }
        })
    }

    companion object {
        const val PATH = "/api/cartoon/generate"
        /**
         * One client for all instances, so connections are pooled; a reply may pause up to 60 s
         * between bytes before the call fails.
         */
        private val client = OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build()
    }
}
