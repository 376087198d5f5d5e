// Stand-in for the vendor navigation SDK's log (not served by any registry): keeps each line in memory instead of its log files.
package com.didi.hawaii.log

object HWLog {
    /** "E" or "D", the type, the tag and the message of each call, oldest first. */
    @JvmStatic
    val lines = mutableListOf<String>()

    @JvmStatic
    fun e(type: Int, tag: String, msg: String) {
        lines.add("E/$type/$tag: $msg")
    }

    @JvmStatic
    fun d(type: Int, tag: String, msg: String) {
        lines.add("D/$type/$tag: $msg")
    }
}
