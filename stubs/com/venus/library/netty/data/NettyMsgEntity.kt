// Stand-in for the maker's Netty push library (not served by any registry): one push message.
package com.venus.library.netty.data

import java.util.UUID

/** confirm: the receiver must send an ack for id. */
data class NettyMsgEntity(
    val type: Int,
    val body: String,
    val time: Long = System.currentTimeMillis(),
    val confirm: Boolean = false,
    val id: String = UUID.randomUUID().toString()
)
