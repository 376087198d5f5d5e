/*
 * Shows the wallet screen: the balance, the frozen and withdrawable amounts, and the bound Alipay
 * account, with dialogs and links to withdraw, bind an account, see bill details and open bill
 * analysis. initData creates a WalletPresenter and passes this activity to loadData. showData
 * stores the returned AccountData and fills the views. Every click handler reads that stored
 * field, so before showData runs the frozen-info icon does nothing and withdrawing prompts for
 * binding. initView registers with EventBus and onDestroy unregisters, and a refresh event reloads
 * the data through a new presenter.
 */
package com.dorrenor.module.personmodule

import android.os.Bundle
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.torsavio.module.basecommon.base.BaseKoinActivity
import com.torsavio.module.basecommon.event.EventHelper
import com.torsavio.module.basecommon.log.WalletLog
import com.torsavio.module.basecommon.response.wallet.AccountData
import com.dorrenor.module.personmodule.presenter.WalletPresenter
import com.dorrenor.widget.dialog.loading.SkioAlertDialog
import com.venus.library.baselibrary.cache.CommonCacheModel
import com.venus.library.baselibrary.utils.JumpUtil
import com.venus.library.baselibrary.utils.UmengUtil
import com.venus.library.util.base.ColorUtil
import com.venus.library.util.base.ConvertHelper
import com.venus.venus.logserver.LogServer

import kotlinx.android.synthetic.main.activity_wallet_home.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/person/wallethome")
class WalletHomeActivity : BaseKoinActivity() {
    private var presenter: WalletPresenter? = null
    /**
     * Stays null until showData runs. Handlers use safe calls, so a missing value counts as no
     * data or as unbound.
     */
    private var accountData: AccountData? = null

    override fun getLayoutId(): Int = R.layout.activity_wallet_home
    override fun getNavigationIcon(): Int? = R.drawable.ic_white_back
    override fun getBarTitle(): String = getString(R.string.str_wallet)
    override fun getNavigationListener(): () -> Unit = {
        closeActivity()
    }

    override fun initData(savedInstanceState: Bundle?) {
        presenter = WalletPresenter(context)
        LogServer.i(WalletLog("钱包页面${this}初始化initData开始 mPresenter=$presenter"))
        presenter?.loadData(this)
        LogServer.i(WalletLog("钱包页面${this}初始化initData结束"))
    }

    override fun initView() {
        // EventBus throws if a subscriber registers twice, so this check keeps a repeated initView
        // from crashing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops the bus from holding a reference to the destroyed activity.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//优先级 0
    fun onRefreshNotice(event: EventHelper) {
        LogServer.i(WalletLog("钱包页面${this}收到刷新通知"))
        // Builds a new WalletPresenter instead of reusing the presenter field, and starts the same
        // load as initData.
        WalletPresenter(this.context).loadData(this)
    }

    override fun registerListener() {
        iv_frozen_cash_desc?.setOnClickListener {
            accountData?.let {
                // The HTML colours the label with colorPrimary as a hex string and uses freeze for
                // both day counts. With freeze = 7, the text reads "last 7 days" and "withdrawable
                // after 7 days".
                val text = "<font color='${ColorUtil.color2HexColor(ContextCompat.getColor(this, R.color.colorPrimary))}'>冻结金额</font>指<br/>最近${it.freeze}天的所有的订单和活动及补贴收入之和，当日收入于${it.freeze}天后可提现。"
                SkioAlertDialog.Builder(this)
                    .message(text)
                    .hideTitle()
                    .setCancelable(true)
                    .setPositiveButton("知道了")
                    .create()
                    .show()
                UmengUtil.stat(R.string.umeng_click_money_frozen)
            }
        }
        btn_withdraw?.setOnClickListener {
            // "== true" handles both a null accountData and a null isBindAccount as unbound, so
            // the user is asked to bind instead of opening WithdrawActivity.
            if (accountData?.isBindAccount == true) {
                WithdrawActivity.launcher.open(this, accountData)
            } else {
                //提示去绑定支付宝
                SkioAlertDialog.Builder(this)
                    .message("尚未绑定支付宝")
                    .setPositiveButton("绑定")
                    .setNegativeButton("取消")
                    .setPositiveListener(object : SkioAlertDialog.ClickListener {
                        override fun onClick(view: String?, dialog: SkioAlertDialog) {
                            // Binding starts with type 1 and no account, the same as tapping the
                            // account row while unbound.
                            openBindAlipay(1, null)
                        }
                    })
                    .create()
                    .show()
            }
            UmengUtil.stat(R.string.umeng_click_money_take)
        }
        ll_bill_detail?.setOnClickListener {
            WalletListActivity.launcher.start(this)
            UmengUtil.stat(R.string.umeng_click_bill_detail)
        }
        ll_alipay_account?.setOnClickListener {
            if (accountData?.isBindAccount == true) {
                // Type 2 passes the current alipayLoginId along to the bind screen.
                openBindAlipay(2, accountData?.alipayLoginId)
            } else {
                openBindAlipay(1, null)
            }
            UmengUtil.stat(R.string.umeng_click_money_account)
        }
        ll_bill_analysis?.setOnClickListener {
            // Does nothing unless the common config has an accountsAnalysis value.
            CommonCacheModel.instance.commonConfig.accountsAnalysis?.let {
                JumpUtil.gotoWebview(it)
            }
        }
    }

    /**
     * Packs the type and the optional account into a Bundle and routes to the bind path. When
     * account is null, KEY_ALIPAY_ACCOUNT is left out rather than stored as null.
     */
    private fun openBindAlipay(type: Int, account: String?) {
        val bundle = Bundle()
        bundle.putInt("KEY_ALIPAY_TYPE", type)
        account?.let { bundle.putString("KEY_ALIPAY_ACCOUNT", it) }
        JumpUtil.gotoPath("/person/bindAlipay", bundle = bundle)
    }

    fun showData(data: AccountData) {
        accountData = data
        LogServer.i(WalletLog("钱包页面${this}showData 调用 mAccountData=$accountData"))
        // Each amount follows one rule: empty or null shows a formatted "0", otherwise the value
        // goes through fen2yuanDec and then formatMoneySplite.
        accountData?.let { itData ->
            if (TextUtils.isEmpty(itData.amount)) {
                tv_amount.text = ConvertHelper.formatMoneySplite("0")
            } else {
                val amount = ConvertHelper.fen2yuanDec(itData.amount)
                tv_amount.text = ConvertHelper.formatMoneySplite(amount.toString())
            }
            if (TextUtils.isEmpty(itData.frozenAmount)) {
                tv_frozen_cash.text = ConvertHelper.formatMoneySplite("0")
            } else {
                val frozenAmount = ConvertHelper.fen2yuanDec(itData.frozenAmount)
                tv_frozen_cash.text = ConvertHelper.formatMoneySplite(frozenAmount.toString())
            }
            if (TextUtils.isEmpty(itData.canDraw)) {
                tv_withdraw_cash.text = ConvertHelper.formatMoneySplite("0")
            } else {
                val canDraw = ConvertHelper.fen2yuanDec(itData.canDraw)
                tv_withdraw_cash.text = ConvertHelper.formatMoneySplite(canDraw.toString())
            }
            // A bound account shows formatAccount of alipayLoginId, and anything else shows the
            // fixed unbound text.
            if (itData.isBindAccount == true) {
                tv_alipay_account?.text = WithdrawActivity.launcher.formatAccount(itData.alipayLoginId)
            } else {
                tv_alipay_account.text = "未绑定"
            }
        }
    }
}
