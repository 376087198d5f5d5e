// Stand-in for the maker's log server (not served by any registry; the real one ships records to Aliyun SLS): builds each entry's record and keeps it in memory.
package com.venus.venus.logserver

import com.aliyun.sls.android.producer.Log
import com.dmap.api.LogEntry
import com.venus.library.http.util.VenusTimeManager
import com.venus.library.recoder.entity.UploadTtsLog

object LogServer {
    /** The records written so far, oldest first. */
    val records = mutableListOf<Log>()

    /** The settings last given by updateConfig. */
    var config: UploadTtsLog? = null
        private set

    /** The record carries the server time unless the entry sets its own serverTime. */
    fun i(entry: LogEntry) {
        val log = Log()
        log.putContent("logLevel", entry.logLevel().name)
        log.putContent("logType", entry.logType().name)
        log.putContent("serverTime", VenusTimeManager.INSTANCE.serverTime.toString())
        entry.writeTo(log)
        records.add(log)
    }

    fun updateConfig(config: UploadTtsLog) {
        this.config = config
    }
}
