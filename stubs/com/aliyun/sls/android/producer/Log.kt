// Stand-in for the Aliyun SLS Android producer's log record (its AAR is not served here): key/value contents; a null value leaves the key as it was.
package com.aliyun.sls.android.producer

class Log {
    val content = LinkedHashMap<String, String>()

    fun putContent(key: String, value: String?) {
        if (value != null) content[key] = value
    }
}
