/*
 * Shows one ad from the title and url extras that start() puts into its Intent, and onCreate reads
 * them back under the same keys. The url row gets a tap listener only when a url was passed, and
 * the close button finishes the activity through its own listener class.
 */
package com.torsavio.module.business.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torsavio.module.basecommon.response.AdResponse
import com.torsavio.module.business.R

/** One ad: its title and address (a tap opens the address) and a close button. */
class AdvertisementActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_advertisement)
        val url = intent.getStringExtra("url")
        findViewById<TextView>(R.id.ad_title).text = intent.getStringExtra("title")
        findViewById<TextView>(R.id.ad_url).apply {
            text = url
            // With no url extra, url is null, the text shows empty and no listener is set, so a
            // tap does nothing.
            url?.let { setOnClickListener(`AdvertisementActivity$6`(it)) }
        }
        findViewById<View>(R.id.ad_close).setOnClickListener(`AdvertisementActivity$4`(this))
    }

    companion object {
        @JvmStatic
        fun start(context: Context, ad: AdResponse) {
            context.startActivity(Intent(context, AdvertisementActivity::class.java).putExtra("title", ad.title).putExtra("url", ad.url))
        }
    }
}
