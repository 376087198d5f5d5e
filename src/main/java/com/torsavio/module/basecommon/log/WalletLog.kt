/*
 * Turns one wallet message into a LogEntry of normal level filed under the Other log type.
 * toString builds JSON with a fixed "Wallet" type, the background flag, current uid, page and
 * message; writeTo stores it under "content" beside serverTime.
 */
package com.torsavio.module.basecommon.log

import com.aliyun.sls.android.producer.Log
import com.dmap.api.AccountManager
import com.dmap.api.LogEntry
import com.venus.venus.logserver.constant.LogLevel
import com.venus.venus.logserver.constant.LogType
import org.json.JSONObject

class WalletLog(val msg: String) : LogEntry {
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
        return LogType.Other
    }

    override fun toString(): String {
        val json = JSONObject()
        json.put("background",isAppInBackground)
        json.put("uid", AccountManager.getInstance().getUserInfo().uid)
        json.put("type", "Wallet")
        json.put("page",page)
        json.put("message", msg)
        return json.toString()
    }

    override fun writeTo(log: Log) {
        log.putContent("content", toString())
        log.putContent("serverTime", serverTime)
    }
}
