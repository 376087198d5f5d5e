package com.torsavio.module.business.presenters

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dmap.api.UserDataManager
import com.efs.sdk.base.newsharedpreferences.SharedPreferencesUtils
import com.dmap.api.CacheModel
import com.torsavio.module.basecommon.config.NavSettingConfig
import com.torsavio.module.basecommon.config.NavType
import com.torsavio.module.basecommon.constant.Constant
import com.torsavio.module.basecommon.response.*
import com.torsavio.module.basecommon.entity.MessageEntity
import com.torsavio.module.basecommon.event.*
import com.torsavio.module.basecommon.response.order.OrderEntity
import com.torsavio.module.basecommon.ui.PreventTiredDialog
import com.torsavio.module.business.R
import com.torsavio.module.business.TestEnv
import com.torsavio.module.business.await
import com.torsavio.module.business.texts
import com.torsavio.module.business.ui.activity.MainActivity
import com.torsavio.module.business.ui.activity.main.PageSelectionState
import com.torsavio.module.business.ui.adapter.MessageListAdapter
import com.torsavio.module.business.ui.dialog.AdvertisementsDialog
import com.venus.library.baselibrary.utils.UmengUtil
import com.venus.library.location.common.entity.VenusLocation
import java.util.concurrent.TimeUnit
import com.torsavio.module.business.ui.window.FloatWindowManager
import com.venus.library.appupdate.AppUpdate
import com.venus.library.baselibrary.entity.UserEntity.WorkStatus
import com.venus.library.netty.data.NettyMsgEntity
import com.venus.library.recoder.AudioRecorderManager
import com.venus.library.util.storage.SPUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.*
import java.text.SimpleDateFormat
import java.util.*

/** The home screen through MainActivity, MainPresenter and the TCP pushes. */
@RunWith(RobolectricTestRunner::class)
class MainPresenterTest {
    private val env = TestEnv()
    private val bus = EventBus.getDefault()
    private val app get() = RuntimeEnvironment.getApplication()
    private val udm get() = UserDataManager.getInstance()
    private lateinit var ctl: ActivityController<MainActivity>
    private val act get() = ctl.get()
    private val processed = mutableListOf<String?>()

    private fun text(id: Int) = act.findViewById<TextView>(id)!!.text.toString()
    private fun status() = text(R.id.tv_work_status)
    private fun click() = act.findViewById<View>(R.id.btn_work)!!.performClick()
    // Counts recorded requests by prefix, so a path also matches when a query string follows it.
    private fun n(req: String) = env.api.requests.count { it.startsWith(req) }
    // Keeps the body after "/status " of each driver/work status POST, in the order sent, so
    // entries compare directly with strings built by w.
    private fun posts() = env.api.requests.filter { it.startsWith("POST driver/work") }.map { it.substringAfter("/status ") }
    private fun w(online: Boolean, manual: Boolean) = "{\"online\":$online,\"manual\":$manual}"
    // Texts spoken by the most recent TextToSpeech instance only; empty before one exists.
    private fun spoken() = ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { shadowOf(it).spokenTextList } ?: emptyList()
    private fun push(type: Int, body: String = "{}") = await { env.push.push(NettyMsgEntity(type, body)) == 1 }
    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog()
    // Pausing and resuming re-runs the activity's resume work; tests use it to make the presenter
    // query the work status and current order again.
    private fun refresh() = ctl.pause().resume()
    private fun route(): Intent {
        var i: Intent? = null
        // Reading nextStartedActivity consumes it, so each call of route returns a different
        // intent.
        await { shadowOf(app).nextStartedActivity?.also { i = it } != null }
        return i!!
    }

    private fun start(status: Int = 0, order: OrderEntity? = null) {
        env.api.workStatus = status
        order?.let { env.api.data["order/current"] = it }
        // A stale date makes MainActivity open the video dialog, as VideoDialogTest shows, so
        // stamping today keeps that dialog out of these tests.
        SharedPreferencesUtils.getSharedPreferences(app, "LastLoginTime").edit()
            .putString("LoginTime", SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())).commit()
        ctl = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Start counts as done only when the presenter is registered on the bus and a TextToSpeech
        // exists; tests that post events or read spoken() rely on both.
        await { bus.isRegistered(act.presenter) && ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
    }

    @After
    fun tearDown() {
        // Only the cancellation test registers this class, so unregistering is conditional.
        if (bus.isRegistered(this)) bus.unregister(this)
        ctl.pause().stop().destroy()
        env.stop()
    }

    @Subscribe
    fun onProcessing(e: OrderCancelledProcessingEvent) {
        // Records the order number of each cancellation-processing event received while
        // registered.
        processed += e.orderNo
    }

    @Test
    fun startLoadsBannerAdsTtsRulesAndNavigation() {
        // City code 310100 is the value the navigation check sends, asserted below as
        // cityCode=310100.
        CacheModel.instance.location = VenusLocation(cityCode = "310100")
        env.api.data["ads?type=3"] = listOf(AdResponse("横幅"))
        env.api.data["ads?type=2"] = listOf(AdResponse("弹窗"))
        env.api.data["driver/health/rule"] = HealthReportRuleResponse(true)
        env.api.data["wallet/withdraw/enable"] = true
        env.api.data["driver/navigation/enable"] = NavigationEnableResponse(false)
        env.api.data[env.api.rawPaths.first()] = listOf(OssTtsBean("nimbus", "310100", "0", "ALL"), OssTtsBean("nimbus", "310100", "1", "Android"))
        start(); await { "横幅" in texts(act.findViewById(R.id.fl_banner)!!) && udm.useBaiduTts() && udm.healthReportRuleShow && udm.withdrawEnabled }
        assertTrue("get_banner" in UmengUtil.events)
        assertNull(ShadowDialog.getLatestDialog() as? AdvertisementsDialog)
        // The pop-up ad dialog is absent at first and appears only after the main looper is
        // advanced 1500 ms. After another 1500 ms, the navigation config is stored as INSIDE,
        // matching the false navigation-enable answer, with exactly one request.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
        await { ShadowDialog.getLatestDialog() is AdvertisementsDialog }
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
        await { SPUtil.getObject("nav_setting_config", NavSettingConfig::class.java)?.navType == NavType.INSIDE }
        assertEquals(1, n("GET driver/navigation/enable?cityCode=310100"))
    }

    @Test
    fun pushesRefreshMessagesSummaryAndUnread() {
        start(); await { "今日完成5单" in text(R.id.tv_summary) }
        env.api.data["driver/summary/today"] = TodaySummaryResponse(6, "9", 1)
        push(7); await { "今日完成6单" in text(R.id.tv_summary) }
        env.api.data["message/list"] = listOf(MessageEntity("M2", summary = "新规"))
        val adapter = act.findViewById<RecyclerView>(R.id.rv_messages)!!.adapter as MessageListAdapter
        push(8); await { adapter.data.firstOrNull()?.summary == "新规" }
        // With 2 unread messages stored, a type 1 push carrying a message number raises the count
        // to 3, shows the new-message badge and sets the user's newMessage flag.
        SPUtil.saveObject(Constant.StorageKeys.NEW_MESSAGE, 2)
        push(1, """{"messageNo":"M3"}"""); await { text(R.id.tv_unread) == "未读消息 3" }
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.tv_new_message)!!.visibility)
        assertTrue(udm.getUserEntity().newMessage)
    }

    @Test
    fun switchAndPushesGoOnlineAndOffline() {
        start(); await { status() == "已收车" }
        click(); await { status() == "已出车" && "出车成功" in spoken() }
        assertEquals("收车", text(R.id.btn_work))
        click(); await { status() == "已收车" && "收车成功" in spoken() }
        push(3); await { status() == "已出车" } // MainAction ACTION_START
        push(4); await { status() == "已收车" } // ACTION_STOP
        push(5); await { status() == "已出车" } // NoticeDriveEvent
        push(4); await { status() == "已收车" }
        // Page 2 is selected first, so the assertion below shows that ACTION_START_DIRECTLY
        // returns to page 0.
        PageSelectionState.INSTANCE.setCurrentPage(2)
        bus.post(MainAction(MainAction.Action.ACTION_START_DIRECTLY)); await { status() == "已出车" }
        assertEquals(0, PageSelectionState.INSTANCE.currentPage)
        // POST bodies in order: clicks send manual true both ways. Push 3 goes online with manual
        // true, and push 4 goes offline with manual true. Push 5 and ACTION_START_DIRECTLY go
        // online with manual false. Only the two clicks speak.
        assertEquals(listOf(w(true, true), w(false, true), w(true, true), w(false, true), w(true, false), w(false, true), w(true, false)), posts())
        assertEquals(listOf("出车成功", "收车成功"), spoken())
    }

    @Test
    fun errorCodesProtocolAndTiredTips() {
        start(); await { status() == "已收车" }
        for (code in listOf(102006, 102007, 102008, 500)) {
            env.api.errors["driver/work/status"] = code to "忙$code"
            udm.setOffline(); click()
            await { udm.getWorkStatus() == WorkStatus.UNKNOWN_PASSIVE }
            assertEquals(if (code == 500) "忙500" else null, ShadowToast.getTextOfLatestToast())
        }
        assertEquals("状态未知", status())
        // With a protocol set, the click opens the secure-protocol route carrying that protocol as
        // an extra.
        env.api.errors.clear(); env.api.protocol = "P1"
        click(); route().let {
            assertEquals("router:///app/secure_protocol", it.dataString)
            assertEquals("P1", it.getStringExtra("EXTRA_SECURE_PROTOCOL"))
        }
        env.api.protocol = null
        env.api.data["driver/tired"] = TiredTipsResponse("疲劳", "请休息")
        // With EventFlags posted first, the click fetches tired tips and shows PreventTiredDialog.
        // The second EventFlags click fetches again and stays offline. The plain click after that
        // goes online without a third fetch.
        bus.post(EventFlags()); click(); await { n("GET driver/tired") == 1 && ShadowDialog.getLatestDialog() is PreventTiredDialog }
        bus.post(EventFlags()); click(); await { n("GET driver/tired") == 2 && status() == "已收车" }
        click(); await { status() == "已出车" }
        assertEquals(2, n("GET driver/tired"))
    }

    @Test
    fun refreshStatusRestoresOrderAndWaitsUpdateCheck() {
        // Baselines read before start, because these singletons count across the process and only
        // this test's changes are compared.
        val checks = AppUpdate.instance().updateChecks
        val uploads = AudioRecorderManager.getInstance().uploads.size
        // Work status 2 with O1 in state 3 restores O1 as the serving order, shows the on-service
        // status and a dialog, uploads recordings for O1 and leaves the update-check count
        // unchanged.
        start(2, OrderEntity("O1", 3))
        await { status() == "服务中" && dialog()?.isShowing == true && AudioRecorderManager.getInstance().uploads.size > uploads }
        assertEquals("O1", udm.getCurServingOrder()?.orderNo)
        assertEquals(checks, AppUpdate.instance().updateChecks)
        // With fine location denied, the dialog's positive button leaves it open and requests the
        // permission. Granting it and reporting request code 1101 routes to the order operation
        // page for O1 and closes the dialog.
        shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION)
        dialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(dialog()!!.isShowing)
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).nextStartedActivity.action)
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        act.onRequestPermissionsResult(1101, arrayOf(ACCESS_FINE_LOCATION), intArrayOf(0))
        route().let {
            assertEquals("router:///order/operation", it.dataString)
            assertEquals("O1", it.getStringExtra("ORDER_NO_EXTRA"))
        }
        assertFalse(dialog()!!.isShowing)
        env.api.data["order/current"] = OrderEntity(); refresh() // current-order answer: no order
        // Only once no current order is returned does the update check run, one more than the
        // baseline.
        await { AppUpdate.instance().updateChecks == checks + 1 }
        // From the unknown state, work status 1 restores online; over the whole test, the recorder
        // uploaded O1 exactly once.
        udm.setUnknown(); env.api.workStatus = 1; refresh(); await { status() == "已出车" }
        assertEquals(listOf(listOf("O1")), AudioRecorderManager.getInstance().uploads.drop(uploads))
        // O1 now in state 6 is not restored, so the serving order is cleared; O2 in state 2 is
        // restored with its dialog while online.
        udm.setUnknown(); env.api.workStatus = 2; env.api.data["order/current"] = OrderEntity("O1", 6); refresh()
        await { udm.getCurServingOrder() == null }
        env.api.data["order/current"] = OrderEntity("O2", 2); udm.setOnline(); refresh()
        await { udm.getCurServingOrder()?.orderNo == "O2" && dialog()!!.isShowing }
    }

    @Test
    fun orderCancelledPushEndsServedOrder() {
        bus.register(this)
        start(2, OrderEntity("O1", 3)); await { dialog()?.isShowing == true }
        env.api.workStatus = 0
        // Of three type 2 pushes, only O1 with state 6 ends the order. It posts one processing
        // event, uploads O1, clears the order, closes the dialog and goes back online with a
        // non-manual POST. It also speaks the content with the tail number spaced digit by digit.
        push(2, """{"orderNo":"O1","orderStatus":3}""")
        push(2, """{"orderNo":"O2","content":"x","orderStatus":6}""")
        push(2, """{"orderNo":"O1","content":"尾号1234的乘客已取消订单","orderStatus":6}""")
        await { status() == "已出车" }
        assertEquals(listOf("O1"), processed)
        assertEquals(listOf("O1"), AudioRecorderManager.getInstance().uploads.last())
        assertNull(udm.getCurServingOrder())
        assertFalse(dialog()!!.isShowing)
        assertEquals(listOf("尾号1 2 3 4的乘客已取消订单"), spoken())
        assertEquals(w(true, false), posts().last())
        // State 7 for the order being served also speaks the push content.
        udm.setOnService(OrderEntity("O3", 3))
        push(2, """{"orderNo":"O3","content":"乘客尾号5678已取消","orderStatus":7}""")
        await { "乘客尾号5678已取消" in spoken() }
    }

    @Test
    fun backgroundSpeaksTipAndShowsFloatWindow() {
        // Overlay drawing is allowed, so going to the background can create the float window.
        ShadowSettings.setCanDrawOverlays(true)
        start(1); await { status() == "已出车" }
        ctl.pause().stop()
        // Online in the background speaks the online tip and shows the float window, and coming
        // back removes it. While serving an order, the background tip is the on-service one.
        assertEquals(listOf(act.getString(R.string.str_switch_to_background_online_tips)), spoken())
        assertNotNull(FloatWindowManager.view)
        ctl.restart().resume()
        assertNull(FloatWindowManager.view)
        udm.setOnService(OrderEntity("O1", 3)); ctl.pause().stop()
        assertEquals(act.getString(R.string.str_switch_to_background_on_service_tips), spoken().last())
        ctl.restart().resume()
    }

    @Test
    fun tcpBindSuccess() {
        start()
        udm.setOnService(OrderEntity("O1", 3))
        bus.post(EventTypes()); await { udm.getCurServingOrder() == null && status() == "已出车" }
        env.api.workStatus = 2; env.api.data["order/current"] = OrderEntity("O5", 2)
        bus.post(EventTypes()); await { udm.getCurServingOrder()?.orderNo == "O5" }
    }
}
