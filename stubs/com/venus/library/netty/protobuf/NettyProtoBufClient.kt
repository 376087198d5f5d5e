// Stand-in for the maker's Netty/protobuf push client (not served by any registry): the same calls
// over a plain java.net.Socket, one JSON NettyFrame per line; callbacks run on the main thread.
package com.venus.library.netty.protobuf

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.venus.library.log.LogUtil
import com.venus.library.netty.callback.NettyMsgSendCallback
import com.venus.library.netty.data.NettyMsgEntity
import com.venus.library.util.storage.SPUtil
import java.io.BufferedReader
import java.io.IOException
import java.io.Writer
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/** One line on the wire; op is auth, auth_ok, auth_fail, ping, pong, msg, ack or receipt (text = msg id). */
class NettyFrame(val op: String, val text: String? = null, val msg: NettyMsgEntity? = null, val receipt: Boolean = false) {
    companion object {
        private val adapter by lazy { SPUtil.moshi.adapter(NettyFrame::class.java) }

        fun write(out: Writer, frame: NettyFrame) {
            out.write(adapter.toJson(frame) + "\n")
            out.flush()
        }

        fun read(reader: BufferedReader): NettyFrame? = reader.readLine()?.let { adapter.fromJson(it) }
    }
}

class NettyProtoBufClient private constructor(private val config: Builder) {
    private val main = Handler(Looper.getMainLooper())
    private val io = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "netty-io").apply { isDaemon = true } }
    private val receipts = ConcurrentHashMap<String, NettyMsgSendCallback>()
    @Volatile private var socket: Socket? = null
    @Volatile private var out: Writer? = null
    @Volatile private var authed = false

    class Builder {
        internal var debug = false
        internal var auth = ""
        internal var host = ""
        internal var port = 0
        internal var heartbeat = 5

        fun enableDebug(debug: Boolean) = apply { this.debug = debug }
        fun setAuthContent(auth: String) = apply { this.auth = auth }
        fun setHost(host: String, port: Int) = apply { this.host = host; this.port = port }
        fun setHeartbeatInterval(seconds: Int) = apply { heartbeat = seconds }
        fun build() = NettyProtoBufClient(this)
    }

    class Listener {
        internal var onSuccess: () -> Unit = {}
        internal var onFail: () -> Unit = {}
        internal var onAuthError: () -> Unit = {}
        internal var onMessage: (NettyMsgEntity) -> Unit = {}
        internal var onClose: () -> Unit = {}

        fun bindSuccess(block: () -> Unit) { onSuccess = block }
        fun bindFail(block: () -> Unit) { onFail = block }
        fun authError(block: () -> Unit) { onAuthError = block }
        fun messageReceived(block: (NettyMsgEntity) -> Unit) { onMessage = block }
        fun close(block: () -> Unit) { onClose = block }
    }

    fun bind(context: Context, block: Listener.() -> Unit) {
        val listener = Listener().apply(block)
        val s = Socket().also { socket = it }
        thread(isDaemon = true, name = "netty-read") {
            val reader = connect(s, listener) ?: return@thread
            authed = true
            val beat = config.heartbeat.toLong()
            io.scheduleAtFixedRate({ send(NettyFrame("ping"), null) }, beat, beat, TimeUnit.SECONDS)
            main.post { listener.onSuccess() }
            try {
                while (true) {
                    val frame = NettyFrame.read(reader) ?: break
                    log("<-", frame)
                    when (frame.op) {
                        "msg" -> frame.msg?.let { msg -> main.post { listener.onMessage(msg) } }
                        "receipt" -> report(frame.text?.let { receipts.remove(it) }, true, null)
                    }
                }
            } catch (e: IOException) {
                // read timeout (no pong for three beats) or a broken link: closed below
            }
            authed = false
            s.close()
            io.shutdown()
            receipts.keys.forEach { id -> report(receipts.remove(id), false, "closed") }
            main.post { listener.onClose() }
        }
    }

    /** Connects and authenticates; the reader on success, null after reporting the failure. */
    private fun connect(s: Socket, listener: Listener): BufferedReader? = try {
        s.connect(InetSocketAddress(config.host, config.port), 10_000)
        s.soTimeout = config.heartbeat * 3000
        val reader = s.getInputStream().bufferedReader()
        out = s.getOutputStream().bufferedWriter().also { NettyFrame.write(it, NettyFrame("auth", config.auth)) }
        when (NettyFrame.read(reader)?.op) {
            "auth_ok" -> reader
            "auth_fail" -> {
                s.close()
                main.post { listener.onAuthError() }
                null
            }
            else -> throw IOException("no answer to auth")
        }
    } catch (e: IOException) {
        s.close()
        main.post { listener.onFail() }
        null
    }

    fun sendAck(id: String, block: NettyMsgSendCallback.() -> Unit) =
        send(NettyFrame("ack", id), NettyMsgSendCallback().apply(block))

    /** needReceipt: success only once the server answers with a receipt for msg.id. */
    fun sendMsg(msg: NettyMsgEntity, needReceipt: Boolean, function: ((NettyMsgSendCallback) -> Unit)?) =
        send(NettyFrame("msg", msg = msg, receipt = needReceipt), function?.let { NettyMsgSendCallback().also(it) })

    private fun send(frame: NettyFrame, cb: NettyMsgSendCallback?) {
        try {
            io.execute {
                val w = out
                if (!isConnected() || w == null) return@execute report(cb, false, "not connected")
                val receiptId = if (frame.receipt && cb != null) frame.msg!!.id else null
                try {
                    receiptId?.let { receipts[it] = cb!! }
                    NettyFrame.write(w, frame)
                    log("->", frame)
                    if (receiptId == null) report(cb, true, null)
                } catch (e: IOException) {
                    receiptId?.let { receipts.remove(it) }
                    report(cb, false, e.message)
                    socket?.close() // the reader sees the broken link and reports close
                }
            }
        } catch (e: RejectedExecutionException) {
            report(cb, false, "closed")
        }
    }

    private fun report(cb: NettyMsgSendCallback?, success: Boolean, err: String?) {
        cb?.let { main.post { it.result(success, err) } }
    }

    private fun log(dir: String, frame: NettyFrame) {
        if (config.debug) LogUtil.d("NettyProtoBufClient", "$dir ${frame.op} ${frame.text ?: ""} ${frame.msg ?: ""}")
    }

    fun unBind(context: Context) {
        authed = false
        socket?.close()
        io.shutdown()
    }

    fun isConnected(): Boolean = authed && socket?.isClosed == false
}
