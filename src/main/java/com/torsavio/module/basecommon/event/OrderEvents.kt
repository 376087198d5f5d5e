package com.torsavio.module.basecommon.event

/** An order ended (cancelled or closed) with its final orderStatus; content is the text to speak. */
class OrderCancelledEvent(val orderNo: String?, val content: String?, val orderStatus: Int)

/** Posted once the home screen has cleared the cancelled serving order. */
class OrderCancelledProcessingEvent(val orderNo: String?, val content: String?, val orderStatus: Int)

/** The push client id, posted sticky by the push SDK. */
class GetuiClientIdEvent(val clientId: String?)

/** The unread message count changed. */
class UnReadMsgEvent
