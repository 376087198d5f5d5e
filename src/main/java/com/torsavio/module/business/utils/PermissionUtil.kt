package com.torsavio.module.business.utils

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dorrenor.widget.toast.ToastUtil
import com.torsavio.module.basecommon.utils.location.LocationStore
import com.torsavio.module.business.R
import com.torsavio.module.business.ui.activity.MainActivity
import com.torsavio.module.business.ui.dialog.GrantPermissionDialog

/** The location permission: a step that needs it runs at once, or once the driver grants it. */
object PermissionUtil {
    const val REQUEST_LOCATION = 1101
    private val LOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** The step waiting for the answer to the last request. */
    private var pending: (() -> Unit)? = null

    /** Asks the system directly. */
    fun requestLocationPermission(activity: MainActivity, granted: () -> Unit) {
        checkLocationPermission(activity, false, granted)
    }

    /** With showDialog, GrantPermissionDialog explains the need first and asks the system on grant. */
    fun checkLocationPermission(activity: MainActivity, showDialog: Boolean, granted: () -> Unit) {
        if (LOCATION.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            granted()
            return
        }
        pending = granted
        val request = { ActivityCompat.requestPermissions(activity, LOCATION, REQUEST_LOCATION) }
        if (showDialog) GrantPermissionDialog(activity, request).show() else request()
    }

    /** The system's answer (MainActivity.onRequestPermissionsResult): when granted, location starts and the waiting step runs. */
    fun onPermissionResult(activity: MainActivity, granted: Boolean) {
        val step = pending
        pending = null
        if (granted) {
            LocationStore.instance.gpsEnabled.value = true
            step?.invoke()
        } else {
            ToastUtil.showShort(activity.getString(R.string.str_location_permission_denied))
        }
    }
}
