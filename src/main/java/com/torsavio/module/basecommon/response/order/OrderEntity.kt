package com.torsavio.module.basecommon.response.order

/**
 * An order the driver serves, as the API returns it.
 */
data class OrderEntity(
    var orderNo: String = "",
    var orderStatus: Int? = null
)
