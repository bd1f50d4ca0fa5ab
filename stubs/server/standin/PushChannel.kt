// Socket.IO part of the stand-in backend: stands in for the app server's push channel that
// HomeViewModel connects to (ServerConfig.getSocketUrl() ?token&os&osv&channel&model, websocket).
// netty-socketio (protocol v4/v5, as socket.io-client 2.x speaks) owns the port; every other HTTP
// request on it is handed to the StandInServer routes, so REST, H5 and Socket.IO share one base URL.
// Pushes are "message" events carrying the JSON {code, data} the app's onMessage parses.
package standin

import com.corundumstudio.socketio.Configuration
import com.corundumstudio.socketio.SocketIOChannelInitializer
import com.corundumstudio.socketio.SocketIOClient
import com.corundumstudio.socketio.SocketIOServer
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpContext
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpPrincipal
import io.netty.buffer.Unpooled
import io.netty.channel.ChannelFutureListener
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInboundHandlerAdapter
import io.netty.channel.ChannelPipeline
import io.netty.handler.codec.http.DefaultFullHttpResponse
import io.netty.handler.codec.http.FullHttpRequest
import io.netty.handler.codec.http.HttpHeaderNames
import io.netty.handler.codec.http.HttpResponseStatus
import io.netty.handler.codec.http.HttpUtil
import io.netty.handler.codec.http.HttpVersion
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URI
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Runs a netty-socketio server on one loopback port and maps each session id to the uid whose
 * token its connect handshake carried; a client whose token is unknown is dropped at once. push()
 * sends a "message" event to every session of that uid. A RouteHandler placed ahead of the packet
 * handler turns all other HTTP requests into NettyExchange objects for the StandInServer routes.
 */
class PushChannel(private val backend: Backend) {
    private var io: SocketIOServer? = null
    private val clients = ConcurrentHashMap<UUID, Pair<String, SocketIOClient>>()

    /** Starts on [port] (0: a free one) and returns the port. */
    fun start(port: Int): Int {
        val p = if (port != 0) port else ServerSocket(0).use { it.localPort }
        val config = Configuration().apply {
            hostname = "127.0.0.1"
            setPort(p)
            maxHttpContentLength = 32 shl 20
            isHttpCompression = false
        }
        val s = SocketIOServer(config)
        s.setPipelineFactory(object : SocketIOChannelInitializer() {
            override fun addSocketioHandlers(pipeline: ChannelPipeline) {
                super.addSocketioHandlers(pipeline)
                pipeline.addBefore(PACKET_HANDLER, "standinRoutes", RouteHandler(backend.server))
            }
        })
        s.addConnectListener { client ->
            val uid = backend.uidOfToken(client.handshakeData.getSingleUrlParam("token"))
            if (uid == null) client.disconnect()
            else clients[client.sessionId] = uid to client
        }
        s.addDisconnectListener { client -> clients.remove(client.sessionId) }
        // {type: 0 online, 1 offline}; acknowledged with the state kept.
        s.addEventListener("userOnlineNotice", Map::class.java) { client, data, ack ->
            val uid = clients[client.sessionId]?.first
            val online = (data["type"] as? Number)?.toInt() == 0
            if (uid != null) synchronized(backend.lock) { backend.users[uid]?.online = online }
            if (ack.isAckRequested) ack.sendAckData(mapOf("online" to online))
        }
        s.start()
        io = s
        return p
    }

    fun stop() {
        io?.stop()
        io = null
        clients.clear()
    }

    fun isConnected(uid: String) = clients.values.any { it.first == uid }

    fun push(uid: String, code: Int, data: Any?) {
        val json = backend.gson.toJson(mapOf("code" to code, "data" to data))
        clients.values.filter { it.first == uid }.forEach { it.second.sendEvent("message", json) }
    }
}

/** Hands plain HTTP requests (not /socket.io/) to the routes. */
private class RouteHandler(private val server: StandInServer) : ChannelInboundHandlerAdapter() {
    override fun channelRead(ctx: ChannelHandlerContext, msg: Any) {
        if (msg !is FullHttpRequest || msg.uri().startsWith("/socket.io")) {
            ctx.fireChannelRead(msg)
            return
        }
        val ex = NettyExchange(msg, ctx.channel().localAddress() as InetSocketAddress, ctx.channel().remoteAddress() as InetSocketAddress)
        val keepAlive = HttpUtil.isKeepAlive(msg)
        try {
            server.serve(ex)
        } finally {
            msg.release()
        }
        val bytes = ex.out.toByteArray()
        val resp = DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.valueOf(ex.status), Unpooled.wrappedBuffer(bytes))
        ex.responseHeaders.forEach { (k, v) -> v.forEach { resp.headers().add(k, it) } }
        resp.headers().set(HttpHeaderNames.CONTENT_LENGTH, bytes.size)
        if (keepAlive) {
            resp.headers().set(HttpHeaderNames.CONNECTION, "keep-alive")
            ctx.writeAndFlush(resp)
        } else {
            ctx.writeAndFlush(resp).addListener(ChannelFutureListener.CLOSE)
        }
    }
}

/** A Netty request seen as the JDK server's exchange, so the routes (and [Call.exchange]) work unchanged. */
private class NettyExchange(private val req: FullHttpRequest, private val local: InetSocketAddress, private val remote: InetSocketAddress) : HttpExchange() {
    private val requestHeaders = Headers().apply { req.headers().forEach { add(it.key, it.value) } }
    private val responseHeaders = Headers()
    private val attributes = HashMap<String, Any?>()
    private var input: InputStream = ByteArrayInputStream(ByteArray(req.content().readableBytes()).also { req.content().getBytes(req.content().readerIndex(), it) })
    val out = ByteArrayOutputStream()
    private var output: OutputStream = out
    var status = 200

    override fun getRequestHeaders() = requestHeaders
    override fun getResponseHeaders() = responseHeaders
    override fun getRequestURI(): URI = URI(req.uri())
    override fun getRequestMethod(): String = req.method().name()
    /**
     * Null here, while the JDK server's exchange returns the context it was dispatched to.
     */
    override fun getHttpContext(): HttpContext? = null
    override fun close() {}
    override fun getRequestBody() = input
    override fun getResponseBody() = output
    /**
     * Only records the status: responseLength is ignored and no headers go out yet, unlike the JDK
     * exchange, which sends them at once and uses the length for Content-Length or chunking;
     * RouteHandler writes the buffered body afterwards.
     */
    override fun sendResponseHeaders(rCode: Int, responseLength: Long) { status = rCode }
    override fun getRemoteAddress() = remote
    override fun getResponseCode() = status
    override fun getLocalAddress() = local
    override fun getProtocol(): String = req.protocolVersion().text()
    override fun getAttribute(name: String): Any? = attributes[name]
    override fun setAttribute(name: String, value: Any?) { attributes[name] = value }
    override fun setStreams(i: InputStream?, o: OutputStream?) { i?.let { input = it }; o?.let { output = it } }
    override fun getPrincipal(): HttpPrincipal? = null
}
