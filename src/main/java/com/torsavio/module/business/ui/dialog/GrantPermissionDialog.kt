package com.torsavio.module.business.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.torsavio.module.business.R

/**
 * Explains why the location permission is needed; its grant button runs onConfirm (the system
 * request), its cancel button or a touch outside the card closes it.
 */
class GrantPermissionDialog(context: Context, val onConfirm: () -> Unit) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_grant_permission)
        // The window covers the screen, so a touch outside the card lands on the root view.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        findViewById<View>(R.id.permission_cancel)?.setOnClickListener(`GrantPermissionDialog$1`(this))
        findViewById<View>(R.id.permission_grant)?.setOnClickListener(`GrantPermissionDialog$2`(this))
        findViewById<View>(R.id.permission_outside)?.setOnClickListener(`GrantPermissionDialog$3`(this))
    }
}
