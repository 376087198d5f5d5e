// Stand-in for the maker's environment config (not served by any registry): where the API and
// the TCP push server are. The settings live in the app's preferences under Constant.StorageKeys.ENV
// ("env"); the start and tests point them at the stand-in servers on this machine.
package com.venus.library.baselibrary.config

import android.content.Context
import com.venus.library.baselibrary.base.BaseApplication

object EnvConfigManager {
    private fun prefs() = BaseApplication.appContext.getSharedPreferences("env", Context.MODE_PRIVATE)

    @JvmStatic
    fun setEnv(apiBaseUrl: String, tcpHost: String, tcpPort: Int) {
        prefs().edit().putString("api", apiBaseUrl).putString("tcpHost", tcpHost).putInt("tcpPort", tcpPort).apply()
    }

    @JvmStatic
    fun setOssBucketName(name: String) {
        prefs().edit().putString("oss", name).apply()
    }

    @JvmStatic
    fun getApiBaseUrl(): String = prefs().getString("api", "http://localhost:8080/")!!

    @JvmStatic
    fun getTcpHost(): String = prefs().getString("tcpHost", "localhost")!!

    @JvmStatic
    fun getTcpPort(): Int = prefs().getInt("tcpPort", 9090)

    @JvmStatic
    fun getOssBucketName(): String = prefs().getString("oss", "")!!
}
