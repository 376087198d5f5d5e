// Stand-in for the maker's log server contract (not served by any registry): one entry that LogServer writes into a log record.
package com.dmap.api

import com.aliyun.sls.android.producer.Log
import com.venus.venus.logserver.constant.LogLevel
import com.venus.venus.logserver.constant.LogType

interface LogEntry {
    fun logLevel(): LogLevel

    fun logType(): LogType

    /** Puts the entry's own contents into the record. */
    fun writeTo(log: Log)
}
