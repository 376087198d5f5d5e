/*
 * Shows how much the driver can withdraw and the masked Alipay account it goes to, using an
 * AccountData passed in as JSON. open turns the account into JSON under EXTRA_ACCOUNT, and
 * onCreate reads it back with the same Moshi adapter, so the key and type must stay in step on
 * both sides.
 */
package com.dorrenor.module.personmodule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torsavio.module.basecommon.response.wallet.AccountData
import com.venus.library.util.base.ConvertHelper
import com.venus.library.util.storage.SPUtil

/** Withdrawal screen: shows the withdrawable sum and the Alipay account it goes to. */
class WithdrawActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "提现"
        // Null when the extra is absent, so every later read goes through account?.
        val account = intent.getStringExtra(EXTRA_ACCOUNT)?.let { SPUtil.moshi.adapter(AccountData::class.java).fromJson(it) }
        val canDraw = ConvertHelper.formatMoneySplite(ConvertHelper.fen2yuanDec(account?.canDraw).toString())
        setContentView(TextView(this).apply {
            text = "可提现金额：${canDraw}元\n提现到支付宝：${formatAccount(account?.alipayLoginId)}"
        })
    }

    companion object launcher {
        private const val EXTRA_ACCOUNT = "account"

        fun open(context: Context, account: AccountData?) {
            val intent = Intent(context, WithdrawActivity::class.java)
            // A null account adds no extra, and the screen still opens.
            account?.let { intent.putExtra(EXTRA_ACCOUNT, SPUtil.moshi.adapter(AccountData::class.java).toJson(it)) }
            context.startActivity(intent)
        }

        /** Masks the account: 13812345678 -> 138****5678, abcdef@x.com -> ab***@x.com. */
        fun formatAccount(account: String?): String {
            if (account == null) return ""
            val at = account.indexOf('@')
            return when {
                at > 0 -> account.take(minOf(2, at)) + "***" + account.substring(at)
                account.length > 7 -> account.take(3) + "****" + account.takeLast(4)
                else -> account
            }
        }
    }
}
