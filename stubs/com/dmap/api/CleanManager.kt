// Stand-in for the maker's helper (not served by any registry): back in front, the app's
// notifications are cleared.
package com.dmap.api

import android.app.NotificationManager
import android.content.Context
import com.venus.library.baselibrary.base.BaseApplication

object CleanManager {
    @JvmStatic
    fun clean() {
        (BaseApplication.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
    }
}
