/*
 * Checks that LogServer records each log entry's JSON content, log type and server time.
 */
package com.torsavio.module.basecommon.log

import com.torsavio.module.basecommon.request.AppEventRequest
import com.torsavio.module.business.TestEnv
import com.venus.venus.logserver.LogServer
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LogEntryTest {
    private val env = TestEnv()

    @After
    fun tearDown() = env.stop()

    @Test
    fun entriesAreRecordedAsJsonWithServerTime() {
        LogServer.records.clear()
        val before = System.currentTimeMillis()
        // Only this entry sets the background flag, to false; the others show true.
        LogServer.i(AppEventLog(AppEventRequest("O1", 5, "start")).apply { page = "Main"; isAppInBackground = false })
        LogServer.i(NetworkLog("GET x", true).apply { serverTime = "99" })
        LogServer.i(WalletLog("w"))
        val (e, n, w) = LogServer.records.map { it.content }
        assertEquals("""{"background":false,"uid":"7","page":"Main","orderNo":"O1","eventTime":5,"eventDesc":"start"}""", e["content"])
        assertEquals("""{"background":true,"uid":"7","type":"Request","description":"GET x"}""", n["content"])
        assertEquals("""{"background":true,"uid":"7","type":"Wallet","message":"w"}""", w["content"])
        // The app event, network and wallet entries map to these log types.
        assertEquals(listOf("AUDIO_RECORD", "NetWork", "Other"), listOf(e, n, w).map { it["logType"] })
        assertEquals("99", n["serverTime"])
        // Without an explicit server time, the current time at recording is used.
        assertTrue(e["serverTime"]!!.toLong() in before..System.currentTimeMillis())
        // A network entry built with false is typed Response.
        assertTrue("\"type\":\"Response\"" in NetworkLog("r", false).toString())
    }
}
