package com.torsavio.module.basecommon.utils.location

import com.venus.library.location.common.entity.VenusLocation
import java.security.MessageDigest

object LocationMarkUtil {
    /** SHA-256 (hex) of "latitude,longitude,fix time": lets the receiver check the uploaded fix was not altered. */
    fun getMark(location: VenusLocation): String =
        MessageDigest.getInstance("SHA-256")
            .digest("${location.latitude},${location.longitude},${location.locationTime}".toByteArray())
            .joinToString("") { "%02x".format(it) }
}
