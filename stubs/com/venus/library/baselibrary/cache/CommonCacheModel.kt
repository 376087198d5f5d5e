// Stand-in for the maker's config cache (not served by any registry): the common config, kept as JSON under Constant.StorageKeys.COMMON_CONFIG.
package com.venus.library.baselibrary.cache

import com.torsavio.module.basecommon.constant.Constant
import com.venus.library.util.storage.SPUtil

class CommonCacheModel private constructor() {

    /** accountsAnalysis: the bill analysis page's URL, null when none is configured. */
    class CommonConfig(var accountsAnalysis: String? = null)

    var commonConfig: CommonConfig
        get() = SPUtil.getObject(Constant.StorageKeys.COMMON_CONFIG, CommonConfig::class.java) ?: CommonConfig()
        set(value) = SPUtil.saveObject(Constant.StorageKeys.COMMON_CONFIG, value)

    companion object {
        @JvmStatic
        val instance = CommonCacheModel()
    }
}
