/*
 * Holds one shared pair of LiveData: the latest accepted location posted by LocationHelper, and
 * the GPS flag it observes to start locating.
 */
package com.torsavio.module.basecommon.utils.location

import androidx.lifecycle.MutableLiveData
import com.venus.library.location.common.entity.VenusLocation

class LocationStore private constructor() {
    var location = MutableLiveData<VenusLocation>()
    var gpsEnabled = MutableLiveData<Boolean>()

    companion object {
        @JvmStatic
        val instance: LocationStore by lazy { LocationStore() }
    }
}
