// Stand-in for the app's backend (the real server can't be had): a small HTTP server on a free
// port of this machine. Modules register their routes; state lives in memory. Tests and the
// README start command run it; the app finds it through the `tk.server` setting.
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder

/**
 * Serves every request through serve(): body and query go into a Call, and the handler is found by
 * "METHOD path" or else by the first registered prefix that matches. Its result is wrapped as
 * {code: 0, msg, data}; an ApiError gives its own code and msg and any other exception code 500,
 * both still with HTTP status 200, and only a returned Reply picks its own status and content
 * type.
 */
class Call(val exchange: HttpExchange, val query: Map<String, String>, val body: String) {
    val method: String get() = exchange.requestMethod
    val path: String get() = exchange.requestURI.path
    val token: String? get() = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()?.ifEmpty { null }
    val json: JsonObject by lazy { if (body.isBlank()) JsonObject() else JsonParser.parseString(body).asJsonObject }
    fun param(name: String): String? = query[name] ?: json.get(name)?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
}

/** A reply: the body as the app's converter expects it ({code, msg, data}), or raw bytes. */
class Reply(val status: Int, val contentType: String, val bytes: ByteArray)

/** A refusal: its code and msg, and [data] when the app reads more of it (e.g. the field a bank card check points at). */
class ApiError(val code: Int, message: String, val data: Any? = null) : RuntimeException(message)

class StandInServer {
    val gson = Gson()
    private val routes = LinkedHashMap<String, (Call) -> Any?>()
    private val prefixes = LinkedHashMap<String, (Call) -> Any?>()
    private var server: HttpServer? = null
    private var frontUrl: String? = null
    val port: Int get() = server?.address?.port ?: URI(frontUrl!!).port
    val baseUrl: String get() = frontUrl ?: "http://127.0.0.1:$port"

    /** Registers a handler; its result is sent as `data` with code 0, an [ApiError] as its code and msg. */
    fun route(method: String, path: String, handler: (Call) -> Any?) { routes["$method $path"] = handler }

    /** Registers a handler for every path under [prefix] that has no route of its own. */
    fun routePrefix(method: String, prefix: String, handler: (Call) -> Any?) { prefixes["$method $prefix"] = handler }

    fun start(port: Int = 0): StandInServer {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { ex -> serve(ex) }
        s.start()
        server = s
        return this
    }

    fun stop() { server?.stop(0); server = null }

    /** Serves the routes behind another listener at [url] (e.g. the Socket.IO port) instead of [start]. */
    fun attach(url: String): StandInServer { frontUrl = url.trimEnd('/'); return this }

    fun serve(ex: HttpExchange) {
        val reply = try {
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val call = Call(ex, parseQuery(ex.requestURI.rawQuery), body)
            val key = "${ex.requestMethod} ${ex.requestURI.path}"
            val handler = routes[key] ?: prefixes.entries.firstOrNull { key.startsWith(it.key) }?.value
                ?: throw ApiError(404, "no such endpoint: ${ex.requestMethod} ${ex.requestURI.path}")
            when (val result = handler(call)) {
                is Reply -> result
                else -> envelope(0, "success", result)
            }
        } catch (e: ApiError) {
            envelope(e.code, e.message ?: "", e.data)
        } catch (e: Exception) {
            envelope(500, e.toString(), null)
        }
        ex.responseHeaders.add("Content-Type", reply.contentType)
        ex.sendResponseHeaders(reply.status, reply.bytes.size.toLong())
        ex.responseBody.use { it.write(reply.bytes) }
    }

    private fun envelope(code: Int, msg: String, data: Any?): Reply {
        val o = JsonObject()
        o.addProperty("code", code)
        o.addProperty("msg", msg)
        o.add("data", gson.toJsonTree(data))
        return Reply(200, "application/json; charset=utf-8", o.toString().toByteArray())
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw?.split('&')?.filter { it.isNotEmpty() }?.associate {
            val i = it.indexOf('=')
            if (i < 0) URLDecoder.decode(it, "UTF-8") to ""
            else URLDecoder.decode(it.substring(0, i), "UTF-8") to URLDecoder.decode(it.substring(i + 1), "UTF-8")
        } ?: emptyMap()
}
