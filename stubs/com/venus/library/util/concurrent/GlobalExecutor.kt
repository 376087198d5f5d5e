// Stand-in for the maker's concurrency utility (not served by any registry): named single-thread
// executors, shut down together by destroy().
package com.venus.library.util.concurrent

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object GlobalExecutor {
    private val executors = mutableMapOf<String, ExecutorService>()

    @JvmStatic
    @Synchronized
    fun get(name: String): ExecutorService =
        executors[name]?.takeUnless { it.isShutdown } ?: Executors.newSingleThreadExecutor().also { executors[name] = it }

    @JvmStatic
    @Synchronized
    fun destroy() {
        executors.values.forEach { it.shutdown() }
        executors.clear()
    }
}
