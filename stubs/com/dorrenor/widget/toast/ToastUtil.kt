// Stand-in for the maker's widget library (not served by any registry): toasts through Android's Toast.
package com.dorrenor.widget.toast

import android.widget.Toast
import com.venus.library.baselibrary.base.BaseApplication

object ToastUtil {
    @JvmStatic
    fun showShort(msg: String) {
        Toast.makeText(BaseApplication.appContext, msg, Toast.LENGTH_SHORT).show()
    }

    /** seconds above 2 give the long toast. */
    @JvmStatic
    fun showToast(msg: String, seconds: Int) {
        Toast.makeText(BaseApplication.appContext, msg, if (seconds > 2) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
