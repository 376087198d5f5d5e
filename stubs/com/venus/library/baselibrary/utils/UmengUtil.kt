// Stand-in for the Umeng analytics service (not rebuilt): records each statistic's event name.
package com.venus.library.baselibrary.utils

import androidx.annotation.StringRes
import com.venus.library.baselibrary.base.BaseApplication

object UmengUtil {
    @JvmStatic
    val events = mutableListOf<String>()

    @JvmStatic
    fun stat(@StringRes event: Int) {
        events.add(BaseApplication.appContext.getString(event))
    }
}
