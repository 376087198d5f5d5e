/*
 * Robolectric tests that clicks on the home screen's ad dialog, tool list and banner reach their
 * handlers. TestEnv's API supplies ads and tools keyed by request path. Each test clicks a child
 * view, then reads the next started activity's component, route and url extra.
 */
package com.torsavio.module.basecommon.aop

import android.os.Looper
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.torsavio.module.basecommon.response.AdResponse
import com.torsavio.module.basecommon.response.driver.QueryToolsResponse
import com.torsavio.module.business.R
import com.torsavio.module.business.TestEnv
import com.torsavio.module.business.await
import com.torsavio.module.business.ui.activity.AdvertisementActivity
import com.torsavio.module.business.ui.activity.MainActivity
import com.torsavio.module.business.ui.dialog.AdvertisementsDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Clicks on the home screen's controls run their bodies through the click advice and its invokers. */
@RunWith(RobolectricTestRunner::class)
class ClickAdviceTest {
    private val env = TestEnv()
    /**
     * Built without setup, so each test can fill the API data before the screen's first requests.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() {
        controller.destroy()
        env.stop()
    }

    @Test
    fun clickRunsItsBody() {
        env.api.data["ads?type=2"] = listOf(AdResponse("春运补贴", url = "https://h5.example/ad"))
        controller.setup()
        // Runs main-thread work due within 1.5 s; the type-2 ads dialog is awaited after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        await { ShadowDialog.getLatestDialog() is AdvertisementsDialog }
        val ads = ShadowDialog.getLatestDialog()
        // Clicking the first ad opens the advertisement screen with its url and dismisses the
        // dialog.
        ads.findViewById<LinearLayout>(R.id.ads_list)!!.getChildAt(0).performClick()
        val started = app.nextStartedActivity
        assertEquals(AdvertisementActivity::class.java.name, started.component?.className)
        assertEquals("https://h5.example/ad", started.getStringExtra("url"))
        assertFalse(ads.isShowing)
    }

    @Test
    fun itemClickPassesItsPosition() {
        env.api.data["driver/tools"] = listOf(QueryToolsResponse("接单指南", "", "https://h5.example/guide", 1),
            QueryToolsResponse("违规申诉", "", "https://h5.example/appeal", 2))
        env.api.data["ads?type=3"] = listOf(AdResponse("a"), AdResponse("b", url = "https://h5.example/b"))
        val activity = controller.setup().get()
        val tools = activity.findViewById<RecyclerView>(R.id.rv_tools)!!
        // The banner frame's first child is the RecyclerView holding the type-3 ads.
        val banner = activity.findViewById<ViewGroup>(R.id.fl_banner)!!.getChildAt(0) as RecyclerView
        await { tools.childCount == 2 && banner.childCount == 2 }
        // Drains activities started during setup, so the next read belongs to the click.
        while (app.nextStartedActivity != null) Unit
        // Position 1 is the second tool, so its appeal URL goes to the webview route.
        tools.getChildAt(1).performClick()
        val started = app.nextStartedActivity
        assertEquals("router:///app/webview", started.dataString)
        assertEquals("https://h5.example/appeal", started.getStringExtra("url"))
        // Position 1 in the banner is ad "b", the one with a url.
        banner.getChildAt(1).performClick()
        assertEquals("https://h5.example/b", app.nextStartedActivity.getStringExtra("url"))
    }
}
