// Stand-in for the maker's utility library (not served by any registry): money conversion and formatting.
package com.venus.library.util.base

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object ConvertHelper {
    /** Fen to yuan with 2 decimals; null or empty is 0. */
    @JvmStatic
    fun fen2yuanDec(fen: String?): BigDecimal =
        BigDecimal(if (fen.isNullOrEmpty()) "0" else fen).movePointLeft(2).setScale(2, RoundingMode.HALF_UP)

    /** Thousands separators, decimals kept: "1234567.80" -> "1,234,567.80". */
    @JvmStatic
    fun formatMoneySplite(money: String): String {
        val value = BigDecimal(money)
        val format = DecimalFormat("#,##0", DecimalFormatSymbols(Locale.US))
        format.minimumFractionDigits = value.scale()
        format.maximumFractionDigits = value.scale()
        return format.format(value)
    }
}
