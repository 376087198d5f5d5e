package com.torsavio.module.basecommon.service

import com.dmap.api.UserDataManager
import com.venus.library.log.LogUtil

/** Refreshes the signed-in driver: the stored driver is read again. */
object GetUserInfoIntentService {
    @JvmStatic
    fun start() {
        UserDataManager.getInstance().reloadUser()
        LogUtil.i("GetUserInfoIntentService", "user refreshed, uid: ", UserDataManager.getInstance().getUserEntity().uid)
    }
}
