// Stand-in for the driver API server (not rebuilt): a plain HTTP server on loopback that answers
// the app's requests in the API's envelope {"code","msg","data"} from the data it is given (a list
// by the request's page and size), keeps the driver's work status (going online/offline changes
// it) and records every request.
package standin

import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpServer
import com.venus.library.util.storage.SPUtil
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class ApiStandIn {
    /** Answers by path ("driver/tools"), or by path and query ("ads?type=3"); a value is JSON-able. */
    val data = ConcurrentHashMap<String, Any>()
    /** API errors by path: code and message. */
    val errors = ConcurrentHashMap<String, Pair<Int, String>>()
    /** Paths answered with the bare data, without the envelope (the OSS files). */
    val rawPaths = mutableSetOf("app_extra/driver_speaker_config/driverSpeakerConfigTMP20220622.json")
    /** "METHOD path?query body" of every request, in order. */
    val requests = CopyOnWriteArrayList<String>()
    /** 0 offline, 1 online, 2 on service (with the order under "order/current"). */
    @Volatile
    var workStatus = 0
    /** A protocol the driver must sign before going online; null when none. */
    @Volatile
    var protocol: String? = null

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val anyAdapter = SPUtil.moshi.adapter(Any::class.java)
    private val mapAdapter = SPUtil.moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

    val baseUrl get() = "http://127.0.0.1:${server.address.port}/"

    fun start(): ApiStandIn {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path.trimStart('/')
            val query = exchange.requestURI.query
            val body = exchange.requestBody.readBytes().decodeToString()
            requests.add("${exchange.requestMethod} $path${query?.let { "?$it" } ?: ""} $body".trim())
            val error = errors[path]
            val answer: Any? = when {
                error != null -> null
                path == "driver/work/status" && exchange.requestMethod == "POST" -> goOnline(mapAdapter.fromJson(body)?.get("online") == true)
                path == "driver/work/status" -> workStatusAnswer()
                else -> page(data["$path?$query"] ?: data[path], query)
            }
            val json = when {
                path in rawPaths -> anyAdapter.toJson(answer)
                error != null -> anyAdapter.toJson(mapOf("code" to error.first, "msg" to error.second))
                else -> anyAdapter.toJson(mapOf("code" to 0, "msg" to "", "data" to answer))
            }.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(if (path in rawPaths && answer == null) 404 else 200, json.size.toLong())
            exchange.responseBody.use { it.write(json) }
        }
        server.start()
        return this
    }

    /** A list answer cut to the request's page and size (page counted from 1); whole without them. */
    private fun page(answer: Any?, query: String?): Any? {
        val params = query.orEmpty().split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
        val page = params["page"]?.toIntOrNull()
        val size = params["size"]?.toIntOrNull()
        if (answer !is List<*> || page == null || size == null) return answer
        return answer.drop((page - 1) * size).take(size)
    }

    private fun goOnline(online: Boolean): Map<String, Any?> {
        protocol?.let { if (online) return mapOf("status" to workStatus, "protocol" to it) }
        if (workStatus != 2) workStatus = if (online) 1 else 0
        return mapOf("status" to workStatus)
    }

    private fun workStatusAnswer(): Map<String, Any?> {
        val order = data["order/current"]?.let { anyAdapter.toJsonValue(it) as Map<*, *> }
        return mapOf("status" to workStatus, "orderNo" to order?.get("orderNo"), "orderStatus" to order?.get("orderStatus"))
    }

    fun stop() = server.stop(0)
}
