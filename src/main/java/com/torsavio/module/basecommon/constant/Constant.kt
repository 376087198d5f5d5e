/*
 * Groups app-wide constants into nested interfaces whose companion objects hold the values, so
 * callers read them as Constant.SourceTypes.GPS_SOURCE and similar without creating any instance.
 * Apart from the SendOrderType enum, which carries an integer per entry, nothing here holds state
 * or runs logic.
 */
package com.torsavio.module.basecommon.constant

object Constant {

    /**
     * Numbered integer types and two string sources share this one group, so a caller must pick
     * the constant whose type matches what it compares against.
     */
    interface SourceTypes {
        companion object {
            const val SOURCE_TYPE_1 = 1
            const val SOURCE_TYPE_2 = 2
            const val SOURCE_TYPE_3 = 3
            const val SOURCE_TYPE_4 = 4
            const val SOURCE_TYPE_5 = 5
            const val SOURCE_TYPE_6 = 6
            const val SOURCE_TYPE_7 = 7

            //定位
            const val GPS_SOURCE = "gps"

            //音量
            const val VOLUME_SOURCE = "volume"
        }
    }

    interface ModeConstants {
        companion object {
            const val MODE_0 = 0
            const val MODE_1 = 1
            const val MODE_2 = 2
        }
    }

    /**
     * Android application package names kept as plain strings.
     */
    interface MapPackages {
        companion object {
            const val BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap"
            const val AUTONAVI_MAP_PACKAGE = "com.autonavi.minimap"
        }
    }

    interface RequestCodes {
        companion object {
            const val CODE_1101 = 1101
            const val CODE_1102 = 1102
            const val CODE_1103 = 1103
            const val CODE_1104 = 1104
        }
    }


    /**
     * VOLUME_CHANGED_ACTION is the platform's own volume broadcast action string. The other two
     * are action strings defined by this app, so any sender and receiver must use the exact same
     * text.
     */
    interface BroadcastActions {
        companion object {
            const val MEDIA_VOLUME_CHANGED = "cn.skio.ldcx.driver.action.media_volume_changed"
            const val GPS_SIGNAL_CHANGED = "cn.skio.ldcx.driver.action.gps_signal_changed"
            const val VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION"
        }
    }


    /**
     * type is a var, and each enum entry is a single shared instance, so assigning it changes the
     * value every caller sees for that entry.
     */
    enum class SendOrderType(var type: Int) {
        // 普通订单
        NORMAL(0),

        // 中继单
        RELAY(1)
    }

    /**
     * 存储的Key
     */
    interface StorageKeys {
        companion object {
            const val ENV = "env"

            const val B_A = "b_a"

            const val B_B = "b_b"

            const val COMMON_CONFIG = "common_config"// 公共配置

            const val BILL_CONFIG = "bill_config"// 账单配置信息

            const val PERSONAL_SETTINGS = "p_s"// 个人设置

            const val NOTIFICATION_SETTINGS = "n_s"// 消息订阅

            const val OBJECT_AD = "OBJECT_AD"// 广告配置信息

            const val USER = "user"

            const val NEW_MESSAGE = "new_message"

            const val NAV_SETTING_CONFIG = "nav_setting_config"//导航设置

            const val PROMPT_HEALTH_COMMITMENT = "PROMPT_HEALTH_COMMITMENT"
            const val PROMPT_HEALTH_REPORT = "PROMPT_HEALTH_REPORT"

            const val WINDOW_X = "WINDOW_X"
            const val WINDOW_Y = "WINDOW_Y"

            const val WINDOW_TIP_DATE = "WINDOW_TIP_DATE"

            /**
             * Declared as val rather than const val, like HOME_ADDRESS below, so it is read
             * through a getter and cannot be used where a compile-time constant is required, such
             * as an annotation argument.
             */
            val LOCATION = "location"

            val HOME_ADDRESS = "homeAddress"
        }
    }

    interface AgreementPaths {
        companion object {
            /**
             * This is a path only, with no host, and it starts with a slash.
             */
            const val PERSONAL_INFORMATION_PATH =
                "/app-agreement/personal_information/index.html"
        }
    }

    interface NaviConstants {
        companion object {
            const val TAG = "NAVI_TAG"
        }
    }
}
