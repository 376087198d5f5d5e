// Stand-in for the driver TCP push server (not rebuilt here): a loopback ServerSocket speaking the
// NettyProtoBufClient stand-in's line protocol: auth, heartbeats, pushes, acks and client messages.
package standin

import com.venus.library.netty.data.NettyMsgEntity
import com.venus.library.netty.protobuf.NettyFrame
import java.io.IOException
import java.io.Writer
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

/** acceptAuth decides on each client's auth content ("brandNo@token@uid"). */
class PushServerStandIn(@Volatile var acceptAuth: (String) -> Boolean = { true }) {
    private lateinit var server: ServerSocket
    private val clients = CopyOnWriteArrayList<Pair<Socket, Writer>>()
    /** Ids the clients acked, messages they sent, heartbeats they sent. */
    val acks = CopyOnWriteArrayList<String>()
    val received = CopyOnWriteArrayList<NettyMsgEntity>()
    val heartbeats = AtomicInteger()

    /** The bound port (0 asks for any free one); valid after start(). */
    val port: Int get() = server.localPort

    fun start(port: Int = 0): PushServerStandIn = apply {
        server = ServerSocket(port, 50, InetAddress.getLoopbackAddress())
        thread(isDaemon = true, name = "push-server") {
            try {
                while (true) server.accept().let { s -> thread(isDaemon = true) { serve(s) } }
            } catch (e: IOException) {
                // stopped
            }
        }
    }

    private fun serve(s: Socket) {
        val reader = s.getInputStream().bufferedReader()
        val out = s.getOutputStream().bufferedWriter()
        val client = s to out
        try {
            val auth = NettyFrame.read(reader)
            if (auth?.op != "auth" || !acceptAuth(auth.text ?: "")) {
                synchronized(out) { NettyFrame.write(out, NettyFrame("auth_fail")) }
                return
            }
            synchronized(out) { NettyFrame.write(out, NettyFrame("auth_ok")) }
            clients.add(client)
            while (true) {
                val frame = NettyFrame.read(reader) ?: break
                when (frame.op) {
                    "ping" -> synchronized(out) {
                        heartbeats.incrementAndGet()
                        NettyFrame.write(out, NettyFrame("pong"))
                    }
                    "ack" -> frame.text?.let { acks.add(it) }
                    "msg" -> frame.msg?.let { msg ->
                        received.add(msg)
                        if (frame.receipt) synchronized(out) { NettyFrame.write(out, NettyFrame("receipt", msg.id)) }
                    }
                }
            }
        } catch (e: IOException) {
            // client gone
        } finally {
            clients.remove(client)
            s.close()
        }
    }

    /** Pushes msg to every authed client; returns how many got it. */
    fun push(msg: NettyMsgEntity): Int = clients.count { (_, out) ->
        try {
            synchronized(out) { NettyFrame.write(out, NettyFrame("msg", msg = msg)) }
            true
        } catch (e: IOException) {
            false
        }
    }

    fun stop() {
        server.close()
        clients.forEach { it.first.close() }
    }
}
