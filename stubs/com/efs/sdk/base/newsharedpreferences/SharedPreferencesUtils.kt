// Stand-in for Umeng's EFS SDK helper (not resolvable from this machine's registry): the app's
// private preferences file of the given name.
package com.efs.sdk.base.newsharedpreferences

import android.content.Context
import android.content.SharedPreferences

object SharedPreferencesUtils {
    fun getSharedPreferences(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)
}
