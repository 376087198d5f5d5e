package com.torsavio.module.basecommon.tcp

/** Holds the listener told of the push connection's status (StatusListener.Code). */
class ConnectionStatusManager private constructor() {
    var listener: StatusListener? = null
        private set

    fun setStatusListener(listener: StatusListener) {
        this.listener = listener
    }

    companion object {
        private val INSTANCE by lazy { ConnectionStatusManager() }

        @JvmStatic
        fun getInstance(): ConnectionStatusManager = INSTANCE
    }
}
