package com.torsavio.module.basecommon.entity

/** A push message as posted on EventBus: its type, body and time. */
data class PushMsgEntity(val type: Int, val body: String, val time: Long)
