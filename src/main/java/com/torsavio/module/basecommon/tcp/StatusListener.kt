/*
 * A callback that receives an integer session status code, with the codes it may carry defined
 * both in the nested Code object and as companion constants.
 */
package com.torsavio.module.basecommon.tcp

interface StatusListener {
    fun onStatus(code: Int)

    /**
     * 会话状态码
     */
    object Code {
        /**
         * 断开连接
         */
        const val STATE_DISCONNECTED = -1
        /**
         * 连接正常
         */
        const val STATE_CONNECTED = 1
        /**
         * 当前IM已经断开，请重连
         */
        const val STATE_ERROR = -2

    }

    companion object {
        const val CODE_OK = 1 // 成功
        const val CODE_FAILED = -1 // 错误
        const val CODE_AUTH_FAILED = -2 // 鉴权失败被踢下线，请更新accessToken后重启IM
        /**
         * Gives the nested Code object a companion alias, so StatusListener.CODE.STATE_CONNECTED
         * and StatusListener.Code.STATE_CONNECTED read the same value.
         */
        val CODE = Code
    }
}
