// Stand-in for the maker's permission library (not served by any registry): runtime permission requests through the activity's result registry.
package com.venus.library.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.venus.library.permission.utils.ManuallyPermission

class PermissionManager private constructor() {
    /**
     * Calls [callback] with whether [permission] is granted, asking the user first when it is not ([activity] must be
     * a ComponentActivity). With [gotoSettingIfDenied], a refusal the system will not ask again opens the app's
     * settings page.
     */
    fun requestPermission(activity: Activity, permission: String, gotoSettingIfDenied: Boolean, callback: (Boolean) -> Unit) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) return callback(true)
        lateinit var launcher: ActivityResultLauncher<String>
        launcher = (activity as ComponentActivity).activityResultRegistry
            .register("permission#$permission", ActivityResultContracts.RequestPermission()) { granted ->
                launcher.unregister()
                if (!granted && gotoSettingIfDenied && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    ManuallyPermission.gotoAppDetailSettingIntent(activity)
                }
                callback(granted)
            }
        launcher.launch(permission)
    }

    companion object {
        private val instance = PermissionManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
