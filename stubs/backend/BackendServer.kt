// Stand-in for the app's backend server, which can't be had: a plain JDK HTTP server on 127.0.0.1
// that answers the calls of app.network.client.ApiService from its own state and the data files in
// this folder (agreements.json). Runs and tests point the app at it with the "api_base_url" setting.
package backend

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections
import java.util.Random
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object BackendServer {
    private var server: HttpServer? = null
    private val codes = ConcurrentHashMap<String, String>()
    private val configs = ConcurrentHashMap<String, String>()
    private val random = Random()

    /** Tokens handed out by login, token -> phone. */
    val tokens = ConcurrentHashMap<String, String>()

    /** Every feedback received: its fields plus the common parameters sent with it. */
    val feedbacks: MutableList<Map<String, String>> = Collections.synchronizedList(ArrayList())

    /** The folder of the data files (the project's stubs/backend unless -Dbackend.dir says otherwise). */
    private val dataDir get() = File(System.getProperty("backend.dir", "stubs/backend"))

    /** Starts with empty state on [port] (0: any free port) and returns the port. */
    fun start(port: Int = 0): Int {
        stop()
        codes.clear(); configs.clear(); tokens.clear(); feedbacks.clear()
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/api/", ApiHandler())
        s.createContext("/speedtest", SpeedTestHandler())
        s.createContext(EffectHandler.PATH, EffectHandler())
        s.start()
        server = s
        return s.address.port
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** The SMS code last sent to [phone] (what the user would read on the phone). */
    fun lastCode(phone: String): String? = codes[phone]

    /** Stores [value] as the config updateStatus answers for [key]. */
    fun setConfig(key: String, value: String) {
        configs[key] = value
    }

    private class ApiHandler : HttpHandler {
        override fun handle(ex: HttpExchange) {
            val p = ex.params()
            when (ex.requestURI.path) {
                "/api/agreement/list" -> ex.reply(JsonParser.parseString(File(dataDir, "agreements.json").readText()))
                "/api/config/status" -> {
                    val value = configs[p["configKey"]]
                    ex.reply(mapOf("status" to if (value != null) 1 else 0, "configValue" to value))
                }
                "/api/feedback" -> {
                    feedbacks.add(p)
                    ex.reply("反馈成功")
                }
                "/api/user/sms" -> {
                    val phone = p["phone"].orEmpty()
                    codes[phone] = (100000 + random.nextInt(900000)).toString()
                    ex.reply("")
                }
                "/api/user/login" -> {
                    val phone = p["phone"].orEmpty()
                    if (p["code"] != null && codes[phone] == p["code"]) {
                        codes.remove(phone)
                        val token = UUID.randomUUID().toString()
                        tokens[token] = phone
                        ex.reply(mapOf("token" to token))
                    } else {
                        ex.reply(null, 400, "验证码错误")
                    }
                }
                else -> ex.reply(null, 404, "not found", 404)
            }
        }
    }
}

/** The query parameters and the form or JSON-object fields of the body (read once). */
fun HttpExchange.params(): Map<String, String> {
    val map = HashMap<String, String>()
    fun form(text: String?) = text?.split("&")?.filter { it.contains("=") }?.forEach {
        val (k, v) = it.split("=", limit = 2)
        map[URLDecoder.decode(k, "UTF-8")] = URLDecoder.decode(v, "UTF-8")
    }
    form(requestURI.rawQuery)
    val body = requestBody.readBytes().toString(Charsets.UTF_8)
    if (body.trimStart().startsWith("{")) {
        for ((k, v) in JsonParser.parseString(body).asJsonObject.entrySet()) {
            map[k] = if (v.isJsonPrimitive) v.asString else v.toString()
        }
    } else form(body)
    return map
}

/** Answers the app's wrapper {code, message, data} as JSON. */
fun HttpExchange.reply(data: Any?, code: Int = 200, message: String = "success", httpStatus: Int = 200) {
    val bytes = Gson().toJson(mapOf("code" to code, "message" to message, "data" to data)).toByteArray()
    responseHeaders.add("Content-Type", "application/json; charset=utf-8")
    sendResponseHeaders(httpStatus, bytes.size.toLong())
    responseBody.use { it.write(bytes) }
}
