// Stand-in for the maker's location library (not served by any registry): GPS state and the runtime permissions location needs.
package com.venus.library.location.common.util

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.os.Build

object LocationUtil {
    fun gpsIsOpen(context: Context): Boolean =
        (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)

    /** Fine and coarse location; [background] adds background location (Android 10+). */
    fun setupPermissions(background: Boolean): List<String> {
        val permissions = mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        if (background && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
        return permissions
    }
}
