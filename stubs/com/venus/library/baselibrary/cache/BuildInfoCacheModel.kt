// Stand-in for the maker's build-info cache (not served by any registry): build keys (the TTS
// SDK's app id, key, secret and serial) from the app manifest's meta-data; none is set here.
package com.venus.library.baselibrary.cache

import android.content.pm.PackageManager
import com.venus.library.baselibrary.base.BaseApplication

class BuildInfoCacheModel private constructor() {
    fun getBuildInfo(key: String): String {
        val context = BaseApplication.appContext
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString(key) ?: ""
    }

    companion object {
        private val INSTANCE = BuildInfoCacheModel()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
