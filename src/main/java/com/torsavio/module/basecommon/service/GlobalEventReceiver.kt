/*
 * Receives PushMsgEntity posts on the main thread and posts each known type again as its own
 * EventBus event, so screens can react to messages, ended orders, work-state changes and tips.
 * Like any EventBus subscriber, it receives nothing until it is registered.
 */
package com.torsavio.module.basecommon.service

import com.torsavio.module.basecommon.entity.MessageEntity
import com.torsavio.module.basecommon.entity.PushMsgEntity
import com.torsavio.module.basecommon.event.EventFlags
import com.torsavio.module.basecommon.event.EventHelper
import com.torsavio.module.basecommon.event.EventMarker
import com.torsavio.module.basecommon.event.EventUtils
import com.torsavio.module.basecommon.event.MainAction
import com.torsavio.module.basecommon.event.OrderCancelledEvent
import com.torsavio.module.basecommon.event.UnReadMsgEvent
import com.venus.library.baselibrary.event.NoticeDriveEvent
import com.venus.library.util.storage.SPUtil
import com.torsavio.module.basecommon.constant.Constant
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Turns each push message from the TCP link into the event its type stands for.
 */
object GlobalEventReceiver {
    const val TYPE_MESSAGE = 1
    const val TYPE_ORDER_CANCELLED = 2
    const val TYPE_START_WORK = 3
    const val TYPE_STOP_WORK = 4
    const val TYPE_NOTICE_DRIVE = 5
    const val TYPE_TIRED = 6
    const val TYPE_SUMMARY = 7
    const val TYPE_SYSTEM_MESSAGE = 8
    const val TYPE_WALLET = 9

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPushMessage(msg: PushMsgEntity) {
        val bus = EventBus.getDefault()
        // Types outside 1 to 9 match no branch and are dropped silently.
        when (msg.type) {
            TYPE_MESSAGE -> {
                // Keeps an unread counter in storage, where a missing value counts as 0. So the
                // first message stores 1, and a stored 3 becomes 4.
                val unread = (SPUtil.getObject(Constant.StorageKeys.NEW_MESSAGE, Int::class.javaObjectType) ?: 0) + 1
                SPUtil.saveObject(Constant.StorageKeys.NEW_MESSAGE, unread)
                // The body is parsed into a MessageEntity and posted only when parsing gives
                // non-null, while UnReadMsgEvent follows in either case.
                SPUtil.moshi.adapter(MessageEntity::class.java).fromJson(msg.body ?: "{}")?.let(bus::post)
                bus.post(UnReadMsgEvent())
            }
            TYPE_ORDER_CANCELLED -> JSONObject(msg.body ?: "{}").run {
                // Missing fields get defaults: orderNo becomes an empty string, an absent or empty
                // content becomes null, and orderStatus falls back to 9.
                bus.post(OrderCancelledEvent(optString("orderNo"), optString("content").ifEmpty { null }, optInt("orderStatus", 9)))
            }
            // Start and stop work become MainAction commands instead of separate event classes.
            TYPE_START_WORK -> bus.post(MainAction(MainAction.Action.ACTION_START))
            TYPE_STOP_WORK -> bus.post(MainAction(MainAction.Action.ACTION_STOP))
            TYPE_NOTICE_DRIVE -> bus.post(NoticeDriveEvent())
            TYPE_TIRED -> bus.post(EventFlags())
            TYPE_SUMMARY -> bus.post(EventUtils())
            TYPE_SYSTEM_MESSAGE -> bus.post(EventMarker())
            TYPE_WALLET -> bus.post(EventHelper())
        }
    }
}
