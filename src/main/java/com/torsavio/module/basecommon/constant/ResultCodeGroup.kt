/*
 * Holds integer result codes nested two interfaces deep, read as
 * ResultCodeGroup.ResultCodes.CODE_102006 and so on.
 */
package com.torsavio.module.basecommon.constant

/**
 * 异常码常量
 */
interface ResultCodeGroup {
    interface ResultCodes {
        companion object {
            const val CODE_102006 = 102006
            const val CODE_102007 = 102007
            const val CODE_102008 = 102008
            const val CODE_1000024 = 1000024
        }
    }
}
