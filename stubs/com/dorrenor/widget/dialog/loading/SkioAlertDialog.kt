// Stand-in for the maker's widget library (not served by any registry): a prompt dialog on Android's AlertDialog.
package com.dorrenor.widget.dialog.loading

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.text.Html

class SkioAlertDialog private constructor(context: Context) : AlertDialog(context) {

    interface ClickListener {
        /** view is the clicked button's text. */
        fun onClick(view: String?, dialog: SkioAlertDialog)
    }

    class Builder(private val context: Context) {
        private var title: String? = "提示"
        private var message: CharSequence? = null
        private var cancelable = false
        private var positive: String? = null
        private var negative: String? = null
        private var positiveListener: ClickListener? = null

        /** HTML text is rendered. */
        @Suppress("DEPRECATION")
        fun message(text: String) = apply { message = Html.fromHtml(text) }

        fun hideTitle() = apply { title = null }

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun setPositiveButton(text: String) = apply { positive = text }

        fun setNegativeButton(text: String) = apply { negative = text }

        fun setPositiveListener(listener: ClickListener) = apply { positiveListener = listener }

        /** Either button dismisses the dialog; the positive one calls the listener first. */
        fun create(): SkioAlertDialog = SkioAlertDialog(context).also { dialog ->
            title?.let { dialog.setTitle(it) }
            dialog.setMessage(message)
            dialog.setCancelable(cancelable)
            positive?.let { text ->
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, text) { _, _ -> positiveListener?.onClick(text, dialog) }
            }
            negative?.let { dialog.setButton(DialogInterface.BUTTON_NEGATIVE, it, null as DialogInterface.OnClickListener?) }
        }
    }
}
