/*
 * Shows a bill-details screen whose only content is its title, set both in the action bar and as a
 * single TextView.
 */
package com.dorrenor.module.personmodule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** Bill list screen (its title only). */
class WalletListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "账单明细"
        setContentView(TextView(this).apply { text = "账单明细" })
    }

    companion object launcher {
        fun start(context: Context) {
            // No extras are passed, because the screen needs nothing from its caller.
            context.startActivity(Intent(context, WalletListActivity::class.java))
        }
    }
}
