// Stand-in for the maker's Huawei workaround (not served by any registry): EMUI lets GPS fixes stall, so at most once
// a minute the GPS provider is asked to re-inject time assistance (needs ACCESS_LOCATION_EXTRA_COMMANDS).
package com.dmap.api

import android.content.Context
import android.location.LocationManager
import android.os.SystemClock

object HuaweiLocationUtil {
    private var lastFixAt = 0L

    fun fixLocation(context: Context) {
        val now = SystemClock.elapsedRealtime()
        if (lastFixAt != 0L && now - lastFixAt < 60_000L) return
        lastFixAt = now
        (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .sendExtraCommand(LocationManager.GPS_PROVIDER, "force_time_injection", null)
    }
}
