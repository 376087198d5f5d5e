// Stand-in for the maker's log server (not served by any registry): the kind of a log entry.
package com.venus.venus.logserver.constant

enum class LogType {
    AUDIO_RECORD, NetWork, Other
}
