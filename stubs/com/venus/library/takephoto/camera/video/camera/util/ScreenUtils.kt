// Stand-in for the maker's camera library helper (not served by any registry): the screen width
// in pixels.
package com.venus.library.takephoto.camera.video.camera.util

import android.content.Context

object ScreenUtils {
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
