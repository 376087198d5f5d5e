// Stand-in for the maker's cache (not served by any registry): the last accepted location fix,
// and the default location (the driver's own city) when no fix has a city code.
package com.dmap.api

import com.venus.library.location.common.entity.VenusLocation

class CacheModel private constructor() {
    @Volatile
    var location: VenusLocation? = null

    val defaultLocation: VenusLocation
        get() = VenusLocation(cityCode = UserDataManager.getInstance().getDriverInfo().cityCode)

    companion object {
        @JvmStatic
        val instance by lazy { CacheModel() }
    }
}
