package com.torsavio.module.basecommon.tcp

import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dmap.api.CacheModel
import com.dmap.api.UserDataManager
import com.torsavio.module.basecommon.entity.PushMsgEntity
import com.torsavio.module.basecommon.response.order.OrderEntity
import com.torsavio.module.basecommon.utils.location.LocationHelper
import com.torsavio.module.business.R
import com.torsavio.module.business.TestEnv
import com.torsavio.module.business.await
import com.torsavio.module.business.ui.activity.MainActivity
import com.venus.library.baselibrary.base.BaseApplication
import com.venus.library.baselibrary.entity.UserEntity.WorkStatus
import com.venus.library.location.common.entity.VenusLocation
import com.venus.library.netty.data.NettyMsgEntity
import com.venus.library.util.app.ActivityLifecycleManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

class PushSink {
    val got = CopyOnWriteArrayList<String>()

    @Subscribe
    fun on(m: PushMsgEntity) {
        got += m.body
    }
}

@RunWith(RobolectricTestRunner::class)
class TcpUtilTest {
    private val env = TestEnv()
    private val tcp = TcpUtil.instance
    private val app = BaseApplication.appContext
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
        await { tcp.isConnected() }
        assertEquals("nimbus@t0k@7", auth)
        env.push.push(NettyMsgEntity(8, "plain"))
        await { "plain" in sink.got }
        assertEquals(0, env.push.acks.size)
        val confirm = NettyMsgEntity(8, "confirm", confirm = true)
        env.push.push(confirm)
        await { "confirm" in sink.got && confirm.id in env.push.acks }
        await(9000) { env.push.heartbeats.get() > 0 }
        val main = shadowOf(Looper.getMainLooper())
        env.push.push(NettyMsgEntity(8, "lost", confirm = true))
        repeat(500) { if (main.isIdle) Thread.sleep(10) }
        env.push.stop()
        repeat(500) { if (tcp.isConnected()) Thread.sleep(10) }
        main.idle()
        assertEquals(listOf("plain", "confirm"), sink.got)
    }

    @Test
    fun authRefusalRefreshesUser() {
        env.push.acceptAuth = { false }
        user.setOnline()
        tcp.bind(app)
        await { user.getWorkStatus() == WorkStatus.UNKNOWN_PASSIVE }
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
        user.getUserEntity().driverStatus = 2; up(); user.getUserEntity().driverStatus = 1
        user.setOnService(OrderEntity("O1", 0)); up()
        user.setOnService(OrderEntity("O1", 9)); up()
        user.clearOrder(); up()
        user.setOnService(OrderEntity("O2", 2)); up()
        await { env.push.received.any { it.type == 103 } }
        assertEquals(listOf(50, 101, 102, 103), env.push.received.map { it.type })
        assertEquals(true, "\"orderNo\":\"O2\"" in env.push.received[3].body)
        tcp.unbind(app)
        assertEquals(false, tcp.isConnected())
    }

    /** The app's start: a pushed type-1 message reaches the home screen, a location fix reaches the server. */
    @Test
    fun homeScreenGetsPushAndUploadsLocation() {
        CacheModel.instance.location = null
        // an activity or location start left by an earlier test
        ActivityLifecycleManager.foregroundActivity?.let(ActivityLifecycleManager::onActivityPaused)
        LocationHelper.instance.destroy()
        val ctl = Robolectric.buildActivity(MainActivity::class.java).setup()
        val a = ctl.get()
        await { tcp.isConnected() && user.getWorkStatus() == WorkStatus.OFFLINE }
        env.push.push(NettyMsgEntity(1, """{"messageNo":"M2","title":"新消息"}"""))
        await { a.findViewById<TextView>(R.id.tv_unread)!!.text.toString() == a.getString(R.string.str_unread, 1) }
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.tv_new_message)!!.visibility)
        shadowOf(app.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.2; longitude = 121.4; time = 1 })
        await { env.push.received.any { it.type == 101 } }
        ctl.pause().stop().destroy()
    }
}
