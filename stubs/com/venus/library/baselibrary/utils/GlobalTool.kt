// Stand-in for the maker's base library (not served by any registry): hands on to GlobalExecutor.
package com.venus.library.baselibrary.utils

import com.venus.library.util.concurrent.GlobalExecutor
import java.util.concurrent.ExecutorService

object GlobalTool {
    @JvmStatic
    fun getExecutor(name: String): ExecutorService = GlobalExecutor.get(name)
}
