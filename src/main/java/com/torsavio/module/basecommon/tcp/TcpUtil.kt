/*
 * Keeps one shared Netty protobuf client for the logged-in user, opens it in bind and releases it
 * in unbind. Incoming messages are acknowledged when they ask for a receipt, then republished on
 * EventBus as PushMsgEntity. Outgoing messages go through sendMsg, and that includes location
 * reports built according to the driver's work status. The client field is the only shared state.
 * bind must succeed before send, sendMsg, uploadLocation or isConnected have any effect, since
 * each does nothing or reports false while it is null.
 */
package com.torsavio.module.basecommon.tcp

import android.content.Context
import androidx.annotation.Keep
import com.dmap.api.UserInfoManager
import com.torsavio.module.basecommon.entity.PushMsgEntity
import com.torsavio.module.basecommon.event.EventTypes
import com.torsavio.module.basecommon.service.GetUserInfoIntentService
import com.venus.library.baselibrary.base.BaseApplication
import com.venus.library.baselibrary.config.EnvConfigManager
import com.venus.library.baselibrary.config.ParamConfig
import com.venus.library.baselibrary.entity.UserEntity
import com.venus.library.location.common.entity.VenusLocation
import com.venus.library.log.LogUtil
import com.venus.library.netty.callback.NettyMsgSendCallback
import com.venus.library.netty.data.NettyMsgEntity
import com.venus.library.netty.protobuf.NettyProtoBufClient
import org.greenrobot.eventbus.EventBus

/**
 * The private constructor and the lazy instance in the companion make every caller share one
 * TcpUtil and therefore one client.
 */
class TcpUtil private constructor() {
    /**
     * Null until bind runs for a logged-in user, and set back to null by unbind.
     */
    private var client: NettyProtoBufClient? = null
    private var tag = "TCP"

    @Keep
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still create only one
         * instance.
         */
        val instance by lazy { TcpUtil() }
    }


    /**
     * Does nothing when no user is logged in. Otherwise it builds a client from the environment
     * host and port and the user's credentials, then registers the connection callbacks.
     */
    fun bind(context: Context) {
        if (UserInfoManager.getInstance().isLogin()) {
            val host = EnvConfigManager.getTcpHost()
            val port = EnvConfigManager.getTcpPort()
            val brandNo: String = ParamConfig.brandNo
            val token: String = UserInfoManager.getInstance().getUserEntity().token
            val uid: String = UserInfoManager.getInstance().getUserEntity().uid
            //auth的数据结构 : 品牌@token@uid
            val strAuth = brandNo + "@" + token + "@" + uid
            client =
                NettyProtoBufClient.Builder()
                    .enableDebug(false)
                    .setAuthContent(strAuth)
                    .setHost(host, port)
                    .setHeartbeatInterval(5)
                    .build()
            client?.bind(context) {
                bindSuccess {
                    LogUtil.i(tag, "bindSuccess")
                    EventBus.getDefault().post(EventTypes())
                    // The listener is installed only after a successful bind. Its onStatus body is
                    // empty, so status codes reach it without any effect here.
                    ConnectionStatusManager.getInstance().setStatusListener(object : StatusListener {
                        override fun onStatus(code: Int) {
                        }
                    })
                }
                bindFail {
                    LogUtil.i(tag, "bindFail")
                }
                authError {
                    LogUtil.i(tag, "authError")
                    // An auth failure triggers a fetch of user info. Reconnecting is left to the
                    // code that service leads to.
                    GetUserInfoIntentService.start()
                }
                messageReceived { msg ->
                    LogUtil.i(tag, "onMessageReceived:", msg)
                    if (msg.confirm) {  //需要回执的消息
                        // The ack is sent before the message is published. The message reaches
                        // EventBus only if the ack reports success, so a failed ack means
                        // subscribers never see that message.
                        client?.sendAck(msg.id) {
                            onResult { success, err ->
                                if (success) {
                                    postPushEvent(msg)
                                }
                            }
                        }
                    } else {
                        postPushEvent(msg)
                    }
                }
                close {
                    LogUtil.i(tag, "close")
                }
            }
            LogUtil.i(tag, "bind tcp uid: ", uid)
        }
    }

    /**
     * Unbinding does nothing when bind never created a client.
     */
    fun unbind(context: Context) {
        client?.unBind(context)
        // Once cleared, sends become no-ops and isConnected returns false until the next bind.
        client = null
    }

    /**
     * Sends the message and only logs the outcome. Callers that need the result should use sendMsg
     * with their own callback.
     */
    fun send(msgEntity: NettyMsgEntity) {
        sendMsg(msgEntity) { netty ->
            netty.onResult { success, error ->
                if (success) {
                    LogUtil.i(tag, "send success --> $msgEntity")
                } else {
                    LogUtil.i(tag, "send fail --> $msgEntity")
                }
            }
        }
    }

    fun sendMsg(msgEntity: NettyMsgEntity, function: ((NettyMsgSendCallback) -> Unit)?) {
        // With no client, the message is dropped and the callback is never invoked.
        client?.sendMsg(msgEntity, false, function)
    }

    /**
     * Sends nothing unless location upload is allowed, the user is logged in and the driver status
     * is NORMAL. After those checks, the work status chooses which LocationMsgFactory message is
     * built.
     */
    fun uploadLocation(locationEntity: VenusLocation) {
        if (UserInfoManager.getInstance().canUploadLocation().not()) {
            return
        }
        val context = BaseApplication.getAppContext()
        val userEntity = UserInfoManager.getInstance().getUserEntity()
        if (UserInfoManager.getInstance().isLogin()) {
            if (userEntity.driverStatus == UserEntity.DriverStatus.NORMAL.state) {
                when (UserInfoManager.getInstance().getWorkStatus()) {
                    UserEntity.WorkStatus.OFFLINE -> {
                        val offlineLocationMsg = LocationMsgFactory.createOfflineMsg(
                            context,
                            userEntity,
                            locationEntity
                        )
                        sendMsg(offlineLocationMsg) { netty ->
                            netty.onResult { success, err ->
                                if (success) {
                                    LogUtil.i(tag, "send success --> $offlineLocationMsg")
                                } else {
                                    LogUtil.i(tag, "send fail --> $offlineLocationMsg")
                                }
                            }
                        }
                    }
                    UserEntity.WorkStatus.ONLINE -> {
                        val onlineLocationMsg = LocationMsgFactory.createOnlineMsg(
                            context,
                            userEntity,
                            locationEntity
                        )
                        sendMsg(onlineLocationMsg) { netty ->
                            netty.onResult { success, err ->
                                if (success) {
                                    LogUtil.i(tag, "send success --> $onlineLocationMsg")
                                } else {
                                    LogUtil.i(tag, "send fail --> $onlineLocationMsg")
                                }
                            }
                        }
                    }
                    UserEntity.WorkStatus.ON_SERVICE -> {
                        // An on-service driver with no stored order sends no location.
                        val orderEntity = UserInfoManager.getInstance().getOrderEntity() ?: return
                        orderEntity.apply {
                            // An order whose orderStatus is 9 or 0 returns before any message is
                            // built.
                            if (orderStatus == 9) {
                                return
                            } else if (orderStatus == 0) {
                                return
                            }
                        }
                        val onServiceLocationMsg = LocationMsgFactory.createOnServiceMsg(
                            context,
                            orderEntity,
                            userEntity,
                            locationEntity
                        )
                        sendMsg(onServiceLocationMsg) { netty ->
                            netty.onResult { success, err ->
                                if (success) {
                                    LogUtil.i(tag, "send success --> $onServiceLocationMsg")
                                } else {
                                    LogUtil.i(tag, "send fail --> $onServiceLocationMsg")
                                }
                            }
                        }
                    }
                    // Unknown work statuses only log an error. Any other value falls through to
                    // the empty else branch, and no location is sent in either case.
                    UserEntity.WorkStatus.UNKNOWN_PASSIVE, UserEntity.WorkStatus.UNKNOWN_INITIATIVE -> {
                        LogUtil.e("司机状态未知，TCP 暂停上传位置信息")
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * 将收到的消息通过 EventBus 分发
     *
     * @param msgEntity
     */
    private fun postPushEvent(msgEntity: NettyMsgEntity) {
        // Only type, body and time are carried into the event. The id and confirm flag stay behind
        // in the Netty message.
        val msgEvent = PushMsgEntity(msgEntity.type, msgEntity.body, msgEntity.time)
        EventBus.getDefault().post(msgEvent)
    }

    /**
     * tcp 服务是否在连接
     */
    fun isConnected(): Boolean {
        // Reports false while no client exists, for example before bind or after unbind.
        return client?.isConnected() ?: false
    }

    /**
     * 日志打印，可以转存或者其他处理
     */
    fun logMessage(message: String) {
    }
}
