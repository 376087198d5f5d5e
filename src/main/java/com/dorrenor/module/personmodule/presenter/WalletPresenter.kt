package com.dorrenor.module.personmodule.presenter

import android.content.Context
import com.dorrenor.module.personmodule.WalletHomeActivity
import com.torsavio.module.basecommon.LxApi
import com.venus.library.baselibrary.http.LxHttpUtil

/** Loads the driver's account and hands it to the wallet screen. */
class WalletPresenter(@Suppress("UNUSED_PARAMETER") context: Context) {
    fun loadData(view: WalletHomeActivity) {
        LxHttpUtil.exec(LxHttpUtil.create(LxApi::class.java).queryAccount(), view, successListener = { it?.let(view::showData) })
    }
}
