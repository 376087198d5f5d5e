package com.torsavio.module.business

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dmap.api.UserDataManager
import com.torsavio.module.basecommon.constant.Constant
import com.torsavio.module.basecommon.entity.MessageEntity
import com.torsavio.module.basecommon.response.TodaySummaryResponse
import com.torsavio.module.basecommon.response.driver.QueryToolsResponse
import com.venus.library.baselibrary.base.BaseApplication
import com.venus.library.baselibrary.cache.CommonCacheModel
import com.venus.library.baselibrary.config.EnvConfigManager
import com.venus.library.baselibrary.entity.UserEntity
import com.venus.library.util.storage.SPUtil
import org.robolectric.Shadows.shadowOf
import standin.ApiStandIn
import standin.PushServerStandIn

/** The start: stand-in servers on loopback, settings pointing at them, the signed-in driver and the common config stored. */
class TestEnv {
    val api = ApiStandIn().start()
    val push = PushServerStandIn().start()

    init {
        // The API base URL and the TCP host and port come from the servers just started, so this
        // must follow them and precede any activity that reads the config.
        EnvConfigManager.setEnv(api.baseUrl, "127.0.0.1", push.port)
        SPUtil.saveObject(Constant.StorageKeys.USER, UserEntity("7", "t0k", "D100", "310100"))
        CommonCacheModel.instance.commonConfig = CommonCacheModel.CommonConfig(api.baseUrl + "h5/bill")
        UserDataManager.getInstance().release()
        // Both location permissions are granted up front; a test that needs the denied case
        // revokes one itself, as MainPresenterTest does with fine location.
        shadowOf(BaseApplication.appContext as android.app.Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Default answers keyed by request path: one tool, a summary of 5 finished orders, and two
        // messages, of which AppStartTest expects only M1's summary on the first page.
        api.data["driver/tools"] = listOf(QueryToolsResponse("接单指南", "", "https://h5.example/guide", 1))
        api.data["driver/summary/today"] = TodaySummaryResponse(5, "128.50", 240)
        api.data["message/list"] = listOf(MessageEntity("M1", "平台公告", summary = "春节服务安排"), MessageEntity("M0", "平台公告", summary = "元旦服务安排"))
    }

    fun stop() {
        api.stop()
        push.stop()
    }
}

/** Runs the main looper until cond holds (network answers arrive on other threads). */
fun await(timeoutMs: Long = 5000, cond: () -> Boolean) {
    // The deadline is wall-clock time because answers come from other threads. Each round idles
    // the main looper so posted callbacks run, then sleeps 10 ms, so the default 5000 ms allows
    // roughly 500 rounds before check throws.
    val end = System.currentTimeMillis() + timeoutMs
    while (!cond()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** The texts a view shows, depth first. */
fun texts(v: View): List<String> = when {
    // A view that is not VISIBLE drops its whole subtree. Only TextViews, Buttons included,
    // contribute text, and empty strings are skipped. Group children are visited in index order.
    v.visibility != View.VISIBLE -> emptyList()
    v is TextView -> listOf(v.text.toString()).filter { it.isNotEmpty() }
    v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}
