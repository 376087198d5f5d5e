/*
 * Builds the ads dialog's content in onCreate: one TextView per ad, appended to ads_list in list
 * order, each with a listener carrying its ad. The close button's listener carries no ad.
 */
package com.torsavio.module.business.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torsavio.module.basecommon.response.AdResponse
import com.torsavio.module.business.R

/** The home screen's ads: one row per ad (a tap opens it) and a close button. */
class AdvertisementsDialog(context: Context, private val ads: List<AdResponse>) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_advertisements)
        val list = findViewById<LinearLayout>(R.id.ads_list)
        for (ad in ads) {
            // If the layout lacks ads_list, list is null and the rows are skipped rather than
            // failing.
            list?.addView(TextView(context).apply {
                text = ad.title
                setOnClickListener(`AdvertisementsDialog$1`(this@AdvertisementsDialog, ad))
            })
        }
        findViewById<View>(R.id.ads_close)?.setOnClickListener(`AdvertisementsDialog$1`(this, null))
    }
}
