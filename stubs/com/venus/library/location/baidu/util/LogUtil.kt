// Stand-in for the maker's Baidu-based location library (not served by any registry): its default logger, writing to android.util.Log.
package com.venus.library.location.baidu.util

import android.util.Log

object LogUtil : Logger {
    override fun write(msg: String) {
        Log.i("VenusLocation", msg)
    }
}
