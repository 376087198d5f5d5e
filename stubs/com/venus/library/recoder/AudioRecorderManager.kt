// Stand-in for the maker's in-car recording and audio upload service (not rebuilt): records
// which orders' recordings it was asked to upload.
package com.venus.library.recoder

class AudioRecorderManager private constructor() {
    val uploads = mutableListOf<List<String>>()

    fun uploadAllAudio(orderNos: List<String>) {
        uploads.add(orderNos)
    }

    companion object {
        private val INSTANCE = AudioRecorderManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
