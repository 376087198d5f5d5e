// Stand-in for the maker's recorder library (not served by any registry): which TTS engine a driver's app speaks with, given to the log server.
package com.venus.library.recoder.entity

class UploadTtsLog(val ttsType: String, val driverNo: String)
