/*
 * Robolectric tests of LocationHelper with a shadow LocationManager and a TestScheduler for Rx
 * timers. Fixes are cached, posted to LocationStore and uploaded to the push server. Location
 * stops, then restarts 3 s later, on repeated, inaccurate or stale fixes. It starts only with GPS
 * and permissions, and follows GPS switching and the permission answer; shared singletons are
 * reset around each test.
 */
package com.torsavio.module.basecommon.utils.location

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.app.AlertDialog.BUTTON_NEGATIVE
import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.os.Looper.getMainLooper
import android.provider.Settings
import android.view.View
import com.dmap.api.CacheModel
import com.dmap.api.UserDataManager
import com.torsavio.module.basecommon.R
import com.torsavio.module.basecommon.tcp.TcpUtil
import com.torsavio.module.business.TestEnv
import com.torsavio.module.business.await
import com.torsavio.module.business.ui.activity.MainActivity
import com.venus.library.baselibrary.base.BaseApplication
import com.venus.library.baselibrary.entity.UserEntity.WorkStatus.OFFLINE
import com.venus.library.baselibrary.entity.UserEntity.WorkStatus.ONLINE
import com.venus.library.location.common.entity.VenusLocation
import com.venus.library.util.app.ActivityLifecycleManager
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import com.torsavio.module.business.R as BR
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class LocationHelperTest {
    private val env = TestEnv()
    /**
     * Computation timers only move when tick advances this scheduler.
     */
    private val rx = TestScheduler()
    private val app = BaseApplication.appContext as Application
    private val lm = shadowOf(app.getSystemService(LocationManager::class.java))
    private val helper = LocationHelper.instance
    private val cache = CacheModel.instance
    /**
     * Counts fixes so each one gets an elapsed-realtime 5 s after the last.
     */
    private var n = 0L
    /**
     * 1 while location is running, 0 while it is stopped.
     */
    private val listeners get() = lm.locationUpdateListeners.size

    @Before
    fun setUp() {
        RxJavaPlugins.setComputationSchedulerHandler { rx }
        // IO work runs at once on the calling thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        cache.location = null
        // activities and a start left by earlier tests
        ActivityLifecycleManager.foregroundActivity?.let { ActivityLifecycleManager.onActivityPaused(it) }
        // Drops any start left pending from an earlier test.
        helper.destroy()
    }

    @After
    fun tearDown() {
        helper.destroy()
        RxJavaPlugins.reset()
        env.stop()
    }

    /** One GPS fix; then the cached fix ages [wait] s (fixes carry the real clock). */
    private fun fix(lat: Double, time: Long = lat.toLong(), acc: Float = 5f, wait: Long = 3) {
        lm.simulateLocation(Location(GPS_PROVIDER).also {
            it.latitude = lat; it.longitude = 121.0; it.time = time; it.accuracy = acc
            // Fix 1 is at 5 s, fix 2 at 10 s, and so on.
            it.elapsedRealtimeNanos = ++n * 5_000_000_000
        })
        tick(0)
        // Ageing deviceTime makes the cached fix look older, and the next fix is judged against
        // it.
        cache.location?.apply { deviceTime -= wait * 1000 }
    }

    /** The Rx clock moves [s] seconds, then the main looper runs. */
    private fun tick(s: Long) {
        rx.advanceTimeBy(s, SECONDS)
        shadowOf(getMainLooper()).idle()
    }

    /** Location was stopped; it runs again 3 s later. */
    private fun assertRestarted() {
        assertEquals(0, listeners)
        tick(3)
        assertEquals(1, listeners)
    }

    /** The home screen, started and connected. */
    private fun startHome() = buildActivity(MainActivity::class.java).setup().also {
        // Waits for the push connection and the offline status the home screen sets up.
        await { TcpUtil.instance.isConnected() && UserDataManager.getInstance().getWorkStatus() == OFFLINE }
    }

    private fun fixUploaded(lat: Double) {
        fix(lat)
        // Done once the server has received an upload whose body carries this latitude.
        await { env.push.received.any { "\"lat\":$lat" in it.body } }
    }

    @Test
    fun startedAppCachesUploadsAndPostsFixes() {
        val main = startHome()
        fix(31.0)
        fixUploaded(31.5)
        // The last fix is both the store's value and the cached location, with its mark from
        // LocationMarkUtil.
        val last = LocationStore.instance.location.value!!
        assertEquals(31.5, last.latitude, 0.0)
        assertEquals(last, cache.location)
        assertEquals(LocationMarkUtil.getMark(last), last.mark)
        main.destroy()
        // Destroying the home screen stops location.
        assertEquals(0, listeners)
    }

    @Test
    fun cityCodeFallsBackAndCloseFixesAreDropped() {
        helper.requestLocation()
        // With nothing cached, the city code falls back to 310100.
        fix(30.0, wait = 0)
        assertEquals("310100", cache.location!!.cityCode)
        // The cached fix was not aged (wait 0), so this fix comes too soon and is dropped; the
        // cache keeps 30.0.
        fix(30.5)
        assertEquals(30.0, cache.location!!.latitude, 0.0)
        cache.location = VenusLocation(cityCode = "110000")
        fix(31.0)
        // The cached location's city code carries over to the new fix.
        assertEquals("110000", cache.location!!.cityCode)
    }

    @Test
    fun repeatsAndFailuresRestart() {
        helper.requestLocation()
        fix(39.0)
        // 61 fixes sharing one time keep location running; the 62nd stops it.
        repeat(61) { fix(40.0, 1) }
        assertEquals(1, listeners)
        fix(40.0, 1)
        assertRestarted()
        // 20 fixes with accuracy 500 keep location running; the 21st stops it.
        repeat(20) { fix(41.0, acc = 500f) }
        assertEquals(1, listeners)
        fix(41.0, acc = 500f)
        assertRestarted()
    }

    @Test
    fun staleFixRestartsAndDestroyDropsPendingStart() {
        helper.requestLocation()
        fix(30.0)
        // The 60 s check finds a fix only about 3 s old, so location keeps running.
        tick(60)
        assertEquals(1, listeners)
        // Aged a further 60 s, the fix is stale at the 120 s check.
        cache.location!!.deviceTime -= 60_000
        tick(60)
        assertRestarted()
        // At 180 s the check still finds the stale fix and stops location.
        tick(57) // the next check restarts again
        assertEquals(0, listeners)
        // destroy drops the start that was due 3 s later.
        helper.destroy()
        tick(3)
        assertEquals(0, listeners)
    }

    @Test
    fun startsOnlyWithGpsAndPermissionsAndGpsEnabledRestarts() {
        lm.setProviderEnabled(GPS_PROVIDER, false)
        helper.requestLocation()
        // With GPS off, location does not start.
        assertEquals(0, listeners)
        lm.setProviderEnabled(GPS_PROVIDER, true)
        shadowOf(app).denyPermissions(ACCESS_COARSE_LOCATION)
        helper.requestLocation()
        // With coarse permission denied, location does not start.
        assertEquals(0, listeners)
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION)
        // Setting gpsEnabled in LocationStore starts location once permission is back.
        LocationStore.instance.gpsEnabled.value = true
        assertEquals(1, listeners)
    }

    @Test
    fun gpsSwitchedOnAfterStartStartsLocation() {
        lm.setProviderEnabled(GPS_PROVIDER, false)
        val main = startHome()
        assertEquals(0, listeners)
        lm.setProviderEnabled(GPS_PROVIDER, true)
        // tick(0) lets the provider change reach the helper, which then starts.
        tick(0)
        assertEquals(1, listeners)
        fixUploaded(32.0)
        main.destroy()
    }

    /** The system's answer to the screen's last permission request. */
    private fun answer(a: Activity, result: Int) = shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent()
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(ACCESS_FINE_LOCATION))
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result)))

    @Test
    fun permissionRefusedAtStartThenGrantedForGoingOnlineStartsLocation() {
        shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        val main = startHome()
        val a = main.get()
        // answer replies to the request activity that requestPermissions started, which delivers
        // onRequestPermissionsResult; -1 is denied and 0 granted. Here the start-up request is
        // refused.
        answer(a, -1)
        a.findViewById<View>(BR.id.btn_work)!!.performClick()
        // The work button's dialog explains the need, and its grant button asks the system;
        // location still does not start.
        ShadowDialog.getLatestDialog().findViewById<View>(BR.id.permission_grant)!!.performClick()
        assertEquals(0, listeners)
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        // The granted answer sets gpsEnabled in LocationStore, which starts location, and the
        // waiting step goes online.
        answer(a, 0)
        assertEquals(1, listeners)
        await { UserDataManager.getInstance().getWorkStatus() == ONLINE }
        fixUploaded(33.0)
        main.destroy()
    }

    @Test
    fun gpsSwitchedOffShowsSettingDialog() {
        // A plain activity is in front, so the dialog shows over it.
        val a = buildActivity(Activity::class.java).setup().get()
        helper.requestLocation()
        lm.setProviderEnabled(GPS_PROVIDER, false)
        tick(0)
        val d = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(a.getString(R.string.str_gps_per_hint), shadowOf(d).title)
        // The negative button opens the location source settings.
        d.getButton(BUTTON_NEGATIVE).performClick()
        tick(0)
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(a).nextStartedActivity.action)
    }
}
