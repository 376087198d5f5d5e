/*
 * Robolectric tests of the wallet home screen against TestEnv's API, for a bound and an unbound
 * account. Each test stores an account under "wallet/account" and opens the screen through its
 * route. It then checks the formatted sums, the masked Alipay account, and the intents or dialogs
 * each control produces.
 */
package com.dorrenor.module.personmodule

import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torsavio.module.basecommon.event.EventHelper
import com.torsavio.module.basecommon.response.wallet.AccountData
import com.torsavio.module.business.TestEnv
import com.torsavio.module.business.await
import com.venus.library.baselibrary.cache.CommonCacheModel
import com.venus.library.baselibrary.utils.JumpUtil
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class WalletHomeActivityTest {
    private val env = TestEnv()
    /**
     * Set only by open, which every test calls before tearDown destroys it.
     */
    private lateinit var screen: ActivityController<WalletHomeActivity>

    @After
    fun tearDown() {
        screen.destroy()
        env.stop()
    }

    private fun open(account: AccountData): WalletHomeActivity {
        env.api.data["wallet/account"] = account
        // Routing queues the launch intent, which started() takes so the activity is built with
        // it.
        JumpUtil.gotoPath("/person/wallethome")
        screen = Robolectric.buildActivity(WalletHomeActivity::class.java, started()).setup()
        return screen.get()
    }

    /**
     * Takes the next started intent off the queue, so each call sees a newer intent or null.
     */
    private fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    private fun WalletHomeActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private fun WalletHomeActivity.click(id: Int): Intent? {
        findViewById<View>(id)!!.performClick()
        return started()
    }
    /**
     * Joins the route URI, the Alipay type extra (0 when absent) and the account extra, so one
     * string compares a whole bind route.
     */
    private fun route(i: Intent?) = "${i?.data} ${i?.getIntExtra("KEY_ALIPAY_TYPE", 0)} ${i?.getStringExtra("KEY_ALIPAY_ACCOUNT")}"
    private fun sums(a: WalletHomeActivity) = listOf(R.id.tv_amount, R.id.tv_frozen_cash, R.id.tv_withdraw_cash).map { a.text(it) }

    @Test
    fun boundAccount() {
        // Sums are in cents: 123456 shows as 1,234.56, 5000 as 50.00 and 73456 as 734.56. The
        // phone number is masked to its first three and last four digits.
        val a = open(AccountData("123456", "5000", "73456", 3, true, "13812345678"))
        await { a.text(R.id.tv_alipay_account) == "138****5678" }
        assertEquals(listOf("1,234.56", "50.00", "734.56"), sums(a))

        a.click(R.id.iv_frozen_cash_desc)
        assertEquals("冻结金额指\n最近3天的所有的订单和活动及补贴收入之和，当日收入于3天后可提现。",
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // A bound account opens the bind route with type 2 and the current account.
        assertEquals("router:///person/bindAlipay 2 13812345678", route(a.click(R.id.ll_alipay_account)))
        assertEquals(WalletListActivity::class.java.name, a.click(R.id.ll_bill_detail)?.component?.className)
        val web = a.click(R.id.ll_bill_analysis)
        assertEquals("router:///app/webview ${env.api.baseUrl}h5/bill", "${web?.data} ${web?.getStringExtra("url")}")

        // The withdraw button's intent builds the withdraw screen, which shows the withdrawable
        // sum and the masked account.
        val withdraw = Robolectric.buildActivity(WithdrawActivity::class.java, a.click(R.id.btn_withdraw)).setup()
        val shown = (withdraw.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as TextView).text
        withdraw.destroy()
        assertEquals("可提现金额：734.56元\n提现到支付宝：138****5678", shown)

        // Posting EventHelper makes the screen reload the account. 100 cents then shows as 1.00,
        // and the missing account shows the unbound label.
        env.api.data["wallet/account"] = AccountData("100")
        EventBus.getDefault().post(EventHelper())
        await { a.text(R.id.tv_amount) == "1.00" }
        assertEquals("未绑定", a.text(R.id.tv_alipay_account))
    }

    @Test
    fun unboundAccountWithEmptySums() {
        // With a default common config, the bill-analysis click below starts nothing.
        CommonCacheModel.instance.commonConfig = CommonCacheModel.CommonConfig()
        val a = open(AccountData("", null, "", 3))
        await { a.text(R.id.tv_alipay_account) == "未绑定" }
        // Empty and null sums each show 0.
        assertEquals(listOf("0", "0", "0"), sums(a))
        assertNull(a.click(R.id.ll_bill_analysis))

        // When unbound, withdrawing starts nothing and asks the driver to bind first. The dialog's
        // positive button then opens the bind route with type 1 and no account, as the account row
        // does.
        assertNull(a.click(R.id.btn_withdraw))
        val prompt = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("尚未绑定支付宝", shadowOf(prompt).message.toString())
        prompt.getButton(BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("router:///person/bindAlipay 1 null", route(started()))
        assertEquals("router:///person/bindAlipay 1 null", route(a.click(R.id.ll_alipay_account)))
    }
}
