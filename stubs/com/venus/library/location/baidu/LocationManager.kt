// Stand-in for the maker's Baidu-based location SDK (not served by any registry): hands on to Android's LocationManager (GPS provider).
package com.venus.library.location.baidu

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.os.Looper
import androidx.core.content.ContextCompat
import com.venus.library.location.baidu.util.LogUtil
import com.venus.library.location.baidu.util.Logger
import com.venus.library.location.common.entity.VenusLocation
import com.venus.library.location.common.util.LocationUtil
import android.location.LocationManager as SystemLocationManager

/**
 * Codes given to [Callback.onLocationChanged]: 0 a fix; 1 a rejected fix (from a mock provider while mocks are
 * disabled, or less accurate than asked); -1 GPS is off (at the start, or switched off later); -2
 * ACCESS_FINE_LOCATION is not granted. -3 (permission refused for good) is never given: Android cannot tell it
 * apart from "not asked yet" without a request.
 */
class LocationManager private constructor(private val context: Context) {
    private val system = context.getSystemService(Context.LOCATION_SERVICE) as SystemLocationManager
    private var mockEnabled = true
    private var logger: Logger = LogUtil
    private var listener: LocationListener? = null

    fun mockEnable(enable: Boolean): LocationManager = apply { mockEnabled = enable }

    fun setLogger(logger: Logger): LocationManager = apply { this.logger = logger }

    /**
     * Replaces any running request with GPS fixes every [intervalMs], delivered on [looper] (null: the main
     * looper). A fix whose accuracy is worse than [maxAccuracyMeters] is rejected.
     */
    @SuppressLint("MissingPermission")
    fun requestLocationInterval(intervalMs: Long, maxAccuracyMeters: Int, looper: Looper?, callback: (Callback) -> Unit) {
        stopLocation()
        val onResult = Callback().also(callback).onResult ?: return
        if (!LocationUtil.gpsIsOpen(context)) return onResult(-1, null)
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return onResult(-2, null)
        }
        val gpsListener = object : LocationListener {
            @Suppress("DEPRECATION")
            override fun onLocationChanged(location: Location) {
                if ((!mockEnabled && location.isFromMockProvider) || (location.hasAccuracy() && location.accuracy > maxAccuracyMeters)) {
                    logger.write("LocationManager#rejected $location")
                    onResult(1, null)
                } else {
                    onResult(0, VenusLocation(latitude = location.latitude, longitude = location.longitude,
                        deviceTime = System.currentTimeMillis(), locationTime = location.time,
                        speed = location.speed, bearing = location.bearing, accuracy = location.accuracy))
                }
            }

            override fun onProviderDisabled(provider: String) = onResult(-1, null)
        }
        listener = gpsListener
        system.requestLocationUpdates(SystemLocationManager.GPS_PROVIDER, intervalMs, 0f, gpsListener, looper ?: Looper.getMainLooper())
        logger.write("LocationManager#requestLocationInterval $intervalMs ms")
    }

    fun stopLocation() {
        listener?.let { system.removeUpdates(it) }
        listener = null
    }

    /** The caller's handlers, set inside the requestLocationInterval block. */
    class Callback {
        internal var onResult: ((Int, VenusLocation?) -> Unit)? = null

        fun onLocationChanged(handler: (code: Int, location: VenusLocation?) -> Unit) {
            onResult = handler
        }
    }

    companion object {
        private var instance: LocationManager? = null

        /** One manager per application (a new application, as in each Robolectric test, gets a new one). */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): LocationManager = instance?.takeIf { it.context === context.applicationContext }
            ?: LocationManager(context.applicationContext).also { instance = it }
    }
}
