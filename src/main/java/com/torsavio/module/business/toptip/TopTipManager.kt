package com.torsavio.module.business.toptip

import android.app.Application
import com.venus.library.baselibrary.base.BaseApplication

/**
 * Watches the app going to the background and back (AppLifecycleMonitor) while the home screen
 * lives; release stops watching.
 */
class TopTipManager private constructor() {
    init {
        (BaseApplication.appContext as Application).registerActivityLifecycleCallbacks(AppLifecycleMonitor)
    }

    fun release() {
        (BaseApplication.appContext as Application).unregisterActivityLifecycleCallbacks(AppLifecycleMonitor)
        AppLifecycleMonitor.started = 0
        instance = null
    }

    companion object {
        private var instance: TopTipManager? = null

        fun getInstance(): TopTipManager = instance ?: TopTipManager().also { instance = it }
    }
}
