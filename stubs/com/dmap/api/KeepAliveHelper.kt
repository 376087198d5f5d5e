// Stand-in for the maker's keep-alive helper (not served by any registry): holds a partial wake
// lock while the home screen runs, so location and TCP keep working with the screen off.
package com.dmap.api

import android.content.Context
import android.os.PowerManager
import com.venus.library.baselibrary.base.BaseApplication

object KeepAliveHelper {
    private var wakeLock: PowerManager.WakeLock? = null

    @JvmStatic
    fun start() {
        if (wakeLock != null) return
        val pm = BaseApplication.appContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "driver:keepAlive").apply { acquire() }
    }

    @JvmStatic
    fun stop() {
        wakeLock?.release()
        wakeLock = null
    }
}
