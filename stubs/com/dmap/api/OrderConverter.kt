// Stand-in for the maker's helper (not served by any registry): the order named by a work-status answer.
package com.dmap.api

import com.torsavio.module.basecommon.response.DriverWorkStatusResponse
import com.torsavio.module.basecommon.response.order.OrderEntity

object OrderConverter {
    @JvmStatic
    fun toOrderEntity(status: DriverWorkStatusResponse) = OrderEntity(status.orderNo ?: "", status.orderStatus)
}
