/*
 * Checks the Wire messages LocationInfo, AppStateMessage and ClientStateReport. Each survives a
 * round trip through its bytes, and a builder copy, with an equal value and hash. Changing one
 * field breaks equality, LocationInfo needs both lat and lng, and unknown trailing fields are
 * skipped when parsing.
 */
package com.garvidor.didi.protobuf

import com.squareup.wire.Wire
import org.junit.Assert.*
import org.junit.Test

class ProtobufTest {
    private val wire = Wire()
    /**
     * Fills every field, including a negative time, so the round trip covers each field type.
     */
    private val loc = LocationInfo.Builder().lng(121.47).lat(31.23).coordinateType(CoordinateType.BD_09).source("gps").accuracy(5.0)
        .direction(90.0).speed(12.5).altitude(4f).time(-1L).elapsedTime(7L).build()

    @Test
    fun messagesCopyAndRoundTrip() {
        val app = AppStateMessage.Builder().pid(42).version("1.0").state(AppState.FOREGROUND_ACTIVE).name("driver").build()
        val report = ClientStateReport.Builder().uid(7).network(NetworkState.NET_WIFI).duration(30).sessionId("s").deviceId("d")
            .appState(AppState.FOREGROUND_ACTIVE).appPage(AppPage.OTHERS).count(2).locations(listOf(loc, loc)).build()
        val copies = listOf(LocationInfo.Builder(loc).build(), AppStateMessage.Builder(app).build(), ClientStateReport.Builder(report).build())
        for ((m, copy) in listOf(loc, app, report).zip(copies)) {
            // Parsing the encoded bytes back by class must give an equal message with an equal
            // hash.
            val back = wire.parseFrom(m.toByteArray(), m.javaClass)
            assertEquals(listOf(m, m.hashCode()), listOf(back, back.hashCode()))
            assertEquals(listOf(m, m.hashCode()), listOf(copy, copy.hashCode()))
        }
        assertNotEquals(loc, LocationInfo.Builder(loc).lat(0.0).build())
        assertNotEquals(app, AppStateMessage.Builder(app).name("x").build())
        // A report with one location instead of two must differ, so the repeated field counts
        // toward equality.
        assertNotEquals(report, ClientStateReport.Builder(report).locations(listOf(loc)).build())
    }

    @Test
    fun locationNeedsLatAndLngAndSkipsUnknownTags() {
        // build throws IllegalStateException when either lat or lng is missing.
        assertThrows(IllegalStateException::class.java) { LocationInfo.Builder().lat(1.0).build() }
        assertThrows(IllegalStateException::class.java) { LocationInfo.Builder().lng(1.0).build() }
        // field 15, varint 1: not in LocationInfo
        assertEquals(loc, wire.parseFrom(loc.toByteArray() + byteArrayOf(0x78, 1), LocationInfo::class.java))
    }
}
