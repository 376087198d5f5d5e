/*
 * Between bindService and unBindService, listens for OrderCancelledProcessingEvent and asks
 * AudioRecorderManager to upload that order's recordings.
 */
package com.torsavio.module.basecommon.tasks

import com.torsavio.module.basecommon.LxApi
import com.torsavio.module.basecommon.event.OrderCancelledProcessingEvent
import com.torsavio.module.business.ui.activity.MainActivity
import com.venus.library.recoder.AudioRecorderManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * While bound to the home screen, uploads an order's in-car recordings once the order ends.
 */
object AudioRecorderMonitor {
    private var api: LxApi? = null

    fun bindService(api: LxApi, activity: MainActivity) {
        this.api = api
        // This check lets bindService run more than once without a second registration, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    fun unBindService() {
        // Clearing api drops the reference held since bindService.
        api = null
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderEnded(event: OrderCancelledProcessingEvent) {
        // A null order number is skipped, and otherwise the single order goes out as a one-element
        // list.
        event.orderNo?.let { AudioRecorderManager.getInstance().uploadAllAudio(listOf(it)) }
    }
}
