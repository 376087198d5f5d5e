/*
 * Tests TcpUtil against TestEnv's push server. Binding authenticates and posts a bound event, and
 * pushes are posted to EventBus and acked only when they ask for confirmation. A refused auth
 * leaves the connection down until the stored user changes. Location uploads depend on the user's
 * work status and order.
 */
package com.torsavio.module.basecommon.tcp

import android.os.Looper
import com.dmap.api.UserDataManager
import com.torsavio.module.basecommon.constant.Constant
import com.torsavio.module.basecommon.entity.PushMsgEntity
import com.torsavio.module.basecommon.event.EventTypes
import com.torsavio.module.basecommon.response.order.OrderEntity
import com.torsavio.module.business.TestEnv
import com.torsavio.module.business.await
import com.venus.library.baselibrary.base.BaseApplication
import com.venus.library.baselibrary.entity.UserEntity
import com.venus.library.location.common.entity.VenusLocation
import com.venus.library.netty.data.NettyMsgEntity
import com.venus.library.util.storage.SPUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Collects each posted push body, plus "bound" for any EventTypes event; the list is copy-on-write
 * since EventBus may post from other threads.
 */
class PushSink {
    val got = CopyOnWriteArrayList<String>()

    @Subscribe
    fun on(m: PushMsgEntity) {
        got += m.body
    }

    @Subscribe
    fun bound(e: EventTypes) {
        got += "bound"
    }
}

@RunWith(RobolectricTestRunner::class)
class TcpUtilTest {
    private val env = TestEnv()
    private val tcp = TcpUtil.instance
    private val app = BaseApplication.appContext
    /**
     * Registered at construction and unregistered in tearDown.
     */
    private val sink = PushSink().also { EventBus.getDefault().register(it) }
    private val user = UserDataManager.getInstance()

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(sink)
        tcp.unbind(app)
        env.stop()
    }

    /** Auth content, heartbeat, a plain push posted without ack, a confirm push acked then posted, one dropped when its ack fails. */
    @Test
    fun bindAndReceive() {
        var auth = ""
        env.push.acceptAuth = { auth = it; true }
        tcp.bind(app)
        await { tcp.isConnected() && "bound" in sink.got }
        // The auth content the server saw.
        assertEquals("nimbus@t0k@7", auth)
        env.push.push(NettyMsgEntity(8, "plain"))
        await { "plain" in sink.got }
        // A push without confirm is posted but never acked.
        assertEquals(0, env.push.acks.size)
        val confirm = NettyMsgEntity(8, "confirm", confirm = true)
        env.push.push(confirm)
        await { "confirm" in sink.got && confirm.id in env.push.acks }
        // At least one heartbeat must arrive within 9 s.
        await(9000) { env.push.heartbeats.get() > 0 }
        val main = shadowOf(Looper.getMainLooper())
        // The main looper is left idle until the push reaches it, and then the server is stopped
        // so the ack fails. The queued work runs only after the connection is down, and "lost"
        // must never be posted.
        env.push.push(NettyMsgEntity(8, "lost", confirm = true))
        repeat(500) { if (main.isIdle) Thread.sleep(10) }
        env.push.stop()
        repeat(500) { if (tcp.isConnected()) Thread.sleep(10) }
        main.idle()
        assertEquals(listOf("bound", "plain", "confirm"), sink.got)
    }

    @Test
    fun authRefusalRefreshesUser() {
        env.push.acceptAuth = { false }
        tcp.bind(app)
        // Saving a user with a new token must reach UserDataManager while the connection stays
        // down.
        SPUtil.saveObject(Constant.StorageKeys.USER, UserEntity("7", "new"))
        await { user.getUserEntity().token == "new" }
        assertEquals(false, tcp.isConnected())
    }

    /** send, then uploads: none while unknown, off NORMAL, on service at order status 0/9 or without order. */
    @Test
    fun uploadLocationByWorkStatus() {
        tcp.bind(app)
        await { tcp.isConnected() }
        val up = { tcp.uploadLocation(VenusLocation(31.2, 121.4)) }
        tcp.send(NettyMsgEntity(50, "s"))
        up()
        user.setOffline(); up()
        user.setOnline(); up()
        // driverStatus 2 set directly, with no order, uploads nothing; it is put back to 1
        // afterwards.
        user.getUserEntity().driverStatus = 2; up(); user.getUserEntity().driverStatus = 1
        user.setOnService(OrderEntity("O1", 0)); up()
        user.setOnService(OrderEntity("O1", 9)); up()
        user.clearOrder(); up()
        user.setOnService(OrderEntity("O2", 2)); up()
        await { env.push.received.any { it.type == 103 } }
        // 50 is the sent message. 101, 102 and 103 are the uploads while offline, online and on
        // service with O2.
        assertEquals(listOf(50, 101, 102, 103), env.push.received.map { it.type })
        assertEquals(true, "\"orderNo\":\"O2\"" in env.push.received[3].body)
        tcp.unbind(app)
        assertEquals(false, tcp.isConnected())
    }
}
