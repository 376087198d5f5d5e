/*
 * Wraps an AppEventRequest as a LogEntry of normal level. writeTo stores the JSON built by
 * toString under "content" and serverTime alongside it. The caller sets page, serverTime and
 * isAppInBackground before the entry is written.
 */
package com.torsavio.module.basecommon.log

import com.aliyun.sls.android.producer.Log
import com.dmap.api.AccountManager
import com.dmap.api.LogEntry
import com.torsavio.module.basecommon.request.AppEventRequest
import com.venus.venus.logserver.constant.LogLevel
import com.venus.venus.logserver.constant.LogType
import org.json.JSONObject

class AppEventLog(val event: AppEventRequest) : LogEntry {
    var page: String? = null
    var serverTime: String? = null
    /**
     * Stays true unless the caller sets it.
     */
    var isAppInBackground: Boolean = true
    override fun logLevel(): LogLevel {
        return LogLevel.NORMAL
    }

    override fun logType(): LogType {
        return LogType.AUDIO_RECORD;
    }

    override fun toString(): String {
        val json = JSONObject()
        json.put("background",isAppInBackground)
        // The uid is read when toString runs, so it is the account current at writing time, not at
        // creation.
        json.put("uid", AccountManager.getInstance().getUserInfo().uid)
        json.put("page",page)
        json.put("orderNo", event.orderNo)
        json.put("eventTime", event.eventTime)
        json.put("eventDesc", event.eventDesc)
        return json.toString()
    }

    override fun writeTo(log: Log) {
        log.putContent("content", toString())
        log.putContent("serverTime", serverTime)
    }
}
