/*
 * Turns one network message into a LogEntry of normal level and network type. toString builds JSON
 * with the background flag, current uid, direction, page and message; writeTo stores it under
 * "content" beside serverTime. The caller fills page, serverTime and isAppInBackground first.
 */
package com.torsavio.module.basecommon.log

import com.aliyun.sls.android.producer.Log
import com.dmap.api.AccountManager
import com.dmap.api.LogEntry
import com.venus.venus.logserver.constant.LogLevel
import com.venus.venus.logserver.constant.LogType
import org.json.JSONObject

/**
 * 网络请求日志处理
 */
class NetworkLog(val msg: String, val isRequest: Boolean) : LogEntry {
    var page: String? = null
    var serverTime: String? = null
    var isAppInBackground: Boolean = true
    override fun logLevel(): LogLevel {
        return LogLevel.NORMAL
    }

    override fun logType(): LogType {
        return LogType.NetWork
    }

    override fun toString(): String {
        val json = JSONObject()
        json.put("background",isAppInBackground)
        json.put("uid", AccountManager.getInstance().getUserInfo().uid)
        // isRequest true writes "Request", false writes "Response".
        json.put("type", if(isRequest) "Request" else "Response")
        json.put("page",page)
        json.put("description", msg)
        return json.toString()
    }

    override fun writeTo(log: Log) {
        log.putContent("content", toString())
        log.putContent("serverTime", serverTime)
    }
}
