package com.torsavio.module.business.service

import com.dmap.api.OrderConverter
import com.dmap.api.UserDataManager
import com.torsavio.module.basecommon.LxApi
import com.torsavio.module.basecommon.event.OrderCancelledEvent
import com.venus.library.baselibrary.http.LxHttpUtil
import org.greenrobot.eventbus.EventBus

/**
 * Once the TCP link is up, compares the order being served with the server's work status: an
 * order the server no longer serves is reported ended, an active one it serves is taken on.
 */
object CheckOrderStatusIntentService {
    fun checkOrderStatus() {
        LxHttpUtil.exec(LxHttpUtil.create(LxApi::class.java).queryDriverWorkStatus(), null, successListener = {
            val serving = UserDataManager.getInstance().getCurServingOrder()
            if (it?.status == 2 && it.orderStatus in 1..4 && serving == null) {
                UserDataManager.getInstance().setOnService(OrderConverter.toOrderEntity(it))
            } else if (serving != null && (it?.status != 2 || it.orderNo != serving.orderNo)) {
                EventBus.getDefault().post(OrderCancelledEvent(serving.orderNo, null, 9))
            }
        })
    }
}
