// Stand-in for the maker's config holder (not served by any registry): the path of the training
// video on the file host, "video/training.mp4" unless set otherwise.
package com.dmap.api

class ConfigManager private constructor() {
    private var videoUri = "video/training.mp4"

    fun getVideoUri(): String = videoUri

    fun setVideoUri(uri: String) {
        videoUri = uri
    }

    companion object {
        @JvmStatic
        val instance by lazy { ConfigManager() }
    }
}
