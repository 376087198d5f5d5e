// Stand-in for the maker's Baidu-based location library (not served by any registry): where the library writes its log lines.
package com.venus.library.location.baidu.util

interface Logger {
    fun write(msg: String)
}
