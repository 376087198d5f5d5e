// Stand-in for the maker's device utilities (not served by any registry): which maker's ROM the app runs on.
package com.venus.library.util.device

import android.os.Build

object RomUtil {
    fun isHuawei(): Boolean = Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true)
}
