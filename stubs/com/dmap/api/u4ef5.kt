// Stand-in for an obfuscated logger of the vendor map SDK (not served by any registry): one logger per tag, keeping its messages in memory.
package com.dmap.api

class u4ef5 private constructor(val tag: String) {
    /** "E" or "D", the tag and the message of each call, oldest first. */
    val lines = mutableListOf<String>()

    fun error(msg: String) {
        lines.add("E/$tag: $msg")
    }

    fun log(msg: String) {
        lines.add("D/$tag: $msg")
    }

    companion object 䔕 {
        private val loggers = HashMap<String, u4ef5>()

        @Synchronized
        fun 㸓(tag: String): u4ef5 = loggers.getOrPut(tag) { u4ef5(tag) }
    }
}
