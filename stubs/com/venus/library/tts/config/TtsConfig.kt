// Stand-in for the maker's TTS library (not served by any registry): the TTS SDK keys and which engine to use.
package com.venus.library.tts.config

class TtsConfig(
    val appId: String,
    val appKey: String,
    val appSecret: String,
    val sn: String,
    val debug: Boolean,
    val useBaiduTts: Boolean
)
