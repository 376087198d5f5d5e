/*
 * Chinese text constants for recording states, phone states and recording failure reasons. Several
 * repeat the desc strings of AppEventType and PhoneCallEvent word for word, but they are separate
 * literals, so editing one leaves the others unchanged.
 */
package com.torsavio.module.basecommon.log

/**
 * Only the companion holds values; callers use them as AudioEventStrings.RECORDER_START and so on.
 */
interface AudioEventStrings {

    companion object {
        //录音开始
        const val RECORDER_START = "录音开始"

        //录音中断
        const val RECORDER_INTERRUPT = "录音中断"

        //录音恢复
        const val RECORDER_RESUME = "录音恢复"

        //录音停止
        const val RECORDER_STOP = "录音停止"

        //录音异常
        const val RECORDER_EXCEPTION = "录音异常"

        //电话铃响了
        const val RINGING = "电话铃响了"

        //电话被挂起或者空闲
        const val IDLE = "电话被挂起或者空闲"

        //通话中
        const val OFFHOOK = "通话中"

        //录音失败，原因未知
        const val RECORD_FAILED = "录音失败，原因未知(未在通话中，也没有检测到MIC被占用)"

        //TM被占用,正在通话中
        const val TM_OCCUPIED = "TM被占用,正在通话中"

        //其他语音应用占用音频输入
        const val OTHER_APP_OCCUPYING_AUDIO = "其他语音应用占用音频输入"

        //通话事件
        const val PHONE_CALL_EVENT = "通话事件"

        //退出APP
        const val EXIT_APP = "退出APP"
    }
}
