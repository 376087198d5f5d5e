// Stand-in for the maker's app-update service (not rebuilt): counts the checks asked of it; this
// stand-in never finds an update, so appUpdateInfo stays null.
package com.venus.library.appupdate

import android.app.Activity

class AppUpdate private constructor() {
    val appUpdateInfo: Any? = null
    var updateChecks = 0
        private set
    var forceUpdateChecks = 0
        private set

    fun checkUpdate(activity: Activity, showToast: Boolean) {
        updateChecks++
    }

    fun checkForceUpdate(activity: Activity, showToast: Boolean, silent: Boolean) {
        forceUpdateChecks++
    }

    companion object {
        private val INSTANCE = AppUpdate()

        @JvmStatic
        fun instance(): AppUpdate = INSTANCE
    }
}
