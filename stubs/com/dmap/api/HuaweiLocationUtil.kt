// Stand-in for the maker's Huawei location workaround (not served by any registry): nudges a stalled GPS provider.
package com.dmap.api

import android.content.Context
import android.location.LocationManager
import android.os.SystemClock

/** EMUI lets GPS fixes stall: at most once a minute the GPS provider re-injects time assistance (needs ACCESS_LOCATION_EXTRA_COMMANDS). */
object HuaweiLocationUtil {
    private var lastFixAt = 0L

    fun fixLocation(context: Context) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastFixAt < 60_000L) return
        lastFixAt = now
        (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .sendExtraCommand(LocationManager.GPS_PROVIDER, "force_time_injection", null)
    }
}
