package com.torsavio.module.basecommon.config

import com.torsavio.module.basecommon.LxApi
import com.venus.library.baselibrary.config.EnvConfigManager
import com.venus.library.baselibrary.http.LxHttpUtil

object ConfigHelper {
    /** Fetches fresh STS credentials for the audio upload, keeps the bucket, then runs cb. */
    fun updateSts(cb: (() -> Unit)? = null) {
        LxHttpUtil.exec(LxHttpUtil.create(LxApi::class.java).getSts(), null, successListener = {
            it?.bucketName?.let(EnvConfigManager::setOssBucketName)
            cb?.invoke()
        })
    }
}
