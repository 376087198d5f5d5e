// Stand-in for the maker's storage utility (not served by any registry): objects kept as JSON
// in the app's SharedPreferences.
package com.venus.library.util.storage

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.venus.library.baselibrary.base.BaseApplication

object SPUtil {
    @JvmStatic
    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    private fun prefs() = BaseApplication.appContext.getSharedPreferences("sp_util", Context.MODE_PRIVATE)

    @JvmStatic
    fun <T> getObject(key: String, clazz: Class<T>): T? {
        val json = prefs().getString(key, null) ?: return null
        return moshi.adapter(clazz).fromJson(json)
    }

    @JvmStatic
    fun saveObject(key: String, value: Any) {
        @Suppress("UNCHECKED_CAST")
        val adapter = moshi.adapter(value.javaClass as Class<Any>)
        prefs().edit().putString(key, adapter.toJson(value)).apply()
    }
}
