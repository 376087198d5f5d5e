package com.torsavio.module.basecommon.config

enum class NavType { INSIDE }

/** The driver's navigation setting, stored under Constant.StorageKeys.NAV_SETTING_CONFIG; built-in navigation by default. */
class NavSettingConfig(var navType: NavType = NavType.INSIDE)
