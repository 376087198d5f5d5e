/*
 * Unit tests for map helpers: LatLon equality, hashing, copying and its zero check; which of
 * NaviLog's outputs receive lines under DebugSwitch; and the int arrays held by the status mapping
 * classes.
 */
package com.torsavio.library.dmap

import com.didi.hawaii.log.HWLog
import com.dmap.api.nav.DNaviContract
import com.dmap.api.u4ef5
import com.torsavio.library.map.entity.LatLon
import com.torsavio.module.basecommon.tcp.WorkStatusMapping
import com.torsavio.module.business.presenters.PresenterStatusMapping
import com.torsavio.module.business.service.ServiceStatusMapping
import com.torsavio.module.business.ui.activity.UserStatusMapping
import org.junit.Assert.*
import org.junit.Test

class MapPartsTest {
    @Test
    fun latLonEqualityHashAndCopy() {
        val p = LatLon(31.2, 121.4)
        assertEquals(listOf(p, p.hashCode()), LatLon(31.2, 121.4).let { listOf(it, it.hashCode()) })
        // NaN equals NaN while 0.0 and -0.0 differ, so coordinates compare the way Double.compare
        // does rather than by ==.
        assertEquals(LatLon(Double.NaN, 1.0), LatLon(Double.NaN, 1.0))
        assertNotEquals(LatLon(0.0, 1.0), LatLon(-0.0, 1.0))
        assertNotEquals(p, LatLon(121.4, 31.2))
        // A 20 by 20 grid of points 0.01 apart must give 400 distinct hashes.
        assertEquals(400, (0 until 400).map { LatLon(it / 20 * 0.01, it % 20 * 0.01).hashCode() }.toSet().size)
        // The mask argument picks which values come from p: 0 takes both given values, 1 keeps p's
        // latitude, 2 keeps p's longitude and 3 keeps both.
        assertEquals(listOf(LatLon(0.0, 5.0), LatLon(31.2, 5.0), LatLon(0.0, 121.4), p), (0..3).map { LatLon.`copy$default`(p, 0.0, 5.0, it, null) })
        // -0.0 counts as zero, NaN does not.
        assertEquals(listOf(true, true, false), listOf(LatLon(0.0, 1.0), LatLon(1.0, -0.0), LatLon(Double.NaN, 1.0)).map { it.hasZeroCoordinate() })
    }

    @Test
    fun naviLogReachesSecondLoggerOnlyWhileDebug() {
        val second = u4ef5.㸓("\u3d3d")
        HWLog.lines.clear()
        second.lines.clear()
        // Both levels are logged once with debug off and once with it on.
        for (on in listOf(false, true)) {
            DebugSwitch.isEnabled = on
            NaviLog.error("e$on")
            NaviLog.debug("d$on")
        }
        DebugSwitch.isEnabled = false
        // HWLog receives all four lines, while the second logger gets only the two written while
        // debug was on.
        assertEquals(listOf("E/-1/\u3d3d: efalse", "D/-1/\u3d3d: dfalse", "E/-1/\u3d3d: etrue", "D/-1/\u3d3d: dtrue"), HWLog.lines)
        assertEquals(listOf("E/\u3d3d: etrue", "D/\u3d3d: dtrue"), second.lines)
        (EmptyNaviListener() as DNaviContract.DMapNaviListener).onArriveDestination()
    }

    @Test
    fun switchTablesMapTheirConstants() {
        // Reads every public static field of the class, sorted by name, as an int array.
        fun t(c: Class<*>) = c.fields.sortedBy { it.name }.map { (it.get(null) as IntArray).toList() }
        assertEquals(listOf(listOf(1, 2, 3, 4)), t(PosSwitchMap::class.java))
        assertEquals(listOf(listOf(1, 2, 3, 4, 5)), t(WorkStatusMapping::class.java))
        assertEquals(listOf(listOf(1, 2, 0, 0, 0)), t(UserStatusMapping::class.java))
        assertEquals(listOf(listOf(3, 2, 1, 0, 0)), t(ServiceStatusMapping::class.java))
        assertEquals(listOf(listOf(2, 3, 1), listOf(1, 2, 3, 0, 0), listOf(1, 0, 2, 0, 0)), t(PresenterStatusMapping::class.java))
    }
}
