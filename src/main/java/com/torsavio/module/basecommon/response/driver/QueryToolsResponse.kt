/*
 * One entry of the queryTools list, with non-null defaults.
 */
package com.torsavio.module.basecommon.response.driver

data class QueryToolsResponse(
    var title: String = "",
    var icon: String = "",
    var skipId: String = "",
    var appCode: Int = 0
)
