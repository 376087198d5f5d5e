package com.torsavio.module.basecommon.response.wallet

/**
 * The driver's wallet; sums are in fen, freeze in days.
 */
data class AccountData(
    var amount: String? = null,
    var frozenAmount: String? = null,
    var canDraw: String? = null,
    var freeze: Int? = null,
    var isBindAccount: Boolean? = null,
    var alipayLoginId: String? = null
)
