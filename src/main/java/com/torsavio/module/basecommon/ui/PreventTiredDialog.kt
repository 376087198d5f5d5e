package com.torsavio.module.basecommon.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.torsavio.module.basecommon.R
import com.torsavio.module.basecommon.response.TiredTipsResponse

/**
 * The tired-driving tips: the server's title and content (the layout's own words when it sends
 * none), closed by its "知道了" button.
 */
class PreventTiredDialog(context: Context, private val tips: TiredTipsResponse?) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_prevent_tired)
        tips?.title?.let { findViewById<TextView>(R.id.tired_title)?.text = it }
        tips?.content?.let { findViewById<TextView>(R.id.tired_content)?.text = it }
        findViewById<View>(R.id.tired_confirm)?.setOnClickListener(`PreventTiredDialog$1`(this))
    }
}
