package com.torsavio.module.basecommon.response

import com.torsavio.module.basecommon.response.order.OrderEntity

/** One entry of the OSS speaker list; ttsType "1" picks Baidu TTS. */
data class OssTtsBean(
    var branderNo: String? = null,
    var cityCode: String? = null,
    var ttsType: String? = null,
    var platform: String? = null
)

data class NavigationEnableResponse(var otherNevigationSwitchEnable: Boolean? = null)

data class HealthReportRuleResponse(var enable: Boolean? = null)

data class TodaySummaryResponse(var orderCount: Int = 0, var income: String? = null, var onlineMinutes: Int = 0)

/** status 0 offline, 1 online, 2 on service (orderNo, orderStatus). */
data class DriverWorkStatusResponse(var status: Int = 0, var orderNo: String? = null, var orderStatus: Int? = null)

data class TtsConfigResponse(var speaker: String? = null, var speed: Int? = null)

data class AdResponse(var title: String? = null, var url: String? = null)

data class TiredTipsResponse(var title: String? = null, var content: String? = null)

/** The answer to going online or offline: the new status, a protocol to sign, or an order to serve. */
data class WorkStatusResponse(var status: Int = 0, var protocol: String? = null, var order: OrderEntity? = null)

/** Credentials for the audio bucket. */
data class StsResponse(var bucketName: String? = null)
