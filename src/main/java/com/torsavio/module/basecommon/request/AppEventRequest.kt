package com.torsavio.module.basecommon.request

/** An app event (see AppEventType) at eventTime, in ms; orderNo is null outside an order. */
data class AppEventRequest(val orderNo: String?, val eventTime: Long, val eventDesc: String)
