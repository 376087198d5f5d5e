// Stand-in for the maker's Netty push library (not served by any registry): the result of one send.
package com.venus.library.netty.callback

class NettyMsgSendCallback {
    private var block: ((Boolean, String?) -> Unit)? = null

    fun onResult(block: (success: Boolean, err: String?) -> Unit) {
        this.block = block
    }

    internal fun result(success: Boolean, err: String?) {
        block?.invoke(success, err)
    }
}
