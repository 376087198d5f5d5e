// Stand-in for the maker's config holder (not served by any registry): the path of the training
// video on the file host.
package com.dmap.api

class ConfigManager private constructor() {
    fun getVideoUri(): String = "video/training.mp4"

    companion object {
        @JvmStatic
        val instance by lazy { ConfigManager() }
    }
}
