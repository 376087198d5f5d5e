package com.torsavio.module.basecommon.config

enum class NavType { INSIDE, OUTSIDE }

/** The driver's navigation setting, stored under Constant.StorageKeys.NAV_SETTING_CONFIG. */
class NavSettingConfig(var navType: NavType = NavType.OUTSIDE)
