package com.torsavio.module.basecommon.extens

fun String?.safeString(): String = this ?: ""

/** "尾号1234…" -> "尾号1 2 3 4…", so the four digits are spoken one by one. */
fun String.formatTailNo(): String = replaceFirst(Regex("尾号(\\d)(\\d)(\\d)(\\d)"), "尾号$1 $2 $3 $4")
