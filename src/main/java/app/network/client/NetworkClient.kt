/*
 * Builds OkHttp clients and Retrofit services that share one interceptor chain: common parameters
 * are attached first, then basic logging, then the response body is buffered. Subclasses add their
 * own settings through configureBuilder. Each createService call builds a new client and a new
 * parameter map.
 */
package app.network.client

import app.util.client.AppVersionInfo
import app.util.client.ChannelMeta
import app.util.client.DeviceInfo
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

abstract class NetworkClient {

    /**
     * Reading the whole body into a string gives callers a body they can read again, at the cost
     * of holding it all in memory; a null body stays null.
     */
    private val bufferingInterceptor = object : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val response =chain.proceed(chain.request())
            val responseBody = response.body
            val contentType = responseBody?.contentType()
            val content: String? =  responseBody?.string()
            // The body was consumed above, so hand back a fresh copy of it
            val newResBody = content?.toResponseBody(contentType)
            return response.newBuilder().body(newResBody).build()
        }
    }

    fun buildClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC

        // 公共参数
        builder
            .addInterceptor(CommonParamsInterceptor(buildCommonParams()))
            .addInterceptor(loggingInterceptor)
            .addInterceptor(bufferingInterceptor)

        builder.connectTimeout(5L, TimeUnit.SECONDS)
        builder.readTimeout(5L, TimeUnit.SECONDS)

        // Runs after the defaults, so subclass settings can override the 5-second timeouts or add
        // interceptors later in the chain.
        configureBuilder(builder)

        return builder.build()
    }

    /**
     * 生成接口服务
     */
    fun <S> createService(serviceClass: Class<S>, type: Int): S {
        return Retrofit.Builder()
            .client(buildClient())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(resolveBaseUrl(type))
            .build()
            .create(serviceClass)
    }

    abstract fun configureBuilder(builder: OkHttpClient.Builder)

    fun buildCommonParams(): Map<String, Any> {
        val commonParamsMap: MutableMap<String, Any> = HashMap() //公共参数

        commonParamsMap["brand"]= DeviceInfo.manufacturer.lowercase(Locale.getDefault()) //手机类型
        // Taken once, when this map is built.
        commonParamsMap["reqtime"]= System.currentTimeMillis()
        commonParamsMap["reqAppSource"]= "hhwfw"
        // The version name with its dots removed, e.g. 1.2.3 becomes 123; toInt throws if the name
        // holds any other non-digit.
        commonParamsMap["appver"]= AppVersionInfo.appVersionName.replace(".","").toInt()
        commonParamsMap["reqimei"]= ""


        commonParamsMap["channel"]= ChannelMeta.getMetaData("cpt_chl")?:""

        return commonParamsMap
    }
}
