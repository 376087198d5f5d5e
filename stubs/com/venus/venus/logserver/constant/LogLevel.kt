// Stand-in for the maker's log server (not served by any registry): the level a log entry is filed under.
package com.venus.venus.logserver.constant

enum class LogLevel {
    NORMAL
}
