// Stand-in for the maker's utility library (not served by any registry): colour ints as "#RRGGBB".
package com.venus.library.util.base

object ColorUtil {
    @JvmStatic
    fun color2HexColor(color: Int): String = String.format("#%06X", color and 0xFFFFFF)
}
