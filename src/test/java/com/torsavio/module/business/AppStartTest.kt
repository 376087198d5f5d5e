package com.torsavio.module.business

import com.torsavio.module.basecommon.tcp.TcpUtil
import com.torsavio.module.business.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.PushSdkStandIn

/** The README's start: the home screen against the stand-ins, printing what it shows. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val env = TestEnv()
    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        env.stop()
    }

    @Test
    fun homeScreenShowsApiData() {
        val activity = controller.setup().get()
        val text = { texts(activity.window.decorView).joinToString("\n") }
        val clientId = "POST driver/clientId {\"clientId\":\"${PushSdkStandIn.clientId(activity)}\"}"
        // Polls until every piece has arrived: the tool title, the first message summary, the
        // summary line built from the 5 finished orders, the offline status, a connected TCP
        // client and the clientId POST.
        await { "接单指南" in text() && "春节服务安排" in text() && "今日完成5单" in text() && "已收车" in text() && TcpUtil.instance.isConnected() && clientId in env.api.requests }
        assertFalse("元旦服务安排" in text()) // the first page only
        println("== home screen ==\n" + text())
    }
}
