package com.torsavio.library.dmap

/**
 * Turns on the extra navigation logging of NaviLog; off in release builds until set.
 */
object DebugSwitch {
    @Volatile
    var isEnabled = DmapBuildConfig.DEBUG
}
