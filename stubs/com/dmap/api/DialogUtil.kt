// Stand-in for the maker's dialog helper (not served by any registry): a two-button prompt (android.app.AlertDialog).
package com.dmap.api

import android.app.Activity
import android.app.AlertDialog

object DialogUtil {
    /** [left] is the negative button (shown on the left), [right] the positive one; each runs its action and closes. */
    fun showDialog(activity: Activity, title: String, left: String, right: String, leftAction: () -> Unit, rightAction: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setNegativeButton(left) { _, _ -> leftAction() }
            .setPositiveButton(right) { _, _ -> rightAction() }
            .show()
    }
}
