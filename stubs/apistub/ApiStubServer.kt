/*
 * Stands in for the product's HTTP API server (its api/cdn hosts and the time host), which can't
 * be had here. A small HTTP server on a free loopback port that answers the endpoints AppService
 * declares, plus `time`, the agreement texts and file downloads, in the BaseResponse shape the app
 * parses. Answers are computed from each request over small in-memory data a test can set; the
 * defaults are plain and empty-ish.
 *
 * Run alone: ApiStubServer.main([port]) prints the base URL to point RetrofitClient.baseUrl at.
 */
package apistub

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.tv.base.data.BaseResponse
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class ApiStubServer(private val requestedPort: Int = 0) {

    private val gson = Gson()

    /** Payloads of the endpoints that answer the same data to every caller, by path. */
    val data: MutableMap<String, JsonElement> = ConcurrentHashMap()

    /** Device records for /api/v2/verify by `deviceId` header; unknown ids get an unlocked record. */
    val devices: MutableMap<String, JsonElement> = ConcurrentHashMap()

    /** First-screen data for /api/v5/firstScreen by themeType. */
    val homeByTheme: MutableMap<Int, JsonElement> = ConcurrentHashMap()

    /** Titles /api/home/search/v4 searches by name and pages. */
    val searchItems: MutableList<JsonElement> = Collections.synchronizedList(ArrayList())

    /** Current weather (api/weather/v2/info) and forecasts (api/weather/forecast) by cityCode. */
    val weather: MutableMap<String, JsonElement> = ConcurrentHashMap()
    val forecasts: MutableMap<String, JsonElement> = ConcurrentHashMap()

    /** Newest versions on offer for api/upgrade/get (UpdateInfo shape). */
    val appOffers: MutableList<JsonElement> = Collections.synchronizedList(ArrayList())

    /** App lists posted to /api/deviceOperations/report. */
    val reported: MutableList<JsonElement> = Collections.synchronizedList(ArrayList())

    /** Agreement texts by kind ("user", "privacy"). */
    val texts: MutableMap<String, String> = ConcurrentHashMap()

    /** Downloadable files (APK, image, video) by path, without the date/md5 prefix. */
    val files: MutableMap<String, ByteArray> = ConcurrentHashMap()

    /** How far the served `time` is from this machine's clock, in ms. */
    @Volatile var timeShift = 0L

    /** "METHOD path -> status" of every request answered, in order; safe to read while others come in. */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    private var server: HttpServer? = null

    val port: Int get() = server?.address?.port ?: -1

    val baseUrl: String get() = "http://127.0.0.1:$port/"

    init {
        put("/api/kimiV2", mapOf("black" to emptyList<Any>(), "cleanWhite" to emptyList<Any>()))
        put("/api/clientMenu", mapOf("cacheClean" to false, "autoClean" to false, "side" to emptyList<Any>(), "top" to emptyList<Any>()))
        put("/api/clientKey", emptyList<Any>())
        put("/api/restart", mapOf("state" to 2, "restartTime" to 0))
        weather[""] = gson.toJsonTree(mapOf("temp" to "20", "weather" to "晴", "weatherType" to 1, "weatherImg" to "", "city" to "北京"))
        texts["user"] = "User agreement"
        texts["privacy"] = "Privacy policy"
    }

    /** Sets the payload [path] answers with; [payload] may be an app model or JSON. */
    fun put(path: String, payload: Any?) {
        data[path] = if (payload is String) JsonParser.parseString(payload) else gson.toJsonTree(payload)
    }

    fun json(payload: Any?): JsonElement = if (payload is String) JsonParser.parseString(payload) else gson.toJsonTree(payload)

    fun start(): ApiStubServer {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0)
        s.createContext("/") { ex -> handle(ex) }
        s.executor = Executors.newCachedThreadPool()
        s.start()
        server = s
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val query = parseQuery(ex.requestURI.rawQuery)
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        var status = 200
        var logged = false
        fun log() {
            if (logged) return
            logged = true
            val line = "${ex.requestMethod} ${ex.requestURI} -> $status"
            requests.add(line)
            println("ApiStub: $line")
        }
        try {
            val answer: Any? = when (path) {
                "/time" -> JsonObject().apply { addProperty("stime", System.currentTimeMillis() + timeShift) }
                "/time/1.txt" -> "1"
                "/api/agreement/user" -> texts["user"]
                "/api/agreement/privacy" -> texts["privacy"]
                "/api/v2/verify" -> ok(verify(ex.requestHeaders.getFirst("deviceId") ?: ""))
                "/api/v5/firstScreen" -> homeByTheme[query["themeType"]?.toIntOrNull()]?.let { ok(it) } ?: fail()
                "/api/home/search/v4" -> ok(search(JsonParser.parseString(body.ifBlank { "{}" }).asJsonObject))
                "/api/weather/v2/info" -> weather[query["cityCode"] ?: ""]?.let { ok(it) } ?: fail()
                "/api/weather/forecast" -> forecasts[query["cityCode"] ?: ""]?.let { ok(it) } ?: fail()
                "/api/upgrade/get" -> ok(offers(JsonParser.parseString(body).asJsonArray))
                "/api/deviceOperations/report" -> {
                    reported.add(JsonParser.parseString(body))
                    ok(null)
                }
                "/api/ipInfo" -> ok(JsonObject().apply { addProperty("ip", ex.remoteAddress.address.hostAddress) })
                else -> if (path.startsWith("/api/")) {
                    data[path]?.let { ok(it) } ?: fail()
                } else {
                    files[stripAuthPrefix(path)] ?: run { status = 404; "" }
                }
            }
            val bytes = when (answer) {
                is ByteArray -> answer
                is BaseResponse<*>, is JsonElement -> gson.toJson(answer).toByteArray()
                null -> { status = 404; ByteArray(0) }
                else -> answer.toString().toByteArray()
            }
            if (answer is BaseResponse<*> || answer is JsonElement) {
                ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            }
            log() // before answering, so a caller that holds the answer finds its request logged
            ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        } catch (e: Throwable) {
            status = 500
            runCatching { ex.sendResponseHeaders(status, -1) }
        } finally {
            log()
            ex.close()
        }
    }

    private fun ok(payload: JsonElement?) = BaseResponse<JsonElement>(code = BaseResponse.SUCCESS_CODE, msg = "ok", data = payload)

    private fun fail() = BaseResponse<JsonElement>(code = 404, msg = "no data")

    private fun verify(deviceId: String): JsonElement = devices[deviceId]
        ?: gson.toJsonTree(mapOf("deviceId" to deviceId, "state" to 1, "version" to 1, "hasLock" to 1))

    /** Titles whose name holds the posted words (or name), one page of the asked size. */
    private fun search(body: JsonObject): JsonElement {
        val words = listOf("words", "name").map { body.get(it)?.takeIf { e -> e.isJsonPrimitive }?.asString.orEmpty() }
            .firstOrNull { it.isNotBlank() }.orEmpty()
        val page = body.getAsJsonObject("page")
        val pageNo = page?.get("page")?.asInt?.coerceAtLeast(1) ?: 1
        val size = page?.get("pageSize")?.asInt?.takeIf { it > 0 } ?: 20
        val hits = synchronized(searchItems) {
            searchItems.filter { it.asJsonObject.get("name")?.asString.orEmpty().contains(words, ignoreCase = true) }
        }
        val vod = JsonObject()
        vod.add("data", JsonArray().apply { hits.drop((pageNo - 1) * size).take(size).forEach { add(it) } })
        vod.addProperty("total", hits.size)
        return JsonObject().apply { add("vod", vod) }
    }

    /** Offers newer than the posted version of each posted package. */
    private fun offers(asked: JsonArray): JsonElement {
        val out = JsonArray()
        for (a in asked) {
            val pkg = a.asJsonObject.get("packageName")?.asString
            val code = a.asJsonObject.get("versionCode")?.asLong ?: 0
            synchronized(appOffers) {
                appOffers.filter {
                    it.asJsonObject.get("packageName")?.asString == pkg &&
                        (it.asJsonObject.get("versionCode")?.asLong ?: 0) > code
                }.forEach { out.add(it) }
            }
        }
        return out
    }

    private fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { kv ->
            val i = kv.indexOf('=')
            if (i < 0) URLDecoder.decode(kv, "UTF-8") to ""
            else URLDecoder.decode(kv.substring(0, i), "UTF-8") to URLDecoder.decode(kv.substring(i + 1), "UTF-8")
        }

    companion object {
        private val AUTH_PREFIX = Regex("^/\\d{12}/[0-9a-fA-F]{32}(/.*\\.(apk|mp4))$", RegexOption.IGNORE_CASE)

        /** Drops the `/<yyyyMMddHHmm>/<md5>/` prefix DomainMan puts before .apk/.mp4 paths. */
        fun stripAuthPrefix(path: String): String = AUTH_PREFIX.find(path)?.groupValues?.get(1) ?: path

        @JvmStatic
        fun main(args: Array<String>) {
            val server = ApiStubServer(args.firstOrNull()?.toIntOrNull() ?: 0).start()
            println("ApiStub: serving at ${server.baseUrl}")
            Thread.currentThread().join()
        }
    }
}
