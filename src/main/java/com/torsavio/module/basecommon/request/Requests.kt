package com.torsavio.module.basecommon.request

data class UpdateDriverClientRequest(val clientId: String)

/** online true goes online, false offline; manual when the driver asked for it. */
data class WorkStatusRequest(val online: Boolean, val manual: Boolean)
